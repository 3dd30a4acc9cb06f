/*
 * Binds a list of goods maps into search-result rows and lets the user add an item to the shopping
 * cart through a bottom dialog of specs. Each bind creates a spec list and a DialogItemCDAdapter
 * for that row, then starts a request whose response fills the list. The list is filled either
 * from the server's specs or from one default entry built from the row's own fields. Tapping the
 * cart icon rereads the customer id, sends a user who is not logged in to LoginActivity, and
 * otherwise opens the dialog on that row's spec list. Confirming posts the chosen spec, price and
 * count through AddGoodsToShopCarImple, whose results come back through this adapter's
 * AddGoodsToShopCarListener methods.
 */
package cn.melrirex.adapter

import android.app.Activity
import android.app.Dialog
import android.graphics.Paint
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.melrirex.R
import cn.melrirex.activity.account.LoginActivity
import cn.melrirex.base.BaseApplication
import cn.melrirex.http.BaseCallBack
import cn.melrirex.http.OkHttpManager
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

import okhttp3.Call

import java.io.IOException

//搜索 商品界面 adapter
class SearchGoodsAdapter(//上下文
        private val context: Activity, //要转入到搜索界面的数据
        private val itemList: List<Map<String, Any>>) : RecyclerView.Adapter<SearchGoodsAdapter.ViewHolder>(), AddGoodsToShopCarListener {

    /**
     * Read when the adapter is built and read again on each cart icon tap, so a later login is
     * seen by this instance. The !! throws if no value is stored.
     */
    private var customerId: String
    /**
     * Built with this adapter as its listener, so its results arrive in getData and showError and
     * its request hooks call onRequestStart and onRequestFinish.
     */
    private val addGoodsToShopCarImple: AddGoodsToShopCarImple //添加商品到购物车的类

    //定义 监听接口
    private var onItemClickListener: OnItemClickListener? = null

    /**
     * Row taps report the bound position together with that row's shopId and goodsNo, so the
     * receiver does not need to read itemList itself.
     */
    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int, shopId: String?, goodsNo: String?)
    }

    /**
     * Passing null turns row taps into no-ops, because the row click handler checks for a listener
     * before calling it.
     */
    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    init {
        customerId = BaseApplication.getSpUtils().getString("customerId")!!//客户id
        // Passing this means the cart request's callbacks run on this adapter, which holds the
        // Activity used for toasts.
        addGoodsToShopCarImple = AddGoodsToShopCarImple(context, this) //添加商品到购物车的类
    }

    /**
     * 添加商品到购物车
     *
     * @param params
     */
    private fun addShopCar(params: Map<String, Any>?) {
        // Only the dialog's confirm button calls this, with the parameter map it has just built.
        requestForAddGoodsToShopCar(params)
    }

    /**
     * 添加商品到购物车
     *
     * @param params
     */
    private fun requestForAddGoodsToShopCar(params: Map<String, Any>?) {
        // The outcome is not returned here; it arrives later in getData or showError.
        addGoodsToShopCarImple.addGoodsToShopCar(params)
    }

    /**
     * 添加商品到购物车 回调
     *
     * @param addGoodsToShopCarModel
     */
    override fun getData(addGoodsToShopCarModel: AddGoodsToShopCarModel) {
        // Any code other than "0" shows the server's message and stops. Code "0" shows the success
        // toast only when data is true, so false or null data shows nothing.
        if (addGoodsToShopCarModel.code != "0") {
            ToastUtils.showToast(context, addGoodsToShopCarModel.message)
            return
        }
        if (addGoodsToShopCarModel.data == true) {
            ToastUtils.showToast(context, "加入购物车成功！")
        }

    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * Empty on purpose in effect: no progress indicator is shown while the cart request runs.
     */
    override fun onRequestStart() {

    }

    override fun onRequestFinish() {

    }

    /**
     * 请求商品规格
     *
     * @param goodsNo
     * @param position
     */
    private fun requestForGoodsSpec(goodsNo: String, specList: MutableList<Map<String, Any>>, position: Int, dialogItemCDAdapter: DialogItemCDAdapter?) {
        // goodsNo is appended as the only query value. The result is applied to the caller's
        // specList, so the dialog that shares that list and its adapter sees the new specs once
        // notifyDataSetChanged runs.
        val url = Constants.server_goods_spec + "?goodsNo=" + goodsNo
        OkHttpManager.get(url, object : BaseCallBack<GoodsSpecByGoodsNoModel>() {
            override fun onStart() {

            }

            // A non-"0" code returns without touching specList or notifying the adapter. Code "0"
            // replaces the list's entries; an empty data list gets the single default entry instead.
            override fun onSuccess(goodsSpecByGoodsNoModel: GoodsSpecByGoodsNoModel) {
                if (goodsSpecByGoodsNoModel.code != "0") {
                    return
                }
                specList.clear()
                if (goodsSpecByGoodsNoModel.data.isEmpty()) {
                    // position is the selected spec index, so the default entry is built from the
                    // list item with this goodsNo.
                    val row = itemList.indexOfFirst { it["goodsNo"] == goodsNo }
                    if (row >= 0) setDefaultData(row, specList)//1.没有规格
                } else {//2.有规格
                    val i = goodsSpecByGoodsNoModel.data.size
                    for (n in 0 until i) {
                        val map: MutableMap<String, Any> = HashMap()
                        // Stores the caller's position argument in every entry: 0 when called from
                        // onBindViewHolder, or the tapped spec index when called from the spec
                        // click handler.
                        map["position"] = position
                        map["specName"] = goodsSpecByGoodsNoModel.data.get(n).goodsSpecName
                        map["specId"] = goodsSpecByGoodsNoModel.data.get(n).goodsSpecId
                        map["goodsSpecAmount"] = goodsSpecByGoodsNoModel.data.get(n).goodsSpecAmount
                        map["goodsSpecDiscount"] = goodsSpecByGoodsNoModel.data.get(n).goodsSpecDiscount
                        map["merchantPrice"] = goodsSpecByGoodsNoModel.data.get(n).merchantPrice
                        map["integralAmount"] = goodsSpecByGoodsNoModel.data.get(n).integralAmount
                        map["pensionAmount"] = goodsSpecByGoodsNoModel.data.get(n).pensionAmount
                        map["specStock"] = goodsSpecByGoodsNoModel.data.get(n).goodsSpecStock
                        specList.add(map)
                    }
                }
                // Throws if no adapter was passed, but both callers pass the adapter built for the
                // same specList.
                dialogItemCDAdapter!!.notifyDataSetChanged()
            }


            // Error codes and IO failures leave specList as it was, so a row whose request fails
            // keeps an empty list and the cart dialog for it cannot open.
            override fun onError(code: Int) {

            }

            override fun onFailure(call: Call, e: IOException) {

            }

            override fun onFinish() {

            }
        })
    }

    /**
     * Builds the one spec entry used when the goods has no specs. specId is 0L, which showDialog
     * reads as "default spec" and answers by sending item-level prices instead of spec fields. No
     * integralAmount or pensionAmount keys are set here.
     */
    private fun setDefaultData(position: Int, specList: MutableList<Map<String, Any>>) {
        //无规格 --> 自己做规格
        //获取当前item 商品数据
        val goodsDiscount = itemList[position]["goodsDiscount"] as Double//折扣
        // Each cast needs the map to hold exactly that boxed type. A Double price stored as an
        // Int, or a missing key, throws here.
        val goodsAmount = itemList[position]["goodsAmount"] as Double//售价
        val goodsStock = itemList[position]["goodsStock"] as Int//库存
        val merchantPrice = itemList[position]["merchantPrice"] as Double //商家价
        //将以上放入到 default map 里面
        val defaultMap: MutableMap<String, Any> = HashMap()
        defaultMap["specName"] = "默认"
        defaultMap["position"] = 0
        defaultMap["specId"] = 0L
        defaultMap["specStock"] = goodsStock
        defaultMap["merchantPrice"] = merchantPrice
        defaultMap["goodsSpecDiscount"] = goodsDiscount
        defaultMap["goodsSpecAmount"] = goodsAmount
        specList.add(defaultMap)
    }

    /**
     * 初始化弹出层数据
     */
    private fun showDialog(position: Int, specList: MutableList<Map<String, Any>>, dialogItemCDAdapter: DialogItemCDAdapter?) {
        //初始化当前规格及商品数据
        var goodsSpecId: Long = specList[0]["specId"] as Long
        // Preselects the first spec, so specList must hold at least one entry. If the spec request
        // has not filled it yet, the index throws and the catch around the call in the cart click
        // handler prints the error instead. These vars are reassigned when another spec is tapped,
        // and the confirm handler reads whatever they hold at that moment.
        var goodsSpecName = specList[0]["specName"] as String
        var goodsSpecAmount = specList[0]["goodsSpecAmount"] as Double
        var goodsSpecDiscount = specList[0]["goodsSpecDiscount"] as Double
        var merchantPrice = specList[0]["merchantPrice"] as Double
        val goodsNo = itemList[position]["goodsNo"] as String
        val shopId = itemList[position]["shopId"] as String
        val goodsImage = itemList[position]["goodsImg"] as String
        val goodsName = itemList[position]["goodsName"] as String
        val goodsDiscount = itemList[position]["goodsDiscount"] as Double //折扣
        val goodsAmount = itemList[position]["goodsAmount"] as Double //售价
        val isOpenMerchantPrice = itemList[position]["isOpenMerchantPrice"] as String //是否开启商家价
        val merchantPrice1 = itemList[position]["merchantPrice"] as Double //商家价
        //获取屏幕高度
        val display = context.windowManager.defaultDisplay
        // Uses the display's full height. For a 1920-pixel screen the dialog below is 1920 / 2 +
        // 100 = 1060 pixels tall.
        val height = display.height
        val inflater = LayoutInflater.from(context) //获取布局加载器
        val view = inflater.inflate(R.layout.dialog_commodity_details, null) // 实例化布局视图

        // A new Dialog and layout are created on each cart tap, while specList and its adapter are
        // reused from the bind.
        val serviceDialog = Dialog(context, R.style.ActionSheetDialogStyle) // 对话框
        serviceDialog.setContentView(view) //将布局设置给Dialog
        // 获取对话框所在的窗体
        val dialogWindow = serviceDialog.window

        //设置窗体相关属性
        dialogWindow!!.setGravity(Gravity.BOTTOM or Gravity.LEFT)
        val lp = dialogWindow.attributes // 获取对话框当前的参数值

        lp.width = ViewGroup.LayoutParams.MATCH_PARENT // 宽度
        lp.height = height / 2 + 100 // 高度
        lp.x = 0 // 新位置X坐标
        lp.y = 0 // 新位置Y坐标
        dialogWindow.attributes = lp
        //显示对话框
        serviceDialog.show()
        // Lays out the spec choices in four vertical columns.
        val itemCDLayoutManager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
        //加载商品数据及规格数据

        val goodsName_tv = view.findViewById<TextView>(R.id.dialog_cd_tv_name) //商品名称
        val merchantPrice_tv = view.findViewById<TextView>(R.id.dialog_cd_tv_mer_price) //商家价格
        val merchantPriceFlag_tv = view.findViewById<TextView>(R.id.dialog_cd_tv_mer) //商家价格标识
        val goodsDiscount_tv = view.findViewById<TextView>(R.id.dialog_cd_tv_discount) //商品价格
        val goodsAmount_tv = view.findViewById<TextView>(R.id.dialog_cd_tv_amount) //商品原价格
        val dialog_cd_tv_num = view.findViewById<TextView>(R.id.dialog_cd_tv_num) //购买数量
        val goodsImg = view.findViewById<ImageView>(R.id.dialog_cd_iv_pic) //商品图片
        //在此处进行判断是否显示商家价格
        if (isOpenMerchantPrice == "Y") {
            merchantPrice_tv.visibility = View.VISIBLE
            merchantPriceFlag_tv.visibility = View.VISIBLE
        }
        goodsName_tv.text = goodsName //商品名称
        goodsAmount_tv.paint.flags = goodsAmount_tv.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        goodsAmount_tv.text = "¥" + CommUtil.getCurrencyFormt(goodsAmount.toString())
        // The discount line starts from the first spec's discount, while the struck-through price
        // always shows the item-level goodsAmount.
        goodsDiscount_tv.text = "¥" + CommUtil.getCurrencyFormt(goodsSpecDiscount.toString())
        merchantPrice_tv.text = "¥" + CommUtil.getCurrencyFormt(merchantPrice.toString())
        Glide.with(context).load(goodsImage).into(goodsImg)
        val confirm_buy_tv = view.findViewById<TextView>(R.id.dialog_cd_tv_addst) //确认购买
        val cancel_imgV = view.findViewById<ImageView>(R.id.dialog_cd_iv_cancel) //取消
        val ncv = view.findViewById<NumControllerView>(R.id.dialog_cd_ncv) //加减组件
        //购买事件监听
        //确认购买事件
        confirm_buy_tv.setOnClickListener {
            // The dialog is dismissed first, and the count is still read from ncv afterwards.
            serviceDialog.dismiss()
            try {
                val shoppingNum = ncv.value //获取商品购买数量
                //参数
                val postParams: MutableMap<String, Any> = HashMap()
                // A nonzero specId means a real server spec, so spec-level prices and the spec id
                // and name are sent. The default entry's 0L instead sends the row's own
                // goodsAmount, goodsDiscount and merchantPrice, with no spec fields.
                if (goodsSpecId != 0L) { //有规格
                    postParams["goodsSpecId"] = goodsSpecId
                    postParams["goodsSpecName"] = goodsSpecName as Any
                    postParams["goodsAmount"] = goodsSpecAmount
                    postParams["goodsDiscount"] = goodsSpecDiscount
                    // toInt truncates toward zero, so a discount of 19.9 sends integral 19.
                    postParams["integral"] = goodsSpecDiscount.toInt()
                    postParams["merchantPrice"] = merchantPrice
                } else {//是默认规格
                    postParams["goodsAmount"] = goodsAmount
                    postParams["goodsDiscount"] = goodsDiscount
                    postParams["integral"] = goodsDiscount.toInt()
                    postParams["merchantPrice"] = merchantPrice1
                }
                // Uses the id reread at the cart icon tap, which has just passed the login check.
                postParams["customerId"] = customerId as Any
                postParams["goodsImg"] = goodsImage as Any
                postParams["isOpenMerchantPrice"] = isOpenMerchantPrice
                postParams["goodsName"] = goodsName as Any
                postParams["goodsNo"] = goodsNo as Any
                postParams["goodsNum"] = shoppingNum
                postParams["shopId"] = shopId as Any
                // Always sent as 0, whatever pensionAmount the spec carries.
                postParams["pension"] = 0
                addShopCar(postParams)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        //取消对话框显示
        cancel_imgV.setOnClickListener { serviceDialog.dismiss() }
        // The spec grid shares specList with this row's bind, so responses to later spec requests
        // redraw the open dialog.
        val goodsSpec_rv = view.findViewById<RecyclerView>(R.id.dialog_cd_rv_spec) // 规格栏
        //弹出层 初始化设置
        ncv.minValue = 1
        // Starts from the preselected first spec's stock; tapping a spec then sets it from that spec's stock.
        ncv.maxValue = specList[0]["specStock"] as Int
        goodsSpec_rv.layoutManager = itemCDLayoutManager
        goodsSpec_rv.adapter = dialogItemCDAdapter
        //加减组件 点击事件
        ncv.setValueChangeListener(object : NumControllerView.onNumChangedListener {
            override fun addValueListener(num_view: View?, currentValue: Int) {
                // Adding and subtracting both rewrite the same "已选" label with the new count.
                dialog_cd_tv_num.text = "已选：" + currentValue + "份"
            }

            override fun subValueListener(num_view: View?, currentValue: Int) {
                dialog_cd_tv_num.text = "已选：" + currentValue + "份"
            }
        })
        //规格栏 点击事件
        dialogItemCDAdapter!!.setOnItemClickListener(object : DialogItemCDAdapter.OnItemClickListener {
            // Here position is the tapped index inside specList, not the row position passed to
            // showDialog, which goodsNo still refers to.
            override fun onItemClick(view: View?, position: Int) {
                //设置加减组件的最大值
                ncv.maxValue = specList[position]["specStock"] as Int
                //变更显示的数据
                goodsSpecId = specList[position]["specId"] as Long//获取当前选择的规格的id
                goodsSpecName = specList[position]["specName"] as String//获取当前选择的 规格名称
                goodsSpecAmount = specList[position]["goodsSpecAmount"] as Double //获取当前选择的 规格价格
                goodsSpecDiscount = specList[position]["goodsSpecDiscount"] as Double //获取当前选择的 规格折扣
                merchantPrice = specList[position]["merchantPrice"] as Double //获取当前选择的 商家价
                goodsDiscount_tv.text = "¥" + CommUtil.getCurrencyFormt(goodsSpecDiscount.toString())//对应 goodsDiscount_tv
                merchantPrice_tv.text = "¥" + CommUtil.getCurrencyFormt(merchantPrice.toString()) //商家价
                //更换 规格/折扣 数据 (完全更换数据)
                specList.clear()
                dialogItemCDAdapter!!.notifyDataSetChanged()
                requestForGoodsSpec(goodsNo, specList, position, dialogItemCDAdapter)
            }
        })
    }

    /**
     * Request errors from AddGoodsToShopCarImple are shown as a toast with its text.
     */
    override fun showError(error: String) {
        ToastUtils.showToast(context, error)
    }

    /**
     * A fresh specList and spec adapter are made on every bind, and each bind starts its own spec
     * request. A rebound holder therefore gets new click handlers tied to the new position and
     * list.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        //初始化适配器
        val specList: MutableList<Map<String, Any>> = ArrayList()
        val specAdapter = DialogItemCDAdapter(context, specList)

        // These casts throw on a missing key or on a value of another type. Bind therefore needs
        // every row map to carry all eight keys with these types.
        val goodsNo = itemList[position]["goodsNo"] as String
        val shopId = itemList[position]["shopId"] as String
        val goodsImage = itemList[position]["goodsImg"] as String
        val goodsName = itemList[position]["goodsName"] as String
        val goodsDiscount = itemList[position]["goodsDiscount"] as Double //折扣
        val goodsAmount = itemList[position]["goodsAmount"] as Double //售价
        val isOpenMerchantPrice = itemList[position]["isOpenMerchantPrice"] as String //是否开启商家价
        val merchantPrice = itemList[position]["merchantPrice"] as Double //商家价
        //商品图片加载
        Glide.with(context).load(goodsImage).into(holder.itemSearchCommodityIv)
        //商品名称
        holder.tvName.text = goodsName
        //售价
        if (goodsAmount == goodsDiscount) {
            //是否显示市场价
            holder.tvAmount.visibility = View.GONE
        } else {
            holder.tvAmount.visibility = View.VISIBLE
        }
        // Strike-through is added to the paint flags already set.
        holder.tvAmount.paint.flags = holder.tvAmount.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        holder.tvAmount.text = CommUtil.getCurrencyFormt(goodsAmount.toString()) + "元"
        //商家价
        if (TextUtils.isEmpty(isOpenMerchantPrice) || isOpenMerchantPrice == "N") {
            holder.tvMer.visibility = View.INVISIBLE
            holder.tvMerPrice.visibility = View.INVISIBLE

        } else {
            holder.tvMer.visibility = View.VISIBLE
            holder.tvMerPrice.visibility = View.VISIBLE
            holder.tvMerPrice.text = CommUtil.getCurrencyFormt(merchantPrice.toString()) + "元"
        }
        //折扣
        holder.tvDiscount.text = goodsDiscount.toString() + "元"


        //添加购物车 图标点击事件
        holder.ivAddCar.setOnClickListener { //判断用户是否已登陆，未登陆点击购物车请先登陆
            // Rereads the stored id before checking.
            customerId = BaseApplication.getSpUtils().getString("customerId")!!//客户id
            // A user who is not logged in goes to LoginActivity and no dialog is opened. After
            // returning, a later tap rereads the id.
            if (!CommUtil.isLogin(customerId)) {
                OpenActManager.get().goActivity(context, LoginActivity::class.java)
                return@setOnClickListener
            }
            try {
                // Spec parsing or an empty specList can throw inside showDialog, and this catch
                // keeps the tap from crashing the list.
                showDialog(position, specList, specAdapter)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * RecyclerView item 点击事件
         * shopId:商铺id,goodsNo:商品id
         */
        holder.itemView.setOnClickListener {
            // The click handler captures the position from this bind, so a later rebind replaces
            // it with the new one.
            if (onItemClickListener != null) {
                onItemClickListener!!.onItemClick(holder.itemView, position, shopId, goodsNo)
            }
        }
        //初始化弹出层数据
        requestForGoodsSpec(goodsNo, specList, 0, specAdapter)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The row is inflated against the parent for its layout params but not attached, which
        // RecyclerView requires.
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_search_goods, parent, false)
        return ViewHolder(view)
    }

    /**
     * Looks up each row view once when the holder is created, so onBindViewHolder only sets
     * values.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var itemSearchCommodityIv: ImageView = itemView.findViewById(R.id.item_search_goods_iv)
        var tvName: TextView = itemView.findViewById(R.id.item_search_goods_tv_name) //商品名称
        var tvAmount: TextView = itemView.findViewById(R.id.item_search_goods_tv_amount) //市场价
        var tvDiscount: TextView = itemView.findViewById(R.id.item_search_goods_tv_discount) //折扣
        var tvMerPrice: TextView = itemView.findViewById(R.id.item_search_goods_tv_mer_price) //商家价
        var tvMer: TextView = itemView.findViewById(R.id.item_search_goods_tv_mer) //商家价标识
        var ivAddCar: ImageView = itemView.findViewById(R.id.item_search_goods_iv_add) //加入购物车
    }
}
