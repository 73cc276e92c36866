/*
 * Shows the Matter pairing hub for one device and keeps the number in tv_connected_count current.
 * initData reads did from the arguments and queries the count once. onViewCreated wires the
 * pairing-code and connected-list rows and subscribes to attribute changes, and handlePropChange
 * updates the same label from incoming events. The did decides the property: ids starting with
 * "matt" use 1.173.33059.1, whose value is a JSON array, and others use 13.201.700, whose value is
 * an object holding a list array. Every Rx chain is disposed at ON_DESTROY through AutoDispose.
 */
package com.drabevan.sdk.device.function.matter.ecology

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.hjq.bar.TitleBar
import com.drabevan.sdk.device.function.R
import com.drabevan.sdk.device.function.common.base.DeviceFunctionBaseFragment
import com.drabevan.sdk.device.function.common.event.DeviceFunctionPropChangeEvent
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import com.uber.autodispose.AutoDispose
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/lm_device_function/matter/pair/main/fragment")
class DeviceMatterPairMainFragment : DeviceFunctionBaseFragment() {

    override fun getResLayoutId(): Int = R.layout.lm_device_function_matter_fragment_device_pairing_main

    override fun isDarkMode(): Boolean = true

    override fun getTitleBar(): View? {
        return findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)
    }

    /**
     * Taken from the hosting activity's ViewModelProvider, so it is shared with other fragments of
     * that activity and created on first use.
     */
    private val deviceMatterViewModel: DeviceMatterPairViewModel by lazy {
        ViewModelProvider(_mActivity).get<DeviceMatterPairViewModel>(DeviceMatterPairViewModel::class.java)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handlePropChange(event: DeviceFunctionPropChangeEvent) {
        // Events for other subjects are ignored, so only this device's count is refreshed.
        if (TextUtils.equals(event.subjectId, did)) {
            if (TextUtils.equals(event.attr, "13.201.700")) {
                // The value is an object, so {"list":[a,b,c]} shows 3.
                val jsonArray = JSON.parseObject(event.value).getJSONArray("list")
                findViewByIdCached(this, R.id.tv_connected_count, TextView::class.java)!!.text = jsonArray.size.toString()
            } else if (TextUtils.equals(event.attr, "1.173.33059.1")) {
                try {
                    // The value is itself an array, so [x,y] shows 2. A parse failure is swallowed
                    // and the old count stays.
                    val jsonArray = JSON.parseArray(event.value)
                    findViewByIdCached(this, R.id.tv_connected_count, TextView::class.java)!!.text = jsonArray.size.toString()
                } catch (e:Throwable){}
            }
        }
    }

    override fun initData(bundle: Bundle?) {
        // A missing argument becomes an empty string, so the did!! calls below do not throw, and
        // an empty id takes the non-matt branch.
        did = arguments?.getString("did") ?: ""
        requestBoundListCount()
    }

    @SuppressLint("CheckResult")
    private fun requestBoundListCount() {
        // The prefix picks the query method and property id. subscribeMatterAttrChanged makes the
        // same choice, so the queried and subscribed ids agree.
        if (did!!.startsWith("matt")) {
            deviceMatterViewModel.queryMatterProp(did!!, listOf("1.173.33059.1"))
                .subscribeOn(Schedulers.single())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .`as`(
                        AutoDispose.autoDisposable(
                                com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(
                                        this,
                                        Lifecycle.Event.ON_DESTROY
                                )
                        )
                )
                .subscribe({
                    if (it.isSuccess) {
                        // The data is a JSON array of objects with resourceId and value, and the
                        // loop stops at the first entry for 1.173.33059.1.
                        val jsonArray = JSON.parseArray(it.data)
                        for (i in jsonArray.indices) {
                            val jsonObj = jsonArray.get(i) as JSONObject
                            if (jsonObj.getString("resourceId") == "1.173.33059.1") {
                                try {
                                    // The entry's value is a string holding an array, so it is
                                    // parsed a second time to count its elements.
                                    val jsonArray = JSON.parseArray(jsonObj.getString("value"))
                                    findViewByIdCached(this, R.id.tv_connected_count, TextView::class.java)!!.text = jsonArray.size.toString()
                                } catch (e:Throwable){}

                                break
                            }
                        }
                        // Called only on success, after the scan, whether or not a matching entry
                        // was found.
                        dismissDialog()
                    }
                }, { t ->
                    t.printStackTrace()
                })
        } else {
            // queryProp returns typed beans, so the entry is found by resourceId instead of by
            // parsing a raw array.
            deviceMatterViewModel.queryProp(did!!, listOf("13.201.700"))
                .subscribeOn(Schedulers.single())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .`as`(
                        AutoDispose.autoDisposable(
                                com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(
                                        this,
                                        Lifecycle.Event.ON_DESTROY
                                )
                        )
                )
                .subscribe({
                    if (it.isSuccess) {
                        val resourceBeans = it.data
                        val bean = resourceBeans.firstOrNull {
                            it.resourceId == "13.201.700"
                        }
                        bean?.value?.let {
                            // A null or blank value leaves the label unchanged.
                            if (!it.isNullOrBlank()) {
                                val jsonArray = JSON.parseObject(it).getJSONArray("list")
                                findViewByIdCached(this, R.id.tv_connected_count, TextView::class.java)!!.text = jsonArray.size.toString()
                            }
                        }
                    }
                }, { t ->
                    t?.printStackTrace()
                    // Only this branch reports a failed request to the user, by showing a
                    // network-exception toast.
                    showToast(getString(R.string.common_network_exception))
                })
        }
    }

    @SuppressLint("CheckResult")
    private fun subscribeMatterAttrChanged() {
        // Uses the same prefix rule as requestBoundListCount, so pushed changes carry the same ids
        // that handlePropChange checks.
        val subjectIds =
                if (did!!.startsWith("matt")) {
                    arrayListOf("1.173.33059.1")
                } else {
                    arrayListOf("13.201.700")
                }
        // The success callback is empty, and errors are only printed.
        deviceMatterViewModel.subscribeAttrs(did!!, subjectIds)
            .subscribeOn(Schedulers.single())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .`as`(
                    AutoDispose.autoDisposable(
                            com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(
                                    this,
                                    Lifecycle.Event.ON_DESTROY
                            )
                    )
            )
            .subscribe({
            }, { t ->
                t.printStackTrace()
            })
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViewByIdCached(this, R.id.lay_matter_pair_code, LinearLayout::class.java)!!
                .setOnClickListener {
                    // Both rows pass the same did to the next fragment, and did!! expects initData
                    // to have set it already.
                    start(DeviceMatterShowPairingCodeFragment.getInstance(did!!))
                }
        findViewByIdCached(this, R.id.lay_connected, LinearLayout::class.java)!!
                .setOnClickListener {
                    start(DeviceMatterAssociationListFragment.getInstance(did!!))
                }
        // The title bar's left view pops this fragment or, if it is the root, finishes the
        // activity.
        findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)!!.leftView.setOnClickListener {
            popOrFinish()
        }
        subscribeMatterAttrChanged()
    }


    companion object {
        /**
         * Packs did and model into the arguments bundle. initData reads only did from it.
         */
        fun getInstance(did: String, model: String): DeviceMatterPairMainFragment {
            val bundle = Bundle()
            bundle.putString("did", did)
            bundle.putString("model", model)
            val fragment = DeviceMatterPairMainFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
