/*
 * Serializes an OS description into a value writer as four named fields: platform as an int,
 * version and build version as values, and the jailbroken flag as a boolean.
 */
package unnamed;

import java.io.IOException;

// 设备信息编码器
public final class DeviceInfoEncoder implements Encoder3 {
    public static final DeviceInfoEncoder INSTANCE = new DeviceInfoEncoder();
    public static final FieldDescriptor PLATFORM_KEY = FieldDescriptor.of("platform");
    public static final FieldDescriptor VERSION_KEY = FieldDescriptor.of("version");
    public static final FieldDescriptor BUILD_VERSION_KEY = FieldDescriptor.of("buildVersion");
    public static final FieldDescriptor JAILBROKEN_KEY = FieldDescriptor.of("jailbroken");

    @Override
    public final void encode(Object im, Object vw) throws IOException {
        // The object arrives untyped and each field read casts it to OsInfo, so any other Os
        // implementation fails with a ClassCastException.
        Os obj = (Os) im;
        ValueWriter vw2 = (ValueWriter) vw;
        vw2.writeInt(PLATFORM_KEY, ((OsInfo) obj).platform);
        vw2.writeValue(VERSION_KEY, ((OsInfo) obj).version);
        vw2.writeValue(BUILD_VERSION_KEY, ((OsInfo) obj).buildVersion);
        vw2.writeBoolean(JAILBROKEN_KEY, ((OsInfo) obj).jailbroken);
    }
}
