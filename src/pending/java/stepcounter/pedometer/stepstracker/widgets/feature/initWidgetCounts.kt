/*
 * Seeds the three cached widget counts from the current widget-id counts. This sets the baseline
 * that the resume toast check compares against.
 */
package stepcounter.pedometer.stepstracker.widgets.feature

import unnamed.StringResolver

private suspend fun WidgetsListActivity.initWidgetCounts() {
    stepSmallCount = WidgetsUtil.getWidgetIdCount(this, StringResolver.resolve("", ""))
    stepMediumCount = WidgetsUtil.getWidgetIdCount(this, StringResolver.resolve("", ""))
    waterCount = WidgetsUtil.getWidgetIdCount(this, StringResolver.resolve("", ""))
}
