/*
 * Answers path queries from a message channel, choosing the directory by the type fixed at
 * construction and sending one reply per handled message. Each reply is a list: on success the
 * path, path list or null sits at index 0, and any Throwable raised while resolving is replaced by
 * the list built by ActivityHelper.wrapError.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

public final class PathProviderHandler implements MessageHandler {
   public final PathProviderPlugin context;
   public final int type;

   public PathProviderHandler(PathProviderPlugin plugin, int type) {
      this.type = type;
      this.context = plugin;
   }

   @Override
   public final void onMessage(Object message, ProductParams reply) {
      int type = this.type;
      PathProviderPlugin plugin = this.context;
      Context appContext;
      // Types 0 and 3 both give the cache directory, 1 the files directory, 2 the flutter
      // directory, 4 the external files directory and 5 the external cache directories; any other
      // value gives external storage directories of a requested kind.
      switch(type) {
      case 0: {
         ArrayList result = new ArrayList();
         try {
            result.add(0, plugin.context.getCacheDir().getPath());
         } catch (Throwable error) {
            result = ActivityHelper.wrapError(error);
         }

         reply.reply(result);
         break;
      }
      case 1: {
         ArrayList result = new ArrayList();
         try {
            appContext = plugin.context;
            File filesDir = appContext.getFilesDir();
            // If getFilesDir yields null, the path is rebuilt as the files folder under the data
            // directory.
            if (filesDir == null) {
               filesDir = new File(appContext.getDataDir().getPath(), "files");
            }

            result.add(0, filesDir.getPath());
         } catch (Throwable error) {
            result = ActivityHelper.wrapError(error);
         }

         reply.reply(result);
         break;
      }
      case 2: {
         ArrayList result = new ArrayList();
         try {
            appContext = plugin.context;
            // Mode 0 is private, and Android prefixes the folder name with app_, which the
            // fallback below mirrors.
            File flutterDir = appContext.getDir("flutter", 0);
            if (flutterDir == null) {
               flutterDir = new File(appContext.getDataDir().getPath(), "app_flutter");
            }

            result.add(0, flutterDir.getPath());
         } catch (Throwable error) {
            result = ActivityHelper.wrapError(error);
         }

         reply.reply(result);
         break;
      }
      case 3: {
         ArrayList result = new ArrayList();
         try {
            result.add(0, plugin.context.getCacheDir().getPath());
         } catch (Throwable error) {
            result = ActivityHelper.wrapError(error);
         }

         reply.reply(result);
         break;
      }
      case 4: {
         ArrayList result = new ArrayList();
         try {
            File externalFilesDir = plugin.context.getExternalFilesDir((String)null);
            // When no external storage is available, null is sent instead of an error.
            result.add(0, externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null);
         } catch (Throwable error) {
            result = ActivityHelper.wrapError(error);
         }

         reply.reply(result);
         break;
      }
      case 5: {
         ArrayList result = new ArrayList();
         try {
            ArrayList paths = new ArrayList();
            // Unavailable volumes appear as null entries and are skipped, so the list can be
            // empty.
            for (File cacheDir : plugin.context.getExternalCacheDirs()) {
               if (cacheDir != null) {
                  paths.add(cacheDir.getAbsolutePath());
               }
            }

            result.add(0, paths);
         } catch (Throwable error) {
            result = ActivityHelper.wrapError(error);
         }

         reply.reply(result);
         break;
      }
      default: {
         ArrayList result = new ArrayList();
         ArrayList args = (ArrayList)message;
         int directoryType;
         // A null first argument selects kind 0; otherwise the int indexes the copyPrefix(11)
         // table, which runs outside the try block.
         if (args.get(0) == null) {
            directoryType = 0;
         } else {
            directoryType = CommonUtils3.copyPrefix(11)[((Integer)args.get(0)).intValue()];
         }

         try {
            result.add(0, plugin.getExternalStorageDirs(directoryType));
         } catch (Throwable error) {
            result = ActivityHelper.wrapError(error);
         }

         reply.reply(result);
      }
      }

   }
}
