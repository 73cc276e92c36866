@file:JvmName("LayoutDeleteBtnKt")

package kotlinx.android.synthetic.main.layout_delete_btn.view

import android.view.View
import android.widget.TextView
import com.cytavel.kace.d_2
import com.evririo.melnovik.R

/** 自动生成 */
@Suppress("NOTHING_TO_INLINE")
inline val View.tv_btn_content: TextView get() = d_2.a(this, R.id.tv_btn_content, TextView::class.java)
