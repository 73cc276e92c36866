/*
 * Defines a check-digit scheme. Implementations either append a digit or validate a string, and
 * two helpers support them: one splits a digits-only string into ints, the other rebuilds the
 * string with one digit added.
 */
package checkdigit;

import java.util.Arrays;
import java.util.stream.Collectors;

public interface CheckDigitAlgorithm {
    String appendCheckDigit(final String sequence);

    boolean isValid(final String sequence);

    default String appendDigit(final int[] digits, final int digitToAppend) {
        final int[] newDigits = Arrays.copyOf(digits, digits.length + 1);
        newDigits[newDigits.length - 1] = digitToAppend;
        return Arrays.stream(newDigits).mapToObj(String::valueOf).collect(Collectors.joining(""));
    }

    default int[] toDigits(final String sequence) {
        // Empty strings fail here too, because the pattern needs at least one digit.
        if (!sequence.matches("\\d+"))
            throw new NonDigitException();

        final String[] strings = sequence.split("");
        return Arrays.stream(strings).mapToInt(Integer::parseInt).toArray();
    }
}
