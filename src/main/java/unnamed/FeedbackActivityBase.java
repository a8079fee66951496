/*
 * Base activity for a feedback screen whose concrete class must be MyFeedbackSendActivity, because
 * onCreate casts itself to it and fills that class's fields from Intent extras. onCreate picks
 * theme, layout and window colour from isFollowSystemTheme, builds the reason items, binds views
 * and listeners, and sets up a wrapping reason list and a horizontal photo list. Photos arrive
 * through onActivityResult, from the camera (code 1001) or a selection (code 1002), and are handed
 * to the abstract onPhotoSelected. photoPaths is shared with PhotoAdapter. Input text and both
 * list scroll states are saved in onSaveInstanceState, kept in fields by onRestoreInstanceState,
 * and applied to the layout managers in onResume, which runs after the restore.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.steps.widgets.imitategoogleratelayout.RateLayout;

import java.io.File;
import java.util.ArrayList;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.feedback.MyFeedbackSendActivity;
import stepcounter.pedometer.stepstracker.provider.MyFileProvider;

public abstract class FeedbackActivityBase extends BaseAdActivity {
    /**
     * KEY_INSTRUCTION_VISIBLE is read as an Intent extra in onCreate; the other three keys are
     * used only in the saved-state Bundle.
     */
    public static final String KEY_REASON_LIST_STATE =
            StringResolver.resolve("", "");
    public static final String KEY_INPUT_TEXT =
            StringResolver.resolve("", "");
    public static final String KEY_PHOTO_LIST_STATE = StringResolver.resolve("", "");
    public static final String KEY_INSTRUCTION_VISIBLE =
            StringResolver.resolve("", "");


    /**
     * Final overrides that always return true, so subclasses cannot switch these base-class hooks
     * off.
     */
    @Override
    public final boolean isInstructionsScreen() {
        return true;
    }

    @Override
    public final boolean isNewRecordScreen() {
        return true;
    }

    @Override
    public final String getScreenName() {
        return StringResolver.resolve("", "");
    }

    public int starValue;


    /**
     * Light bars only when following the system theme outside dark mode; the fixed dark layout
     * always gets false here.
     */
    @Override
    public final boolean isNavBarLight() {
        return isFollowSystemTheme() && !PermissionChecker.isDarkMode(this);
    }

    @Override
    public final boolean isStatusBarLight() {
        return isFollowSystemTheme() && !PermissionChecker.isDarkMode(this);
    }


    public final float transitionRatio = 0.95f;

    /**
     * 反馈文字输入框
     */
    public EditText inputEditText;

    public RecyclerView reasonRecyclerView;
    public Parcelable reasonListState;
    public TextView submitButton;

    public View instructionView;
    /**
     * Defaults to true and is replaced by the KEY_INSTRUCTION_VISIBLE extra in onCreate when that
     * extra is present.
     */
    public boolean showInstruction = true;

    /**
     * 反馈原因
     */

    public final Lazy2 reasonResolverLazy = new Lazy2(new LazySupplier(this, 0));


    /**
     * Filled once in onCreate from the built reason list; getReasonItems throws if it is read
     * before then.
     */
    public NameFlagPair[] reasonItems;

    public ObjectHolder reasonClickListener;

    /**
     * The same list instance is given to PhotoAdapter, so removing entries here changes what the
     * adapter shows after it is notified.
     */
    public final ArrayList photoPaths = new ArrayList<>();

    public RecyclerView photoRecyclerView;
    public Parcelable photoListState;

    /**
     * Default of 1, replaced by 6 in onCreate; a value of zero or less hides the photo row.
     */
    public int maxPhotoCount = 1;

    /**
     * Its value is cast to Boolean by isFollowSystemTheme, which onCreate reads several times
     * before and after setContentView.
     */
    public final Lazy2 followSystemThemeLazy =
            new Lazy2(new LazySupplier(this, 1));

    /**
     * When null, launchCamera gets no Uri and does not start the camera.
     */
    public String fileProviderAuthority;
    public RateLayout rateLayout;

    /**
     * Must run after onCreate has set the PhotoAdapter. It only changes the flag, so callers must
     * notify the adapter afterwards. Example: with a maximum of 6, five photos give true and six
     * give false.
     */
    public final void updatePhotoAddState() {
        ((PhotoAdapter) (photoRecyclerView != null ?
                photoRecyclerView.getAdapter() :
                null))
                .showAddButton = photoPaths.size() < maxPhotoCount;

    }

    public abstract void setupPhotoList();

    /**
     * Receives the Uri from either the camera or the selection result in onActivityResult.
     */
    public abstract void onPhotoSelected(Uri uri);

    public abstract void submitFeedback(String input, ArrayList items);

    /**
     * Set by launchCamera before the camera starts; onActivityResult reads the camera result from
     * this field rather than from the returned Intent.
     */
    public Uri cameraImageUri;

    public final void launchCamera() {
        int providerFlags = MyFileProvider.flags;
        // The directory must exist before createTempFile, which fails inside a missing directory;
        // such a failure lands in the catch below.
        File file = PhotoFileUtils.getPhotoDirectory(StepUtils.getAppContext(this));
        if (!file.exists()) {
            file.mkdirs();
            if (!file.isDirectory()) {
                file.mkdirs();
            }
        }
        // Must equal the camera request code checked in onActivityResult.
        final int REQUEST_IMAGE_CAPTURE = 1001;
        try {
            AnalyticsHelper.beforeExternalActivity();
            Intent cameraIntent =
                    new Intent(StringResolver.resolve("", ""));
            // If no installed app handles the Intent, nothing is created or started.
            if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                File photoFile = File.createTempFile(
                        StringResolver.resolve("", ""),
                        StringResolver.resolve("", ""), file);
                // FileProvider turns the file into a content Uri under the authority set in
                // onCreate; write permission is granted so the other app can write into this app's
                // file.
                cameraImageUri = fileProviderAuthority != null ?
                        FileProvider.getUriForFile(this, fileProviderAuthority, photoFile) :
                        null;
                if (cameraImageUri != null) {
                    cameraIntent.putExtra(
                            StringResolver.resolve("", ""),
                            cameraImageUri);
                    cameraIntent.addFlags(
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    startActivityForResult(cameraIntent,
                            REQUEST_IMAGE_CAPTURE);
                }
                photoFile.deleteOnExit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request codes must match those used when the activities were started. Any result other than
     * RESULT_OK returns early, so super is not called for cancelled results.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        final int REQUEST_IMAGE_CAPTURE = 1001;
        final int REQUEST_IMAGE_SELECT = 1002;

        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // The camera result Intent is not used; the photo is read from the Uri stored before
            // launch.
            case REQUEST_IMAGE_CAPTURE:
                if (cameraImageUri != null) {
                    onPhotoSelected(cameraImageUri);
                }
                break;

            // A selection result carries its Uri in the returned Intent's data; a missing Intent
            // or Uri is ignored.
            case REQUEST_IMAGE_SELECT:
                if (data != null) {
                    try {
                        Uri uri = data.getData();
                        if (uri != null) {
                            onPhotoSelected(uri);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Order matters: the theme is set before setContentView so the layout is inflated with it, and
     * the fields read from extras are set before the views that depend on them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isFollowSystemTheme()) {
            setTheme(R.style.FeedbackFollowSystem);
        }

        // 根据主题模式选择不同的布局文件
        int layout;
        if (isFollowSystemTheme()) {
            layout = R.layout.feedback_activity_feedback_followsystem;
        } else {
            layout = R.layout.feedback_activity_feedback;
        }

        // The window background matches the chosen layout, so it shows when content does not cover
        // the whole window.
        Window window = this.getWindow();
        if (window != null) {
            if (isFollowSystemTheme()) {
                window.setBackgroundDrawableResource(R.color.feedback_bg_rect_top);
            }
            else {
                window.setBackgroundDrawableResource(R.color.dark_313137);
            }
        }

        setContentView(layout);

        Intent i = getIntent();
        starValue = i.getIntExtra(StringResolver.resolve("", ""), 0);
        showInstruction = getIntent().getBooleanExtra(KEY_INSTRUCTION_VISIBLE, showInstruction);

        // Any other concrete subclass would fail here with a ClassCastException.
        MyFeedbackSendActivity activity = (MyFeedbackSendActivity) this;
        String source = activity.getIntent().getStringExtra(StringResolver.resolve("", ""));
        // Missing string extras become empty strings, so the later length and contains checks need
        // no null tests; extraBundle may stay null.
        activity.source = source == null ? "" : source;
        String presetContent = activity.getIntent().getStringExtra(StringResolver.resolve("", ""));
        activity.presetContent = presetContent == null ? "" : presetContent;
        String extraReasonName = activity.getIntent().getStringExtra(StringResolver.resolve("", ""));
        activity.extraReasonName = extraReasonName == null ? "" : extraReasonName;
        String extraReasonKey = activity.getIntent().getStringExtra(StringResolver.resolve("", ""));
        activity.extraReasonKey = extraReasonKey == null ? "" : extraReasonKey;
        activity.extraBundle = activity.getIntent().getBundleExtra(StringResolver.resolve("", ""));

        // Five base reasons, each a resource string paired with a key; the list is mutable so
        // items can be inserted below.
        ArrayList reasons = ListUtils.arrayListOf(new NameFlagPair[]{
                new NameFlagPair(activity.getString(2131887138), StringResolver.resolve("", "")),
                new NameFlagPair(activity.getString(2131886808), StringResolver.resolve("", "")),
                new NameFlagPair(activity.getString(2131887681), StringResolver.resolve("", "")),
                new NameFlagPair(activity.getString(2131887630), StringResolver.resolve("", "")),
                new NameFlagPair(activity.getString(2131887497), StringResolver.resolve("", ""))});
        // The inserted item goes before the current last one. Example: with five items, index is
        // 4, so the new item sits at 4 and the old last item moves to 5.
        if (StringUtils.contains(activity.source, StringResolver.resolve("", ""), false)) {
            // 插入到最后一项之前
            int index = reasons.size() - 1;
            NameFlagPair item = new NameFlagPair(activity.getString(2131887126),
                    StringResolver.resolve("", ""));
            item.flagged = true;
            reasons.add(index, item);
        }
        // An extra reason from the Intent is appended at the end and flagged. With both insertions
        // the list has seven items.
        if (activity.extraReasonName.length() > 0) {
            int index = reasons.size();
            NameFlagPair item = new NameFlagPair(activity.extraReasonName, activity.extraReasonKey);
            item.flagged = true;
            reasons.add(index, item);
        }
        activity.reasonItems = (NameFlagPair[]) reasons.toArray(new NameFlagPair[0]);
        activity.reasonClickListener = new ObjectHolder(activity, 5);
        activity.fileProviderAuthority = StringResolver.resolve("", "");
        // Overrides the field default of 1, which makes the photo row visible below.
        activity.maxPhotoCount = 6;

        activity.submitButton = (TextView) activity.findViewById(R.id.tv_submit);
        activity.inputEditText = (EditText) activity.findViewById(R.id.et_input);
        activity.reasonRecyclerView = (RecyclerView) activity.findViewById(R.id.rv_reason);
        activity.photoRecyclerView = (RecyclerView) activity.findViewById(R.id.rv_photo);
        activity.rateLayout = (RateLayout) activity.findViewById(R.id.rateLayout);
        View instruction = activity.findViewById(R.id.ll_instruction);
        activity.instructionView = instruction;
        if (activity.showInstruction) {
            if (instruction != null) {
                instruction.setVisibility(View.VISIBLE);
            }
        } else if (instruction != null) {
            instruction.setVisibility(View.GONE);
        }

        activity.getRateLayout();
        // With exactly one child, that child's top and bottom padding become cm_dp_8; left and
        // right padding are kept.
        if (activity.getRateLayout().getChildCount() == 1) {
            View child = activity.getRateLayout().getChildAt(0);
            int padding = activity.getResources().getDimensionPixelSize(R.dimen.cm_dp_8);
            child.setPadding(child.getPaddingLeft(), padding, child.getPaddingRight(), padding);
        }

        ImageView closeIcon = (ImageView) activity.findViewById(R.id.iv_close);
        View topLayout = (FrameLayout) activity.findViewById(R.id.fl_top);
        View toolbarGroup = activity.findViewById(R.id.group_toolbar);
        View typeView = activity.findViewById(R.id.tv_type);
        // Follow-system mode shows the star rating with the value from the Intent, the toolbar and
        // the close icon. The other mode hides the rating, resets it to 0, and shows the top frame
        // and type label instead. The close icon image follows dark mode.
        if (activity.isFollowSystemTheme()) {
            activity.getRateLayout().setVisibility(View.VISIBLE);
            activity.getRateLayout().setStarValue(activity.starValue);
            toolbarGroup.setVisibility(View.VISIBLE);
            topLayout.setVisibility(View.GONE);
            typeView.setVisibility(View.GONE);
            closeIcon.setVisibility(View.VISIBLE);
            if (PermissionChecker.isDarkMode(activity)) {
                closeIcon.setImageResource(R.drawable.ic_icon_close_black);
            } else {
                closeIcon.setImageResource(R.drawable.ic_icon_close_white_feedback);
            }
            activity.getInputEditText().setHint(
                    activity.getResources().getString(2131887520, StringResolver.resolve("", "")));
        } else {
            activity.getRateLayout().setVisibility(View.GONE);
            activity.getRateLayout().setStarValue(0);
            toolbarGroup.setVisibility(View.GONE);
            topLayout.setVisibility(View.VISIBLE);
            typeView.setVisibility(View.VISIBLE);
            activity.getInputEditText().setHint(
                    activity.getString(2131887258, StringResolver.resolve("", "")));
            closeIcon.setVisibility(View.GONE);
        }

        EditText editText = activity.getInputEditText();
        editText.setText(activity.presetContent);
        // Only preset text schedules the delayed action, 200 ms later; an exception while posting
        // is logged and does not stop onCreate.
        if (activity.presetContent.length() > 0) {
            try {
                editText.postDelayed(new DelayedAction(7, editText, activity), 200L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Both clicks go to the activity itself, so it must implement View.OnClickListener.
        View root = activity.findViewById(R.id.root);
        ((ViewGroup) root).setOnClickListener(activity);
        ((ConstraintLayout) activity.findViewById(R.id.ctl_1)).setOnClickListener(activity);

        getInputEditText().addTextChangedListener(new InputTextWatcher(this, 2));
        getInputEditText().setOnTouchListener(new TouchInterceptor(1));
        View submit = submitButton;
        if (submit != null) {
            // Submit, the close text, the close icon, rating changes and the instruction view each
            // get their own listener object holding this activity.
            submit.setOnClickListener(new SubmitClickListener(this));
        }
        findViewById(R.id.tv_close).setOnClickListener(new CloseClickListener(this));
        View closeView = findViewById(R.id.iv_close);
        if (closeView != null) {
            closeView.setOnClickListener(new CloseIconClickListener(this));
        }
        getRateLayout().setClickListener(new RateListener(this, 22));
        View instructionClickView = instructionView;
        if (instructionClickView != null) {
            ViewExtensions.setClickAction(instructionClickView, new ClickAction(this, 25));
        }
        app.dimen.KeyboardUtils.setupKeyboardInsets(this);

        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        // 0 is the row direction, so reason items are laid out side by side and wrap onto new
        // lines.
        manager.setFlexDirection(0);
        RecyclerView reasonList = reasonRecyclerView;
        if (reasonList != null) {
            reasonList.setLayoutManager(manager);
        }
        reasonList = reasonRecyclerView;
        if (reasonList != null) {
            // The adapter receives the array built above, the click holder and the resolved
            // ReasonResolver; a null list view just skips this.
            reasonList.setAdapter(new ReasonAdapter(getReasonItems(), reasonClickListener,
                    (ReasonResolver) reasonResolverLazy.getValue()));
        }

        int photoCount = maxPhotoCount;
        View photoView = photoRecyclerView;
        // Only a positive maximum shows the photo row; here it is always 6.
        if (photoCount > 0) {
            if (photoView != null) {
                photoView.setVisibility(View.VISIBLE);
            }
        } else if (photoView != null) {
            photoView.setVisibility(View.GONE);
        }
        RecyclerView photoList = photoRecyclerView;
        if (photoList != null) {
            // Orientation 0 is horizontal and the layout is not reversed, so photos scroll
            // sideways.
            photoList.setLayoutManager(new LinearLayoutManager(this, 0, false));
        }
        photoList = photoRecyclerView;
        if (photoList != null) {
            photoList.setAdapter(new PhotoAdapter(photoPaths, this));
        }
        getInputEditText().getText();
        // Runs after the photo adapter is set, so the subclass can rely on it; a further task is
        // posted on the photo list 100 ms later.
        setupPhotoList();
        View delayedView = photoRecyclerView;
        if (delayedView != null) {
            delayedView.postDelayed(new DeferredTask(this, 21), 100L);
        }

        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
        EventLogger.getInstance().logEvent(this, StringResolver.resolve("", ""),
                TextFormat.join("", "",
                        TextFormat.normalize(StepUtils.getAppContext(this)
                                .getSharedPreferences("Global", 0).getString("", ""))));
    }



    @Override
    public void onDestroy() {
        super.onDestroy();

        // Detaches photoScrollListener from the photo list when the activity goes away.
        RecyclerView recyclerView = photoRecyclerView;
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(photoScrollListener);
        }
    }

    /**
     * Built at construction, so it already exists when onCreate registers it.
     */
    public final BackPressDismissCallback backPressedCallback =
            new BackPressDismissCallback(this, 5);

    /**
     * Empty saved text is not applied, so preset content set in onCreate stays. The list states
     * are only stored here because onResume applies them once layout managers exist. Any failure
     * is logged, which can leave a partial restore.
     */
    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        try {
            String inputText =
                    savedInstanceState.getString(KEY_INPUT_TEXT);
            if (inputText != null && inputText.length() > 0) {
                getInputEditText().setText(inputText);
            }

            reasonListState =
                    savedInstanceState.getParcelable(KEY_REASON_LIST_STATE);

            photoListState =
                    savedInstanceState.getParcelable(KEY_PHOTO_LIST_STATE);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * The stored states are not cleared after use, so every later resume applies the same saved
     * positions again.
     */
    @Override
    public void onResume() {
        super.onResume();


        Parcelable parcelable = reasonListState;
        if (parcelable != null) {
            RecyclerView recyclerView = reasonRecyclerView;
            if (recyclerView != null) {
                Object layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    ((RecyclerView.LayoutManager) layoutManager).onRestoreInstanceState(parcelable);
                }
            }
        }

        parcelable = photoListState;
        if (parcelable != null) {
            RecyclerView recyclerView = photoRecyclerView;
            if (recyclerView != null) {
                Object layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    ((RecyclerView.LayoutManager) layoutManager).onRestoreInstanceState(parcelable);
                }
            }
        }
    }

    /**
     * A missing list or layout manager stores null for that state, and the fields are updated
     * along with the Bundle so a later onResume uses the latest positions.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        try {
            outState.putString(KEY_INPUT_TEXT,
                    getInputEditText().getText().toString());

            Parcelable parcelable;
            RecyclerView.LayoutManager layoutManager;

            RecyclerView recyclerView = reasonRecyclerView;
            parcelable = null;
            if (recyclerView != null && (layoutManager =
                    recyclerView.getLayoutManager()) != null) {
                parcelable = layoutManager.onSaveInstanceState();
            }

            reasonListState = parcelable;
            outState.putParcelable(KEY_REASON_LIST_STATE,
                    reasonListState);

            recyclerView = photoRecyclerView;
            parcelable = null;
            if (recyclerView != null && (layoutManager =
                    recyclerView.getLayoutManager()) != null) {
                parcelable = layoutManager.onSaveInstanceState();
            }

            photoListState = parcelable;
            outState.putParcelable(KEY_PHOTO_LIST_STATE,
                    photoListState);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Valid only after onCreate has found the input view; before that the helper throws.
     */
    public final EditText getInputEditText() {
        EditText editText = inputEditText;
        if (editText == null) {
            ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
            throw null;
        }
        return editText;
    }

    public final RateLayout getRateLayout() {
        RateLayout layout = rateLayout;
        if (layout == null) {
            ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
            throw null;
        }
        return layout;
    }

    public final NameFlagPair[] getReasonItems() {
        NameFlagPair[] items = reasonItems;
        if (items == null) {
            ObjectEquality.throwUninitialized(StringResolver.resolve("", ""));
            throw null;
        }
        return items;
    }

    /**
     * Unboxes the lazily supplied value; it is first read in onCreate before the layout is chosen.
     */
    public final boolean isFollowSystemTheme() {
        return (Boolean) followSystemThemeLazy.getValue();
    }

    public final PhotoScrollListener photoScrollListener =
            new PhotoScrollListener(0);

    /** Re-checks whether the feedback can be sent (text, reasons, photos or stars changed). */
    public void updateSubmitState(android.text.Editable text) {
    }

    /** Detaches the photo at this position. */
    public void removePhoto(int index) {
        // Out-of-range indices are ignored. The add state is updated before the notify so the add
        // cell reappears. Example: at 6 of 6 photos, removing index 2 leaves 5 and sets
        // showAddButton to true.
        if (index >= 0 && index < photoPaths.size()) {
            photoPaths.remove(index);
            updatePhotoAddState();
            photoRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /** The add cell of the photo row was tapped. */
    public void onAddPhotoClick() {
        // Tapping the add cell always goes to the camera; the selection code 1002 handled in
        // onActivityResult is not started from here.
        launchCamera();
    }
}
