/*
 * Holds one selectable reason. checked starts false and note starts null, and both can be changed
 * through setters, while id and title stay as read.
 */
package com.android.bean;

import java.io.Serializable;

/**
 * A reason of a complaint form.
 */
public class ReportItem implements Serializable {
    private boolean checked;
    private String id;
    private String note;
    private String title;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getId() {
        return id;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getTitle() {
        return title;
    }
}
