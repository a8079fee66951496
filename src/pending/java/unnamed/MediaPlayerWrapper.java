/*
 * Wraps an android.media.MediaPlayer behind the PlayerEngine interface. The constructor creates
 * the player, tries on releases before API 28 to give it a subtitle controller through reflection,
 * selects the music audio stream, and routes all seven player events to one PlayerEventListener
 * built on this wrapper. The callback fields are public and are cleared together by
 * clearCallbacks. seekTo and setDataSource translate requests into MediaPlayer calls, and finalize
 * releases any held Surface when the wrapper is collected.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Surface;

import java.io.IOException;
import java.lang.reflect.Field;

public final class MediaPlayerWrapper implements PlayerEngine {
    public final MediaPlayer player;

    public OnPreparedCallback prepareCallback;
    public OnCompletionCallback completionCallback;
    public OnBufferingUpdateCallback bufferCallback;
    public OnSeekCompleteCallback seekCallback;
    public OnVideoSizeChangedCallback sizeCallback;
    public OnErrorCallback errorCallback;
    public OnInfoCallback infoCallback;

    public boolean pendingPrepare;
    public VideoRenderer renderer;
    public Surface surface;
    public volatile boolean released;
    public final PlayerEventListener eventListener;

    public final Object lock;

    public MediaPlayerWrapper() {
        this.pendingPrepare = false;
        this.lock = new Object();

        // lock is assigned first because synchronizing on a null monitor would throw
        // NullPointerException.
        synchronized (this.lock) {
            this.player = new MediaPlayer();
        }

        // Before API 28, give the player a SubtitleController with its own Handler through reflection.
        subtitleSetup: {
            if (Build.VERSION.SDK_INT < 28) {
                try {
                    Class timeProviderClass = Class.forName("android.media.MediaTimeProvider");
                    Class controllerClass = Class.forName("android.media.SubtitleController");
                    Class anchorClass = Class.forName("android.media.SubtitleController$Anchor");
                    Class listenerClass = Class.forName("android.media.SubtitleController$Listener");
                    // Each reflective step can fail on a platform build that lacks these hidden
                    // classes or members; any such failure lands in the outer catch and leaves the
                    // player without a subtitle anchor, without stopping construction.
                    Object controller = controllerClass.getConstructor(Context.class, timeProviderClass, listenerClass).newInstance(AppContextHolder.context, null, null);
                    Field handlerField = controllerClass.getDeclaredField("mHandler");
                    handlerField.setAccessible(true);
                    try {
                        // new Handler() binds to the constructing thread's Looper and throws on a
                        // thread without one; if it or the field write fails, accessibility is
                        // restored and setSubtitleAnchor is skipped.
                        handlerField.set(controller, new Handler());
                    } catch (Throwable e) {
                        handlerField.setAccessible(false);
                        break subtitleSetup;
                    }
                    handlerField.setAccessible(false);
                    this.player.getClass().getMethod("setSubtitleAnchor", controllerClass, anchorClass).invoke(this.player, controller, null);
                } catch (Throwable ignored) {
                    ;
                }
            }
        }

        try {
            // 3 is AudioManager.STREAM_MUSIC; failures are ignored so this call cannot abort
            // construction.
            this.player.setAudioStreamType(3);
        } catch (Throwable ignored) {
            ;
        }

        // The listener must be assigned before attachListeners runs, otherwise every
        // setOn...Listener call would receive null and register nothing.
        this.eventListener = new PlayerEventListener(this);
        this.attachListeners();
    }

    /**
     * Registers the single event listener for all seven event kinds; calling it again re-registers
     * the same object.
     */
    public final void attachListeners() {
        MediaPlayer player = this.player;
        PlayerEventListener listener = this.eventListener;
        player.setOnPreparedListener(listener);
        player.setOnBufferingUpdateListener(listener);
        player.setOnCompletionListener(listener);
        player.setOnSeekCompleteListener(listener);
        player.setOnVideoSizeChangedListener(listener);
        player.setOnErrorListener(listener);
        player.setOnInfoListener(listener);

    }

    /**
     * On API 26 and later, modes 0 to 3 pick previous-sync, next-sync, closest-sync and closest
     * seeks through SeekCompat, and any other mode falls back to the plain seek; older releases
     * always use the plain seek. The mode variable is reused to hold the position, and the int
     * cast truncates large positions, so 3,000,000,000 becomes -1,294,967,296.
     */
    public final void seekTo(long position, int mode) {
        if (Build.VERSION.SDK_INT >= 26) {
            MediaPlayer player;
            switch(mode) {
                case 0:
                    player = this.player;
                    mode = (int)position;
                    SeekCompat.seekPreviousSync(player, mode);
                    return;
                case 1:
                    player = this.player;
                    mode = (int)position;
                    SeekCompat.seekNextSync(player, mode);
                    return;
                case 2:
                    player = this.player;
                    mode = (int)position;
                    SeekCompat.seekClosestSync(player, mode);
                    return;
                case 3:
                    player = this.player;
                    mode = (int)position;
                    SeekCompat.seekClosest(player, mode);
                    return;
                default:
                    this.player.seekTo((int)position);
            }
        } else {
            this.player.seekTo((int)position);
        }

    }

    public final void setDataSource(String source) throws IOException {
        Uri uri = Uri.parse(source);
        String scheme = uri.getScheme();
        MediaPlayer player = this.player;
        if (!TextUtils.isEmpty(scheme) && scheme.equalsIgnoreCase("file")) {
            player.setDataSource(uri.getPath());
        } else {
            player.setDataSource(source);
        }

    }

    /**
     * Only the callback fields are cleared; the listener registered on the player stays attached.
     */
    public final void clearCallbacks() {
        this.prepareCallback = null;
        this.completionCallback = null;
        this.bufferCallback = null;
        this.seekCallback = null;
        this.sizeCallback = null;
        this.errorCallback = null;
        this.infoCallback = null;
    }

    @Override
    public final void finalize() throws Throwable {
        super.finalize();

        try {
            if (this.surface != null) {
                this.surface.release();
                this.surface = null;
            }
        } catch (Throwable ignored) {
            ;
        }
    }
}
