// Stand-in for SmartRefreshLayout's RefreshLayout interface, written for this app.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Declares far fewer methods than the library's RefreshLayout interface.
 */
public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(boolean success);

    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout setNoMoreData(boolean noMoreData);

    RefreshState getState();
}
