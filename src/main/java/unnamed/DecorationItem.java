package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView item decoration (ExerciseGuideTooltip, GuideTooltip: tooltips drawn over the list). */
public abstract class DecorationItem extends RecyclerView.ItemDecoration {
}
