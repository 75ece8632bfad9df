// Stand-in for BaseRecyclerViewAdapterHelper 2.9 MultiItemEntity, written for this app.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
