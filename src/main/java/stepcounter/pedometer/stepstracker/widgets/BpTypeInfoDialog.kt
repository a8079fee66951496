package stepcounter.pedometer.stepstracker.widgets

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import bputils.BpUtils
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.bp.core.data.BPRecord
import stepcounter.pedometer.stepstracker.bp.core.data.BpStandard
import unnamed.BaseBottomSheetDialog
import unnamed.StandardResolver

/**
 * The blood-pressure types of the standard in use, each in its colour; with a record, the type of that record is
 * set in bold.
 */
class BpTypeInfoDialog : BaseBottomSheetDialog() {

    override fun getLayoutId(): Int = R.layout.dialog_bp_type_info

    override fun setupView(context: Context, view: View) {
        val record = arguments?.getSerializable(ARG_RECORD) as BPRecord?
        val standard = StandardResolver.resolve(context)
        val kinds = if (standard == BpStandard.AHA) 0..5 else 6..12
        val recordKind = record?.let { BpUtils.classify(it.systolic, it.diastolic, standard) }
        val list = view.findViewById<LinearLayout>(R.id.ll_bp_types)
        for (kind in kinds) {
            val status = BpUtils.statusOf(kind, context)
            val row = TextView(context)
            row.text = status.statusText
            row.setTextColor(context.getColor(status.statusColor))
            row.textSize = 16f
            row.setPadding(0, 12, 0, 12)
            if (kind == recordKind) row.setTypeface(row.typeface, Typeface.BOLD)
            list.addView(row)
        }
        view.findViewById<View>(R.id.tv_got_it).setOnClickListener { dismissSafely() }
    }

    companion object {
        private const val ARG_RECORD = "record"

        fun create(record: BPRecord?): BpTypeInfoDialog = BpTypeInfoDialog().apply {
            arguments = Bundle().apply { putSerializable(ARG_RECORD, record) }
        }
    }
}
