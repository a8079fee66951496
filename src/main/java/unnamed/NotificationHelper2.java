package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.BaseBundle;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NotificationHelper2 {
    /** The extra key value the step notifications are tagged with (NotificationStepService). */
    public static final String CATEGORY = StringResolver.resolve("", "");

    /**
     * The notification switches of the remote configuration (three flags, all on by default). The step service
     * reads the last two as the grouping of its nearly-goal and goal notifications.
     */
    public static final class NotificationConfig {
        public boolean primarySupported;
        public boolean secondaryOffload;
        public boolean secondaryDeferrable;
        public boolean nearlyGoalGroup;
        public boolean goalGroup;
    }

    public static NotificationConfig cachedConfig = null;
    public static final String primaryKey;
    public static final String secondaryKey;

    static {
        String prefix = StringResolver.resolve("", "");
        primaryKey = StringResolver.resolve("", "");
        secondaryKey = StringResolver.resolve("", "");
    }

    /**
     * Load and cache the notification configuration
     * @return Cached configuration object
     */
    public static NotificationConfig loadConfig() {
        if (cachedConfig == null) {
            // Step 1: Read configuration JSON
            String configKey = StringResolver.resolve("", "");
            String configJson = ExploreUtils.getString(configKey, "");
            
            // Step 2: Initialize default config with flags enabled
            boolean widgetsFeature = StepUtils.widgetsFeatureFlag;
            NotificationConfig config = new NotificationConfig();
            
            config.primarySupported = true;
            config.secondaryOffload = true;
            config.secondaryDeferrable = true;
            
            // Step 3: Parse JSON configuration if available
            if (!TextUtils.isEmpty(configJson)) {
                try {
                    JSONObject json = new JSONObject(configJson);
                    config.primarySupported = json.optBoolean(StringResolver.resolve("", ""), true);
                    config.secondaryOffload = json.optBoolean(StringResolver.resolve("", ""), true);
                    config.secondaryDeferrable = json.optBoolean(
                        StringResolver.resolve("", ""), 
                        true
                    );
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            
            config.nearlyGoalGroup = config.secondaryOffload;
            config.goalGroup = config.secondaryDeferrable;
            // Step 4: Cache the config
            cachedConfig = config;
        }
        
        return cachedConfig;
    }

    /**
     * Check if activity has any active notifications whose extra matches one of the given values
     * @param activity The activity context
     * @param values Values to search for
     * @return true if a notification with a matching extra value is found
     */
    public static boolean hasNotificationWithExtraValue(Activity activity, String... values) {
        // Validate activity
        if (activity == null) {
            return false;
        }
        
        // Get NotificationManager
        String serviceName = StringResolver.resolve("", "");
        NotificationManager notificationManager = 
            (NotificationManager) activity.getSystemService(serviceName);
        
        if (notificationManager == null) {
            return false;
        }
        
        // Get active notifications
        StatusBarNotification[] notifications = notificationManager.getActiveNotifications();
        if (notifications == null || notifications.length == 0) {
            return false;
        }
        
        // Search for notification with matching extra value
        try {
            for (StatusBarNotification sbn : notifications) {
                Notification notification = sbn.getNotification();
                if (notification == null) {
                    continue;
                }
                
                BaseBundle extras = notification.extras;
                if (extras == null) {
                    continue;
                }
                
                String extraKey = StringResolver.resolve("", "");
                String extraValue = extras.getString(extraKey);
                
                if (!TextUtils.isEmpty(extraValue)) {
                    for (String searchValue : values) {
                        if (extraValue.equals(searchValue)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return false;
    }

    /**
     * Check if notification with specific ID exists
     * @param notificationId The notification ID to search for
     * @param context The context
     * @return true if notification with matching ID found
     */
    public static boolean hasNotificationWithId(int notificationId, Context context) {
        // Validate context
        if (context == null) {
            return false;
        }
        
        // Get NotificationManager
        String serviceName = StringResolver.resolve("", "");
        NotificationManager notificationManager = 
            (NotificationManager) context.getSystemService(serviceName);
        
        if (notificationManager == null) {
            return false;
        }
        
        // Get active notifications
        StatusBarNotification[] notifications = null;
        try {
            notifications = notificationManager.getActiveNotifications();
        } catch (Exception e) {
            // Ignore exception
        }
        
        if (notifications == null || notifications.length == 0) {
            return false;
        }
        
        // Search for notification with matching ID
        try {
            for (StatusBarNotification sbn : notifications) {
                if (sbn.getId() == notificationId) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return false;
    }

    public static NotificationConfig getConfig() {
        return loadConfig();
    }

    /** hasNotificationWithExtraValue under the name ActivityLifecycleTracker uses: a notification tagged with one of the values is showing. */
    public static boolean hasNotificationWithTag(Activity activity, String... values) {
        return hasNotificationWithExtraValue(activity, values);
    }

    /** The notification with this id is not showing, so it is drawn again. */
    public static boolean shouldRefresh(int notificationId, Context context) {
        return !hasNotificationWithId(notificationId, context);
    }
}
