/*
 * Wraps one input field with its clear button and, optionally, a notification text view for
 * validation messages. Each constructor finds or receives the views and installs three handlers: a
 * text watcher that shows the clear button only while there is text, a focus listener that
 * forwards to an optional outside listener, and a click handler on the clear button. Callers
 * validate through checkRight, finishRight or setRight, which record the result in mIsRight and
 * report it inline or as a toast. onDestroy drops all view references, so it must be the last
 * call.
 */
package com.android.activity;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.view.MyToast;

import java.util.regex.Pattern;

public class RegistEditText {

    private EditText mEditText;
    private TextView mTextView;
    private View mCleanBtn;
    private View.OnFocusChangeListener mFocusChangeListener;
    /**
     * Result of the latest check; false until a check passes or setRight(true) is called.
     */
    private boolean mIsRight = false;
    
    public RegistEditText(Activity activity, int editTextViewId,
                          int textViewId, int cleanBtnId) {
        mEditText = (EditText) activity.findViewById(editTextViewId);
        mTextView = (TextView) activity.findViewById(textViewId);
        mCleanBtn = activity.findViewById(cleanBtnId);

        MyTextWatcher textWatcher = new MyTextWatcher();
        mEditText.addTextChangedListener(textWatcher);

        MyOnFocusChangeListener focusChangeListener = new MyOnFocusChangeListener();
        mEditText.setOnFocusChangeListener(focusChangeListener);

        mCleanBtn.setOnClickListener(new MyOnClickListener());
    }

    /**
     * This form has no notification view, so mTextView stays null and only methods that do not
     * write to it apply; its watcher and focus listener are the variants that leave messages
     * alone.
     */
    public RegistEditText(Activity activity, int editTextViewId, int cleanBtnId) {
        mEditText = (EditText) activity.findViewById(editTextViewId);
        mCleanBtn = activity.findViewById(cleanBtnId);

        MyTextWatcher2 textWatcher = new MyTextWatcher2();
        mEditText.addTextChangedListener(textWatcher);

        MyOnFocusChangeListener2 focusChangeListener = new MyOnFocusChangeListener2();
        mEditText.setOnFocusChangeListener(focusChangeListener);

        mCleanBtn.setOnClickListener(new MyOnClickListener());
    }
    
    public RegistEditText(EditText editText, TextView textView, View cleanBtn) {
        mEditText = editText;
        mTextView = textView;
        mCleanBtn = cleanBtn;

        MyTextWatcher textWatcher = new MyTextWatcher();
        mEditText.addTextChangedListener(textWatcher);

        MyOnFocusChangeListener focusChangeListener = new MyOnFocusChangeListener();
        mEditText.setOnFocusChangeListener(focusChangeListener);

        mCleanBtn.setOnClickListener(new MyOnClickListener());
    }

    /**
     * Stores an extra focus listener that the installed listener calls first; the field's own
     * listener is not replaced.
     */
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener){
        this.mFocusChangeListener = listener;
    }

    public void setNotificationText(String text) {
        mTextView.setText(text);
    }

    public String getText() {
        return mEditText.getText().toString();
    }

    /**
     * Null or empty input is written as an empty string, which also hides the clear button through
     * the watcher.
     */
    public void setText(String text) {
        text = TextUtils.isEmpty(text) ? "" : text;
        mEditText.setText(text);
    }

    public EditText getEditText() {
        return mEditText;
    }

    public int getEditTextId() {
        return mEditText.getId();
    }

    /**
     * Matches the whole text against a regex compiled on each call. Empty text fails with no
     * message. A mismatch shows the notification inline: pattern \d{6} with text 123 returns false
     * and sets the message. A match returns true but leaves any earlier message in place.
     */
    public boolean checkRight(String pattern, String notification) {
        if ("".equals(getText())) {
            mIsRight = false;
        } else if (!Pattern.compile(pattern).matcher(getText()).matches()) {
            mIsRight = false;
            mTextView.setText(notification);
        } else {
            mIsRight = true;
        }
        return mIsRight;
    }

    /**
     * Works like checkRight but reports through toasts: empty text shows notifi, a mismatch shows
     * patternNoti, and a match shows nothing.
     */
    public boolean finishRight(Context activity, String pattern, String patternNoti, String notifi) {
        if ("".equals(getText())) {
            mIsRight = false;
            MyToast.showToast(activity, notifi);
        } else if (!Pattern.compile(pattern).matcher(getText()).matches()) {
            mIsRight = false;
            MyToast.showToast(activity, patternNoti);
        } else {
            mIsRight = true;
        }
        return mIsRight;
    }

    /**
     * Lets a caller set the result from its own check, showing the error text when false and
     * clearing it when true.
     */
    public void setRight(boolean isRight, String errorNotification) {
        mIsRight = isRight;
        if (!mIsRight) {
            mTextView.setText(errorNotification);
        } else {
            mTextView.setText("");
        }
    }

    private class MyTextWatcher2 implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, 
                                      int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, 
                                  int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.toString().length() > 0) {
                mCleanBtn.setVisibility(View.VISIBLE);
            } else {
                mCleanBtn.setVisibility(View.INVISIBLE);
            }
        }
    }

    private class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, 
                                      int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, 
                                  int i1, int i2) {
        }

        /**
         * Typing clears any shown message, while emptying the field only hides the button and
         * keeps the message.
         */
        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.toString().length() > 0) {
                mCleanBtn.setVisibility(View.VISIBLE);
                mTextView.setText("");
            } else {
                mCleanBtn.setVisibility(View.INVISIBLE);
            }
        }
    }

    private class MyOnFocusChangeListener2 implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if(mFocusChangeListener != null){
                mFocusChangeListener.onFocusChange(view, hasFocus);
            }
        }
    }

    private class MyOnFocusChangeListener implements View.OnFocusChangeListener {

        /**
         * The outside listener runs first; gaining focus then wipes the notification so an old
         * error is not shown while editing.
         */
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if(mFocusChangeListener != null){
                mFocusChangeListener.onFocusChange(view, hasFocus);
            }
            if (hasFocus) {
                mTextView.setText("");
            }
        }
    }

    private class MyOnClickListener implements View.OnClickListener {

        /**
         * Emptying the field fires afterTextChanged, which hides this button; focus then goes back
         * to the field.
         */
        @Override
        public void onClick(View view) {
            mEditText.setText("");
            mEditText.requestFocus();
        }
    }

    /**
     * After this, every method that touches a view would fail, so call it only when the owning
     * screen is being torn down.
     */
    public void onDestroy(){
        mEditText = null;
        mTextView = null;
        mCleanBtn = null;
        mFocusChangeListener = null;
    }
}
