/*
 * Holds the payment breakdown of an order as fourteen named entries, each an OrderPaymentBean with
 * a name, an amount, a state and a type. Every getter passes its field through checkNonNull, so
 * callers never get null and read a zero amount for an entry that was never set. Setters store the
 * given bean as is, including null.
 */
package com.android.bean;

import java.io.Serializable;

public class OrderPayment implements Serializable {

    /**
     * All fourteen entries share the same bean type; only the field tells them apart.
     */
    private OrderPaymentBean totle_price;
    private OrderPaymentBean fix_fee;
    private OrderPaymentBean night_fee;
    private OrderPaymentBean extra_fee;
    private OrderPaymentBean adjustment_bill;
    private OrderPaymentBean coupon_bill;
    private OrderPaymentBean append_bill;
    private OrderPaymentBean append_manual_bill;
    private OrderPaymentBean append_items_bill;
    private OrderPaymentBean append_tariff_bill;
    private OrderPaymentBean actual_paid_bill;
    private OrderPaymentBean tobe_paid_bill;
    private OrderPaymentBean actual_income_bill;
    private OrderPaymentBean return_bill;

    /**
     * A fresh empty bean is made on each call for a null field and is not stored. Two calls give
     * different objects, and edits to a returned fallback bean are lost; set a bean before
     * changing it.
     */
    private OrderPaymentBean checkNonNull(OrderPaymentBean bean) {
        return bean == null ? new OrderPaymentBean() : bean;
    }

    public OrderPaymentBean getTotle_price() {
        return checkNonNull(totle_price);
    }

    /**
     * Passing null brings back the empty-bean fallback for this getter; the other setters act the
     * same way.
     */
    public void setTotle_price(OrderPaymentBean totle_price) {
        this.totle_price = totle_price;
    }

    public OrderPaymentBean getFix_fee() {
        return checkNonNull(fix_fee);
    }

    public void setFix_fee(OrderPaymentBean fix_fee) {
        this.fix_fee = fix_fee;
    }

    public OrderPaymentBean getNight_fee() {
        return checkNonNull(night_fee);
    }

    public void setNight_fee(OrderPaymentBean night_fee) {
        this.night_fee = night_fee;
    }

    public OrderPaymentBean getExtra_fee() {
        return checkNonNull(extra_fee);
    }

    public void setExtra_fee(OrderPaymentBean extra_fee) {
        this.extra_fee = extra_fee;
    }

    public OrderPaymentBean getAdjustment_bill() {
        return checkNonNull(adjustment_bill);
    }

    public void setAdjustment_bill(OrderPaymentBean adjustment_bill) {
        this.adjustment_bill = adjustment_bill;
    }

    public OrderPaymentBean getCoupon_bill() {
        return checkNonNull(coupon_bill);
    }

    public void setCoupon_bill(OrderPaymentBean coupon_bill) {
        this.coupon_bill = coupon_bill;
    }

    public OrderPaymentBean getAppend_bill() {
        return checkNonNull(append_bill);
    }

    public void setAppend_bill(OrderPaymentBean append_bill) {
        this.append_bill = append_bill;
    }

    public OrderPaymentBean getAppend_manual_bill() {
        return checkNonNull(append_manual_bill);
    }

    public void setAppend_manual_bill(OrderPaymentBean append_manual_bill) {
        this.append_manual_bill = append_manual_bill;
    }

    public OrderPaymentBean getAppend_items_bill() {
        return checkNonNull(append_items_bill);
    }

    public void setAppend_items_bill(OrderPaymentBean append_items_bill) {
        this.append_items_bill = append_items_bill;
    }

    public OrderPaymentBean getAppend_tariff_bill() {
        return checkNonNull(append_tariff_bill);
    }

    public void setAppend_tariff_bill(OrderPaymentBean append_tariff_bill) {
        this.append_tariff_bill = append_tariff_bill;
    }

    public OrderPaymentBean getActual_paid_bill() {
        return checkNonNull(actual_paid_bill);
    }

    public void setActual_paid_bill(OrderPaymentBean actual_paid_bill) {
        this.actual_paid_bill = actual_paid_bill;
    }

    public OrderPaymentBean getTobe_paid_bill() {
        return checkNonNull(tobe_paid_bill);
    }

    public void setTobe_paid_bill(OrderPaymentBean tobe_paid_bill) {
        this.tobe_paid_bill = tobe_paid_bill;
    }

    public OrderPaymentBean getActual_income_bill() {
        return checkNonNull(actual_income_bill);
    }

    public void setActual_income_bill(OrderPaymentBean actual_income_bill) {
        this.actual_income_bill = actual_income_bill;
    }

    public OrderPaymentBean getReturn_bill() {
        return checkNonNull(return_bill);
    }

    public void setReturn_bill(OrderPaymentBean return_bill) {
        this.return_bill = return_bill;
    }

    /**
     * One breakdown entry; a fallback instance holds null strings and a bill of 0.0.
     */
    public static class OrderPaymentBean implements Serializable {

        private String name;
        private double bill;
        private String state;
        private String type;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }

        /**
         * Plain double amount; nothing here rounds it or checks its sign.
         */
        public double getBill() { return bill; }
        public void setBill(double bill) { this.bill = bill; }

        public String getState() { return state; }
        public void setState(String state) { this.state = state; }

        public String getType() { return type; }
        public void setType(String type) { this.type = type; }

    }
}
