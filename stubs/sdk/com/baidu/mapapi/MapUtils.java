// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves and which renders
// natively: plain Java with only the members the app calls.
package com.baidu.mapapi;

/**
 * Map helpers of the app kept in the SDK's namespace.
 */
public class MapUtils {

    /** Map scale (metres per scale-bar unit) of zoom levels 19 down to 2. */
    private static final int[] SCALES = {10, 20, 50, 100, 200, 500, 1000, 2000, 5000,
            10000, 20000, 25000, 50000, 100000, 200000, 500000, 1000000, 2000000};

    /**
     * Zoom level that shows the whole box between the two corners: the first scale larger than a
     * tenth of the corner-to-corner distance, interpolated between levels. Points closer than
     * 100 m give 19; boxes wider than the largest scale give 3.
     */
    public static float getZoom(double maxLng, double minLng, double maxLat, double minLat) {
        double distance = getDistance(maxLat, maxLng, minLat, minLng) / 10;
        for (int i = 0; i < SCALES.length; i++) {
            if (SCALES[i] - distance > 0) {
                if (i == 0) {
                    return 19;
                }
                return (float) (19 - i + (SCALES[i] - distance) / (SCALES[i] - SCALES[i - 1]));
            }
        }
        return 3;
    }

    /** Great-circle distance in metres between two points given in degrees. */
    private static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6378137.0;
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * r;
    }
}
