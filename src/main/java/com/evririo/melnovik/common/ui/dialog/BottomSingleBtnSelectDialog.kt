/*
 * Shows a list of choices in a full-width dialog, bottom-aligned by default, where tapping a row
 * makes it the single selected choice. The Builder gathers the title, button text, icons, gravity
 * and choice list. The dialog constructor copies these settings and builds its views at once, so
 * later Builder changes reach it only through the shared choice list. Every row click goes to one
 * handler in initView, which moves the isSelected flag, rebinds the old and new rows, reports the
 * choice and closes the dialog. Choice objects are held by reference, so selection changes also
 * show in the caller's list.
 */
package com.evririo.melnovik.common.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.adapter.BaseMultiTypeAdapter
import me.drakeet.multitype.ItemViewBinder

class BottomSingleBtnSelectDialog(context: Context, builder: Builder) :
    Dialog(context, R.style.PickerDialog) {

    var mRecycleView: RecyclerView? = null
    private var mTvTitle: TextView? = null
    private var mBtnLeft: TextView? = null

    private var mChoices: ArrayList<Choice> = ArrayList()
    private var mAdapter: BaseMultiTypeAdapter? = null

    /**
     * Position of the currently selected choice, or -1 when none is selected; the click handler
     * keeps it in step with the isSelected flags.
     */
    private var mChoiceIndex: Int = -1
    private var mTitle: String? = null
    private var mLeftBtn: String? = null
    private var mRightBtn: String? = null
    private var mSelectedIconId: Int = 0
    private var mUnselectedIconId: Int = 0

    private var mOnLeftClickListener: View.OnClickListener? = null
    private var mOnChoiceSelectedListener: OnChoiceSelectedListener? = null

    private var mGravity: Int = 0

    internal var showCancelBtn = true

    /**
     * Settings must be copied before initView runs, since initView reads these fields rather than
     * the Builder.
     */
    init {
        mTitle = builder.title
        mLeftBtn = builder.leftBtn
        mRightBtn = builder.rightBtn
        mSelectedIconId = builder.selectedIconId
        mUnselectedIconId = builder.unselectedIconId
        mChoices = builder.choices
        mOnLeftClickListener = builder.onLeftClickListener
        mOnChoiceSelectedListener = builder.onChoiceSelectedListener
        mGravity = builder.gravity
        showCancelBtn = builder.showCancelBtn
        initView(context)
    }

    private fun initView(context: Context) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_bottom_single_btn_select_dialog, null)
        mTvTitle = view.findViewById(R.id.tv_title)
        mBtnLeft = view.findViewById(R.id.btn_cancel)
        mRecycleView = view.findViewById(R.id.list)

        mTvTitle?.text = mTitle
        mBtnLeft?.text = mLeftBtn
        // A caller-supplied listener replaces the default dismiss, so with one set the dialog
        // stays open unless that listener closes it.
        mBtnLeft?.setOnClickListener(mOnLeftClickListener ?: View.OnClickListener {
            dismiss()
        })
        mBtnLeft?.visibility = if (showCancelBtn) View.VISIBLE else View.GONE

        // If several choices arrive selected, the last one sets the index; flags false,true,true
        // give index 2, and no selected flag leaves it at -1.
        for (i in 0 until mChoices.size) {
            if (mChoices[i].isSelected) {
                mChoiceIndex = i
            }
        }
        mAdapter = BaseMultiTypeAdapter().apply {
            setItems(mChoices)
            register(Choice::class.java,
                ChoiceItemViewBinder(mSelectedIconId, mUnselectedIconId, View.OnClickListener { v ->
                    // the item view's tag holds its adapter position
                    val index = v.tag as Int
                    // Tapping the row that is already selected does nothing: no listener call and
                    // no dismiss.
                    if (index == mChoiceIndex) {
                        return@OnClickListener
                    }
                    // Example: with B at index 1 selected, tapping C at index 2 clears B, rebinds
                    // row 1, marks C, rebinds row 2, sets the index to 2, passes C to the listener
                    // and dismisses. With no prior selection the clearing step is skipped.
                    if (mChoiceIndex >= 0) {
                        mChoices[mChoiceIndex].isSelected = false
                        mAdapter!!.notifyItemChanged(mChoiceIndex)
                    }
                    mChoices[index].isSelected = true
                    mAdapter!!.notifyItemChanged(index)
                    mChoiceIndex = index
                    mOnChoiceSelectedListener?.let {
                        it.onSelected(mChoices[mChoiceIndex])
                    }
                    dismiss()
                }))
        }
        mRecycleView?.layoutManager = LinearLayoutManager(context)
        mRecycleView?.adapter = mAdapter
        setContentView(view)
        // Window sizing comes after setContentView, and without a window the layout is left as is.
        // The dialog spans the full width, wraps its content in height and sits where the
        // Builder's gravity puts it, bottom by default.
        val layoutParams = window?.attributes ?: return
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = mGravity
        window?.attributes = layoutParams
    }

    /**
     * Every setter returns the same Builder so calls can chain. Because build() passes this
     * instance, dialogs built from one Builder share its choice list.
     */
    class Builder(internal val context: Context) {
        internal var title: String = ""
        /**
         * Button labels default to the cancel and confirm strings, read from the context when the
         * Builder is created.
         */
        internal var leftBtn: String = context.getString(com.evririo.melnovik.R.string.common_cancel)
        internal var rightBtn: String = context.getString(com.evririo.melnovik.R.string.common_confirm_ok)

        internal var onLeftClickListener: View.OnClickListener? = null
        internal var onChoiceSelectedListener: OnChoiceSelectedListener? = null

        internal var selectedIconId: Int = R.drawable.list_checked
        internal var unselectedIconId: Int = 0
        internal var gravity: Int = Gravity.BOTTOM

        internal var choices: ArrayList<Choice> = ArrayList()

        internal var showCancelBtn = true

        fun gravity(gravity: Int): Builder {
            this.gravity = gravity
            return this
        }

        fun choices(choices: ArrayList<Choice>): Builder {
            this.choices = choices
            return this
        }

        fun title(title: String): Builder {
            this.title = title
            return this
        }

        /**
         * Passing null changes only the label and keeps the default dismiss-on-tap behaviour.
         */
        fun addLeftClickListener(leftBtn: String, onLeftClickListener: View.OnClickListener?): Builder {
            this.leftBtn = leftBtn
            this.onLeftClickListener = onLeftClickListener
            return this
        }

        fun showCancelBtn(showCancelBtn: Boolean): Builder {
            this.showCancelBtn = showCancelBtn
            return this
        }

        fun addOnChoiceSelectedListener(onChoiceSelectedListener: OnChoiceSelectedListener?): Builder {
            this.onChoiceSelectedListener = onChoiceSelectedListener
            return this
        }

        fun iconId(selectedIconId: Int, unselectedIconId: Int): Builder {
            this.selectedIconId = selectedIconId
            this.unselectedIconId = unselectedIconId
            return this
        }

        fun build(): BottomSingleBtnSelectDialog {
            return BottomSingleBtnSelectDialog(context, this)
        }
    }

    /**
     * Binds Choice rows for the multi-type adapter. The same click listener is attached to each
     * row as it is created, so rows are told apart only by the position stored in the view tag.
     */
    class ChoiceItemViewBinder(
        var selectedIconId: Int,
        var unselectedIconId: Int,
        var onItemClickListener: View.OnClickListener
    ) :
        ItemViewBinder<Choice, ChoiceItemViewBinder.Holder>() {

        override fun onBindViewHolder(holder: Holder, choice: Choice) {
            holder.bind(choice)
        }

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
            val root = inflater.inflate(R.layout.layout_single_choice_item, parent, false)
            root.setOnClickListener(onItemClickListener)
            return Holder(root)
        }

        inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
            private val ivRight: ImageView = itemView.findViewById(R.id.iv_right)
            private val tvSubTitle: TextView = itemView.findViewById(R.id.tv_sub_title)
            private val bottomDivideLine: ImageView = itemView.findViewById(R.id.iv_divide_line)

            fun bind(choice: Choice) {
                // Stores the position so the shared click listener can read it back as an Int.
                itemView.tag = adapterPosition
                tvTitle.text = choice.title
                // An empty subtitle hides its view so the row shows only the title.
                if (choice.subTitle.isEmpty()) {
                    tvSubTitle.visibility = View.GONE
                } else {
                    tvSubTitle.text = choice.subTitle
                    tvSubTitle.visibility = View.VISIBLE
                }
                bottomDivideLine.visibility = View.GONE
                // The icon resource depends on the flag, so rebinding after a selection change
                // swaps the icon.
                Glide.with(ivRight)
                    .load(if (choice.isSelected) selectedIconId else unselectedIconId)
                    .into(ivRight)
            }
        }
    }

    /**
     * The secondary constructors assign their arguments after the primary constructor has run the
     * property initializers, so the passed values are not reset to the defaults. value is set only
     * by direct assignment and stays empty otherwise.
     */
    class Choice(var title: String) {
        constructor(title: String, isSelected: Boolean) : this(title) {
            this.isSelected = isSelected
        }

        constructor(title: String, subTitle: String, isSelected: Boolean) : this(title) {
            this.subTitle = subTitle
            this.isSelected = isSelected
        }

        var isSelected: Boolean = false
        var subTitle: String = ""
        var value: String = ""
    }

    /**
     * Called once per change of selection, just before the dialog dismisses itself.
     */
    interface OnChoiceSelectedListener {
        fun onSelected(choice: Choice)
    }
}
