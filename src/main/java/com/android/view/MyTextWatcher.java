package com.android.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.control.tool.Util;

/**
 * Watches a text field: shows its clear button only while the field has text, and takes back
 * any edit that would put an emoji in it.
 */
public class MyTextWatcher implements TextWatcher {
    private final Context context;
    private final EditText editText;
    private final ImageView clearButton;
    private String lastText = "";

    public MyTextWatcher(Context context, EditText editText) {
        this(context, editText, null);
    }

    public MyTextWatcher(Context context, EditText editText, ImageView clearButton) {
        this.context = context;
        this.editText = editText;
        this.clearButton = clearButton;
        if (clearButton != null) {
            clearButton.setVisibility(editText.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lastText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (Util.containsEmoji(text)) {
            // Restoring the text calls this watcher again with emoji-free text.
            String previous = lastText;
            editText.setText(previous);
            editText.setSelection(previous.length());
            return;
        }
        if (clearButton != null) {
            clearButton.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
