/*
 * Runs a prize-claim screen. It loads prize details, merchant pickup contact, the customer's saved
 * address and the delivery fee through presenters, and each reply comes back through one of the
 * overloaded getData callbacks, which fill shared fields and views. A dialog switches between
 * store pickup and courier delivery, which decides whose address submit puts into the order.
 * Submit creates a prize order. Pickup then claims the prize at once, while courier opens a
 * payment screen for the fee. onResume re-queries the order state, so after payment the next
 * submit claims directly.
 */
package cn.melrirex.activity.function.win

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.melrirex.R
import cn.melrirex.activity.PaymentCenterActivity
import cn.melrirex.activity.address.AddressUsualActivity
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.AddressModel
import cn.melrirex.model.enumE.ActivityType
import cn.melrirex.model.enumE.MyEventBusEvent
import cn.melrirex.model.enumE.OrderType
import cn.melrirex.model.function.win.PrizeInfoModel
import cn.melrirex.model.function.win.PrizeOrderInfoModel
import cn.melrirex.model.function.win.ReceivePrizeModel
import cn.melrirex.model.function.win.WinCreatePrizeOrderModel
import cn.melrirex.model.function.win.WinCreatePrizeOrderVo
import cn.melrirex.model.function.win.WinMerInfoModel
import cn.melrirex.model.function.win.WinPrizeFeeModel
import cn.melrirex.model.info.AddressListModel
import cn.melrirex.presenter.function.win.merinfo.WinMerInfoImple
import cn.melrirex.presenter.function.win.merinfo.WinMerInfoListener
import cn.melrirex.presenter.function.win.prize.fee.WinPrizeFeeImple
import cn.melrirex.presenter.function.win.prize.fee.WinPrizeFeeListener
import cn.melrirex.presenter.function.win.prize.info.PrizeInfoImple
import cn.melrirex.presenter.function.win.prize.info.PrizeInfoListener
import cn.melrirex.presenter.function.win.prize.order.create.WinCreatePrizeOrderImple
import cn.melrirex.presenter.function.win.prize.order.create.WinCreatePrizeOrderListener
import cn.melrirex.presenter.function.win.prize.order.info.PrizeOrderInfoImple
import cn.melrirex.presenter.function.win.prize.order.info.PrizeOrderInfoListener
import cn.melrirex.presenter.function.win.prize.receive.ReceivePrizeImple
import cn.melrirex.presenter.function.win.prize.receive.ReceivePrizeListener
import cn.melrirex.presenter.implpresenter.info.AddressListImple
import cn.melrirex.presenter.implview.info.AddressListListener
import cn.melrirex.util.CommUtil
import cn.melrirex.util.Constants
import cn.melrirex.util.OpenActManager
import cn.melrirex.view.CustomView

import com.bumptech.glide.Glide

import java.util.TreeMap

import org.greenrobot.eventbus.EventBus

/**
 * Description: 奖品领取
 */
class ReceivePrizeNewActivity : BaseActivity(), View.OnClickListener, PrizeInfoListener, WinMerInfoListener, ReceivePrizeListener, AddressListListener, WinPrizeFeeListener, WinCreatePrizeOrderListener, PrizeOrderInfoListener {
    /**
     * Request code for the address picker, matched again in onActivityResult to route the returned
     * Intent to receiveAddressData.
     */
    private var ADDRESS_CODE = 1
    private var customerId: String? = null
    /**
     * Prize id from the launching Intent, or -1 if absent. The prize info, fee, order info, claim
     * and create-order requests all use this id.
     */
    private var id: Int = -1
    private var shareUrl: String? = null
    private var rule: String = ""
    private var activityName: String = ""
    private var pictureUrl: String = ""
    private var activityId: Int = -1
    private var prizeInfoImple: PrizeInfoImple? = null
    private var winMerInfoImple: WinMerInfoImple? = null
    private var receivePrizeImple: ReceivePrizeImple? = null
    private var addressListImple: AddressListImple? = null
    private var merPhone: String? = null
    private var merContact: String? = null
    private var merAddress: String? = null
    private var mode1: Int = 1//到店自提
    private var mode0: Int = 0//快递物流
    /**
     * Current service mode, compared against mode1 and mode0. initView overwrites it from the
     * Intent, and the mode dialog changes it again.
     */
    private var shippingMode: Int = 1//服务方式
    private var contact: String = ""
    private var cellphone: String = ""
    private var dialog1: Dialog? = null
    private var prizeName: String? = null
    private var prizeOrderInfoImple:PrizeOrderInfoImple?=null
    /**
     * Becomes true once the order-info reply reports a nonzero state, and nothing in this class
     * sets it back to false. While true, submit skips order creation and only claims.
     */
    private var isPay=false
    override fun getResourceId(): Int = R.layout.activity_receive_prize_new

    override fun onRequestStart() {}

    override fun onRequestFinish() {}

    override fun showError(errorMsg: String?) {}

    /**地址*/
    private fun address() {
        val intent = Intent(this, AddressUsualActivity::class.java)
        intent.putExtra("from", "0")
        // The chosen address returns asynchronously through onActivityResult under ADDRESS_CODE.
        startActivityForResult(intent, ADDRESS_CODE)
    }


    /**接收返回的数据*/
    private fun receiveAddressData(data: Intent) {
        // A missing or wrongly typed extra makes this cast throw, which onActivityResult catches
        // and reports with a toast.
        val addressModel = data.getSerializableExtra("addressModel") as AddressModel
        contact = addressModel.contact
        cellphone = addressModel.cellphone
        // These fields are declared further down the class. The courier branch of submit reads
        // them.
        province = addressModel.province
        city = addressModel.city
        area = addressModel.area
        address = addressModel.address
        (findViewById(R.id.receive_prize_tv_mobile) as TextView).text = cellphone
        (findViewById(R.id.receive_prize_tv_name) as TextView).text = contact//姓名
        (findViewById(R.id.receive_prize_tv_address) as TextView).text = province + city + area + address//收货地址
    }

    private var shippingFee: Double = 0.0
    private var winPrizeFeeImple: WinPrizeFeeImple? = null
    override fun getData(model: WinPrizeFeeModel) {
        // Any non-"0" code leaves shippingFee at its previous value, initially 0.0, without any
        // message.
        if (!"0".equals(model.code)) return
        shippingFee = model.data
        (findViewById(R.id.receive_prize_customview_fee) as CustomView).setDesc("￥" + CommUtil.getCurrencyFormt(shippingFee.toString()))
    }

    /**请求地址数据*/
    private fun requestForAddressList() {
        val params = TreeMap<String, Any>()
        // The non-null assertion throws if customerId could not be read from preferences.
        params.put("customerId", customerId!!)
        // Only the first page of 20 saved addresses is fetched, so the default address is picked
        // from those alone.
        params.put("pageNo", 1)
        params.put("pageSize", 20)
        addressListImple!!.addressList(params)
    }

    /**
     * 领取
     */
    private fun requestForReceive() {
        receivePrizeImple!!.receivePrize(id)
    }


    /**
     * 奖品订单信息
     */
    private fun requestForOrderInfo(){
        prizeOrderInfoImple!!.prizeOrderInfo(id)
    }

    /**请求奖品详情数据*/
    private fun requestForInfo() {
        prizeInfoImple!!.prizeInfo(id)
    }

    private var winCreatePrizeOrderImple: WinCreatePrizeOrderImple? = null
    /**
     * 创建奖品订单
     */
    private fun requestForCreatePrizeOrder(vo: WinCreatePrizeOrderVo) {
        winCreatePrizeOrderImple!!.winCreatePrizeOrder(vo)
    }

    /**请求商户信息*/
    private fun requestForWinMerInfo() {
        winMerInfoImple!!.winMerInfo(Constants.PROVIDER_ID)
    }

    /**提交按钮*/
    private fun submit() {
        // After a paid order is detected, submitting again skips creating a second order and goes
        // straight to the claim request.
        if (isPay){
            requestForReceive()
            return
        }
        val vo = WinCreatePrizeOrderVo()
        vo.activityName = activityName//活动名称
        vo.customerId = customerId
        vo.name = spUtils!!.getString("realName")//用户名称
        // The phone number of the logged-in user comes from preferences, not from the chosen
        // address.
        vo.orderType = "PROVIDER"
        vo.orderNo = orderNo
        vo.phone = spUtils!!.getString("phone")//用户电话
        vo.prizeId = id//奖品Id
        vo.prizeName = prizeName
        vo.serviceMode = shippingMode//服务方式
        vo.shippingFee = shippingFee
        // For pickup, the merchant's contact, address and phone fill the recipient fields, and the
        // region fields are blank strings. For courier, the customer's address fields are used,
        // including the province, city and area filled by the address list or picker.
        if (shippingMode == mode1) {//自提
            vo.addressContact = merContact//收件人
            vo.addressInfo = merAddress//地址
            vo.addressPhone = merPhone//手机号
            vo.province = ""
            vo.city = ""
            vo.area = ""
            vo.town = ""
        } else {//快递物流
            vo.addressContact = contact//收件人
            vo.addressInfo = address//地址
            vo.addressPhone = cellphone//手机号
            vo.province = province
            vo.city = city
            vo.area = area
            vo.town = ""
        }
        // The reply arrives in getData(WinCreatePrizeOrderModel), which decides whether to claim
        // or to pay.
        requestForCreatePrizeOrder(vo)
    }


    /**
     * 服务方式选择弹窗
     */
    private fun showModeDialog() {
        // Each call inflates a fresh layout and installs it into the single dialog1 created in
        // initView. showModeDialog therefore only works after initView has run.
        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_win_shipping_mode, null)
        val t1: TextView = inflate.findViewById(R.id.dialog_win_shipping_mode_tv1)
        val t2: TextView = inflate.findViewById(R.id.dialog_win_shipping_mode_tv2)
        // Store pickup hides the fee row and the customer address panel, and shows the merchant
        // panel.
        t1.setOnClickListener {
            dialog1!!.dismiss()
            shippingMode = mode1
            (findViewById(R.id.receive_prize_customview_mode) as CustomView).setText("到店自提")
            findViewById<RelativeLayout>(R.id.receive_prize_customview_fee).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.receive_prize_rl_mer).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.receive_prize_rl_customer).visibility = View.GONE
        }
        // Courier delivery does the reverse: it shows the fee and the customer address panel, and
        // hides the merchant panel.
        t2.setOnClickListener {
            dialog1!!.dismiss()
            shippingMode = mode0
            (findViewById(R.id.receive_prize_customview_mode) as CustomView).setText("快递物流")
            findViewById<RelativeLayout>(R.id.receive_prize_customview_fee).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.receive_prize_rl_mer).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.receive_prize_rl_customer).visibility = View.VISIBLE
        }
        dialog1!!.setContentView(inflate)
        val dialogWindow = dialog1!!.window
        dialogWindow!!.setGravity(Gravity.CENTER)
        val lp = dialogWindow.attributes
        // Full width and content height, centred, with no offset.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.x = 0
        lp.y = 0
        dialogWindow.attributes = lp
        dialog1!!.show()
    }

    override fun initView() {
        (findViewById(R.id.title_top_tv_name) as TextView).setText("奖品领取")
        customerId = spUtils!!.getString("customerId")
        id = intent.getIntExtra("id", -1)
        activityId = intent.getIntExtra("activityId", -1)
        activityName = intent.getStringExtra("activityName")
        pictureUrl = intent.getStringExtra("pictureUrl")
        rule = intent.getStringExtra("rule")
        // An "N" value disables the mode row, so the user cannot open the dialog and the mode from
        // the Intent stays fixed.
        val serviceMode: String? = intent.getStringExtra("isserviceMode")//是否支持服务方式切换
        // The default is store pickup. Only 0 selects the courier layout below, and any other
        // value shows the pickup layout.
        shippingMode = intent.getIntExtra("serviceMode", mode1)
        if (!TextUtils.isEmpty(serviceMode) && "N".equals(serviceMode)) {
            findViewById<RelativeLayout>(R.id.receive_prize_customview_mode).isEnabled = false
        }
        if (shippingMode == 0) {
            (findViewById(R.id.receive_prize_customview_mode) as CustomView).setText("快递物流")
            findViewById<RelativeLayout>(R.id.receive_prize_customview_fee).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.receive_prize_rl_mer).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.receive_prize_rl_customer).visibility = View.VISIBLE
        } else {
            (findViewById(R.id.receive_prize_customview_mode) as CustomView).setText("到店自提")
            findViewById<RelativeLayout>(R.id.receive_prize_customview_fee).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.receive_prize_rl_mer).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.receive_prize_rl_customer).visibility = View.GONE
        }
        (findViewById(R.id.title_top_iv_back) as ImageView).setOnClickListener(this)
        (findViewById(R.id.receive_prize_customview_mode) as CustomView).setOnClickListener(this)
        (findViewById(R.id.receive_prize_rl_customer) as RelativeLayout).setOnClickListener(this)
        (findViewById(R.id.receive_prize_btn_submit) as Button).setOnClickListener(this)
        // All presenters are created before the requests below, since every request function
        // dereferences its presenter with !!.
        winPrizeFeeImple = WinPrizeFeeImple(this, this)//服务方式价格
        winMerInfoImple = WinMerInfoImple(this, this)//获取商户地址
        addressListImple = AddressListImple(this, this)//常用地址
        prizeInfoImple = PrizeInfoImple(this, this)//获取奖品详情
        prizeOrderInfoImple=PrizeOrderInfoImple(this,this)
        receivePrizeImple = ReceivePrizeImple(this, this)//领取
        winCreatePrizeOrderImple = WinCreatePrizeOrderImple(this, this)//创建订单
        dialog1 = Dialog(this, R.style.ActionSheetDialogStyle)
        shareUrl =
                Constants.base_url + "small-store/all-win-activity-info-platform?appId=" + Constants.APP_ID + "&customerId=" + customerId + "&id=" + activityId

        // These four requests are issued together. Their replies can arrive in any order, because
        // each one fills only its own fields.
        requestForInfo()
        requestForWinMerInfo()
        requestForAddressList()
        requestForPrizeFee()
    }

    /**
     * 服务方式价格
     */
    private fun requestForPrizeFee() {
        winPrizeFeeImple!!.winPrizeFee(id)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or a missing Intent leaves the current address unchanged.
        if (data == null) return
        if (Activity.RESULT_OK != resultCode) return
        try {
            when (requestCode) {
                ADDRESS_CODE //收货地址
                -> {
                    receiveAddressData(data)
                }
            }
        } catch (e: Exception) {
            showToast("数据异常")
        }

    }



    /**
     * The back arrow closes the screen. The mode row opens the dialog, the customer panel opens
     * the address picker, and the button submits.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_top_iv_back -> finish()
            R.id.receive_prize_customview_mode -> showModeDialog()
            R.id.receive_prize_rl_customer -> address()//地址管理
            R.id.receive_prize_btn_submit -> submit()
        }
    }

    private var orderNo=""
    /**
     * 商户信息
     */
    override fun getData(model: WinMerInfoModel) {
        // On failure the merchant fields stay null, and a pickup order would then be sent with
        // null recipient data.
        if (!"0".equals(model.code)) {
            return
        }
        merContact = model.data.contacts
        merPhone = model.data.phone
        merAddress = model.data.address
        (findViewById(R.id.receive_prize_tv_mer_mobile) as TextView).text = merPhone//电话
        (findViewById(R.id.receive_prize_tv_mer_name) as TextView).text = merContact//姓名
        (findViewById(R.id.receive_prize_tv_mer_address) as TextView).text = merAddress//商户地址
    }

    /**
     * 地址管理
     */
    override fun getData(addressListModel: AddressListModel) {
        // Fills the courier recipient fields from the saved-address list.
        if (!"0".equals(addressListModel.code)) {
            showToast(addressListModel.message)
            return
        }
        val total = addressListModel.data.total
        // With no saved addresses, the user is told so and must pick one through the address
        // panel.
        if (total == 0) {
            showToast("暂无常用地址")
            return
        }
        val list = addressListModel.data.list
        // Every entry with state "1" overwrites the fields, so if several match, the last one
        // wins. If none match, the fields keep their previous values.
        for (item in list) {
            if ("1".equals(item.state)) {
                contact = item.contact
                cellphone = item.cellphone
                province = item.province
                city = item.city
                area = item.area
                address = item.address
            }
        }
        (findViewById(R.id.receive_prize_tv_mobile) as TextView).text = cellphone
        (findViewById(R.id.receive_prize_tv_name) as TextView).text = contact//姓名
        (findViewById(R.id.receive_prize_tv_address) as TextView).text = province + city + area + address//收货地址
    }

    /**
     * The region and street fields hold the courier recipient's address, set by the address list
     * or the picker.
     */
    private var city: String? = null

    /**提交的数据*/
    private var address: String? = null
    private var province: String? = null
    private var area: String? = null
    /**领取接口数据返回*/
    override fun getData(model: ReceivePrizeModel) {
        if (!"0".equals(model.code)) {
            showToast(model.message)
            return
        }
        // Broadcasts a claim-success event on the default EventBus before leaving this screen for
        // ReceiveSuccActivity through OpenActManager.
        EventBus.getDefault().post(MyEventBusEvent(ActivityType.WIN_PRIZE_RECEIVE_SUSS.name))
        OpenActManager.get().goActivityKill(this, ReceiveSuccActivity::class.java)
    }


    /**
     * 获取奖品详情数据
     */
    override fun getData(model: PrizeInfoModel) {
        if (!"0".equals(model.code)) {
            showToast(model.message)
            return
        }
        val data = model.data
        // Stored for submit, which sends it as the order's prizeName. If this reply failed or has
        // not arrived yet, the name stays null.
        prizeName=data.sfagName
        val iv: ImageView = findViewById(R.id.receive_prize_iv_pic)//图片

        Glide.with(this).load(data.sfagprctureUrl).into(iv)
        val tvName: TextView = findViewById(R.id.receive_prize_tv_goods_name)//名字
        tvName.text = data.sfagName
        val tvPrice: TextView = findViewById(R.id.receive_prize_tv_price)//价格
        // The gift price is formatted by CommUtil.getCurrencyFormt from its string form.
        tvPrice.text = "¥" + CommUtil.getCurrencyFormt(data.giftPrice.toString())
    }

    /**
     * 获取订单状态
     */
    override fun getData(model: PrizeOrderInfoModel) {
        // A failed or empty reply leaves isPay unchanged.
        if (!"0".equals(model.code)) {
            return
        }
        val data =model.data?:return
        // Any state other than 0 counts as already paid or processed.
        if (data.state!=0){
            isPay=true
        }
    }

    /**
     * 创建奖品订单
     */
    override fun getData(model: WinCreatePrizeOrderModel) {
        if (!"0".equals(model.code)) {
            showToast(model.message)
            return
        }
        // Pickup has no fee to pay, so creating the order is followed directly by the claim
        // request.
        if (shippingMode == mode1) {//到店自提
            requestForReceive()
            return
        }
        // Courier delivery sends shippingFee as the amount and the returned model.data as the
        // order number to the payment screen. Returning from that screen triggers onResume, which
        // re-checks the order state.
        val intent =Intent(this,PaymentCenterActivity::class.java)
        intent.putExtra("money",shippingFee)
        intent.putExtra("type",OrderType.FULLNAME_FEE.name)
        intent.putExtra("source",Constants.PAYSOURCE_PRODUCT)
        intent.putExtra("orderNo",model.data)
        startActivity(intent)
    }


    /**
     * Runs on every resume, including the return from PaymentCenterActivity, so isPay reflects the
     * latest order state before the next submit.
     */
    override fun onResume() {
        super.onResume()
        requestForOrderInfo()
    }

}
