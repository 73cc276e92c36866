/*
 * Supplies the text a picker view shows for an item.
 */
package app.wheel;

public interface PickerViewTextProvider {
    String getPickerViewText();
}
