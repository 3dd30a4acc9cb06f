/*
 * Shows goods as image tiles with a price. Each map supplies "goodsImg", loaded with Glide, and
 * "goodsDiscount", formatted with CommUtil and prefixed with "¥：". Clicks go to an optional
 * listener together with the row's bind-time position.
 */
package cn.melrirex.adapter.goods

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melrirex.R
import cn.melrirex.util.CommUtil

import com.bumptech.glide.Glide

class GoodsListImgAdapter(private val context: Activity, private val itemList: List<Map<String, Any>>):
    RecyclerView.Adapter<GoodsListImgAdapter.ViewHolder>() {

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
        val imgPath = itemList[position]["goodsImg"] as String
        // A hard cast to Double, so a value stored as another number type, such as Int, throws
        // here.
        val amount = itemList[position]["goodsDiscount"] as Double
        Glide.with(context).load(imgPath).into(holder.ivPic)
        // The Double is passed to CommUtil as its string form, for example 12.5 becomes "12.5".
        holder.tvAmount.text = String.format("¥：%s", CommUtil.getCurrencyFormt(amount.toString()))
        holder.itemView.setOnClickListener(object:View.OnClickListener{
            override fun onClick(view: View?) {
                if (onItemClickListener != null){
                    // Reports the position captured when the row was bound, not its current
                    // adapter position.
                    onItemClickListener!!.onItemClick(holder.itemView, position)
                }
            }

        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_goods_list_img, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var ivPic: ImageView = itemView.findViewById<View>(R.id.item_goods_list_iv_pic) as ImageView
        var tvAmount: TextView = itemView.findViewById<View>(R.id.item_goods_list_tv_amount) as TextView
    }
}
