package com.android.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a money field valid while typing: at most two decimals, no leading "." (becomes "0.")
 * and no leading zeros ("05" becomes "5"). After each valid change the listener, if any, gets the
 * text.
 */
public class MyMoneyTextWatcher implements TextWatcher {

    /**
     * Called with the field's text after each change.
     */
    public interface OnMoneyChangedListener {
        void onChanged(String text);
    }

    private final Context context;
    private final EditText editText;
    private final OnMoneyChangedListener listener;

    public MyMoneyTextWatcher(Context context, EditText editText) {
        this(context, editText, null);
    }

    public MyMoneyTextWatcher(Context context, EditText editText, OnMoneyChangedListener listener) {
        this.context = context;
        this.editText = editText;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String fixed = fixMoneyText(text);
        if (!fixed.equals(text)) {
            // Setting the fixed text calls this watcher again, which then notifies.
            editText.setText(fixed);
            editText.setSelection(fixed.length());
            return;
        }
        if (listener != null) {
            listener.onChanged(text);
        }
    }

    /**
     * The text cut to a valid amount: "." -> "0.", "007" -> "7", "1.234" -> "1.23".
     */
    static String fixMoneyText(String text) {
        String fixed = text;
        if (fixed.startsWith(".")) {
            fixed = "0" + fixed;
        }
        while (fixed.length() > 1 && fixed.startsWith("0") && fixed.charAt(1) != '.') {
            fixed = fixed.substring(1);
        }
        int dot = fixed.indexOf('.');
        if (dot >= 0 && fixed.length() - dot - 1 > 2) {
            fixed = fixed.substring(0, dot + 3);
        }
        return fixed;
    }
}
