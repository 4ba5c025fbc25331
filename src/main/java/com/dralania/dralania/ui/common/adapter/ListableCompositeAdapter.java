/*
 * Composite adapter whose items come from a list of Listable objects. Positions index straight
 * into that list, and the attached RecyclerView's layout manager is stored for later lookup.
 */
package com.dralania.dralania.ui.common.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import java.util.List;

public abstract class ListableCompositeAdapter extends CompositeAdapter<Listable> {
    private List<Listable> listables;
    private RecyclerView.LayoutManager layoutManager;

    public ListableCompositeAdapter(@NonNull Context context, @NonNull List<Listable> listables) {
        super();
        this.listables = listables;
    }

    public List<Listable> getListables() {
        return listables;
    }

    /**
     * Only swaps the list reference. Callers must notify the adapter themselves before the shown
     * rows change.
     */
    public void setListables(List<Listable> listables) {
        this.listables = listables;
    }

    /**
     * Stays null until the adapter is attached to a RecyclerView.
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public Listable getItem(int position) {
        // A position outside the list throws IndexOutOfBoundsException.
        return listables.get(position);
    }

    @Override
    public int getItemCount() {
        return listables.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        layoutManager = recyclerView.getLayoutManager();
    }
}
