// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves and which renders
// natively: plain Java with only the members the app calls.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * Result of a driving route search.
 */
public class DrivingRouteResult extends SearchResult {

    private List<DrivingRouteLine> routeLines;

    /** The routes found, best first; null when none was found. */
    public List<DrivingRouteLine> getRouteLines() {
        return routeLines;
    }
}
