package analytics;

import androidx.fragment.app.Fragment;

/** A screen that names itself to the analytics and hears which of its fragments shows; one is current at a time. */
public interface FragmentHostApi {
    String screenTag();

    String pageName();

    void onFragmentChanged(int index, Fragment fragment);

    /** The screen in front, or null. */
    final class Holder {
        static FragmentHostApi current;

        private Holder() {
        }
    }

    static void attach(FragmentHostApi host) {
        Holder.current = host;
    }

    static void detach() {
        Holder.current = null;
    }

    static FragmentHostApi current() {
        return Holder.current;
    }
}
