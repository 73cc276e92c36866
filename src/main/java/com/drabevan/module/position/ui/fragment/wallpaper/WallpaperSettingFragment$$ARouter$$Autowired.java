/*
 * Sets WallpaperSettingFragment's home entity and tab flag from its arguments. A missing
 * "home_entity" makes mHomeEntity null. isShowTab keeps its current value when "is_show_tab" is
 * absent. With no arguments, neither field changes.
 */
package com.drabevan.module.position.ui.fragment.wallpaper;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.ISyringe;

/** ARouter's injector for WallpaperSettingFragment's @Autowired fields (what its annotation processor writes). */
public class WallpaperSettingFragment$$ARouter$$Autowired implements ISyringe {
  @Override public void inject(Object target) {
    WallpaperSettingFragment substitute = (WallpaperSettingFragment) target;
    Bundle args = substitute.getArguments();
    if (args == null) return;
    substitute.mHomeEntity = args.getParcelable("home_entity");
    substitute.isShowTab = args.getBoolean("is_show_tab", substitute.isShowTab);
  }
}
