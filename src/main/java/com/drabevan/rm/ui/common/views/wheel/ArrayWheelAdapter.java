/*
 * Serves a list's items to a wheel by position: the count is the list size, and indexOf matches by
 * equals. The list is held by reference, so changes to it show on the next read.
 */
package com.drabevan.rm.ui.common.views.wheel;

import java.util.List;

/**
 * Wheel items from a list; an index outside it gives "".
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<Object> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public Object getItem(int index) {
        // An index outside the list gives "" instead of throwing.
        return index >= 0 && index < items.size() ? items.get(index) : "";
    }

    @Override
    public int indexOf(Object o) {
        return items.indexOf(o);
    }
}
