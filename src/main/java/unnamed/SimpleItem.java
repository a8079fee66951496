/*
 * Immutable list row holding a title, a boxed amount and a subtitle, for an adapter that mixes
 * item types.
 */
package unnamed;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public final class SimpleItem implements MultiItemEntity {
    public final String title;
    public final Double amount;
    public final String subtitle;

    public SimpleItem(Double amount, String title, String subtitle) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        this.title = title;
        this.amount = amount;
        this.subtitle = subtitle;
    }

    @Override
    public final int getItemType() {
        // Every SimpleItem reports view type 1, so the adapter lays out all of them the same way.
        return 1;
    }
}
