package com.drabevan.module.camera.widget.guide.config

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * 引导页面配置Model
 * 用于配置单个引导页面的内容
 */
@Parcelize
data class GuidePageConfig(
    /** 页码 */
    val pageIndex: Int = 0,
    
    /** 总页数 */
    val totalPages: Int = 4,
    
    /** 页面标题 */
    val title: String? = null,
    
    /** 页面标题资源ID */
    @StringRes val titleRes: Int = 0,
    
    /** 说明文本 */
    val description: String? = null,
    
    /** 说明文本资源ID */
    @StringRes val descriptionRes: Int = 0,
    
    /** 图片组列表 */
    val imageGroups: List<GuideImageGroup> = emptyList(),
    
    /** 是否展示跳过按钮 */
    val showJumpButton: Boolean = true,
    
    /** 跳过按钮文本 */
    val jumpButtonText: String? = null,
    
    /** 跳过按钮文本资源ID */
    @StringRes val jumpButtonTextRes: Int = 0,
    
    /** 下一步按钮文本 */
    val nextButtonText: String? = null,
    
    /** 下一步按钮文本资源ID */
    @StringRes val nextButtonTextRes: Int = 0,
    
    /** 是否最后一页 */
    val isLastPage: Boolean = false
) : Parcelable {
    
    /**
     * 获取页码进度文本
     */
    fun getProgressText(): String = "${pageIndex + 1}/$totalPages"
    
    /**
     * 是否有说明文本
     */
    fun hasDescription(): Boolean = !description.isNullOrEmpty() || descriptionRes != 0
    
    /**
     * 是否有图片
     */
    fun hasImageGroups(): Boolean = imageGroups.isNotEmpty()
}
