// Stand-in for Umeng share (com.umeng.socialize; share-core/share-wx are not served by any registry).
package com.umeng.socialize.bean;

/**
 * Share and login platforms.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    MORE
}
