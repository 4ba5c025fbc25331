/*
 * Declares plain, OK, OK/Cancel, error, warning, custom-view, number-input, list, choice and
 * loading dialogs, each returning the MaterialDialog it shows. In DralaNiaDialogManager, the
 * shorter overloads in each family pass null for the icon, style or dismiss listener and delegate
 * to the longest overload. That overload fills a fresh builder through one shared preparation step
 * and shows it. Button clicks reach a DialogButtonCallback as DialogUtil codes, while list and
 * input results go to MaterialDialogs callbacks. Only one loading dialog is tracked at a time.
 */
package com.dralania.dralania.util.dialog;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

public interface DialogHandler {

    /**
     * The button label comes from R.string.general_ok; this overload sets no icon, no per-call
     * style and no dismiss listener.
     */
    MaterialDialog showOkDialog(CharSequence title, CharSequence content, DialogButtonCallback buttonCallback, boolean cancelable);

    /**
     * Delegates with a null dismiss listener, so the dialog still closes normally but nobody is
     * notified.
     */
    MaterialDialog showOkDialog(@DrawableRes Integer iconRes, CharSequence title, CharSequence content, Integer styleRes, DialogButtonCallback buttonCallback, boolean cancelable);

    /**
     * Routes to showDialog with null negative text, so only the OK button exists and the callback
     * can only receive POSITIVE.
     */
    MaterialDialog showOkDialog(@DrawableRes Integer iconRes, CharSequence title, CharSequence content, Integer styleRes, DialogButtonCallback
            buttonCallback, boolean cancelable, OnDialogDismissListener dismissListener);

    MaterialDialog showOkCancelDialog(@DrawableRes Integer iconRes, CharSequence title, CharSequence content, Integer styleRes, @NonNull DialogButtonCallback callback, boolean cancelable);

    /**
     * Both labels come from string resources (general_ok and general_cancel); clicks arrive as
     * POSITIVE or NEGATIVE.
     */
    MaterialDialog showOkCancelDialog(@DrawableRes Integer iconRes, CharSequence title, CharSequence content, Integer styleRes, @NonNull DialogButtonCallback callback, boolean cancelable, OnDialogDismissListener dismissListener);

    /**
     * Shows the error drawable with a single OK button; there is no cancelable parameter.
     */
    MaterialDialog showErrorDialog(CharSequence title, CharSequence content, Integer styleRes, DialogButtonCallback buttonCallback);

    /**
     * Always passes cancelable=true, so a back press or an outside tap closes it and fires
     * dismissListener without any button callback.
     */
    MaterialDialog showErrorDialog(CharSequence title, CharSequence content, Integer styleRes, DialogButtonCallback buttonCallback, OnDialogDismissListener dismissListener);

    /**
     * Same as the error dialog but with the warning drawable, one OK button, and always
     * cancelable.
     */
    MaterialDialog showWarningDialog(CharSequence title, CharSequence content, Integer styleRes, DialogButtonCallback buttonCallback);

    /**
     * Delegates to showDialog with R.drawable.warning; the callback can only receive POSITIVE,
     * since no other button is added.
     */
    MaterialDialog showWarningDialog(CharSequence title, CharSequence content, Integer styleRes, DialogButtonCallback buttonCallback, OnDialogDismissListener dismissListener);

    /**
     * Passing null for positive or negative omits that button, e.g. negative=null gives a
     * one-button dialog.
     */
    MaterialDialog showDialog(CharSequence title,
                              CharSequence content,
                              CharSequence positive,
                              CharSequence negative,
                              DialogButtonCallback callback,
                              boolean cancelable);

    MaterialDialog showDialog(@DrawableRes Integer iconRes,
                              CharSequence title,
                              CharSequence content,
                              CharSequence positive,
                              CharSequence negative,
                              Integer styleRes,
                              DialogButtonCallback callback,
                              boolean cancelable);

    /**
     * Each non-null argument is set on a fresh builder, then the dialog is shown at once. With a
     * null callback no button handler is registered; otherwise each DialogAction is mapped to the
     * matching DialogUtil code.
     */
    MaterialDialog showDialog(@DrawableRes Integer iconRes,
                              CharSequence title,
                              CharSequence content,
                              CharSequence positive,
                              CharSequence negative,
                              Integer styleRes,
                              DialogButtonCallback callback,
                              boolean cancelable,
                              OnDialogDismissListener dismissListener);

    /**
     * Delegates with no style and no dismiss listener.
     */
    MaterialDialog showDialogWithCustomView(CharSequence title,
                                            @NonNull View customView,
                                            boolean wrapInScrollView,
                                            CharSequence positive,
                                            CharSequence negative,
                                            DialogButtonCallback callback,
                                            boolean cancelable);

    MaterialDialog showDialogWithCustomView(CharSequence title,
                                            @NonNull View customView,
                                            boolean wrapInScrollView,
                                            CharSequence positive,
                                            CharSequence negative,
                                            Integer styleRes,
                                            DialogButtonCallback callback,
                                            boolean cancelable);

    /**
     * The shared step receives null content, so no message text appears above customView; buttons
     * and the callback behave as in showDialog.
     */
    MaterialDialog showDialogWithCustomView(CharSequence title,
                                            @NonNull View customView,
                                            boolean wrapInScrollView,
                                            CharSequence positive,
                                            CharSequence negative,
                                            Integer styleRes,
                                            DialogButtonCallback callback,
                                            boolean cancelable,
                                            OnDialogDismissListener dismissListener);

    /**
     * There is no DialogButtonCallback parameter: the entered text goes to
     * MaterialDialog.InputCallback, and positive and negative only label the buttons.
     */
    MaterialDialog showDialogWithNumberInput(CharSequence title,
                                             CharSequence content,
                                             CharSequence positive,
                                             CharSequence negative,
                                             String hint,
                                             String prefill,
                                             MaterialDialog.InputCallback callback,
                                             boolean cancelable);

    MaterialDialog showDialogWithNumberInput(CharSequence title,
                                             CharSequence content,
                                             CharSequence positive,
                                             CharSequence negative,
                                             Integer styleRes,
                                             String hint,
                                             String prefill,
                                             MaterialDialog.InputCallback callback,
                                             boolean cancelable);

    /**
     * The field uses InputType.TYPE_CLASS_NUMBER and starts with prefill. The shared step gets a
     * null button callback, so a negative press is reported only through dismissListener.
     */
    MaterialDialog showDialogWithNumberInput(CharSequence title,
                                             CharSequence content,
                                             CharSequence positive,
                                             CharSequence negative,
                                             Integer styleRes,
                                             String hint,
                                             String prefill,
                                             MaterialDialog.InputCallback callback,
                                             boolean cancelable,
                                             OnDialogDismissListener dismissListener);

    /**
     * Clicking an item calls itemsCallback with its position and text; the buttons report through
     * callback as in showDialog.
     */
    MaterialDialog showDialogWithItems(CharSequence title,
                                       CharSequence[] items,
                                       CharSequence positive,
                                       CharSequence negative,
                                       MaterialDialog.ListCallback itemsCallback,
                                       DialogButtonCallback callback,
                                       boolean cancelable);

    MaterialDialog showDialogWithItems(CharSequence title,
                                       CharSequence[] items,
                                       CharSequence positive,
                                       CharSequence negative,
                                       Integer styleRes,
                                       MaterialDialog.ListCallback itemsCallback,
                                       DialogButtonCallback callback,
                                       boolean cancelable);

    /**
     * No content text is set, so the list sits directly under the title; items and itemsCallback
     * are added after the shared step.
     */
    MaterialDialog showDialogWithItems(CharSequence title,
                                       CharSequence[] items,
                                       CharSequence positive,
                                       CharSequence negative,
                                       Integer styleRes,
                                       MaterialDialog.ListCallback itemsCallback,
                                       DialogButtonCallback callback,
                                       boolean cancelable,
                                       OnDialogDismissListener dismissListener);

    /**
     * selectedIndex marks the radio item that starts checked; choiceCallback receives the chosen
     * index and text.
     */
    MaterialDialog showDialogWithSingleChoiceItems(CharSequence title,
                                                   CharSequence[] items,
                                                   CharSequence positive,
                                                   CharSequence negative,
                                                   MaterialDialog.ListCallbackSingleChoice choiceCallback,
                                                   int selectedIndex,
                                                   DialogButtonCallback callback,
                                                   boolean cancelable);

    MaterialDialog showDialogWithSingleChoiceItems(CharSequence title,
                                                   CharSequence[] items,
                                                   CharSequence positive,
                                                   CharSequence negative,
                                                   Integer styleRes,
                                                   MaterialDialog.ListCallbackSingleChoice choiceCallback,
                                                   int selectedIndex,
                                                   DialogButtonCallback callback,
                                                   boolean cancelable);

    /**
     * Items and the radio callback are added after the shared step, so button handling, style and
     * dismiss behaviour match showDialog.
     */
    MaterialDialog showDialogWithSingleChoiceItems(CharSequence title,
                                                   CharSequence[] items,
                                                   CharSequence positive,
                                                   CharSequence negative,
                                                   Integer styleRes,
                                                   MaterialDialog.ListCallbackSingleChoice choiceCallback,
                                                   int selectedIndex,
                                                   DialogButtonCallback callback,
                                                   boolean cancelable,
                                                   OnDialogDismissListener dismissListener);

    /**
     * selectedIndices lists the checkboxes that start ticked; choiceCallback receives the selected
     * indices and their texts.
     */
    MaterialDialog showDialogWithMultiChoiceItems(CharSequence title,
                                                  CharSequence[] items,
                                                  CharSequence positive,
                                                  CharSequence negative,
                                                  MaterialDialog.ListCallbackMultiChoice choiceCallback,
                                                  Integer[] selectedIndices,
                                                  DialogButtonCallback callback,
                                                  boolean cancelable);

    MaterialDialog showDialogWithMultiChoiceItems(CharSequence title,
                                                  CharSequence[] items,
                                                  CharSequence positive,
                                                  CharSequence negative,
                                                  Integer styleRes,
                                                  MaterialDialog.ListCallbackMultiChoice choiceCallback,
                                                  Integer[] selectedIndices,
                                                  DialogButtonCallback callback,
                                                  boolean cancelable);

    /**
     * alwaysCallMultiChoiceCallback makes the library call choiceCallback on every check or
     * uncheck, not only on the positive button. For example, ticking items 0 and then 2 fires it
     * with [0] and then [0, 2].
     */
    MaterialDialog showDialogWithMultiChoiceItems(CharSequence title,
                                                  CharSequence[] items,
                                                  CharSequence positive,
                                                  CharSequence negative,
                                                  Integer styleRes,
                                                  MaterialDialog.ListCallbackMultiChoice choiceCallback,
                                                  Integer[] selectedIndices,
                                                  DialogButtonCallback callback,
                                                  boolean cancelable,
                                                  OnDialogDismissListener dismissListener);



    /**
     * Shows a non-cancelable, indeterminate progress dialog with the fixed text "Loading" and no
     * buttons, replacing any loading dialog already tracked.
     */
    MaterialDialog showLoadingDialog();

    /**
     * The default style is applied first, so attributes defined in styleRes override it.
     */
    MaterialDialog showLoadingDialog(Integer styleRes);

    /**
     * Delegates with null negative text and a null callback, so no button appears.
     */
    MaterialDialog showLoadingDialog(Integer styleRes, @NonNull CharSequence content);

    /**
     * No per-call style, so only the default style applies, if one is set.
     */
    MaterialDialog showLoadingDialog(@NonNull CharSequence content);

    /**
     * The cancel button appears only when both negative and callback are non-null; one without the
     * other is ignored.
     */
    MaterialDialog showLoadingDialogWithCancel(CharSequence content, CharSequence negative, MaterialDialog.SingleButtonCallback callback);

    /**
     * autoDismiss is off, so pressing cancel does not close the dialog; the callback must dismiss
     * it or call hideLoadingDialog. The new dialog is built first, then the previous one is hidden
     * if still showing, and the reference is replaced before show.
     */
    MaterialDialog showLoadingDialogWithCancel(Integer styleRes, CharSequence content, CharSequence negative, MaterialDialog.SingleButtonCallback callback);

    /**
     * Acts only while the tracked dialog is showing: it dismisses it and clears the reference. A
     * dialog already closed elsewhere stays referenced until the next loading call replaces it.
     */
    void hideLoadingDialog();

}
