/*
 * Opens the technician route map screen, first fetching the user-to-technician distance from the
 * server when the technician does not yet hold one. toTechMapRouteActivity goes ahead only when
 * the technician and the user config exist and local map use is off. If no distance route is
 * stored it calls loadTechDistance, which sends the request with the community coordinates. On
 * success it parses the "data" object into a DistanceRoute, stores it on the shared technician and
 * then opens the activity. Because the route is stored on that technician, later calls for it skip
 * the request.
 */
package com.android.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.activity.TechMapRouteActivity;
import com.android.application.DaowayApplication;
import com.android.bean.Community;
import com.android.bean.Config;
import com.android.bean.MapTrafficFee;
import com.android.bean.Technician;
import com.android.bean.User;
import com.android.control.community.CommunityManager;
import com.android.control.user.UserManager;
import com.android.view.MyProgressBarDialog;
import com.android.view.MyToast;
import com.google.gson.Gson;
import com.fentalix.controler.tools.download.DownloadCenter;
import com.fentalix.controler.tools.download.DownloadTask;
import com.fentalix.controler.tools.download.MyDownloadListener;

import org.json.JSONObject;

public class MyTechRouteMapPageManager {

    private final Context mContext;
    private final Technician mTechnician;
    private final MapTrafficFee mMTFee;
    private final String appointTime;

    private final MyProgressBarDialog mProgressDialog;

    /**
     * 构造方法
     * @param context
     * @param technician 技师实例数据
     * @param mMTFee 技师车费信息
     * @param appointTime 约时间
     */
    public MyTechRouteMapPageManager(Context context, Technician technician, MapTrafficFee mMTFee, String appointTime) {
        this.mContext = context;
        this.mTechnician = technician;
        this.mMTFee = mMTFee;
        this.appointTime = appointTime;

        // Created once and reused for every request. loadTechDistance shows it and each download
        // callback cancels it.
        mProgressDialog = new MyProgressBarDialog(context);
    }

    public void toTechMapRouteActivity() {
        // With a null community, loadTechDistance falls back to the current community from
        // CommunityManager.
        toTechMapRouteActivity(null);
    }

    public void toTechMapRouteActivity(Community community) {
        if(mTechnician != null) {
            Config config = UserManager.getInstance(mContext).getConfig();
            if(config != null) {
                // When local map use is on, or config or technician is null, this returns without
                // opening anything.
                if(config.isUseLocalMap() == false) {
                    // A route already stored by an earlier successful load skips the network call
                    // entirely.
                    if(mTechnician.getMyDistanceRoute() == null) {
                        loadTechDistance(community);
                    } else {
                        openTechMapRouteActivity();
                    }
                }
            }
        }
    }

    /***
     * 获取技师、用户之间距离，加载到技师实例中
     * @param community
     */
    private void loadTechDistance(Community community) {
        if(community==null) {
            community = CommunityManager.getInstance(mContext)
                    .getCommunity();
        }
        // If no community is found even after the fallback, no request is sent, no dialog appears
        // and nothing is reported.
        if(community != null) {
            if(mTechnician != null) {
                // Shown only after every null check passes, so both cancel paths below pair with
                // this show.
                mProgressDialog.show();
                StringBuilder sb = new StringBuilder();
                sb.append(DaowayApplication.BASE_URL);
                sb.append("/daoway/rest/user/");
                sb.append(mTechnician.getDwid());
                sb.append("/distance_tech");
                sb.append("?lng=");
                sb.append(community.getLot());
                sb.append("&lat=");
                sb.append(community.getLat());
                User user = UserManager.getInstance(mContext).getUser();
                // userId is appended only when a user is logged in; otherwise the query carries
                // just lng and lat.
                if (user != null) {
                    sb.append("&userId=");
                    sb.append(user.getUserId());
                }

                DownloadTask dt = new DownloadTask();
                dt.mUrl = sb.toString();
                // Tag and id use the same fixed string.
                dt.mTag = "loadTechDistance";
                dt.mId = "loadTechDistance";
                dt.cookieStatus = 2;

                DownloadCenter.getInstance(mContext).start(dt, new MyDownloadListener() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        // With no "data" object, nothing is stored and the activity is not opened,
                        // but the dialog is still cancelled and no toast is shown.
                        JSONObject data = json.optJSONObject("data");
                        if (data != null) {
                            Gson gson = new Gson();
                            Technician.DistanceRoute myDistanceRoute = gson
                                    .fromJson(data.toString(), Technician.DistanceRoute.class);
                            if(mTechnician != null) {
                                mTechnician.setMyDistanceRoute(myDistanceRoute);
                            }
                            // The activity is started before the dialog is cancelled.
                            openTechMapRouteActivity();
                        }

                        if(mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                    }

                    @Override
                    public void onFail(String errorMsg, int errorCode,
                                       boolean isError) {
                        // The Activity overload is used when the context is an Activity; otherwise
                        // the context-free overload is used.
                        if(mContext instanceof Activity) {
                            MyToast.showToast((Activity)mContext, errorMsg, isError);
                        } else {
                            MyToast.showToast(errorMsg);
                        }

                        if(mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                    }

                });
            }
        }
    }

    /**
     * 打开 技师 地图 路程 Activity
     */
    private void openTechMapRouteActivity() {
        // Exceptions from building or starting the intent are only printed, so the caller gets no
        // signal that the screen failed to open.
        try {
            Intent intent = new Intent(mContext,
                    TechMapRouteActivity.class);
            intent.putExtra("technician", mTechnician);
            intent.putExtra("appointTime", appointTime);
            // The fee extra is added only when present, so the receiving activity must handle its
            // absence.
            if(mMTFee != null) {
                intent.putExtra("map_traffic_fee", mMTFee);
            }
            mContext.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}//end MyTechRouteMapPageManager
