package com.drabevan.module.camera.widget.eventruler.diff

import android.os.Handler
import android.os.Looper

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback

import com.drabevan.module.camera.widget.eventruler.BaseAsyncDiffAdapter

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

class AsyncDiffer<T>(
    private val adapter: BaseAsyncDiffAdapter<T, *>,
    val config: AsyncDifferConfig<T>
) : ListChangeSource<T> {
    private val mUpdateCallback: ListUpdateCallback = AdapterListUpdateCallback(adapter)
    private val sMainThreadExecutor: Executor = MainThreadExecutor()
    /**
     * An executor from config wins. Otherwise callbacks are posted to the main looper.
     */
    private var mMainThreadExecutor: Executor = config.mainThreadExecutor ?: sMainThreadExecutor

    // 最大计划代数 Maximum scheduled generation
    private var mMaxScheduledGeneration = 0

    // 注册监听
    private val mListeners: CopyOnWriteArrayList<ListChangeListener<T>> = CopyOnWriteArrayList()

    /**
     * Asynchronously replace the current list with the newly provided one.
     * <p>
     * The calculation of the diff to find the actual difference between the current list and new
     * list is done on a background thread.  The callback for that diff result will always be
     * dispatched on the main thread (i.e. where your {@link RecyclerView.Adapter} dispatches each
     * of the update notifications such as {@link RecyclerView.Adapter#notifyItemChanged(int)} etc).
     * <p>
     * If a list is already being displayed, a diff will be computed on a background thread, which
     * will dispatch Adapter.notifyItem events on the main thread.
     *
     * @param newList The new List.
     * @param commitCallback Optional runnable that is executed when the List is committed, if
     *                       it is committed.
     */
    @JvmOverloads
    fun submitList(newList: MutableList<T>?, commitCallback: Runnable? = null) {
        // incrementing generation means any currently-running diff is discarded when it finishes
        val runGeneration: Int = ++mMaxScheduledGeneration
        // Same instance, not equal content. Because the generation was already bumped, any pending
        // diff is dropped even though nothing changes.
        if (newList === adapter.data) {
            // nothing to do (Note - still had to inc generation, since may have ongoing work)
            if (commitCallback != null) {
                commitCallback.run()
            }
            return
        }
        val previousList: MutableList<T> = adapter.data

        // fast simple remove all
        if (newList == null) {
            // Read the size before replacing the list, since onRemoved needs the old count.
            val countRemoved = adapter.data.size
            adapter.data = mutableListOf()
            // notify last, after list is updated
            mUpdateCallback.onRemoved(0, countRemoved)
            onCurrentListChanged(previousList, commitCallback)
            return
        }

        // fast simple first insert
        if (adapter.data.isEmpty()) {
            adapter.data = newList
            mUpdateCallback.onInserted(0, newList.size)
            onCurrentListChanged(previousList, commitCallback)
            return
        }
        // The diff reads previousList and newList off the main thread. Changing either list while
        // it runs can give a wrong result.
        config.backgroundThreadExecutor.execute {
            val result: DiffUtil.DiffResult = DiffUtil.calculateDiff(
                SubmitListDiffCallback(previousList, newList, this)
            )
            mMainThreadExecutor.execute {
                // Only the newest submission is applied. For example, if A (generation 1) and then
                // B (generation 2) are submitted before A's diff ends, A's result and its
                // commitCallback are discarded.
                if (mMaxScheduledGeneration == runGeneration) {
                    latchList(newList, result, commitCallback)
                }
            }
        }
    }

    private fun latchList(
        newList: MutableList<T>,
        result: DiffUtil.DiffResult,
        commitCallback: Runnable?
    ) {
        val previousList: MutableList<T> = adapter.data
        // The data is swapped before dispatch so the adapter reads the new list while handling the
        // notifications.
        adapter.data = newList
        // dispatch update callback after updating adapter data
        result.dispatchUpdatesTo(mUpdateCallback)
        onCurrentListChanged(previousList, commitCallback)
    }

    private fun onCurrentListChanged(
        previousList: MutableList<out T>,
        commitCallback: Runnable?
    ) {

        // current list is maintained in the adapter. but we can callback with the list
        for (mListener: ListChangeListener<T> in mListeners) {
            mListener.onCurrentListChanged(previousList, adapter.data)
        }
        commitCallback?.run()
    }


    override fun addListListener(listener: ListChangeListener<T>) {
        mListeners.add(listener)
    }

    fun clearAllListListener() {
        mListeners.clear()
    }

    fun removeListListener(listener: ListChangeListener<T>) {
        mListeners.remove(listener)
    }

    class MainThreadExecutor : Executor {
        val mHandler = Handler(Looper.getMainLooper())
        override fun execute(command: Runnable) {
            // Always posts, so even a call made on the main thread runs later, never inline.
            mHandler.post(command)
        }
    }
}
