// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves and which renders
// natively: plain Java with only the members the app calls.
package com.baidu.mapapi.search.route;

/**
 * Parameters of RoutePlanSearch.drivingSearch.
 */
public class DrivingRoutePlanOption {

    /** What the route should favour. */
    public enum DrivingPolicy {
        ECAR_DIS_FIRST,
        ECAR_TIME_FIRST
    }

    /** Whether the route carries traffic conditions. */
    public enum DrivingTrafficPolicy {
        ROUTE_PATH,
        ROUTE_PATH_AND_TRAFFIC
    }

    PlanNode from;
    PlanNode to;
    String currentCity;
    DrivingPolicy policy = DrivingPolicy.ECAR_TIME_FIRST;
    DrivingTrafficPolicy trafficPolicy = DrivingTrafficPolicy.ROUTE_PATH;

    /** Start; required. */
    public DrivingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    /** End; required. */
    public DrivingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }

    public DrivingRoutePlanOption currentCity(String currentCity) {
        this.currentCity = currentCity;
        return this;
    }

    public DrivingRoutePlanOption policy(DrivingPolicy policy) {
        this.policy = policy;
        return this;
    }

    public DrivingRoutePlanOption trafficPolicy(DrivingTrafficPolicy trafficPolicy) {
        this.trafficPolicy = trafficPolicy;
        return this;
    }
}
