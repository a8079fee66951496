package stepcounter.pedometer.stepstracker.model;

// A setting carried in a backup: its value type. The order matters: the backup merge compares by ordinal.
public final class ConfigItem {

    private ConfigItem() {
    }

    public enum Type {
        NONE, LONG, INT, STRING, BOOLEAN, FLOAT, DOUBLE
    }
}
