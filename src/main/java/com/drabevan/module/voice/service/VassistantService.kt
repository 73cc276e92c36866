/*
 * Implements IVoice, registered with ARouter, to open and close the voice assistant dialog and
 * relay related events. openVoice picks a dialog route by AI mode, shows the dialog through
 * ARouter, and keeps a weak reference to it so that the next open or closeVoice can dismiss it.
 * Float-ball visibility and the close event go out as LiveEventBus posts on string keys. Bubble
 * info is fetched on the io scheduler, tied to a caller's lifecycle, and handed back through a
 * shared LiveData. The remaining methods pass straight through to manager singletons or show small
 * fragments.
 */
package com.drabevan.module.voice.service

import android.content.Context
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.api.voice.BubbleEntity
import com.drabevan.api.voice.IVoice
import com.drabevan.external.utils.CommonUtils
import com.drabevan.external.utils.SPUtils
import com.drabevan.module.voice.LumiVoiceManager
import com.drabevan.module.voice.manager.AccountManager
import com.drabevan.module.voice.manager.CopilotDialogManager
import com.drabevan.module.voice.manager.VoiceCopilotWSManager
import com.drabevan.module.voice.model.ChatAtType
import com.drabevan.module.voice.model.ChatWidget
import com.drabevan.module.voice.model.OnChatActionListener
import com.drabevan.module.voice.model.VassistantRepository
import com.drabevan.module.voice.ui.AtFragment
import com.drabevan.module.voice.ui.CopilotShutdownFeedbackFragment
import com.drabevan.module.voice.ui.VoiceBaseFloatingFragment
import com.drabevan.module.voice.ui.VoiceFloatingFragment
import com.drabevan.module.voice.ui.VoiceGuideFragment
import com.drabevan.module.voice.view.ChatResponseViewCreator
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

@Route(path = "/voice/IVoice")
class VassistantService : IVoice {
    /**
     * Held weakly, so get() can return null once the dialog is collected; every use goes through a
     * null-safe call.
     */
    private var voiceDialogFragment: WeakReference<DialogFragment>? = null
    private var fragmentActivity: FragmentActivity? = null

    /**
     * Preference key for the one-time guide flag read and cleared in openVoiceGuide.
     */
    private val firstKey="first_use_voice_assistant_in_5.0.3"

    private val mVassistantRepository by lazy {
        VassistantRepository()
    }

    /**
     * Written from the io thread with postValue and read through bubbleInfoLiveData().
     */
    private val bubbleInfoLiveData = MutableLiveData<BubbleEntity>()

    override fun init(context: Context?) {

    }

    override fun openVoice(activity: FragmentActivity?, pageName: String?, bubbleId: String?, tag: Any?) {
        openVoice(activity,pageName,true,bubbleId,tag)
    }

    override fun openVoice(activity: FragmentActivity?, pageName: String?) {
        openVoice(activity, pageName, null, null)
    }

    override fun openVoice(activity: FragmentActivity?) {
        openVoice(activity, "home_tab")
    }

    /**
     * All public openVoice overloads end here, and requestBubbleInfo reaches the dialog as
     * extra_init_request. A call within the double-click window returns before anything changes. A
     * null activity still sets the page name and clears fragmentActivity, but shows nothing.
     */
    private fun openVoice(activity: FragmentActivity?, pageName: String?, requestBubbleInfo:Boolean=true, bubbleId: String?, tag: Any?) {
        if (CommonUtils.isDoubleClick(this)) return
        AccountManager.getInstance().appPage = pageName ?: "home_tab"
        fragmentActivity = activity
        activity?.let {
            showVoiceDialogFragment(it,if(LumiVoiceManager.getInstance().isAIModel()) "/voice/VoiceAIFloatingFragment" else "/voice/VoiceFloatingFragment", requestBubbleInfo,bubbleId, tag)
            hideFloatBall()
        }
    }
    
    private fun showVoiceDialogFragment(activity: FragmentActivity, routeString: String, requestBubbleInfo:Boolean=true, bubbleId: String?, tag: Any?) {

        // Dismiss the previously shown dialog once the activity is resumed
        activity.lifecycleScope.launchWhenResumed {
            voiceDialogFragment?.let {
                val copilotFragment= it.get()
                if(copilotFragment!=null&&copilotFragment.isAdded) {
                    // Any Throwable from dismissing is caught and ignored.
                    try {
                        copilotFragment.dismissAllowingStateLoss()
                    }catch (t:Throwable){}
                }
            }
        }

        // The routed dialog receives the bubble id, the tag object and the init-request flag as
        // arguments. If navigation does not return a DialogFragment, the reference holds null and
        // show is skipped.
        voiceDialogFragment = WeakReference(ARouter.getInstance().build(routeString)
                .withString("extra_bubble_info",bubbleId)
                .withObject("extra_bubble_data",tag)
                .withBoolean(
                        "extra_init_request"
                    , requestBubbleInfo)
            .navigation() as? DialogFragment)
        voiceDialogFragment?.get()?.show(activity.supportFragmentManager, voiceDialogFragment?.get()?.tag)
    }

    override fun closeVoice() {
        // The close event is posted for every dialog other than a VoiceFloatingFragment, including
        // when the reference is null or already cleared.
        if (voiceDialogFragment?.get() !is VoiceFloatingFragment) {
            LiveEventBus.get<Any>("EVENT_CLOSE_VOICE").post("")
        }
        voiceDialogFragment?.get()?.dismissAllowingStateLoss()

        fragmentActivity = null
    }

    override fun wssReconnect() {
        VoiceCopilotWSManager.getInstance().reconnect()
    }


    /**
     * The wrapper calls creator only for a non-null listener; otherwise it yields null.
     */
    override fun chatResponseViewCreator(creator: (Context, ChatWidget, OnChatActionListener) -> View) {
        // The creator takes a listener; without one the default views are used.
        ChatResponseViewCreator.instance.chatResponseViewCreator = { context, widget, listener ->
            listener?.let { creator(context, widget, it) }
        }
    }

    /**
     * This and the next two methods only post an empty string on their own LiveEventBus key;
     * observers of that key do the work.
     */
    override fun showFloatBall() {
        LiveEventBus.get<Any>("show_float_ball").post("")
    }

    override fun hideFloatBall() {
        LiveEventBus.get<Any>("hide_float_ball").post("")
    }

    override fun closeFloatBall() {
        LiveEventBus.get<Any>("remove_float_ball").post("")
    }


    /**
     * Empty page names make no request. The result is posted only if the response succeeds and
     * carries a bubbleId; failures and errors leave the LiveData unchanged. AutoDispose ends the
     * subscription with the owner's lifecycle.
     */
    override fun getBubbleInfo(lifecycleOwner: LifecycleOwner, pageName: String) {
        if (pageName.isEmpty()) return
        mVassistantRepository.queryBubbleInfo(AccountManager.getInstance().positionId(), pageName)
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe({
                if (it.isSuccess() && it.data?.bubbleId != null) {
                    bubbleInfoLiveData.postValue(it.data)
                }
            }, {

            })
    }

    /**
     * The same instance is returned to every caller and keeps the last posted bubble.
     */
    override fun bubbleInfoLiveData(): LiveData<BubbleEntity> {
        return bubbleInfoLiveData
    }

    override fun clearChatCache() {
          CopilotDialogManager.getInstance().clearChatCache()
    }

    override fun at(type: ChatAtType, name: String, id: String, labelId: String?) {
        AtFragment.getInstance().at(type,name,id,labelId)
    }

    override fun shutdownFeedback(activity: FragmentActivity?, shutdown: () -> Unit) {
        activity?.let {
            // A new VoiceBaseFloatingFragment hosts a CopilotShutdownFeedbackFragment that holds
            // the shutdown callback.
            VoiceBaseFloatingFragment().show(it, CopilotShutdownFeedbackFragment(shutdown))
        }
    }

    override fun openVoiceGuide(activity: FragmentActivity?, notNow: () -> Unit, start: () -> Unit) {
        activity?.let {
            // The value defaults to true when none is stored. It is set to false before showing,
            // so the guide appears once and later calls do nothing.
            val firstUse = SPUtils.get(firstKey, true, "share_data") as Boolean
            if (firstUse == true) {
                SPUtils.put(firstKey, false, "share_data")
                VoiceGuideFragment(notNow, start).show(it.supportFragmentManager, "voice_guide_fragment")
            }
        }
    }

    /**
     * Same path as openVoice, but with extra_init_request false and no bubble id or tag.
     */
    override fun openVoiceWithoutInitRequest(activity: FragmentActivity?, pageName: String?) {
        openVoice(activity, pageName, false,null, null)
    }

}
