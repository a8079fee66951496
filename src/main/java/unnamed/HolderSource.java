package unnamed;

/**
 * Creates holders and transformers. (Its methods, createHolder(int, int) and createTransformer(LoaderRegistry), join
 * this type once Holder, Transformer and LoaderRegistry stand in the tree.)
 */
public interface HolderSource {
}
