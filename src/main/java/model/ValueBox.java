/*
 * Wraps one mutable int value; the class also declares two type constants, 1000 and 1001.
 */
package model;

public class ValueBox {
    public static final int TYPE_FIRST = 1000;
    public static final int TYPE_SECOND = 1001;
    public int value;

    public ValueBox(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
