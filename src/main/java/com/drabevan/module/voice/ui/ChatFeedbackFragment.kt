/*
 * Collects feedback on a response from a chosen reason, typed text or both, and sends it through
 * the shared activity view model as a giveLike call with false. The reason list and text input
 * each update a state field and then call confirmEnable, which enables OK only when one of them
 * has content and the input is not overloaded. A successful submit sets giveLikeSuccess and
 * dismisses the parent floating fragment. On view destruction without a successful submit, a bare
 * giveLike(id, false) is sent instead.
 */
package com.drabevan.module.voice.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.arms.utils.AppUtils
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.isNetworkAvailable
import com.drabevan.module.voice.R
import com.drabevan.module.voice.view.ChatResponseChoiceAdapter
import com.drabevan.module.voice.view.CommonClearableEditView
import com.drabevan.module.voice.viewmodel.VassistantViewModel

class ChatFeedbackFragment : BaseFragment() {

    /**
     * These lazies must first be read after onViewCreated, because lazy caches its first result,
     * including a null from a missing view.
     */
    private val tvCancel: View? by lazy { view?.findViewById<View>(R.id.tv_cancel) }
    private val tvOk: View? by lazy { view?.findViewById<View>(R.id.tv_ok) }
    private val choice: RecyclerView? by lazy { view?.findViewById<View>(R.id.rv_item) as? RecyclerView }
    private val inputView: CommonClearableEditView? by lazy { view?.findViewById<View>(R.id.input_view) as? CommonClearableEditView }

    /**
     * Holds the latest text from inputView; itemSelected holds the one selected reason, or empty
     * for none.
     */
    private var textInput = ""
    private var itemSelected = ""
    /**
     * Set only after a successful submit, so onDestroyView skips its own giveLike call.
     */
    private var giveLikeSuccess = false

    private val viewModel: VassistantViewModel by activityViewModels()
    /**
     * The local flag is true when OK must be disabled. For example, input of two spaces trims to
     * length 0, and with no reason selected OK gets alpha 0.4 and is disabled.
     */
    private fun confirmEnable(){
        val confirmEnable = (inputView?.isOverloaded() ?: false) ||
                (textInput.trim().length == 0 && itemSelected.length == 0)
        tvOk?.apply {
            alpha = if (!confirmEnable) 1f else 0.4f
            isEnabled = !confirmEnable;
        }
    }

    override fun getResLayoutId(): Int = R.layout.fragment_feedback

    /**
     * Any exit without a successful submit, whether Cancel or another dismissal, sends the plain
     * negative giveLike with no reason or text.
     */
    override fun onDestroyView() {
        if (!giveLikeSuccess) {
            // 差评 直接取消
            viewModel.giveLike(arguments?.getString("id"), false)?.subscribe {
                // 不用管订阅结果
            }
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        // Clearing the fields does not stop onDestroyView from sending the plain giveLike call.
        tvCancel?.clickWithFilter {
            itemSelected = ""
            textInput = ""
            if (parentFragment is VoiceBaseFloatingFragment) (parentFragment as VoiceBaseFloatingFragment).dismissAllowingStateLoss()
        }
        tvOk?.apply {
            // Starts disabled because nothing has been selected or typed yet.
            alpha = 0.4f
            isEnabled = false
            clickWithFilter {
                // Without a network the request is not sent and the form stays open.
                if (!isNetworkAvailable(app)) {
                    AppUtils.makeText(app, app.getString(R.string.common_network_error))
                    return@clickWithFilter
                }
                viewModel.giveLike(
                    arguments?.getString("id"),
                    false,
                    itemSelected,
                    textInput
                )?.subscribe { java ->
                    if (java.isSuccess()) {
                        // Set before dismissing so the destroy path does not send a second call.
                        giveLikeSuccess = true
                        AppUtils.makeText(
                            app,
                            app.getString(R.string.common_feedback_success)
                        )
                        if (parentFragment is VoiceBaseFloatingFragment) (parentFragment as VoiceBaseFloatingFragment).dismissAllowingStateLoss()
                    } else {
                        showToast(java.message)
                    }
                }
            }
        }
        choice?.apply {
            val adapterChoice = ChatResponseChoiceAdapter()
            adapterChoice.setList(
                arrayOf(
                    getString(R.string.copilot_feedback_options_1),
                    getString(R.string.copilot_feedback_options_2),
                    getString(R.string.copilot_feedback_options_3),
                    getString(R.string.copilot_feedback_options_4),
                    getString(R.string.copilot_feedback_options_5),
                    getString(R.string.copilot_feedback_options_6),
                    getString(R.string.copilot_feedback_options_7),
                    getString(R.string.copilot_feedback_options_8),
                    getString(R.string.camera_device_identify_other)
                ).toMutableList()
            )
            // Single select: tapping a new reason replaces the current one, and tapping the
            // selected reason clears it. For example, tapping option 2, then option 5, then option
            // 5 again leaves nothing selected.
            adapterChoice.setOnItemClickListener { adapter, view, position ->
                val choiceAdapter = adapter as ChatResponseChoiceAdapter
                val s = choiceAdapter.getItem(position)
                if (choiceAdapter.selectList.isEmpty() || choiceAdapter.selectList
                        .first() != s
                ) {
                    // 当前没有选中，选中
                    choiceAdapter.selectList.clear()
                    choiceAdapter.selectList.add(s)
                    itemSelected = s
                } else {
                    // 当前已经选中，取消
                    choiceAdapter.selectList.clear()
                    itemSelected = ""
                }
                // Redraws every row so the old selection loses its highlight.
                adapter.notifyDataSetChanged()
                confirmEnable()
            }
            adapter = adapterChoice
        }
        inputView?.apply {
            setOverloadedStatusListener(object : CommonClearableEditView.OverloadedStatusListener {
                // Every edit updates textInput and rechecks whether OK is enabled.
                override fun input(input: String) {
                    textInput = input
                    confirmEnable()
                }

                // The overloaded state is read through isOverloaded in confirmEnable.
                override fun overloaded() {
                }
            })
        }
    }
}
