/*
 * Shows a page for choosing a curtain's opening direction and sends the choice to the device.
 * initData gets the device id from the arguments, registers an observer on the view model's
 * directionResult, then calls onRefresh, which puts the id into didSource. A successful result
 * sets mCurDirect and rebuilds the list. Tapping a row sends the matching direction code through
 * DeviceApiManager. On success it posts a SceneEvent, stores the direction in the view model and
 * closes the page.
 */
package com.evririo.melnovik.device.settingpage.view.curtain

import android.os.Bundle
import android.util.Pair
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.callback.DeviceApiManager
import app.titlebar.TitleBarItem
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.MvpPresenter
import com.evririo.melnovik.application.base.BaseView
import com.evririo.melnovik.application.utils.MainThreadCallback
import com.evririo.melnovik.common.ui.lifehelper.LifeHelperListFragment
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean as LifeHelperItemViewBean
import com.evririo.melnovik.device.settingWidget.SettingPageConstants
import org.greenrobot.eventbus.EventBus
import model.SceneEvent

/**
 * 窗帘页面的方向选择
 */

@Route(path = "/device/curtain_direct_setting/fragment")
class CurtainDirectSettingFragment : LifeHelperListFragment<MvpPresenter<BaseView>>() {

    var mDid: String? = null

    /**
     * Starts at -1, which matches none of the three codes, so no row is selected until the
     * device's direction is loaded.
     */
    var mCurDirect = -1 //3: 双开 2: 朝右开 1: 朝左开

    var mViewModel: CurtainSettingModel? = null

    companion object {
        /**
         * The id goes under the "did" key, which initData reads first.
         */
        fun getInstance(did: String?): CurtainDirectSettingFragment {
            val fragmentCurtainSetting = CurtainDirectSettingFragment()
            val bundle = Bundle()
            bundle.putString("did", did)
            fragmentCurtainSetting.arguments = bundle
            return fragmentCurtainSetting
        }
    }

    override fun onItemClickListener(view: View) {
        super.onItemClickListener(view)
        val data = view.tag as LifeHelperItemViewBean
        for (t in mShowItems) {
            if (t is LifeHelperItemViewBean) {
                t.isSelected = false
            }
        }
        data.isSelected = true
        // Index 0 is the top TitleBarItem, so rows 1, 2 and 3 map to codes 3, 1 and 2, in the same
        // order updateUI adds them. For example, tapping the second option (index 2) sends 1.
        // Other indexes send nothing.
        when (mShowItems.indexOf(data)) {
            1 -> {
                changeCurtainDirect(3)
            }
            2 -> {
                changeCurtainDirect(1)
            }
            3 -> {
                changeCurtainDirect(2)
            }
        }
    }

    override fun initData() {
        super.initData()
        updateUI()
        arguments?.run {
            mDid = arguments?.getString("did")
            // If "did" is missing or blank, the id comes from the JSON object stored under
            // SettingPageConstants.OBJECT.
            if (mDid.isNullOrBlank()) {
                val curtainPageParamBean = JSON.parseObject(
                        arguments?.getString(SettingPageConstants.OBJECT),
                        CurtainPageParamBean::class.java)
                mDid = curtainPageParamBean.did
            }
        }
        mTitleBar.setTextCenter(getString(R.string.device_curtain_style))
        // This must run before onRefresh, because onRefresh only reaches didSource when mViewModel
        // exists.
        initViewModel(mDid)
        onRefresh()
    }
    // 改变窗帘的开合方向
    private fun changeCurtainDirect(direct: Int) {
        val arg = HashMap<String, String>()
        arg["curtain_direct"] = direct.toString()
        DeviceApiManager.getInstance().sendDataMapCallback(mDid, arg, object : MainThreadCallback<String>() {
            override fun onResponseSuccess(t: String?) {
                // The reply can arrive after the fragment has been detached, so the UI is only
                // touched while it is still attached.
                if (isAdded && activity != null) {
                    EventBus.getDefault().post(SceneEvent(102, direct.toString()))
                    mViewModel?.setDirection(mDid, direct)
                    pop()
                }
            }

            override fun onResponseFail(error: Int, s: String?) {
                if (isAdded && activity != null) {
                    showErrorInfo(error, s)
                }
            }
        })
    }

    override fun onRefresh() {
        super.onRefresh()
        mViewModel?.didSource?.value = mDid
    }

    private fun initViewModel(did: String?) {
        // With a null id no view model is created, so refreshes do nothing and the list stays
        // unselected.
        did?: return
        if (mViewModel == null) {
            mViewModel = ViewModelProviders.of(this).get(CurtainSettingModel::class.java)
        }
        mViewModel?.run {
            directionResult?.observe(this@CurtainDirectSettingFragment, Observer {
                // The refresh spinner is stopped for every status.
                mSwipeRefreshLayout.isRefreshing = false
                // Status 2 shows the error. Status 1 carries a pair of device id and direction,
                // and results for any other id are ignored.
                when (it.status) {
                    2 -> {
                        showErrorInfo(it.code, it.errorMsg)
                    }
                    1 -> {
                        val pair = it.data as Pair<String, Int>
                        if (did == pair.first) {
                            pair.second?.run {
                                mCurDirect = this
                                updateUI()
                            }
                        }
                    }
                }
            })
        }
    }



    private fun updateUI() {
        // The whole list is rebuilt each time, with one title-bar item before and after the three
        // options; the click-to-code mapping depends on this order.
        mShowItems.clear()
        mShowItems.add(TitleBarItem(true, true))
        mShowItems.add(LifeHelperItemViewBean.RecycleItemBuilder().viewType(102)
                .leftMainInfo(getString(R.string.device_curtain_double_open))
                .isSelected(mCurDirect == 3).build())
        mShowItems.add(LifeHelperItemViewBean.RecycleItemBuilder().viewType(102)
                .leftMainInfo(getString(R.string.device_curtain_left_open))
                .isSelected(mCurDirect == 1).build())
        mShowItems.add(LifeHelperItemViewBean.RecycleItemBuilder().viewType(102)
                .leftMainInfo(getString(R.string.device_curtain_right_open))
                .isSelected(mCurDirect == 2).build())
        mShowItems.add(TitleBarItem(true, false))
        mAdapter.notifyDataSetChanged()
    }
}
