/*
 * Reads the remove_item CommonCell from any View through ViewFinder.find, repeating the lookup on
 * each access.
 */
package kotlinx.android.synthetic.main.ringtone_item_remove.view

import android.view.View
import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.cell.CommonCell
import com.evririo.melnovik.R

public val View.remove_item: CommonCell get() = ViewFinder.find(this, R.id.remove_item, CommonCell::class.java)
