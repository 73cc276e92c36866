/*
 * Binds one editable text row in a RecyclerView list. Each bind fills the row's outlined edit
 * field from curName, attaches the watcher given to the constructor, and moves focus into the
 * field. setTextValue only updates the stored fields, so a new name shows at the next bind. The
 * edit view of the bound row is kept in edittextBorderView.
 */
package com.drabevan.sdk.rm.extra.common.views.dialogs.scenedialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evririo.melnovik.R
import me.drakeet.multitype.ItemViewBinder

class SceneEdittextBinder(val watcher: EdittextOutlinedBorderView.OnTextChangeListener): ItemViewBinder<String, SceneEdittextBinder.SceneEdittextHolder>() {

    /**
     * Holds the edit view of the row bound last, and stays null until the first bind.
     */
    var edittextBorderView: EdittextOutlinedBorderView? = null

    override fun onBindViewHolder(holder: SceneEdittextHolder, item: String) {
        // The item string is ignored, and the shown text always comes from curName.
        holder.bind(curName, curIcon, onTextChangeListener)
        edittextBorderView = holder.edittext
    }

    val onTextChangeListener = watcher

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SceneEdittextHolder {
        val view = inflater.inflate(R.layout.item_scene_edittext_layout, parent, false)
        return SceneEdittextHolder(view)
    }

    var curName: String? = ""
    var curIcon: String? = ""

    var textChangeListener: OnTextChangeListener = object : OnTextChangeListener {
        override fun onTextChange(text: String) {
            curName = text
        }
    }

    fun setTextValue(name: String?, icon: String?) {
        curName = name
        curIcon = icon
    }

    class SceneEdittextHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val edittext = itemView.findViewById<EdittextOutlinedBorderView>(R.id.et_scene_edit)

        fun bind(name: String?, icon: String?, watcher: EdittextOutlinedBorderView.OnTextChangeListener) {
            edittext.setTextValue(name)
            edittext.addTextChangeListener(watcher)

            edittext.getGetEdittext()?.requestFocus()
        }
    }

    interface OnTextChangeListener {
        fun onTextChange(text: String)
    }
}
