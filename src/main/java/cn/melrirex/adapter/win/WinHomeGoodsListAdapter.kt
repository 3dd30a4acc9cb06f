/*
 * Lists win-details goods as RecyclerView rows for the home layout, item_win_home_goods_list,
 * showing the name, a "¥"-prefixed formatted price and a Glide-loaded image. A row click is
 * passed, with its bind-time position, to an optional OnItemClickListener. Binding works the same
 * way as in WinGoodsListAdapter. Only the layout and view ids differ, and the ViewHolder finds its
 * views in a secondary constructor rather than an init block.
 */
package cn.melrirex.adapter.win

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.function.win.WinDetailsModel
import cn.melrirex.util.CommUtil

import com.bumptech.glide.Glide

class WinHomeGoodsListAdapter(private val context: Activity, private val itemList: List<WinDetailsModel.Data.FullnameGoods>) :
    RecyclerView.Adapter<WinHomeGoodsListAdapter.ViewHolder>() {

    /**
     * Stays null until setOnItemClickListener is called, so clicks before that do nothing.
     */
    private var onItemClickListener: OnItemClickListener? = null
    private val customerId: String
    override fun getItemCount(): Int {
        return itemList.size
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.onItemClickListener = listener
    }

    /**
     * The price shows as "¥" followed by CommUtil.getCurrencyFormt applied to price.toString().
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val goodsName = itemList[position].goodsName
        val price = itemList[position].price
        val goodsImg = itemList[position].goodsImg
        holder.tvName.setText(goodsName)
        holder.tvPrice.setText("¥" + CommUtil.getCurrencyFormt(price.toString()))
        Glide.with(context).load(goodsImg).into(holder.ivPic)
        // The listener is checked when the click happens rather than at bind time, so one set
        // after binding still receives clicks.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (onItemClickListener != null) {
                    onItemClickListener!!.onItemClick(holder.itemView, position)
                }
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_win_home_goods_list, parent, false)
        return ViewHolder(view)
    }

    /**
     * Its views are found once, in the constructor, when a row is inflated, and recycled rows
     * reuse them.
     */
    class ViewHolder: RecyclerView.ViewHolder {
        var ivPic: ImageView
        var tvName: TextView
        var tvPrice: TextView
        constructor(itemView: View) : super(itemView){
            ivPic = itemView.findViewById<View>(R.id.item_win_home_goods_list_iv_pic) as ImageView
            tvName = itemView.findViewById<View>(R.id.item_win_home_goods_list_tv_name) as TextView
            tvPrice = itemView.findViewById<View>(R.id.item_win_home_goods_list_tv_price) as TextView
        }
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * customerId is read once per adapter from the "customerId" preference.
     */
    init {
        customerId = cn.melrirex.base.BaseApplication.getSpUtils().getString("customerId")
    }
}
