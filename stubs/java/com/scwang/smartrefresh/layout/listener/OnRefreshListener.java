// Stand-in for SmartRefreshLayout 1.x's OnRefreshListener, in its old package (not served):
// hands on to the served 2.0.5 kernel (com.scwang.smart.refresh.*).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
