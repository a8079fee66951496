package unnamed;

import java.util.List;

public interface ResultCallback5 {

    public void onResult(BillingResultInfo resultHolder, List list);
}
