/*
 * Binds the iv_leftImg image and tv_left_info text of a gateway choice item to Activity and
 * Fragment receivers. The Activity and Fragment getters both cast to ViewOwner and call
 * findViewByIdCached themselves, while the two private ViewOwner properties make the same call for
 * code inside this file.
 */
package kotlinx.android.synthetic.main.access_item_choose_gateway

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R.id as ViewIds

/**
 * Uses the same id and class as the public getters below, so the private and public paths ask for
 * the same widget.
 */
private val ViewOwner.iv_leftImg: ImageView
    get() {
        return findViewByIdCached(this, ViewIds.iv_leftImg, ImageView::class.java)
    }

private val ViewOwner.tv_left_info: TextView
    get() {
        return findViewByIdCached(this, ViewIds.tv_left_info, TextView::class.java)
    }

inline val Activity.iv_leftImg: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, ViewIds.iv_leftImg, ImageView::class.java)
    }

inline val Activity.tv_left_info: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, ViewIds.tv_left_info, TextView::class.java)
    }

/**
 * The cast is not checked at compile time and fails at run time with ClassCastException for a
 * Fragment that does not implement ViewOwner.
 */
inline val Fragment.iv_leftImg: ImageView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, ViewIds.iv_leftImg, ImageView::class.java)
    }

inline val Fragment.tv_left_info: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, ViewIds.tv_left_info, TextView::class.java)
    }
