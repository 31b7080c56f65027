// Stand-in for AMap navigation's com.amap.api.navi.AmapNaviType (the served navi SDK clashes with the maps
// and location SDKs).
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER
}
