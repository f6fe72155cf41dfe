/*
 * Wraps construction of AMap SDK search and location objects so callers never handle checked
 * exceptions. Each factory method builds one object from the given context. On failure it logs the
 * message under the "AMap" tag and rethrows a RuntimeException with the original cause attached.
 */
package com.jallara.crm.jlrcrm.util;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.RouteSearch;

public class AMapFactory {
    public static GeocodeSearch createGeocodeSearch(Context context) {
        try {
            return new GeocodeSearch(context);
        } catch (AMapException e) {
            Log.e("AMap", e.getMessage());
            throw new RuntimeException("GeocodeSearch初始化失败", e);
        }
    }

    public static AMapLocationClient createLocationClient(Context context) {
        try {
            return new AMapLocationClient(context);
        } catch (Exception e) {
            Log.e("AMap", e.getMessage());
            throw new RuntimeException("AMapLocationClient初始化失败", e);
        }
    }

    /**
     * The query goes straight to the PoiSearch constructor. A failure reaches the caller as a
     * RuntimeException, never as a null return.
     */
    public static PoiSearch createPoiSearch(Context context, PoiSearch.Query query) {
        try {
            return new PoiSearch(context, query);
        } catch (AMapException e) {
            Log.e("AMap", e.getMessage());
            throw new RuntimeException("PoiSearch初始化失败", e);
        }
    }

    public static RouteSearch createRouteSearch(Context context) {
        try {
            return new RouteSearch(context);
        } catch (AMapException e) {
            Log.e("AMap", e.getMessage());
            throw new RuntimeException("RouteSearch初始化失败", e);
        }
    }
}
