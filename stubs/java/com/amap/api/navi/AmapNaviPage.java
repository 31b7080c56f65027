// Stand-in for AMap navigation's com.amap.api.navi.AmapNaviPage (the served navi SDK clashes with the maps
// and location SDKs): takes the route request and opens AmapRouteActivity, which shows it.
package com.amap.api.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Holds the last route request (params and callback) for AmapRouteActivity, which it starts.
 */
public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    private AmapNaviParams naviParams;
    private INaviInfoCallback naviInfoCallback;

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        naviParams = params;
        naviInfoCallback = callback;
        Intent intent = new Intent(context, AmapRouteActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public AmapNaviParams getNaviParams() {
        return naviParams;
    }

    public INaviInfoCallback getNaviInfoCallback() {
        return naviInfoCallback;
    }
}
