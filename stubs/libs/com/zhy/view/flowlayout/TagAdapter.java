// Stand-in for zhy FlowLayout 1.1.2 TagAdapter, written for this app.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {
    final List<T> tagDatas;

    public TagAdapter(List<T> datas) {
        tagDatas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
