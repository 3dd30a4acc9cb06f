/*
 * Runs the order-confirmation screen: it takes per-shop order requests and the goods total from
 * the launching intent, shows them, and lets the user pick an address, a shipping mode and a
 * coupon before creating the order. Requests go out through the presenter fields, and their
 * results come back through the overloaded getData callbacks, which write shared fields such as
 * shippingMode, couponId, couponType, couponAmount, totalAmount, totalMoney, goodsMoneyNotFull,
 * isFullReduce and isFullReduceOrder. Choosing a coupon starts a chain: shipping-mode check, then
 * coupon discount, then coupon goods amount, then setData. When a fullReduceId is passed, the
 * screen also checks the full-reduce goods state, and goods picked on ConfirmOrderAddOnActivity
 * are merged into the first shop's goods. submit and createOrder read those shared fields to
 * choose a prompt or build the request. A successful creation opens PaymentCenterActivity, and an
 * EventBus event closes the screen.
 */
package cn.melrirex.activity.goods

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.melrirex.R
import cn.melrirex.activity.PaymentCenterActivity
import cn.melrirex.activity.address.AddressUsualActivity
import cn.melrirex.activity.order.OrderActivity
import cn.melrirex.adapter.OrderCreateBusinessAdapter
import cn.melrirex.adapter.RecyclerViewSpacesItemDecoration
import cn.melrirex.adapter.coupon.CouponAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.dialog.CustomDialog
import cn.melrirex.model.AddressModel
import cn.melrirex.model.coupon.CouponAvailableAndAmountModel
import cn.melrirex.model.coupon.CouponAvailableModel
import cn.melrirex.model.coupon.CouponAvailableVo
import cn.melrirex.model.coupon.CouponPageFullModel
import cn.melrirex.model.coupon.CouponPageFullVo
import cn.melrirex.model.coupon.CouponPageNormalModel
import cn.melrirex.model.coupon.CouponPageNormalVo
import cn.melrirex.model.coupon.CouponShippingModeModel
import cn.melrirex.model.enumE.ActivityType
import cn.melrirex.model.enumE.MyEventBusEvent
import cn.melrirex.model.info.AddressListModel
import cn.melrirex.model.info.ShopInfoModel
import cn.melrirex.model.order.OrderChangeStateModel
import cn.melrirex.model.order.OrderCreateByShopModel
import cn.melrirex.model.order.OrderCreateByShopRequest
import cn.melrirex.model.stock.FullReduceGoodsModel
import cn.melrirex.model.stock.FullReduceInfoModel
import cn.melrirex.presenter.coupon.amount.CouponAvailableAndAmountImple
import cn.melrirex.presenter.coupon.amount.CouponAvailableAndAmountListener
import cn.melrirex.presenter.coupon.available.CouponAvailableImple
import cn.melrirex.presenter.coupon.available.CouponAvailableListener
import cn.melrirex.presenter.coupon.full.CouponPageFullImple
import cn.melrirex.presenter.coupon.full.CouponPageFullListener
import cn.melrirex.presenter.coupon.normal.CouponPageNormalImple
import cn.melrirex.presenter.coupon.normal.CouponPageNormalListener
import cn.melrirex.presenter.coupon.shippingmode.CouponShippingModeImple
import cn.melrirex.presenter.coupon.shippingmode.CouponShippingModeListener
import cn.melrirex.presenter.implpresenter.info.AddressListImple
import cn.melrirex.presenter.implpresenter.info.ShopInfoImple
import cn.melrirex.presenter.implview.info.AddressListListener
import cn.melrirex.presenter.implview.info.ShopInfoListener
import cn.melrirex.presenter.order.changeState.OrderChangeStateImple
import cn.melrirex.presenter.order.changeState.OrderChangeStateListener
import cn.melrirex.presenter.order.orderCreateShop.OrderCreateByShopImple
import cn.melrirex.presenter.order.orderCreateShop.OrderCreateByShopListener
import cn.melrirex.presenter.stock.fullreduce.goods.FullReduceGoodsImple
import cn.melrirex.presenter.stock.fullreduce.goods.FullReduceGoodsListener
import cn.melrirex.presenter.stock.fullreduce.info.FullReduceInfoImple
import cn.melrirex.presenter.stock.fullreduce.info.FullReduceInfoListener
import cn.melrirex.util.CommUtil
import cn.melrirex.util.Constants
import cn.melrirex.util.OpenActManager
import java.io.Serializable
import java.util.TreeMap
import kotlinx.android.synthetic.main.activity_confirm_order.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 确认订单
 */
class ConfirmOrderActivity : BaseActivity(), View.OnClickListener, AddressListListener,
    OrderCreateByShopListener, ShopInfoListener, CouponAvailableListener,
    CouponPageFullListener, CouponPageNormalListener, CouponAvailableAndAmountListener,
    CouponShippingModeListener, FullReduceInfoListener, FullReduceGoodsListener, OrderChangeStateListener {
    
    /**
     * Read from spUtils in initView. requestForAddressList, requestForFullReduceGoods and
     * createOrder all dereference it with !!, so a customerId must be stored before this screen
     * opens.
     */
    private var customerId: String? = null
    private var contact = ""
    private var cellphone = ""//联系人name,mobile
    private var province: String? = null
    private var city: String? = null
    private var area: String? = null
    private var address: String? = null//省-市-区-地址
    /**
     * Request codes that onActivityResult uses to route a returned intent to receiveAddressData or
     * receiveAddOnData.
     */
    private var ADDRESS_CODE = 1
    private var ADD_ON_CODE = 2
    
    private val SH = "0"
    private val ZT = "1"    //自提
    private val SJSM = "2"  //商家送
    /**
     * Starts as SH, so the first totals include shipping. The value is sent as "shippingMode" when
     * the order is created and is compared with the modes in shippingModeList.
     */
    private var shippingMode = SH  //配送方式0——送货 1——自提 2--商家送
    /**
     * Filled only by the coupon shipping-mode callback for the coupon just chosen. An empty list
     * means that coupon restricts no mode, and setData treats a mode missing from a non-empty list
     * as "no coupon".
     */
    private var shippingModeList = mutableListOf<String>() //优惠券适用配送方式
    private var shippingModes: String? = null//商家支持配送方式--商品配送方式约束
    
    /**
     * Used only by requestForAddressList, so the default address is looked for in the first 10
     * addresses only.
     */
    private var pageNo = 1
    private val pageSize = 10
    
    /**
     * Set from the full-reduce info response and stays 0.0 until then, so fullAmountShort also
     * starts at 0.0. receiveAddOnData recomputes the shortfall as fullConsumeAmount minus
     * goodsMoneyNotFull, for example 100.0 - 25.0 = 75.0.
     */
    private var fullConsumeAmount = 0.0 //满减活动满多少钱可以用
    private var fullAmountShort = fullConsumeAmount   //离满减活动可以参不差多少钱
    
    /**
     * Discount returned for the chosen coupon, with negative results clamped to 0.0. setData
     * subtracts it from totalMoney, and the order-created callback uses it to compute the payable
     * amount.
     */
    private var couponAmount: Double = 0.0  //优惠券优惠的金额
    /**
     * Built once in initView with one entry per goods line of every shop. It is sent with both
     * coupon amount queries, and goods added later on the add-on screen are not appended to it.
     */
    private var couponGoodsList = mutableListOf<CouponAvailableVo>()    //优惠券使用商品对象列表
    /**
     * Goods numbers without duplicates. They are sent only with the normal coupon page query.
     */
    private var goodsNoList = mutableListOf<String>()   //商品货号列表
    
    /**
     * Comes from the intent extra and defaults to 0. A value of 0 means the order has no
     * full-reduce activity, which is the test isFullReduce(Long) applies.
     */
    private var fullReduceId: Long = 0  //满减活动ID
    /**
     * The list handed to the adapter. receiveAddOnData clears and refills it in place instead of
     * reassigning the field, then calls notifyDataSetChanged, and createOrder sends it as "list".
     */
    private var orderByShopList: MutableList<OrderCreateByShopRequest> = mutableListOf()
    /**
     * Set to "Y" when the server reports the threshold already met (AMOUNT-NOT-EXIST) or when the
     * add-on goods reach it. It is reset to "" when they fall short again.
     */
    private var isFullReduceOrder = ""  //isFullReduceOrder Y 时是参与凑单,不传时默认是不参与凑单的普通订单
    /**
     * Raw code of the last full-reduce goods response. submit, setCoupon and the order-created
     * callback compare it with "COUPON-NOT-EXIST".
     */
    private var fullReduceState = ""//满减活动满减商品状态
    /**
     * True only after an AMOUNT-NOT-EXIST response; each full-reduce goods response resets it to
     * false first.
     */
    private var isFullReduce = false//是否参与满减活动
    /**
     * Sum of the non-null per-shop fees from the intent. orderMoney leaves it out for ZT.
     */
    private var shippingFee = 0.0
    /**
     * Per-shop fees, nulls included, kept in the same order as orderByShopList. createOrder can
     * then restore each request's fee by index after a ZT submission has set them all to 0.0.
     */
    private val shopShippingFees = mutableListOf<Double?>()  //各商家原运费
    /**
     * Price times quantity summed over the chosen add-on goods; it is recomputed from scratch on
     * each return from the add-on screen.
     */
    private var goodsMoneyNotFull = 0.0//可参与满减商品总额
    /**
     * Set from the coupon goods-amount response and sent as "fullAmount". For full-reduce flows,
     * receiveAddOnData and setFullReduceData overwrite it with add-on amounts.
     */
    private var totalAmount: Double = 0.0
    private var goodsMoney: Double = 0.0
    /**
     * Recomputed by orderMoney whenever the shipping mode changes or add-on goods return. setData,
     * showNoCoupon and the payable amount at payment all start from it.
     */
    private var totalMoney = 0.0    //减去优惠的总额
    
    /**
     * Written by the adapter's selection listener and read by the coupon dialog's confirm button.
     * It is not reset when the dialog closes, so the last selection carries over.
     */
    private var couponCurrentPosition = -1   //优惠券当前位置
    /**
     * Set together with couponType and couponTypeName from couponList on confirmation. All three
     * are cleared when the coupon does not allow the current shipping mode.
     */
    private var couponId = ""   //最优惠券ID (当前选中优惠券)
    private var couponType = ""   //优惠券type, 3:凑单包邮
    private var couponTypeName = ""//优惠券描述
    
    /** 将获取到的数据放入couponlist中  */
    private var couponList = mutableListOf<MutableMap<String, Any?>>()
    
    /** 存放某个商品凑单的数据的集合  */
    private var positionList = mutableListOf<MutableMap<String, Any?>>()
    
    /** 原始商家订单列表，凑单后据此恢复  */
    private var fullReduceOrderByShopList = mutableListOf<OrderCreateByShopRequest>()
    /** 第一个商家的原商品，凑单商品每次接在其后  */
    private var fullReduceGoodsList = listOf<OrderCreateByShopRequest.OrderGoodsListBean>()
    /**
     * Forwarded unchanged to PaymentCenterActivity as "source".
     */
    private var paySource: String? = null
    
    /**
     * One dialog is shared by the shipping-mode and coupon sheets; each show call replaces its
     * content view. setData and showNoCoupon dismiss it.
     */
    private lateinit var dialog1: Dialog
    private lateinit var shopInfoImple: ShopInfoImple
    private lateinit var couponAvailableImple: CouponAvailableImple
    private lateinit var couponAvailableAndAmountImple: CouponAvailableAndAmountImple
    private lateinit var couponShippingModeImple: CouponShippingModeImple
    private lateinit var couponPageImple: CouponPageNormalImple
    private lateinit var couponPageFullImple: CouponPageFullImple
    private lateinit var addressListImple: AddressListImple
    private lateinit var orderCreateByShopImple: OrderCreateByShopImple
    private lateinit var fullReduceInfoImple: FullReduceInfoImple
    private lateinit var fullReduceGoodsImple: FullReduceGoodsImple
    private lateinit var orderChangeStateImple: OrderChangeStateImple
    
    private lateinit var orderCreateShopAdapter: OrderCreateBusinessAdapter     //商家订单
    
    /**
     * Assigned only inside showMethodDialog. setState reads them, so calling it before the mode
     * sheet has been opened throws UninitializedPropertyAccessException, which is why setData
     * wraps setState in try/catch.
     */
    private lateinit var ivZtGou: ImageView
    private lateinit var ivShGou: ImageView
    private lateinit var ivSjsmGou: ImageView
    private lateinit var rlZt: RelativeLayout
    private lateinit var rlSh: RelativeLayout
    private lateinit var rlSjsm: RelativeLayout
    private lateinit var ivCancel: ImageView
    private lateinit var tvZt: TextView
    private lateinit var tvSh: TextView
    private lateinit var tvSjsm: TextView
    private lateinit var ivZt: ImageView
    private lateinit var ivSh: ImageView
    private lateinit var ivSjsm: ImageView
    /**
     * Taken from the intent and passed on to the add-on screen.
     */
    private var shopId: String? = null
    
    /** 获取可用优惠券列表  */
    override fun getData(couponPageModel: CouponPageNormalModel) {
        // A code of "0" is success; any other code shows the server message and leaves couponList
        // unchanged.
        if ("0" != couponPageModel.code) {
            showToast(couponPageModel.message)
            return
        }
        // An empty page, whether reported by total or by size, returns without touching
        // couponList.
        if (couponPageModel.data.total == 0) {
            return
        }
        if (couponPageModel.data.size == 0) {
            return
        }
        // Each coupon becomes a map keyed by the field names. The coupon dialog's confirm button
        // later casts the couponId, couponType and couponTypeName entries to String. Entries are
        // appended and the list is never cleared.
        for (couponListData in couponPageModel.data.list) {
            val map = HashMap<String, Any?>()
            map["couponId"] = couponListData.couponId
            map["couponTypeId"] = couponListData.couponTypeId
            map["couponTypeName"] = couponListData.couponTypeName ?: ""
            map["couponType"] = couponListData.couponType
            map["reachAmount"] = couponListData.reachAmount
            map["reduceAmount"] = couponListData.reduceAmount
            map["cashAmount"] = couponListData.cashAmount
            map["createDate"] = couponListData.createDate
            map["expiryDate"] = couponListData.expiryDate
            map["isAble"] = couponListData.isAble ?: "1"//1可以0不可以
            map["state"] = "0"//初始未选中
            couponList.add(map)
        }
    }
    
    override fun initView() {
        // Paired with the unregister in onDestroy, so onEvent can close this screen while it
        // exists.
        EventBus.getDefault().register(this)
        title_top_tv_name.text = "确认订单"
        //数据初始化
        customerId = spUtils.getString("customerId")
        paySource = intent.getStringExtra("source")
        fullReduceId = intent.getLongExtra("fullReduceId", 0)
        shopId = intent.getStringExtra("shopId")
        val isCoupon = intent.getBooleanExtra("isCoupon", true)     //是否使用优惠券
        goodsMoney = intent.getDoubleExtra("money", 0.0)
        // Unchecked cast of the serialized list. Later code indexes [0] and that shop's first
        // goods, so the caller must pass at least one shop with at least one goods line.
        orderByShopList = intent.getSerializableExtra("orderByShopList") as MutableList<OrderCreateByShopRequest>
        
        //根据是否使用优惠券显示优惠券栏
        if (isCoupon) {
            confirm_order_rl_coupon.visibility = View.VISIBLE
        } else {
            confirm_order_rl_coupon.visibility = View.GONE
        }
        
        //开通商家价的企业版不显示优惠券栏
        val isMer = spUtils.getString("openShopId")
        // Only the first goods line of the first shop is checked for merchant pricing; createOrder
        // repeats the same test to send payPriceType.
        val isOpenMerchantPrice = orderByShopList[0].orderGoodsList[0].isOpenMerchantPrice ?: ""   //是否开通商家价
        if (CommUtil.isMer(isMer) && isOpenMerchantPrice == "Y") {
            confirm_order_rl_coupon.visibility = View.GONE
        }
        
        //优惠券模块
        couponAvailableImple = CouponAvailableImple(this, this)
        couponAvailableAndAmountImple = CouponAvailableAndAmountImple(this, this)
        couponShippingModeImple = CouponShippingModeImple(this, this)
        couponPageImple = CouponPageNormalImple(this, this)
        couponPageFullImple = CouponPageFullImple(this, this)
        shopInfoImple = ShopInfoImple(this, this)
        //地址模块
        addressListImple = AddressListImple(this, this)
        //订单模块
        orderCreateByShopImple = OrderCreateByShopImple(this, this)
        //满减活动模块
        fullReduceInfoImple = FullReduceInfoImple(this, this)
        fullReduceGoodsImple = FullReduceGoodsImple(this, this)
        orderChangeStateImple = OrderChangeStateImple(this, this)
        
        //initListener
        title_top_iv_back.setOnClickListener(this)
        confirm_order_tv_address_next.setOnClickListener(this)
        confirm_order_rl_time.setOnClickListener(this)
        confirm_order_rl_method.setOnClickListener(this)   //选择配送方式
        confirm_order_rl_coupon.setOnClickListener(this)
        confirm_order_tv_goods.setOnClickListener(this)
        confirm_order_submit.setOnClickListener(this)
        
        dialog1 = Dialog(this, R.style.ActionSheetDialogStyle)
        // Copies the references to the original shop requests, so receiveAddOnData can refill
        // orderByShopList with the same shops after it has been changed.
        fullReduceOrderByShopList.addAll(orderByShopList)
        // Snapshot of the first shop's original goods. Each add-on result is appended to this
        // snapshot rather than to the current list, so repeat visits do not stack: 2 original
        // goods plus 3 add-ons give 5 lines, and a later return of 1 add-on gives 3.
        fullReduceGoodsList = orderByShopList[0].orderGoodsList.toList()
        //ShopOrder RecyclerView
        orderCreateShopAdapter = OrderCreateBusinessAdapter(this, orderByShopList)
        // goodsNoList removes duplicate goods numbers, while couponGoodsList keeps one entry per
        // goods line with its shop, quantity and discount price for the coupon amount queries.
        for (i in orderByShopList.indices) {
            val orderGoodsList = orderByShopList[i].orderGoodsList
            for (orderGoods in orderGoodsList) {
                if (!goodsNoList.contains(orderGoods.goodsNo)) {
                    goodsNoList.add(orderGoods.goodsNo)//商品货号列表(去重)
                }
                val couponAvailableVo = CouponAvailableVo()
                couponAvailableVo.shopId = orderByShopList[i].shopId
                couponAvailableVo.discount = orderGoods.goodsDiscount
                couponAvailableVo.goodsNo = orderGoods.goodsNo
                couponAvailableVo.goodsTypeId = orderGoods.goodsTypeId.toString()
                couponAvailableVo.goodsNum = orderGoods.goodsNum
                couponAvailableVo.pension = orderGoods.pension
                couponAvailableVo.goodsSpecId = orderGoods.goodsSpecId
                couponGoodsList.add(couponAvailableVo)
            }
            // Null fees are still added so indices match orderByShopList; only non-null fees go
            // into the sum.
            shopShippingFees.add(orderByShopList[i].shippingFee)
            if (orderByShopList[i].shippingFee != null) {
                shippingFee += orderByShopList[i].shippingFee!!
            }
        }
        
        // shippingMode is still SH here, so for goods of 80.0 and fees of 10.0 the initial total
        // is 90.0.
        totalMoney = if (shippingMode == SH) goodsMoney + shippingFee else goodsMoney
        confirm_order_rv.layoutManager = LinearLayoutManager(this)//子recyclerview中layoutmanager对象
        confirm_order_rv.adapter = orderCreateShopAdapter
        
        //显示初始价格信息
        if (shippingFee != 0.0) {
            confirm_order_tv_fee.text = "¥" + CommUtil.getCurrencyFormt(shippingFee.toString())
        }
        confirm_order_tv_amount.text = "¥" + CommUtil.getCurrencyFormt(goodsMoney.toString())
        confirm_order_tv_money.text = "¥" + CommUtil.getCurrencyFormt(totalMoney.toString())
        confirm_order_tv_money_total.text = "¥" + CommUtil.getCurrencyFormt(totalMoney.toString())
        
        //获取地址列表
        requestForAddressList()
        //获取可用优惠券列表
        if (fullReduceId != 0L) {
            requestForCouponPageFull()
            requestForFullReduceGoods(fullReduceId)
        } else {
            //优惠券
            requestForCouponPage()
            confirm_order_tv_goods.visibility = View.GONE
        }
        
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or empty results change nothing.
        if (data == null) {
            return
        }
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // Any failure while reading the returned extras, such as a bad cast or a null !!, becomes
        // a toast instead of a crash.
        try {
            //选择地址列表页面返回数据
            if (requestCode == ADDRESS_CODE) {
                receiveAddressData(data)
            } else if (requestCode == ADD_ON_CODE) {
                receiveAddOnData(data)
            }
        } catch (e: Exception) {
            showToast("数据异常")
        }
        
    }
    
    override fun onClick(v: View) {
        when (v.id) {
            //返回键
            R.id.title_top_iv_back -> finish()
            //收货地址修改、添加
            R.id.confirm_order_tv_address_next -> {
                address()
            }
            //配送方式
            R.id.confirm_order_rl_method -> {
                showMethodDialog()
            }
            R.id.confirm_order_rl_coupon -> {
                showCouponDialog()
            }
            //提交订单
            R.id.confirm_order_submit -> {
                submit()
            }
            // The mode rows are clickable only while the mode sheet is open, because
            // showMethodDialog registers them with this listener.
            R.id.dialog_co_rl_zt//自提
            -> {
                shippingMode = ZT
                // Example with goods 80.0, add-on goods 25.0 and fees 10.0: ZT gives 105.0, while
                // SH and SJSM give 115.0. ZT also hides the address and fee rows, since
                // createOrder skips the address for it.
                totalMoney = orderMoney()
                confirm_order_rl_address.visibility = View.GONE
                confirm_order_line1.visibility = View.GONE
                confirm_order_rl_fee.visibility = View.GONE
                confirm_order_tv_method.text = tvZt.text.toString()
                // setData re-applies the current coupon under the new mode and dismisses the
                // sheet.
                setData()
            }
            R.id.dialog_co_rl_sh//送货
            -> {
                shippingMode = SH
                totalMoney = orderMoney()
                confirm_order_rl_address.visibility = View.VISIBLE
                confirm_order_line1.visibility = View.VISIBLE
                confirm_order_rl_fee.visibility = View.VISIBLE
                confirm_order_tv_method.text = tvSh.text.toString()
                setData()
            }
            // SJSM has the same totals and visible rows as SH; only the mode value and label
            // differ.
            R.id.dialog_co_rl_sjsm -> {
                shippingMode = SJSM
                totalMoney = orderMoney()
                confirm_order_rl_address.visibility = View.VISIBLE
                confirm_order_line1.visibility = View.VISIBLE
                confirm_order_rl_fee.visibility = View.VISIBLE
                confirm_order_tv_method.text = tvSjsm.text.toString()
                setData()
            }
            R.id.confirm_order_tv_goods -> {
                addOn()//凑单
            }
            else -> {
            }
        }
    }
    
    /** 选择地址  */
    private fun address() {
        //选择地址列表
        val intent = Intent(this, AddressUsualActivity::class.java)//地址分支
        // The result comes back under ADDRESS_CODE and is read by receiveAddressData.
        intent.putExtra("from", "0")
        startActivityForResult(intent, ADDRESS_CODE)//启动该activity并等待result过来
    }
    
    /** 结算  */
    private fun submit() {
        // Checked in order: no activity, or no full-reduce goods, creates the order at once.
        // Otherwise, if neither the server nor the add-on goods reached the threshold, the add-on
        // prompt is shown. If it was reached but the coupon type is not "3", the coupon reminder
        // is shown; only a type "3" coupon goes straight to creation.
        if (!isFullReduce(fullReduceId)) {//不参与满减
            createOrder()
        } else if (fullReduceState == "COUPON-NOT-EXIST") {//满减活动满减商品不存在
            createOrder()
        } else {
            if (!isFullReduce && isFullReduceOrder != "Y") {//没达到满减
                showFullGoodsTipsDialog()//未满足凑单需要
            } else if (!isFullReduceCoupon()) {//使用的不是免邮劵
                showFullCouponTipsDialog()//优惠券提醒
            } else {
                createOrder()
            }
        }
    }
    
    /** 订单总额：商品、凑单商品，自提以外加运费 */
    private fun orderMoney(): Double = goodsMoney + goodsMoneyNotFull + if (shippingMode == ZT) 0.0 else shippingFee
    
    /** 判断是否有优惠券 */
    private fun isCoupon(): Boolean {
        // An empty couponId means no coupon is chosen; it is empty at start and after a coupon
        // fails the shipping-mode check.
        return !TextUtils.isEmpty(couponId)
    }
    
    /** 判断是否有满减id */
    private fun isFullReduce(fullReduceId: Long?): Boolean {
        // Both null and 0 count as "no activity", so goods lines with either value are skipped by
        // setCoupon.
        return fullReduceId != null && fullReduceId != 0L
    }
    
    /** 免邮券 */
    private fun isFullReduceCoupon(): Boolean {
        // Compares the couponType copied from couponList when the coupon dialog is confirmed.
        return couponType == "3"
    }
    
    
    /** 根据配送方式和所选优惠券刷新优惠及应付金额 */
    private fun setData() {
        // The shared dialog is closed first, whether it was opened as the mode sheet or the coupon
        // sheet.
        dialog1.dismiss()
        try {
            setState()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        
        // A coupon restricted to other modes is shown as unused, and the payable amount falls back
        // to totalMoney.
        if (shippingModeList.isNotEmpty() && !shippingModeList.contains(shippingMode)) {
            showNoCoupon()
            return
        }
        // Type "3" coupons skip the discount arithmetic and show the add-on amounts instead.
        if (isFullReduceCoupon()) {
            setFullReduceData()
            return
        }
        // When the discount exceeds the order total, totalAmount is shown as the discount instead.
        // For example, with totalMoney 30.0 and couponAmount 50.0, 30.0 - 50.0 is below 0, so
        // couponMoney becomes totalAmount.
        var couponMoney = couponAmount
        if (totalMoney - couponMoney < 0) {//优惠券不能优惠整个订单
            couponMoney = totalAmount
        }
        if (couponMoney == 0.0) {//显示无可用优惠券
            showNoCoupon()
        } else {
            // The payable amount never goes below 0.0. With totalMoney 90.0 and discount 20.0, the
            // screen shows 已优惠¥20 and ¥70.
            val realPayMoney = if (totalMoney - couponMoney < 0) 0.0 else totalMoney - couponMoney
            confirm_order_tv_coupon.setTextColor(resources.getColor(R.color.red))
            confirm_order_tv_coupon.text = "已优惠¥" + CommUtil.getCurrencyFormt(java.lang.Double.toString(couponMoney))
            confirm_order_tv_money.text = "¥" + CommUtil.getCurrencyFormt(java.lang.Double.toString(realPayMoney))
            confirm_order_tv_money_total.text = "¥" + CommUtil.getCurrencyFormt(java.lang.Double.toString(realPayMoney))
        }
    }
    
    /**
     * Shows the coupon's own name in red. If the server already reported the threshold met, the
     * amounts show 0.0; otherwise totalAmount becomes the add-on goods total (for example 25.0)
     * and is shown as payable.
     */
    private fun setFullReduceData() {
        confirm_order_tv_coupon.setTextColor(resources.getColor(R.color.red))
        confirm_order_tv_coupon.text = couponTypeName
        if (isFullReduce) {
            confirm_order_tv_money.text = "¥0.0"
            confirm_order_tv_money_total.text = "¥0.0"
        } else {
            totalAmount = goodsMoneyNotFull
            confirm_order_tv_money.text = "¥" + CommUtil.getCurrencyFormt(totalAmount.toString())
            confirm_order_tv_money_total.text = "¥" + CommUtil.getCurrencyFormt(totalAmount.toString())
        }
    }
    
    /** 设置无可用优惠券时的显示 */
    private fun showNoCoupon() {
        // Used both when no discount applies and when the coupon does not fit the shipping mode;
        // the amounts fall back to totalMoney.
        confirm_order_tv_coupon.setTextColor(resources.getColor(R.color.text_gray_6))
        confirm_order_tv_coupon.text = "无"
        confirm_order_tv_money.text = "¥" + CommUtil.getCurrencyFormt(totalMoney.toString())
        confirm_order_tv_money_total.text = "¥" + CommUtil.getCurrencyFormt(totalMoney.toString())
        dialog1.dismiss()
    }
    
    /** 商品参与满减活动，是否凑单提醒 */
    private fun showFullGoodsTipsDialog() {
        // "直接购买" creates the order without add-on goods, and "前去凑单" opens the add-on screen.
        CustomDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("未满足凑单需要，是否直接购买？")
                .setPositiveButton("直接购买") { dialog, which ->
                    dialog.dismiss()
                    createOrder()//直接购买
                }.setNegativeButton("前去凑单") { dialog, which ->
                    dialog.dismiss()
                    addOn()//凑单
                }.create().show()
    }
    
    /** 商品参与满减活动，使用的不是免邮劵，优惠券提醒 */
    private fun showFullCouponTipsDialog() {
        // "直接购买" creates the order with whatever coupon is current, and "立即使用" reopens the coupon
        // sheet.
        CustomDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("您有一张可使用的优惠券")
                .setPositiveButton("直接购买") { dialog, which ->
                    dialog.dismiss()
                    createOrder()//直接购买
                }.setNegativeButton("立即使用") { dialog, which ->
                    dialog.dismiss()
                    showCouponDialog()//立即使用
                }.create().show()
    }
    
    /** 确认订单金额对话框  */
    private fun showConfirmAmountDialog(amount: Double, orderNo: String) {
        // Confirm only closes the dialog. Cancel asks for state "STATE_0_1" for the given order,
        // and that callback then opens OrderActivity.
        CustomDialog.Builder(this)
                .setTitle("确认订单金额")
                .setMessage("¥" + CommUtil.getCurrencyFormt(java.lang.Double.toString(amount)))
                .setPositiveButton("确认") { dialog, which ->
                    dialog.dismiss()
                }
                .setNegativeButton("取消") { dialog, which ->
                    dialog.dismiss()
                    requestForOrderChangeState(orderNo, "STATE_0_1")
                }
                .create().show()
    }
    
    /** 选择配送方式对话框  */
    private fun showMethodDialog() {
        @Suppress("DEPRECATION") val screenWidth = windowManager.defaultDisplay.width
        @Suppress("DEPRECATION") val screenHeight = windowManager.defaultDisplay.height
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_confirm_order_method, null)
        dialog1.setContentView(view)
        val dialogWindow = dialog1.window
        // The sheet is bottom-anchored and full width, with a height of half the screen plus 100
        // px; a screen 2000 px tall gives 1100.
        dialogWindow!!.setGravity(Gravity.START or Gravity.BOTTOM)
        val lp = dialogWindow.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = screenHeight / 2 + 100
        lp.x = 0
        lp.y = 0
        dialogWindow.attributes = lp
        dialog1.show()
        // The views are looked up again on every opening, so the lateinit fields always point at
        // the latest inflated sheet.
        ivCancel = view.findViewById(R.id.dialog_co_iv_cancel)
        rlZt = view.findViewById(R.id.dialog_co_rl_zt)
        rlSh = view.findViewById(R.id.dialog_co_rl_sh)
        rlSjsm = view.findViewById(R.id.dialog_co_rl_sjsm)
        ivZtGou = view.findViewById(R.id.dialog_co_iv_zt_gou)
        ivShGou = view.findViewById(R.id.dialog_co_iv_sh_gou)
        ivSjsmGou = view.findViewById(R.id.dialog_co_iv_sjsm_gou)
        ivZt = view.findViewById(R.id.dialog_co_iv_zt)
        ivSh = view.findViewById(R.id.dialog_co_iv_sh)
        ivSjsm = view.findViewById(R.id.dialog_co_iv_sjsm)
        tvZt = view.findViewById(R.id.dialog_co_tv_zt)
        tvSh = view.findViewById(R.id.dialog_co_tv_sh)
        tvSjsm = view.findViewById(R.id.dialog_co_tv_sjsm)
        // Marks the current shippingMode in the freshly inflated sheet.
        setState()
        ivCancel.setOnClickListener { dialog1.dismiss() }
        // Row clicks go to onClick, which switches the mode and closes the sheet through setData.
        rlZt.setOnClickListener(this)
        rlSh.setOnClickListener(this)
        rlSjsm.setOnClickListener(this)
    }
    
    /** 选择优惠券对话框 */
    private fun showCouponDialog() {
        @Suppress("DEPRECATION") val screenWidth = windowManager.defaultDisplay.width
        @Suppress("DEPRECATION") val screenHeight = windowManager.defaultDisplay.height
        //该子view为Dialog的contentView，在该view中写处对话框上所要显示的东西即可
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_coupon_select, null)
        dialog1.setContentView(view)//关联该contentView
        
        val dialogWindow = dialog1.window
        dialogWindow!!.setGravity(Gravity.START or Gravity.BOTTOM)
        val lp = dialogWindow.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        // The coupon sheet uses four fifths of the screen height, for example 1600 px of 2000.
        lp.height = screenHeight * 4 / 5
        lp.x = 0
        lp.y = 0
        dialogWindow.attributes = lp
        dialog1.show()
        
        val rv = view.findViewById<RecyclerView>(R.id.dialog_coupon_rv)
        val rlCoupon1 = view.findViewById<RelativeLayout>(R.id.dialog_coupon_rl)
        val tvCoupon1 = view.findViewById<TextView>(R.id.dialog_coupon_tv1)
        val tvCoupon1Line = view.findViewById<TextView>(R.id.dialog_coupon_tv1_line)
        val rlCoupon2 = view.findViewById<RelativeLayout>(R.id.dialog_coupon_rl2)
        val tvCoupon2 = view.findViewById<TextView>(R.id.dialog_coupon_tv2)
        val tvCoupon2Line = view.findViewById<TextView>(R.id.dialog_coupon_tv2_line)
        val btnConfirm = view.findViewById<Button>(R.id.dialog_coupon_btn_confirm)
        val ivCancelCoupon = view.findViewById<ImageView>(R.id.dialog_co_iv_cancel)
        // The adapter is given couponList itself, with the activity id, and works from the maps
        // filled by the coupon page callbacks.
        val couponAdapter = CouponAdapter(this, couponList)
        couponAdapter.setUse(true)
        couponAdapter.setFullReduceId(fullReduceId)
        //设置RecyclerView item 间距
        val paramsMap = HashMap<String, Int>()
        // Adds a 50 px top gap between items through the decoration's "top_decoration" key.
        paramsMap["top_decoration"] = 50
        rv.addItemDecoration(RecyclerViewSpacesItemDecoration(paramsMap))
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = couponAdapter
        
        // The selected position is written straight into the field, so it holds until another item
        // is selected.
        couponAdapter.setOnItemSelectListener(CouponAdapter.OnItemSelectListener { view, couponCurrentPosition -> this@ConfirmOrderActivity.couponCurrentPosition = couponCurrentPosition })
        
        // The two tabs only swap text colour and underline visibility; the list contents stay the
        // same.
        rlCoupon1.setOnClickListener {
            tvCoupon1.setTextColor(resources.getColor(R.color.red_coupon))
            tvCoupon1Line.visibility = View.VISIBLE
            tvCoupon2.setTextColor(resources.getColor(R.color.black))
            tvCoupon2Line.visibility = View.GONE
        }
        
        rlCoupon2.setOnClickListener {
            tvCoupon1.setTextColor(resources.getColor(R.color.black))
            tvCoupon1Line.visibility = View.GONE
            tvCoupon2.setTextColor(resources.getColor(R.color.red_coupon))
            tvCoupon2Line.visibility = View.VISIBLE
        }
        
        ivCancelCoupon!!.setOnClickListener { dialog1.dismiss() }
        //确认
        btnConfirm.setOnClickListener {
            dialog1.dismiss()
            // With nothing selected, confirming keeps the current coupon.
            if (couponCurrentPosition == -1) {
                return@setOnClickListener
            }
            // The selected map supplies the coupon fields, which must be Strings for these casts
            // to succeed.
            couponId = couponList[couponCurrentPosition]["couponId"] as String
            couponType = couponList[couponCurrentPosition]["couponType"] as String
            couponTypeName = couponList[couponCurrentPosition]["couponTypeName"] as String
            // Starts the chain: shipping-mode check, then discount, then goods amount, then
            // setData.
            requestForCouponShippingMode()
        }
        
    }
    
    @SuppressLint("SetTextI18n")
    private fun setState() {
        // Resets all three rows first, so exactly one mode ends up highlighted; it needs the views
        // set by showMethodDialog.
        clearState()
        when (shippingMode) {
            SH -> {
                ivSh.setImageResource(R.drawable.shsm_xz)
                changeMethodState(ivShGou, tvSh)
            }
            ZT -> {
                ivZt.setImageResource(R.drawable.xzzt_xz)
                changeMethodState(ivZtGou, tvZt)
            }
            SJSM -> {
                ivSjsm.setImageResource(R.drawable.sjsm_xz)
                changeMethodState(ivSjsmGou, tvSjsm)
            }
        }
    }
    
    /**
     * Shows the row's check mark and turns its label red.
     */
    private fun changeMethodState(viewVisible: View, tvVisible: TextView) {
        viewVisible.visibility = View.VISIBLE
        tvVisible.setTextColor(resources.getColor(R.color.red_store))
    }
    
    /**
     * Hides every check mark and puts every row back to its plain icon and grey label.
     */
    private fun clearState() {
        ivZtGou.visibility = View.GONE
        ivShGou.visibility = View.GONE
        ivSjsmGou.visibility = View.GONE
        ivSh.setImageResource(R.drawable.shsm)
        ivZt.setImageResource(R.drawable.xzzt)
        ivSjsm.setImageResource(R.drawable.sjsm)
        tvZt.setTextColor(resources.getColor(R.color.gray))
        tvSh.setTextColor(resources.getColor(R.color.gray))
        tvSjsm.setTextColor(resources.getColor(R.color.gray))
    }
    
    /** 去凑单  */
    private fun addOn() {
        // The result comes back under ADD_ON_CODE and is read by receiveAddOnData.
        val intent = Intent(this, ConfirmOrderAddOnActivity::class.java)
        intent.putExtra("shopId", shopId)
        // Passes the shortfall without add-on goods and the earlier selections, which the add-on
        // screen counts again, so that it continues from them.
        intent.putExtra("fullAmountShort", fullConsumeAmount)
        // Earlier selections are sent back so the add-on screen can restore them.
        intent.putExtra("positionList", positionList as Serializable)
        startActivityForResult(intent, ADD_ON_CODE)
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this)
    }
    
    @Subscribe
    fun onEvent(msg: MyEventBusEvent) {
        // Another screen posts these events after order creation or quick payment succeeds, and
        // this screen then closes.
        if (msg.message == ActivityType.PAY_ORDER_CREATE_SUSS.name || //创建订单成功
                msg.message == ActivityType.PAY_ORDER_ACCOUNT_SUSS.name //快捷支付成功
        ) {
            finish()
        }
    }
    
    /**
     * Hides the shared loading view when a presenter request ends.
     */
    override fun onRequestFinish() {
        loadingView.dismiss()
    }
    
    /**
     * Shows the shared loading view when a presenter request starts.
     */
    override fun onRequestStart() {
        loadingView.show()
    }
    
    override fun showError(error: String) {
        showToast(error)
    }
    
    /** 获取凑单可用优惠券列表  */
    override fun getData(couponPageFullModel: CouponPageFullModel) {
        // Same checks and map layout as the normal coupon page; both callbacks append to the same
        // couponList.
        if ("0" != couponPageFullModel.code) {
            showToast(couponPageFullModel.message)
            return
        }
        if (couponPageFullModel.data.total == 0) {
            return
        }
        if (couponPageFullModel.data.size == 0) {
            return
        }
        for (couponListData in couponPageFullModel.data.list) {
            val map = HashMap<String, Any?>()
            map["couponId"] = couponListData.couponId
            map["couponTypeId"] = couponListData.couponTypeId
            map["couponTypeName"] = couponListData.couponTypeName ?: ""
            map["couponType"] = couponListData.couponType
            map["reachAmount"] = couponListData.reachAmount
            map["reduceAmount"] = couponListData.reduceAmount
            map["cashAmount"] = couponListData.cashAmount
            map["createDate"] = couponListData.createDate
            map["expiryDate"] = couponListData.expiryDate
            map["isAble"] = couponListData.isAble ?: "1"//1可以0不可以
            map["state"] = "0"//初始未选中
            couponList.add(map)
        }
    }
    
    /** 获取可用的优惠券和金额  */
    override fun getData(couponAvailableModel: CouponAvailableModel) {
        // data is the chosen coupon's discount, with negatives treated as 0.0. A zero discount
        // shows a toast and stops the chain, so totalAmount and the displayed amounts keep their
        // earlier values.
        if ("0" != couponAvailableModel.code) {
            showToast(couponAvailableModel.message)
            return
        }
        if (couponAvailableModel.data < 0) {
            couponAmount = 0.0
        } else {
            couponAmount = couponAvailableModel.data
        }
        if (couponAmount == 0.0) {//优惠券金额为0
            showToast("无可使用优惠券商品")
            return
        }
        //获取完当前优惠券可用优惠券的金额后
        requestForCouponAvailableAndAmount()
    }
    
    /** 获取可用优惠券的优惠金额  */
    override fun getData(couponAvailableAndAmountModel: CouponAvailableAndAmountModel) {
        // Negative amounts become 0.0. setData then recomputes the coupon and payable display with
        // the new totalAmount.
        if ("0" != couponAvailableAndAmountModel.code) {
            showToast(couponAvailableAndAmountModel.message)
            return
        }
        if (couponAvailableAndAmountModel.data < 0) {
            totalAmount = 0.0
        } else {
            totalAmount = couponAvailableAndAmountModel.data
        }
        setData()
    }
    
    /**
     * Any response, whatever its code, hands off to OpenActManager.goActivityKill with
     * OrderActivity.
     */
    override fun getData(orderChangeStateModel: OrderChangeStateModel) {
        OpenActManager.get().goActivityKill(this, OrderActivity::class.java)
    }
    
    /**
     * A non-"0" code stops the chain and leaves the chosen coupon fields set.
     */
    override fun getData(couponShippingModeModel: CouponShippingModeModel) {
        if ("0" != couponShippingModeModel.code) {
            showToast(couponShippingModeModel.message)
            return
        }
        //只保留当前所选优惠券的配送方式
        shippingModeList.clear()
        //优惠券限制了配送方式时校验当前配送方式
        if (couponShippingModeModel.data.isNotEmpty()) {
            shippingModeList.addAll(couponShippingModeModel.data)//优惠券配置配送方式
            if (!shippingModeList.contains(shippingMode)) {//优惠券在当前配送方式下不可使用
                couponId = ""
                couponType = ""
                couponTypeName = ""
                showToast("该优惠券暂不支持该配送方式")
                return
            }
        }
        // Type "3" coupons need no discount query and are shown directly.
        if (isFullReduceCoupon()) {
            setFullReduceData()
        } else {
            requestForCouponAvailable()//查询当前优惠券可用优惠券
        }
    }
    
    /**
     * isFullReduce starts false on every response. COUPON-NOT-EXIST hides the add-on link.
     * AMOUNT-NOT-EXIST hides it and marks the threshold as met. AMOUNT-EXIST fetches the
     * threshold. Any other non-"0" code shows the message, and "0" does nothing.
     */
    override fun getData(fullReduceGoodsModel: FullReduceGoodsModel) {
        isFullReduce = false
        fullReduceState = fullReduceGoodsModel.code
        when {
            "COUPON-NOT-EXIST" == fullReduceGoodsModel.code -> {//满减活动满减商品不存在
                confirm_order_tv_goods.visibility = View.GONE
            }
            "AMOUNT-NOT-EXIST" == fullReduceGoodsModel.code -> {
                confirm_order_tv_goods.visibility = View.GONE
                isFullReduce = true
                isFullReduceOrder = "Y"
            }
            "AMOUNT-EXIST" == fullReduceGoodsModel.code -> {
                requestForFullReduceInfo(fullReduceId)
            }
            "0" != fullReduceGoodsModel.code -> {
                showToast(fullReduceGoodsModel.message)
            }
        }
    }
    
    /** 没达到满减活动，凑单活动提醒 */
    override fun getData(fullReduceInfoModel: FullReduceInfoModel) {
        if ("0" != fullReduceInfoModel.code) {
            showToast(fullReduceInfoModel.message)
            return
        }
        // The whole threshold is shown as the shortfall, because no add-on goods exist yet; 100.0
        // shows 还差100 before the currency formatting.
        confirm_order_tv_goods.visibility = View.VISIBLE
        fullConsumeAmount = fullReduceInfoModel.data.fullConsumeAmount//满减参与总金额
        fullAmountShort = fullConsumeAmount//差多少跳转
        confirm_order_tv_goods.text = "还差" + CommUtil.getCurrencyFormt(fullAmountShort.toString()) +
                "元就能参与抵扣活动[去凑单]"
    }
    
    /** 获取地址列表  */
    override fun getData(addressListModel: AddressListModel) {
        // A total of 0 shows a toast and leaves the address fields unset, so createOrder asks for
        // an address under SH and SJSM.
        if ("0" != addressListModel.code) {
            showToast(addressListModel.message)
            return
        }
        if (addressListModel.data.total == 0) {
            showToast("暂无常用地址")
            return
        }
        // Every entry with state "1" overwrites the fields, so the last default in the page wins.
        // With none, the earlier values stay.
        for (i in addressListModel.data.list.indices) {
            //取默认地址
            if (addressListModel.data.list[i].state == "1") {
                contact = addressListModel.data.list[i].contact
                cellphone = addressListModel.data.list[i].cellphone
                province = addressListModel.data.list[i].province
                city = addressListModel.data.list[i].city
                area = addressListModel.data.list[i].area
                address = addressListModel.data.list[i].address
            }
        }
        confirm_order_mobile.text = cellphone
        confirm_order_name.text = contact
        confirm_order_address.text = "$province-$city-$area $address"
    }
    
    /** 获取商家约束的配送方式  */
    override fun getData(shopInfoModel: ShopInfoModel) {
        // Stores the shop's shipping modes from the shop decoration data.
        if ("0" != shopInfoModel.code) {
            showToast(shopInfoModel.message)
            return
        }
        shippingModes = shopInfoModel.data.shopDecoration.shippingMode
    }
    
    /** 订单创建成功，跳转支付 */
    override fun getData(orderCreateByShopModel: OrderCreateByShopModel) {
        // Payment opens only on a "0" code; the order number comes from data.
        if ("0" != orderCreateByShopModel.code) {
            showToast(orderCreateByShopModel.message)
            return
        }
        try {
            // For an add-on order with a type "3" coupon, the payable amount is the add-on total,
            // or 0.0 once the server reported the threshold met. Otherwise it is totalMoney minus
            // couponAmount, floored at 0, so 90.0 with 20.0 off gives 70.0.
            val realPayMoney: Double = if (fullReduceState != "COUPON-NOT-EXIST" && isFullReduceCoupon() && isFullReduceOrder == "Y")
            //如果凑单订单要付总金额
                if (!isFullReduce) {//未满减
                    goodsMoneyNotFull
                } else {//已满减
                    0.0
                }
            else {
                if (totalMoney - couponAmount < 0) 0.00 else totalMoney - couponAmount
            }
            
            val intent = Intent(this, PaymentCenterActivity::class.java)
            intent.putExtra("money", realPayMoney)
            intent.putExtra("source", paySource)
            intent.putExtra("orderNo", orderCreateByShopModel.data)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    /** 修改订单状态  */
    private fun requestForOrderChangeState(orderId: String, orderState: String) {
        // Passes the order id and target state to the presenter; the result arrives in the
        // OrderChangeStateModel callback.
        orderChangeStateImple.orderChangeState(orderId, orderState)
    }
    
    /** 创建订单  */
    private fun createOrder() {
        // A TreeMap keeps the request keys sorted by name.
        val requestMap = TreeMap<String, Any>()
        when {
            TextUtils.isEmpty(shippingMode) -> {
                showToast("请选择配送方式")
                return
            }
            // SH and SJSM need an address and contact details. Each shop's original fee is
            // restored by index, undoing any zeroing from an earlier ZT attempt.
            shippingMode == SH || shippingMode == SJSM -> {
                if (address == null || TextUtils.isEmpty(contact) || TextUtils.isEmpty(cellphone)) {
                    showToast("请选择收货地址")
                    return
                }
                requestMap["addressInfo"] = address!!
                requestMap["area"] = area!!
                requestMap["city"] = city!!
                requestMap["province"] = province!!
                orderByShopList.forEachIndexed { i, request -> request.shippingFee = shopShippingFees[i] }
            }
            // ZT sends a fee of 0.0 for every shop and no address fields.
            shippingMode == ZT -> {
                for (orderCreateByShopRequest in orderByShopList) {
                    orderCreateByShopRequest.shippingFee = 0.0
                }
            }
        }
        
        // setCoupon writes the coupon and activity ids into the shared request objects before they
        // are sent.
        setCoupon()
        // Only ordinary coupons send the goods amount and the discount.
        if (isCoupon() && !isFullReduceCoupon()) {
            requestMap["fullAmount"] = totalAmount//优惠券优惠后的金额
            requestMap["reduceTotalAmount"] = couponAmount//优惠金额
        }
        // The add-on flag is sent only when a type "3" coupon is used and the threshold was
        // reached.
        if (isFullReduceCoupon() && isFullReduceOrder == "Y") {
            requestMap["isFullReduceOrder"] = isFullReduceOrder//满减活动字段
        }
        // Same merchant-price test as initView, on the first goods line of the first shop.
        val isOpenMerchantPrice = orderByShopList[0].orderGoodsList[0].isOpenMerchantPrice ?: ""//是否开通商家价
        if (CommUtil.isMer(spUtils.getString("openShopId")) && isOpenMerchantPrice == "Y") {
            //企业版标识
            requestMap["payPriceType"] = "TYPE_3"
        }
        requestMap["shippingMode"] = shippingMode
        requestMap["addressContact"] = contact
        requestMap["addressPhone"] = cellphone
        requestMap["customerId"] = customerId!!
        requestMap["list"] = orderByShopList
        requestForOrderCreate(requestMap)
    }
    
    /** 创建订单之前提交订单参数  */
    private fun setCoupon() {
        // Every shop request is changed in place; because the requests are shared with
        // fullReduceOrderByShopList, the changes remain after later add-on merges.
        for (orderCreateByShopRequest in orderByShopList) {
            // Without a coupon, every goods line loses its activity id.
            if (!isCoupon()) {
                //无优惠券时清除满减活动id
                for (i in orderCreateByShopRequest.orderGoodsList.indices) {
                    orderCreateByShopRequest.orderGoodsList[i].fullReduceId = null//置空满减活动id
                }
                continue
            }
            // A type "3" coupon, or a coupon whose discount came back as 0.0, is written as the
            // full-reduce coupon; any other coupon becomes providerCouponId.
            if (isFullReduceCoupon() || couponAmount == 0.0) {
                if (fullReduceState == "COUPON-NOT-EXIST") {//满减活动满减商品不存在
                    //免邮券
                } else {//满减活动满减商品存在
                    orderCreateByShopRequest.fullReduceCouponId = couponId//免邮券id
                }
                for (i in orderCreateByShopRequest.orderGoodsList.indices) {
                    // With no full-reduce goods the activity id is removed; otherwise only lines
                    // with a non-zero activity id get the coupon id.
                    if (fullReduceState == "COUPON-NOT-EXIST") {//满减活动满减商品不存在
                        orderCreateByShopRequest.orderGoodsList[i].fullReduceId = null
                    } else if (isFullReduce(orderCreateByShopRequest.orderGoodsList[i].fullReduceId)) {//是否有满减
                        orderCreateByShopRequest.orderGoodsList[i].fullReduceCouponId = couponId//免邮券id
                    }
                }
            } else {//非免邮券
                orderCreateByShopRequest.providerCouponId = couponId//平台优惠券（其他优惠券）id
            }
        }
    }
    
    /** 计算凑单的数量和价格  */
    @SuppressLint("SetTextI18n")
    private fun receiveAddOnData(data: Intent) {
        // Saved so the next addOn call can pass the same selections back.
        positionList = data.getSerializableExtra("positionList") as MutableList<MutableMap<String, Any?>>//点击加号的位置
        val orderGoodsList = data.getSerializableExtra("orderGoodsListBy") as MutableList<OrderCreateByShopRequest.OrderGoodsListBean>//凑单商品列表
        // The returned items are all the chosen add-on goods, earlier picks included, so
        // goodsMoneyNotFull is their price times quantity summed anew. Example: 2 items at 12.5
        // give 25.0.
        goodsMoneyNotFull = 0.0
        for (orderGoodsListBean in orderGoodsList) {
            goodsMoneyNotFull += orderGoodsListBean.goodsDiscount * orderGoodsListBean.goodsNum
        }
        
        //添加到第一个商家中
        orderByShopList.clear()//因减的时候要恢复原商品列表
        orderByShopList.addAll(fullReduceOrderByShopList)//来自商家订单
        // The first shop's goods become the original snapshot followed by the returned add-ons,
        // which replaces any earlier add-ons instead of adding to them.
        orderByShopList[0].orderGoodsList = fullReduceGoodsList + orderGoodsList
        
        orderCreateShopAdapter.notifyDataSetChanged()
        
        // For example, a threshold of 100.0 with 25.0 of add-ons leaves a shortfall of 75.0, so
        // the first branch runs; with 120.0 of add-ons the result is -20.0 and the threshold
        // counts as reached.
        fullAmountShort = fullConsumeAmount - goodsMoneyNotFull
        
        if (fullAmountShort > 0) {//还未达到满减要求
            // Below the threshold the order is an ordinary one, as on a first visit below it, even
            // if an earlier visit reached it: the goods line shows the original goods, and a
            // chosen coupon's goods amount (totalAmount) is queried again.
            isFullReduceOrder = ""
            confirm_order_tv_amount.text = "¥" + CommUtil.getCurrencyFormt(goodsMoney.toString())
            // Only ordinary coupons need totalAmount queried again; type "3" ones use the add-on
            // total.
            if (isCoupon() && !isFullReduceCoupon()) requestForCouponAvailableAndAmount()
            confirm_order_tv_goods.text = "还差" + CommUtil.getCurrencyFormt(fullAmountShort.toString()) + "元就能参与抵扣活动[去凑单]"
        } else {//达到满减要求
            isFullReduceOrder = "Y"
            confirm_order_tv_goods.text = "已满" + CommUtil.getCurrencyFormt(fullConsumeAmount.toString()) + "元,可参与抵扣活动"
            // With a type "3" coupon, totalAmount holds only the add-ons while the goods line
            // shows the sum, for example 80.0 + 25.0 = 105.0; other coupons store that sum in
            // totalAmount.
            if (isFullReduceCoupon()) {
                totalAmount = goodsMoneyNotFull
                confirm_order_tv_amount.text = "¥" + CommUtil.getCurrencyFormt((goodsMoney + totalAmount).toString())
            } else {
                totalAmount = goodsMoney + goodsMoneyNotFull
                confirm_order_tv_amount.text = "¥" + CommUtil.getCurrencyFormt(totalAmount.toString())
            }
        }
        // The add-on goods are part of the order now, reached or not, so the payable total counts
        // them too, and setData shows the amounts from it (重置应付金额).
        totalMoney = orderMoney()
        // setData redraws the coupon and payable amounts from the new totalMoney.
        setData()
    }
    
    /** 选择地址返回地址信息  */
    @SuppressLint("SetTextI18n")
    private fun receiveAddressData(data: Intent) {
        // Replaces every address field with the picked address and updates the labels.
        val addressModel = data.getSerializableExtra("addressModel") as AddressModel//返回对象
        contact = addressModel.contact!!
        cellphone = addressModel.cellphone!!
        province = addressModel.province
        city = addressModel.city
        area = addressModel.area
        address = addressModel.address
        confirm_order_mobile.text = cellphone
        confirm_order_name.text = contact
        confirm_order_address.text = "$province-$city-$area $address"
    }
    
    /** 获取收货地址列表  */
    private fun requestForAddressList() {
        // Always asks for the first page, with pageSize 10.
        val requestMap = TreeMap<String, Any?>()
        requestMap["customerId"] = customerId!!
        requestMap["pageNo"] = pageNo
        requestMap["pageSize"] = pageSize
        addressListImple.addressList(requestMap)
    }
    
    /** 获取商家配送方式  */
    private fun requestForShopInfo() {
        shopInfoImple.shopInfo(shopId)
    }
    
    /** (首次)进入购物车结算页，获取优惠券  */
    private fun requestForCouponPage() {
        // Asks for at most 100 coupons on page 1 for this customer and these goods.
        val couponPageVo = CouponPageNormalVo()
        couponPageVo.customerId = customerId//当前用户ID
        couponPageVo.providerId = Constants.PROVIDER_ID//平台ID
        couponPageVo.goodsNoList = goodsNoList//商品货号列表
        couponPageVo.state = "0"//查询可领优惠券
        couponPageImple.couponPageNormal(1, 100, couponPageVo)
    }
    
    /** (首次)进入购物车结算页，凑单获取优惠券  */
    private fun requestForCouponPageFull() {
        // Unlike the normal query, no goods numbers are sent.
        val couponPageVo = CouponPageFullVo()
        couponPageVo.customerId = customerId//当前用户ID
        couponPageVo.providerId = Constants.PROVIDER_ID
        couponPageVo.state = "0"//查询可领优惠券
        couponPageFullImple.couponPageFull(1, 100, couponPageVo)
    }
    
    /** 根据当前购物车商品获取可用优惠券的金额  */
    private fun requestForCouponAvailable() {
        // Sends the chosen couponId with every goods line; the reply is the coupon's discount.
        val map = TreeMap<String, Any?>()
        map["couponId"] = couponId
        couponAvailableImple.couponAvailable(map, couponGoodsList)
    }
    
    /** 根据当前购物车商品获取可用优惠券的优惠金额  */
    private fun requestForCouponAvailableAndAmount() {
        // Same inputs as the discount query; the reply becomes totalAmount.
        val map = TreeMap<String, Any?>()
        map["couponId"] = couponId
        couponAvailableAndAmountImple.couponAvailableAndAmount(map, couponGoodsList)
    }
    
    /** 查询优惠券配置配送方式  */
    private fun requestForCouponShippingMode() {
        // The reply lists the shipping modes the coupon allows and starts the coupon chain.
        couponShippingModeImple.couponShippingMode(couponId)
    }
    
    /** 创建订单请求  */
    private fun requestForOrderCreate(requestMap: Map<String, Any>) {
        orderCreateByShopImple.orderCreateByShop(requestMap)
    }
    
    /** 获取满减商品状态  */
    private fun requestForFullReduceGoods(fullReduceId: Long) {
        // Customer, platform and activity id identify whose full-reduce goods state is asked for.
        val map = HashMap<String, Any>()
        map["customerId"] = customerId!!
        map["providerId"] = Constants.PROVIDER_ID
        map["fullReduceId"] = fullReduceId
        
        fullReduceGoodsImple.fullReduceGoods(map)
    }
    
    /** 获取满减活动详情  */
    private fun requestForFullReduceInfo(fullReduceId: Long) {
        // The activity id is narrowed from Long to Int for this presenter call.
        fullReduceInfoImple.fullReduceInfo(fullReduceId.toInt())
    }
    
    /**
     * Supplies the layout resource this screen uses.
     */
    override fun getResourceId(): Int {
        return R.layout.activity_confirm_order
    }
}
