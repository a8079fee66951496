/*
 * Handles a tap on a Today row. It starts a ripple on one of the holder's ripple views in a colour
 * picked by kind, passing the TextView first and resolving the colour from its context. It then
 * asks the adapter to dispatch the click for the item with that same ripple view. Kinds 0 to 5 use
 * the primary ripple view, kind 6 uses the secondary one, and any other kind falls back to
 * color_eb511a.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.adapter.TodayRecyclerViewAdapter$ViewHolder;
import stepcounter.pedometer.stepstracker.view.RoundRectRippleView;

public final class RippleColorRunnable implements Runnable {
    /**
     * Colour mapping: 0 and 1 use color_0fa94f, 2 and 3 use color_288cf0, and 4 and 5 use
     * color_f03b32. Kind 6 uses color_313137 on secondaryRippleView, and anything else uses
     * color_eb511a.
     */
    public final int kind;
    public final TodayAdapter adapter;
    public final TextView textView;
    public final TodayRecyclerViewAdapter$ViewHolder holder;
    public final TodayItem item;

    public RippleColorRunnable(TodayAdapter adapter, TextView textView, TodayRecyclerViewAdapter$ViewHolder holder, TodayItem item, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.textView = textView;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void run() {
        TodayItem item = this.item;
        TodayRecyclerViewAdapter$ViewHolder holder = this.holder;
        // Held as a plain View, since only getContext and the View parameter of startRipple are
        // needed.
        View view = this.textView;
        TodayAdapter adapter = this.adapter;
        switch (this.kind) {
            case 0: {
                RoundRectRippleView rippleView = holder.rippleView;
                // Context.getColor(int) resolves the resource to an ARGB int using the context
                // theme. The ripple is started before the click is dispatched, and both calls
                // receive the same ripple view.
                adapter.startRipple(view, rippleView, view.getContext().getColor(R.color.color_0fa94f));
                adapter.dispatchClick(item, holder.rippleView);
                return;
            }
            case 1: {
                RoundRectRippleView rippleView = holder.rippleView;
                adapter.startRipple(view, rippleView, view.getContext().getColor(R.color.color_0fa94f));
                adapter.dispatchClick(item, holder.rippleView);
                return;
            }
            case 2: {
                RoundRectRippleView rippleView = holder.rippleView;
                adapter.startRipple(view, rippleView, view.getContext().getColor(R.color.color_288cf0));
                adapter.dispatchClick(item, holder.rippleView);
                return;
            }
            case 3: {
                RoundRectRippleView rippleView = holder.rippleView;
                adapter.startRipple(view, rippleView, view.getContext().getColor(R.color.color_288cf0));
                adapter.dispatchClick(item, holder.rippleView);
                return;
            }
            case 4: {
                RoundRectRippleView rippleView = holder.rippleView;
                adapter.startRipple(view, rippleView, view.getContext().getColor(R.color.color_f03b32));
                adapter.dispatchClick(item, holder.rippleView);
                return;
            }
            case 5: {
                RoundRectRippleView rippleView = holder.rippleView;
                adapter.startRipple(view, rippleView, view.getContext().getColor(R.color.color_f03b32));
                adapter.dispatchClick(item, holder.rippleView);
                return;
            }
            // Only kind 6 targets secondaryRippleView, for both the ripple and the click.
            case 6: {
                RoundRectRippleView rippleView = holder.secondaryRippleView;
                adapter.startRipple(view, rippleView, view.getContext().getColor(R.color.color_313137));
                adapter.dispatchClick(item, holder.secondaryRippleView);
                return;
            }
            // Covers 7 and every other value, negative ones included.
            default: {
                RoundRectRippleView rippleView = holder.rippleView;
                adapter.startRipple(view, rippleView, view.getContext().getColor(R.color.color_eb511a));
                adapter.dispatchClick(item, holder.rippleView);
                return;
            }
        }
    }
}
