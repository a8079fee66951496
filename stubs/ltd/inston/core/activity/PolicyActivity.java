package ltd.inston.core.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the privacy-policy screen of the vendor's core SDK (not available): the app only tells it apart from
 * its own screens (ActivityLifecycleTracker applies the app locale to it and keeps ads off it).
 */
public class PolicyActivity extends AppCompatActivity {
}
