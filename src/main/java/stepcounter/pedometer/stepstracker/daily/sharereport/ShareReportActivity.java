/*
 * Builds a shareable image card, either yesterday's step report (type extra 0) or an achievement
 * or combo badge. The user can replace the card's background with a camera photo or gallery image,
 * and the rendered card is handed to a share target. onCreate reads the extras, picks the layout
 * and sizes the card; bindShareContent then renders the background on a worker thread and posts it
 * to messageHandler as message 0. Share buttons bind an off-screen card the same way: message 0
 * with arg1 2 or 3 chains to a capture, and SaveBitmapThread writes the file and posts message 6
 * to share it. Permission requests loop through a local broadcast to onReceive.
 */
package stepcounter.pedometer.stepstracker.daily.sharereport;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.backup.DailyUsage;
import app.chart2.NumberFormatter;
import app.data.DateUtils;
import app.data.FeatureFlags;
import app.data.StepStore;
import app.dialogs.BaseBottomSheetDialog;
import app.dialogs.CameraPermissionDialog;
import app.dialogs.DrivePermissionExtendedDialog;
import app.dialogs.ResultCallback;
import app.font.FontManager;
import app.heartrate.zone.AppUtils;
import app.startup.ActivityTracker;
import app.startup2.StringDecoder;
import util.Analytics;
import app.support.AppSessionTracker;
import app.support.CacheFileUtils;
import app.support.DeviceQuirks;
import app.support.LayoutUtils;
import app.support.LocaleManager;
import app.support.ShareHelper;
import app.support.StepMetrics;
import app.support.StepUtils;
import density.DensityUtils;
import handler.AdsReceiver;
import handler.WeakHandler;
import imaging.BitmapRenderer;
import indicator.PointAdapter;
import listener.BuildFlags;
import listener.ClickListener;

import stepcounter.pedometer.stepstracker.BaseActivity;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.view.BgViewRoundCorner;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 用于截图的界面
 */
public class ShareReportActivity extends BaseActivity
        implements WeakHandler.Callback, AdsReceiver.ReceiverListener, View.OnClickListener, ResultCallback {
    /**
     * Keys for the caller's source label and the integer type; startWithBundle writes both and
     * readIntentExtras reads them back, with a missing type read as 0, the daily report.
     */
    public static final String EXTRA_SOURCE = StringDecoder.decode("", "");
    public static final String EXTRA_TYPE = StringDecoder.decode("", "");
    /**
     * Key under which onSaveInstanceState stores imagePath; onCreate reads it back and marks the
     * activity as restored.
     */
    private static final String STATE_IMAGE_PATH = StringDecoder.decode("", "");
    /**
     * These keys are static but not final, so the final aliases below copy whatever value each
     * held when the class was initialised and would not follow a later reassignment.
     */
    public static String EXTRA_TITLE = StringDecoder.decode("", "");
    public static String EXTRA_DATE = StringDecoder.decode("", "");
    public static String EXTRA_SUBTITLE = StringDecoder.decode("", "");
    public static String EXTRA_ICON_RES = StringDecoder.decode("", "");
    public static String EXTRA_ACHIEVEMENT_ID = StringDecoder.decode("", "");
    public static String EXTRA_EVENT_LABEL = StringDecoder.decode("", "");
    // the names the unlock, multi-unlock and extra-combo screens fill the share bundle by
    public static final String KEY_TITLE = EXTRA_TITLE;
    /**
     * Several aliases share one key: KEY_HEADER, KEY_TYPE and EXTRA_UNIT all equal EXTRA_DATE, so
     * a bundle filled through any of them is read back by readIntentExtras as the date text.
     */
    public static final String KEY_HEADER = EXTRA_DATE;
    public static final String KEY_SUBTITLE = EXTRA_SUBTITLE;
    public static final String KEY_ICON_RES = EXTRA_ICON_RES;
    /**
     * KEY_SHARE_TEXT, KEY_EVENT_LABEL and EXTRA_LABEL all resolve to the event-label key, which
     * readIntentExtras stores in eventName for the non-daily analytics in onStop.
     */
    public static final String KEY_SHARE_TEXT = EXTRA_EVENT_LABEL;
    public static final String KEY_SHARE_DESC = EXTRA_SUBTITLE;
    public static final String KEY_TYPE = EXTRA_DATE;
    public static final String KEY_RES_ID = EXTRA_ICON_RES;
    /**
     * KEY_CATEGORY is read back with getInt into achievementId, so callers must store an int under
     * it.
     */
    public static final String KEY_CATEGORY = EXTRA_ACHIEVEMENT_ID;
    public static final String KEY_EVENT_LABEL = EXTRA_EVENT_LABEL;
    public static final String EXTRA_NAME = EXTRA_TITLE;
    public static final String EXTRA_DESC = EXTRA_SUBTITLE;
    public static final String EXTRA_UNIT = EXTRA_DATE;
    public static final String EXTRA_ICON = EXTRA_ICON_RES;
    public static final String EXTRA_LABEL = EXTRA_EVENT_LABEL;
    /**
     * Target chosen by the last share button; the "more" button leaves it empty, and message 6 in
     * handleMessage then opens a chooser instead of a specific target.
     */
    String shareTarget = "";
    /**
     * Read by getCurrentShareTypeName when the share is started; anything other than 3, 4 or 5
     * maps to the default name.
     */
    private int shareType = 2; // 2-更多, 3-Facebook, 4-Ins, 5-twitter
    /**
     * True only when the type extra is 0; decides which card views bindShareViews looks up and
     * whether the daily analytics events are logged.
     */
    boolean isDailyReport;
    /**
     * Starts true for the daily report; onActivityResult switches it off for good once the user
     * supplies an own image, hiding the card pager.
     */
    private boolean isPagerMode = false;
    /**
     * True when onCreate had no saved state; only a recreated activity reloads the previously
     * rendered bitmap through startBitmapSaving.
     */
    private boolean isFirst = true;

    // UI容器
    ConstraintLayout rootLayout;
    private ConstraintLayout bottomLayout;
    ViewGroup shareAreaParent;
    /**
     * Reassigned by every bindShareViews call, so during a share it points into the off-screen
     * card until refreshShareCard rebinds it to the on-screen one.
     */
    ViewGroup shareArea;
    private View coverView;
    private AppCompatImageView achIconView;

    // 成就分享卡片元素
    private TextView titleView;
    private TextView subtitleView;

    // 每日报告分享卡片元素
    BgViewRoundCorner bgImageView;
    TextView dateView;
    TextView mainDataView;
    TextView data1View;
    TextView data2View;
    TextView data3View;
    TextView data4View;
    TextView dataMainLabelView;
    TextView data1LabelView;
    TextView data2LabelView;
    TextView data3LabelView;
    TextView data4LabelView;

    // 分享底部
    TextView cameraText;
    ImageView fbIcon;
    ImageView twitterIcon;
    ImageView insIcon;
    ImageView moreIcon;
    /**
     * Set in onCreate before any layout work; its widthPixels is the base for every card width
     * computed in bindShareContent and the share methods.
     */
    DisplayMetrics displayMetrics;

    /**
     * Path of the bitmap most recently saved by generateShareBitmap, written from that worker
     * thread; kept across recreation so the same background can be shown again.
     */
    private String imagePath = "";

    /**
     * Receives results from worker threads: 0 carries a rendered background, 6 the path of a saved
     * share image; 3 and 4 trigger sharing and capture.
     */
    WeakHandler<ShareReportActivity> messageHandler;
    AdsReceiver<ShareReportActivity> shareReceiver;
    /**
     * Current background source: a drawable resource URI for achievements and combos, the camera
     * output file, or the picked gallery image.
     */
    Uri shareImageUri;

    private ViewPager2 viewPager;
    private RecyclerView pointRecycler;
    private PointAdapter pointAdapter;
    private ShareReportPagerAdapter pagerAdapter;
    private ShareSelectDialog dialog;

    // 日期
    CharSequence dataCharSequence;
    // 卡路里数据
    CharSequence calData;
    CharSequence calLabel;
    // 步数数据
    CharSequence stepData;
    CharSequence stepLabel;
    // 距离数据
    CharSequence distanceData;
    CharSequence distanceLabel;
    // 运动时长数据
    CharSequence timeData;
    CharSequence timeLabel;
    CharSequence data4Text;
    CharSequence data4LabelText;

    // ViewPager滑动监听
    private int currentPage = 0;
    /**
     * Gives the five-page adapter an endless feel: pages 0 and 4 repeat pages 3 and 1. With 5
     * items, settling on page 0 jumps to page 3 (count - 2), and settling on page 4 jumps to page
     * 1, both showing the same card.
     */
    private ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                // The jump waits for SCROLL_STATE_IDLE and runs without animation, so it happens
                // after the swipe settles and is not visible.
                int count = viewPager.getAdapter().getItemCount();
                if (currentPage == 0) {
                    // 从第一页滑到最后一页（无缝）
                    viewPager.setCurrentItem(count - 2, false);
                } else if (currentPage == count - 1) {
                    // 从最后一页滑到第一页（无缝）
                    viewPager.setCurrentItem(1, false);
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            currentPage = position;
            if (pointAdapter != null) {
                int count = viewPager.getAdapter().getItemCount();
                // The dots count only the three real pages; for example, page 0 lights dot 2, page
                // 4 lights dot 0, and page 2 lights dot 1 (position - 1).
                if (position == 0) {
                    pointAdapter.setSelectedPosition(pointAdapter.getItemCount() - 1); // 第一页展示最后一个点
                } else if (position == count - 1) {
                    pointAdapter.setSelectedPosition(0); // 最后一页展示第一个点
                } else {
                    pointAdapter.setSelectedPosition(position - 1); // 中间页
                }
            }
        }
    };

    /**
     * Appended to analytics labels; shareSourceCode is the type extra, where 0 is the daily
     * report, 1 and 2 use the achievement background and 3 the combo background.
     */
    private String sourceTag = "";
    private int shareSourceCode = 0;
    private int iconRes = 0;
    private String titleText;
    private String subtitleText;
    /**
     * Starts at -1, but readIntentExtras overwrites it with 0 whenever the intent has extras
     * without this key, because Bundle.getInt defaults to 0.
     */
    private int achievementId = -1;
    private String eventName;

    /**
     * True after recreation from saved state; setupClickListeners then keeps the default
     * background unset and may pass a null image so nothing is rendered.
     */
    private boolean restored = false;

    // Camera 权限
    private ActivityResultLauncher<String> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            result -> {
                if (AppUtils.hasPermission()) {
                    launchCameraCapture();
                } else {
                    if (!isShareFragmentShowing()) {
                        boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, StringDecoder.decode("", ""));
                        showShareDialog(!shouldShowRationale);
                    }
                }
            });
    /**
     * Set by onGranted when the user is sent to app settings; onResume consumes it to retry the
     * camera or reshow the dialog.
     */
    private boolean pendingCameraDialog = false;

    private void showShareDialog(boolean goToSettings) {
        // The same goToSettings flag decides which variant of the permission dialog appears; the
        // dialog is shown through the fragment manager under its class-name tag, which
        // isShareFragmentShowing relies on.
        CameraPermissionDialog dialog = CameraPermissionDialog.Companion.newInstance(goToSettings);
        dialog.showSafely(getSupportFragmentManager());
    }

    public static void start(Context context, String source, int type) {
        // Same as startWithBundle with no extra data, giving a card with only the source and type.
        startWithBundle(context, source, type, null);
    }

    public static void startWithBundle(Context context, String source, int type, Bundle data) {
        Intent intent = new Intent(context, ShareReportActivity.class);
        intent.putExtra(EXTRA_SOURCE, source);
        intent.putExtra(EXTRA_TYPE, type);
        if (data != null) {
            // The bundle is merged after source and type, so a bundle holding either key replaces
            // the value set just above.
            intent.putExtras(data);
        }
        StepUtils.startActivitySafely(context, intent);
    }

    private void refreshShareFragment() {
        // Finds the permission dialog by the class-name tag used when showing it, and closes it
        // once onResume sees the permission granted.
        CameraPermissionDialog cameraPermissionDialog = (CameraPermissionDialog) getSupportFragmentManager().findFragmentByTag(CameraPermissionDialog.class.getSimpleName());
        if (cameraPermissionDialog != null) {
            cameraPermissionDialog.dismissSafely();
        }
    }

    private void launchCameraCapture() {
        try {
            ActivityTracker.schedulePendingS();
            Intent cameraIntent = new Intent(StringDecoder.decode("", ""));
            // The output URI points at the fixed cache file from buildShareImageUri, and the write
            // grant lets the camera app fill it; onActivityResult rebuilds the same URI for
            // request code 2.
            cameraIntent.putExtra(StringDecoder.decode("", ""), buildShareImageUri());
            cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            cameraIntent.putExtra(StringDecoder.decode("", ""), 0);
            startActivityForResult(cameraIntent, 2);
        } catch (Throwable e) {
            // Any failure, including a missing camera app, is only logged, and the screen stays as
            // it was.
            e.printStackTrace();
            Log.e(StringDecoder.decode("", ""), e.toString());
        }
    }

    /**
     * Points the card fields at views under rootView. It is called for the on-screen card (source
     * 1), the square off-screen card (2) and the Facebook off-screen card (3). The daily report
     * binds the four value and label pairs; other cards reuse the main value and label ids as
     * title and subtitle.
     */
    private void bindShareViews(View rootView, int source) {
        shareArea = (ViewGroup) rootView.findViewById(R.id.share_area);
        bgImageView = (BgViewRoundCorner) shareArea.findViewById(R.id.cs_bv_image);
        dateView = (TextView) shareArea.findViewById(R.id.cs_tv_date);
        coverView = shareArea.findViewById(R.id.v_cover);
        achIconView = shareArea.findViewById(R.id.iv_ach_icon);
        if (isDailyReport) {
            mainDataView = (TextView) shareArea.findViewById(R.id.cs_tv_data_main);
            dataMainLabelView = (TextView) shareArea.findViewById(R.id.cs_tv_data_main_label);
            data1View = (TextView) shareArea.findViewById(R.id.cs_tv_data_1);
            data1LabelView = (TextView) shareArea.findViewById(R.id.cs_tv_data_1_label);
            data3View = (TextView) shareArea.findViewById(R.id.cs_tv_data_3);
            data3LabelView = (TextView) shareArea.findViewById(R.id.cs_tv_data_3_label);
            data2View = (TextView) shareArea.findViewById(R.id.cs_tv_data_2);
            data2LabelView = (TextView) shareArea.findViewById(R.id.cs_tv_data_2_label);
            data4View = null;
            data4LabelView = null;
        } else {
            titleView = (TextView) shareArea.findViewById(R.id.cs_tv_data_main);
            subtitleView = (TextView) shareArea.findViewById(R.id.cs_tv_data_main_label);

            // 动态调整 achIconView距离left
            if (achIconView != null && source != 3) {
                // Posted so the icon has its measured width. The left margin is 5% of screen width
                // minus iconWidth/scale: on a 1080 px screen with a 200 px icon, code 1 gives 54 -
                // 40 = 14 px and code 2 gives 54 - 27.97, truncated to 26 px. A wide icon can make
                // the margin negative. The parent must be a ConstraintLayout for the casts.
                achIconView.post(() -> {
                    float scale = shareSourceCode == 2 ? 7.15f : 5.0f;
                    int iconWidth = achIconView.getMeasuredWidth();

                    float leftBase = DensityUtils.getScreenWidth(this) * 0.050f;
                    int margin = (int) (leftBase - 1.0f * iconWidth / scale);

                    ConstraintSet set = new ConstraintSet();
                    set.clone((ConstraintLayout) achIconView.getParent());
                    set.setMargin(achIconView.getId(), ConstraintSet.START, margin);
                    set.applyTo((ConstraintLayout) achIconView.getParent());
                });
            }
        }
    }

    private void updateContentVisibility() {
        // Pager mode shows the card pager and dots and hides the static background and cover;
        // otherwise the reverse. Each view is null-checked, so layouts lacking one of them still
        // work.
        if (isPagerMode) {
            if (viewPager != null) viewPager.setVisibility(View.VISIBLE);
            if (pointRecycler != null) pointRecycler.setVisibility(View.VISIBLE);
            if (bgImageView != null && bgImageView.getVisibility() != View.GONE) {
                bgImageView.setVisibility(View.GONE);
            }
            if (coverView != null) coverView.setVisibility(View.GONE);
        } else {
            if (viewPager != null) viewPager.setVisibility(View.GONE);
            if (pointRecycler != null) pointRecycler.setVisibility(View.GONE);
            if (bgImageView != null && bgImageView.getVisibility() != View.VISIBLE) {
                bgImageView.setVisibility(View.VISIBLE);
            }
            if (coverView != null) coverView.setVisibility(View.VISIBLE);
        }
    }

    private void setupLayout() {
        // Binds the bottom bar and the on-screen card, then may shrink the card with ConstraintSet
        // percentages; both size blocks below can run, and the later one overrides the earlier
        // one.
        rootLayout = findViewById(R.id.view_root);
        bottomLayout = findViewById(R.id.cstl_bottom);
        shareAreaParent = (ViewGroup) findViewById(R.id.view_group_share_area_father);
        cameraText = findViewById(R.id.tv_camera);
        fbIcon = findViewById(R.id.iv_fb);
        twitterIcon = findViewById(R.id.iv_twitter);
        insIcon = findViewById(R.id.iv_ins);
        moreIcon = findViewById(R.id.iv_more);
        bindShareViews(shareAreaParent, 1);
        viewPager = findViewById(R.id.view_pager);
        pointRecycler = findViewById(R.id.rv_point);

        // 动态设置 contentScale 占比
        int screenWidth = DensityUtils.getScreenWidth(this);
        int screenHeight = DensityUtils.getScreenHeight(this);
        // 分辨率要求大于1200P
        if (screenWidth >= 1200 && screenHeight > 0) {
            float ratio = screenHeight * 1.0F / screenWidth;
            float contentScale = 0.850f;
            if (ratio <= 1.66f) {
                if (ratio < 1.28) {
                    contentScale = 0.650f;
                } else if (ratio < 1.34) {
                    contentScale = 0.75f;
                } else if (ratio < 1.43) {
                    contentScale = 0.85f;
                } else {
                    contentScale = 0.83f;
                }
                ConstraintSet set = new ConstraintSet();
                set.clone(rootLayout);
                // 主体分享区域的缩放比
                set.constrainPercentWidth(shareAreaParent.getId(), contentScale);
                // 底部分享区域的缩放比
                set.constrainPercentHeight(bottomLayout.getId(), 0.13f);
                set.applyTo(rootLayout);
                // Stored because bindShareContent, the share methods and adjustTextSizes all size
                // the card from contentScale.
                this.contentScale = contentScale;
            }
        }

        // Screens at most 854 px tall, or those DeviceQuirks knows, get a taller 16% bottom bar
        // and an 87% card width, replacing any scale chosen above.
        final boolean isShortScreen = DensityUtils.getScreenHeight(this) <= 854;
        if (isShortScreen || DeviceQuirks.isKnownScreen(this)) {
            if (bottomLayout != null && shareAreaParent != null) {
                ConstraintSet set = new ConstraintSet();
                set.clone(rootLayout);
                // 底部分享区域的缩放比
                set.constrainPercentHeight(bottomLayout.getId(), 0.16f);
                final float contentScale = 0.87f;
                // 主体分享区域的缩放比
                set.constrainPercentWidth(shareAreaParent.getId(), contentScale);
                set.applyTo(rootLayout);
                this.contentScale = contentScale;
            }
        }

        adjustTextSizes(1);

        // 处理内容切换
        updateContentVisibility();
    }

    private Uri buildShareImageUri() {
        // The file name is fixed, so each capture overwrites the previous photo, and
        // onActivityResult can rebuild the URI without storing it. The authority must match a
        // FileProvider declared for the app, or getUriForFile throws.
        final String dir = CacheFileUtils.getCacheDirectoryPath(this);
        final File file = new File(dir, StringDecoder.decode("", ""));
        return FileProvider.getUriForFile(this, StringDecoder.decode("", ""), file);
    }

    private String getShareFileName() {
        return StringDecoder.decode("", "");
    }

    private String getShareChannelName() {
        // Maps StepUtils' channel index 0, 1 and anything else to three labels used only in
        // analytics text.
        final int useLocal = StepUtils.getShareChannelIndex(this);
        if (useLocal == 0) {
            return StringDecoder.decode("", "");
        }
        if (useLocal == 1) {
            return StringDecoder.decode("", "");
        }
        return StringDecoder.decode("", "");
    }

    private String getCurrentShareTypeName() {
        return getShareTypeName(shareType);
    }

    public static String getShareTypeName(int shareType) {
        // Static so other code can name a share type; 2 and any unknown value fall to the default
        // name.
        switch (shareType) {
            case 3:
                return StringDecoder.decode("", "");
            case 4:
                return StringDecoder.decode("", "");
            case 5:
                return StringDecoder.decode("", "");
            default:
                return StringDecoder.decode("", "");
        }
    }

    /**
     * 返回分享的文字内容
     *
     * @return 返回分享的文字内容
     */
    private String getDefaultShareText() {
        // Passed as the message text with every share started from message 6 in handleMessage.
        return getString(2131886967);
    }

    private void readIntentExtras() {
        // Must run before setContentView, because the layout is chosen from shareSourceCode; a
        // missing type extra reads as 0 and selects the daily report.
        sourceTag = getIntent().getStringExtra(EXTRA_SOURCE);
        shareSourceCode = getIntent().getIntExtra(EXTRA_TYPE, 0);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            titleText = extras.getString(EXTRA_TITLE);
            subtitleText = extras.getString(EXTRA_SUBTITLE);
            dataCharSequence = extras.getString(EXTRA_DATE);
            iconRes = extras.getInt(EXTRA_ICON_RES);
            achievementId = extras.getInt(EXTRA_ACHIEVEMENT_ID);
            eventName = extras.getString(EXTRA_EVENT_LABEL);
        }

        // Only the daily report loads step data and uses the card pager; this overwrites any date
        // passed in the extras.
        if (shareSourceCode == 0) {
            isDailyReport = true;
            isPagerMode = true;
            loadDailyReportData();
        } else {
            isDailyReport = false;
            isPagerMode = false;
        }
    }

    private void bindShareContent(float imageScale, int mode, Uri imageUri) {
        // Each text view is null-checked because only one of the two card kinds is bound at a
        // time, and values for the other kind are simply skipped.
        if (dateView != null) dateView.setText(dataCharSequence);

        if (data4View != null) data4View.setText(data4Text);
        if (data4LabelView != null) data4LabelView.setText(data4LabelText);
        // 每日报告分享卡片元素- 距离
        if (data1View != null) data1View.setText(distanceData);
        if (data1LabelView != null) data1LabelView.setText(distanceLabel);
        // 每日报告分享卡片元素- 时长
        if (data3View != null) data3View.setText(timeData);
        if (data3LabelView != null) data3LabelView.setText(timeLabel);
        // 每日报告分享卡片元素- 步数
        if (mainDataView != null) mainDataView.setText(stepData);
        if (dataMainLabelView != null) dataMainLabelView.setText(stepLabel);
        // 每日报告分享卡片元素- 卡路里
        if (data2View != null) data2View.setText(calData);
        if (data2LabelView != null) data2LabelView.setText(calLabel);

        if (achIconView != null) achIconView.setImageResource(iconRes);

        // 成就分享卡片元素
        if (titleView != null) titleView.setText(titleText);
        if (subtitleView != null) subtitleView.setText(subtitleText);

        // Modes 1 to 3 size the render to the card, not the full screen: a 1080 px screen with
        // scale 0.88 gives width 950, and the Facebook ratio 0.529 gives height 502. Mode 0 uses
        // the full width.
        int width = displayMetrics.widthPixels;
        if (mode == 1 || mode == 2 || mode == 3) {
            width = (int) (displayMetrics.widthPixels * contentScale);
        }
        int height = (int) (width * imageScale);

        // 处理图片URI
        boolean isPagerSource = false;
        Uri cardUri = imageUri;

        // In pager mode the selected page's background replaces imageUri, so a camera or gallery
        // image only shows once onActivityResult leaves pager mode.
        if (isPagerMode && pagerAdapter != null) {
            if (coverView != null) coverView.setVisibility(View.GONE);

            // Pager 模式下使用当前 Item 的资源图片
            ShareReportPagerAdapter.PageItem item = pagerAdapter.getItem(viewPager.getCurrentItem());
            if (item != null) {
                // The page item's index is turned into a resource URI in the same way the fixed
                // achievement backgrounds are.
                cardUri = StepUtils.buildResourceUri(this, item.index);
                isPagerSource = true;
            }
        } else {
            if (coverView != null) coverView.setVisibility(View.VISIBLE);
        }
        // Rendering is asynchronous; the bitmap reaches the bound bgImageView later through
        // message 0 carrying this mode in arg1.
        generateShareBitmap(this, width, height, cardUri, mode, isPagerSource);
        // 动态适配字体大小
        if (mode == 2 || mode == 1) {
            adjustTextSizes(mode);
        }
    }


    private void loadDailyReportData() {
        // Reports yesterday: Calendar.add rolls across month and year ends, so on January 1 the
        // key and date text refer to December 31 of the previous year.
        final Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -1);
        long dateKey = DateUtils.toDateKey(c);
        dataCharSequence = DateUtils.getFullDateFormat(this).format(c.getTime());
        DailyUsage usage = StepStore.loadRecord(ShareReportActivity.this, dateKey);
        // Distance unit 0 means kilometres; otherwise the stored kilometre value is converted to
        // miles before formatting.
        final boolean useKilometers = StepUtils.getDistanceUnit(this) == 0;
        // 距离
        distanceLabel = getString(useKilometers ? 2131887252 : 2131887254);
        // 时间
        timeLabel = getString(2131887100);
        // 步数
        stepLabel = getString(2131887069);
        // 卡路里
        calLabel = getString(2131886470);
        if (usage != null) {
            stepData = String.valueOf(usage.getCount());
            // The getTotalE value is treated as kilometres and the getTotalD value fills the
            // calorie field; distance keeps up to 2 decimals and calories 1, with trailing zeros
            // stripped.
            float en = (float) usage.getTotalE();
            float distance = useKilometers ? en : StepMetrics.kmToMiles(en);
            distanceData = NumberFormatter.formatPlainStripZeros(this, distance, 2);
            calData = NumberFormatter.formatPlainStripZeros(this, usage.getTotalD(), 1);
            timeData = ShareReportHelper.Companion.format(usage.getSecondsTotal());
        } else {
            // Without a stored record, every value shows the same placeholder text while the
            // labels stay.
            stepData = StringDecoder.decode("", "");
            distanceData = StringDecoder.decode("", "");
            calData = StringDecoder.decode("", "");
            timeData = StringDecoder.decode("", "");
        }
    }

    /**
     * 初始化分享区域的内容和尺寸
     */
    private void setupClickListeners() {
        // 安全地关闭页面
        findViewById(R.id.iv_close).setOnClickListener(new ClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Notifies the user activity tracker before finishing, so the close tap counts as
                // interaction.
                tracking.UserActivityTracker.getInstance().onUserActivity();
                finish();
            }
        });
        // After recreation the saved background file is reused only if it still exists; a deleted
        // file leaves shareImageUri null.
        if (!TextUtils.isEmpty(imagePath)) {
            File file = new File(imagePath);
            if (file.exists()) shareImageUri = FileProvider.getUriForFile(this, StringDecoder.decode("", ""), file);
        }

        // 绑定点击事件
        cameraText.setOnClickListener(this);
        fbIcon.setOnClickListener(this);
        twitterIcon.setOnClickListener(this);
        insIcon.setOnClickListener(this);
        moreIcon.setOnClickListener(this);

        if (isPagerMode) {
            List<ShareReportPagerAdapter.PageItem> datas = new ArrayList<>();
            // Five entries, where the first and last repeat the third and second, so the pager's
            // jump trick finds an identical twin page.
            int[] cardRes = new int[]{
                    R.drawable.bk_share_card3,
                    R.drawable.bk_share_card1,
                    R.drawable.bk_share_card2,
                    R.drawable.bk_share_card3,
                    R.drawable.bk_share_card1};

            for (int i = 0; datas.size() < 5; i++) {
                datas.add(ShareReportPagerAdapter.createItem(cardRes[i]));
            }
            pagerAdapter = new ShareReportPagerAdapter(this, datas);
            if (viewPager != null) {
                viewPager.setAdapter(pagerAdapter);
                viewPager.setOffscreenPageLimit(3); // 设置预加载 页面-通用
                // Starts on page 1, the first real card, with three dots (five items minus the two
                // twins).
                viewPager.setCurrentItem(1, false);

                pointAdapter = new PointAdapter(datas.size() - 2);
                pointAdapter.setSelectedPosition(0);
                pointRecycler.setAdapter(pointAdapter);
                // 关键：注册滑动监听
                viewPager.registerOnPageChangeCallback(pageChangeListener);
            }
        }

        if (!isPagerMode) {
            // Only a fresh start without a saved image picks a default background: codes 1 and 2
            // use the achievement image and 3 the combo image. Other non-zero codes leave the URI
            // null, and generateShareBitmap then does nothing.
            if (shareSourceCode != 0 && TextUtils.isEmpty(imagePath) && !restored) {
                switch (shareSourceCode) {
                    case 1:
                    case 2:
                        shareImageUri = StepUtils.buildResourceUri(ShareReportActivity.this, R.drawable.bg_ach_share);
                        break;
                    case 3:
                        shareImageUri = StepUtils.buildResourceUri(this, R.drawable.bg_combo_share);
                        break;
                }
            }
        }

        // Mode 1 renders for the on-screen card. A restored activity without a saved image passes
        // null, so no new render replaces the bitmap that startBitmapSaving reloads.
        bindShareContent(1.0f, 1, TextUtils.isEmpty(imagePath) && restored ? null : shareImageUri);
    }

    private boolean isShareFragmentShowing() {
        return getSupportFragmentManager().findFragmentByTag(CameraPermissionDialog.class
                .getSimpleName()) != null;
    }

    private void showShareBitmap(Bitmap bitmap) {
        // Dropped when the activity is finishing, no background view is bound, or the decode
        // failed or was recycled.
        if (isFinishing()) return;
        if (bgImageView == null || bitmap == null || bitmap.isRecycled()) return;
        bgImageView.setImage(bitmap);
    }

    private void decodeSharedImage() {
        Bitmap temp = null;
        try {
            // decodeFile returns null for an unreadable file; the null is passed on and ignored by
            // showShareBitmap.
            temp = BitmapFactory.decodeFile(imagePath);
        } catch (Exception e) {
            e.printStackTrace();
        }

        final Bitmap bitmap = temp;
        // Decoding happens on the caller's worker thread, but the view is updated on the UI
        // thread.
        runOnUiThread(() -> showShareBitmap(bitmap));
    }

    private boolean requestPermissionIfNeeded(String permission, String action) {
        // On Android 10 and later, with an external cache directory present, no storage permission
        // is requested and the caller proceeds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && getExternalCacheDir() != null) {
            return false;
        }

        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(action);
            // Returning true tells the caller to stop; onReceive turns this broadcast into a
            // permission request, and onRequestPermissionsResult restarts the share if the
            // permission is granted.
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            return true;
        }
        return false;
    }

    private void openImageChooser() {
        // Android 13 and later skip the MediaStore-typed intent and go straight to the plain
        // picker; both paths use request code 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            openImageChooserDirect();
            return;
        }
        try {
            ActivityTracker.schedulePendingS();
            Intent intent = new Intent(StringDecoder.decode("", ""));
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, StringDecoder.decode("", ""));
            // An intent no app can handle, or one that throws, falls back to the generic chooser.
            if (intent.resolveActivity(getPackageManager()) != null) {
                this.startActivityForResult(intent, 1);
            } else {
                openGenericChooser();
            }
        } catch (Exception e) {
            e.printStackTrace();
            openGenericChooser();
        }
    }

    private void openImageChooserDirect() {
        try {
            Intent intent = new Intent(StringDecoder.decode("", ""));
            intent.setType(StringDecoder.decode("", ""));
            if (intent.resolveActivity(getPackageManager()) != null) {
                this.startActivityForResult(intent, 1);
            } else {
                openGenericChooser();
            }
        } catch (Exception e) {
            e.printStackTrace();
            openGenericChooser();
        }
    }

    private void openGenericChooser() {
        try {
            Intent intent = new Intent(StringDecoder.decode("", ""));
            intent.setType(StringDecoder.decode("", ""));
            intent.addCategory(StringDecoder.decode("", ""));
            // A null chooser title leaves the system default; failures are only logged.
            startActivityForResult(Intent.createChooser(intent, null), 1);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    // 处理拍照和选图结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled here. Camera code 2 reads back the fixed cache file
        // and broadcasts a scan request for it; picker code 1 takes the returned URI, and a
        // missing data intent returns without calling super.
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = null;
            if (requestCode == 2) {
                uri = buildShareImageUri();
                // 通知相册更新
                Intent mediaScan = new Intent(StringDecoder.decode("", ""));
                mediaScan.setData(uri);
                sendBroadcast(mediaScan);
            } else if (requestCode == 1) {
                if (data == null) return;
                uri = data.getData();
            }

            if (uri != null) {
                // A new image permanently leaves pager mode and marks imageSelected, which later
                // resets horizontal scaling in the share cards.
                isPagerMode = false;
                imageSelected = true;
                updateContentVisibility();
                if (shareSourceCode != 0) bgImageView.setScaleX(1);
                shareImageUri = uri;
                if (shareAreaParent != null) {
                    // Posted so shareAreaParent has its laid-out size. The render uses mode 0, so
                    // handleMessage only shows the bitmap and starts no capture.
                    shareAreaParent.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAlive()) return;
                            generateShareBitmap(ShareReportActivity.this,
                                    shareAreaParent.getWidth(),
                                    shareAreaParent.getHeight(),
                                    shareImageUri,
                                    /* what= */ 0, false);
                        }
                    });
                }
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Default card width as a fraction of screen width when setupLayout applies no override;
     * contentScaleAlt is used by adjustTextSizes only for modes other than 1 and 2.
     */
    private float contentScale = 0.88f;
    private float contentScaleAlt = 0.89f;

    /**
     * needShareStat is set on a share tap and consumed by onStop, which logs once if
     * eventNameForStat is set; lastClickTime drives the one-second tap filter.
     */
    private boolean needShareStat = false;
    private String eventNameForStat = "";
    private long lastClickTime = 0L;

    private void shareToFacebook() {
        // If the permission is missing, the share stops here and resumes from
        // onRequestPermissionsResult with code 102.
        if (requestPermissionIfNeeded(StringDecoder.decode("", ""), StringDecoder.decode("", ""))) {
            // 等待权限启动分享
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        // The wrapper gives the inflated layout its parent; it is never attached to the window and
        // is measured and laid out by hand below.
        RelativeLayout container = new RelativeLayout(this);

        View rootView = inflater.inflate(shareSourceCode == 0 ? R.layout.layout_dailyreport_share_facebook : R.layout.layout_achievement_share_facebook, container, true);

        boolean isRtl = LocaleManager.isRtl(this);
        rootView.setLayoutDirection(isRtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        container.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        int screenWidth = displayMetrics.widthPixels;
        // Size example: 1080 px wide with scale 0.88 gives content 950, image width 950/0.88 =
        // 1079, height 1079/1.89 = 570. At 1800 px wide the width is capped at 1600, giving height
        // 846.
        final int contentWidth = (int) (contentScale * screenWidth);
        int imageWidth = 0;
        if (contentWidth > 0) {
            imageWidth = (int) (contentWidth * 1.0f / 0.88f);
        }
        final int maxWidth = 1600;
        if (screenWidth > maxWidth) {
            screenWidth = maxWidth;
        }
        if (screenWidth <= imageWidth) {
            imageWidth = screenWidth;
        }

        int widthSpec = View.MeasureSpec.makeMeasureSpec(imageWidth, View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(
                (int) (imageWidth * 1.0f / 1.89),
                View.MeasureSpec.EXACTLY);

        // 保存原有的matrix修改方式
        Matrix originalMatrix = null;
        // Outside pager mode, the on-screen background matrix is taken and shifted up by a third
        // of the image width (integer division: 1079 gives -359) before it goes to the new card.
        if (!isPagerMode) {
            originalMatrix = bgImageView.getDrawMatrix();
            try {
                if (originalMatrix != null) {
                    originalMatrix.postTranslate(0, -(imageWidth) / 3);
                }
            } catch (Exception e) {
            }
        }

        // From here on the card fields point into the off-screen Facebook layout until
        // refreshShareCard rebinds them.
        bindShareViews(rootView, 3);
        // Grouped as (!isPagerMode && shareSourceCode == 0) || imageSelected: scaling is reset for
        // a daily report outside the pager, or whenever the user picked an own image.
        if (!isPagerMode && (shareSourceCode == 0) || imageSelected) bgImageView.setScaleX(1);
        if (originalMatrix != null) {
            bgImageView.setDrawMatrix(originalMatrix);
        }
        // Mode 3 with ratio 0.529 renders the background; when it arrives, message 0 with arg1 3
        // chains to message 4 to capture this card.
        bindShareContent(0.529f, 3, shareImageUri);

        // Measuring and laying out by hand gives the detached card a size, which
        // captureViewAsImage requires before drawing it.
        rootView.measure(widthSpec, heightSpec);
        rootView.layout(0, 0, rootView.getMeasuredWidth(), rootView.getMeasuredHeight());
    }

    private boolean imageSelected = false;

    private void shareViaSystem() {
        // Same flow as shareToFacebook, but the card is square and the on-screen matrix is copied
        // unshifted.
        if (requestPermissionIfNeeded(StringDecoder.decode("", ""), StringDecoder.decode("", ""))) {
            // 等待权限启动分享
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        RelativeLayout container = new RelativeLayout(this);

        View rootView = inflater.inflate(shareSourceCode == 0 ? R.layout.layout_dailyreport_share_square : R.layout.layout_achievement_share_square, container, true);

        boolean isRtl = LocaleManager.isRtl(this);
        rootView.setLayoutDirection(isRtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        container.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        int screenWidth = displayMetrics.widthPixels;
        final int contentWidth = (int) (contentScale * screenWidth);
        int imageWidth = 0;
        if (contentWidth > 0) {
            imageWidth = (int) (contentWidth * 1.0f / 0.88f);
        }
        final int maxWidth = 1600;
        if (screenWidth > maxWidth) {
            screenWidth = maxWidth;
        }
        if (screenWidth <= imageWidth) {
            imageWidth = screenWidth;
        }
        int widthSpec = View.MeasureSpec.makeMeasureSpec(imageWidth, View.MeasureSpec.AT_MOST);
        // Height equals width, so this card is square; the render below uses mode 2 with ratio
        // 1.0.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(imageWidth, View.MeasureSpec.EXACTLY);
        Matrix originalMatrix = null;
        if (!isPagerMode) {
            originalMatrix = bgImageView.getDrawMatrix();
        }

        bindShareViews(rootView, 2);
        if (!isPagerMode && (shareSourceCode == 0) || imageSelected) bgImageView.setScaleX(1);

        if (originalMatrix != null) {
            bgImageView.setDrawMatrix(originalMatrix);
        }
        bindShareContent(1.0f, 2, shareImageUri);

        rootView.measure(widthSpec, heightSpec);
        rootView.layout(0, 0, rootView.getMeasuredWidth(), rootView.getMeasuredHeight());
    }

    public void setShareFlag(boolean b) {
        // Lets other code arm or clear the share statistic that onStop logs.
        needShareStat = b;
    }

    // 在后台线程读取已保存的图片
    private void startBitmapSaving() {
        // Only a non-empty saved path starts the thread; onCreate calls this only after
        // recreation.
        if (!TextUtils.isEmpty(imagePath)) {
            new Thread(() -> decodeSharedImage()).start();
        }
    }

    // 动态适配字体大小
    private void adjustTextSizes(int mode) {
        // Applies only to the daily report and not to the Facebook card (mode 3), and only on
        // short or quirk-listed screens.
        if (shareSourceCode != 0) return;
        if (mode == 3) return;
        final boolean isShortScreen = DensityUtils.getScreenHeight(this) <= 854;
        if (isShortScreen || DeviceQuirks.isKnownScreen(this)) {
            // Width left for the three small values: the card width minus a 13.5% icon and two
            // 15dp margins. On a 480 px screen with scale 0.87 and density 1.5, that is 417.6 -
            // 56.4 - 45 = about 316 px.
            float contentWidth = LayoutUtils.getScreenWidth(this) * (mode == 2 || mode == 1 ? contentScale : contentScaleAlt);
            float iconWidth = 0.135f * contentWidth;
            float horMargin = DensityUtils.dpToPx(this, 15.0F) * 2;
            float textWidth = contentWidth - iconWidth - horMargin;

            // 可压缩的目标字段
            if (data1View == null || data2View == null || data3View == null || mainDataView == null) return;

            int sizePx = getResources().getDimensionPixelSize(R.dimen.cm_sp_28);
            AppCompatTextView measurer = new AppCompatTextView(this);
            measurer.setTypeface(FontManager.getInstance().getTypeface(this));
            measurer.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
            // An off-screen text view with the app font measures the three values joined together,
            // so one size is chosen for all of them.
            measurer.setText("" + data1View.getText() + data2View.getText() + data3View.getText());

            LayoutUtils.shrinkTextToWidth(measurer, (int) textWidth);
            float calculatedSize = measurer.getTextSize();
            int maxSizePx = getResources().getDimensionPixelSize(R.dimen.cm_sp_18);

            // 限制最大和最小尺寸
            int finalSize = sizePx;
            // The shrunk size is used only when it lies strictly between the 18sp and 28sp
            // dimensions; otherwise the 28sp size is kept. The main value is fixed at 41sp.
            if (calculatedSize > maxSizePx && calculatedSize < sizePx) {
                finalSize = (int) calculatedSize;
            }

            // 自动适配字体大小
            if (data1View != null)
                data1View.setTextSize(TypedValue.COMPLEX_UNIT_PX, finalSize);
            if (data3View != null)
                data3View.setTextSize(TypedValue.COMPLEX_UNIT_PX, finalSize);
            if (data2View != null)
                data2View.setTextSize(TypedValue.COMPLEX_UNIT_PX, finalSize);
            if (mainDataView != null)
                mainDataView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.cm_sp_41));
        }
    }

    @Override
    public void onClick(View v) {
        // Every tap is reported to the user activity tracker, even one dropped by the tap filter.
        tracking.UserActivityTracker.getInstance().onUserActivity();
        // 防止过快的双击
        long now = SystemClock.elapsedRealtime();
        // elapsedRealtime is monotonic, so a second tap within 1000 ms is ignored even if the wall
        // clock changes.
        if (now - lastClickTime < 1000L) {
            return;
        }
        lastClickTime = now;
        // Any of the four share buttons arms the onStop statistic and marks a share in progress;
        // the daily report also logs the tap itself.
        if (v.getId() == R.id.iv_fb || v.getId() == R.id.iv_twitter || v.getId() == R.id.iv_ins || v.getId() == R.id.iv_more) {
            needShareStat = true;
            shareInProgress = true;
            if (isDailyReport) {
                Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), getShareChannelName() + StringDecoder.decode("", "") + sourceTag);
            }
            if (isDailyReport) {
                Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "") + sourceTag);
            }
        }

        if (v.getId() == R.id.tv_camera) {
            // The picker sheet is created once and reused, and is not reopened while already
            // showing.
            if (dialog == null) {
                dialog = new ShareSelectDialog(this);
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } else if (v.getId() == R.id.iv_fb) {
            // Facebook gets the landscape card; Twitter, Instagram and "more" share the square
            // card and differ only in type and target.
            eventNameForStat = StringDecoder.decode("", "");
            shareType = 3;
            shareTarget = StringDecoder.decode("", "");
            shareToFacebook();
        } else if (v.getId() == R.id.iv_twitter) {
            eventNameForStat = StringDecoder.decode("", "");
            shareType = 5;
            shareTarget = StringDecoder.decode("", "");
            shareViaSystem();
        } else if (v.getId() == R.id.iv_ins) {
            eventNameForStat = StringDecoder.decode("", "");
            shareType = 4;
            shareTarget = StringDecoder.decode("", "");
            shareViaSystem();
        } else if (v.getId() == R.id.iv_more) {
            eventNameForStat = StringDecoder.decode("", "");
            shareType = 2;
            shareTarget = "";
            shareViaSystem();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler and display metrics are set first, because the layout and render steps below
        // use them.
        messageHandler = new WeakHandler<>(this);
        displayMetrics = getResources().getDisplayMetrics();

        readIntentExtras();

        // The layout choice depends on shareSourceCode, which is why readIntentExtras runs before
        // it.
        setContentView(shareSourceCode == 0 ? R.layout.activity_share_report : R.layout.activity_share_achievement);

        isFirst = savedInstanceState == null;
        if (savedInstanceState != null) {
            // The saved path may be null; later checks use TextUtils.isEmpty, which treats null as
            // empty.
            imagePath = savedInstanceState.getString(STATE_IMAGE_PATH);
            restored = true;
        } else {
            restored = false;
        }

        // Order matters: setupClickListeners reads imagePath and restored, set just above, and
        // binds content into views that setupLayout found.
        setupLayout();
        setupClickListeners();
        if (!isFirst) startBitmapSaving();

        shareReceiver = new AdsReceiver<>(this);
        // Listens for the two permission-request actions that requestPermissionIfNeeded
        // broadcasts; onReceive maps them to request codes.
        IntentFilter filter = new IntentFilter(StringDecoder.decode("", ""));
        filter.addAction(StringDecoder.decode("", ""));
        LocalBroadcastManager.getInstance(this).registerReceiver(shareReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shareReceiver != null) {
            // The receiver and pager callback are removed, and an open picker sheet is cancelled,
            // so none of them outlives the activity.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(shareReceiver);
            shareReceiver = null;
        }
        if (viewPager != null) {
            viewPager.unregisterOnPageChangeCallback(pageChangeListener);
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        if (isDailyReport) {
            Analytics.logEvent(this, StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""), sourceTag);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is cancelled, changes nothing. Code 101 is
        // the storage request (0x65 in requestStoragePermission) and 102 the share request.
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                switch (requestCode) {
                    case 101:
                        openImageChooser();
                        break;
                    case 102:
                        // A share target equal to this constant rebuilds the landscape card; any
                        // other target captures the current shareArea directly.
                        if (StringDecoder.decode("", "").equals(shareTarget)) {
                            shareToFacebook();
                        } else {
                            captureViewAsImage(shareArea);
                        }
                        break;
                }
            } else {
                String message;
                String perm;
                switch (requestCode) {
                    case 101:
                        message = StringDecoder.decode("", "");
                        perm = StringDecoder.decode("", "");
                        break;
                    case 102:
                        message = StringDecoder.decode("", "");
                        perm = StringDecoder.decode("", "");
                        break;
                    default:
                        return;
                }

                // If the system would still show a rationale, the dialog is created with false;
                // otherwise with true, the variant used when only settings can grant the
                // permission. Unknown codes return without a dialog.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, perm)) {
                    new DrivePermissionExtendedDialog(this, false, message, false, null).show();
                } else {
                    new DrivePermissionExtendedDialog(this, true, message, false, null).show();
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, String action, Intent intent) {
        String str;
        int code;
        // Each of the two registered actions maps to one permission and request code; other
        // actions are ignored.
        if (StringDecoder.decode("", "").equals(action)) {
            str = StringDecoder.decode("", "");
            code = 102;
        } else if (StringDecoder.decode("", "").equals(action)) {
            str = StringDecoder.decode("", "");
            code = 101;
        } else {
            return;
        }

        try {
            // Exceptions from the request are only logged, so the share or picker simply does not
            // continue.
            ActivityCompat.requestPermissions(this, new String[]{str}, code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getAdUnitId() {
        // Daily reports and the other card kinds use different ad unit ids.
        return isDailyReport ? StringDecoder.decode("", "") : StringDecoder.decode("", "");
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // The bitmap goes to whichever bgImageView is currently bound. For the share modes
                // (arg1 2 or 3), that is the off-screen card, and message 4 then captures it.
                Object bitmap = msg.obj;
                if (bitmap instanceof Bitmap) {
                    bgImageView.setImage((Bitmap) bitmap);
                    if (msg.arg1 == 2 || msg.arg1 == 3) {
                        messageHandler.sendEmptyMessage(4);
                    }
                }
                break;

            case 3:
                // Shares to shareTarget with an empty text.
                ShareHelper.shareFileToPackage(ShareReportActivity.this, shareTarget, "");
                break;

            case 4:
                refreshShareCard();
                break;

            case 6:
                // Shares normally unless this is a debug build with flag V on; in that case a
                // full-screen preview of the saved file is shown instead.
                if (!BuildFlags.DEBUG || !FeatureFlags.isFlagV(this)) {
                    // An empty target (the "more" button) opens a chooser; otherwise the file goes
                    // through prepareAndShare for the chosen target.
                    if (TextUtils.isEmpty(shareTarget) && msg.obj instanceof String) {
                        ShareHelper.shareWithChooser(this, (String) msg.obj, getShareFileName(), getDefaultShareText(), getCurrentShareTypeName());
                    } else {
                        ShareHelper.prepareAndShare(this, shareTarget, (String) msg.obj, getShareFileName(), getDefaultShareText(), getCurrentShareTypeName());
                    }
                    break;
                }
                String imgPath = (String) msg.obj;
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(StringDecoder.decode("", ""));
                View v = LayoutInflater.from(this).inflate(R.layout.debug_weekly_shareimg, null);
                ImageView img = v.findViewById(R.id.img);
                // Disk and memory caches are skipped because the share file is overwritten under
                // one name, and a cached copy would show an older card.
                Glide.with(this).load(new File(imgPath)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(img);
                builder.setView(v);
                final Dialog d = builder.create();
                Window w = d.getWindow();
                w.setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.no_color));
                w.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                d.show();
                break;

            default:
                break;
        }
    }

    @Override
    public void onCancelled(boolean goToSettings) {
    }

    /**
     * @see ResultCallback
     */
    @Override
    public void onGranted(boolean goToSettings) {
        // With goToSettings, the user is sent to app settings and onResume retries; otherwise the
        // permission is requested again through cameraLauncher.
        if (goToSettings) {
            AppUtils.openAppSettings(this);
            pendingCameraDialog = true;
        } else {
            cameraLauncher.launch(StringDecoder.decode("", ""));
        }

    }

    /**
     * @see BaseActivity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Coming back clears the share statistic, so a later stop without a new tap logs nothing.
        if (needShareStat) {
            needShareStat = false;
            eventNameForStat = "";
        }

        // Once the camera permission exists, any permission dialog still showing is dismissed.
        if (AppUtils.hasPermission()) {
            refreshShareFragment();
        }
        // A pending settings trip ends here either way: the camera opens if the permission is now
        // granted, otherwise the settings dialog is shown again unless already visible.
        if (pendingCameraDialog) {
            if (AppUtils.hasPermission()) {
                launchCameraCapture();
            } else {
                if (!isShareFragmentShowing()) {
                    showShareDialog(true);
                }
            }
            pendingCameraDialog = false;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the path is kept; the bitmap is decoded again from that file after recreation.
        outState.putString(STATE_IMAGE_PATH, imagePath);
    }

    @Override
    protected void onStop() {
        // A share that moved another app to the front stops this activity, which is where the
        // armed statistic is logged once and disarmed.
        super.onStop();
        // 分享按数据埋点
        if (needShareStat && !TextUtils.isEmpty(eventNameForStat)) {
            needShareStat = false;
            shareSent = true;
            if (isDailyReport) {
                // 分享渠道
                Analytics.logEvent(this, StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""), getShareChannelName() + StringDecoder.decode("", "") + sourceTag);
                // 分享事件
                Analytics.logEvent(this, StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""), StringDecoder.decode("", "") + sourceTag);
            } else {
                // 分享事件
                Analytics.logEvent(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""), eventName);
            }
        }
    }

    private boolean shareSent = false;

    /** A share was started and not finished (ShareNoAppDialogFragment clears it when it closes). */
    public boolean shareInProgress = false;

    /**
     * Inner class, so its buttons call the activity's camera and picker flows directly;
     * clickedState records that a button, not a back press or outside tap, closed the sheet.
     */
    public class ShareSelectDialog extends BaseBottomSheetDialog implements View.OnClickListener, DialogInterface.OnDismissListener {
        TextView captureView;
        TextView browserView;
        TextView cancelView;
        boolean clickedState = false;

        public ShareSelectDialog(Context context) {
            super(context, R.style.BottomUpSheetDialog);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_share_select, null);

            bindDialogViews(view);
            setDialogClickListeners();
            setDialogContent(view);

            setOnDismissListener(this);
        }

        private void bindDialogViews(View view) {
            captureView = view.findViewById(R.id.tv_capture);
            browserView = view.findViewById(R.id.tv_browser);
            cancelView = view.findViewById(R.id.tv_cancel);
        }

        private void setDialogClickListeners() {
            captureView.setOnClickListener(this);
            browserView.setOnClickListener(this);
            cancelView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Every button, cancel included, marks the click and closes the sheet after starting
            // the chosen flow.
            int id = v.getId();
            if (id == R.id.tv_capture) {
                saveCapturedImage();
            } else if (id == R.id.tv_browser) {
                openImagePicker();
            }
            clickedState = true;
            dismiss();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            if (!clickedState) {
                getContext();
            }
        }
    }

    private void saveCapturedImage() {
        // A device without a camera goes to AppSessionTracker; otherwise the camera opens directly
        // or after cameraLauncher's permission request.
        if (!StepUtils.isCameraAvailable(this)) {
            AppSessionTracker.INSTANCE.requestCamera(this);
            return;
        }
        if (AppUtils.hasPermission()) {
            launchCameraCapture();
        } else {
            // The request is skipped while the permission dialog is already showing, so requests
            // do not stack.
            if (!isShareFragmentShowing()) {
                cameraLauncher.launch(StringDecoder.decode("", ""));
            }
        }
    }

    private void openImagePicker() {
        // Android 13 and later need no storage permission here; older versions request it with
        // code 101, and onRequestPermissionsResult reopens the picker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ||
                ContextCompat.checkSelfPermission(this, StringDecoder.decode("", "")) == PackageManager.PERMISSION_GRANTED) {
            openImageChooser();
        } else {
            requestStoragePermission();
        }
    }

    private void requestStoragePermission() {
        try {
            ActivityCompat.requestPermissions(this, new String[]{StringDecoder.decode("", "")}, 0x65);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    private void refreshShareCard() {
        // The capture runs first, while shareArea still points at the off-screen share card; then
        // the fields are rebound to the on-screen card and its text sizes are fitted again.
        captureViewAsImage(shareArea);
        bindShareViews(shareAreaParent, 1);
        adjustTextSizes(1);
    }

    // 截图并保存分享图片
    void captureViewAsImage(View view) {
        // A missing permission stops here; the capture resumes from onRequestPermissionsResult
        // with code 102.
        if (requestPermissionIfNeeded(StringDecoder.decode("", ""), StringDecoder.decode("", ""))) {
            return;
        }

        // A view with no measured size is skipped without a toast, so nothing is shared.
        if (view.getMeasuredWidth() > 0 && view.getMeasuredHeight() > 0) {
            Toast.makeText(this, getString(2131887085), Toast.LENGTH_SHORT)
                    .show();
            if (StepUtils.isDebugLogEnabled()) {
                Log.d(StringDecoder.decode("", ""), String.format(Locale.getDefault(), StringDecoder.decode("", ""),
                        view.getWidth(), view.getHeight(), view.getMeasuredWidth(), view.getMeasuredHeight()));
            }

            Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
                    view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.setBitmap(bitmap);
            view.draw(canvas);

            // Compression and file writing happen off the UI thread; the thread reports back
            // through message 6.
            new SaveBitmapThread(this, bitmap).start();
        }
    }

    /**
     * Static with a weak reference, so a slow write does not keep a closed activity alive; if the
     * activity is gone, the bitmap is dropped unsaved.
     */
    private static class SaveBitmapThread extends Thread {
        final WeakReference<ShareReportActivity> activityRef;
        Bitmap bitmap;

        public SaveBitmapThread(ShareReportActivity shareReportActivity, Bitmap bitmap) {
            activityRef = new WeakReference<>(shareReportActivity);
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            final ShareReportActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            String cacheDirectoryPath = CacheFileUtils.getCacheDirectoryPath(activity);
            StringDecoder.decode("", "").equals(activity.shareTarget);
            // One fixed file name in the cache directory, so each share overwrites the previous
            // image.
            File imgFile = new File(cacheDirectoryPath, StringDecoder.decode("", ""));
            FileOutputStream fileOutputStream;
            try {
                fileOutputStream = new FileOutputStream(imgFile);
                // WebP at quality 85; on success the absolute path goes to handleMessage as
                // message 6, and on failure message 7 is sent.
                bitmap.compress(Bitmap.CompressFormat.WEBP, 85, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                bitmap = null;
                Message msg = Message.obtain(activity.messageHandler, 6, imgFile.getAbsolutePath());
                msg.sendToTarget();
            } catch (Exception e) {
                activity.messageHandler.sendEmptyMessage(7);
                e.printStackTrace();
            }
        }
    }


    /**
     * 生成图片分享用资源
     */
    private void generateShareBitmap(Context context, int width, int height, Uri shareImageUri, int what, boolean isPager) {
        Uri imgUri = shareImageUri;
        // A null source ends here, so no message 0 is sent and no share capture follows.
        if (imgUri == null) return;
        // Only a weak reference to the context goes to the thread, so a closed activity is not
        // kept alive while rendering.
        WeakReference<Context> contextRef = new WeakReference<>(context);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Context ctx = contextRef.get();
                if (ctx != null) {
                    Message msg = Message.obtain();
                    msg.what = 0;
                    msg.arg1 = what;
                    try {
                        Bitmap bitmap = BitmapRenderer.render(ctx, width, height, imgUri, Bitmap.Config.ARGB_8888, isPager);
                        // The rendered bitmap is also saved, and imagePath is updated from this
                        // worker thread so onSaveInstanceState can keep it.
                        imagePath = CacheFileUtils.saveBitmapToFile(ctx, bitmap);
                        msg.obj = bitmap;
                        messageHandler.sendMessage(msg);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
}
