/*
 * Describes one list row: optional left and right images, a main text, a selected flag with its
 * own image, and an arbitrary data payload. Builder gathers the same six values, and build copies
 * them into a fresh bean. The setters allow later changes such as toggling selection.
 * SimpleInfoItemViewBinder reads these fields to draw the row.
 */
package com.drabevan.ir.meldador.p3.entity;

import com.drabevan.ir.R;

public class SimpleInfoBean {
    private int leftImageResId;
    private String leftMainInfo;
    private int rightImageResId;
    /**
     * Defaults to the check mark image in both the bean and the Builder, so a selected row shows
     * it unless another id is set.
     */
    private int selectedImgId = R.mipmap.lumi_ir_check;
    private boolean isSelected;
    /**
     * An untyped payload stored as given, so whoever reads it must know its real type.
     */
    private Object data;

    public Object getData() {
        return data;
    }

    public int getLeftImageResId() {
        return leftImageResId;
    }

    public String getLeftMainInfo() {
        return leftMainInfo;
    }

    public int getRightImageResId() {
        return rightImageResId;
    }

    public int getSelectedImgId() {
        return selectedImgId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setLeftImageResId(int leftImageResId) {
        this.leftImageResId = leftImageResId;
    }

    public void setLeftMainInfo(String leftMainInfo) {
        this.leftMainInfo = leftMainInfo;
    }

    public void setRightImageResId(int rightImageResId) {
        this.rightImageResId = rightImageResId;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSelectedImgId(int selectedImgId) {
        this.selectedImgId = selectedImgId;
    }

    public static class Builder {
        private int leftImageResId;
        private String leftMainInfo;
        private int rightImageResId;
        private int selectedImgId = R.mipmap.lumi_ir_check;
        private boolean isSelected;
        private Object data;

        public Builder() {
        }

        public Builder data(Object data){
            this.data = data;
            return this;
        }

        public Builder isSelected(boolean selected){
            this.isSelected = selected;
            return this;
        }

        public Builder leftImageResId(int res){
            this.leftImageResId = res;
            return this;
        }
        public Builder leftMainInfo(String leftMainInfo){
            this.leftMainInfo = leftMainInfo;
            return this;
        }
        public Builder rightImageResId(int res){
            this.rightImageResId = res;
            return this;
        }

        public Builder selectedImgId(int selectedImgId) {
            this.selectedImgId = selectedImgId;
            return this;
        }

        /**
         * Copies every builder field, selectedImgId included. An untouched builder therefore
         * yields a bean with zero image ids, null text, no selection and the check mark as its
         * selected image.
         */
        public SimpleInfoBean build(){
            SimpleInfoBean info = new SimpleInfoBean();
            info.leftImageResId = leftImageResId;
            info.leftMainInfo = leftMainInfo;
            info.rightImageResId = rightImageResId;
            info.isSelected = isSelected;
            info.data = data;
            info.selectedImgId = selectedImgId;
            return info;
        }
    }

}
