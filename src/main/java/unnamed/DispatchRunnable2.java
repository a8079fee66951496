/*
 * A Runnable that picks its work by the integer kind given at construction and casts target and
 * payload to the types that kind expects. Kind 5 re-pins two anchor views in TodayMoreDialog's
 * content layout. Each anchor goes below whichever text in its row wraps to more lines, once both
 * texts have been laid out. Kind 11 resets each view in a list to invisible, untranslated and
 * opaque, then invokes a completion action. Any other kind does nothing, and anything thrown is
 * rethrown without wrapping.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Iterator;
import java.util.List;

import stepcounter.pedometer.stepstracker.R;

public final class DispatchRunnable2 implements Runnable {
    /**
     * Selects the branch in run; a value with no matching case falls out of the switch, so run
     * returns with no effect.
     */
    public final int kind;

    /**
     * For kind 5 this is the TodayMoreDialog, and for kind 11 the List of Views; payload is then
     * the dialog's root View or the CompletionAction.
     */
    public final Object target;
    public final Object payload;

    public DispatchRunnable2(final int i, final Object o, final Object o1) {

        super();

        this.kind = i;
        this.target = o;
        this.payload = o1;
        return;
    }

    // Kinds 3, 4 (another MainActivity version's start-up and settings jumps), 7, 8 (MyFeedbackSendActivity's input focus
    // and photo list), 12 (another permission guide's step, now ResultCallback8.updateSteps) and 29
    // (ShareReportActivity's picture) were cut: nothing in the tree posts them (29 only from DispatchTask3LibraryParts).
    // Library kinds: DispatchRunnable2LibraryParts.
    @Override
    public final void run() {
        try {

            int kind = this.kind;

            switch (kind) {

                case 5: {

                    TodayMoreDialog dialog = (TodayMoreDialog) this.target;
                    View view = (View) this.payload;

                    // The runnable may execute after the dialog was dismissed, so it does nothing
                    // unless the dialog is still added and the view still has a context.
                    if (dialog.isAdded() && view.getContext() != null) {

                        ConstraintLayout view1 = (ConstraintLayout) view.findViewById(R.id.cl_content);

                        if (view1 != null) {

                            // Changes are collected in the editor and take effect only at applyTo
                            // below, so both rows are updated in one pass.
                            ConstraintSetEditor constraints = BooleanAppender.constraintsOf(view1);

                            TextView textView = (TextView) view.findViewById(R.id.tv_reset);

                            int id = R.id.tv_edit;

                            TextView textView1 = (TextView) view.findViewById(id);

                            TextView textView2 = (TextView) view.findViewById(R.id.tv_turn_off);

                            TextView tvFaq = (TextView) view.findViewById(R.id.tv_faq);

                            View vResetBotAnchor = view.findViewById(R.id.v_reset_bot_anchor);

                            View vTurnOffBotAnchor = view.findViewById(R.id.v_turn_off_bot_anchor);

                            int dimensionPixelSize = dialog.getResources().getDimensionPixelSize(R.dimen.cm_dp_20);

                            // pin each anchor below whichever text of its row wraps to more lines
                            if (textView != null && textView1 != null && vResetBotAnchor != null) {

                                int resetLines = textView.getLineCount();

                                int editLines = textView1.getLineCount();

                                // getLineCount is 0 while a TextView has no layout yet, so nothing
                                // is changed until both texts of the row have been measured.
                                if (resetLines > 0 && editLines > 0) {

                                    // Sides 3 and 4 follow ConstraintSet's TOP and BOTTOM
                                    // numbering, so the anchor's top is first cleared, then tied
                                    // to the chosen text's bottom with the 20dp margin.
                                    constraints.clear(vResetBotAnchor.getId(), 3);

                                    // Ties go to tv_reset: with reset 2 lines and edit 2 lines the
                                    // anchor follows reset, while edit 3 lines makes it follow
                                    // tv_edit.
                                    int resetAnchorTarget = editLines <= resetLines ? R.id.tv_reset : id;

                                    constraints.connect(vResetBotAnchor.getId(), 3, resetAnchorTarget, 4, dimensionPixelSize);
                                }
                            }

                            if (textView2 != null && tvFaq != null && vTurnOffBotAnchor != null) {

                                int line = textView2.getLineCount();

                                int line1 = tvFaq.getLineCount();

                                if (line > 0 && line1 > 0) {

                                    // Here ties go to tv_turn_off; tv_faq wins only with strictly
                                    // more lines, such as 3 against 2.
                                    int turnOffAnchorTarget = line1 > line ? R.id.tv_faq : R.id.tv_turn_off;

                                    constraints.clear(vTurnOffBotAnchor.getId(), 3);
                                    constraints.connect(vTurnOffBotAnchor.getId(), 3, turnOffAnchorTarget, 4, dimensionPixelSize);
                                }
                            }

                            constraints.applyTo(view1);
                        }
                    }

                    return;
                }

                case 11: {

                    List list = (List) this.target;
                    CompletionAction action = (CompletionAction) this.payload;

                    Iterator iterator = list.iterator();

                    while (true) {

                        if (iterator.hasNext()) {

                            View view3 = (View) iterator.next();

                            // 4 is View.INVISIBLE, which hides the view but keeps its space in the
                            // layout; translation and alpha go back to their resting values.
                            view3.setVisibility(4);

                            view3.setTranslationY(0f);
                            view3.setAlpha(1f);

                            continue;
                        }

                        // Runs once, after every view in the list has been reset, and also when
                        // the list is empty.
                        action.invoke();

                        break;
                    }

                    return;
                }

            }

        } catch (Throwable throwable) {

            // sneakyThrow throws the original throwable itself, so checked exceptions leave run
            // unwrapped and the throw statement is never reached.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The cast to T is erased, so the compiler accepts throwing any Throwable without a throws
     * clause at the call site.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {

        throw (T) throwable;
    }
}
