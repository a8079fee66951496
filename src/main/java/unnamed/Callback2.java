/*
 * Interface with two no-argument callbacks, onComplete and onCancel, both returning nothing.
 */
package unnamed;

public interface Callback2 {
    public void onComplete();
    public void onCancel();
}
