/*
 * Keeps the inherited template helpers and adds widget text-parsing entry points. Each added
 * method only forwards to one helper, either the parent's or one in WidgetTemplateUtils, and
 * returns that helper's result.
 */
package com.evririo.melnovik.application.utils;

import com.evririo.melnovik.device.devicewidgets.WidgetData;

import java.util.List;

/**
 * @desc: 表达式模板解析工具类（app.util2.TemplateUtils 的全部方法，外加控件文本的解析入口）
 **/
public class TemplateUtils extends app.util2.TemplateUtils {

    /**
     * 去除模板中的转义标记；null 为空字符串
     */
    public static String formatText(String text) {
        return stripTemplate(text);
    }

    /**
     * 模板中第一个 "${key}" 的 key
     */
    public static String parseDataKey(String text) {
        // parseDataKey goes through WidgetTemplateUtils. parseDataKeyV2 below calls the parent
        // class's unwrapExpression by its full name.
        return WidgetTemplateUtils.getFirstDataKey(text);
    }

    /**
     * 以 "$" 开头的模板 "${key}" 的 key
     */
    public static String parseDataKeyV2(String text) {
        return app.util2.TemplateUtils.unwrapExpression(text);
    }

    /**
     * 以控件数据替换图标模板中的占位符，替换不全时用默认图标
     */
    public static String parseIconText(String icon, String defaultIcon, List<WidgetData> dataList) {
        // The data list supplies the values for the placeholders. When they can't all be replaced,
        // the default icon is returned.
        return WidgetTemplateUtils.resolveIconTemplate(icon, defaultIcon, dataList);
    }

    /**
     * 以控件数据替换文本模板中的占位符，替换不全时用默认文本
     */
    public static String parseText(int type, String text, String defaultText, List<WidgetData> dataList) {
        return WidgetTemplateUtils.resolveTemplate(type, text, defaultText, dataList);
    }
}
