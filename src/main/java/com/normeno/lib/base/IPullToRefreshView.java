/*
 * Adds what a paged list needs to IBaseView: switching load-more on or off, marking the end,
 * delivering a page and reporting a failed load.
 */
package com.normeno.lib.base;

import java.util.List;

/**
 * A paged list screen; K is the item type.
 */
public interface IPullToRefreshView<K> extends IBaseView {

    void setLoadMoreEnabled(boolean enabled);

    void showNoMoreData();

    void showList(boolean isRefresh, List<K> list);

    void showLoadFailed();
}
