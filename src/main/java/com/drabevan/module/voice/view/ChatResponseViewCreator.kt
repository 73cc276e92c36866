/*
 * Builds the Android views for one chat response by walking the widgets of a ChatBean and
 * inflating a layout or custom view for each ChatWidgetType. Each view's click handlers call the
 * shared OnChatActionListener, which is read when the click happens rather than when the view is
 * built. Several handlers also write `selected` or `isExpand` back into the widget payload. So a
 * later create call on the same ChatBean leaves out answered widgets and restores expansion. Types
 * with no built-in branch go through the replaceable chatResponseViewCreator lambda, and every
 * view is reached through the single shared instance.
 */
package com.drabevan.module.voice.view

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.drabevan.api.voice.IVoiceCallback
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.external.utils.MainLooperHelper
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.voice.R
import com.drabevan.module.voice.entity.copilot.AppPage
import com.drabevan.module.voice.entity.copilot.BooleanPayload
import com.drabevan.module.voice.entity.copilot.Guide
import com.drabevan.module.voice.entity.copilot.ItemsSelect
import com.drabevan.module.voice.entity.copilot.SelectableBean
import com.drabevan.module.voice.model.ChatBean
import com.drabevan.module.voice.model.ChatWidget
import com.drabevan.module.voice.model.ChatWidgetType
import com.drabevan.module.voice.model.OnChatActionListener

class ChatResponseViewCreator private constructor() {

    /**
     * Fallback factory for widget types the when block does not handle. The default returns null,
     * so those widgets produce no view until a caller assigns a lambda. Because the class is used
     * as a singleton, an assignment here affects every later create call.
     */
    var chatResponseViewCreator: (context: Context, widget: ChatWidget, onChatActionListener: OnChatActionListener?) -> View? =
        { _, _, _ ->
            null
        }

    /**
     * Returns views in the same order as chatBean.widgets, or an empty list when widgets is null.
     * A widget whose payload has the wrong type is skipped silently.
     */
    fun create(context: Context, chatBean: ChatBean): ArrayList<View> {
        val views = ArrayList<View>()

        chatBean.widgets?.forEach { widget ->
            when (widget.widgetType) {
                ChatWidgetType.GUIDE -> {
                    (widget.widget as? Guide)?.let { guide ->
                        val view =
                            LayoutInflater.from(context).inflate(R.layout.item_chat_guide, null)

                        // Stays true only when exactly one category exists. In that case the hint
                        // text is shown and the tab strip is hidden. With two or more categories,
                        // the tabs are shown and the hint is hidden.
                        var firstInitCategorySetHint = true

                        // With no categories, nothing below runs and no guide view is added.
                        if (guide.categories.isNotEmpty()) {
                            if (guide.categories.size >= 2) {
                                firstInitCategorySetHint = false
                            }
                            view.findViewById<TextView>(R.id.tv_default)
                                .apply {
                                    visibility = if (firstInitCategorySetHint) View.VISIBLE else View.GONE
                                    text = app.getString(R.string.copilot_guide_recommend_hint)
                                }

                            view.findViewById<View>(R.id.ll_refresh).clickWithFilter {
                                // Spins the refresh icon once around its own centre.
                                val rotate = RotateAnimation(
                                    0f, 360f,
                                    Animation.RELATIVE_TO_SELF, 0.5f,
                                    Animation.RELATIVE_TO_SELF, 0.5f
                                )//创建RotateAnimation对象 Animation.RELATIVE_TO_SELF设置旋转基准点。
                                rotate.duration = 500
                                rotate.interpolator = LinearInterpolator()

                                view.findViewById<View>(R.id.iv_refresh).startAnimation(rotate)

                                // The refresh request is delayed by 500 ms, the same as the
                                // animation duration, so it fires after the spin ends. Nothing is
                                // requested when the bean has no id.
                                chatBean.id?.let { id ->
                                    MainLooperHelper.getInstance().runOnMainThread({
                                        onChatActionListener?.refreshGuide(id)
                                    }, 500)
                                }
                            }

                            // Starts empty and is filled from question_mapping once the active tab
                            // is known. Tapping a question sends that question's text as a
                            // message.
                            val guideAdapter = ChatResponseGuideAdapter(ArrayList())
                            guideAdapter.setOnItemClickListener { adapter, view, position ->
                                onChatActionListener?.sendMsg(guideAdapter.data[position])
                            }
                            view.findViewById<RecyclerView>(R.id.rv_category)
                                .adapter = guideAdapter
                            val tabLayout: TabLayout = view.findViewById(R.id.tl_category)
                            tabLayout.visibility = if (firstInitCategorySetHint) View.GONE else View.VISIBLE

                            // needSelectIndex ends as the position of the last category whose key
                            // equals active_category. If none match, it stays 0. For example, with
                            // keys [a, b, c] and active_category b, it becomes 1.
                            val activeCategory = guide.active_category
                            var index = 0
                            var needSelectIndex = 0
                            for (category in guide.categories) {
                                // Captures the index before the increment, so p is this tab's
                                // position.
                                val p = index++
                                val newTab = tabLayout.newTab()
                                    .setCustomView(R.layout.item_chat_guide_tab_item)
                                newTab.customView?.findViewById<TextView>(R.id.tv_name)
                                    ?.text = category.category_name
                                // The selected flag is passed while adding the tab. The listener
                                // is attached only afterwards, so these additions do not run the
                                // styling or list code below.
                                tabLayout.addTab(newTab, (activeCategory == category.category_key))
                                if (activeCategory == category.category_key) {
                                    needSelectIndex = p
                                }
                            }

                            tabLayout.addOnTabSelectedListener(object :
                                TabLayout.OnTabSelectedListener {
                                // Enlarges the selected tab's label and makes it black. It then
                                // loads that category's questions, looked up by the tab's
                                // displayed name.
                                override fun onTabSelected(tab: TabLayout.Tab?) {
                                    val tvName = tab?.view?.findViewById<TextView>(R.id.tv_name)
                                    tvName?.setTextSize(
                                        TypedValue.COMPLEX_UNIT_PX,
                                        context.resources.getDimension(R.dimen.px16)
                                    )
                                    tvName?.setTextColor(Color.BLACK)

                                    guideAdapter.setList(
                                        guide.question_mapping[tvName?.text]
                                    )
                                }

                                // Restores the smaller text size and the dimmer color for a tab
                                // that loses selection.
                                override fun onTabUnselected(tab: TabLayout.Tab?) {
                                    val tvName = tab?.view?.findViewById<View>(R.id.tv_name) as? TextView
                                    tvName?.setTextSize(
                                        TypedValue.COMPLEX_UNIT_PX,
                                        context.resources.getDimension(R.dimen.px14)
                                    )
                                    tvName?.setTextColor(Color.parseColor("#9922242F"))
                                }

                                override fun onTabReselected(tab: TabLayout.Tab?) {

                                }
                            })

                            // If no category matched active_category, the first tab is selected.
                            tabLayout.selectTab(tabLayout.getTabAt(needSelectIndex))
                            // Fills the list directly from the active category key instead of
                            // relying on the listener callback.
                            guideAdapter.setList(
                                guide.question_mapping[activeCategory]
                            )

                            views.add(view)
                        }
                    }
                }

                // Only the first element of the list is used, and only if it is an AppPage.
                ChatWidgetType.PAGE -> {
                    (widget.widget as? List<*>)?.get(0)?.let { page ->
                        if (page is AppPage) {
                            val view = LayoutInflater.from(context)
                                .inflate(R.layout.item_chat_app_page, null)
                            view.findViewById<TextView>(R.id.tv_page).text = page.title
                            // Tapping resolves the IVoiceCallback service by its router path and
                            // opens the page by its key. Nothing happens if the lookup does not
                            // return an IVoiceCallback.
                            view.findViewById<LinearLayout>(R.id.ll_page).clickWithFilter {
                                (ARouter.getInstance().build("/app/IVoiceCallback")
                                    .navigation() as? IVoiceCallback)?.goPage(page.key, null)
                            }

                            views.add(view)
                        }
                    }
                }

                ChatWidgetType.DIALOG -> {
                    (widget.widget as? BooleanPayload)?.let { payload ->
                        val view =
                            LayoutInflater.from(context).inflate(R.layout.item_chat_boolean, null)

                        (view.findViewById<View>(R.id.tv_title) as? TextView)?.let { tvTitle ->
                            tvTitle.text = payload.title
                            // The title is hidden when it is null or empty.
                            tvTitle.visibility =
                                if ((payload.title?.isNotEmpty() == true)) View.VISIBLE else View.GONE

                        }
                        (view.findViewById<View>(R.id.tv_ok) as? TextView)?.let { tvOk ->
                            tvOk.text = payload.ok
                            tvOk.clickWithFilter {
                                // A blank ok_value sends nothing, but the dialog is still marked
                                // as answered.
                                if (!payload.ok_value.isNullOrBlank()) {
                                    onChatActionListener?.sendMsg(payload.ok_value.orEmpty())
                                }
                                // This does not remove the view that is already shown. It only
                                // keeps the dialog out of the list the next time create runs for
                                // this bean.
                                payload.selected = true
                            }
                        }
                        (view.findViewById<View>(R.id.tv_no) as? TextView)?.let { tvNo ->
                            if (payload.cancel.isNullOrEmpty()) {
                                // With no cancel text, the cancel button is hidden.
                                tvNo.visibility = View.GONE
                            }
                            tvNo.text = payload.cancel
                            tvNo.clickWithFilter {
                                if (!payload.cancel_value.isNullOrBlank()) {
                                    onChatActionListener?.sendMsg(payload.cancel_value!!)
                                }
                                payload.selected = true
                            }
                        }

                        // An answered dialog yields no view.
                        if (!payload.selected) {
                            views.add(view)
                        }
                    }
                }

                ChatWidgetType.SINGLE_SELECT -> {
                    (widget.widget as? ItemsSelect)?.let { singleSelect ->
                        val view = LayoutInflater.from(context)
                            .inflate(R.layout.item_chat_single_choice, null)
                        (view.findViewById<View>(R.id.tv_title) as? TextView)?.let { tvTitle ->
                            tvTitle.text = singleSelect.title
                            tvTitle.visibility =
                                if (singleSelect.title?.isEmpty() != false) View.GONE else View.VISIBLE
                        }
                        val rvItem = view.findViewById<RecyclerView>(R.id.rv_item)
                        val adapter = ChatResponseChoiceAdapter()
                        // The expand entry only expands the list. Any other entry is sent as a
                        // message, hides the list and marks the widget answered, so the question
                        // is not offered again.
                        adapter.setOnItemClickListener { adapter, view, position ->
                            val item = adapter.getItem(position) as String
                            val chatAdapter = adapter as ChatResponseChoiceAdapter
                            if (chatAdapter.isExpandItem(item)) {
                                chatAdapter.Expand()
                            } else {
                                onChatActionListener?.sendMsg(item)
                                rvItem?.visibility = View.GONE
                                singleSelect.selected = true
                            }
                        }

                        // A null items list is passed through as null.
                        adapter.setExpandableList(singleSelect.items?.toMutableList())
                        rvItem.adapter = adapter
                        rvItem.visibility =
                            if (singleSelect.selected) View.GONE else View.VISIBLE
                        // rvItem is set up for both states, but an answered widget is not added to
                        // the result.
                        if (!singleSelect.selected) {
                            views.add(view)
                        }
                    }
                }

                ChatWidgetType.MULTIPLE_SELECT -> {
                    // The view is built before the payload type is checked. It is only returned
                    // when the payload is an ItemsSelect that is not yet answered.
                    val multipleChoiceView = ChatMultipleChoiceView(context)
                    multipleChoiceView.onChatActionListener = onChatActionListener
                    (widget.widget as? ItemsSelect)?.let { multipleSelect ->
                        if (multipleSelect.selectItems.isNullOrEmpty()) {
                            // Replaces a null or empty selection with a new mutable set, so the
                            // view always receives a set object.
                            multipleSelect.selectItems = hashSetOf<String>()
                        }
                        multipleChoiceView.setExpandableData(multipleSelect.items?.toMutableList())
                        multipleChoiceView.setSelectData(multipleSelect.selectItems)
                        multipleChoiceView.setTitle(multipleSelect.title)
                        multipleChoiceView.setVisible(!multipleSelect.selected)
                        // Reapplies expansion saved by the isExpand callback from an earlier
                        // build.
                        if (multipleSelect.isExpand) {
                            multipleChoiceView.mAdapter.Expand()
                        }
                    }

                    multipleChoiceView.setChatMultipleChoiceListener(object :
                        ChatMultipleChoiceView.ChatMultipleChoiceListener {
                        override fun onItemClick(content: String) {

                        }

                        // Confirming marks the payload answered, so it is left out on the next
                        // build. Sending the confirmed content is left to ChatMultipleChoiceView,
                        // which holds the listener.
                        override fun onConfirmClick(content: String) {
                            (widget.widget as? ItemsSelect)?.selected = true
                        }

                        // Stores the expansion state in the payload so a rebuilt view can restore
                        // it.
                        override fun isExpand(expand: Boolean) {
                            (widget.widget as? ItemsSelect)?.isExpand = expand
                        }

                    })

                    val select = widget.widget as? ItemsSelect
                    if (select != null && !select.selected) {
                        views.add(multipleChoiceView)
                    }
                }

                ChatWidgetType.TEXT_INPUT -> {
                    // Text input is always added, with no selected check. Submitted text goes to
                    // inputText, and the overloaded signal is ignored.
                    val clearableEditText = CommonClearableEditView(context)
                    clearableEditText.setOverloadedStatusListener(object :
                        CommonClearableEditView.OverloadedStatusListener {
                        override fun overloaded() {
                        }

                        override fun input(content: String) {
                            onChatActionListener?.inputText(content)
                        }
                    })
                    views.add(clearableEditText)
                }

                else -> {
                    // The returned view is dropped when its payload is a SelectableBean already
                    // marked selected. A payload of any other type counts as not selected.
                    val view = chatResponseViewCreator(context, widget, onChatActionListener)
                    if (view != null) {
                        val select = (widget.widget as? SelectableBean)?.selected ?: false
                        if (!select) {
                            views.add(view)
                        }
                    }
                }
            }
        }
        return views

    }

    /**
     * The setter is private, so callers change this only through setOnChatActionListener. Click
     * handlers read it when they fire, so replacing it also retargets views created earlier.
     */
    var onChatActionListener: OnChatActionListener? = null
        private set

    /**
     * Holds the one instance. The private constructor blocks any other creation.
     */
    object SingleHolder {
        val INSTANCE = ChatResponseViewCreator()
    }

    /**
     * Returns this so the call can be chained straight into create.
     */
    fun setOnChatActionListener(onChatActionListener: OnChatActionListener?): ChatResponseViewCreator {
        this.onChatActionListener = onChatActionListener
        return this
    }

    companion object {
        /**
         * Every access returns the same SingleHolder instance.
         */
        val instance: ChatResponseViewCreator
            get() = SingleHolder.INSTANCE

    }

}
