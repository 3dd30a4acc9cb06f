/*
 * Shows a product list in a RecyclerView and lets the user add a product to the shopping cart
 * through a bottom-sheet dialog for picking a spec. Each bind creates a spec list and a
 * DialogItemCDAdapter for its row and fires requestForGoodsSpec. That request fills the list
 * either with one map per spec or with a single default entry built by setDefaultData. Tapping the
 * cart icon opens showDialog on that same list, and confirming it builds a request map that goes
 * through addShopCar to AddGoodsToShopCarImple. Results come back through the
 * AddGoodsToShopCarListener callbacks implemented here, which report the outcome with toasts.
 */
package cn.melrirex.adapter.goods

import android.app.Activity
import android.app.Dialog
import android.graphics.Paint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.melrirex.R
import cn.melrirex.adapter.DialogItemCDAdapter
import cn.melrirex.base.BaseApplication
import cn.melrirex.http.BaseCallBack
import cn.melrirex.http.OkHttpManager
import cn.melrirex.model.goods.GoodsListModel
import cn.melrirex.model.goods.GoodsSpecByGoodsNoModel
import cn.melrirex.model.shopcar.AddGoodsToShopCarModel
import cn.melrirex.presenter.shopCar.add.AddGoodsToShopCarImple
import cn.melrirex.presenter.shopCar.add.AddGoodsToShopCarListener
import cn.melrirex.util.CommUtil
import cn.melrirex.util.Constants
import cn.melrirex.util.ToastUtils
import cn.melrirex.view.NumControllerView

import com.bumptech.glide.Glide

import java.io.IOException

import okhttp3.Call

class GoodsListAdapter(private val context: Activity, private val itemList: List<GoodsListModel.DataBean.ListBean>) :
    RecyclerView.Adapter<GoodsListAdapter.ViewHolder>(), AddGoodsToShopCarListener {

    /**
     * 当前登录用户的唯一标识
     */
    private val customerId: String = BaseApplication.getSpUtils().getString("customerId")

    /**
     * Optional; row taps are simply ignored while it is null.
     */
    private var onItemClickListener:OnItemClickListener?= null

    /**
     * Given this adapter as its listener, so results of the add-to-cart call arrive in
     * onRequestStart, onRequestFinish, getData and showError below.
     */
    private val addGoodsToShopCarImple = AddGoodsToShopCarImple(context, this)

    /**
     * 创建一个易于重用的接口来监听点击项。
     */
    interface OnItemClickListener {
        /**
         * 时发生的事件触发了一个回调
         * 视图（点击的行）和它的位置被点击。
         */
        fun onItemClick(view: View, position: Int)
    }

    /**
     * 设置条目点击监听。
     */
    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.onItemClickListener = listener
    }

    /**
     * Called only from the confirm button in showDialog, with the fully built request map.
     */
    private fun addShopCar(requestMap: Map<String, Any>) {
        requestForAddGoodsToShopCar(requestMap)
    }

    private fun requestForAddGoodsToShopCar(requestMap: Map<String, Any>) {
        addGoodsToShopCarImple.addGoodsToShopCar(requestMap)
    }

    /**
     * No progress UI is shown, so the request start and finish callbacks do nothing.
     */
    override fun onRequestStart() {

    }

    override fun onRequestFinish() {

    }

    /**
     * A code other than "0" shows the server message and stops. With code "0", the success toast
     * appears only when data is true, so a false result produces no feedback.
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
     * Passes the error text straight to a toast.
     */
    override fun showError(error: String) {
        ToastUtils.showToast(context, error)
    }

    /**
     * Fetches the specs for goodsNo and appends them to list, the same list instance the dialog
     * adapter displays. p is stored as "position" in each map. Failures, HTTP errors and a non-"0"
     * code leave the list unchanged, so showDialog will refuse to open for an empty list.
     */
    private fun requestForGoodsSpec(goodsNo: String, list: MutableList<MutableMap<String, Any>>, p: Int, adapter: DialogItemCDAdapter?) {
        OkHttpManager.get(Constants.server_goods_spec + "?goodsNo=$goodsNo", object : BaseCallBack<GoodsSpecByGoodsNoModel>() {
            override fun onSuccess(model: GoodsSpecByGoodsNoModel) {
                if ("0" != model.code) {
                    return
                }

                val list1 = model.data
                if (list1.isEmpty()) {
                    // An empty spec list falls back to a single default entry. The row is found by
                    // goodsNo, not by p, because p can be a spec index; if the goods is no longer
                    // in itemList, nothing is added and the adapter is not refreshed.
                    val row = itemList.indexOfFirst { it.goodsNo == goodsNo }
                    if (row < 0) return
                    setDefaultData(row, list)
                } else {
                    // Each spec becomes one map with the keys that showDialog and its click
                    // handler cast back, such as specId, specName, the three prices and specStock.
                    val size = model.data.size
                    for (i in 0 until size) {
                        val map: MutableMap<String, Any> = HashMap()
                        map["position"] = p
                        map["specName"] = model.data[i].goodsSpecName
                        map["specId"] = model.data[i].goodsSpecId
                        map["goodsSpecAmount"] = model.data[i].goodsSpecAmount
                        map["goodsSpecDiscount"] = model.data[i].goodsSpecDiscount
                        map["merchantPrice"] = model.data[i].merchantPrice
                        map["integralAmount"] = model.data[i].integralAmount
                        map["pensionAmount"] = model.data[i].pensionAmount
                        map["specStock"] = model.data[i].goodsSpecStock
                        list.add(map)
                    }
                }
                // Refreshes the spec grid after the list has been appended.
                adapter!!.notifyDataSetChanged()
            }

            override fun onFailure(call: Call, e: IOException) {

            }

            override fun onError(code: Int) {

            }

            override fun onStart() {

            }

            override fun onFinish() {

            }
        })
    }

    /***
     * 设置默认数据
     * @param p                             当前位置
     * @param list                          规则列表
     */
    private fun setDefaultData(p: Int, list: MutableList<MutableMap<String, Any>>) {
        // Builds the entry used when a goods has no specs. specId 0L is the marker the confirm
        // handler checks to send item-level prices instead of spec prices.
        val goodsDiscount = itemList[p].goodsDiscount
        val goodsAmount = itemList[p].goodsAmount
        val goodsStock = itemList[p].goodsStock
        val merchantPrice = itemList[p].merchantPrice
        val map: MutableMap<String, Any> = HashMap()
        map["specName"] = "默认"
        map["position"] = 0
        map["specId"] = 0L
        map["specStock"] = goodsStock
        map["merchantPrice"] = merchantPrice
        map["goodsSpecDiscount"] = goodsDiscount
        map["goodsSpecAmount"] = goodsAmount
        list.add(map)
    }

    /**
     * 弹出规格
     * @param position 当前项位置
     * @param list 规则列表
     * @param adapter 适配器
     */
    private fun showDialog(position: Int, list: MutableList<MutableMap<String, Any>>, adapter: DialogItemCDAdapter?) {
            //显示弹出规则
            if (list.isEmpty()) return
            // These selection fields are vars because the spec click handler reassigns them. The
            // confirm handler reads them at tap time, so it always sends the most recently picked
            // spec.
            var gsId = list[0]["specId"] as Long
            // Entry 0 is the initial selection, so the sheet opens only once the spec request has
            // filled the list; the casts require specId to be a Long and the price fields to be Doubles.
            var gsName = list[0]["specName"] as String
            var gsAmount = list[0]["goodsSpecAmount"] as Double
            var gsDiscount = list[0]["goodsSpecDiscount"] as Double
            var gsMerPrice = list[0]["merchantPrice"] as Double
            // Item-level fields are captured here for display and for the no-spec branch of the
            // request map.
            val goodsNo = itemList[position].goodsNo
            val shopId = itemList[position].shopId
            val goodsImg = itemList[position].goodsImg
            val goodsName = itemList[position].goodsName
            val goodsDescribe = itemList[position].goodsDescribe
            val goodsDiscount = itemList[position].goodsDiscount
            val isOpenMerchantPrice = itemList[position].isOpenMerchantPrice
            val merchantPrice = itemList[position].merchantPrice
            val goodsAmount = itemList[position].goodsAmount
            val pension = itemList[position].pension
            //获取屏幕的高度
            val manager = context.windowManager
            // Example: on a display 1920 px tall, the sheet height set below is 1920 / 2 + 100 =
            // 1060 px.
            val height = manager.defaultDisplay.height
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_commodity_details, null)
            val dlg = Dialog(context, R.style.ActionSheetDialogStyle)
            dlg.setContentView(view)
            val dialogWindow = dlg.window
            // Bottom gravity with full width and zero offsets pins the sheet to the bottom edge.
            dialogWindow!!.setGravity(Gravity.BOTTOM or Gravity.LEFT)
            val params = dialogWindow.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = height / 2 + 100
            params.x = 0
            params.y = 0
            dialogWindow.attributes = params
            dlg.show()
            //初始数据
            val manager1 = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
            val tv_name = view.findViewById<TextView>(R.id.dialog_cd_tv_name)
            val tv_des = view.findViewById<TextView>(R.id.dialog_cd_tv_describe)
            val tv_mer_price = view.findViewById<TextView>(R.id.dialog_cd_tv_mer_price)
            val ll_mer_price = view.findViewById<LinearLayout>(R.id.dialog_cd_ll_mer)
            val tv_money = view.findViewById<TextView>(R.id.dialog_cd_tv_money)
            val tv_amount = view.findViewById<TextView>(R.id.dialog_cd_tv_amount)
            val tv_num = view.findViewById<TextView>(R.id.dialog_cd_tv_num)
            val iv_pic = view.findViewById<ImageView>(R.id.dialog_cd_iv_pic)
            // The merchant price views are shown only for exactly "Y"; otherwise they keep
            // whatever visibility the layout gives them.
            if ("Y" == isOpenMerchantPrice) {
                tv_mer_price.visibility = View.VISIBLE
                ll_mer_price.visibility = View.VISIBLE
            }
            tv_name.text = goodsName
            tv_des.text = goodsDescribe
            // The strike-through flag is added to the paint flags already set on this text.
            tv_amount.paint.flags = tv_amount.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG //中划线
            // The struck-through market price always shows the item's goodsAmount. Only the
            // discount and merchant price texts change when a spec is picked.
            tv_amount.text = "¥" + CommUtil.getCurrencyFormt(goodsAmount.toString())
            tv_money.text = "¥" + CommUtil.getCurrencyFormt(gsDiscount.toString())
            tv_mer_price.text = "¥" + CommUtil.getCurrencyFormt(gsMerPrice.toString())
            Glide.with(context).load(goodsImg).into(iv_pic)
            val tv_addst = view.findViewById<TextView>(R.id.dialog_cd_tv_addst)
            val iv_cancel = view.findViewById<ImageView>(R.id.dialog_cd_iv_cancel)
            val ncv = view.findViewById<NumControllerView>(R.id.dialog_cd_ncv)
            // The dialog is dismissed before the request map is built. Any exception from building
            // the map is printed, and in that case no request is sent.
            tv_addst.setOnClickListener {
                dlg.dismiss()
                try {
                    //添加购物车
                    val goodsNum = ncv.value
                    val map: MutableMap<String, Any> = HashMap()
                    // A non-zero spec id sends the chosen spec's id, name and prices. The default
                    // entry (0L) sends the item's own prices with no spec fields. In both cases
                    // integral is the discount truncated by toInt, so 12.9 becomes 12.
                    if (0L != gsId) {
                        map["goodsSpecId"] = gsId
                        map["goodsSpecName"] = gsName
                        map["goodsAmount"] = gsAmount
                        map["goodsDiscount"] = gsDiscount
                        map["integral"] = gsDiscount.toInt()
                        map["merchantPrice"] = gsMerPrice
                    } else {
                        map["goodsAmount"] = goodsAmount
                        map["goodsDiscount"] = goodsDiscount
                        map["integral"] = goodsDiscount.toInt()
                        map["merchantPrice"] = merchantPrice
                    }
                    map["customerId"] = customerId
                    map["goodsImg"] = goodsImg
                    map["isOpenMerchantPrice"] = isOpenMerchantPrice
                    map["goodsName"] = goodsName
                    map["goodsNo"] = goodsNo
                    map["goodsNum"] = goodsNum
                    map["shopId"] = shopId
                    map["pension"] = pension
                    addShopCar(map)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            iv_cancel.setOnClickListener { dlg.dismiss() }
            val rv = view.findViewById<RecyclerView>(R.id.dialog_cd_rv_spec)

            // The quantity ranges from 1 to the stock of the first entry; specStock must be stored
            // as an Int for the cast to succeed.
            ncv.setMinValue(1)
            ncv.setMaxValue(list[0]["specStock"] as Int)
            rv.setLayoutManager(manager1)
            rv.setAdapter(adapter)

            // Both buttons write the same "selected" text, so tv_num changes only after the user
            // presses add or subtract.
            ncv.setValueChangeListener(object : NumControllerView.onNumChangedListener{
                override fun addValueListener(v: View?, value: Int) {
                    tv_num.text = "已选：${value}份"
                }

                override fun subValueListener(v: View?, value: Int) {
                    tv_num.text = "已选：${value}份"
                }

            })
            // The adapter is shared by every dialog opened from this row, so each showDialog call
            // replaces the previous click listener.
            adapter!!.setOnItemClickListener(object : DialogItemCDAdapter.OnItemClickListener {
                // Picking a spec updates the quantity limit, the captured selection and the price
                // texts. It then empties the list, refreshes the grid and requests the specs
                // again, with position1 stored as each map's position.
                override fun onItemClick(view: View?, position1: Int) {
                    ncv.setMaxValue(list[position1]["specStock"] as Int)
                    gsId = list[position1]["specId"] as Long
                    gsName = list[position1]["specName"] as String
                    gsAmount = list[position1]["goodsSpecAmount"] as Double
                    gsDiscount = list[position1]["goodsSpecDiscount"] as Double
                    gsMerPrice = list[position1]["merchantPrice"] as Double
                    tv_money.text = "¥" + CommUtil.getCurrencyFormt(gsDiscount.toString())
                    tv_mer_price.text = "¥" + CommUtil.getCurrencyFormt(gsMerPrice.toString())
                    list.clear()
                    adapter?.notifyDataSetChanged()
                    requestForGoodsSpec(goodsNo,list, position1, adapter)
                }
            })
    }

    /**
     * Inflates one product row; all per-item state is set in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_goods_list, parent, false)
        return ViewHolder(view)
    }

    /**
     * Every bind builds a fresh spec list and dialog adapter and fires a new spec request. The
     * cart icon's listener captures this list, so it shows the specs loaded for this bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        //规则列表
        val list: MutableList<MutableMap<String, Any>> = ArrayList()
        //点击加入购物车弹出框
        val adapter = DialogItemCDAdapter(context, list)

        //商品编号
        val goodsNo = itemList[position].goodsNo
        //商品图片
        val goodsImg = itemList[position].goodsImg
        //商品名称
        val goodsName = itemList[position].goodsName
        //优惠价格
        val goodsDiscount = itemList[position].goodsDiscount
        //市场价格
        val goodsAmount = itemList[position].goodsAmount
        //商家价格开启状态
        val isOpenMerchantPrice = itemList[position].isOpenMerchantPrice
        //商家价格
        val merchantPrice = itemList[position].merchantPrice

        // Uses the non-short-circuit or; isNullOrEmpty already handles null, so a null value never
        // reaches the comparison. null, empty or "N" hide the merchant price, and any other value
        // shows it.
        if (isOpenMerchantPrice.isNullOrEmpty() or ("N" == isOpenMerchantPrice)) {
            holder.llMerPrice.visibility = View.INVISIBLE
            holder.tvMerPrice.visibility = View.GONE
        } else {
            holder.llMerPrice.visibility = View.VISIBLE
            holder.tvMerPrice.visibility = View.VISIBLE
            holder.tvMerPrice.text = String.format("¥%s", CommUtil.getCurrencyFormt(merchantPrice.toString()))
        }

        Glide.with(context).load(goodsImg).into(holder.ivPic)
        holder.tvName.text = goodsName
        holder.tvDiscount.text = String.format("¥：%s", CommUtil.getCurrencyFormt(goodsDiscount.toString()))
        // Exact Double comparison: for example, 59.0 and 59.0 hide the market price, while 59.0
        // and 49.0 show it struck through.
        if (goodsAmount == goodsDiscount) {
            holder.tvAmount.visibility = View.GONE
        } else {
            holder.tvAmount.visibility = View.VISIBLE
        }
        holder.tvAmount.text = String.format("¥：%s", CommUtil.getCurrencyFormt(goodsAmount.toString()))
        // The strike-through flag is added to the paint flags already set on this text.
        holder.tvAmount.paint.flags = holder.tvAmount.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG //中划线
        // Passes the position captured at bind time together with this bind's list and adapter.
        holder.ivShopCar.setOnClickListener {
            //弹出窗
            showDialog(position, list, adapter)
        }
        //Item点击事件
        holder.itemView.setOnClickListener {
            // Check if an event listener is set
            if (onItemClickListener != null) {
                // Reports the position captured at bind time along with the row's root view.
                onItemClickListener?.onItemClick(holder.itemView, position)
            }
        }

        //拿到所有规则
        requestForGoodsSpec(goodsNo, list, 0, adapter)
    }

    /**
     * One row per element of itemList.
     */
    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * Looks up every row view once when the holder is created, so later binds only set their
     * contents.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        //商品图片
        var ivPic: ImageView = itemView.findViewById<View>(R.id.item_goods_list_iv_pic) as ImageView

        //商品名称
        var tvName: TextView = itemView.findViewById<View>(R.id.item_goods_list_tv_name) as TextView

        //商家价格
        var tvMerPrice: TextView = itemView.findViewById<View>(R.id.item_goods_list_tv_mer_price) as TextView

        //商家价格布局容器
        var llMerPrice: LinearLayout = itemView.findViewById<View>(R.id.item_goods_list_ll_mer) as LinearLayout

        //商品优惠价格
        var tvDiscount: TextView = itemView.findViewById<View>(R.id.item_goods_list_tv_discount) as TextView

        //商品市场价格
        var tvAmount: TextView = itemView.findViewById<View>(R.id.item_goods_list_tv_amount) as TextView

        //商品加入购物车
        var ivShopCar: ImageView = itemView.findViewById<View>(R.id.item_goods_list_iv_add) as ImageView
    }
}
