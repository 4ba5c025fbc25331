package com.dralania.dralania.ui.common.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * RecyclerView adapter that hands each row to the AdapterDelegate whose getViewType() equals the
 * row's getItemViewType(position).
 */
public abstract class CompositeAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final SparseArray<AdapterDelegate> delegates = new SparseArray<>();

    public abstract T getItem(int position);

    public void addAdapterDelegate(@NonNull AdapterDelegate<? extends RecyclerView.ViewHolder> delegate) {
        delegates.put(delegate.getViewType(), delegate);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return getDelegate(viewType).onCreateViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        getDelegate(holder.getItemViewType()).onBindViewHolder(holder, position);
    }

    private AdapterDelegate getDelegate(int viewType) {
        AdapterDelegate delegate = delegates.get(viewType);
        if (delegate == null) {
            throw new IllegalArgumentException("No adapter delegate for view type " + viewType);
        }
        return delegate;
    }
}
