/*
 * A list of location items kept by @Keep so code shrinking does not remove it. Each Object-typed
 * override (contains, indexOf, lastIndexOf, remove) first checks the argument's type. A non-item
 * argument returns false or -1 without reaching ArrayList. Item arguments go through the typed
 * overload to the ArrayList version. size routes through getSize to the superclass.
 */
package com.evririo.melnovik.device.repository.entity;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public final class SignSensorLocationEntity extends ArrayList<SignSensorLocationEntityItem> {
    public boolean contains(SignSensorLocationEntityItem item) {
        return super.contains(item);
    }

    public int indexOf(SignSensorLocationEntityItem item) {
        return super.indexOf(item);
    }

    public int lastIndexOf(SignSensorLocationEntityItem item) {
        return super.lastIndexOf(item);
    }

    /**
     * Removes by position through removeAt, returning the removed item; an out-of-range index
     * throws as ArrayList does.
     */
    public final SignSensorLocationEntityItem removeAtIndex(int index) {
        return removeAt(index);
    }

    /**
     * null fails the instanceof test, so contains(null) is false even if a null element was added.
     */
    @Override
    public final boolean contains(Object o) {
        if (!(o instanceof SignSensorLocationEntityItem)) {
            return false;
        }
        return contains((SignSensorLocationEntityItem) o);
    }

    @Override
    public final int indexOf(Object o) {
        if (!(o instanceof SignSensorLocationEntityItem)) {
            return -1;
        }
        return indexOf((SignSensorLocationEntityItem) o);
    }

    @Override
    public final int lastIndexOf(Object o) {
        if (!(o instanceof SignSensorLocationEntityItem)) {
            return -1;
        }
        return lastIndexOf((SignSensorLocationEntityItem) o);
    }

    public boolean remove(SignSensorLocationEntityItem item) {
        return super.remove(item);
    }

    @Override
    public final boolean remove(Object o) {
        if (!(o instanceof SignSensorLocationEntityItem)) {
            return false;
        }
        return remove((SignSensorLocationEntityItem) o);
    }

    public int getSize() {
        return super.size();
    }

    /**
     * Calls the int overload of remove, so it removes by position rather than by element.
     */
    public SignSensorLocationEntityItem removeAt(int index) {
        return super.remove(index);
    }

    @Override
    public final int size() {
        return this.getSize();
    }
}
