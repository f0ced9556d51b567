/*
 * Describes a service category and its tags for filtering. A Category holds names, icon and image
 * URLs, a link and a subCategory flag, plus a list of TagsInfo entries; each TagsInfo names a
 * sub-entry by cateId with its own tag strings, link and display settings. Only the names, and in
 * TagsInfo the hasService, displayType and alias values, have setters; the rest are read-only.
 */
package com.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A service category of category/for_filter with its tags.
 */
public class Category implements Serializable {
    private String name;
    private String id;
    /**
     * getTagsInfo returns the list itself, so callers see and change the same entries; null when
     * absent.
     */
    private ArrayList<TagsInfo> tagsInfo;
    private String iconUrl2;
    private String icon;
    private String label;
    private String tagColorfulImgUrl;
    private String tagImgUrl;
    private String title;
    private String url;
    private boolean subCategory;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public ArrayList<TagsInfo> getTagsInfo() {
        return tagsInfo;
    }

    public String getIconUrl2() {
        return iconUrl2;
    }

    public String getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public String getTagColorfulImgUrl() {
        return tagColorfulImgUrl;
    }

    public String getTagImgUrl() {
        return tagImgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSubCategory() {
        return subCategory;
    }

    /**
     * Serializable like the outer class, which a serialized Category needs because its tagsInfo
     * list holds these entries.
     */
    public static class TagsInfo implements Serializable {
        private String name;
        private String cateId;
        private ArrayList<String> tags;
        private String url;
        /**
         * Settable, so a caller can mark an entry after loading.
         */
        private boolean hasService;
        /**
         * An int that reads 0 when unset; its values are not checked here.
         */
        private int displayType;
        private String alias;
        private String urlRed;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCateId() {
            return cateId;
        }

        public ArrayList<String> getTags() {
            return tags;
        }

        public String getUrl() {
            return url;
        }

        public boolean isHasService() {
            return hasService;
        }

        public void setHasService(boolean hasService) {
            this.hasService = hasService;
        }

        public int getDisplayType() {
            return displayType;
        }

        public void setDisplayType(int displayType) {
            this.displayType = displayType;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getUrlRed() {
            return urlRed;
        }
    }
}
