package app.wheel3;

/**
 * Items implementing this supply their own display text to a picker.
 */
public interface PickerViewItem {

  // text shown for this item in a picker view
   String getPickerViewText();
}
