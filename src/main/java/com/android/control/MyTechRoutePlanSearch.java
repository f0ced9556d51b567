/*
 * Computes the driving distance between a given point and the current community using the Baidu
 * RoutePlanSearch, and passes it to a listener as a kilometre string. The constructor registers
 * the callback and starts the search at once, so each instance runs exactly one query. The
 * callback takes the first route line, converts metres to kilometres, formats the value and
 * notifies the listener. It then destroys the search. With no current community the search is
 * destroyed unused and the listener is never called.
 */
package com.android.control;

import com.android.application.DaowayApplication;
import com.android.bean.Community;
import com.android.control.community.CommunityManager;
import com.android.control.tool.Util;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OnSimpleGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;

import java.text.DecimalFormat;

public class MyTechRoutePlanSearch {

    /**
     * Not final because it is set to null after destroy, which keeps destroy from running twice.
     */
    private RoutePlanSearch mSearch;
    private final MyOnSearchResultListener mListener;

    private final double lat;
    private final double lng;

    public MyTechRoutePlanSearch(double lat, double lng, MyOnSearchResultListener listener) {
        this.lat = lat;
        this.lng = lng;
        this.mListener = listener;
        initRoutePlanSearch();
    }

    private void initRoutePlanSearch() {
        mSearch = RoutePlanSearch.newInstance();

        mSearch.setOnGetRoutePlanResultListener(
            new OnSimpleGetRoutePlanResultListener() {

                @Override
                public void onGetDrivingRouteResult(
                        DrivingRouteResult result) {
                    try {
                        if(result != null
                                &&result.getRouteLines() != null
                                &&result.getRouteLines().isEmpty() == false) {
                            // Only the first route line is used, even when several are returned.
                            DrivingRouteLine drl = result.getRouteLines().get(0);
                            float meter = drl.getDistance();
                            DecimalFormat df = Util.getDecimalFormat();
                            // For example, a distance of 2345 metres becomes 2.345 km, which is
                            // then rounded by the shared DecimalFormat.
                            float km = meter / 1000f;
                            String kmStr = df.format(km);
                            if(mListener != null) {
                                mListener.onResult(kmStr);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Runs after every callback, whether or not a result was found, so the
                    // instance cannot be searched again.
                    if(mSearch != null) {
                        mSearch.destroy();
                        mSearch = null;
                    }
                }

        });

        Community community = CommunityManager.getInstance(DaowayApplication.getContext())
                .getCommunity();
        if(community != null) {
            // 设置起终点信息
            PlanNode stNode = PlanNode.withLocation(
                    new LatLng(community.getLat(), community.getLng()));
            PlanNode enNode = PlanNode.withLocation(new LatLng(lat, lng));

            // The route runs from the given point to the community.
            mSearch.drivingSearch((new DrivingRoutePlanOption())
                    .from(enNode).to(stNode));

        } else {
            mSearch.destroy();
            mSearch = null;
        }

    }

    /**
     * onResult is called at most once, and only when a route line is found.
     */
    public interface MyOnSearchResultListener {

        public void onResult(String kmStr);

    }

}//end MyTechRoutePlanSearch
