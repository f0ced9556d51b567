// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves and which renders
// natively: plain Java with only the members the app calls.
package com.baidu.mapapi.map;

/**
 * A named place of the base map that the user tapped.
 */
public final class MapPoi {

    private final String name;

    MapPoi(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
