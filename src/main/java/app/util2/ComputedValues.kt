package app.util2

import app.util5.DateUtils2

/**
 * A value computed for a chart axis or marker: one decimal, half up, as the other axis formatters
 * round (DateUtils2.roundValue).
 */
fun Double.toComputedValue(): Double = DateUtils2.roundValue(this)
