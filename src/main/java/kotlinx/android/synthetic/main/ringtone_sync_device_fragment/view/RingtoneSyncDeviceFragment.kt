/*
 * Exposes the views of one layout as read-only extension properties on any View. Each getter hands
 * the receiver, an R.id constant and the expected widget class to ViewFinder.find. The properties
 * have no backing field and nothing is stored here, so every read calls ViewFinder.find again. The
 * receiver must be a view whose hierarchy that lookup can search.
 */
package kotlinx.android.synthetic.main.ringtone_sync_device_fragment.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.loading.LoadingLayout
import com.evririo.melnovik.R
import com.evririo.melnovik.device.devicepage.customring.view.StepLayoutView

/**
 * The class argument matches the declared property type, so callers get a StepLayoutView back with
 * no cast of their own.
 */
public val View.current_step: StepLayoutView
    get() = ViewFinder.find(this, R.id.current_step, StepLayoutView::class.java)

public val View.loading: LoadingLayout
    get() = ViewFinder.find(this, R.id.loading, LoadingLayout::class.java)

public val View.next_step: TextView
    get() = ViewFinder.find(this, R.id.next_step, TextView::class.java)

public val View.recyclerView: RecyclerView
    get() = ViewFinder.find(this, R.id.recyclerView, RecyclerView::class.java)

public val View.sync_container: LinearLayout
    get() = ViewFinder.find(this, R.id.sync_container, LinearLayout::class.java)

public val View.sync_tip: TextView
    get() = ViewFinder.find(this, R.id.sync_tip, TextView::class.java)

public val View.sync_waiting: LinearLayout
    get() = ViewFinder.find(this, R.id.sync_waiting, LinearLayout::class.java)

public val View.tvLoadTips: TextView
    get() = ViewFinder.find(this, R.id.tvLoadTips, TextView::class.java)
