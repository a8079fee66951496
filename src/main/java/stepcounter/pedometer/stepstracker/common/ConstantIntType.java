package stepcounter.pedometer.stepstracker.common;

// The app's numeric feature settings (FeatureGate.resolveIntType: stored setting, remote config, then the default).
public enum ConstantIntType {
    NEEDED_SPACE("needed_space_mb", 50),
    alarmDelay("foreground_alarm_delay_s", 0),
    proxyAlarmDelay("foreground_proxy_alarm_delay_s", 0),
    d("pedometer_timer_interval_s", 60);

    private final String key;
    private final int defaultValue;

    ConstantIntType(String key, int defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public String getKey() {
        return key;
    }

    public int getDefault() {
        return defaultValue;
    }
}
