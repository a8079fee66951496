/*
 * Extends BaseHolder with one accessor that returns a DescriptorState.
 */
package unnamed;

public interface DescriptorHolder extends BaseHolder {
    DescriptorState getState();
}
