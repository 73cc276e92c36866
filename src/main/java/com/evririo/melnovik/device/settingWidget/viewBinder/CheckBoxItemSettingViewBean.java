/*
 * Recycler item bean for a checkbox settings row. Its builder copies the shared builder fields
 * through insertToBean and then gives the bean view type 102.
 */
package com.evririo.melnovik.device.settingWidget.viewBinder;

import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean;

import org.jetbrains.annotations.NotNull;

public final class CheckBoxItemSettingViewBean extends RecycleItemBean {

    public static final class Builder extends RecycleItemBean.RecycleItemBuilder{

        @NotNull
        @Override
        public CheckBoxItemSettingViewBean build() {
            CheckBoxItemSettingViewBean checkBoxItemSettingViewBean = new CheckBoxItemSettingViewBean();
            insertToBean(checkBoxItemSettingViewBean);

            // Assigned after insertToBean, so the bean ends with 102 whatever that call copied.
            checkBoxItemSettingViewBean.viewType = 102;
            return checkBoxItemSettingViewBean;
        }
    }
}
