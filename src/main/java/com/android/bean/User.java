/*
 * Holds a user's profile, account and counter data as a serializable bean, made mostly of plain
 * getters and setters over private fields. Three pairs of fields stand in for each other: userId
 * and id, nick and nickName, and iconUrl and iconPath. The getters for these fall back to the
 * partner field when their own is null or empty, so callers get a value whichever field of a pair
 * was filled. Phone certification is stored as a string but set and read as a boolean through
 * GsonUtil.
 */
package com.android.bean;

import android.text.TextUtils;

import com.android.control.gson.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class User implements Serializable {
    /**
     * A fixed serialVersionUID keeps Java serialization from rejecting streams when fields are
     * added or removed; a changed field type still fails to read.
     */
    private static final long serialVersionUID = 1L;

	/**
	 * Leaves every field at its Java default except sex, which starts at -1.
	 */
	public User() {
	}

	/**
	 * Sets only one field of each fallback pair, so getId returns userId and getNickName returns
	 * nick until their own fields are set; for example, new User("u1", "Amy", null) gives getId()
	 * "u1".
	 */
	public User(String userId, String nick, String iconUrl) {
		this.userId = userId;
		this.nick = nick;
		this.iconUrl = iconUrl;
	}

    private String userId;
	private String id;
	private String nick;
	private String systemId;
	private String easeMobPwd;// 环信登录密码
	private Wallet wallet;
	private boolean showRedPoint;
	
	private String easeMobId;

	private  int certified;
	/**
	 * Kept as a string rather than a boolean; isPhoneCertified interprets it, and
	 * setPhoneCertified only ever writes "true" or "false".
	 */
	private  String phoneCertified;
	private  int level;
	private  int age;
	private  String dwVip;
	private  int star;

	/**服务数量*/
	private int  finishedOrderNum;// 完成的技能数量（别人发布的并成功下单且已接单的服务）
	private int ongoingBoughtNum; // 进行中的技能数量（成功下单且已接单但未完成的服务）
	private int ongoingSoldNum; // 接单中的服务数量（发布的服务中未被接单的）
	private int acceptOrders;
	private double acceptRate;
	private int couponCount;
	private int totalOrderNum;
	/**是否显示vip*/
	private boolean showVipTag;

	private String signature;// 个性签名
	private boolean hasService;// 是联盟会员
	private boolean hasNewCoupon;// 有新的优惠券
	private boolean hasPendingServiceApply;// 有未审核的成为联盟会员申请
	private long createtime;
	private boolean expired;
	private Account av;

	public Account getAv() {
		return av;
	}

	public void setAv(Account av) {
		this.av = av;
	}
	public boolean isExpired() {
		return expired;
	}
	public void setExpired(boolean expired) {
		this.expired = expired;
	}
	public long getCreatetime() {
		return createtime;
	}
	public void setCreatetime(long createtime) {
		this.createtime = createtime;
	}
	public String getZhimaStatus() {
		return zhimaStatus;
	}

	public void setZhimaStatus(String zhimaStatus) {
		this.zhimaStatus = zhimaStatus;
	}

	private String zhimaStatus;
	public int getCouponCount() {
		return couponCount;
	}

	public void setCouponCount(int couponCount) {
		this.couponCount = couponCount;
	}
	public boolean isHasNewCoupon() {
		return hasNewCoupon;
	}

	public void setHasNewCoupon(boolean hasNewCoupon) {
		this.hasNewCoupon = hasNewCoupon;
	}

	public boolean isHasPendingServiceApply() {
		return hasPendingServiceApply;
	}

	public void setHasPendingServiceApply(boolean hasPendingServiceApply) {
		this.hasPendingServiceApply = hasPendingServiceApply;
	}

	public int getIsCompany() {
		return isCompany;
	}

	public void setIsCompany(int isCompany) {
		this.isCompany = isCompany;
	}

	public boolean isShowRedPoint() {
		return showRedPoint;
	}

	public void setShowRedPoint(boolean showRedPoint) {
		this.showRedPoint = showRedPoint;
	}

	public Wallet getWallet() {
		return wallet;
	}

	public void setWallet(Wallet wallet) {
		this.wallet = wallet;
	}

	private int interests;// 兴趣数量（被关注）
	private int fans;// 粉丝数量（关注他的人）
	private int isCompany;
	private Location location;
	private ArrayList<Service1> services;
	/**
	 * A separate list from services; no getter falls back from one to the other.
	 */
	private ArrayList<Service1> serviceList;
	public ArrayList<Service1> getServiceList() {
		return serviceList;
	}

	public void setServiceList(ArrayList<Service1> serviceList) {
		this.serviceList = serviceList;
	}

	private int favServiceCount;
	private int favPriceCount;
	private int favoriteTechCounts;
	private int commentCount;
	/**
	 * Independent of commentCount; unlike the nick and nickName pair, neither getter substitutes
	 * the other.
	 */
	private int commentCounts;

	private String iconUrl;
	/**
	 * Has no getter of its own, so it can only be read through the getIconUrl fallback.
	 */
	private String iconPath;
	private ArrayList<Picture> pictures;

	private String phone;
	/**
	 * The -1 start value lies outside the 0/1 range noted here, so it marks a sex that was never
	 * set.
	 */
	private int sex = -1;// 0 / 1 - - 女 / 男
	private String job;
	private String born;

	private String area;
	private String introduction;
	private int completePercent;

	private String jiguan;

	public double getAcceptRate() {
		return acceptRate;
	}

	public void setAcceptRate(double acceptRate) {
		this.acceptRate = acceptRate;
	}

	public int getAcceptOrders() {
		return acceptOrders;
	}

	public void setAcceptOrders(int acceptOrders) {
		this.acceptOrders = acceptOrders;
	}

	public int getTotalOrderNum() {
		return totalOrderNum;
	}

	public void setTotalOrderNum(int totalOrderNum) {
		this.totalOrderNum = totalOrderNum;
	}

	// falls back to id when userId is empty
	public String getUserId() {
		return TextUtils.isEmpty(userId) ? id : userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getId() {
		// Mirrors getUserId. With id null and userId "u1", both getters return "u1". When both are
		// non-empty they return different values, so callers that mix the two getters must not
		// assume they are equal.
		return TextUtils.isEmpty(id)? userId : id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNick() {
		// Falls back to nickName when nick is null or "". If both are empty, the result is
		// nickName itself, which may be null or "".
		return TextUtils.isEmpty(nick) ? nickName : nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	private String nickName;

	public String getNickName() {
		// Mirrors getNick, so with only one name set, both getters return that same value.
		return TextUtils.isEmpty(nickName) ? nick : nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getSystemId() {
		return systemId;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	public ArrayList<Picture> getPictures() {
		return pictures;
	}

	public void setPictures(ArrayList<Picture> pictures) {
		this.pictures = pictures;
	}

	public int getInterests() {
		return interests;
	}

	public void setInterests(int interests) {
		this.interests = interests;
	}

	public int getFans() {
		return fans;
	}

	public void setFans(int fans) {
		this.fans = fans;
	}

	public int getFinishedOrderNum() {
		return finishedOrderNum;
	}

	public void setFinishedOrderNum(int finishedOrderNum) {
		this.finishedOrderNum = finishedOrderNum;
	}

	public int getOngoingBoughtNum() {
		return ongoingBoughtNum;
	}

	public void setOngoingBoughtNum(int ongoingBoughtNum) {
		this.ongoingBoughtNum = ongoingBoughtNum;
	}

	public int getOngoingSoldNum() {
		return ongoingSoldNum;
	}

	public void setOngoingSoldNum(int ongoingSoldNum) {
		this.ongoingSoldNum = ongoingSoldNum;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public boolean isPhoneCertified() {
		// Delegates the string-to-boolean reading to GsonUtil.isBooleanTrue; the field stays null
		// until a value is assigned.
		return GsonUtil.isBooleanTrue(phoneCertified);
	}

	public void setPhoneCertified(boolean phoneCertified) {
		// String.valueOf turns true into "true" and false into "false", which is the text
		// isPhoneCertified later reads back.
		this.phoneCertified = String.valueOf(phoneCertified);
	}

	public String getIconUrl() {
		// Prefers iconUrl and falls back to iconPath. After setIconUrl("") and
		// setIconPath("p.png"), this returns "p.png".
		return TextUtils.isEmpty(iconUrl) ? iconPath : iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
	
	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getJob() {
		return job;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public String getBorn() {
		return born;
	}

	public void setBorn(String born) {
		this.born = born;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public int getCompletePercent() {
		return completePercent;
	}

	public void setCompletePercent(int completePercent) {
		this.completePercent = completePercent;
	}

	public int getFavServiceCount() {
		return favServiceCount;
	}

	public void setFavServiceCount(int favServiceCount) {
		this.favServiceCount = favServiceCount;
	}

	public int getFavPriceCount() {
		return favPriceCount;
	}

	public void setFavPriceCount(int favPriceCount) {
		this.favPriceCount = favPriceCount;
	}

	public int getFavoriteTechCounts() {
		return favoriteTechCounts;
	}

	public void setFavoriteTechCounts(int favoriteTechCounts) {
		this.favoriteTechCounts = favoriteTechCounts;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public int getCommentCounts() {
		return commentCounts;
	}

	public void setCommentCounts(int commentCounts) {
		this.commentCounts = commentCounts;
	}

	public ArrayList<Service1> getServices() {
		return services;
	}

	public void setServices(ArrayList<Service1> services) {
		this.services = services;
	}

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public String getJiguan() {
		return jiguan;
	}

	public void setJiguan(String jiguan) {
		this.jiguan = jiguan;
	}

	public String getEaseMobPwd() {
		return easeMobPwd;
	}

	public void setEaseMobPwd(String easeMobPwd) {
		this.easeMobPwd = easeMobPwd;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public String getDwVip() {
		return dwVip;
	}

	public void setDwVip(String dwVip) {
		this.dwVip = dwVip;
	}

	public int getStar() {
		return star;
	}

	public void setStar(int star) {
		this.star = star;
	}

	public int getCertified() {
		return certified;
	}

	public void setCertified(int certified) {
		this.certified = certified;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}


	public boolean isHasService() {
		return hasService;
	}

	public void setHasService(boolean hasService) {
		this.hasService = hasService;
	}

	public boolean isShowVipTag() {
		return showVipTag;
	}

	public void setShowVipTag(boolean showVipTag) {
		this.showVipTag = showVipTag;
	}

	public String getEaseMobId() {
		return easeMobId;
	}

	public void setEaseMobId(String easeMobId) {
		this.easeMobId = easeMobId;
	}

}
