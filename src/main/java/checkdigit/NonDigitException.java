/*
 * Unchecked error raised when a sequence holds non-digit characters.
 */
package checkdigit;

public class NonDigitException extends IllegalArgumentException {
    public NonDigitException() {
        super("The sequence can only contain digits.");
    }
}
