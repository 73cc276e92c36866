/*
 * Lets an Activity or Fragment reach device_list, root_layout and title_bar from its layout as
 * typed views. Each public getter casts its receiver to ViewOwner and calls the matching private
 * inline lookup. That lookup passes the resource id and the expected class to findViewByIdCached.
 */
package kotlinx.android.synthetic.main.activity_device_offline_replace

import android.app.Activity
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.common.ui.titlebar.TitleBar

private inline val ViewOwner.device_list: RecyclerView
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.device_list, RecyclerView::class.java)

private inline val ViewOwner.root_layout: RelativeLayout
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.root_layout, RelativeLayout::class.java)

private inline val ViewOwner.title_bar: TitleBar
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.title_bar, TitleBar::class.java)

/**
 * Every public getter here uses the same ViewOwner cast, so a host that doesn't implement
 * ViewOwner gets ClassCastException.
 */
public val Activity.device_list: RecyclerView
    get() = (this as ViewOwner).device_list

public val Activity.root_layout: RelativeLayout
    get() = (this as ViewOwner).root_layout

public val Activity.title_bar: TitleBar
    get() = (this as ViewOwner).title_bar

public val Fragment.device_list: RecyclerView
    get() = (this as ViewOwner).device_list

public val Fragment.root_layout: RelativeLayout
    get() = (this as ViewOwner).root_layout

public val Fragment.title_bar: TitleBar
    get() = (this as ViewOwner).title_bar
