/*
 * A RecyclerView adapter that lists download tasks, one row per task, showing the date, a progress
 * bar and a status hint that are all chosen from task.status. Each row reports two events: a tap
 * on the row, which passes the task and its bound position, and a tap on the close icon, which
 * passes the task and an action code computed in bind. submitList swaps in the caller's list and
 * redraws every row, so the rows show the data as of the last bind.
 */
package com.drabevan.module.camera.melnovik.album

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.camera.R
import com.drabevan.module.camera.melnovik.album.db.entity.DownloadTask
import com.drabevan.module.camera.utils.TimeFormatUtils

class LocalVideoDownloadAdapter(
    private val onItemClick: (DownloadTask, Int) -> Unit,
    private val onAction: (DownloadTask, Int) -> Unit
) : RecyclerView.Adapter<LocalVideoDownloadAdapter.ViewHolder>() {

    /**
     * The setter is private, so only submitList replaces the list. The adapter keeps the caller's
     * list object itself, so changes the caller makes later appear only when rows are rebound.
     */
    var tasks: MutableList<DownloadTask> = ArrayList()
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.lm_camera_download_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position is captured at bind time and passed to onItemClick, so it is stale if rows
        // move without a rebind.
        holder.bind(tasks[position], position, onItemClick, onAction)
    }

    override fun getItemCount(): Int = tasks.size

    /**
     * No diffing is done: every visible row is rebound, even when only one task changed.
     */
    fun submitList(newTasks: MutableList<DownloadTask>) {
        tasks = newTasks
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val ivClose: ImageView = view.findViewById(R.id.iv_close)
        private val tvDate: TextView = view.findViewById(R.id.tv_date)
        private val progressBar: ProgressBar = view.findViewById(R.id.progress_bar)
        private val tvHint: TextView = view.findViewById(R.id.tv_hint)


        /**
         * The row's button stops (action 0) a task being sent or waiting, and resumes (1) any other.
         */
        fun bind(
            task: DownloadTask,
            position: Int,
            onItemClick: (DownloadTask, Int) -> Unit,
            onAction: (DownloadTask, Int) -> Unit
        ) {
            // Example: status 1 (downloading) or 2 (waiting) gives 0; status 3 (paused), 4, 5 or
            // any other value gives 1.
            val action = if (task.status == 1 || task.status == 2) 0 else 1

            tvDate.text = TimeFormatUtils.formatYearMonthDayTime(task.timeStamp)

            itemView.setOnClickListener { onItemClick(task, position) }
            ivClose.setOnClickListener {
                onAction(task, action)
            }

            when (task.status) {
                // The same progress number drives both the text and the bar. For example, progress
                // 42 shows "42%" and sets the bar to 42.
                1 -> { //downloading
                    progressBar.visibility = View.VISIBLE
                    tvHint.text = "${task.progress}%"
                    progressBar.progress = task.progress
                    tvHint.setTextColor(itemView.context.getColor(R.color.public_color_333333))
                }

                2 -> { //等待下载
                    progressBar.visibility = View.VISIBLE
                    // The bar is reset to 0 because holders are recycled, and a row that last
                    // showed a downloading task would otherwise keep its old fill.
                    progressBar.progress = 0
                    tvHint.text = itemView.context.getString(R.string.app_camera_download_list_waiting)
                    tvHint.setTextColor(itemView.context.getColor(R.color.public_color_333333))
                }

                3 -> { //暂停下载
                    progressBar.visibility = View.VISIBLE
                    progressBar.progress = 0
                    tvHint.text = itemView.context.getString(R.string.app_camera_download_list_pause)
                    tvHint.setTextColor(itemView.context.getColor(R.color.public_color_333333))
                }

                4 -> {
                    //下载失败
                    progressBar.visibility = View.INVISIBLE
                    tvHint.text = itemView.context.getString(R.string.app_camera_download_list_failed)
                    // Every branch sets the text colour, so a red colour from a recycled failed
                    // row cannot leak into other states.
                    tvHint.setTextColor(Color.RED)
                }

                5 -> {
                    //已移除
                    progressBar.visibility = View.INVISIBLE
                    tvHint.text = itemView.context.getString(R.string.app_camera_download_list_removed)
                    tvHint.setTextColor(Color.RED)
                }

                else -> {
                    // An unknown status shows an empty hint and no bar.
                    progressBar.visibility = View.INVISIBLE
                    tvHint.text = ""
                    tvHint.setTextColor(itemView.context.getColor(R.color.public_color_333333))
                }
            }

            ivClose.clickWithFilter { onAction(task, action) }
            itemView.clickWithFilter { onItemClick(task, position) }
        }
    }
}
