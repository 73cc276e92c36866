package calendar.format;

import java.util.Locale;

import xs.o_2;

/**
 * Default weekday formatter. It reads the device locale again on every call.
 */
public final class ShortWeekdayFormatter implements WeekdayFormatter {

    @Override
    public CharSequence format(vs.d_2 dr) {
        return dr.getDisplayName(o_2.SHORT, Locale.getDefault());
    }
}
