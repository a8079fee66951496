/*
 * Wraps a callback together with an integer kind and exposes it both as a Consumer2 and as a
 * DataProvider. accept forwards each object to the callback, and getDelegate hands the callback
 * back. equals and hashCode look only at the callback, so two wrappers around the same callback
 * compare equal whatever their kinds. Every arm of each switch on kind does the same work, so the
 * stored kind never changes behaviour.
 */
package unnamed;

public final class TypedDelegate implements Consumer2, DataProvider {
    /**
     * Selects a switch arm in each method. It is neither compared in equals nor hashed, so it has
     * no part in identity.
     */
    public final int kind;
    /**
     * The wrapped callback. The methods cast it to kotlin.Function, so a delegate that is not also
     * a kotlin.Function makes hashCode and getDelegate throw ClassCastException. equals throws it
     * too once the other object passes the type check.
     */
    public final Invokable delegate;

    /**
     * Each branch calls StringResolver.resolve, discards what it returns, and then assigns the
     * delegate. The assignment on every path, default included, is what lets the final field
     * compile.
     */
    public TypedDelegate(int kind, Invokable delegate) {
        this.kind = kind;
        // The case labels run from 1 to 9, and everything else, 0 included, goes to default. Since
        // all arms are alike, any int is accepted.
        switch (kind) {
            case 1:
                StringResolver.resolve("", "");
                this.delegate = delegate;
                break;
            case 2:
                StringResolver.resolve("", "");
                this.delegate = delegate;
                break;
            case 3:
                StringResolver.resolve("", "");
                this.delegate = delegate;
                break;
            case 4:
                StringResolver.resolve("", "");
                this.delegate = delegate;
                break;
            case 5:
                StringResolver.resolve("", "");
                this.delegate = delegate;
                break;
            case 6:
                StringResolver.resolve("", "");
                this.delegate = delegate;
                break;
            case 7:
                StringResolver.resolve("", "");
                this.delegate = delegate;
                break;
            case 8:
                StringResolver.resolve("", "");
                this.delegate = delegate;
                break;
            case 9:
                StringResolver.resolve("", "");
                this.delegate = delegate;
                break;
            default:
                StringResolver.resolve("", "");
                this.delegate = delegate;
                break;
        }
    }

    /**
     * Accepts only objects that implement both Consumer2 and DataProvider; anything else, null
     * included, returns false at once. Otherwise the result is ObjectEquality.isEqual applied to
     * this delegate and the other object's getDelegate. So a TypedDelegate of kind 2 and one of
     * kind 5 wrapping the same callback are equal.
     */
    @Override
    public final boolean equals(Object obj) {
        int i = this.kind;
        Invokable function = this.delegate;
        boolean z;
        // z is set only on the paths that break out of the switch; every failed type check returns
        // false directly.
        switch (i) {
            case 0:
                if ((obj instanceof Consumer2) && (obj instanceof DataProvider)) {
                    z = ObjectEquality.isEqual((kotlin.Function) function, ((DataProvider) obj).getDelegate());
                    break;
                } else {
                    return false;
                }
            case 1:
                if ((obj instanceof Consumer2) && (obj instanceof DataProvider)) {
                    z = ObjectEquality.isEqual((kotlin.Function) function, ((DataProvider) obj).getDelegate());
                    break;
                } else {
                    return false;
                }
            case 2:
                if ((obj instanceof Consumer2) && (obj instanceof DataProvider)) {
                    z = ObjectEquality.isEqual((kotlin.Function) function, ((DataProvider) obj).getDelegate());
                    break;
                } else {
                    return false;
                }
            case 3:
                if ((obj instanceof Consumer2) && (obj instanceof DataProvider)) {
                    z = ObjectEquality.isEqual((kotlin.Function) function, ((DataProvider) obj).getDelegate());
                    break;
                } else {
                    return false;
                }
            case 4:
                if ((obj instanceof Consumer2) && (obj instanceof DataProvider)) {
                    z = ObjectEquality.isEqual((kotlin.Function) function, ((DataProvider) obj).getDelegate());
                    break;
                } else {
                    return false;
                }
            case 5:
                if ((obj instanceof Consumer2) && (obj instanceof DataProvider)) {
                    z = ObjectEquality.isEqual((kotlin.Function) function, ((DataProvider) obj).getDelegate());
                    break;
                } else {
                    return false;
                }
            case 6:
                if ((obj instanceof Consumer2) && (obj instanceof DataProvider)) {
                    z = ObjectEquality.isEqual((kotlin.Function) function, ((DataProvider) obj).getDelegate());
                    break;
                } else {
                    return false;
                }
            case 7:
                if ((obj instanceof Consumer2) && (obj instanceof DataProvider)) {
                    z = ObjectEquality.isEqual((kotlin.Function) function, ((DataProvider) obj).getDelegate());
                    break;
                } else {
                    return false;
                }
            case 8:
                if ((obj instanceof Consumer2) && (obj instanceof DataProvider)) {
                    z = ObjectEquality.isEqual((kotlin.Function) function, ((DataProvider) obj).getDelegate());
                    break;
                } else {
                    return false;
                }
            default:
                if ((obj instanceof Consumer2) && (obj instanceof DataProvider)) {
                    z = ObjectEquality.isEqual((kotlin.Function) function, ((DataProvider) obj).getDelegate());
                    break;
                } else {
                    return false;
                }
        }
        return z;
    }

    /**
     * Uses only the delegate's hash code, matching equals, which also looks only at the delegate.
     * A null delegate makes this throw NullPointerException.
     */
    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                return ((kotlin.Function) this.delegate).hashCode();
            case 1:
                return ((kotlin.Function) this.delegate).hashCode();
            case 2:
                return ((kotlin.Function) this.delegate).hashCode();
            case 3:
                return ((kotlin.Function) this.delegate).hashCode();
            case 4:
                return ((kotlin.Function) this.delegate).hashCode();
            case 5:
                return ((kotlin.Function) this.delegate).hashCode();
            case 6:
                return ((kotlin.Function) this.delegate).hashCode();
            case 7:
                return ((kotlin.Function) this.delegate).hashCode();
            case 8:
                return ((kotlin.Function) this.delegate).hashCode();
            default:
                return ((kotlin.Function) this.delegate).hashCode();
        }
    }

    /**
     * equals calls this on the other object, so whatever it returns is the value compared when two
     * wrappers meet.
     */
    @Override
    public final kotlin.Function getDelegate() {
        switch (this.kind) {
            case 0:
                return (kotlin.Function) this.delegate;
            case 1:
                return (kotlin.Function) this.delegate;
            case 2:
                return (kotlin.Function) this.delegate;
            case 3:
                return (kotlin.Function) this.delegate;
            case 4:
                return (kotlin.Function) this.delegate;
            case 5:
                return (kotlin.Function) this.delegate;
            case 6:
                return (kotlin.Function) this.delegate;
            case 7:
                return (kotlin.Function) this.delegate;
            case 8:
                return (kotlin.Function) this.delegate;
            default:
                return (kotlin.Function) this.delegate;
        }
    }

    /**
     * Passes the object straight to the delegate's invoke whatever the kind. Any exception from
     * the delegate reaches the caller unchanged.
     */
    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                this.delegate.invoke(obj);
                break;
            case 1:
                this.delegate.invoke(obj);
                break;
            case 2:
                this.delegate.invoke(obj);
                break;
            case 3:
                this.delegate.invoke(obj);
                break;
            case 4:
                this.delegate.invoke(obj);
                break;
            case 5:
                this.delegate.invoke(obj);
                break;
            case 6:
                this.delegate.invoke(obj);
                break;
            case 7:
                this.delegate.invoke(obj);
                break;
            case 8:
                this.delegate.invoke(obj);
                break;
            default:
                this.delegate.invoke(obj);
                break;
        }
    }
}
