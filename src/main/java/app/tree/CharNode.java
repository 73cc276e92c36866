/*
 * A tree node holding one character, which it reads from the given input at construction time.
 */
package app.tree;

import input.CharInput;

public class CharNode extends IndentedNode {

    public final char character;

    public CharNode(IndentedNode parent, CharInput inputStream) {
        super(parent);
        this.character = inputStream.readChar();
    }

    public char getCharacter() {
        return character;
    }
}
