package com.easemob.chatuidemo.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.easemob.chatuidemo.utils.SmileUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Input box of the chat. Pasted text is inserted as plain text with its emoji keys shown as
 * pictures, and the delete key of the emoji panel removes a whole emoji or "@name " mention.
 */
public class PasteEditText extends AppCompatEditText {

    /** An emoji key such as "[ee_12]" or a mention such as "@商家 " right before the cursor. */
    private static final Pattern LAST_TOKEN = Pattern.compile("(\\[ee_\\d+\\]|@\\S+ )$");

    public PasteEditText(Context context) {
        super(context);
    }

    public PasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PasteEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0) {
                CharSequence text = clip.getItemAt(0).coerceToText(getContext());
                Editable editable = getText();
                if (editable != null && text != null) {
                    int start = Math.max(getSelectionStart(), 0);
                    int end = Math.max(getSelectionEnd(), 0);
                    editable.replace(Math.min(start, end), Math.max(start, end),
                            SmileUtils.getSmiledText(getContext(), text.toString()));
                }
                return true;
            }
        }
        return super.onTextContextMenuItem(id);
    }

    /**
     * Deletes what is right before the cursor: a whole emoji or mention, else one character.
     */
    public void handleDeleteMention() {
        Editable editable = getText();
        if (editable == null) {
            return;
        }
        int cursor = Selection.getSelectionEnd(editable);
        if (cursor < 0) {
            cursor = editable.length();
        }
        if (cursor == 0) {
            return;
        }
        Matcher matcher = LAST_TOKEN.matcher(editable.subSequence(0, cursor));
        if (matcher.find()) {
            editable.delete(matcher.start(), cursor);
        } else {
            editable.delete(cursor - 1, cursor);
        }
    }
}
