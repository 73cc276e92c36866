/*
 * Shows a dismissible list of inspiration prompts held by the activity-scoped VassistantViewModel.
 * The observer fills the adapter, then the fragment asks the view model to load the list. Tapping
 * a row closes the fragment and posts the row's title on the "event_send_inspiration" bus. Neither
 * happens while the network is down or a reply is in progress.
 */
package com.drabevan.module.voice.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.arms.utils.AppUtils
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.isNetworkAvailable
import com.drabevan.module.voice.R
import com.drabevan.module.voice.viewmodel.VassistantViewModel

class InspirationFragment: VoiceBaseFragment() {
    /**
     * Looked up once on first use; that use must come after the view exists, or the null result
     * fails the cast.
     */
    private val rvInspiration: RecyclerView by lazy { view?.findViewById<View>(R.id.rv_inspiration) as RecyclerView }
    /**
     * Scoped to the host activity, so the response state and the inspiration list are shared with
     * anything else in that activity using this type.
     */
    private val viewMode: VassistantViewModel by activityViewModels()
    private val inspirationAdapter by lazy { InspirationAdapter(R.layout.item_inspiration) }

    override fun getResLayout() = R.layout.fragment_inspiration
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObserver()
    }

    private fun initViews() {
        (view?.findViewById<View>(R.id.iv_back) as ImageView).clickWithFilter {
            dismissAllowingStateLoss()
        }
        with(rvInspiration) {
            inspirationAdapter.apply {
                setOnItemClickListener { _, _, position ->
                    if (!isNetworkAvailable(getApp())) {
                        AppUtils.makeText(getApp(), getApp().getString(R.string.common_network_exception))
                        return@setOnItemClickListener
                    }

                    if (viewMode.isRespondingLiveData.value == true) {
                        AppUtils.makeText(getApp(), getApp().getString(R.string.copilot_answering_toast))
                        return@setOnItemClickListener
                    }
                    dismissAllowingStateLoss()
                    // Reads the adapter's current list, so the title matches what the tapped row
                    // showed.
                    LiveEventBus.get<String>("event_send_inspiration").post(data[position].title)
                }
            }
            adapter = inspirationAdapter
        }

    }


    private fun initObserver() {
        // Tied to the view's lifecycle so updates stop once the view is destroyed; each emission
        // replaces the whole list.
        viewMode.inspirationCmdLiveData.observe(viewLifecycleOwner) {
            inspirationAdapter.setList(it)
        }
        viewMode.queryInspirationCmd()
    }
}
