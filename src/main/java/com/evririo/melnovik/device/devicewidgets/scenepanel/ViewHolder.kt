/*
 * Shows one scene-panel widget as a RecyclerView item. onBind stores the bean, fills the title,
 * description and bottom status line, and picks the status colour and spinner from bottomState. It
 * then rebuilds the grid of related-scene tiles: createEnumItemView inflates and sizes one tile
 * per SceneRelatedBean, and updateItemView fills in each tile's icon and name. A single click
 * listener serves the title, the bottom bar and every tile. It dispatches on the view id and reads
 * the stored sceneBean, so clicks only act once onBind has run.
 */
package com.evririo.melnovik.device.devicewidgets.scenepanel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.circularreveal.CircularRevealGridLayout
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.sdk.rm.extra.prefab.scenepanel.CommonFailFragment
import com.drabevan.sdk.rm.extra.prefab.scenepanel.RelatedSceneFragment
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseDeviceEntity
import com.evririo.melnovik.application.utils.DrawableUtils2
import com.evririo.melnovik.common.ui.loading.SpinView
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.devicepage.scenepanel.CommonNoTitleBarFragment
import com.evririo.melnovik.device.utils.DeviceIconHelper

/**
 * The view model is kept so that clicks can read the current device entity when they build
 * navigation bundles.
 */
class ViewHolder(itemView: View,var viewModel: DeviceViewModel) : RecyclerView.ViewHolder(itemView) {
    val title: TextView =
        itemView.findViewById<TextView>(R.id.tv_title_hint)
    val tv_bottom: TextView =
        itemView.findViewById<TextView>(R.id.tv_bottom)
    val tv_empty_hint: TextView =
        itemView.findViewById<TextView>(R.id.tv_empty_hint)
    val sv_loading: SpinView =
        itemView.findViewById<SpinView>(R.id.sv_loading)
    val ll_bottom: LinearLayout = itemView.findViewById<LinearLayout>(R.id.ll_bottom)
    val gridView: CircularRevealGridLayout =
        itemView.findViewById<CircularRevealGridLayout>(R.id.container_crg)
    /**
     * Stays null until the first onBind. While it is null, every safe-call check in the click
     * listener fails and clicks do nothing.
     */
    var sceneBean: ScenePanelWidgetBean? = null

    /**
     * Dispatches on the clicked view's id. Tiles share the parent id and carry their
     * SceneRelatedBean in tag.
     */
    val clickListener = View.OnClickListener {
        when (it.id) {
            R.id.parent -> {
                if (sceneBean?.listUI?.nextPageAction == "push_scenePanel_page") {
                    val deviceEntity =
                        viewModel.deviceEntityLiveData.value as BaseDeviceEntity?
                    if (it.tag is SceneRelatedBean) {
                    }
                }
            }
            R.id.tv_title_hint -> {
                if (sceneBean?.topUI?.nextPageAction == "popup_scenePanel_tips") {

                }
            }
            R.id.ll_bottom -> {
                // Only the relate-page action leads anywhere. Any other value, or a missing
                // stateUI, ends the click without effect.
                val action = sceneBean?.stateUI?.nextPageAction
                when (action) {
                    "push_scenePanel_relate_page" -> {
                        val deviceEntity =
                            viewModel.deviceEntityLiveData.value as BaseDeviceEntity?
                        val bundle = Bundle()
                        // The entity comes straight from the LiveData's current value, so it is
                        // null if nothing has been posted yet.
                        bundle.putParcelable("device_info", deviceEntity)
                        val state = sceneBean?.bottomState
                        // States 0, 1 and 2 open the related-scene picker, state 3 opens the
                        // failure page with key false, and a null or other state does nothing.
                        when (state) {
                            0, 1, 2 -> {
                                //跳转选择关联情景页面
                                bundle.putString("name",RelatedSceneFragment::class.java.simpleName)
                                // Both routes use the same no-title-bar path; the name entry
                                // carries the simple class name of the fragment to show.
                                ARouter.getInstance()
                                    .build("/device/common_no_titlebar")
                                    .with(bundle)
                                    .navigation()
                            }
                            1 -> {
                                bundle.putBoolean("key",true)
                                CommonNoTitleBarFragment.launch(itemView.context,CommonFailFragment::class.java.simpleName,bundle)
                            }
                            3 -> {
                                //跳转关联失败页面
                                bundle.putBoolean("key",false)
                                bundle.putString("name",CommonFailFragment::class.java.simpleName)
                                ARouter.getInstance()
                                    .build("/device/common_no_titlebar")
                                    .with(bundle)
                                    .navigation()
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Tiles get the listener as each one is created, so only the title and bottom bar are
     * registered here.
     */
    init {
        title.setOnClickListener(clickListener)
        ll_bottom.setOnClickListener(clickListener)
    }

    /**
     * Runs on every bind and clears the grid first, so tiles from an earlier bean never stay. A
     * null list leaves the grid empty, and the column count comes from spanCount.
     */
    private fun createEnumItemView(bean: ScenePanelWidgetBean, list: List<SceneRelatedBean>?) {
        gridView.setColumnCount(bean.spanCount)
        gridView.removeAllViews()
        list?.forEach {
            val tips = LayoutInflater.from(itemView.context)
                .inflate(R.layout.item_related_scene, gridView, false)
            // Inflating with gridView as root but not attaching gives the tile layout params from
            // the grid, which are then given a fixed width.
            val lp = tips.layoutParams
            lp?.apply {
                width = itemView.resources.getDimensionPixelOffset(R.dimen.px163)
            }

            val iv = tips.findViewById<ImageView>(R.id.iv_bg)
            iv.layoutParams?.apply {
                height = itemView.resources.getDimensionPixelOffset(R.dimen.px90)
            }
            // Splits the px13 spacing into half on each side, so two neighbouring tiles end up the
            // full amount apart. For example, 13.0 px gives 6 per side, because toInt truncates
            // 6.5.
            if(iv.layoutParams is ConstraintLayout.LayoutParams){
                (iv.layoutParams as ConstraintLayout.LayoutParams).apply {
                    marginEnd = itemView.resources.getDimension(R.dimen.px13).div(2).toInt()
                }
                (iv.layoutParams as ConstraintLayout.LayoutParams).apply {
                    marginStart = itemView.resources.getDimension(R.dimen.px13).div(2).toInt()
                }
            }
            // The tag lets the shared click listener tell which scene was tapped.
            tips.tag = it
            updateItemView(tips, it)
            tips.setOnClickListener(clickListener)
            gridView.addView(tips)
        }

    }

    /**
     * Resets every part of the tile, because a grid rebuilt on each bind must not keep styling
     * from other views.
     */
    private fun updateItemView(view: View, bean: SceneRelatedBean) {
        val iconImg = view.findViewById<ImageView>(R.id.iv_info_icon)
        val nameHint = view.findViewById<TextView>(R.id.tv_main_info)
        val addImg = view.findViewById<ImageView>(R.id.iv_bg)
        // INVISIBLE keeps the delete icon's layout space, so tile sizes match layouts where it is
        // shown.
        view.findViewById<ImageView>(R.id.iv_delete).visibility = View.INVISIBLE
        addImg.setBackgroundResource(R.drawable.round_color_f9f9f9_radius_9)
        val res = bean.iconId
        DeviceIconHelper.loadIconIntoImageView(iconImg, res, 0, 4)
        nameHint.text = bean.name
    }

    fun onBind(bean: ScenePanelWidgetBean) {
        sceneBean = bean
        // A null state counts as 0. The state indexes bottomTextList, and values out of range give
        // empty text rather than an exception; for example, state 3 with a two-entry list shows
        // "".
        val status = bean?.bottomState ?: 0
        title.text = bean.title
        val resId = DrawableUtils2.getDrawableResId(title.context, bean.iconURI)
        // A zero id leaves the title's current compound drawables unchanged.
        if (resId != 0) {
            title.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0)
        }
        tv_empty_hint.text = bean.desc
        tv_bottom.text =
            if (status < 0 || status > bean.bottomTextList.lastIndex) "" else bean.bottomTextList[status]
        // State 1 is grey, state 3 is red, and states 0, 2 and any other value use the primary
        // colour.
        val color = when (status) {
            0, 2 -> ContextCompat.getColor(LumiConfigWrapper.getApp(), R.color.color_primary)
            1 -> ContextCompat.getColor(LumiConfigWrapper.getApp(), R.color.color_666666)
            3 -> ContextCompat.getColor(LumiConfigWrapper.getApp(), R.color.color_F62525)
            else -> ContextCompat.getColor(LumiConfigWrapper.getApp(), R.color.color_primary)
        }
        tv_bottom.setTextColor(color)
        createEnumItemView(bean, bean.relatedSceneList)
        tv_empty_hint.visibility =
            if (bean.relatedSceneList.isEmpty()) View.VISIBLE else View.GONE
        // The spinner shows only for state 1, the same state that greys the text.
        sv_loading.visibility = if (status == 1) View.VISIBLE else View.GONE

    }

}
