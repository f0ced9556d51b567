// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves and which renders
// natively: plain Java with only the members the app calls.
package com.baidu.mapapi.search.core;

/**
 * A place found by a search.
 */
public class PoiInfo {

    public String name;

    public String getName() {
        return name;
    }
}
