@file:JvmName("LayoutDeviceOfflineDialogKt")

package kotlinx.android.synthetic.main.layout_device_offline_dialog

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/** 自动生成 */
@Suppress("NOTHING_TO_INLINE")
private inline val ViewOwner.tv_content: TextView get() = findViewByIdCached(this, R.id.tv_content, TextView::class.java)

/** 自动生成 */
@Suppress("NOTHING_TO_INLINE")
private inline val ViewOwner.tv_device_diagnostic: TextView get() = findViewByIdCached(this, R.id.tv_device_diagnostic, TextView::class.java)

/** 自动生成 */
@Suppress("NOTHING_TO_INLINE")
private inline val ViewOwner.tv_dialog_ok: TextView get() = findViewByIdCached(this, R.id.tv_dialog_ok, TextView::class.java)

/** 自动生成 */
@Suppress("NOTHING_TO_INLINE")
private inline val ViewOwner.tv_reason: TextView get() = findViewByIdCached(this, R.id.tv_reason, TextView::class.java)

/** 自动生成 */
@Suppress("NOTHING_TO_INLINE")
private inline val ViewOwner.tv_title: TextView get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/** 自动生成 */
@Suppress("NOTHING_TO_INLINE")
inline val Activity.tv_content: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_content, TextView::class.java)

/** 自动生成 */
@Suppress("NOTHING_TO_INLINE")
inline val Activity.tv_device_diagnostic: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_device_diagnostic, TextView::class.java)

/** 自动生成 */
@Suppress("NOTHING_TO_INLINE")
inline val Activity.tv_dialog_ok: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_dialog_ok, TextView::class.java)

/** 自动生成 */
@Suppress("NOTHING_TO_INLINE")
inline val Activity.tv_reason: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_reason, TextView::class.java)

/** 自动生成 */
@Suppress("NOTHING_TO_INLINE")
inline val Activity.tv_title: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/** 自动生成 */
@Suppress("NOTHING_TO_INLINE")
inline val Fragment.tv_content: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_content, TextView::class.java)

/** 自动生成 */
@Suppress("NOTHING_TO_INLINE")
inline val Fragment.tv_device_diagnostic: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_device_diagnostic, TextView::class.java)

/** 自动生成 */
@Suppress("NOTHING_TO_INLINE")
inline val Fragment.tv_dialog_ok: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_dialog_ok, TextView::class.java)

/** 自动生成 */
@Suppress("NOTHING_TO_INLINE")
inline val Fragment.tv_reason: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_reason, TextView::class.java)

/** 自动生成 */
@Suppress("NOTHING_TO_INLINE")
inline val Fragment.tv_title: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)
