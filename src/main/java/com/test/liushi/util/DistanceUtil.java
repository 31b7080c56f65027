/*
 * Computes the great-circle distance between two map coordinates with the haversine formula on a
 * sphere of the equatorial radius. It returns the distance as display text: whole metres below
 * 1000, and kilometres with at most one decimal from 1000 up.
 */
package com.test.liushi.util;

import com.amap.api.maps.model.LatLng;

/**
 * 公式计算坐标距离
 */
public class DistanceUtil {

    /**
     * 描述：根据经纬度公式计算距离
     */
    public static String measureDistance(LatLng location,LatLng targetLocation) {
        String mDistance="";
        Double lng1=location.longitude;
        Double lat1=location.latitude;
        Double lng2=targetLocation.longitude;
        Double lat2=targetLocation.latitude;
        double er = 6378137; // 地球赤道半径(米)
        double radlat1 = Math.PI * lat1/180.0f;
        double radlat2 = Math.PI * lat2/180.0f;
        double radlong1 = Math.PI * lng1/180.0f;
        double radlong2 = Math.PI * lng2/180.0f;
        double a = Math.abs(radlat1 - radlat2);
        double b = Math.abs(radlong1 - radlong2);
        double s = 2d * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2d), 2d)
                + Math.cos(radlat1) * Math.cos(radlat2) * Math.pow(Math.sin(b / 2d), 2d)));
        s = s * er;
        // Rounding to four decimals and then dividing the long by 10000 leaves whole metres with
        // the fraction dropped, e.g. 1234.56 becomes 1234.
        long meters = Math.round(s * 10000d) / 10000;
        if(meters >= 1000){
            if((meters % 1000)==0){
                mDistance=meters/1000+"公里";
            }else{
                // A remainder with fewer than three digits is under 100 m and shows as .0, e.g.
                // 1050 gives 1.0公里. Otherwise its hundreds digit becomes the one decimal, e.g.
                // 1234 gives 1.2公里.
                if((""+(meters % 1000)).length()<3){
                    mDistance=meters/1000+".0公里";
                }else{
                    mDistance=meters/1000+"."+((meters % 1000)/100)+"公里";
                }
            }
        }else{
            mDistance=meters+"米";
        }
        return  mDistance;
    }



}
