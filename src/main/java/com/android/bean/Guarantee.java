/*
 * Holds read-only guarantee data: two lists of ItemsEntity (common and items), a list of label
 * strings and a url. Each ItemsEntity carries an icon URL, an image, a label, a name and a text,
 * all as strings.
 */
package com.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The service guarantee of a shop.
 */
public class Guarantee implements Serializable {
    /**
     * common and items share the ItemsEntity type but are separate lists. Either one stays null
     * when never filled.
     */
    private List<ItemsEntity> common;
    private List<ItemsEntity> items;
    private List<String> label;
    private String url;

    public List<ItemsEntity> getCommon() {
        return common;
    }

    public List<ItemsEntity> getItems() {
        return items;
    }

    public List<String> getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }

    public static class ItemsEntity implements Serializable {
        private String iconUrl;
        private String img;
        private String label;
        private String name;
        private String text;

        public String getIconUrl() {
            return iconUrl;
        }

        public String getImg() {
            return img;
        }

        public String getLabel() {
            return label;
        }

        public String getName() {
            return name;
        }

        public String getText() {
            return text;
        }
    }
}
