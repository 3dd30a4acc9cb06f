/*
 * Shows the order confirmation screen: it takes the goods, goods amount and shipping fee passed in
 * the Intent, lets the user pick one of three shipping modes, and submits the order. On start it
 * asks the address-list and shop-info presenters for data; their getData callbacks fill the buyer
 * address fields and the merchant pickup fields. The shipping mode decides which of those two
 * field sets is copied into the shared WinCreateOrderVo and whether the fee is added to
 * totalMoney. A successful create opens PaymentCenterActivity. An EventBus registration, made in
 * initView and released in onDestroy, closes this screen once a payment-success event arrives.
 */
package cn.melrirex.activity.function.win

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.melrirex.R
import cn.melrirex.activity.PaymentCenterActivity
import cn.melrirex.activity.address.AddressUsualActivity
import cn.melrirex.adapter.win.WinOrderCreateAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.AddressModel
import cn.melrirex.model.enumE.ActivityType
import cn.melrirex.model.enumE.MyEventBusEvent
import cn.melrirex.model.enumE.OrderType
import cn.melrirex.model.function.win.WinCreateOrderModel
import cn.melrirex.model.function.win.WinCreateOrderVo
import cn.melrirex.model.info.AddressListModel
import cn.melrirex.model.info.ShopInfoModel
import cn.melrirex.presenter.function.win.createorder.WinCreateOrderImple
import cn.melrirex.presenter.function.win.createorder.WinCreateOrderListener
import cn.melrirex.presenter.implpresenter.info.AddressListImple
import cn.melrirex.presenter.implpresenter.info.ShopInfoImple
import cn.melrirex.presenter.implview.info.AddressListListener
import cn.melrirex.presenter.implview.info.ShopInfoListener
import cn.melrirex.util.CommUtil
import cn.melrirex.util.Constants

import java.util.ArrayList
import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_confirm_order.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Activity that is its own click listener and the callback target of all three presenters, so
 * every network reply and click lands in one of its overridden methods.
 */
class WinConfirmOrderActivity : BaseActivity(), View.OnClickListener, AddressListListener,
    WinCreateOrderListener, ShopInfoListener {
    private var customerId: String? = null
    private var paySource: String? = null
    /**
     * Bottom-sheet dialog reused for every mode choice; the lateinit dialog views below are
     * assigned only in showMethodDialog, so setState and clearState must not run before the dialog
     * has been shown once.
     */
    private lateinit var dialog1: Dialog
    private lateinit var rlZt: RelativeLayout
    private lateinit var rlSh: RelativeLayout
    private lateinit var rlSjsm: RelativeLayout
    private lateinit var ivZtGou: ImageView
    private lateinit var ivShGou: ImageView
    private lateinit var ivSjsmGou: ImageView
    private lateinit var ivZt: ImageView
    private lateinit var ivSh: ImageView
    private lateinit var ivSjsm: ImageView
    private lateinit var tvZt: TextView
    private lateinit var tvSh: TextView
    private lateinit var tvSjsm: TextView
    private lateinit var ivCancel: ImageView
    /**
     * Request code for the address picker, matched again in onActivityResult.
     */
    private var ADDRESS_CODE: Int = 0X01//确认订单地址
    /**
     * The three shipping-mode codes sent to the server; shippingMode must hold one of them for the
     * branches in onClick, createOrder and setState to match.
     */
    private val ZT = "1";  //自提
    private val SH = "0";  //送货
    private val SJSM = "2";
    /**
     * Buyer delivery fields, filled either by the default address from the list request or by the
     * picker result; whichever arrives last wins.
     */
    private var contact: String = ""
    private var cellphone: String = ""
    private var province: String? = null
    private var city: String? = null
    private var area: String? = null
    private var address: String? = null
    /**
     * Merchant fields from the shop-info reply, used as the order address when the pickup mode is
     * chosen.
     */
    private var merPhone: String? = null
    private var merProvince: String? = null
    private var merCity: String? = null
    private var merArea: String? = null
    private var merAddress: String? = null
    private var merContact: String = ""//自提联系人
    private lateinit var orderCreateShopAdapter: WinOrderCreateAdapter
    private var winCreateOrderVo: WinCreateOrderVo? = null
    private lateinit var winCreateOrderImple: WinCreateOrderImple
    private lateinit var addressListImple: AddressListImple
    private var shippingFee: Double = 0.0//运费
    private var goodsMoney = 0.0//商品总金额
    /**
     * Amount shown as payable and passed to the payment screen; it equals goodsMoney in pickup
     * mode and goodsMoney plus shippingFee otherwise.
     */
    private var totalMoney = 0.0//实际金额
    /**
     * Starts at "0", the same value as SH, so a new screen prices the order as home delivery.
     */
    private var shippingMode: String = "0"  //配送方式 0=> 送货上门 1 => 自提
    private var shippingModeList: MutableList<String> = ArrayList()
    /**
     * Paging values sent with the address-list request; only the first page of up to 10 addresses
     * is read.
     */
    private var pageNo = 1
    private val pageSize = 10
    private var shopId: String? = null
    private lateinit var shopInfoImple: ShopInfoImple
    private var orderGoodsList: MutableList<WinCreateOrderVo.OrderGoods> = ArrayList()

    /**
     * 获取常用地址
     */
    private fun address() {
        // The picked address comes back through onActivityResult under ADDRESS_CODE.
        val intent = Intent(this, AddressUsualActivity::class.java)
        intent.putExtra("from", "0")
        startActivityForResult(intent, ADDRESS_CODE)
    }

    // 设置选中的状态
    private fun changeMethodState(visible: View, invisible: TextView) {
        visible.visibility = View.VISIBLE
        // Only the text colour and check mark are set here; the highlighted icon image is chosen
        // separately in setState.
        invisible.setTextColor(this.resources.getColor(R.color.red_store))
    }

    //清除选中的状态
    private fun clearState() {
        // Resets all three rows to their unselected look so that exactly one row is highlighted
        // after setState marks the current mode.
        ivZtGou.visibility = View.GONE
        ivShGou.visibility = View.GONE
        ivSjsmGou.visibility = View.GONE
        ivSh.setImageResource(R.drawable.shsm)
        ivZt.setImageResource(R.drawable.xzzt)
        ivSjsm.setImageResource(R.drawable.sjsm)
        tvZt.setTextColor(this.resources.getColor(R.color.gray))
        tvSh.setTextColor(this.resources.getColor(R.color.gray))
        tvSjsm.setTextColor(this.resources.getColor(R.color.gray))
    }

    @Subscribe
    public fun onEvent(msg: MyEventBusEvent) {
        when (msg.message) {
            // Either payment-success event closes this screen, so returning from payment does not
            // land back on an order already placed.
            ActivityType.PAY_ORDER_CREATE_SUSS.name,ActivityType.PAY_ORDER_ACCOUNT_SUSS.name ->{
                finish()
            }
        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_top_iv_back -> finish()
            R.id.confirm_order_tv_address_next -> address() //获取常用地址
            R.id.confirm_order_rl_method -> showMethodDialog()//切换方式
            R.id.confirm_order_submit -> submit() //提交订单
            // Picking pickup drops the fee, e.g. goods 100.0 and fee 8.0 give a total of 100.0,
            // and hides the fee row and the address button because the merchant address is used.
            R.id.dialog_co_rl_zt -> {//自提配送方式切换
                shippingMode = ZT
                totalMoney = goodsMoney
                confirm_order_rl_fee.visibility = View.GONE
                confirm_order_tv_address_next.visibility = View.GONE
                confirm_order_tv_method.text = tvZt.text.toString()
                setData()
            }
            // Home delivery adds the fee (100.0 + 8.0 = 108.0) and shows the address button so the
            // user can change the delivery address.
            R.id.dialog_co_rl_sh -> {//送货上门配送方式切换
                shippingMode = SH
                totalMoney = goodsMoney + shippingFee
                confirm_order_tv_address_next.visibility = View.VISIBLE
                confirm_order_rl_fee.visibility = View.VISIBLE
                confirm_order_tv_method.text = tvSh.text.toString()
                setData()
            }
            // This mode also adds the fee and shows the fee row, but hides the address button,
            // leaving whatever buyer address is already loaded.
            R.id.dialog_co_rl_sjsm -> {//配送方式切换
                shippingMode = SJSM
                totalMoney = goodsMoney + shippingFee
                confirm_order_tv_address_next.visibility = View.GONE
                confirm_order_rl_fee.visibility = View.VISIBLE
                confirm_order_tv_method.text = tvSjsm.text.toString()
                setData()
            }
        }
    }

    //创建订单成功，跳转
    override fun getData(winCreateOrderModel: WinCreateOrderModel) {
        // Any code other than "0" is treated as failure and only the server message is shown.
        if ("0" != winCreateOrderModel.code) {
            showToast(winCreateOrderModel.message)
            return
        }
        try {
            val intent = Intent(this, PaymentCenterActivity::class.java)
            intent.putExtra("type", OrderType.FULLNAME_PLATFORM.name)
            // The payment screen gets totalMoney, while the order itself was sent with amount set
            // to goodsMoney.
            intent.putExtra("money", totalMoney)
            intent.putExtra("source", paySource)
            // The response data is used as the order number for payment.
            intent.putExtra("orderNo", winCreateOrderModel.data)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun getData(addressListModel: AddressListModel) {
        if ("0" != addressListModel.code) {
            showToast(addressListModel.message)
            return
        }
        // An empty list stops here and leaves the address fields as they were.
        val total = addressListModel.data.total
        if (total == 0) {
            showToast("暂无常用地址")
            return
        }
        val list = addressListModel.data.list
        // Every entry is checked, so if several have state "1" the last one read wins; if none
        // does, the fields keep their earlier values and the labels below are still filled from
        // them.
        for (address in list) {
            if (address.state == "1") {
                contact = address.contact
                cellphone = address.cellphone
                province = address.province
                city = address.city
                area = address.area
                this.address = address.address
            }
        }
        this.confirm_order_mobile.text = cellphone
        this.confirm_order_name.text = contact
        this.confirm_order_address.text = "${province}-${city}-${area} ${this.address}"
    }

    override fun getData(shopInfoModel: ShopInfoModel) {
        if ("0" != shopInfoModel.code) {
            showToast(shopInfoModel.message)
            return
        }
        // Missing shop values are stored as empty strings, except the phone, which is kept as
        // returned.
        merContact = shopInfoModel.data.shopName ?: ""
        merPhone = shopInfoModel.data.cellphone
        merProvince = shopInfoModel.data.province?:""
        merCity = shopInfoModel.data.city?:""
        merArea = shopInfoModel.data.area?:""
        merAddress = shopInfoModel.data.shopAddress?:""
    }

    override fun getResourceId(): Int {
        return R.layout.activity_confirm_order
    }

    override fun initView() {
        // Must be paired with the unregister in onDestroy; the onEvent subscriber needs this
        // registration to receive anything.
        EventBus.getDefault().register(this)
        this.title_top_tv_name!!.text = "确认订单"
        customerId = spUtils.getString("customerId")
        paySource = intent.getStringExtra("source")
        shopId = intent.getStringExtra("shopId")
        goodsMoney = intent.getDoubleExtra("money", 0.00)
        winCreateOrderVo = intent.getParcelableExtra("winCreateOrderVo") //订单相关数据
        // The Intent must carry a WinCreateOrderVo with a non-null goods list and shipping fee,
        // otherwise these !! calls throw and the screen fails to open.
        orderGoodsList.addAll(winCreateOrderVo!!.orderGoodsList!!)
        shippingFee = winCreateOrderVo!!.shippingFee!!
        //屏蔽优惠券功能
        confirm_order_rl_coupon.visibility = View.GONE
        confirm_order_tv_goods.visibility = View.GONE

        addressListImple = AddressListImple(this, this)
        shopInfoImple = ShopInfoImple(this, this)
        winCreateOrderImple = WinCreateOrderImple(this, this)
        this.title_top_iv_back.setOnClickListener(this)
        this.confirm_order_tv_address_next.setOnClickListener(this)
        this.confirm_order_rl_time.setOnClickListener(this)
        this.confirm_order_rl_method.setOnClickListener(this)
        this.confirm_order_rl_coupon.setOnClickListener(this)
        this.confirm_order_tv_goods.setOnClickListener(this)
        this.confirm_order_submit.setOnClickListener(this)

        dialog1 = Dialog(this, R.style.ActionSheetDialogStyle)
        orderCreateShopAdapter = WinOrderCreateAdapter(this, orderGoodsList)
        // shippingMode is still its default here, which equals SH, so the first total always
        // includes the fee.
        totalMoney = if (shippingMode == SH) {
            goodsMoney + shippingFee
        } else {
            goodsMoney
        }

        this.confirm_order_rv.layoutManager = LinearLayoutManager(this)
        this.confirm_order_rv.adapter = orderCreateShopAdapter
        // A zero fee leaves the fee label with its layout text instead of showing a formatted
        // zero.
        if (shippingFee != 0.0) {
            confirm_order_tv_fee.setText(CommUtil.getCurrencyFormt(shippingFee.toString()) + "元") //运费
        }
        // The first amounts use a "元" suffix; later refreshes in setData and showNoCoupon use a
        // "¥" prefix.
        confirm_order_tv_amount.setText(CommUtil.getCurrencyFormt(goodsMoney.toString()) + "元") //订单金额
        confirm_order_tv_money.setText(CommUtil.getCurrencyFormt(totalMoney.toString()) + "元") //实际金额
        confirm_order_tv_money_total.setText(CommUtil.getCurrencyFormt(totalMoney.toString()) + "元") //实际金额
        confirm_order_submit.setText("提交订单（" + orderGoodsList.size + "）")

        // The two requests run independently and their replies may arrive in either order; each
        // one fills only its own set of fields.
        requestForAddressList()   //获取常用地址信息
        requestForShopInfo()//获取店铺信息
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or empty result from the picker keeps the current address.
        if (data == null) {
            return
        }
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        try {
            when (requestCode) {
                ADDRESS_CODE -> receiveAddressData(data)
            }
        } catch (e: Exception) {
            showToast("数据异常")
        }
    }

    override fun showError(error: String) {
        this.showToast(error)
    }

    override fun onRequestStart() {
        // loadingView is shown and hidden around every presenter request.
        loadingView.show()
    }

    override fun onRequestFinish() {
        loadingView.dismiss()
    }

    //获取默认常用地址列表
    private fun requestForAddressList() {
        // A TreeMap keeps the request parameters in key order; the !! throws if no customerId was
        // read from spUtils.
        val model: MutableMap<String, Any> = TreeMap()
        model["customerId"] = customerId!!
        model["pageNo"] = pageNo
        model["pageSize"] = pageSize
        addressListImple.addressList(model)
    }

    private fun requestForShopInfo() {
        shopInfoImple.shopInfo(shopId)
    }

    private fun requestForOrderCreate(orderCreateVo: WinCreateOrderVo) {
        winCreateOrderImple.winCreateOrder(orderCreateVo)
    }

    //创建订单
    private fun createOrder() {
        // shippingMode starts non-empty and is only ever set to one of the three codes, so this
        // check does not stop the shown flows.
        if (TextUtils.isEmpty(shippingMode)) {
            showToast("请选择配送方式")
            return
        }
        // Both delivery modes need a buyer address: address must be non-null and contact and phone
        // non-empty.
        if (shippingMode == SH || shippingMode == SJSM) {
            if (address == null || TextUtils.isEmpty(contact) || TextUtils.isEmpty(cellphone)) {
                showToast("请选择收货地址")
                return
            }
            winCreateOrderVo!!.addressContact = contact
            winCreateOrderVo!!.addressPhone = cellphone
            winCreateOrderVo!!.addressInfo = address
            winCreateOrderVo!!.area = area
            winCreateOrderVo!!.city = city
            winCreateOrderVo!!.province = province
            winCreateOrderVo!!.shippingFee = shippingFee
        }
        // Pickup sends a zero fee and the merchant contact, phone and address as the order
        // address.
        if (shippingMode == ZT) {
            winCreateOrderVo!!.shippingFee = 0.0
            winCreateOrderVo!!.addressContact = merContact
            winCreateOrderVo!!.addressPhone = merPhone
            winCreateOrderVo!!.addressInfo = merAddress
            winCreateOrderVo!!.area = merArea
            winCreateOrderVo!!.city = merCity
            winCreateOrderVo!!.province = merProvince
        }
        // These fields are set for every mode, overwriting the shared value object received from
        // the Intent.
        winCreateOrderVo!!.phone = spUtils.getString("phone")
        // The goods amount, not totalMoney, is sent as the order amount; the fee travels
        // separately in shippingFee.
        winCreateOrderVo!!.amount = goodsMoney
        winCreateOrderVo!!.realName = spUtils.getString("realName")
        winCreateOrderVo!!.shippingMode = shippingMode//配送方式 0 => 送货上门 1 => 自提
        winCreateOrderVo!!.customerId = customerId
        winCreateOrderVo!!.orderGoodsList = orderGoodsList
        winCreateOrderVo!!.providerId= Constants.PROVIDER_ID

        requestForOrderCreate(winCreateOrderVo!!)
    }

    private fun setData() {
        // Runs after a mode row is tapped: closes the sheet, refreshes the shown address, then the
        // highlighted row and the totals.
        dialog1.dismiss()
        setShippingModeData()
        // An exception from setState is only printed, so the price labels are still updated.
        try {
            setState()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // When shippingModeList holds modes and the current one is not among them, showNoCoupon is
        // used instead, which writes the same totals and also marks the coupon row as "无".
        if (shippingModeList.size > 0 && !shippingModeList.contains(shippingMode)) {
            showNoCoupon()
            return
        }
        confirm_order_tv_money_total.setText("¥" + CommUtil.getCurrencyFormt(totalMoney.toString())) //实际金额
        confirm_order_tv_money.setText("¥" + CommUtil.getCurrencyFormt(totalMoney.toString())) //实际金额
    }

    //根据配送方式显示收货信息
    private fun setShippingModeData() {
        // The SJSM mode matches neither branch, so the labels keep whichever address was last
        // shown.
        if (shippingMode == SH) {//送货上门
            confirm_order_name.setText(contact)
            confirm_order_mobile.setText(cellphone)
            confirm_order_address.setText("${province}-${city}-${area} $address")
        } else if (shippingMode == ZT) {
            //自提
            confirm_order_name.setText(merContact)
            confirm_order_mobile.setText(merPhone)
            confirm_order_address.setText("${merProvince}-${merCity}-${merArea} $merAddress") //自提地址
        }
    }

    /**
     * Called both when the sheet opens and after a choice, so the sheet always reflects the
     * current shippingMode.
     */
    private fun setState() {
        clearState()
        if (shippingMode == SH) {//送货上门
            ivSh.setImageResource(R.drawable.shsm_xz)
            changeMethodState(ivShGou, tvSh)
        } else if (shippingMode == ZT) {
            ivZt.setImageResource(R.drawable.xzzt_xz)
            changeMethodState(ivZtGou, tvZt)
        } else if (shippingMode == SJSM) {
            ivSjsm.setImageResource(R.drawable.sjsm_xz)
            changeMethodState(ivSjsmGou, tvSjsm)
        }
    }

    //配送方式选择弹框
    private fun showMethodDialog() {
        // Each call inflates a fresh layout and rebinds every dialog view field, so the references
        // always point at the visible sheet.
        val display = windowManager.defaultDisplay
        val width = display.width
        val height = display.height
        val inflate: View = LayoutInflater.from(this).inflate(R.layout.dialog_confirm_order_method, null)
        dialog1.setContentView(inflate)
        val dialogWindow: Window? = dialog1.window
        dialogWindow?.setGravity(Gravity.START or Gravity.BOTTOM)
        val lp: WindowManager.LayoutParams = dialogWindow!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        // Half the screen height plus 100 pixels, e.g. 1920 / 2 + 100 = 1060.
        lp.height = height / 2 + 100
        lp.x = 0
        lp.y = 0
        dialogWindow.attributes = lp
        dialog1.show()
        ivCancel = inflate.findViewById(R.id.dialog_co_iv_cancel)
        rlZt = inflate.findViewById(R.id.dialog_co_rl_zt)
        rlSh = inflate.findViewById(R.id.dialog_co_rl_sh)
        rlSjsm = inflate.findViewById(R.id.dialog_co_rl_sjsm)
        ivZtGou = inflate.findViewById(R.id.dialog_co_iv_zt_gou)
        ivShGou = inflate.findViewById(R.id.dialog_co_iv_sh_gou)
        ivSjsmGou = inflate.findViewById(R.id.dialog_co_iv_sjsm_gou)
        ivZt = inflate.findViewById(R.id.dialog_co_iv_zt)
        ivSh = inflate.findViewById(R.id.dialog_co_iv_sh)
        ivSjsm = inflate.findViewById(R.id.dialog_co_iv_sjsm)
        tvZt = inflate.findViewById(R.id.dialog_co_tv_zt)
        tvSh = inflate.findViewById(R.id.dialog_co_tv_sh)
        tvSjsm = inflate.findViewById(R.id.dialog_co_tv_sjsm)
        setState()
        ivCancel.setOnClickListener { dialog1.dismiss() }
        // Row clicks go to onClick, which sets the mode and then calls setData to close the sheet.
        rlZt.setOnClickListener(this)
        rlSh.setOnClickListener(this)
        rlSjsm.setOnClickListener(this)
    }

    //提交订单
    private fun submit() {
        createOrder()             //提交订单、
    }

    private fun showNoCoupon() {
        // Greys out the coupon row and shows "无" while writing the same totals as setData, then
        // closes the sheet.
        confirm_order_tv_coupon.setTextColor(this.resources.getColor(R.color.text_gray_6))
        confirm_order_tv_coupon.setText("无")
        confirm_order_tv_money.setText("¥" + CommUtil.getCurrencyFormt(totalMoney.toString())) //实际金额
        confirm_order_tv_money_total.setText("¥" + CommUtil.getCurrencyFormt(totalMoney.toString())) //实际金额
        dialog1.dismiss()
    }

    private fun receiveAddressData(data: Intent) {
        // The cast throws if the extra is missing or not an AddressModel; onActivityResult catches
        // it and shows a toast.
        val addressModel: AddressModel = data.getSerializableExtra("addressModel") as AddressModel
        contact = addressModel.contact
        cellphone = addressModel.cellphone
        province = addressModel.province
        city = addressModel.city
        area = addressModel.area
        // Only the buyer fields change; the shipping mode and totals stay as they are.
        address = addressModel.address//详细街道地址
        this.confirm_order_mobile.text = cellphone
        this.confirm_order_name.text = contact
        this.confirm_order_address.text = "$province-$city-$area $address"
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Releases the registration made in initView so the bus no longer holds this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
