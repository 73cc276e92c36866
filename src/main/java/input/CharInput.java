package input;

/**
 * A source of chars, read one at a time in stream order.
 */
public interface CharInput {

    char readChar();
}
