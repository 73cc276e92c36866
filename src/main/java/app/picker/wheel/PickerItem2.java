/*
 * Supplies the text a wheel picker shows for an item.
 */
package app.picker.wheel;

public interface PickerItem2 {
    String getPickerViewText();
}
