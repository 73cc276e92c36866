package listener;

import android.view.View;

/**
 * Click on one list item: the clicked view and the item's data.
 */
public interface ItemClickListener<T> {
    void onItemClick(View view, T data);
}
