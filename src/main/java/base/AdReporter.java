package base;

import kotlin.jvm.functions.Function0;

/** Receives the outcome of each ad placement: loaded or not, shown or not, closed. */
public interface AdReporter {
    void reportLoad(String placement, boolean loaded, Function0 done);

    void reportShow(String placement, boolean shown, Function0 done);

    void reportClose(String placement, Function0 done);
}
