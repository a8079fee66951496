/*
 * Hosts one achievement fragment, chosen by an integer type read from the launch intent, and sets
 * the matching page title, toolbar and banner around it. onCreate picks the fragment and title,
 * then sets the layout, finds the toolbar, registers a local broadcast receiver and commits the
 * fragment, in that order; onDestroy unregisters the receiver. The fragment gets the first chance
 * at back presses and menu items, and it can send events back through onPageEvent to change the
 * title or close the page. The static starters build the launch intent with the type extra.
 */
package stepcounter.pedometer.stepstracker.external.achievement.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import base.AchieveFragment;

import fragments.AchieveAllFragment;
import fragments.AchieveHiddenFragment;
import fragments.AchieveTypeFragment;

import tracker.AchieveTracker;

import statusbar.StatusBarHelper;

import receiver.WeakReceiver;

import broadcast.LocalBroadcastHelper;

import stepcounter.pedometer.stepstracker.BaseActivity;
import stepcounter.pedometer.stepstracker.R;

import utils.AppHelper;

import strings.StringDecoder;

/**
 * 全部成就
 */
public class AchieveContainerUi extends BaseActivity implements
        AchieveFragment.AchieveEventListener,
        WeakReceiver.ReceiverCallback {

    public static final String EXTRA_TYPE = StringDecoder.decode("GGUNXxt0DG0xdB5wZQ==", "testflag");
    public static final String EXTRA_OPTION = StringDecoder.decode("GGUNXwF1C18aeRdl", "testflag");

    /**
     * Reset to -1 whenever an instance is destroyed.
     */
    public static int currentType = -1;

    private Toolbar toolbar;
    private ActionBar actionBar;


    /**
     * Starts at 0, but onCreate replaces it with -1 when the intent lacks the extra, which then
     * takes the default branch and closes the page.
     */
    private int type = 0;
    /**
     * Null until onCreate picks one, so the back and menu handlers check for null first.
     */
    private AchieveFragment fragment = null;
    /**
     * Returned by getPageTitle; it stays empty unless onCreate matched a known type.
     */
    private String title = "";

    @Override
    public String getPageTitle() {
        return title;
    }

    /**
     * Non-null only from registerReceiver until onDestroy clears it.
     */
    private WeakReceiver<AchieveContainerUi> receiver = null;

    @Override
    public void onReceive(final Context context, final String action, final Intent intent) {

    }


    private void registerReceiver() {
        receiver = new WeakReceiver<>(this);
        IntentFilter filter = new IntentFilter(StringDecoder.decode("MkMgST1ONkwhQyZMOUI9TyZEckFhVABTPE8yXyFBIEU=", "testflag"));
        LocalBroadcastHelper.getManager(this).register(receiver, filter);
    }

    /**
     * Needs the toolbar that initViews has already found, which is why onCreate calls initViews
     * first.
     */
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.s(true);
        }
        AppHelper.loadBanner(this, R.id.ad_layout);
    }

    @Override
    public void onPageEvent(final AchieveFragment.AchieveEvent event) {
        // Event type 257 retitles the page and 258 finishes it; any other type is ignored.
        switch (event.type) {
            // 257: show the title string resource carried by the event
            case 257:
                if (actionBar != null) {
                    // event.data is expected to hold a string resource id for this event type.
                    int strType = (int) event.data;
                    CharSequence text = AppHelper.styleTitle(this,
                            getString(strType)
                                    .toUpperCase());
                    // The same styled, upper-cased text becomes the activity title and is also
                    // passed to the action bar.
                    setTitle(text);
                    actionBar.w(text);
                }
                break;
            // 258: close the page
            case 258:
                finish();
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // Default back handling runs only when there is no fragment or the fragment did not
        // consume the press.
        if (fragment == null || !fragment.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // With no intent the type stays 0 and the all-achievements page opens.
            type = intent.getIntExtra(EXTRA_TYPE, -1);
        }
        // For example, type 2 creates an AchieveTypeFragment given type 2, 0 creates the all list,
        // and 13 sets up the status bar and the hidden list; a value such as 5 finishes the page.
        switch (type) {
            case 0:
                fragment = new AchieveAllFragment();
                title = StringDecoder.decode("lYjk5cKxgKHbXytFMEVM", "testflag");
                break;
            case 1:
                fragment = new AchieveTypeFragment();
                ((AchieveTypeFragment) fragment).setType(type);
                title = StringDecoder.decode("lYjk5cKxgKHbXzRUI1BT", "testflag");
                break;
            case 2:
                fragment = new AchieveTypeFragment();
                ((AchieveTypeFragment) fragment).setType(type);
                title = StringDecoder.decode("lYjk5cKxgKHbXyRPK0JP", "testflag");
                break;
            case 3:
                fragment = new AchieveTypeFragment();
                ((AchieveTypeFragment) fragment).setType(type);
                title = StringDecoder.decode("lYjk5cKxgKHbXyNBP1M=", "testflag");
                break;
            case 4:
                fragment = new AchieveTypeFragment();
                ((AchieveTypeFragment) fragment).setType(type);
                title = StringDecoder.decode("lYjk5cKxgKHbXyNJNVQuTiRF", "testflag");
                break;
            case 13:
                StatusBarHelper.configure(this, true);
                fragment = new AchieveHiddenFragment();
                title = StringDecoder.decode("lZbE5vqQjLDf6ca1", "testflag");
                break;
            default:
                finish();
                // Returning here skips the layout, receiver and fragment setup for unknown types.
                return;
        }
        setContentView(R.layout.activity_achievement_container);
        initViews();
        registerReceiver();
        setUpToolbar();
        FragmentTransaction transaction = getSupportFragmentManager()
                .l();
        transaction.n(R.id.fl_container, fragment);
        transaction.f();
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
    }

    @Override
    protected void onDestroy() {
        currentType = -1;
        super.onDestroy();
        // Guarded because the default branch returns before registerReceiver, which leaves the
        // receiver null.
        if (receiver != null) {
            LocalBroadcastHelper.getManager(this).unregister(receiver);
            receiver = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // When the fragment handles the item, this returns false and skips the home handling
        // below.
        if (fragment != null && fragment.handleOptionsItemSelected()) {
            return false;
        }
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home resets the tracker singleton before closing the page.
                AchieveTracker.getInstance()
                        .reset();
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Passes any type through unchecked; onCreate closes the page for values it does not know.
     */
    public static void startContainer(Context context, int achieveType) {
        Intent intent = new Intent(context, AchieveContainerUi.class);
        intent.putExtra(EXTRA_TYPE, achieveType);
        AppHelper.startActivitySafely(context, intent);
    }

    /**
     * Only types 0 to 4 launch the page; 13 and every other value are silently ignored.
     */
    public static void startContainerIfValid(Context context, int achieveType) {
        switch (achieveType) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                startContainer(context, achieveType);
                break;
        }
    }


}
