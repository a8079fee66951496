/*
 * Lists every RemoveAdInfo entry as a full-width button. Each label starts with a prefix picked by
 * isSubs, followed by the entry's name and productId. A click hands the fragment and that entry to
 * RemoveAdClickListener3. On stop, the fragment clears StartBillingHelper.pendingListener only
 * when it still holds this fragment's billingListener instance.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.LinearLayoutCompat
import stepcounter.pedometer.stepstracker.R
import stepcounter.pedometer.stepstracker.billing.StartBillingHelper
import stepcounter.pedometer.stepstracker.billing.removead.RemoveAdInfo

class DebugRemoveAdInfoFragment : BaseDebugFragment() {

    override fun getLayoutRes(): Int = R.layout.fragment_debug_remove_ad_info

    /**
     * One instance per fragment, created with the fragment; onStop compares the helper's pending
     * listener against it by reference.
     */
    val billingListener = MultiTargetCallback(this, 6)

    override fun initViews(view: View) {
        val container = view
            .findViewById<LinearLayoutCompat>(R.id.ll_remove_ad_info_container)
        // Buttons appear in the declaration order of RemoveAdInfo.values().
        for (info in RemoveAdInfo.values()) {
            val buttonText = if (info.isSubs) {
                StringDecoder.decode("", "")
            } else {
                StringDecoder.decode("", "")
            }
            val btn = AppCompatButton(requireContext()).apply {
                layoutParams = LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val builder = StringFormatter.newBuilderFrom(buttonText)
                StringFormatter.appendDecoded("", "", builder, info.name)
                StringFormatter.appendDecoded("", "", builder, info.productId)
                text = builder.append(StringDecoder.decode("", "")).toString()
                setOnClickListener(RemoveAdClickListener3(this@DebugRemoveAdInfoFragment, info))
            }
            container.addView(btn)
        }
    }

    override fun onStop() {
        super.onStop()
        val listener = billingListener
        val current = StartBillingHelper.pendingListener
        // Only clear the billing listener while it is still this fragment's own
        if (current != null) {
            // A listener set by some other screen is left untouched; a null pending listener skips
            // both branches.
            if (listener !== current) {
                DebugFlags.isDebug
                return
            }
            StartBillingHelper.pendingListener = null
            DebugFlags.isDebug
        }
    }
}
