/*
 * Runs the screen that binds a device to a parent hub, or first unbinds the current hub and then
 * binds again. onCreate reads the device id, bind state and three resource keys from the
 * arguments. onViewCreated calls startProcess, which picks the path from isBind. Binding polls the
 * cloud for the three resource values until the bind result reads "1". A shared one-second
 * countdown fails the run once it passes LIMIT_TIME. State drives updateUI, and items feeds the
 * step list. setResult hands bindState, parentDid and parentModel back to the caller, or finishes
 * the activity.
 */
package com.evririo.melnovik.device.devicepage.tvparent

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.DeviceApiManager
import cloud.ellazo.DeviceCloudApi
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.bumptech.glide.Glide
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.clickWithFilter
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseDeviceEntity
import app.remote.ResultCallback
import com.evririo.melnovik.common.ui.adapter.BaseMultiTypeAdapter
import com.evririo.melnovik.common.ui.dialog.BottomCommonConfirmDialog
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.adddevicepage.gateway.view.viewbinder.GatewayAddStatusBean
import com.evririo.melnovik.device.adddevicepage.gateway.view.viewbinder.GatewayAddStatusBeanViewBinder
import schedulers.AppSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import me.drakeet.multitype.Items
import autodispose.AutoDisposeHelper
import lifecyclescope.LifecycleScopes

class BindTvParentFragment : BaseFragment() {
    /**
     * BINDING and CHANGING are in-progress states, where back opens a confirm dialog. BIND_SUCC
     * and BIND_FAIL are end states that show the bottom buttons.
     */
    enum class State {
        BINDING,
        CHANGING,
        BIND_SUCC,
        BIND_FAIL
    }

    /**
     * remaining is the interval's tick index, starting at 0, not a time left; both callers ignore
     * it and keep their own counters.
     */
    interface CountdownCallback {
        fun countdown(remaining: Long)
    }

    companion object {
        /**
         * The 31st tick takes bindTime past this value, and that tick calls clearTask.
         */
        const val LIMIT_TIME: Int = 30//限制时间秒

        @JvmStatic
        fun newInstance(args: Bundle?): BindTvParentFragment {
            // onCreate reads the keys "did", "deviceName", "parentDid", "bindState" and "attrs"
            // from these args.
            val fra = BindTvParentFragment()
            fra.arguments = args
            return fra
        }
    }

    /// 外部页面参数
    var did: String? = null
    //设备名
    var deviceName = ""
    // 父Hub设备did
    var parentDid: String? = null

    // 父hub 属性1
    var parentDidDataKey: String? = null

    // 父hub 属性2
    var parentModelDataKey: String? = null

    // 父hub 属性3
    var bindResultDatakey: String? = null

    // 父hub 型号
    var parentModel: String? = null

    var bindParent: BaseDeviceEntity? = null

    // 是否已经绑定了父hub
    var bindState: String? = null
        set(value) {
            field = value
        }
    /**
     * Only the exact string "1" counts as bound; null, "0" or any other value starts the binding
     * path.
     */
    internal val isBind: Boolean
        get() = TextUtils.equals("1", bindState)

    /// 内部控件
    val titleBar: TitleBar by lazy {
        // Each lazy view lookup runs once, on first access, and casts to a non-null type. It must
        // run after the view exists, because a null view makes the cast throw.
        this@BindTvParentFragment.view?.findViewById<View>(R.id.title_bar) as TitleBar
    }

    val ivState: ImageView by lazy {
        this@BindTvParentFragment.view?.findViewById<View>(R.id.iv_state) as ImageView
    }

    val tvState: TextView by lazy {
        this@BindTvParentFragment.view?.findViewById<View>(R.id.tv_tip) as TextView
    }
    val recyclerView: RecyclerView by lazy {
        this@BindTvParentFragment.view?.findViewById<View>(R.id.list_step) as RecyclerView
    }
    val btnLeft: TextView by lazy {
        this@BindTvParentFragment.view?.findViewById<View>(R.id.btn_left) as TextView
    }
    val btnRight: TextView by lazy {
        this@BindTvParentFragment.view?.findViewById<View>(R.id.btn_right) as TextView
    }

    //列表数据
    var items: Items = Items()
    /**
     * The adapter wraps the same items instance, so refreshStatusBeans changes items directly and
     * then notifies the adapter.
     */
    var adapter: BaseMultiTypeAdapter = BaseMultiTypeAdapter(items)

    /// 状态数据
    var disposables: CompositeDisposable = CompositeDisposable()

    ///绑定结果轮询
    var queryBindResultTask: Disposable? = null

    //倒计时
    var countdownTask: Disposable? = null

    //退出提醒
    var confirmDialog: BottomCommonConfirmDialog? = null

    var state = State.BINDING
    var bindTime: Int = 0
    var errMsg: String = ""
    var curStatusBean: GatewayAddStatusBean? = null

    /// 查询绑定结果
    private fun queryBindResult() {
        // The first tick comes after 1 second, then every 2 seconds. Each tick sends a new cloud
        // query. The subscription is also disposed with the fragment lifecycle.
        queryBindResultTask = Observable.interval(1, 2, TimeUnit.SECONDS)
                .observeOn(AppSchedulers.mainThread())
                .`as`(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this)))
                .subscribe {
                    // Asks for the three values of this device, in the order parent did, parent
                    // model, bind result.
                    DeviceCloudApi.queryResourceByIds(did, listOf(parentDidDataKey, parentModelDataKey, bindResultDatakey), object : ResultCallback<String> {
                        override fun onSuccess(result: String?) {
                            // The callback thread is not fixed here, so the fields and the adapter
                            // are changed on the UI thread.
                            requireActivity().runOnUiThread {
                                val array = JSON.parseArray(result)
                                array?.let {
                                    val size = it.size
                                    (0 until size)
                                            .map { array!!.getJSONObject(it) }
                                            .forEach {
                                                // Each element carries a resourceId and a value. For
                                                // example, {"resourceId": <parentDidDataKey>,
                                                // "value": "x"} sets parentDid to "x". Ids that
                                                // match none of the keys are ignored.
                                                var resourceId = it!!.getString("resourceId")
                                                var value = it!!.getString("value")
                                                if (TextUtils.equals(parentDidDataKey, resourceId)) {
                                                    parentDid = value
                                                }
                                                if (TextUtils.equals(parentModelDataKey, resourceId)) {
                                                    parentModel = value
                                                }
                                                if (TextUtils.equals(bindResultDatakey, resourceId)) {
                                                    bindState = value
                                                }
                                            }
                                    // Only a bind value of "1" stops polling. Any other value
                                    // keeps polling until the countdown reaches its limit.
                                    if (isBind) {
                                        refreshStatusBeans(null, getString(R.string.device_bind_success), 0)
                                        updateState(State.BIND_SUCC)
                                        queryBindResultTask?.dispose()
                                    }
                                }
                            }
                        }

                        // A failed query is dropped, and the next interval tick simply asks again.
                        override fun onFailed(code: Int, msg: String?) {
                        }
                    })

                }
    }

    /**
     * With a bean, it appends a new step row; with null, it rewrites the last row's title and
     * status. Callers pass 0 for success and 1 for failure. The cast expects every item to be a
     * GatewayAddStatusBean. An empty list leaves items unchanged, but the adapter is still
     * notified.
     */
    private fun refreshStatusBeans(statusBean: GatewayAddStatusBean?, title: String = "", status: Int = -1) {
        if (statusBean != null) {
            statusBean.connectingImgId = R.drawable.ic_loading
            this@BindTvParentFragment.items.add(statusBean)
        } else {
            items.lastOrNull()?.let {
                val lastBean = it as GatewayAddStatusBean
                lastBean.title = title
                lastBean.status = status
                lastBean.connectingImgId = R.drawable.ic_loading
            }
        }
        this@BindTvParentFragment.adapter.notifyDataSetChanged()
    }

    private fun startBind() {
        // Adds the in-progress "binding" row (status 2) before polling starts, so the success or
        // fail updates rewrite this row.
        refreshStatusBeans(GatewayAddStatusBean(getString(R.string.device_control_bind_2), 2))
        queryBindResult()
    }

    private fun startCountdown(callback: CountdownCallback) {
        // Ticks come every second, starting 1 second after subscribe. The handle goes into
        // countdownTask, so a later call replaces the stored reference.
        countdownTask = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AppSchedulers.mainThread())
                .`as`(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this)))
                .subscribe {
                    callback?.countdown(it)
                }
    }

    /**
     * The path is chosen from bindState at call time. On retry, that is whatever the last poll or
     * the arguments left.
     */
    private fun startProcess() {
        if (!isBind) {
            updateState(State.BINDING)
            startBind()
        } else {
            updateState(State.CHANGING)
            unbindHub()
        }
        // Timeout: bindTime counts ticks across the whole run, and only clearTask resets it.
        startCountdown(object : CountdownCallback {
            override fun countdown(remaining: Long) {
                bindTime++
                if (bindTime > LIMIT_TIME) {
                    clearTask()
                }
            }

        })

    }

    /**
     * Writes "0" to the bind result key. On success it clears the parent fields and moves on to
     * binding; on error it marks the row failed.
     */
    private fun unbindHub() {
        refreshStatusBeans(GatewayAddStatusBean(getString(R.string.device_control_unbound_2), 2))
        DeviceApiManager.getInstance()
                .sendSingleProp((did), bindResultDatakey, "0")
                .observeOn(AppSchedulers.mainThread())
                .`as`(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this@BindTvParentFragment)))
                .subscribe({
                    // bindState is not reset here; the next poll overwrites it from the cloud.
                    refreshStatusBeans(null, getString(R.string.device_unbind_success_tips), 0)
                    parentDid = null
                    parentModel = null
                    startBind()
                }, { err: Throwable ->
                    refreshStatusBeans(null, getString(R.string.device_control_fail), 1)
                    // errMsg must be set before updateState, because the BIND_FAIL branch shows
                    // it.
                    errMsg = err.message ?: ""
                    updateState(State.BIND_FAIL)
                })
    }

    /**
     * Views are touched inside, so callers must be on the main thread; every shown caller is.
     */
    internal fun updateState(target: State) {
        state = target
        updateUI()
    }

    private fun updateUI() {
        when (state) {
            State.BINDING -> {
                Glide.with(ivState).load(R.drawable.device_connecting).into(ivState)
                tvState.text = getString(R.string.device_control_opentips)
                tvState.setTextColor(resources.getColor(R.color.black))
                btnLeft.visibility = View.GONE
                btnRight.visibility = View.GONE
            }
            State.CHANGING -> {
                Glide.with(ivState).load(R.drawable.device_connecting).into(ivState)
                tvState.text = getString(R.string.device_control_replace_2)
                tvState.setTextColor(resources.getColor(R.color.black))
                btnLeft.visibility = View.GONE
                btnRight.visibility = View.GONE
            }
            // tvState text and btnRight keep whatever the earlier state set. The success view then
            // starts the automatic return.
            State.BIND_SUCC -> {
                Glide.with(ivState).load(R.drawable.hub_succ).into(ivState)
                tvState.setTextColor(resources.getColor(R.color.black))
                btnLeft.visibility = View.VISIBLE
                startBackCountDown()
            }
            // Left (cancel) returns through setResult, and right (retry) restarts through
            // startProcess.
            State.BIND_FAIL -> {
                Glide.with(ivState).load(R.drawable.hub_fail).into(ivState)
                tvState.text = errMsg
                tvState.setTextColor(resources.getColor(R.color.alarm_confirm_color))
                btnLeft.visibility = View.VISIBLE
                btnRight.visibility = View.VISIBLE
                btnLeft.text = getString(R.string.common_cancel)
                btnRight.text = getString(R.string.common_try_again)
            }
        }
    }

    /**
     * Only errors show up here, as a toast; a successful result is ignored. It is called on
     * timeout and when the user confirms exit.
     */
    fun breakBindHub() {
        DeviceCloudApi.observeBinding(did)
                .observeOn(AppSchedulers.mainThread())
                .`as`(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this@BindTvParentFragment)))
                .subscribe({
                }, { err: Throwable ->
                    showToast(err.message)
                })
    }


    /**
     * Stops polling and the countdown, and marks the last row as failed with the unused-device
     * message. bindTime goes back to 0 so a retry gets the full LIMIT_TIME.
     */
    fun clearTask() {
        queryBindResultTask?.dispose()
        queryBindResultTask?.dispose()
        countdownTask?.dispose()

        errMsg = getString(R.string.device_control_no_used)
        refreshStatusBeans(null, getString(R.string.device_bind_failed), 1)
        updateState(State.BIND_FAIL)
        breakBindHub()
        bindTime = 0
    }

    override fun getResLayoutId() = R.layout.fragment_bind_tv_parent

    override fun isDarkMode() = true

    /**
     * In the end states, back behaves normally. While a run is in progress, it shows a dialog and
     * returns true to take the back press.
     */
    override fun onBackPressedSupport(): Boolean {
        if (state != State.BINDING && state != State.CHANGING) {
            return super.onBackPressedSupport()
        }
        // The dialog text depends on the state: the sign-out message while CHANGING, the exit
        // prompt otherwise.
        val str: String = if (state == State.CHANGING)
            getString(R.string.device_control_signout)
        else
            getString(R.string.device_control_exitprompt)
        val dialog = BottomCommonConfirmDialog(context!!, "", str)
        dialog.btnText(
                getString(R.string.other_confirm_exit),
                if (state == State.CHANGING) getString(R.string.device_control_continue_2) else getString(R.string.doorlock_bind_continue))
        // The dialog's cancel button is the exit action: it calls breakBindHub, closes the dialog
        // and returns the result. The confirm button only closes the dialog.
        dialog.setCancelClickListener(object : BottomCommonConfirmDialog.OnConfirmClickListener {
            override fun onClick() {
                breakBindHub()
                confirmDialog?.dismiss()
                setResult()
            }
        })
        dialog.setConfirmClickListener(object : BottomCommonConfirmDialog.OnConfirmClickListener {
            override fun onClick() {
                dialog.dismiss()
            }
        })
        confirmDialog = dialog
        confirmDialog!!.show()
        return true
    }

    /**
     * attrs must be a JSON array of exactly three entries: parent did key, parent model key, bind
     * result key. Any other size leaves all three keys null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            did = arguments!!.getString("did")
            deviceName = arguments!!.getString("deviceName") ?: ""
            parentDid = arguments!!.getString("parentDid")
            bindState = arguments!!.getString("bindState")
            var array: JSONArray? = JSON.parseArray(arguments!!.getString("attrs"))
            if (array != null && array.size == 3) {
                parentDidDataKey = array[0].toString()
                parentModelDataKey = array[1].toString()
                bindResultDatakey = array[2].toString()
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // startProcess runs before the adapter is registered and attached. Its first row goes into
        // the shared items and shows once the adapter is set below.
        startProcess()
        titleBar.setTextCenter(getString(R.string.doorlock_gateway_bind))
        titleBar.setOnLeftClickListener {
            onBackPressedSupport()
        }
        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter.register(GatewayAddStatusBean::class.java, GatewayAddStatusBeanViewBinder())
        recyclerView.adapter = adapter

        btnLeft.clickWithFilter {
            setResult()
        }
        // Clears the old step rows so the new run's rows start from an empty list.
        btnRight.clickWithFilter {
            items.clear()
            startProcess()
        }
    }

    /**
     * With more than one back-stack entry, it returns RESULT_OK with the three values and pops
     * this fragment. Otherwise this is the only entry, so the activity finishes.
     */
    private fun setResult() {
        if (fragmentManager!!.backStackEntryCount > 1) {
            setFragmentResult(Activity.RESULT_OK, Bundle().apply {
                this.putString("bindState", bindState)
                this.putString("parentDid", parentDid)
                this.putString("parentModel", parentModel)
            })
            pop()
        } else {
            activity!!.finish()
        }
    }

    /**
     * Trace: the text shows (3) at once. Tick 1 shows (3) and count becomes 2. Ticks 2 and 3 show
     * (2) and (1). Tick 4 shows (0), count becomes -1, and setResult runs, about 4 seconds after
     * success.
     */
    private fun startBackCountDown() {
        var count = 3
        btnLeft.text = getString(R.string.common_done) + " (" + count + ")"
        startCountdown(object : CountdownCallback {
            override fun countdown(remaining: Long) {
                btnLeft.text = getString(R.string.common_done) + " (" + count + ")"
                if (--count < 0) {
                    setResult()
                    countdownTask?.dispose()
                }
            }
        })
    }
}
