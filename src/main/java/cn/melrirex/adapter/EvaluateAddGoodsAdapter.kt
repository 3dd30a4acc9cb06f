/*
 * Binds a list of item maps to review rows, each showing the goods image from "imgPath", an
 * editable review text and a horizontal photo strip. Each ViewHolder keeps a reference to the map
 * it is bound to and writes edits straight back into it under "content". The map therefore holds
 * the text, not the row view, so a recycled row shows its own item's text. Row clicks go to an
 * optional OnItemClickListener with the row view and its position.
 */
package cn.melrirex.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.melrirex.R
import cn.melrirex.view.RatingBar

import com.bumptech.glide.Glide

class EvaluateAddGoodsAdapter(private val context: Context, private val itemList: List<MutableMap<String, Any>>):
    RecyclerView.Adapter<EvaluateAddGoodsAdapter.ViewHolder>() {

    /**
     * Stays null until setOnItemClickListener is called, and row clicks are ignored while it is
     * null.
     */
    private var onItemClickListener:OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickListener(listener:OnItemClickListener){
        onItemClickListener = listener
    }

    override fun getItemCount(): Int{
        return itemList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val list: List<Map<String, Any>> = ArrayList()
        val photoListAdapter =
            PhotoListAdapter(context, list)

        // Horizontal photo strip, starts empty
        holder.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        holder.recyclerView.adapter = photoListAdapter

        // The review typed for this item is kept in its map under "content", so it outlives the
        // row's view and a recycled row shows its own item's text.
        holder.item = itemList[position]
        // setText fires the holder's watcher, which writes the same text back into the map
        // assigned just above. Assigning item after this call would copy the old text into the
        // previously bound map.
        holder.etContent.setText(itemList[position]["content"] as String? ?: "")

        // The cast throws if "imgPath" is missing or is not a String, so every map must carry it.
        val url = itemList[position]["imgPath"] as String
        Glide.with(context).load(url).into(holder.ivGoods)

        // The position is captured at bind time, so the listener receives the index this row had
        // when it was last bound.
        holder.itemView.setOnClickListener(object:View.OnClickListener{
            override fun onClick(view: View?) {
                if (onItemClickListener != null){
                    onItemClickListener!!.onItemClick(holder.itemView, position)
                }
            }

        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_evaluate_add_goods, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var ratingBar: RatingBar = itemView.findViewById(R.id.item_evaluate_add_rating_bar_goods)
        var ivGoods: ImageView = itemView.findViewById(R.id.item_evaluate_add_iv_goods)
        var ivPhoto: ImageView = itemView.findViewById(R.id.item_evaluate_add_iv_photo)
        var tvState: TextView = itemView.findViewById(R.id.item_evaluate_add_tv_goods_state)
        var etContent: EditText = itemView.findViewById(R.id.item_evaluate_add_et_content)
        var recyclerView: RecyclerView = itemView.findViewById(R.id.item_evaluate_add_rv)
        /**
         * Map the watcher writes into. It is null before the first bind, so any edit made then is
         * dropped.
         */
        var item: MutableMap<String, Any>? = null

        init {
            etContent.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    // Overwrites "content" on every change, so the map always holds the latest
                    // full text as a String.
                    item?.put("content", s.toString())
                }
            })
        }
    }
}
