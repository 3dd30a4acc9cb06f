/*
 * Binds a list of goods into a home-page grid and runs an add-to-cart flow from each row. On every
 * bind, the row gets a fresh spec list and DialogItemCDAdapter, which an asynchronous spec request
 * fills. Tapping the row's plus icon opens a bottom dialog over that same list, where the user
 * picks a spec and a quantity. Confirming builds a request map and hands it to
 * AddGoodsToShopCarImple, which reports back through getData or showError because the adapter is
 * its listener. Each row also has a merchant-apply panel that opens shop setup unless the stored
 * shop id says a shop already exists.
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
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.melrirex.R
import cn.melrirex.activity.setUpShop.SetUpShop3Activity
import cn.melrirex.adapter.DialogItemCDAdapter
import cn.melrirex.base.BaseApplication
import cn.melrirex.http.BaseCallBack
import cn.melrirex.http.OkHttpManager
import cn.melrirex.model.goods.GoodsListModel
import cn.melrirex.model.goods.GoodsSpecByGoodsNoModel
import cn.melrirex.model.shopcar.AddGoodsToShopCarModel
import cn.melrirex.presenter.shopCar.add.AddGoodsToShopCarImple
import cn.melrirex.presenter.shopCar.add.AddGoodsToShopCarListener
import cn.melrirex.util.CommUtil.getCurrencyFormt
import cn.melrirex.util.CommUtil.isMer
import cn.melrirex.util.Constants
import cn.melrirex.util.OpenActManager
import cn.melrirex.util.ToastUtils
import cn.melrirex.view.NumControllerView

import com.bumptech.glide.Glide

import java.io.IOException

import okhttp3.Call

/**
 * Holds the goods list as passed in. Each row's spec data lives only in the list created for it
 * during binding, so rebinding a row drops the specs loaded earlier and starts a new request.
 */
class GoodsListHomeAdapter(
    private val context: Activity,
    private val itemList: List<GoodsListModel.DataBean.ListBean>
) : RecyclerView.Adapter<GoodsListHomeAdapter.ViewHolder>(),
    AddGoodsToShopCarListener {
    /**
     * Set through setOnItemClickListener; while it is null, row taps do nothing.
     */
    private var onItemClickListener: OnItemClickListener? = null
    /**
     * Read once when the adapter is built, so a customerId stored later is not seen until a new
     * adapter is created. It is sent with every add-to-cart request.
     */
    private val customerId: String = BaseApplication.getSpUtils().getString("customerId")
    /**
     * Passes this adapter as the listener, so results of addGoodsToShopCar arrive in getData,
     * showError, onRequestStart and onRequestFinish below.
     */
    private val addGoodsToShopCarImple: AddGoodsToShopCarImple =
        AddGoodsToShopCarImple(context, this)

    //    （加入购物车)
    private fun addShopCar(requestMap: Map<String, Any>) {
        // Only forwards the map; the cart request is built entirely in showDialog's confirm
        // handler.
        requestForAddGoodsToShopCar(requestMap)
    }

    //    （加入购物车)请求
    private fun requestForAddGoodsToShopCar(requestMap: Map<String, Any>) {
        addGoodsToShopCarImple.addGoodsToShopCar(requestMap)
    }

    //    （根据商品编号查询商品的所有规格列表）
    private fun requestForGoodsSpec(
        goodsNo: String,
        specList: MutableList<MutableMap<String?, Any?>?>,
        position: Int,
        dialogItemCDAdapter: DialogItemCDAdapter
    ) {
        // Appends goodsNo to the query as given. Each spec becomes one map in specList, holding
        // the keys that showDialog later casts. Nothing is cleared here, so callers that want a
        // fresh list clear it first. onError, onFailure and a code other than "0" all leave
        // specList untouched and skip the refresh.
        OkHttpManager.get(Constants.server_goods_spec + "?goodsNo=" + goodsNo,
            object : BaseCallBack<GoodsSpecByGoodsNoModel>() {
                override fun onStart() {}
                override fun onSuccess(t: GoodsSpecByGoodsNoModel) {
                    if ("0" != t.code) return
                    // A goods item with no specs still gets one entry, built from the row whose
                    // goodsNo matches, so the dialog has something to select once the request
                    // succeeds.
                    if (t.data.isEmpty()) {
                        // Looks the row up by goodsNo rather than by position, because position
                        // here is the spec index passed in: 0 from binding, or the tapped index
                        // from the dialog.
                        val row = itemList.indexOfFirst { it.goodsNo == goodsNo }
                        if (row < 0) return
                        setDefaultData(row, specList)
                    } else {
                        val size = t.data.size
                        for (i in 0 until size) {
                            val item = t.data[i]
                            val goodsSpecDiscount = item.goodsSpecDiscount
                            val disAmount = item.disAmount
                            val map = HashMap<String?, Any?>()
                            // Every map in this batch records the position passed by the caller,
                            // e.g. 2 when the third spec was tapped.
                            map["position"] = position
                            map["specName"] = item.goodsSpecName
                            map["specId"] = item.goodsSpecId
                            map["goodsSpecAmount"] = item.goodsSpecAmount
                            map["merchantPrice"] = item.merchantPrice
                            // The stored price folds in disAmount, e.g. a spec discount of 80.0
                            // plus disAmount 5.0 stores 85.0.
                            map["goodsSpecDiscount"] = goodsSpecDiscount + disAmount
                            map["integralAmount"] = item.integralAmount
                            map["pensionAmount"] = item.pensionAmount
                            map["specStock"] = item.goodsSpecStock
                            specList.add(map)
                        }
                    }
                    // Runs after either branch, so the spec grid shows what was just added.
                    dialogItemCDAdapter.notifyDataSetChanged()
                }

                override fun onFinish() {}
                override fun onError(code: Int) {}
                override fun onFailure(call: Call, e: IOException) {
                }
            })
    }

    /**
     * Builds the single placeholder spec for a goods item without specs. specId 0L is the marker
     * showDialog checks to send goods-level prices instead of spec prices. The placeholder carries
     * no integralAmount or pensionAmount keys.
     */
    private fun setDefaultData(
        position: Int,
        specList: MutableList<MutableMap<String?, Any?>?>
    ) {
        val goodsAmount = itemList[position].goodsAmount
        val goodsDiscount = itemList[position].goodsDiscount
        val disAmount = itemList[position].disAmount
        val goodsStock = itemList[position].goodsStock
        val merchantPrice = itemList[position].merchantPrice
        val map: MutableMap<String?, Any?> =
            HashMap()
        map["specName"] = "默认"
        map["position"] = 0
        map["specId"] = 0L
        map["specStock"] = goodsStock
        map["merchantPrice"] = merchantPrice
        // Uses the same sum as the spec branch and as the row price in onBindViewHolder, so the
        // dialog's price matches the list.
        map["goodsSpecDiscount"] = goodsDiscount + disAmount
        map["goodsSpecAmount"] = goodsAmount
        specList.add(map)
    }

    //    （添加数量弹窗）
    @SuppressLint("SetTextI18n")
    private fun showDialog(
        position: Int,
        specList: MutableList<MutableMap<String?, Any?>?>,
        dialogItemCDAdapter: DialogItemCDAdapter
    ) {
        // Returns without a dialog while the row's spec request has not yet succeeded, so early
        // taps on the plus icon open nothing.
        if (specList.isEmpty()) return
//        默认选中第一个规格
        var specId = specList[0]!!["specId"] as Long
        var specName = specList[0]!!["specName"] as String
        var specGoodsAmount = specList[0]!!["goodsSpecAmount"] as Double
        var specGoodsDiscount = specList[0]!!["goodsSpecDiscount"] as Double
        var specMerchantPrice = specList[0]!!["merchantPrice"] as Double
        val goodsNo = itemList[position].goodsNo
        val shopId = itemList[position].shopId
        val goodsImg = itemList[position].goodsImg
        val goodsName = itemList[position].goodsName
        itemList[position].goodsDescribe
        val goodsDiscount = itemList[position].goodsDiscount
        val goodsAmount = itemList[position].goodsAmount
        val merchantPrice = itemList[position].merchantPrice
        val isOpenMerchantPrice = itemList[position].isOpenMerchantPrice
        val pension = itemList[position].pension
        val wm = context.windowManager
        // Screen height in pixels; the dialog takes half of it plus 100, e.g. 1920 gives 1060.
        val height = wm.defaultDisplay.height
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_commodity_details, null)
        val dialog = Dialog(context, R.style.ActionSheetDialogStyle)
        dialog.setContentView(view)
        val dialogWindow = dialog.window!!
        // Anchored at the bottom with full width and zero offsets, so the sheet sits on the bottom
        // edge of the screen.
        dialogWindow.setGravity(Gravity.LEFT or Gravity.BOTTOM)
        val lp = dialogWindow.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = height / 2 + 100
        lp.x = 0
        lp.y = 0
        dialogWindow.attributes = lp
        dialog.show()
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(
            4,
            StaggeredGridLayoutManager.VERTICAL
        )
        val tvName = view.findViewById<TextView>(R.id.dialog_cd_tv_name)
        val tvMerPrice = view.findViewById<TextView>(R.id.dialog_cd_tv_mer_price)

        val llMer = view.findViewById<LinearLayout>(R.id.dialog_cd_ll_mer)
        val tvMoney = view.findViewById<TextView>(R.id.dialog_cd_tv_money)
        val tvAmount = view.findViewById<TextView>(R.id.dialog_cd_tv_amount)
        val tvNum = view.findViewById<TextView>(R.id.dialog_cd_tv_num)
        val ivPic = view.findViewById<ImageView>(R.id.dialog_cd_iv_pic)
        // Only the exact value "Y" reveals the merchant price here, whereas onBindViewHolder shows
        // it for any non-empty value other than "N".
        if (isOpenMerchantPrice == "Y") {
            tvMerPrice.visibility = View.VISIBLE
            llMer.visibility = View.VISIBLE
        }
        tvName.text = goodsName
        val tp = tvAmount.paint
        tp.flags = tp.flags or Paint.STRIKE_THRU_TEXT_FLAG
        // The struck-through original price stays the goods-level amount even after a spec is
        // selected; only the discount and merchant price follow the spec.
        tvAmount.text = "¥" + getCurrencyFormt(goodsAmount.toString())
        tvMoney.text = "¥" + getCurrencyFormt(specGoodsDiscount.toString())
        tvMerPrice.text = "¥" + getCurrencyFormt(specMerchantPrice.toString())
        Glide.with(context)
            .load(goodsImg)
            .into(ivPic)
        val tvAddst = view.findViewById<TextView>(R.id.dialog_cd_tv_addst)
        val ivCancel = view.findViewById<ImageView>(R.id.dialog_cd_iv_cancel)
        val ncvNum = view.findViewById<NumControllerView>(R.id.dialog_cd_ncv)
        tvAddst.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The dialog is dismissed before the map is built, so it closes even if building
                // the map or the request throws. Such exceptions are only printed.
                dialog.dismiss()
                try {
                    val value = ncvNum.value
                    val map: MutableMap<String, Any> =
                        HashMap()
                    // A real spec sends its own id, name and prices. The placeholder with id 0
                    // sends the goods-level fields, where goodsDiscount does not include
                    // disAmount.
                    if (specId != 0L) {
                        map["goodsSpecId"] = specId
                        map["goodsSpecName"] = specName
                        map["goodsAmount"] = specGoodsAmount
                        map["goodsDiscount"] = specGoodsDiscount
                        map["merchantPrice"] = specMerchantPrice
                        // integral is the discount truncated toward zero, e.g. 85.9 becomes 85.
                        map["integral"] = specGoodsDiscount.toInt()
                    } else {
                        map["goodsAmount"] = goodsAmount
                        map["goodsDiscount"] = goodsDiscount
                        map["merchantPrice"] = merchantPrice
                        map["integral"] = goodsDiscount.toInt()
                    }
                    map["customerId"] = customerId
                    map["goodsImg"] = goodsImg
                    map["isOpenMerchantPrice"] = isOpenMerchantPrice
                    map["goodsName"] = goodsName
                    map["goodsNo"] = goodsNo
                    map["goodsNum"] = value
                    map["shopId"] = shopId
                    map["pension"] = pension
                    addShopCar(map)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        ivCancel.setOnClickListener { dialog.dismiss() }
        val recyclerView: RecyclerView =
            view.findViewById<View>(R.id.dialog_cd_rv_spec) as RecyclerView
        // The minimum is 1. The maximum starts at the first spec's stock; tapping a spec sets it
        // to that spec's stock.
        ncvNum.setMinValue(1)
        // The cast expects specStock to have been stored as an Int, as requestForGoodsSpec and
        // setDefaultData store it.
        ncvNum.setMaxValue(specList[0]!!["specStock"] as Int)
        //设置布局管理器
        recyclerView.layoutManager = staggeredGridLayoutManager
        recyclerView.adapter = dialogItemCDAdapter
        // Both directions write the same label, so the text shows the current count after a plus
        // or a minus tap.
        ncvNum.setValueChangeListener(object : NumControllerView.onNumChangedListener {
            override fun addValueListener(v: View?, value: Int) {
                tvNum.text = "已选：" + value + "份"
            }

            override fun subValueListener(v: View?, value: Int) {
                tvNum.text = "已选：" + value + "份"
            }
        })
        // item点击事件，监听规格
        dialogItemCDAdapter.setOnItemClickListener(object : DialogItemCDAdapter.OnItemClickListener {
            override fun onItemClick(itemView: View?, pos: Int) {
                // Reads the tapped entry before the list is cleared below, because after clearing,
                // pos no longer points at that entry.
                ncvNum.setMaxValue(specList[pos]!!["specStock"] as Int)
                specId = specList[pos]!!["specId"] as Long
                specName = specList[pos]!!["specName"] as String
                specGoodsAmount = specList[pos]!!["goodsSpecAmount"] as Double
                specGoodsDiscount = specList[pos]!!["goodsSpecDiscount"] as Double
                specMerchantPrice = specList[pos]!!["merchantPrice"] as Double
                tvMoney.text = "¥" + getCurrencyFormt(specGoodsDiscount.toString())
                tvMerPrice.text = "¥" + getCurrencyFormt(specMerchantPrice.toString())

                // The list is emptied, the grid refreshed, and refilled by a new spec request for
                // pos; the grid is refreshed again once that request succeeds.
                specList.clear()
                dialogItemCDAdapter.notifyDataSetChanged()
                requestForGoodsSpec(
                    goodsNo, specList, pos, dialogItemCDAdapter
                )
            }
        })
    }

    private fun showMerDialog(holder: ViewHolder) {
        holder.rvMerApply.visibility = View.VISIBLE
    }

    /**
     * A code other than "0" shows the server's message. Code "0" with data true shows the success
     * toast, and code "0" with data false shows nothing.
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
     * One row per goods item.
     */
    override fun getItemCount(): Int {
        return itemList.size
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    /**
     * Error text from the cart presenter is shown unchanged.
     */
    override fun showError(error: String) {
        ToastUtils.showToast(context, error)
    }

    /**
     * Rebuilds everything on each bind: a new spec list and DialogItemCDAdapter, new listeners
     * that capture this position, and a new spec request. A list from an earlier bind of the same
     * holder is no longer reachable through the holder's listeners.
     */
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val list: MutableList<MutableMap<String?, Any?>?> =
            ArrayList()
        val dialogItemCDAdapter = DialogItemCDAdapter(context, list)
        val goodsNo = itemList[position].goodsNo
        val goodsImg = itemList[position].goodsImg
        val goodsName = itemList[position].goodsName
        val goodsDiscount = itemList[position].goodsDiscount
        val disAmount = itemList[position].disAmount
        val goodsAmount = itemList[position].goodsAmount
        val isOpenMerchantPrice = itemList[position].isOpenMerchantPrice
        val merchantPrice = itemList[position].merchantPrice
        // The merchant price shows for any non-empty flag other than "N". Where tvMer is set
        // twice, the later assignment decides its visibility.
        if (!isOpenMerchantPrice.isNullOrEmpty() && isOpenMerchantPrice != "N") {
            holder.tvMer.visibility = View.VISIBLE
            holder.tvMerPrice.visibility = View.VISIBLE
            holder.tvMer.visibility = View.VISIBLE
            holder.ivDots.visibility = View.VISIBLE
            holder.tvMerPrice.text = String.format(
                "¥%s",
                getCurrencyFormt(merchantPrice.toString())
            )
        } else {
            holder.tvMer.visibility = View.INVISIBLE
            holder.tvMerPrice.visibility = View.GONE
            holder.tvMer.visibility = View.GONE
            holder.ivDots.visibility = View.GONE
        }

        Glide.with(context)
            .load(goodsImg)
            .into(holder.itemSearchCommodityIv)

        //判断原价是否显示
        if (goodsAmount == goodsDiscount) {
            holder.tvAmount.visibility = View.GONE
        } else {
            holder.tvAmount.visibility = View.VISIBLE
        }
        holder.tvName.text = goodsName
        //添加划除线
        val tp = holder.tvAmount.paint
        // The flag is ORed onto the view's own paint, so it stays set on recycled views, and every
        // row uses it.
        tp.flags = tp.flags or Paint.STRIKE_THRU_TEXT_FLAG
        holder.tvAmount.text = "¥" + getCurrencyFormt(goodsAmount.toString())
        // The displayed price adds disAmount, e.g. a discount of 80 plus 5 shows ¥85.
        holder.itemSearchCommodityMoney.text = String.format(
            "¥%s",
            getCurrencyFormt((goodsDiscount + disAmount).toString())
        )

        // 点击加号弹出规格选择
        holder.itemSearchCommodityAdd.setOnClickListener(View.OnClickListener {
            // Uses the list captured in this bind; if its spec request has not finished,
            // showDialog returns without a dialog.
            showDialog(
                position,
                list,
                dialogItemCDAdapter
            )
        })
        // 显示开店申请
        holder.ivDots.setOnClickListener(View.OnClickListener {
            // Reveals the apply panel inside the row; tvCancel hides it again.
            showMerDialog(
                holder
            )
        })
        // 申请
        holder.tvMerApply.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // isMer decides from the stored openShopId whether a shop exists; only when it
                // does not is shop setup opened.
                if (isMer(BaseApplication.getSpUtils().getString("openShopId"))) {
                    ToastUtils.showToast(context, "你已开店")
                } else {
                    OpenActManager.get().goActivity(context, SetUpShop3Activity::class.java)
                }
            }
        })
        // 取消关闭弹窗
        holder.tvCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                holder.rvMerApply.visibility = View.GONE
            }
        })
        // 给整条数据设置点击事件
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (onItemClickListener != null) {
                    // Passes the position captured at bind time, not the holder's current adapter
                    // position.
                    onItemClickListener!!.onItemClick(holder.itemView, position)
                }
            }
        })

        //        先请求第一个规格
        requestForGoodsSpec(
            goodsNo,
            list,
            0,
            dialogItemCDAdapter
        )
    }

    /**
     * Inflates item_goods_home without attaching it, leaving RecyclerView to add the view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_goods_home, parent, false)
        return ViewHolder(view)
    }

    override fun onRequestStart() {}
    override fun onRequestFinish() {}

    /**
     * Looks up every child view once per inflated row, so later binds reuse these references.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ) {
        var itemSearchCommodityIv: ImageView = itemView.findViewById(R.id.item_goods_home_iv_pic)
        var tvName: TextView = itemView.findViewById(R.id.item_goods_home_tv_name)
        var itemSearchCommodityMoney: TextView =
            itemView.findViewById(R.id.item_goods_home_tv_discount)
        var tvMerPrice: TextView =
            itemView.findViewById(R.id.item_goods_home_tv_mer_price)
        var tvPension: TextView =
            itemView.findViewById(R.id.item_goods_home_tv_pension)
        var tvMer: TextView =
            itemView.findViewById(R.id.item_goods_home_tv_mer)
        var tvMerApply: TextView =
            itemView.findViewById(R.id.item_goods_home_tv_apply)
        var tvAmount: TextView = itemView.findViewById(R.id.item_goods_home_tv_amount)
        var tvVipAmount: TextView =
            itemView.findViewById(R.id.item_goods_home_tv_vip_amount)
        var tvCancel: TextView =
            itemView.findViewById(R.id.item_goods_home_tv_cancel)
        var itemSearchCommodityAdd: ImageView =
            itemView.findViewById(R.id.item_goods_home_iv_add)
        var ivDots: ImageView = itemView.findViewById(R.id.item_goods_home_iv_mer)
        var ivApply: ImageView =
            itemView.findViewById(R.id.item_goods_home_iv_apply)
        var rvMerApply: RelativeLayout = itemView.findViewById(R.id.item_goods_home_rl_apply)

    }

    /**
     * Receives the row's item view and the position captured when that row was bound.
     */
    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }
}
