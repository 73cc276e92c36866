/*
 * Horizontal list of command strings that scrolls itself one pixel every 16 milliseconds by
 * reposting a runnable on the view while running and canRun are both set. start and stop drive the
 * loop; the adapter binds each string to a text view and passes it to the listener when tapped.
 */
package com.drabevan.module.voice.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.voice.R
import java.lang.ref.WeakReference

class AutoScrollRecyclerView(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {
    private var running = false
    private val DELAYED_TIME = 16L
    private val SCROLL_STEP = 1
    private var canRun = true

    /**
     * A single task instance is posted and removed, so removeCallbacks in stop cancels exactly the
     * pending step.
     */
    private val autoScrollTask = AutoScrollTask(this)

    private var mAdapter: AutoScrollAdapter? = null

    inner class AutoScrollTask(view: AutoScrollRecyclerView) : Runnable {
        private val reference = WeakReference<AutoScrollRecyclerView>(view)

        override fun run() {
            val view = reference.get()!!
            if (view.running && view.canRun) {
                view.scrollBy(SCROLL_STEP, 0)
                // Reposting itself forms the loop; once either flag is cleared, the next run
                // returns without posting, which ends it.
                view.postDelayed(view.autoScrollTask, DELAYED_TIME)
            }
        }
    }

    /**
     * Returns the view so start can be chained; calling it again replaces the adapter and its
     * listener.
     */
    fun init(data: ArrayList<String>, listener: OnItemClickListener?): AutoScrollRecyclerView {
        mAdapter = AutoScrollAdapter(data, listener)
        setAdapter(mAdapter)

        mAdapter?.setNewInstance(data)

        return this
    }


    private fun stop() {
        running = false
        removeCallbacks(autoScrollTask)
    }

    fun start(): AutoScrollRecyclerView {
        // Clearing a pending step first keeps only one post chain alive; two chains would double
        // the scroll speed.
        if (running) stop()
        canRun = true
        running = true
        postDelayed(autoScrollTask, DELAYED_TIME)
        return this
    }

    override fun onScreenStateChanged(screenState: Int) {
        super.onScreenStateChanged(screenState)

        if (screenState == SCREEN_STATE_OFF) {
            if (canRun) start()
        } else {
            if (running) stop()
        }
    }

    class AutoScrollAdapter(
        var data: ArrayList<String>,
        val onClickListener: OnItemClickListener?
    ) : RecyclerView.Adapter<AutoScrollAdapter.ViewHolder>() {
        inner class ViewHolder (itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            private val tvCmd by lazy { itemView.findViewById<TextView>(R.id.tv_cmd) }

            /**
             * The click handler is reattached on each bind, so a recycled holder reports the
             * string it currently shows.
             */
            fun bind(item: String) {
                tvCmd.text = item
                tvCmd.clickWithFilter {
                    onClickListener?.onClick(item)
                }
            }

        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            type: Int
        ): ViewHolder {
            val itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.item_floating_cmd, parent, false)
            return ViewHolder(itemView)
        }

        override fun onBindViewHolder(
            holder: ViewHolder,
            position: Int
        ) {
            // Guards the index read; with empty data getItemCount is zero anyway.
            if (data.isNotEmpty()) holder.bind(data[position])
        }

        override fun getItemCount(): Int {
            return if (data.isNotEmpty()) data.size else 0
        }

        fun setNewInstance(data: ArrayList<String>){
            this.data = data
            notifyDataSetChanged()
        }
    }

    interface OnItemClickListener {
        fun onClick(param: String)
    }
}
