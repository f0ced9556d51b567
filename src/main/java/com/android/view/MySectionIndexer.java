package com.android.view;

import android.widget.SectionIndexer;

import java.util.Arrays;

/**
 * Index of a list sorted into sections (e.g. cities by initial letter): sections[i] holds
 * counts[i] consecutive items. Maps a section to the position of its first item and a position
 * to its section.
 */
public class MySectionIndexer implements SectionIndexer {
    private final String[] mSections;
    private final int[] mPositions;
    private final int mCount;

    public MySectionIndexer(String[] sections, int[] counts) {
        if (sections == null || counts == null || sections.length != counts.length) {
            throw new IllegalArgumentException("sections and counts must be of the same length");
        }
        this.mSections = sections;
        this.mPositions = new int[counts.length];
        int position = 0;
        for (int i = 0; i < counts.length; i++) {
            mPositions[i] = position;
            position += counts[i];
        }
        mCount = position;
    }

    @Override
    public Object[] getSections() {
        return mSections;
    }

    /**
     * The position of the first item of the section, or -1 for an index out of range.
     */
    @Override
    public int getPositionForSection(int section) {
        if (section < 0 || section >= mSections.length) {
            return -1;
        }
        return mPositions[section];
    }

    /**
     * The section that holds the item at position, or -1 for a position out of range.
     */
    @Override
    public int getSectionForPosition(int position) {
        if (position < 0 || position >= mCount) {
            return -1;
        }
        int index = Arrays.binarySearch(mPositions, position);
        if (index < 0) {
            return -index - 2;
        }
        // Empty sections share the position of the next one; take the last such.
        while (index + 1 < mPositions.length && mPositions[index + 1] == position) {
            index++;
        }
        return index;
    }
}
