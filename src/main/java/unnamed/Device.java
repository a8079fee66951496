package unnamed;

/** The device of a crash report session (its fields are in DeviceInfo). */
public abstract class Device {
}
