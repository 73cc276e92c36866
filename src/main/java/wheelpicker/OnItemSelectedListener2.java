package wheelpicker;

//选择监听
public interface OnItemSelectedListener2 {
    /**
     * @param index 选项索引下标，indexOf WheelAdapter
     */
    void onItemSelected(int index);
}
