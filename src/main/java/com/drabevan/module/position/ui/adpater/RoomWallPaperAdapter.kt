/*
 * Shows a room's wallpaper preview: the room background loaded from its URL, under a
 * language-specific preview overlay, both with corner radius 20.
 */
package com.drabevan.module.position.ui.adpater

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.external.manager.loadCorner
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.request.SetWallpaperBody
import java.util.Locale

class RoomWallPaperAdapter : BaseQuickAdapter<SetWallpaperBody, BaseViewHolder>(R.layout.position_item_wallpaper_room) {
    public override fun convert(holder: BaseViewHolder, item: SetWallpaperBody) {
        val bg = holder.getView<ImageView>(R.id.iv_bg_real)
        val cover = holder.getView<ImageView>(R.id.iv_bg_cover)
        if (!TextUtils.isEmpty(item.backPicUrl)) {
            bg.loadCorner(item.backPicUrl, 20)
        }
        val curLanguage = Locale.getDefault().language
        var lang = curLanguage.lowercase()
        // Chooses by the lowercased default language, so "zh" selects the Chinese preview while
        // "en" or any language not ending in "zh" selects the English one.
        if(lang.endsWith("zh")){
            cover.loadCorner(R.mipmap.position_family_setting_wallpaper_preview, 20)
        } else {
            cover.loadCorner(R.mipmap.position_family_setting_wallpaper_preview_en, 20)
        }
    }
}
