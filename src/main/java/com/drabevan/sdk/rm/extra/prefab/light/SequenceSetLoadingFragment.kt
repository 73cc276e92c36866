/*
 * Shows a dark waiting screen while a sequence action runs on a device, and decides the outcome
 * from two sources: a poll of the cloud endpoint every five seconds and EventBus result events
 * pushed for the same device and action. Both sources pass a state string to checkResult. "1"
 * shows a success toast and returns to the source screen. "0" keeps waiting, but after 65 seconds
 * a "0" or a failed query counts as "-1". Any other state shows a retry toast and pops this
 * screen. The device id comes from the activity-scoped ProfilesViewModel, and the action id and
 * tip come from the arguments that getInstance sets.
 */
package com.drabevan.sdk.rm.extra.prefab.light

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import com.alibaba.fastjson.JSON
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.sdk.rm.extra.prefab.light.entity.DynamicSqeResultEvent
import com.drabevan.sdk.rm.extra.prefab.light.entity.ProfilesManageParams
import com.drabevan.sdk.rm.extra.prefab.light.viewmodel.ProfilesViewModel
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseFragment
import com.evririo.melnovik.application.base.BasePresenter
import com.evririo.melnovik.application.utils.JsonUtils
import com.evririo.melnovik.application.utils.MainThreadCallback
import com.evririo.melnovik.common.ui.loading.SpinView
import com.evririo.melnovik.common.ui.utils.NotchUtils2
import cloud.ellazo.CloudApi
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import logging.Logger
import org.greenrobot.eventbus.ThreadMode

class SequenceSetLoadingFragment : BaseFragment<BasePresenter<*>>(),AndroidExtensions by AndroidExtensionsImpl() {
    var titleArea: ConstraintLayout? = null
    var btnConfirm: TextView? = null
    var spinView: SpinView? = null
    var tvInfo:TextView?=null

    //数据
    var profileViewModel: ProfilesViewModel? = null
    var params: ProfilesManageParams? = null
    var actionId: String?=null
    /**
     * Seconds since polling started, taken from the tick index rather than counted up, so a missed
     * tick cannot skew it.
     */
    var countDown=0 //每隔5S 倒计时累加5
    /**
     * Handle of the current polling subscription, kept so a restart can drop the old one and
     * success can stop polling.
     */
    var intervalDisposable:io.reactivex.disposables.Disposable?=null
    var tipInfo:String?=null


    override fun isDarkMode(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_loading_wait, container, false)


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated and is guarded so it only unregisters a
        // registered subscriber.
        if(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)){
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated can run again for the same instance when the view is recreated, and
        // EventBus throws if the same subscriber registers twice.
        if(!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)){
            org.greenrobot.eventbus.EventBus.getDefault().register(this)
        }
        // Uses the activity scope so the params set by earlier screens are shared. If params ends
        // up null, popBack does nothing, events are all ignored and queries go out with a null
        // device id.
        profileViewModel = activity?.run {
            ViewModelProviders.of(this).get(ProfilesViewModel::class.java)
        }
        //数据注入
        params = profileViewModel?.profiles?.value
        arguments?.let {
            actionId = it.getString("actionId")
            tipInfo = it.getString("tip")
        }
        titleArea = view.findViewById(R.id.title_area)
        btnConfirm = view.findViewById(R.id.btn_confirm)
        spinView = view.findViewById(R.id.spinView)
        tvInfo = view.findViewById(R.id.tv_info)


        //UI处理
        //标题安全区域间距
        titleArea?.setPadding(0, NotchUtils2.getTopInset(context), 0, 0)
        btnConfirm?.setOnClickListener { popBack() }
        tvInfo?.text=tipInfo
        queryTimer()
    }

    /**
     * Runs only when params is set. With no source fragment name, it either triggers the host
     * activity's back handling (when nested) or pops itself. With a name, it pops back to that
     * fragment and keeps it.
     */
    private fun popBack() {
        if (params != null) {
            if (TextUtils.isEmpty(params!!.mSourceFragmentName)) {
                if (parentFragment != null) {
                    (parentFragment!!.activity as me.yokeyword.fragmentation.ISupportActivity).onBackPressedSupport()
                } else {
                    pop()
                }
            } else {
                // The stored name must be a fully qualified class name, or Class.forName throws.
                val sourceFragmentClass = Class.forName(params!!.mSourceFragmentName)
                popTo(sourceFragmentClass, false)
            }
        }
    }

    companion object{
        /**
         * The "actionId" and "tip" keys must match the ones onViewCreated reads back.
         */
        fun getInstance(actionId:String,tip:String):SequenceSetLoadingFragment{
            val fragment=SequenceSetLoadingFragment()
            val argument=Bundle()
            argument.putString("actionId",actionId)
            argument.putString("tip",tip)
            fragment.arguments=argument
            return fragment
        }
    }

    /**
     * 轮询查询
     */
    private fun queryTimer(){
        // Drops any earlier polling subscription from the tracked set before a new one is added.
        if(intervalDisposable!=null){
            disposables.remove(intervalDisposable!!)
        }
        // The first tick comes after five seconds, not immediately; ticks arrive on the main
        // thread and AutoDispose ends the stream at ON_DESTROY.
        Observable.interval(5, TimeUnit.SECONDS)
            .onTerminateDetach()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .`as`(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(this@SequenceSetLoadingFragment,Lifecycle.Event.ON_DESTROY)))
            .subscribe {
                // Tick index 0 gives 5 and index 12 gives 65, the point where waiting gives up.
                countDown=((it+1)*5).toInt()
                Logger.info("Sequence","countDown = $countDown")
                queryState()
            }.apply {
                intervalDisposable=this
                if(this!=null){
                    disposables.add(this)
                }
            }
    }

    /**
     * 查询当前状态
     */
    private fun queryState(){
        CloudApi.querySequenceDetail(
            params?.mDid,
            actionId,
            object : MainThreadCallback<String>() {
                override fun onResponseSuccess(s: String?) {
                    // Responses arriving after the fragment is detached are ignored.
                    if (isDetached) {
                        return
                    }
                    // The endpoint may answer with an array or an object; for an array only the
                    // first element is read.
                    val data =if(JsonUtils.isJsonArrayString(s)){
                        JSON.parseArray(s).getJSONObject(0)
                    }else{
                        JSON.parseObject(s)
                    }
                    // A missing state is treated as still waiting.
                    val state = data?.getString("state")?:"0"
                    if(state=="0"){
                        // A pending state alone never fails the action; it only becomes a timeout
                        // from the 13th tick on.
                        if(countDown>=65){
                            checkResult("-1")
                        }
                    }else{
                        checkResult(state)
                    }
                    //1  配置成功
                    //0 等待执行
                    //-1 执行超时


                }

                // Query errors are ignored until the timeout mark, then handled like a timeout.
                override fun onResponseFail(code: Int, s: String?) {
                    if(countDown>=65){
                        checkResult("-1")
                    }
                }

            }
        )

    }

    /**
     * Shared by polling and pushed events; "0" does nothing, "1" succeeds and every other value,
     * including "-1", fails.
     */
    fun checkResult(state:String){
        when(state){
            "1"->{
                //执行成功
                success()
            }
            "0"->{
                //待执行

            }
            else->{
                fail()
            }
        }
    }

    fun success(){
        showToast(getString(R.string.device_dynamic_setting_success))
        // Stops polling first so no further queries run after leaving.
        intervalDisposable?.dispose()
        popBack()
    }

    fun fail(){
        showToast(getString(R.string.device_dynamic_setting_try_again))
        // Disposes every tracked subscription, not only polling, and then pops just this fragment
        // instead of using popBack's target.
        if(disposables!=null&&!disposables.isDisposed){
            disposables.dispose()
            disposables.clear()
        }
        pop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if(disposables!=null&&!disposables.isDisposed){
            disposables.dispose()
            disposables.clear()
        }
    }


    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onPropChangeEvent(event: DynamicSqeResultEvent) {
        // Acts only on events for this screen's device and action; with params null every event is
        // skipped.
        if(params!=null&&event.deviceId==params!!.mDid&&event.actionId==actionId){
            Logger.debug("DynamicSqeResultEvent","state = ${event.state}")
            val state=event.state
            checkResult(state)

        }
    }
}
