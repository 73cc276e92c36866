/*
 * Renders one Markdown string as a vertical list of blocks through a Markwon adapter, with
 * separate layouts for ordinary nodes, fenced code blocks and tables. setData parses and renders
 * the text, and the link listener is handed to the two custom entries.
 */
package com.drabevan.module.voice.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.module.voice.R
import io.noties.markwon.recycler.MarkwonAdapter
import io.noties.markwon.recycler.table.TableEntry
import org.commonmark.ext.gfm.tables.TableBlock
import org.commonmark.node.FencedCodeBlock

class ChatItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    /**
     * Both lazy entries are first read while init builds the adapter, so they exist from
     * construction.
     */
    private val defaultSimpleEntry: CustomSimpleEntry by lazy { CustomSimpleEntry.createTextViewIsRoot(R.layout.item_chat_adapter_node) }
    private val customSimpleEntry : CustomSimpleEntry by lazy { CustomSimpleEntry.create(R.layout.item_chat_adapter_code_node_block,
        R.id.text_view
    ) }

    private val mkAdapter : MarkwonAdapter

    init {
        isNestedScrollingEnabled = false
        layoutManager = LinearLayoutManager(context)
        mkAdapter = MarkwonAdapter.builder(defaultSimpleEntry)
            .include(FencedCodeBlock::class.java,
                customSimpleEntry)
            .include(TableBlock::class.java, TableEntry.create {
                // Table cells use item_chat_table_entry as their root text view inside the
                // table_layout of the block layout.
                it.tableLayout(R.layout.item_chat_adapter_node_table_block, R.id.table_layout)
                    .textLayoutIsRoot(R.layout.item_chat_table_entry)
            }).build()
        adapter = mkAdapter
    }

    fun setData(mk: String) {
        // A fresh Markwon instance is built from the context's builder on each call.
        mkAdapter.setMarkdown(context.getMarkwonBuilder().build(), mk)
        mkAdapter.notifyItemChanged(0)
    }

    fun setOnMarkdownLinkClickListener(listener: OnMarkdownLinkClickListener?){
        defaultSimpleEntry.setOnLinkClickListener(listener)
        customSimpleEntry.setOnLinkClickListener(listener)
    }

    interface OnMarkdownLinkClickListener {
        fun onLinkClick(link : String)
    }

}
