/*
 * Forwards each click to the static ClickableItem.handleClick with the item given at construction,
 * whatever view was clicked.
 */
package unnamed;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    public final ClickableItem owner;

    public ClickListener(ClickableItem clickableItem) {
        this.owner = clickableItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ClickableItem.handleClick(this.owner);
    }
}
