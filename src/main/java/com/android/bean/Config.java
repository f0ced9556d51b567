/*
 * Holds one snapshot of app-wide settings as a plain serializable bean: feature switches, share
 * texts and links, reason lists for rejections and refunds, upgrade details, contact numbers, VIP
 * prices and assorted lookup maps. Every accessor only reads or writes its field, with no
 * validation, defaulting or copying, so unset objects stay null, booleans false and numbers zero.
 * Three nested types hold structured parts (VIP prices, colored flags, share texts) and are
 * written along with the config when it is Java-serialized. Getters hand out the stored list and
 * map references, so a caller that edits a returned collection also changes this config.
 */
package com.android.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Default serialization writes every field, including the lists and maps, and fails with
 * NotSerializableException if any assigned collection or any element inside it is not
 * serializable.
 */
public class Config implements Serializable {
    /**
     * Fixed so that a serialized Config stays readable after compatible changes such as added
     * fields; changing this number makes earlier serialized instances fail to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 7912118758322384941L;

    /**
     * Kept as an int rather than a boolean; the class stores and returns the raw number and gives
     * no meaning to particular values.
     */
    private int check_proxy;//检测代理服务

    /**
     * Stored only as text; this class neither parses nor checks the key.
     */
    private String service_public_key;//服务接口的公钥

    private boolean open_comment; // 判断是否开启内部小区服务评论功能
    /**
     * shareUrl, shareTitle, shareContent and shareIcon are independent strings; nothing here
     * checks that the URL is well formed or that all four are set together.
     */
    private String shareUrl;
    private String shareTitle;
    private String shareContent;
    private String shareIcon;
    private boolean showBubble; // 拨打聊天图标显示气泡
    private List<String> msg_model;
    /**
     * Separate switch from shareOrder2; each has its own accessor pair and neither implies the
     * other.
     */
    private boolean shareOrder;
    private boolean shareOrder2;
    /**
     * Has a getter but no setter, so a Config built in code keeps this null; it gets a value only
     * by field-level means such as deserialization.
     */
    private SharedOrder2DataEntity sharedOrder2Data;
    private List<String> price_units;
    /**
     * Backing field for getBanners and setBanners despite the suffix; it is separate from the
     * show_banner2 switch, which those accessors never touch.
     */
    private List<Banner> banners2;
    private List<String> searchKeyWords;
    /**
     * Elements are instances of the inner FlagsEntity class, each tied to an enclosing Config.
     */
    private List<FlagsEntity> flags;
    private boolean show_kaidian_tip;
    private boolean register_needs_phone;
    private boolean show_new_order_phone;
    private boolean show_banner2;
    private List<String> reject_reasons;
    private List<String> reject_serv_reasons; // 订单完成后客户评价拒绝理由
    private List<String> refund_apply_reasons; // 发起退款填写退款理由
    private List<String> refund_reject_reasons; // 发起退款被拒后再次发起的退款理由
    private List<String> refund_apply_reasons_v2; // 退款新理由版本

    /**
     * Independent of getRefund_apply_reasons; neither list falls back to the other when null.
     */
    public List<String> getRefund_apply_reasons_v2() {
        return refund_apply_reasons_v2;
    }

    public void setRefund_apply_reasons_v2(List<String> refund_apply_reasons_v2) {
        this.refund_apply_reasons_v2 = refund_apply_reasons_v2;
    }

    private boolean show_start_screen;

    public void setOpen_comment(boolean open_comment) {
        this.open_comment = open_comment;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    public void setShareOrder(boolean shareOrder) {
        this.shareOrder = shareOrder;
    }

    public void setPrice_units(List<String> price_units) {
        this.price_units = price_units;
    }

    public void setFlags(List<FlagsEntity> flags) {
        this.flags = flags;
    }

    public void setRegister_needs_phone(boolean register_needs_phone) {
        this.register_needs_phone = register_needs_phone;
    }

    public void setReject_serv_reasons(List<String> reject_serv_reasons) {
        this.reject_serv_reasons = reject_serv_reasons;
    }

    public void setRefund_apply_reasons(List<String> refund_apply_reasons) {
        this.refund_apply_reasons = refund_apply_reasons;
    }

    public void setRefund_reject_reasons(List<String> refund_reject_reasons) {
        this.refund_reject_reasons = refund_reject_reasons;
    }

    public void setReject_reasons(List<String> reject_reasons) {
        this.reject_reasons = reject_reasons;
    }

    /**
     * Stores the given reference in banners2; getBanners later returns that same list, not a copy.
     */
    public void setBanners(List<Banner> banners2) {
        this.banners2 = banners2;
    }

    public void setShow_start_screen(boolean show_start_screen) {
        this.show_start_screen = show_start_screen;
    }

    public void setShow_banner2(boolean show_banner2) {
        this.show_banner2 = show_banner2;
    }

    public void setShow_kaidian_tip(boolean show_kaidian_tip) {
        this.show_kaidian_tip = show_kaidian_tip;
    }

    public void setShow_new_order_phone(boolean show_new_order_phone) {
        this.show_new_order_phone = show_new_order_phone;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }

    public void setMsg_model(List<String> msg_model) {
        this.msg_model = msg_model;
    }

    public void setShowBubble(boolean showBubble) {
        this.showBubble = showBubble;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShareOrder2(boolean shareOrder2) {
        this.shareOrder2 = shareOrder2;
    }

    public boolean isOpen_comment() {
        return open_comment;
    }

    public String getSystemId() {
        return systemId;
    }

    public boolean isShareOrder() {
        return shareOrder;
    }

    public List<String> getPrice_units() {
        return price_units;
    }

    public List<FlagsEntity> getFlags() {
        return flags;
    }

    public boolean isRegister_needs_phone() {
        return register_needs_phone;
    }

    public List<String> getReject_serv_reasons() {
        return reject_serv_reasons;
    }

    public List<String> getRefund_reject_reasons() {
        return refund_reject_reasons;
    }

    public List<String> getRefund_apply_reasons() {
        return refund_apply_reasons;
    }

    public List<String> getReject_reasons() {
        return reject_reasons;
    }

    public List<Banner> getBanners() {
        return banners2;
    }

    public boolean isShow_start_screen() {
        return show_start_screen;
    }

    public boolean isShow_banner2() {
        return show_banner2;
    }

    public boolean isShow_kaidian_tip() {
        return show_kaidian_tip;
    }

    public boolean isShow_new_order_phone() {
        return show_new_order_phone;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareIcon() {
        return shareIcon;
    }

    public List<String> getMsg_model() {
        return msg_model;
    }

    public boolean isShowBubble() {
        return showBubble;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public boolean isShareOrder2() {
        return shareOrder2;
    }

    /**
     * Share texts of the order-finished red packet; null when the config has none.
     */
    public SharedOrder2DataEntity getSharedOrder2Data() {
        return sharedOrder2Data;
    }

    private boolean popup_coupon;
    private boolean useLocalMap;
    /**
     * Boolean counterpart to the latestVersion string below; the two are set independently and
     * nothing here derives one from the other.
     */
    private boolean isLatestVersion;
    private String latestVersion;
    private String upgradeContent;
    private boolean forceUpgrade;
    /**
     * The explicit false matches the Java default, so a fresh Config reports false either way.
     */
    private boolean personal_recommend = false;
    private boolean phone_quick_login; // 快速登录功能
    private String direct_booking;//直接预约功能
    /**
     * Stored as a number, not a flag; as with check_proxy, the class gives no meaning to its
     * values.
     */
    private int show_im_read;
    /**
     * Null until set, so getVip_price returns null on a freshly built Config.
     */
    private VipPriceBean vip_price; // vip价格
    private boolean useUnionPay;
    /**
     * The serviceUpgradeTip text is stored apart from this switch; setting one leaves the other
     * unchanged.
     */
    private boolean serviceUpgrade;
    private String serviceUpgradeTip;
    private String systemId;
    /**
     * Values are Integer objects, so looking up a missing key returns null, and unboxing that null
     * to an int throws NullPointerException.
     */
    private Map<String, Integer> map_icon ;
    private Map<String, String> fixFeeName;

    /**
     * Kept as plain strings, so the format and validity of the numbers are left to the caller.
     */
    private String businessPhone; //投诉电话
    private String kefuPhone; //客服电话
    private String indexTopBack; //自定义图片
    private String shareWechatMiniprogramId;
    private String anmoKeyword;

    /**
     * These three links are stored as given; nothing here checks or builds them.
     */
    private String share_tech_h5_url; // 技师分享地址
    private String share_service_h5_url; // 小区分享地址
    private String share_price_h5_url; // 等级说明分享地址
    private boolean person_img_type; // 个人头像上传类型


    public boolean isUseLocalMap() {
        return useLocalMap;
    }

    public void setUseLocalMap(boolean useLocalMap) {
        this.useLocalMap = useLocalMap;
    }

    public boolean isLatestVersion() {
        return isLatestVersion;
    }

    /**
     * Overloads setLatestVersion(String) by parameter type: setLatestVersion(true) sets the flag,
     * setLatestVersion("x") sets the version text, and setLatestVersion(null) resolves to the
     * String overload because null cannot convert to boolean.
     */
    public void setLatestVersion(boolean isLatestVersion) {
        this.isLatestVersion = isLatestVersion;
    }

    /**
     * Returns the version text, while isLatestVersion returns the flag; the shared name covers two
     * different fields.
     */
    public String getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public String getUpgradeContent() {
        return upgradeContent;
    }

    public void setUpgradeContent(String upgradeContent) {
        this.upgradeContent = upgradeContent;
    }

    public boolean isForceUpgrade() {
        return forceUpgrade;
    }

    public void setForceUpgrade(boolean forceUpgrade) {
        this.forceUpgrade = forceUpgrade;
    }

    public boolean isPersonal_recommend() {
        return personal_recommend;
    }

    public void setPersonal_recommend(boolean personal_recommend) {
        this.personal_recommend = personal_recommend;
    }

    public String getDirect_booking() {
        return direct_booking;
    }

    public void setDirect_booking(String direct_booking) {
        this.direct_booking = direct_booking;
    }


    public boolean isPhone_quick_login() {
        return phone_quick_login;
    }

    public void setPhone_quick_login(boolean phone_quick_login) {
        this.phone_quick_login = phone_quick_login;
    }

    public List<String> getSearchKeyWords() {
        return searchKeyWords;
    }

    public void setSearchKeyWords(List<String> searchKeyWords) {
        this.searchKeyWords = searchKeyWords;
    }

    public Map<String, Integer> getMap_icon() {
        return map_icon;
    }

    public void setMap_icon(Map<String, Integer> map_icon) {
        this.map_icon = map_icon;
    }

    public Map<String, String> getFixFeeName() {
        return fixFeeName;
    }

    public void setFixFeeName(Map<String, String> fixFeeName) {
        this.fixFeeName = fixFeeName;
    }

    /**
     * Four independent VIP prices held as doubles, each 0.0 until set. It declares no
     * serialVersionUID, so its stream identifier is computed from the class structure, and editing
     * its members changes that value and stops older streams from loading.
     */
    public static class VipPriceBean implements Serializable {
        private double VIP1;
        private double CITY_VIP;
        private double COUNTY_VIP;
        private double COMMUNITY_VIP;

        public double getVIP1() {
            return VIP1;
        }

        public void setVIP1(double VIP1) {
            this.VIP1 = VIP1;
        }

        public double getCITY_VIP() {
            return CITY_VIP;
        }

        public void setCITY_VIP(double CITY_VIP) {
            this.CITY_VIP = CITY_VIP;
        }

        public double getCOUNTY_VIP() {
            return COUNTY_VIP;
        }

        public void setCOUNTY_VIP(double COUNTY_VIP) {
            this.COUNTY_VIP = COUNTY_VIP;
        }

        public double getCOMMUNITY_VIP() {
            return COMMUNITY_VIP;
        }

        public void setCOMMUNITY_VIP(double COMMUNITY_VIP) {
            this.COMMUNITY_VIP = COMMUNITY_VIP;
        }
    }

    public VipPriceBean getVip_price() {
        return vip_price;
    }

    public void setVip_price(VipPriceBean vip_price) {
        this.vip_price = vip_price;
    }

    public boolean isUseUnionPay() {
        return useUnionPay;
    }

    public void setUseUnionPay(boolean useUnionPay) {
        this.useUnionPay = useUnionPay;
    }

    public boolean isServiceUpgrade() {
        return serviceUpgrade;
    }

    public void setServiceUpgrade(boolean serviceUpgrade) {
        this.serviceUpgrade = serviceUpgrade;
    }

    public String getServiceUpgradeTip() {
        return serviceUpgradeTip;
    }

    public void setServiceUpgradeTip(String serviceUpgradeTip) {
        this.serviceUpgradeTip = serviceUpgradeTip;
    }

    public String getBusinessPhone() {
        return businessPhone;
    }

    public void setBusinessPhone(String businessPhone) {
        this.businessPhone = businessPhone;
    }

    public String getKefuPhone() {
        return kefuPhone;
    }

    public void setKefuPhone(String kefuPhone) {
        this.kefuPhone = kefuPhone;
    }

    public String getIndexTopBack() {
        return indexTopBack;
    }

    public void setIndexTopBack(String indexTopBack) {
        this.indexTopBack = indexTopBack;
    }

    public String getAnmoKeyword() {
        return anmoKeyword;
    }

    public void setAnmoKeyword(String anmoKeyword) {
        this.anmoKeyword = anmoKeyword;
    }

    public String getShareWechatMiniprogramId() {
        return shareWechatMiniprogramId;
    }

    public void setShareWechatMiniprogramId(String shareWechatMiniprogramId) {
        this.shareWechatMiniprogramId = shareWechatMiniprogramId;
    }

    /**
     * Both accessors use the concrete HashMap type, unlike the Map-typed map_icon and fixFeeName,
     * so callers must pass a HashMap or one of its subclasses.
     */
    public HashMap<String, String> getFilter_top_img() {
        return filter_top_img;
    }

    public void setFilter_top_img(HashMap<String, String> filter_top_img) {
        this.filter_top_img = filter_top_img;
    }

    private HashMap<String, String> filter_top_img;

    /**
     * Defaults to 0.0 when never set; the class compares it with nothing.
     */
    private double aliPayNoPasswdMinBill;

    public double getAliPayNoPasswdMinBill() {
        return aliPayNoPasswdMinBill;
    }

    public void setAliPayNoPasswdMinBill(double aliPayNoPasswdMinBill) {
        this.aliPayNoPasswdMinBill = aliPayNoPasswdMinBill;
    }

    public boolean isPerson_img_type() {
        return person_img_type;
    }

    public void setPerson_img_type(boolean person_img_type) {
        this.person_img_type = person_img_type;
    }

    public String getShare_tech_h5_url() {
        return share_tech_h5_url;
    }

    public void setShare_tech_h5_url(String share_tech_h5_url) {
        this.share_tech_h5_url = share_tech_h5_url;
    }

    public String getShare_service_h5_url() {
        return share_service_h5_url;
    }

    public void setShare_service_h5_url(String share_service_h5_url) {
        this.share_service_h5_url = share_service_h5_url;
    }

    public String getShare_price_h5_url() {
        return share_price_h5_url;
    }

    public void setShare_price_h5_url(String share_price_h5_url) {
        this.share_price_h5_url = share_price_h5_url;
    }

    public int getCheck_proxy() {
        return check_proxy;
    }

    public void setCheck_proxy(int check_proxy) {
        this.check_proxy = check_proxy;
    }

    public String getService_public_key() {
        return service_public_key;
    }

    public void setService_public_key(String service_public_key) {
        this.service_public_key = service_public_key;
    }

    /**
     * Pairs a flag text with a color string. It is declared non-static, so each instance carries a
     * hidden reference to the Config that created it: outside code must write config.new
     * FlagsEntity(), and serializing a FlagsEntity also writes that whole Config.
     */
    public class FlagsEntity implements Serializable {
        private String flag;
        private String color;

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getFlag() {
            return flag;
        }

        public String getColor() {
            return color;
        }
    }

    public int getShow_im_read() {
        return show_im_read;
    }

    public void setShow_im_read(int show_im_read) {
        this.show_im_read = show_im_read;
    }

    public boolean isPopup_coupon() {
        return popup_coupon;
    }

    public void setPopup_coupon(boolean popup_coupon) {
        this.popup_coupon = popup_coupon;
    }

    /**
     * Mirrors the four top-level share fields in a separate object. It has only getters and no
     * constructor arguments, so a directly constructed instance returns nulls, and values arrive
     * only by field-level means such as deserialization. Being static, it holds no link to an
     * enclosing Config, unlike FlagsEntity.
     */
    public static class SharedOrder2DataEntity implements Serializable {
        private String shareTitle;
        private String shareContent;
        private String shareIcon;
        private String shareUrl;

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareContent() {
            return shareContent;
        }

        public String getShareIcon() {
            return shareIcon;
        }

        public String getShareUrl() {
            return shareUrl;
        }
    }

}
