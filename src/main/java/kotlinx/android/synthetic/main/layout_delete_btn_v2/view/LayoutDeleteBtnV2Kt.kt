@file:JvmName("LayoutDeleteBtnV2Kt")

package kotlinx.android.synthetic.main.layout_delete_btn_v2.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.d_2
import com.drabevan.module.camera.R

/** 自动生成 */
@Suppress("NOTHING_TO_INLINE")
inline val View.tv_btn_content: TextView get() = d_2.a(this, R.id.tv_btn_content, TextView::class.java)
