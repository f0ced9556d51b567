/*
 * Holds one set of technician-list filter choices and converts them between a URL-style query
 * string, a comma-joined summary for display, and values saved through DB. parserFilterParams
 * fills a filter from a query string, reading one of two key sets chosen by its boolean flag.
 * getTechFilterRequestString builds the query from getTechFilterRequestCommonString plus
 * type-specific pairs. When its bySystem flag is true, it also saves the string through DB, where
 * the create methods read it back on the next visit. getTechFilterTextString and the two
 * selected-name getters look up labels in JSON lists stored through DB.
 */
package com.android.bean;

import android.text.TextUtils;

import com.android.application.DaowayApplication;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.data.DB;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 技师列表筛选项
 */
public class TechListFilter implements Serializable {
    private String categoryId; // 选择的是项目ID
    private String tag;
    /**
     * Only the value 1 has an effect: it adds ignoreDistance=1 to non-select requests and forces
     * the distance label into the summary text.
     */
    private int ignoreDistance;
    private int sex = -1;//-1不传  0 女  1男

    /**
     * Holds the raw codes sent as genderPrefer; the summary text checks it for the characters 0, 1
     * and 2.
     */
    private String genderPrefer;

    /**
     * Star level; anything at or below 3 counts as no filter, because every output path checks
     * getTechnique() > 3.
     */
    private float technique;
    /**
     * isNewTech, isAirborne, hasCoupon, firstYierba and suiyuantehui act as flags: only 1 is sent
     * or shown.
     */
    private int isNewTech;
    private int isAirborne;
    private int hasCoupon;
    private int repurchaseUserCount;

    private int firstYierba;
    private int suiyuantehui;

    /**
     * Age, height and weight bounds are kept as text and turned into ints only on output; an empty
     * or unparseable bound counts as unset.
     */
    private String ageMin;
    private String ageMax;
    private String heightMin;
    private String heightMax;
    private String weightMin;
    private String weightMax;
    private String nativePlace;

    private String serviceTitle; // 搜索服务名称使用

    private String serviceIds; // 选择的服务、项目
    private String serviceNames;

    private String priceIds;

    /**
     * Only 1 is sent, and only for the ZHIYUE and NEARBY request types.
     */
    private int isPricesTechnique;

    private String techName;
    private String techTime; // 可上钟时间

    /**
     * Only reset and copy touch this field; no request or text output reads it.
     */
    private int minDistance;
    /**
     * The default 30 is never sent, so a filter left at 30 produces no distance pair.
     */
    private int maxDistance = DEF_MAX_DISTANCE;
    public static final int DEF_MAX_DISTANCE = 30; // 默认的最大距离

    /**
     * Both scores are used only in the summary text, and only when neither is DEF_SCORE_NONE.
     */
    private int minScore = DEF_SCORE_NONE;
    private int maxScore = DEF_SCORE_NONE;
    public static final int DEF_MIN_SCORE = 70;
    public static final int DEF_MAX_SCORE = 100;
    public static final int DEF_SCORE_NONE = -1; // 未设置

    public static final int DEF_IGNORE_DISTANCE_NONE = 0; // 不传这个参数

    public static final int FILTER_TYPE_ZHIYUE = 1; // 指约筛选
    public static final int FILTER_TYPE_NEARBY = 2; // 附近筛选
    public static final int FILTER_TYPE_SELECT = 3; // 指定筛选

    /**
     * A new instance has technique 0, which getTechnique reads as 3, maxDistance 30, sex -1 and
     * both scores unset.
     */
    public TechListFilter() {
    }

    /**
     * Returns every field to its no-filter value. technique is set to 3 here rather than 0, but
     * both read back as 3.
     */
    public void resetTechListFilter() {
        this.categoryId = null;
        this.tag = null;
        this.sex = -1;
        this.genderPrefer = null;
        this.technique = 3;

        this.ignoreDistance = DEF_IGNORE_DISTANCE_NONE;
        this.isNewTech = 0;
        this.hasCoupon = 0;
        this.isAirborne = 0;
        this.repurchaseUserCount = 0;

        this.firstYierba = 0;
        this.suiyuantehui = 0;
        this.ageMin = null;
        this.ageMax = null;
        this.heightMin = null;
        this.heightMax = null;
        this.weightMin = null;
        this.weightMax = null;

        this.nativePlace = null;
        this.serviceTitle = null;
        this.serviceIds = null;
        this.serviceNames = null;
        this.priceIds = null;
        this.isPricesTechnique = 0;
        this.techName = null;
        this.techTime = null;

        this.minDistance = 0;
        this.maxDistance = DEF_MAX_DISTANCE;

        this.minScore = DEF_SCORE_NONE;
        this.maxScore = DEF_SCORE_NONE;
    }

    /**
     * A null source resets this filter instead. Values are read through the getters, so the
     * source's technique is first raised to at least 3 in the source itself.
     */
    public void copyTechListFilter(TechListFilter filter) {
        if (filter == null) {
            resetTechListFilter();
        } else {
            this.categoryId = filter.getCategoryId();
            this.tag = filter.getTag();
            this.sex = filter.getSex();
            this.genderPrefer = filter.getGenderPrefer();
            this.ignoreDistance = filter.getIgnoreDistance();

            this.isNewTech = filter.getIsNewTech();
            this.hasCoupon = filter.getHasCoupon();
            this.isAirborne = filter.getIsAirborne();
            this.repurchaseUserCount = filter.getRepurchaseUserCount();
            this.technique = filter.getTechnique();

            this.firstYierba = filter.getFirstYierba();
            this.suiyuantehui = filter.getSuiyuantehui();
            this.ageMin = filter.getAgeMin();
            this.ageMax = filter.getAgeMax();
            this.heightMin = filter.getHeightMin();
            this.heightMax = filter.getHeightMax();
            this.weightMin = filter.getWeightMin();
            this.weightMax = filter.getWeightMax();

            this.nativePlace = filter.getNativePlace();
            this.serviceTitle = filter.getServiceTitle();
            this.serviceIds = filter.getServiceIds();
            this.serviceNames = filter.getServiceNames();
            this.priceIds = filter.getPriceIds();
            this.isPricesTechnique = filter.getIsPricesTechnique();
            this.techName = filter.getTechName();
            this.techTime = filter.getTechTime();

            this.minDistance = filter.getMinDistance();
            this.maxDistance = filter.getMaxDistance();

            this.minScore = filter.getMinScore();
            this.maxScore = filter.getMaxScore();
        }
    }

    /**
     * Restores the filter saved by the ZHIYUE path. It is parsed with the main/category key set
     * because that path writes maxDistance, sex and ageMin style keys. An empty or missing saved
     * string gives a default filter.
     */
    public static TechListFilter createTechListFilterMain() {
        String filterString = DB.getTechFilterMain(DaowayApplication.getContext());
        if (!MyTextUtil.isEmptyString(filterString)) {
            return parserFilterParams(null, filterString, true);
        }

        return new TechListFilter();
    }

    /**
     * Same as createTechListFilterMain, but reads the string saved by the NEARBY path.
     */
    public static TechListFilter createTechListFilterCategory() {
        String filterString = DB.getTechFilterCategory(DaowayApplication.getContext());
        if (!MyTextUtil.isEmptyString(filterString)) {
            return parserFilterParams(null, filterString, true);
        }

        return new TechListFilter();
    }

    /**
     * Uses the select key set (eDistance, techGender, sAge, eAge), which matches what
     * FILTER_TYPE_SELECT requests produce.
     */
    public static TechListFilter parserFilterParams(TechListFilter filter, String params) {
        return parserFilterParams(filter, params, false);
    }

    /**
     * Updates the given filter in place, or a new one when it is null, and returns it. Keys absent
     * from params fall back to defaults, so a field is overwritten even when the string does not
     * mention it. Empty params leave the filter untouched.
     */
    public static TechListFilter parserFilterParams(TechListFilter filter, String params, boolean mainOrCategory) {
        if (filter == null) {
            filter = new TechListFilter();
        }

        if (!MyTextUtil.isEmptyString(params)) {
            try {
                // The whole string is URL-decoded before it is split into a key/value map. Values
                // that were encoded individually on output, such as serviceIds or sex, are
                // therefore already plain text here.
                HashMap<String, String> paramMaps = Util.parserUrlParams(Util.getStringByURLDecode(params));
                String sex;
                // Reads the key names written for the ZHIYUE and NEARBY types. These include
                // serviceIds, serviceNames, priceIds and categoryId, which the select branch
                // leaves as they were.
                if (mainOrCategory) { // 指定服务、项目筛选
                    filter.setMaxDistance(Integer.parseInt(MyTextUtil.getStringDefaultEmpty(paramMaps.get("maxDistance"), String.valueOf(DEF_MAX_DISTANCE))));
                    sex = paramMaps.get("sex");
                    filter.setAgeMin(MyTextUtil.getStringDefaultEmpty(paramMaps.get("ageMin")));
                    filter.setAgeMax(MyTextUtil.getStringDefaultEmpty(paramMaps.get("ageMax")));
                    filter.setServiceIds(MyTextUtil.getStringDefaultEmpty(paramMaps.get("serviceIds")));
                    filter.setServiceNames(MyTextUtil.getStringDefaultEmpty(paramMaps.get("serviceNames")));
                    filter.setPriceIds(MyTextUtil.getStringDefaultEmpty(paramMaps.get("priceIds")));
                    filter.setIsPricesTechnique(Integer.parseInt(MyTextUtil.getStringDefaultEmpty(paramMaps.get("isPricesTechnique"), "0")));
                    filter.setCategoryId(MyTextUtil.getStringDefaultEmpty(paramMaps.get("categoryId")));
                } else {
                    // Reads the key names written for the select type, plus serviceTitle and
                    // techName, which the other branch does not read.
                    filter.setMaxDistance(Integer.parseInt(MyTextUtil.getStringDefaultEmpty(paramMaps.get("eDistance"), String.valueOf(DEF_MAX_DISTANCE))));
                    sex = paramMaps.get("techGender");
                    filter.setAgeMin(MyTextUtil.getStringDefaultEmpty(paramMaps.get("sAge")));
                    filter.setAgeMax(MyTextUtil.getStringDefaultEmpty(paramMaps.get("eAge")));
                    filter.setServiceTitle(MyTextUtil.getStringDefaultEmpty(paramMaps.get("serviceTitle")));
                    filter.setTechName(MyTextUtil.getStringDefaultEmpty(paramMaps.get("techName")));
                }

                // From here on, the keys are shared by both branches. Any parse failure jumps to
                // the catch, so the setters after the failing one keep their earlier values. For
                // example, isNewTech=x stops before isAirborne is set.
                filter.setIgnoreDistance(Integer.parseInt(MyTextUtil.getStringDefaultEmpty(paramMaps.get("ignoreDistance"), String.valueOf(DEF_IGNORE_DISTANCE_NONE))));
                // Maps the text back to the sex codes: "男" gives 1, "女" gives 0, and anything
                // else, including an absent key, gives -1.
                if (TextUtils.equals(sex, "男")) {
                    filter.setSex(1);
                } else if (TextUtils.equals(sex, "女")) {
                    filter.setSex(0);
                } else {
                    filter.setSex(-1);
                }
                filter.setGenderPrefer(MyTextUtil.getStringDefaultEmpty(paramMaps.get("genderPrefer"), ""));
                // A missing techniqueScore falls back to 3, the no-filter star level.
                filter.setTechnique(Float.parseFloat(MyTextUtil.getStringDefaultEmpty(paramMaps.get("techniqueScore"), "3")));
                filter.setHeightMin(MyTextUtil.getStringDefaultEmpty(paramMaps.get("heightMin")));
                filter.setHeightMax(MyTextUtil.getStringDefaultEmpty(paramMaps.get("heightMax")));
                filter.setWeightMin(MyTextUtil.getStringDefaultEmpty(paramMaps.get("weightMin")));
                filter.setWeightMax(MyTextUtil.getStringDefaultEmpty(paramMaps.get("weightMax")));
                filter.setIsNewTech(Integer.parseInt(MyTextUtil.getStringDefaultEmpty(paramMaps.get("isNewTech"), "0")));
                filter.setIsAirborne(Integer.parseInt(MyTextUtil.getStringDefaultEmpty(paramMaps.get("isAirborne"), "0")));
                filter.setHasCoupon(Integer.parseInt(MyTextUtil.getStringDefaultEmpty(paramMaps.get("hasCoupon"), "0")));

                filter.setFirstYierba(Integer.parseInt(MyTextUtil.getStringDefaultEmpty(paramMaps.get("firstYierba"), "0")));
                filter.setSuiyuantehui(Integer.parseInt(MyTextUtil.getStringDefaultEmpty(paramMaps.get("suiyuantehui"), "0")));
                filter.setRepurchaseUserCount(Integer.parseInt(MyTextUtil.getStringDefaultEmpty(paramMaps.get("repurchaseUserCount"), "0")));
                // The key is read as nativePlaces, the same plural name the common string writes.
                filter.setNativePlace(MyTextUtil.getStringDefaultEmpty(paramMaps.get("nativePlaces"), ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return filter;
    }

    /**
     * Defaults bySystem to true, so calling this overload may also write a saved filter through DB
     * for the ZHIYUE and NEARBY types.
     */
    public static String getTechFilterRequestString(TechListFilter filter, int type) {
        return getTechFilterRequestString(filter, type, true);
    }

    // 根据筛选条件生成url参数
    public static String getTechFilterRequestString(TechListFilter filter, int type, boolean bySystem) {
        // Every pair is appended as "&key=value", so a non-empty result always begins with "&".
        // For example, a female-only ZHIYUE filter gives "&sex=" followed by the encoded "女".
        if (filter != null) {
            StringBuilder builder = new StringBuilder();

            // 这些属性对是公共的
            String commonParams = getTechFilterRequestCommonString(filter, type);
            // Distance, sex and age are written first, and their key names depend on the type.
            builder.append(commonParams);
            if (type == FILTER_TYPE_ZHIYUE) { // 指约
                String tag = filter.getTag();
                if (MyTextUtil.isEmptyString(tag) || TextUtils.equals("保健理疗师", tag)) { // 无标签或保健理疗师时才有星级、钟数筛选
                    // For example, technique 4.5 appends techniqueScore formatted by Util's
                    // decimal format, while 3 appends nothing.
                    if (filter.getTechnique() > 3) { // 技师星级
                        builder.append("&techniqueScore=");
                        builder.append(Util.getDecimalFormat().format(filter.getTechnique()));
                    }

                    String priceIds = filter.getPriceIds();
                    if (!MyTextUtil.isEmptyString(priceIds)) { // 钟数 id的集合，多个id以英文逗号分割
                        builder.append("&priceIds=");
                        builder.append(Util.getStringByURLEncode(priceIds));
                    }

                    if (filter.getIsPricesTechnique() == 1) { // 是否有钟
                        builder.append("&isPricesTechnique=1");
                    }
                    // The saved string is taken before tags, techName and serviceTitle are
                    // appended, so those are never restored on the next visit.
                    if (bySystem) {
                        if (MyTextUtil.isEmptyString(filter.getCategoryId())) { // 没有项目筛选
                            // 将这次筛选的项目筛选过滤保存下来，下次进入默认展示
                            String mainString = builder.toString();
                            // The serviceIds and serviceNames come from the string saved by the
                            // NEARBY path, not from this filter. This lets a restored main filter
                            // carry the last chosen services.
                            String categoryString = DB.getTechFilterCategory(DaowayApplication.getContext());
                            String categoryServiceIds = null;
                            String categoryServiceNames = null;
                            // A non-null but empty saved string still parses, and leaves both
                            // service values as they were in the new filter.
                            if (categoryString != null) {
                                TechListFilter categoryFilter = parserFilterParams(null, categoryString, true);
                               categoryServiceIds = categoryFilter.getServiceIds();
                               categoryServiceNames = categoryFilter.getServiceNames();
                            }
                            if (!MyTextUtil.isEmptyString(categoryServiceIds)) {
                                mainString = mainString + "&serviceIds=" + Util.getStringByURLEncode(categoryServiceIds);
                            }
                            if (!MyTextUtil.isEmptyString(categoryServiceNames)) {
                                mainString = mainString + "&serviceNames=" + Util.getStringByURLEncode(categoryServiceNames);
                            }

                            // The saved value is this request's string plus the services, and it
                            // is read back later by createTechListFilterMain.
                            DB.saveTechFilterMain(DaowayApplication.getContext(), mainString);
                        }
                    }
                }

                // The tag is appended whether or not the star and price block above ran.
                if (!MyTextUtil.isEmptyString(tag)) { // 技师类别
                    builder.append("&tags=");
                    builder.append(Util.getStringByURLEncode(tag));
                }
            } else if (type == FILTER_TYPE_NEARBY) { // 附近
                if (filter.getTechnique() > 3) { // 技师星级
                    builder.append("&techniqueScore=");
                    builder.append(Util.getDecimalFormat().format(filter.getTechnique()));
                }

                String priceIds = filter.getPriceIds();
                if (!MyTextUtil.isEmptyString(priceIds)) { // 钟数 id的集合，多个id以英文逗号分割
                    builder.append("&priceIds=");
                    builder.append(Util.getStringByURLEncode(priceIds));
                }
                if (filter.getIsPricesTechnique() == 1) { // 是否有钟
                    builder.append("&isPricesTechnique=1");
                }
                // serviceIds is sent only for NEARBY; the ZHIYUE type does not send it even when
                // it is set.
                String serviceIds = filter.getServiceIds();
                if (!MyTextUtil.isEmptyString(serviceIds)) {
                    builder.append("&serviceIds=");
                    builder.append(Util.getStringByURLEncode(serviceIds));
                }
                // serviceNames is added only to the saved copy, never to the request, so the
                // summary can name the services after they are restored.
                if (bySystem) {
                    // 将这次筛选的项目筛选过滤保存下来，下次进入默认展示
                    String categoryString = builder.toString();
                    String categoryServiceNames = filter.getServiceNames();
                    if (!MyTextUtil.isEmptyString(categoryServiceNames)) {
                        categoryString = categoryString + "&serviceNames=" + Util.getStringByURLEncode(categoryServiceNames);
                    }
                    // Saved before techName is appended, so the name search is not restored by
                    // createTechListFilterCategory.
                    DB.saveTechFilterCategory(DaowayApplication.getContext(), categoryString);
                }
            } else {
                // FILTER_TYPE_SELECT, and any unknown type value, sends only the star level beyond
                // the common pairs.
                if (filter.getTechnique() > 3) { // 技师星级
                    builder.append("&techniqueScore=");
                    builder.append(Util.getDecimalFormat().format(filter.getTechnique()));
                }
            }

            // 这些属性对是公共的
            String techName = filter.getTechName();
            // techName is sent for every type.
            if (!MyTextUtil.isEmptyString(techName)) { // 查询技师姓名
                builder.append("&techName=");
                builder.append(Util.getStringByURLEncode(techName));
            }

            // NEARBY requests never carry serviceTitle.
            if (type != FILTER_TYPE_NEARBY) {
                String serviceTitle = filter.getServiceTitle();
                if (!MyTextUtil.isEmptyString(serviceTitle)) { // 查询服务的名称
                    builder.append("&serviceTitle=");
                    builder.append(Util.getStringByURLEncode(serviceTitle));
                }
            }

            return builder.toString();
        }

        // With no filter, non-select types fall back to the string saved by the NEARBY path, which
        // may be null. Select gets null.
        return type != FILTER_TYPE_SELECT ? DB.getTechFilterCategory(DaowayApplication.getContext()) : null;
    }

    /**
     * 公共的过滤参数
     */
    private static String getTechFilterRequestCommonString(TechListFilter filter, int type) {
        // Distance, sex and age use different key names for the select type (eDistance,
        // techGender, sAge/eAge) than for the others (maxDistance, sex, ageMin/ageMax). The
        // remaining pairs share one name.
        StringBuilder builder = new StringBuilder();

        int sex = filter.getSex();
        // The select type never sends ignoreDistance.
        if (type == FILTER_TYPE_SELECT) {
            // Only a non-default distance is sent. For example, 10 gives "&eDistance=10", while 30
            // gives nothing.
            if (filter.getMaxDistance() != DEF_MAX_DISTANCE) { // 技师距离 eDistance和maxDistance只会使用其中一个
                builder.append("&eDistance=");
                builder.append(filter.getMaxDistance());
            }

            if (sex == 1) { // 技师性别 techGender和sex只会使用其中一个
                builder.append("&techGender=");
                builder.append(Util.getStringByURLEncode("男"));
            } else if (sex == 0) {
                builder.append("&techGender=");
                builder.append(Util.getStringByURLEncode("女"));
            }

            // -1 means unset, so a stored bound of "-1" is skipped just like an empty one.
            int minAge = getIntByString(filter.getAgeMin());
            int maxAge = getIntByString(filter.getAgeMax());
            // Swapped bounds are reordered: ageMin "40" and ageMax "25" give "&sAge=25&eAge=40".
            if (minAge != -1 && maxAge != -1) { // 年龄 sAge和ageMin只会使用其中一个   eAge和ageMax只会使用其中一个
                builder.append("&sAge=");
                builder.append(Math.min(minAge, maxAge));
                builder.append("&eAge=");
                builder.append(Math.max(minAge, maxAge));
            } else if (minAge != -1) {
                builder.append("&sAge=");
                builder.append(minAge);
            } else if (maxAge != -1) {
                builder.append("&eAge=");
                builder.append(maxAge);
            }
        } else {
            // Same rule as the select branch, but under the key maxDistance.
            if (filter.getMaxDistance() != DEF_MAX_DISTANCE) { // 技师距离 eDistance和maxDistance只会使用其中一个
                builder.append("&maxDistance=");
            builder.append(filter.getMaxDistance());
            }
            // Any value other than 1 sends nothing.
            if (filter.getIgnoreDistance() == 1) {
                builder.append("&ignoreDistance=1");
            }

            if (sex == 1) { // 技师性别 techGender和sex只会使用其中一个
                builder.append("&sex=");
                builder.append(Util.getStringByURLEncode("男"));
            } else if (sex == 0) {
                builder.append("&sex=");
                builder.append(Util.getStringByURLEncode("女"));
            }

            int minAge = getIntByString(filter.getAgeMin());
            int maxAge = getIntByString(filter.getAgeMax());
            if (minAge != -1 && maxAge != -1) { // 年龄 sAge和ageMin只会使用其中一个   eAge和ageMax只会使用其中一个
                builder.append("&ageMin=");
                builder.append(Math.min(minAge, maxAge));
                builder.append("&ageMax=");
                builder.append(Math.max(minAge, maxAge));
            } else if (minAge != -1) {
                builder.append("&ageMin=");
                builder.append(minAge);
            } else if (maxAge != -1) {
                builder.append("&ageMax=");
                builder.append(maxAge);
            }
        }

        // 用户筛选
        if (!MyTextUtil.isEmptyString(filter.getGenderPrefer())) {// 客户性别  0全部  1 男客  2女客
            // The raw codes are URL-encoded as a single value, so a list such as "1,2" is sent
            // with its comma encoded.
            builder.append("&genderPrefer=");
            builder.append(Util.getStringByURLEncode(filter.getGenderPrefer()));
        }

        // The key is nativePlaces, which is the key parserFilterParams reads.
        if (!MyTextUtil.isEmptyString(filter.getNativePlace())) { // 籍贯
            builder.append("&nativePlaces=");
            builder.append(Util.getStringByURLEncode(filter.getNativePlace()));
        }

        // Height and weight follow the same unset, swap and one-sided rules as age. For example,
        // only weightMax "60" gives "&weightMax=60".
        int minHeight = getIntByString(filter.getHeightMin());
        int maxHeight = getIntByString(filter.getHeightMax());
        if (minHeight != -1 && maxHeight != -1) { // 身高
            builder.append("&heightMin=");
            builder.append(Math.min(minHeight, maxHeight));
            builder.append("&heightMax=");
            builder.append(Math.max(minHeight, maxHeight));
        } else if (minHeight != -1) {
            builder.append("&heightMin=");
            builder.append(minHeight);
        } else if (maxHeight != -1) {
            builder.append("&heightMax=");
            builder.append(maxHeight);
        }

        int minWeight = getIntByString(filter.getWeightMin());
        int maxWeight = getIntByString(filter.getWeightMax());
        if (minWeight != -1 && maxWeight != -1) { // 体重
            builder.append("&weightMin=");
            builder.append(Math.min(minWeight, maxWeight));
            builder.append("&weightMax=");
            builder.append(Math.max(minWeight, maxWeight));
        } else if (minWeight != -1) {
            builder.append("&weightMin=");
            builder.append(minWeight);
        } else if (maxWeight != -1) {
            builder.append("&weightMax=");
            builder.append(maxWeight);
        }

        // 更多筛选
        if (filter.getIsNewTech() == 1) {
            // Each flag is sent only when it equals exactly 1.
            builder.append("&isNewTech=1");
        }

        if (filter.getIsAirborne() == 1) {
            builder.append("&isAirborne=1");
        }

        if (filter.getHasCoupon() == 1) {
            builder.append("&hasCoupon=1");
        }

        if (filter.getFirstYierba() == 1) {
            builder.append("&firstYierba=1");
        }

        if (filter.getSuiyuantehui() == 1) {
            builder.append("&suiyuantehui=1");
        }

        // Unlike the flags, the actual count is sent whenever it is positive.
        if (filter.getRepurchaseUserCount() > 0) {
            builder.append("&repurchaseUserCount=");
            builder.append(filter.getRepurchaseUserCount());
        }

        return builder.toString();
    }

    /**
     * Builds the comma-joined summary in a fixed order: services, distance, guest gender, age,
     * stars, height, weight, time, score, flags, prices, place, name and title. A null filter
     * gives "".
     */
    public static String getTechFilterTextString(TechListFilter filter, int type) {
        StringBuilder builder = new StringBuilder();
        if (filter != null) {
            String categoryServiceNames = filter.getServiceNames();
            if (!MyTextUtil.isEmptyString(categoryServiceNames)) { // 选择的项目
                builder.append(categoryServiceNames);
                builder.append(",");
            }

            // The label also appears at the default distance when ignoreDistance is 1. For
            // example, maxDistance 10 adds "≤10km,".
            if (filter.getMaxDistance() != DEF_MAX_DISTANCE || filter.getIgnoreDistance() == 1) {
                builder.append("≤");
                builder.append(filter.getMaxDistance());
                builder.append("km");
                builder.append(",");
            }

            String genderPrefer = filter.getGenderPrefer();
            // Each code is checked on its own with contains. "1,2" adds both the male-only and
            // female-only labels, and any string holding 0 adds the either-gender label.
            if (genderPrefer != null) {
                if (genderPrefer.contains("0")) {
                    builder.append("男女皆可");
                    builder.append(",");
                }

                if (genderPrefer.contains("1")) {
                    builder.append("仅男客");
                    builder.append(",");
                }

                if (genderPrefer.contains("2")) {
                    builder.append("仅女客");
                    builder.append(",");
                }
            }

            // The bounds are shown as stored text, without the int parsing or min/max swap that
            // the request uses.
            setStringMinAndMax(builder, filter.getAgeMin(), filter.getAgeMax(), "");

            float techScore = filter.getTechnique();
            // Same star rule as the request: 4.5 shows "≥4.5星" with the digits from Util's decimal
            // format.
            if (techScore > 3) {
                builder.append(String.format("≥%s星", Util.getDecimalFormat().format(techScore)));
                builder.append(",");
            }

            setStringMinAndMax(builder, filter.getHeightMin(), filter.getHeightMax(), "cm");

            setStringMinAndMax(builder, filter.getWeightMin(), filter.getWeightMax(), "kg");

            String techTime = filter.getTechTime();
            if (!MyTextUtil.isEmptyString(techTime)) {
                builder.append(techTime);
                builder.append(",");
            }

            // Min 70 and max 100 show "70%-100%,". Equal values such as 90 and 90 show only
            // "90%,".
            if (filter.getMinScore() != DEF_SCORE_NONE && filter.getMaxScore() != DEF_SCORE_NONE) {
                builder.append(filter.getMinScore());
                builder.append("%");
                if (filter.getMinScore() != filter.getMaxScore()) {
                    builder.append("-");
                    builder.append(filter.getMaxScore());
                    builder.append("%");
                }
                builder.append(",");
            }

            // Each flag is tied to a fixed index in getFilterSubList: new tech 0, airborne 1,
            // coupon 2, firstYierba 3, suiyuantehui 4, repurchase 5. Reordering that list changes
            // these labels.
            ArrayList<Sub> subArrayList = TechListFilter.getFilterSubList();
            if (filter.getIsNewTech() == 1) {
                builder.append(subArrayList.get(0).getName());
                builder.append(",");
            }

            if (filter.getIsAirborne() == 1) {
                builder.append(subArrayList.get(1).getName());
                builder.append(",");
            }

            if (filter.getHasCoupon() == 1) {
                builder.append(subArrayList.get(2).getName());
                builder.append(",");
            }

            if (filter.getFirstYierba() == 1) {
                builder.append(subArrayList.get(3).getName());
                builder.append(",");
            }

            if (filter.getSuiyuantehui() == 1) {
                builder.append(subArrayList.get(4).getName());
                builder.append(",");
            }

            if (filter.getRepurchaseUserCount() > 0) {
                builder.append(subArrayList.get(5).getName());
                builder.append(",");
            }

            // Price names are looked up through the saved price JSON, so they are shown only for
            // ZHIYUE and NEARBY.
            if (type == FILTER_TYPE_ZHIYUE || type == FILTER_TYPE_NEARBY) { // 指约 附近
                String priceNames = filter.getPriceSelectedNames();
                if (!MyTextUtil.isEmptyString(priceNames)) {
                    builder.append(priceNames);
                    builder.append(",");
                }
            }

            String nativePlace = filter.getNativePlace();
            if (!MyTextUtil.isEmptyString(nativePlace)) {
                builder.append(nativePlace);
                builder.append(",");
            }

            String techName = filter.getTechName();
            if (!MyTextUtil.isEmptyString(techName)) {
                builder.append(techName);
                builder.append(",");
            }

            String serviceTitle = filter.getServiceTitle();
            if (!MyTextUtil.isEmptyString(serviceTitle)) {
                builder.append(serviceTitle);
                builder.append(",");
            }

            // Every part ends with a comma, so removing the last character drops the trailing one.
            if (builder.length() > 0) {
                builder.delete(builder.length() - 1, builder.length());
            }
        }

        return builder.toString();
    }

    /**
     * Both bounds give "min-max" with the unit on each, for example "160cm-175cm,". Only max gives
     * "≤max", and only min gives "≥min". Neither appends nothing.
     */
    private static void setStringMinAndMax(StringBuilder builder, String min, String max, String unit) {
        if (!MyTextUtil.isEmptyString(max) && !MyTextUtil.isEmptyString(min)) {
            builder.append(min);
            builder.append(unit);
            builder.append("-");
            builder.append(max);
            builder.append(unit);
            builder.append(",");
        } else if (!MyTextUtil.isEmptyString(max)) {
            builder.append("≤");
            builder.append(max);
            builder.append(unit);
            builder.append(",");
        } else if (!MyTextUtil.isEmptyString(min)) {
            builder.append("≥");
            builder.append(min);
            builder.append(unit);
            builder.append(",");
        }
    }

    /**
     * Returns -1 for null, empty or non-numeric text. Callers treat -1 as unset, so it cannot
     * stand for a real bound.
     */
    public static int getIntByString(String string) {
        if (!MyTextUtil.isEmptyString(string)) {
            try {
                return Integer.parseInt(string);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Builds a fresh list of unselected Sub entries on each call, so callers may change the
     * selection without affecting others. The index order is relied on by getTechFilterTextString.
     */
    public static ArrayList<Sub> getFilterSubList() {
        ArrayList<Sub> subArrayList = new ArrayList<>();
        subArrayList.add(new Sub("新人"));
        subArrayList.add(new Sub("新到"));
        subArrayList.add(new Sub("有券"));
        subArrayList.add(new Sub("首单¥128"));
        subArrayList.add(new Sub("随缘特惠"));
        subArrayList.add(new Sub("回头客30+"));
        return subArrayList;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getIgnoreDistance() {
        return ignoreDistance;
    }

    public void setIgnoreDistance(int ignoreDistance) {
        this.ignoreDistance = ignoreDistance;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getGenderPrefer() {
        return genderPrefer;
    }

    public void setGenderPrefer(String genderPrefer) {
        this.genderPrefer = genderPrefer;
    }

    /**
     * Raises a stored value below 3 to 3 and keeps it. A read can therefore change the field, so a
     * new filter's 0 becomes 3 the first time it is read.
     */
    public float getTechnique() {
        if (technique < 3) {
            technique = 3;
        }
        return technique;
    }

    public void setTechnique(float technique) {
        this.technique = technique;
    }

    public int getIsNewTech() {
        return isNewTech;
    }

    public void setIsNewTech(int isNewTech) {
        this.isNewTech = isNewTech;
    }

    public int getIsAirborne() {
        return isAirborne;
    }

    public void setIsAirborne(int isAirborne) {
        this.isAirborne = isAirborne;
    }

    public int getHasCoupon() {
        return hasCoupon;
    }

    public void setHasCoupon(int hasCoupon) {
        this.hasCoupon = hasCoupon;
    }

    public int getRepurchaseUserCount() {
        return repurchaseUserCount;
    }

    public void setRepurchaseUserCount(int repurchaseUserCount) {
        this.repurchaseUserCount = repurchaseUserCount;
    }

    public int getFirstYierba() {
        return firstYierba;
    }

    public void setFirstYierba(int firstYierba) {
        this.firstYierba = firstYierba;
    }

    public int getSuiyuantehui() {
        return suiyuantehui;
    }

    public void setSuiyuantehui(int suiyuantehui) {
        this.suiyuantehui = suiyuantehui;
    }

    public String getAgeMin() {
        return ageMin;
    }

    public void setAgeMin(String ageMin) {
        this.ageMin = ageMin;
    }

    public String getAgeMax() {
        return ageMax;
    }

    public void setAgeMax(String ageMax) {
        this.ageMax = ageMax;
    }

    public String getHeightMin() {
        return heightMin;
    }

    public void setHeightMin(String heightMin) {
        this.heightMin = heightMin;
    }

    public String getHeightMax() {
        return heightMax;
    }

    public void setHeightMax(String heightMax) {
        this.heightMax = heightMax;
    }

    public String getWeightMin() {
        return weightMin;
    }

    public void setWeightMin(String weightMin) {
        this.weightMin = weightMin;
    }

    public String getWeightMax() {
        return weightMax;
    }

    public void setWeightMax(String weightMax) {
        this.weightMax = weightMax;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public void setNativePlace(String nativePlace) {
        this.nativePlace = nativePlace;
    }

    public String getServiceTitle() {
        return serviceTitle;
    }

    public void setServiceTitle(String serviceTitle) {
        this.serviceTitle = serviceTitle;
    }

    public String getServiceIds() {
        return serviceIds;
    }

    public void setServiceIds(String serviceIds) {
        this.serviceIds = serviceIds;
    }

    public String getServiceNames() {
        return serviceNames;
    }

    public void setServiceNames(String serviceNames) {
        this.serviceNames = serviceNames;
    }

    /**
     * Whether serviceId is one of the comma-separated serviceIds, as a whole id.
     */
    public boolean isServiceSelected(String serviceId) {
        // String.split does not trim, so "12, 34" contains " 34" rather than "34". A null
        // serviceIds always gives false.
        return serviceIds != null && Arrays.asList(serviceIds.split(",")).contains(serviceId);
    }

    public String getServiceSelectedNames() {
        StringBuilder builder = new StringBuilder();
        // Each stored service whose serviceId matches one of the comma-separated serviceIds adds its title. Titles
        // follow the stored order and are comma-joined. If parsing fails partway, the titles
        // gathered so far are kept.
        if (serviceIds != null) {
            // The service list comes from a JSON array saved through DB, not from this filter.
            // serviceNames is not used here.
            String categoryServiceString = DB.getTechFilterCategoryService(DaowayApplication.getContext());
            if (!MyTextUtil.isEmptyString(categoryServiceString)) {
                try {
                    // Entries lacking a non-empty serviceId are skipped.
                    JSONArray jsonArray = new JSONArray(categoryServiceString);
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        String title = object.optString("title");
                        String serviceId = object.optString("serviceId");
                        if (!TextUtils.isEmpty(serviceId) && isServiceSelected(serviceId)) {
                            if (builder.length() > 0) {
                                builder.append(",");
                            }
                            builder.append(title);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return builder.toString();
    }

    public String getPriceIds() {
        return priceIds;
    }

    public void setPriceIds(String priceIds) {
        this.priceIds = priceIds;
    }

    public int getIsPricesTechnique() {
        return isPricesTechnique;
    }

    public void setIsPricesTechnique(int isPricesTechnique) {
        this.isPricesTechnique = isPricesTechnique;
    }

    /**
     * Looks up the names of the selected prices in the price JSON array saved through DB. Names
     * are joined with commas in stored order. A null priceIds or an empty saved array gives "",
     * and a failure keeps the names gathered before it.
     */
    public String getPriceSelectedNames() {
        StringBuilder builder = new StringBuilder();
        if (priceIds != null) {
            String priceString = DB.getTechFilterCategoryPrice(DaowayApplication.getContext());
            if (!MyTextUtil.isEmptyString(priceString)) {
                try {
                    // The ids become a set, so a duplicate id in priceIds does not add a name
                    // twice. Each stored entry is checked only once.
                    String[] ids = priceIds.split(",");
                    Set requestIds = new HashSet(Arrays.asList(ids));
                    JSONArray jsonArray = new JSONArray(priceString);
                    Gson gson = GsonFactory.getSingletonGson();
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        FilterPrice filterPrice = gson.fromJson(object.toString(), FilterPrice.class);
                        // Each array entry is mapped to FilterPrice through the shared Gson
                        // instance before its id is tested.
                        if (requestIds.contains(filterPrice.getId())) {
                            if (builder.length() > 0) {
                                builder.append(",");
                            }
                            builder.append(filterPrice.getName());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return builder.toString();
    }

    public String getTechName() {
        return techName;
    }

    public void setTechName(String techName) {
        this.techName = techName;
    }

    public String getTechTime() {
        return techTime;
    }

    public void setTechTime(String techTime) {
        this.techTime = techTime;
    }

    public int getMinDistance() {
        return minDistance;
    }

    public void setMinDistance(int minDistance) {
        this.minDistance = minDistance;
    }

    public int getMaxDistance() {
        return maxDistance;
    }

    public void setMaxDistance(int maxDistance) {
        this.maxDistance = maxDistance;
    }

    public int getMinScore() {
        return minScore;
    }

    public void setMinScore(int minScore) {
        this.minScore = minScore;
    }

    public int getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(int maxScore) {
        this.maxScore = maxScore;
    }

    /**
     * One selectable label for the extra-filter options. The name is what the summary text shows,
     * and isSelected starts false unless it is passed in.
     */
    public static class Sub implements Serializable {
        private String name;
        private boolean isSelected;

        /**
         * getFilterSubList uses this constructor, so its entries all start unselected.
         */
        public Sub(String name) {
            this.name = name;
        }

        public Sub(String name, boolean isSelected) {
            this.name = name;
            this.isSelected = isSelected;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
