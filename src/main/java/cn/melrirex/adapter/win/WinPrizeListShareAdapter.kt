/*
 * Shows the same won prize entries as compact rows for sharing, each with only a name and a
 * picture. Name and image come from the entry's goodsVo when present, otherwise from its
 * fullnameGift, and Glide loads the image tied to the given Activity. Taps are passed to the
 * optional listener set through setOnItemClickListener.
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

import com.bumptech.glide.Glide

/**
 *  中奖详情-中奖商品列表Adapter
 */
class WinPrizeListShareAdapter(private val context:Activity,private val itemList: List<WinDetailsModel.Data.GiftgoodsVo>) : RecyclerView.Adapter<WinPrizeListShareAdapter.ViewHolder> (){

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
        val goodsVo = itemList[position].goodsVo
        val fullnameGift = itemList[position].fullnameGift
        val goodsName:String
        val pictureUrl:String
        // Each entry needs a goodsVo or a fullnameGift: with both null, the !! below throws during
        // binding, since nothing here catches it.
        if(goodsVo!=null){
            goodsName = goodsVo.goodsName
            pictureUrl = goodsVo.goodsImg
        }else{
            goodsName = fullnameGift!!.giftName
            pictureUrl = fullnameGift.pictureUrl
        }

        holder.tvName.text = goodsName
        Glide.with(context).load(pictureUrl).into(holder.ivPic)

        // The listener is read at tap time, so one set after binding still receives clicks, and
        // the position is the one fixed when the row was bound.
        holder.itemView.setOnClickListener {
            if (onItemClickListener != null) {
                onItemClickListener!!.onItemClick(holder.itemView, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_win_prize_share, parent, false) as View
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once per created holder and reused for every entry the row later
         * shows.
         */
        var ivPic = itemView.findViewById(R.id.item_win_prize_share_iv_pic) as ImageView
        var tvName = itemView.findViewById(R.id.item_win_prize_share_tv_name) as TextView
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

}
