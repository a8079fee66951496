package unnamed;

/**
 * Binds a suspended block to the scheduler of its body. (Its method, bindLayer(SuspendBody, SuspendBlock), joins this
 * type once those two types stand in the tree.)
 */
public interface LayerBinder {
}
