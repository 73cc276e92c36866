package com.drabevan.melnovik.assistant.h5.bridge.impl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.external.utils.json.toList
import com.drabevan.module.camera.model.entity.DeviceCardEntity
import home.R
import me.yokeyword.fragmentation.SupportFragment

/**
 * The device cards linked with a camera, as its page shows them: one row a card, its endpoint's
 * name over its room. The cards are the JSON list in the "cardList" argument; onNewBundle shows a
 * newer list.
 */
class MelnovikCardListFragment : SupportFragment() {

    private val adapter = CardAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.melnovik_card_list_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.rv_card_list)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        showCards(arguments)
    }

    override fun onNewBundle(args: Bundle?) {
        super.onNewBundle(args)
        showCards(args)
    }

    private fun showCards(args: Bundle?) {
        val json = args?.getString("cardList") ?: return
        adapter.cards = json.toList(DeviceCardEntity::class.java)
        adapter.notifyDataSetChanged()
    }

    class CardAdapter : RecyclerView.Adapter<ViewHolder>() {
        var cards: List<DeviceCardEntity> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.melnovik_card_list_item, parent, false))

        override fun getItemCount(): Int = cards.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Only the first subject names the card, as in the camera's own card rows.
            val subject = cards[position].subjects.firstOrNull()
            holder.tvTitle.text = subject?.endpointName ?: cards[position].deviceId
            holder.tvSubtitle.text = subject?.positionName ?: ""
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tv_title)
        val tvSubtitle: TextView = view.findViewById(R.id.tv_subtitle)
    }
}
