package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.List;

import stepcounter.pedometer.stepstracker.MainActivity;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.daily.sharereport.ShareReportActivity;
import stepcounter.pedometer.stepstracker.feedback.MyFeedbackSendActivity;
import stepcounter.pedometer.stepstracker.fragment.SettingsFragment;
import stepcounter.pedometer.stepstracker.model.ItemType;
import stepcounter.pedometer.stepstracker.pg.guide.PermissionStepState;

public final class DispatchRunnable2 implements Runnable {
    public final int kind;

    public final Object target;
    public final Object payload;

    public DispatchRunnable2(final int i, final Object o, final Object o1) {

        super();

        this.kind = i;
        this.target = o;
        this.payload = o1;
        return;
    }

    @Override
    public final void run() {
        try {

            int kind = this.kind;

            switch (kind) {

                case 3: {

                    MainActivity dispatch = (MainActivity) this.target;
                    Intent intent = (Intent) this.payload;

                    boolean launchFlag = MainActivity.launchFlag;

                    if (dispatch.isReady()) {

                        if (dispatch.tabLayout.getSelectedTabPosition() != 0) {

                            MainActivity.selectTab(dispatch.tabLayout, 0);
                        }

                        dispatch.refreshHome();
                        dispatch.refreshData();

                        PreferenceStore.reload();

                        AppUtils4.sendHideGuideBroadcasts();

                        if (intent.getBooleanExtra(StringResolver.decode("", ""), false)) {

                            dispatch.launchWithFlags(67108864);

                            int integerExtra = intent.getIntExtra(StringResolver.decode("", ""), 0);

                            int integerExtra1 = intent.getIntExtra(StringResolver.decode("", ""), 0);

                            Boolean b = Boolean.valueOf(true);

                            GoalRecordHelper.launchAchievementUi(dispatch, integerExtra, integerExtra1, b);

                            AdsInitializer2.pendingOpen = false;

                        } else if (dispatch.handlePendingAction(true)) {

                            dispatch.launchWithFlags(67108864);

                            AdsInitializer2.pendingOpen = false;

                        } else if (AdsInitializer2.pendingOpen) {

                            AdsInitializer2.pendingOpen = false;

                            dispatch.relaunchWithFlags(1073741824);
                        }
                    } else {

                        AdsInitializer2.pendingOpen = false;
                    }

                    return;
                }

                case 4: {

                    MainActivity activity = (MainActivity) this.target;
                    ItemType type = (ItemType) this.payload;

                    boolean launchFlag = MainActivity.launchFlag;

                    if (activity.isReady()) {

                        SettingsFragment.openWithType(activity, type, false);

                        activity.pendingItemType = null;

                        MainActivity.selectTab(activity.tabLayout, 2);
                    }

                    return;
                }

                case 5: {

                    TodayMoreDialog dialog = (TodayMoreDialog) this.target;
                    View view = (View) this.payload;

                    int defaultId = TodayMoreDialog.DEFAULT_ID;

                    if (dialog.isAttached() && view.getContext() != null) {

                        ConstraintLayout view1 = (ConstraintLayout) view.findViewById(R.id.cl_content);

                        if (view1 != null) {

                            ConstraintSetEditor constraints = BooleanAppender.constraintsOf(view1);

                            TextView textView = (TextView) view.findViewById(R.id.tv_reset);

                            int id = R.id.tv_edit;

                            TextView textView1 = (TextView) view.findViewById(id);

                            TextView textView2 = (TextView) view.findViewById(R.id.tv_turn_off);

                            TextView tvFaq = (TextView) view.findViewById(R.id.tv_faq);

                            View vResetBotAnchor = view.findViewById(R.id.v_reset_bot_anchor);

                            View vTurnOffBotAnchor = view.findViewById(R.id.v_turn_off_bot_anchor);

                            int dimensionPixelSize = dialog.requireResources().getDimensionPixelSize(R.dimen.cm_dp_20);

                            // pin each anchor below whichever text of its row wraps to more lines
                            if (textView != null && textView1 != null && vResetBotAnchor != null) {

                                int resetLines = textView.getLineCount();

                                int editLines = textView1.getLineCount();

                                if (resetLines > 0 && editLines > 0) {

                                    constraints.clear(vResetBotAnchor.getId(), 3);

                                    int resetAnchorTarget = editLines <= resetLines ? R.id.tv_reset : id;

                                    constraints.connect(vResetBotAnchor.getId(), 3, resetAnchorTarget, 4, dimensionPixelSize);
                                }
                            }

                            if (textView2 != null && tvFaq != null && vTurnOffBotAnchor != null) {

                                int line = textView2.getLineCount();

                                int line1 = tvFaq.getLineCount();

                                if (line > 0 && line1 > 0) {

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

                case 7: {

                    EditText view2 = (EditText) this.target;
                    Activity context = (Activity) this.payload;

                    ToastHelper toastHelper = MyFeedbackSendActivity.toastHelper;

                    view2.setFocusable(true);

                    view2.setFocusableInTouchMode(true);
                    view2.requestFocus();

                    Object systemService = context.getApplicationContext().getSystemService(StringResolver.decode("", ""));

                    if (systemService instanceof InputMethodManager) {

                        ((InputMethodManager) systemService).showSoftInput(view2, 0);
                    }

                    if (view2.getText() != null && view2.getText().toString().length() > 0) {

                        view2.setSelection(view2.getText().length());
                    }

                    return;
                }

                case 8: {

                    FeedbackActivityBase feedbackActivityBase = (MyFeedbackSendActivity) this.target;
                    PositionHolder holder = (PositionHolder) this.payload;

                    ToastHelper toastHelper = MyFeedbackSendActivity.toastHelper;

                    RecyclerView recyclerView = feedbackActivityBase.photoRecyclerView;

                    if (recyclerView != null) {

                        recyclerView.j0(holder.position);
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

                            view3.setVisibility(4);

                            view3.setTranslationY(0f);
                            view3.setAlpha(1f);

                            continue;
                        }

                        action.invoke();

                        break;
                    }

                    return;
                }

                case 12: {

                    PermissionGuideController controller = (PermissionGuideController) this.target;
                    PermissionStep state = (PermissionStep) this.payload;

                    if (controller.host.isActive()) {

                        controller.updateStep(state, PermissionStepState.CURRENT, true);

                        MultiRoleHolder multiRoleHolder = controller.pulseHolder;

                        if (multiRoleHolder != null) {

                            multiRoleHolder.startPulseAnimation(state.view);
                        }
                    }

                    return;
                }

                default: {

                    ShareReportActivity shareReportActivity = (ShareReportActivity) this.target;
                    Bitmap bitmap = (Bitmap) this.payload;

                    String s = ShareReportActivity.TAG;

                    if (!shareReportActivity.isFinishing() && shareReportActivity.reportView != null && bitmap != null && !bitmap.isRecycled()) {

                        shareReportActivity.reportView.setImage(bitmap);
                    }

                    return;
                }
            }

        } catch (Throwable throwable) {

            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {

        throw (T) throwable;
    }
}
