/*
 * Builds the request for a service's comment list and hands it to DownloadCenter, and formats
 * comment counts for display. The URL is made from the paging, filter, type and sort arguments,
 * the logged-in user's id and, when asked, the city of the saved community. One instance is
 * created lazily from the first context passed in. It keeps an application context that it uses
 * for the user, community and download lookups.
 */
package com.android.control.comment;

import android.content.Context;
import android.text.TextUtils;

import com.android.application.DaowayApplication;
import com.android.bean.Community;
import com.android.bean.User;
import com.android.control.community.CommunityManager;
import com.android.control.tool.MyTextUtil;
import com.android.control.tool.Util;
import com.android.control.user.UserManager;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;

public class Comment2Manager {
	
	private static Comment2Manager mInstance;
	
	private Context mContext;
	
	private Comment2Manager(Context context){
		
		if(context != null){
			// Keeps the application context so that this long-lived instance does not hold on to a
			// shorter-lived Activity context.
			mContext = context.getApplicationContext();
		}else{
			mContext = DaowayApplication.getContext();
		}
		
	}
	
	public static Comment2Manager getInstance(Context context){
		
		// Only the first call creates the instance, and the context passed on later calls is
		// ignored.
		if(mInstance == null){
			mInstance = new Comment2Manager(context);
		}
		
		return mInstance;
		
	}
	
	public static final String FILTER = "serviceCommentFilter";
	/** 所有 */
	public static final String TAG_ALL = "all";
	/** 好评 */
	public static final String TAG_GOOD = "good";
	/** 中评 */
	public static final String TAG_AVERAGE = "average";
	/** 差评 */
	public static final String TAG_BAD = "bad";
	/** 晒单 */
	public static final String TAG_HAS_IMG = "hasImg";
	/** 二次购买 */
	public static final String TAG_REPURCHASE = "repurchase";
	/** VIP */
	public static final String TAG_VIP = "vip";
	
	/** 评论 */
	public static final String ACTION_COMMENT_OK = "com.android.daoway.ACTION_COMMENT_OK";
	
	public void loadServiceComment(String id, int start, int size, String filter, int type, String sortType,MyDownloadListener listener){
		// Short form: no price id, currentOnly sent as false, and no city restriction.
		loadServiceComment(id, null, false, false, start, size, filter, type, sortType, listener);
	}
	
	public void loadServiceComment(String id, String priceId, boolean isCurrentCommentOnly, 
			boolean isCrossCommentOnly, int start, int size, String filter, int type, String sortType,
			MyDownloadListener listener){
		
		StringBuilder builder = new StringBuilder();
		
		builder.append(DaowayApplication.BASE_URL);
		builder.append("/daoway/rest/service/");
		builder.append(id);
		builder.append("/comments?start=");
		builder.append(start);
		builder.append("&size=");
		builder.append(size);
		builder.append("&filter=");
		builder.append(filter);
		builder.append("&type=");
		builder.append(type);
		
		// userId is appended only when a user is logged in; anonymous requests leave it out.
		User user = UserManager.getInstance(mContext).getUser();
		if(user != null){
			builder.append("&userId=");
			builder.append(user.getUserId());
		}
		
		if(!TextUtils.isEmpty(priceId)){
			builder.append("&priceId=");
			builder.append(priceId);
		}
		
		// Always sent, because StringBuilder writes the boolean as "true" or "false".
		builder.append("&currentOnly=");
		builder.append(isCurrentCommentOnly);
		
		// The city is added only when cross-community comments are asked for and a community is
		// saved. It is URL-encoded because it may hold non-ASCII text, while the other parameters
		// are appended raw.
		if(isCrossCommentOnly){
			Community community = CommunityManager.getInstance(mContext).getCommunity();
			if(community != null){
				builder.append("&city=");
				builder.append(Util.getStringByURLEncode(community.getCity()));
			}
		}
		
		if(!MyTextUtil.isEmptyString(sortType)) {
			builder.append("&sortType=");
			builder.append(sortType);
		}
		
		DownloadTask task = new DownloadTask();
		task.mUrl = builder.toString();
		task.mTag = "loadServiceComment";
		// The id joins filter and type; for example, filter "good" with type 1 gives
		// "loadserviceCommentgood1". Since start and size are not part of it, pages of the same
		// list share one id.
		task.mId = "loadserviceComment"+filter+type;
		
		DownloadCenter.getInstance(mContext).start(task, listener);
	}
	
		
	/**
	 * 评论个数
	 * 
	 * @param count
	 *            评论个数
	 */
	public static String parserCommentCount(int count) {
		
		// Caps the label, so 1500 gives "999+" and 42 gives "42", while 0 or any negative count
		// falls through to "0".
		if(count > 999){
			return "999+";
		}else if(count > 0){
			return String.valueOf(count);
		}
		
		return "0";
	}
}
