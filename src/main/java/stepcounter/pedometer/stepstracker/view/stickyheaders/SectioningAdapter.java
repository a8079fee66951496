/*
 * Flattens a list of sections, each with an optional header, a spacer row after that header, its
 * items and an optional footer, into the single position range RecyclerView works with. The base
 * methods for section count, item count, header and footer flags, subtypes and view holder
 * creation return zero, false or null, so nothing is shown until they are overridden.
 * buildSections runs lazily on the first position query and caches each section's start position
 * and row count plus a position-to-section array. getItemViewType packs a row category and a
 * subtype into one int, which onCreateViewHolder and onBindViewHolder unpack to call the matching
 * hook.
 */
package stepcounter.pedometer.stepstracker.view.stickyheaders;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import stepcounter.pedometer.stepstracker.R;

import app.startup2.StringDecoder;

public class SectioningAdapter extends RecyclerView.Adapter<SectioningAdapter.SectioningViewHolder> {
    /**
     * Per-section layout cache; null means buildSections must run before any position lookup.
     */
    private ArrayList<Section> sections;
    /**
     * Total rows across all sections, counting header, spacer and footer rows, as computed by
     * buildSections.
     */
    private int itemCount;
    /**
     * Holds the owning section index for every adapter position, so getSectionForPosition is a
     * single array read.
     */
    private int[] itemSections;

    /**
     * Maps a section index to its collapsed flag; a missing key reads as expanded.
     */
    private HashMap<Integer, Boolean> collapsedSections =
            new HashMap<Integer, Boolean>();

    private HashMap<Integer, Object> sectionPayloads = new HashMap<Integer, Object>();

    private static final String tag = StringDecoder.decode("", "");

    public SectioningAdapter() {
    }

    public static class HeaderViewHolder extends SectioningViewHolder {

        protected HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Remembers the item's index inside its section, with header and spacer rows already
     * subtracted, set during onBindViewHolder.
     */
    public static class ItemViewHolder extends SectioningViewHolder {
        private int positionInSection;

        private void setPositionInSection(int positionInSection) {
            this.positionInSection = positionInSection;
        }

        protected ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class FooterViewHolder extends SectioningViewHolder {

        protected FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class SpacerViewHolder extends SectioningViewHolder {

        public SpacerViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Base holder for all four row categories; onBindViewHolder stores the section index and that
     * section's item count on it before each bind.
     */
    public static class SectioningViewHolder extends RecyclerView.ViewHolder {

        private int sectionIndex;

        private int sectionItemCount;

        public SectioningViewHolder(View itemView) {
            super(itemView);
        }

        private void setSectionIndex(int sectionIndex) {
            this.sectionIndex = sectionIndex;
        }

        void setSectionItemCount(int sectionItemCount) {
            this.sectionItemCount = sectionItemCount;
        }


    }

    /**
     * startPosition is the section's first adapter position, itemCount the items reported for it,
     * and displayedCount the rows it really occupies: items when expanded, plus two for a header
     * and one for a footer.
     */
    private static class Section {
        boolean hasHeader;
        boolean hasFooter;

        int startPosition;

        int displayedCount;

        int itemCount;
    }

    // 0 = header, 1 = spacer after the header, 2 = item, 3 = footer
    int getSectionItemType(Section section, int positionInSection) {
        // Classifies a row by its offset within the section. Example: a section with a header, a
        // footer and 3 items has displayedCount 6, so offsets 0 to 5 give 0, 1, 2, 2, 2, 3.
        if (section.hasHeader && section.hasFooter) {
            if (positionInSection == 0) {
                return 0;
            } else if (positionInSection == 1) {
                return 1;
            } else if (positionInSection == section.displayedCount - 1) {
                return 3;
            } else {
                return 2;
            }
        } else if (section.hasHeader) {
            if (positionInSection == 0) {
                return 0;
            } else if (positionInSection == 1) {
                return 1;
            } else {
                return 2;
            }
        } else if (section.hasFooter && positionInSection == section.displayedCount - 1) {
            return 3;
        } else {
            return 2;
        }
    }

    /**
     * Low byte of a packed view type, the category 0 to 3.
     */
    public static int getViewCategory(int type) {
        return type & 0xFF;
    }

    /**
     * High byte of a packed view type; packed 0x0302 gives category 2 and subtype 3.
     */
    public static int getViewSubtype(int type) {
        return (type >> 8) & 0xFF;
    }

    /**
     * Only the section index is range-checked; the offset is added to the section start without a
     * bounds check.
     */
    private int toAdapterPosition(int sectionIndex, int positionInSection) {
        if (sections == null) {
            buildSections();
        }
        if (sectionIndex < 0) {
            throw new IndexOutOfBoundsException(StringDecoder.decode("", "") + sectionIndex
                    + StringDecoder.decode("", ""));
        } else if (sectionIndex >= sections.size()) {
            throw new IndexOutOfBoundsException(StringDecoder.decode("", "") + sectionIndex
                    + StringDecoder.decode("", "") + sections.size() + StringDecoder.decode("", ""));
        }
        return positionInSection + sections.get(sectionIndex).startPosition;
    }

    public int getItemCategory(int position) {
        return getViewCategory(getItemViewType(position));
    }

    /**
     * Item count for one section, read by buildSections and stored on each holder at bind time.
     */
    public int getSectionItemCount(int section) {
        return 0;
    }

    /**
     * With zero sections getItemCount is zero and getSectionForPosition returns -1.
     */
    public int getSectionCount() {
        return 0;
    }

    /**
     * A header always sits at offset 0, so its adapter position is the section's start position.
     */
    public int getSectionHeaderPosition(int sectionIndex) {
        if (hasHeader(sectionIndex)) {
            return toAdapterPosition(sectionIndex, 0);
        } else {
            return -1;
        }
    }

    public int getPositionInSection(int sectionIndex, int position) {
        if (sections == null) {
            buildSections();
        }
        if (sectionIndex < 0) {
            throw new IndexOutOfBoundsException(StringDecoder.decode("", "") + sectionIndex
                    + StringDecoder.decode("", ""));
        } else if (sectionIndex >= sections.size()) {
            throw new IndexOutOfBoundsException(StringDecoder.decode("", "") + sectionIndex
                    + StringDecoder.decode("", "") + sections.size() + StringDecoder.decode("", ""));
        }

        Section section = sections.get(sectionIndex);
        // Example: a section starting at 10 with a header turns position 13 into offset 3,
        // returned as item index 1.
        int positionInSection = position - section.startPosition;
        if (positionInSection > section.displayedCount) {
            throw new IndexOutOfBoundsException(
                    StringDecoder.decode("", "") + position + StringDecoder.decode("", "") + sectionIndex + StringDecoder.decode("", "") + section.displayedCount);
        }

        // Header and spacer occupy the first two positions of a section
        return section.hasHeader ? positionInSection - 2 : positionInSection;
    }

    /**
     * For an empty adapter this returns -1 before the position is range-checked.
     */
    public int getSectionForPosition(int position) {
        if (sections == null) {
            buildSections();
        }
        if (getItemCount() == 0) {
            return -1;
        }
        if ((position < 0) || (position >= getItemCount())) {
            throw new IndexOutOfBoundsException(StringDecoder.decode("", "") + position + StringDecoder.decode("", ""));
        }

        return itemSections[position];
    }

    /**
     * Runs two passes, first accumulating start positions and row counts, then filling
     * itemSections. Example: a first section with a header and 3 items (5 rows) and a second with
     * 2 items and a footer (3 rows) give starts 0 and 5, itemCount 8, and itemSections
     * {0,0,0,0,0,1,1,1}.
     */
    private void buildSections() {
        sections = new ArrayList<Section>();

        int itemCount = 0;

        int sectionCount = getSectionCount();
        for (int sectionIndex = 0; sectionIndex < sectionCount; sectionIndex++) {
            Section section = new Section();
            section.startPosition = itemCount;
            section.hasHeader = hasHeader(sectionIndex);
            section.hasFooter = hasFooter(sectionIndex);

            // A collapsed section keeps its real itemCount but displays none of its items, leaving
            // only its header, spacer and footer rows.
            if (isSectionCollapsed(sectionIndex)) {
                section.displayedCount = 0;
                section.itemCount = getSectionItemCount(sectionIndex);
            } else {
                section.itemCount = section.displayedCount =
                        getSectionItemCount(sectionIndex);
            }

            // The header takes two rows: the header itself and the spacer that follows it.
            if (section.hasHeader) {
                section.displayedCount += 2;
            }

            if (section.hasFooter) {
                section.displayedCount += 1;
            }

            sections.add(section);

            itemCount += section.displayedCount;
        }

        this.itemCount = itemCount;

        itemSections = new int[itemCount];
        // The second pass calls getSectionCount again and indexes the sections list with it, so
        // the count must not change between the two passes.
        sectionCount = getSectionCount();
        int position = 0;
        for (int sectionIndex = 0; sectionIndex < sectionCount; sectionIndex++) {
            Section section = sections.get(sectionIndex);
            for (int sectionPosition = 0; sectionPosition < section.displayedCount;
                 sectionPosition++) {
                itemSections[position + sectionPosition] = sectionIndex;
            }
            position += section.displayedCount;
        }
    }

    public boolean hasHeader(int section) {
        return false;
    }

    public boolean hasFooter(int section) {
        return false;
    }

    /**
     * Header subtype stored in the packed view type; getItemViewType rejects values outside 0 to
     * 255.
     */
    public int getHeaderViewType(int section) {
        return 0;
    }

    public int getFooterViewType(int section) {
        return 0;
    }

    /**
     * Called with the item's index inside the section, header rows already subtracted; limited to
     * 0 to 255 like the other subtypes.
     */
    public int getItemViewSubtype(int sectionIndex, int positionInSection) {
        return 0;
    }

    /**
     * The creation hooks receive the subtype unpacked from the view type.
     */
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int type) {
        return null;
    }

    public FooterViewHolder onCreateFooterViewHolder(ViewGroup parent, int type) {
        return null;
    }

    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int type) {
        return null;
    }

    /**
     * The spacer is an empty View as wide as the parent with a wrap-content height.
     */
    public SpacerViewHolder onCreateSpacerViewHolder(ViewGroup parent) {
        View spacer = new View(parent.getContext());
        spacer.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SpacerViewHolder(spacer);
    }

    public void onBindHeaderViewHolder(HeaderViewHolder holder, int sectionIndex,
                                       int headerType) {
    }

    public void onBindFooterViewHolder(FooterViewHolder holder, int sectionIndex,
                                       int footerType) {
    }

    public void onBindItemViewHolder(ItemViewHolder holder, int sectionIndex,
                                     int positionInSection, int itemType) {
    }

    public void onBindSpacerViewHolder(SpacerViewHolder holder, int sectionIndex) {
    }

    @Override
    public SectioningViewHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
        // Any category outside 0 to 3 raises instead of returning a holder.
        int category = getViewCategory(viewtype);
        int subtype = getViewSubtype(viewtype);

        switch (category) {
            case 0:
                return onCreateHeaderViewHolder(parent, subtype);
            case 1:
                return onCreateSpacerViewHolder(parent);
            case 2:
                return onCreateItemViewHolder(parent, subtype);
            case 3:
                return onCreateFooterViewHolder(parent, subtype);
            default:
                throw new IndexOutOfBoundsException(StringDecoder.decode("", "") + viewtype
                        + StringDecoder.decode("", ""));
        }
    }

    @Override
    public void onBindViewHolder(SectioningViewHolder holder, int position) {
        // The section index and item count are stored on the holder before dispatch, so the bind
        // hooks can read them.
        int sectionIndex = getSectionForPosition(position);
        holder.setSectionIndex(sectionIndex);
        holder.setSectionItemCount(getSectionItemCount(sectionIndex));

        attachViewHolderToView(holder, sectionIndex, position);

        int itemCategory = getViewCategory(holder.getItemViewType());
        int itemSubtype = getViewSubtype(holder.getItemViewType());
        // Dispatches on the holder's own view type, and the casts assume each creation hook
        // returned the matching holder class.
        switch (itemCategory) {
            case 0:
                onBindHeaderViewHolder(((HeaderViewHolder) holder), sectionIndex,
                        itemSubtype);
                break;
            case 1:
                onBindSpacerViewHolder(((SpacerViewHolder) holder), sectionIndex);
                break;
            case 2:
                ItemViewHolder itemHolder = ((ItemViewHolder) holder);
                // Only item rows need a section-relative index; it is stored on the holder and
                // also passed to the hook.
                int positionInSection = getPositionInSection(sectionIndex, position);
                itemHolder.setPositionInSection(positionInSection);
                onBindItemViewHolder(itemHolder, sectionIndex, positionInSection,
                        itemSubtype);
                break;
            case 3:
                onBindFooterViewHolder(((FooterViewHolder) holder), sectionIndex,
                        itemSubtype);
                break;
            default:
                throw new IllegalArgumentException(StringDecoder.decode("", "") + itemCategory
                        + StringDecoder.decode("", ""));
        }
    }

    void attachViewHolderToView(SectioningViewHolder holder, int sectionIndex,
                                int position) {
        // Storing the holder under a resource tag key lets code that holds only the view get its
        // holder back.
        holder.itemView.setTag(R.id.sectioning_adapter_tag_key_view_viewholder,
                holder);
    }

    @Override
    public int getItemCount() {
        // The count is computed once and reused for as long as sections stays non-null.
        if (sections == null) {
            buildSections();
        }
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (sections == null) {
            buildSections();
        }
        if (position < 0) {
            throw new IndexOutOfBoundsException(StringDecoder.decode("", "") + position
                    + StringDecoder.decode("", ""));
        } else if (position >= getItemCount()) {
            throw new IndexOutOfBoundsException(StringDecoder.decode("", "") + position
                    + StringDecoder.decode("", "") + getItemCount()
                    + StringDecoder.decode("", ""));
        }

        // Finds the row's section and offset, picks the category, then asks for a header, item or
        // footer subtype; spacers always use subtype 0. Example: item subtype 3 packs as (3 << 8)
        // | 2 = 770.
        int sectionIndex = getSectionForPosition(position);
        Section section = sections.get(sectionIndex);

        int positionInSection = position - section.startPosition;
        int itemType = getSectionItemType(section, positionInSection);

        int subtype = 0;
        switch (itemType) {
            case 0:
                subtype = getHeaderViewType(sectionIndex);
                if (subtype < 0 || subtype > 255) {
                    throw new IllegalArgumentException(StringDecoder.decode("", "") + subtype
                            + StringDecoder.decode("", ""));
                }
                break;
            case 1:
                subtype = 0;
                break;
            case 2:
                int itemSubtype = getItemViewSubtype(sectionIndex,
                        section.hasHeader ? positionInSection - 2 : positionInSection);
                if (itemSubtype < 0 || itemSubtype > 255) {
                    throw new IllegalArgumentException(StringDecoder.decode("", "") + itemSubtype
                            + StringDecoder.decode("", ""));
                }
                subtype = itemSubtype;
                break;
            case 3:
                subtype = getFooterViewType(sectionIndex);
                if (subtype < 0 || subtype > 255) {
                    throw new IllegalArgumentException(StringDecoder.decode("", "") + subtype
                            + StringDecoder.decode("", ""));
                }
                break;
        }
        // Subtype in the high byte, category in the low byte
        return ((subtype & 0xFF) << 8) | (itemType & 0xFF);
    }

    public boolean isSectionCollapsed(int section) {
        // A section counts as collapsed only when the map holds true for it.
        if (collapsedSections.containsKey(section)) {
            return collapsedSections.get(section);
        } else {
            return false;
        }
    }
}
