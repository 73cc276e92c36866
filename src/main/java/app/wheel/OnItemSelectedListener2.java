package app.wheel;

/**
 * 选中监听
 *
 */
public interface OnItemSelectedListener2 extends wheelpicker.OnItemSelectedListener2 {
    /**
     * 选中时的回调
     *
     * @param index 当前选中项的索引
     */
    void onItemSelected(int index);
}
