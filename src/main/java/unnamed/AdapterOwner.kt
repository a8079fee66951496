package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import stepcounter.pedometer.stepstracker.R

/** The list of the guide's gender page; a tap on a row goes to [binder] with the row's index. */
class AdapterOwner(
    private val items: List<GenderItem?>,
    private val binder: Binder2
) : RecyclerView.Adapter<AdapterOwner.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.iv_gender)
        val label: TextView = view.findViewById(R.id.tv_gender)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_evranix_gender, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position] ?: return
        holder.itemView.setBackgroundResource(item.backgroundRes)
        if (item.iconRes != 0) {
            holder.icon.visibility = View.VISIBLE
            holder.icon.setImageResource(item.iconRes)
        } else {
            holder.icon.visibility = View.GONE
        }
        holder.label.text = item.label
        holder.itemView.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) {
                binder.bindItem(this, index, items[index])
            }
        }
    }
}
