/*
 * Binds the date picker widget in a DatePickerDialogView's layout to its datePicker field and
 * clears that field on unbind, so one binding instance serves one bind and unbind cycle.
 */
package com.dralania.dralania.ui.settings;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.DatePicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralania.dralania.R;

public final class DatePickerDialogView_ViewBinding implements Unbinder {
  private DatePickerDialogView target;

  @UiThread
  public DatePickerDialogView_ViewBinding(DatePickerDialogView target) {
    this(target, target);
  }

  @UiThread
  public DatePickerDialogView_ViewBinding(DatePickerDialogView target, View source) {
    this.target = target;

    target.datePicker = Utils.findRequiredViewAsType(source, R.id.view_date_picker_dialog_date_picker, "field 'datePicker'", DatePicker.class);
  }

  @Override
  public void unbind() {
    DatePickerDialogView target = this.target;
    // A second unbind throws rather than being silently ignored, because target was set to null by
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.datePicker = null;
  }
}
