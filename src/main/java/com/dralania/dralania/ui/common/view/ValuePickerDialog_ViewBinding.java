/*
 * Wires the two NumberPickers and their two unit labels in a ValuePickerDialog to its fields by
 * id; unbind nulls all four fields and throws if called a second time.
 */
package com.dralania.dralania.ui.common.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralania.dralania.R;

public final class ValuePickerDialog_ViewBinding implements Unbinder {
  private ValuePickerDialog target;

  @UiThread
  public ValuePickerDialog_ViewBinding(ValuePickerDialog target) {
    // The dialog itself is the root view for the id lookups, so its child views must already be
    // inflated when this runs.
    this(target, target);
  }

  @UiThread
  public ValuePickerDialog_ViewBinding(ValuePickerDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type.
    target.numberPicker1 = Utils.findRequiredViewAsType(source, R.id.numberPicker1, "field 'numberPicker1'", NumberPicker.class);
    target.numberPicker2 = Utils.findRequiredViewAsType(source, R.id.numberPicker2, "field 'numberPicker2'", NumberPicker.class);
    target.unitTextView1 = Utils.findRequiredViewAsType(source, R.id.unitTextView1, "field 'unitTextView1'", TextView.class);
    target.unitTextView2 = Utils.findRequiredViewAsType(source, R.id.unitTextView2, "field 'unitTextView2'", TextView.class);
  }

  @Override
  public void unbind() {
    ValuePickerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberPicker1 = null;
    target.numberPicker2 = null;
    target.unitTextView1 = null;
    target.unitTextView2 = null;
  }
}
