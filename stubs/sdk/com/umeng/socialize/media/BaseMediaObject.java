// Stand-in for Umeng share (com.umeng.socialize; share-core/share-wx are not served by any registry).
package com.umeng.socialize.media;

/**
 * Common part of shared media: a title, a description and a thumbnail.
 */
public abstract class BaseMediaObject {

    protected String mText;
    private String title;
    private String description;
    private UMImage thumb;

    public BaseMediaObject() {
    }

    public BaseMediaObject(String text) {
        mText = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public UMImage getThumbImage() {
        return thumb;
    }
}
