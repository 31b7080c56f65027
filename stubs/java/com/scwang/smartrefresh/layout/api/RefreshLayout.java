// Stand-in for SmartRefreshLayout 1.x's RefreshLayout, in its old package (not served):
// hands on to the served 2.0.5 kernel (com.scwang.smart.refresh.*).
package com.scwang.smartrefresh.layout.api;

/** Old 1.x type: every 2.0.5 RefreshLayout method, under the old name. */
public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
