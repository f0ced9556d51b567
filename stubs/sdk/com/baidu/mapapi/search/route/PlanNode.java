// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves and which renders
// natively: plain Java with only the members the app calls.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

/**
 * Start or end of a route search.
 */
public class PlanNode {

    final LatLng location;

    private PlanNode(LatLng location) {
        this.location = location;
    }

    public static PlanNode withLocation(LatLng location) {
        return new PlanNode(location);
    }
}
