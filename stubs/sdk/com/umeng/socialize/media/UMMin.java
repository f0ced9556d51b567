// Stand-in for Umeng share (com.umeng.socialize; share-core/share-wx are not served by any registry).
package com.umeng.socialize.media;

/**
 * A WeChat mini program card: the fallback web URL, the program's user name and the page path.
 */
public class UMMin extends BaseMediaObject {

    private String path;
    private String userName;

    public UMMin(String webUrl) {
        super(webUrl);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }
}
