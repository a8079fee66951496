/*
 * Adapter that exposes an OptionsHelper as a config and reads its input-format option as an int.
 */
package unnamed;

public final class SourceAdapter implements ConfigWrapper, InputFormatConfig, ExtendedConfig {
   public final OptionsHelper source;

   public SourceAdapter(OptionsHelper source) {
      this.source = source;
   }

   @Override
   public final OptionsConfig getConfig() {
      return this.source;
   }

   @Override
   public final int getInputFormat() {
      // The option is unboxed as an Integer, so a missing value would throw a
      // NullPointerException.
      return (Integer) this.retrieveOption(InputFormatOptions.OPTION_INPUT_FORMAT);
   }
}
