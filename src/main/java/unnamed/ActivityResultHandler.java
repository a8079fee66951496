package unnamed;

import androidx.activity.result.ActivityResultCallback;

/** Takes the result of an activity started for one (CameraGuard): the library's result callback. */
public interface ActivityResultHandler extends ActivityResultCallback<Object> {
}
