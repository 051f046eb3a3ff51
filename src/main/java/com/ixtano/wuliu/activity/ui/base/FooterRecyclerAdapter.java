package com.ixtano.wuliu.activity.ui.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list of T, each row made by holderClass's (View) constructor from layoutId.
 * isLoadEnable says whether another page may follow.
 */
public class FooterRecyclerAdapter<T> extends RecyclerView.Adapter<BaseHolder<T>> {
    private final int layoutId;
    private final Class<? extends BaseHolder> holderClass;
    private final List<T> data = new ArrayList<>();
    public boolean isLoadEnable = true;

    public FooterRecyclerAdapter(int layoutId, Class<? extends BaseHolder> holderClass) {
        this.layoutId = layoutId;
        this.holderClass = holderClass;
    }

    /**
     * The 1-based page that follows the rows already shown (after a short page, the page past it).
     */
    public int getPageIndex(int pageSize) {
        return (data.size() + pageSize - 1) / pageSize + 1;
    }

    public void clear() {
        data.clear();
        isLoadEnable = true;
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        try {
            return holderClass.getConstructor(View.class).newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + holderClass, e);
        }
    }

    @Override
    public void onBindViewHolder(BaseHolder<T> holder, int position) {
        holder.setData(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
