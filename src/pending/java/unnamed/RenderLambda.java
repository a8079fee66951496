/*
 * Two-argument callback that replays a drawing call on a ComposeRemember with arguments captured
 * at construction: kind 0 calls drawWithContext and kind 1 calls drawWithFlags. Both take the
 * ComposeState from the first invoke argument and pass the captured changed value through
 * ComposeNodes.updateChangedFlags with the low bit set.
 */
package unnamed;

import android.content.Context;

public final class RenderLambda extends LambdaBase implements Function2 {
    /**
     * Any value other than 0 takes the drawWithFlags branch.
     */
    public final int kind;
    public final ComposeRemember target;
    public final Object first;
    public final Object second;
    /**
     * Declared Comparable so the same slot can hold the Integer of kind 0 and the arbitrary
     * Comparable of kind 1.
     */
    public final Comparable third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;
    public final int changed;

    public RenderLambda(ComposeRemember target, Context context, Object obj, Integer num, Object obj2, Object obj3, Supplier2 supplier2, Object obj4, Object obj5, int i) {
        super(2);
        this.kind = 0;
        this.target = target;
        this.first = context;
        this.second = obj;
        this.third = num;
        this.fourth = obj2;
        this.fifth = obj3;
        this.sixth = supplier2;
        this.seventh = obj4;
        this.eighth = obj5;
        this.changed = i;
    }

    /**
     * Slots are filled out of parameter order here, such as bool2 into seventh and remembered into
     * sixth, and invoke reads each slot back with a matching cast, so moving a slot means changing
     * both places.
     */
    public RenderLambda(ComposeRemember target, Boolean bool, Boolean bool2, Object obj, Object obj2, Boolean bool3, Comparable comparable, RememberSlot remembered, Object obj3, int i) {
        super(2);
        this.kind = 1;
        this.target = target;
        this.first = bool;
        this.seventh = bool2;
        this.second = obj;
        this.fourth = obj2;
        this.eighth = bool3;
        this.third = comparable;
        this.sixth = remembered;
        this.fifth = obj3;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((Number) obj2).intValue();
                int flags = ComposeNodes.updateChangedFlags(this.changed);
                this.target.drawWithContext((Context) this.first, this.second, (Integer) this.third, this.fourth, this.fifth, (Supplier2) this.sixth, this.seventh, this.eighth, (ComposeState) obj, flags | 1);
                return Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                this.target.drawWithFlags((Boolean) this.first, (Boolean) this.seventh, this.second, this.fourth, (Boolean) this.eighth, (Comparable) this.third, (RememberSlot) this.sixth, this.fifth, (ComposeState) obj, ComposeNodes.updateChangedFlags(this.changed) | 1);
                return Unit.INSTANCE;
        }
    }
}
