package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/** The activity base every screen of the app shares (the host that the app's fragments and dialogs work with). */
public class HostActivity extends AppCompatActivity {

    /** The activity itself, for code that hands the host on (ads are shown over it). */
    public final HostActivity getHostActivity() {
        return this;
    }
}
