// Stand-in for SmartRefreshLayout's RefreshState, written for this app.
package com.scwang.smartrefresh.layout.constant;

/**
 * The library's enum has more states, such as ReleaseToRefresh.
 */
public enum RefreshState {
    None, PullDownToRefresh, PullUpToLoad, Refreshing, Loading
}
