/*
 * Function-reference object for ViewParent.getParent, letting a parent lookup be passed as a
 * one-argument function. GET_PARENT is the shared instance, carrying the reference's name and JVM
 * signature. invoke casts its argument to ViewParent and returns that parent's parent.
 */
package unnamed;

import android.view.ViewParent;

public final class GetParentFunction extends FunctionReferenceBase implements Function2 {
    public static final GetParentFunction GET_PARENT = new GetParentFunction(1, 0, ViewParent.class, "getParent", "getParent()Landroid/view/ViewParent;");

    public GetParentFunction(int arity, int flags, Class owner, String name, String signature) {
        super(arity, flags, owner, name, signature);
    }

    @Override
    public final Object invoke(Object p1) {
        return ((ViewParent) p1).getParent();
    }
}
