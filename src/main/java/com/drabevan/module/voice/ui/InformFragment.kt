/*
 * Shows a complaint form inside a parent floating dialog, where the user picks any number of
 * preset reasons and can type a description. Each reason tap and each text change calls
 * confirmEnable, which enables the OK button only when there is input and the text field is not
 * overloaded. OK checks the network, then sends the selected reasons and the text through the
 * activity-scoped view model. On success it closes the parent dialog. Cancel closes the parent
 * dialog too.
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

/**
 * 投诉
 */
class InformFragment : BaseFragment() {

    /**
     * These lazy lookups cache their first result, so they must first be read after the view
     * exists, which initViews guarantees by running from onViewCreated.
     */
    private val tvCancel by lazy { view?.findViewById<View>(R.id.tv_cancel) }
    private val tvOk by lazy { view?.findViewById<View>(R.id.tv_ok) }
    private val choice by lazy { view?.findViewById<View>(R.id.rv_item) as? RecyclerView }
    private val inputView by lazy { view?.findViewById<View>(R.id.input_view) as? CommonClearableEditView }

    private var textInput = ""
    /**
     * Scoped to the host activity, so this fragment shares the view model instance with other
     * fragments of that activity.
     */
    private val viewMode by this.activityViewModels<VassistantViewModel>()
    /**
     * Eight preset reasons, shown in the order listed here, which is the order the user sees.
     */
    private val mAdapter by lazy {
        ChatResponseChoiceAdapter().apply {
            setList(
                mutableListOf(
                    getApp().getString(R.string.common_report_pop_Options1),
                    getApp().getString(R.string.common_report_pop_Options2),
                    getApp().getString(R.string.common_report_pop_Options8),
                    getApp().getString(R.string.common_report_pop_Options3),
                    getApp().getString(R.string.common_report_pop_Options4),
                    getApp().getString(R.string.common_report_pop_Options5),
                    getApp().getString(R.string.common_report_pop_Options6),
                    getApp().getString(R.string.common_report_pop_Options7)
                )
            )
        }
    }

    /**
     * Example: blank text "  " with no reason selected gives isEnabled true, so OK is dimmed to
     * 0.4 and disabled. Selecting one reason restores 1.0 and enables it, unless the text field
     * reports overloaded.
     */
    private fun confirmEnable() {
        val isEnabled =
            inputView?.isOverloaded() == true || (textInput.trim().isEmpty() && mAdapter.selectList.isEmpty())
        tvOk?.let {
            it.alpha = if (isEnabled) 0.4F else 1F
            it.isEnabled = !isEnabled
        }
    }

    private fun initViews() {
        view?.findViewById<View>(R.id.tv_title)
            ?.let { if (it is TextView) it.text = getApp().getString(R.string.common_report_pop_title) }
        view?.findViewById<View>(R.id.tv_tips)?.let {
            if (it is TextView) it.visibility = View.GONE
        }
        inputView?.setHint(getApp().getString(R.string.common_report_pop_describe_hint))

        tvCancel?.let {
            it.clickWithFilter {
                (parentFragment as? VoiceBaseFloatingFragment)?.dismissAllowingStateLoss()
            }
        }

        tvOk?.let { tv ->
            tv.alpha = 0.4F
            tv.isEnabled = false

            tv.clickWithFilter {
                // Without a network, only a toast is shown and no request is made.
                if (!isNetworkAvailable(getApp())) {
                    AppUtils.makeText(
                        getApp(),
                        getApp().getString(R.string.common_network_exception)
                    )
                    return@clickWithFilter
                }
                // On success, the parent dialog is dismissed. A failed response shows the server
                // message and leaves the form open. A thrown error is only printed.
                viewMode.inform(mAdapter.selectList.toString(), textInput).subscribe({ baseData ->
                    if (baseData.isSuccess) {
                        showToast(getApp().getString(R.string.common_feedback_success))
                        (parentFragment as? VoiceBaseFloatingFragment)?.dismissAllowingStateLoss()
                    } else {
                        showToast(baseData.message)
                    }
                }, {
                    it.printStackTrace()
                })
            }
        }

        choice?.let {
            mAdapter.setOnItemClickListener { adapter, _, position ->
                adapter as ChatResponseChoiceAdapter
                val item = adapter.getItem(position)
                // Tapping toggles membership, so a second tap on the same reason deselects it.
                if (adapter.selectList.contains(item)) {
                    adapter.selectList.remove(item)
                } else {
                    adapter.selectList.add(item)
                }
                // The whole list is redrawn so every row reflects the current selection, then the
                // OK state is recomputed.
                adapter.notifyDataSetChanged()
                confirmEnable()
            }

            it.adapter = mAdapter
        }

        inputView?.setOverloadedStatusListener(object :
            CommonClearableEditView.OverloadedStatusListener {
            // Left empty; the overloaded state is read through isOverloaded inside confirmEnable
            // instead.
            override fun overloaded() {
            }

            // Every text change is stored for the request and re-evaluates the OK button.
            override fun input(input: String) {
                textInput = input
                confirmEnable()
            }
        })
    }

    override fun getResLayoutId(): Int {
        return R.layout.fragment_feedback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so that view is non-null for the lazy lookups.
        initViews()
    }
}
