/*
 * Computes the Luhn check digit over a digit string and appends it. It validates a string by
 * recomputing the digit for everything but the last character.
 */
package checkdigit;

import java.util.Arrays;

public final class LuhnAlgorithm implements CheckDigitAlgorithm {
    /**
     * Entry d holds the digit sum of 2d, so index 7 gives 14, then 1+4, which is 5.
     */
    public static final int[] doubledDigits = {0, 2, 4, 6, 8, 1, 3, 5, 7, 9};

    private String calculateCheckDigit(final int[] digits) {
        final int[] operatedIntermediateDigits = new int[digits.length];

        for (int i = 0; i < digits.length; i++) {
            // The rightmost payload digit is doubled, and then every second digit moving left.
            if ((digits.length - 1 - i) % 2 == 0) {
                operatedIntermediateDigits[i] = doubledDigits[digits[i]];
            } else
                operatedIntermediateDigits[i] = digits[i];
        }

        // For "12" the mapped digits are 1 and 4, so the sum is 5, 5*9 is 45, and the check digit
        // is 5. That makes "125".
        final int checkDigit = Arrays.stream(operatedIntermediateDigits).sum() * 9 % 10;
        return appendDigit(digits, checkDigit);
    }

    @Override public String appendCheckDigit(final String sequence) {
        return calculateCheckDigit(toDigits(sequence));
    }

    @Override public boolean isValid(final String sequence) {
        // An empty sequence makes substring throw, and a single character leaves "" for toDigits
        // to reject.
        final String candidateCheckDigit = calculateCheckDigit(toDigits(sequence.substring(0, sequence.length() - 1)));
        return sequence.equals(candidateCheckDigit);
    }
}
