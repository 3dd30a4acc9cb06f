/*
 * Shows the signed-in customer's platform membership card, with its header, validity period,
 * coupons, goods and matching shops. initView fires the card-info, coupon and first goods-page
 * requests using the vipTypeId from the intent. The card-info response replaces vipTypeId with the
 * server value and then chains the membership-details and shop requests. The details response
 * stores the price, name, rule text and kind, which the rule dialog and the upgrade screen read
 * later. Each presenter answers through one of the overloaded getData callbacks, and an EventBus
 * event closes the page once a payment order is created.
 */
package cn.melrirex.activity.vip.platform

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.melrirex.R
import cn.melrirex.activity.account.Auth1Activity
import cn.melrirex.activity.coupon.CouponDetailsActivity
import cn.melrirex.activity.coupon.MyCouponActivity
import cn.melrirex.activity.goods.GoodsDetailsActivity
import cn.melrirex.adapter.RecyclerViewSpacesItemDecoration
import cn.melrirex.adapter.coupon.CouponListByVip2Adapter
import cn.melrirex.adapter.goods.GoodsListVipAdapter
import cn.melrirex.adapter.vip.ShopListByVipAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.dialog.CustomDialog2
import cn.melrirex.model.coupon.CouponListByVipModel
import cn.melrirex.model.enumE.ActivityType
import cn.melrirex.model.enumE.MyEventBusEvent
import cn.melrirex.model.info.CustomerInfoModel
import cn.melrirex.model.platformVip.CustomerVipInfoModel
import cn.melrirex.model.platformVip.GoodsOfVipCardModel
import cn.melrirex.model.platformVip.PlatformVipDetailsModel
import cn.melrirex.model.stock.StockShopOfVipModel
import cn.melrirex.presenter.coupon.listByVip.CouponListByVipImple
import cn.melrirex.presenter.coupon.listByVip.CouponListByVipListener
import cn.melrirex.presenter.implpresenter.info.CustomerInfoImple
import cn.melrirex.presenter.implview.info.CustomerInfoListener
import cn.melrirex.presenter.platformVip.customer.info.CustomerVipInfoImple
import cn.melrirex.presenter.platformVip.customer.info.CustomerVipInfoListener
import cn.melrirex.presenter.platformVip.details.PlatformVipDetailsImple
import cn.melrirex.presenter.platformVip.details.PlatformVipDetailsListener
import cn.melrirex.presenter.platformVip.goods.GoodsOfVipCardImple
import cn.melrirex.presenter.platformVip.goods.GoodsOfVipCardListener
import cn.melrirex.presenter.stock.shop.StockShopOfVipImple
import cn.melrirex.presenter.stock.shop.StockShopOfVipListener
import cn.melrirex.util.CommUtil
import cn.melrirex.util.Constants
import cn.melrirex.util.OpenActManager

import com.bumptech.glide.Glide

import kotlinx.android.synthetic.main.activity_customer_vip_info.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@Suppress("LeakingThis")
class CustomerVipInfoActivity : BaseActivity(),
        View.OnClickListener,
        CustomerInfoListener,
        CustomerVipInfoListener,
        PlatformVipDetailsListener,
        CouponListByVipListener,
        StockShopOfVipListener,
        GoodsOfVipCardListener {

    /**
     * Stays empty until the details response sets it; update() forwards it to the card-open
     * screen.
     */
    private var vipKind = ""
    private var couponListByVipImple: CouponListByVipImple? = null
    /**
     * The adapter and presenter fields are nullable but assigned in initView, and every later !!
     * on them relies on initView having run first.
     */
    private var goodsListVipAdapter: GoodsListVipAdapter? = null
    //商品列表
    private var goodsList: MutableList<GoodsOfVipCardModel.Data.X> = ArrayList()
    //商城商家列表适配器
    private var shopListByVipAdapter: ShopListByVipAdapter? = null
    //商城商家列表实体类
    private val itemList = ArrayList<StockShopOfVipModel.Data>()
    //优惠券列表
    private var couponList: MutableList<CouponListByVipModel.Data> = ArrayList()
    private var couponListByVip2Adapter: CouponListByVip2Adapter? = null
    //详情
    private var data: PlatformVipDetailsModel.Data? = null
    /**
     * One dialog instance is reused, so each rule display replaces its content view instead of
     * building a new dialog.
     */
    private var dialog1: Dialog? = null
    private var goodsOfVipCardImple: GoodsOfVipCardImple? = null
    private var platformVipDetailsImple: PlatformVipDetailsImple? = null
    //会员匹配商家列表
    private var stockShopOfVipImple: StockShopOfVipImple? = null
    private var customerInfoImple: CustomerInfoImple? = null
    private var customerVipInfoImple: CustomerVipInfoImple? = null
    //编号
    private var customerId: String? = null
    /**
     * name, content and poster stay empty until the details response fills them; a rule tap before
     * then shows an empty body.
     */
    private var name: String = ""
    private var content: String = ""
    private var poster: String = ""
    /**会员脱扣金额*/
    private var amount : Double = 0.0

    /** 每页条数 */
    private val pageSize = 20
    /** 页码 */
    private var pageNo = 1
    /** VipTypeId */
    private var vipTypeId = -1

    /**会员等级*/
    private var vipLevel: Int = 0

    val isLoginRequired = true

    override fun getResourceId(): Int = R.layout.activity_customer_vip_info

    /**
     * Presenters and adapters are created before addListener and the requests because both
     * dereference them with !!. EventBus registration here is paired with the unregister in
     * onDestroy.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        title_top_tv_name.text = "平台会员卡"
        // A missing customerId stays null and makes requestForVipInfo throw at its !!.
        customerId = spUtils.getString("customerId")
        vipTypeId = intent.getIntExtra("vipTypeId", -1)
        title_top_iv_back.setOnClickListener(this)
        dialog1 = Dialog(this, R.style.ActionSheetDialogStyle)

        customer_vip_info_btn_upgrade.setOnClickListener(this)
        customer_vip_info_tv_rule.setOnClickListener(this)
        customer_vip_info_tv_my_coupon.setOnClickListener(this)
        customer_vip_info_tv_coupon_more.setOnClickListener(this)

        goodsOfVipCardImple = GoodsOfVipCardImple(this, this)
        couponListByVipImple = CouponListByVipImple(this, this)
        customerInfoImple = CustomerInfoImple(this, this)
        customerVipInfoImple = CustomerVipInfoImple(this, this)
        platformVipDetailsImple = PlatformVipDetailsImple(this, this)
        stockShopOfVipImple = StockShopOfVipImple(this, this)

        // The adapter holds the same itemList instance that getData appends to, so
        // notifyDataSetChanged alone shows the new shops.
        shopListByVipAdapter = ShopListByVipAdapter(this@CustomerVipInfoActivity, itemList)
        // 30 serves as the right gap between horizontal shop cards and as the top gap between
        // goods cells.
        val integer = 30
        val dataMap1 = HashMap<String, Int>()
        dataMap1["right_decoration"] = integer
        customer_vip_info_rv_shop.addItemDecoration(RecyclerViewSpacesItemDecoration(dataMap1))
        customer_vip_info_rv_shop.layoutManager = LinearLayoutManager(this@CustomerVipInfoActivity, RecyclerView.HORIZONTAL, false)
        customer_vip_info_rv_shop.setAdapter(shopListByVipAdapter)

        // 适配器
        goodsListVipAdapter = GoodsListVipAdapter(this@CustomerVipInfoActivity, goodsList)
        val dataMap = HashMap<String, Int>()
        dataMap["top_decoration"] = integer
        dataMap["left_decoration"] = 20
        dataMap["right_decoration"] = 20
        customer_vip_info_rv_goods.addItemDecoration(RecyclerViewSpacesItemDecoration(dataMap))
        // Two spans, and orientation 1 is StaggeredGridLayoutManager.VERTICAL.
        customer_vip_info_rv_goods.layoutManager = StaggeredGridLayoutManager(2, 1)
        customer_vip_info_rv_goods.setAdapter(goodsListVipAdapter)

        couponListByVip2Adapter = CouponListByVip2Adapter(this, couponList)
        customer_vip_info_rv_coupon.layoutManager = LinearLayoutManager(this)
        customer_vip_info_rv_coupon.setAdapter(couponListByVip2Adapter)
        addListener()
        initRefresh()
        // The coupon and goods requests use the intent's vipTypeId; the details and shop requests
        // wait for the server id from the card-info response.
        requestForVipInfo()
        requestForCouponList(vipTypeId)
        requestForGoods()
    }

    /**
     * Only a non-"0" code has an effect (a toast); a successful customer-info payload is not read.
     */
    override fun getData(customerInfoModel: CustomerInfoModel) {
        if ("0" != customerInfoModel.code) {
            showToast(customerInfoModel.message)
        }
    }

    private fun addListener() {
        shopListByVipAdapter!!.setOnItemClickListener(object : ShopListByVipAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {

            }

        })

        goodsListVipAdapter!!.setOnItemClickListener(object : GoodsListVipAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // position indexes goodsList directly, which works because the adapter was built
                // on this same list.
                val goodsNo = goodsList[position].goodsNo
                val shopId = goodsList[position].shopId
                val intent = Intent(this@CustomerVipInfoActivity, GoodsDetailsActivity::class.java)
                intent.putExtra("goodsNo", goodsNo)
                intent.putExtra("shopId", shopId)
                startActivity(intent)
            }
        })
        couponListByVip2Adapter!!.setOnRefreshDataListener(object : CouponListByVip2Adapter.OnRefreshDataListener {
            override fun onRefreshData() {
                // Clearing first matters because the coupon getData appends, so a refresh would
                // otherwise pile up more than two coupons.
                couponList.clear()
                requestForCouponList(vipTypeId)
            }
        })
    }

    /**
     * 优惠券中心
     */
    private fun couponCenter() {
        // Both coupon buttons do nothing while couponList is empty, for example before the coupon
        // response arrives or when none came back.
        if (couponList.isEmpty()) return
        val intent = Intent(this@CustomerVipInfoActivity, CouponDetailsActivity::class.java)
        intent.putExtra("vipTypeId", vipTypeId)
        startActivity(intent)
    }

    /**
     * 我的优惠券
     */
    private fun myCoupon() {
        if (couponList.isEmpty()) return
        val intent = Intent(this@CustomerVipInfoActivity, MyCouponActivity::class.java)
        intent.putExtra("vipTypeId", vipTypeId)
        startActivity(intent)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_top_iv_back -> finish()
            //规则说明
            R.id.customer_vip_info_tv_rule -> {
                showRuleDialog(content)
            }
            R.id.customer_vip_info_btn_upgrade -> {
                update()
            }
            R.id.customer_vip_info_tv_coupon_more -> {
                couponCenter()
            }
            R.id.customer_vip_info_tv_my_coupon -> {
                myCoupon()
            }
            else -> {
            }
        }
    }

    /**
     * 刷新
     */
    private fun initRefresh() {
        // 点击刷新加载更多
        customer_vip_info_refresh_goods.setOnRefreshListener {
            // Rows are cleared and the adapter notified before pageNo resets, so page 1 replaces
            // the old rows instead of being appended after them.
            goodsList.clear()
            goodsListVipAdapter!!.notifyDataSetChanged()
            pageNo = 1
            requestForGoods()
            // The spinner stops after a fixed 1000 ms delay whether or not the goods response has
            // arrived.
            customer_vip_info_refresh_goods.finishRefresh(1000)
        }

        customer_vip_info_refresh_goods.setOnLoadMoreListener {
            // The page number is bumped before the request; the response then appends that page's
            // items to goodsList.
            pageNo++
            requestForGoods()
            customer_vip_info_refresh_goods.finishLoadMore(1000)
        }
    }

    /**
     * 商品查询
     */
    private fun requestForGoods() {
        val dataMap = HashMap<String, Any>()
        dataMap["pageNo"] = pageNo
        dataMap["pageSize"] = pageSize
        dataMap["vipTypeId"] = vipTypeId
        dataMap["providerId"] = Constants.PROVIDER_ID
        goodsOfVipCardImple!!.goodsOfVipCard(dataMap)
    }

    /**
     * 优惠券列表
     */
    private fun requestForCouponList(vipTypeId: Int) {
        // Coupons are keyed by provider, card type and customer, so the list reflects this
        // customer's state for that card.
        couponListByVipImple!!.couponListByVip(Constants.PROVIDER_ID, vipTypeId, customerId)
    }

    private fun requestForInfo() {
        customerInfoImple!!.customerInfo(customerId)
    }

    /**
     * 商家列表
     */
    private fun requestForStockShopOfVip(vipTypeId: Int) {
        val dataMap = HashMap<String, Any>()
        dataMap["vipTypeId"] = vipTypeId
        stockShopOfVipImple!!.stockShopOfVip(dataMap)
    }

    /**
     * 会员详情
     */
    private fun requestForPlatformVipDetails(vipTypeId: Int) {
        val dataMap = HashMap<String, Any>()
        dataMap["id"] = vipTypeId
        dataMap["providerId"] = Constants.PROVIDER_ID
        platformVipDetailsImple!!.platformVipDetails(dataMap)
    }

    /**
     * 个人会员卡详情
     */
    private fun requestForVipInfo() {
        val dataMap = HashMap<String, Any>()
        dataMap["vipTypeId"] = vipTypeId
        // The !! throws here if customerId was not found in preferences.
        dataMap["customerId"] = customerId!!
        customerVipInfoImple!!.customerVipInfo(dataMap)
    }

    /**
     * 未实名认证提示框
     */
    private fun showAuthDialog() {
        // The dialog can't be dismissed by back or outside taps, so the user must either go to
        // authentication or leave this page via the cancel button.
        CustomDialog2.Builder(this)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage("该功能是会员服务，请实名认证后再享受服务！")
                .setPositiveButton("确认", DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    OpenActManager.get().goActivity(this@CustomerVipInfoActivity, Auth1Activity::class.java)
                })
                .setNegativeButton("取消", DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    finish()
                })
                .create().show()
    }

    /**
     * 规则
     */
    private fun showRuleDialog(content: String) {
        // The layout is inflated with no parent each time, and the window below is set to full
        // width and content height, centred.
        val root = LayoutInflater.from(this).inflate(R.layout.dialog_rule_growth, null)
        val tvTitle = root.findViewById<TextView>(R.id.dialog_rule_tv_title)
        val tvTips = root.findViewById<TextView>(R.id.dialog_rule_tv_tips)
        val tvContent = root.findViewById<TextView>(R.id.dialog_rule_tv_content)
        val btnConfirm = root.findViewById<Button>(R.id.dialog_btn_confirm)
        tvTitle.text = "权益与规则"
        tvTips.visibility = View.VISIBLE
        tvContent.text = content
        tvContent.setTextColor(resources.getColor(R.color.text_gray_9))
        btnConfirm.setOnClickListener {
            // The button dismisses the shared dialog1, which is the dialog this view is placed
            // into below.
            dialog1!!.dismiss()
        }
        dialog1!!.setContentView(root)
        // The !! assumes the dialog already has a window to set gravity and size on.
        val win = dialog1!!.window!!
        win.setGravity(Gravity.CENTER)
        val lp = win.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.x = 0
        lp.y = 0
        win.attributes = lp
        dialog1!!.show()
    }

    private fun update() {
        val intent = Intent(this, PlatformVipCardOpenActivity::class.java)
        intent.putExtra("data", data)
        intent.putExtra("name", name)
        intent.putExtra("content", content)
        intent.putExtra("amount", amount)
        intent.putExtra("vipKind", vipKind)
        intent.putExtra("vipTypeId", -1)
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(msg: MyEventBusEvent) {
        val message = msg.message

        // The event carries an enum name as a string, so the match is made against
        // ActivityType.PAY_ORDER_CREATE_SUSS.name.
        if (message == ActivityType.PAY_ORDER_CREATE_SUSS.name) {
            //支付成功关闭当前页面
            finish()
        }
    }

    override fun onRequestFinish() {
        loadingView.dismiss()
    }

    override fun onRequestStart() {
        // The shared loading view from the base class is shown when any presenter starts a request
        // and hidden when one finishes.
        loadingView.show()
    }

    override fun onResume() {
        super.onResume()
        /*
        判断是否已实名认证
         */
        if (!CommUtil.isAuth(spUtils.getString("realState"))) {
            // The check runs on every resume, so returning from Auth1Activity without finishing
            // authentication raises the dialog again.
            showAuthDialog()
        }
    }

    override fun showError(error: String) {
        showToast(error)
    }

    override fun getData(customerVipInfoModel: CustomerVipInfoModel) {

        if ("0" != customerVipInfoModel.code) {
            showToast(customerVipInfoModel.message)
            return
        }
        val data1 = customerVipInfoModel.data
        // From here on the server's vipTypeId replaces the intent value and is also saved to
        // preferences under "vipTypeId".
        vipTypeId = data1.vipTypeId
        val vipTypeName = data1.vipTypeName
        spUtils.putInt("vipTypeId", vipTypeId)
        title_top_tv_name.text = vipTypeName
        customer_vip_info_tv_card_name.text = data1.vipTypeName ?: ""
        customer_vip_info_tv_card_name2.text = vipTypeName + "优惠好券"
        customer_vip_info_tv_card_name1.text = vipTypeName
        customer_vip_info_tv_card_no.text = "卡号：" + data1.vipId
        val renewal = data1.isRenewal ?: ""
        // A null isRenewal becomes "", which is not "0", so the upgrade button is made visible in
        // that case too.
        if (renewal != "0") {
            customer_vip_info_btn_upgrade.visibility = View.VISIBLE
        }
        try {
            // The part before the first space has its dashes turned into slashes, so "yyyy-MM-dd
            // HH:mm:ss" becomes "yyyy/MM/dd". A null expiryDate shows the fixed permanent label,
            // and any exception, such as a null createDate, clears the text.
            val createTime = data1.createDate.split(" ").toTypedArray()[0].replace("-", "/")
            val expiryTime = if (data1.expiryDate==null) "永久" else data1.expiryDate.split(" ").toTypedArray()[0].replace("-", "/")
            customer_vip_info_tv_time.text = "$createTime-$expiryTime"
        } catch (e: Exception) {
            customer_vip_info_tv_time.text = ""
        }

        vipLevel = data1.level
        // Both follow-up requests run only after a successful card-info response, using the
        // server's vipTypeId.
        requestForPlatformVipDetails(vipTypeId)
        requestForStockShopOfVip(vipTypeId)
    }

    override fun getData(platformVipDetailsModel: PlatformVipDetailsModel) {
        if ("0" != platformVipDetailsModel.code) {
            showToast(platformVipDetailsModel.message)
            return
        }
        data =  platformVipDetailsModel.data
        // The price is divided by 100 before it is stored, so 9900 becomes 99.0. A null amount
        // throws here, after data has already been assigned.
        amount =  (platformVipDetailsModel.data.amount)!! / 100.0
        // data is already assigned at this point, so the !! only guards the smart-cast from the
        // mutable field.
        vipKind =  data!!.vipKind
        // The placeholder drawable shows until the card image loads, and stays if cardImg fails to
        // load.
        Glide.with(this).load(platformVipDetailsModel.data.cardImg).placeholder(R.drawable.platform_vip_info_bg)
                .into(customer_vip_info_iv_banner)
        name = platformVipDetailsModel.data.name ?: ""
        content = platformVipDetailsModel.data.content ?: ""
        poster = platformVipDetailsModel.data.poster ?: ""
    }

    override fun getData(couponListByVipModel: CouponListByVipModel) {
        if ("0" != couponListByVipModel.code) {
            // Failures are ignored silently, without a toast, and the coupon section is left as it
            // is.
            return
        }
        val data = couponListByVipModel.data
        if (data == null || data.isEmpty()) {
            // An empty or null coupon list hides the whole coupon card section.
            customer_vip_info_ll_card_coupon.visibility = View.GONE
            return
        }
        val size = data.size
        // At most the first two coupons are kept: 5 returned gives min(5, 2) = 2 added, and 1
        // returned gives 1.
        for (i in 0 until Math.min(size, 2)) {//最多取前两张
            couponList.add(data[i])
        }
        couponListByVip2Adapter!!.notifyDataSetChanged()
    }

    override fun getData(goodsOfVipCardModel: GoodsOfVipCardModel) {
        if ("0" != goodsOfVipCardModel.code) {
            return
        }
        val list = goodsOfVipCardModel.data.list
        // Any page that comes back empty, including a later load-more page, hides the goods
        // heading.
        if (list == null || list.isEmpty()) {
            customer_vip_info_tv_goods.visibility = View.GONE
            return
        }

        // Items are appended, so load-more pages build up in goodsList until a pull-to-refresh
        // clears it.
        goodsList.addAll(goodsOfVipCardModel.data.list)
        goodsListVipAdapter!!.notifyDataSetChanged()
    }

    override fun getData(stockShopOfVipModel: StockShopOfVipModel) {
        if ("0" != stockShopOfVipModel.code) {
            return
        }
        val list = stockShopOfVipModel.data
        if (list == null || list.isEmpty()) {
            customer_vip_info_tv_shop.visibility = View.GONE
            return
        }
        // Shops are appended without clearing, and the shop request is issued from the card-info
        // response.
        itemList.addAll(stockShopOfVipModel.data)
        shopListByVipAdapter!!.notifyDataSetChanged()
    }
}
