/*
 * Shows one shop identity tier, passed in through the intent, and takes the user through paying to
 * open or upgrade a shop. On each resume it reloads the last shop info and the open-shop info. The
 * open-shop info fills itemList, the tier price in amount and the paid flag, and when the tier is
 * paid it also fetches which identity was paid. Submitting creates an open-shop order and then a
 * pay order, which goes either to a WeChat mini program or to PayMethodActivity. An unbound phone
 * detours through SMS code, optional cloud account creation and phone binding before the pay order
 * is retried.
 */
package cn.melrirex.activity.setUpShop

import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.melrirex.R
import cn.melrirex.activity.PayMethodActivity
import cn.melrirex.base.BaseActivity
import cn.melrirex.http.OkHttpManager
import cn.melrirex.model.account.cloud.CloudAccountCreateModel
import cn.melrirex.model.enumE.ActivityType
import cn.melrirex.model.enumE.MiniPayType
import cn.melrirex.model.enumE.MyEventBusEvent
import cn.melrirex.model.enumE.OpenShopType
import cn.melrirex.model.enumE.PayMethod
import cn.melrirex.model.manager.BindPhoneYSTModel
import cn.melrirex.model.manager.SmsCodeYSTModel
import cn.melrirex.model.setUpShop.LastShopInfoModel
import cn.melrirex.model.setUpShop.OpenShopInfoModel
import cn.melrirex.model.setUpShop.OpenShopOrderCreateModel
import cn.melrirex.model.setUpShop.OpenShopPayOrderCreateModel
import cn.melrirex.model.setUpShop.OpenShopPayOrderDetailsModel
import cn.melrirex.presenter.cloud.accountCreate.CloudAccountCreateImple
import cn.melrirex.presenter.cloud.accountCreate.CloudAccountCreateListener
import cn.melrirex.presenter.implpresenter.manager.BindPhoneYSTImple
import cn.melrirex.presenter.implpresenter.manager.SmsCodeYSTImple
import cn.melrirex.presenter.implview.manager.BindPhoneYSTListener
import cn.melrirex.presenter.implview.manager.SmsCodeYSTListener
import cn.melrirex.presenter.setUpShop.lastShopInfo.LastShopInfoImple
import cn.melrirex.presenter.setUpShop.lastShopInfo.LastShopInfoListener
import cn.melrirex.presenter.setUpShop.openShopInfo.OpenShopInfoImple
import cn.melrirex.presenter.setUpShop.openShopInfo.OpenShopInfoListener
import cn.melrirex.presenter.setUpShop.openShopOrderCreate.OpenShopOrderCreateImple
import cn.melrirex.presenter.setUpShop.openShopOrderCreate.OpenShopOrderCreateListener
import cn.melrirex.presenter.setUpShop.openShopPayOrderCreate.OpenShopPayOrderCreateImple
import cn.melrirex.presenter.setUpShop.openShopPayOrderCreate.OpenShopPayOrderCreateListener
import cn.melrirex.presenter.setUpShop.openShopPayOrderDetails.OpenShopPayOrderDetailsImple
import cn.melrirex.presenter.setUpShop.openShopPayOrderDetails.OpenShopPayOrderDetailsListener
import cn.melrirex.util.CommUtil
import cn.melrirex.util.Constants
import cn.melrirex.util.MiniProgramUtils
import cn.melrirex.util.OpenActManager
import cn.melrirex.util.ToastUtils

import com.bumptech.glide.Glide

import java.util.HashMap
import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_shop_open_info.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Each presenter below is built with this activity as both context and listener. Its replies come
 * back through the matching getData overload, and onRequestStart and onRequestFinish drive the
 * loading view.
 */
class ShopOpenInfoActivity : BaseActivity(), LastShopInfoListener, OpenShopInfoListener,
    OpenShopOrderCreateListener, OpenShopPayOrderDetailsListener, OpenShopPayOrderCreateListener,
    SmsCodeYSTListener, BindPhoneYSTListener, CloudAccountCreateListener {

    //获取本地经销商ID
    private var customerId: String? = null

    /**
     * All presenters are created in initView and later used with !!, so no request method may run
     * before initView.
     */
    private var lastShopInfoImple: LastShopInfoImple? = null //前营业状态
    private var openShopInfoImple: OpenShopInfoImple? = null //开店信息
    private var openShopOrderCreateImple: OpenShopOrderCreateImple? = null //创建开店订单
    private var openShopPayOrderDetailsImple: OpenShopPayOrderDetailsImple? = null //获取经销商订单状态
    private var smsCodeYSTImple: SmsCodeYSTImple? = null //获取验证码
    private var bindPhoneYSTImple: BindPhoneYSTImple? = null//绑定手机号或验证
    private var cloudAccountCreateImple: CloudAccountCreateImple? = null//开户
    private var etCode: EditText? = null
    private var openShopPayOrderCreateImple: OpenShopPayOrderCreateImple? = null

    /**
     * Identity of the tier this page shows, read from the intent; it is matched against itemList
     * and sent when creating the order.
     */
    private var shopIdentity: String? = null //商家身份
    private var gradeName: String? = null //等级名称
    /**
     * Starts from the intent and is replaced by the open-shop info reply and again by the
     * order-creation reply; createPayOrder sends whichever value is current.
     */
    private var openShopOrderNo: String? = null //开店订单号
    /**
     * Null until the open-shop info loads; submit treats any value other than "N", including null,
     * as already paid.
     */
    private var isPay: String? = null //是否已缴费(N未缴，Y已缴)
    /**
     * Compared against OpenShopType names: OPEN picks the open price, UPGRADE picks the upgrade
     * price and adds the stored shop id to requests.
     */
    private var openShopType: String? = null //OPEN(开店)，UPGRADE(升级)
    private var btnSubmit: Button? = null
    /**
     * Set only when isPay is "Y" and the pay order details succeed; while it is non-empty, submit
     * refuses any other identity.
     */
    private var shopIdentityPay: String? = null //已缴费的商家身份

    private val rateOnline = 0.0038    //用户消费线上支付手续费率 【0.0038】
    private val rateOffline = 0.0038    //用户消费线下支付手续费率 【0.0038】
    private val ratePlatform = 0.1    //平台分润比例 【0.1】
    /**
     * Each entry holds shopIdentity, amount, img and isFree from the open-shop info. Entries are
     * appended on every successful reply and never cleared, so each resume adds the list again.
     */
    private var itemList = mutableListOf<Map<String, Any>>()
    /**
     * Stays -10 until a last-shop-info reply succeeds.
     */
    private var state= -10
    /**
     * Price in hundredths of a yuan: 9900 is sent as 99.0. It stays -1 until an entry matching
     * shopIdentity arrives and is forced to 0 for a free tier.
     */
    private var amount = -1

    private var WECHAT = "WECHAT"
    private var ALIPAY = "ALIPAY"
    /**
     * Chosen in the pay dialog and never reset, so the last choice carries over to later dialogs;
     * createPayOrder compares it with PayMethod.WECHAT.name.
     */
    private var payMethodEnum = "WECHAT"

    /**
     * Sent as the source value when creating the cloud account.
     */
    private var MOBILE=1

    //手机号绑定验证码弹窗
    private var dialog1: Dialog? = null

    override fun onRequestStart() {
        loadingView.show()
    }

    override fun onRequestFinish() {
        loadingView.dismiss()
    }

    override fun showError(error: String) {
        ToastUtils.showToast(this, error)
    }

    override fun initView() {
        // Registration here, paired with unregistering in onDestroy, lets onEvent close this page
        // when an open-shop success event is posted.
        EventBus.getDefault().register(this)

        // customerId is later used with !! by every request builder, so a missing value throws on
        // the first request.
        customerId = spUtils.getString("customerId")
        shopIdentity = intent.getStringExtra("shopIdentity")
        gradeName = intent.getStringExtra("gradeName")
        openShopOrderNo = intent.getStringExtra("openShopOrderNo")
        openShopType = intent.getStringExtra("openShopType")

        title_top_tv_name.text = gradeName
        // Kept in a field so the button is reached through btnSubmit in the click setup below.
        btnSubmit = shop_create_have_tv_next

        title_top_iv_back!!.setOnClickListener {
            finish()
        }
        btnSubmit!!.setOnClickListener {
            submit()
        }

        // One Dialog is shared by the pay-method dialog and the SMS-code dialog; each show call
        // replaces its content view.
        dialog1 = Dialog(this, R.style.ActionSheetDialogStyle)
        lastShopInfoImple = LastShopInfoImple(this, this)
        openShopInfoImple = OpenShopInfoImple(this, this)
        openShopOrderCreateImple = OpenShopOrderCreateImple(this, this)
        openShopPayOrderDetailsImple = OpenShopPayOrderDetailsImple(this, this)
        smsCodeYSTImple = SmsCodeYSTImple(this, this)
        bindPhoneYSTImple = BindPhoneYSTImple(this, this)
        cloudAccountCreateImple = CloudAccountCreateImple(this, this)
        openShopPayOrderCreateImple = OpenShopPayOrderCreateImple(this, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    //EventBus接收
    @Subscribe
    fun onEvent(myEventBusEvent: MyEventBusEvent) {
        when (myEventBusEvent.message) {
            // Any other message is ignored.
            ActivityType.OPEN_SHOP_SUCC.name -> finish()
            else -> {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the mini program or PayMethodActivity,
        // so price and paid state are reread after paying.
        refreshData()
    }

    /**
     * 刷新数据
     */
    private fun refreshData() {
        // Two independent requests; each result is handled in its own getData overload.
        requestForShopInfo()
        requestForOpenShopInfo()
    }

    //创建订单，支付成功返回刷新页面
    private fun submit() {
        //判断通过选中提交业务，判断当前是不是已经缴费，已经缴费就选之前缴费的商家身份
        if (!TextUtils.isEmpty(shopIdentityPay) && shopIdentityPay != shopIdentity) {
            // Once a tier is paid, only that same tier may be submitted.
            showToast("请选择已缴费商家身份")
            return
        }
        if (isPay == "N") {
            // A free tier skips the pay dialog: amount becomes 0, the order is created, and
            // createPayOrder then sends it to the server pay-order call because the amount is 0.
            if (isFree(shopIdentity!!)) {
                amount = 0
                requestForOrderCreate()
                return
            }
            // A paid tier continues from the dialog's next button, which creates the order.
            showPayDialog()
        } else {
            //如果已经缴费判断是不是开店过来的，如果是开店过来的就跳转开店状态页
            if (openShopType == OpenShopType.OPEN.name) {
                // When already paid and openShopType is UPGRADE, submit does nothing.
                OpenActManager.get().goActivity(this, ShopOpenStateActivity::class.java)
            }
        }
    }

    /**
     * 是否为免费项
     */
    private fun isFree(shopIdentity: String): Boolean {
        // Scans every entry; the last one whose shopIdentity matches decides, and no match gives
        // false. A value that is not a String makes the cast throw.
        var isFree = false
        itemList.forEach {
            if (it["shopIdentity"] as String == shopIdentity)
                isFree = it["isFree"] as String == "Y"
        }
        return isFree

    }

    /**
     * 创建支付订单
     */
    private fun createPayOrder() {
        // TreeMap keeps the keys sorted, so the URL parameters built in payByMini are listed in
        // alphabetical order.
        val requestMap = TreeMap<String, Any>()
        requestMap["openShopOrderNo"] = openShopOrderNo!!
        // Converts hundredths to yuan: 9900 becomes 99.0 and 1 becomes 0.01.
        requestMap["amount"] = amount / 100.0  //单位：元
        requestMap["payMethodEnum"] = payMethodEnum
        requestMap["paySourceEnum"] = Constants.PAYSOURCE //固定写法
        requestMap["platform"] = Constants.PLATFORM  //服务端获取，客户端直接传固定参数
        requestMap["appId"] = Constants.APP_ID //服务端获取，客户端直接传固定参数
        requestMap["shopAppId"] = Constants.APP_ID //服务端获取，客户端直接传固定参数
        val phone = spUtils.getString("mobile")
        requestMap["phone"] = phone
        // Only a non-zero WeChat payment leaves through the mini program; Alipay, or any zero
        // amount, goes to the server pay-order call.
        if (payMethodEnum == PayMethod.WECHAT.name && amount != 0) {
            payByMini(requestMap)
        } else {
            requestForPayOrderCreate(requestMap)
        }
    }

    /*** 小程序支付设置 */
    private fun payByMini(requestMap: MutableMap<String, Any>) {
        // The mini program receives the same fields as the server call plus this type.
        requestMap["type"] = MiniPayType.OPENSHOP.name
        // Builds the mini program path with the request map as URL parameters.
        val mUrl = OkHttpManager.getUrlParamsByMap(MiniProgramUtils.WX_PATH, requestMap)
        MiniProgramUtils.toMiniPay(this, MiniProgramUtils.ORIGINAL_ID, mUrl)
        // The pay dialog's next button already dismissed it, so this only closes a dialog that is
        // still showing.
        if (dialog1!!.isShowing)
            dialog1!!.dismiss()
    }

    /***绑定手机号*/
    private fun bindPhone() {
        val code = etCode!!.text.toString().trim()
        // Only the length is checked, after trimming: "12345 " becomes "12345" and is rejected.
        if (code.length != 6) {
            showToast("请输入正确的验证码")
            return
        }
        val requestMap = TreeMap<String, Any>()
        requestMap["relateId"] = customerId!!
        requestMap["phone"] = spUtils.getString("mobile")
        requestMap["identity"] = "CUSTOMER"
        requestMap["code"] = code
        // Sent before the dialog closes; getData(BindPhoneYSTModel) resumes the payment when the
        // reply arrives.
        requestForBindPhone(requestMap)
        if (dialog1!!.isShowing)
            dialog1!!.dismiss()
    }
    /**------------------------------------------------------请求数据------------------------------------------------------**/
    /*** 创建支付订单 ***/
    private fun requestForPayOrderCreate(requestMap: Map<String, Any>) {
        // Reply lands in getData(OpenShopPayOrderCreateModel), which may start the phone-binding
        // detour.
        openShopPayOrderCreateImple!!.openShopPayOrderCreate(requestMap)
    }

    /**绑定手机号或验证*/
    private fun requestForBindPhone(requestMap: Map<String, Any>) {
        bindPhoneYSTImple!!.bindPhoneYST(requestMap)
    }

    /**开户*/
    private fun requestForCloudAccountCreate() {
        val requestMap = HashMap<String, Any>()
        requestMap["identity"] = "CUSTOMER"
        requestMap["memberType"] = "PERSONAL"
        // source is MOBILE, which is 1.
        requestMap["source"] = MOBILE
        requestMap["relateId"] = customerId!!
        // On success getData(CloudAccountCreateModel) requests the SMS code again.
        cloudAccountCreateImple!!.cloudAccountCreate(requestMap)
    }

    /**获取验证码*/
    private fun requestForCode() {
        val requestMap = TreeMap<String, Any>()
        requestMap["relateId"] = customerId!!
        requestMap["phone"] = spUtils.getString("mobile")
        requestMap["identity"] = "CUSTOMER"
        // Reply goes to getData(SmsCodeYSTModel), which either creates the account first or shows
        // the code dialog.
        smsCodeYSTImple!!.getSmsCodeYST(requestMap)
    }

    /**创建订单*/
    private fun requestForOrderCreate() {
        val requestMap = HashMap<String, Any>()
        requestMap["providerId"] = Constants.PROVIDER_ID
        requestMap["customerId"] = customerId!!
        requestMap["openShopType"] = openShopType!!
        // An upgrade sends the stored openShopId both as shopId and as remarks.
        if (openShopType == OpenShopType.UPGRADE.name) {
            requestMap["remarks"] = spUtils.getString("openShopId")!!
            requestMap["shopId"] = spUtils.getString("openShopId")!!
        }
        requestMap["shopIdentity"] = shopIdentity!!
        // On success getData(OpenShopOrderCreateModel) stores the new order number and goes on to
        // createPayOrder.
        openShopOrderCreateImple!!.openShopOrderCreate(requestMap)
    }

    /**获取支付状态*/
    private fun requestForOpenShopPayOrderDetails(openShopOrderNo: String) {
        openShopPayOrderDetailsImple!!.openShopPayOrderDetails(openShopOrderNo)
    }

    /*** 获取开店信息 ***/
    private fun requestForOpenShopInfo() {
        val requestMap = HashMap<String, Any>()
        requestMap["providerId"] = Constants.PROVIDER_ID
        requestMap["customerId"] = customerId!!
        requestMap["openShopType"] = openShopType!!
        // Only an upgrade narrows the request to the current identity.
        if (openShopType == OpenShopType.UPGRADE.name) {
            requestMap["shopIdentity"] = shopIdentity!!
        }
        openShopInfoImple!!.openShopInfo(requestMap)
    }

    /*** 获取店铺信息 */
    private fun requestForShopInfo() {
        val requestMap = HashMap<String, Any>()
        requestMap["providerId"] = Constants.PROVIDER_ID
        requestMap["customerId"] = customerId!!
        lastShopInfoImple!!.lastShopInfo(requestMap)
    }
    /**------------------------------------------------------数据监听------------------------------------------------------**/

    override fun getData(openShopInfoModel: OpenShopInfoModel) {
        // finish is called before the toast, and the toast is still shown with this activity.
        if ("0" != openShopInfoModel.code) {
            finish()
            showToast(openShopInfoModel.message)
            return
        }
        try {
            openShopOrderNo = openShopInfoModel.data.openShopOrderNo
            isPay = openShopInfoModel.data.isPay
            // Only the paid case needs the pay order details, which fill shopIdentityPay.
            if (isPay == "Y") {
                requestForOpenShopPayOrderDetails(openShopOrderNo!!)
            }
            openShopInfoModel.data.openShopList.let {
                it.forEach {
                    val item = mutableMapOf<String, Any>()
                    item["shopIdentity"] = it.shopIdentity
                    item["amount"] = it.amount
                    item["img"] = it.img
                    item["isFree"] = it.isFree
                    itemList.add(item)
                    // Only the entry for this page's identity sets the price and the picture.
                    if (it.shopIdentity == shopIdentity) {
                        // OPEN uses amount and UPGRADE uses upgradeAmount: with OPEN and an entry
                        // amount of 9900, amount becomes 9900.
                        amount = if (openShopType == OpenShopType.OPEN.name) it.amount else it.upgradeAmount
                        //图片
                        Glide.with(this@ShopOpenInfoActivity).load(it.img).into(shop_create_have_iv_pic)
                    }
                }
            }
        } catch (e: Exception) {
            // An exception stops the loop early; entries already added remain in itemList.
            showToast("数据异常")
        }
    }

    override fun getData(openShopPayOrderDetailsModel: OpenShopPayOrderDetailsModel) {
        if ("0" != openShopPayOrderDetailsModel.code) {
            showToast(openShopPayOrderDetailsModel.message)
            return
        }
        // Compared in submit to block paying for a different identity.
        shopIdentityPay = openShopPayOrderDetailsModel.data.shopIdentity
    }

    override fun getData(lastShopInfoModel: LastShopInfoModel) {
        if ("0" != lastShopInfoModel.code) {
            showToast(lastShopInfoModel.message)
            return
        }
        try {
            lastShopInfoModel.data.state
            // state keeps its previous value if the reply fails or reading it throws.
            state = lastShopInfoModel.data.state
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getData(openShopOrderCreateModel: OpenShopOrderCreateModel) {
        if ("0" != openShopOrderCreateModel.code) {
            showToast(openShopOrderCreateModel.message)
            return
        }
        // The new order number replaces the one from the intent or the info reply before the pay
        // order is built.
        openShopOrderNo = openShopOrderCreateModel.data
        // Creates the pay order with the current payMethodEnum and amount.
        createPayOrder()
    }

    override fun getData(smsCodeYSTModel: SmsCodeYSTModel) {
        // Checked before the generic code check, so a missing account leads to account creation
        // and a new code request, not an error toast.
        if ("CLOUD-ACCOUNT-NOT-FOUND" == smsCodeYSTModel.code) {
            requestForCloudAccountCreate()
            return
        }
        if ("0" != smsCodeYSTModel.code) {
            showToast(smsCodeYSTModel.message)
            return
        }
        // Code sent; the dialog collects it and bindPhone sends it back.
        showBindPhoneDialog()
    }

    override fun getData(bindPhoneYSTModel: BindPhoneYSTModel) {
        if ("0" != bindPhoneYSTModel.code) {
            showToast(bindPhoneYSTModel.message)
            return
        }
        // A false data value ends the flow silently, with no message.
        if (bindPhoneYSTModel.data) {
            createPayOrder()
        }
    }

    /**
     * Handles the step started when the SMS code request reported no cloud account.
     */
    override fun getData(cloudAccountCreateModel: CloudAccountCreateModel) {
        if ("0" != cloudAccountCreateModel.code) {
            showToast(cloudAccountCreateModel.message)
            return
        }
        // After the account exists, the SMS code is requested again, which this time can reach the
        // code dialog.
        requestForCode()
    }

    override fun getData(openShopPayOrderCreateModel: OpenShopPayOrderCreateModel) {
        // Checked before the generic code check: an unbound phone starts the SMS flow, and a
        // successful bind calls createPayOrder again to recreate the pay order.
        if (openShopPayOrderCreateModel.code == "PHONE-NOT-BIND") {
            requestForCode()
            return
        }
        if ("0" != openShopPayOrderCreateModel.code) {
            showToast(openShopPayOrderCreateModel.message)
            return
        }
        try {
            // An empty payload opens no payment screen; the page reloads its info instead.
            if (TextUtils.isEmpty(openShopPayOrderCreateModel.data.data)){
                refreshData()
                return
            }
            // Passes the payload and the chosen method on; coming back here triggers the onResume
            // refresh.
            val intent = Intent(this, PayMethodActivity::class.java)
            intent.putExtra("data", openShopPayOrderCreateModel.data.data)
            intent.putExtra("payMethodEnum", payMethodEnum)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /*** 手机号验证弹窗 */
    private fun showBindPhoneDialog() {
        // The view is inflated anew on each call, so etCode always points to the field of the
        // dialog now showing.
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_payment_input_code, null)
        etCode = view.findViewById(R.id.et_sms_code_input)
        val btnConfirm = view.findViewById<Button>(R.id.sms_code_confirm)
        val btnCancel = view.findViewById<Button>(R.id.sms_code_cancel)
        btnConfirm.setOnClickListener {
            bindPhone()
        }
        btnCancel.setOnClickListener {
            dialog1!!.dismiss()
        }

        // Not cancelable by back or an outside touch; only the cancel or confirm button closes it.
        dialog1!!.setCancelable(false)
        dialog1!!.setContentView(view)
        val dialogWindow = dialog1!!.window
        dialogWindow!!.setGravity(Gravity.CENTER)
        val lp = dialogWindow.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.x = 0
        lp.y = 0
        dialogWindow.attributes = lp
        dialog1!!.show()
    }

    /*** 支付方式选择弹窗 */
    private fun showPayDialog() {
        val screenWidth = windowManager.defaultDisplay.width
        val screenHeight = windowManager.defaultDisplay.height
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_shop_create_payment, null)
        // The amount text is built from amount as it stands when the dialog opens.
        val tvAmount = view.findViewById<View>(R.id.dialog_shop_create_payment_tv_amount) as TextView
        val rlWx = view.findViewById<View>(R.id.dialog_shop_create_payment_rl_wx) as RelativeLayout
        val rlZfb = view.findViewById<View>(R.id.dialog_shop_create_payment_rl_zfb) as RelativeLayout
        val wxCheck = view.findViewById<View>(R.id.dialog_shop_create_payment_wx_check) as ImageView
        val zfbCheck = view.findViewById<View>(R.id.dialog_shop_create_payment_zfb_check) as ImageView
        val checkAgree = view.findViewById<View>(R.id.dialog_shop_create_payment_checkbox_agree) as CheckBox
        val btnNext = view.findViewById<View>(R.id.dialog_shop_create_payment_btn_next) as Button
        //金额格式化
        tvAmount.text = CommUtil.getCurrencyFormt((amount * 0.01).toString())
        //微信支付
        rlWx.setOnClickListener {
            // Choosing WeChat marks its icon checked and Alipay's unchecked; the Alipay row does
            // the opposite.
            changePayMethod(WECHAT, wxCheck, zfbCheck)
        }
        //支付宝支付
        rlZfb.setOnClickListener {
            changePayMethod(ALIPAY, zfbCheck, wxCheck)
        }
        //下一步
        btnNext.setOnClickListener {
            // The agreement box must be ticked before the order is created.
            if (!checkAgree.isChecked) {
                showToast("请同意支付规则，一经支付，不退款。")
                return@setOnClickListener
            }
            // Dismissed before the request, because the same dialog may later be reused for the
            // SMS code.
            dialog1!!.dismiss()
            requestForOrderCreate()
        }

        // Unlike the code dialog, this one can be closed with back or an outside touch.
        dialog1!!.setCancelable(true)
        dialog1!!.setContentView(view)
        val dialogWindow = dialog1!!.window
        dialogWindow!!.setGravity(Gravity.CENTER)
        val lp = dialogWindow.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.x = 0
        lp.y = 0
        dialogWindow.attributes = lp
        dialog1!!.show()
    }

    /*** 支付方式改变 */
    private fun changePayMethod(method: String, checkedView: ImageView, uncheckedView: ImageView) {
        // Only the field and icons change here; the choice is sent once createPayOrder runs.
        payMethodEnum = method
        checkedView.setImageResource(R.drawable.check_blue)
        uncheckedView.setImageResource(R.drawable.checkbox)
    }

    override fun getResourceId(): Int {
        return R.layout.activity_shop_open_info
    }
}
