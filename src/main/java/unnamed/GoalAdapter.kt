package unnamed

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import stepcounter.pedometer.stepstracker.R

/** The goals of the plan questions; a tap picks one and tells [onSelect] its index. */
class GoalAdapter(
    private val items: List<GoalItem>,
    private val onSelect: (Int) -> Unit
) : RecyclerView.Adapter<GoalAdapter.Holder>() {

    /** Scale of the text on short displays. */
    var textScale = 1f
    var selectedIndex = -1

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.iv_icon)
        val title: TextView = view.findViewById(R.id.tv_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_wg_goal, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.icon.setImageResource(item.iconRes)
        holder.title.setText(item.textRes)
        holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.itemView.resources.getDimension(R.dimen.cm_dp_16) * textScale)
        holder.itemView.isSelected = position == selectedIndex
        holder.itemView.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            val old = selectedIndex
            selectedIndex = index
            if (old >= 0) notifyItemChanged(old)
            notifyItemChanged(index)
            onSelect(index)
        }
    }
}
