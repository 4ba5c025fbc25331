/*
 * Fills a music-player row's view holder. The constructor finds the player name text, the player
 * icon and the radio button in the row view and stores them on the holder. unbind sets those
 * fields back to null and may run only once.
 */
package com.dralania.dralania.ui.musicselector;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralania.dralania.R;

public final class MusicSelectorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MusicSelectorAdapter.ViewHolder target;

  @UiThread
  public MusicSelectorAdapter$ViewHolder_ViewBinding(MusicSelectorAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing view, or one of the wrong type, makes this throw, and the message names the field.
    target.musicPlayerName = Utils.findRequiredViewAsType(source, R.id.musicPlayerName, "field 'musicPlayerName'", TextView.class);
    target.musicPlayerIcon = Utils.findRequiredViewAsType(source, R.id.musicPlayerIcon, "field 'musicPlayerIcon'", ImageView.class);
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'radioButton'", RadioButton.class);
  }

  @Override
  public void unbind() {
    MusicSelectorAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.musicPlayerName = null;
    target.musicPlayerIcon = null;
    target.radioButton = null;
  }
}
