/*
 * Describes one shopping-cart line as a Serializable bean. The constructor fixes the cart and sku
 * data, and setters fill in service, pricing, stock, limit and promotion data afterwards. Almost
 * every member is a plain accessor, and the logic lives in three reads. getSkuUnit falls back to
 * priceUnit when the sku unit is missing, isCheckOpenedVip decides whether the VIP price applies,
 * and getVipPriceCheck uses that decision to pick the price it returns.
 */
package com.android.bean;

import android.text.TextUtils;

import com.android.application.DaowayApplication;

import java.io.Serializable;
import java.util.List;

public class CartPrice implements Serializable {


    /**
     * A fixed version ID keeps older serialized carts readable after fields change; altering it
     * breaks deserialization of existing streams.
     */
    private static final long serialVersionUID = 6568807521283063286L;

    private String cartId;
    private int quantity;
    private String skuName;
    private String skuUnit;
    private double skuPrice;
    private double skuVipPrice;
    
    private String serviceName;
    private String priceId;
    private String category;
    private String priceTypeStr;
    private String name;
    private String priceUnit;
    private String picUrl;
    private String couponId;
    private double price;
    private double vipPrice;
    private double minBuyPrice;
    private double fixFee;
    private double noFixFeePrice;
    private double accessionPrice;

    private int limitNum;
    private int stockNum;
    private int minBuyNum;//起购
    private int state;
    private int useSku;
    private int isManyItems;
    private int priceType;
    /**
     * isCheckOpenedVip compares this value only against 1, so 0 or any other number means the
     * item's VIP price is ignored.
     */
    private int isVip;
    private boolean hasEvent;
    /**
     * Starts true, so a freshly built line counts as checked until setChecked(false) is called.
     */
    private boolean isChecked = true;
    private boolean quick;
    private long modifyTime;
    private String thirdId;
    private String serviceId;
    /**
     * Stays null until setPromotion is called; getPromotion returns this same list, so a caller's
     * edits to it change this object.
     */
    private List<PromotionBean> promotion;

	/**
	 * Serializable, so a CartPrice can be serialized whether or not promotion holds entries.
	 */
	public static class PromotionBean implements Serializable {

		private double reduce;
		private double total;
		private String type;
		private String priceId;

		public double getReduce() {
			return reduce;
		}

		public void setReduce(double reduce) {
			this.reduce = reduce;
		}

		public double getTotal() {
			return total;
		}

		public void setTotal(double total) {
			this.total = total;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getPriceId() {
			return priceId;
		}

		public void setPriceId(String priceId) {
			this.priceId = priceId;
		}
	}

    /**
     * Private, so code outside this class must use the six-argument constructor and then fill the
     * remaining fields through setters.
     */
    private CartPrice(){}
	
	/**
	 * Sets only the six cart and sku fields; everything else keeps Java defaults (null, 0, 0.0,
	 * false) except isChecked, which starts true.
	 */
	public CartPrice(String cartId, int quantity, String skuName, String skuUnit,
			double skuPrice, double skuVipPrice) {
		super();
		this.cartId = cartId;
		this.quantity = quantity;
		this.skuName = skuName;
		this.skuUnit = skuUnit;
		this.skuPrice = skuPrice;
		this.skuVipPrice = skuVipPrice;
	}
    public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public String getPriceId() {
		return priceId;
	}

	public void setPriceId(String priceId) {
		this.priceId = priceId;
	}

	public String getCartId() {
		return cartId;
	}

	public void setCartId(String cartId) {
		this.cartId = cartId;
	}
	
	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public String getSkuName() {
		return skuName;
	}

	public void setSkuName(String skuName) {
		this.skuName = skuName;
	}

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

	/**
	 * Falls back to priceUnit when skuUnit is null, empty or the literal text "null"; for example,
	 * skuUnit "null" with priceUnit "box" returns "box", while skuUnit "kg" returns "kg" whatever
	 * priceUnit holds. The fallback can itself be null if priceUnit was never set.
	 */
	public String getSkuUnit() {
		if (TextUtils.isEmpty(skuUnit) || "null".equals(skuUnit)) {
			return getPriceUnit();
		} else {
			return skuUnit;
		}
	}

	public void setSkuUnit(String skuUnit) {
		this.skuUnit = skuUnit;
	}
	
	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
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
    public double getMinBuyPrice() {
        return minBuyPrice;
    }

    public void setMinBuyPrice(double minBuyPrice) {
        this.minBuyPrice = minBuyPrice;
    }

    
    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getIsManyItems() {
        return isManyItems;
    }

    public void setIsManyItems(int isManyItems) {
        this.isManyItems = isManyItems;
    }
    
	public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

	public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

	public int getStockNum() {
		return stockNum;
	}

	public void setStockNum(int stockNum) {
		this.stockNum = stockNum;
	}

	public int getMinBuyNum() {
		return minBuyNum;
	}

	public void setMinBuyNum(int minBuyNum) {
		this.minBuyNum = minBuyNum;
	}

	public String getThirdId() {
        return thirdId;
    }

    public void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }

	public double getVipPrice() {
		return vipPrice;
	}

	public void setVipPrice(double vipPrice) {
		this.vipPrice = vipPrice;
	}

	public int getUseSku() {
		return useSku;
	}

	public void setUseSku(int useSku) {
		this.useSku = useSku;
	}

	public boolean isHasEvent() {
		return hasEvent;
	}

	public void setHasEvent(boolean hasEvent) {
		this.hasEvent = hasEvent;
	}

	public int getPriceType() {
		return priceType;
	}

	public void setPriceType(int priceType) {
		this.priceType = priceType;
	}

	public String getPriceTypeStr() {
		return priceTypeStr;
	}

	public void setPriceTypeStr(String priceTypeStr) {
		this.priceTypeStr = priceTypeStr;
	}

	public double getAccessionPrice() {
		return accessionPrice;
	}

	public void setAccessionPrice(double accessionPrice) {
		this.accessionPrice = accessionPrice;
	}

	public long getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(long modifyTime) {
		this.modifyTime = modifyTime;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getIsVip() {
		return isVip;
	}

	public void setIsVip(int isVip) {
		this.isVip = isVip;
	}

	public boolean isQuick() {
		return quick;
	}

	public void setQuick(boolean quick) {
		this.quick = quick;
	}

	public List<PromotionBean> getPromotion() {
		return promotion;
	}

	public void setPromotion(List<PromotionBean> promotion) {
		this.promotion = promotion;
	}

	/**
	 * Returns vipPrice when isCheckOpenedVip holds and price otherwise. With price 100 and
	 * vipPrice 80, it yields 80 for a VIP item while the application reports VIP. It yields 100 if
	 * vipPrice is 0, if isVip is 0, or if the application does not report VIP.
	 */
	public double getVipPriceCheck(){
		if (isCheckOpenedVip()){
			return vipPrice;
		}else {
			return price;
		}
	}

	public boolean isCheckOpenedVip(){
		// All three must hold: isVip equal to 1, DaowayApplication.isDwVip() returning true, and
		// vipPrice strictly above 0. The && chain stops at the first false, so isDwVip is only
		// called when isVip is 1. A vipPrice of 0 or below always falls back to the ordinary
		// price.
		if (isVip==1&&DaowayApplication.isDwVip()&&vipPrice>0){
			return true;
		}
		return false;
	}
}
