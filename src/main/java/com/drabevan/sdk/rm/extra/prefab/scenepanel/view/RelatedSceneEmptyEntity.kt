package com.drabevan.sdk.rm.extra.prefab.scenepanel.view

import androidx.annotation.Keep

/**
 *
 * {@link RelatedSceneEmptyViewBinder} 已关联的场景  列表空页面
 *
 */
@Keep
data class RelatedSceneEmptyEntity(val mainText: String,
                                   val subText: String)
