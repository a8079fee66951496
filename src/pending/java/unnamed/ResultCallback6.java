package unnamed;

import java.util.List;

/**
 * Callback contract receiving a ResultEnvelope together with an untyped list.
 */
public interface ResultCallback6 {
    void dispatch(ResultEnvelope resultEnvelope, List list);
}
