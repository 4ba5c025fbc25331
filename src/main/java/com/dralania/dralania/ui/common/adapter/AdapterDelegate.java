/*
 * Base for delegates that create and bind view holders for one view type of a recycler view
 * adapter. Each delegate shares a layout inflater that is built once from the given context.
 */
package com.dralania.dralania.ui.common.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class AdapterDelegate<VH extends RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;

    public AdapterDelegate(@NonNull Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public abstract int getViewType();

    protected LayoutInflater getInflater() {
        return inflater;
    }

    /**
     * Subclasses can inflate their row layout here with getInflater().
     */
    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH viewHolder, int position);
}
