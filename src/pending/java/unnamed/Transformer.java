package unnamed;

/** Turns a decoded resource into another one (ConfigAdapter). */
public interface Transformer {
    ResourceHandle transform(ResourceHandle resource, TransformOptions options);
}
