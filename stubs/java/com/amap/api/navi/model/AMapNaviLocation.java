// Stand-in for AMap navigation's com.amap.api.navi.model.AMapNaviLocation (the served navi SDK clashes with the
// maps and location SDKs): the type of INaviInfoCallback.onLocationChange; this stand-in never sends one.
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
