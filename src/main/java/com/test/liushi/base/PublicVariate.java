/*
 * Static helpers that start or stop the refresh and load-more animations of a SmartRefreshLayout,
 * so every page drives its list the same way.
 */
package com.test.liushi.base;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 页面公用的操作: 下拉刷新和上拉加载的开始与结束
 */
public class PublicVariate {

    /**
     * 每个页面创建时调用; 目前没有需要重置的公用状态
     */
    public static void initPublic() {
    }

    /**
     * 开始刷新 (已在刷新时不重复触发)
     */
    public static void onRefresh(SmartRefreshLayout smartRefreshLayout) {
        smartRefreshLayout.autoRefresh();
    }

    /**
     * 开始加载更多 (已在加载时不重复触发)
     */
    public static void onLoading(SmartRefreshLayout smartRefreshLayout) {
        smartRefreshLayout.autoLoadMore();
    }

    /**
     * 结束刷新和加载更多
     */
    public static void smartStop(SmartRefreshLayout smartRefreshLayout) {
        // Both finish calls run every time, so one call ends whichever of the two states was
        // active.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }
}
