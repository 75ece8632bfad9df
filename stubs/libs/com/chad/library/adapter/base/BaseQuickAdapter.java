// Stand-in for BaseRecyclerViewAdapterHelper 2.9 BaseQuickAdapter, written for this app.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    /**
     * Only header, data and footer rows exist here; the library also inserts empty-view and
     * load-more rows, which this adapter never shows.
     */
    private static final int HEADER_VIEW = Integer.MIN_VALUE;
    private static final int FOOTER_VIEW = Integer.MIN_VALUE + 1;
    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutResId;
    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyItemRangeInserted(getHeaderLayoutCount() + mData.size() - newData.size(), newData.size());
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void remove(int position) {
        mData.remove(position);
        int adapterPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(adapterPosition);
        notifyItemRangeChanged(adapterPosition, mData.size() - position);
    }

    public int addHeaderView(View header) {
        if (mHeaderLayout == null) mHeaderLayout = container(header);
        mHeaderLayout.addView(header);
        if (mHeaderLayout.getChildCount() == 1) notifyItemInserted(0);
        return mHeaderLayout.getChildCount() - 1;
    }

    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() == 0) return;
        mHeaderLayout.removeAllViews();
        notifyItemRemoved(0);
    }

    public int addFooterView(View footer) {
        if (mFooterLayout == null) mFooterLayout = container(footer);
        mFooterLayout.addView(footer);
        if (mFooterLayout.getChildCount() == 1) notifyItemInserted(getItemCount() - 1);
        return mFooterLayout.getChildCount() - 1;
    }

    private static LinearLayout container(View view) {
        LinearLayout layout = new LinearLayout(view.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + (mData == null ? 0 : mData.size()) + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        int index = position - getHeaderLayoutCount();
        if (index < 0) return HEADER_VIEW;
        return index < mData.size() ? getDefItemViewType(index) : FOOTER_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == HEADER_VIEW) return (K) new BaseViewHolder(mHeaderLayout);
        if (viewType == FOOTER_VIEW) return (K) new BaseViewHolder(mFooterLayout);
        // A plain BaseViewHolder is built for every row and cast to K, so an adapter whose K is
        // its own BaseViewHolder subclass does not get that class here; the library creates the K
        // subclass by reflection.
        K holder = (K) new BaseViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false));
        holder.adapter = this;
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(this, v,
                    holder.getLayoutPosition() - getHeaderLayoutCount()));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType != HEADER_VIEW && viewType != FOOTER_VIEW) {
            convert(holder, getItem(position - getHeaderLayoutCount()));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
