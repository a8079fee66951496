package unnamed;

import java.util.ArrayList;

/** The stars of the rating dialog in the order they are shown, and the hint animation that runs over them. */
public class StarGroup {
    public ArrayList stars = new ArrayList();
    public int selectedIndex = -1;
    /** Set once the user touched a star: the hint stops. */
    public boolean locked;
    public Runnable task;
}
