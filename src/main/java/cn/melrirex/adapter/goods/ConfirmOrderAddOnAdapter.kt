/*
 * Shows a list of goods rows, each with a count and +/− controls, and collects the chosen goods as
 * order-line entries in positionList, which the owner reads through item. Each bind starts a spec
 * request for the row's goodsNo that fills a per-row spec list. The first + on a row at count 0
 * opens a bottom dialog where a spec and quantity are picked, and confirming appends an entry
 * holding an OrderCreateByShopRequest.OrderGoodsListBean keyed by row position. Later + and − taps
 * change the count of that row's entries or drop them at 0, and each change calls
 * OnRefreshDataListener so the owner can recompute. Row values come from itemList maps through
 * hard casts, so each key must hold exactly the cast type or the cast throws.
 */
package cn.melrirex.adapter.goods

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Paint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import cn.melrirex.model.goods.GoodsSpecByGoodsNoModel
import cn.melrirex.model.order.OrderCreateByShopRequest
import cn.melrirex.util.CommUtil
import cn.melrirex.util.Constants
import cn.melrirex.view.NumControllerView

import com.bumptech.glide.Glide

import java.io.IOException

import okhttp3.Call

/**
 * Keeps the source rows read-only. positionList is the growing selection, where each entry is a
 * map with "position" (the row index) and, once a spec is confirmed, "data" (the bean).
 */
class ConfirmOrderAddOnAdapter(context: Activity, itemList: List<Map<String, Any?>>) :
    RecyclerView.Adapter<ConfirmOrderAddOnAdapter.ViewHolder>() {
    private val context: Activity
    private val itemList: List<Map<String, Any?>>
    /**
     * Entries are matched only by their "position" value. setGoodsNum and the − handler act on
     * every entry with that value, not just the first.
     */
    private var positionList: MutableList<MutableMap<String, Any?>> = ArrayList()
    private var onItemClickListener: OnItemClickListener? = null
    private var onRefreshDataListener: OnRefreshDataListener? = null
    /**
     * Read once at construction from the stored preferences under the key customerId.
     */
    private val customerId: String

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnRefreshDataListener {
        fun onRefreshData()
    }

    init {
        this.context = context
        this.itemList = itemList
        customerId = BaseApplication.getSpUtils().getString("customerId")
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    fun setOnRefreshDataListener(listener: OnRefreshDataListener) {
        onRefreshDataListener = listener
    }

    /**
     * Returns the live list itself, so the caller sees later taps. Setting it replaces the list
     * that later binds and taps read and write.
     */
    var item: MutableList<MutableMap<String, Any?>>
        get() = positionList
        set(positionList) {
            this.positionList = positionList
        }

    /**
     * Hides the row's selection controls. tvNum's text is left alone, so callers set it
     * themselves.
     */
    private fun clearData(holder: ViewHolder) {
        holder.tvNum.visibility = View.GONE
        holder.ivSub.visibility = View.GONE
        holder.tvSpec.visibility = View.GONE
        holder.tvSpec.text = ""
    }

    /**
     * Shows the count, the minus button and the chosen spec name for a row that has a selection.
     */
    private fun setData(holder: ViewHolder, sepcName: String) {
        holder.tvNum.visibility = View.VISIBLE
        holder.ivSub.visibility = View.VISIBLE
        holder.tvSpec.visibility = View.VISIBLE
        holder.tvSpec.text = sepcName
    }

    /**
     * Builds a single fallback spec from the row's own prices and stock with specId 0L. On
     * confirm, showDialog treats a specId of 0 as "no spec" and takes discount and merchant price
     * from the row instead.
     */
    private fun setDefaultData(position: Int, specList: MutableList<MutableMap<String, Any?>>) {
        val goodsDiscount = itemList[position]["goodsDiscount"] as Double
        val goodsAmount = itemList[position]["goodsAmount"] as Double
        val goodsStock = itemList[position]["goodsStock"] as Int
        val merchantPrice = itemList[position]["merchantPrice"] as Double
        val map: MutableMap<String, Any?> = HashMap()
        map["specName"] = "默认"
        map["position"] = 0
        map["specId"] = 0L
        map["specStock"] = goodsStock
        map["merchantPrice"] = merchantPrice
        map["goodsSpecDiscount"] = goodsDiscount
        map["goodsSpecAmount"] = goodsAmount
        specList.add(map)
    }

    /**
     * Takes the first spec as the starting selection, so specList must be non-empty; the + handler
     * only calls this after checking that. The var locals are captured by both the confirm and
     * spec-click listeners, so a spec click changes what confirm writes.
     */
    private fun showDialog(
        holder: ViewHolder,
        position: Int,
        specList: MutableList<MutableMap<String, Any?>>,
        dialogItemCDAdapter: DialogItemCDAdapter
    ) {
        var specId = specList[0]["specId"] as Long
        var specName = specList[0]["specName"] as String
        var goodsSpecAmount = specList[0]["goodsSpecAmount"] as Double
        var goodsSpecDiscount = specList[0]["goodsSpecDiscount"] as Double
        var merchantPrice = specList[0]["merchantPrice"] as Double
        val goodsNo = itemList[position]["goodsNo"] as String
        val shopId = itemList[position]["shopId"] as String
        val goodsTypeId = itemList[position]["goodsTypeId"] as Long
        val goodsImg = itemList[position]["goodsImg"] as String
        val goodsName = itemList[position]["goodsName"] as String
        val goodsDiscount = itemList[position]["goodsDiscount"] as Double
        val goodsAmount = itemList[position]["goodsAmount"] as Double
        val pensionAmount = itemList[position]["pensionAmount"] as Double
        val isOpenMerchantPrice = itemList[position]["isOpenMerchantPrice"] as String
        val merchantPriceItem = itemList[position]["merchantPrice"] as Double
        val pension = itemList[position]["pension"] as Int
        val windowManager = context.windowManager
        val display = windowManager.defaultDisplay
        // The height is in pixels, and the sheet gets half of it plus 100, e.g. 1920 gives 1060.
        val height = display.height
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_order_add_on_spec, null)
        val dialog = Dialog(context, R.style.ActionSheetDialogStyle)
        dialog.setContentView(view)
        val dialogWindow = dialog.window
        // Bottom gravity with x and y at 0 and a MATCH_PARENT width pins the sheet to the bottom
        // edge across the full width.
        dialogWindow!!.setGravity(Gravity.LEFT or Gravity.BOTTOM)
        val lp = dialogWindow.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = height / 2 + 100
        lp.x = 0
        lp.y = 0
        dialogWindow.attributes = lp
        dialog.show()
        val layoutManager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
        val tvDialogName = view.findViewById<TextView>(R.id.dialog_cd_tv_name)
        val tvDialogMoney = view.findViewById<TextView>(R.id.dialog_cd_tv_money)
        val tvDialogMerPrice = view.findViewById<TextView>(R.id.dialog_cd_tv_mer_price)
        val llMer = view.findViewById<LinearLayout>(R.id.dialog_cd_ll_mer)
        val tvDialogAmount = view.findViewById<TextView>(R.id.dialog_cd_tv_amount)
        val tvDialogNum = view.findViewById<TextView>(R.id.dialog_cd_tv_num)
        val ivPic = view.findViewById<ImageView>(R.id.dialog_cd_iv_pic)
        tvDialogName.setText(goodsName)
        tvDialogAmount.setText("¥" + CommUtil.getCurrencyFormt(goodsAmount.toString()))
        tvDialogMoney.setText("¥" + CommUtil.getCurrencyFormt(goodsSpecDiscount.toString()))
        tvDialogMerPrice.setText("¥" + CommUtil.getCurrencyFormt(merchantPrice.toString()))
        val tvDelete = tvDialogAmount.paint
        // Adds strike-through to the original amount while keeping the paint's other flags.
        tvDelete.flags = tvDelete.flags or Paint.STRIKE_THRU_TEXT_FLAG
        Glide.with(context).load(goodsImg).into(ivPic)
        val tvConfirm = view.findViewById<TextView>(R.id.dialog_gcd_tv_confirm)
        val ivCancel = view.findViewById<ImageView>(R.id.dialog_cd_iv_cancel)
        val ncv = view.findViewById<NumControllerView>(R.id.dialog_cd_ncv)
        // The dialog is dismissed before the work. Any exception inside is printed and swallowed,
        // so steps already done, such as showing the spec in the row, stay in place.
        tvConfirm.setOnClickListener(View.OnClickListener {
            dialog.dismiss()
            try {
                val num = ncv.value
                setData(holder, specName)
                holder.tvNum.text = num.toString()
                val bean = OrderCreateByShopRequest.OrderGoodsListBean()
                bean.goodsAmount = goodsAmount
                bean.goodsImage = goodsImg
                bean.goodsTypeId = goodsTypeId.toString()
                bean.goodsName = goodsName
                bean.goodsNo = goodsNo
                bean.goodsNum = num
                bean.isOpenMerchantPrice = isOpenMerchantPrice
                // A real spec supplies the discount and merchant price. integral is the discount
                // truncated, e.g. 12.9 becomes 12.
                if (specId != 0L) {
                    bean.goodsSpecId = specId
                    bean.goodsDiscount = goodsSpecDiscount
                    bean.merchantPrice = merchantPrice
                    bean.integral = goodsSpecDiscount.toInt()
                } else {
                    bean.goodsSpecId = specId
                    bean.goodsDiscount = goodsDiscount
                    bean.merchantPrice = merchantPriceItem
                    bean.integral = goodsDiscount.toInt()
                }
                bean.goodsSpecName = specName
                bean.pensionAmount = pensionAmount
                bean.pension = pension.toLong()
                // The entry is appended, and no earlier entry for this position is looked up or
                // replaced.
                val map: MutableMap<String, Any?> = HashMap()
                map["position"] = position
                map["data"] = bean
                positionList.add(map)
                if (onRefreshDataListener !== null) {
                    onRefreshDataListener!!.onRefreshData()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
        ivCancel.setOnClickListener(View.OnClickListener { dialog.dismiss() })
        val recycleView = view.findViewById<RecyclerView>(R.id.dialog_cd_rv_spec)
        // The maximum starts at the first spec's stock. The spec click then sets it to that spec's
        // stock.
        ncv.setMinValue(1)
        ncv.setMaxValue(specList[0]["specStock"] as Int)
        recycleView.layoutManager = layoutManager
        recycleView.adapter = dialogItemCDAdapter
        // Both directions write the same label with the new value.
        ncv.setValueChangeListener(object : NumControllerView.onNumChangedListener {
            override fun addValueListener(view: View?, newValue: Int) {
                tvDialogNum.text = "已选：" + newValue + "份"
            }

            override fun subValueListener(view: View?, newValue: Int) {
                tvDialogNum.text = "已选：" + newValue + "份"
            }
        })
        // Clicking a spec caps the quantity at that spec's stock and swaps the captured values
        // that confirm will use. It then re-requests specs, storing the clicked index as
        // "position" in the new entries.
        dialogItemCDAdapter.setOnItemClickListener(object : DialogItemCDAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                val stock = specList[position]["specStock"] as Int
                ncv.setMaxValue(stock)
                specId = specList[position]["specId"] as Long
                specName = specList[position]["specName"] as String
                goodsSpecAmount = specList[position]["goodsSpecAmount"] as Double
                goodsSpecDiscount = specList[position]["goodsSpecDiscount"] as Double
                merchantPrice = specList[position]["merchantPrice"] as Double
                tvDialogMoney.text = "¥" + CommUtil.getCurrencyFormt(goodsSpecDiscount.toString())
                tvDialogMerPrice.text = "¥" + CommUtil.getCurrencyFormt(merchantPrice.toString())
                // The spec list keeps its entries until the new response replaces them.
                requestForGoodsSpec(goodsNo, specList, position, dialogItemCDAdapter)
            }
        })
    }

    /**
     * 获取商品规格
     */
    private fun requestForGoodsSpec(
        goodsNo: String,
        specList: MutableList<MutableMap<String, Any?>>,
        position: Int,
        adapter: DialogItemCDAdapter
    ) {
        // Results replace the contents of specList. Only code "0" changes it; other codes, errors
        // and failures leave it untouched.
        OkHttpManager.get(Constants.server_goods_spec + "?goodsNo=" + goodsNo, object : BaseCallBack<GoodsSpecByGoodsNoModel>() {
            // Nothing happens when the request starts or finishes.
            override fun onStart() {}
            override fun onSuccess(goodsSpecByGoodsNoModel: GoodsSpecByGoodsNoModel) {
                // Returning here, before clear(), is what leaves specList unchanged on a non-"0"
                // code.
                if ("0" != goodsSpecByGoodsNoModel.code) {
                    return
                }
                specList.clear()
                // When no specs are returned, the default entry is built from the row with this
                // goodsNo; position is only the selected spec index stored in each entry.
                if (goodsSpecByGoodsNoModel.data.isEmpty()) {
                    val row = itemList.indexOfFirst { it["goodsNo"] == goodsNo }
                    if (row >= 0) setDefaultData(row, specList)
                } else {
                    // Each response item becomes one map. The shared "position" is the clicked
                    // spec index passed in, not the row index.
                    for (i in goodsSpecByGoodsNoModel.data.indices) {
                        val map: MutableMap<String, Any?> = HashMap()
                        map["position"] = position
                        map["specName"] = goodsSpecByGoodsNoModel.data[i].goodsSpecName
                        map["specId"] = goodsSpecByGoodsNoModel.data[i].goodsSpecId
                        map["goodsSpecAmount"] = goodsSpecByGoodsNoModel.data[i].goodsSpecAmount
                        map["goodsSpecDiscount"] = goodsSpecByGoodsNoModel.data[i].goodsSpecDiscount
                        map["merchantPrice"] = goodsSpecByGoodsNoModel.data[i].merchantPrice
                        map["integralAmount"] = goodsSpecByGoodsNoModel.data[i].integralAmount
                        map["pensionAmount"] = goodsSpecByGoodsNoModel.data[i].pensionAmount
                        map["specStock"] = goodsSpecByGoodsNoModel.data[i].goodsSpecStock
                        specList.add(map)
                    }
                }
                // The dialog's grid adapter shares this specList, so notifying it redraws the new
                // entries.
                adapter.notifyDataSetChanged()
            }

            // Errors and IO failures are ignored, so there is no retry and no message.
            override fun onError(code: Int) {}
            override fun onFinish() {}
            override fun onFailure(call: Call, e: IOException) {}
        })
    }

    /** Gives every entry of the row at position the count num. */
    private fun setGoodsNum(position: Int, num: Int) {
        for (entry in positionList) {
            val pos = entry["position"] as Int
            if (position == pos) {
                val bean = entry["data"] as OrderCreateByShopRequest.OrderGoodsListBean
                bean.goodsNum = num
            }
        }
    }

    /**
     * There is one row per itemList entry; positionList does not affect the count.
     */
    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * Runs on every bind and creates a fresh spec list and spec adapter each time. A row's specs
     * therefore live only in the listeners set up by this bind.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val specList: MutableList<MutableMap<String, Any?>> = ArrayList()
        val dialogItemCDAdapter = DialogItemCDAdapter(context, specList)
        val goodsNo = itemList[position]["goodsNo"] as String
        val shopId = itemList[position]["shopId"] as String
        val goodsImg = itemList[position]["goodsImg"] as String
        val goodsName = itemList[position]["goodsName"] as String
        val goodsDiscount = itemList[position]["goodsDiscount"] as Double
        val goodsAmount = itemList[position]["goodsAmount"] as Double
        // A row marked "check" appends an entry holding only "position", and this happens every
        // time that row is bound.
        val flag = itemList[position]["check"] as Boolean
        if (flag) {
            val map: MutableMap<String, Any?> = HashMap()
            map["position"] = position
            positionList.add(map)
        }
        // Every entry is visited in turn until this row's own. Any other entry hides the spec and
        // count and shows 0, and this row's entry shows its spec and count and ends the walk.
        if (!positionList.isEmpty()) {
            for (entry in positionList) {
                val pos = entry["position"]
                if (pos is Int && position == pos) {
                    val bean = entry["data"] as OrderCreateByShopRequest.OrderGoodsListBean
                    val specName = bean.goodsSpecName
                    holder.tvNum.text = bean.getGoodsNum().toString()
                    setData(holder, specName)
                    break
                } else {
                    clearData(holder)
                    holder.tvNum.text = "0"
                }
            }
        }
        // Glide loads the goods image into the row asynchronously.
        Glide.with(context).load(goodsImg).into(holder.itemSearchCommodityIv)
        holder.tvName.text = goodsName
        // When the amount and discount are equal, e.g. 10.0 and 10.0, the struck-out original
        // price is hidden.
        if (goodsAmount == goodsDiscount) {
            holder.tvAmount.visibility = View.GONE
        } else {
            holder.tvAmount.visibility = View.VISIBLE
        }
        val tvDelete = holder.tvAmount.paint
        // Strike-through is added to the paint's existing flags.
        tvDelete.flags = tvDelete.flags or Paint.STRIKE_THRU_TEXT_FLAG
        holder.tvAmount.text = "¥" + CommUtil.getCurrencyFormt(goodsAmount.toString())
        // Only the discount price is shown unstruck, as the price actually charged.
        holder.tvDiscount.text = String.format("¥%s", CommUtil.getCurrencyFormt(goodsDiscount.toString()))
        // The count text decides the branch. At "0", specs that have not arrived yet trigger a
        // request and return, so a second tap is needed to open the dialog. Otherwise the count
        // goes up by one, e.g. "2" to 3, and is copied to the row's entries.
        holder.ivAdd.setOnClickListener {
            val numStr = holder.tvNum.text.toString()
            if (numStr == "0") {
                if (specList.isEmpty()) {
                    requestForGoodsSpec(goodsNo, specList, 0, dialogItemCDAdapter)
                    return@setOnClickListener
                }
                showDialog(holder, position, specList, dialogItemCDAdapter)
            } else {
                var num = numStr.toInt()
                num++
                holder.tvNum.text = "$num"
                setGoodsNum(position, num)
                if (onRefreshDataListener !== null) {
                    onRefreshDataListener!!.onRefreshData()
                }
            }
        }
        holder.ivSub.setOnClickListener {
            // The count shown in the row is the only source; it is parsed, lowered, given to the
            // row's entries, and written back to the row at the end.
            var num = holder.tvNum.text.toString().toInt()
            // The count comes from the row's text, so − relies on that text holding an integer.
            num--
            if (num == 0) {
                // Reaching 0, e.g. from 1, hides the controls and removes every entry for this row
                // from positionList.
                clearData(holder)
                // remove through the iterator so the list can shrink while it is walked
                val iterator = positionList.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    val pos = entry["position"] as Int
                    if (position == pos) {
                        iterator.remove()
                    }
                }
            } else {
                // Above 0 the row's entries take the new count, as with +.
                setGoodsNum(position, num)
            }
            // The owner is notified before the new count is written to the row.
            if (onRefreshDataListener !== null) {
                onRefreshDataListener!!.onRefreshData()
            }
            // At 0 this writes "0" back, which sends the next + tap down the spec-dialog path.
            holder.tvNum.text = num.toString()
        }
        // Passes the position captured at bind time, not a live adapter position.
        holder.itemView.setOnClickListener {
            if (onItemClickListener != null) {
                onItemClickListener!!.onItemClick(holder.itemView, position)
            }
        }
        // Position 0 is passed here, so the first spec shows as selected.
        requestForGoodsSpec(goodsNo, specList, 0, dialogItemCDAdapter)
    }

    /**
     * Inflating with the parent but without attaching gives the row proper layout params.
     * RecyclerView then adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_confirm_order_add_on, parent, false)
        return ViewHolder(v)
    }

    /**
     * Looks up each row view once per holder, so binds reuse the references instead of searching
     * again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var itemSearchCommodityIv: ImageView = itemView.findViewById(R.id.item_confirm_order_add_on_iv_pic)
        var tvName: TextView = itemView.findViewById(R.id.item_confirm_order_add_on_tv_name)
        var tvDiscount: TextView = itemView.findViewById(R.id.item_confirm_order_add_on_tv_discount)
        var tvAmount: TextView = itemView.findViewById(R.id.item_confirm_order_add_on_tv_amount)
        var tvSpec: TextView = itemView.findViewById(R.id.item_confirm_order_add_on_tv_spec)
        var tvNum: TextView = itemView.findViewById(R.id.item_confirm_order_add_on_tv_num)
        var ivSub: ImageView = itemView.findViewById(R.id.item_confirm_order_add_on_iv_sub)
        var ivAdd: ImageView = itemView.findViewById(R.id.item_confirm_order_add_on_iv_add)
    }
}
