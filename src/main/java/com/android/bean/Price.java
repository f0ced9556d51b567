/*
 * Holds one priced item (identity, prices, units, stock, promotion, SKU and VIP data) as a
 * Serializable bean. Several values can arrive under two or three field names: id/priceId,
 * priceUnit/price_unit/unit, picUrl/pic_url, rootcategoryid/rootCategoryId and limit/limitNum. The
 * getters resolve each group with a fixed fallback order, so callers should read through them
 * rather than the raw fields. The price-choice methods pick between skuPrice, skuVipPrice,
 * vipPrice and price from the SKU fields and from the VIP state reported by
 * DaowayApplication.isDwVip(). Some getters change state as they read: getTariffs, getPriceList
 * and getPicList create and keep their lists, getRootcategoryid caches a value, and isLimit writes
 * limitNum. clonePrice builds a new instance from the raw fields.
 */
package com.android.bean;

import android.text.TextUtils;

import com.android.application.DaowayApplication;
import com.android.control.gson.GsonUtil;
import com.android.control.tool.ArithTool;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable with an explicit serialVersionUID, so every non-transient field is
 * written by Java serialization, including the nested Promotion, SubCategory, SkuPrice, Video and
 * Coupon references.
 */
public class Price implements Serializable {

    /**
     * Matches on id only. Both sides are read through getId(), which falls back to priceId.
     */
    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof Price) {
            // Because getId falls back to priceId, a Price with only id "7" equals one with only
            // priceId "7". TextUtils.equals also returns true for two nulls, so two Prices that
            // have neither key set compare equal.
            return TextUtils.equals(((Price) o).getId(), this.getId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        String key = getId();
        // Hashes the same resolved id that equals compares, so equal Prices hash alike. A null id
        // hashes to 0, which matches the null-equals-null case in equals.
        return key == null ? 0 : key.hashCode();
    }

    public String getId() {
        // TextUtils.isEmpty treats both null and "" as empty, so an empty id also falls through to
        // priceId. When both keys are empty, the result is priceId exactly as stored, either null
        // or "".
        if (TextUtils.isEmpty(id)) {
            return priceId;
        }
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPriceId() {
        // Mirrors getId. When only one of id and priceId is set, both getters return that value.
        // When both are set and differ, getId returns id and this method returns priceId, so
        // equals and getPriceId then refer to different keys.
        if (TextUtils.isEmpty(priceId)) {
            return id;
        }
        return priceId;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setPriceId(String priceId) {
        this.priceId = priceId;
    }

    public String getPspid() {
        return pspid;
    }

    public void setPspid(String pspid) {
        this.pspid = pspid;
    }

    /**
     * Fixed at 1. Java serialization matches streams by this value rather than by a hash of the
     * class shape, so adding a field does not by itself reject older streams.
     */
    private static final long serialVersionUID = 1L;
    /**
     * id and priceId hold the same key under two names. Read them through getId or getPriceId,
     * which fill one from the other.
     */
    private String id;
    private String cartId;
    private int times;
    private String priceId;
    private String pspid;
    private String name;
    private String groupId;
    private String groupName;
    /**
     * 商品一些备注说明
     */
    private String extraNote;
    private String eventStartTime;
    private String remainingTime;
    private long expiredTime;
    private double price;
    private double appendPrice;
    private double cartFirstPrice;// 购物车第一次计算出来的价格
    private double promotionPrice;
    private double originalPrice;
    private double accessionPrice;
    private double fixFee;
    /**
     * These three fields spell the unit three ways. getPriceUnit, getUnit and getPrice_unit all
     * resolve them in the order priceUnit, price_unit, unit.
     */
    private String unit;
    private String priceUnit;
    private String price_unit;
    private boolean hasDiscount;
    private String description;
    /**
     * Kept as text and parsed on each call to getMinBuyNum, which turns it into a count of at
     * least 1.
     */
    private String minBuyNum;
    /**
     * picUrl and pic_url back each other up. getPicUrl prefers picUrl and getPic_url prefers
     * pic_url, and each falls back to the other only when its own field is null.
     */
    private String picUrl;
    private String pic_url;
    private int picUrlWidth;
    private int picUrlHeight;
    private String originalPicUrl;
    /**
     * Starts true, so a newly created Price counts as checked until setChecked(false) is called.
     */
    private boolean isChecked = true;
    private int quantity;
    private String categoryId;
    private String categoryName;
    private boolean hasEvent;
    /**
     * Read and written on its own. getLimitNum and isLimit use limitNum and limit, not this field.
     */
    private int limitNumber;
    private String spec;
    /**
     * isSoldOut reads stockNum, not this field. A Price can have stock above zero and still report
     * sold out.
     */
    private int stock;
    private String serviceId;
    private int isMain;
    private int seq;
    private int stockNum;

    private double jiesuanPrice;
    private String catId;
    private String catName;
    private String eventId;
    /**
     * An integer flag. isDiscount() treats only the value 1 as true, while getIsDiscount returns
     * the raw number.
     */
    private int isDiscount;
    /**
     * Overridden by limit whenever limit is not -1 (see getLimitNum and isLimit).
     */
    private int limitNum;

    private String libid;
    private String rootcategoryid;
    private String rootcategoryname;
    /**
     * rootcategoryid and rootCategoryId differ only in letter case. getRootcategoryid reads the
     * first and copies the second into it when the first is empty. rootCategoryId has a setter but
     * no getter of its own.
     */
    private String rootCategoryId;

    public String getServiceTitle() {
        return serviceTitle;
    }

    public void setServiceTitle(String serviceTitle) {
        this.serviceTitle = serviceTitle;
    }

    public String getServiceScore() {
        return serviceScore;
    }

    public void setServiceScore(String serviceScore) {
        this.serviceScore = serviceScore;
    }

    private String serviceTitle;
    private String serviceScore;

    private int inService;
    private List<Promotion.TotalReduceEntity> firstPromotions;
    private List<Promotion.TotalReduceEntity> totalPromotions;

    public double getCartFirstPrice() {
        return cartFirstPrice;
    }

    public void setCartFirstPrice(double cartFirstPrice) {
        this.cartFirstPrice = cartFirstPrice;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getAppendPrice() {
        return appendPrice;
    }

    public void setAppendPrice(double appendPrice) {
        this.appendPrice = appendPrice;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public double getAfterCouponPrice() {
        return afterCouponPrice;
    }

    public void setAfterCouponPrice(double afterCouponPrice) {
        this.afterCouponPrice = afterCouponPrice;
    }

    /**
     * Starts at -1 rather than 0, so a Price whose setter was never called reads -1. clonePrice
     * does not set it, so a copy also reads -1.
     */
    private double afterCouponPrice = -1;


    public double getAccessionPrice() {
        return accessionPrice;
    }

    public void setAccessionPrice(double accessionPrice) {
        this.accessionPrice = accessionPrice;
    }

    public double getFixFee() {
        return fixFee;
    }

    public void setFixFee(double fixFee) {
        this.fixFee = fixFee;
    }

    public double getNoFixFeePrice() {
        return noFixFeePrice;
    }

    public void setNoFixFeePrice(double noFixFeePrice) {
        this.noFixFeePrice = noFixFeePrice;
    }

    /**
     * Not carried by clonePrice, so a copy reads 0 here whatever the source held.
     */
    private double noFixFeePrice;

    public double getMinBuyPrice() {
        return minBuyPrice;
    }

    public void setMinBuyPrice(double minBuyPrice) {
        this.minBuyPrice = minBuyPrice;
    }

    private double minBuyPrice;

    public String getPriceUnit() {
        // Only null counts as missing here, unlike the TextUtils.isEmpty checks in getId. So a
        // priceUnit of "" wins over a price_unit of "kg". With priceUnit null, price_unit null and
        // unit "hour", the result is "hour". With all three null, the result is null.
        if (priceUnit == null) {
            if (price_unit != null) {
                return price_unit;
            } else if (unit != null) {
                return unit;
            }
        }
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getUnit() {
        // Returns the resolved unit, not the unit field. After setUnit("m"), this still returns
        // priceUnit or price_unit if either is non-null.
        return getPriceUnit();
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getPrice_unit() {
        // Uses the same resolution as getUnit, so all three unit getters return one value for a
        // given object.
        return getPriceUnit();
    }

    public void setPrice_unit(String price_unit) {
        this.price_unit = price_unit;
    }

    public String getPic_url() {
        // Falls back only on null. A pic_url of "" is returned as is, even when picUrl holds a
        // URL.
        return pic_url == null ? picUrl : pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getName() {

        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getExtraNote() {
        return extraNote;
    }

    public void setExtraNote(String extraNote) {
        this.extraNote = extraNote;
    }

    public ArrayList<String> getOptionalNote() {
        return optionalNote;
    }

    public void setOptionalNote(ArrayList<String> optionalNote) {
        this.optionalNote = optionalNote;
    }

    private ArrayList<String> optionalNote;


    public String getDescription() {
        return description;
    }

    public String getDescriptionParser() {
        // Delegates to getDescription and does no parsing of its own.
        return getDescription();
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getMinBuyNum() {
        try {
            if (!TextUtils.isEmpty(minBuyNum)) {
                // The result is at least 1. A stored "5" gives 5, while "0" or "-3" gives 1. A
                // null or "" value skips parsing and also gives 1.
                return Math.max(Integer.parseInt(minBuyNum), 1);
            }
        } catch (Exception e) {
            // A non-integer value such as "2.5" or "abc" makes parseInt throw. The stack trace is
            // printed and the method falls through to return 1.
            e.printStackTrace();
        }
        return 1;
    }

    public void setMinBuyNum(String minBuyNum) {
        this.minBuyNum = minBuyNum;
    }

    public String getPicUrl() {
        return picUrl == null ? pic_url : picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getPicUrlWidth() {
        return picUrlWidth;
    }

    public void setPicUrlWidth(int picUrlWidth) {
        this.picUrlWidth = picUrlWidth;
    }

    public int getPicUrlHeight() {
        return picUrlHeight;
    }

    public void setPicUrlHeight(int picUrlHeight) {
        this.picUrlHeight = picUrlHeight;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getPriceTags() {
        return priceTags;
    }

    public void setPriceTags(String priceTags) {
        this.priceTags = priceTags;
    }

    private String priceTags;

    public int getQuantity() {
        return quantity;
    }

    public int getCheckedQuantity() {
        // Raises the quantity to the minimum buy count without changing the quantity field. With
        // quantity 0 and minBuyNum "3" it returns 3. With quantity 5 it returns 5. Each call
        // parses minBuyNum again.
        return quantity < getMinBuyNum() ? getMinBuyNum() : quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public boolean isHasDiscount() {
        return hasDiscount;
    }

    public void setHasDiscount(boolean hasDiscount) {
        this.hasDiscount = hasDiscount;
    }

    public int getLimitNumber() {
        return limitNumber;
    }

    public void setLimitNumber(int limitNumber) {
        this.limitNumber = limitNumber;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public int getIsMain() {

        return isMain;
    }

    public void setIsMain(int isMain) {
        this.isMain = isMain;
    }

    public String getOriginalPicUrl() {
        return originalPicUrl;
    }

    public void setOriginalPicUrl(String originalPicUrl) {
        this.originalPicUrl = originalPicUrl;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public double getJiesuanPrice() {
        return jiesuanPrice;
    }

    public void setJiesuanPrice(double jiesuanPrice) {
        this.jiesuanPrice = jiesuanPrice;
    }

    public String getCatId() {
        // When MyTextUtil.isEmptyString reports catId as empty, this falls back to
        // getRootcategoryid, which may also write rootcategoryid.
        if (MyTextUtil.isEmptyString(catId)) {
            return getRootcategoryid();
        }
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public int getStockNum() {
        return stockNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public int getIsDiscount() {
        return isDiscount;
    }

    public void setIsDiscount(int isDiscount) {
        this.isDiscount = isDiscount;
    }

    public int getLimitNum() {
        // limit takes priority over limitNum unless limit is -1. With limit -1 and limitNum 5 the
        // result is 5. With limit 0 the result is 0 whatever limitNum holds.
        return limit != -1 ? limit : limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public String getLibid() {
        return libid;
    }

    public void setLibid(String libid) {
        this.libid = libid;
    }

    public void setRootCategoryId(String rootCategoryId) {
        this.rootCategoryId = rootCategoryId;
    }

    /**
     * Reading has a side effect. With rootcategoryid empty and rootCategoryId "12", the first call
     * stores "12" in rootcategoryid. A later setRootCategoryId("34") then no longer changes the
     * result. If rootCategoryId is null, nothing sticks and the next call checks again.
     */
    public String getRootcategoryid() {

        if (TextUtils.isEmpty(rootcategoryid)) {
            // This assignment caches the value. clonePrice copies both root id fields, so the
            // copy resolves the same root id.
            return rootcategoryid = rootCategoryId;
        }
        return rootcategoryid;
    }

    public void setRootcategoryid(String rootcategoryid) {
        this.rootcategoryid = rootcategoryid;
    }

    public String getRootcategoryname() {
        return rootcategoryname;
    }

    public void setRootcategoryname(String rootcategoryname) {
        this.rootcategoryname = rootcategoryname;
    }

    public double getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(double purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    private double purchasePrice;

    public int getInService() {
        return inService;
    }

    public void setInService(int inService) {
        this.inService = inService;
    }

    public GoodsCategory.SubCategory getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(GoodsCategory.SubCategory subCategory) {
        this.subCategory = subCategory;
    }

    private GoodsCategory.SubCategory subCategory;

    public boolean isSoldOut() {
        // Zero or any negative stockNum counts as sold out, so a Price that never received
        // stockNum reads as sold out.
        return stockNum <= 0;
    }

    public boolean isDiscount() {
        return isDiscount == 1;
    }

    public boolean isLimit() {
        // Copies limit into limitNum as a side effect whenever limit is set, so a later
        // getLimitNum or clonePrice sees the same value. With limit 3 this stores 3 and returns
        // true. With limit -1 and limitNum 0 it returns false.
        if (limit != -1) {
            limitNum = limit;
        }
        return limitNum != 0;
    }

    /**
     * -1 marks limit as unset. Any other value, including 0, overrides limitNum.
     */
    private int limit = -1;

    /**
     * Has no matching getter. The value is read back only through getLimitNum and isLimit.
     */
    public void setLimit(int limit) {
        this.limit = limit;
    }

    private String salesNumView;

    public int getSalesNum() {
        // Parses a display count such as "1.5万+" into a whole number. Null, empty or unparsable
        // text gives 0.
        if (!MyTextUtil.isEmptyString(salesNumView)) {
            try {
                String salesNum = salesNumView;

                // The unit is applied as a multiple of ten thousand, so a decimal form such as
                // "1.5万" gives 15000.
                if (salesNum.contains("万"))
                    salesNum = new BigDecimal(salesNum.replace("万", "").replace("+", "")).movePointRight(4).toBigInteger().toString();

                // Handles the plain '+' suffix, so "300+" becomes 300. The 万 branch has already
                // removed every '+', so this branch acts only on values without 万.
                if (salesNum.contains("+"))
                    salesNum = salesNum.replace("+", "");

                // Text that is still not a whole number fails here and returns 0. Examples are
                // "1.5" without 万, or "300000万", which gives 3,000,000,000 and exceeds
                // Integer.MAX_VALUE.
                return Integer.parseInt(salesNum);
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
        return 0;
    }

    public String getSalesNumView() {
        return salesNumView;
    }

    public void setSalesNumView(String salesNumView) {
        this.salesNumView = salesNumView;
    }

    private boolean isMarket;
    private String positiveCommentRate;
    private String orderTakingRate;
    private String orderTakingCountView;
    private ArrayList<String> tagIcons;
    private boolean inDistanceScope;
    private Promotion promotion;
    private double aheadHours;

    public boolean isMarket() {
        return isMarket;
    }

    public void setMarket(boolean isMarket) {
        this.isMarket = isMarket;
    }

    public String getPositiveCommentRate() {
        return positiveCommentRate;
    }

    public void setPositiveCommentRate(String positiveCommentRate) {
        this.positiveCommentRate = positiveCommentRate;
    }

    public String getOrderTakingRate() {
        return orderTakingRate;
    }

    public void setOrderTakingRate(String orderTakingRate) {
        this.orderTakingRate = orderTakingRate;
    }

    public String getOrderTakingCountView() {
        return orderTakingCountView;
    }

    public void setOrderTakingCountView(String orderTakingCountView) {
        this.orderTakingCountView = orderTakingCountView;
    }

    public ArrayList<String> getTagIcons() {
        return tagIcons;
    }

    public void setTagIcons(ArrayList<String> tagIcons) {
        this.tagIcons = tagIcons;
    }

    public boolean isInDistanceScope() {
        return inDistanceScope;
    }

    public void setInDistanceScope(boolean inDistanceScope) {
        this.inDistanceScope = inDistanceScope;
    }

    public Promotion getPromotion() {
        return promotion;
    }

    public void setPromotion(Promotion promotion) {
        this.promotion = promotion;
    }

    public double getAheadHours() {
        return aheadHours;
    }

    public void setAheadHours(double aheadHours) {
        this.aheadHours = aheadHours;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    private String serviceTime;

    public long getNextAppointTime() {
        return nextAppointTime;
    }

    public void setNextAppointTime(long nextAppointTime) {
        this.nextAppointTime = nextAppointTime;
    }

    private long nextAppointTime;

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    private boolean favorite;

    public List<Promotion.TotalReduceEntity> getFirstPromotions() {
        return firstPromotions;
    }

    public void setFirstPromotions(List<Promotion.TotalReduceEntity> firstPromotions) {
        this.firstPromotions = firstPromotions;
    }

    public List<Promotion.TotalReduceEntity> getTotalPromotions() {
        return totalPromotions;
    }

    public void setTotalPromotions(List<Promotion.TotalReduceEntity> totalPromotions) {
        this.totalPromotions = totalPromotions;
    }

    private int isCanChooseTechnician;


    public int getIsCanChooseTechnician() {
        return isCanChooseTechnician;
    }

    public void setIsCanChooseTechnician(int isCanChooseTechnician) {
        this.isCanChooseTechnician = isCanChooseTechnician;
    }


    public int getIsPopu() {
        return isPopu;
    }

    public void setIsPopu(int isPopu) {
        this.isPopu = isPopu;
    }

    private int isPopu;

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    private boolean recommend;

    public String getThirdId() {
        return thirdId;
    }

    public void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }

    private String thirdId;

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    private String notice;

    public int getTechConfirmType() {
        return techConfirmType;
    }

    public void setTechConfirmType(int techConfirmType) {
        this.techConfirmType = techConfirmType;
    }

    private int techConfirmType;
    private String fastestDay;
    private int supportAppointment;

    public String getFastestDay() {
        return fastestDay;
    }

    public void setFastestDay(String fastestDay) {
        this.fastestDay = fastestDay;
    }

    public int getSupportAppointment() {
        return supportAppointment;
    }

    public void setSupportAppointment(int supportAppointment) {
        this.supportAppointment = supportAppointment;
    }

    public double getAppointmentMinBill() {
        return appointmentMinBill;
    }

    public void setAppointmentMinBill(double appointmentMinBill) {
        this.appointmentMinBill = appointmentMinBill;
    }

    private double appointmentMinBill;

    public boolean isSatisfyAppointmentMinBill() {
        // Requires supportAppointment to be exactly 1. It then compares price with
        // appointmentMinBill through ArithTool.sub and accepts a result that is not below zero.
        return supportAppointment == 1 && ArithTool.sub(this.price, appointmentMinBill) >= 0;
    }

    public String getPromotionMsg() {
        return promotionMsg;
    }

    public void setPromotionMsg(String promotionMsg) {
        this.promotionMsg = promotionMsg;
    }

    private String promotionMsg;

    public String getPromotionLinkTitle() {
        return promotionLinkTitle;
    }

    public void setPromotionLinkTitle(String promotionLinkTitle) {
        this.promotionLinkTitle = promotionLinkTitle;
    }

    public String getPromotionLinkUrl() {
        return promotionLinkUrl;
    }

    public void setPromotionLinkUrl(String promotionLinkUrl) {
        this.promotionLinkUrl = promotionLinkUrl;
    }

    private String promotionLinkTitle;
    private String promotionLinkUrl;

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getPriceTypeView() {
        return priceTypeView;
    }

    public void setPriceTypeView(String priceTypeView) {
        this.priceTypeView = priceTypeView;
    }

    private String priceType;
    private String priceTypeView;

    public int getExamineNum() {
        return examineNum;
    }

    public void setExamineNum(int examineNum) {
        this.examineNum = examineNum;
    }

    private int examineNum;

    public String getVdUrl() {
        return vdUrl;
    }

    public void setVdUrl(String vdUrl) {
        this.vdUrl = vdUrl;
    }

    public String getVdImg() {
        return vdImg;
    }

    public void setVdImg(String vdImg) {
        this.vdImg = vdImg;
    }

    public int getVdLen() {
        return vdLen;
    }

    public void setVdLen(int vdLen) {
        this.vdLen = vdLen;
    }

    private String vdUrl;
    private String vdImg;
    private int vdLen;

    public boolean isHasVideo() {
        // True when either the hasVideo flag is set or vdUrl passes Util.checkIsHttpPath. A valid
        // vdUrl alone is enough.
        return hasVideo || isHasVideoUrl();
    }

    public boolean isHasVideoUrl() {
        return Util.checkIsHttpPath(vdUrl);
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    private boolean hasVideo;

    public String getEventStartTime() {
        return eventStartTime;
    }

    public void setEventStartTime(String eventStartTime) {
        this.eventStartTime = eventStartTime;
    }

    public String getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(String remainingTime) {
        this.remainingTime = remainingTime;
    }

    public double getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(double promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public boolean isHasEvent() {
        return hasEvent;
    }

    public void setHasEvent(boolean hasEvent) {
        this.hasEvent = hasEvent;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    private long modifyTime;

    public ArrayList<String> getPromotions() {
        return promotions;
    }

    public void setPromotions(ArrayList<String> promotions) {
        this.promotions = promotions;
    }

    private ArrayList<String> promotions;

    public String getCustomTags() {
        return customTags;
    }

    public void setCustomTags(String customTags) {
        this.customTags = customTags;
    }

    private String customTags;

    public ArrayList<SkuPrice> getTariffs() {
        // Never returns null. The empty list created here is stored, so items a caller adds to it
        // stay with this Price. isHasUseSku calls this too, so even a size check can create the
        // list.
        if (tariffs == null)
            tariffs = new ArrayList<SkuPrice>();
        return tariffs;
    }

    public void setTariffs(ArrayList<SkuPrice> tariffs) {
        this.tariffs = tariffs;
    }

    private ArrayList<SkuPrice> tariffs;

    public ArrayList<Price> getPriceList() {
        // Same lazy creation as getTariffs: the first read of a null priceList stores and returns
        // a new empty list.
        if (priceList == null)
            priceList = new ArrayList<Price>();
        return priceList;
    }

    public void setPriceList(ArrayList<Price> priceList) {
        this.priceList = priceList;
    }

    private ArrayList<Price> priceList;

    public boolean isQuick() {
        return quick;
    }

    public void setQuick(boolean quick) {
        this.quick = quick;
    }

    private boolean quick;

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    private String tags;

    public int getUseSku() {
        return useSku;
    }

    public void setUseSku(int useSku) {
        this.useSku = useSku;
    }

    /**
     * Only the value 1 enables the SKU branch in isHasUseSku, which also needs a non-empty tariffs
     * list.
     */
    private int useSku; // 0-没有规格1-有规格

    public double getSkuPrice() {
        return skuPrice;
    }

    public void setSkuPrice(double skuPrice) {
        this.skuPrice = skuPrice;
    }

    public double getSkuVipPrice() {
        return skuVipPrice;
    }

    public void setSkuVipPrice(double skuVipPrice) {
        this.skuVipPrice = skuVipPrice;
    }

    private double skuPrice;
    private double skuVipPrice;

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    private String skuName;

    public int getSelectedSkuIndex() {
        return mSelectedSkuIndex;
    }

    public void setSelectedSkuIndex(int selectedSkuIndex) {
        this.mSelectedSkuIndex = selectedSkuIndex;
    }

    /**
     * Starts at -1, below any valid list index. clonePrice does not carry it, so a copy reads -1.
     */
    private int mSelectedSkuIndex = -1;

    public String getSkuUnit() {

        // Rejects an empty value and also the literal text "null". Either one falls back to the
        // resolved price unit.
        if (!TextUtils.isEmpty(skuUnit) && !"null".equals(skuUnit)) {
            return skuUnit;
        }
        return getPriceUnit();
    }

    public void setSkuUnit(String skuUnit) {
        this.skuUnit = skuUnit;
    }

    private String skuUnit;

    public boolean isHasGroup() {
        return hasGroup;
    }

    public void setHasGroup(boolean hasGroup) {
        this.hasGroup = hasGroup;
    }

    public boolean isShowGroup() {
        return isShowGroup;
    }

    public void setShowGroup(boolean isShowGroup) {
        this.isShowGroup = isShowGroup;
    }

    private boolean hasGroup;// 是否拼团商品
    private boolean isShowGroup;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getPromoteDesc() {
        return promoteDesc;
    }

    public void setPromoteDesc(String promoteDesc) {
        this.promoteDesc = promoteDesc;
    }

    private String promoteDesc;

    public double getVipPrice() {
        return vipPrice;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    private int isVip;

    /**
     * 返回经过vip和规格判断后的价格
     * 默认取vip的展现价格
     */
    public double getVipPriceCheck() {
        // skuPrice must exceed 0.009 to count, so a value under one cent, including a double that
        // is not exactly zero, is treated as no SKU price. For example, with useSku 1, one tariff,
        // skuPrice 50 and skuVipPrice 45, a VIP view returns 45 and a non-VIP view returns 50. The
        // VIP branches do not check skuVipPrice or vipPrice for being positive (hasVipPrice makes
        // that check).
        if (isHasUseSku() && skuPrice > 0.009) {
            if (isCheckShowVip())
                return skuVipPrice;
            return skuPrice;
        } else if (isCheckShowVip()) {
            return vipPrice;
        } else {
            return price;
        }
    }

    /**
     * Works like getVipPriceCheck(), but a true active argument also selects the VIP price
     * whenever isVip is 1, whatever DaowayApplication.isDwVip() reports. A false argument gives
     * the same result as the no-argument version.
     */
    public double getVipPriceCheck(boolean active) {
        if (isHasUseSku() && skuPrice > 0.009) {
            if (isCheckShowVip() || (isVip == 1 && active))
                return skuVipPrice;
            else
                return skuPrice;

        } else if (isCheckShowVip() || (isVip == 1 && active)) {
            return vipPrice;
        } else {
            return price;
        }
    }

    /**
     * 返回经过vip和已选规格判断后的价格
     * 默认取VIP的展现价格
     */
    public double getVipPriceCheckBuyCart() {
        // Decides the SKU case by a non-empty skuName instead of isHasUseSku. A chosen SKU name
        // with skuPrice above 0.009 therefore wins even when useSku is 0 or tariffs is empty.
        if (!TextUtils.isEmpty(skuName) && skuPrice > 0.009) {
            if (isCheckShowVip())
                return skuVipPrice;
            return skuPrice;
        } else if (isCheckShowVip()) {
            return vipPrice;
        } else {
            return price;
        }
    }

    /**
     * 返回经过规格判断后的价格
     */
    public double getSkuPriceCheck() {
        // Picks between skuPrice and price by the same SKU test as getVipPriceCheck and never
        // returns a VIP price.
        if (isHasUseSku() && skuPrice > 0.009) {
            return skuPrice;
        } else {
            return price;
        }
    }

    public boolean isCheckedSkuPrice() {
        // True only when SKUs are in use and a skuName has been set. The price is not checked.
        return isHasUseSku() && !MyTextUtil.isEmptyString(skuName);
    }

    public boolean hasVipPrice() {
        // Looks at the item's own VIP data only: isVip is 1 and vipPrice exceeds 0.009. It does
        // not consult DaowayApplication.isDwVip().
        return isVip == 1 && vipPrice > 0.009;
    }

    public boolean isCheckShowVip() {
        // Combines the item flag with DaowayApplication.isDwVip(). Both must hold before the
        // price-choice methods return a VIP price.
        return isVip == 1 && DaowayApplication.isDwVip();
    }

    public boolean isCheckShowVipPrice() {
        // Adds the positive vipPrice test to isCheckShowVip, so this is true only when a VIP price
        // would be shown and that price is above 0.009.
        return isCheckShowVip() && vipPrice > 0.009;
    }

    public boolean isHasUseSku() {
        // The call to getTariffs can create and store an empty list as a side effect.
        return useSku == 1 && getTariffs().size() > 0;
    }

    public void setVipPrice(double vipPrice) {
        this.vipPrice = vipPrice;
    }

    private double vipPrice;

    public int getInstallment() {
        return installment;
    }

    public void setInstallment(int installment) {
        this.installment = installment;
    }

    private int installment;

    public int getPresale() {
        return presale;
    }

    public void setPresale(int presale) {
        this.presale = presale;
    }

    private int presale;

    public double getMyGroupTheirPrice() {
        return mGroupTheirPrice;
    }

    public void setMyGroupTheirPrice(double groupTheirPrice) {
        this.mGroupTheirPrice = groupTheirPrice;
    }

    /**
     * Starts at -1 rather than 0 and is not carried by clonePrice. mGroupTheirPriceOne below
     * follows the same rule.
     */
    private double mGroupTheirPrice = -1;

    public double getMyGroupTheirPriceOne() {
        return mGroupTheirPriceOne;
    }

    public void setMyGroupTheirPriceOne(double groupTheirPriceOne) {
        this.mGroupTheirPriceOne = groupTheirPriceOne;
    }

    private double mGroupTheirPriceOne = -1;

    public String getGiftType() {
        return giftType;
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }

    private String giftType;

    public ArrayList<Video> getPicList() {
        // Built once on the first read and then kept. Later changes to vdUrl or picUrl do not
        // rebuild it, and there is no setter. A copy from clonePrice has no vdUrl, so its list
        // always takes the picture-only branch.
        if (picList == null) {
            picList = new ArrayList<Video>();
            if (Util.checkIsHttpPath(getVdUrl())) {
                // When vdUrl passes Util.checkIsHttpPath, the single entry is a Video made from
                // vdUrl, the resolved picture URL and 1. Otherwise the entry is built from the
                // picture URL alone.
                picList.add(new Video(getVdUrl(), getPicUrl(), 1));
            } else {
                picList.add(new Video(getPicUrl()));
            }
        }
        return picList;
    }

    private ArrayList<Video> picList;

    public ArrayList<Coupon> getCouponList() {
        return couponList;
    }

    public void setCouponList(ArrayList<Coupon> couponList) {
        this.couponList = couponList;
    }

    private ArrayList<Coupon> couponList;// 优惠券列表

    public boolean isZhimaCredit() {
        return zhimaCredit;
    }

    public void setZhimaCredit(boolean zhimaCredit) {
        this.zhimaCredit = zhimaCredit;
    }

    private boolean zhimaCredit;

    public boolean isHasDstAddr() {
        // Stores the raw string and leaves its interpretation to GsonUtil.isBooleanTrue on each
        // call.
        return GsonUtil.isBooleanTrue(hasDstAddr);
    }

    public void setHasDstAddr(String hasDstAddr) {
        this.hasDstAddr = hasDstAddr;
    }

    private String hasDstAddr;

    public String getWarrantyPeriod() {
        return warrantyPeriod;
    }

    public void setWarrantyPeriod(String warrantyPeriod) {
        this.warrantyPeriod = warrantyPeriod;
    }

    public String getWarrantyExpiredTime() {
        return warrantyExpiredTime;
    }

    public void setWarrantyExpiredTime(String warrantyExpiredTime) {
        this.warrantyExpiredTime = warrantyExpiredTime;
    }

    private String warrantyPeriod;
    private String warrantyExpiredTime;


    private String commentCountView;

    public String getCommentCountView() {
        return commentCountView;
    }

    public void setCommentCountView(String commentCountView) {
        this.commentCountView = commentCountView;
    }

    /**
     * Field-by-field copy through raw fields, so the id, unit and picture fallbacks resolve the
     * same way in the copy. Only the fields set below are copied; others, such as the video
     * fields, couponList, picList and afterCouponPrice, start at their defaults. A field added to
     * this class has to be added here to survive the copy.
     */
    public Price clonePrice() {
        Price price = new Price();
        price.setId(this.id);
        price.setCartId(this.cartId);
        price.setThirdId(this.thirdId);
        price.setPriceId(this.priceId);
        price.setName(this.name);
        price.setGroupId(this.groupId);
        price.setHasGroup(this.hasGroup);
        price.setShowGroup(this.isShowGroup);
        price.setGroupName(this.groupName);
        price.setExtraNote(this.extraNote);
        price.setEventStartTime(this.eventStartTime);
        price.setRemainingTime(this.remainingTime);
        price.setExpiredTime(this.expiredTime);
        price.setPrice(this.price);
        price.setAppendPrice(this.appendPrice);
        price.setCartFirstPrice(this.cartFirstPrice);
        price.setPromotionPrice(this.promotionPrice);
        price.setOriginalPrice(this.originalPrice);
        price.setAccessionPrice(this.accessionPrice);
        price.setFixFee(this.fixFee);
        price.setUnit(this.unit);
        price.setPriceUnit(this.priceUnit);
        price.setPrice_unit(this.price_unit);
        price.setDescription(this.description);
        // Copies the raw minBuyNum text rather than getMinBuyNum(), so an unparsable value stays
        // unparsable and the copy still falls back to 1.
        price.setMinBuyNum(this.minBuyNum);
        price.setPicUrl(this.picUrl);
        price.setPic_url(this.pic_url);
        price.setPicUrlWidth(this.picUrlWidth);
        price.setPicUrlHeight(this.picUrlHeight);
        price.setChecked(this.isChecked);
        price.setQuick(this.quick);
        price.setQuantity(this.quantity);
        price.setCategoryId(this.categoryId);
        price.setCategoryName(this.categoryName);
        price.setHasEvent(this.hasEvent);
        price.setHasDiscount(this.hasDiscount);
        price.setLimitNumber(this.limitNumber);
        price.setSpec(this.spec);
        price.setStock(this.stock);
        price.setServiceId(this.serviceId);
        price.setServiceTitle(this.serviceTitle);
        price.setServiceScore(this.serviceScore);
        price.setIsMain(this.isMain);
        price.setOriginalPicUrl(this.originalPicUrl);
        price.setSeq(this.seq);
        price.setJiesuanPrice(this.jiesuanPrice);
        price.setCatId(this.catId);
        price.setCatName(this.catName);
        price.setEventId(this.eventId);
        price.setStockNum(this.stockNum);
        price.setIsDiscount(this.isDiscount);
        // Both limitNum and limit are copied, so getLimitNum and isLimit resolve the same way in
        // the copy as in the source.
        price.setLimitNum(this.limitNum);
        price.setLimit(this.limit);
        price.setLibid(this.libid);
        // Both spellings of the root category id are copied raw. A value already cached in
        // rootcategoryid by getRootcategoryid comes across as well.
        price.setRootcategoryid(this.rootcategoryid);
        price.setRootCategoryId(this.rootCategoryId);
        price.setRootcategoryname(this.rootcategoryname);
        price.setPurchasePrice(this.purchasePrice);
        // The list setters store the reference they are given. So firstPromotions,
        // totalPromotions, promotions, tagIcons, optionalNote and tariffs are shared by the source
        // and the copy, and adding to one list shows in both.
        price.setFirstPromotions(this.firstPromotions);
        price.setTotalPromotions(this.totalPromotions);
        price.setPromotions(this.promotions);
        price.setInService(this.inService);
        // subCategory and, below, promotion are passed by reference too. The copy points at the
        // same objects as the source.
        price.setSubCategory(this.subCategory);
        price.setSalesNumView(this.salesNumView);
        price.setOrderTakingRate(this.orderTakingRate);
        price.setPositiveCommentRate(this.positiveCommentRate);
        price.setTagIcons(this.tagIcons);
        price.setInDistanceScope(this.inDistanceScope);
        price.setTechConfirmType(this.techConfirmType);
        price.setFavorite(this.favorite);
        price.setPromotion(this.promotion);
        price.setAheadHours(this.aheadHours);
        price.setServiceTime(this.serviceTime);
        price.setFastestDay(this.fastestDay);
        price.setNotice(this.notice);
        price.setIsCanChooseTechnician(this.isCanChooseTechnician);
        price.setIsPopu(this.isPopu);
        price.setRecommend(this.recommend);
        price.setSupportAppointment(this.supportAppointment);
        price.setAppointmentMinBill(this.appointmentMinBill);
        price.setPromotionMsg(this.promotionMsg);
        price.setPromotionLinkTitle(this.promotionLinkTitle);
        price.setPromotionLinkUrl(this.promotionLinkUrl);
        price.setPriceType(this.priceType);
        price.setPriceTypeView(this.priceTypeView);
        price.setCustomTags(this.customTags);
        // A null tariffs stays null in the copy. The copy's getTariffs then creates a separate
        // empty list instead of sharing one.
        price.setTariffs(this.tariffs);
        price.setUseSku(this.useSku);
        price.setSkuPrice(this.skuPrice);
        price.setSkuVipPrice(this.skuVipPrice);
        price.setSkuName(this.skuName);
        price.setSkuUnit(this.skuUnit);
        price.setVipPrice(this.vipPrice);
        price.setIsVip(this.isVip);
        price.setPromoteDesc(this.promoteDesc);
        price.setTags(this.tags);
        price.setOptionalNote(this.optionalNote);
        price.setInstallment(this.installment);
        price.setZhimaCredit(this.zhimaCredit);
        // Fields not set above keep their defaults in the copy. For example, mSelectedSkuIndex and
        // the two group prices read -1, hasDstAddr is null, isMarket is false, and priceList and
        // modifyTime start empty and 0.
        return price;
    }
}
