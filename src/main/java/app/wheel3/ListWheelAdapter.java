/*
 * Exposes a List as wheel items by index and count, handing lookups and indexOf straight to the
 * list.
 */
package app.wheel3;

import java.util.List;

/**
 * Wheel adapter backed by a list.
 */
public class ListWheelAdapter<T> implements WheelAdapter2 {

    public List<T> items;

    public ListWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public Object getItem(int index) {
        // An out-of-range index, including a negative one, yields "" instead of throwing.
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
    public int indexOf(Object item) {
        return items.indexOf(item);
    }
}
