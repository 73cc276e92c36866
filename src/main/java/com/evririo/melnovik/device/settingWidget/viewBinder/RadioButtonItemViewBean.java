/*
 * Declares a recycler item bean type whose builder returns a CheckBoxItemSettingViewBean filled by
 * insertToBean, with view type 102 set through setViewType.
 */
package com.evririo.melnovik.device.settingWidget.viewBinder;

import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean;

import org.jetbrains.annotations.NotNull;

public final class RadioButtonItemViewBean extends RecycleItemBean {

    public static final class Builder extends RecycleItemBean.RecycleItemBuilder{

        @NotNull
        @Override
        public CheckBoxItemSettingViewBean build() {
            CheckBoxItemSettingViewBean checkBoxItemSettingViewBean = new CheckBoxItemSettingViewBean();
            insertToBean(checkBoxItemSettingViewBean);

            // Applied after insertToBean, so the copied fields cannot leave a different view type
            // on the bean.
            checkBoxItemSettingViewBean.setViewType(102);
            return checkBoxItemSettingViewBean;
        }
    }
}
