/*
 * Serializable holder for promotion data: two double amounts, four lists of TotalReduceEntity rows
 * and a recharge string, all read and written through plain getters and setters. The setters keep
 * list references as given, so the caller and this object share one list, and a list never set
 * reads back as null. Only TotalReduceEntity.setPriceId rewrites its input.
 */
package com.android.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class Promotion implements Serializable{

	/**
	 * Keeping this value fixed lets already serialized instances still deserialize; changing it
	 * makes Java serialization reject them with InvalidClassException.
	 */
	private static final long serialVersionUID = 4194045561127248836L;

	private double first_total;
	
	private double first_reduce;
	
	private List<TotalReduceEntity> total_reduce;

	private List<TotalReduceEntity> first_reduction;

	private List<TotalReduceEntity> team_reduction;

	private List<TotalReduceEntity> coupon_reduction;

	private String recharge;

	/**
	 * One row type used by all four lists: a total paired with a reduce amount, plus two id
	 * strings and a type tag.
	 */
	public static class TotalReduceEntity implements Serializable {

		private static final long serialVersionUID = -4443519647573252325L;

		private double total;

		private double reduce;

		private String promotionId;

		private String priceId;

		private String type;

		public double getTotal() {
			return total;
		}

		public void setTotal(double total) {
			this.total = total;
		}

		public double getReduce() {
			return reduce;
		}

		public void setReduce(double reduce) {
			this.reduce = reduce;
		}

		public String getPromotionId() {
			return promotionId;
		}

		public String getPriceId() {
			return priceId;
		}

		public void setPriceId(String priceId) {
			// TextUtils.equals treats two nulls as equal and never throws, so null is stored
			// unchanged while the literal text "null" is turned into an empty string.
			this.priceId = TextUtils.equals(priceId, "null") ? "" : priceId;
		}

		public void setPromotionId(String promotionId) {
			this.promotionId = promotionId;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}
	}

	public double getFirst_reduce() {
		return first_reduce;
	}

	public void setFirst_reduce(double first_reduce) {
		this.first_reduce = first_reduce;
	}

	public double getFirst_total() {
		return first_total;
	}

	public void setFirst_total(double first_total) {
		this.first_total = first_total;
	}

	public List<TotalReduceEntity> getTotal_reduce() {
		return total_reduce;
	}

	public void setTotal_reduce(List<TotalReduceEntity> total_reduce) {
		this.total_reduce = total_reduce;
	}

	public List<TotalReduceEntity> getFirst_reduction() {
		return first_reduction;
	}

	public void setFirst_reduction(List<TotalReduceEntity> first_reduction) {
		this.first_reduction = first_reduction;
	}

	public List<TotalReduceEntity> getTeam_reduction() {
		return team_reduction;
	}

	public void setTeam_reduction(List<TotalReduceEntity> team_reduction) {
		this.team_reduction = team_reduction;
	}

	public List<TotalReduceEntity> getCoupon_reduction() {
		return coupon_reduction;
	}

	public void setCoupon_reduction(List<TotalReduceEntity> coupon_reduction) {
		this.coupon_reduction = coupon_reduction;
	}

	public String getRecharge() {
		return recharge;
	}

	public void setRecharge(String recharge) {
		this.recharge = recharge;
	}
}
