package unnamed

import android.content.Context
import android.view.View
import stepcounter.pedometer.stepstracker.R

class DeleteConfirmDialog : BaseBottomSheetDialog() {
    override fun getLayoutId(): Int {
        return R.layout.dialog_are_you_sure_delete
    }

    override fun bindViews(context: Context, view: View) {
        view.findViewById<View>(R.id.tv_bt_cancel)?.apply {
            setOnClickWithIndex({
                dismissAllowingStateLoss()
            }, 800)
        }
        view.findViewById<View>(R.id.tv_bt_delete)?.apply {
            setOnClickWithIndex({
                dismissAllowingStateLoss()
                resultOrigin.invoke(true)
            }, 800)
        }
    }
}
