/*
 * Shows a dismissible @-mention picker whose body is a child fragment looked up by route path,
 * forwarding the chosen target to a registered listener. When dismissed without a choice, it
 * reports a cancel instead. Callers set the listener before showing; at() records the chosen name,
 * which onDismiss checks.
 */
package com.drabevan.module.voice.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.arms.utils.SingletonHolder
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.voice.R
import com.drabevan.module.voice.model.ChatAtType
import org.jetbrains.anko.sdk27.coroutines.onTouch
import support.KeyboardHelper

class AtFragment private constructor() : VoiceBaseFragment() {
    private var atName: String? = null

    private var atListener: OnAtListener? = null

    /**
     * The constructor is private, so instances are obtained only through this companion.
     */
    companion object : SingletonHolder<AtFragment>(::AtFragment)

    override fun getResLayout(): Int {
        return R.layout.fragment_at
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cleared on each view creation so a name from an earlier showing does not suppress the
        // cancel callback.
        atName = null
        initViews()
    }

    private fun initViews() {
        (view?.findViewById<View>(R.id.iv_back) as ImageView).clickWithFilter {
            this.dismissAllowingStateLoss()
        }

        (view?.findViewById<View>(R.id.cover_view) as View).onTouch { v, _ ->
            KeyboardHelper.hideKeyboard(v)
        }

        // If the route yields nothing or a non-Fragment, the container stays empty.
        val fragment: Fragment? = ARouter.getInstance().build("/app/CopilotAtFragment").navigation() as? Fragment
        fragment?.let {
            childFragmentManager.beginTransaction().replace(R.id.container, it).commit()
        }
    }

    fun setOnAtListener(listener: OnAtListener): AtFragment {
        this.atListener = listener
        return this
    }

    /**
     * Storing the name here lets onDismiss tell a selection from a cancel.
     */
    fun at(chatAtType: ChatAtType, name: String, id: String, eid: String? = null) {
        atName = name
        atListener?.onAtClick(chatAtType, name, id, eid)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // An empty name counts as no selection, so onCancelAt fires then too.
        if(atName.isNullOrEmpty()) {
            atListener?.onCancelAt()
        }
        super.onDismiss(dialog)
    }

    interface OnAtListener {
        // 唤起at事件
        fun onAtClick(chatAtType: ChatAtType, name: String, id: String, eid: String? = null)

        // 未选择@对象就关闭时回调
        fun onCancelAt()
    }
}
