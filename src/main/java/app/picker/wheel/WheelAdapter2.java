/*
 * Indexed item source for a wheel picker: count, lookup by index and reverse lookup.
 */
package app.picker.wheel;

public interface WheelAdapter2<T> {
    int getItemsCount();

    T getItem(final int index);

    int indexOf(T item);
}
