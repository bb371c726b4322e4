/*
 * Callbacks the pull-down list uses to ask its owner for fresh or additional data.
 */
package com.lansano.app.android.yuntu;

public interface PullDownListener {
    /* 刷新数据接口 */
    public void onRefresh();
    /* 加载更多数据接口 */
    public void onLoadMore();
}
