package ui.picker2;

/**
 * A tap on a row of the checkable list, by its position.
 */
public interface ItemClickListener {

    void onItemClick(int position);
}
