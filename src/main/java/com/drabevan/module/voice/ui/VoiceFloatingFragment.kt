/*
 * Shows the voice assistant as a dialog with a speech button, a chat list and an auto-scrolling
 * list of suggested commands. On phones it is a full-size bottom sheet; when the voice config
 * marks a tablet it is a narrower panel. It gives its speech and chat views to VoiceService
 * through static fields and talks to the service through local broadcasts (start, stop, NLP
 * command). After the first global layout it registers the chat binder with the measured width,
 * starts the service and queries the suggested commands, which LiveData then puts into the command
 * list. Stopping the fragment stops recording, and destroying its view stops the service.
 */
package com.drabevan.module.voice.ui

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.api.voice.IVoiceCallback
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.arms.utils.AppUtils
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.external.utils.isNetworkAvailable
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.permission.isGranted
import com.drabevan.module.permission.requestRecordPermission
import com.drabevan.module.permission.utils.PermissionUtils
import com.drabevan.module.voice.LumiVoiceManager
import com.drabevan.module.voice.R
import com.drabevan.module.voice.model.ChatRequestBean
import com.drabevan.module.voice.service.VoiceService
import com.drabevan.module.voice.view.AutoScrollRecyclerView
import com.drabevan.module.voice.view.ChatRecyclerView
import com.drabevan.module.voice.view.SpeechView
import com.drabevan.module.voice.viewmodel.VassistantViewModel

import kotlin.jvm.JvmField

@Route(path = "/voice/VoiceFloatingFragment")
class VoiceFloatingFragment : BaseDialogFragment() {
    private val TAG = "VoiceFloatingFragment "

    companion object {
        const val EVENT_CLOSE_VOICE = "EVENT_CLOSE_VOICE"
    }

    /**
     * Each view is looked up once, on first access, and then cached. The first access must come
     * after the view exists, because requireView throws before onCreateView.
     */
    private val mSpeechView by lazy { requireView().findViewById<SpeechView>(R.id.speech_view) }
    private val mChatView by lazy { requireView().findViewById<ChatRecyclerView>(R.id.rv_chat) }
    private val mRlDialog by lazy { requireView().findViewById<RelativeLayout>(R.id.rl_dialog) }
    private val mCommandView by lazy { requireView().findViewById<AutoScrollRecyclerView>(R.id.rv_cmd) }
    private val mTvTips by lazy { requireView().findViewById<AppCompatTextView>(R.id.tv_tips) }
    /**
     * Falls back to false when no voice config is set, which selects the full-screen phone sizes
     * and the bottom-sheet backgrounds.
     */
    private val isTablet by lazy {
        LumiVoiceManager.getInstance().voiceConfig?.isTablet ?: false
    }


    /**
     * Filled by the ARouter injection in onCreate. Every use goes through a safe call, so
     * navigation is skipped while this is null.
     */
    @JvmField
    @Autowired(name = "/app/IVoiceCallback")
    var voiceCallback: IVoiceCallback? = null

    override fun getResLayout(): Int {
        return R.layout.fragment_voice
    }

    /**
     * On a tablet the height is 90% of the screen, so a 2000 px screen gives 1800 px. Otherwise,
     * or with no context, it is MATCH_PARENT.
     */
    override fun getHeight() =
        context?.run {
            if (isTablet) (resources.displayMetrics.heightPixels * 0.9).toInt() else ViewGroup.LayoutParams.MATCH_PARENT
        } ?: ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * On a tablet the width is 30% of the screen, so a 1600 px wide screen gives a 480 px panel.
     */
    override fun getWidth() =
        context?.run {
            if (isTablet) (resources.displayMetrics.widthPixels * 0.3).toInt() else ViewGroup.LayoutParams.MATCH_PARENT
        } ?: ViewGroup.LayoutParams.MATCH_PARENT

    override fun getGravity() = Gravity.BOTTOM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view is built, so voiceCallback is set before any click handler can read
        // it.
        ARouter.getInstance().inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.run {
            setWindowAnimations(R.style.vassistant_anim_dialog_bottom)
        }
        return dialog
    }

    override fun onDestroyView() {
        // Drops the click listener and stops the service that startVoice may have started, so no
        // recording outlives the dialog's view.
        mSpeechView.setOnClickListener(null)
        app.stopService(Intent(app, VoiceService::class.java))
        Logs.i(TAG, "onDestroyView")
        super.onDestroyView()
    }

    override fun onStop() {
        // Asks the service to stop recording whenever the dialog leaves the screen, even if the
        // view is kept.
        stopAudioRecorder()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tap on the outer frame dismisses the dialog. Taps on the inner panel are swallowed in
        // initSpeechView, so they do not reach this frame.
        view.findViewById<FrameLayout>(R.id.fm_dialog).setOnClickListener {
            dismiss()
        }
        initSpeechView()
        initChatView()
        initObserver()
        // The real width is known only after layout. The listener removes itself on its first
        // call, and hasRegister also stops a second registration.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val width = view.measuredWidth
                if (!hasRegister) {
                    // Registers the binder again, now with the measured width. The earlier call in
                    // initChatView ran before layout, when the measured width is still 0.
                    mChatView.registerBinder(width)
                    hasRegister = true

                    // The service, the auto-start of listening and the command query wait until
                    // the chat view has its real width.
                    startVoice()
                    queryNPLCmd()
                }
            }

        })
    }

    private var hasRegister = false

    private fun initObserver() {
        // Once commands arrive, the tips label is shown and the auto-scrolling list is filled.
        mVassistantViewModel.nplCmdLiveData.observe(this) {
            mTvTips.visibility = View.VISIBLE;
            initCommandView(it)
        }
        // Any post to EVENT_CLOSE_VOICE closes the dialog. The state-loss variant lets it close
        // even after the instance state has been saved.
        LiveEventBus.get<Any>(EVENT_CLOSE_VOICE).observe(viewLifecycleOwner, Observer {
            dismissAllowingStateLoss()
        })
    }

    private fun initChatView() {

        if (isTablet) {
            mRlDialog.setPadding(0, 0, 0, 0)
        }
        // VoiceService writes into the chat through this static reference.
        VoiceService.mChatView = mChatView
        mChatView.setOnChatListener(object : ChatRecyclerView.OnChatListener {
            override fun automation() {
                // Forwarded only when a voicePermission object exists and reports automation
                // support; otherwise the tap does nothing.
                LumiVoiceManager.getInstance().voicePermission?.run {
                    if (this.supportAutomation()) {
                        voiceCallback?.goAutomation()
                    }
                }
            }

            override fun dailyReport(title: String, link: String) {
                LumiVoiceManager.getInstance().voicePermission?.run {
                    if (this.supportDailyReport()) {
                        voiceCallback?.goWebPage(url = link, title = title)
                        // Recording is stopped because the user is leaving for a web page.
                        stopAudioRecorder()
                    }
                }

            }

            override fun like(resultId: String?, like: Boolean) {
                // giveLike can return null, in which case nothing is sent. Otherwise subscribing
                // is what starts the request, and its result is ignored.
                mVassistantViewModel.giveLike(resultId, like)?.run {
                    this.subscribe { }
                }
            }

        }).registerBinder(view?.measuredWidth ?: 0).init()
    }

    private fun initSpeechView() {

        view?.run {
            findViewById<ConstraintLayout>(R.id.cl_voice)?.apply {
                setBackgroundResource(if (isTablet) R.drawable.vassistant_center_dialog else R.drawable.vassistant_bottom_dialog)
                // swallow clicks on the panel itself
                setOnClickListener {

                }
            }
        }

        view?.run {
            findViewById<RelativeLayout>(R.id.cl_chat)?.apply {
                setBackgroundResource(if (isTablet) R.drawable.vassistant_center_dialog_gray else R.drawable.vassistant_bottom_dialog_gray)
            }
        }
        // VoiceService updates this view while it listens.
        VoiceService.mSpeechView = mSpeechView

        // A tap asks for the record permission and, once it is granted, broadcasts
        // START_VASSISTANT. startVoice triggers this same path with callOnClick.
        mSpeechView.setOnClickListener {
            activity?.run {
                this.requestRecordPermission({
                    LocalBroadcastManager.getInstance(app)
                        .sendBroadcast(Intent("lumi.intent.action.START_VASSISTANT"))
                })
            }
        }
        view?.run {
            findViewById<ImageView>(R.id.imv_logs)?.apply {
                // Hidden when there is no voicePermission or when it does not support history; the
                // skills icon below follows the same rule.
                visibility =
                    if (LumiVoiceManager.getInstance().voicePermission?.supportHistory() == true) View.VISIBLE else View.GONE
                setOnClickListener {
                    voiceCallback?.goVoiceAssistantHistory()
                    stopAudioRecorder()
                }
            }
        }
        view?.run {
            findViewById<ImageView>(R.id.imv_skills)?.apply {
                visibility =
                    if (LumiVoiceManager.getInstance().voicePermission?.supportSkill() == true) View.VISIBLE else View.GONE
                setOnClickListener {
                    voiceCallback?.goVoiceAssistantSkill()
                    stopAudioRecorder()
                }
            }
        }
    }

    /**
     * When the device is offline, a tap shows a network toast and sends nothing. Otherwise the
     * item is added to the chat as a request and broadcast as NLP_COMMAND with the text in
     * nlp_text.
     */
    private fun initCommandView(data: ArrayList<String>) {
        mCommandView.init(data, object : AutoScrollRecyclerView.OnItemClickListener {
            override fun onClick(item: String) {
                if (!isNetworkAvailable(app)) {
                    AppUtils.makeText(app, app.getString(R.string.common_network_exception))
                    return
                }
                mChatView.inset(ChatRequestBean(item))
                LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("lumi.intent.action.NLP_COMMAND").also {
                    it.putExtra("nlp_text", item)
                })
            }
        }).start()
    }

    /**
     * Created directly by the factory rather than taken from a ViewModelStore, so each fragment
     * instance gets its own and it is not kept across recreation.
     */
    private val mVassistantViewModel by lazy {
        ViewModelProvider.NewInstanceFactory().create(VassistantViewModel::class.java)
    }

    /**
     * The result comes back through nplCmdLiveData, which initObserver observes.
     */
    fun queryNPLCmd() {
        mVassistantViewModel.queryNLPCmd()
    }

    /**
     * The service is started only while the app is in the foreground, because Android restricts
     * starting services from the background.
     */
    fun startVoice() {
        Intent(app, VoiceService::class.java).also {
            if (AppUtils.isAppForeground(app)) {
                app.startService(it)
            }
        }
        // If audio permission is already granted, the speech view is clicked after 300 ms, so
        // listening starts without a manual tap.
        activity?.run {
            if (isGranted(PermissionUtils.PERMISSIONS_AUDIO_GROUP)) {
                mSpeechView.postDelayed({
                    mSpeechView.callOnClick()
                }, 300)
            }
        }
    }

    /**
     * Recording is stopped by whatever receives this local broadcast; this fragment only announces
     * the request.
     */
    private fun stopAudioRecorder() {
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("lumi.intent.action.STOP_VASSISTANT"))
    }
}
