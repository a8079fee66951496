/*
 * Builds a track-selection list for a player control panel: position 0 is a header row and
 * positions 1..n show items[position - 1]. The mode chooses the header: mode 0 checks it when no
 * item's group has an override and opens a DialogClickListener, other modes check it when no
 * item's selected flag is set and reset on click. setItems also switches the panel's subtitle
 * button between its on and off drawable and description. Rows bind only while the panel has a
 * player.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import stepcounter.pedometer.stepstracker.R;

public final class SubtitleSettingsAdapter extends RecyclerView.Adapter {
    public final int mode;
    public final PlayerControlPanel contextFragment;
    public List items;
    public final PlayerControlPanel hostFragment;

    public SubtitleSettingsAdapter(PlayerControlPanel fragment, int subMode) {
        this.items = new ArrayList();
        this.mode = subMode;
        this.hostFragment = fragment;
        this.contextFragment = fragment;
    }

    private final void logDebug(String message) {
    }

    /**
     * True as soon as any item's media group is a key in the overrides map; an empty list gives
     * false.
     */
    public boolean hasAnySelectedTrack(TrackParameters trackParams) {
        for (int i = 0; i < this.items.size(); ++i) {
            MediaTrackGroup trackGroup = ((TrackItem) this.items.get(i)).trackGroup.mediaGroup;
            if (trackParams.overrides.containsKey(trackGroup)) {
                return true;
            }
        }

        return false;
    }

    public void setItems(List newItems) {
        PlayerControlPanel fragment = this.hostFragment;
        ImageView iconView = fragment.subtitleButton;
        boolean hasTrack = false;

        // newItems must be a FixedList, since size and get are read through that cast.
        for (int i = 0; i < ((FixedList) newItems).size; ++i) {
            TrackItem item = (TrackItem) ((FixedList) newItems).get(i);
            if (item.trackGroup.selected[item.trackIndex]) {
                hasTrack = true;
                break;
            }
        }

        // A missing button is skipped, but the items are still replaced.
        if (iconView != null) {
            iconView.setImageDrawable(hasTrack ? fragment.subtitleOnDrawable : fragment.subtitleOffDrawable);
            iconView.setContentDescription(hasTrack ? fragment.subtitleOnDescription : fragment.subtitleOffDescription);
        }

        this.items = newItems;
    }

    @Override
    public final int getItemCount() {
        // An empty list shows nothing, not even the header; otherwise there is one extra row, e.g.
        // 3 items give 4 rows.
        return this.items.isEmpty() ? 0 : this.items.size() + 1;
    }

    public void bindViewHolder(SettingViewHolder viewHolder, int position) {
        switch (this.mode) {
            case 1:
                this.bindRow(viewHolder, position);
                // Mode 1 then re-sets the check from the selected flag alone, replacing bindRow's
                // override-based value for track rows.
                if (position > 0) {
                    TrackItem item = (TrackItem) this.items.get(position - 1);
                    View checkMarkView = viewHolder.checkView;
                    TrackGroupInfo group = item.trackGroup;
                    int index = item.trackIndex;
                    // 0 is View.VISIBLE and 4 is View.INVISIBLE, so unchecked rows keep their
                    // space.
                    checkMarkView.setVisibility(group.selected[index] ? 0 : 4);
                }

                return;
            default:
                this.bindRow(viewHolder, position);
        }
    }

    public final void bindRow(SettingViewHolder holder, int position) {
        PlayerHandle player = this.contextFragment.player;
        // Without a player the holder is left as it was bound before.
        if (player != null) {
            boolean result = true;
            if (position == 0) {
                switch (this.mode) {
                    case 0:
                        holder.textView.setText(2131886604);
                        PlayerHandle hostPlayer = this.hostFragment.player;
                        hostPlayer.getClass();
                        result = this.hasAnySelectedTrack(((PlayerImpl) hostPlayer).getTrackParameters());
                        View checkView = holder.checkView;
                        // result ^ true is the negation: the header is checked when no override is
                        // present.
                        checkView.setVisibility(result ^ true ? 0 : 4);
                        holder.itemView.setOnClickListener(new DialogClickListener(this));
                        break;
                    default:
                        holder.textView.setText(2131886605);

                        // position is reused as the loop index; it is 0 on this branch and not
                        // read afterwards.
                        for (position = 0; position < this.items.size(); ++position) {
                            TrackItem item = (TrackItem) this.items.get(position);
                            TrackGroupInfo group = item.trackGroup;
                            int index = item.trackIndex;
                            if (group.selected[index]) {
                                result = false;
                                break;
                            }
                        }

                        View noneCheckView = holder.checkView;
                        noneCheckView.setVisibility(result ? 0 : 4);
                        holder.itemView.setOnClickListener(new ResetClickListener(this));
                }
            } else {
                TrackItem item = (TrackItem) this.items.get(position - 1);
                MediaTrackGroup mediaGroup = item.trackGroup.mediaGroup;
                boolean selected;
                // A track row is checked only when its group has an override and its own selected
                // flag is set.
                if (((PlayerImpl) player).getTrackParameters().overrides.get(mediaGroup) != null) {
                    TrackGroupInfo group = item.trackGroup;
                    int index = item.trackIndex;
                    selected = group.selected[index];
                } else {
                    selected = false;
                }

                holder.textView.setText(item.trackName);
                View checkView = holder.checkView;
                checkView.setVisibility(selected ? 0 : 4);
                holder.itemView.setOnClickListener(new TrackClickListener(this, player, mediaGroup, item));
            }
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (this.mode) {
            case 1:
                this.bindViewHolder((SettingViewHolder) viewHolder, position);
                return;
            default:
                this.bindViewHolder((SettingViewHolder) viewHolder, position);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        View view = LayoutInflater.from(this.contextFragment.getContext()).inflate(R.layout.exo_styled_sub_settings_list_item, parent, false);
        return new SettingViewHolder(view);
    }
}
