/*
 * Shows one achievement full-screen with its badge, title and description, and can add a confetti
 * burst with a sound and share buttons. Callers start it through the static launch methods, which
 * put the type, level and effect flag into the Intent. onCreate reads those extras, loads
 * AchieveOptions, binds and fills the views, then posts a delayed draw message to a WeakHandler.
 * Clicks build or reuse a view to share and post it to that same handler, which creates a
 * ShareAction and later sends prepared content to the chosen target. collectViews and fillViews
 * are static, so the screen layout and the off-screen share layouts show the same content.
 */
package stepcounter.pedometer.stepstracker.external.achievement.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import ga.DimenHelper;
import ga.ActivityHelper;
import ga.TextHelper;

import nl.dionsegijn.konfetti.KonfettiView;

import s3.AchieveHelper;
import s3.AchieveOptions;

import stepcounter.pedometer.stepstracker.R;

import xg.ShareHelper;
import xg.StatusBarHelper;
import xg.CelebrationHelper;
import xg.AppHelper;
import xg.SoundHelper;

import ze.StringDecoder;

import ea.ShareManager;

import te.ParticleShapes;
import te.ParticleSize;

import pf.ShareAction;
import pf.WeakHandler;

import da.AchieveTracker;

import r0.LocalBroadcastHelper;

/**
 * Receives its own button clicks and the WeakHandler callbacks, so all share and effect steps run
 * through handleMessage on the handler's thread.
 */
public class GetAchievementFullUi extends AppCompatActivity implements View.OnClickListener, WeakHandler.Callback {

    /**
     * The Intent extra keys. The type key is public because it is also put on the broadcast sent
     * from the check-it button.
     */
    public static final String extraTypeKey = StringDecoder.decode("B3kEZQ==", "testflag");
    private static final String extraLevelKey = StringDecoder.decode("BWEYdWU=", "testflag");
    private static final String extraFlagKey = StringDecoder.decode("FXIbbQ==", "testflag");
    public static boolean sVisible = false;
    /**
     * achievementLevel is -1 when no level was given; onCreate replaces it with the data's
     * defaultLevel before any view is filled.
     */
    int achievementType, achievementLevel;
    AchieveOptions achievementData;
    WeakHandler<GetAchievementFullUi> uiHandler;
    ShareAction shareHelper;
    /**
     * Set to true only when effects are on, and cleared by cancelPendingMessage.
     */
    boolean isPending = false;
    ConstraintLayout rootLayout;
    KonfettiView confettiView = null;
    /**
     * Six slots in the order collectViews fills them: background, foreground, title, description,
     * got text, star.
     */
    View[] achievementViews;
    TextView bottomDescView;
    int soundResId;
    SoundPool soundPool = null;
    NotificationManager notificationManager = null;
    Group actionGroup;
    Group shareGroup;
    /**
     * True only when the flag extra is 0 or absent, so passing a nonzero showConfetti value to
     * launchWithExtras turns the effects off.
     */
    boolean showEffects = true;

    /**
     * Builds a detached share view. Because inflate is called with attachToRoot true, it returns
     * the parent RelativeLayout, so target is that wrapper. The view is filled before it is
     * measured, so text length counts toward its size. It is then laid out at the origin, which
     * gives it a size and child positions without being attached to a window.
     */
    public static View createShareView(Context context, int layout, AchieveOptions args, int pos) {
        LayoutInflater inflater = LayoutInflater.from(context);
        RelativeLayout parent = new RelativeLayout(context);
        View target = inflater.inflate(layout, parent, true);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        parent.setLayoutParams(lp);
        int shareWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Width may be at most the screen width. A height spec of size 0 with mode 0 is
        // UNSPECIFIED, so the height is whatever the content needs.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(shareWidth, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);

        final View[] views = new View[6];
        collectViews(target, views);
        fillViews(views, args, pos);
        target.measure(widthMeasureSpec, heightMeasureSpec);
        target.layout(0, 0, target.getMeasuredWidth(), target.getMeasuredHeight());
        return target;
    }

    /**
     * When the on-screen root is shared, the action buttons are hidden and the share area shown
     * first, so the shared root shows the share area. showActionGroup undoes this once the
     * prepared share (what 8192) comes back. The message carries the view as obj and the target
     * code as what.
     */
    private void sendShare(View shareView, int actionId) {
        if (shareView == rootLayout) {
            actionGroup.setVisibility(View.INVISIBLE);
            shareGroup.setVisibility(View.VISIBLE);
            actionGroup.updatePreLayout(rootLayout);
            shareGroup.updatePreLayout(rootLayout);
        }
        uiHandler.obtainMessage(actionId, shareView).sendToTarget();
    }

    /**
     * Level -1 means no level was given, and a flag of 0 keeps the effects on.
     */
    public static void launch(Context context, int key) {
        launchWithExtras(context, key, -1, 0);
    }

    public static void launchWithExtras(Context context, int key, int level, int showConfetti) {
        Intent i = new Intent(context, GetAchievementFullUi.class);
        i.putExtra(extraTypeKey, key);
        i.putExtra(extraLevelKey, level);
        i.putExtra(extraFlagKey, showConfetti);
        ActivityHelper.start(context, i);
    }

    /**
     * Turns a key into an index with findIndex. The index is then passed as the type extra, and a
     * negative result launches nothing.
     */
    public static void launchByKey(Context context, int key) {
        int pos = s3.AchieveHelper.findIndex(context, key);
        if (pos >= 0) {
            launch(context, pos);
        }
    }

    /**
     * updatePreLayout makes each Group push its visibility onto the views it references inside
     * rootLayout.
     */
    private void showActionGroup() {//show main actions
        actionGroup.setVisibility(View.VISIBLE);
        shareGroup.setVisibility(View.INVISIBLE);
        actionGroup.updatePreLayout(rootLayout);
        shareGroup.updatePreLayout(rootLayout);
    }

    /**
     * Removes a queued dismiss message and clears the pending flag. It is used both by the dismiss
     * message itself and by onDestroy.
     */
    private void cancelPendingMessage() {
        uiHandler.removeMessages(MSG_DISMISS);
        isPending = false;
    }

    /**
     * Share messages use the literal codes 8192 to 8197 in handleMessage and onClick.
     */
    private static final int MSG_DISMISS = 20, MSG_DRAW = 21;

    /**
     * Logs an event and starts the sound, which plays once it finishes loading. It then replaces
     * any earlier confetti view with a new full-size KonfettiView and streams particles from a
     * line just above the top edge, 50 px past both sides. For example, on a screen 1080 px wide
     * (more than 720), it emits 200 particles per second for 2000 ms, and each particle lives 1800
     * ms.
     */
    private void showConfetti() {
        AppHelper.logEvent(this, AppHelper.source, StringDecoder.decode("LHMbdQBjDF8caQViCW4=", "testflag"));
        setupSoundPool();
        if (confettiView != null) {
            ViewGroup p = (ViewGroup) confettiView.getParent();
            if (p != null) {
                p.removeView(confettiView);
            }
        }
        confettiView = new KonfettiView(this);
        confettiView.setId(R.id_2.main_ribbon_id);
        ViewGroup p = findViewById(R.id_2.root);
        View old;
        // Removes every remaining child with the ribbon id, including ones the confettiView field
        // no longer points to, so repeated draws never stack views.
        while ((old = p.findViewById(R.id_2.main_ribbon_id)) != null) {
            p.removeView(old);
        }
        p.addView(confettiView);
        // addView has already given the view default layout params, so lp is not null here.
        ViewGroup.LayoutParams lp = confettiView.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        confettiView.build()
                .addColors(getResources().getColor(R.color.lt_yellow),
                        getResources().getColor(R.color.lt_orange),
                        getResources().getColor(R.color.lt_purple),
                        getResources().getColor(R.color.lt_pink))
                .setDirection(0.0, 359.0).setSpeed(4f, 9f)
                .setFadeOutEnabled(true)
                .setTimeToLive(1800L)
                .addShapes(ParticleShapes.CIRCLE, ParticleShapes.SQUARE)
                .addSizes(new ParticleSize(12, 6f))
                .setPosition(-50f, getResources().getDisplayMetrics().widthPixels + 50f, -50f, -50f)
                .streamFor(getResources().getDisplayMetrics().widthPixels > 720 ? 200 : 100, 2000L);

        CelebrationHelper.start(confettiView);
    }

    /**
     * Gets the notification service the first time and cancels notification id 32. Any exception
     * is caught and ignored, so this step cannot stop onCreate.
     */
    private void cancelNotification() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(StringDecoder.decode("HW8AaRRpCmEaaQhu", "testflag"));
        }
        try {
            if (notificationManager != null) {
                notificationManager.cancel(32);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Must run after setContentView, because every lookup targets the inflated activity layout.
     */
    private void bindViews() {
        findViewById(R.id_2.iv_close).setOnClickListener(this);
        findViewById(R.id_2.iv_fb).setOnClickListener(this);
        findViewById(R.id_2.iv_twitter).setOnClickListener(this);
        findViewById(R.id_2.iv_ins).setOnClickListener(this);
        findViewById(R.id_2.iv_more).setOnClickListener(this);
        findViewById(R.id_2.btn_check_it).setOnClickListener(this);
        bottomDescView = findViewById(R.id_2.tv_bottom_desc);
        actionGroup = findViewById(R.id_2.g_action_area);
        shareGroup = findViewById(R.id_2.g_share_area);
        rootLayout = findViewById(R.id_2.root);
        achievementViews = new View[6];
        collectViews(rootLayout, achievementViews);
    }

    /**
     * Fills slots by a fixed index that fillViews depends on. An id missing from root leaves that
     * slot null, and fillViews then returns without changing anything.
     */
    public static void collectViews(View root, View[] views) {
        views[0] = root.findViewById(R.id_2.iv_achievement_bg);
        views[1] = root.findViewById(R.id_2.iv_achievement_fg);
        views[2] = root.findViewById(R.id_2.tv_achievement_title);
        views[3] = root.findViewById(R.id_2.tv_achievement_desc);
        views[4] = root.findViewById(R.id_2.tv_get_achievement);
        views[5] = root.findViewById(R.id_2.iv_star_with_lines);
    }

    /**
     * Can leave achievementData null, and onCreate finishes the activity in that case.
     */
    private void loadAchievement() {
        achievementData = s3.AchieveOptions.create(this, achievementType);
    }

    private void bindContent() {
        // Type 2 alone gets a different background aspect ratio and a width of 209 dp. The
        // ConstraintSet copies the current constraints, changes them and applies them back to
        // rootLayout.
        if (achievementType == 2) {
            ConstraintSet set = new ConstraintSet();
            set.clone(rootLayout);
            set.setDimensionRatio(R.id_2.iv_achievement_bg, StringDecoder.decode("OyxNNUg2OQ==", "testflag"));
            set.constrainWidth(R.id_2.iv_achievement_bg, DimenHelper.dpToPx(this, 209.0F));
            set.applyTo(rootLayout);
        }
        bottomDescView.setText(TextHelper.buildIconText(this, R.string.market_desc,
                new Drawable[]{ContextCompat.getDrawable(this, R.drawable.ac_emoji_fire)}, 13));
        fillViews(achievementViews, achievementData, achievementLevel);
    }

    /**
     * Does nothing unless there are at least six views of the expected kinds. A negative pos uses
     * level 0 for the icons and title, hides the star and got text, and uses the default
     * description. For example, pos -1 gives icons and title for level 0 plus getDefaultDesc,
     * while pos 3 uses level 3 for everything.
     */
    public static void fillViews(View[] views, AchieveOptions options, int pos) {
        if (views == null || views.length < 6 || !(views[0] instanceof ImageView) || !(views[1] instanceof ImageView) || !(views[2] instanceof TextView)
                || !(views[3] instanceof TextView) || !(views[4] instanceof TextView) || !(views[5] instanceof ImageView)) {
            return;
        }
        ImageView ivBg = (ImageView) views[0];
        ImageView ivFg = (ImageView) views[1];
        ImageView ivStar = (ImageView) views[5];
        TextView tvTitle = (TextView) views[2];
        TextView tvDesc = (TextView) views[3];
        TextView tvGot = (TextView) views[4];
        int defLevel = pos;
        if (defLevel < 0) {
            defLevel = 0;
            ivStar.setVisibility(View.GONE);
            tvGot.setVisibility(View.GONE);
        }
        options.bindIcons(ivBg, ivFg, defLevel);

        // With no entries, the title is hidden rather than looked up.
        if (options.getCount() == 0) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(options.getTitle(defLevel));
            tvTitle.setVisibility(View.VISIBLE);
        }
        if (pos < 0) {
            tvDesc.setText(options.getDefaultDesc(tvDesc.getContext(), -1));
        } else {
            tvDesc.setText(options.getDesc(tvDesc.getContext(), defLevel));
        }
    }

    /**
     * Releases any previous pool, then builds one with up to 7 streams for music playback. The
     * clip plays from the load listener because SoundPool can only play a sample after loading
     * finishes. Volume comes from SoundHelper on both channels, at priority 1, with no loop and
     * normal rate.
     */
    private void setupSoundPool() {
        if (soundPool != null) {
            soundPool.release();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(7)
                    .setAudioAttributes(attributes)
                    .build();
        } else {
            // Before Lollipop, the deprecated constructor takes the stream type directly.
            soundPool = new SoundPool(7, AudioManager.STREAM_MUSIC, 0);
        }
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                float volume = SoundHelper.getVolume(GetAchievementFullUi.this);
                int streamId = soundPool.play(sampleId, volume, volume, 1, 0, 1f);
                Log.d(StringDecoder.decode("PWUDUhdjBnIKQQR0D3YGdHk=", "testflag"), StringDecoder.decode("AG8BbhYgGWwPeUdyA3Qacgkg", "testflag") + streamId);
            }
        });
        // Loading runs in the background, and the listener above starts playback when it
        // completes.
        soundPool.load(this, soundResId, 1);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_DRAW:
                // With effects on, the confetti is skipped if the activity is already finishing,
                // but markShown still runs.
                if (showEffects) {
                    if (!isFinishing()) {
                        showConfetti();
                    }
                    s3.AchieveHelper.markShown(this, StringDecoder.decode("LHMbdQBjDF8baQ==", "testflag"));
                }
                break;
            case MSG_DISMISS:
                cancelPendingMessage();
                break;
            // share view ready: prepare the share for the requested target
            case 8193:
            case 8194:
            case 8195:
            case 8196:
            case 8197:
                // ShareAction gets the handler and the target code. It is kept in a field so that
                // onRequestPermissionsResult can pass permission results to it.
                shareHelper = new ShareAction(this, uiHandler, (View) msg.obj, "", msg.what);
                break;
            // share prepared: arg1 is the target, obj the prepared content
            case 8192:
                int id = msg.arg1;
                String chooseText = getString(R.string.share_with);
                String defText = getString(R.string.share_with_your_friends);
                // If obj is not a String, nothing is shared, but the action buttons are still
                // restored below. Codes 8194 to 8196 share an image to a fixed target with share
                // extras 3, 4 and 5; code 8197 shares text with extra 2.
                if (msg.obj instanceof String) {
                    switch (id) {
                        case 8194:
                            ShareHelper.shareWithImage(this, StringDecoder.decode("EG8ZLhRhCmUMbwhrSGsOdAZuYQ==", "testflag"), (String) msg.obj, chooseText, defText, ShareManager.getInstance().getShareExtra(this, 3));
                            break;
                        case 8195:
                            ShareHelper.shareWithImage(this, StringDecoder.decode("EG8ZLhtuGnQPZxVhCy4ObgNyXmlk", "testflag"), (String) msg.obj, chooseText, defText, ShareManager.getInstance().getShareExtra(this, 4));
                            break;
                        case 8196:
                            ShareHelper.shareWithImage(this, StringDecoder.decode("EG8ZLgZ3AHQaZRUuB24LcghpZA==", "testflag"), (String) msg.obj, chooseText, defText, ShareManager.getInstance().getShareExtra(this, 5));
                            break;
                        case 8197:
                            ShareHelper.shareWithText(this, (String) msg.obj, chooseText, defText, ShareManager.getInstance().getShareExtra(this, 2));
                            break;
                    }
                }
                showActionGroup();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Every click is recorded before its own action runs.
        AchieveTracker.getInstance().recordClick();
        int id = v.getId();
        if (id == R.id_2.iv_close) {
            finish();
        } else if (id == R.id_2.btn_check_it) {
            // Resets AchieveContainerUi.currentType, closes this screen and sends a local
            // broadcast carrying the achievement type.
            AchieveContainerUi.currentType = 0;
            finish();
            Intent intent = new Intent(StringDecoder.decode("MkMgST1ONkwhQyZMOUI9TyZEckFhVABTIEE3VCxULVA2XzVDOkksVitNIk5U", "testflag"));
            intent.putExtra(extraTypeKey, achievementType);
            LocalBroadcastHelper.getInstance(this).sendBroadcast(intent);
        } else if (id == R.id_2.iv_more) {
            // "More" and Twitter share the on-screen root. Facebook and Instagram instead build
            // their own off-screen layouts, filled with the same data and level.
            sendShare(rootLayout, 8197);
        } else if (id == R.id_2.iv_fb) {
            View shareView = createShareView(this, R.layout.share_achievement_fb, achievementData, achievementLevel);
            sendShare(shareView, 8194);
        } else if (id == R.id_2.iv_ins) {
            View shareView = createShareView(this, R.layout.share_achievement_ins, achievementData, achievementLevel);
            sendShare(shareView, 8195);
        } else if (id == R.id_2.iv_twitter) {
            sendShare(rootLayout, 8196);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags are set before super.onCreate, and requestWindowFeature is called below
        // before setContentView, which Android requires.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//hide status bar
        AppHelper.applyWindowFlags(this);
        super.onCreate(savedInstanceState);
        uiHandler = new WeakHandler<>(this);
        Intent in = getIntent();
        if (in != null) {
            achievementType = in.getIntExtra(extraTypeKey, 0);
            achievementLevel = in.getIntExtra(extraLevelKey, -1);
            showEffects = in.getIntExtra(extraFlagKey, 0) == 0;
        }
        loadAchievement();
        // Finishes early if the data failed to load, or if no level was given and the data lacks
        // the required key.
        if (achievementData == null || (achievementLevel < 0 && !achievementData.hasKey(StringDecoder.decode("LHMbdQBjDF8baQ==", "testflag")))) {
            finish();
            return;
        }
        if (showEffects) {
            isPending = true;
        }
        // For example, launch(context, 5) gives type 5 and level -1, so the level becomes
        // defaultLevel here. fillViews then receives that level instead of a negative one.
        if (achievementLevel < 0) {
            achievementLevel = achievementData.defaultLevel;
        }
        soundResId = R.raw.victory_stinger;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_get_achievement);
        bindViews();
        cancelNotification();
        bindContent();
        if (showEffects) {
            if (uiHandler != null) {
                // The first confetti draw is posted 50 ms later rather than run inline.
                uiHandler.sendEmptyMessageDelayed(MSG_DRAW, 50);
            }
        }
        StatusBarHelper.setStatusBarColor(this, R.color.green_4799af_a97);
    }

    @Override
    protected void onDestroy() {
        // Releases the sound pool, then clears the pending state. Passing a null token removes
        // every callback and message still queued on the handler.
        super.onDestroy();
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        cancelPendingMessage();
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // When the screen is closing, a dismiss message is queued 500 ms later.
        if (isFinishing()) {
            uiHandler.sendEmptyMessageDelayed(MSG_DISMISS, 500L);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 4096 goes to the current ShareAction, if one exists; every other request
        // goes to the default handling.
        if (requestCode == 4096 && shareHelper != null) {
            shareHelper.handlePermissionResult(requestCode, permissions, grantResults);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
