/*
 * Resolves R.id.cell_item as a CommonCell for Activity and Fragment receivers, casting each to
 * ViewOwner before calling findViewByIdCached through the private getter.
 */
package kotlinx.android.synthetic.main.lm_camera_item_subject_event

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.module.camera.R

private val ViewOwner.cell_item: CommonCell
    get() = findViewByIdCached(this, R.id.cell_item, CommonCell::class.java)

public val Activity.cell_item: CommonCell
    get() = (this as ViewOwner).cell_item

public val Fragment.cell_item: CommonCell
    get() = (this as ViewOwner).cell_item
