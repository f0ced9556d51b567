package com.android.control.tool;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.android.application.DaowayApplication;
import com.android.bean.CategoryTags;
import com.android.bean.Promotion;
import com.android.bean.Technician;
import com.android.bean.User;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import cn.fly.verify.common.exception.VerifyException;

/**
 * General helpers: screen sizes, price formats, URL encoding and parsing, input checks and the
 * attribute rows shown for a technician. Every method is static.
 */
public class Util {

    /** Two clicks closer than this many milliseconds count as one. */
    private static final long DOUBLE_CLICK_INTERVAL = 500;

    private static long lastClickTime;

    /**
     * Whether the app holds the runtime permission, e.g. Manifest.permission.CALL_PHONE.
     */
    public static boolean hasPermission(Context context, String permission) {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, permission)
                == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    /**
     * Screen height in pixels.
     */
    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    private static DisplayMetrics getDisplayMetrics(Context context) {
        if (context == null) {
            context = DaowayApplication.getContext();
        }
        return context.getResources().getDisplayMetrics();
    }

    /**
     * True on screens at least 600dp wide (tablets).
     */
    public static boolean isScreenWidth600(Context context) {
        DisplayMetrics dm = getDisplayMetrics(context);
        return dm.widthPixels / dm.density >= 600;
    }

    /**
     * True when height / width is at least rate, e.g. 2340 / 1080 = 2.17 >= 1.5 on a phone. Wide
     * screens (tablets, landscape) give false.
     */
    public static boolean isScreenWHMaximumRate(Context context, float rate) {
        DisplayMetrics dm = getDisplayMetrics(context);
        if (dm.widthPixels <= 0) {
            return false;
        }
        return (float) dm.heightPixels / dm.widthPixels >= rate;
    }

    /**
     * The screen width, but at most rate times the screen height, so content sized from it stays
     * inside the screen on wide displays.
     */
    public static int getScreenWidthMaxHeight(Context context, float rate) {
        DisplayMetrics dm = getDisplayMetrics(context);
        return Math.min(dm.widthPixels, (int) (dm.heightPixels * rate));
    }

    /**
     * The screen width, but at most the screen height.
     */
    public static int getScreenWidthMaxHeight(Context context) {
        DisplayMetrics dm = getDisplayMetrics(context);
        return Math.min(dm.widthPixels, dm.heightPixels);
    }

    /**
     * Height of the status bar in pixels, 0 if the system does not say.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * True for a second click within 500 ms of the previous accepted click. The clock starts over
     * only on accepted clicks; a check in the same millisecond belongs to the same click (a sheet
     * checks before calling a listener that checks again).
     */
    public static synchronized boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD > 0 && timeD < DOUBLE_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Money with at most two decimals and no trailing zeros: 12 -> "12", 12.5 -> "12.5", 12.345 ->
     * "12.35" (half up).
     */
    public static DecimalFormat getDecimalFormat() {
        return getDecimalFormat("#0.##");
    }

    /**
     * Money with exactly two decimals: 12 -> "12.00", 12.345 -> "12.35" (half up).
     */
    public static DecimalFormat getDecimalFormat00() {
        return getDecimalFormat("#0.00");
    }

    /**
     * A DecimalFormat of the pattern that always uses '.' and rounds half up, whatever the locale.
     */
    public static DecimalFormat getDecimalFormat(String pattern) {
        DecimalFormat df = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df;
    }

    /**
     * A price with at least minDecimals and at most two decimals, no currency sign (the screens
     * put "¥" or "元" beside it): (25.5, 2) -> "25.50", (25.5, 0) -> "25.5", (25, 0) -> "25",
     * (25.555, 0) -> "25.56".
     */
    public static String priceFormat(double price, int minDecimals) {
        return formatAmount(price, minDecimals);
    }

    /**
     * A price followed by its unit: (30, 0, "元/次") -> "30元/次". An empty unit gives just the
     * price.
     */
    public static String priceFormat(double price, int minDecimals, String unit) {
        String str = priceFormat(price, minDecimals);
        if (!TextUtils.isEmpty(unit)) {
            str = str + unit;
        }
        return str;
    }

    /**
     * A price with at most two decimals, e.g. 100.0 -> "100", 20.5 -> "20.5"; null counts as 0.
     */
    public static String priceFormat(Double price) {
        return priceFormat(price == null ? 0 : price, 0);
    }

    private static String formatAmount(double price, int minDecimals) {
        int min = Math.max(0, Math.min(minDecimals, 2));
        StringBuilder pattern = new StringBuilder("#0.");
        for (int i = 0; i < 2; i++) {
            pattern.append(i < min ? '0' : '#');
        }
        // BigDecimal of the decimal string avoids binary noise such as 2.675 -> 2.67.
        BigDecimal value = new BigDecimal(Double.toString(price));
        return getDecimalFormat(pattern.toString()).format(value);
    }

    /**
     * The reduction tier that applies to amount: the one with the largest reduction whose
     * threshold (total) the amount reaches. When none is reached, the tier with the lowest
     * threshold, so the label can show what is still needed. The list must not be empty.
     */
    public static Promotion.TotalReduceEntity getReduceEntity(double amount, List<Promotion.TotalReduceEntity> list) {
        Promotion.TotalReduceEntity best = null;
        Promotion.TotalReduceEntity lowest = null;
        for (Promotion.TotalReduceEntity entity : list) {
            if (entity == null) {
                continue;
            }
            if (lowest == null || entity.getTotal() < lowest.getTotal()) {
                lowest = entity;
            }
            // A cent of tolerance, as prices are doubles.
            if (amount - entity.getTotal() > -0.009
                    && (best == null || entity.getReduce() > best.getReduce())) {
                best = entity;
            }
        }
        return best != null ? best : lowest;
    }

    /**
     * URL-encodes str as UTF-8; null gives "".
     */
    public static String getStringByURLEncode(String str) {
        if (str == null) {
            return "";
        }
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return str;
        }
    }

    /**
     * URL-decodes str as UTF-8; null gives "", and text that cannot be decoded is returned as is.
     */
    public static String getStringByURLDecode(String str) {
        if (str == null) {
            return "";
        }
        try {
            return URLDecoder.decode(str, "UTF-8");
        } catch (Exception e) {
            return str;
        }
    }

    /**
     * The query parameters of url, decoded: "a/b?id=1&n=x%20y" gives {id=1, n=x y}. Without '?'
     * the whole text is read as the query. A name without '=' maps to "".
     */
    public static HashMap<String, String> parserUrlParams(String url) {
        HashMap<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(url)) {
            return map;
        }
        String query = url;
        int index = url.indexOf('?');
        if (index >= 0) {
            query = url.substring(index + 1);
        }
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            if (eq < 0) {
                map.put(getStringByURLDecode(pair), "");
            } else {
                map.put(getStringByURLDecode(pair.substring(0, eq)), getStringByURLDecode(pair.substring(eq + 1)));
            }
        }
        return map;
    }

    /**
     * True for a mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && Pattern.matches("^1\\d{10}$", phone.trim());
    }

    /**
     * The phone number with its middle four digits masked: "13812345678" -> "138****5678".
     * Numbers shorter than 11 are returned unchanged.
     */
    public static String hidePhoneCenter4(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * True for an http or https address.
     */
    public static boolean checkIsHttpPath(String path) {
        if (path == null) {
            return false;
        }
        String lower = path.trim().toLowerCase(Locale.ROOT);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /**
     * True when the address, without its query, names a .pdf file.
     */
    public static boolean checkIsPDFPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        String p = path;
        int index = p.indexOf('?');
        if (index >= 0) {
            p = p.substring(0, index);
        }
        return p.toLowerCase(Locale.ROOT).endsWith(".pdf");
    }

    /**
     * True when the image address carries thumbnail (processing) parameters after '?'.
     */
    public static boolean urlHasThumb(String url) {
        return checkIsHttpPath(url) && url.indexOf('?') > 0;
    }

    /**
     * The image address without its thumbnail parameters, i.e. the original picture.
     */
    public static String getImageUrlRemoveThumb(String url) {
        if (urlHasThumb(url)) {
            return url.substring(0, url.indexOf('?'));
        }
        return url;
    }

    /**
     * True if str holds a character outside the Basic Multilingual Plane or a symbol/dingbat
     * (emoji). Null gives false.
     */
    public static boolean containsEmoji(String str) {
        if (str == null) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (Character.isSurrogate(c)) {
                return true;
            }
            if ((c >= 0x2600 && c <= 0x27BF) || (c >= 0x2B00 && c <= 0x2BFF) || c == 0xFE0F || c == 0x200D) {
                return true;
            }
        }
        return false;
    }

    /**
     * Display length: a Chinese (non-ASCII) character counts 2, any other 1. Null gives 0.
     */
    public static int length(String str) {
        if (str == null) {
            return 0;
        }
        int len = 0;
        for (int i = 0; i < str.length(); i++) {
            len += str.charAt(i) > 0x7F ? 2 : 1;
        }
        return len;
    }

    /**
     * True if str contains at least one digit.
     */
    public static boolean textHasDigits(String str) {
        return str != null && Pattern.compile("\\d").matcher(str).find();
    }

    /**
     * True if str is non-empty and made only of digits.
     */
    public static boolean isStringAllDigit(String str) {
        return !TextUtils.isEmpty(str) && Pattern.matches("^\\d+$", str);
    }

    /**
     * True if the whole of str matches regex; null is matched as "".
     */
    public static boolean isStringMatcher(String str, String regex) {
        return Pattern.matches(regex, str == null ? "" : str);
    }

    /**
     * True while one of this app's processes is in the foreground.
     */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.processName.equals(packageName)
                    && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the build's channel is the test channel.
     */
    public static boolean isTestUmengChannel() {
        return "test".equalsIgnoreCase(DaowayApplication.getUmengChannel());
    }

    /**
     * The message a one-click login failure carries for the user: the "detail" or "msg" field of
     * the exception's JSON message. Null when there is none, so the caller builds its own.
     */
    public static String getModLoginErrorMessage(VerifyException e) {
        if (e == null || TextUtils.isEmpty(e.getMessage())) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(e.getMessage());
            String msg = json.optString("detail");
            if (TextUtils.isEmpty(msg)) {
                msg = json.optString("msg");
            }
            return TextUtils.isEmpty(msg) ? null : msg;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * The name and first phone number of a contact picked from the address book, as a User
     * (nickName, phone). Null when the contact cannot be read. Spaces and dashes are removed
     * from the number, and a leading +86 is dropped.
     */
    public static User queryContractByUri(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            User user = new User();
            int nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
            if (nameIndex >= 0) {
                user.setNickName(cursor.getString(nameIndex));
            }
            String phone = null;
            int numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            if (numberIndex >= 0) {
                // The picker returned a phone row.
                phone = cursor.getString(numberIndex);
            } else {
                int idIndex = cursor.getColumnIndex(ContactsContract.Contacts._ID);
                if (idIndex >= 0) {
                    String contactId = cursor.getString(idIndex);
                    try (Cursor phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null)) {
                        if (phones != null && phones.moveToFirst()) {
                            int index = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                            if (index >= 0) {
                                phone = phones.getString(index);
                            }
                        }
                    }
                }
            }
            if (phone != null) {
                phone = phone.replace(" ", "").replace("-", "");
                if (phone.startsWith("+86")) {
                    phone = phone.substring(3);
                }
            }
            user.setPhone(phone);
            return user;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Fills list with the technician's attribute rows for the search results: age, native place
     * and skill, each as a tag whose id is the label and whose name is the value. Empty values
     * are left out.
     */
    public static void resetSearchTechAttributes(ArrayList<CategoryTags> list, Technician technician) {
        if (list == null || technician == null) {
            return;
        }
        addAttribute(list, "年龄", technician.getAge());
        addAttribute(list, "籍贯", technician.getNativePlace());
        addAttribute(list, "技能", technician.getTechnique());
    }

    /**
     * Fills list with the technician's attribute rows for the info card: age, native place and
     * skill (label as id, value as name). Empty values are left out.
     */
    public static void resetTechInfoAttributes(ArrayList<CategoryTags> list, Technician technician) {
        if (list == null || technician == null) {
            return;
        }
        addAttribute(list, "年龄", technician.getAgeView());
        addAttribute(list, "籍贯", technician.getNativePlace());
        addAttribute(list, "技能", technician.getTechnique());
    }

    /**
     * Like resetTechInfoAttributes; with showPromotion the technician's coupons are added as a
     * last row.
     */
    public static void resetTechAttributes(ArrayList<CategoryTags> list, Technician technician, boolean showPromotion) {
        resetTechInfoAttributes(list, technician);
        if (list == null || technician == null || !showPromotion) {
            return;
        }
        ArrayList<String> coupons = technician.getTechCoupons();
        if (coupons != null && !coupons.isEmpty()) {
            addAttribute(list, "优惠", TextUtils.join(" ", coupons));
        }
    }

    private static void addAttribute(ArrayList<CategoryTags> list, String label, String value) {
        if (MyTextUtil.isEmptyString(value)) {
            return;
        }
        CategoryTags tag = new CategoryTags();
        tag.setId(label);
        tag.setName(value);
        list.add(tag);
    }
}
