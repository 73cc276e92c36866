package input;

/**
 * A source of (char, count) pairs: each char is followed by its count.
 */
public interface CountedCharInput {

    char readChar();

    int readCount();
}
