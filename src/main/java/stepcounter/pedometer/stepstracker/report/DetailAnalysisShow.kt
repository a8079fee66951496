/*
 * Builds and shows the detail section of a step report for one chart range. The chart's rangeType
 * is mapped to an index that picks both a summary builder and a renderer from two parallel lists,
 * so the two lists must line up entry by entry. The builder's type decides how the detail data is
 * made: a monthly or weekly summary, or a local entry read from the chart's own data map. The
 * renderer then draws the duration and binds the detail data.
 */
package stepcounter.pedometer.stepstracker.report

import stepcounter.pedometer.stepstracker.chart.ChartData
import unnamed.ChartEntry
import unnamed.ChartEntryFactory
import unnamed.ReportDetailRenderer as IReportDevice
import unnamed.ReportDetailData
import unnamed.StepSummaryBuilder as StepSummaryBuilderMgr
import unnamed.StringResolver

fun DetailAnalysisMgr.showDetail(chartData: ChartData) {
        val summaryBuilder: StepSummaryBuilderMgr =
            stepSummaryBuilders[chartData.rangeType.mapRangeIndex()]
        // Types 1 and 2 pass the factory modes 0 and 1 to the monthly and weekly builders; type 0
        // and any unknown type fall back to the local entry.
        val reportDetailData = when (summaryBuilder.type) {
            0 -> {
                chartData.buildChartEntry()
            }

            1 -> {
                val chartEntryData =
                    ChartEntryFactory(chartData, 0)
                summaryBuilder.buildMonthlySummary(
                    activity,
                    chartData.dataType,
                    chartData.start,
                    null,
                    chartEntryData
                )
            }

            2 -> {
                val chartEntryData =
                    ChartEntryFactory(chartData, 1)
                summaryBuilder.buildWeeklySummary(
                    activity,
                    chartData.dataType,
                    chartData.start,
                    null,
                    chartEntryData
                )
            }

            else -> {
                chartData.buildChartEntry()
            }
        }
        // This uses the same mapped index as the builder, so rangeType 1 uses index 2 in both
        // lists.
        val device: IReportDevice = deviceList[chartData.rangeType.mapRangeIndex()]
        // The duration is drawn from chartData.start before the detail data is bound.
        device.renderDuration(activity, chartData.start)
        device.bindDetail(activity, reportDetailData)
    }

/**
 * Maps ChartData rangeType to the index used in the summary builder and device lists
 * (0 -> 1, 1 -> 2, 3 -> 3, anything else -> 0).
 */
private fun Int.mapRangeIndex(): Int = when (this) {
    0 -> 1
    1 -> 2
    3 -> 3
    else -> 0
}

/**
 * Reads the per-key maps stored under maxActiveTime and minLeisureTime. A missing map, or a value
 * of the wrong type, gives 0.0 calories.
 */
private fun ChartData.buildChartEntry(): ReportDetailData {
    val mapData =
        dataMap[maxActiveTime] as HashMap<*, *>?
    val activeCal: Double = (mapData?.get(StringResolver.resolve("", "")) as? Float)?.toDouble() ?: 0.0
    // A step count that is absent or not an Int becomes -1 rather than 0.
    val activeStep: Long = (mapData?.get(StringResolver.resolve("", "")) as? Int)?.toLong() ?: -1L
    val activeDate = maxActiveTime

    val leisureMapData =
        dataMap[minLeisureTime] as HashMap<*, *>?
    val leisureCal: Double = (leisureMapData?.get(StringResolver.resolve("", "")) as? Float)?.toDouble() ?: 0.0
    val leisureStep: Long = (leisureMapData?.get(StringResolver.resolve("", "")) as? Int)?.toLong() ?: -1L
    val leisureDate = minLeisureTime

    val reportChartData: ChartEntry =
        ChartEntry(
            activeStep,
            activeCal,
            leisureStep,
            leisureCal
        )
    // The two index fields hold the keys that the active and leisure maps were read from.
    reportChartData.firstIndex = activeDate
    reportChartData.secondIndex = leisureDate

    return ReportDetailData(
        dataType,
        reportChartData
    )
}
