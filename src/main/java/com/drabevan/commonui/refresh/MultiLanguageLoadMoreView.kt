/*
 * Supplies the footer views for an adapter's load-more row. The base class inflates the root
 * layout through getRootView and then asks for each state's child view by holder. Each override
 * looks its child up by id inside that root. For the loading, end and fail states it also sets the
 * text from string resources on every call, so the wording comes from the context's current
 * resources rather than from the layout.
 */
package com.drabevan.commonui.refresh

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.commonui.R

class MultiLanguageLoadMoreView: BaseLoadMoreView() {

    override fun getRootView(parent: ViewGroup): View {
        // Every state view below is found by id inside this layout, so the layout must contain all
        // of those ids.
        return parent.getItemView(R.layout.public_no_tip_load_more_view)
    }

    override fun getLoadingView(holder: BaseViewHolder): View {
        val loadingView = holder.getView<LinearLayout>(R.id.load_more_loading_view)
        val loadingTextView = loadingView.findViewById<TextView>(R.id.loading_text)
        // findViewById gives null when the layout has no loading_text, and the null-checked calls
        // then leave the view untouched instead of throwing.
        loadingTextView?.text = loadingTextView?.context?.getString(R.string.other_pull_up_loading)
        return loadingView
    }

    override fun getLoadComplete(holder: BaseViewHolder): View {
        val loadEndView = holder.getView<FrameLayout>(R.id.load_more_load_complete_view)
        val textView = loadEndView.findViewById<TextView>(R.id.tv_load_complete)
        // No text is set for the complete state, so whatever the layout holds is shown.
        return loadEndView
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        val loadEndView = holder.getView<FrameLayout>(R.id.load_more_load_end_view)
        val textView = loadEndView.findViewById<TextView>(R.id.tv_load_end)
        textView?.text = textView?.context?.getString(R.string.other_no_more_pages_data)

        return loadEndView
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        val failView = holder.getView<FrameLayout>(R.id.load_more_load_fail_view)
        val promptTextView = failView.findViewById<TextView>(R.id.tv_prompt)
        promptTextView?.text = promptTextView?.context?.getString(R.string.other_load_fail_retry)
        return failView
    }

}
