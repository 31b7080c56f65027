// Stand-in for AMap navigation's route page com.amap.api.navi.AmapRouteActivity (the served navi SDK clashes
// with the maps and location SDKs): shows the requested route as text; no map, no guidance.
package com.amap.api.navi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.Poi;

/**
 * Shows AmapNaviPage's last request: start (我的位置 when none), way points and end, with a button that
 * closes the page. Leaving the page calls the callback's onExitPage.
 */
public class AmapRouteActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AmapNaviParams params = AmapNaviPage.getInstance().getNaviParams();
        StringBuilder route = new StringBuilder("起点：")
                .append(params.getStart() != null ? params.getStart().getName() : "我的位置");
        if (params.getWays() != null) {
            for (Poi way : params.getWays()) {
                route.append("\n途经：").append(way.getName());
            }
        }
        route.append("\n终点：").append(params.getEnd().getName());

        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        TextView routeText = new TextView(this);
        routeText.setText(route);
        layout.addView(routeText);
        Button exit = new Button(this);
        exit.setText("退出导航");
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        layout.addView(exit);
        setContentView(layout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        INaviInfoCallback callback = AmapNaviPage.getInstance().getNaviInfoCallback();
        if (isFinishing() && callback != null) {
            callback.onExitPage(0);
        }
    }
}
