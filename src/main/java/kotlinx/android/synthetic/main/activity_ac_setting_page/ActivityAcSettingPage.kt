/*
 * Lets an Activity or Fragment showing the settings page reach its settings list and title bar as
 * properties. Each public getter casts its receiver to ViewOwner, then passes that owner, the id
 * and the expected class to findViewByIdCached. The private ViewOwner variants make the same call
 * directly on the owner, without a cast.
 */
package kotlinx.android.synthetic.main.activity_ac_setting_page

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

public val Activity.setting_list: androidx.recyclerview.widget.RecyclerView
                       get() {
                           // The cast has no fallback. An Activity that does not implement
                           // ViewOwner throws ClassCastException when the property is read, rather
                           // than returning null.
                           val owner = this as ViewOwner
                           return owner.findViewByIdCached(owner, R.id.setting_list, RecyclerView::class.java)
                       }

public val Activity.title_bar: com.evririo.melnovik.common.ui.titlebar.TitleBar
                       get() {
                           val owner = this as ViewOwner
                           return owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)
                       }

public val Fragment.setting_list: androidx.recyclerview.widget.RecyclerView
                       get() {
                           // The same rule holds here: the Fragment itself, not its host Activity,
                           // must implement ViewOwner.
                           val owner = this as ViewOwner
                           return owner.findViewByIdCached(owner, R.id.setting_list, RecyclerView::class.java)
                       }

public val Fragment.title_bar: com.evririo.melnovik.common.ui.titlebar.TitleBar
                       get() {
                           val owner = this as ViewOwner
                           return owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)
                       }

private val ViewOwner.setting_list: androidx.recyclerview.widget.RecyclerView
                       get() = findViewByIdCached(this, R.id.setting_list, RecyclerView::class.java)

private val ViewOwner.title_bar: com.evririo.melnovik.common.ui.titlebar.TitleBar
                       get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)
