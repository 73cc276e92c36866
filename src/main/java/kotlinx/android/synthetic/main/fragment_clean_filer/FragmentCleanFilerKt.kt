/*
 * Gives Fragment and Activity receivers typed access to the clean-filter layout's views. Each
 * getter casts the receiver to ViewOwner and calls findViewByIdCached with the receiver, an R.id
 * constant and the expected class. The cast is not checked at compile time, so reading any of
 * these properties on a Fragment or Activity that does not implement ViewOwner throws
 * ClassCastException. Private ViewOwner variants make the same call through the implicit receiver.
 */
package kotlinx.android.synthetic.main.fragment_clean_filer

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

private val ViewOwner.pic_guolv: ImageView
	get() = findViewByIdCached(this, R.id.pic_guolv, ImageView::class.java)

private val ViewOwner.title_bar: TitleBar
	get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

public val Fragment.pic_guolv: ImageView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.pic_guolv, ImageView::class.java)

private val ViewOwner.tv_filter_val: TextView
	get() = findViewByIdCached(this, R.id.tv_filter_val, TextView::class.java)

public val Fragment.title_bar: TitleBar
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

public val Fragment.tv_filter_val: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_filter_val, TextView::class.java)

/**
 * The Activity variants pass the activity itself as the owner argument, mirroring the Fragment
 * ones.
 */
public val Activity.pic_guolv: ImageView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.pic_guolv, ImageView::class.java)

public val Activity.title_bar: TitleBar
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

public val Activity.tv_filter_val: TextView
	get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_filter_val, TextView::class.java)
