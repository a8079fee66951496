package unnamed;

import android.view.Window;

public class WindowAttributesHandler extends StatusBarStyler {
    @Override
    public void adjustWindow(Window window) {
        WindowParams.adjust(window.getAttributes());
    }
}
