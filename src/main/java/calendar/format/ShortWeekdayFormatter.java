/*
 * Returns a weekday's abbreviated name, looking up the default locale on every call rather than
 * keeping one.
 */
package calendar.format;

import java.util.Locale;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.format.TextStyle;

public final class ShortWeekdayFormatter implements WeekdayFormatter {

    @Override
    public CharSequence format(DayOfWeek dr) {
        return dr.getDisplayName(TextStyle.SHORT, Locale.getDefault());
    }
}
