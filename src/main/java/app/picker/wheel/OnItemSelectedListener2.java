/*
 * Receives the index of a selected wheel picker item.
 */
package app.picker.wheel;

public interface OnItemSelectedListener2 {
    void onItemSelected(int index);
}
