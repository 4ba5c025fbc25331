/*
 * Wires a ShareFragment to its layout. The constructor looks up ten required views by id and
 * stores them in the fragment's fields, then attaches click listeners to four more views that call
 * the fragment's gallery, camera, Facebook and Instagram handlers. The four clicked views are kept
 * in this binder's fields only so unbind can detach their listeners. unbind is valid once after
 * construction: it nulls every bound field and listener, and a second call throws
 * IllegalStateException.
 */
package com.dralania.dralania.ui.history.details.share;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralania.dralania.R;
import com.dralania.dralania.ui.common.view.RouteShareView;

public final class ShareFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null afterwards marks the bindings as cleared, which is what the guard
   * in unbind tests.
   */
  private ShareFragment target;

  private View view2131362067;

  private View view2131361909;

  private View view2131362043;

  private View view2131362139;

  @UiThread
  public ShareFragment_ViewBinding(final ShareFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, so a layout missing any of these views fails here rather than later through a
    // null field. The quoted string names the field in that error.
    target.shareContainer = Utils.findRequiredViewAsType(source, R.id.shareContainer, "field 'shareContainer'", ConstraintLayout.class);
    target.shareImageView = Utils.findRequiredViewAsType(source, R.id.shareImageView, "field 'shareImageView'", ImageView.class);
    target.totalDistanceValueTextView = Utils.findRequiredViewAsType(source, R.id.totalDistanceValueTextView, "field 'totalDistanceValueTextView'", TextView.class);
    target.totalDistanceUnitTextView = Utils.findRequiredViewAsType(source, R.id.totalDistanceUnitTextView, "field 'totalDistanceUnitTextView'", TextView.class);
    target.totalTimeValueTextView = Utils.findRequiredViewAsType(source, R.id.totalTimeValueTextView, "field 'totalTimeValueTextView'", TextView.class);
    target.elevationValueTextView = Utils.findRequiredViewAsType(source, R.id.elevationValueTextView, "field 'elevationValueTextView'", TextView.class);
    target.elevationUnitTextView = Utils.findRequiredViewAsType(source, R.id.elevationUnitTextView, "field 'elevationUnitTextView'", TextView.class);
    target.countryTextView = Utils.findRequiredViewAsType(source, R.id.countryTextView, "field 'countryTextView'", TextView.class);
    target.cityTextView = Utils.findRequiredViewAsType(source, R.id.cityTextView, "field 'cityTextView'", TextView.class);
    target.routeShareView = Utils.findRequiredViewAsType(source, R.id.routeShareView, "field 'routeShareView'", RouteShareView.class);
    // Only the click handler uses this view, so the fragment gets no field for it; the local view
    // variable is reused for each of the four lookups.
    view = Utils.findRequiredView(source, R.id.galleryImageView, "method 'onClickOpenGallery'");
    // Kept so unbind can remove the listener; without it the view would hold the listener, and
    // through it the fragment, after unbinding.
    view2131362067 = view;
    // DebouncingOnClickListener suppresses a click that arrives right after another one, so a
    // rapid double tap reaches onClickOpenGallery once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOpenGallery();
      }
    });
    view = Utils.findRequiredView(source, R.id.cameraImageView, "method 'onClickOpenCamera'");
    view2131361909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOpenCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.facebookShareButton, "method 'onClickFacebookShare'");
    view2131362043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFacebookShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.instagramShareButton, "method 'onClickInstagramShare'");
    view2131362139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInstagramShare();
      }
    });
  }

  @Override
  public void unbind() {
    ShareFragment target = this.target;
    // A second unbind fails loudly here instead of silently clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so even if a later line throws, any further unbind call is
    // treated as already cleared.
    this.target = null;

    // Nulling the view fields lets the old view hierarchy be garbage-collected while the fragment
    // lives on, and makes any later access through them fail with a NullPointerException.
    target.shareContainer = null;
    target.shareImageView = null;
    target.totalDistanceValueTextView = null;
    target.totalDistanceUnitTextView = null;
    target.totalTimeValueTextView = null;
    target.elevationValueTextView = null;
    target.elevationUnitTextView = null;
    target.countryTextView = null;
    target.cityTextView = null;
    target.routeShareView = null;

    // Each listener is removed before its reference is dropped; dropping only the reference would
    // leave the anonymous listener, and the fragment it captures, attached to the view.
    view2131362067.setOnClickListener(null);
    view2131362067 = null;
    view2131361909.setOnClickListener(null);
    view2131361909 = null;
    view2131362043.setOnClickListener(null);
    view2131362043 = null;
    view2131362139.setOnClickListener(null);
    view2131362139 = null;
  }
}
