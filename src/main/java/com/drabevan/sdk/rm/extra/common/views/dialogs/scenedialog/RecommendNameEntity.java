/*
 * A list of RecommendNameEntityItem values, used as the response body type of the scene-name
 * suggestion call. The Object-typed List methods first check the element type and return false or
 * -1 for anything else. They then delegate to typed overloads that call the ArrayList versions.
 * size and removal by index route through getSize and removeAt in the same way.
 */
package com.drabevan.sdk.rm.extra.common.views.dialogs.scenedialog;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public final class RecommendNameEntity extends ArrayList<RecommendNameEntityItem> {

    public boolean contains(RecommendNameEntityItem s) {
        return super.contains(s);
    }

    public final RecommendNameEntityItem removeItem(int i) {
        return removeAt(i);
    }

    public int indexOf(RecommendNameEntityItem s) {
        return super.indexOf(s);
    }

    @Override
    public final boolean contains(Object other) {
        // null fails instanceof, so contains(null) returns false even when the list holds a null
        // element.
        if (!(other instanceof RecommendNameEntityItem)) {
            return false;
        }
        return contains((RecommendNameEntityItem) other);
    }

    @Override
    public final int indexOf(Object other) {
        if (!(other instanceof RecommendNameEntityItem)) {
            return -1;
        }
        return indexOf((RecommendNameEntityItem) other);
    }

    @Override
    public final int lastIndexOf(Object other) {
        if (!(other instanceof RecommendNameEntityItem)) {
            return -1;
        }
        return lastIndexOf((RecommendNameEntityItem) other);
    }

    public int lastIndexOf(RecommendNameEntityItem s) {
        return super.lastIndexOf(s);
    }

    @Override
    public final boolean remove(Object other) {
        if (!(other instanceof RecommendNameEntityItem)) {
            return false;
        }
        return remove((RecommendNameEntityItem) other);
    }

    public boolean remove(RecommendNameEntityItem s) {
        return super.remove(s);
    }

    @Override
    public final int size() {
        return getSize();
    }

    public int getSize() {
        return super.size();
    }

    public RecommendNameEntityItem removeAt(int index) {
        return super.remove(index);
    }
}
