/*
 * Forwards each dialog request from a fragment to its host activity when that host is a
 * BaseDialogHandlerActivity, and returns the MaterialDialog the activity builds. When the fragment
 * is not attached, or is hosted elsewhere, every show method returns null and hideLoadingDialog
 * does nothing. Before a DialogButtonCallback is forwarded, wrapCallbackSafely wraps it so that
 * clicks reach the caller only while the fragment is resumed. Input, list and single-button
 * callbacks and dismiss listeners are forwarded unwrapped. The fragment holds no state of its own:
 * every call looks up getActivity() again, and onDetach hides the loading dialog while that lookup
 * still finds the host.
 */
package com.dralania.dralania.ui;

import android.app.Dialog;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dralania.dralania.util.dialog.DialogButtonCallback;
import com.dralania.dralania.util.dialog.DialogHandler;
import com.dralania.dralania.util.dialog.DralaNiaDialogManager;
import com.dralania.dralania.util.dialog.OnDialogDismissListener;

/**
 * Base fragment that provides methods for showing dialogs by calling them in {@link BaseDialogHandlerActivity}.
 */
public class BaseDialogHandlerFragment extends Fragment implements DialogHandler {

    /**
     * Hiding happens before super.onDetach(), while the fragment is still attached.
     * hideLoadingDialog reaches the dialog only through getActivity(), so this is the last point
     * at which the fragment can hide a loading dialog it may have left on screen.
     */
    @Override
    public void onDetach() {
        // hide loading dialog because we are leaving the fragment
        hideLoadingDialog();
        super.onDetach();
    }

    /**
     * Exposes the host activity's dialog manager to code that needs more than the show and hide
     * methods below. Callers must handle null, which is returned whenever the host is not a
     * BaseDialogHandlerActivity.
     */
    public DralaNiaDialogManager getDialogManager(){
        // instanceof is false for a null reference, so a detached fragment, where getActivity()
        // gives null, falls through to the null return instead of throwing. Every method below
        // relies on the same check.
        if (getActivity() instanceof BaseDialogHandlerActivity)
            return ((BaseDialogHandlerActivity) getActivity()).getDialogManager();
        return null;
    }

    // dialog with only positive option
    @Override
    public MaterialDialog showOkDialog(CharSequence title, CharSequence message, DialogButtonCallback callback, boolean cancelable) {
        // The activity receives a wrapper in place of the caller's callback, so an OK click made
        // while this fragment is paused or gone is dropped. A null callback stays null.
        if (getActivity() instanceof BaseDialogHandlerActivity)
            return ((BaseDialogHandlerActivity) getActivity()).showOkDialog(title, message, wrapCallbackSafely(callback), cancelable);
        return null;
    }

    // dialog with only positive option
    @Override
    public MaterialDialog showOkDialog(@DrawableRes Integer iconRes, CharSequence title, CharSequence message, Integer positiveRes, DialogButtonCallback callback, boolean cancelable) {
        // Icon and positiveRes are forwarded unchanged. Only the button callback is replaced by
        // its resumed-only wrapper.
        if (getActivity() instanceof BaseDialogHandlerActivity)
            return ((BaseDialogHandlerActivity) getActivity()).showOkDialog(iconRes, title, message, positiveRes, wrapCallbackSafely(callback), cancelable);
        return null;
    }

    // dialog with only positive option
    @Override
    public MaterialDialog showOkDialog(@DrawableRes Integer iconRes, CharSequence title, CharSequence message,
                                                  Integer positiveRes, DialogButtonCallback callback, boolean cancelable, OnDialogDismissListener dismissListener) {
        // The dismiss listener is passed through as given, so the resumed check applies only to
        // button clicks, not to dismissal.
        if (getActivity() instanceof BaseDialogHandlerActivity)
            return ((BaseDialogHandlerActivity) getActivity()).showOkDialog(iconRes, title, message, positiveRes, wrapCallbackSafely(callback), cancelable, dismissListener);
        return null;
    }

    // dialog with positive and negative options
    @Override
    public MaterialDialog showOkCancelDialog(@DrawableRes Integer iconRes, CharSequence title, CharSequence message, Integer positiveRes,
                                                        @NonNull DialogButtonCallback callback, boolean cancelable) {
        // Both the positive and the negative click go through the same wrapper. Either one is
        // therefore ignored unless the fragment is resumed when it happens.
        if (getActivity() instanceof BaseDialogHandlerActivity)
            return ((BaseDialogHandlerActivity) getActivity()).showOkCancelDialog(iconRes, title, message, positiveRes, wrapCallbackSafely(callback), cancelable);
        return null;
    }

    // dialog with positive and negative options
    @Override
    public MaterialDialog showOkCancelDialog(@DrawableRes Integer iconRes, CharSequence title, CharSequence message, Integer positiveRes,
                                                        @NonNull DialogButtonCallback callback, boolean cancelable, OnDialogDismissListener dismissListener) {
        // Same as the overload above, with the dismiss listener forwarded unwrapped.
        if (getActivity() instanceof BaseDialogHandlerActivity)
            return ((BaseDialogHandlerActivity) getActivity()).showOkCancelDialog(iconRes, title, message, positiveRes, wrapCallbackSafely(callback), cancelable, dismissListener);
        return null;
    }

    // error dialog
    @Override
    public MaterialDialog showErrorDialog(CharSequence title, CharSequence message, Integer icon, DialogButtonCallback callback) {
        // There is no cancelable parameter here. Whether the error dialog can be cancelled is left
        // to the activity's overload.
        if (getActivity() instanceof BaseDialogHandlerActivity)
            return ((BaseDialogHandlerActivity) getActivity()).showErrorDialog(title, message, icon, wrapCallbackSafely(callback));
        return null;
    }

    // error dialog
    @Override
    public MaterialDialog showErrorDialog(CharSequence title, CharSequence message, Integer icon, DialogButtonCallback callback, OnDialogDismissListener dismissListener) {
        // The button callback is wrapped; the dismiss listener is not.
        if (getActivity() instanceof BaseDialogHandlerActivity)
            return ((BaseDialogHandlerActivity) getActivity()).showErrorDialog(title, message, icon, wrapCallbackSafely(callback), dismissListener);
        return null;
    }

    // warning dialog
    @Override
    public MaterialDialog showWarningDialog(CharSequence title, CharSequence message, Integer icon, DialogButtonCallback callback) {
        // The warning form mirrors the error form, with its own activity method and the same
        // wrapping of the button callback.
        if (getActivity() instanceof BaseDialogHandlerActivity)
            return ((BaseDialogHandlerActivity) getActivity()).showWarningDialog(title, message, icon, wrapCallbackSafely(callback));
        return null;
    }

    // warning dialog
    @Override
    public MaterialDialog showWarningDialog(CharSequence title, CharSequence message, Integer icon, DialogButtonCallback callback, OnDialogDismissListener dismissListener) {
        // The dismiss listener reaches the activity unchanged.
        if (getActivity() instanceof BaseDialogHandlerActivity)
            return ((BaseDialogHandlerActivity) getActivity()).showWarningDialog(title, message, icon, wrapCallbackSafely(callback), dismissListener);
        return null;
    }

    /**
     * General two-button dialog. The icon, both title forms, both button labels and the cancelable
     * flag are handed over unchanged; only the callback is wrapped.
     */
    @Override
    public MaterialDialog showDialog(@DrawableRes Integer iconRes, CharSequence title, CharSequence message, CharSequence positive,
                                                CharSequence negative, Integer titleRes, DialogButtonCallback callback, boolean cancelable) {
        if (getActivity() instanceof BaseDialogHandlerActivity)
            return ((BaseDialogHandlerActivity) getActivity()).showDialog(iconRes, title, message, positive, negative, titleRes, wrapCallbackSafely(callback), cancelable);
        return null;
    }

    /**
     * This showDialog overload is told apart by its six-value parameter list: title, placeholder,
     * prefill, positive label, callback and cancelable flag. placeholder and prefill are forwarded
     * unchanged to the activity's matching overload.
     */
    @Override
    public MaterialDialog showDialog(CharSequence title, CharSequence placeholder, CharSequence prefill,
                                                CharSequence positive, DialogButtonCallback callback, boolean cancelable) {
        if (getActivity() instanceof BaseDialogHandlerActivity)
            return ((BaseDialogHandlerActivity) getActivity()).showDialog(title, placeholder, prefill, positive, wrapCallbackSafely(callback), cancelable);
        return null;
    }

    /**
     * Same as the first general overload, plus a dismiss listener that bypasses the resumed check.
     */
    @Override
    public MaterialDialog showDialog(@DrawableRes Integer iconRes, CharSequence title, CharSequence message, CharSequence positive, CharSequence negative,
                                                Integer titleRes, DialogButtonCallback callback, boolean cancelable, OnDialogDismissListener dismissListener) {
        if (getActivity() instanceof BaseDialogHandlerActivity)
            return ((BaseDialogHandlerActivity) getActivity()).showDialog(iconRes, title, message, positive, negative, titleRes, wrapCallbackSafely(callback), cancelable, dismissListener);
        return null;
    }

    // dialog with only positive and negative options and number input on the middle
    @Override
    public MaterialDialog showDialogWithNumberInput(CharSequence title, CharSequence message, CharSequence positive, CharSequence negative,
                                                               String hint, String prefill, MaterialDialog.InputCallback callback, boolean allowEmptyInput) {
        // The InputCallback is forwarded without wrapping, so entered input is delivered whether
        // or not the fragment is resumed. This overload fills in a null icon and a null dismiss
        // listener and calls the activity's ten-argument version.
        if (getActivity() instanceof BaseDialogHandlerActivity)
            return ((BaseDialogHandlerActivity) getActivity()).showDialogWithNumberInput(title, message, positive, negative, null, hint, prefill, callback, allowEmptyInput, null);
        return null;
    }

    // dialog with only positive and negative options and number input on the middle
    @Override
    public MaterialDialog showDialogWithNumberInput(CharSequence title, CharSequence message, CharSequence positive, CharSequence negative, Integer iconRes,
                                                               String hint, String prefill, MaterialDialog.InputCallback callback, boolean allowEmptyInput) {
        // Unlike the overload above, this one calls the activity's nine-argument version directly
        // instead of padding it with a null dismiss listener.
        if (getActivity() instanceof BaseDialogHandlerActivity)
            return ((BaseDialogHandlerActivity) getActivity()).showDialogWithNumberInput(title, message, positive, negative, iconRes, hint, prefill, callback, allowEmptyInput);
        return null;
    }

    // dialog with only positive and negative options and number input on the middle
    @Override
    public MaterialDialog showDialogWithNumberInput(CharSequence title, CharSequence message, CharSequence positive, CharSequence negative, Integer iconRes,
                                                               String hint, String prefill, MaterialDialog.InputCallback callback, boolean allowEmptyInput, OnDialogDismissListener dismissListener) {
        // All ten values, including the dismiss listener, are passed through. As in the other
        // number-input overloads, the input callback is not wrapped.
        if (getActivity() instanceof BaseDialogHandlerActivity)
            return ((BaseDialogHandlerActivity) getActivity()).showDialogWithNumberInput(title, message, positive, negative, iconRes, hint, prefill, callback, allowEmptyInput, dismissListener);
        return null;
    }

    // show dialog with custom view
    @Override
    public MaterialDialog showDialogWithCustomView(CharSequence title, @NonNull View customView, boolean wrapInScrollView, CharSequence positive, CharSequence negative,
                                                              DialogButtonCallback callback, boolean cancelable) {
        // The custom view is handed over as is, and wrapInScrollView is passed on for the activity
        // to act on. Only the button callback is wrapped.
        if (getActivity() instanceof BaseDialogHandlerActivity)
            return ((BaseDialogHandlerActivity) getActivity()).showDialogWithCustomView(title, customView, wrapInScrollView, positive, negative, wrapCallbackSafely(callback), cancelable);
        return null;
    }

    // show dialog with custom view
    @Override
    public MaterialDialog showDialogWithCustomView(CharSequence title, @NonNull View customView, boolean wrapInScrollView, CharSequence positive, CharSequence negative,
                                                              Integer icon, DialogButtonCallback callback, boolean cancelable) {
        // Adds an icon to the overload above; everything else is forwarded the same way.
        if (getActivity() instanceof BaseDialogHandlerActivity)
            return ((BaseDialogHandlerActivity) getActivity()).showDialogWithCustomView(title, customView, wrapInScrollView, positive, negative, icon, wrapCallbackSafely(callback), cancelable);
        return null;
    }

    // show dialog with custom view
    @Override
    public MaterialDialog showDialogWithCustomView(CharSequence title, @NonNull View customView, boolean wrapInScrollView, CharSequence positive, CharSequence negative,
                                                              Integer icon, DialogButtonCallback callback, boolean cancelable, OnDialogDismissListener dismissListener) {
        // The fullest custom-view form: the dismiss listener is forwarded unwrapped next to the
        // wrapped button callback.
        if (getActivity() instanceof BaseDialogHandlerActivity)
            return ((BaseDialogHandlerActivity) getActivity()).showDialogWithCustomView(title, customView, wrapInScrollView, positive, negative, icon, wrapCallbackSafely(callback), cancelable, dismissListener);
        return null;
    }

    // show dialog with list of items
    @Override
    public MaterialDialog showDialogWithItems(CharSequence title, CharSequence[] items, CharSequence positive, CharSequence negative, MaterialDialog.ListCallback listCallback, DialogButtonCallback callback, boolean cancelable) {
        // This overload wraps the button callback, like the item overloads below it. It fills in
        // a null icon and a null dismiss listener. No item overload wraps the list callback.
        if (getActivity() instanceof BaseDialogHandlerActivity)
            return ((BaseDialogHandlerActivity) getActivity()).showDialogWithItems(title, items, positive, negative, null, listCallback, wrapCallbackSafely(callback), cancelable, null);
        // Reached when the host is missing or of another type.
        return null;
    }

    @Override
    public MaterialDialog showDialogWithItems(CharSequence title, CharSequence[] items, CharSequence positive, CharSequence negative, Integer iconRes, MaterialDialog.ListCallback listCallback, DialogButtonCallback callback, boolean cancelable) {
        // This overload calls the activity's eight-argument version rather than padding with a
        // null dismiss listener, as the overload above does.
        if (getActivity() instanceof BaseDialogHandlerActivity)
            return ((BaseDialogHandlerActivity) getActivity()).showDialogWithItems(title, items, positive, negative, iconRes, listCallback, wrapCallbackSafely(callback), cancelable);
        return null;
    }

    // show dialog with list of items
    @Override
    public MaterialDialog showDialogWithItems(CharSequence title, CharSequence[] items, CharSequence positive, CharSequence negative, Integer iconRes, MaterialDialog.ListCallback listCallback, DialogButtonCallback callback, boolean cancelable, OnDialogDismissListener dismissListener) {
        // The listCallback and the dismiss listener are forwarded unwrapped, so item selections
        // are not held back while the fragment is paused.
        if (getActivity() instanceof BaseDialogHandlerActivity)
            return ((BaseDialogHandlerActivity) getActivity()).showDialogWithItems(title, items, positive, negative, iconRes, listCallback, wrapCallbackSafely(callback), cancelable, dismissListener);
        return null;
    }

    // show dialog with list of items to pick single value
    @Override
    public MaterialDialog showDialogWithSingleChoiceItems(CharSequence title, CharSequence[] items, CharSequence positive, CharSequence negative, MaterialDialog.ListCallbackSingleChoice listCallbackSingleChoice, int selectedIndex, DialogButtonCallback callback, boolean cancelable) {
        // Like the plain item overload, this one wraps the button callback and fills in
        // a null icon and a null dismiss listener. selectedIndex is forwarded unchanged, and no
        // range check is made here.
        if (getActivity() instanceof BaseDialogHandlerActivity)
            return ((BaseDialogHandlerActivity) getActivity()).showDialogWithSingleChoiceItems(title, items, positive, negative, null, listCallbackSingleChoice, selectedIndex, wrapCallbackSafely(callback), cancelable, null);
        // Null here means no dialog was shown at all.
        return null;
    }
    // show dialog with list of items to pick single value
    @Override
    public MaterialDialog showDialogWithSingleChoiceItems(CharSequence title, CharSequence[] items, CharSequence positive, CharSequence negative, Integer iconRes, MaterialDialog.ListCallbackSingleChoice listCallbackSingleChoice, int selectedIndex, DialogButtonCallback callback, boolean cancelable) {
        // Calls the activity's nine-argument single-choice version directly. The
        // ListCallbackSingleChoice is passed through without wrapping.
        if (getActivity() instanceof BaseDialogHandlerActivity)
            return ((BaseDialogHandlerActivity) getActivity()).showDialogWithSingleChoiceItems(title, items, positive, negative, iconRes, listCallbackSingleChoice, selectedIndex, wrapCallbackSafely(callback), cancelable);
        return null;
    }

    // show dialog with list of items to pick single value
    @Override
    public MaterialDialog showDialogWithSingleChoiceItems(CharSequence title, CharSequence[] items, CharSequence positive, CharSequence negative, Integer iconRes, MaterialDialog.ListCallbackSingleChoice listCallbackSingleChoice, int selectedIndex, DialogButtonCallback callback, boolean cancelable, OnDialogDismissListener dismissListener) {
        // The fullest single-choice form; selectedIndex and the dismiss listener are forwarded
        // unchanged.
        if (getActivity() instanceof BaseDialogHandlerActivity)
            return ((BaseDialogHandlerActivity) getActivity()).showDialogWithSingleChoiceItems(title, items, positive, negative, iconRes, listCallbackSingleChoice, selectedIndex, wrapCallbackSafely(callback), cancelable, dismissListener);
        return null;
    }

    /**
     * Multi-choice counterpart of the first single-choice overload: a null icon and a null dismiss
     * listener are filled in. The selectedIndices array and the list callback are forwarded
     * unchanged.
     */
    @Override
    public MaterialDialog showDialogWithMultiChoiceItems(CharSequence title, CharSequence[] items, CharSequence positive, CharSequence negative, MaterialDialog.ListCallbackMultiChoice listCallbackMultiChoice, Integer[] selectedIndices, DialogButtonCallback callback, boolean cancelable) {
        if (getActivity() instanceof BaseDialogHandlerActivity)
            return ((BaseDialogHandlerActivity) getActivity()).showDialogWithMultiChoiceItems(title, items, positive, negative, null, listCallbackMultiChoice, selectedIndices, wrapCallbackSafely(callback), cancelable, null);
        return null;
    }

    // show dialog with list of items to pick multiple values
    @Override
    public MaterialDialog showDialogWithMultiChoiceItems(CharSequence title, CharSequence[] items, CharSequence positive, CharSequence negative, Integer iconRes, MaterialDialog.ListCallbackMultiChoice listCallbackMultiChoice, Integer[] selectedIndices, DialogButtonCallback callback, boolean cancelable) {
        // Calls the activity's nine-argument multi-choice version directly, with no dismiss
        // listener argument.
        if (getActivity() instanceof BaseDialogHandlerActivity)
            return ((BaseDialogHandlerActivity) getActivity()).showDialogWithMultiChoiceItems(title, items, positive, negative, iconRes, listCallbackMultiChoice, selectedIndices, wrapCallbackSafely(callback), cancelable);
        return null;
    }

    // show dialog with list of items to pick multiple values
    @Override
    public MaterialDialog showDialogWithMultiChoiceItems(CharSequence title, CharSequence[] items, CharSequence positive, CharSequence negative, Integer iconRes, MaterialDialog.ListCallbackMultiChoice listCallbackMultiChoice, Integer[] selectedIndices, DialogButtonCallback callback, boolean cancelable, OnDialogDismissListener dismissListener) {
        // All arguments reach the activity unchanged except the button callback, which is wrapped.
        if (getActivity() instanceof BaseDialogHandlerActivity)
            return ((BaseDialogHandlerActivity) getActivity()).showDialogWithMultiChoiceItems(title, items, positive, negative, iconRes, listCallbackMultiChoice, selectedIndices, wrapCallbackSafely(callback), cancelable, dismissListener);
        return null;
    }

    /**
     * Loading dialogs take no DialogButtonCallback, so nothing is wrapped in this or the loading
     * overloads that follow.
     */
    @Override
    public MaterialDialog showLoadingDialog() {
        if (getActivity() instanceof BaseDialogHandlerActivity)
            return ((BaseDialogHandlerActivity) getActivity()).showLoadingDialog();
        return null;
    }

    /**
     * The icon resource is forwarded as the only argument.
     */
    @Override
    public MaterialDialog showLoadingDialog(Integer iconRes) {
        if (getActivity() instanceof BaseDialogHandlerActivity)
            return ((BaseDialogHandlerActivity) getActivity()).showLoadingDialog(iconRes);
        return null;
    }

    /**
     * Title-only variant, forwarded unchanged.
     */
    @Override
    public MaterialDialog showLoadingDialog(@NonNull CharSequence title) {
        if (getActivity() instanceof BaseDialogHandlerActivity)
            return ((BaseDialogHandlerActivity) getActivity()).showLoadingDialog(title);
        return null;
    }

    /**
     * Icon and title are both forwarded unchanged.
     */
    @Override
    public MaterialDialog showLoadingDialog(Integer iconRes, @NonNull CharSequence title) {
        if (getActivity() instanceof BaseDialogHandlerActivity)
            return ((BaseDialogHandlerActivity) getActivity()).showLoadingDialog(iconRes, title);
        return null;
    }

    /**
     * Fills in a null icon and delegates to the activity's four-argument form. The
     * SingleButtonCallback for cancelling is passed through unwrapped, so a cancel press reaches
     * the caller even while the fragment is paused.
     */
    @Override
    public MaterialDialog showLoadingDialogWithCancel(CharSequence title, CharSequence description, MaterialDialog.SingleButtonCallback singleButtonCallback) {
        if (getActivity() instanceof BaseDialogHandlerActivity)
            return ((BaseDialogHandlerActivity) getActivity()).showLoadingDialogWithCancel(null, title, description, singleButtonCallback);
        return null;
    }

    /**
     * Cancellable loading dialog with an icon; all four values go to the activity unchanged.
     */
    @Override
    public MaterialDialog showLoadingDialogWithCancel(Integer iconRes, CharSequence title, CharSequence description, MaterialDialog.SingleButtonCallback singleButtonCallback) {
        if (getActivity() instanceof BaseDialogHandlerActivity)
            return ((BaseDialogHandlerActivity) getActivity()).showLoadingDialogWithCancel(iconRes, title, description, singleButtonCallback);
        return null;
    }

    /**
     * Has no return value. When the fragment is detached or the host is of another type, the call
     * does nothing, which is what lets onDetach call it unconditionally.
     */
    @Override
    public void hideLoadingDialog() {
        if (getActivity() instanceof BaseDialogHandlerActivity)
            ((BaseDialogHandlerActivity) getActivity()).hideLoadingDialog();
    }

    // only forwards the click while the fragment is resumed
    private DialogButtonCallback wrapCallbackSafely(DialogButtonCallback dialogButtonCallback) {
        // Each call builds a new wrapper around the given callback. A null input returns null, so
        // the activity still sees that no callback was supplied instead of getting a wrapper with
        // nothing inside.
        if (dialogButtonCallback != null)
            return new DialogButtonCallback() {
                @Override
                public void onClick(@NonNull Dialog dialog, int which) {
                    // The check runs at click time, not when the dialog is shown. A click that
                    // arrives while the fragment is paused, stopped or detached is dropped and
                    // never delivered later. When the fragment is resumed, the dialog and which
                    // arguments are passed on unchanged.
                    if (isResumed())
                        dialogButtonCallback.onClick(dialog, which);
                }
            };
        else return null;
    }
}
