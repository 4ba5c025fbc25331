/*
 * Connects a DownloadDataFragment to its layout with ButterKnife. The constructor fills three view
 * fields on the fragment and sends clicks on the download button to onClickDownload. unbind clears
 * those fields and the listener, and it works once per binding, so a repeat call throws.
 */
package com.dralania.dralania.ui.settings.privacy.downloaddata;

import android.support.annotation.UiThread;
import android.support.design.button.MaterialButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralania.dralania.R;

public final class DownloadDataFragment_ViewBinding implements Unbinder {
  private DownloadDataFragment target;

  private View downloadButtonView;

  @UiThread
  public DownloadDataFragment_ViewBinding(final DownloadDataFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener; castView then checks that the same
    // view is a MaterialButton and otherwise fails with the field name in the message.
    view = Utils.findRequiredView(source, R.id.downloadButton, "field 'downloadButton' and method 'onClickDownload'");
    target.downloadButton = Utils.castView(view, R.id.downloadButton, "field 'downloadButton'", MaterialButton.class);
    downloadButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDownload();
      }
    });
    target.downloadPendingTextView = Utils.findRequiredViewAsType(source, R.id.downloadPendingTextView, "field 'downloadPendingTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.descriptionTextView, "field 'descriptionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied into a local so the fragment's fields can still be cleared after this.target is set
    // to null as the already-cleared marker.
    DownloadDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downloadButton = null;
    target.downloadPendingTextView = null;
    target.descriptionTextView = null;

    // downloadButtonView holds the same view as downloadButton, so the listener is removed through
    // it after the fragment's field has been cleared.
    downloadButtonView.setOnClickListener(null);
    downloadButtonView = null;
  }
}
