package app.wheel3;

/**
 * Listener to get current selected item
 */
public interface OnItemSelectedListener2 extends wheelpicker.OnItemSelectedListener2 {

    /**
     * Receives the index of the item now selected.
     */
    void onItemSelected(int index);
}
