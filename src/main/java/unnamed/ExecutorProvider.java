/*
 * Supplies two ExecutorService instances through two separately named accessors.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

public interface ExecutorProvider {
    ExecutorService pcc();

    ExecutorService sf();
}
