/*
 * Routes each result and its item list, together with the stored callback and Fi instance, to a
 * static Fi handler: type 0 calls Fi.b, and every other type calls Fi.a.
 */
package unnamed;

import com.inmobi.media.Fi;

import java.util.List;

public final class DispatchingListener implements ResultCallback5 {
   public final Fi fi;
   public final Function2 callback;
   public final int type;

   public DispatchingListener(int type, Function2 callback, Fi fi) {
      this.type = type;
      this.fi = fi;
      this.callback = callback;
   }

   @Override
   public final void onResult(ResultInfo result, List items) {
      int type = this.type;
      Function2 callback = this.callback;
      Fi fi = this.fi;
      switch(type) {
      case 0:
         Fi.b(fi, callback, result, items);
         break;
      default:
         Fi.a(fi, callback, result, items);
      }

   }
}
