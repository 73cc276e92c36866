/*
 * Exposes the Wi-Fi list screen's RecyclerView on Activity and Fragment. Both cast the receiver to
 * ViewOwner, which throws ClassCastException if it is not one, and then call findViewByIdCached.
 */
package kotlinx.android.synthetic.main.access_matter_wifi_list_fragment

import android.app.Activity

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

private inline val ViewOwner.listView: RecyclerView
	get() = findViewByIdCached(this, R.id.listView, RecyclerView::class.java)

public val Activity.listView: RecyclerView
	get() = (this as ViewOwner).listView
public val Fragment.listView: RecyclerView
	get() = (this as ViewOwner).listView
