/*
 * Holds the fee estimate for one traffic trip (a base bill with an optional overriding total), the
 * outbound and return legs, a discount, pricing rules and extra fees. getMyFeeList turns the leg
 * and discount fields into display rows on its first call and caches them, so those fields must be
 * filled before that call. The two lazily created int arrays give callers a place to store screen
 * coordinates. The nested classes are plain serializable rows for that list and for the pricing
 * rules.
 */
package com.android.bean;

import android.text.TextUtils;

import com.android.control.tool.MyTextUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class MapTrafficFee implements Serializable {

    private String name;
    private String note;

    /**
     * Base fee, and the value getAllBill falls back to while allBill is still -1.
     */
    private double bill;
    private ArrayList<ExtraFee> extraFee;
    private ArrayList<PricingRules> pricingRules;

    /**
     * -1 means no total has been set, so getAllBill returns bill instead.
     */
    private double allBill = -1;

    //来程
    private String comeName;
    /**
     * A leg appears in getMyFeeList only when its bill is greater than zero; the same holds for
     * goBill.
     */
    private double comeBill;
    private String comeNote;
    //返程
    private String goName;
    private double goBill;
    private String goNote;

    private String distance;
    private String source;

    //视图的距离
    private String distanceView;
    //优惠对象
    private String preferentialName;
    private String preferentialContent;
    /**
     * Kept as entered; getMyFeeList always turns it into a negative row amount.
     */
    private double preferentialBill;
    private String preferentialNote;

    //出租车计价点击帮助位置坐标
    private int[] tvTaxiBillLocation;
    /**
     * Created on first access as {0, 0} and the same array is returned afterwards, so callers
     * write both coordinates into it in place; getTvDistanceLocation works the same way.
     */
    public int[] getTvTaxiBillLocation() {
        if (tvTaxiBillLocation == null) {
            tvTaxiBillLocation = new int[2];
        }
        return tvTaxiBillLocation;
    }

    //距离点击帮助位置坐标
    private int[] tvDistanceLocation;
    public int[] getTvDistanceLocation() {
        if (tvDistanceLocation == null) {
            tvDistanceLocation = new int[2];
        }
        return tvDistanceLocation;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * With bill 30 and no setAllBill call this returns 30; after setAllBill(45) it returns 45.
     * Calling setAllBill(-1) brings back the fallback to bill.
     */
    public double getAllBill() {
        return allBill == -1 ? bill : allBill;
    }

    public void setAllBill(double allBill) {
        this.allBill = allBill;
    }

    public String getComeName() {
        return comeName;
    }

    public void setComeName(String comeName) {
        this.comeName = comeName;
    }

    public double getComeBill() {
        return comeBill;
    }

    public void setComeBill(double comeBill) {
        this.comeBill = comeBill;
    }

    public String getComeNote() {
        return comeNote;
    }

    public void setComeNote(String comeNote) {
        this.comeNote = comeNote;
    }

    public String getGoName() {
        return goName;
    }

    public void setGoName(String goName) {
        this.goName = goName;
    }

    public double getGoBill() {
        return goBill;
    }

    public void setGoBill(double goBill) {
        this.goBill = goBill;
    }

    public String getGoNote() {
        return goNote;
    }

    public void setGoNote(String goNote) {
        this.goNote = goNote;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDistanceView() {
        return distanceView;
    }

    public void setDistanceView(String distanceView) {
        this.distanceView = distanceView;
    }

    public String getPreferentialName() {
        return preferentialName;
    }

    public void setPreferentialName(String preferentialName) {
        this.preferentialName = preferentialName;
    }

    public String getPreferentialContent() {
        return preferentialContent;
    }

    public void setPreferentialContent(String preferentialContent) {
        this.preferentialContent = preferentialContent;
    }

    public double getPreferentialBill() {
        return preferentialBill;
    }

    public void setPreferentialBill(double preferentialBill) {
        this.preferentialBill = preferentialBill;
    }

    public String getPreferentialNote() {
        return preferentialNote;
    }

    public void setPreferentialNote(String preferentialNote) {
        this.preferentialNote = preferentialNote;
    }

    public double getBill() {
        return bill;
    }

    public void setBill(double bill) {
        this.bill = bill;
    }

    public ArrayList<ExtraFee> getExtraFee() {
        return extraFee;
    }

    public void setExtraFee(ArrayList<ExtraFee> extraFee) {
        this.extraFee = extraFee;
    }

    public ArrayList<PricingRules> getPricingRules() {
        return pricingRules;
    }

    public void setPricingRules(ArrayList<PricingRules> pricingRules) {
        this.pricingRules = pricingRules;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * True when source is empty as judged by MyTextUtil.isEmptyString, or exactly "linear";
     * TextUtils.equals is null-tolerant, so a null source reaches no NPE here.
     */
    public boolean isLineType() {
        return MyTextUtil.isEmptyString(source) ||
               TextUtils.equals(source, "linear");
    }

    /**
     * Cached fee rows, built once; changes to the leg or discount fields after the first
     * getMyFeeList call are not reflected.
     */
    private ArrayList<MyFeeItem> myFeeList;
    public ArrayList<MyFeeItem> getMyFeeList() {
        // Row order is fixed: outbound leg, return leg, then discount, each only when its amount
        // is positive.
        if (myFeeList == null) {
            myFeeList = new ArrayList<>();
            if (comeBill > 0) {
                MyFeeItem item = new MyFeeItem();
                item.setTag("来程");
                item.setName(comeName);
                item.setBill(comeBill);
                item.setNote(comeNote);
                myFeeList.add(item);
            }
            // A zero or negative goBill is dropped entirely, not shown as a zero row.
            if (goBill > 0) {
                MyFeeItem item = new MyFeeItem();
                item.setTag("返程");
                item.setName(goName);
                item.setBill(goBill);
                item.setNote(goNote);
                myFeeList.add(item);
            }
            if (preferentialBill > 0) {
                MyFeeItem item = new MyFeeItem();
                item.setTag("优惠");
                item.setName(preferentialName);
                // Forces the sign negative whatever was stored, e.g. preferentialBill 5 becomes a
                // row bill of -5.
                item.setBill(-Math.abs(preferentialBill));
                // The discount row's note comes from preferentialContent passed through
                // MyTextUtil.getStringDefaultEmpty, not from preferentialNote.
                item.setNote(MyTextUtil.getStringDefaultEmpty(preferentialContent));
                myFeeList.add(item);
            }
        }
        return myFeeList;
    }

    /**
     * One display row of the fee list: a short tag, the leg or discount name, a signed amount and
     * a note.
     */
    public static class MyFeeItem implements Serializable {
        private String tag;
        private String name;
        private double bill;
        private String note;

        public String getTag() { return tag; }
        public void setTag(String tag) { this.tag = tag; }

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public double getBill() { return bill; }
        public void setBill(double bill) { this.bill = bill; }
        public String getNote() { return note; }
        public void setNote(String note) { this.note = note; }
    }

    /**
     * A named group of pricing entries; each entry keeps its price as a String, so no arithmetic
     * is done on it here.
     */
    public static class PricingRules implements Serializable {
        private String name;
        private ArrayList<PricingRulesPriceList> priceList;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public ArrayList<PricingRulesPriceList> getPriceList() { return priceList; }
        public void setPriceList(ArrayList<PricingRulesPriceList> priceList) {
            this.priceList = priceList;
        }

        public static class PricingRulesPriceList implements Serializable {
            private String price;
            private String name;

            public String getPrice() { return price; }
            public void setPrice(String price) { this.price = price; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
        }
    }
}
