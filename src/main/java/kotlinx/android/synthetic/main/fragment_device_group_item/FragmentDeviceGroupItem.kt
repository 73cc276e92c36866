/*
 * Exposes the rv_device RecyclerView on an Activity or Fragment. Both public getters cast the
 * receiver to ViewOwner and reuse one private lookup through findViewByIdCached.
 */
package kotlinx.android.synthetic.main.fragment_device_group_item

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

private val ViewOwner.rv_device: RecyclerView
  get() = findViewByIdCached(this, R.id.rv_device, RecyclerView::class.java)

public val Activity.rv_device: RecyclerView
  get() = (this as ViewOwner).rv_device

public val Fragment.rv_device: RecyclerView
  get() = (this as ViewOwner).rv_device
