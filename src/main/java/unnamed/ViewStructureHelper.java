/*
 * Forwards each call unchanged to the ViewStructure passed in, covering id, child creation,
 * dimensions and child count, through one shared stateless instance.
 */
package unnamed;

import android.view.ViewStructure;

public final class ViewStructureHelper {

    public static final ViewStructureHelper INSTANCE = new ViewStructureHelper();

    public final void setId(ViewStructure structure, int id, String packageName, String typeName, String entryName) {
        structure.setId(id, packageName, typeName, entryName);
    }

    public final ViewStructure newChild(ViewStructure structure, int index) {
        return structure.newChild(index);
    }

    public final void setDimens(ViewStructure structure, int left, int top, int scrollX, int scrollY, int width, int height) {
        structure.setDimens(left, top, scrollX, scrollY, width, height);
    }

    /**
     * Returns what ViewStructure.addChildCount returns, which is the index of the first newly
     * added child.
     */
    public final int addChildCount(ViewStructure structure, int count) {
        return structure.addChildCount(count);
    }
}
