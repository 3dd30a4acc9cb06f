/*
 * Shows the detail page of one goods item priced in 豆豆 or 积分, and turns a purchase into a
 * single-item order for ConfirmOrderActivity. initView reads goodsNo and shopId from the intent,
 * builds one presenter per request, and starts the details and review-count requests. The details
 * callback stores the goods-level price, amounts and stock, fills the header and banner, then
 * requests the spec list. The spec callback fills specList, which DialogItemCDAdapter shares, and
 * copies the selected spec's values over the goods-level fields. The dialog's buy button requests
 * the shipping fee, and only that response calls buy(), which builds the order from whatever the
 * fields hold at that moment.
 */
package cn.melrirex.activity.welfare

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import cn.melrirex.R
import cn.melrirex.activity.evaluate.EvaluateListActivity
import cn.melrirex.activity.goods.ConfirmOrderActivity
import cn.melrirex.adapter.DialogItemCDAdapter
import cn.melrirex.adapter.MyViewPagerAdapter
import cn.melrirex.adapter.RecyclerViewSpacesItemDecoration
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.enumE.ActivityType
import cn.melrirex.model.enumE.GoodsKind
import cn.melrirex.model.enumE.MyEventBusEvent
import cn.melrirex.model.evaluate.EvaluateCountModel
import cn.melrirex.model.goods.GoodsInfoModel
import cn.melrirex.model.goods.GoodsSpecByGoodsNoModel
import cn.melrirex.model.goods.GoodsStockModel
import cn.melrirex.model.order.OrderCreateByShopRequest
import cn.melrirex.model.order.OrderShippingFeeModel
import cn.melrirex.model.order.OrderShippingFeeRequest
import cn.melrirex.model.shopcar.AddGoodsToShopCarModel
import cn.melrirex.presenter.evaluate.evaluateCount.EvaluateCountImple
import cn.melrirex.presenter.evaluate.evaluateCount.EvaluateCountListener
import cn.melrirex.presenter.goods.info.GoodsInfoImple
import cn.melrirex.presenter.goods.info.GoodsInfoListener
import cn.melrirex.presenter.goods.specByGoodsNo.GoodsSpecByGoodsNoImple
import cn.melrirex.presenter.goods.specByGoodsNo.GoodsSpecByGoodsNoListener
import cn.melrirex.presenter.goods.stock.GoodsStockImple
import cn.melrirex.presenter.goods.stock.GoodsStockListener
import cn.melrirex.presenter.order.orderShippingFee.OrderShippingFeeImple
import cn.melrirex.presenter.order.orderShippingFee.OrderShippingFeeListener
import cn.melrirex.presenter.shopCar.add.AddGoodsToShopCarImple
import cn.melrirex.presenter.shopCar.add.AddGoodsToShopCarListener
import cn.melrirex.util.CommUtil
import cn.melrirex.util.Constants
import cn.melrirex.view.NumControllerView
import cn.melrirex.view.RatingBar

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.Gson

import java.util.TreeMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.json.JSONTokener

/**
 * 积分/豆豆商品详情
 */
class GoodsDetailsIntegralActivity : BaseActivity(), View.OnClickListener, GoodsInfoListener, GoodsStockListener, EvaluateCountListener,
    AddGoodsToShopCarListener, GoodsSpecByGoodsNoListener, OrderShippingFeeListener {
    private lateinit var goodsInfoImple : GoodsInfoImple
    private var shopId : String? = null
    private var goodsNo : String? = null
    private lateinit var dialog1 : Dialog
    /**
     * Starts at -1 before any stock is known. The spec callbacks and the stock callback overwrite
     * it, and addShopCar refuses only an exact 0.
     */
    private var goodsStock : Int = -1 //规格对应库存量
    private var dots : Array<ImageView?>? = null
    /**
     * Quantity picker of whichever dialog was built last. buy and addShopCar read the quantity
     * from it, so a dialog must have been shown first; otherwise the !! throws inside their try
     * blocks.
     */
    private var dialog_cd_ncv : NumControllerView? = null
    private var tvMoney : TextView?= null //弹窗规格金额
    private var tvAmount : TextView?= null //弹窗金额
    private var tvNum : TextView?= null //已选数量
    private var tvStock : TextView?= null //库存
    private var tvDoudou : TextView?= null  //抵用
    private var currentIndex : Int = 0
    private var anim_mask_layout : ViewGroup ? = null
    /**
     * -1 stands for the default choice with no spec: addShopCar then leaves goodsSpecId out of the
     * request, and setDefaultData stores -1L as the entry's id.
     */
    private var specId : Long = -1 //选中规格Id
    private var specName : String = "" //选中规格名
    private var goodsTypeId : Long = -1 //商品类型id
    private var goodsImg: String? = null //商品主图
    private var pension : Int? = null
    private var goodsKind : String? = null
    private var shippingFee: Double? = null
    private var goodsName: String?= null
    private var goodsDiscount: Double?= null
    private var goodsAmount: Double?= null
    private var pensionAmount: Int?= null
    private var integralAmount: Int?= null
    /**
     * Index of the spec tapped last. The spec callback reselects the entry at this index when it
     * is inside the refreshed list.
     */
    private var position = 0 //选中规格位置
    private var mImageUrl: ArrayList<String>? = null //banner图
    private var goodsNum = 1 //购买商品数
    private var minValue = 1
    /**
     * Goods-level stock from the details response. It sets the stock label and the quantity
     * picker's upper bound in showDialog, and buy() stops when it is 0.
     */
    private var maxValue = -1
    /**
     * Review count from the count response. The evaluate icon opens the review list only when this
     * is above zero.
     */
    private var assessCount = 0
    private val backShop = "0"
    private var dialogItemCDAdapter : DialogItemCDAdapter? = null
    /**
     * This is the same list object the adapter receives in initView, so every change here must be
     * followed by notifyDataSetChanged. Each map holds position, specId, specName, specDiscount,
     * pensionAmount, integralAmount and specStock.
     */
    private var specList : MutableList<Map<String, Any>> = ArrayList()
    private var goodsStockImple : GoodsStockImple? = null //商品库存接口
    private var evaluateCountImple : EvaluateCountImple? = null
    private var orderShippingFeeImple : OrderShippingFeeImple? = null
    private var goodsSpecByGoodsNoImple : GoodsSpecByGoodsNoImple? = null
    private var addGoodsToShopCarImple : AddGoodsToShopCarImple? = null //加入购物车
    private var shippingFeeList : MutableList<OrderShippingFeeRequest>? = null //获取商品运费请求列表
    private var vpAdapter : MyViewPagerAdapter? = null
    private var orderShippingFee : Double = 0.0
    private var realName: String? = null
    /**
     * Banner entries, one map per image URL, passed to MyViewPagerAdapter. The dot count and the
     * page-index modulo both use its size.
     */
    private val data = ArrayList<MutableMap<String, Any>>()
    /**
     * The auto-advance handler and runnable stay null until setBanner runs with at least one
     * image, which is why onPause and onResume check both before using them.
     */
    private var mHandler: Handler?= null
    private var mRunnable : Runnable?= null
    private var lastValue: Int = -1
    /**
     * initView binds this to the main looper so that ImgLoadRunnable can post image updates back
     * to the UI thread.
     */
    var imgHandler : Handler?= null

    /**
     * Sends the current selection to the cart presenter. If a required field is still null or no
     * picker has been built, the !! throws inside the try and the catch reopens the purchase
     * dialog instead of sending. The TreeMap keeps the request keys in sorted order.
     */
    private fun addShopCar() {
        if (goodsStock == 0) {
            showToast("商品库存不足")
            return
        }
        val customerId = spUtils.getString("customerId")
        try{
            goodsNum = dialog_cd_ncv!!.value
            val requestMap = TreeMap<String, Any>()
            // A specId of -1 means no spec is selected, so goodsSpecId is left out of the request.
            if (specId != -1L) {
                requestMap["goodsSpecId"] = specId
            }
            requestMap["customerId"] = customerId
            requestMap["goodsNo"] = goodsNo!!
            requestMap["goodsImg"] = goodsImg!!
            requestMap["goodsName"] = goodsName!!
            requestMap["goodsNum"] = goodsNum
            requestMap["shopId"] = shopId!!
            requestMap["goodsAmount"] = goodsAmount!!
            requestMap["goodsDiscount"] = goodsDiscount!!
            requestMap["pensionAmount"] = pensionAmount!!
            requestForAddGoodsToShopCar(requestMap)
        }catch (e: Exception){
            showDialog()
        }
    }

    //购买商品(立即下单)
    private fun buy() {
        // Builds the order from the fields last set by the details or spec callbacks and wraps it
        // in a list for a single shop. If a field is null or no picker exists, the !! throws and
        // the catch reopens the purchase dialog.
        try {
            if (maxValue == 0) {
                showToast("商品库存不足")
                return
            }
            // The quantity is read from the picker at purchase time. For example, 3 with a
            // goodsDiscount of 12.5 gives a money extra of 37.5.
            goodsNum = dialog_cd_ncv!!.value
            val bean = OrderCreateByShopRequest.OrderGoodsListBean()
            bean.goodsAmount = goodsAmount!!
            bean.goodsDiscount = goodsDiscount!!
            bean.goodsImage = goodsImg!!
            bean.goodsName = goodsName!!
            bean.goodsNo = goodsNo!!
            bean.goodsNum = goodsNum
            bean.goodsKind = goodsKind
            bean.goodsTypeId = goodsTypeId.toString()
            bean.goodsSpecId = specId
            bean.goodsSpecName = specName
            bean.pensionAmount = pensionAmount!!.toDouble()
            bean.integralAmount = integralAmount!!.toDouble()
            // Of the point values, only pension is taken from the goods info; integral is always
            // sent as 0.
            bean.integral = 0
            bean.pension = pension!!.toLong()
            val goodsList : MutableList<OrderCreateByShopRequest.OrderGoodsListBean?> = ArrayList() //订单购买商品列表
            goodsList.add(bean)
            val orderCreateRequest = OrderCreateByShopRequest() //订单参数对象
            orderCreateRequest.orderGoodsList = goodsList
            // This is the per-shop fee parsed in the shipping-fee callback.
            orderCreateRequest.shippingFee = orderShippingFee
            orderCreateRequest.shopId = shopId
            val orderCreateRequestList = ArrayList<OrderCreateByShopRequest>()
            orderCreateRequestList.add(orderCreateRequest)

            // The dialog is closed before navigating, so it is not still showing when the user
            // comes back to this page.
            dialog1!!.dismiss()
            //跳转确认订单页
            val intent = Intent(this, ConfirmOrderActivity::class.java)
            intent.putExtra("isCoupon", false)
            intent.putExtra("money", goodsDiscount!! * goodsNum)
            intent.putExtra("source", Constants.PAYSOURCE_PRODUCT)
            intent.putExtra("shopId",shopId)
            intent.putExtra("orderByShopList", orderCreateRequestList)
            startActivity(intent)
        }catch (e : Exception){
            showDialog()
        }
    }

    /**
     * 根据图片url为imageView设置图片
     */
    private fun setImg(imageView : ImageView, url : String) {
        getBitmap(imageView, url)
    }

    /**
     * 根据url加载图片
     */
    private fun getBitmap(imageView : ImageView, url : String) {
        // Glide decodes the URL as a Bitmap and the target sets it on the view directly.
        // Glide.with(this) ties the load to this activity's lifecycle.
        Glide.with(this).asBitmap().load(url).into(object : SimpleTarget<Bitmap?>(){
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                imageView.setImageBitmap(resource)
            }
        })
    }

    private fun addListener() {
        // Tapping a spec copies that entry's values into the selection fields and the dialog
        // labels. It then empties specList and requests the specs again; the spec callback refills
        // the list and reselects the same index through position.
        dialogItemCDAdapter!!.setOnItemClickListener(object : DialogItemCDAdapter.OnItemClickListener {
            override fun onItemClick(v: View, position: Int) {
                // These casts need the value types that the spec callback and setDefaultData
                // store: a Long id, a String name, a Double discount, and Int values for the
                // amounts and the stock.
                specId = specList[position]["specId"] as Long
                specName = specList[position]["specName"] as String
                goodsDiscount = specList[position]["specDiscount"] as Double
                pensionAmount = specList[position]["pensionAmount"] as Int
                integralAmount = specList[position]["integralAmount"] as Int
                goodsStock = specList[position]["specStock"] as Int
                if(goodsKind == GoodsKind.PENSION.name) {
                    tvDoudou!!.text = "${pensionAmount}豆豆"
                }else if(goodsKind == GoodsKind.INTEGRAL.name) {
                    tvDoudou!!.text = "${integralAmount}积分"
                }
                // A stock of 0 still gives the picker a maximum of 1. The zero itself stays in
                // goodsStock, where addShopCar checks it.
                dialog_cd_ncv!!.maxValue = if(goodsStock==0) 1 else goodsStock
                this@GoodsDetailsIntegralActivity.position = position
                tvMoney!!.text = "¥${CommUtil.getCurrencyFormt("$goodsDiscount")}"

                //请求规格
                specList.clear()
                // Clearing first keeps the refill from appending to the old entries. The adapter
                // is told at once, so it shows no rows that point at a list that has been emptied.
                dialogItemCDAdapter!!.notifyDataSetChanged()
                requestForGoodsSpec()
            }
        })
    }

    //初始化主轮播
    private fun initAutoLoop() {
        // Handler() with no looper argument binds to the calling thread's looper, which here is
        // the main thread. Each message moves the pager forward one page with a smooth scroll. The
        // runnable does not repost itself.
        mHandler = object : Handler() {
            override fun handleMessage(msg: Message) {
                findViewById<ViewPager>(R.id.goods_details_vp)!!.setCurrentItem(
                    findViewById<ViewPager>(R.id.goods_details_vp)!!.currentItem + 1, true)
            }
        }
        mRunnable = object : Runnable {
            override fun run() {
                val handlerMsg = Message()
                mHandler!!.sendMessage(handlerMsg)
            }
        }
        mHandler!!.postDelayed(mRunnable!!, 3000)
    }

    //初始化轮播点
    private fun initDots(position: Int) {
        // Rebuilds every dot on each call and enables only the one at position; the size of 10 by
        // 10 and the margins are in pixels. dots must already be sized to data.size, which
        // setBanner does before its first call.
        val paramsdm = LinearLayout.LayoutParams(10, 10)
        paramsdm.setMargins(10, 0, 10, 0)
        findViewById<LinearLayout>(R.id.goods_details_ll_dots)!!.removeAllViews()
        val size = data.size
        for( i in 0 until size){
            dots!![i] = ImageView(this)
            dots!![i]!!.layoutParams = paramsdm
            dots!![i]!!.setBackgroundResource(R.drawable.dot)
            dots!![i]!!.isEnabled = false
            dots!![i]!!.tag = i
            findViewById<LinearLayout>(R.id.goods_details_ll_dots)!!.addView(dots!![i])
        }
        dots!![position]!!.isEnabled = true
    }

    //加入购物车请求接口
    private fun requestForAddGoodsToShopCar(requestMap : Map<String, Any>) {
        addGoodsToShopCarImple!!.addGoodsToShopCar(requestMap)
    }

    //商品评价统计请求接口
    private fun requestForEvaluateCount() {
        evaluateCountImple!!.evaluateCount(goodsNo)
    }

    //商品详情请求
    private fun requestForGoodsInfo() {
        // customerId comes from saved preferences. goodsNo must have arrived in the intent, or the
        // !! throws during initView.
        val map : MutableMap<String, Any> = HashMap()
        val customerId = spUtils.getString("customerId")
        map["customerId"] = customerId
        map["goodsNo"] = goodsNo!!
        goodsInfoImple.goodsInfo(map)
    }

    //商品规格请求
    private fun requestForGoodsSpec() {
        goodsSpecByGoodsNoImple!!.goodsSpec(goodsNo)
    }

    //商品库存请求
    private fun requestForGoodsStock() {
        goodsStockImple!!.goodsStock(goodsNo)
    }

    //商品运费请求接口
    private fun requestForShippingFee() {
        // Clearing the list means it only ever carries this one goods. The request uses goodsNum
        // as last stored, which is 1 until buy or addShopCar reads the picker.
        shippingFeeList!!.clear()
        val requestOrderShippingFee = OrderShippingFeeRequest(goodsNo!!, goodsNum)
        shippingFeeList!!.add(requestOrderShippingFee)
        orderShippingFeeImple!!.orderShippingFee(shippingFeeList!!)
    }

    //设置顶部轮播图
    private fun setBanner() {
        // With no image URLs collected, the banner, dots and auto loop are never set up, and
        // mHandler and mRunnable stay null.
        if (mImageUrl!!.isEmpty()) return
        val size = mImageUrl!!.size
        for (i in 0 until size){
            val map = HashMap<String, Any>()
            map["mImageUrl"] = mImageUrl!![i]
            map["bannerUrl"] = ""
            map["mImageTitle"] = ""
            map["view"] = ImageView(this)
            data.add(map)
        }
        vpAdapter = MyViewPagerAdapter(this, data)
        findViewById<ViewPager>(R.id.goods_details_vp)!!.adapter = vpAdapter
        // Starting at a multiple of data.size lands on the first image under the modulo in
        // onPageSelected. For example, 3 images start at item 3000, and 3000 % 3 = 0.
        findViewById<ViewPager>(R.id.goods_details_vp)!!.currentItem = data.size * 1000
        dots = arrayOfNulls(data.size)
        initDots(0)
        initAutoLoop()

        //页面切换监听
        findViewById<ViewPager>(R.id.goods_details_vp)!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(position: Int, arg1: Float, arg2: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Maps the raw pager index back to an image index. For example, item 3004 with 3
                // images selects dot 1.
                val pos = position % data.size
                initDots(pos)
            }

            override fun onPageScrollStateChanged(action: Int) {
                when (action) {
                    //手指拖动
                    ViewPager.SCROLL_STATE_DRAGGING -> {
                        //拖动时移除待执行的自动轮播，避免累加切换
                        mHandler!!.removeCallbacks(mRunnable!!)
                    }
                    //松手后恢复自动轮播
                    ViewPager.SCROLL_STATE_SETTLING -> {
                        // SETTLING also follows the auto-advance's own smooth scroll, so this post
                        // is what schedules the next tick every 3 seconds.
                        mHandler!!.postDelayed(mRunnable!!,3000)
                    }

                    //滚动结束
                    ViewPager.SCROLL_STATE_IDLE ->{

                    }
                }
            }
        })
    }

    //设置默认规格
    private fun setDefaultData() {
        // Used when the goods has no specs. It adds one 默认 entry built from the goods-level price
        // and amounts so the adapter still has a choice to show. Its stock is whatever goodsStock
        // holds at that point, which is -1 if no stock has been set.
        val map = HashMap<String, Any>()
        map["specId"] = -1L
        map["specName"] = "默认"
        map["position"] = position
        map["specDiscount"] = goodsDiscount!!
        map["integralAmount"] = integralAmount!!
        map["pensionAmount"] = pensionAmount!!
        map["specStock"] = goodsStock
        specList.add(map)
    }

    //显示商品详情弹窗（购买）
    private fun showDialog() {
        // Reuses dialog1, replacing its content, as a full-width dialog anchored at the bottom
        // that wraps its content. tvAmount, tvStock and dialog_cd_ncv are rebound to the new views
        // and point at this layout until another dialog is built.
        val wm = windowManager
        val width = wm.defaultDisplay.width
        val height = wm.defaultDisplay.height
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_goods_details_integral, null)
        dialog1.setContentView(view)
        val dialogWindow = dialog1!!.window
        dialogWindow!!.setGravity(Gravity.BOTTOM or Gravity.LEFT)
        val lp = dialogWindow.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.x = 0
        lp.y = 0//设置弹窗在底部
        dialogWindow.attributes = lp //将属性设置给弹出窗口
        dialog1!!.show()

        //对话框内控件
        tvAmount = view.findViewById(R.id.dialog_cd_tv_amount)
        val tvDialogDoudou = view.findViewById<TextView>(R.id.dialog_cd_tv_doudou)
        tvStock = view.findViewById(R.id.dialog_cd_tv_stock)
        // When goodsKind matches neither enum name, neither label is set and the layout's own text
        // stays.
        if(goodsKind == GoodsKind.PENSION.name) {
            tvAmount!!.text = "¥${goodsDiscount!!}"
            tvDialogDoudou!!.text = "¥${pensionAmount}豆豆"
        }else if(goodsKind == GoodsKind.INTEGRAL.name) {
            tvAmount!!.text = "¥${goodsDiscount!!}"
            tvDialogDoudou!!.text = "¥${integralAmount}积分"
        }
        // The stock label and the picker's upper bound both come from the goods-level maxValue,
        // not from the selected spec's stock.
        tvStock!!.text = maxValue.toString()

        //去购买
        val btnBuy = view.findViewById<TextView>(R.id.dialog_cd_details_buy)
        btnBuy.setOnClickListener(this)

        //数量选择器
        dialog_cd_ncv = view.findViewById(R.id.dialog_cd_ncv)
        dialog_cd_ncv!!.minValue = minValue
        dialog_cd_ncv!!.maxValue = maxValue

        dialog_cd_ncv!!.setValueChangeListener(object : NumControllerView.onNumChangedListener {
            override fun addValueListener(v: View?, data: Int) {
                // The total is the unit price times the quantity, with no currency formatting. For
                // example, 12.5 and 3 give ¥37.5.
                tvAmount!!.text = "¥${goodsDiscount!! * data}"
            }

            override fun subValueListener(v: View?, data: Int) {
                tvAmount!!.text = "¥${goodsDiscount!! * data}"
            }
        })
    }

    //显示规格弹窗
    private fun showSpecDialog() {
        // Builds the spec-selection layout in the same dialog1 and takes the picker's limit from
        // the selected spec's goodsStock. Its pay button goes to the shipping-fee request, just as
        // the purchase dialog's button does.
        maxValue = goodsStock
        val wm = windowManager
        val width = wm.defaultDisplay.width
        val height = wm.defaultDisplay.height
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_commodity_details_integral, null)
        dialog1.setContentView(view)
        val dialogWindow = dialog1!!.window
        dialogWindow!!.setGravity(Gravity.BOTTOM or Gravity.LEFT)
        val lp = dialogWindow.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = height / 2 + 100//设置弹窗宽和高
        lp.x = 0
        lp.y = 0//设置弹窗在底部
        dialogWindow.attributes = lp
        dialog1!!.show()

        val mLayoutManager = FlexboxLayoutManager(this)
        mLayoutManager.flexWrap = FlexWrap.WRAP
        mLayoutManager.flexDirection = FlexDirection.ROW
        mLayoutManager.alignItems = AlignItems.STRETCH
        mLayoutManager.justifyContent = JustifyContent.FLEX_START

        //对话框内控件
        val tvName = view.findViewById<TextView>(R.id.dialog_cd_tv_name)
        tvMoney = view.findViewById(R.id.dialog_cd_tv_money)
        val tvDialogAmount = view.findViewById<TextView>(R.id.dialog_cd_tv_amount)
        tvNum = view.findViewById(R.id.dialog_cd_tv_num)
        val tvAddSt = view.findViewById<TextView>(R.id.dialog_cd_tv_addst)
        val iv = view.findViewById<ImageView>(R.id.dialog_cd_iv_pic)
        val iv2 = view.findViewById<ImageView>(R.id.dialog_cd_iv_cancel)
        tvName.text = goodsName
        tvMoney!!.text = "¥${CommUtil.getCurrencyFormt("$goodsDiscount")}"
        tvDialogAmount!!.text = "¥${CommUtil.getCurrencyFormt("$goodsDiscount")}"
        tvDoudou = view.findViewById(R.id.dialog_cd_tv_doudou)
        tvStock = view.findViewById(R.id.dialog_cd_tv_stock)
        if(goodsKind == GoodsKind.PENSION.name) {
            tvDoudou!!.text = "${pensionAmount}豆豆"
        }else if(goodsKind == GoodsKind.INTEGRAL.name) {
            tvDoudou!!.text = "${integralAmount}积分"
        }
        Glide.with(this).load(goodsImg).into(iv)
        tvAddSt.text = "立即支付"
        tvAddSt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                requestForShippingFee()
            }
        })

        iv2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog1!!.dismiss()
            }
        })

        //规格
        val rvSpec = view.findViewById<RecyclerView>(R.id.dialog_cd_rv_spec)

        //数量选择器
        dialog_cd_ncv = view.findViewById(R.id.dialog_cd_ncv)
        dialog_cd_ncv!!.minValue = minValue
        dialog_cd_ncv!!.maxValue = if (maxValue == 0) 1 else maxValue
        dialog_cd_ncv!!.setValueChangeListener(object : NumControllerView.onNumChangedListener {
            override fun addValueListener(v: View?, data: Int) {
                tvNum!!.text = "已选：${data}份"
            }

            override fun subValueListener(v: View?, data: Int) {
                tvNum!!.text = "已选：${data}份"
            }
        })
        val itemDecorationMap = HashMap<String, Int>()
        itemDecorationMap["left_decoration"] = 30
        rvSpec.addItemDecoration(RecyclerViewSpacesItemDecoration(itemDecorationMap))
        rvSpec.layoutManager = mLayoutManager
        // The adapter shares specList, so the spec rows follow whatever the spec callback has
        // loaded.
        rvSpec.adapter = dialogItemCDAdapter
    }

    /**
     * A code other than "0" shows the message and finishes the activity. On success, the
     * goods-level values are stored before the spec request is chained last, because
     * setDefaultData reads goodsDiscount, integralAmount and pensionAmount with !!.
     */
    override fun getData(goodsInfoModel: GoodsInfoModel) {
        if ("0" != goodsInfoModel.code) {
            showToast(goodsInfoModel.message)
            finish()
            return
        }
        val goodsInfo = goodsInfoModel.data
        goodsName = goodsInfoModel.data.goodsName
        goodsTypeId = goodsInfoModel.data.goodsTypeId
        goodsDiscount = goodsInfoModel.data.goodsDiscount
        goodsImg = goodsInfoModel.data.goodsImg
        goodsKind = goodsInfoModel.data.goodsKind
        goodsAmount = goodsInfoModel.data.goodsAmount
        pensionAmount = goodsInfoModel.data.pensionAmount.toInt()
        integralAmount = goodsInfoModel.data.integralAmount.toInt()
        goodsTypeId = goodsInfoModel.data.goodsTypeId
        pension = goodsInfoModel.data.pension
        maxValue = goodsInfoModel.data.goodsStock
        shippingFee = goodsInfoModel.data.shippingFee
        findViewById<TextView>(R.id.goods_details_tv_name)!!.text = goodsName
        findViewById<TextView>(R.id.goods_details_tv_shippingFee)!!.text = "运费：${shippingFee}元"
        findViewById<TextView>(R.id.goods_details_tv_describe)!!.text = goodsInfoModel.data.goodsDescribe
        // The original price is drawn struck through. The flag is ORed in, so the paint's other
        // flags stay.
        findViewById<TextView>(R.id.goods_details_tv_amount).paint.apply { flags = flags or Paint.STRIKE_THRU_TEXT_FLAG }
        findViewById<TextView>(R.id.goods_details_tv_amount).text = "${CommUtil.getCurrencyFormt("$goodsAmount")}元"
        findViewById<TextView>(R.id.goods_details_tv_money)!!.text = "¥${CommUtil.getCurrencyFormt("$goodsDiscount")}"
        if(goodsKind == GoodsKind.PENSION.name) {
            findViewById<TextView>(R.id.goods_details_tv_doudou).text = "${pensionAmount}豆豆"
            findViewById<TextView>(R.id.commodity_details_tv_tips).text = "提示：凡豆豆兑换商品概不支持退换"
            findViewById<TextView>(R.id.goods_details_tv_doudou).text = "${pensionAmount}豆豆"
        }else if(goodsKind == GoodsKind.INTEGRAL.name) {
            findViewById<TextView>(R.id.goods_details_tv_doudou).text = "${integralAmount}积分"
            findViewById<TextView>(R.id.commodity_details_tv_tips).text = "提示：凡积分兑换商品概不支持退换"
            findViewById<TextView>(R.id.goods_details_tv_doudou).text = "${integralAmount}积分"
        }

        // Only non-empty URLs join the banner, in this order: the main image, then img1 to img4.
        if (!TextUtils.isEmpty(goodsInfo.goodsImg)) { mImageUrl!!.add(goodsInfo.goodsImg) }
        if (!TextUtils.isEmpty(goodsInfo.img1)) { mImageUrl!!.add(goodsInfo.img1) }
        if (!TextUtils.isEmpty(goodsInfo.img2)) { mImageUrl!!.add(goodsInfo.img2) }
        if (!TextUtils.isEmpty(goodsInfo.img3)) { mImageUrl!!.add(goodsInfo.img3) }
        if (!TextUtils.isEmpty(goodsInfo.img4)) { mImageUrl!!.add(goodsInfo.img4) }
        setBanner()
        setImg(findViewById(R.id.goods_details_iv_describe1), goodsInfo.describeImg1)
        setImg(findViewById(R.id.goods_details_iv_describe2), goodsInfo.describeImg2)
        setImg(findViewById(R.id.goods_details_iv_describe3), goodsInfo.describeImg3)
        requestForGoodsSpec()
    }

    override fun getResourceId(): Int {
        return R.layout.activity_goods_details_integral
    }

    /**
     * Order matters here. The presenters and the adapter must exist before the two requests fire,
     * and mImageUrl must be created before the details response adds to it. The EventBus
     * registration is paired with the unregister in onDestroy.
     */
    override fun initView() {
        goodsNo = intent.getStringExtra("goodsNo")
        shopId = intent.getStringExtra("shopId")
        realName = spUtils.getString("realName")
        shippingFeeList = ArrayList<OrderShippingFeeRequest>() //获取商品运费请求列表
        EventBus.getDefault().register(this)
        imgHandler = Handler(Looper.getMainLooper())
        // One dialog instance is created here and reused; showDialog and showSpecDialog only swap
        // its content.
        dialog1 = Dialog(this, R.style.ActionSheetDialogStyle)
        dialogItemCDAdapter = DialogItemCDAdapter(this, specList)
        goodsStockImple = GoodsStockImple(this, this)
        goodsInfoImple = GoodsInfoImple(this, this)
        evaluateCountImple = EvaluateCountImple(this, this)
        orderShippingFeeImple = OrderShippingFeeImple(this, this)
        goodsSpecByGoodsNoImple = GoodsSpecByGoodsNoImple(this, this)
        addGoodsToShopCarImple = AddGoodsToShopCarImple(this, this)
        findViewById<ImageView>(R.id.goods_details_iv_back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.goods_details_title_ll_goods).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.goods_details_title_ll_details).setOnClickListener(this)
        findViewById<TextView>(R.id.goods_details_tv_info).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.goods_details_rl_param).setOnClickListener(this)
        findViewById<TextView>(R.id.goods_details_buy).setOnClickListener(this)
        findViewById<ImageView>(R.id.goods_details_tv_evaluate).setOnClickListener(this)

        mImageUrl = ArrayList<String>()
        addListener()
        requestForGoodsInfo()
        requestForEvaluateCount()
    }

    /**
     * Handles the page views and also the purchase dialog's buy button, which showDialog wires to
     * this listener.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.goods_details_iv_back -> finish()
            R.id.goods_details_tv_evaluate -> {
                if(assessCount <= 0) return
                val intent = Intent(this, EvaluateListActivity::class.java)
                intent.putExtra("goodsNo", goodsNo)
                startActivity(intent)
            }
            R.id.goods_details_rl_param -> {
                showDialog()
            }
            R.id.goods_details_buy -> {
                showDialog()
            }
            R.id.dialog_cd_iv_cancel -> {
                dialog1!!.dismiss()
            }
            R.id.dialog_cd_tv_addst -> {
                //当无规格时，goodsSpecId为-1
                if (specId != -1L) {
                    dialog1!!.dismiss()
                }
                addShopCar()
            }
            R.id.dialog_cd_details_buy -> {
                // A purchase starts with the shipping-fee request; buy() runs only from that
                // response.
                requestForShippingFee()
            }
            R.id.goods_details_title_ll_details, R.id.goods_details_tv_info -> {
                // The two title tabs swap which scroll view and title marker are shown, and the
                // buy bar is hidden on the details tab.
                findViewById<View>(R.id.goods_details_title_goods).visibility = View.INVISIBLE
                findViewById<LinearLayout>(R.id.goods_details_ll_buy).visibility = View.GONE
                findViewById<View>(R.id.goods_details_title_details).visibility = View.VISIBLE
                findViewById<NestedScrollView>(R.id.goods_details_bounce1)!!.visibility = View.INVISIBLE
                findViewById<NestedScrollView>(R.id.goods_details_bounce2)!!.visibility = View.VISIBLE
            }
            R.id.goods_details_title_ll_goods -> {
                findViewById<View>(R.id.goods_details_title_goods).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.goods_details_ll_buy).visibility = View.VISIBLE
                findViewById<View>(R.id.goods_details_title_details).visibility = View.INVISIBLE
                findViewById<NestedScrollView>(R.id.goods_details_bounce1)!!.visibility = View.VISIBLE
                findViewById<NestedScrollView>(R.id.goods_details_bounce2)!!.visibility = View.INVISIBLE
            }
            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the subscriber that was registered in initView, so the bus no longer holds
        // this activity.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(msg: MyEventBusEvent) {
        when (msg.message) {
            ActivityType.LOGIN_SUCC.name //登录成功
            -> {
            }
            else -> {}
        }
    }

    override fun onPause() {
        super.onPause()

        // Removing the pending tick while paused keeps the banner from advancing in the
        // background.
        if(mHandler != null && mRunnable != null) {
            mHandler!!.removeCallbacks(mRunnable!!)
        }
    }

    override fun onResume() {
        super.onResume()
        if(mHandler != null && mRunnable != null) {
            // Removing before posting keeps at most one tick pending, so resuming more than once
            // cannot speed up the loop.
            mHandler!!.removeCallbacks(mRunnable!!)
            mHandler!!.postDelayed(mRunnable!!, 3000)
        }
    }

    override fun onRequestFinish() {
        loadingView.dismiss()
    }

    override fun onRequestStart() {
        loadingView.show()
    }

    override fun showError(error: String) {
        showToast(error)
    }

    /**
     * Stores the stock that addShopCar checks and that showSpecDialog uses as the picker limit.
     */
    override fun getData(goodsStockModel: GoodsStockModel) {
        if ("0" != goodsStockModel.code) {
            showToast(goodsStockModel.message)
            return
        }
        goodsStock = goodsStockModel.data
    }

    //加入购物车
    override fun getData(addGoodsToShopCarModel: AddGoodsToShopCarModel) {
        // The toast confirms success only when the code is "0" and data is true.
        if ("0" != addGoodsToShopCarModel.code) {
            showToast(addGoodsToShopCarModel.message)
            return
        }
        if (addGoodsToShopCarModel.data) {
            showToast("加入购物车成功！")
            val startLocation = IntArray(2)
            findViewById<TextView>(R.id.goods_details_tv_name).getLocationInWindow(startLocation)
            val img = ImageView(this)
        }
    }

    /**
     * Runs after the details response and again after each spec tap. An empty list falls back to
     * one default entry; otherwise every spec is appended to specList.
     */
    override fun getData(goodsSpecByGoodsNoModel: GoodsSpecByGoodsNoModel) {
        if ("0" != goodsSpecByGoodsNoModel.code) {
            showToast(goodsSpecByGoodsNoModel.message)
            return
        }
        if (goodsSpecByGoodsNoModel.data.isEmpty()) {
            setDefaultData()
        } else {
            val size = goodsSpecByGoodsNoModel.data.size
            for (i in 0 until size){
                val map = HashMap<String, Any>()
                map["position"] = position
                map["specName"] = goodsSpecByGoodsNoModel.data[i].goodsSpecName
                map["specId"] = goodsSpecByGoodsNoModel.data[i].goodsSpecId
                map["specDiscount"] = goodsSpecByGoodsNoModel.data[i].goodsSpecDiscount
                map["pensionAmount"] = goodsSpecByGoodsNoModel.data[i].pensionAmount //豆豆金额
                map["integralAmount"] = goodsSpecByGoodsNoModel.data[i].integralAmount //积分金额
                map["specStock"] = goodsSpecByGoodsNoModel.data[i].goodsSpecStock
                specList.add(map)
            }
            // The spec at the selected position (the first until another is picked) becomes the
            // selection and the price source, and its name is shown in the parameter row.
            val sel = if (position < size) position else 0
            // A tapped index beyond the refreshed list falls back to 0. For example, position 2
            // with only 2 specs selects the first spec.
            specName = goodsSpecByGoodsNoModel.data[sel].goodsSpecName
            specId = goodsSpecByGoodsNoModel.data[sel].goodsSpecId
            goodsDiscount = goodsSpecByGoodsNoModel.data[sel].goodsSpecDiscount
            goodsStock = goodsSpecByGoodsNoModel.data[sel].goodsSpecStock
            pensionAmount = goodsSpecByGoodsNoModel.data[sel].pensionAmount
            integralAmount = goodsSpecByGoodsNoModel.data[sel].integralAmount
            findViewById<TextView>(R.id.goods_details_tv_param).text = specName
        }
        // Notifies once for either branch, since both of them changed specList.
        dialogItemCDAdapter!!.notifyDataSetChanged()
    }

    /**
     * Reached from the dialogs' pay buttons. A code other than "0" stops here, so no order page
     * opens.
     */
    override fun getData(orderShippingFeeModel: OrderShippingFeeModel) {
        if ("0" != orderShippingFeeModel.code) {
            showToast(orderShippingFeeModel.message)
            return
        }

        //订单运费
        try {
            // The data is serialized again with Gson and parsed as a JSON object keyed by shop id.
            // For example, {"S1":8.0} with shopId S1 gives a fee of 8.0.
            val jsonStr = Gson().toJson(orderShippingFeeModel.data)
            if (jsonStr != null) {
                val jsonValue = JSONTokener(jsonStr).nextValue()
                val obj = jsonValue as JSONObject
                // A missing key, a null shopId or a non-object value throws; the catch then falls
                // back to the goods-level fee and still calls buy().
                orderShippingFee = obj.getDouble(shopId)
                buy()
            }
        }catch (e: Exception){
            e.printStackTrace()
            // A null goods-level fee becomes 0.0.
            orderShippingFee = shippingFee ?: 0.0
            buy()
        }
    }

    override fun getData(evaluateCountModel: EvaluateCountModel) {
        if ("0" != evaluateCountModel.code) {
            showToast(evaluateCountModel.message)
            return
        }

        // Caps the label at 99+: 150 reviews show 评价（99+）, while 42 show 评价（42）. Any exception,
        // such as missing data, is only logged, and assessCount keeps its last value.
        try{
            assessCount = evaluateCountModel.data.assessCount
            findViewById<TextView>(R.id.goods_details_tv_evaluate_count).text =
                if (assessCount < 100) "评价（$assessCount）" else "评价（99+）"
            findViewById<RatingBar>(R.id.goods_details_rating_bar).setStar(evaluateCountModel.data.goodsAssessAvg)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
}
