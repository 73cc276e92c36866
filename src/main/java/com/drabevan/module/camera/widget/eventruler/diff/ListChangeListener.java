package com.drabevan.module.camera.widget.eventruler.diff;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Gets both the old and the new list after every update. Neither argument is null.
 */
public interface ListChangeListener<T> {
    /**
     * Called after the current List has been updated.
     *
     * @param previousList The previous list.
     * @param currentList The new current list.
     */
    void onCurrentListChanged(@NonNull List<T> previousList, @NonNull List<T> currentList);

}
