/*
 * Resolves a real icon base name and a default icon base name, each with a suffix the caller
 * supplies appended, to an Android drawable resource id or to a theme asset URL. Resource lookup
 * falls back from the real name to the default name. Asset lookup and the existence check use only
 * the real name.
 */
package com.evririo.melnovik.device.devicewidgets;

import androidx.annotation.Keep;

import com.drabevan.external.LumiConfigWrapper;
import com.evririo.melnovik.application.utils.ImageViewUtils;
import com.evririo.melnovik.application.utils.ThemeIconUtils;

@Keep
public class IconValueBean {

    String defaultIcon = "";
    String realIcon = "";

    public IconValueBean() {
    }

    public IconValueBean(String realIcon, String defaultIcon) {
        this.realIcon = realIcon;
        this.defaultIcon = defaultIcon;
    }

    /**
     * 先去找 realIcon，如果没有再去找 defaultIcon
     * 系统图标
     * @param suffix 后缀
     */
    public int findExistIconInResource(String suffix) {
        // getDrawableResId returns 0 when there is no match. In that case the default name with
        // the same suffix is tried, and its result is returned, 0 included.
        int resIdRealIcon = ImageViewUtils.getDrawableResId(LumiConfigWrapper.getApp(), realIcon + suffix);
        return resIdRealIcon != 0 ? resIdRealIcon :
                ImageViewUtils.getDrawableResId(LumiConfigWrapper.getApp(), defaultIcon + suffix);
    }

    /**
     * Does not fall back to defaultIcon. Returns null when no PNG asset named realIcon plus suffix
     * exists.
     */
    public String findExistIconInAssert(String suffix) {
        if (ThemeIconUtils.hasPngAsset(realIcon + suffix)) {
            return ThemeIconUtils.getIconUrl(realIcon + suffix);
        }
        return null;
    }

    public boolean isRealIconExist(String suffix) {
        int resIdRealIcon = ImageViewUtils.getDrawableResId(LumiConfigWrapper.getApp(), realIcon + suffix);
        return resIdRealIcon != 0;
    }

    public String getDefaultIcon() {
        return defaultIcon;
    }

    public void setDefaultIcon(String defaultIcon) {
        this.defaultIcon = defaultIcon;
    }

    public String getRealIcon() {
        return realIcon;
    }

    public void setRealIcon(String realIcon) {
        this.realIcon = realIcon;
    }
}
