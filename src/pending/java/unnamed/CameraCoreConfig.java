/*
 * Camera config that adds typed option keys, each pairing an id string with its value class. It
 * also adds a default check run against the options that are set.
 */
package unnamed;

public interface CameraCoreConfig extends CameraConfig {
   NamedTag OPTION_USECASE_CONFIG_FACTORY = new NamedTag("camerax.core.camera.useCaseConfigFactory", UseCaseConfigFactory.class, null);
   NamedTag OPTION_USE_CASE_COMBINATION_REQUIRED_RULE = new NamedTag("camerax.core.camera.useCaseCombinationRequiredRule", Integer.class, null);
   NamedTag OPTION_SESSION_PROCESSOR = new NamedTag("camerax.core.camera.SessionProcessor", SessionProcessor.class, null);
   NamedTag OPTION_IS_POSTVIEW_SUPPORTED = new NamedTag("camerax.core.camera.isPostviewSupported", Boolean.class, null);
   NamedTag OPTION_IS_CAPTURE_PROCESS_PROGRESS_SUPPORTED = new NamedTag("camerax.core.camera.isCaptureProcessProgressSupported", Boolean.class, null);

   /**
    * The session processor option is looked up with a null default, so only an explicitly set
    * processor triggers the error log.
    */
   default void checkSessionProcessor() {
      if (this.retrieveOption(OPTION_SESSION_PROCESSOR, (SessionProcessor)null) != null) {
         CameraLog.logError();
      }

   }
}
