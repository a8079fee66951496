/*
 * Holds a kind and a target and, when run, for kind 24 attaches the target activity's scroll
 * callback to its list view; any other kind does nothing.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import stepcounter.pedometer.stepstracker.InstructionsListActivity;

// Runnable whose work is chosen by kind; target is the object that work acts on.
public final class RunnableTask implements Runnable {

   public final int kind;
   public final Object target;

   @Override
   public final void run() {
      switch (this.kind) {
         // The target must be an InstructionsListActivity here, or the cast throws.
         case 24: {
            InstructionsListActivity activity = (InstructionsListActivity) this.target;
            RecyclerView recyclerView = activity.recyclerView;
            // Skips attaching while the list view is still unset.
            if (recyclerView != null) {
               recyclerView.addOnScrollListener(activity.recyclerCallback);
            }
            return;
         }
      }
   }

   public RunnableTask(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }
}
