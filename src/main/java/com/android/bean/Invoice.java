/*
 * Holds the invoice details of one order, all read-only: amount, header and header type, taxpayer
 * number, invoice number and type, issuing company, note and name, a PDF link, an email with an
 * int emailStatus, creation and invoice dates, a validity string and two status fields.
 */
package com.android.bean;

import java.io.Serializable;

/**
 * The invoice of an order.
 */
public class Invoice implements Serializable {
    private String invoiceNote;
    private double bill;
    private String invoiceName;
    private String pdfUrl;
    /**
     * createTime and invoiceDate are longs kept as received, with no conversion.
     */
    private long createTime;
    private String email;
    private int emailStatus;
    private long invoiceDate;
    private String invoiceHeader;
    private String invoiceHeaderType;
    private String invoiceNum;
    private String invoiceType;
    private String serviceCompany;
    /**
     * status is a string and invoiceStatus is a separate boolean. They are read independently, and
     * nothing here derives one from the other.
     */
    private String status;
    private String taxpayerNum;
    /**
     * validDays is a string rather than a number, so any arithmetic on it needs parsing first.
     */
    private String validDays;
    private boolean invoiceStatus;

    public String getInvoiceNote() {
        return invoiceNote;
    }

    public double getBill() {
        return bill;
    }

    public String getInvoiceName() {
        return invoiceName;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getEmail() {
        return email;
    }

    public int getEmailStatus() {
        return emailStatus;
    }

    public long getInvoiceDate() {
        return invoiceDate;
    }

    public String getInvoiceHeader() {
        return invoiceHeader;
    }

    public String getInvoiceHeaderType() {
        return invoiceHeaderType;
    }

    public String getInvoiceNum() {
        return invoiceNum;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public String getServiceCompany() {
        return serviceCompany;
    }

    public String getStatus() {
        return status;
    }

    public String getTaxpayerNum() {
        return taxpayerNum;
    }

    public String getValidDays() {
        return validDays;
    }

    public boolean isInvoiceStatus() {
        return invoiceStatus;
    }
}
