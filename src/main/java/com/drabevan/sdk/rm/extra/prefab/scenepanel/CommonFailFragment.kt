/*
 * Shows either the progress or the failure state of relating scenes to a device's panel, and runs
 * the query that decides between them. A boolean argument picks the starting state. onViewCreated
 * binds the views, takes the device from an activity-scoped ScenePanelViewModel, then calls
 * updateUI, which starts querySceneList when in the loading state. That query stores the returned
 * list in the ViewModel and then does one of three things: it closes on success, throws so the
 * query is retried, or switches to the failure state. From the failure state, the retry link
 * resends the stored list through retryRelate and goes back to loading, so the cycle repeats.
 */
package com.drabevan.sdk.rm.extra.prefab.scenepanel

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseFragment
import com.evririo.melnovik.application.base.BasePresenter
import com.evririo.melnovik.application.helper.rxjava.ApiException2
import com.evririo.melnovik.common.ui.utils.HtmlUtils
import com.evririo.melnovik.device.devicepage.scenepanel.CommonNoTitleBarFragment
import com.evririo.melnovik.device.devicewidgets.scenepanel.SceneRelatedBean
import kotlinx.android.synthetic.main.fragment_add_fail.*
import schedulers.AppSchedulers
import logging.Logger
import model.SceneEvent
import cloud.ellazo.SceneApi
import app.retry.RetryHandler
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import result.ApiResult

@SuppressLint("AutoDispose")
class CommonFailFragment : BaseFragment<BasePresenter<*>>(), AndroidExtensions by AndroidExtensionsImpl() {

    companion object {

        const val ACTION_RETRY = 0

        const val ACTION_NEW = 1

        /**
         * Passes the starting state in the arguments under "Key". onViewCreated reads it back and
         * falls back to true (loading) when it is absent.
         */
        fun getInstance(isLoading: Boolean): CommonFailFragment {
            val commonFailFragment = CommonFailFragment()
            val bundle = Bundle()
            bundle.putBoolean("Key", isLoading)
            commonFailFragment.arguments = bundle
            return commonFailFragment
        }

    }


    /**
     * These views are assigned in onViewCreated, so touching them before then throws.
     */
    lateinit var retryBut: TextView
    lateinit var id_addfail_txt: TextView
    lateinit var id_addfail_warning: TextView
    lateinit var tv_fail_context: TextView

    /**
     * True shows the spinner and polls; false shows the failure view. onViewCreated replaces it
     * with the argument before any read.
     */
    private var isLoading = true


    private lateinit var scenePanelViewModel: ScenePanelViewModel
    /**
     * The ViewModel belongs to the activity, so it shares its device and scene list with other
     * fragments of that activity. This must run before updateUI, because querySceneList reads
     * scenePanelViewModel. sceneInfo is requested only when the screen opens in the failure state.
     */
    private fun bindViewModel() {
        scenePanelViewModel =
            ViewModelProviders.of(requireActivity()).get(ScenePanelViewModel::class.java)
        mBaseDevice = scenePanelViewModel.baseDeviceEntity.value
        if (!isLoading) {
            scenePanelViewModel.sceneInfo(mBaseDevice?.did)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_add_fail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        retryBut = view.findViewById(R.id.retryBut)
        HtmlUtils.setHtmlText(R.string.scene_related_retry,retryBut)
        id_addfail_txt = view.findViewById(R.id.id_addfail_txt)
        id_addfail_warning = view.findViewById(R.id.id_addfail_warning)
        tv_fail_context = view.findViewById(R.id.tv_fail_context)
        isLoading = arguments?.getBoolean("Key") ?: true
        titleBar.ivLeft.visibility = View.GONE
        titleBar.setTextViewRight(getString(R.string.common_confirm_ok))
        titleBar.setOnRightClickListener {
            finishAndRefresh()
        }
        retryBut.paint.flags = Paint.UNDERLINE_TEXT_FLAG //下划线
        retryBut.paint.isAntiAlias = true//抗锯齿
        // Resends the list last stored in relatedSceneList. querySceneList stores it unfiltered,
        // so entries with configValue 2 are sent as well. The value may be null if nothing has
        // stored a list yet.
        tv_retry.setOnClickListener {
            retryRelate(scenePanelViewModel.relatedSceneList.value?.data)
        }
        retryBut.setOnClickListener {
            // Goes back to an existing RelatedSceneFragment below this one instead of stacking a
            // second copy.
            if (preFragment is RelatedSceneFragment) {
                pop()
            } else {
                startWithPop(RelatedSceneFragment.getInstance())
            }
        }
        bindViewModel()
        updateUI()
    }

    private fun retryRelate(list: List<SceneRelatedBean>?) {
        disposables.add(SceneApi.setPanelConfig(mBaseDevice?.did, list)
            .onTerminateDetach()
            .observeOn(AppSchedulers.mainThread())
            .subscribe({
                // Setting loading and calling updateUI starts querySceneList again, so a
                // successful resend goes back to polling.
                isLoading = true
                updateUI()
            }, {
                handleCommonRxHttpError(it)
            }))
    }

    fun querySceneList() {
        disposables.add(
            SceneApi.queryPanelInfo(mBaseDevice?.did, 2, listOf("1", "2", "3", "4", "5", "6"))
                .onTerminateDetach()
                .map { text ->
                    Gson().fromJson(
                        text,
                        object : TypeToken<MutableList<SceneRelatedBean>>() {}.type
                    ) as MutableList<SceneRelatedBean>
                }
                .observeOn(AppSchedulers.mainThread())
                .map {
                    // The full list is stored before filtering, and this stored list is what the
                    // retry link resends.
                    scenePanelViewModel.relatedSceneList.value = ApiResult.success(it)

                    /*这里单面板场景特殊化了 需要过滤 configValue= 2 的场景*/
                    val temp = arrayListOf<SceneRelatedBean>()
                    it.forEach { bean ->
                        if (bean.configValue == null || bean.configValue != 2) {
                            temp.add(bean)
                        }
                    }
                    // allSet is true when no remaining bean has state 3, and an empty list counts
                    // as all set, which leads to success. Examples: states [2, 0] give allSet and
                    // anySet both true, so it throws. States [2, 2] succeed. States [3, 0] return
                    // false and show the failure view.
                    val allSet = temp.find { bean -> bean.state == 3 } == null
                    if (allSet) {
                        val anySet = temp.find { bean -> bean.state == 1 || bean.state == 0 } != null
                        if (anySet) {
                            // Throwing hands the stream to retryWhen, which can resubscribe from
                            // queryPanelInfo so the whole query runs again. An error that
                            // RetryHandler lets through reaches the error callback.
                            throw ApiException2(4, "retry relating")
                        } else {
                            showToast(getString(R.string.device_panel_scene_related_success))
                            finishAndRefresh()
                            // True tells the subscriber that the screen has already closed, so it
                            // must not switch to the failure view.
                            return@map true
                        }
                    }
                    return@map false
                }
                .retryWhen(RetryHandler(2, 5000))
                .subscribe({ finished ->
                    if (!finished) {
                        isLoading = false
                        updateUI()
                    }
                }, {
                    // A network, parsing or retry-exhausted error all end in the failure view.
                    Logger.e("场景", it)
                    isLoading = false
                    updateUI()
                })
        )
    }

    /**
     * Closes something only when the parent is a CommonNoTitleBarFragment. It finishes the
     * activity if that parent is the last back-stack entry, and otherwise pops it. The SceneEvent
     * is posted in every case.
     */
    fun finishAndRefresh() {
        (parentFragment as? CommonNoTitleBarFragment)
            ?.let { commonNoTitle ->
                if (commonNoTitle.parentFragmentManager.backStackEntryCount <= 1) {
                    activity?.finish()
                } else {
                    commonNoTitle.pop()
                }
            }
        org.greenrobot.eventbus.EventBus.getDefault().post(SceneEvent(100 + 1))
    }

    private fun updateUI() {
        if (isLoading) {
            id_addfail_txt.text = getString(R.string.device_panel_scene_relating)
            if (id_addfail_txt.layoutParams is RelativeLayout.LayoutParams) {
                (id_addfail_txt.layoutParams as RelativeLayout.LayoutParams).topMargin = id_addfail_txt.resources.getDimensionPixelOffset(R.dimen.px220)
                // Reassigning the same params requests a new layout, so the changed margin is
                // applied.
                id_addfail_txt.layoutParams = id_addfail_txt.layoutParams
            }
            id_addfail_warning.text = ""
            tv_fail_context.text = ""
            spinView.visibility = View.VISIBLE
            // INVISIBLE, unlike GONE, keeps the icon's space in the layout.
            iv_fail_icon.visibility = View.INVISIBLE
            tv_retry.visibility = View.GONE
            // Every entry into the loading state starts a new query, whose disposable joins
            // disposables.
            querySceneList()
        } else {
            if (id_addfail_txt.layoutParams is RelativeLayout.LayoutParams) {
                (id_addfail_txt.layoutParams as RelativeLayout.LayoutParams).topMargin = id_addfail_txt.resources.getDimensionPixelOffset(R.dimen.px166)
                id_addfail_txt.layoutParams = id_addfail_txt.layoutParams
            }
            id_addfail_txt.text = getString(R.string.device_panel_scene_related_fail)
            id_addfail_warning.text = getString(R.string.device_join_warning_content)
            tv_fail_context.text = getString(R.string.device_panel_scene_related_content)
            tv_retry.visibility = View.VISIBLE
            iv_fail_icon.visibility = View.VISIBLE
            spinView.visibility = View.INVISIBLE
        }
    }


}
