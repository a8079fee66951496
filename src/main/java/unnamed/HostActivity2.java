package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** The fragment base of the app's screens: a Fragment that knows its host activity. */
public class HostActivity2 extends Fragment {

    /** The host activity, or null while the fragment is not attached to one of the app's activities. */
    public final HostActivity w() {
        FragmentActivity activity = getActivity();
        return activity instanceof HostActivity ? (HostActivity) activity : null;
    }

    /** The context of the host, or null while detached (the debug switches' CheckedChangeAction reads it). */
    public final android.content.Context getHostContext() {
        return getContext();
    }
}
