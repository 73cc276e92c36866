@file:JvmName("LayoutDeleteBtnV2Kt")

package kotlinx.android.synthetic.main.layout_delete_btn_v2.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/** 自动生成 */
@Suppress("NOTHING_TO_INLINE")
inline val View.tv_btn_content: TextView get() = ViewFinder.find(this, R.id.tv_btn_content, TextView::class.java)
