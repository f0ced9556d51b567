package com.android.control.tool;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * Builds Baidu Map direction URIs and detects whether the app is installed.
 */
public class OpenLocalMapUtil {

    /**
     * 判断百度地图是否已安装
     *
     * @param context context
     * @return 百度地图是否已安装，true:已安装；false:未安装
     */
    public static boolean isBaiduMapInstalled(Context context) {
        try {
            // getPackageInfo throws when the package is not found. That exception is swallowed
            // here and reported as false.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.baidu.BaiduMap", 0);
            if (packageInfo != null) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * 获取调起百度地图的URL
     *
     * @param slat    起点纬度
     * @param slng    起点经度
     * @param sname   起点名称
     * @param dlat    终点纬度
     * @param dlng    终点经度
     * @param dname   终点名字
     * @param region  当前城市
     * @param appName 应用名称
     * @return 调起百度地图的URL
     */
    public static String getBaiduMapUri(String slat, String slng, String sname, String dlat,
                                        String dlng, String dname, String region, String appName) {
        // 百度地图URI
        String BAIDU_MAP_URI = "intent://map/direction?origin=latlng:%1$s,%2$s|name:%3$s&destination=latlng:%4$s,%5$s|name:%6$s&mode=driving&region=%7$s&src=%8$s#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
        return String.format(BAIDU_MAP_URI,
                slat,
                slng,
                sname,
                dlat,
                dlng,
                dname,
                region,
                appName
        );
    }

    /**
     * 获取调起Web百度地图的URL
     *
     * @param slat    起点纬度
     * @param slng    起点经度
     * @param sname   起点名称
     * @param dlat    终点纬度
     * @param dlng    终点经度
     * @param dname   终点名字
     * @param region  当前城市
     * @param appName 应用名称
     * @return 调起百度地图的URL
     */
    public static String getWebBaiduMapUri(String slat, String slng, String sname, String dlat,
                                           String dlng, String dname, String region, String appName) {
        // 百度地图URI
        String BAIDU_MAP_URI = "http://api.map.baidu.com/direction?origin=latlng:%1$s,%2$s|name:%3$s&destination=latlng:%4$s,%5$s|name:%6$s&mode=driving&region=%7$s&output=html&src=%8$s";
        // Same parameters as the app URI, but as an http link with output=html, so it opens as a
        // web page.
        return String.format(BAIDU_MAP_URI,
                slat,
                slng,
                sname,
                dlat,
                dlng,
                dname,
                region,
                appName
        );
    }
}
