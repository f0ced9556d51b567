// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves and which renders
// natively. This overlay helper lives in the SDK's namespace (from the SDK's demo code); plain
// Java with only the members the app calls.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;

/**
 * Route listener with empty callbacks, so the app overrides only the results it wants.
 */
public class OnSimpleGetRoutePlanResultListener implements OnGetRoutePlanResultListener {

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
    }
}
