/*
 * Connects a quick-run settings selector row to its view holder. The constructor finds the value
 * text and the two chevron icons in the row view and stores them on the holder. It also routes a
 * tap on the right chevron to onClickRightChevron and a tap on the left one to onClickLeftChevron.
 * The chevron views are kept here as well, so that unbind can detach their listeners after
 * clearing the holder's fields.
 */
package com.dralania.dralania.ui.home.quickrunsettings;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralania.dralania.R;

public final class QuickRunSettingsSelectorAdapterDelegate$ViewHolder_ViewBinding implements Unbinder {
    private QuickRunSettingsSelectorAdapterDelegate.ViewHolder target;

    /**
     * Holds the same view as the holder's rightChevronIcon; unbind needs it after the holder's
     * field has been set to null.
     */
    private View rightChevronIconView;

    private View leftChevronIconView;

    @UiThread
    public QuickRunSettingsSelectorAdapterDelegate$ViewHolder_ViewBinding(final QuickRunSettingsSelectorAdapterDelegate.ViewHolder target,
            View source) {
        this.target = target;

        View view;
        // A missing view, or one of the wrong type, makes this throw, and the quoted text names
        // the field in that error.
        target.valueTextView = Utils.findRequiredViewAsType(source, R.id.valueTextView, "field 'valueTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rightChevronIcon, "field 'rightChevronIcon' and method 'onClickRightChevron'");
        target.rightChevronIcon = Utils.castView(view, R.id.rightChevronIcon, "field 'rightChevronIcon'", ImageView.class);
        rightChevronIconView = view;
        // A DebouncingOnClickListener accepts one click and ignores the rest until the main looper
        // runs again, so a fast double tap moves the selector only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRightChevron();
            }
        });
        view = Utils.findRequiredView(source, R.id.leftChevronIcon, "field 'leftChevronIcon' and method 'onClickLeftChevron'");
        target.leftChevronIcon = Utils.castView(view, R.id.leftChevronIcon, "field 'leftChevronIcon'", ImageView.class);
        leftChevronIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLeftChevron();
            }
        });
    }

    @Override
    public void unbind() {
        QuickRunSettingsSelectorAdapterDelegate.ViewHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.valueTextView = null;
        target.rightChevronIcon = null;
        target.leftChevronIcon = null;

        // Clearing the listeners matters because each one captures target and would otherwise keep
        // calling into the holder.
        rightChevronIconView.setOnClickListener(null);
        rightChevronIconView = null;
        leftChevronIconView.setOnClickListener(null);
        leftChevronIconView = null;
    }
}
