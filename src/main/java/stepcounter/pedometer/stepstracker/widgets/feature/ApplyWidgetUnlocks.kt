/*
 * Runs three check-then-unlock passes, one per resolved widget key. A key that is already unlocked
 * is skipped, an installed widget goes through unlockWidget, and one that is not installed is only
 * marked unlocked. Only the second pass also refreshes the drink-water widget.
 */
package stepcounter.pedometer.stepstracker.widgets.feature

import android.content.Context
import unnamed.StringResolver

internal suspend fun Context.applyWidgetUnlocks()
{
    val ctx = this

    if (!WidgetsUtil.isWidgetUnlocked(ctx, StringResolver.resolve("", "")))
    {
        if (WidgetsUtil.hasWidgetInstalled(ctx, StringResolver.resolve("", ""))) WidgetsUtil.unlockWidget(ctx, StringResolver.resolve("", ""))
        else WidgetsUtil.markWidgetUnlocked(ctx, StringResolver.resolve("", ""))
    }

    if (!WidgetsUtil.isWidgetUnlocked(ctx, StringResolver.resolve("", "")))
    {
        if (WidgetsUtil.hasWidgetInstalled(ctx, StringResolver.resolve("", "")))
        {
            // Called before unlockWidget, while that key still reads as locked.
            WidgetsUtil.updateDrinkWaterWidget(ctx)
            WidgetsUtil.unlockWidget(ctx, StringResolver.resolve("", ""))
        }
        else WidgetsUtil.markWidgetUnlocked(ctx, StringResolver.resolve("", ""))
    }

    if (!WidgetsUtil.isWidgetUnlocked(ctx, StringResolver.resolve("", "")))
    {
        if (WidgetsUtil.hasWidgetInstalled(ctx, StringResolver.resolve("", ""))) WidgetsUtil.unlockWidget(ctx, StringResolver.resolve("", ""))
        else WidgetsUtil.markWidgetUnlocked(ctx, StringResolver.resolve("", ""))
    }
}
