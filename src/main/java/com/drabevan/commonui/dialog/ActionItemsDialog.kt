/*
 * Shows a full-screen, bottom-anchored dialog that lists actions as rows, either icon plus label
 * or centered label only, and reports the tapped row's index through a
 * DialogInterface.OnClickListener. Title, actions, listener, highlighted row and view type must be
 * set before the dialog is shown, usually through Builder.build. They are read once, when
 * onCreateView calls initView to inflate the rows. Tapping the backdrop dismisses the dialog.
 * Dismissing also clears the action list, so showing the same instance again lists no rows unless
 * actions are added again.
 */
package com.drabevan.commonui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.drabevan.commonui.R

class ActionItemsDialog : DialogFragment(), DialogInterface {
    /**
     * Each pair holds a drawable resource id and a label. Builder uses -1 as the id for text-only
     * actions. A row's position in this list is the index passed to the listener.
     */
    private val mActionContentList = mutableListOf<Pair<Int, String>>()

    private var mTitle: String? = null

    private var onClickListener: DialogInterface.OnClickListener? = null

    /**
     * Row drawn in the primary color. The default, -1, matches no row, so every row uses the
     * 333333 text color.
     */
    var defaultCheckPosition = -1

    /**
     * Both builders are selected by comparing against the companion constants. Any other value
     * lays the container out centered but builds no rows.
     */
    var viewType = VIEW_TYPE_WITH_ICON

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val themeResId = R.style.publicFullDialogStyle
        setStyle(themeResId, themeResId)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val dialogWindow = dialog.window
        // A full-screen window makes the root frame cover the screen, so a tap outside the rows
        // reaches the dismiss listener set in onCreateView.
        val params = dialogWindow!!.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.BOTTOM
        dialogWindow.attributes = params
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val contentView =
            inflater.inflate(R.layout.public_dialog_action_items_layout, container, false)

        val rootView = contentView.findViewById<FrameLayout>(R.id.root_view)
        // This fires only for taps that no child row consumes, which closes the dialog without
        // calling the action listener.
        rootView.setOnClickListener { view: View ->
            dismiss(
                view
            )
        }

        val layoutContainer = contentView.findViewById<LinearLayout>(R.id.layout_container)
        layoutContainer.gravity = if (viewType == VIEW_TYPE_WITH_ICON) Gravity.LEFT else Gravity.CENTER


        initView(contentView)

        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }


    /**
     * Rows are appended in list order, so row i shows mActionContentList[i] and carries i as its
     * tag.
     */
    private fun buildIconView(layoutContainer: LinearLayout) {
        val size = mActionContentList.size
        for (i in 0 until size) {
            val viewItem: View = LayoutInflater.from(context)
                .inflate(R.layout.public_dialog_action_item_layout, layoutContainer, false)
            val contentPair = mActionContentList[i]

            val imageView = viewItem.findViewById<ImageView>(R.id.iv_left)
            imageView.setImageResource(contentPair.first)
            val tvActionName = viewItem.findViewById<TextView>(R.id.tv_action_name)
            tvActionName.setTextColor(
                resources.getColor(
                    if (i == defaultCheckPosition) R.color.public_colorPrimary else R.color.public_color_333333
                )
            )
            tvActionName.text = contentPair.second
            // The tag carries the index into the click lambda. The listener receives this dialog
            // and that index. The dialog stays open unless the listener dismisses it.
            viewItem.tag = i
            viewItem.setOnClickListener { view ->
                if (onClickListener != null) {
                    onClickListener!!.onClick(this, view.tag as Int)
                }
            }
            layoutContainer.addView(viewItem)
        }
    }

    private fun buildCenterTextView(layoutContainer: LinearLayout) {
        val size = mActionContentList.size
        for (i in 0 until size) {
            val viewItem: View = LayoutInflater.from(context)
                .inflate(R.layout.public_dialog_action_item_layout_center, layoutContainer, false)
            val contentPair = mActionContentList[i]

            val tvActionName = viewItem.findViewById<TextView>(R.id.tv_action_name)
            tvActionName.setTextColor(
                resources.getColor(
                    if (i == defaultCheckPosition) R.color.public_colorPrimary else R.color.public_color_333333
                )
            )
            tvActionName.text = contentPair.second
            viewItem.tag = i
            viewItem.setOnClickListener { view ->
                if (onClickListener != null) {
                    onClickListener!!.onClick(this, view.tag as Int)
                }
            }
            // These params come from inflating with the container as parent, so they are not null.
            // The height is the px60 dimension truncated to an int.
            val layoutParams = viewItem.layoutParams
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
            layoutParams.height = layoutContainer.resources.getDimension(R.dimen.px60).toInt()

            layoutContainer.addView(viewItem)
        }
    }

    private fun initView(view: View) {
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        // TextUtils.isEmpty treats both null and "" as empty. In either case the title and the
        // line under it are hidden.
        if(TextUtils.isEmpty(mTitle)) {
            tvTitle.visibility = View.GONE
            view.findViewById<View>(R.id.horizontal_line).visibility = View.GONE
        } else {
            tvTitle.text = mTitle
        }

        val llActionContainer = view.findViewById<LinearLayout>(R.id.ll_action_container)

        // This when has no else branch, so an unrecognised viewType leaves the container empty.
        when(viewType) {
            VIEW_TYPE_CENTER_TEXT -> buildCenterTextView(llActionContainer)
            VIEW_TYPE_WITH_ICON -> buildIconView(llActionContainer)
        }

    }

    /**
     * A cancel through DialogInterface is handled the same as a backdrop tap: a plain dismiss.
     */
    override fun cancel() {
        dismiss()
    }

    private fun dismiss(view: View) {
        dismiss()
    }

    fun setTitle(mTitle: String?) {
        this.mTitle = mTitle
    }

    fun setOnClickListener(onClickListener: DialogInterface.OnClickListener?) {
        this.onClickListener = onClickListener
    }

    /**
     * Rows are built only in onCreateView, so an action added after the view exists does not
     * appear until the view is created again.
     */
    fun addAction(imageRes: Int, actionName: String) {
        mActionContentList.add(Pair(imageRes, actionName))
    }

    /**
     * This replaces the current actions by copying the given pairs. A caller that clears its own
     * list afterwards, as Builder.build does, leaves these pairs in place. A null list throws at
     * the !! operator.
     */
    fun addActionAll(list: List<Pair<Int, String>>?) {
        mActionContentList.clear();
        mActionContentList.addAll(list!!)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing here means that showing this instance again builds an empty list of rows.
        mActionContentList.clear()
    }

    /**
     * Collects settings in its own fields and copies them into a new ActionItemsDialog in build.
     */
    class Builder {
        private val mActionContentList = mutableListOf<Pair<Int, String>>()
        private var onClickListener: DialogInterface.OnClickListener? = null
        private var checkedPosition = -1
        private var mTitle: String? = null
        private var viewType = VIEW_TYPE_WITH_ICON

        /**
         * -1 marks an action that has no drawable.
         */
        fun addAction(actionName: String): Builder {
            return addAction(-1, actionName)
        }

        fun addAction(drawableRes: Int, actionName: String): Builder {
            mActionContentList.add(Pair(drawableRes, actionName))
            return this
        }

        fun addActionClickListener(onClickListener: DialogInterface.OnClickListener?): Builder {
            this.onClickListener = onClickListener
            return this
        }

        /**
         * Each name is added as a text-only action with -1, after any actions already added.
         */
        fun addActions(actionNames: Array<String>): Builder {
            actionNames.forEach {
                mActionContentList.add(Pair(-1, it))
            }
            return this
        }

        fun build(): ActionItemsDialog {
            val actionItemsDialog = ActionItemsDialog()
            actionItemsDialog.setTitle(mTitle)
            actionItemsDialog.addActionAll(mActionContentList)
            actionItemsDialog.setOnClickListener(onClickListener)
            actionItemsDialog.defaultCheckPosition = checkedPosition
            actionItemsDialog.viewType = viewType

            // Only the action list is reset. Title, listener, checked position and view type carry
            // over into the next build from this Builder.
            mActionContentList.clear()
            return actionItemsDialog
        }

        fun setDefaultChecked(checkedPosition: Int): Builder {
            this.checkedPosition = checkedPosition
            return this
        }

        fun setTitle(title: String?): Builder {
            mTitle = title
            return this
        }

        fun setViewType(viewType: Int): Builder {
            this.viewType = viewType
            return this
        }
    }

    companion object {
        const val VIEW_TYPE_CENTER_TEXT = 100
        const val VIEW_TYPE_WITH_ICON = 101
    }
}
