package ltd.inston.core.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the notification landing screen of the vendor's core SDK (not available): the app only tells it apart
 * from its own screens (ActivityLifecycleTracker2 shows no welcome-back ad when the app is opened through it).
 */
public class NotificationActivity extends AppCompatActivity {
}
