/*
 * A tree node holding a character and a count, read from the input in that order when the node is
 * built. increment() later raises the count by one.
 */
package app.tree;

import input.CountedCharInput;

public class CounterNode extends IndentedNode {

    public final char character;
    public int count;

    public CounterNode(IndentedNode parent, CountedCharInput dataInputStream) {
        super(parent);
        this.character = dataInputStream.readChar();
        this.count = dataInputStream.readCount();
    }

    public int getCount() {
        return count;
    }

    public char getCharacter() {
        return character;
    }

    public void increment() {
        count++;
    }
}
