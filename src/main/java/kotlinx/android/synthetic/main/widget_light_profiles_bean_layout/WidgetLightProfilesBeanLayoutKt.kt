/*
 * Exposes the five views of the light-profiles layout as typed properties on Activity and
 * Fragment, with private ViewOwner twins of the same names. Each getter hands the owner, the R.id
 * constant and the expected class to findViewByIdCached and returns the result as that class.
 */
package kotlinx.android.synthetic.main.widget_light_profiles_bean_layout

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/**
 * Inside ViewOwner these call findViewByIdCached on the implicit receiver, so they need no cast.
 */
private val ViewOwner.btn_edit: TextView get() = findViewByIdCached(this, R.id.btn_edit, TextView::class.java)

private val ViewOwner.line: View get() = findViewByIdCached(this, R.id.line, View::class.java)

private val ViewOwner.list_profiles: RecyclerView get() = findViewByIdCached(this, R.id.list_profiles, RecyclerView::class.java)

private val ViewOwner.tv_profile_type_title: TextView get() = findViewByIdCached(this, R.id.tv_profile_type_title, TextView::class.java)

private val ViewOwner.view_bg: View get() = findViewByIdCached(this, R.id.view_bg, View::class.java)

/**
 * The cast to ViewOwner throws ClassCastException when the Activity does not implement it, and the
 * same Activity is passed again as the owner argument.
 */
public val Activity.btn_edit: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_edit, TextView::class.java)

public val Activity.line: View get() = (this as ViewOwner).findViewByIdCached(this, R.id.line, View::class.java)

public val Activity.list_profiles: RecyclerView get() = (this as ViewOwner).findViewByIdCached(this, R.id.list_profiles, RecyclerView::class.java)

public val Activity.tv_profile_type_title: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_profile_type_title, TextView::class.java)

public val Activity.view_bg: View get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_bg, View::class.java)

/**
 * Fragment getters follow the Activity pattern, so the Fragment must implement ViewOwner as well.
 */
public val Fragment.btn_edit: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_edit, TextView::class.java)

public val Fragment.line: View get() = (this as ViewOwner).findViewByIdCached(this, R.id.line, View::class.java)

public val Fragment.list_profiles: RecyclerView get() = (this as ViewOwner).findViewByIdCached(this, R.id.list_profiles, RecyclerView::class.java)

public val Fragment.tv_profile_type_title: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_profile_type_title, TextView::class.java)

public val Fragment.view_bg: View get() = (this as ViewOwner).findViewByIdCached(this, R.id.view_bg, View::class.java)
