package feedback.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import stepcounter.pedometer.stepstracker.R

/** The feedback reasons as chips; a tap ticks or unticks one and tells the listener. */
class FeedbackReasonAdapter(
    private val reasons: Array<ReasonItem>,
    private val listener: OnReasonSelectedListener?
) : RecyclerView.Adapter<FeedbackReasonAdapter.Holder>() {

    interface OnReasonSelectedListener {
        fun onReasonSelected(position: Int)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.tv_reason)
    }

    override fun getItemCount(): Int = reasons.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.feedback_item_reason, parent, false)
        val holder = Holder(view)
        view.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                reasons[position].selected = !reasons[position].selected
                notifyItemChanged(position)
                listener?.onReasonSelected(position)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = reasons[position]
        holder.text.text = item.label
        holder.text.isSelected = item.selected
        holder.text.setBackgroundColor(if (item.selected) Color.parseColor("#1E88E5") else Color.parseColor("#EEEEEE"))
        holder.text.setTextColor(if (item.selected) Color.WHITE else Color.parseColor("#212121"))
    }
}
