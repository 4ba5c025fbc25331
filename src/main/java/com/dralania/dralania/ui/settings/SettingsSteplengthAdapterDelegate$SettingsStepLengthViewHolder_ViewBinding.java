/*
 * Wires the step-length row's holder to its two text views and releases them again. The
 * constructor looks each view up by id in the row and assigns it straight into the holder's
 * fields, so those fields are usable once the holder's init block has run; unbind clears them.
 */
package com.dralania.dralania.ui.settings;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralania.dralania.R;

public final class SettingsSteplengthAdapterDelegate$SettingsStepLengthViewHolder_ViewBinding implements Unbinder {
	private SettingsSteplengthAdapterDelegate.SettingsStepLengthViewHolder target;

	@UiThread
	public SettingsSteplengthAdapterDelegate$SettingsStepLengthViewHolder_ViewBinding(SettingsSteplengthAdapterDelegate.SettingsStepLengthViewHolder target, View view) {
		this.target = target;
		target.stepLengthValueTextView = Utils.findRequiredViewAsType(view, R.id.stepLengthValueTextView, "field 'stepLengthValueTextView'", TextView.class);
		target.explanationTextView = Utils.findRequiredViewAsType(view, R.id.explanationTextView, "field 'explanationTextView'", TextView.class);
	}

	@Override
	public void unbind() {
		SettingsSteplengthAdapterDelegate.SettingsStepLengthViewHolder target = this.target;
		// A second unbind call fails here, since the target is cleared after the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		this.target = null;

		target.stepLengthValueTextView = null;
		target.explanationTextView = null;
	}
}
