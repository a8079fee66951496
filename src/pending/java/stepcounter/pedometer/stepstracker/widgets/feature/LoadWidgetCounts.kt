/*
 * Reads the widget-id count for three resolved widget keys into countA, countB and countC,
 * overwriting earlier values.
 */
package stepcounter.pedometer.stepstracker.widgets.feature

import unnamed.StringResolver

internal fun WidgetsListActivity.loadWidgetCounts()
{
    val ctx = this
    countA = WidgetsUtil.getWidgetIdCount(ctx, StringResolver.resolve("", ""))
    countB = WidgetsUtil.getWidgetIdCount(ctx, StringResolver.resolve("", ""))
    countC = WidgetsUtil.getWidgetIdCount(ctx, StringResolver.resolve("", ""))
}
