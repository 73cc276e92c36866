/*
 * Gives Activity and Fragment code typed, read-only access to the views of one layout, looked up
 * by id. Each public extension property casts its receiver to ViewOwner and calls a private inline
 * extension on ViewOwner. That extension passes three things to findViewByIdCached: the owner, the
 * id of the same name and the expected view class. The Activity and Fragment getters for a view
 * both call the same helper, so either receiver resolves an id to the same type. The file holds no
 * state of its own, and every property read runs the lookup again.
 */
package kotlinx.android.synthetic.main.lm_camera_rtsp_setting

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * A property, its helper and its id all share one spelling, so a name can be traced by text alone.
 * For example, tv_title_user_name calls tv_title_user_name(), which looks up the id
 * tv_title_user_name. The cast uses `as`, so an Activity that is not a ViewOwner throws
 * ClassCastException here and never reaches the lookup. The row's other user_name accessors come
 * further down.
 */
public val Activity.tv_title_user_name: TextView
    get() = (this as ViewOwner).tv_title_user_name()

/**
 * For a Fragment, the cast applies to the Fragment object itself and not to its root view. The
 * Fragment class must therefore be a ViewOwner, or the read throws ClassCastException. The getter
 * returns a non-null TextView, so callers do not null-check it.
 */
public val Fragment.tv_title_user_name: TextView
    get() = (this as ViewOwner).tv_title_user_name()

/**
 * Extension properties cannot have a backing field. This getter keeps no reference, so each read
 * of layout_content calls the helper again rather than returning a stored view.
 */
public val Activity.layout_content: ConstraintLayout
    get() = (this as ViewOwner).layout_content()

public val Fragment.layout_content: ConstraintLayout
    get() = (this as ViewOwner).layout_content()

/**
 * content_group is a ConstraintLayout Group. Setting its visibility changes the visibility of
 * every view it references in the layout, not just of one view, so it switches several views at
 * once.
 */
public val Activity.content_group: Group
    get() = (this as ViewOwner).content_group()

public val Fragment.content_group: Group
    get() = (this as ViewOwner).content_group()

/**
 * This accessor and the other top-level ones below it have no row suffix. Each names one view,
 * unlike the repeating row families that follow.
 */
public val Activity.tv_rtsp_top_tip: TextView
    get() = (this as ViewOwner).tv_rtsp_top_tip()

public val Fragment.tv_rtsp_top_tip: TextView
    get() = (this as ViewOwner).tv_rtsp_top_tip()

/**
 * The switch is exposed as two accessors: a TextView here and an ImageView next. A change to the
 * switch's look or label may need to touch both views.
 */
public val Activity.tv_rtsp_switch: TextView
    get() = (this as ViewOwner).tv_rtsp_switch()

public val Fragment.tv_rtsp_switch: TextView
    get() = (this as ViewOwner).tv_rtsp_switch()

/**
 * Declared as ImageView, so the helper asks for ImageView::class.java. If the view in the layout
 * changes type, three places must change together: this pair of getters, the helper's return type
 * and its class argument.
 */
public val Activity.iv_rtsp_switch: ImageView
    get() = (this as ViewOwner).iv_rtsp_switch()

public val Fragment.iv_rtsp_switch: ImageView
    get() = (this as ViewOwner).iv_rtsp_switch()

/**
 * Declared only as View, so callers get the base type. Anything beyond the View API would need a
 * cast at the call site.
 */
public val Activity.rtsp_switch_divide_line: View
    get() = (this as ViewOwner).rtsp_switch_divide_line()

public val Fragment.rtsp_switch_divide_line: View
    get() = (this as ViewOwner).rtsp_switch_divide_line()

/**
 * The resolution row starts here. Each row family (resolution, default, user_name, password,
 * address) uses the same name stems with its own suffix. Examples are pole_left_, tv_sub_title_,
 * iv_icon_, sub_divider_ and constraintLayout_. The resolution family has eleven accessors,
 * counting both receivers as one.
 */
public val Activity.pole_left_resolution: View
    get() = (this as ViewOwner).pole_left_resolution()

public val Fragment.pole_left_resolution: View
    get() = (this as ViewOwner).pole_left_resolution()

/**
 * The sub-title and its suffix are separate TextViews. Text meant for one must be set on that view
 * alone; setting one does not affect the other.
 */
public val Activity.tv_sub_title_resolution: TextView
    get() = (this as ViewOwner).tv_sub_title_resolution()

public val Fragment.tv_sub_title_resolution: TextView
    get() = (this as ViewOwner).tv_sub_title_resolution()

/**
 * Paired with tv_sub_title_resolution above. Both are read through the same cast-then-lookup path,
 * each with its own id.
 */
public val Activity.tv_sub_title_suffix_resolution: TextView
    get() = (this as ViewOwner).tv_sub_title_suffix_resolution()

public val Fragment.tv_sub_title_suffix_resolution: TextView
    get() = (this as ViewOwner).tv_sub_title_suffix_resolution()

/**
 * The icon is an ImageView distinct from iv_right_resolution. The two images in a row are looked
 * up by different ids and do not alias.
 */
public val Activity.iv_icon_resolution: ImageView
    get() = (this as ViewOwner).iv_icon_resolution()

public val Fragment.iv_icon_resolution: ImageView
    get() = (this as ViewOwner).iv_icon_resolution()

/**
 * The resolution row's title TextView. It is separate from the sub-title and from the right-hand
 * description, each with its own id.
 */
public val Activity.tv_title_resolution: TextView
    get() = (this as ViewOwner).tv_title_resolution()

public val Fragment.tv_title_resolution: TextView
    get() = (this as ViewOwner).tv_title_resolution()

public val Activity.tv_right_desc_resolution: TextView
    get() = (this as ViewOwner).tv_right_desc_resolution()

public val Fragment.tv_right_desc_resolution: TextView
    get() = (this as ViewOwner).tv_right_desc_resolution()

/**
 * The right-hand image of the resolution row. It is a different view from the row's leading icon.
 */
public val Activity.iv_right_resolution: ImageView
    get() = (this as ViewOwner).iv_right_resolution()

public val Fragment.iv_right_resolution: ImageView
    get() = (this as ViewOwner).iv_right_resolution()

/**
 * There are two divider views per row: this plain View and iv_divide_line_resolution, an
 * ImageView. They are looked up by separate ids, so hiding one leaves the other as it was.
 */
public val Activity.sub_divider_resolution: View
    get() = (this as ViewOwner).sub_divider_resolution()

public val Fragment.sub_divider_resolution: View
    get() = (this as ViewOwner).sub_divider_resolution()

/**
 * An ImageView, unlike sub_divider_resolution, which is declared as a plain View. Code that sets
 * an image must use this accessor.
 */
public val Activity.iv_divide_line_resolution: ImageView
    get() = (this as ViewOwner).iv_divide_line_resolution()

public val Fragment.iv_divide_line_resolution: ImageView
    get() = (this as ViewOwner).iv_divide_line_resolution()

/**
 * The row's container ConstraintLayout. Changing the visibility of a parent layout also hides its
 * children when it is GONE or INVISIBLE, which is a wider effect than the row's Group.
 */
public val Activity.constraintLayout_resolution: ConstraintLayout
    get() = (this as ViewOwner).constraintLayout_resolution()

public val Fragment.constraintLayout_resolution: ConstraintLayout
    get() = (this as ViewOwner).constraintLayout_resolution()

/**
 * The row's Group. Toggling it shows or hides whatever views the layout lists for it in one call,
 * so it can be used instead of setting each divider separately.
 */
public val Activity.group_sub_divider_resolution: Group
    get() = (this as ViewOwner).group_sub_divider_resolution()

public val Fragment.group_sub_divider_resolution: Group
    get() = (this as ViewOwner).group_sub_divider_resolution()

/**
 * The default row family starts here. It exposes nine accessors: pole_left, sub-title, sub-title
 * suffix, icon, right description, sub_divider, divide line, container and Group.
 */
public val Activity.pole_left_default: View
    get() = (this as ViewOwner).pole_left_default()

public val Fragment.pole_left_default: View
    get() = (this as ViewOwner).pole_left_default()

public val Activity.tv_sub_title_default: TextView
    get() = (this as ViewOwner).tv_sub_title_default()

public val Fragment.tv_sub_title_default: TextView
    get() = (this as ViewOwner).tv_sub_title_default()

public val Activity.tv_sub_title_suffix_default: TextView
    get() = (this as ViewOwner).tv_sub_title_suffix_default()

public val Fragment.tv_sub_title_suffix_default: TextView
    get() = (this as ViewOwner).tv_sub_title_suffix_default()

public val Activity.iv_icon_default: ImageView
    get() = (this as ViewOwner).iv_icon_default()

public val Fragment.iv_icon_default: ImageView
    get() = (this as ViewOwner).iv_icon_default()

/**
 * The right-hand description text of the default row. It is looked up through its own helper like
 * every other view here.
 */
public val Activity.tv_right_desc_default: TextView
    get() = (this as ViewOwner).tv_right_desc_default()

public val Fragment.tv_right_desc_default: TextView
    get() = (this as ViewOwner).tv_right_desc_default()

public val Activity.sub_divider_default: View
    get() = (this as ViewOwner).sub_divider_default()

public val Fragment.sub_divider_default: View
    get() = (this as ViewOwner).sub_divider_default()

public val Activity.iv_divide_line_default: ImageView
    get() = (this as ViewOwner).iv_divide_line_default()

public val Fragment.iv_divide_line_default: ImageView
    get() = (this as ViewOwner).iv_divide_line_default()

public val Activity.constraintLayout_default: ConstraintLayout
    get() = (this as ViewOwner).constraintLayout_default()

public val Fragment.constraintLayout_default: ConstraintLayout
    get() = (this as ViewOwner).constraintLayout_default()

/**
 * The default row's Group. It has the same stem as the other rows' Groups, so code that loops over
 * rows can build names by suffix.
 */
public val Activity.group_sub_divider_default: Group
    get() = (this as ViewOwner).group_sub_divider_default()

public val Fragment.group_sub_divider_default: Group
    get() = (this as ViewOwner).group_sub_divider_default()

/**
 * The user_name row family continues here. Its title, tv_title_user_name, is declared at the top
 * of the file. The family has eleven accessors in all.
 */
public val Activity.pole_left_user_name: View
    get() = (this as ViewOwner).pole_left_user_name()

public val Fragment.pole_left_user_name: View
    get() = (this as ViewOwner).pole_left_user_name()

/**
 * The sub-title TextView of the user_name row. It is resolved independently of
 * tv_sub_title_suffix_user_name.
 */
public val Activity.tv_sub_title_user_name: TextView
    get() = (this as ViewOwner).tv_sub_title_user_name()

public val Fragment.tv_sub_title_user_name: TextView
    get() = (this as ViewOwner).tv_sub_title_user_name()

public val Activity.tv_sub_title_suffix_user_name: TextView
    get() = (this as ViewOwner).tv_sub_title_suffix_user_name()

public val Fragment.tv_sub_title_suffix_user_name: TextView
    get() = (this as ViewOwner).tv_sub_title_suffix_user_name()

public val Activity.iv_icon_user_name: ImageView
    get() = (this as ViewOwner).iv_icon_user_name()

public val Fragment.iv_icon_user_name: ImageView
    get() = (this as ViewOwner).iv_icon_user_name()

public val Activity.tv_right_desc_user_name: TextView
    get() = (this as ViewOwner).tv_right_desc_user_name()

public val Fragment.tv_right_desc_user_name: TextView
    get() = (this as ViewOwner).tv_right_desc_user_name()

public val Activity.iv_right_user_name: ImageView
    get() = (this as ViewOwner).iv_right_user_name()

public val Fragment.iv_right_user_name: ImageView
    get() = (this as ViewOwner).iv_right_user_name()

public val Activity.sub_divider_user_name: View
    get() = (this as ViewOwner).sub_divider_user_name()

public val Fragment.sub_divider_user_name: View
    get() = (this as ViewOwner).sub_divider_user_name()

public val Activity.iv_divide_line_user_name: ImageView
    get() = (this as ViewOwner).iv_divide_line_user_name()

public val Fragment.iv_divide_line_user_name: ImageView
    get() = (this as ViewOwner).iv_divide_line_user_name()

/**
 * The user_name row's container. As a ConstraintLayout it is the usual target for row-level
 * clicks, since the child views are exposed separately.
 */
public val Activity.constraintLayout_user_name: ConstraintLayout
    get() = (this as ViewOwner).constraintLayout_user_name()

public val Fragment.constraintLayout_user_name: ConstraintLayout
    get() = (this as ViewOwner).constraintLayout_user_name()

public val Activity.group_sub_divider_user_name: Group
    get() = (this as ViewOwner).group_sub_divider_user_name()

public val Fragment.group_sub_divider_user_name: Group
    get() = (this as ViewOwner).group_sub_divider_user_name()

/**
 * The password row family starts with its title here. It has eleven accessors in all, declared in
 * a different order from the other rows, with the same set of stems as resolution.
 */
public val Activity.tv_title_password: TextView
    get() = (this as ViewOwner).tv_title_password()

public val Fragment.tv_title_password: TextView
    get() = (this as ViewOwner).tv_title_password()

public val Activity.tv_right_desc_password: TextView
    get() = (this as ViewOwner).tv_right_desc_password()

public val Fragment.tv_right_desc_password: TextView
    get() = (this as ViewOwner).tv_right_desc_password()

/**
 * The right-hand image of the password row. It is a separate id from iv_icon_password, declared
 * further down.
 */
public val Activity.iv_right_password: ImageView
    get() = (this as ViewOwner).iv_right_password()

public val Fragment.iv_right_password: ImageView
    get() = (this as ViewOwner).iv_right_password()

public val Activity.sub_divider_password: View
    get() = (this as ViewOwner).sub_divider_password()

public val Fragment.sub_divider_password: View
    get() = (this as ViewOwner).sub_divider_password()

public val Activity.iv_divide_line_password: ImageView
    get() = (this as ViewOwner).iv_divide_line_password()

public val Fragment.iv_divide_line_password: ImageView
    get() = (this as ViewOwner).iv_divide_line_password()

/**
 * The password row's leading bar view, declared as a plain View. It is fetched independently of
 * the row's text views.
 */
public val Activity.pole_left_password: View
    get() = (this as ViewOwner).pole_left_password()

public val Fragment.pole_left_password: View
    get() = (this as ViewOwner).pole_left_password()

public val Activity.tv_sub_title_password: TextView
    get() = (this as ViewOwner).tv_sub_title_password()

public val Fragment.tv_sub_title_password: TextView
    get() = (this as ViewOwner).tv_sub_title_password()

public val Activity.tv_sub_title_suffix_password: TextView
    get() = (this as ViewOwner).tv_sub_title_suffix_password()

public val Fragment.tv_sub_title_suffix_password: TextView
    get() = (this as ViewOwner).tv_sub_title_suffix_password()

public val Activity.iv_icon_password: ImageView
    get() = (this as ViewOwner).iv_icon_password()

public val Fragment.iv_icon_password: ImageView
    get() = (this as ViewOwner).iv_icon_password()

public val Activity.constraintLayout_password: ConstraintLayout
    get() = (this as ViewOwner).constraintLayout_password()

public val Fragment.constraintLayout_password: ConstraintLayout
    get() = (this as ViewOwner).constraintLayout_password()

public val Activity.group_sub_divider_password: Group
    get() = (this as ViewOwner).group_sub_divider_password()

public val Fragment.group_sub_divider_password: Group
    get() = (this as ViewOwner).group_sub_divider_password()

/**
 * The address row family starts with its container here. It has eleven accessors, declared in yet
 * another order. Declaration order has no effect, because each getter stands alone.
 */
public val Activity.constraintLayout_address: ConstraintLayout
    get() = (this as ViewOwner).constraintLayout_address()

public val Fragment.constraintLayout_address: ConstraintLayout
    get() = (this as ViewOwner).constraintLayout_address()

public val Activity.iv_divide_line_address: ImageView
    get() = (this as ViewOwner).iv_divide_line_address()

public val Fragment.iv_divide_line_address: ImageView
    get() = (this as ViewOwner).iv_divide_line_address()

public val Activity.iv_icon_address: ImageView
    get() = (this as ViewOwner).iv_icon_address()

public val Fragment.iv_icon_address: ImageView
    get() = (this as ViewOwner).iv_icon_address()

public val Activity.tv_sub_title_address: TextView
    get() = (this as ViewOwner).tv_sub_title_address()

public val Fragment.tv_sub_title_address: TextView
    get() = (this as ViewOwner).tv_sub_title_address()

public val Activity.tv_sub_title_suffix_address: TextView
    get() = (this as ViewOwner).tv_sub_title_suffix_address()

public val Fragment.tv_sub_title_suffix_address: TextView
    get() = (this as ViewOwner).tv_sub_title_suffix_address()

/**
 * The right-hand description of the address row. Writing a value here changes only this TextView,
 * not tv_sub_title_address or tv_title_address.
 */
public val Activity.tv_right_desc_address: TextView
    get() = (this as ViewOwner).tv_right_desc_address()

public val Fragment.tv_right_desc_address: TextView
    get() = (this as ViewOwner).tv_right_desc_address()

public val Activity.iv_right_address: ImageView
    get() = (this as ViewOwner).iv_right_address()

public val Fragment.iv_right_address: ImageView
    get() = (this as ViewOwner).iv_right_address()

public val Activity.sub_divider_address: View
    get() = (this as ViewOwner).sub_divider_address()

public val Fragment.sub_divider_address: View
    get() = (this as ViewOwner).sub_divider_address()

public val Activity.pole_left_address: View
    get() = (this as ViewOwner).pole_left_address()

public val Fragment.pole_left_address: View
    get() = (this as ViewOwner).pole_left_address()

public val Activity.tv_title_address: TextView
    get() = (this as ViewOwner).tv_title_address()

public val Fragment.tv_title_address: TextView
    get() = (this as ViewOwner).tv_title_address()

/**
 * The address row's Group. Like the other group_sub_divider_* accessors, it affects all views it
 * references at once.
 */
public val Activity.group_sub_divider_address: Group
    get() = (this as ViewOwner).group_sub_divider_address()

public val Fragment.group_sub_divider_address: Group
    get() = (this as ViewOwner).group_sub_divider_address()

/**
 * The note block is a LinearLayout. Its text lines are exposed separately below as one title and
 * five numbered TextViews.
 */
public val Activity.ll_note: LinearLayout
    get() = (this as ViewOwner).ll_note()

public val Fragment.ll_note: LinearLayout
    get() = (this as ViewOwner).ll_note()

/**
 * The note title is a separate TextView from the numbered note lines. Each has its own id.
 */
public val Activity.tv_note_title: TextView
    get() = (this as ViewOwner).tv_note_title()

public val Fragment.tv_note_title: TextView
    get() = (this as ViewOwner).tv_note_title()

/**
 * There are five numbered note accessors, tv_note_1 through tv_note_5, each with its own id.
 * Adding a sixth needs a new pair of getters, a helper and the matching id in the layout.
 */
public val Activity.tv_note_1: TextView
    get() = (this as ViewOwner).tv_note_1()

public val Fragment.tv_note_1: TextView
    get() = (this as ViewOwner).tv_note_1()

public val Activity.tv_note_2: TextView
    get() = (this as ViewOwner).tv_note_2()

public val Fragment.tv_note_2: TextView
    get() = (this as ViewOwner).tv_note_2()

public val Activity.tv_note_3: TextView
    get() = (this as ViewOwner).tv_note_3()

public val Fragment.tv_note_3: TextView
    get() = (this as ViewOwner).tv_note_3()

public val Activity.tv_note_4: TextView
    get() = (this as ViewOwner).tv_note_4()

public val Fragment.tv_note_4: TextView
    get() = (this as ViewOwner).tv_note_4()

/**
 * The last numbered note. Numbering is part of the name, so it maps to the id tv_note_5.
 */
public val Activity.tv_note_5: TextView
    get() = (this as ViewOwner).tv_note_5()

public val Fragment.tv_note_5: TextView
    get() = (this as ViewOwner).tv_note_5()

/**
 * Returned as a RecyclerView. The RecyclerView library shows no items until a LayoutManager and an
 * adapter are set on it by the caller.
 */
public val Activity.recycler_view_link: RecyclerView
    get() = (this as ViewOwner).recycler_view_link()

public val Fragment.recycler_view_link: RecyclerView
    get() = (this as ViewOwner).recycler_view_link()

/**
 * The toolbar-area accessors begin here: app bar, toolbar, nav image, back container and title.
 * Their names have a public_ prefix instead of a row suffix.
 */
public val Activity.public_appbar: AppBarLayout
    get() = (this as ViewOwner).public_appbar()

public val Fragment.public_appbar: AppBarLayout
    get() = (this as ViewOwner).public_appbar()

/**
 * The type is the AppCompat Toolbar from androidx.appcompat.widget, not android.widget.Toolbar.
 * Code that needs the platform class cannot use this value directly.
 */
public val Activity.public_toolbar: Toolbar
    get() = (this as ViewOwner).public_toolbar()

public val Fragment.public_toolbar: Toolbar
    get() = (this as ViewOwner).public_toolbar()

/**
 * The navigation image is an ImageView. It is exposed apart from public_toolbar_back, which is a
 * FrameLayout.
 */
public val Activity.public_nav: ImageView
    get() = (this as ViewOwner).public_nav()

public val Fragment.public_nav: ImageView
    get() = (this as ViewOwner).public_nav()

/**
 * The back area is typed as a FrameLayout, so the whole container is the view callers receive, not
 * an icon inside it.
 */
public val Activity.public_toolbar_back: FrameLayout
    get() = (this as ViewOwner).public_toolbar_back()

public val Fragment.public_toolbar_back: FrameLayout
    get() = (this as ViewOwner).public_toolbar_back()

/**
 * The toolbar title is its own TextView. It is resolved through the same cast-and-lookup path as
 * the content views.
 */
public val Activity.public_toolbar_title: TextView
    get() = (this as ViewOwner).public_toolbar_title()

public val Fragment.public_toolbar_title: TextView
    get() = (this as ViewOwner).public_toolbar_title()

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.constraintLayout_address(): ConstraintLayout = findViewByIdCached(this, R.id.constraintLayout_address, ConstraintLayout::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.constraintLayout_default(): ConstraintLayout = findViewByIdCached(this, R.id.constraintLayout_default, ConstraintLayout::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.constraintLayout_password(): ConstraintLayout = findViewByIdCached(this, R.id.constraintLayout_password, ConstraintLayout::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.constraintLayout_resolution(): ConstraintLayout = findViewByIdCached(this, R.id.constraintLayout_resolution, ConstraintLayout::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.constraintLayout_user_name(): ConstraintLayout = findViewByIdCached(this, R.id.constraintLayout_user_name, ConstraintLayout::class.java)

/**
 * The class argument and the declared return type name the same type, Group. The two must always
 * match, because the getters promise that type to their callers.
 */
@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.content_group(): Group = findViewByIdCached(this, R.id.content_group, Group::class.java)

/**
 * One helper serves both the Activity and the Fragment getter. A change to the id or type here
 * applies to both receivers at once.
 */
@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.group_sub_divider_address(): Group = findViewByIdCached(this, R.id.group_sub_divider_address, Group::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.group_sub_divider_default(): Group = findViewByIdCached(this, R.id.group_sub_divider_default, Group::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.group_sub_divider_password(): Group = findViewByIdCached(this, R.id.group_sub_divider_password, Group::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.group_sub_divider_resolution(): Group = findViewByIdCached(this, R.id.group_sub_divider_resolution, Group::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.group_sub_divider_user_name(): Group = findViewByIdCached(this, R.id.group_sub_divider_user_name, Group::class.java)

/**
 * All five iv_divide_line_* helpers ask for ImageView. The five sub_divider_* helpers, by
 * contrast, ask for View.
 */
@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.iv_divide_line_address(): ImageView = findViewByIdCached(this, R.id.iv_divide_line_address, ImageView::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.iv_divide_line_default(): ImageView = findViewByIdCached(this, R.id.iv_divide_line_default, ImageView::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.iv_divide_line_password(): ImageView = findViewByIdCached(this, R.id.iv_divide_line_password, ImageView::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.iv_divide_line_resolution(): ImageView = findViewByIdCached(this, R.id.iv_divide_line_resolution, ImageView::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.iv_divide_line_user_name(): ImageView = findViewByIdCached(this, R.id.iv_divide_line_user_name, ImageView::class.java)

/**
 * The iv_icon_* helpers cover all five row families, including default. Each differs only in the
 * id it passes.
 */
@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.iv_icon_address(): ImageView = findViewByIdCached(this, R.id.iv_icon_address, ImageView::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.iv_icon_default(): ImageView = findViewByIdCached(this, R.id.iv_icon_default, ImageView::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.iv_icon_password(): ImageView = findViewByIdCached(this, R.id.iv_icon_password, ImageView::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.iv_icon_resolution(): ImageView = findViewByIdCached(this, R.id.iv_icon_resolution, ImageView::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.iv_icon_user_name(): ImageView = findViewByIdCached(this, R.id.iv_icon_user_name, ImageView::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.iv_right_address(): ImageView = findViewByIdCached(this, R.id.iv_right_address, ImageView::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.iv_right_password(): ImageView = findViewByIdCached(this, R.id.iv_right_password, ImageView::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.iv_right_resolution(): ImageView = findViewByIdCached(this, R.id.iv_right_resolution, ImageView::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.iv_right_user_name(): ImageView = findViewByIdCached(this, R.id.iv_right_user_name, ImageView::class.java)

/**
 * The switch image helper. Its ImageView class argument matches the ImageView type of the Activity
 * and Fragment getters above.
 */
@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.iv_rtsp_switch(): ImageView = findViewByIdCached(this, R.id.iv_rtsp_switch, ImageView::class.java)

/**
 * Gives the ConstraintLayout type both to the lookup class and to the return type, so the getters
 * need no cast of their own.
 */
@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.layout_content(): ConstraintLayout = findViewByIdCached(this, R.id.layout_content, ConstraintLayout::class.java)

/**
 * The only helper that asks for LinearLayout. Changing ll_note's container type in the layout
 * means updating this class argument and the two getters together.
 */
@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.ll_note(): LinearLayout = findViewByIdCached(this, R.id.ll_note, LinearLayout::class.java)

/**
 * The pole_left_* helpers ask for View::class.java. This is the widest view type, so any view kind
 * under that id fits the declared type.
 */
@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.pole_left_address(): View = findViewByIdCached(this, R.id.pole_left_address, View::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.pole_left_default(): View = findViewByIdCached(this, R.id.pole_left_default, View::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.pole_left_password(): View = findViewByIdCached(this, R.id.pole_left_password, View::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.pole_left_resolution(): View = findViewByIdCached(this, R.id.pole_left_resolution, View::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.pole_left_user_name(): View = findViewByIdCached(this, R.id.pole_left_user_name, View::class.java)

/**
 * The toolbar-area helpers come next in sorted order. Their ids carry the public_ prefix, not a
 * row suffix.
 */
@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.public_appbar(): AppBarLayout = findViewByIdCached(this, R.id.public_appbar, AppBarLayout::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.public_nav(): ImageView = findViewByIdCached(this, R.id.public_nav, ImageView::class.java)

/**
 * The class passed is the androidx Toolbar imported at the top. That import decides which Toolbar
 * type the lookup asks for.
 */
@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.public_toolbar(): Toolbar = findViewByIdCached(this, R.id.public_toolbar, Toolbar::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.public_toolbar_back(): FrameLayout = findViewByIdCached(this, R.id.public_toolbar_back, FrameLayout::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.public_toolbar_title(): TextView = findViewByIdCached(this, R.id.public_toolbar_title, TextView::class.java)

/**
 * The lookup asks for RecyclerView::class.java, matching the RecyclerView type of
 * recycler_view_link.
 */
@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.recycler_view_link(): RecyclerView = findViewByIdCached(this, R.id.recycler_view_link, RecyclerView::class.java)

/**
 * Declared as View, like the sub_divider_* helpers. The switch's divide line has no suffix because
 * it belongs to no row family.
 */
@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.rtsp_switch_divide_line(): View = findViewByIdCached(this, R.id.rtsp_switch_divide_line, View::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.sub_divider_address(): View = findViewByIdCached(this, R.id.sub_divider_address, View::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.sub_divider_default(): View = findViewByIdCached(this, R.id.sub_divider_default, View::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.sub_divider_password(): View = findViewByIdCached(this, R.id.sub_divider_password, View::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.sub_divider_resolution(): View = findViewByIdCached(this, R.id.sub_divider_resolution, View::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.sub_divider_user_name(): View = findViewByIdCached(this, R.id.sub_divider_user_name, View::class.java)

/**
 * The five note helpers differ only in their number. Each passes the id with the same number, so
 * tv_note_2() always looks up tv_note_2.
 */
@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.tv_note_1(): TextView = findViewByIdCached(this, R.id.tv_note_1, TextView::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.tv_note_2(): TextView = findViewByIdCached(this, R.id.tv_note_2, TextView::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.tv_note_3(): TextView = findViewByIdCached(this, R.id.tv_note_3, TextView::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.tv_note_4(): TextView = findViewByIdCached(this, R.id.tv_note_4, TextView::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.tv_note_5(): TextView = findViewByIdCached(this, R.id.tv_note_5, TextView::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.tv_note_title(): TextView = findViewByIdCached(this, R.id.tv_note_title, TextView::class.java)

/**
 * The tv_right_desc_* helpers cover all five row families. Each passes TextView::class.java and
 * its own suffixed id.
 */
@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.tv_right_desc_address(): TextView = findViewByIdCached(this, R.id.tv_right_desc_address, TextView::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.tv_right_desc_default(): TextView = findViewByIdCached(this, R.id.tv_right_desc_default, TextView::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.tv_right_desc_password(): TextView = findViewByIdCached(this, R.id.tv_right_desc_password, TextView::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.tv_right_desc_resolution(): TextView = findViewByIdCached(this, R.id.tv_right_desc_resolution, TextView::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.tv_right_desc_user_name(): TextView = findViewByIdCached(this, R.id.tv_right_desc_user_name, TextView::class.java)

/**
 * Resolves the switch's text view. This id is separate from iv_rtsp_switch and
 * rtsp_switch_divide_line.
 */
@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.tv_rtsp_switch(): TextView = findViewByIdCached(this, R.id.tv_rtsp_switch, TextView::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.tv_rtsp_top_tip(): TextView = findViewByIdCached(this, R.id.tv_rtsp_top_tip, TextView::class.java)

/**
 * The sub-title helpers, tv_sub_title_*, sort before the suffix helpers, tv_sub_title_suffix_*. A
 * new helper should go in its sorted place to keep the list easy to scan.
 */
@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.tv_sub_title_address(): TextView = findViewByIdCached(this, R.id.tv_sub_title_address, TextView::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.tv_sub_title_default(): TextView = findViewByIdCached(this, R.id.tv_sub_title_default, TextView::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.tv_sub_title_password(): TextView = findViewByIdCached(this, R.id.tv_sub_title_password, TextView::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.tv_sub_title_resolution(): TextView = findViewByIdCached(this, R.id.tv_sub_title_resolution, TextView::class.java)

/**
 * Each suffix helper asks for TextView. Its id differs from the matching sub-title id only by the
 * inserted suffix_ part.
 */
@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.tv_sub_title_suffix_address(): TextView = findViewByIdCached(this, R.id.tv_sub_title_suffix_address, TextView::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.tv_sub_title_suffix_default(): TextView = findViewByIdCached(this, R.id.tv_sub_title_suffix_default, TextView::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.tv_sub_title_suffix_password(): TextView = findViewByIdCached(this, R.id.tv_sub_title_suffix_password, TextView::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.tv_sub_title_suffix_resolution(): TextView = findViewByIdCached(this, R.id.tv_sub_title_suffix_resolution, TextView::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.tv_sub_title_suffix_user_name(): TextView = findViewByIdCached(this, R.id.tv_sub_title_suffix_user_name, TextView::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.tv_sub_title_user_name(): TextView = findViewByIdCached(this, R.id.tv_sub_title_user_name, TextView::class.java)

/**
 * The tv_title_* helpers exist for address, password, resolution and user_name. Each maps to its
 * own TextView id.
 */
@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.tv_title_address(): TextView = findViewByIdCached(this, R.id.tv_title_address, TextView::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.tv_title_password(): TextView = findViewByIdCached(this, R.id.tv_title_password, TextView::class.java)

@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.tv_title_resolution(): TextView = findViewByIdCached(this, R.id.tv_title_resolution, TextView::class.java)

/**
 * The last helper, in sorted order. It serves the tv_title_user_name getters declared at the top
 * of the file.
 */
@Suppress(names = arrayOf("NOTHING_TO_INLINE")) private inline fun ViewOwner.tv_title_user_name(): TextView = findViewByIdCached(this, R.id.tv_title_user_name, TextView::class.java)
