/*
 * Carries one discount line of an order, a creation time plus name and saved-amount texts, and can
 * travel both through Java serialization and as an Android Parcelable. The Parcel constructor
 * reads the fields in exactly the order writeToParcel writes them, and CREATOR lets the platform
 * rebuild instances from that stream.
 */
package com.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Discount implements Serializable, Parcelable {
    private long createtime;
    private String orderId;
    private String priceName;
    /**
     * Kept as text, so no arithmetic or number formatting happens here.
     */
    private String savePrice;
    private String savePriceName;

    public Discount() {
    }

    /**
     * Reads one long and then four strings; any field added or reordered must change here and in
     * writeToParcel together, or every later value is read from the wrong slot.
     */
    protected Discount(Parcel in) {
        createtime = in.readLong();
        orderId = in.readString();
        priceName = in.readString();
        savePrice = in.readString();
        savePriceName = in.readString();
    }

    public static final Creator<Discount> CREATOR = new Creator<Discount>() {
        @Override
        public Discount createFromParcel(Parcel in) {
            return new Discount(in);
        }

        @Override
        public Discount[] newArray(int size) {
            return new Discount[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(createtime);
        dest.writeString(orderId);
        dest.writeString(priceName);
        dest.writeString(savePrice);
        dest.writeString(savePriceName);
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public String getPriceName() {
        return priceName;
    }

    public void setPriceName(String priceName) {
        this.priceName = priceName;
    }

    public String getSavePrice() {
        return savePrice;
    }

    public void setSavePrice(String savePrice) {
        this.savePrice = savePrice;
    }

    public String getSavePriceName() {
        return savePriceName;
    }

    public void setSavePriceName(String savePriceName) {
        this.savePriceName = savePriceName;
    }
}
