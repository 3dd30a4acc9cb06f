/*
 * Shows a list of goods as rows with image, name, struck-through original price, a discounted
 * price and, when enabled, a merchant price. Each time a row is bound it builds its own spec list
 * and DialogItemCDAdapter and fetches that goods' specs, so the add button can open a bottom
 * dialog for picking a spec and quantity. The spec list is shared by the spec request callback,
 * the dialog's labels and counter, and the spec tap handler, which empties it and fetches it
 * again. Cart requests go through AddGoodsToShopCarImple with this adapter as its listener, so
 * results come back through getData or showError as toasts.
 */
package cn.melrirex.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Paint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.melrirex.R
import cn.melrirex.activity.setUpShop.SetUpShop3Activity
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
import cn.melrirex.util.OpenActManager
import cn.melrirex.util.ToastUtils
import cn.melrirex.view.NumControllerView
import com.bumptech.glide.Glide
import java.io.IOException
import okhttp3.Call

/**
 * Rows read itemList by index and never change it, so it must stay the same while shown.
 */
class ShopAdapter(
        private val context: Activity,
        private val itemList: List<GoodsListModel.DataBean.ListBean>
) : RecyclerView.Adapter<ShopAdapter.ViewHolder>(), AddGoodsToShopCarListener {
    /**
     * Read once when the adapter is built and then sent as customerId in every cart request this
     * adapter makes.
     */
    private val customerId: String =
            BaseApplication.getSpUtils().getString("customerId")

    /**
     * 回调接口
     */
    private var onItemClickListener: OnItemClickListener? = null
    /**
     * Holds one listener; a later call replaces the earlier one.
     */
    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.onItemClickListener = listener
    }

    /**
     * Called with the row view and the position captured when that row was bound.
     */
    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    //P层，接口
    private val addGoodsToShopCarImple = AddGoodsToShopCarImple(context, this)

    //加入购物车
    private fun addShopCar(requestMap: Map<String, Any>) {
        // Only forwards; the result arrives later through getData or showError.
        requestForAddGoodsToShopCar(requestMap)
    }

    //加入购物车请求
    private fun requestForAddGoodsToShopCar(requestMap: Map<String, Any>) {
        // The presenter was built with this adapter as its listener.
        addGoodsToShopCarImple.addGoodsToShopCar(requestMap)
    }

    /**
     * attachToRoot is false because the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_business, parent, false))
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * Every bind, including rebinding a recycled holder, makes a fresh spec list and dialog
     * adapter and starts a new spec request. The click lambdas below capture these objects.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        /**
         * 规格相关
         */
        //存放对个对象
        val specList = mutableListOf<MutableMap<String, Any?>>()
        // Backed by specList, so the list's contents fill the spec grid.
        val dialogAdapter = DialogItemCDAdapter(context, specList)

        val goodsNo = itemList[position].goodsNo
        val goodsImg = itemList[position].goodsImg
        val goodsName = itemList[position].goodsName
        val goodsDiscount = itemList[position].goodsDiscount
        val disAmount = itemList[position].disAmount
        val goodsAmount = itemList[position].goodsAmount
        val isOpenMerchantPrice = itemList[position].isOpenMerchantPrice
        val merchantPrice = itemList[position].merchantPrice

        //商户价设置
        if (isOpenMerchantPrice.isNullOrEmpty() || isOpenMerchantPrice == "N") {
            // A null, empty or "N" flag hides the merchant views. tvMer is set INVISIBLE and then
            // GONE, so it ends up GONE.
            holder.tvMer.visibility = View.INVISIBLE
            holder.tvMerPrice.visibility = View.GONE
            holder.tvMer.visibility = View.GONE
            holder.ivDots.visibility = View.GONE
        } else {
            // Any other flag value, not only "Y", shows the merchant price and the dots button.
            holder.tvMer.visibility = View.VISIBLE
            holder.tvMerPrice.visibility = View.VISIBLE
            holder.tvMer.visibility = View.VISIBLE
            holder.ivDots.visibility = View.VISIBLE
            // For example, a merchantPrice of 50.0 is passed to CommUtil.getCurrencyFormt as the
            // string "50.0" and shown after a "¥" sign.
            holder.tvMerPrice.text = String.format("¥%s", CommUtil.getCurrencyFormt(merchantPrice.toString()))
        }

        //商品图片显示
        Glide.with(context).load(goodsImg).into(holder.itemSearchCommodityIv)
        //商品名称显示
        holder.tvName.text = goodsName
        //商品原价显示
        val paint = holder.tvAmount.paint
        // Strike-through is added to the paint flags already set.
        paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG //中划线
        // The struck-through price is goodsAmount. The price shown next is goodsDiscount plus
        // disAmount, so 80.0 and 5.0 show the formatted 85.0.
        holder.tvAmount.text = "¥" + CommUtil.getCurrencyFormt(goodsAmount.toString())
        //商品优惠价显示
        holder.itemSearchCommodityMoney.text = String.format("¥%s", CommUtil.getCurrencyFormt((goodsDiscount + disAmount).toString()))
        //添加购物车点击事件
        holder.itemSearchCommodityAdd.setOnClickListener { showDialog(position, specList, dialogAdapter) }

        // The dots button only shows the apply panel; tvCancel hides it again.
        holder.ivDots.setOnClickListener { showMerDialog(holder) }
        holder.tvMerApply.setOnClickListener {

            // If the stored openShopId passes CommUtil.isMer, a toast is shown and the shop setup
            // screen is not opened.
            if (CommUtil.isMer(BaseApplication.getSpUtils().getString("openShopId"))) {
                ToastUtils.showToast(context, "你已开店")
                return@setOnClickListener
            }
            OpenActManager.get().goActivity(context, SetUpShop3Activity::class.java)
        }
        holder.tvCancel.setOnClickListener { holder.rvMerApply.visibility = View.GONE }
        //Item点击事件
        holder.itemView.setOnClickListener {
            // Nothing happens unless a listener was set before the tap.
            onItemClickListener?.onItemClick(holder.itemView, position)
        }
        // The first fetch tags each spec entry with position 0.
        requestForGoodsSpec(goodsNo, specList, 0, dialogAdapter)
    }

    //商品规格请求
    private fun requestForGoodsSpec(goodsNo: String,
                                    specList: MutableList<MutableMap<String, Any?>>,
                                    position: Int,
                                    dialogAdapter: DialogItemCDAdapter) {
        // goodsNo is appended to the query as it is. Only onSuccess has a body, so on failure or
        // an error code the list keeps what it had.
        OkHttpManager.get(Constants.server_goods_spec + "?goodsNo=" + goodsNo, object :
                BaseCallBack<GoodsSpecByGoodsNoModel>() {
            override fun onStart() {

            }

            @SuppressLint("NotifyDataSetChanged")
            override fun onSuccess(goodsSpecByGoodsNoModel: GoodsSpecByGoodsNoModel) {
                // Only code "0" replaces the list. Any other code leaves the old entries and does
                // not notify.
                if ("0" == goodsSpecByGoodsNoModel.code) {
                    // Cleared first so that repeated fetches for the same goods replace the
                    // entries instead of adding more.
                    specList.clear()
                    if (goodsSpecByGoodsNoModel.data.isEmpty()) {
                        //数据为空，设置默认数据
                        val row = itemList.indexOfFirst { it.goodsNo == goodsNo }
                        if (row >= 0) setDefaultData(row, specList)
                    } else {
                        // Each spec becomes one map, using the keys that showDialog and the spec
                        // tap handler read and cast.
                        for (mutableMap in 0..goodsSpecByGoodsNoModel.data.size - 1) {
                            val goodsSpecDiscount = goodsSpecByGoodsNoModel.data[mutableMap]
                                    .goodsSpecDiscount
                            val disAmount = goodsSpecByGoodsNoModel.data[mutableMap].disAmount
                            val map = HashMap<String, Any?>()
                            map["position"] = position
                            map["specName"] = goodsSpecByGoodsNoModel.data[mutableMap].goodsSpecName
                            map["specId"] = goodsSpecByGoodsNoModel.data[mutableMap].goodsSpecId
                            map["goodsSpecAmount"] = goodsSpecByGoodsNoModel.data[mutableMap]
                                    .goodsSpecAmount
                            map["merchantPrice"] = goodsSpecByGoodsNoModel.data[mutableMap]
                                    .merchantPrice
                            // Stored as one combined price, so 20.0 plus 2.0 is stored as 22.0.
                            // This value is later shown and sent as goodsDiscount.
                            map["goodsSpecDiscount"] = goodsSpecDiscount + disAmount
                            map["integralAmount"] = goodsSpecByGoodsNoModel.data[mutableMap]
                                    .integralAmount
                            map["pensionAmount"] = goodsSpecByGoodsNoModel.data[mutableMap]
                                    .pensionAmount
                            map["specStock"] = goodsSpecByGoodsNoModel.data[mutableMap]
                                    .goodsSpecStock
                            specList.add(map)
                        }
                    }
                    // Runs after both branches, so the grid also refreshes when only the default
                    // entry was added.
                    dialogAdapter.notifyDataSetChanged()
                }
            }

            // Empty, so a network failure leaves specList as it was and shows nothing.
            override fun onFailure(call: Call, e: IOException) {

            }

            // Empty, so an error code gives no feedback.
            override fun onError(code: Int) {

            }

            // Empty.
            override fun onFinish() {

            }
        })
    }

    //设置默认数据
    private fun setDefaultData(position: Int, specList: MutableList<MutableMap<String, Any?>>) {
        // Builds the single fallback entry from the goods' own fields. It has no integralAmount or
        // pensionAmount keys.
        val goodsAmount = itemList[position].goodsAmount
        val goodsDiscount = itemList[position].goodsDiscount
        val disAmount = itemList[position].disAmount
        val goodsStock = itemList[position].goodsStock
        val merchantPrice = itemList[position].merchantPrice
        val map = HashMap<String, Any?>()
        map["specName"] = "默认"
        map["position"] = 0
        // Must be a Long 0 for the cast in showDialog. A specId of 0 makes the add click send
        // goods-level prices instead of spec prices.
        map["specId"] = 0L
        // The goods stock becomes the counter's maximum, and showDialog casts it to Int.
        map["specStock"] = goodsStock
        map["merchantPrice"] = merchantPrice
        map["goodsSpecDiscount"] = goodsDiscount + disAmount
        map["goodsSpecAmount"] = goodsAmount
        specList.add(map)
    }

    //显示对话框
    @SuppressLint("SetTextI18n")
    private fun showDialog(position: Int, specList: MutableList<MutableMap<String, Any?>>, adapter: DialogItemCDAdapter) {
        // Needs at least one entry in specList, and that entry comes only from a successful spec
        // request; on an empty list the specs are fetched again and no dialog is shown. The casts
        // also need the stored values to be exactly Long, String and Double.
        if (specList.isEmpty()) {
            requestForGoodsSpec(itemList[position].goodsNo, specList, 0, adapter)
            return
        }
        // The first entry is the starting selection. These vars are reassigned by the spec tap
        // handler and read by the add click, so the last tapped spec is the one sent.
        var specId = specList[0]["specId"] as Long
        var specName = specList[0]["specName"] as String
        var specAmount: Double = specList[0]["goodsSpecAmount"] as Double
        var specDiscount: Double = specList[0]["goodsSpecDiscount"] as Double
        var specMerchantPrice: Double = specList[0]["merchantPrice"] as Double
        val goodsNo = itemList[position].goodsNo
        val shopId = itemList[position].shopId
        val goodsImg = itemList[position].goodsImg
        val goodsName = itemList[position].goodsName
        val goodsDescribe = itemList[position].goodsDescribe
        val goodsDiscount = itemList[position].goodsDiscount
        val goodsAmount = itemList[position].goodsAmount
        val merchantPrice = itemList[position].merchantPrice
        val isOpenMerchantPrice = itemList[position].isOpenMerchantPrice
        val pension = itemList[position].pension
        val window = context.windowManager
        val display = window.defaultDisplay
        //获取屏幕高度
        val height = display.height
        val dialogContent = LayoutInflater.from(context).inflate(R.layout.dialog_commodity_details, null)
        val dialog = Dialog(context, R.style.ActionSheetDialogStyle)
        dialog.setContentView(dialogContent)
        val dialogWindow = dialog.window
        // With gravity left and bottom and x and y at 0, the dialog sits on the bottom edge at
        // full width.
        dialogWindow!!.setGravity(Gravity.LEFT or Gravity.BOTTOM)
        val lp = dialogWindow.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Half the screen height plus 100 px; a screen 1920 px high gives a dialog 1060 px high.
        lp.height = height / 2 + 100
        // 新位置X坐标
        lp.x = 0
        // 新位置Y坐标
        lp.y = 0
        dialogWindow.attributes = lp
        // Views are looked up after show, on the content view that was inflated earlier.
        dialog.show()
        // The spec grid has four columns.
        val layoutManager = StaggeredGridLayoutManager(4, RecyclerView.VERTICAL)
        val tvName = dialogContent.findViewById<TextView>(R.id.dialog_cd_tv_name)
        val tvMerPrice = dialogContent.findViewById<TextView>(R.id.dialog_cd_tv_mer_price)
        val tvMer = dialogContent.findViewById<TextView>(R.id.dialog_cd_tv_mer)
        val tvDiscount = dialogContent.findViewById<TextView>(R.id.dialog_cd_tv_discount)
        val tvAmount = dialogContent.findViewById<TextView>(R.id.dialog_cd_tv_amount)
        val tvNum = dialogContent.findViewById<TextView>(R.id.dialog_cd_tv_num)
        val ivPic = dialogContent.findViewById<ImageView>(R.id.dialog_cd_iv_pic)
        // Only "Y" shows these views. There is no else branch, so otherwise they keep the
        // visibility the layout gives them.
        if (isOpenMerchantPrice == "Y") {
            tvMerPrice.visibility = View.VISIBLE
            tvMer.visibility = View.VISIBLE
        }
        tvName.text = goodsName
        //商品原价显示
        val paint = tvAmount.paint
        paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG //中划线
        tvAmount.text = "¥" + CommUtil.getCurrencyFormt(goodsAmount.toString())
        // Uses the selected entry's combined discount, not the goods' discount.
        tvDiscount.text = "¥" + CommUtil.getCurrencyFormt(specDiscount.toString())
        tvMerPrice.text = "¥" + CommUtil.getCurrencyFormt(specMerchantPrice.toString())
        Glide.with(context).load(goodsImg).into(ivPic)

        val tvAddSt = dialogContent.findViewById<TextView>(R.id.dialog_cd_tv_addst)
        val ivCancel = dialogContent.findViewById<ImageView>(R.id.dialog_cd_iv_cancel)
        val ncv = dialogContent.findViewById<NumControllerView>(R.id.dialog_cd_ncv)

        //加入购物车方法
        tvAddSt.setOnClickListener(View.OnClickListener {
            //消失弹框
            dialog.dismiss()
            // The dialog is already dismissed here. If any step throws, the stack trace is printed
            // and no cart request is sent.
            try {
                //购买数量
                val goodsNum = ncv.value
                // The request uses the spec's prices when a real spec is selected, and otherwise
                // the goods' prices.
                val map = HashMap<String, Any>()
                // A nonzero specId means a fetched spec is selected, so spec id, name and prices
                // are sent.
                if (specId != 0.toLong()) {
                    map["goodsSpecId"] = specId
                    map["goodsSpecName"] = specName
                    map["goodsAmount"] = specAmount
                    map["goodsDiscount"] = specDiscount
                    map["merchantPrice"] = specMerchantPrice
                    // integral is the discount cut to an Int, so 22.9 sends 22.
                    map["integral"] = specDiscount.toInt()
                } else {
                    // This is the default entry, whose specId is 0, so no spec id or name is sent.
                    // goodsDiscount is the goods field alone.
                    map["goodsAmount"] = goodsAmount
                    map["goodsDiscount"] = goodsDiscount
                    map["merchantPrice"] = merchantPrice
                    map["integral"] = goodsDiscount.toInt()
                }
                // These fields are sent in both cases.
                map["customerId"] = customerId
                map["goodsImg"] = goodsImg
                map["isOpenMerchantPrice"] = isOpenMerchantPrice
                map["goodsName"] = goodsName
                map["goodsNo"] = goodsNo
                // The count shown on the counter when tapped.
                map["goodsNum"] = goodsNum
                map["shopId"] = shopId
                map["pension"] = pension
                // Runs only if building the map did not throw.
                addShopCar(map)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })

        //取消事件
        ivCancel.setOnClickListener { dialog.dismiss() }

        //规格
        val rvSpec = dialogContent.findViewById<RecyclerView>(R.id.dialog_cd_rv_spec)
        // The count runs from 1 up to the first entry's stock; tapping a spec changes the upper
        // limit.
        ncv.minValue = 1
        ncv.maxValue = specList[0]["specStock"] as Int
        // Both directions write the same "已选" label with the new count.
        ncv.setValueChangeListener(object : NumControllerView.onNumChangedListener {
            @SuppressLint("SetTextI18n")
            override fun addValueListener(mView: View?, value: Int) {
                tvNum.text = "已选：${value}份"
            }

            @SuppressLint("SetTextI18n")
            override fun subValueListener(mView: View?, value: Int) {
                tvNum.text = "已选：${value}份"
            }
        })
        rvSpec.layoutManager = layoutManager
        // This is the same adapter bound to the row, so a later spec fetch refreshes the open
        // dialog's grid.
        rvSpec.adapter = adapter
        // Each time the dialog opens, a new tap handler is set on that shared adapter, capturing
        // this dialog's views and selection vars.
        adapter.setOnItemClickListener(object : DialogItemCDAdapter.OnItemClickListener {
            @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
            override fun onItemClick(v: View?, position: Int) {
                // The tapped entry is read before the list is cleared below; its stock becomes the
                // new counter maximum.
                ncv.maxValue = specList[position]["specStock"] as Int
                specId = specList[position]["specId"] as Long
                specName = specList[position]["specName"] as String
                specAmount = specList[position]["goodsSpecAmount"] as Double
                specDiscount = specList[position]["goodsSpecDiscount"] as Double
                specMerchantPrice = specList[position]["merchantPrice"] as Double
                tvDiscount.text = "¥" + CommUtil.getCurrencyFormt(specDiscount.toString())
                tvMerPrice.text = "¥" + CommUtil.getCurrencyFormt(specMerchantPrice.toString())
                // The shared list is emptied and fetched again, and every new entry is tagged with
                // the tapped spec index. The dialog adapter is notified when the list is emptied
                // and again when that request succeeds.
                specList.clear()
                adapter.notifyDataSetChanged()
                requestForGoodsSpec(goodsNo, specList, position, adapter)
            }
        })
    }

    /**
     * Only shows the apply panel; the row's tvCancel hides it.
     */
    private fun showMerDialog(holder: ViewHolder) {
        holder.rvMerApply.visibility = View.VISIBLE
    }

    /**
     * Finds every row view once when the holder is created, so binding only sets values and
     * listeners.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        //商品图片
        var itemSearchCommodityIv: ImageView = itemView.findViewById(R.id.item_goods_home_iv_pic)

        //商品名称
        var tvName: TextView = itemView.findViewById(R.id.item_goods_home_tv_name)

        //优惠价格
        var itemSearchCommodityMoney: TextView = itemView.findViewById(R.id.item_goods_home_tv_discount)

        //商户价
        var tvMerPrice: TextView = itemView.findViewById(R.id.item_goods_home_tv_mer_price)

        //养老金
        var tvPension: TextView = itemView.findViewById(R.id.item_goods_home_tv_pension)

        //商家点赞
        var tvMer: TextView = itemView.findViewById(R.id.item_goods_home_tv_mer)
        /**
         * Tapping it opens shop setup unless the shop check in onBindViewHolder stops it.
         */
        var tvMerApply: TextView = itemView.findViewById(R.id.item_goods_home_tv_apply)

        //原价
        var tvAmount: TextView = itemView.findViewById(R.id.item_goods_home_tv_amount)

        //会员折扣
        var tvVipAmount: TextView = itemView.findViewById(R.id.item_goods_home_tv_vip_amount)
        /**
         * Hides the apply panel.
         */
        var tvCancel: TextView = itemView.findViewById(R.id.item_goods_home_tv_cancel)

        //加入购物车
        var itemSearchCommodityAdd: ImageView = itemView.findViewById(R.id.item_goods_home_iv_add)

        /**
         * Shown only when the merchant price is enabled; tapping it shows rvMerApply.
         */
        var ivDots: ImageView = itemView.findViewById(R.id.item_goods_home_iv_mer)
        var ivApply: ImageView = itemView.findViewById(R.id.item_goods_home_iv_apply)
        /**
         * Panel that ivDots shows and tvCancel hides.
         */
        var rvMerApply: RelativeLayout = itemView.findViewById(R.id.item_goods_home_rl_apply)
    }

    /**
     * Any code other than "0" shows the server's message. Code "0" shows the success toast only
     * when data is true, and shows nothing when it is false.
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
     * Shows the presenter's error text as a toast.
     */
    override fun showError(error: String) {
        ToastUtils.showToast(context, error)
    }

    /**
     * Empty; no loading state is shown.
     */
    override fun onRequestStart() {

    }

    /**
     * Empty.
     */
    override fun onRequestFinish() {

    }

}
