/*
 * Items that supply their own text for the picker.
 */
package wheelpicker;

public interface PickerItem2 {
    /**
     * 获取item显示的名称
     */
    String getPickerViewText();
}
