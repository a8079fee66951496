/*
 * Collects dialog settings in a DialogParams through chained setters, and create() copies them
 * into a new AppDialog's DialogController. Setters touch only params, so values already copied
 * into a created dialog are unaffected by later setter calls. Each create() call builds a fresh
 * dialog from the current params.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;

public class DialogBuilder {
    public final DialogParams params;
    public final int themeResId;

    /**
     * Theme 0 is passed to resolveDialogTheme, which picks the theme for the context.
     */
    public DialogBuilder(Context context) {
        this(context, AppDialog.resolveDialogTheme(0, context));
    }

    public DialogBuilder(Context context, int themeResId) {
        // The params context wraps the resolved theme, while themeResId keeps the raw argument
        // that create() passes on to AppDialog.
        this.params = new DialogParams(new ContextThemeWrapper(context, AppDialog.resolveDialogTheme(themeResId, context)));
        this.themeResId = themeResId;
    }

    public AppDialog create() {
        DialogParams params = this.params;
        AppDialog dialog = new AppDialog(params.context, this.themeResId);
        View customTitleView = params.customTitleView;
        DialogController controller = dialog.controller;
        // A custom title view takes precedence, and title and icon from params are then ignored.
        if (customTitleView != null) {
            controller.customTitleView = customTitleView;
        } else {
            CharSequence title = params.title;
            if (title != null) {
                controller.title = title;
                TextView titleView = controller.titleView;
                // The text is stored on the controller either way; the existing view is updated
                // only when it is non-null.
                if (titleView != null) {
                    titleView.setText(title);
                }
            }
            Drawable icon = params.icon;
            if (icon != null) {
                controller.icon = icon;
                ImageView iconView = controller.iconView;
                if (iconView != null) {
                    // 0 is View.VISIBLE, so a set icon makes its view visible.
                    iconView.setVisibility(0);
                    controller.iconView.setImageDrawable(icon);
                }
            }
        }
        CharSequence message = params.message;
        if (message != null) {
            controller.message = message;
            TextView messageView = controller.messageView;
            if (messageView != null) {
                messageView.setText(message);
            }
        }
        CharSequence positiveText = params.positiveButtonText;
        if (positiveText != null) {
            // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE, and each button
            // is added only when its text was set.
            controller.setButton(-1, positiveText, params.positiveButtonListener);
        }
        CharSequence negativeText = params.negativeButtonText;
        if (negativeText != null) {
            controller.setButton(-2, negativeText, params.negativeButtonListener);
        }
        if (params.adapter != null) {
            AlertController$RecycleListView listView = (AlertController$RecycleListView) params.inflater.inflate(controller.listLayout, null);
            // Single-choice dialogs use the radio-style item layout; otherwise the plain list item
            // layout is used.
            int itemLayout = params.isSingleChoice ? controller.singleChoiceItemLayout : controller.listItemLayout;
            ListAdapter adapter = params.adapter;
            controller.adapter = adapter == null ? new ChoiceItemAdapter(params.context, itemLayout, android.R.id.text1, null) : adapter;
            controller.checkedItem = params.checkedItem;
            if (params.onClickListener != null) {
                // Item clicks are routed through ItemClickHandler, which gets both params and the
                // controller.
                listView.setOnItemClickListener(new ItemClickHandler(params, controller));
            }
            if (params.isSingleChoice) {
                // 1 is ListView.CHOICE_MODE_SINGLE.
                listView.setChoiceMode(1);
            }
            controller.listView = listView;
        }
        View view = params.view;
        if (view != null) {
            controller.view = view;
            controller.viewSpacingSpecified = false;
        }
        dialog.setCancelable(params.cancelable);
        // A cancelable dialog also cancels on an outside touch, while a non-cancelable one leaves
        // that setting unchanged.
        if (params.cancelable) {
            dialog.setCanceledOnTouchOutside(true);
        }
        // Cancel and dismiss listeners are always cleared to null, and only the key listener is
        // copied from params.
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        DialogInterface.OnKeyListener onKeyListener = params.onKeyListener;
        if (onKeyListener != null) {
            dialog.setOnKeyListener(onKeyListener);
        }
        return dialog;
    }

    public Context getContext() {
        return this.params.context;
    }

    public DialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        DialogParams params = this.params;
        // The text is resolved immediately through the themed context, so an invalid resource id
        // throws here.
        params.negativeButtonText = params.context.getText(textId);
        params.negativeButtonListener = listener;
        return this;
    }

    public DialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        DialogParams params = this.params;
        params.positiveButtonText = params.context.getText(textId);
        params.positiveButtonListener = listener;
        return this;
    }

    public DialogBuilder setTitle(CharSequence title) {
        this.params.title = title;
        return this;
    }

    public DialogBuilder setView(View view) {
        this.params.view = view;
        return this;
    }
}
