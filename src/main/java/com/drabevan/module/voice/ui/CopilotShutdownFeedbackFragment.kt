/*
 * Collects the reasons a user gives before a copilot feature is turned off. The user can tick any
 * of six preset reasons and type free text. The confirm button stays dimmed and disabled until a
 * reason or some non-blank text is given, and while the input view reports it is overloaded. On
 * confirm, the fragment checks the network, then sends both through the activity-scoped view
 * model. Only a successful result runs the shutdown callback and closes the parent floating
 * fragment. Cancel just closes the parent.
 */
package com.drabevan.module.voice.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.arms.utils.AppUtils
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.isNetworkAvailable
import com.drabevan.module.voice.R
import com.drabevan.module.voice.view.ChatResponseChoiceAdapter
import com.drabevan.module.voice.view.CommonClearableEditView
import com.drabevan.module.voice.viewmodel.VassistantViewModel

class CopilotShutdownFeedbackFragment(internal val shutdown: () -> Unit) : BaseFragment() {

    /**
     * Each view is looked up on first access and cached; initViews runs from onViewCreated, so the
     * lookups find the inflated layout.
     */
    private val tvCancel by lazy { view?.findViewById<View>(R.id.tv_cancel) as? TextView }
    private val tvOk by lazy { view?.findViewById<View>(R.id.tv_ok) as? TextView }
    private val choice by lazy { view?.findViewById<View>(R.id.rv_item) as? RecyclerView }
    private val inputView by lazy { view?.findViewById<View>(R.id.input_view) as? CommonClearableEditView }
    /**
     * Holds the latest text from the input listener, read by confirmEnable and by the feedback
     * request.
     */
    private var textInput = ""

    private val viewMode: VassistantViewModel by activityViewModels()

    private val mAdapter by lazy {
        ChatResponseChoiceAdapter().apply {
            setList(
                mutableListOf(
                    getApp().getString(R.string.copilot_disable_pop_Options1),
                    getApp().getString(R.string.copilot_disable_pop_Options2),
                    getApp().getString(R.string.copilot_disable_pop_Options3),
                    getApp().getString(R.string.copilot_disable_pop_Options4),
                    getApp().getString(R.string.copilot_disable_pop_Options5),
                    getApp().getString(R.string.copilot_disable_pop_Options6)
                )
            )
        }
    }

    override fun getResLayoutId() = R.layout.fragment_feedback

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun confirmEnable() {
        // Example: with text "  " and nothing ticked, the trimmed text is empty and the list is
        // empty, so the button is disabled; ticking one reason enables it unless the input is
        // overloaded.
        val disEnable =  inputView?.isOverloaded() == true ||(textInput.trim().isEmpty() && mAdapter.selectList.isEmpty())
        tvOk?.apply {
            alpha = if (disEnable) 0.4F else 1F
            isEnabled = !disEnable
        }
    }

    private fun initViews() {
        (view?.findViewById<View>(R.id.tv_title) as? TextView)?.apply { text =
            getApp().getString(R.string.copilot_disable_pop_title) }
        (view?.findViewById<View>(R.id.tv_tips) as? TextView)?.apply { text =
            getApp().getString(R.string.copilot_disable_pop_hint) }
        inputView?.apply {
            setHint(getApp().getString(R.string.copilot_feedback_input_hint))
        }
        tvCancel?.apply {
            text = getApp().getString(R.string.common_not_disable)
            clickWithFilter {
                (parentFragment as? VoiceBaseFloatingFragment)?.dismissAllowingStateLoss()
            }
        }
        tvOk?.apply {
            text = getApp().getString(R.string.common_confirm_disable)
            // Starts disabled because nothing is ticked or typed yet, matching the rule in
            // confirmEnable.
            alpha = 0.4F
            isEnabled = false
            clickWithFilter {
                if (!getApp().isNetworkAvailable()) {
                    AppUtils.makeText(getApp(), getApp().getString(R.string.common_network_exception))
                    return@clickWithFilter
                }
                // The ticked reasons are sent as the list's toString form, such as "[a, b]".
                viewMode.feedback(mAdapter.selectList.toString(), textInput)
                    .subscribe({
                        // On failure the dialog stays open and shows the returned message, so the
                        // user can try again.
                        if (it.isSuccess) {
                            shutdown.invoke()
                            showToast(getApp().getString(R.string.common_feedback_success))
                            (parentFragment as? VoiceBaseFloatingFragment)?.dismissAllowingStateLoss()
                        } else {
                            showToast(it.message)
                        }
                    }, {
                        // Errors are only printed; the button stays enabled for another attempt.
                        it.printStackTrace()
                    })
            }
        }
        choice?.apply {
            mAdapter.apply {
                setOnItemClickListener { adapter, _, position ->
                    (adapter as ChatResponseChoiceAdapter).apply {
                        val item = getItem(position)
                        // A tap toggles the item, so tapping twice leaves it unselected; the full
                        // redraw refreshes every row's selected state before the button is
                        // re-evaluated.
                        if (selectList.contains(item)) {
                            selectList.remove(item)
                        } else {
                            selectList.add(item)
                        }
                        notifyDataSetChanged()
                        confirmEnable()
                    }
                }
            }
            adapter = mAdapter
        }
        inputView?.setOverloadedStatusListener(object: CommonClearableEditView.OverloadedStatusListener{
            override fun overloaded() {
            }

            // Every text change updates textInput and re-checks the button; overloaded() does
            // nothing, because confirmEnable asks isOverloaded directly.
            override fun input(input: String) {
                textInput = input
                confirmEnable()
            }
        })

    }
}
