// Stand-in for the Hyphenate/Easemob chat SDK (com.hyphenate.chat.EMVideoMessageBody); written from the app's callers.
package com.hyphenate.chat;

/**
 * Body of a video message; the duration is in seconds.
 */
public class EMVideoMessageBody extends EMFileMessageBody {

    private String localThumb;
    private String thumbnailUrl;
    private int duration;
    private long videoFileLength;
    private int thumbnailWidth;
    private int thumbnailHeight;

    public EMVideoMessageBody() {
        super(null);
    }

    public EMVideoMessageBody(String videoFilePath, String thumbPath, int duration, long videoFileLength) {
        super(videoFilePath);
        this.localThumb = thumbPath;
        this.duration = duration;
        this.videoFileLength = videoFileLength;
    }

    public String getLocalThumb() {
        return localThumb;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setThumbnailSize(int width, int height) {
        this.thumbnailWidth = width;
        this.thumbnailHeight = height;
    }

    public int getDuration() {
        return duration;
    }

    public long getVideoFileLength() {
        return videoFileLength;
    }
}
