/*
 * Full-screen, lock-screen-capable screen that celebrates a new step record. onCreate sets up the
 * window, loads banner and interstitial ads, shows StepUtils.steps, starts a sound and confetti,
 * and cancels notification 32. The close button or the back key marks the screen as closed by the
 * user. When it stops while finishing, it sends a local broadcast carrying that flag; onDestroy
 * releases the sound pool and sends a second broadcast.
 */
package stepcounter.pedometer.stepstracker;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.IOException;

import app.startup2.StringDecoder;

import app.support.ActivityUtils;
import app.support.ConfettiHelper;
import app.support.StepUtils;
import utils.VolumeHelper;

import banner.BannerLoader;
import interstitial.InterstitialLoader;
import permission.PermissionChecker;
import tracking.UsageTracker;

import broadcast.LocalBroadcaster;

public class NewRecordAchieveActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Rebuilt by createSoundPool and released in onDestroy; null before the first build and after
     * destruction.
     */
    SoundPool soundPool = null;
    /**
     * Set only by the close button or the back key, so finishing any other way reports false in
     * onStop's broadcast.
     */
    private boolean closedByUser = false;

    @Override
    protected int getBackgroundColor() {
        return R.color.green_4799af_a97;
    }

    @Override
    public String getAdUnitId() {
        String unitId = StringDecoder.decode("", "");
        return unitId;
    }

    @Override
    public void onClick(View v) {
        // Flushed on every click, before the view id is checked.
        UsageTracker.getInstance().flush();
        if (v.getId() == R.id.iv_close) {
            closedByUser = true;
            this.finish();
        }
    }

    /**
     * Updates the goal with the current steps, then builds the sound and shows confetti. An
     * OutOfMemoryError goes to handleLowMemory, and if it comes from createSoundPool, the confetti
     * is skipped.
     */
    private void prepareSound() {
        StepUtils.updateConGoal(this, StepUtils.steps, StringDecoder.decode("", ""));

        // prepare sound
        try {
            createSoundPool();
            ConfettiHelper.showConfetti(this);
        } catch (OutOfMemoryError e) {
            PermissionChecker.handleLowMemory();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature and fullscreen flags are set before super.onCreate and setContentView,
        // because requestWindowFeature throws once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        StepUtils.enableShowOnLockScreen(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_record);

        ActivityUtils.configureWindow(this, false);

        BannerLoader.load(this);
        InterstitialLoader.load(this);

        findViewById(R.id.iv_close).setOnClickListener(this);
        final TextView tvCount = findViewById(R.id.tv_step_count);
        // Shows the step count read once at creation; this class does not refresh it later.
        tvCount.setText(String.valueOf(StepUtils.steps));

        prepareSound();

        cancelNotification();
    }

    /**
     * Any exception from the lookup or the cancel is printed and ignored, so the screen still
     * opens.
     */
    private void cancelNotification() {
        try {
            NotificationManager manager = (NotificationManager) getSystemService(StringDecoder.decode("", ""));
            if (manager != null) {
                manager.cancel(32); // 传入Notification的id
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases any earlier pool first, then builds one with up to 7 streams for media/music. The
     * sound plays from the load-complete listener, so an IOException from openFd means nothing is
     * loaded and no sound plays.
     */
    private void createSoundPool() {
        if (soundPool != null) {
            soundPool.release();
        }

        SoundPool.Builder poolBuilder = new SoundPool.Builder();
        soundPool = poolBuilder
                .setMaxStreams(7)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
                .build();


        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool pool, int id, int status) {
                float volume = VolumeHelper.getVolume(NewRecordAchieveActivity.this);
                // Plays at the helper's volume on both channels, priority 1, loop 0 (play once),
                // rate 1.0.
                int streamId = pool.play(id, volume, volume, 1, 0, 1.0f);
                Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + streamId);
            }
        });

        try {
            AssetFileDescriptor fd = getAssets().openFd(StringDecoder.decode("", ""));
            soundPool.load(fd, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (soundPool != null) {
            soundPool.release();
            // Set to null so no later call uses a released pool.
            soundPool = null;
        }
        LocalBroadcaster.getInstance(this).sendBroadcast(new Intent(StringDecoder.decode("", "")));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of the back key counts; super still handles the key so the default
        // back behaviour runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            closedByUser = true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ConfettiHelper.removeConfetti(NewRecordAchieveActivity.this);
        // Sends the broadcast only when the screen is really closing, not when it is merely sent
        // to the background.
        if (this.isFinishing()) {
            LocalBroadcaster.getInstance(this).sendBroadcast(new Intent(StringDecoder.decode("", "")).putExtra(StringDecoder.decode("", ""), closedByUser).putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        }
    }
}
