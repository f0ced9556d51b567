/*
 * Holds one review with its author, service, technician and reply data. Most fields are read-only;
 * setters cover the text, tags, image path, like count and flag, star, level, techConfirmType and
 * the reply line limit, so callers can change these after loading. The reply appears twice, as the
 * replyComment string and as the replyComments list, and nothing here keeps the two in step.
 */
package com.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A review of an order, service or technician.
 */
public class Comment implements Serializable {
    private String id;
    private String comment;
    private String tags;
    private String replyComment;
    private int techConfirmType;
    private String dwid;
    /**
     * imgPath can be replaced through setImgPath but imgThumbPath has no setter, so changing one
     * leaves the other as it was.
     */
    private String imgPath;
    private int likeNum;
    /**
     * An int with no range check: setStar stores any value, so a caller must keep stars within the
     * range its display expects.
     */
    private int star;
    private String area;
    private String city;
    /**
     * createtime and replyTime are longs that the class never converts, so their unit is set by
     * whoever fills them.
     */
    private long createtime;
    private String iconUrl;
    private String imgThumbPath;
    private String nick;
    private int level;
    private String name;
    private String orderId;
    /**
     * getReplyComments returns this list itself, not a copy, and may return null.
     */
    private ArrayList<ReplyComment> replyComments;
    /**
     * setLike does not touch likeNum, so code that toggles a like has to update the count with
     * setLikeNum as well.
     */
    private boolean like;
    private boolean vip;
    private String firstPriceName;
    private String workPhoto;
    private String serviceId;
    private String serviceTitle;
    private String techCity;
    private boolean myComment;
    private String category;
    private int commentNum;
    /**
     * Reads 0 until setReplyCommentMaxLines stores a value; negative values are not rejected.
     */
    private int replyCommentMaxLines;
    private long replyTime;
    private int techSpecial;
    /**
     * anonymous and commented are plain booleans with getters only; both read false when the data
     * omits them.
     */
    private boolean anonymous;
    private boolean commented;

    public String getId() {
        return id;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getReplyComment() {
        return replyComment;
    }

    public int getTechConfirmType() {
        return techConfirmType;
    }

    public void setTechConfirmType(int techConfirmType) {
        this.techConfirmType = techConfirmType;
    }

    public String getDwid() {
        return dwid;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public long getCreatetime() {
        return createtime;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImgThumbPath() {
        return imgThumbPath;
    }

    public String getNick() {
        return nick;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public String getOrderId() {
        return orderId;
    }

    public ArrayList<ReplyComment> getReplyComments() {
        return replyComments;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public boolean isVip() {
        return vip;
    }

    public String getFirstPriceName() {
        return firstPriceName;
    }

    public String getWorkPhoto() {
        return workPhoto;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceTitle() {
        return serviceTitle;
    }

    public String getTechCity() {
        return techCity;
    }

    public boolean isMyComment() {
        return myComment;
    }

    public String getCategory() {
        return category;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getReplyCommentMaxLines() {
        return replyCommentMaxLines;
    }

    public void setReplyCommentMaxLines(int replyCommentMaxLines) {
        this.replyCommentMaxLines = replyCommentMaxLines;
    }

    public long getReplyTime() {
        return replyTime;
    }

    public int getTechSpecial() {
        return techSpecial;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public boolean isCommented() {
        return commented;
    }
}
