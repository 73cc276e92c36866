package extensions

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The value at three decimals (half up), so that steps computed in float (0.1 * 3) compare equal to
 * the scale values they stand for (0.3).
 */
fun Float.rounded(): Float =
    if (isNaN() || isInfinite()) this else BigDecimal(toString()).setScale(3, RoundingMode.HALF_UP).toFloat()
