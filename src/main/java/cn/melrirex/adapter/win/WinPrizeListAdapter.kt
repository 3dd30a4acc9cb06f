/*
 * Turns a list of won prize entries into RecyclerView rows that show a name, a price, a quota and
 * a picture. Each row takes its name and image from the entry's goodsVo when present, otherwise
 * from its fullnameGift, and it loads the picture with Glide tied to the given Activity. The price
 * is formatted through CommUtil behind a yuan sign, and the quota comes from gifttotalNumber. Taps
 * on a row go to the listener passed to setOnItemClickListener.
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

/**
 *  中奖详情-中奖奖品列表Adapter
 */
class WinPrizeListAdapter(private val context:Activity,private val itemList: List<WinDetailsModel.Data.GiftgoodsVo>) : RecyclerView.Adapter<WinPrizeListAdapter.ViewHolder> (){

    private val customerId: String = cn.melrirex.base.BaseApplication.getSpUtils().getString("customerId")

    private var onItemClickListener: OnItemClickListener? = null

    private var quote: Int = 0

    override fun getItemCount(): Int {
        return itemList.size
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.onItemClickListener = listener
    }

    fun setQuote(quote:Int){
        this.quote = quote
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val price = itemList[position].giftPrice
        val goodsVo = itemList[position].goodsVo
        val fullnameGift = itemList[position].fullnameGift
        val gifttotalNumber = itemList[position].gifttotalNumber
        var goodsName=""
        var pictureUrl=""
        // If goodsVo is null and fullnameGift is also null, the !! throws here, and the catch lets
        // the row still bind with an empty name and an empty picture URL.
        try {
            if(goodsVo!=null){
                goodsName = goodsVo.goodsName
                pictureUrl = goodsVo.goodsImg
            }else{
                goodsName = fullnameGift!!.giftName
                pictureUrl = fullnameGift.pictureUrl
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

        holder.tvName.text = goodsName
        holder.tvPrice.text = "¥" + CommUtil.getCurrencyFormt(price.toString())
        holder.tvQuote.text = "名额${gifttotalNumber}人"
        Glide.with(context).load(pictureUrl).into(holder.ivPic)

        // The listener is looked up when the tap happens, so a tap with no listener set is ignored
        // and a listener set after binding still gets it, while the position is the one captured
        // at bind time.
        holder.itemView.setOnClickListener {
            if (onItemClickListener != null) {
                onItemClickListener!!.onItemClick(holder.itemView, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, and parent is passed
        // so the layout params resolve against it.
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_win_prize_list, parent, false) as View
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivPic = itemView.findViewById(R.id.item_win_prize_list_iv_pic) as ImageView
        var tvName = itemView.findViewById(R.id.item_win_prize_list_tv_name) as TextView
        var tvPrice = itemView.findViewById(R.id.item_win_prize_list_tv_price) as TextView
        var tvQuote = itemView.findViewById(R.id.item_win_prize_list_tv2) as TextView
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

}
