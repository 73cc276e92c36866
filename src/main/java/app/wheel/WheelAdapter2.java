/*
 * Typed wheel adapter contract: item by index, item count and index lookup.
 */
package app.wheel;

public interface WheelAdapter2<T> extends wheelpicker.WheelAdapter2<T> {

    T getItem(int index);
    int getItemsCount();
    int indexOf(T o);


}
