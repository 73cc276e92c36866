/*
 * Gives the same nine views of the ringtone status layout as nullable extension properties on any
 * View. Each getter hands its receiver, an R id and the widget class to ViewFinder.find and
 * returns that call's result.
 */
package kotlinx.android.synthetic.main.fragment_ringtone_status.view

import android.view.View
import com.cytavel.kace.ViewFinder

/**
 * These need no cast: any View can be the receiver. The lookup goes through ViewFinder.find with the same
 * ids and classes as the Activity and Fragment forms.
 */
internal val View.back: android.widget.TextView?
  get() = ViewFinder.find(this, com.evririo.melnovik.R.id.back, android.widget.TextView::class.java)

internal val View.confirm: android.widget.TextView?
  get() = ViewFinder.find(this, com.evririo.melnovik.R.id.confirm, android.widget.TextView::class.java)

internal val View.import_desc: android.widget.TextView?
  get() = ViewFinder.find(this, com.evririo.melnovik.R.id.import_desc, android.widget.TextView::class.java)

internal val View.import_image: android.widget.ImageView?
  get() = ViewFinder.find(this, com.evririo.melnovik.R.id.import_image, android.widget.ImageView::class.java)

internal val View.import_status: android.widget.LinearLayout?
  get() = ViewFinder.find(this, com.evririo.melnovik.R.id.import_status, android.widget.LinearLayout::class.java)

/**
 * A getter keeps no state between reads, so each access to recyclerView, as to the other
 * properties here, repeats the ViewFinder.find call on the receiver.
 */
internal val View.recyclerView: androidx.recyclerview.widget.RecyclerView?
  get() = ViewFinder.find(this, com.evririo.melnovik.R.id.recyclerView, androidx.recyclerview.widget.RecyclerView::class.java)

internal val View.status_button: android.widget.TextView?
  get() = ViewFinder.find(this, com.evririo.melnovik.R.id.status_button, android.widget.TextView::class.java)

internal val View.status_fail_container: android.widget.LinearLayout?
  get() = ViewFinder.find(this, com.evririo.melnovik.R.id.status_fail_container, android.widget.LinearLayout::class.java)

internal val View.status_success: android.widget.RelativeLayout?
  get() = ViewFinder.find(this, com.evririo.melnovik.R.id.status_success, android.widget.RelativeLayout::class.java)
