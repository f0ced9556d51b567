// Stand-in for Umeng share (com.umeng.socialize; share-core/share-wx are not served by any registry).
package com.umeng.socialize.media;

/**
 * A web page to share: its URL with a title, a description and a thumbnail.
 */
public class UMWeb extends BaseMediaObject {

    public UMWeb(String url) {
        super(url);
    }

    public String toUrl() {
        return mText;
    }
}
