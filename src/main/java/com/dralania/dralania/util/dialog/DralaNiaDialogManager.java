package com.dralania.dralania.util.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.text.InputType;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dralania.dralania.R;

/**
 * Dialog utility class that shows {@link Dialog}s depending on the dialog type provided.
 * A dialog style can be provided through dialog class methods, where
 * {@link R.styleable#DralaNiaDialogStyle} attribute can be configured for a specific dialog style.
 */
@SuppressWarnings("unused")
public class DralaNiaDialogManager implements DialogHandler {

    /**
     * Used to build every dialog and to resolve strings, colors and style attributes, so it must
     * stay valid while dialogs are shown.
     */
    private Context context;

    /**
     * The loading dialog currently tracked, or null. Only one is kept. Showing a new one dismisses
     * the previous one first.
     */
    private MaterialDialog progressDialog;

    /**
     * Applied to every dialog before the per-call styleRes. The per-call style then overrides only
     * the attributes it defines. Null skips this step.
     */
    private Integer defaultDialogStyleRes;

    public DralaNiaDialogManager(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Affects only dialogs built after the call. Dialogs already shown keep their styling.
     */
    public void setDefaultDialogStyleRes(Integer defaultDialogStyleRes) {
        this.defaultDialogStyleRes = defaultDialogStyleRes;
    }

    /**
     * Show only {@link DialogUtil#POSITIVE} type button on {@link Dialog} with no icon.
     *
     * @param title dialog title
     * @param content dialog content
     * @param buttonCallback {@link DialogButtonCallback} when {@code DialogUtil.POSITIVE} button clicked
     * @param cancelable is dialog is cancelable or not, by pressing anywhere outside dialog or hardware button
     *                   dialog would be closed except <b>Loading Dialogs</b>
     * @return created {@link Dialog}
     */
    @Override
    public MaterialDialog showOkDialog(CharSequence title,
                                       CharSequence content,
                                       DialogButtonCallback buttonCallback,
                                       boolean cancelable) {
        // Null icon and null style, so only the default style, if one is set, is applied.
        return showOkDialog(null, title, content, null, buttonCallback, cancelable);
    }

    /**
     * Show only {@link DialogUtil#POSITIVE} type button on {@link Dialog} with given icon.
     * Dialog style can be customized dynamically via {@link R.styleable#DralaNiaDialogStyle}.
     *
     * @param iconRes drawable resource id
     * @param title dialog title
     * @param content dialog content
     * @param styleRes style resource id of {@link R.styleable#DralaNiaDialogStyle}
     * @param buttonCallback {@link DialogButtonCallback} when {@code DialogUtil.POSITIVE} button clicked
     * @param cancelable is dialog is cancelable or not, by pressing anywhere outside dialog or hardware button
     *                   dialog would be closed except <b>Loading Dialogs</b>
     * @return created {@link Dialog}
     */
    @Override
    public MaterialDialog showOkDialog(@DrawableRes Integer iconRes,
                                       CharSequence title,
                                       CharSequence content,
                                       Integer styleRes,
                                       DialogButtonCallback buttonCallback,
                                       boolean cancelable) {
        return showOkDialog(iconRes, title, content, styleRes, buttonCallback, cancelable, null);
    }

    /**
     * Show only {@link DialogUtil#POSITIVE} type button on {@link Dialog} with given icon.
     * Dialog style can be customized dynamically via {@link R.styleable#DralaNiaDialogStyle}.
     *
     * @param iconRes drawable resource id
     * @param title dialog title
     * @param content dialog content
     * @param styleRes style resource id of {@link R.styleable#DralaNiaDialogStyle}
     * @param dialogCallback {@link DialogButtonCallback} when {@code DialogUtil.POSITIVE} button clicked
     * @param cancelable is dialog is cancelable or not, by pressing anywhere outside dialog or hardware button
     *                   dialog would be closed except <b>Loading Dialogs</b>
     * @param dismissListener listener which is triggered when dialog is dismissed, regardless of how
     * @return created {@link Dialog}
     */
    @Override
    public MaterialDialog showOkDialog(@DrawableRes Integer iconRes,
                                       CharSequence title,
                                       CharSequence content,
                                       Integer styleRes,
                                       DialogButtonCallback dialogCallback,
                                       boolean cancelable,
                                       OnDialogDismissListener dismissListener) {
        // A null negative label leaves the dialog with a single positive button.
        return showDialog(iconRes,
                title,
                content,
                context.getResources().getString(R.string.general_ok),
                null,
                styleRes,
                dialogCallback,
                cancelable,
                dismissListener);
    }

    /**
     * Show {@link DialogUtil#POSITIVE} and {@link DialogUtil#NEGATIVE} type button on {@link Dialog}.
     *
     * @param iconRes drawable resource id
     * @param title dialog title
     * @param content dialog content
     * @param styleRes style resource id of {@link R.styleable#DralaNiaDialogStyle}
     * @param callback {@link DialogButtonCallback} when {@code DialogUtil.POSITIVE}, {@code DialogUtil.NEUTRAL} or {@code DialogUtil.NEGATIVE}
     *                                             button clicked
     * @param cancelable is dialog is cancelable or not, by pressing anywhere outside dialog or hardware button
     *                   dialog would be closed except <b>Loading Dialogs</b>
     * @return created {@link Dialog}
     */
    @Override
    public MaterialDialog showOkCancelDialog(@DrawableRes Integer iconRes,
                                             CharSequence title,
                                             CharSequence content,
                                             Integer styleRes,
                                             @NonNull DialogButtonCallback callback,
                                             boolean cancelable) {
        return showOkCancelDialog(iconRes, title, content, styleRes, callback, cancelable, null);
    }

    /**
     * Show {@link DialogUtil#POSITIVE} and {@link DialogUtil#NEGATIVE} type button on {@link Dialog}.
     *
     * @param iconRes drawable resource id
     * @param title dialog title
     * @param content dialog content
     * @param styleRes style resource id of {@link R.styleable#DralaNiaDialogStyle}
     * @param callback {@link DialogButtonCallback} when {@code DialogUtil.POSITIVE}, {@code DialogUtil.NEUTRAL} or {@code DialogUtil.NEGATIVE}
     *                                             button clicked
     * @param cancelable is dialog is cancelable or not, by pressing anywhere outside dialog or hardware button
     *                   dialog would be closed except <b>Loading Dialogs</b>
     * @param dismissListener listener which is triggered when dialog is dismissed, regardless of how
     * @return created {@link Dialog}
     */
    @Override
    public MaterialDialog showOkCancelDialog(@DrawableRes Integer iconRes,
                                             CharSequence title,
                                             CharSequence content,
                                             Integer styleRes,
                                             @NonNull DialogButtonCallback callback,
                                             boolean cancelable,
                                             OnDialogDismissListener dismissListener) {
        // Both labels come from string resources, so they follow the device locale.
        return showDialog(iconRes,
                title,
                content,
                context.getResources().getString(R.string.general_ok),
                context.getResources().getString(R.string.general_cancel),
                styleRes,
                callback,
                cancelable,
                dismissListener);
    }

    /**
     * Show an error dialog type on {@link Dialog}, where it's cancelable
     *
     * @param title dialog title
     * @param content dialog content
     * @param styleRes style resource id of {@link R.styleable#DralaNiaDialogStyle}
     * @param callback {@link DialogButtonCallback} when {@code DialogUtil.POSITIVE} button clicked
     * @return created {@link Dialog}
     */
    @Override
    public MaterialDialog showErrorDialog(CharSequence title,
                                          CharSequence content,
                                          Integer styleRes,
                                          DialogButtonCallback callback) {
        return showErrorDialog(title, content, styleRes, callback, null);
    }

    /**
     * Show an error dialog type on {@link Dialog}, where it's cancelable
     *
     * @param title dialog title
     * @param content dialog content
     * @param styleRes style resource id of {@link R.styleable#DralaNiaDialogStyle}
     * @param callback {@link DialogButtonCallback} when {@code DialogUtil.POSITIVE} button clicked
     * @param dismissListener listener which is triggered when dialog is dismissed, regardless of how
     * @return created {@link Dialog}
     */
    @Override
    public MaterialDialog showErrorDialog(CharSequence title,
                                          CharSequence content,
                                          Integer styleRes,
                                          DialogButtonCallback callback,
                                          OnDialogDismissListener dismissListener) {
        // Cancelability is fixed to true regardless of the caller. The icon is always the error
        // drawable.
        return showDialog(R.drawable.error,
                title,
                content,
                context.getResources().getString(R.string.general_ok),
                null,
                styleRes,
                callback,
                true,
                dismissListener);
    }

    /**
     * Show a warning dialog type on {@link Dialog}, where it's cancelable
     *
     * @param title dialog title
     * @param content dialog content
     * @param styleRes style resource id of {@link R.styleable#DralaNiaDialogStyle}
     * @param callback {@link DialogButtonCallback} when {@code DialogUtil.POSITIVE} button clicked
     * @return created {@link Dialog}
     */
    @Override
    public MaterialDialog showWarningDialog(CharSequence title,
                                            CharSequence content,
                                            Integer styleRes,
                                            DialogButtonCallback callback) {
        return showWarningDialog(title, content, styleRes, callback, null);
    }

    /**
     * Show a warning dialog type on {@link Dialog}, where it's cancelable
     *
     * @param title dialog title
     * @param content dialog content
     * @param styleRes style resource id of {@link R.styleable#DralaNiaDialogStyle}
     * @param callback {@link DialogButtonCallback} when {@code DialogUtil.POSITIVE} button clicked
     * @param dismissListener listener which is triggered when dialog is dismissed, regardless of how
     * @return created {@link Dialog}
     */
    @Override
    public MaterialDialog showWarningDialog(CharSequence title,
                                            CharSequence content,
                                            Integer styleRes,
                                            DialogButtonCallback callback,
                                            OnDialogDismissListener dismissListener) {
        // Cancelability is fixed to true regardless of the caller. The icon is always the warning
        // drawable.
        return showDialog(R.drawable.warning,
                title,
                content,
                context.getResources().getString(R.string.general_ok),
                null,
                styleRes,
                callback,
                true,
                dismissListener);
    }

    /**
     * Show {@link DialogUtil#POSITIVE} and {@link DialogUtil#NEGATIVE} type button on {@link Dialog} with
     * no icon.
     *
     * @param title dialog title
     * @param content dialog content
     * @param positive positive button text
     * @param negative negative button text
     * @param callback {@link DialogButtonCallback} when {@code DialogUtil.POSITIVE}, {@code DialogUtil.NEUTRAL} or {@code DialogUtil.NEGATIVE}
     *                                             button clicked
     * @param cancelable is dialog is cancelable or not, by pressing anywhere outside dialog or hardware button
     *                   dialog would be closed except <b>Loading Dialogs</b>
     * @return created {@link Dialog}
     */
    @Override
    public MaterialDialog showDialog(CharSequence title,
                                     CharSequence content,
                                     CharSequence positive,
                                     CharSequence negative,
                                     DialogButtonCallback callback,
                                     boolean cancelable) {
        return showDialog(null, title, content, positive, negative, null, callback, cancelable);
    }

    /**
     * Show {@link DialogUtil#POSITIVE} and {@link DialogUtil#NEGATIVE} type button on {@link Dialog}
     * with given icon
     *
     * @param iconRes drawable resource id
     * @param title dialog title
     * @param content dialog content
     * @param positive positive button text
     * @param negative negative button text
     * @param styleRes style resource id of {@link R.styleable#DralaNiaDialogStyle}
     * @param callback {@link DialogButtonCallback} when {@code DialogUtil.POSITIVE}, {@code DialogUtil.NEUTRAL} or {@code DialogUtil.NEGATIVE}
     *                                             button clicked
     * @param cancelable is dialog is cancelable or not, by pressing anywhere outside dialog or hardware button
     *                   dialog would be closed except <b>Loading Dialogs</b>
     * @return created {@link Dialog}
     */
    @Override
    public MaterialDialog showDialog(@DrawableRes Integer iconRes,
                                     CharSequence title,
                                     CharSequence content,
                                     CharSequence positive,
                                     CharSequence negative,
                                     Integer styleRes,
                                     DialogButtonCallback callback,
                                     boolean cancelable) {
        return showDialog(iconRes, title, content, positive, negative, styleRes, callback, cancelable, null);
    }

    /**
     * Show {@link DialogUtil#POSITIVE} and {@link DialogUtil#NEGATIVE} type button on {@link Dialog}
     * with given icon.
     *
     * @param iconRes drawable resource id
     * @param title dialog title
     * @param content dialog content
     * @param positive positive button text
     * @param negative negative button text
     * @param styleRes style resource id of {@link R.styleable#DralaNiaDialogStyle}
     * @param callback {@link DialogButtonCallback} when {@code DialogUtil.POSITIVE}, {@code DialogUtil.NEUTRAL} or {@code DialogUtil.NEGATIVE}
     *                                             button clicked
     * @param cancelable is dialog is cancelable or not, by pressing anywhere outside dialog or hardware button
     *                   dialog would be closed except <b>Loading Dialogs</b>
     * @param dismissListener listener which is triggered when dialog is dismissed, regardless of how
     * @return created {@link Dialog}
     */
    @Override
    public MaterialDialog showDialog(@DrawableRes Integer iconRes,
                                     CharSequence title,
                                     CharSequence content,
                                     CharSequence positive,
                                     CharSequence negative,
                                     Integer styleRes,
                                     DialogButtonCallback callback,
                                     boolean cancelable,
                                     OnDialogDismissListener dismissListener) {
        // A new builder for every call, so no settings carry over between dialogs.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context );

        prepareDialog(
                iconRes,
                title,
                content,
                positive,
                negative,
                styleRes,
                callback,
                cancelable,
                dismissListener,
                builder);

        // show() builds and displays the dialog in one step. The returned dialog is already
        // visible.
        return builder.show();
    }

    /**
     * Show dialog with a custom view.
     *
     * @param title dialog title
     * @param customView custom view to be displayed on content area
     * @param wrapInScrollView whether or not the custom view will be wrapped in a scroll view (disable if view itself is a {@link ListView}
     * @param positiveText positive button text
     * @param negativeText negative button text
     * @param callback {@link DialogButtonCallback} when {@code DialogUtil.POSITIVE}, {@code DialogUtil.NEUTRAL} or {@code DialogUtil.NEGATIVE}
     *                                             button clicked
     * @param cancelable is dialog is cancelable or not, by pressing anywhere outside dialog or hardware button
     *                   dialog would be closed except <b>Loading Dialogs</b>
     * @return created {@link Dialog}
     */
    @Override
    public MaterialDialog showDialogWithCustomView(CharSequence title,
                                                   @NonNull View customView,
                                                   boolean wrapInScrollView,
                                                   CharSequence positiveText,
                                                   CharSequence negativeText,
                                                   DialogButtonCallback callback,
                                                   boolean cancelable) {
        return showDialogWithCustomView(title,
                customView,
                wrapInScrollView,
                positiveText,
                negativeText,
                null,
                callback,
                cancelable,
                null);
    }

    /**
     * Show dialog with a custom view.
     *
     * @param title dialog title
     * @param customView custom view to be displayed on content area
     * @param wrapInScrollView whether or not the custom view will be wrapped in a scroll view (disable if view itself is a {@link ListView}
     * @param positiveText positive button text
     * @param negativeText negative button text
     * @param styleRes style resource id of {@link R.styleable#DralaNiaDialogStyle}
     * @param callback {@link DialogButtonCallback} when {@code DialogUtil.POSITIVE}, {@code DialogUtil.NEUTRAL} or {@code DialogUtil.NEGATIVE}
     *                                             button clicked
     * @param cancelable is dialog is cancelable or not, by pressing anywhere outside dialog or hardware button
     *                   dialog would be closed except <b>Loading Dialogs</b>
     * @return created {@link Dialog}
     */
    @Override
    public MaterialDialog showDialogWithCustomView(CharSequence title,
                                                   @NonNull View customView,
                                                   boolean wrapInScrollView,
                                                   CharSequence positiveText,
                                                   CharSequence negativeText,
                                                   Integer styleRes,
                                                   DialogButtonCallback callback,
                                                   boolean cancelable) {
        return showDialogWithCustomView(title,
                customView,
                wrapInScrollView,
                positiveText,
                negativeText,
                styleRes,
                callback,
                cancelable,
                null);
    }

    /**
     * Show dialog with a custom view.
     *
     * @param title dialog title
     * @param customView custom view to be displayed on content area
     * @param wrapInScrollView whether or not the custom view will be wrapped in a scroll view (disable if view itself is a {@link ListView}
     * @param positiveText positive button text
     * @param negativeText negative button text
     * @param styleRes style resource id of {@link R.styleable#DralaNiaDialogStyle}
     * @param callback {@link DialogButtonCallback} when {@code DialogUtil.POSITIVE}, {@code DialogUtil.NEUTRAL} or {@code DialogUtil.NEGATIVE}
     *                                             button clicked
     * @param cancelable is dialog is cancelable or not, by pressing anywhere outside dialog or hardware button
     *                   dialog would be closed except <b>Loading Dialogs</b>
     * @param dismissListener listener which is triggered when dialog is dismissed, regardless of how
     * @return created {@link Dialog}
     */
    @Override
    public MaterialDialog showDialogWithCustomView(CharSequence title,
                                                   @NonNull View customView,
                                                   boolean wrapInScrollView,
                                                   CharSequence positiveText,
                                                   CharSequence negativeText,
                                                   Integer styleRes,
                                                   DialogButtonCallback callback,
                                                   boolean cancelable,
                                                   OnDialogDismissListener dismissListener) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);

        // Content is passed as null so that the custom view is the only body of the dialog.
        prepareDialog(null,
                title,
                null,
                positiveText,
                negativeText,
                styleRes,
                callback,
                cancelable,
                dismissListener,
                builder);

        // Set after prepareDialog. A view that still has a parent, such as one shown in an earlier
        // dialog, is taken out of it by the builder.
        builder.customView(customView,wrapInScrollView);

        return builder.show();
    }

    /**
     * Show dialog with given number-type input field.
     *
     * @param title dialog title
     * @param content dialog description
     * @param positive positive button text
     * @param negative negative button text
     * @param hint hint to be shown on input field
     * @param prefill pre-filled content for input field
     * @param callback {@link MaterialDialog.InputCallback} which is called when user inputs
     * @param cancelable is dialog is cancelable or not, by  pressing anywhere outside dialog or hardware button
     *                   dialog would be closed except <b>Loading Dialogs</b>
     * @return created {@link Dialog}
     */
    @Override
    public MaterialDialog showDialogWithNumberInput(CharSequence title,
                                                    CharSequence content,
                                                    CharSequence positive,
                                                    CharSequence negative,
                                                    String hint,
                                                    String prefill,
                                                    MaterialDialog.InputCallback callback,
                                                    boolean cancelable) {
        return showDialogWithNumberInput(title, content, positive, negative, null, hint, prefill, callback, cancelable, null);
    }

    /**
     * Show dialog with given number-type input field.
     *
     * @param title dialog title
     * @param content dialog description
     * @param positive positive button text
     * @param negative negative button text
     * @param styleRes style resource id of {@link R.styleable#DralaNiaDialogStyle}
     * @param hint hint to be shown on input field
     * @param prefill pre-filled content for input field
     * @param callback {@link MaterialDialog.InputCallback} which is called when user inputs
     * @param cancelable is dialog is cancelable or not, by  pressing anywhere outside dialog or hardware button
     *                   dialog would be closed except <b>Loading Dialogs</b>
     * @return created {@link Dialog}
     */
    @Override
    public MaterialDialog showDialogWithNumberInput(CharSequence title,
                                             CharSequence content,
                                             CharSequence positive,
                                             CharSequence negative,
                                             Integer styleRes,
                                             String hint,
                                             String prefill,
                                             MaterialDialog.InputCallback callback,
                                             boolean cancelable) {
        return showDialogWithNumberInput(title, content, positive, negative, styleRes, hint, prefill, callback, cancelable, null);
    }

    /**
     * Show dialog with given number-type input field.
     *
     * @param title dialog title
     * @param content dialog description
     * @param positive positive button text
     * @param negative negative button text
     * @param styleRes style resource id of {@link R.styleable#DralaNiaDialogStyle}
     * @param hint hint to be shown on input field
     * @param prefill pre-filled content for input field
     * @param callback {@link MaterialDialog.InputCallback} which is called when user inputs
     * @param cancelable is dialog is cancelable or not, by  pressing anywhere outside dialog or hardware button
     *                   dialog would be closed except <b>Loading Dialogs</b>
     * @param dismissListener listener which is triggered when dialog is dismissed, regardless of how
     * @return created {@link Dialog}
     */
    @Override
    public MaterialDialog showDialogWithNumberInput(CharSequence title,
                                                    CharSequence content,
                                                    CharSequence positive,
                                                    CharSequence negative,
                                                    Integer styleRes,
                                                    String hint,
                                                    String prefill,
                                                    MaterialDialog.InputCallback callback,
                                                    boolean cancelable,
                                                    OnDialogDismissListener dismissListener) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);

        // The button callback is deliberately null. Confirming the input is reported only through
        // the InputCallback given to builder.input.
        prepareDialog(null,
                title,
                content,
                positive,
                negative,
                styleRes,
                null,
                cancelable,
                dismissListener,
                builder);

        // TYPE_CLASS_NUMBER limits the soft keyboard and the field to digits. Decimal points and
        // signs would need extra input-type flags.
        builder.inputType(InputType.TYPE_CLASS_NUMBER);
        builder.input(hint, prefill,callback);

        return builder.show();
    }

    /**
     * Show {@link ListView} dialog with custom text items and click listeners.
     *
     * @param title dialog title
     * @param items array of items to be shown on list
     * @param positive positive button text
     * @param negative negative button text
     * @param itemsCallback {@link MaterialDialog.ListCallback} which is called when any item clicked
     * @param buttonCallback {@link DialogButtonCallback} when {@code DialogUtil.POSITIVE}, {@code DialogUtil.NEUTRAL} or {@code DialogUtil.NEGATIVE}
     *                                             button clicked
     * @param cancelable is dialog is cancelable or not, by  pressing anywhere outside dialog or hardware button
     *                   dialog would be closed except <b>Loading Dialogs</b>
     * @return created {@link Dialog}
     */
    @Override
    public MaterialDialog showDialogWithItems(CharSequence title,
                                              CharSequence[] items,
                                              CharSequence positive,
                                              CharSequence negative,
                                              MaterialDialog.ListCallback itemsCallback,
                                              DialogButtonCallback buttonCallback,
                                              boolean cancelable) {
        return showDialogWithItems(title, items, positive, negative, null, itemsCallback, buttonCallback, cancelable, null);
    }

    /**
     * Show {@link ListView} dialog with custom text items and click listeners.
     *
     * @param title dialog title
     * @param items array of items to be shown on list
     * @param positive positive button text
     * @param negative negative button text
     * @param styleRes style resource id of {@link R.styleable#DralaNiaDialogStyle}
     * @param itemsCallback {@link MaterialDialog.ListCallback} which is called when any item clicked
     * @param buttonCallback {@link DialogButtonCallback} when {@code DialogUtil.POSITIVE}, {@code DialogUtil.NEUTRAL} or {@code DialogUtil.NEGATIVE}
     *                                             button clicked
     * @param cancelable is dialog is cancelable or not, by  pressing anywhere outside dialog or hardware button
     *                   dialog would be closed except <b>Loading Dialogs</b>
     * @return created {@link Dialog}
     */
    @Override
    public MaterialDialog showDialogWithItems(CharSequence title,
                                              CharSequence[] items,
                                              CharSequence positive,
                                              CharSequence negative,
                                              Integer styleRes,
                                              MaterialDialog.ListCallback itemsCallback,
                                              DialogButtonCallback buttonCallback,
                                              boolean cancelable) {
        return showDialogWithItems(title, items, positive, negative, styleRes, itemsCallback, buttonCallback, cancelable, null);
    }

    /**
     * Show {@link ListView} dialog with custom text items and click listeners.
     *
     * @param title dialog title
     * @param items array of items to be shown on list
     * @param positive positive button text
     * @param negative negative button text
     * @param styleRes style resource id of {@link R.styleable#DralaNiaDialogStyle}
     * @param itemsCallback {@link MaterialDialog.ListCallback} which is called when any item clicked
     * @param buttonCallback {@link DialogButtonCallback} when {@code DialogUtil.POSITIVE}, {@code DialogUtil.NEUTRAL} or {@code DialogUtil.NEGATIVE}
     *                                             button clicked
     * @param cancelable is dialog is cancelable or not, by  pressing anywhere outside dialog or hardware button
     *                   dialog would be closed except <b>Loading Dialogs</b>
     * @param dismissListener listener which is triggered when dialog is dismissed, regardless of how
     * @return created {@link Dialog}
     */
    @Override
    public MaterialDialog showDialogWithItems(CharSequence title,
                                              CharSequence[] items,
                                              CharSequence positive,
                                              CharSequence negative,
                                              Integer styleRes,
                                              MaterialDialog.ListCallback itemsCallback,
                                              DialogButtonCallback buttonCallback,
                                              boolean cancelable,
                                              OnDialogDismissListener dismissListener) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);

        // Content is null, so list dialogs never show body text above the items.
        prepareDialog(null,
                title,
                null,
                positive,
                negative,
                styleRes,
                buttonCallback,
                cancelable,
                dismissListener,
                builder);

        // An empty array shows a dialog with buttons but no rows.
        builder.items(items);
        builder.itemsCallback(itemsCallback);

        return builder.show();
    }

    /**
     * Show {@link ListView} dialog with custom text items that consists of radio buttons with
     * click listeners.
     *
     * @param title dialog title
     * @param items array of items to be shown on list
     * @param positive positive button text
     * @param negative negative button text
     * @param choiceCallback {@link MaterialDialog.ListCallbackSingleChoice} which is called when any item clicked
     * @param selectedIndex singe choice items selected index, -1 for not selecting any item
     * @param buttonCallback {@link DialogButtonCallback} when {@code DialogUtil.POSITIVE}, {@code DialogUtil.NEUTRAL} or {@code DialogUtil.NEGATIVE}
     *                                             button clicked
     * @param cancelable is dialog is cancelable or not, by  pressing anywhere outside dialog or hardware button
     *                   dialog would be closed except <b>Loading Dialogs</b>
     * @return created {@link Dialog}
     */
    @Override
    public MaterialDialog showDialogWithSingleChoiceItems(CharSequence title,
                                                          CharSequence[] items,
                                                          CharSequence positive,
                                                          CharSequence negative,
                                                          MaterialDialog.ListCallbackSingleChoice choiceCallback,
                                                          int selectedIndex,
                                                          DialogButtonCallback buttonCallback,
                                                          boolean cancelable) {
        return showDialogWithSingleChoiceItems(title, items, positive, negative, null, choiceCallback, selectedIndex, buttonCallback, cancelable, null);
    }

    /**
     * Show {@link ListView} dialog with custom text items that consists of radio buttons with
     * click listeners.
     *
     * @param title dialog title
     * @param items array of items to be shown on list
     * @param positive positive button text
     * @param negative negative button text
     * @param styleRes style resource id of {@link R.styleable#DralaNiaDialogStyle}
     * @param choiceCallback {@link MaterialDialog.ListCallbackSingleChoice} which is called when any item clicked
     * @param selectedIndex singe choice items selected index, -1 for not selecting any item
     * @param buttonCallback {@link DialogButtonCallback} when {@code DialogUtil.POSITIVE}, {@code DialogUtil.NEUTRAL} or {@code DialogUtil.NEGATIVE}
     *                                             button clicked
     * @param cancelable is dialog is cancelable or not, by  pressing anywhere outside dialog or hardware button
     *                   dialog would be closed except <b>Loading Dialogs</b>
     * @return created {@link Dialog}
     */
    @Override
    public MaterialDialog showDialogWithSingleChoiceItems(CharSequence title,
                                                          CharSequence[] items,
                                                          CharSequence positive,
                                                          CharSequence negative,
                                                          Integer styleRes,
                                                          MaterialDialog.ListCallbackSingleChoice choiceCallback,
                                                          int selectedIndex,
                                                          DialogButtonCallback buttonCallback,
                                                          boolean cancelable) {
        return showDialogWithSingleChoiceItems(title, items, positive, negative, styleRes, choiceCallback, selectedIndex, buttonCallback, cancelable, null);
    }

    /**
     * Show {@link ListView} dialog with custom text items that consists of radio buttons with
     * click listeners.
     *
     * @param title dialog title
     * @param items array of items to be shown on list
     * @param positive positive button text
     * @param negative negative button text
     * @param styleRes style resource id of {@link R.styleable#DralaNiaDialogStyle}
     * @param choiceCallback {@link MaterialDialog.ListCallbackSingleChoice} which is called when any item clicked
     * @param selectedIndex singe choice items selected index, -1 for not selecting any item
     * @param buttonCallback {@link DialogButtonCallback} when {@code DialogUtil.POSITIVE}, {@code DialogUtil.NEUTRAL} or {@code DialogUtil.NEGATIVE}
     *                                             button clicked
     * @param cancelable is dialog is cancelable or not, by  pressing anywhere outside dialog or hardware button
     *                   dialog would be closed except <b>Loading Dialogs</b>
     * @param dismissListener listener which is triggered when dialog is dismissed, regardless of how
     * @return created {@link Dialog}
     */
    @Override
    public MaterialDialog showDialogWithSingleChoiceItems(CharSequence title,
                                                          CharSequence[] items,
                                                          CharSequence positive,
                                                          CharSequence negative,
                                                          Integer styleRes,
                                                          MaterialDialog.ListCallbackSingleChoice choiceCallback,
                                                          int selectedIndex,
                                                          DialogButtonCallback buttonCallback,
                                                          boolean cancelable,
                                                          OnDialogDismissListener dismissListener) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);

        prepareDialog(null,
                title,
                null,
                positive,
                negative,
                styleRes,
                buttonCallback,
                cancelable,
                dismissListener,
                builder);

        builder.items(items);
        // selectedIndex must be -1 or a valid index into items.
        builder.itemsCallbackSingleChoice(selectedIndex, choiceCallback);

        return builder.show();
    }

    /**
     * Show {@link ListView} dialog with custom text items that consists of checkboxes with
     * click listeners.
     *
     * @param title dialog title
     * @param items array of items to be shown on list
     * @param positive positive button text
     * @param negative negative button text
     * @param choiceCallback {@link MaterialDialog.ListCallbackMultiChoice} which is called when any item clicked
     * @param selectedIndices multi choice items selected indices, {@code null} for not selecting any item
     * @param buttonCallback {@link DialogButtonCallback} when {@code DialogUtil.POSITIVE}, {@code DialogUtil.NEUTRAL} or {@code DialogUtil.NEGATIVE}
     *                                             button clicked
     * @param cancelable is dialog is cancelable or not, by  pressing anywhere outside dialog or hardware button
     *                   dialog would be closed except <b>Loading Dialogs</b>
     * @return created {@link Dialog}
     */
    @Override
    public MaterialDialog showDialogWithMultiChoiceItems(CharSequence title,
                                                         CharSequence[] items,
                                                         CharSequence positive,
                                                         CharSequence negative,
                                                         MaterialDialog.ListCallbackMultiChoice choiceCallback,
                                                         Integer[] selectedIndices,
                                                         DialogButtonCallback buttonCallback,
                                                         boolean cancelable) {
        return showDialogWithMultiChoiceItems(title, items, positive, negative, null, choiceCallback, selectedIndices, buttonCallback, cancelable, null);
    }

    /**
     * Show {@link ListView} dialog with custom text items that consists of checkboxes with
     * click listeners.
     *
     * @param title dialog title
     * @param items array of items to be shown on list
     * @param positive positive button text
     * @param negative negative button text
     * @param styleRes style resource id of {@link R.styleable#DralaNiaDialogStyle}
     * @param choiceCallback {@link MaterialDialog.ListCallbackMultiChoice} which is called when any item clicked
     * @param selectedIndices multi choice items selected indices, {@code null} for not selecting any item
     * @param buttonCallback {@link DialogButtonCallback} when {@code DialogUtil.POSITIVE}, {@code DialogUtil.NEUTRAL} or {@code DialogUtil.NEGATIVE}
     *                                             button clicked
     * @param cancelable is dialog is cancelable or not, by  pressing anywhere outside dialog or hardware button
     *                   dialog would be closed except <b>Loading Dialogs</b>
     * @return created {@link Dialog}
     */
    @Override
    public MaterialDialog showDialogWithMultiChoiceItems(CharSequence title,
                                                         CharSequence[] items,
                                                         CharSequence positive,
                                                         CharSequence negative,
                                                         Integer styleRes,
                                                         MaterialDialog.ListCallbackMultiChoice choiceCallback,
                                                         Integer[] selectedIndices,
                                                         DialogButtonCallback buttonCallback,
                                                         boolean cancelable) {
        return showDialogWithMultiChoiceItems(title, items, positive, negative, styleRes, choiceCallback, selectedIndices, buttonCallback, cancelable, null);
    }

    /**
     * Show {@link ListView} dialog with custom text items that consists of checkboxes with
     * click listeners.
     *
     * @param title dialog title
     * @param items array of items to be shown on list
     * @param positive positive button text
     * @param negative negative button text
     * @param styleRes style resource id of {@link R.styleable#DralaNiaDialogStyle}
     * @param choiceCallback {@link MaterialDialog.ListCallbackMultiChoice} which is called when any item clicked
     * @param selectedIndices multi choice items selected indices, {@code null} for not selecting any item
     * @param buttonCallback {@link DialogButtonCallback} when {@code DialogUtil.POSITIVE}, {@code DialogUtil.NEUTRAL} or {@code DialogUtil.NEGATIVE}
     *                                             button clicked
     * @param cancelable is dialog is cancelable or not, by  pressing anywhere outside dialog or hardware button
     *                   dialog would be closed except <b>Loading Dialogs</b>
     * @param dismissListener listener which is triggered when dialog is dismissed, regardless of how
     * @return created {@link Dialog}
     */
    @Override
    public MaterialDialog showDialogWithMultiChoiceItems(CharSequence title,
                                                         CharSequence[] items,
                                                         CharSequence positive,
                                                         CharSequence negative,
                                                         Integer styleRes,
                                                         MaterialDialog.ListCallbackMultiChoice choiceCallback,
                                                         Integer[] selectedIndices,
                                                         DialogButtonCallback buttonCallback,
                                                         boolean cancelable,
                                                         OnDialogDismissListener dismissListener) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);

        prepareDialog(null,
                title,
                null,
                positive,
                negative,
                styleRes,
                buttonCallback,
                cancelable,
                dismissListener,
                builder);

        builder.items(items);
        builder.itemsCallbackMultiChoice(selectedIndices, choiceCallback);
        // The choice callback runs on every check or uncheck, not only when a button is pressed.
        // The callback therefore sees the live selection.
        builder.alwaysCallMultiChoiceCallback();

        return builder.show();
    }

    /**
     * Shows {@link Dialog} with {@code null} title.
     *
     * @return created {@link Dialog}
     */
    @Override
    public MaterialDialog showLoadingDialog() {
        // The default text is a fixed literal rather than a string resource, so it is not
        // localized.
        return showLoadingDialog(null, "Loading");
    }

    @Override
    public MaterialDialog showLoadingDialog(Integer styleRes) {
        return showLoadingDialog(styleRes, "Loading");
    }

    /**
     * Shows {@link Dialog} with given title; where see {@link #showLoadingDialogWithCancel(Integer, CharSequence, CharSequence, MaterialDialog.SingleButtonCallback)}
     * for more options.
     *
     * @param styleRes style resource id of {@link R.styleable#DralaNiaDialogStyle}
     * @param content dialog content
     * @return created {@link Dialog}
     */
    @Override
    public MaterialDialog showLoadingDialog(Integer styleRes, @NonNull CharSequence content) {
        return showLoadingDialogWithCancel(styleRes, content, null, null);
    }

    /**
     * Shows {@link Dialog} with {@code null} title; where see {@link #showLoadingDialog(Integer, CharSequence)}
     * for more options.
     *
     * @param content dialog content
     * @return created {@link Dialog}
     */
    @Override
    public MaterialDialog showLoadingDialog(@NonNull CharSequence content) {
        return showLoadingDialogWithCancel(null, content, null, null);
    }

    /**
     * Shows {@link Dialog} with cancel button action; if cancel action is provided, user would
     * able to cancel the dialog manually.
     *
     * @param content dialog content
     * @param negative negative button text
     * @param cancelCallback if you want to handle cancel action manually
     * @return crated {@link Dialog}
     */
    @Override
    public MaterialDialog showLoadingDialogWithCancel(CharSequence content, CharSequence negative, MaterialDialog.SingleButtonCallback cancelCallback) {
        return showLoadingDialogWithCancel(null, content, negative, cancelCallback);
    }

    /**
     * Shows loading progress dialog with cancel button action; if cancel action is provided, user would
     * able to cancel the dialog manually.
     *
     * @param styleRes style resource id of {@link R.styleable#DralaNiaDialogStyle}
     * @param content dialog content
     * @param negative negative button text
     * @param cancelCallback if you want to handle cancel action manually
     * @return crated {@link Dialog}
     */
    @Override
    public MaterialDialog showLoadingDialogWithCancel(Integer styleRes, CharSequence content, CharSequence negative, MaterialDialog.SingleButtonCallback cancelCallback) {
        // progress(true, 0) shows an indeterminate spinner. autoDismiss(false) keeps the dialog
        // open after a button press, and cancelable(false) ignores outside touches and the back
        // key. Only hideLoadingDialog closes it.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .content(content)
                .progress(true, 0)
                .autoDismiss(false)
                .cancelable(false);

        // A label without a callback, or a callback without a label, shows no button at all.
        if (negative != null && cancelCallback != null) {
            builder.negativeText(negative);
            builder.onNegative(cancelCallback);
        }

        // Styling is applied here directly because loading dialogs do not go through
        // prepareDialog. The order is the same: default first, then per-call.
        if (defaultDialogStyleRes != null) {
            addStyling(builder, defaultDialogStyleRes);
        }

        if (styleRes != null) {
            addStyling(builder, styleRes);
        }

        // Built but not shown, so the previous loading dialog can be hidden before the new one
        // appears.
        MaterialDialog dialog = builder.build();

        // Dismisses the earlier loading dialog and clears the reference. Without this step, the
        // earlier dialog would stay on screen with nothing able to close it.
        hideLoadingDialog();

        progressDialog = dialog;
        progressDialog.show();

        return progressDialog;
    }

    /**
     * Hides loading dialog if {@code progressDialog} instance is not null and showing.
     */
    @Override
    public void hideLoadingDialog() {
        // The reference is cleared only when the dialog was showing. A dialog dismissed some other
        // way stays referenced until the next show replaces it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Applies the settings shared by all non-loading dialogs. A null argument leaves that builder
     * setting untouched. Styling comes last, so its colors win over anything set earlier.
     */
    private void prepareDialog(@DrawableRes Integer iconRes,
                               CharSequence title,
                               CharSequence content,
                               CharSequence positive,
                               CharSequence negative,
                               Integer styleRes,
                               final DialogButtonCallback buttonCallback,
                               boolean cancelable,
                               final OnDialogDismissListener dismissListener,
                               MaterialDialog.Builder builder) {
        if (iconRes != null) {
            builder.iconRes(iconRes);
        }

        if (title != null) {
            builder.title(title);
        }

        if (content != null) {
            builder.content(content);
        }

        if (positive != null) {
            builder.positiveText(positive);
        }

        if (negative != null) {
            builder.negativeText(negative);
        }

        // A single onAny handler maps every library action onto the DialogUtil constants. With a
        // null callback, presses only close the dialog.
        if (buttonCallback != null) {
            builder.onAny(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    switch (which) {
                        case POSITIVE: buttonCallback.onClick(dialog, DialogUtil.POSITIVE); break;
                        case NEUTRAL: buttonCallback.onClick(dialog, DialogUtil.NEUTRAL); break;
                        case NEGATIVE: buttonCallback.onClick(dialog, DialogUtil.NEGATIVE); break;
                    }
                }
            });
        }

        builder.cancelable(cancelable);

        // Adapts the platform dismiss event to the argument-less OnDialogDismissListener. Without
        // a listener, none is registered.
        if(dismissListener != null) {
            builder.dismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    dismissListener.onDismiss();
                }
            });
        }

        // Default style first, then the per-call style. A per-call attribute replaces the default
        // one, and an attribute it leaves out keeps the default.
        if (defaultDialogStyleRes != null) {
            addStyling(builder, defaultDialogStyleRes);
        }

        if (styleRes != null) {
            addStyling(builder, styleRes);
        }
    }

    /**
     * Reads the DralaNiaDialogStyle attributes from styleRes and applies only those that are
     * present. It may run twice per dialog, once with the default style and once with the per-call
     * style.
     */
    private void addStyling(MaterialDialog.Builder builder, Integer styleRes){
        // indices into R.styleable.DralaNiaDialogStyle
        TypedArray styling = context.obtainStyledAttributes(styleRes, R.styleable.DralaNiaDialogStyle);
        // -1 marks an attribute the style does not define, and that attribute is then skipped.
        int negativeColorRes = styling.getResourceId(R.styleable.DralaNiaDialogStyle_dialogNegativeColor, -1);
        int positiveColorRes = styling.getResourceId(R.styleable.DralaNiaDialogStyle_dialogPositiveColor, -1);
        int titleColor = styling.getResourceId(R.styleable.DralaNiaDialogStyle_dialogTitleColor, -1);
        int contentColor = styling.getResourceId(R.styleable.DralaNiaDialogStyle_dialogContentColor, -1);
        int widgetColor = styling.getResourceId(R.styleable.DralaNiaDialogStyle_dialogWidgetColor, -1);
        int backgroundColor = styling.getResourceId(R.styleable.DralaNiaDialogStyle_dialogBackgroundColor, -1);


        // Loaded on every call, whatever styleRes is, so every styled dialog gets this
        // choice-widget tint.
        ColorStateList colorStateList = ResourcesCompat.getColorStateList(context.getResources(),R.color.dialog_choice_widget, null);

        if (negativeColorRes != -1) {
            builder.negativeColorRes(negativeColorRes);
        }

        if (positiveColorRes != -1) {
            builder.positiveColorRes(positiveColorRes);
        }

        if (titleColor != -1) {
            builder.titleColorRes(titleColor);
        }

        if (contentColor != -1) {
            // Unlike the other colors, this one is resolved to a color value before being passed
            // to the builder.
            builder.contentColor(context.getResources().getColor(contentColor));
        }

        if (widgetColor != -1) {
            builder.widgetColorRes(widgetColor);
        }

        if (backgroundColor != -1) {
            builder.backgroundColorRes(backgroundColor);
        }

        if (colorStateList != null) {
            builder.choiceWidgetColor(colorStateList);
        }

        // Must run after all attributes are read. The TypedArray is not used after this point.
        styling.recycle();
    }
}
