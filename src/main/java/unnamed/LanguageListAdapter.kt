package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import stepcounter.pedometer.stepstracker.R

/** The languages of the language dialog; a tap makes one the dialog's choice. */
class LanguageListAdapter(
    private val dialog: LanguageSelectDialog,
    private val codes: List<String>
) : RecyclerView.Adapter<LanguageListAdapter.Holder>() {

    private val names: Array<String> = LocaleHelper.getLanguageNames()
    private val supported: List<String> = LocaleHelper.getSupportedLanguages().asList()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_language)
        val check: ImageView = view.findViewById(R.id.iv_check)
    }

    override fun getItemCount(): Int = codes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false)
        val holder = Holder(view)
        view.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                dialog.selectedLanguage = codes[position]
                notifyDataSetChanged()
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val code = codes[position]
        val index = supported.indexOf(code)
        holder.name.text = if (index in names.indices && names[index].isNotEmpty()) names[index] else code
        holder.check.visibility = if (code == dialog.selectedLanguage) View.VISIBLE else View.INVISIBLE
    }
}
