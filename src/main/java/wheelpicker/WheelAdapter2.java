package wheelpicker;

/**
 * Index-based data for the wheel; indexOf maps an item back to its position.
 */
public interface WheelAdapter2<T> {

    /**
     * Wheel items count
     *
     * @return count
     */
    int getItemsCount();

    /**
     * Wheel item by index
     *
     * @param index the item index
     * @return the item
     */
    T getItem(int index);

    // 指定对象的顺位
    int indexOf(T o);


}
