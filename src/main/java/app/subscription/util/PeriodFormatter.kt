package app.subscription.util

/** Writes a number of days as years, weeks or days: 365 is "1 year", 7 is "1 week", 3 is "3 days". */
object PeriodFormatter {
    @JvmStatic
    fun format(days: Int): String = when {
        days > 0 && days % 365 == 0 -> plural(days / 365, "year")
        days > 0 && days % 7 == 0 -> plural(days / 7, "week")
        else -> plural(days, "day")
    }

    private fun plural(count: Int, unit: String) = if (count == 1) "1 $unit" else "$count ${unit}s"
}
