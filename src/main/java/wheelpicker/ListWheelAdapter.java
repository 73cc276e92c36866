/*
 * Adapts a List to the raw WheelAdapter2, so items go in and out as Object.
 */
package wheelpicker;

import java.util.List;

//默认数据适配器
public class ListWheelAdapter<T> implements WheelAdapter2 {

    public List<T> items;

    public ListWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        // Returns an empty string instead of throwing for an index outside 0 to size-1.
        return "";
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public int indexOf(Object o) {
        // Matches with equals and returns -1 when the item is absent.
        return items.indexOf(o);
    }
}
