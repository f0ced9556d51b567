// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves and which renders
// natively: plain Java with only the members the app calls.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * Result of a point-to-address search: the address and the places near the point.
 */
public class ReverseGeoCodeResult extends SearchResult {

    private String address;
    private List<PoiInfo> poiList;

    /** The address, or null when nothing was found. */
    public String getAddress() {
        return address;
    }

    /** Places near the point, or null when nothing was found. */
    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}
