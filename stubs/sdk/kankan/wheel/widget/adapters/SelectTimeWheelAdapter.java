// Stand-in for Android-wheel (kankan.wheel.widget, a source-copy library published on no registry).
// SelectTimeWheelAdapter is the app's own adapter in the library's package: rows of dates shown
// with a date pattern and an optional label each, the current row larger than the others.
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Wheel rows of times, each the date formatted with a pattern plus its label if any.
 */
public class SelectTimeWheelAdapter extends AbstractWheelTextAdapter {

    private static final int CURRENT_TEXT_COLOR = 0xFF333333;
    private static final int OTHER_TEXT_COLOR = 0xFF999999;

    private final List<Date> dates;
    private final List<String> labels;
    private final SimpleDateFormat dateFormat;
    private int normalTextSize = DEFAULT_TEXT_SIZE;
    private int currentTextSize = DEFAULT_TEXT_SIZE;
    private int currentPosition;

    public SelectTimeWheelAdapter(Context context, List<Date> dates, String pattern) {
        this(context, dates, pattern, null);
    }

    /**
     * labels, when given, has one text per date that is put after the formatted date.
     */
    public SelectTimeWheelAdapter(Context context, List<Date> dates, String pattern, List<String> labels) {
        super(context);
        this.dates = dates;
        this.labels = labels;
        this.dateFormat = new SimpleDateFormat(pattern, Locale.CHINA);
    }

    /**
     * Text sizes in sp of the other rows and of the current row.
     */
    public void setTextSizes(int normalTextSize, int currentTextSize) {
        this.normalTextSize = normalTextSize;
        this.currentTextSize = currentTextSize;
        notifyDataChangedEvent();
    }

    /**
     * Marks the row shown as current.
     */
    public void setCurrentPosition(int position) {
        currentPosition = position;
        notifyDataChangedEvent();
    }

    @Override
    public int getItemsCount() {
        return dates == null ? 0 : dates.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        Date date = dates.get(index);
        String text = date == null ? "" : dateFormat.format(date);
        if (labels != null && index < labels.size() && labels.get(index) != null) {
            text += labels.get(index);
        }
        return text;
    }

    @Override
    protected void configureTextView(TextView view, int index) {
        boolean current = index == currentPosition;
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, current ? currentTextSize : normalTextSize);
        view.setTextColor(current ? CURRENT_TEXT_COLOR : OTHER_TEXT_COLOR);
    }
}
