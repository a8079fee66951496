/*
 * Value object describing a function reference by receiver, owning class, name, signature, arity
 * and flags, all fixed at construction. equals and hashCode use the same seven fields, so equal
 * references always hash alike, and toString hands the whole object to LambdaRenderer.
 */
package unnamed;

import java.io.Serializable;

/**
 * The base class for a reference to a Kotlin function.
 */
public class FunctionReference implements FunctionBase, Serializable {

    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final boolean isTopLevel;
    public final int arity;
    public final int flags;

    public FunctionReference(Class owner, String signature) {
        // The short form describes a constructor reference: name "<init>", arity 0, no bound
        // receiver and zero flags.
        this(0, CallableReference.NO_RECEIVER, owner, "<init>", signature, 0);
    }

    public FunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        // Both constructors leave isTopLevel false.
        this.isTopLevel = false;
        this.arity = arity;
        // Flags are stored shifted right by one, dropping the lowest bit; e.g. passing 5 stores 2,
        // and equality compares the shifted value.
        this.flags = flags >> 1;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        // Dereferencing the factory fails with a NullPointerException if it is unset, before
        // anything is rendered.
        ReflectionHolder.factory.getClass();
        return LambdaRenderer.render(this);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FunctionReference) {
                FunctionReference that = (FunctionReference) other;
                // Receiver and owner are compared null-tolerantly; name and signature are compared
                // with equals on this object's values.
                if (this.isTopLevel != that.isTopLevel || this.arity != that.arity || this.flags != that.flags || !ObjectEquality.areEqual(this.receiver, that.receiver) || !ObjectEquality.areEqual(this.owner, that.owner) || !this.name.equals(that.name) || !this.signature.equals(that.signature)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object obj = this.receiver;
        int hashCode = (obj != null ? obj.hashCode() : 0) * 31;
        Class cls = this.owner;
        return ((Utils.hashCombineString(Utils.hashCombineString((hashCode + (cls != null ? cls.hashCode() : 0)) * 31, 31, this.name), 31, this.signature) + (this.isTopLevel ? 1231 : 1237)) * 31 + this.arity) * 31 + this.flags;
    }
}
