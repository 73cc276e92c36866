@file:JvmName("LayoutDeleteBtnKt")

package kotlinx.android.synthetic.main.layout_delete_btn

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/** 自动生成 */
@Suppress("NOTHING_TO_INLINE")
private inline val ViewOwner.tv_btn_content: TextView get() = findViewByIdCached(this, R.id.tv_btn_content, TextView::class.java)

/** 自动生成 */
@Suppress("NOTHING_TO_INLINE")
inline val Activity.tv_btn_content: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_btn_content, TextView::class.java)

/** 自动生成 */
@Suppress("NOTHING_TO_INLINE")
inline val Fragment.tv_btn_content: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_btn_content, TextView::class.java)
