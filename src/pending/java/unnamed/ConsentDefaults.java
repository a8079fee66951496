/*
 * Builds one shared CameraConfig when the class loads and stores it in defaults. Its options map
 * sets priority 4, zero for the aspect and format options, a selector from the TYPE_1 and DEFAULT
 * strategies, and the default capability range.
 */
package unnamed;

public final class ConsentDefaults {
    public static final CameraConfig defaults;
    static {
        LogHelperLibraryParts aspectStrategy = LogHelperLibraryParts.TYPE_1;
        Integer zero = 0;
        SizeStrategy sizeStrategy = SizeStrategy.DEFAULT;
        SelectorSettings consentSettings = new SelectorSettings(aspectStrategy, sizeStrategy);
        // The options are written into the delegate of a fresh CompositeBridge, which is then
        // wrapped by OptionsHelper.from.
        MutableOptions options = (MutableOptions) new CompositeBridge(0).delegate;
        options.put(UseCaseOptions.OPTION_PRIORITY, 4);
        options.put(OutputOptions.OPTION_ASPECT, zero);
        options.put(OutputOptions.OPTION_SELECTOR, consentSettings);
        options.put(CameraConfig.OPTION_FORMAT, zero);
        options.put(InputOptions.OPTION_RANGE, CameraCapability.DEFAULT);
        defaults = new CameraConfig(OptionsHelper.from(options));
    }
}
