/*
 * Shows a non-cancelable loading dialog whose icon spins without end. onCreateView starts the
 * rotation and onDestroyView stops it. onStart makes the window full-width, centered, transparent
 * and lightly dimmed.
 */
package unnamed

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import stepcounter.pedometer.stepstracker.R

class LoadingDialogFragment : BaseSizedDialogFragment() {

    private var loadingIcon: AppCompatImageView? = null
    private var spinAnimator: ObjectAnimator? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_loading, container)

        loadingIcon = view.findViewById(R.id.iv_loading)

        isCancelable = false

        loadingIcon?.let { icon ->
            spinAnimator = ObjectAnimator.ofFloat(icon, DecryptTask.decrypt("", ""), 0f, 360f).apply {
                // The animation repeats forever at a constant rate, one 0 to 360 turn every 1800
                // ms, until onDestroyView cancels it.
                repeatCount = ValueAnimator.INFINITE
                duration = 1800L
                interpolator = LinearInterpolator()
                start()
            }
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The animator only exists when the icon was found, so cleanup is tied to that check.
        // Listeners are removed before cancel, so none of them receives the cancel or end
        // callbacks.
        if (loadingIcon != null) {
            spinAnimator?.apply {
                pause()

                removeAllListeners()
                cancel()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.apply {
            setDimAmount(0.1f)
            // Any exception from configuring the window is printed and swallowed, so the dialog is
            // still shown.
            try {
                setLayout(MATCH_PARENT, WRAP_CONTENT)
                setBackgroundDrawableResource(android.R.color.transparent)
                setGravity(Gravity.CENTER)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
