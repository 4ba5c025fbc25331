package com.dralania.dralania.ui.common.adapter.sectionheader;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralania.dralania.R;

public final class SectionHeaderAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
    private SectionHeaderAdapterDelegate.ViewHolder target;

    @UiThread
    public SectionHeaderAdapterDelegate$ViewHolder_ViewBinding(SectionHeaderAdapterDelegate.ViewHolder target, View view) {
        this.target = target;
        target.titleTextView = Utils.findRequiredViewAsType(view, R.id.titleTextView, "field 'titleTextView'", TextView.class);
        target.subtitleTextView = Utils.findRequiredViewAsType(view, R.id.subtitleTextView, "field 'subtitleTextView'", TextView.class);
        target.dateTextView = Utils.findRequiredViewAsType(view, R.id.dateTextView, "field 'dateTextView'", TextView.class);
        target.iconImageView = Utils.findRequiredViewAsType(view, R.id.iconImageView, "field 'iconImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        SectionHeaderAdapterDelegate.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleTextView = null;
        target.subtitleTextView = null;
        target.dateTextView = null;
        target.iconImageView = null;
    }
}
