/*
 * Hosts either the history screen or the achievements screen in one container, chosen by a boolean
 * extra that start puts into the launching intent. onCreate turns that extra into historyType (0
 * for history, 1 for achievements) and finds the toolbar. setupContent then titles the action bar,
 * creates the matching fragment and commits it. Back presses and the toolbar home button both let
 * the fragment handle them first.
 */
package stepcounter.pedometer.stepstracker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import ig.AchievementsFragment;
import ig.ContentFragment;
import ig.HistoryFragment;

import pb.AdsManager;
import qb.AnalyticsHelper;
import da.AchieveTracker;

import xg.AppHelper;

import ze.StringDecoder;

public class RecordsHistoryContainerActivity extends
		BaseActivity implements ContentFragment.ContentListener {

	/**
	 * Decoded once when the class loads; start writes this key and onCreate reads it.
	 */
	public static final String EXTRA_TEST_FLAG = StringDecoder.decode("GGUNXxh1BHAxYQRoD2UZZQplX3Q=", "testflag");

	ContentFragment contentFragment;
	private ActionBar actionBar;
	int historyType = 0;
	private Toolbar toolbar;

	private void setupData() {
	}

	private void setupContent() {

		setSupportActionBar(toolbar);
		actionBar = getSupportActionBar();

		if (null != actionBar) {
			if (historyType == 0) {
				String tittleName = AppHelper.formatTitle(this, getString(R.string.history));
				actionBar.setTitle(tittleName);
			} else {
				String tittleName = AppHelper.formatTitle(this, getString(R.string.achievements));
				actionBar.setTitle(tittleName);
			}

			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeAsUpIndicator(R.drawable.vector_ic_left);
		}

		if (historyType == 0) {
			contentFragment = new HistoryFragment();
		} else {
			contentFragment = new AchievementsFragment();
		}

		AppHelper.setupAdLayout(this, R.id.ad_layout);
		applyTypeSettings(historyType);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.fl_container, contentFragment);
		// Lets the replace go through even after state has been saved, though such a commit is not
		// kept across a restore.
		transaction.commitAllowingStateLoss();
	}

	/**
	 * Returns false before any fragment exists, so callers fall back to the default back or finish
	 * behavior.
	 */
	private boolean fragmentConsumesBack() {
		return contentFragment != null && contentFragment.handleBackPressed();
	}

	public static void start(Context context, boolean addFlags) {
		Intent starter = new Intent(context, RecordsHistoryContainerActivity.class);
		starter.putExtra(EXTRA_TEST_FLAG, addFlags);
		AppHelper.launchActivity(context, starter);
	}


	public String getPageTag() {
		String tagId = "";
		if (historyType == 0) {
			tagId = StringDecoder.decode("J2kZZT5pB2WHodLp+6I=", "testflag");
		} else {
			tagId = StringDecoder.decode("lYjk5cKxgKHb6fqi", "testflag");
		}
		return tagId;
	}

	private void applyTypeSettings(int historyType) {
		if (historyType == 1) {
			AppHelper.onAchievementsOpened(this);
		}

		// Every type other than 0 initializes HistoryFragment, so type 1 runs both calls.
		if (historyType != 0) {
			HistoryFragment.initialize(this);
		}
	}

	private void findViews() {
		toolbar = findViewById(R.id.toolbar);
	}

	@Override
	public void onContentEvent(ContentFragment.ContentItem item) {
		int value = item.value;
	}

	@Override
	public void onBackPressed() {
		if (!fragmentConsumesBack()) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_container);

		AdsManager.attach(this);
		AnalyticsHelper.attach(this);

		if (getIntent().getBooleanExtra(EXTRA_TEST_FLAG, false)) {
			historyType = 1;
		}
		// Must run before setupContent, which hands the toolbar to setSupportActionBar.
		findViews();
		setupData();
		setupContent();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			AchieveTracker.getInstance().logBackClick();
			// When the fragment handles the home press, the item goes on to the superclass instead
			// of finishing.
			if (!fragmentConsumesBack()) {
				finish();
				return true;
			}
		}
		return super.onOptionsItemSelected(item);
	}
}
