package unnamed;

import java.util.List;

public interface ResultCallback5 {

    public void onResult(ResultHolder resultHolder, List list);
}
