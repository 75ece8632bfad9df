// Stand-in for the private banner library's page holder, written for this app.
package com.ykq.banner.holder;

import android.content.Context;
import android.view.View;

public interface BannerViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
