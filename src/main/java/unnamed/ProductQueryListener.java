package unnamed;

import java.util.List;

/** Told the products a billing query loaded (TaggedHolder2). */
public interface ProductQueryListener {
    void onProductsLoaded(List products);
}
