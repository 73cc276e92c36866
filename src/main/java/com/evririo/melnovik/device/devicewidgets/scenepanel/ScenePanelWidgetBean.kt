/*
 * Builds the display state of a scene panel widget from its UI element list. Construction picks
 * the icon, title, description and bottom-state labels out of elements found by key. Each
 * attribute update writes new values into the matching elements, then rebuilds the filtered,
 * sorted scene list and the bottom state derived from it.
 */
package com.evririo.melnovik.device.devicewidgets.scenepanel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.evririo.melnovik.application.utils.DateTimeUtils
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.device.DeviceWidgetEntity
import com.evririo.melnovik.device.devicewidgets.UIElement
import com.evririo.melnovik.device.devicewidgets.WidgetData

class ScenePanelWidgetBean(deviceWidgetEntity: DeviceWidgetEntity): BaseWidgetBean(deviceWidgetEntity) {
    var iconURI = ""
    var title = ""
    var desc = ""
    var bottomState = 0
    val bottomTextList = mutableListOf<String>()
    var spanCount = 2
    val relatedSceneList = mutableListOf<SceneRelatedBean>()
    /**
     * Parsed from the inherited uiElementStr. The three lookups below and the init block run after
     * it in declaration order and depend on it; if the list is null, all three lookups are null.
     */
    var uiElementList: List<UIElement>? = JSON.parseArray(uiElementStr, UIElement::class.java)
    var topUI: UIElement? = uiElementList?.find { it.key == "top_button" }
    var listUI: UIElement? = uiElementList?.find { it.key == "mutable_list" }
    var stateUI: UIElement? = uiElementList?.find { it.key == "bottom_state_button" }



    companion object {
        const val PAGE_BOTTOM = "push_scenePanel_relate_page"
        const val PAGE_ITEM = "push_scenePanel_page"
        const val PAGE_TITLE = "popup_scenePanel_tips"
    }

    init {
        iconURI = topUI?.icon?.staticVal ?: ""
        desc = WidgetTemplateUtils.parseText(listUI?.desc)
        title =  WidgetTemplateUtils.parseText(listUI?.title)
        stateUI?.valueList?.forEach {
            if (it is JSONObject) {
                val index = DateTimeUtils.parseIntSafe(it.getString("value"))
                val name = WidgetTemplateUtils.parseText(it.getString("name"))
                // Each entry's value is the insert position, so a later entry with a smaller value
                // is placed ahead of earlier ones. For example, values 0 then 1 give [name0,
                // name1].
                bottomTextList.add(index, name)
            }
        }
    }

    fun updateData() {
        relatedSceneList.clear()
        // Reads the second UI element by position, not by key. Only scenes whose configValue is 1
        // are kept; a missing configValue counts as 0 and is dropped.
        uiElementList?.getOrNull(1)?.valueList?.forEach {
            if (it is JSONObject) {
                val sceneBean = Gson().fromJson(it.getString("params"), SceneRelatedBean::class.java)
                if ((sceneBean.configValue
                        ?: 0) == 1
                ) {
                    relatedSceneList.add(sceneBean)
                }
            }
        }
        sortRelatedSceneList()
        // 3 if any scene is in state 3, 2 if none is in state 0 or 1, otherwise 1
        bottomState = if (relatedSceneList.isNotEmpty()) {
            // For example, states [2, 4] contain no 3 and no 0 or 1, so the result is 2.
            val sceneAbnormalOrAbnormal =
                relatedSceneList.find { it.state == 3 } != null
            if (sceneAbnormalOrAbnormal) {
                3
            } else {
                val sceneActiveOrIdle =
                    relatedSceneList.find { it.state == 1 || it.state == 0 }
                if (sceneActiveOrIdle == null) {
                    2
                } else {
                    1
                }
            }
        } else 0
    }

    private fun sortRelatedSceneList(){
        if(relatedSceneList.size > 1){
            // sortBy is stable, and configId null, 0 and 1 all give key 0, so those scenes keep
            // their relative order. For example, configIds [3, null, 1] map to keys [2, 0, 0] and
            // sort to [null, 1, 3].
            relatedSceneList.sortBy {
                val index = (it.configId ?: 0) - 1
                if(index < 0){
                   0
                }else{
                    index
                }
            }
        }
    }

    /**
     * The super call's result is discarded. Every element whose dataKey matches takes the new
     * valueList, the panel is rebuilt through updateData, and true is returned in every case.
     */
    override fun needUpdateByAttr(dataKey: String, data: WidgetData): Boolean {
        super.needUpdateByAttr(dataKey, data)
        uiElementList?.forEach {
            if (it.dataKey == dataKey) {
                it.valueList = data.valueList
            }
        }
        updateData()
        return true
    }



}
