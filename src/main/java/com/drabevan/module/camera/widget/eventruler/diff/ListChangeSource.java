/*
 * Lets a ListChangeListener register to hear about list updates.
 */
package com.drabevan.module.camera.widget.eventruler.diff;

import androidx.annotation.NonNull;

public interface ListChangeSource<T> {
    void addListListener(@NonNull ListChangeListener<T> listener);
}
