/*
 * Pairs the Handler it is given with a HashMap that starts empty and is named pending.
 */
package unnamed;

import android.os.Handler;

import java.util.HashMap;

public final class HandlerQueue {
   public final HashMap pending = new HashMap();
   public final Handler handler;

   public HandlerQueue(Handler handler) {
      this.handler = handler;
   }
}
