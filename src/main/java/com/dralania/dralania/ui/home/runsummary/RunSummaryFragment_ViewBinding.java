/*
 * Butter Knife binding that looks up the fragment's views inside the given source view and stores
 * them in the fragment's fields. It also wires the wear, next and music buttons to the fragment's
 * click handlers. unbind reverses both: it nulls every stored field and detaches every listener,
 * and it may run only once per binding.
 */
package com.dralania.dralania.ui.home.runsummary;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralania.dralania.R;

public final class RunSummaryFragment_ViewBinding implements Unbinder {
    private RunSummaryFragment target;

    /**
     * These views are kept here rather than on the fragment so that unbind can remove their
     * listeners. The next and music buttons have no fragment field at all.
     */
    private View wearButtonView;
    private View nextButtonView;
    private View musicButtonView;

    @UiThread
    public RunSummaryFragment_ViewBinding(final RunSummaryFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not a
        // TextView. The quoted text names the field in that error message.
        target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
        View view;
        // A single lookup serves both the wearButton field and the click handler, so the same View
        // object is cast into the field and given the listener.
        view = Utils.findRequiredView(source, R.id.wearButton, "field 'wearButton' and method 'onClickWearButton'");
        target.wearButton = Utils.castView(view, R.id.wearButton, "field 'wearButton'", Button.class);
        wearButtonView = view;
        // The debouncing listener drops rapid repeat taps, so onClickWearButton does not fire
        // twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickWearButton();
            }
        });
        // devicesContainer is stored as a plain View, so no cast is done and any view type with
        // this id is accepted.
        target.devicesContainer = Utils.findRequiredView(source, R.id.devicesContainer, "field 'devicesContainer'");
        target.relaxItemView = Utils.findRequiredViewAsType(source, R.id.relaxItemView, "field 'relaxItemView'", RunSummaryNormalItemView.class);
        target.warmUpItemView = Utils.findRequiredViewAsType(source, R.id.warmUpItemView, "field 'warmUpItemView'", RunSummaryNormalItemView.class);
        // The training row uses the training item view type while the other four rows use the
        // normal type. A layout that swaps these classes fails the type check here.
        target.trainingItemView = Utils.findRequiredViewAsType(source, R.id.trainingItemView, "field 'trainingItemView'", RunSummaryTrainingItemView.class);
        target.recoveryItemView = Utils.findRequiredViewAsType(source, R.id.recoveryItemView, "field 'recoveryItemView'", RunSummaryNormalItemView.class);
        target.cooldownItemView = Utils.findRequiredViewAsType(source, R.id.cooldownItemView, "field 'cooldownItemView'", RunSummaryNormalItemView.class);
        // This button is looked up only to attach onClickNextButton, and nothing is stored on the
        // fragment.
        view = Utils.findRequiredView(source, R.id.nextButton, "method 'onClickNextButton'");
        nextButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNextButton();
            }
        });
        view = Utils.findRequiredView(source, R.id.musicButton, "method 'onClickMusicButton'");
        musicButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMusicButton();
            }
        });
    }

    @Override
    public void unbind() {
        RunSummaryFragment target = this.target;
        // A second unbind finds target already cleared and throws instead of touching views that
        // were released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so an unbind that fails partway still
        // counts as done.
        this.target = null;

        target.dateTextView = null;
        target.wearButton = null;
        target.devicesContainer = null;
        target.relaxItemView = null;
        target.warmUpItemView = null;
        target.trainingItemView = null;
        target.recoveryItemView = null;
        target.cooldownItemView = null;

        // Listeners are removed so the button views no longer hold the anonymous listeners, which
        // reference the fragment.
        wearButtonView.setOnClickListener(null);
        wearButtonView = null;
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
        musicButtonView.setOnClickListener(null);
        musicButtonView = null;
    }
}
