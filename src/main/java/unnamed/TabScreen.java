package unnamed;

import android.content.Context;
import android.content.Intent;

/** A tab of the main screen: its tab icon, what it does when shown, and the broadcasts it follows. */
public interface TabScreen {
    int getTabIndex();

    void onEnterScreen();

    void onReceive(Context context, String action, Intent intent);
}
