/*
 * Checks that LuhnAlgorithm appends and validates a Luhn check digit, and rejects input containing
 * a letter.
 */
package checkdigit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LuhnAlgorithmTest {
    private final CheckDigitAlgorithm luhn = new LuhnAlgorithm();

    @Test
    public void appendsAndValidatesCheckDigit() {
        assertEquals("79927398713", luhn.appendCheckDigit("7992739871"));
        // For "123", doubling every second digit from the right gives 6 + 2 + 2 = 10, so the check
        // digit is 0.
        assertEquals("1230", luhn.appendCheckDigit("123"));
        assertTrue(luhn.isValid("79927398713"));
        assertFalse(luhn.isValid("79927398710"));
    }

    @Test(expected = NonDigitException.class)
    public void rejectsNonDigits() {
        luhn.appendCheckDigit("12a4");
    }
}
