/*
 * Adapter delegate that keeps the ListableCompositeAdapter it serves, so subclasses can reach that
 * adapter's item list and layout manager while binding.
 */
package com.dralania.dralania.ui.common.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

public abstract class ListableAdapterDelegate<VH extends RecyclerView.ViewHolder> extends AdapterDelegate<VH> {
    protected final ListableCompositeAdapter adapter;

    public ListableAdapterDelegate(@NonNull Context context,
                                   @NonNull ListableCompositeAdapter adapter) {
        super(context);
        this.adapter = adapter;
    }
}
