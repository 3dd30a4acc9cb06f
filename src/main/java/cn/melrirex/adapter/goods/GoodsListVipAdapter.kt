/*
 * Shows VIP-card goods as RecyclerView rows, each with a Glide-loaded image, the name and a
 * "¥"-prefixed discounted price, and passes row clicks to an optional listener. Each bind also
 * fetches that goods number's specs over an OkHttpManager GET and fills a fresh list behind a
 * DialogItemCDAdapter, adding one default entry when the server returns none. The adapter is also
 * an AddGoodsToShopCarListener: requests sent through the AddGoodsToShopCarImple built in init
 * report back to getData and showError, which show toasts. Both customerId and that presenter are
 * assigned in init, after the other property declarations.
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
import cn.melrirex.adapter.DialogItemCDAdapter
import cn.melrirex.base.BaseApplication
import cn.melrirex.http.BaseCallBack
import cn.melrirex.http.OkHttpManager
import cn.melrirex.model.goods.GoodsSpecByGoodsNoModel
import cn.melrirex.model.platformVip.GoodsOfVipCardModel
import cn.melrirex.model.shopcar.AddGoodsToShopCarModel
import cn.melrirex.presenter.shopCar.add.AddGoodsToShopCarImple
import cn.melrirex.presenter.shopCar.add.AddGoodsToShopCarListener
import cn.melrirex.util.CommUtil
import cn.melrirex.util.Constants
import cn.melrirex.util.ToastUtils

import com.bumptech.glide.Glide

import java.io.IOException

import okhttp3.Call

/**
 * itemList is only read here, by index in onBindViewHolder and by size in getItemCount; it is
 * never modified.
 */
class GoodsListVipAdapter(private val context: Activity, private val itemList: List<GoodsOfVipCardModel.Data.X>) :
    RecyclerView.Adapter<GoodsListVipAdapter.ViewHolder>(), AddGoodsToShopCarListener {

    /**
     * Stays null until setOnItemClickListener is called, and until then row clicks do nothing.
     */
    private var onItemClickListener: OnItemClickListener? = null
    /**
     * Assigned in init from the stored preference under the key "customerId".
     */
    private val customerId: String
    /**
     * Hands the request map unchanged to requestForAddGoodsToShopCar; the result comes back
     * through getData or showError.
     */
    private fun addShopCar(requestMap: Map<String, Any>) {
        requestForAddGoodsToShopCar(requestMap)
    }

    /**
     * 加入购物车
     */
    private val addGoodsToShopCarImple: AddGoodsToShopCarImple
    /**
     * The presenter was built with this adapter as its listener, so its responses come back to
     * getData, showError, onRequestStart and onRequestFinish.
     */
    private fun requestForAddGoodsToShopCar(requestMap: Map<String, Any>) {
        addGoodsToShopCarImple.addGoodsToShopCar(requestMap)
    }

    /**
     * 获取商品规格
     */
    private fun requestForGoodsSpec(
        goodsNo: String,
        specList: MutableList<Map<String, Any>>,
        position: Int,
        adapter: DialogItemCDAdapter?
    ) {
        // goodsNo is joined directly onto the query string, so goodsNo "A1" requests
        // server_goods_spec + "?goodsNo=A1".
        OkHttpManager.get(Constants.server_goods_spec + "?goodsNo=" + goodsNo, object :
            BaseCallBack<GoodsSpecByGoodsNoModel>() {
            override fun onStart() {}
            override fun onSuccess(goodsSpecByGoodsNoModel: GoodsSpecByGoodsNoModel) {
                // Any code other than "0" returns before specList changes or the adapter is
                // notified.
                if ("0" != goodsSpecByGoodsNoModel.code) {
                    return
                }
                // An empty spec list gets one fallback entry, so after a "0" response the dialog
                // list is never empty.
                if (goodsSpecByGoodsNoModel.data.isEmpty()) {
                    setDefaultData(specList)
                } else {
                    // Each spec becomes one map, and every map gets the position argument rather
                    // than the spec's own index, so all entries from one bind carry 0.
                    for (i in 0 until goodsSpecByGoodsNoModel.data.size) {
                        val map: MutableMap<String, Any> = HashMap()
                        map["position"] = position
                        map["specName"] = goodsSpecByGoodsNoModel.data.get(i).goodsSpecName
                        map["specId"] = goodsSpecByGoodsNoModel.data.get(i).goodsSpecId
                        map["goodsSpecAmount"] = goodsSpecByGoodsNoModel.data.get(i).goodsSpecAmount
                        map["goodsSpecDiscount"] = goodsSpecByGoodsNoModel.data.get(i).goodsSpecDiscount
                        map["integralAmount"] = goodsSpecByGoodsNoModel.data.get(i).integralAmount
                        map["pensionAmount"] = goodsSpecByGoodsNoModel.data.get(i).pensionAmount
                        map["specStock"] = goodsSpecByGoodsNoModel.data.get(i).goodsSpecStock
                        specList.add(map)
                    }
                }
                // A null adapter throws here; onBindViewHolder always passes a non-null one.
                adapter!!.notifyDataSetChanged()
            }

            override fun onFinish() {}
            // On a failed request or an error code, specList stays as it was and nothing is shown.
            override fun onFailure(call: Call, e: IOException) {}
            override fun onError(code: Int) {}
        })
    }

    /**
     * The fallback map has no integralAmount or pensionAmount keys, and it stores specId as the
     * Long 0 so it matches the type the spec id field would need.
     */
    private fun setDefaultData(specList: MutableList<Map<String, Any>>) {
        val map: MutableMap<String, Any> = HashMap()
        map["specName"] = "默认"
        map["position"] = 0
        map["specId"] = 0L
        map["specStock"] = 0
        map["goodsSpecDiscount"] = 0.0
        map["goodsSpecAmount"] = 0.0
        specList.add(map)
    }

    /**
     * A non-"0" code shows the server's message. A "0" code shows the success toast only when data
     * is true, so "0" with false shows nothing.
     */
    override fun getData(addGoodsToShopCarModel: AddGoodsToShopCarModel) {
        if ("0" != addGoodsToShopCarModel.code) {
            ToastUtils.showToast(context, addGoodsToShopCarModel.message)
            return
        }
        if (addGoodsToShopCarModel.data) {
            ToastUtils.showToast(context, "加入购物车成功！")
        }
    }

    /**
     * The request start and finish callbacks show no loading state.
     */
    override fun onRequestStart() {}
    override fun onRequestFinish() {}
    override fun getItemCount(): Int {
        return itemList.size
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.onItemClickListener = listener
    }

    override fun showError(error: String) {
        ToastUtils.showToast(context, error)
    }

    /**
     * Each bind creates a new list and DialogItemCDAdapter and starts a spec request, so a
     * recycled or rebound row fetches its specs again.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dialogList: MutableList<Map<String, Any>> = ArrayList()
        val dialogAdapter = DialogItemCDAdapter(context, dialogList)
        //商品编号
        val goodsNo = itemList[position].goodsNo
        val shopId = itemList[position].shopId
        //商品图片路径
        val goodsImg = itemList[position].goodsImg
        //商品名称
        val goodsName = itemList[position].goodsName
        //商品优惠价格
        val goodsDiscount = itemList[position].goodsDiscount
        Glide.with(context).load(goodsImg).into(holder.ivPic)
        holder.tvName.setText(goodsName)
        // goodsDiscount is turned into a string, passed through CommUtil.getCurrencyFormt, and
        // then prefixed with "¥".
        holder.tvDiscount.setText(String.format("¥%s", CommUtil.getCurrencyFormt(goodsDiscount.toString())))
        // The listener is read at click time, so one set after binding still gets clicks. The
        // position reported is the one captured at bind time.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (onItemClickListener != null) {
                    onItemClickListener!!.onItemClick(holder.itemView, position)
                }
            }
        })
        requestForGoodsSpec(goodsNo, dialogList, 0, dialogAdapter)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_goods_vip, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivPic: ImageView
        var tvName: TextView
        var tvEnter: TextView
        var tvDiscount: TextView

        init {
            ivPic = itemView.findViewById<View>(R.id.item_commodity_vip_iv_pic) as ImageView
            tvName = itemView.findViewById<View>(R.id.item_commodity_vip_tv_name) as TextView
            tvEnter = itemView.findViewById<View>(R.id.item_commodity_vip_tv_enter) as TextView
            tvDiscount = itemView.findViewById<View>(R.id.item_commodity_vip_tv_discount) as TextView
        }
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Both vals without initializers get their values here. The presenter receives this adapter as
     * its listener.
     */
    init {
        customerId = BaseApplication.getSpUtils().getString("customerId")
        addGoodsToShopCarImple = AddGoodsToShopCarImple(context, this)
    }
}
