/*
 * Holds one tag of the filter and sort bars: its text, id and selection, plus a service score,
 * index and distance-scope flag that callers set after building it.
 */
package com.android.bean;

import java.io.Serializable;

/**
 * A selectable text tag of the filter and sort bars.
 */
public class TextTag implements Serializable {
    private boolean selected;
    private String text;
    private String id;
    private String serviceScore;
    private boolean inDistanceScope;
    private int index;

    public TextTag() {
    }

    /**
     * Text-only tag: id stays null and selected false.
     */
    public TextTag(String text) {
        this.text = text;
    }

    /**
     * Sets text, id and initial selection in one step; serviceScore stays null, index 0 and
     * inDistanceScope false.
     */
    public TextTag(String text, String id, boolean selected) {
        this.text = text;
        this.id = id;
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Selection is plain state on this tag; nothing here clears the other tags of the same bar,
     * which is left to the caller.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getServiceScore() {
        return serviceScore;
    }

    public void setServiceScore(String serviceScore) {
        this.serviceScore = serviceScore;
    }

    public void setInDistanceScope(boolean inDistanceScope) {
        this.inDistanceScope = inDistanceScope;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
