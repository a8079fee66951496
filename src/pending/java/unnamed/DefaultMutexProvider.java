/*
 * A CameraCoreConfig that returns OptionsHelper.DEFAULT as its dispatcher and wraps a fresh lock
 * object in an ObjectWrapper for each instance.
 */
package unnamed;

public final class DefaultMutexProvider implements CameraCoreConfig {
  public final ObjectWrapper mutexHolder;

  public DefaultMutexProvider() {
    Object mutex = new Object();
    this.mutexHolder = new ObjectWrapper(mutex);
  }

  @Override
  public final DispatcherRef getDispatcher() {
    return OptionsHelper.DEFAULT;
  }
}
