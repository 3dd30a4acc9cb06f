/*
 * Lists the goods of a win-details record as RecyclerView rows, each with the name, a "¥"-prefixed
 * price and a Glide-loaded image, inflated from item_win_goods_list. Row clicks go to an optional
 * OnItemClickListener. Binding reads only itemList, and customerId is read from the stored
 * preferences once, in init.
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

class WinGoodsListAdapter(private val context: Activity, private val itemList: List<WinDetailsModel.Data.FullnameGoods>) :
    RecyclerView.Adapter<WinGoodsListAdapter.ViewHolder>() {

    /**
     * Stays null until setOnItemClickListener is called, and until then clicks are ignored.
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
     * price is turned into a string and passed through CommUtil.getCurrencyFormt before "¥" is
     * prepended.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val goodsName = itemList[position].goodsName
        val price = itemList[position].price
        val goodsImg = itemList[position].goodsImg
        holder.tvName.setText(goodsName)
        holder.tvPrice.setText("¥" + CommUtil.getCurrencyFormt(price.toString()))
        Glide.with(context).load(goodsImg).into(holder.ivPic)
        // The null check runs on each click, and the position passed is the one captured when the
        // row was bound.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (onItemClickListener != null) {
                    onItemClickListener!!.onItemClick(holder.itemView, position)
                }
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_win_goods_list, parent, false)
        return ViewHolder(view)
    }

    /**
     * The three views are looked up once per inflated row and reused on every later bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivPic: ImageView
        var tvName: TextView
        var tvPrice: TextView

        init {
            ivPic = itemView.findViewById<View>(R.id.item_win_goods_list_iv_pic) as ImageView
            tvName = itemView.findViewById<View>(R.id.item_win_goods_list_tv_name) as TextView
            tvPrice = itemView.findViewById<View>(R.id.item_win_goods_list_tv_price) as TextView
        }
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * customerId has no initializer, so it is given its value here from the "customerId"
     * preference.
     */
    init {
        customerId = cn.melrirex.base.BaseApplication.getSpUtils().getString("customerId")
    }
}
