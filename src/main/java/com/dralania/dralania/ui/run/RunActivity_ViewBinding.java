/*
 * Binds the run screen's views to RunActivity fields and wires nine clickable views to its handler
 * methods, then undoes both in unbind. The constructor looks up every view by id under the source
 * root in one fixed pass. Any id that is absent, or whose view has the wrong type, throws an
 * exception naming the field, and the activity is left partly bound. The nine clicked views are
 * kept in fields here so unbind can detach their listeners; three of them have a handler but no
 * activity field. unbind may run once, and a second call throws.
 */
package com.dralania.dralania.ui.run;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralania.core.view.WeatherIconView;
import com.dralania.dralania.R;
import com.dralania.dralania.ui.common.view.BatteryLevelView;
import com.dralania.dralania.ui.common.view.GradientView;
import com.dralania.dralania.ui.common.view.DralaniaButton;

public final class RunActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind uses a null value here as its marker that the bindings are
   * already cleared.
   */
  private RunActivity target;

  /**
   * The same view as target.startPauseButton, held as a plain View so unbind can remove its
   * listener after that activity field is nulled.
   */
  private View startPauseButtonView;

  private View musicButtonView;

  private View cameraButtonView;

  private View stopButtonView;

  private View skipButtonView;

  private View reconnectButtonView;

  /**
   * The only reference to this view held anywhere in the binding. The activity has no field for
   * it, so unbind relies on this one to clear its listener.
   */
  private View stopExerciseContinueView;

  private View stopExerciseStopButtonView;

  private View resumePauseClickView;

  /**
   * The decor view roots the whole window, so the activity's content view must already be set;
   * otherwise the first required lookup throws.
   */
  @UiThread
  public RunActivity_ViewBinding(RunActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Marked for the UI thread because it reads views and attaches listeners, which Android expects
   * on the main thread.
   */
  @UiThread
  public RunActivity_ViewBinding(final RunActivity target, View source) {
    this.target = target;

    // This variable is reused for each clickable view in turn, and each result is copied into its
    // own field before the next lookup overwrites it.
    View view;
    // findRequiredViewAsType does in one call the lookup and type check that the clickable views
    // below do in two steps, findRequiredView then castView.
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    target.phaseTitleTextView = Utils.findRequiredViewAsType(source, R.id.phaseTitleTextView, "field 'phaseTitleTextView'", TextView.class);
    target.timerLayout = Utils.findRequiredViewAsType(source, R.id.timerLayout, "field 'timerLayout'", ConstraintLayout.class);
    target.timerValueTextView = Utils.findRequiredViewAsType(source, R.id.timerValueTextView, "field 'timerValueTextView'", TextView.class);
    target.heartRateLayout = Utils.findRequiredViewAsType(source, R.id.heartRateLayout, "field 'heartRateLayout'", ConstraintLayout.class);
    target.heartRateValueTextView = Utils.findRequiredViewAsType(source, R.id.heartRateValueTextView, "field 'heartRateValueTextView'", TextView.class);
    target.heartRateUnitTextView = Utils.findRequiredViewAsType(source, R.id.heartRateUnitTextView, "field 'heartRateUnitTextView'", TextView.class);
    target.heartRateImageView = Utils.findRequiredViewAsType(source, R.id.heartRateImageView, "field 'heartRateImageView'", ImageView.class);
    // The description names both the field and the handler, so an exception for a missing id shows
    // which binding needed it.
    view = Utils.findRequiredView(source, R.id.startPauseButton, "field 'startPauseButton' and method 'onClickStartPauseButton'");
    // castView throws, naming the field, if the view under this id is not a DralaniaButton.
    target.startPauseButton = Utils.castView(view, R.id.startPauseButton, "field 'startPauseButton'", DralaniaButton.class);
    startPauseButtonView = view;
    // The listener captures the final target parameter, not this.target, so it keeps calling the
    // activity after unbind nulls this.target, until unbind also removes it from the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickStartPauseButton();
      }
    });
    // The music, camera, stop and skip buttons follow the same steps: find the view, cast it to
    // DralaniaButton, keep the raw view, then attach a debounced listener that calls the matching
    // handler.
    view = Utils.findRequiredView(source, R.id.musicButton, "field 'musicButton' and method 'onClickMusicButton'");
    target.musicButton = Utils.castView(view, R.id.musicButton, "field 'musicButton'", DralaniaButton.class);
    musicButtonView = view;
    // DebouncingOnClickListener ignores a click that arrives before the re-enable posted by the
    // previous click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickMusicButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.cameraButton, "field 'cameraButton' and method 'onClickCameraButton'");
    target.cameraButton = Utils.castView(view, R.id.cameraButton, "field 'cameraButton'", DralaniaButton.class);
    cameraButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickCameraButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.stopButton, "field 'stopButton' and method 'onClickStopButton'");
    target.stopButton = Utils.castView(view, R.id.stopButton, "field 'stopButton'", DralaniaButton.class);
    stopButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickStopButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.skipButton, "field 'skipButton' and method 'onClickSkipButton'");
    target.skipButton = Utils.castView(view, R.id.skipButton, "field 'skipButton'", DralaniaButton.class);
    skipButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSkipButton();
      }
    });
    // From here to the reconnect button only non-clickable views are bound. Their order matters
    // only because the first missing id is the one that gets reported.
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", ConstraintLayout.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.infoLayout, "field 'infoLayout'", ConstraintLayout.class);
    target.infoValueTextView = Utils.findRequiredViewAsType(source, R.id.infoValueTextView, "field 'infoValueTextView'", TextView.class);
    target.infoBoldValueTextView = Utils.findRequiredViewAsType(source, R.id.infoBoldValueTextView, "field 'infoBoldValueTextView'", TextView.class);
    target.weatherLayout = Utils.findRequiredViewAsType(source, R.id.weatherLayout, "field 'weatherLayout'", ConstraintLayout.class);
    // The layout must hold a WeatherIconView under this id; a plain ImageView there would fail the
    // type check.
    target.weatherIconView = Utils.findRequiredViewAsType(source, R.id.weatherIconView, "field 'weatherIconView'", WeatherIconView.class);
    target.temperatureValueTextView = Utils.findRequiredViewAsType(source, R.id.temperatureValueTextView, "field 'temperatureValueTextView'", TextView.class);
    target.temperatureUnitTextView = Utils.findRequiredViewAsType(source, R.id.temperatureUnitTextView, "field 'temperatureUnitTextView'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", ConstraintLayout.class);
    target.pauseBlurImageView = Utils.findRequiredViewAsType(source, R.id.pauseBlurImageView, "field 'pauseBlurImageView'", ImageView.class);
    // A ConstraintLayout Group applies its visibility to every view it references, so this one
    // field can show or hide a set of views together.
    target.pauseGroup = Utils.findRequiredViewAsType(source, R.id.pauseGroup, "field 'pauseGroup'", Group.class);
    target.pauseLabel = Utils.findRequiredViewAsType(source, R.id.pauseLabel, "field 'pauseLabel'", TextView.class);
    target.trainingPhaseGroup = Utils.findRequiredViewAsType(source, R.id.trainingPhaseGroup, "field 'trainingPhaseGroup'", Group.class);
    target.distanceValueTextView = Utils.findRequiredViewAsType(source, R.id.distanceValueTextView, "field 'distanceValueTextView'", TextView.class);
    target.distanceUnitTextView = Utils.findRequiredViewAsType(source, R.id.distanceUnitTextView, "field 'distanceUnitTextView'", TextView.class);
    target.trainingTimeValue = Utils.findRequiredViewAsType(source, R.id.trainingTimeValue, "field 'trainingTimeValue'", TextView.class);
    target.paceValueTextView = Utils.findRequiredViewAsType(source, R.id.paceValueTextView, "field 'paceValueTextView'", TextView.class);
    target.paceUnitTextView = Utils.findRequiredViewAsType(source, R.id.paceUnitTextView, "field 'paceUnitTextView'", TextView.class);
    target.estimatedFinishOrRemainingTimeValueTextView = Utils.findRequiredViewAsType(source, R.id.estimatedFinishOrRemainingTimeValueTextView, "field 'estimatedFinishOrRemainingTimeValueTextView'", TextView.class);
    target.estimatedFinishOrRemainingTimeLabel = Utils.findRequiredViewAsType(source, R.id.estimatedFinishOrRemainingTimeLabel, "field 'estimatedFinishOrRemainingTimeLabel'", TextView.class);
    target.trainingHeartRateValueTextView = Utils.findRequiredViewAsType(source, R.id.trainingHeartRateValueTextView, "field 'trainingHeartRateValueTextView'", TextView.class);
    target.trainingHeartRateImageView = Utils.findRequiredViewAsType(source, R.id.trainingHeartRateImageView, "field 'trainingHeartRateImageView'", ImageView.class);
    // The custom view types bound here, BatteryLevelView and GradientView below, must match the
    // classes declared in the layout exactly or be subclasses of them.
    target.batteryLevelView = Utils.findRequiredViewAsType(source, R.id.batteryLevelView, "field 'batteryLevelView'", BatteryLevelView.class);
    target.lapNameTextView = Utils.findRequiredViewAsType(source, R.id.lapNameTextView, "field 'lapNameTextView'", TextView.class);
    target.dralaniaLogoImageView = Utils.findRequiredViewAsType(source, R.id.dralaniaLogoImageView, "field 'dralaniaLogoImageView'", ImageView.class);
    target.workloadView = Utils.findRequiredViewAsType(source, R.id.workloadView, "field 'workloadView'", GradientView.class);
    target.workloadTextView = Utils.findRequiredViewAsType(source, R.id.workloadTextView, "field 'workloadTextView'", TextView.class);
    target.countDownLayout = Utils.findRequiredViewAsType(source, R.id.countDownLayout, "field 'countDownLayout'", ConstraintLayout.class);
    target.countDownTextView = Utils.findRequiredViewAsType(source, R.id.countDownTextView, "field 'countDownTextView'", TextView.class);
    target.musicBarLayout = Utils.findRequiredViewAsType(source, R.id.musicBarLayout, "field 'musicBarLayout'", ConstraintLayout.class);
    target.songTitleTextView = Utils.findRequiredViewAsType(source, R.id.songTitleTextView, "field 'songTitleTextView'", TextView.class);
    target.artistAlbumTextView = Utils.findRequiredViewAsType(source, R.id.artistAlbumTextView, "field 'artistAlbumTextView'", TextView.class);
    // This view is only checked for existence, not type, because findRequiredView returns a plain
    // View that is assigned without a cast.
    target.musicProgressView = Utils.findRequiredView(source, R.id.musicProgressView, "field 'musicProgressView'");
    // resumePauseImageView gets no listener here; taps on the pause overlay are handled by
    // resumePauseClickView, bound at the end.
    target.resumePauseImageView = Utils.findRequiredViewAsType(source, R.id.resumePauseImageView, "field 'resumePauseImageView'", ImageView.class);
    target.reconnectTitleTextView = Utils.findRequiredViewAsType(source, R.id.reconnectTitleTextView, "field 'reconnectTitleTextView'", TextView.class);
    // The field is named for the button, but the handler is onClickReconnectRetry; both names
    // appear in the error text if the id is missing.
    view = Utils.findRequiredView(source, R.id.reconnectButton, "field 'reconnectButton' and method 'onClickReconnectRetry'");
    target.reconnectButton = Utils.castView(view, R.id.reconnectButton, "field 'reconnectButton'", DralaniaButton.class);
    reconnectButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickReconnectRetry();
      }
    });
    // Only the content text of the stop-exercise panel gets an activity field; its continue and
    // stop controls below are bound for clicks only.
    target.stopExerciseContentTextView = Utils.findRequiredViewAsType(source, R.id.stopExerciseContentTextView, "field 'stopExerciseContentTextView'", TextView.class);
    target.headerLayoutViewFlipper = Utils.findRequiredViewAsType(source, R.id.headerLayoutViewFlipper, "field 'headerLayoutViewFlipper'", ViewFlipper.class);
    target.headerLayoutRiskyStateTitleTextView = Utils.findRequiredViewAsType(source, R.id.headerLayoutRiskyStateTitleTextView, "field 'headerLayoutRiskyStateTitleTextView'", TextView.class);
    // The description names only the method because there is no field. A missing id still throws,
    // so this view is required just like the fields.
    view = Utils.findRequiredView(source, R.id.stopExerciseContinueTextView, "method 'onClickStopExerciseContinueTextView'");
    stopExerciseContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickStopExerciseContinueTextView();
      }
    });
    view = Utils.findRequiredView(source, R.id.stopExerciseStopButton, "method 'onClickStopExerciseStopButton'");
    stopExerciseStopButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickStopExerciseStopButton();
      }
    });
    // The click target is a separate view from resumePauseImageView, so the area that responds to
    // taps need not match the image bounds.
    view = Utils.findRequiredView(source, R.id.resumePauseClickView, "method 'onClickPauseResumeClickView'");
    resumePauseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickPauseResumeClickView();
      }
    });
  }

  /**
   * Clears every view field on the activity and detaches all nine listeners; call it once, before
   * the activity drops its views.
   */
  @Override
  public void unbind() {
    RunActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before anything else, so any later call hits the guard above even if one of
    // the steps below throws.
    this.target = null;

    // Every field the constructor set is nulled here, in the same order, so the activity holds no
    // view references after unbind. A field added to the constructor must be nulled here too.
    target.viewFlipper = null;
    target.phaseTitleTextView = null;
    target.timerLayout = null;
    target.timerValueTextView = null;
    target.heartRateLayout = null;
    target.heartRateValueTextView = null;
    target.heartRateUnitTextView = null;
    target.heartRateImageView = null;
    target.startPauseButton = null;
    target.musicButton = null;
    target.cameraButton = null;
    target.stopButton = null;
    target.skipButton = null;
    target.headerLayout = null;
    target.infoLayout = null;
    target.infoValueTextView = null;
    target.infoBoldValueTextView = null;
    target.weatherLayout = null;
    target.weatherIconView = null;
    target.temperatureValueTextView = null;
    target.temperatureUnitTextView = null;
    target.contentLayout = null;
    target.pauseBlurImageView = null;
    target.pauseGroup = null;
    target.pauseLabel = null;
    target.trainingPhaseGroup = null;
    target.distanceValueTextView = null;
    target.distanceUnitTextView = null;
    target.trainingTimeValue = null;
    target.paceValueTextView = null;
    target.paceUnitTextView = null;
    target.estimatedFinishOrRemainingTimeValueTextView = null;
    target.estimatedFinishOrRemainingTimeLabel = null;
    target.trainingHeartRateValueTextView = null;
    target.trainingHeartRateImageView = null;
    target.batteryLevelView = null;
    target.lapNameTextView = null;
    target.dralaniaLogoImageView = null;
    target.workloadView = null;
    target.workloadTextView = null;
    target.countDownLayout = null;
    target.countDownTextView = null;
    target.musicBarLayout = null;
    target.songTitleTextView = null;
    target.artistAlbumTextView = null;
    target.musicProgressView = null;
    target.resumePauseImageView = null;
    target.reconnectTitleTextView = null;
    target.reconnectButton = null;
    target.stopExerciseContentTextView = null;
    target.headerLayoutViewFlipper = null;
    target.headerLayoutRiskyStateTitleTextView = null;

    // Listener removal goes through the views kept in this object, since the activity fields were
    // just nulled and three of these views never had one. Each removal also drops the activity
    // reference its listener captured.
    startPauseButtonView.setOnClickListener(null);
    startPauseButtonView = null;
    musicButtonView.setOnClickListener(null);
    musicButtonView = null;
    cameraButtonView.setOnClickListener(null);
    cameraButtonView = null;
    stopButtonView.setOnClickListener(null);
    stopButtonView = null;
    skipButtonView.setOnClickListener(null);
    skipButtonView = null;
    reconnectButtonView.setOnClickListener(null);
    reconnectButtonView = null;
    stopExerciseContinueView.setOnClickListener(null);
    stopExerciseContinueView = null;
    stopExerciseStopButtonView.setOnClickListener(null);
    stopExerciseStopButtonView = null;
    resumePauseClickView.setOnClickListener(null);
    resumePauseClickView = null;
  }
}
