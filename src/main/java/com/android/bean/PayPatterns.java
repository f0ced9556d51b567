/*
 * Describes one payment record: ids, purpose, pay type, a state code with a separate display text,
 * paid and refunded amounts, a pay time and a list of refund entries. The class is plain data with
 * no behaviour beyond getters and setters. The string constants name the state codes a record can
 * carry.
 */
package com.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PayPatterns implements Serializable {

    /**
     * State codes are plain strings, so compare them with equals, not ==. PAID is the only code
     * listed without a note.
     */
    public static final String INIT = "INIT";                   //支付中（待支付）
    public static final String NEW = "NEW";                     //没有退款（已支付）
    public static final String RETURNED = "RETURNED";           //已经退款
    public static final String ERROR = "ERROR";                 //交易异常：用户已在支付宝App中退款
    public static final String TRADE_FINISHED = "TRADE_FINISHED";//完成
    public static final String PAID = "PAID";
    public static final String PART_RETURN = "PART_RETURN";     //部分退款
    public static final String TRADE_CLOSED = "TRADE_CLOSED";   //交易关闭

    private String id;
    private String transactionId;
    private String purpose;
    private String payType;
    private String state;
    private String stateStr;
    /**
     * Paid and refunded totals are stored independently; nothing here checks that a refund stays
     * within the paid amount.
     */
    private double paidBill;
    private double refundBill;

    private long payTime;
    /**
     退款的类型 灯部/技师
     USER/TECHNICIAN
     */
    private ArrayList<ReturnViewBean> tuikuanView;

    /**
     * One refund entry in tuikuanView, with its amount, time and the receiver type.
     */
    public static class ReturnViewBean implements Serializable {
        private double refundBill;
        private long refundTime;

        //灯部/技师
        private String userReceivedType;

        public double getRefundBill() {
            return refundBill;
        }

        public void setRefundBill(double refundBill) {
            this.refundBill = refundBill;
        }

        public long getRefundTime() {
            return refundTime;
        }

        public void setRefundTime(long refundTime) {
            this.refundTime = refundTime;
        }

        public String getUserReceivedType() {
            return userReceivedType;
        }

        public void setUserReceivedType(String userReceivedType) {
            this.userReceivedType = userReceivedType;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getState() {
        return state;
    }

    /**
     * Returned as set; it is not derived from state, so the two can disagree.
     */
    public String getStateStr() {
        return stateStr;
    }

    public void setStateStr(String stateStr) {
        this.stateStr = stateStr;
    }

    public void setState(String state) {
        this.state = state;
    }

    public double getPaidBill() {
        return paidBill;
    }

    public void setPaidBill(double paidBill) {
        this.paidBill = paidBill;
    }

    public double getRefundBill() {
        return refundBill;
    }

    public void setRefundBill(double refundBill) {
        this.refundBill = refundBill;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    /**
     * Returns the stored list or null; unlike MapTrafficFee's lazy fields, nothing creates an
     * empty list here.
     */
    public ArrayList<ReturnViewBean> getTuikuanView() {
        return tuikuanView;
    }

    public void setTuikuanView(ArrayList<ReturnViewBean> tuikuanView) {
        this.tuikuanView = tuikuanView;
    }
}
