/*
 * Holds a technician as parsed from server JSON, together with screen state that the app keeps on
 * the same object, such as selection, the current media page, the list position and a route.
 * parserFromJsonData rebuilds the object from a detail reply through GsonUtil.fromJson and then
 * copies that screen state from the previous object, so callers should replace their reference
 * with its result. getVideoAndPhotoList2 and getMyTagList build their lists lazily and cache them
 * on the object, so neither returns null. DistanceRoute and TopRankingView are nested data types
 * held by it.
 */
package com.android.bean;

import com.android.control.gson.GsonUtil;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A technician (service person) with the list and detail data and the screen state kept on it.
 */
public class Technician implements Serializable {
    private String dwid;
    private String name;
    /**
     * selected, switched, videoFragmentCurrentItem, listIndex, listDescStatus, myDistanceRoute,
     * mHasPrices and mMTFee are screen state: parserFromJsonData copies each from the old object
     * over whatever the reply held.
     */
    private boolean selected;
    private boolean inScope;
    private String photoURL;
    private String sex;
    private String distanceView;
    private String formatNewOrderCount;
    private String serviceName;
    /**
     * Comma-separated tag text; getMyTagList splits it only when no tag list came with the
     * technician.
     */
    private String tags;
    private String description;
    private String technicianId;
    private String commentNumView;
    private long nextAppointTime;
    private int status;
    private int videoFragmentCurrentItem;
    private String ageView;
    private String formatNewOrderMonthCount;
    private String gender;
    private String workPhoto;
    private int techConfirmType;
    private boolean favorite;
    private double lastLat;
    private double lastLng;
    private String serviceId;
    private String workLength;
    private double positiveCommentRate;
    /**
     * Has a setter so the app can fill it; parserFromJsonData keeps the old value only when the
     * reply leaves it null.
     */
    private String serviceTitle;
    private TopRankingView topRankingView;
    private boolean serviceIdSpecifyShop;
    private boolean todayCanAppointment;
    private boolean tomorrowCanAppointment;
    private String phone;
    /**
     * Fallback list of getVideoAndPhotoList2, created empty there when the reply had none.
     */
    private ArrayList<Video> videoAndPhotoList2;
    private String nativePlace;
    private boolean serviceInsurance;
    private int favoriteNum;
    private int idCardStatus;
    private String personImg;
    private double minPrice;
    private boolean certificate;
    private int healthVerify;
    private String qualifyVerify;
    private String remark;
    private int repurchaseUserCount;
    /**
     * Written by setmMTFee and by the copy in parserFromJsonData, so it survives a refresh.
     */
    private MapTrafficFee mMTFee;
    private String formatNewFavMonthCount;
    private long lastTime;
    private String level;
    private ArrayList<Video> techCardPhotoList;
    private ArrayList<Video> videoAndPhotoList;
    private boolean deposit;
    private boolean mHasPrices;
    private boolean switched;
    /**
     * When non-null it replaces videoAndPhotoList2 in getVideoAndPhotoList2; parserFromJsonData
     * does not copy it, so after a refresh the reply's value, if any, applies.
     */
    private ArrayList<Video> workPhotos;
    private String age;
    private String headPhoto;
    private int isNotice;
    /**
     * Cache for getMyTagList; once non-null it is returned as is, so the tags text is not split
     * again.
     */
    private ArrayList<TechListTag> myTagList;
    private String techVideo;
    private String technique;
    private double techniqueNum;
    private boolean appointmentTech;
    private int listDescStatus;
    private boolean recallEnabled;
    private int basicVerify;
    private String city;
    private double distance;
    private int hasCallTech;
    private String imgShowType;
    /**
     * Route endpoints set by the app and carried over by parserFromJsonData.
     */
    private DistanceRoute myDistanceRoute;
    private String myTechRoutePlanSearch;
    private int photoVerifyScore;
    private String similarPhoto;
    private String tag1;
    private double techAppointmentRate;
    private boolean canAppointTech22;
    private boolean insure;
    private boolean userCallTech;
    private boolean myLoadPhotoSuccess;
    private ArrayList<String> commentTags;
    private String fastestDay;
    private double orderAcceptanceRate;
    private ArrayList<String> techCoupons;
    private int topRanking;
    private String uploadTime;
    private boolean compliantWaitlistOrderType;
    private boolean orderInsure;
    /**
     * Has a setter and no getter; within this class it is read only where parserFromJsonData
     * copies it to the new object.
     */
    private int listIndex;

    public String getDwid() {
        return dwid;
    }

    public void setDwid(String dwid) {
        this.dwid = dwid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        // Changes only this object; since parserFromJsonData copies the flag, a selection made
        // before a refresh remains after it.
        this.selected = selected;
    }

    public boolean isInScope() {
        return inScope;
    }

    public String getPhotoURL() {
        return photoURL;
    }

    public String getSex() {
        return sex;
    }

    public String getDistanceView() {
        return distanceView;
    }

    public String getFormatNewOrderCount() {
        return formatNewOrderCount;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getTags() {
        return tags;
    }

    public String getDescription() {
        return description;
    }

    public String getTechnicianId() {
        return technicianId;
    }

    public String getCommentNumView() {
        return commentNumView;
    }

    public long getNextAppointTime() {
        return nextAppointTime;
    }

    public int getStatus() {
        return status;
    }

    public int getVideoFragmentCurrentItem() {
        return videoFragmentCurrentItem;
    }

    /**
     * Remembers the media page index; parserFromJsonData carries it over, so a refreshed
     * technician keeps the same page index.
     */
    public void setVideoFragmentCurrentItem(int videoFragmentCurrentItem) {
        this.videoFragmentCurrentItem = videoFragmentCurrentItem;
    }

    public String getAgeView() {
        return ageView;
    }

    public String getFormatNewOrderMonthCount() {
        return formatNewOrderMonthCount;
    }

    public String getGender() {
        return gender;
    }

    public String getWorkPhoto() {
        return workPhoto;
    }

    public int getTechConfirmType() {
        return techConfirmType;
    }

    public boolean isFavorite() {
        return favorite;
    }

    /**
     * Not copied by parserFromJsonData, so after a refresh the reply's favorite flag applies, as
     * does its favoriteNum.
     */
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public double getLastLat() {
        return lastLat;
    }

    public double getLastLng() {
        return lastLng;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getWorkLength() {
        return workLength;
    }

    public double getPositiveCommentRate() {
        return positiveCommentRate;
    }

    public String getServiceTitle() {
        return serviceTitle;
    }

    public void setServiceTitle(String serviceTitle) {
        this.serviceTitle = serviceTitle;
    }

    public TopRankingView getTopRankingView() {
        return topRankingView;
    }

    public boolean isServiceIdSpecifyShop() {
        return serviceIdSpecifyShop;
    }

    public boolean isTodayCanAppointment() {
        return todayCanAppointment;
    }

    public boolean isTomorrowCanAppointment() {
        return tomorrowCanAppointment;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * The photos and videos of the page header: the work photos once loaded (setWorkPhotos),
     * else the list sent with the technician; never null.
     */
    public ArrayList<Video> getVideoAndPhotoList2() {
        // Only null is checked, so an empty work photo list still wins and nothing from
        // videoAndPhotoList2 is shown.
        if (workPhotos != null) {
            return workPhotos;
        }
        // The created list is stored, so later calls return the same instance and items a caller
        // adds stay on the technician.
        if (videoAndPhotoList2 == null) {
            videoAndPhotoList2 = new ArrayList<>();
        }
        return videoAndPhotoList2;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public boolean isServiceInsurance() {
        return serviceInsurance;
    }

    public int getFavoriteNum() {
        return favoriteNum;
    }

    public void setFavoriteNum(int favoriteNum) {
        this.favoriteNum = favoriteNum;
    }

    public int getIdCardStatus() {
        return idCardStatus;
    }

    public String getPersonImg() {
        return personImg;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public boolean isCertificate() {
        return certificate;
    }

    public int getHealthVerify() {
        return healthVerify;
    }

    public String getQualifyVerify() {
        return qualifyVerify;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getRepurchaseUserCount() {
        return repurchaseUserCount;
    }

    public MapTrafficFee getmMTFee() {
        return mMTFee;
    }

    public void setmMTFee(MapTrafficFee mMTFee) {
        this.mMTFee = mMTFee;
    }

    public String getFormatNewFavMonthCount() {
        return formatNewFavMonthCount;
    }

    public long getLastTime() {
        return lastTime;
    }

    public String getLevel() {
        return level;
    }

    public ArrayList<Video> getTechCardPhotoList() {
        return techCardPhotoList;
    }

    /**
     * Returned as parsed, possibly null; unlike getVideoAndPhotoList2 there is no lazy creation.
     */
    public ArrayList<Video> getVideoAndPhotoList() {
        return videoAndPhotoList;
    }

    public boolean isDeposit() {
        return deposit;
    }

    public boolean isMHasPrices() {
        return mHasPrices;
    }

    public void setMHasPrices(boolean mHasPrices) {
        this.mHasPrices = mHasPrices;
    }

    public boolean isSwitched() {
        return switched;
    }

    public void setSwitched(boolean switched) {
        this.switched = switched;
    }

    public ArrayList<Video> getWorkPhotos() {
        return workPhotos;
    }

    /**
     * Stores the given list itself; later getVideoAndPhotoList2 calls return this same list, and
     * passing null falls back to videoAndPhotoList2.
     */
    public void setWorkPhotos(ArrayList<Video> workPhotos) {
        this.workPhotos = workPhotos;
    }

    public String getAge() {
        return age;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public int getIsNotice() {
        return isNotice;
    }

    public void setIsNotice(int isNotice) {
        this.isNotice = isNotice;
    }

    /**
     * The tags shown on the technician in lists: those sent with it, else its tags text split on
     * commas; never null.
     */
    public ArrayList<TechListTag> getMyTagList() {
        // Only a null cache starts the build; an empty list sent with the technician stays empty
        // and is not rebuilt from tags.
        if (myTagList == null) {
            myTagList = new ArrayList<>();
            // Null tags text yields an empty list, which is cached like any other.
            if (tags != null) {
                // The pattern splits on both the ASCII comma and the full-width comma, so "Calm,
                // Skilled，Punctual" becomes three pieces before trimming.
                for (String tag : tags.split("[,，]")) {
                    // Pieces are trimmed and blank ones dropped; for "A,,B, " the pieces are A,
                    // empty, B and a space, and only A and B are kept.
                    if (!tag.trim().isEmpty()) {
                        // Tags built from text all get red false.
                        myTagList.add(new TechListTag(tag.trim(), false));
                    }
                }
            }
        }
        return myTagList;
    }

    public String getTechVideo() {
        return techVideo;
    }

    public String getTechnique() {
        return technique;
    }

    public double getTechniqueNum() {
        return techniqueNum;
    }

    public boolean isAppointmentTech() {
        return appointmentTech;
    }

    public int getListDescStatus() {
        return listDescStatus;
    }

    /**
     * The int is kept as given with no range check here, and is carried over on refresh.
     */
    public void setListDescStatus(int listDescStatus) {
        this.listDescStatus = listDescStatus;
    }

    public boolean isRecallEnabled() {
        return recallEnabled;
    }

    public void setRecallEnabled(boolean recallEnabled) {
        this.recallEnabled = recallEnabled;
    }

    public int getBasicVerify() {
        return basicVerify;
    }

    public String getCity() {
        return city;
    }

    public double getDistance() {
        return distance;
    }

    public int getHasCallTech() {
        return hasCallTech;
    }

    public String getImgShowType() {
        return imgShowType;
    }

    public DistanceRoute getMyDistanceRoute() {
        return myDistanceRoute;
    }

    public void setMyDistanceRoute(DistanceRoute myDistanceRoute) {
        this.myDistanceRoute = myDistanceRoute;
    }

    public String getMyTechRoutePlanSearch() {
        return myTechRoutePlanSearch;
    }

    public int getPhotoVerifyScore() {
        return photoVerifyScore;
    }

    public String getSimilarPhoto() {
        return similarPhoto;
    }

    public String getTag1() {
        return tag1;
    }

    public double getTechAppointmentRate() {
        return techAppointmentRate;
    }

    public boolean isCanAppointTech22() {
        return canAppointTech22;
    }

    public boolean isInsure() {
        return insure;
    }

    public boolean isUserCallTech() {
        return userCallTech;
    }

    public boolean isMyLoadPhotoSuccess() {
        return myLoadPhotoSuccess;
    }

    /**
     * Not among the fields parserFromJsonData copies, so after a refresh it is false unless the
     * reply sets it.
     */
    public void setMyLoadPhotoSuccess(boolean myLoadPhotoSuccess) {
        this.myLoadPhotoSuccess = myLoadPhotoSuccess;
    }

    public ArrayList<String> getCommentTags() {
        return commentTags;
    }

    public String getFastestDay() {
        return fastestDay;
    }

    public double getOrderAcceptanceRate() {
        return orderAcceptanceRate;
    }

    public ArrayList<String> getTechCoupons() {
        return techCoupons;
    }

    public int getTopRanking() {
        return topRanking;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public boolean isCompliantWaitlistOrderType() {
        return compliantWaitlistOrderType;
    }

    public boolean isOrderInsure() {
        return orderInsure;
    }

    public void setListIndex(int listIndex) {
        this.listIndex = listIndex;
    }

    /**
     * Builds the technician from a detail reply. The reply replaces the server fields; the list and
     * screen state kept on the old object (selection, current media page, list position, route,
     * price flag) is carried over. A null old object just gives the parsed one.
     */
    public static Technician parserFromJsonData(Technician old, JSONObject json) {
        // json must not be null, since toString is called on it; every server field of the new
        // object comes from this parse alone, not from old.
        Technician tech = GsonUtil.fromJson(json.toString(), Technician.class);
        // A null result from fromJson returns old unchanged, which is null when no old object was
        // given.
        if (tech == null) {
            return old;
        }
        // Without an old object the parsed technician is returned with default screen state:
        // unselected, index 0, no route.
        if (old != null) {
            tech.selected = old.selected;
            tech.switched = old.switched;
            tech.videoFragmentCurrentItem = old.videoFragmentCurrentItem;
            tech.listIndex = old.listIndex;
            tech.listDescStatus = old.listDescStatus;
            tech.myDistanceRoute = old.myDistanceRoute;
            // mHasPrices and mMTFee come from old even when the reply contains them, since these
            // assignments run after parsing.
            tech.mHasPrices = old.mHasPrices;
            tech.mMTFee = old.mMTFee;
            // Unlike the fields above, serviceTitle prefers the reply and falls back to old only
            // when the reply has none; an empty string from the reply is kept.
            if (tech.serviceTitle == null) {
                tech.serviceTitle = old.serviceTitle;
            }
        }
        return tech;
    }

    /**
     * Technician and user coordinates as read-only doubles, held by a technician through
     * setMyDistanceRoute and kept across refreshes.
     */
    public static class DistanceRoute implements Serializable {
        private double techLat;
        private double techLng;
        private double userLat;
        private double userLng;

        public double getTechLat() {
            return techLat;
        }

        public double getTechLng() {
            return techLng;
        }

        public double getUserLat() {
            return userLat;
        }

        public double getUserLng() {
            return userLng;
        }
    }

    /**
     * Ranking data of a technician; type, category and name are read-only, while dwid and gender
     * also have setters.
     */
    public static class TopRankingView implements Serializable {
        private String desc;
        private String type;
        private String dwid;
        private String gender;
        private String category;
        private String name;

        public TopRankingView() {
        }

        /**
         * Sets only desc; every other field stays null until set or deserialized.
         */
        public TopRankingView(String desc) {
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }

        public String getType() {
            return type;
        }

        public String getDwid() {
            return dwid;
        }

        public void setDwid(String dwid) {
            this.dwid = dwid;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getCategory() {
            return category;
        }

        public String getName() {
            return name;
        }
    }
}
