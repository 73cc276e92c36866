/*
 * Gives Activities and Fragments typed access to five views of a slide list item layout, each
 * getter pairing one R.id entry and a target class with ViewOwner.findViewByIdCached. Every public
 * getter first casts its receiver to ViewOwner, so the host must implement that interface or the
 * cast throws ClassCastException on first access. The Activity and Fragment getters share names,
 * ids and classes, so either host resolves a name the same way.
 */
package kotlinx.android.synthetic.main.layout_common_slide_rv_item

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R.id as ViewIds
import com.evririo.melnovik.common.ui.cell.CommonCell

/**
 * These private ViewOwner forms pass the owner itself as the first argument to findViewByIdCached,
 * the same call shape the public getters use after their cast.
 */
private val ViewOwner.cell_setting_page_item: CommonCell
    get() = findViewByIdCached(this, ViewIds.cell_setting_page_item, CommonCell::class.java)

private val ViewOwner.iv_exe_status: ImageView
    get() = findViewByIdCached(this, ViewIds.iv_exe_status, ImageView::class.java)

private val ViewOwner.layout_slide_menus: LinearLayout
    get() = findViewByIdCached(this, ViewIds.layout_slide_menus, LinearLayout::class.java)

private val ViewOwner.rename_slide_item: TextView
    get() = findViewByIdCached(this, ViewIds.rename_slide_item, TextView::class.java)

private val ViewOwner.setting_slide_item: TextView
    get() = findViewByIdCached(this, ViewIds.setting_slide_item, TextView::class.java)

/**
 * Computed on each access rather than stored, so every read calls findViewByIdCached again with
 * the cell_setting_page_item id and the CommonCell class.
 */
val Activity.cell_setting_page_item: CommonCell
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, ViewIds.cell_setting_page_item, CommonCell::class.java)
    }

val Activity.iv_exe_status: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, ViewIds.iv_exe_status, ImageView::class.java)
    }

val Activity.layout_slide_menus: LinearLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, ViewIds.layout_slide_menus, LinearLayout::class.java)
    }

val Activity.rename_slide_item: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, ViewIds.rename_slide_item, TextView::class.java)
    }

val Activity.setting_slide_item: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, ViewIds.setting_slide_item, TextView::class.java)
    }

/**
 * The Fragment getters repeat the Activity ones with the same ids and classes, and a Fragment that
 * does not implement ViewOwner fails at the cast before any lookup runs.
 */
val Fragment.cell_setting_page_item: CommonCell
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, ViewIds.cell_setting_page_item, CommonCell::class.java)
    }

val Fragment.iv_exe_status: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, ViewIds.iv_exe_status, ImageView::class.java)
    }

val Fragment.layout_slide_menus: LinearLayout
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, ViewIds.layout_slide_menus, LinearLayout::class.java)
    }

val Fragment.rename_slide_item: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, ViewIds.rename_slide_item, TextView::class.java)
    }

val Fragment.setting_slide_item: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, ViewIds.setting_slide_item, TextView::class.java)
    }
