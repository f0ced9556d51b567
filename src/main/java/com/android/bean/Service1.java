/*
 * Holds one shop with its prices, settings, owner and many display values, filled by
 * deserialization or reflection. Setters exist only for prices, owner, promotion and favorite.
 * Identity rests on id alone: equals and hashCode compare nothing else, so two objects with the
 * same id count as one shop in a HashSet or in List.contains, even if every other field differs.
 * Java serialization of a Service1 also writes the referenced Price, User, Img, Guarantee,
 * SubCategories, Promotion and Comment objects, each of which must be Serializable.
 */
package com.android.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A shop (service) with its prices, settings and owner (service/{id}).
 */
public class Service1 implements Serializable {
    private String id;
    private boolean canChooseTechnician;
    private String title;
    private ArrayList<Price> prices;
    private String categoryId;
    private int supportAppointment;
    private double minBuyPrice;
    private boolean showExtraLayout;
    private double appointmentMinBill;
    private User owner;
    private String extraLabel;
    private int techConfirmType;
    private boolean dynamicPricing;
    private boolean hasDstAddr;
    private double fixFee;
    private ArrayList<Img> imgs;
    private int needAppointTime;
    private Guarantee guarantee;
    private String imgUrl;
    /**
     * positiveCommentRate, serviceScore, orderTakingRate and onlineDuration are Strings rather
     * than numbers, so any arithmetic on them needs parsing first.
     */
    private String positiveCommentRate;
    private String serviceId;
    private String serviceScore;
    private int showNoteImg;
    private int state;
    private boolean inDistanceScope;
    private String appointmentTips;
    private String companyName;
    private String description;
    private String endTime;
    private double noFixFeePrice;
    private String startTime;
    private ArrayList<SubCategories> subCategories;
    private String extraFeeName;
    private String extraFeeNote;
    private String extraUrl;
    private int h5enable;
    private String h5url;
    private long nextAppointTime;
    private String orderTakingCountView;
    private String orderingNotice;
    private boolean allowShow22Comment;
    private String catName;
    private String extraStreet;
    private int isCompany;
    private String phone;
    private Promotion promotion;
    private int technicianNum;
    private boolean favorite;
    private boolean hasCompanyImgs;
    private double aheadHours;
    private String availableDays;
    private String banner;
    private String categoryName;
    /**
     * endVacationTime and startVacationTime read 0 when unset, and nothing here checks that the
     * start comes before the end.
     */
    private long endVacationTime;
    private String extraAddress;
    private String extraCity;
    private String extraHouse;
    private double extraLat;
    private double extraLng;
    private int installment;
    private Comment lastComment;
    private String onlineDuration;
    private String orderTakingRate;
    private double price;
    private String serviceTitle;
    private String serviceType;
    private long startVacationTime;
    private String verifyShopStatus;
    private boolean allowDirectCall;

    public String getId() {
        return id;
    }

    public boolean isCanChooseTechnician() {
        return canChooseTechnician;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<Price> getPrices() {
        return prices;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes the caller makes to
     * that list show here. Prices are not part of equals, so replacing them does not change the
     * shop's identity.
     */
    public void setPrices(ArrayList<Price> prices) {
        this.prices = prices;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public int getSupportAppointment() {
        return supportAppointment;
    }

    public double getMinBuyPrice() {
        return minBuyPrice;
    }

    public boolean isShowExtraLayout() {
        return showExtraLayout;
    }

    public double getAppointmentMinBill() {
        return appointmentMinBill;
    }

    public User getOwner() {
        return owner;
    }

    /**
     * Replaces the owner reference as given. Null clears it.
     */
    public void setOwner(User owner) {
        this.owner = owner;
    }

    public String getExtraLabel() {
        return extraLabel;
    }

    public int getTechConfirmType() {
        return techConfirmType;
    }

    public boolean isDynamicPricing() {
        return dynamicPricing;
    }

    public boolean isHasDstAddr() {
        return hasDstAddr;
    }

    public double getFixFee() {
        return fixFee;
    }

    public ArrayList<Img> getImgs() {
        return imgs;
    }

    public int getNeedAppointTime() {
        return needAppointTime;
    }

    public Guarantee getGuarantee() {
        return guarantee;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPositiveCommentRate() {
        return positiveCommentRate;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceScore() {
        return serviceScore;
    }

    public int getShowNoteImg() {
        return showNoteImg;
    }

    public int getState() {
        return state;
    }

    public boolean isInDistanceScope() {
        return inDistanceScope;
    }

    public String getAppointmentTips() {
        return appointmentTips;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDescription() {
        return description;
    }

    public String getEndTime() {
        return endTime;
    }

    public double getNoFixFeePrice() {
        return noFixFeePrice;
    }

    public String getStartTime() {
        return startTime;
    }

    public ArrayList<SubCategories> getSubCategories() {
        return subCategories;
    }

    public String getExtraFeeName() {
        return extraFeeName;
    }

    public String getExtraFeeNote() {
        return extraFeeNote;
    }

    public String getExtraUrl() {
        return extraUrl;
    }

    public int getH5enable() {
        return h5enable;
    }

    public String getH5url() {
        return h5url;
    }

    public long getNextAppointTime() {
        return nextAppointTime;
    }

    public String getOrderTakingCountView() {
        return orderTakingCountView;
    }

    public String getOrderingNotice() {
        return orderingNotice;
    }

    public boolean isAllowShow22Comment() {
        return allowShow22Comment;
    }

    public String getCatName() {
        return catName;
    }

    public String getExtraStreet() {
        return extraStreet;
    }

    public int getIsCompany() {
        return isCompany;
    }

    public String getPhone() {
        return phone;
    }

    public Promotion getPromotion() {
        return promotion;
    }

    /**
     * Replaces the promotion as given, with no check. Promotion does not take part in equals or
     * hashCode.
     */
    public void setPromotion(Promotion promotion) {
        this.promotion = promotion;
    }

    public int getTechnicianNum() {
        return technicianNum;
    }

    public boolean isFavorite() {
        return favorite;
    }

    /**
     * favorite is not part of equals or hashCode, so a caller may flip it while the shop sits in a
     * hash-based collection without losing it there.
     */
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isHasCompanyImgs() {
        return hasCompanyImgs;
    }

    public double getAheadHours() {
        return aheadHours;
    }

    public String getAvailableDays() {
        return availableDays;
    }

    public String getBanner() {
        return banner;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public long getEndVacationTime() {
        return endVacationTime;
    }

    public String getExtraAddress() {
        return extraAddress;
    }

    public String getExtraCity() {
        return extraCity;
    }

    public String getExtraHouse() {
        return extraHouse;
    }

    public double getExtraLat() {
        return extraLat;
    }

    public double getExtraLng() {
        return extraLng;
    }

    public int getInstallment() {
        return installment;
    }

    public Comment getLastComment() {
        return lastComment;
    }

    public String getOnlineDuration() {
        return onlineDuration;
    }

    public String getOrderTakingRate() {
        return orderTakingRate;
    }

    public double getPrice() {
        return price;
    }

    public String getServiceTitle() {
        return serviceTitle;
    }

    public String getServiceType() {
        return serviceType;
    }

    public long getStartVacationTime() {
        return startVacationTime;
    }

    public String getVerifyShopStatus() {
        return verifyShopStatus;
    }

    public boolean isAllowDirectCall() {
        return allowDirectCall;
    }

    /**
     * Shops are the same when their ids match, so a page that repeats a shop of the previous page
     * does not add it twice.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof rejects null and any non-Service1 argument but accepts subclasses, so a
        // subclass instance with the same id also compares equal.
        if (!(o instanceof Service1)) {
            return false;
        }
        // TextUtils.equals is null-safe. Ids "12" and "12" compare equal by content, "12" and null
        // give false, and two shops that both have a null id count as equal.
        return TextUtils.equals(id, ((Service1) o).id);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal ids give the same String hash. Every shop with a null id
        // hashes to 0, and equals also treats such shops as equal, so a HashSet keeps just one of
        // them.
        return id == null ? 0 : id.hashCode();
    }
}
