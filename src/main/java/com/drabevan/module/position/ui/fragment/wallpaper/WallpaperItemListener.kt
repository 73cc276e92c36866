package com.drabevan.module.position.ui.fragment.wallpaper

import com.drabevan.module.position.model.entity.result.WallpaperBean

/**
 * A tapped wallpaper becomes the picture of the room page in view and the selected wallpaper of
 * the list (the page's selection observer marks it and scrolls to it).
 */
internal class WallpaperItemListener(private val fragment: WallpaperSettingFragment) : (WallpaperBean, Int) -> Unit {

    override fun invoke(item: WallpaperBean, position: Int) {
        fragment.notifyRoomBg(fragment.curIndex, item.picUrl)
        fragment.wallpaperSettingViewModel.getSelectedIndex(item.picUrl)
    }
}
