package app.wheel3;

/**
 * Supplies indexed items for a wheel.
 */
public interface WheelAdapter2<T> extends wheelpicker.WheelAdapter2<T> {

    /**
     * Items are addressed by index from 0 to getItemsCount() minus one.
     */
    T getItem(int index);

    int getItemsCount();

    int indexOf(T item);
}
