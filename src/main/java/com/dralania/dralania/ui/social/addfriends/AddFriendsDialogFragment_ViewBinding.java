/*
 * Binds the add-friends dialog's views onto the fragment: title, Facebook SDK login button,
 * progress bar, contacts list, tab layout and OK button. It also wires OK and back clicks to the
 * fragment's handlers. Only the OK button is stored on the fragment; the back button is looked up
 * just to attach its listener. Each clickable view is also kept in a private field, so unbind can
 * remove its listener after the fragment fields are cleared.
 */
package com.dralania.dralania.ui.social.addfriends;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralania.dralania.R;
import com.facebook.login.widget.LoginButton;

public final class AddFriendsDialogFragment_ViewBinding implements Unbinder {
  private AddFriendsDialogFragment target;

  private View okButton;

  private View backButton;

  @UiThread
  public AddFriendsDialogFragment_ViewBinding(final AddFriendsDialogFragment target, View source) {
    this.target = target;

    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    // The view at this id must be the SDK's LoginButton type; any other class makes the lookup
    // throw.
    target.facebookLoginButton = Utils.findRequiredViewAsType(source, R.id.facebookLoginButton, "field 'facebookLoginButton'", LoginButton.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.contactsRecyclerView = Utils.findRequiredViewAsType(source, R.id.contactsRecyclerView, "field 'contactsRecyclerView'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // One lookup serves both the field and the click handler, which is why the error message names
    // both.
    view = Utils.findRequiredView(source, R.id.okButton, "field 'okButton' and method 'onClickOkButton'");
    target.okButton = Utils.castView(view, R.id.okButton, "field 'okButton'", Button.class);
    okButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOkButton();
      }
    });
    // The fragment has no field for this view. A missing id still throws, with a message naming
    // onClickBackButton.
    view = Utils.findRequiredView(source, R.id.backButton, "method 'onClickBackButton'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackButton();
      }
    });
  }

  @Override
  public void unbind() {
    AddFriendsDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.facebookLoginButton = null;
    target.progressBar = null;
    target.contactsRecyclerView = null;
    target.tabLayout = null;
    target.okButton = null;

    // Removing the listeners breaks the view-to-fragment reference that the anonymous listeners
    // hold.
    okButton.setOnClickListener(null);
    okButton = null;
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
