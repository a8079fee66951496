/*
 * Waits 500 ms, then passes the add-to-desktop guide drawable through a Glide request chain built
 * on this activity.
 */
package stepcounter.pedometer.stepstracker.widgets.feature

import kotlinx.coroutines.delay
import stepcounter.pedometer.stepstracker.R
import unnamed.dx1
import unnamed.ka5

private suspend fun WidgetsListActivity.loadGuideImage() {
    delay(500)
    val requestBuilder = com.bumptech.glide.a.c(this).b(this)
        .o(R.drawable.img_widget_guide_add_to_desktop).g().f(dx1.b)
    requestBuilder.L(ka5(requestBuilder.t), requestBuilder)
}
