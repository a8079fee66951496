package unnamed;

/**
 * Builds a cache, a buffer config and an arrangement once in the constructor, then hands the same
 * cache and arrangement, along with the source, to each PipelineWorker it creates. This means
 * every worker shares them.
 */
public final class RenderPipelineFactory implements WorkerFactory {
    public final FactoryArgs source;
    public final SwitchCallbackLibraryParts cache;
    public final BufferConfig buffer;
    public final Arrangement pool;
    /**
     * Evaluates to 1048576, the maximum size passed to each worker.
     */
    public final int maxSize = 1024 * 1024;

    public RenderPipelineFactory(FactoryArgs source, RouteResolver resolver) {
        SwitchCallbackLibraryParts cache = new SwitchCallbackLibraryParts(resolver, 29);
        BufferConfig buffer = new BufferConfig();
        Arrangement arrangement = new Arrangement(22);
        this.source = source;
        this.cache = cache;
        this.buffer = buffer;
        this.pool = arrangement;
    }

    @Override
    public Worker createWorker(SessionSpec spec) {
        // Each getClass call throws NullPointerException when its target is null, so a spec
        // without an audience fails here, before any worker is built.
        spec.audience.getClass();
        buffer.getClass();
        spec.audience.getClass();
        spec.audience.getClass();
        Transform transform = Transforms.DEFAULT;
        return new PipelineWorker(spec, source, cache, transform, pool, maxSize);
    }
}
