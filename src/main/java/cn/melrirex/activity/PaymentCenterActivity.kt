/*
 * Lets the user pay for one order by Alipay, WeChat or stored balance. initView reads the amount,
 * order number, source and order type from the launching intent, and the submit button sends a
 * pay-order request chosen by that type. Each request goes through a presenter, and its reply
 * comes back through one of the getData overloads, which either passes the result to result or
 * starts another step. A "PHONE-NOT-BIND" reply starts a chain (fetch a code, create the cloud
 * account if missing, show the code dialog, bind the phone) that ends by calling submit again.
 * Success is signalled by EventBus messages that onEvent turns into finish.
 */
package cn.melrirex.activity

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.http.OkHttpManager
import cn.melrirex.model.account.cloud.CloudAccountCreateModel
import cn.melrirex.model.enumE.ActivityType
import cn.melrirex.model.enumE.MessageTemp
import cn.melrirex.model.enumE.MiniPayType
import cn.melrirex.model.enumE.MyEventBusEvent
import cn.melrirex.model.enumE.OrderType
import cn.melrirex.model.function.win.WinCreatePayOrderModel
import cn.melrirex.model.function.win.WinCreatePrizePayOrderModel
import cn.melrirex.model.jd.order.JdCreatePayOrderModel
import cn.melrirex.model.jd.order.JdCreatePayOrderVo
import cn.melrirex.model.manager.BindPhoneYSTModel
import cn.melrirex.model.manager.ConfirmPayByAccountModel
import cn.melrirex.model.manager.SmsCodeYSTModel
import cn.melrirex.model.manager.order.PayOrderCreateModel
import cn.melrirex.model.newApi.manager.SmsCodeModel
import cn.melrirex.model.receiptor.ReceiptorPayOrderCreateModel
import cn.melrirex.presenter.cloud.accountCreate.CloudAccountCreateImple
import cn.melrirex.presenter.cloud.accountCreate.CloudAccountCreateListener
import cn.melrirex.presenter.function.win.createpayorder.WinCreatePayOrderImple
import cn.melrirex.presenter.function.win.createpayorder.WinCreatePayOrderListener
import cn.melrirex.presenter.function.win.prize.payorder.WinCreatePrizePayOrderImple
import cn.melrirex.presenter.function.win.prize.payorder.WinCreatePrizePayOrderListener
import cn.melrirex.presenter.implpresenter.manager.BindPhoneYSTImple
import cn.melrirex.presenter.implpresenter.manager.ConfirmPayByAccountImple
import cn.melrirex.presenter.implpresenter.manager.SmsCodeImple
import cn.melrirex.presenter.implpresenter.manager.SmsCodeYSTImple
import cn.melrirex.presenter.implpresenter.manager.order.PayOrderCreateImple
import cn.melrirex.presenter.implview.manager.BindPhoneYSTListener
import cn.melrirex.presenter.implview.manager.ConfirmPayByAccountListener
import cn.melrirex.presenter.implview.manager.SmsCodeListener
import cn.melrirex.presenter.implview.manager.SmsCodeYSTListener
import cn.melrirex.presenter.implview.manager.order.PayOrderCreateListener
import cn.melrirex.presenter.jd.order.pay.JdCreatePayOrderImple
import cn.melrirex.presenter.jd.order.pay.JdCreatePayOrderListener
import cn.melrirex.presenter.receiptor.district.payorder.ReceiptorPayOrderCreateImple
import cn.melrirex.presenter.receiptor.district.payorder.ReceiptorPayOrderCreateListener
import cn.melrirex.util.CommUtil
import cn.melrirex.util.Constants
import cn.melrirex.util.ConvertUtil
import cn.melrirex.util.MiniProgramUtils
import java.util.TreeMap
import kotlinx.android.synthetic.main.activity_payment_center.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PaymentCenterActivity : BaseActivity(), View.OnClickListener, PayOrderCreateListener,
    WinCreatePayOrderListener, WinCreatePrizePayOrderListener, JdCreatePayOrderListener,
    ConfirmPayByAccountListener, SmsCodeYSTListener, BindPhoneYSTListener, SmsCodeListener,
    CloudAccountCreateListener, ReceiptorPayOrderCreateListener {

    /**
     * Set only by confirmPay from the confirm dialog; createJdOrder adds it to the JD request when
     * it is non-empty, so a JD order sent straight from submit carries no code unless an earlier
     * confirmPay left one here.
     */
    private var smsCode: String? = null
    private var money: Double? = null;
    /**
     * Sent as the "source" value when a cloud account is created.
     */
    private var MOBILE = 1
    private var orderNo: String? = null;
    private var bizOrderNo: String? = null;
    private var orderType: String? = null;
    /**
     * WECHAT, ALIPAY and ACCOUNT are the strings sent as payMethodEnum; submit, isMini and result
     * compare payMethodEnum against them to pick a path.
     */
    private var WECHAT = "WECHAT"
    private var ALIPAY = "ALIPAY"
    private var ACCOUNT = "ACCOUNT"
    private var customerId: String? = null
    private var phone: String? = null
    /**
     * Starts as WECHAT and is changed only by setItem when the user taps a payment row.
     */
    private var payMethodEnum = WECHAT

    private var paySource: String? = null
    private var etCode: EditText? = null
    private var etCodePay: EditText? = null
    /**
     * Each show method builds a new dialog and replaces its field, so these always refer to the
     * most recently shown dialog.
     */
    private var dialog1: Dialog? = null
    private var dialog2: Dialog? = null
    private var payOrderCreatImple: PayOrderCreateImple? = null
    private var confirmPayByAccountImple: ConfirmPayByAccountImple? = null
    private var winCreatePayOrderImple: WinCreatePayOrderImple? = null
    private var winCreatePrizePayOrderImple: WinCreatePrizePayOrderImple? = null
    private var receiptorPayOrderCreateImple: ReceiptorPayOrderCreateImple? = null
    private var jdCreatePayOrderImple: JdCreatePayOrderImple? = null
    private var smsCodeImple: SmsCodeImple? = null
    private var bindPhoneYSTImple: BindPhoneYSTImple? = null
    private var cloudAccountCreateImple: CloudAccountCreateImple? = null
    private var smsCodeYSTImple: SmsCodeYSTImple? = null


    override fun getResourceId(): Int {
        return R.layout.activity_payment_center
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        // getDoubleExtra returns 0.0 when the extra is absent, so money is never null after this
        // line; a zero amount also turns off the mini program path in isMini.
        money = intent.getDoubleExtra("money", 0.0)
        orderNo = intent.getStringExtra("orderNo")
        paySource = intent.getStringExtra("source")
        orderType = intent.getStringExtra("type")
        // customerId and phone come from stored preferences and are dereferenced with !! when
        // requests are built, so both must be present before the user submits or binds.
        customerId = spUtils.getString("customerId")
        phone = spUtils.getString("phone")
        receiptorPayOrderCreateImple = ReceiptorPayOrderCreateImple(this, this)
        winCreatePayOrderImple = WinCreatePayOrderImple(this, this)
        winCreatePrizePayOrderImple = WinCreatePrizePayOrderImple(this, this)

        cloudAccountCreateImple = CloudAccountCreateImple(this, this)
        payOrderCreatImple = PayOrderCreateImple(this, this)
        confirmPayByAccountImple = ConfirmPayByAccountImple(this, this)
        jdCreatePayOrderImple = JdCreatePayOrderImple(this, this)
        smsCodeImple = SmsCodeImple(this, this)
        smsCodeYSTImple = SmsCodeYSTImple(this, this)
        bindPhoneYSTImple = BindPhoneYSTImple(this, this)
        pc_tv_amount.text = CommUtil.getCurrencyFormt(money.toString())
        // The button shows the same formatted amount as the label, with a currency prefix.
        pc_btn_submit.text = "支付：¥" + CommUtil.getCurrencyFormt(money.toString())
        pc_tv_back.setOnClickListener(this)
        pc_rl_zfb.setOnClickListener(this)
        pc_rl_wxzf.setOnClickListener(this)
        pc_rl_bbzf.setOnClickListener(this)
        pc_btn_submit.setOnClickListener(this)
    }

    private fun openUri(url: String?) {
        try {
            // The scanned link is appended to the Alipay scheme URI with its "?", "&" and "=" encoded,
            // so a query of its own stays inside the url parameter.
            val uri = "alipayqr" +
                    "://platformapi/startapp?appId=20000067" +
                    "&url=" + Uri.encode(url, ":/")
            val intent = Intent(
                Intent.ACTION_VIEW, Uri.parse(uri)
            )
            startActivity(intent)
        } catch (e: Exception) {
            showToast("支付宝版本过低或未安装支付宝，请下载安装最新版支付宝！")
        }
    }

    /**
     * 对元素单击事件处理
     */
    override fun onClick(v: View) {
        when (v.id) {
            //返回键
            R.id.pc_tv_back -> finish()
            //绑定手机号
            R.id.sms_code_confirm -> bindPhone()
            // This button exists only inside the dialog built by showBindPhoneDialog, so dialog1
            // has been assigned by the time it is clicked.
            R.id.sms_code_cancel -> dialog1!!.dismiss()

            //确认支付
            R.id.pay_sms_code_confirm -> confirmPay()
            // Likewise this button belongs to the dialog built by showConfirmPayDialog, which sets
            // dialog2.
            R.id.pay_sms_code_cancel -> dialog2!!.dismiss()

            //交易按钮
            R.id.pc_btn_submit -> submit()
            //支付选项
            R.id.pc_rl_zfb -> setItem(findViewById<ImageView>(R.id.pc_iv_zfb_check), ALIPAY)
            R.id.pc_rl_wxzf -> setItem(findViewById<ImageView>(R.id.pc_iv_wxzf_check), WECHAT)
            R.id.pc_rl_bbzf -> setItem(findViewById<ImageView>(R.id.pc_iv_bbzf_check), ACCOUNT)
        }
    }

    private fun setItem(imageView: ImageView, payMethod: String) {
        clearState()
        imageView.setImageResource(R.drawable.checkbox_s)
        payMethodEnum = payMethod
    }


    override fun onRequestStart() {
        loadingView.show()
    }

    override fun onRequestFinish() {
        loadingView.dismiss()
    }

    override fun showError(error: String) {
        showToast(error)
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    fun onEvent(messageEvent: MyEventBusEvent) {
        val message = messageEvent.message//收到的消息
        //交易成功后关闭页面
        if (message == ActivityType.PAY_ORDER_CREATE_SUSS.name
            || message == ActivityType.PAY_ORDER_ACCOUNT_SUSS.name
            || message == ActivityType.JD_PAY_ORDER_CREATE_SUSS.name
        ) {
            finish()
        }
    }

    /**
     * 清除选中状态
     */
    private fun clearState() {
        findViewById<ImageView>(R.id.pc_iv_zfb_check).setImageResource(R.drawable.checkbox)
        findViewById<ImageView>(R.id.pc_iv_wxzf_check).setImageResource(R.drawable.checkbox)
        findViewById<ImageView>(R.id.pc_iv_bbzf_check).setImageResource(R.drawable.checkbox)
    }


    /**
     * 对话框：输入验证码
     */
    private fun showBindPhoneDialog() {
        val inflater = LayoutInflater.from(this)
        val v = inflater.inflate(R.layout.dialog_payment_input_code, null) as View
        etCode = v.findViewById(R.id.et_sms_code_input)
        val sms_code_confirm = v.findViewById(R.id.sms_code_confirm) as Button
        val sms_code_cancel = v.findViewById(R.id.sms_code_cancel) as Button
        sms_code_confirm.setOnClickListener(this)
        sms_code_cancel.setOnClickListener(this)
        dialog1 = Dialog(this, R.style.ActionSheetDialogStyle)
        // Not cancelable, so the back key does not close the dialog; only the cancel and confirm
        // buttons do.
        dialog1!!.setCancelable(false)
        dialog1!!.setContentView(v)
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


    /**
     * 对话框：确认支付
     */
    private fun showConfirmPayDialog() {
        val inflater = LayoutInflater.from(this)
        val v = inflater.inflate(R.layout.dialog_payment_confirm_pay, null) as View
        etCodePay = v.findViewById(R.id.pay_et_sms_code_input)
        val pay_sms_code_confirm = v.findViewById(R.id.pay_sms_code_confirm) as Button
        val pay_sms_code_cancel = v.findViewById(R.id.pay_sms_code_cancel) as Button
        pay_sms_code_confirm.setOnClickListener(this)
        pay_sms_code_cancel.setOnClickListener(this)
        dialog2 = Dialog(this, R.style.ActionSheetDialogStyle)
        // Same window setup as the bind dialog: centered, full width, content height.
        dialog2!!.setCancelable(false)
        dialog2!!.setContentView(v)
        val dialogWindow = dialog2!!.window
        dialogWindow!!.setGravity(Gravity.CENTER)
        val lp = dialogWindow.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.x = 0
        lp.y = 0
        dialogWindow.attributes = lp
        dialog2!!.show()
    }


    /**
     * 提交订单
     */
    private fun submit() {
        //储蓄余额支付
        if (payMethodEnum == ACCOUNT) {
            // Balance payment needs an SMS code first; the order request is sent later from
            // confirmPay, once getData(SmsCodeModel) has opened the confirm dialog and the user
            // has entered the code.
            getSmsCode()
            return
        }
        // TreeMap keeps the keys in sorted order when the map is iterated; orderNo is sent both as
        // orderNo and as enterOrderNo.
        val map = TreeMap<String, Any?>()
        map["amount"] = money!!
        map["appId"] = Constants.APP_ID
        map["orderNo"] = orderNo!!
        map["enterOrderNo"] = orderNo!!
        map["platform"] = Constants.PLATFORM
        map["shopAppId"] = Constants.SHOP_APP_ID
        map["payMethodEnum"] = payMethodEnum
        map["phone"] = phone!!
        // Only an exact match with PAYSOURCE_PRODUCT keeps that source; null or any other value
        // falls back to PAYSOURCE.
        if (paySource != null && paySource == Constants.PAYSOURCE_PRODUCT) {
            map["paySourceEnum"] = Constants.PAYSOURCE_PRODUCT
        } else {
            map["paySourceEnum"] = Constants.PAYSOURCE
        }
        // The mini program path returns before any server request: the map becomes URL parameters
        // for the mini program instead.
        if (isMini()) {
            payMini(map, getMiniType(orderType))
            return
        }
        // A null type means a plain order. A type that matches none of these branches sends no
        // request. JD orders ignore the map and build their own request object.
        if (orderType == OrderType.JD.name) {
            createJdOrder()
        } else if (orderType == OrderType.RECEIPTOR.name) {
            requestForReceiptorPayOrderCreate(map)
        } else if (orderType == OrderType.FULLNAME_PLATFORM.name) {
            requestForWinCreatePayOrder(map)
        } else if (orderType == OrderType.FULLNAME_FEE.name) {
            requestForWinCreatePrizePayOrder(map)
        } else if (orderType == null) {
            requestForPayOrderCreate(map)
        }
    }


    /**
     * 绑定手机号
     */
    private fun bindPhone() {
        val editable = etCode!!.text
        val code = editable.toString().trim()
        // The trimmed code must be exactly six characters, so "12345 " trims to five and is
        // rejected before any request.
        if (code.length != 6) {
            showToast("请输入正确的验证码")
            return
        }
        val map = TreeMap<String, Any?>()
        map["relateId"] = customerId!!
        map["phone"] = phone!!
        map["identity"] = "CUSTOMER"
        map["code"] = code
        // The reply arrives in getData(BindPhoneYSTModel), which calls submit again on success;
        // the dialog is dismissed only after the request has been started.
        requestForBindPhone(map)
        dialog1!!.dismiss()
    }

    /**
     * Builds the JD request from the same fields as the map in submit, but without an amount.
     */
    private fun createJdOrder() {
        val jdCreatePayOrderVo = JdCreatePayOrderVo()
        jdCreatePayOrderVo.appId = Constants.APP_ID
        jdCreatePayOrderVo.orderNo = orderNo
        jdCreatePayOrderVo.payMethodEnum = payMethodEnum

        if (paySource != null && paySource == Constants.PAYSOURCE_PRODUCT) {
            jdCreatePayOrderVo.paySourceEnum = Constants.PAYSOURCE_PRODUCT
        } else {
            jdCreatePayOrderVo.paySourceEnum = Constants.PAYSOURCE
        }

        if (!TextUtils.isEmpty(smsCode)) {
            jdCreatePayOrderVo.code = smsCode

        }
        jdCreatePayOrderVo.phone = phone
        jdCreatePayOrderVo.shopAppId = Constants.SHOP_APP_ID
        jdCreatePayOrderVo.platform = Constants.PLATFORM
        requestForJdCreatePayOrder(jdCreatePayOrderVo)
    }

    /**
     * 确认支付
     */
    private fun confirmPay() {
        // Stored in the field, not a local, so a following createJdOrder call can include it.
        smsCode = etCodePay!!.text.toString().trim()

        if ("" == smsCode || smsCode!!.length != 6) {
            showToast("请输入正确的验证码！")
            return
        }

        dialog2!!.dismiss()
        // Same fields as the map in submit, except that there is no amount and the code the user
        // entered is added; the order-type dispatch below matches submit's.
        val map = TreeMap<String, Any?>()
        map["orderNo"] = orderNo!!
        map["payMethodEnum"] = payMethodEnum
        if (paySource != null && paySource == Constants.PAYSOURCE_PRODUCT) {
            map["paySourceEnum"] = Constants.PAYSOURCE_PRODUCT
        } else {
            map["paySourceEnum"] = Constants.PAYSOURCE
        }
        map["platform"] = Constants.PLATFORM
        map["code"] = smsCode!!
        map["phone"] = phone!!
        map["appId"] = Constants.APP_ID
        map["shopAppId"] = Constants.SHOP_APP_ID
        map["enterOrderNo"] = orderNo!!

        if (orderType == OrderType.JD.name) {
            createJdOrder()
        } else if (orderType == OrderType.RECEIPTOR.name) {
            requestForReceiptorPayOrderCreate(map)
        } else if (orderType == OrderType.FULLNAME_PLATFORM.name) {
            requestForWinCreatePayOrder(map)
        } else if (orderType == OrderType.FULLNAME_FEE.name) {
            requestForWinCreatePrizePayOrder(map)
        } else if (orderType == null) {
            requestForPayOrderCreate(map)
        }

    }


    /**
     * 处理支付结果
     */
    private fun result(orderType: OrderType, data: String?) {
        try {
            // The account path posts its own close event after the success page is opened.
            if (payMethodEnum == ACCOUNT) {
                // Clears the code typed into the confirm dialog, which confirmPay used to start
                // this account-paid order.
                etCodePay!!.setText("")
                val intent = Intent(this@PaymentCenterActivity, PaymentSuccessActivity::class.java)
                intent.putExtra("type", orderType.name)
                intent.putExtra("orderNo", orderNo)
                startActivity(intent)
                EventBus.getDefault().post(MyEventBusEvent(ActivityType.PAY_ORDER_ACCOUNT_SUSS.name))
            } else {
                // The close event is posted before the success page or Alipay is opened; onEvent
                // finishes this page on that message, but the rest of this branch still runs.
                EventBus.getDefault().post(MyEventBusEvent(ActivityType.PAY_ORDER_CREATE_SUSS.name))
                // An empty data string means nothing more is needed, so the success page is shown
                // with the order type and number.
                if (TextUtils.isEmpty(data)) {
                    val intent =
                        Intent(this@PaymentCenterActivity, PaymentSuccessActivity::class.java)
                    intent.putExtra("type", orderType.name)
                    intent.putExtra("orderNo", orderNo)
                    startActivity(intent)
                } else {
                    // Non-empty data is read as an encoded image of a QR code; its decoded text is
                    // the link handed to openUri. Any exception while decoding reaches the catch
                    // below and shows the same toast as an empty link.
                    val zfbLink = ConvertUtil.getQrText(ConvertUtil.stringtoBitmap(data))
                    if (zfbLink.isNullOrEmpty()) {
                        showToast("数据异常")
                        return
                    }
                    openUri(zfbLink)
                }
            }
        } catch (e: Exception) {
            showToast("数据异常")
        }
    }


    /**
     * 创建支付订单
     */
    private fun requestForPayOrderCreate(requestMap: Map<String, Any?>) {
        payOrderCreatImple!!.creatPayOrder(requestMap)
    }

    private fun requestForJdCreatePayOrder(jdCreatePayOrderVo: JdCreatePayOrderVo) {
        jdCreatePayOrderImple!!.jdCreatePayOrder(jdCreatePayOrderVo)
    }


    private fun requestForReceiptorPayOrderCreate(requestMap: Map<String, Any?>) {
        receiptorPayOrderCreateImple!!.receiptorPayOrderCreate(requestMap)
    }


    private fun requestForWinCreatePayOrder(requestMap: Map<String, Any?>) {
        winCreatePayOrderImple!!.winCreatePayOrder(requestMap)
    }

    private fun requestForWinCreatePrizePayOrder(requestMap: Map<String, Any?>) {
        winCreatePrizePayOrderImple!!.winCreatePrizePayOrder(requestMap)
    }

    /**
     * 越少通用绑定手机号
     */
    private fun requestForBindPhone(requestMap: Map<String, Any?>) {
        bindPhoneYSTImple!!.bindPhoneYST(requestMap)
    }

    /**
     * 获取验证码
     */
    private fun requestForSmsCode(requestMap: Map<String, Any?>) {
        // The PHONE_CHECK template name is passed along with the request map.
        smsCodeImple!!.getSmsCode(MessageTemp.PHONE_CHECK.name, requestMap)
    }

    /**
     * 发起支付
     */
    private fun requestForConfirm(requestMap: Map<String, Any?>) {
        // Calls the account-payment presenter; its reply is handled by
        // getData(ConfirmPayByAccountModel).
        confirmPayByAccountImple!!.confirmPay(requestMap)
    }

    /**
     * 获取越少验证码
     */
    private fun requestForYSTCode() {
        // The reply goes to getData(SmsCodeYSTModel), which either creates a missing cloud account
        // first or opens the code dialog for binding.
        val map = TreeMap<String, Any?>()
        map["relateId"] = customerId!!
        map["phone"] = phone!!
        map["identity"] = "CUSTOMER"
        smsCodeYSTImple!!.getSmsCodeYST(map)

    }

    /**
     * 创建越少钱包
     */
    private fun requestForCloudAccountCreate() {
        // Builds a personal customer account for the stored customerId; on success
        // getData(CloudAccountCreateModel) asks for the binding code again.
        val map2 = HashMap<String, Any?>()
        map2["identity"] = "CUSTOMER"
        map2["memberType"] = "PERSONAL"
        map2["source"] = MOBILE
        map2["relateId"] = customerId!!
        cloudAccountCreateImple!!.cloudAccountCreate(map2)
    }

    /**
     * Reply to getSmsCode: on code "0" the confirm dialog opens so the user can enter the SMS code
     * for balance payment, otherwise the server message is shown.
     */
    override fun getData(smsCodeModel: SmsCodeModel) {
        if ("0" != smsCodeModel.code) {
            showToast(smsCodeModel.message)
            return
        }
        showConfirmPayDialog()
    }


    /**
     * "PHONE-NOT-BIND" starts the phone-binding chain instead of showing an error, and only code
     * "0" counts as success. data.data is passed to result, where an empty value means paid and a
     * non-empty one is a QR image. The other order callbacks below follow the same pattern with
     * their own order type.
     */
    override fun getData(payOrderCreateModel: PayOrderCreateModel) {
        if (payOrderCreateModel.code == "PHONE-NOT-BIND") {
            requestForYSTCode()
            return
        }
        if ("0" != payOrderCreateModel.code) {
            showToast(payOrderCreateModel.message)
            return
        }
        result(OrderType.NORMAL, payOrderCreateModel.data.data)
    }

    override fun getData(winCreatePayOrderModel: WinCreatePayOrderModel) {
        if (winCreatePayOrderModel.code == "PHONE-NOT-BIND") {
            requestForYSTCode()
            return
        }
        if ("0" != winCreatePayOrderModel.code) {
            showToast(winCreatePayOrderModel.message)
            return
        }
        // Win platform orders report FULLNAME_PLATFORM to the success page.
        result(OrderType.FULLNAME_PLATFORM, winCreatePayOrderModel.data.data)
    }

    override fun getData(winCreatePrizePayOrderModel: WinCreatePrizePayOrderModel) {
        if (winCreatePrizePayOrderModel.code == "PHONE-NOT-BIND") {
            requestForYSTCode()
            return
        }
        if ("0" != winCreatePrizePayOrderModel.code) {
            showToast(winCreatePrizePayOrderModel.message)
            return
        }
        // Prize fee orders report FULLNAME_FEE.
        result(OrderType.FULLNAME_FEE, winCreatePrizePayOrderModel.data.data)
    }

    override fun getData(jdCreatePayOrderModel: JdCreatePayOrderModel) {
        if (jdCreatePayOrderModel.code == "PHONE-NOT-BIND") {
            requestForYSTCode()
            return
        }
        if ("0" != jdCreatePayOrderModel.code) {
            showToast(jdCreatePayOrderModel.message)
            return
        }
        // JD orders report JD.
        result(OrderType.JD, jdCreatePayOrderModel.data.data)
    }

    override fun getData(receiptorPayOrderCreateModel: ReceiptorPayOrderCreateModel) {
        if (receiptorPayOrderCreateModel.code == "PHONE-NOT-BIND") {
            requestForYSTCode()
            return
        }
        if ("0" != receiptorPayOrderCreateModel.code) {
            showToast(receiptorPayOrderCreateModel.message)
            return
        }
        // Receiptor orders report RECEIPTOR.
        result(OrderType.RECEIPTOR, receiptorPayOrderCreateModel.data.data)
    }

    override fun getData(confirmPayByAccountModel: ConfirmPayByAccountModel) {

        if ("0" != confirmPayByAccountModel.code) {
            showToast(confirmPayByAccountModel.message)
            return
        }

        // When data is true, the close event is posted without opening the success page; when it
        // is false, nothing happens.
        if (confirmPayByAccountModel.data) {
            // 支付成功，通知关闭支付页面
            EventBus.getDefault().post(MyEventBusEvent(ActivityType.PAY_ORDER_CREATE_SUSS.name))
        }

    }

    override fun getData(bindPhoneYSTModel: BindPhoneYSTModel) {
        if ("0" != bindPhoneYSTModel.code) {
            showToast(bindPhoneYSTModel.message)
            return
        }
        // After a successful bind the whole submit flow runs again with the current payment
        // method, so balance payment goes back to asking for an SMS code.
        if (bindPhoneYSTModel.data) {
            // 注册 + 绑定成功之后自动发起下单操作
            submit()
        }
    }

    override fun getData(cloudAccountCreateModel: CloudAccountCreateModel) {
        if ("0" != cloudAccountCreateModel.code) {
            showToast(cloudAccountCreateModel.message)
            return
        }
        // The account now exists, so the binding code is requested again; that reply then opens
        // the bind dialog.
        requestForYSTCode()
    }

    override fun getData(smsCodeYSTModel: SmsCodeYSTModel) {
        // This code is checked before the generic failure check, so a missing cloud account leads
        // to account creation rather than an error toast.
        if ("CLOUD-ACCOUNT-NOT-FOUND" == smsCodeYSTModel.code) {
            requestForCloudAccountCreate()
            return
        }

        if ("0" != smsCodeYSTModel.code) {
            showToast(smsCodeYSTModel.message)
            return
        }
        showBindPhoneDialog()
    }

    /**
     * 是否支持小程序支付
     * 满足：微信支付+配置+订单金额不为0
     */
    private fun isMini(): Boolean {
        // money is compared as a nullable Double, so for example a WeChat order with amount 0.0
        // skips the mini program and goes through the normal server request.
        return payMethodEnum == this.WECHAT && Constants.IS_MINI && money != 0.0
    }

    /**
     * 小程序支付
     */
    private fun payMini(requestMap: MutableMap<String, Any?>, type: String) {
        // Adds "type" to the map that submit built, and it is sent along with the order fields.
        requestMap.put("type", type)
        val urlParams = OkHttpManager.getUrlParamsByMap(MiniProgramUtils.WX_PATH, requestMap)
        MiniProgramUtils.toMiniPay(this, MiniProgramUtils.ORIGINAL_ID, urlParams)
    }

    /**
     * Maps the order type to the mini program's payment type; NORMAL, null and any unlisted value
     * all give GOODS, e.g. a missing "type" extra yields GOODS.
     */
    private fun getMiniType(orderType: String?): String {
        return if (orderType == OrderType.NORMAL.name) MiniPayType.GOODS.name
        else if (orderType == OrderType.JD.name) MiniPayType.JDSTORE.name
        else if (orderType == OrderType.FULLNAME_PLATFORM.name) MiniPayType.FULLNAME.name
        else if (orderType == OrderType.RECEIPTOR.name) MiniPayType.RECEIPTOR.name
        else if (orderType == OrderType.FULLNAME_FEE.name) MiniPayType.FULLNAME_FEE.name
        else MiniPayType.GOODS.name
    }

    /**
     * Requests a code for the stored phone; getData(SmsCodeModel) handles the reply by opening the
     * confirm dialog.
     */
    private fun getSmsCode() {
        val map = HashMap<String, Any?>()
        map["phone"] = phone!!
        map["providerId"] = Constants.PROVIDER_ID
        map["appId"] = Constants.APP_ID
        requestForSmsCode(map)
    }


}
