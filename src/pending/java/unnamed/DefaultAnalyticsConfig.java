/*
 * Builds one shared SourceAdapter at class load from a fresh ConfigBuilder's options. It sets the
 * primary tag to 2, the count to 0, a serializer key pair and a default camera capability value.
 */
package unnamed;

public final class DefaultAnalyticsConfig {
    public static final SourceAdapter defaultConfig;

    static {
        ConfigKeyPair configKeyPair = new ConfigKeyPair(LogHelperLibraryParts.TYPE_1, ValueType.DEFAULT);
        ConfigBuilder configBuilder = new ConfigBuilder(1);
        NamedTag namedTag = Tags.PRIMARY;
        Integer num = 2;
        MutableOptions mutableOptions = configBuilder.options;
        mutableOptions.put(namedTag, num);
        mutableOptions.put(OptionKeys.COUNT, 0);
        mutableOptions.put(OptionKeys.SERIALIZER, configKeyPair);
        mutableOptions.put(ValueKeys.DEFAULT_VALUE, CameraCapability.DEFAULT);
        defaultConfig = new SourceAdapter(OptionsHelper.build(mutableOptions));
    }
}
