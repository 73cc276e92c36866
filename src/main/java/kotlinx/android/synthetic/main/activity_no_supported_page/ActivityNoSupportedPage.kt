/*
 * Supplies the title_bar and tv_no_supported views to Activity and Fragment receivers. Each getter
 * casts the receiver to ViewOwner and passes the owner, the id and the expected class to its
 * cached lookup. Private ViewOwner variants with the same names call that lookup directly.
 */
package kotlinx.android.synthetic.main.activity_no_supported_page

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R
import com.evririo.melnovik.common.ui.titlebar.TitleBar

public val Activity.title_bar: TitleBar
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)
    }

public val Activity.tv_no_supported: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_no_supported, TextView::class.java)
    }

public val Fragment.title_bar: TitleBar
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.title_bar, TitleBar::class.java)
    }

/**
 * As with every Fragment accessor here, the cast runs on each read. A Fragment that does not
 * implement ViewOwner therefore fails at the first property access, not at compile time.
 */
public val Fragment.tv_no_supported: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_no_supported, TextView::class.java)
    }

private val ViewOwner.title_bar: TitleBar
    get() = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)

private val ViewOwner.tv_no_supported: TextView
    get() = findViewByIdCached(this, R.id.tv_no_supported, TextView::class.java)
