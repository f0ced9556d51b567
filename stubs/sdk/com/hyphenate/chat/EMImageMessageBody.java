// Stand-in for the Hyphenate/Easemob chat SDK (com.hyphenate.chat.EMImageMessageBody); written from the app's callers.
package com.hyphenate.chat;

import android.net.Uri;

import java.io.File;

/**
 * Body of a picture message.
 */
public class EMImageMessageBody extends EMFileMessageBody {

    private String thumbnailUrl;
    private int width;
    private int height;
    private boolean sendOriginalImage;

    public EMImageMessageBody(File imageFile) {
        super(imageFile == null ? null : imageFile.getPath());
    }

    public EMImageMessageBody(Uri imageUri) {
        super(imageUri == null ? null : imageUri.toString());
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setThumbnailSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Only stored in this stub; the SDK compresses the picture before upload unless this is true.
     */
    public void setSendOriginalImage(boolean sendOriginalImage) {
        this.sendOriginalImage = sendOriginalImage;
    }
}
