/*
 * Binds six widgets to properties on Activity and Fragment: a Toolbar, a RecyclerView, two
 * AppCompatTextViews and two AppCompatImageViews. Each private ViewOwner getter calls
 * findViewByIdCached with the owner, its R.id value and the class the property declares. The
 * twelve public getters do no lookup of their own. They cast their receiver to ViewOwner and
 * forward to the private getter of the same name, so every access for an id goes through that one
 * call.
 */
package kotlinx.android.synthetic.main.fragment_device_group_manage

import android.app.Activity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/**
 * Passes Toolbar::class.java along with the id, the same type the property declares. The five
 * private getters below follow this pattern with their own id and class.
 */
private val ViewOwner.public_toolbar: Toolbar
  get() = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

private val ViewOwner.rv_groups: RecyclerView
  get() = findViewByIdCached(this, R.id.rv_groups, RecyclerView::class.java)

private val ViewOwner.tv_text: AppCompatTextView
  get() = findViewByIdCached(this, R.id.tv_text, AppCompatTextView::class.java)

private val ViewOwner.tv_title_center: AppCompatTextView
  get() = findViewByIdCached(this, R.id.tv_title_center, AppCompatTextView::class.java)

private val ViewOwner.view_back: AppCompatImageView
  get() = findViewByIdCached(this, R.id.view_back, AppCompatImageView::class.java)

private val ViewOwner.view_edit: AppCompatImageView
  get() = findViewByIdCached(this, R.id.view_edit, AppCompatImageView::class.java)

/**
 * The as cast throws ClassCastException on access if the Activity does not implement ViewOwner.
 * Every Activity getter below shares this precondition.
 */
public val Activity.public_toolbar: Toolbar
  get() = (this as ViewOwner).public_toolbar

public val Activity.rv_groups: RecyclerView
  get() = (this as ViewOwner).rv_groups

public val Activity.tv_text: AppCompatTextView
  get() = (this as ViewOwner).tv_text

public val Activity.tv_title_center: AppCompatTextView
  get() = (this as ViewOwner).tv_title_center

public val Activity.view_back: AppCompatImageView
  get() = (this as ViewOwner).view_back

public val Activity.view_edit: AppCompatImageView
  get() = (this as ViewOwner).view_edit

/**
 * The Fragment getters mirror the Activity ones. They cast the Fragment itself, not its host
 * Activity, so the Fragment class must implement ViewOwner.
 */
public val Fragment.public_toolbar: Toolbar
  get() = (this as ViewOwner).public_toolbar

public val Fragment.rv_groups: RecyclerView
  get() = (this as ViewOwner).rv_groups

public val Fragment.tv_text: AppCompatTextView
  get() = (this as ViewOwner).tv_text

public val Fragment.tv_title_center: AppCompatTextView
  get() = (this as ViewOwner).tv_title_center

public val Fragment.view_back: AppCompatImageView
  get() = (this as ViewOwner).view_back

public val Fragment.view_edit: AppCompatImageView
  get() = (this as ViewOwner).view_edit
