package com.normeno.lib.base;

/**
 * A paged list screen of T items.
 */
public interface BaseListView<T> extends IPullToRefreshView<T> {
}
