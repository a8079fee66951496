/*
 * Tips dialog whose cover view points an arrow at an on-screen anchor. newInstance publishes the
 * centre and radius of a visible anchor view to the TodayViewModel and packs the flag and
 * extra-tip choice into arguments. onCreate reads the extra-tip choice back, and bindView uses it
 * to re-anchor the cover to the edit-steps icon and to build a prompt with a highlighted phrase.
 * onDismiss skips configuration changes; otherwise it sends a broadcast and updates MainActivity
 * flags for two specific flag values.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import stepcounter.pedometer.stepstracker.MainActivity;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.model.viewmodel.TodayViewModel;
import stepcounter.pedometer.stepstracker.view.ScreenCoverWithArrow;

public class TipsDialogFragment extends k30 {

    public static final String KEY_SHOW_EXTRA_TIP = StringResolver.resolve("", "");

    public boolean showExtraTip = true;

    public static TipsDialogFragment newInstance(View view, int flag, boolean z) {
        Position position = null;

        if (view != null) {

            // An anchor that is not VISIBLE is treated as absent, so no position is published for
            // it.
            if (view.getVisibility() != View.VISIBLE) {
                view = null;
            }

            if (view != null) {
                int[] iArr = new int[2];
                view.getLocationOnScreen(iArr);
                int i = iArr[0];
                int i2 = iArr[1];

                // The position is the view's centre in screen coordinates, and its radius is half
                // the larger side. A view at 100,200 measuring 80 by 40 gives a centre of 140,220
                // and a radius of 40.
                int width = view.getWidth() / 2;
                position = new Position();
                position.x = i + width;
                position.y = i2 + (view.getHeight() / 2);

                position.radius = Math.max(view.getWidth(), view.getHeight()) / 2f;
                position.id = view.getId();
            }

            View finalView = view;
            Position finalPosition = position;

            if (finalPosition != null) {
                Context context = finalView.getContext();

                try {
                    TodayViewModel todayViewModel = ScreenCoverWithArrow.getViewModel(context);

                    if (todayViewModel != null) {
                        todayViewModel.shareState.k(finalPosition);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        TipsDialogFragment tipsDialogFragment = new TipsDialogFragment();
        Bundle args = new Bundle();
        // Title and message are stored empty; the visible text is set later in bindView from
        // resources.
        args.putString(KEY_TITLE, "");
        args.putString(KEY_MESSAGE, "");
        args.putInt(KEY_FLAG, flag);
        args.putBoolean(KEY_SHOW_EXTRA_TIP, z);
        tipsDialogFragment.setArguments(args);
        return tipsDialogFragment;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_edit_steps_tips;
    }

    @Override
    public final void bindView(View v) {
        // Nothing is bound unless the root is a ScreenCoverWithArrow and the fragment still has a
        // context.
        if (v instanceof ScreenCoverWithArrow) {
            Context context = getContext();
            if (context == null) {
                return;
            }

            final ScreenCoverWithArrow screenCoverWithArrow = (ScreenCoverWithArrow) v;
            final ViewTreeObserver.OnPreDrawListener onPreDrawListener = screenCoverWithArrow.preDrawListener;

            if (getHostActivity() != null) {
                View decorView = getHostActivity().getWindow().getDecorView();
                // The listener is removed from any live previous observer before re-anchoring, so
                // it is never registered on two observers at once.
                if (screenCoverWithArrow.observer != null && screenCoverWithArrow.observer.isAlive()) {
                    screenCoverWithArrow.observer.removeOnPreDrawListener(onPreDrawListener);
                }

                screenCoverWithArrow.observer = null;
                screenCoverWithArrow.anchorRoot = decorView;
                screenCoverWithArrow.anchorId = R.id.iv_editSteps;

                screenCoverWithArrow.refreshAnchor();

                View rootView;
                // The listener is re-registered only when the cover is attached and has an anchor
                // root; otherwise it stays unregistered.
                if (screenCoverWithArrow.isAttachedToWindow() && (rootView = screenCoverWithArrow.anchorRoot) != null) {
                    screenCoverWithArrow.observer = rootView.getViewTreeObserver();
                    screenCoverWithArrow.observer.addOnPreDrawListener(onPreDrawListener);
                }
            }

            screenCoverWithArrow.setDialogIconId(R.id.iv_icon);

            TextView tvPrompt = v.findViewById(R.id.tv_prompt);

            String string = context.getString(R.string.tips_dialog_prompt);
            String string2 = context.getString(R.string.remove_ads, string);
            // The phrase's offset inside the formatted prompt gives the range to highlight.
            int indexOf = string2.indexOf(string);

            String string3 = string2;
            if (showExtraTip) {
                ((TextView) v.findViewById(R.id.textView)).setText(context.getString(R.string.tips_dialog_title));

                CharSequence text = context.getText(R.string.tips_dialog_message);

                // Plain message text gets the extra paragraph appended after a blank line.
                if (!(text instanceof Spanned)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(string3);
                    sb.append("\n\n");
                    sb.append(context.getString(R.string.tips_dialog_add_more_ways_apply_message));
                    string3 = sb.toString();
                } else {
                    Spanned spanned = (Spanned) text;
                    CharacterStyle[] spans = (CharacterStyle[]) spanned.getSpans(0, spanned.length(), CharacterStyle.class);

                    // For a styled message, the text covered by the first span is cut out. For
                    // example, "Tap HERE now" with a span over HERE becomes "Tap  now" and is
                    // appended after a blank line. A styled message with no spans leaves the
                    // prompt unchanged.
                    if (spans != null && spans.length > 0) {
                        int spanStart = spanned.getSpanStart(spans[0]);
                        int spanEnd = spanned.getSpanEnd(spans[0]);
                        int min = Math.min(spanStart, spanEnd);
                        int max = Math.max(spanStart, spanEnd);

                        if (min >= 0) {
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append(string2);
                            sb2.append("\n\n");
                            String obj = spanned.toString();
                            sb2.append(obj.substring(0, min).concat(obj.substring(max)));
                            string3 = sb2.toString();
                        }
                    }
                }
            }

            int color = context.getColor(R.color.colorAccent);
            int length = string.length() + indexOf;

            boolean widgetsFeatureFlag2 = DebugFlags.widgetsFeatureFlag;

            // Every branch leaves string3 starting with string2, so the offsets computed on
            // string2 still point at the phrase.
            SpannableString spannableString = new SpannableString(string3);
            ColorStateList valueOf = ColorStateList.valueOf(color);

            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE; the phrase is recolored with the accent
            // color and the rest of the text keeps its style.
            spannableString.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, -1, valueOf, null), indexOf, length, 33);
            tvPrompt.setText(spannableString);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without stored state, showExtraTip keeps its default of true; a missing key also yields
        // true.
        if (this.g != null) {
            this.showExtraTip = this.g.getBoolean(KEY_SHOW_EXTRA_TIP, true);
        }
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final void dismiss() {
        // All dismissal goes through dismissSafely.
        dismissSafely();
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // A dismissal caused by a configuration change returns early, so no broadcast or flag
        // update happens when the activity is only being recreated.
        if (getHostActivity() != null && getHostActivity().isChangingConfigurations()) {
            return;
        }

        Context context = getContext();
        if (context != null) {
            BroadcastHelper.from(context).send(new Intent(StringResolver.resolve("", "")));
        }

        final int i = this.flag;

        if (getHostActivity() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) getHostActivity();
            // Flag 4096 is marked as done and followed by handling of 16384. Flag 256 is only
            // marked as done, and any other flag causes no change.
            if (4096 == i) {
                mainActivity.updateFlag(4096, true);
                mainActivity.handleFlag(16384);
            } else if (256 == i) {
                mainActivity.updateFlag(256, true);
            } else {
                mainActivity.getClass();
            }
        }
    }
}
