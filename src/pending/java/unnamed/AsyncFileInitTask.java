/*
 * Handles the result of a file fetch. On success it starts ReporterStat_2 on the stored file's
 * path, aimed at the directory from FeatureConfigManager.getVersionDir, with an ExtractionListener
 * that receives the file, owner, context, name, destination and callback. On failure, or if
 * starting that work throws, it calls FeatureConfigManager.retryDownload with the callback.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Objects;

public final class AsyncFileInitTask extends ObjectEquality {
  public final Context context;
  public final File file;
  public final String name;
  public final AppHelper3 callback;
  public final FeatureConfigManager owner;
  public final int version;

  public AsyncFileInitTask(
      FeatureConfigManager owner,
      Context context,
      int version,
      File file,
      String name,
      AppHelper3 callback) {
    this.owner = owner;
    this.context = context;
    this.version = version;
    this.file = file;
    this.name = name;
    this.callback = callback;
  }

  @Override
  public final void onSuccess(File file) {
    // The argument is only null-checked; the file given to the constructor is the one processed.
    Objects.requireNonNull(file);
    boolean debug = DebugFlags.isDebug;
    FeatureConfigManager owner = this.owner;
    Context context = this.context;
    int version = this.version;
    File rulesFile = this.file;
    String rule = this.name;
    AppHelper3 callback = this.callback;
    try {
      String destinationDirectory = FeatureConfigManager.getVersionDir(version, context);
      new ReporterStat_2(
              rulesFile.getAbsolutePath(),
              destinationDirectory,
              new ExtractionListener(rulesFile, owner, context, rule, destinationDirectory, callback))
          .start();
    } catch (Throwable throwable) {
      throwable.printStackTrace();
      throwable.getMessage();
      debug = DebugFlags.isDebug;
      FeatureConfigManager.retryDownload(callback);
    }
  }

  @Override
  public final void onFailure(Throwable e) {
    e.printStackTrace();
    boolean debug = DebugFlags.isDebug;
    e.getMessage();
    StringResolver.resolve("", "");
    FeatureConfigManager.retryDownload(callback);
  }
}
