package com.ixtano.wuliu.activity.ui.base;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * A list row: binds its views, then init(); setData shows one item.
 */
public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {
    protected Context mContext;

    public BaseHolder(View view) {
        super(view);
        mContext = view.getContext();
        ButterKnife.bind(this, view);
        init();
    }

    public void init() {
    }

    public abstract void setData(T mData);
}
