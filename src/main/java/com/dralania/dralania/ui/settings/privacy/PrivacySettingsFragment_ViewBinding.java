/*
 * Binds the privacy settings layout to a PrivacySettingsFragment with ButterKnife. The constructor
 * looks up five required views in the source view and sends a click on each to a matching fragment
 * method. It keeps each view so unbind can later detach its listener. The constructor must run on
 * the UI thread, and unbind may run only once per binding.
 */
package com.dralania.dralania.ui.settings.privacy;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralania.dralania.R;

public final class PrivacySettingsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which nulls it first and then treats that null as the
   * sign that the bindings are already cleared.
   */
  private PrivacySettingsFragment target;

  private View downloadDataRowView;

  private View modifyConsentsRowView;

  private View termsRowView;

  private View privacyRowView;

  private View deleteAccountButtonView;

  @UiThread
  public PrivacySettingsFragment_ViewBinding(final PrivacySettingsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the bound method in that error.
    view = Utils.findRequiredView(source, R.id.downloadDataRow, "method 'onClickDownloadData'");
    downloadDataRowView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // debounced, so a fast double tap runs onClickDownloadData once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDownloadData();
      }
    });
    view = Utils.findRequiredView(source, R.id.modifyConsentsRow, "method 'onClickModifyConsents'");
    modifyConsentsRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickModifyConsents();
      }
    });
    view = Utils.findRequiredView(source, R.id.termsRow, "method 'onClickTerms'");
    termsRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTerms();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacyRow, "method 'onClickPrivacy'");
    privacyRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPrivacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteAccountButton, "method 'onClickDeleteAccount'");
    deleteAccountButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeleteAccount();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call fails here instead of calling setOnClickListener on view references it
    // has already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the fragment after unbind.
    downloadDataRowView.setOnClickListener(null);
    downloadDataRowView = null;
    modifyConsentsRowView.setOnClickListener(null);
    modifyConsentsRowView = null;
    termsRowView.setOnClickListener(null);
    termsRowView = null;
    privacyRowView.setOnClickListener(null);
    privacyRowView = null;
    deleteAccountButtonView.setOnClickListener(null);
    deleteAccountButtonView = null;
  }
}
