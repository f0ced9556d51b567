/*
 * Builds and shows a quantity picker dialog from its constructor, starting at the given count or
 * the item's minimum purchase. The minus and plus buttons step the number within 1..999, and a
 * text watcher strips leading zeros as the user types. Submit checks the number against the item's
 * minimum, the 999 cap and the per-order limit in that order, showing a toast on failure. On
 * success it passes the count to the listener and dismisses the dialog.
 */
package com.android.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.android.bean.Price;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.daoway.R;

import java.util.Locale;

public class EditPriceQuantityDialog {
    private MyOnEditPriceQuantityListener mListener;
    private Dialog mDialog;
    private Context context;

    public EditPriceQuantityDialog(final Context context, final Price price, final int count, MyOnEditPriceQuantityListener listener) {
        this.context = context;
        this.mListener = listener;
        mDialog = new Dialog(context, R.style.dialog_no_title);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_edit_buy_price_quantity);
        final EditText etInput = mDialog.findViewById(R.id.dialog_et_input);
        etInput.addTextChangedListener(new MySimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                try {
                    // Typing "007" is re-set as "7". Setting the text fires the watcher again, but
                    // a single character stops the loop. A lone "0" is kept, and input that
                    // doesn't parse is logged and left as typed.
                    if (s.length() > 1 && s.toString().startsWith("0")) {
                        final String newText = String.valueOf(Integer.parseInt(s.toString()));
                        etInput.setText(newText);
                        etInput.setSelection(newText.length());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //减少
        mDialog.findViewById(R.id.dialog_count_sub).setOnClickListener(v -> {
            final String wantText = MyTextUtil.getStringDefaultEmpty(etInput.getText().toString(), "1");
            try {
                int want = Integer.parseInt(wantText);
                // The decrement is floored at 1, so tapping minus at 1 leaves 1.
                want = --want < 1 ? 1 : want;
                etInput.setText(String.valueOf(want));
                etInput.setSelection(etInput.length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        //增加
        mDialog.findViewById(R.id.dialog_count_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String wantText = MyTextUtil.getStringDefaultEmpty(etInput.getText().toString(), "0");
                try {
                    int want = Integer.parseInt(wantText);
                    // At 999 or above, plus shows the cap toast and leaves the number as it is.
                    if (want >= 999) {
                        MyToast.showToast("最多购买999份哦～");
                        return;
                    }
                    want++;
                    etInput.setText(String.valueOf(want));
                    etInput.setSelection(etInput.length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //关闭
        mDialog.findViewById(R.id.dialog_btn_close).setOnClickListener(v -> mDialog.dismiss());
        //确定
        mDialog.findViewById(R.id.dialog_btn_submit).setOnClickListener(v -> {
            final String inputCount = etInput.getText().toString().trim();
            // Blank input is ignored silently: no toast, and the dialog stays open.
            if (MyTextUtil.isEmptyString(inputCount)) return;
            try {
                final int want = Integer.parseInt(inputCount);
                final int min = price.getMinBuyNum();
                // The checks run in order: the minimum first, then 999, then the limit. For
                // example, with a minimum of 2 and a limit of 5, an input of 6 passes the first
                // two and fails the limit.
                if (want < min) {
                    hideSoftInput(etInput);
                    MyToast.showToast(String.format(Locale.CHINA, "该项目%s份起购", min));
                } else if (want > 999) {
                    hideSoftInput(etInput);
                    MyToast.showToast("最多购买999份哦～");
                } else {
                    final int limitNum = price.getLimitNum();//限购=0，无限制；限购>0，限制
                    if (limitNum > 0 && want > limitNum) {
                        hideSoftInput(etInput);
                        MyToast.showToast(String.format(Locale.CHINA, "该项目每单限购%d份", limitNum));
                    } else {
                        mListener.onResult(want);
                        mDialog.dismiss();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        final Window dialogWindow = mDialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The dialog window is three quarters of the screen width.
            lp.width = (int) (Util.getScreenWidth(context) * 0.75);//设置宽度
        }
        mDialog.show();
        final int min = price.getMinBuyNum();
        // A count of 0 is replaced by the minimum purchase when that minimum is positive; for
        // example, count 0 with a minimum of 3 shows "3". Any other count is shown as given.
        etInput.setText(String.valueOf((count == 0 && count < min) ? min : count));
        etInput.requestFocus(200);
    }

    /**
     * Uses the given view's window token, so it works without the context being an Activity.
     */
    public void hideSoftInput(View view) {
        if (view == null) return;
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);//隐藏键盘
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏键盘
     */
    protected void hideSoftInput() {
        // Precondition: the context must be an Activity, because of the cast.
        View currentFocus = ((Activity) context).getWindow().peekDecorView();
        if (currentFocus != null) {
            InputMethodManager imm =
                    (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(
                    currentFocus.getWindowToken(), 0);
        }
    }

    /**
     * 显示键盘
     */
    protected void showSoftInput() {
        View currentFocus = ((Activity) context).getWindow().peekDecorView();
        if (currentFocus != null) {
            InputMethodManager imm =
                    (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Toggles the keyboard rather than forcing it open, so a keyboard that is already
            // showing gets hidden.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Receives only a count that has passed the minimum, 999 and per-order limit checks.
     */
    public interface MyOnEditPriceQuantityListener {
        void onResult(int count);
    }
}
