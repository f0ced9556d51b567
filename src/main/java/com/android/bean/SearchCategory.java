package com.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A category of the search page with its hot words.
 */
public class SearchCategory implements Serializable {
    private ArrayList<String> words;
    private String id;
    private String name;

    public ArrayList<String> getWords() {
        return words;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
