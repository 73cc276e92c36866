/*
 * Wires the speech view, the input box, the tool row and the @ suggestions to the view model,
 * MessageController and the copilot socket. VoiceCopilotService is started when the view is
 * created and stopped when it is destroyed. Questions from typing, the inspiration event, the chat
 * list and the bubble all pass through sendMsg, which refuses blank text, a missing network or an
 * answer still in progress. The view model's responding flag is the shared gate: sendMsg reads it,
 * and the chat callbacks clear it. When the socket opens, a pending bubble question is sent;
 * otherwise at most one init request is sent.
 */
package com.drabevan.module.voice.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.voice.IVoiceCallback
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.arms.utils.AppUtils
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.isNetworkAvailable
import com.drabevan.module.voice.R
import com.drabevan.module.voice.controller.MessageController
import com.drabevan.module.voice.entity.copilot.RequestFunctionData
import com.drabevan.module.voice.manager.CopilotDialogManager
import com.drabevan.module.voice.manager.VoiceCopilotWSManager
import com.drabevan.module.voice.model.ChatAtType
import com.drabevan.module.voice.model.ChatBean
import com.drabevan.module.voice.model.ChatTipsBeanType
import com.drabevan.module.voice.model.OnChatActionListener
import com.drabevan.module.voice.service.VoiceCopilotService
import com.drabevan.module.voice.view.AIChatRecyclerView
import com.drabevan.module.voice.view.AtEditText
import com.drabevan.module.voice.view.SpeechWaveView
import com.drabevan.module.voice.viewmodel.VassistantViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import support.KeyboardHelper

/**
 * The home copilot's chat page (the AI model's voice page): typed or spoken questions go to the
 * copilot socket through VoiceCopilotService, whose answers MessageController hands to the chat list.
 * The tools open the @ picker, the inspiration center and the settings; a bad rating opens the
 * feedback page.
 */
@Route(path = "/voice/VoiceAIFloatingFragment")
class VoiceAIFloatingFragment : VoiceBaseFragment() {

    /**
     * Filled by ARouter in onCreate; while it is null, opening an app is skipped.
     */
    @JvmField
    @Autowired(name = "/app/IVoiceCallback")
    var voiceCallback: IVoiceCallback? = null

    /** The bubble's question, asked as soon as the socket opens. */
    @JvmField
    @Autowired(name = "extra_bubble_info")
    var bubbleInfo: String? = null

    /**
     * Sent with the bubble question as its extra data.
     */
    @JvmField
    @Autowired(name = "extra_bubble_data")
    var extraData: Any? = null

    /**
     * Defaults to true; when it is false, an open socket never triggers the init request.
     */
    @JvmField
    @Autowired(name = "extra_init_request")
    var initRequest: Boolean = true

    /**
     * The views are looked up in onViewCreated and stay null before that or if the id is missing.
     */
    var mChatView: AIChatRecyclerView? = null
    var speechView: SpeechWaveView? = null
    var editMsg: AtEditText? = null
    var recommendAtCmd: RecyclerView? = null
    var hasRegister = false

    val atCmdAdapter by lazy { VoiceAIFloatingFragmentAtCmdAdapter2.invoke() }
    private val responseTimeOutHandler by lazy { VoiceAIFloatingFragmentResponseTimeOutHandler2.invoke() }
    private val stopRecordHandler by lazy { VoiceAIFloatingFragmentStopRecordHandler2.invoke() }
    /**
     * The view model's store and factory come from the two producer objects passed here.
     */
    private val viewModel by createViewModelLazy(
        VassistantViewModel::class,
        { VoiceAIFloatingFragmentSpecialActivityViewModels1(this).invoke() },
        factoryProducer = { VoiceAIFloatingFragmentSpecialActivityViewModels2(this).invoke() }
    )

    override fun getResLayout(): Int = R.layout.fragment_voice_ai

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before the view is created, so the autowired fields are set when the
        // observers read them.
        ARouter.getInstance().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mChatView = view.findViewById(R.id.rv_chat)
        speechView = view.findViewById(R.id.speech_view)
        editMsg = view.findViewById(R.id.edit_msg)
        recommendAtCmd = view.findViewById(R.id.rv_recommend_at_cmd)
        initSpeechView(view)
        initChatView(view)
        // Observers are registered before the service starts, which the socket-open event reaches.
        initObserver()
        view.viewTreeObserver.addOnGlobalLayoutListener(VoiceAIFloatingFragmentOnViewCreated1(view, this))
        // Paired with stopService in onDestroyView.
        app.startService(Intent(app, VoiceCopilotService::class.java))
    }

    override fun onStop() {
        // Leaving the screen stops any recording with drop set to true, so it is discarded.
        stopRecord(true)
        super.onStop()
    }

    override fun onDestroyView() {
        // Pending timeouts and delayed stops are removed so they cannot run after the views are
        // gone. The service's static view reference is cleared before it stops.
        responseTimeOutHandler.removeCallbacksAndMessages(null)
        stopRecordHandler.removeCallbacksAndMessages(null)
        VoiceCopilotService.mSpeechView = null
        app.stopService(Intent(app, VoiceCopilotService::class.java))
        super.onDestroyView()
    }

    private fun initSpeechView(view: View) {
        // The service reaches the speech view through this static field until onDestroyView clears
        // it.
        VoiceCopilotService.mSpeechView = speechView
        speechView?.setMainMenuModel(true)
        speechView?.setSpeechActionListener(object : SpeechWaveView.SpeechActionListener {
            override fun onRecord() {
                // Recording is started by a local broadcast, not by a direct call.
                LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("lumi.intent.action.START_VASSISTANT"))
            }

            override fun onShow() {
                KeyboardHelper.showKeyboard(editMsg)
            }

            // The end of speech is sent a moment after release, so the last words still reach the socket.
            override fun onSend() {
                // 300 ms later recording stops with drop set to false, so it is sent rather than
                // discarded.
                stopRecordHandler.postDelayed({ stopRecord(false) }, 300)
            }

            override fun onCancel() {
                stopRecord(true)
            }
        })
        view.findViewById<TextView>(R.id.tv_send)?.clickWithFilter {
            val text = editMsg?.text?.toString()?.trim() ?: ""
            // The box is cleared only when the question was accepted, so blocked text stays for a
            // retry.
            if (sendMsg(text)) editMsg?.setText("")
        }
        val rvTools = view.findViewById<RecyclerView>(R.id.rv_tools)
        view.findViewById<ImageView>(R.id.iv_arrow)?.let { arrow ->
            // The tool list opens as the user last left it.
            rvTools.visibility = if (toolsShow) View.VISIBLE else View.GONE
            // The arrow points down while the tools are shown and up while they are hidden.
            arrow.setImageResource(if (toolsShow) R.drawable.vassistant_icon_arrow_down else R.drawable.vassistant_icon_arrow_up)
            arrow.clickWithFilter { VoiceAIFloatingFragmentInitSpeechView11(rvTools, this).invoke(arrow) }
        }
        recommendAtCmd?.adapter = atCmdAdapter
        // A picked suggestion becomes the input text, with an @ before each segment that is not
        // plain text. For example, the plain text "turn on " followed by a target "Lamp" gives
        // "turn on @Lamp".
        atCmdAdapter.setOnItemClickListener { _, _, position ->
            editMsg?.setText(atCmdAdapter.getItem(position).joinToString("") {
                if (it.type != ChatAtType.AT_TEXT.type) "@" + it.segment else it.segment
            })
            recommendAtCmd?.visibility = View.GONE
        }
    }

    private fun initChatView(view: View) {
        // Without the chat list, none of its listeners or the timeout are set up.
        val chat = mChatView ?: return
        chat.setOnChatActionListener(object : OnChatActionListener {
            override fun finish(message: String?) {
                viewModel.isRespondingLiveData.value = false
            }

            override fun openWithApp(packageName: String) {
                // Passes the package name to goWebPage with an empty second argument.
                voiceCallback?.goWebPage(packageName, "")
            }

            override fun printEnd(text: String?) {
                rvScrollToBottom()
            }

            override fun printing(text: String?) {
                rvScrollToBottom()
            }

            override fun sendMsg(message: String) {
                this@VoiceAIFloatingFragment.sendMsg(message)
            }

            override fun like(messageId: String?, liked: Boolean) {
                if (liked) {
                    // Only a like goes straight to the view model. A dislike opens the feedback
                    // page with the message id under "id".
                    viewModel.giveLike(messageId, true)?.subscribe { VoiceAIFloatingFragmentInitChatView33Like1(it) }
                } else {
                    activity?.let {
                        VoiceBaseFloatingFragment().show(it, ChatFeedbackFragment().apply {
                            arguments = Bundle().apply { putString("id", messageId) }
                        })
                    }
                }
            }

            override fun inputText(text: String) {
                editMsg?.setText(text)
                KeyboardHelper.showKeyboard(editMsg)
            }

            override fun chatFinished(chatBean: ChatBean) {
                // Only a finished chat clears the responding flag.
                if (chatBean.isFinish) viewModel.isRespondingLiveData.value = false
            }

            override fun refreshGuide(serverId: String) {
                VoiceCopilotWSManager.instance.sendCopilotRefreshMsg(serverId)
            }

            override fun stopResponse(dialogId: String, requestId: String) {
                // The socket is told to stop, the controller marks the answer as stopped, and the
                // flag is cleared so that a new question can be sent.
                VoiceCopilotWSManager.instance.terminateCopilotMsg(dialogId, requestId)
                MessageController.getInstance().obtainTerminate(dialogId, requestId)
                viewModel.isRespondingLiveData.value = false
            }
        }).setOnChatResponseListener(object : AIChatRecyclerView.OnChatResponseListener {
            override fun responding() {
                // postValue applies the flag later on the main thread, so a send just after this
                // may still see the old value.
                viewModel.isRespondingLiveData.postValue(true)
            }

            override fun responded() {
                viewModel.isRespondingLiveData.postValue(false)
            }
        })
        chat.initTools(view.findViewById(R.id.rv_tools), object : AIChatRecyclerView.OnChatToolsListener {
            override fun refresh() {
                // Refresh re-sends the copilot init message.
                VoiceCopilotWSManager.instance.sendCopilotInitMsg()
            }

            override fun at() {
                goAtFragment()
            }

            override fun inspiration() {
                InspirationFragment().show(childFragmentManager, "inspiration")
            }

            override fun setting() {
                SettingFragment().show(childFragmentManager, "setting")
            }
        })
        // No answer within a minute ends the wait as an error.
        MessageController.getInstance().setRespondingTimer(object : MessageController.RespondingTimer {
            override fun requestSend() {
                // Each request restarts a 60,000 ms timer; a response removes it before it fires.
                responseTimeOutHandler.removeCallbacksAndMessages(null)
                responseTimeOutHandler.postDelayed({ MessageController.getInstance().errorMsg() }, 60_000)
            }

            override fun responseReceived() {
                responseTimeOutHandler.removeCallbacksAndMessages(null)
            }
        })
        // Scrolled to the top: the older dialogs are loaded.
        chat.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // -1 checks upward, so the history query runs only when scrolling stops at the
                // very top.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1)) {
                    viewModel.queryDialogHistory()
                }
            }
        })
    }

    private fun initObserver() {
        viewModel.historyCheckLiveData.observe(viewLifecycleOwner, Observer { VoiceAIFloatingFragmentInitObserver2(it) })
        viewModel.historyChatBeanLiveData.observe(viewLifecycleOwner, Observer {
            // A null page means no more history, which is shown as a tip.
            if (it == null) MessageController.getInstance().obtainTips(ChatTipsBeanType.HISTORY_NO_MORE)
            else MessageController.getInstance().obtainMessageHistory(it)
        })
        LiveEventBus.get<Any>(VoiceCopilotService.ON_WS_OPEN).observe(viewLifecycleOwner, Observer {
            val question = bubbleInfo
            if (!question.isNullOrEmpty()) {
                // The bubble is cleared before sending, so a socket that reopens does not ask it
                // again.
                bubbleInfo = null
                sendMsg(question, extraData)
            } else if (initRequest && CopilotDialogManager.getInstance().needInitRequest) {
                // The shared flag is cleared first, so the init request goes out once until
                // CopilotDialogManager sets it again.
                CopilotDialogManager.getInstance().needInitRequest = false
                VoiceCopilotWSManager.instance.sendCopilotInitMsg()
            }
        })
        LiveEventBus.get<String>("event_send_inspiration").observe(viewLifecycleOwner, Observer { sendMsg(it) })
        LiveEventBus.get<Any>(VoiceFloatingFragment.EVENT_CLOSE_VOICE).observe(viewLifecycleOwner, Observer {
            dismissAllowingStateLoss()
        })
        // The first history query runs as soon as the observers are in place.
        viewModel.queryDialogHistory(true)
    }

    /** Sends a question to the copilot and shows it; false when it can't go now. */
    private fun sendMsg(text: String, data: Any? = null): Boolean {
        // Blank text is refused silently; the other refusals show a toast.
        if (text.isBlank()) return false
        if (!isNetworkAvailable(app)) {
            AppUtils.makeText(app, app.getString(R.string.common_network_exception))
            return false
        }
        if (viewModel.isRespondingLiveData.value == true) {
            AppUtils.makeText(app, app.getString(R.string.copilot_answering_toast))
            return false
        }
        // The returned message, if any, is shown in the chat. The result is true once the checks
        // pass, even when nothing comes back.
        VoiceCopilotWSManager.instance.sendCopilotMsg(text, data)?.let {
            MessageController.getInstance().obtainMessage(it)
        }
        return true
    }

    private fun stopRecord(drop: Boolean) {
        // true discards the recording and false sends it, as used by onCancel and onSend.
        LiveEventBus.get("lumi.intent.action.STOP_VASSISTANT", Boolean::class.java).post(drop)
    }

    private fun goAtFragment() {
        // The shared AtFragment gets a new listener each time it is opened.
        AtFragment.getInstance().setOnAtListener(object : AtFragment.OnAtListener {
            override fun onAtClick(chatAtType: ChatAtType, name: String, id: String, eid: String?) {
                editMsg?.let {
                    // The picked target is recorded as an entity and shown as "@name " in the box.
                    it.atEntities.add(AtEditText.AtEntity(chatAtType.type, name, id, eid))
                    it.append("@$name ")
                }
                showLoading()
                @Suppress("UNCHECKED_CAST")
                viewModel.queryRecommendAtCmd(arrayListOf(RequestFunctionData.Segments(name, chatAtType.type, id, eid)))
                    .subscribe({
                        VoiceAIFloatingFragmentGoAtFragment1OnAtClick1(this@VoiceAIFloatingFragment)
                            .invoke(it as ApiResponseWithJava<MutableList<MutableList<RequestFunctionData.Segments>>>)
                    }, { VoiceAIFloatingFragmentGoAtFragment1OnAtClick2(this@VoiceAIFloatingFragment).invoke(it) })
            }

            override fun onCancelAt() {
                KeyboardHelper.showKeyboard(editMsg)
            }
        }).show(childFragmentManager, "at")
    }

    /**
     * Hides the suggestion list and brings back the keyboard.
     */
    fun noRecommendAtCmd() {
        recommendAtCmd?.visibility = View.GONE
        KeyboardHelper.showKeyboard(editMsg)
    }

    fun setToolsShow(show: Boolean) {
        // Kept in the companion, so the choice outlives this fragment until the process ends.
        toolsShow = show
    }

    companion object {
        private var toolsShow = false
    }

    fun rvScrollToBottom() {
        // Scrolls to the last item, position 4 of 5, and does nothing when the list is empty or
        // has no adapter.
        mChatView?.let { chat -> chat.adapter?.itemCount?.takeIf { it > 0 }?.let { chat.scrollToPosition(it - 1) } }
    }
}
