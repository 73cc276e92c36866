/*
 * Wheel adapter over a list held by reference; an out-of-range index yields an empty string, and
 * indexOf returns -1 for an absent item.
 */
package app.wheel;

import java.util.List;

public class ArrayWheelAdapter2<T> implements WheelAdapter2 {

    public List<T> items;

    public ArrayWheelAdapter2(List<T> items) {
        this.items = items;
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return "";
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public int indexOf(Object o) {
        return items.indexOf(o);
    }

}
