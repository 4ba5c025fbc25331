/*
 * Abstract base activity that carries out every DialogHandler request by handing it to one
 * DralaNiaDialogManager, which the constructor creates and configures with the subclass's default
 * dialog style. Each show method has the same two steps. If isFinishing() reports the activity is
 * closing, it returns null and shows nothing. Otherwise it forwards its arguments to the matching
 * manager method, and some shorter overloads pass explicit nulls for icon, style or dismiss
 * listener. onDestroy hides any loading dialog before the framework teardown runs, and subclasses
 * reach the shared manager through getDialogManager.
 */
package com.dralania.dralania.ui;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dralania.dralania.util.dialog.DialogButtonCallback;
import com.dralania.dralania.util.dialog.DialogHandler;
import com.dralania.dralania.util.dialog.DralaNiaDialogManager;
import com.dralania.dralania.util.dialog.OnDialogDismissListener;

/**
 * Subclasses inherit every DialogHandler method ready-made and must only supply the default style;
 * every dialog shown through this class goes through the single manager held in dialogManager.
 */
public abstract class BaseDialogHandlerActivity extends AppCompatActivity implements DialogHandler {

    /**
     * Assigned once in the constructor and never replaced, so every show and hide call in this
     * class talks to the same manager instance and therefore to the same loading-dialog state.
     */
    private DralaNiaDialogManager dialogManager;

    /**
     * Runs before the framework attaches the activity's base context, so the manager receives an
     * activity that is not yet usable as a Context; it is only safe to use once lifecycle
     * callbacks begin.
     */
    public BaseDialogHandlerActivity() {
        dialogManager = new DralaNiaDialogManager(this);
        // getDefaultDialogStyle is an abstract call made from the base constructor, so a subclass
        // override runs before the subclass's own field initializers and constructor body; it must
        // return a value that does not depend on instance fields, and the value is read only this
        // once.
        dialogManager.setDefaultDialogStyleRes(getDefaultDialogStyle());
    }

    /**
     * Teardown order matters here: the loading dialog is hidden first, while the activity is still
     * alive, and only then is the framework's onDestroy run; other open dialogs are not dismissed
     * by this override.
     */
    @Override
    protected void onDestroy() {
        // Goes through hideLoadingDialog rather than the manager directly, so the same null check
        // on dialogManager applies during destruction.
        hideLoadingDialog();
        super.onDestroy();
    }

    // ----- Dialog handling -----

    @Override
    public MaterialDialog showOkDialog(CharSequence title, CharSequence content,
                                       DialogButtonCallback callback, boolean cancelable) {
        // Guard shared by every show method: once finish() has been called, no dialog is built and
        // null is returned, so callers that keep the returned MaterialDialog must handle null, for
        // example a showOkDialog call made after finish() yields null rather than a dialog.
        if (isFinishing()) return null;
        // Shortest OK variant passes no icon, style or dismiss listener, leaving those choices to
        // the manager's own overload.
        return dialogManager.showOkDialog(title, content, callback, cancelable);
    }

    @Override
    public MaterialDialog showOkDialog(@DrawableRes Integer iconRes, CharSequence title,
                                       CharSequence content, Integer styleRes,
                                       DialogButtonCallback callback, boolean cancelable) {
        if (isFinishing()) return null;
        // Icon and style are boxed Integers, so null can be passed for either and reaches the
        // manager unchanged.
        return dialogManager.showOkDialog(iconRes, title, content, styleRes, callback, cancelable);
    }

    @Override
    public MaterialDialog showOkDialog(@DrawableRes Integer iconRes, CharSequence title,
                                       CharSequence content, Integer styleRes,
                                       DialogButtonCallback callback, boolean cancelable,
                                       OnDialogDismissListener dismissListener) {
        if (isFinishing()) return null;
        // Same as the previous overload plus a dismiss listener, which is forwarded as the last
        // argument.
        return dialogManager.showOkDialog(iconRes, title, content, styleRes, callback, cancelable,
                dismissListener);
    }

    @Override
    public MaterialDialog showOkCancelDialog(@DrawableRes Integer iconRes, CharSequence title,
                                             CharSequence content, Integer styleRes,
                                             @NonNull DialogButtonCallback callback,
                                             boolean cancelable) {
        // The callback is marked @NonNull because an OK/Cancel dialog exists to report which
        // button was pressed; this method does not check it and forwards it as given.
        if (isFinishing()) return null;
        return dialogManager.showOkCancelDialog(iconRes, title, content, styleRes, callback,
                cancelable);
    }

    @Override
    public MaterialDialog showOkCancelDialog(@DrawableRes Integer iconRes, CharSequence title,
                                             CharSequence content, Integer styleRes,
                                             @NonNull DialogButtonCallback callback,
                                             boolean cancelable,
                                             OnDialogDismissListener dismissListener) {
        if (isFinishing()) return null;
        // Dismiss-listener variant of the OK/Cancel dialog; arguments keep the same order as in
        // the manager call.
        return dialogManager.showOkCancelDialog(iconRes, title, content, styleRes, callback,
                cancelable, dismissListener);
    }

    @Override
    public MaterialDialog showErrorDialog(CharSequence title, CharSequence content,
                                          Integer styleRes, DialogButtonCallback callback) {
        // Error dialogs take no icon or cancelable flag here; the styleRes argument may be null to
        // use the manager's default style.
        if (isFinishing()) return null;
        return dialogManager.showErrorDialog(title, content, styleRes, callback);
    }

    @Override
    public MaterialDialog showErrorDialog(CharSequence title, CharSequence content,
                                          Integer styleRes, DialogButtonCallback callback,
                                          OnDialogDismissListener dismissListener) {
        if (isFinishing()) return null;
        // Adds a dismiss listener to the error dialog; otherwise identical to the four-argument
        // overload.
        return dialogManager.showErrorDialog(title, content, styleRes, callback, dismissListener);
    }

    @Override
    public MaterialDialog showWarningDialog(CharSequence title, CharSequence content,
                                            Integer styleRes, DialogButtonCallback callback) {
        // Warning dialogs mirror the error-dialog overloads: title, content, optional style and
        // callback.
        if (isFinishing()) return null;
        return dialogManager.showWarningDialog(title, content, styleRes, callback);
    }

    @Override
    public MaterialDialog showWarningDialog(CharSequence title, CharSequence content,
                                            Integer styleRes, DialogButtonCallback callback,
                                            OnDialogDismissListener dismissListener) {
        // Dismiss-listener variant of the warning dialog, forwarded in the same argument order.
        if (isFinishing()) return null;
        return dialogManager.showWarningDialog(title, content, styleRes, callback, dismissListener);
    }

    @Override
    public MaterialDialog showDialog(CharSequence title, CharSequence content,
                                     CharSequence positiveButtonText,
                                     CharSequence neutralButtonText,
                                     DialogButtonCallback callback, boolean cancelable) {
        // Unlike the sibling overloads, this one calls the manager's nine-argument showDialog
        // directly.
        if (isFinishing()) return null;
        // It passes null for the icon (first), the style (sixth) and the dismiss listener (last),
        // so a plain title-and-two-buttons dialog uses the manager's defaults for all three.
        return dialogManager.showDialog(null, title, content, positiveButtonText,
                neutralButtonText, null, callback, cancelable, null);
    }

    @Override
    public MaterialDialog showDialog(@DrawableRes Integer iconRes, CharSequence title,
                                     CharSequence content, CharSequence positiveButtonText,
                                     CharSequence neutralButtonText, Integer styleRes,
                                     DialogButtonCallback callback, boolean cancelable) {
        if (isFinishing()) return null;
        // Calls the manager's eight-argument overload, which has no dismiss-listener slot, instead
        // of filling one in with null.
        return dialogManager.showDialog(iconRes, title, content, positiveButtonText,
                neutralButtonText, styleRes, callback, cancelable);
    }

    @Override
    public MaterialDialog showDialog(@DrawableRes Integer iconRes, CharSequence title,
                                     CharSequence content, CharSequence positiveButtonText,
                                     CharSequence neutralButtonText, Integer styleRes,
                                     DialogButtonCallback callback, boolean cancelable,
                                     OnDialogDismissListener dismissListener) {
        if (isFinishing()) return null;
        // Full form: every argument, including the dismiss listener, is passed through in declared
        // order.
        return dialogManager.showDialog(iconRes, title, content, positiveButtonText,
                neutralButtonText, styleRes, callback, cancelable, dismissListener);
    }

    @Override
    public MaterialDialog showDialogWithNumberInput(CharSequence title, CharSequence content,
                                                    CharSequence positiveButtonText,
                                                    CharSequence neutralButtonText,
                                                    String hint, String prefill,
                                                    MaterialDialog.InputCallback inputCallback,
                                                    boolean cancelable) {
        // Number-input dialogs report the entered text through inputCallback instead of a
        // DialogButtonCallback; hint and prefill are plain Strings.
        if (isFinishing()) return null;
        // Fills in null for styleRes (between neutralButtonText and hint) and null for the
        // trailing dismiss listener, calling the manager's ten-argument form.
        return dialogManager.showDialogWithNumberInput(title, content, positiveButtonText,
                neutralButtonText, null, hint, prefill, inputCallback, cancelable, null);
    }

    @Override
    public MaterialDialog showDialogWithNumberInput(CharSequence title, CharSequence content,
                                                    CharSequence positiveButtonText,
                                                    CharSequence neutralButtonText,
                                                    Integer styleRes, String hint, String prefill,
                                                    MaterialDialog.InputCallback inputCallback,
                                                    boolean cancelable) {
        if (isFinishing()) return null;
        // Nine-argument manager call with an explicit style but no dismiss listener.
        return dialogManager.showDialogWithNumberInput(title, content, positiveButtonText,
                neutralButtonText, styleRes, hint, prefill, inputCallback, cancelable);
    }

    @Override
    public MaterialDialog showDialogWithNumberInput(CharSequence title, CharSequence content,
                                                    CharSequence positiveButtonText,
                                                    CharSequence neutralButtonText,
                                                    Integer styleRes, String hint, String prefill,
                                                    MaterialDialog.InputCallback inputCallback,
                                                    boolean cancelable,
                                                    OnDialogDismissListener dismissListener) {
        if (isFinishing()) return null;
        // Ten-argument call with both style and dismiss listener supplied by the caller.
        return dialogManager.showDialogWithNumberInput(title, content, positiveButtonText,
                neutralButtonText, styleRes, hint, prefill, inputCallback, cancelable,
                dismissListener);
    }

    @Override
    public MaterialDialog showDialogWithCustomView(CharSequence title, @NonNull View customView,
                                                   boolean wrapInsideScrollView,
                                                   CharSequence positiveButtonText,
                                                   CharSequence neutralButtonText,
                                                   DialogButtonCallback callback,
                                                   boolean cancelable) {
        // The custom view is forwarded as given; wrapInsideScrollView is passed through unchanged,
        // so any scrolling behaviour is decided by the manager.
        if (isFinishing()) return null;
        // This overload forwards exactly the seven received arguments, with no style slot, rather
        // than filling style with null.
        return dialogManager.showDialogWithCustomView(title, customView, wrapInsideScrollView,
                positiveButtonText, neutralButtonText, callback, cancelable);
    }

    @Override
    public MaterialDialog showDialogWithCustomView(CharSequence title, @NonNull View customView,
                                                   boolean wrapInsideScrollView,
                                                   CharSequence positiveButtonText,
                                                   CharSequence neutralButtonText, Integer styleRes,
                                                   DialogButtonCallback callback,
                                                   boolean cancelable) {
        if (isFinishing()) return null;
        // Adds a style resource between the button texts and the callback.
        return dialogManager.showDialogWithCustomView(title, customView, wrapInsideScrollView,
                positiveButtonText, neutralButtonText, styleRes, callback, cancelable);
    }

    @Override
    public MaterialDialog showDialogWithCustomView(CharSequence title, @NonNull View customView,
                                                   boolean wrapInsideScrollView,
                                                   CharSequence positiveButtonText,
                                                   CharSequence neutralButtonText, Integer styleRes,
                                                   DialogButtonCallback callback,
                                                   boolean cancelable,
                                                   OnDialogDismissListener dismissListener) {
        if (isFinishing()) return null;
        // Adds a dismiss listener after the cancelable flag.
        return dialogManager.showDialogWithCustomView(title, customView, wrapInsideScrollView,
                positiveButtonText, neutralButtonText, styleRes, callback, cancelable,
                dismissListener);
    }

    @Override
    public MaterialDialog showDialogWithItems(CharSequence title, CharSequence[] items,
                                              CharSequence positiveButtonText,
                                              CharSequence neutralButtonText,
                                              MaterialDialog.ListCallback itemSelectionListener,
                                              DialogButtonCallback callback,
                                              boolean cancelable) {
        // Item dialogs take two separate callbacks: itemSelectionListener for a tapped row and
        // callback for the buttons.
        if (isFinishing()) return null;
        // Passes null in the style slot and null for the dismiss listener, using the manager's
        // nine-argument overload.
        return dialogManager.showDialogWithItems(title, items, positiveButtonText,
                neutralButtonText, null, itemSelectionListener, callback, cancelable, null);
    }

    @Override
    public MaterialDialog showDialogWithItems(CharSequence title, CharSequence[] items,
                                              CharSequence positiveButtonText,
                                              CharSequence neutralButtonText, Integer styleRes,
                                              MaterialDialog.ListCallback itemSelectionListener,
                                              DialogButtonCallback callback,
                                              boolean cancelable) {
        if (isFinishing()) return null;
        // Eight-argument manager call: style supplied, no dismiss listener.
        return dialogManager.showDialogWithItems(title, items, positiveButtonText,
                neutralButtonText, styleRes, itemSelectionListener, callback, cancelable);
    }

    @Override
    public MaterialDialog showDialogWithItems(CharSequence title, CharSequence[] items,
                                              CharSequence positiveButtonText,
                                              CharSequence neutralButtonText, Integer styleRes,
                                              MaterialDialog.ListCallback itemSelectionListener,
                                              DialogButtonCallback callback,
                                              boolean cancelable,
                                              OnDialogDismissListener dismissListener) {
        if (isFinishing()) return null;
        // Nine-argument call with both style and dismiss listener from the caller.
        return dialogManager.showDialogWithItems(title, items, positiveButtonText,
                neutralButtonText, styleRes, itemSelectionListener, callback, cancelable,
                dismissListener);
    }

    @Override
    public MaterialDialog showDialogWithSingleChoiceItems(CharSequence title, CharSequence[] items,
                                                          CharSequence positiveButtonText,
                                                          CharSequence neutralButtonText,
                                                          MaterialDialog.ListCallbackSingleChoice
                                                                  itemSelectionListener,
                                                          int defaultItemIndex,
                                                          DialogButtonCallback callback,
                                                          boolean cancelable) {
        // defaultItemIndex is a primitive int and is forwarded without a range check against
        // items.length; how an out-of-range value is treated is left to the manager.
        if (isFinishing()) return null;
        // Null style and null dismiss listener fill the third-from-last and final slots of the
        // manager's ten-argument form.
        return dialogManager.showDialogWithSingleChoiceItems(title, items, positiveButtonText,
                neutralButtonText, null, itemSelectionListener, defaultItemIndex, callback,
                cancelable, null);
    }

    @Override
    public MaterialDialog showDialogWithSingleChoiceItems(CharSequence title, CharSequence[] items,
                                                          CharSequence positiveButtonText,
                                                          CharSequence neutralButtonText,
                                                          Integer styleRes,
                                                          MaterialDialog.ListCallbackSingleChoice
                                                                  itemSelectionListener,
                                                          int defaultItemIndex,
                                                          DialogButtonCallback callback,
                                                          boolean cancelable) {
        if (isFinishing()) return null;
        // Nine-argument manager call keeping the caller's style and omitting the dismiss listener.
        return dialogManager.showDialogWithSingleChoiceItems(title, items, positiveButtonText,
                neutralButtonText, styleRes, itemSelectionListener, defaultItemIndex, callback,
                cancelable);
    }

    @Override
    public MaterialDialog showDialogWithSingleChoiceItems(CharSequence title, CharSequence[] items,
                                                          CharSequence positiveButtonText,
                                                          CharSequence neutralButtonText,
                                                          Integer styleRes,
                                                          MaterialDialog.ListCallbackSingleChoice
                                                                  itemSelectionListener,
                                                          int defaultItemIndex,
                                                          DialogButtonCallback callback,
                                                          boolean cancelable,
                                                          OnDialogDismissListener dismissListener) {
        if (isFinishing()) return null;
        // Every argument is forwarded, in the order declared here, including the dismiss listener.
        return dialogManager.showDialogWithSingleChoiceItems(title, items, positiveButtonText,
                neutralButtonText, styleRes, itemSelectionListener, defaultItemIndex, callback,
                cancelable, dismissListener);
    }

    @Override
    public MaterialDialog showDialogWithMultiChoiceItems(CharSequence title, CharSequence[] items,
                                                         CharSequence positiveButtonText,
                                                         CharSequence neutralButtonText,
                                                         MaterialDialog.ListCallbackMultiChoice
                                                                 itemSelectionListener,
                                                         Integer[] preselectedIndices,
                                                         DialogButtonCallback callback,
                                                         boolean cancelable) {
        // preselectedIndices is an Integer array of positions within items and is forwarded
        // unchecked, as is defaultItemIndex in the single-choice variants.
        if (isFinishing()) return null;
        // As in the other short overloads, null fills the style slot and the trailing
        // dismiss-listener slot.
        return dialogManager.showDialogWithMultiChoiceItems(title, items, positiveButtonText,
                neutralButtonText, null, itemSelectionListener, preselectedIndices, callback,
                cancelable, null);
    }

    @Override
    public MaterialDialog showDialogWithMultiChoiceItems(CharSequence title, CharSequence[] items,
                                                         CharSequence positiveButtonText,
                                                         CharSequence neutralButtonText,
                                                         Integer styleRes,
                                                         MaterialDialog.ListCallbackMultiChoice
                                                                 itemSelectionListener,
                                                         Integer[] preselectedIndices,
                                                         DialogButtonCallback callback,
                                                         boolean cancelable) {
        if (isFinishing()) return null;
        // Nine-argument call with explicit style but no dismiss listener.
        return dialogManager.showDialogWithMultiChoiceItems(title, items, positiveButtonText,
                neutralButtonText, styleRes, itemSelectionListener, preselectedIndices, callback,
                cancelable);
    }

    @Override
    public MaterialDialog showDialogWithMultiChoiceItems(CharSequence title, CharSequence[] items,
                                                         CharSequence positiveButtonText,
                                                         CharSequence neutralButtonText,
                                                         Integer styleRes,
                                                         MaterialDialog.ListCallbackMultiChoice
                                                                 itemSelectionListener,
                                                         Integer[] preselectedIndices,
                                                         DialogButtonCallback callback,
                                                         boolean cancelable,
                                                         OnDialogDismissListener dismissListener) {
        if (isFinishing()) return null;
        // Full multi-choice form with style and dismiss listener both passed through.
        return dialogManager.showDialogWithMultiChoiceItems(title, items, positiveButtonText,
                neutralButtonText, styleRes, itemSelectionListener, preselectedIndices, callback,
                cancelable, dismissListener);
    }

    @Override
    public MaterialDialog showLoadingDialog() {
        // The returned MaterialDialog lets a caller update or dismiss this particular loading
        // dialog, while hideLoadingDialog hides it through the manager without needing that
        // reference.
        if (isFinishing()) return null;
        return dialogManager.showLoadingDialog();
    }

    @Override
    public MaterialDialog showLoadingDialog(Integer styleRes) {
        if (isFinishing()) return null;
        // Style-only loading overload; the progress hint is left to the manager's default.
        return dialogManager.showLoadingDialog(styleRes);
    }

    @Override
    public MaterialDialog showLoadingDialog(@NonNull CharSequence progressHint) {
        if (isFinishing()) return null;
        // progressHint is @NonNull, which separates this overload from the style-only one when a
        // caller passes a literal null.
        return dialogManager.showLoadingDialog(progressHint);
    }

    @Override
    public MaterialDialog showLoadingDialog(Integer styleRes, @NonNull CharSequence progressHint) {
        if (isFinishing()) return null;
        // Combines an explicit style with a required progress hint.
        return dialogManager.showLoadingDialog(styleRes, progressHint);
    }

    @Override
    public MaterialDialog showLoadingDialogWithCancel(CharSequence title, CharSequence message,
                                                      MaterialDialog.SingleButtonCallback callback) {
        // The cancel button reports through MaterialDialog.SingleButtonCallback, not
        // DialogButtonCallback, so callers handle it with the library's own callback type.
        if (isFinishing()) return null;
        // Passes null as the leading style argument, which the manager's four-argument form takes
        // first.
        return dialogManager.showLoadingDialogWithCancel(null, title, message, callback);
    }

    @Override
    public MaterialDialog showLoadingDialogWithCancel(Integer styleRes, CharSequence title,
                                                      CharSequence message,
                                                      MaterialDialog.SingleButtonCallback callback) {
        if (isFinishing()) return null;
        // Forwards the caller's style unchanged in the leading position.
        return dialogManager.showLoadingDialogWithCancel(styleRes, title, message, callback);
    }

    @Override
    public void hideLoadingDialog() {
        // Defensive null check on the manager before delegating the hide request.
        if (dialogManager != null) {
            dialogManager.hideLoadingDialog();
        }
    }

    /**
     * Exposes the same manager used by all show methods, so a subclass that reconfigures it, for
     * example its default style, changes every later dialog shown through this class.
     */
    protected DralaNiaDialogManager getDialogManager() {
        return dialogManager;
    }

    /**
     * Supplies the style passed to setDefaultDialogStyleRes in the constructor; because it is
     * called during base construction, implementations should return a constant or a value
     * computed without instance state.
     */
    protected abstract Integer getDefaultDialogStyle();
}
