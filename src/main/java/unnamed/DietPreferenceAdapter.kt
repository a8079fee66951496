package unnamed

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.foodScan.model.ActivityLevel
import stepcounter.pedometer.stepstracker.foodScan.model.DietPreferenceType

/**
 * The answers of a plan question with a name and a description each: the diets (DietPreferenceType) or the
 * activity levels (ActivityLevel). A tap picks one and tells [onItemSelected] its index.
 */
class DietPreferenceAdapter(
    private val preferenceType: List<Any>,
    private val onItemSelected: (Int) -> Unit
) : RecyclerView.Adapter<DietPreferenceAdapter.Holder>() {

    /** Scale of the text and of the spacing on short displays. */
    var textScale = 1f
    var spaceScale = 1f
    var spacingScale: Float
        get() = spaceScale
        set(value) {
            spaceScale = value
        }
    var selectedIndex = -1

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_title)
        val desc: TextView = view.findViewById(R.id.tv_desc)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_wg_option, parent, false))

    override fun getItemCount(): Int = preferenceType.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        when (val item = preferenceType[position]) {
            is DietPreferenceType -> {
                holder.title.setText(item.titleRes)
                holder.desc.setText(item.descRes)
            }
            is ActivityLevel -> {
                holder.title.setText(item.labelRes)
                holder.desc.setText(item.descRes)
            }
            else -> holder.title.text = item.toString()
        }
        val res = holder.itemView.resources
        holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.cm_dp_16) * textScale)
        holder.desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.cm_dp_12) * textScale)
        val padding = (res.getDimensionPixelSize(R.dimen.cm_dp_16) * spaceScale).toInt()
        holder.itemView.setPadding(padding, padding, padding, padding)
        holder.itemView.isSelected = position == selectedIndex
        holder.itemView.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            select(index)
            onItemSelected(index)
        }
    }

    /** Shows [index] as the picked answer (-1: none). */
    fun select(index: Int) {
        val old = selectedIndex
        selectedIndex = index
        if (old >= 0) notifyItemChanged(old)
        if (index >= 0) notifyItemChanged(index)
    }
}
