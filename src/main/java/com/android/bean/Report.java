/*
 * Serializable report record that Gson fills from JSON, plus a parser that merges one main record
 * and its follow-up records into a single Report for display. parserReportByJsonObject
 * deserializes elements of the others and mains arrays, turns each status into timeline entries
 * (ReportStatusItem) and text entries (ReportResultItem) through switch fall-through, then
 * attaches both lists, the has-other flag and the id and feedback of the last non-null follow-up
 * onto the main Report. The remaining members are plain accessors for order, user and price
 * fields.
 */
package com.android.bean;

import com.android.control.tool.MyTextUtil;
import com.hjq.gson.factory.GsonFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Report implements Serializable{

	private static final long serialVersionUID = -2774142970143514510L;

	private String id;
	private String userId;
	private long createtime;
	private String serviceId;
	private String content;
	private String operator;
	private long operateTime;
	private long finishTime;
	private long modifytime;
	private String note;
	private String status;
	private int feedback;
	private String results;
	private String imgUrls;

	private String tipType;

	private String orderId;      //订单id

	private String userName;        //用户名

	private String userPhone;       //用户电话

	private String iconUrl;

	private double orderTotalPrice; //订单总价格

	private String serviceCateId;//服务类别Id

	private String serviceTitle;//服务标题

	private String orderStatusDesc;//订单状态描述
	private int orderStatusId;    //订单状态id
	private long orderCreateTime; //订单创建时间
	private long orderModifyTime; //订单修改时间
	private List<Price> orderItems; //订单列表
	private Order orderView; //订单详情
	
	private double orderFixFee; //一口价

	private double orderNoFixFeePrice; //非一口价后台算的总价	

	private double couponBill; //优惠卷

	/**
	 * Id and feedback of the last non-null follow-up in the others array, set only by
	 * parserReportByJsonObject; getMyNewId falls back to id when this is null.
	 */
	private String myNewId;

	private int myNewFeedback;

	private boolean isOpenStatus;// 展开进度

	private ArrayList<ReportStatusItem> statusItems;// 投诉进度明细

	private ArrayList<ReportResultItem> resultItems;// 处理明细

	private boolean mHasOther;// 有其他投诉信息
	
	

	/**
	 * Returns null when object is null, when mains is missing or empty, or when the first main
	 * element deserializes to null; others only contributes when a main record exists, since its
	 * entries are attached to that record. Both switches need a non-null status, because switching
	 * on a null String throws NullPointerException.
	 */
	public static Report parserReportByJsonObject(JSONObject object) {
		if(object == null) {
			return null;
		}
		JSONArray mains = object.optJSONArray("mains");
		JSONArray others = object.optJSONArray("others");
		String mNewId = null;
		// -999 marks feedback as not yet taken from a follow-up, so the first report read fixes it
		// and later ones leave it alone.
		int feedback = -999;
		boolean hasOther = false;
		ArrayList<ReportStatusItem> statusItems = new ArrayList<Report.ReportStatusItem>();
		ArrayList<ReportResultItem> resultItems = new ArrayList<Report.ReportResultItem>();

		if (others != null && others.length() > 0) {
			hasOther = true;
			long title_time;
			String title;
			String status;
			// Walks others from the last element to the first, so mNewId and feedback come from
			// the last element and each follow-up's entries are added before those of the element
			// preceding it.
			for (int i = others.length() - 1; i >= 0; i--) {
				JSONObject jsonObject = others.optJSONObject(i);
				Report report = GsonFactory.getSingletonGson().fromJson(jsonObject.toString(), Report.class);
				if (report != null) {
					if (mNewId == null) {
						mNewId = report.getId();
					}
					if (feedback == -999) {
						feedback = report.getFeedback();
					}

					status = report.getStatus();
					// Cases have no break until the last, so a later stage also records every
					// earlier one: DONE adds three status items and two result items,
					// APPEND_PENDING two and one, APPEND_NEW one and one; any other status adds
					// nothing. Within one report the status items run from the finish time entry
					// back to the create time entry.
					switch (status) {
					case "DONE":// 升级已处理
						title_time = report.getFinishTime();
						title = "\u6295\u8bc9\u5df2\u5904\u7406";
						statusItems.add(new ReportStatusItem(title, title_time));
						String results = MyTextUtil.getStringDefaultEmpty(report.getResults());
						resultItems.add(new ReportResultItem("\u5904\u7406\u7ed3\u679c", results));
					case "APPEND_PENDING":// 升级处理中
						title_time = report.getOperateTime();
						title = "\u5347\u7ea7\u5904\u7406\u4e2d";
						statusItems.add(new ReportStatusItem(title, title_time));
					case "APPEND_NEW":// 投诉升级
						title_time = report.getCreatetime();
						title = "\u6295\u8bc9\u5df2\u5347\u7ea7";
						statusItems.add(new ReportStatusItem(title, title_time));
						String content = MyTextUtil.getStringDefaultEmpty(report.getContent());
						resultItems.add(new ReportResultItem("\u6295\u8bc9\u5347\u7ea7", content));
						break;
					}
				}
			}
		}

		// Only the first element of mains is used; any further elements are ignored.
		if (mains != null && mains.length() > 0) {
			JSONObject jsonObject = mains.optJSONObject(0);
			Report report = GsonFactory.getSingletonGson().fromJson(jsonObject.toString(), Report.class);
			if (report != null) {
				String status = report.getStatus();
				long title_time;
				String title;
				// Fall-through again: END inserts its entry at index 0 so it heads the whole list,
				// ahead of the follow-up entries, while the other stages append after them. END
				// yields four status items, APPEND_NEW, APPEND_PENDING and DONE three each plus
				// one result item, PENDING two and NEW one.
				switch (status) {
				case "END":// 已完结
					title_time = report.getModifytime();
					title = "\u6295\u8bc9\u5df2\u5b8c\u7ed3";
					statusItems.add(0, new ReportStatusItem(title, title_time));
				case "APPEND_NEW":// 投诉升级
				case "APPEND_PENDING":// 升级处理中
				case "DONE":// 已处理
					title = "\u6295\u8bc9\u5df2\u5904\u7406";
					title_time = report.getFinishTime();
					statusItems.add(new ReportStatusItem(title, title_time));
					String result = MyTextUtil.getStringDefaultEmpty(report.getResults());
					resultItems.add(new ReportResultItem("\u5904\u7406\u7ed3\u679c", result));
				case "PENDING":// 处理中
					title = "\u6295\u8bc9\u5904\u7406\u4e2d";
					title_time = report.getOperateTime();
					statusItems.add(new ReportStatusItem(title, title_time));
				case "NEW":// 已提交
					title = "\u6295\u8bc9\u5df2\u63d0\u4ea4";
					title_time = report.getCreatetime();
					statusItems.add(new ReportStatusItem(title, title_time));
					break;
				}
				// Follow-up values take priority; the main report's own id and feedback are used
				// only when no follow-up was read.
				report.myNewId = mNewId == null ? report.getId() : mNewId;
				report.myNewFeedback = feedback == -999 ? report.getFeedback() : feedback;
				report.setStatusItems(statusItems);
				// Result items were collected follow-ups first, so reversing puts the main result
				// first. Example with others [o0, o1] and all three reports DONE: before reversing
				// the list is o1 result, o1 content, o0 result, o0 content, main result; after it,
				// main result, o0 content, o0 result, o1 content, o1 result.
				Collections.reverse(resultItems);// 倒序的item
				report.setResultItems(resultItems);
				report.setHasOther(hasOther);
			}
			return report;
		}
		return null;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMyNewId() {
		// Falls back to the record's own id when myNewId is null, such as for a Report that did
		// not go through parserReportByJsonObject.
		return myNewId == null ? id : myNewId;
	}

	public int getMyNewFeedback() {
		// Has no fallback to feedback, so it is 0, the int default, until parserReportByJsonObject
		// or deserialized data sets it.
		return myNewFeedback;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public long getCreatetime() {
		return createtime;
	}

	public void setCreatetime(long createtime) {
		this.createtime = createtime;
	}

	public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public long getOperateTime() {
		return operateTime;
	}

	public void setOperateTime(long operateTime) {
		this.operateTime = operateTime;
	}

	public long getFinishTime() {
		return finishTime;
	}

	public void setFinishTime(long finishTime) {
		this.finishTime = finishTime;
	}

	public long getModifytime() {
		return modifytime;
	}

	public void setModifytime(long modifytime) {
		this.modifytime = modifytime;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTipType() {
		return tipType;
	}

	public void setTipType(String tipType) {
		this.tipType = tipType;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getResults() {
		return results;
	}

	public int getFeedback() {
		return feedback;
	}

	public void setFeedback(int feedback) {
		this.feedback = feedback;
	}

	public String getImgUrls() {
		return imgUrls;
	}

	public void setImgUrls(String imgUrls) {
		this.imgUrls = imgUrls;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setResults(String results) {
		this.results = results;
	}

	public String getServiceTitle() {
		return serviceTitle;
	}

	public void setServiceTitle(String serviceTitle) {
		this.serviceTitle = serviceTitle;
	}

	public double getOrderTotalPrice() {
		return orderTotalPrice;
	}

	public void setOrderTotalPrice(double orderTotalPrice) {
		this.orderTotalPrice = orderTotalPrice;
	}

	public String getOrderStatusDesc() {
		return orderStatusDesc;
	}

	public void setOrderStatusDesc(String orderStatusDesc) {
		this.orderStatusDesc = orderStatusDesc;
	}

	public int getOrderStatusId() {
		return orderStatusId;
	}

	public void setOrderStatusId(int orderStatusId) {
		this.orderStatusId = orderStatusId;
	}

	public long getOrderCreateTime() {
		return orderCreateTime;
	}

	public void setOrderCreateTime(long orderCreateTime) {
		this.orderCreateTime = orderCreateTime;
	}

	public long getOrderModifyTime() {
		return orderModifyTime;
	}

	public void setOrderModifyTime(long orderModifyTime) {
		this.orderModifyTime = orderModifyTime;
	}

	public double getCouponBill() {
		return couponBill;
	}

	public void setCouponBill(double couponBill) {
		this.couponBill = couponBill;
	}
	
	public double getOrderFixFee() {
		return orderFixFee;
	}

	public void setOrderFixFee(double orderFixFee) {
		this.orderFixFee = orderFixFee;
	}

	public double getOrderNoFixFeePrice() {
		return orderNoFixFeePrice;
	}

	public void setOrderNoFixFeePrice(double orderNoFixFeePrice) {
		this.orderNoFixFeePrice = orderNoFixFeePrice;
	}

	public String getServiceCateId() {
		return serviceCateId;
	}

	public void setServiceCateId(String serviceCateId) {
		this.serviceCateId = serviceCateId;
	}

	public List<Price> getOrderItems() {
		return orderItems;
	}

	public void setOrderItems(List<Price> orderItems) {
		this.orderItems = orderItems;
	}

	public Order getOrderView() {
		return orderView;
	}

	public void setOrderView(Order orderView) {
		this.orderView = orderView;
	}

	public boolean isOpenStatus() {
		return isOpenStatus;
	}

	public void setOpenStatus(boolean isOpenStatus) {
		this.isOpenStatus = isOpenStatus;
	}

	public ArrayList<ReportStatusItem> getStatusItems() {
		// Null until setStatusItems is called; every non-null Report returned by
		// parserReportByJsonObject has a list here, possibly empty.
		return statusItems;
	}

	public void setStatusItems(ArrayList<ReportStatusItem> statusItems) {
		this.statusItems = statusItems;
	}

	public ArrayList<ReportResultItem> getResultItems() {
		return resultItems;
	}

	public void setResultItems(ArrayList<ReportResultItem> resultItems) {
		this.resultItems = resultItems;
	}

	public boolean isHasOther() {
		return mHasOther;
	}

	public void setHasOther(boolean mHasOther) {
		this.mHasOther = mHasOther;
	}
	
	

	/**
	 * Label and text pair shown as one handling entry; it must stay Serializable because Report
	 * keeps these in a field that Java serialization writes along with the Report.
	 */
	public static class ReportResultItem implements Serializable {

		private String title;
		private String desc;

		public ReportResultItem() {

		}

		public ReportResultItem(String title, String desc) {
			this.title = title;
			this.desc = desc;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getDesc() {
			return desc;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}

	}

	/**
	 * Stage title with a time value copied from whichever Report timestamp matches that stage.
	 */
	public static class ReportStatusItem implements Serializable {

		private String title;
		private long time;

		public ReportStatusItem() {
		}

		public ReportStatusItem(String title, long time) {
			this.title = title;
			this.time = time;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public long getTime() {
			return time;
		}

		public void setTime(long time) {
			this.time = time;
		}

	}
	
	
}
