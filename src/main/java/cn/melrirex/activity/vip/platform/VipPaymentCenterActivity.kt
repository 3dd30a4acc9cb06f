/*
 * Shows the VIP amount passed in by the launching intent, lets the user choose WECHAT, ALIPAY or
 * ACCOUNT, and creates a platform VIP pay order through presenters that report back through the
 * overloaded getData callbacks. ACCOUNT first requests an SMS code and collects it in a confirm
 * dialog. Other methods either build a mini-program path or call the order presenter directly. A
 * PHONE-NOT-BIND reply starts a chain: request a YST code, open an account if none is found, show
 * the bind dialog, bind the phone, then call submit again. Registration on EventBus in initView is
 * balanced by unregistering in onDestroy.
 */
package cn.melrirex.activity.vip.platform

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.http.OkHttpManager
import cn.melrirex.model.account.cloud.CloudAccountCreateModel
import cn.melrirex.model.enumE.ActivityType
import cn.melrirex.model.enumE.MessageTemp
import cn.melrirex.model.enumE.MiniPayType
import cn.melrirex.model.enumE.MyEventBusEvent
import cn.melrirex.model.manager.BindPhoneYSTModel
import cn.melrirex.model.manager.SmsCodeYSTModel
import cn.melrirex.model.newApi.manager.SmsCodeModel
import cn.melrirex.model.platformVip.PlatformVipPayOrderCreateModel
import cn.melrirex.presenter.cloud.accountCreate.CloudAccountCreateImple
import cn.melrirex.presenter.cloud.accountCreate.CloudAccountCreateListener
import cn.melrirex.presenter.implpresenter.manager.BindPhoneYSTImple
import cn.melrirex.presenter.implpresenter.manager.SmsCodeImple
import cn.melrirex.presenter.implpresenter.manager.SmsCodeYSTImple
import cn.melrirex.presenter.implview.manager.BindPhoneYSTListener
import cn.melrirex.presenter.implview.manager.SmsCodeListener
import cn.melrirex.presenter.implview.manager.SmsCodeYSTListener
import cn.melrirex.presenter.platformVip.payOrderCreate.PlatformVipPayOrderCreateImple
import cn.melrirex.presenter.platformVip.payOrderCreate.PlatformVipPayOrderCreateListener
import cn.melrirex.util.CommUtil
import cn.melrirex.util.Constants
import cn.melrirex.util.ConvertUtil
import cn.melrirex.util.MiniProgramUtils
import cn.melrirex.util.OpenActManager

import java.util.TreeMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/*
* 1.接口的调用包括两部分，第一部分：是进入界面的初始化，第二部分是开户，绑定手机号
* 2.绑定成功后，自动提交进入支付
* */

class VipPaymentCenterActivity : BaseActivity(),View.OnClickListener, SmsCodeYSTListener, BindPhoneYSTListener, SmsCodeListener, CloudAccountCreateListener, PlatformVipPayOrderCreateListener{

    /**
     * Read from the "amount" extra, which defaults to 0.00, so it is non-null after initView; both
     * request builders unwrap it with !!.
     */
    private var money : Double ?= null
    /**
     * -1 is the value used when the "vipTypeId" extra is absent; initView treats it as a renewal
     * and replaces it with the stored value.
     */
    private var vipTypeId : Int? = -1
    private var customerId : String? = null
    private var phone : String ?= null
    private var etCode: EditText?=null
    private var dialog1: Dialog?=null
    /**
     * Sent as "source" when opening the cloud account.
     */
    private var MOBILE = 1

    /**
     * These three strings are the payMethodEnum values sent to the server; setItem stores one of
     * them and submit/confirmPay branch on it.
     */
    private var WECHAT = "WECHAT"
    private var ALIPAY = "ALIPAY"
    private var ACCOUNT = "ACCOUNT"

    //支付方式
    private var payMethodEnum = WECHAT

    /**
     * orderType values: BUY unless initView finds no vipTypeId extra.
     */
    private var RENEWAL = "RENEWAL"
    private var BUY = "BUY"
    //支付类型
    private var orderType = BUY
    
    //确认支付弹窗
    private var dialog2: Dialog?=null
    /**
     * Code input of the confirm-pay dialog; replaced each time the dialog is built, read by
     * confirmPay, and cleared after a successful ACCOUNT payment.
     */
    private var etCodePay: EditText?=null


    /**
     * The presenters are created in initView with this activity as both context and listener, so
     * every response comes back through one of the getData overloads or showError.
     */
    private var smsCodeYSTImple: SmsCodeYSTImple ?= null
    private var bindPhoneYSTImple: BindPhoneYSTImple ?= null
    private var cloudAccountCreateImple: CloudAccountCreateImple?=null
    private var smsCodeImple: SmsCodeImple ?= null

    //提交获取二维码
    private var platformVipPayOrderCreateImple: PlatformVipPayOrderCreateImple ?= null
    private var bizOrderNo : String ?= null

    override fun getResourceId(): Int {
        return R.layout.activity_vip_payment_center
    }

    override fun initView() {
        // Needed for onEvent to receive MyEventBusEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this)

        money = intent.getDoubleExtra("amount", 0.00)
        vipTypeId = intent.getIntExtra("vipTypeId", -1)
        //续费
        if(vipTypeId == -1){
            // Fallback for the renewal case, using the id kept in spUtils.
            vipTypeId = spUtils.getInt("vipTypeId")
            orderType = RENEWAL
        }

        customerId = spUtils.getString("customerId")
        phone = spUtils.getString("phone")
        cloudAccountCreateImple = CloudAccountCreateImple(this,this)
        smsCodeImple = SmsCodeImple(this, this)
        smsCodeYSTImple = SmsCodeYSTImple(this, this)
        bindPhoneYSTImple = BindPhoneYSTImple(this, this)
        platformVipPayOrderCreateImple = PlatformVipPayOrderCreateImple(this, this)

        val tvMoney = findViewById<TextView>(R.id.vip_payment_tv_amount)
        // The Double is turned to text before formatting, e.g. 99.0 becomes "99.0" and is passed
        // to getCurrencyFormt.
        tvMoney.text = CommUtil.getCurrencyFormt(money.toString())

        findViewById<Button>(R.id.vip_payment_btn_submit).text = "支付：¥${CommUtil.getCurrencyFormt(money.toString())}"

        findViewById<TextView>(R.id.vip_payment_tv_back).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.pc_rl_zfb).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.pc_rl_wxzf).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.pc_rl_bbzf).setOnClickListener(this)
        findViewById<Button>(R.id.vip_payment_btn_submit).setOnClickListener(this)

    }

    /**
     * Handles both the activity's views and the buttons of both dialogs, since each dialog also
     * registers this activity as its click listener.
     */
    override fun onClick(v: View) {
        when(v.id) {
            R.id.vip_payment_tv_back -> finish()
            R.id.vip_payment_btn_submit -> submit()
            R.id.pc_rl_zfb -> setItem(findViewById(R.id.pc_iv_zfb_check),ALIPAY)
            R.id.pc_rl_wxzf -> setItem(findViewById(R.id.pc_iv_wxzf_check),WECHAT)
            R.id.pc_rl_bbzf -> setItem(findViewById(R.id.pc_iv_bbzf_check),ACCOUNT)
            R.id.sms_code_cancel -> {
                dialog1!!.dismiss()
            }
            R.id.sms_code_confirm -> {
                bindPhone()
            }
            R.id.pay_sms_code_confirm -> {
                confirmPay()
            }
            R.id.pay_sms_code_cancel -> {
                dialog2!!.dismiss()
            }
            R.id.pay_et_forget_pwd ->{
                confirmPay()
            }
        }
    }

    /**
     * Resets all three check images and then marks the tapped one, so only the latest choice
     * appears checked and matches payMethodEnum.
     */
    private fun setItem(v: ImageView, str: String){
        clearState()
        v.setImageResource(R.drawable.checkbox_s)
        payMethodEnum = str
    }

    /**
    * 提交
    * */
    private fun submit(){
        //账户支付：获取验证码并弹出确认支付框
        if(ACCOUNT == payMethodEnum){
            // The SMS request and the dialog start together; the dialog does not wait for the code
            // response, and getData(SmsCodeModel) only shows a toast on failure.
            getSmsCode()
            showConfirmPayDialog()
        }else {
            val requestMap = HashMap<String, Any>()

            requestMap["amount"] = money!!
            requestMap["providerId"] = Constants.PROVIDER_ID
            requestMap["appId"] = Constants.APP_ID
            requestMap["customerId"] = spUtils.getString("customerId")
            requestMap["identityEnum"] = "PROVIDER"
            requestMap["orderType"] = orderType
            requestMap["payMethodEnum"] = payMethodEnum
            requestMap["platform"] = Constants.PLATFORM
            requestMap["paySourceEnum"] = Constants.PAYSOURCE
            requestMap["phone"] = phone!!
            requestMap["relateId"] = Constants.PROVIDER_ID
            requestMap["vipTypeId"] = vipTypeId!!
            // The mini-program path is used only for WECHAT when IS_MINI is set; ALIPAY and the
            // non-mini WECHAT case go to the order presenter.
            if(WECHAT == payMethodEnum && Constants.IS_MINI) {
                payByMini(requestMap)
            } else {
                requestForPlatformVipPayOrderCreate(requestMap)
            }
        }
    }

    /**
     * 小程序支付
     * @param requestMap 请求参数
     */
    private fun payByMini(requestMap: MutableMap<String, Any>){
        // Adds "type" to the caller's map, then the whole map is serialized as query parameters
        // onto WX_PATH before opening the mini program.
        requestMap["type"] = MiniPayType.VIP.name
        val path = OkHttpManager.getUrlParamsByMap(MiniProgramUtils.WX_PATH, requestMap)
        MiniProgramUtils.toMiniPay(this, MiniProgramUtils.ORIGINAL_ID, path)
    }

    private fun clearState(){
        findViewById<ImageView>(R.id.pc_iv_zfb_check).setImageResource(R.drawable.checkbox)
        findViewById<ImageView>(R.id.pc_iv_wxzf_check).setImageResource(R.drawable.checkbox)
        findViewById<ImageView>(R.id.pc_iv_bbzf_check).setImageResource(R.drawable.checkbox)
    }

    /**
     * 显示绑定手机号对话框
     */
    private fun showBindPhoneDialog(){
        // A new dialog is inflated on every call and stored in dialog1, which onClick and
        // bindPhone later dismiss.
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_payment_input_code, null)
        etCode = view.findViewById(R.id.et_sms_code_input);
        val completeButton = view.findViewById(R.id.sms_code_confirm) as Button
        val resetButton = view.findViewById(R.id.sms_code_cancel) as Button
        completeButton.setOnClickListener(this)
        resetButton.setOnClickListener(this)
        dialog1 = Dialog(this, R.style.ActionSheetDialogStyle)
        // Not cancelable, so only the confirm and cancel buttons close it.
        dialog1!!.setCancelable(false)
        dialog1!!.setContentView(view)
        val dialogWindow = dialog1!!.window!!
        dialogWindow.setGravity(Gravity.CENTER)
        val lp = dialogWindow.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.x = 0
        lp.y = 0

        dialogWindow.attributes = lp
        dialog1!!.show()
    }

    //绑定手机号
    private fun bindPhone(){
        val code = etCode!!.text.toString().trim()
        // Only the length is checked: six characters pass, and a 5-digit code gets a toast with no
        // request sent.
        if (code.length != 6) {
            showToast("请输入正确的验证码")
            return
        }

        // A TreeMap iterates its keys in sorted order.
        val requestMap = TreeMap<String, Any>()
        requestMap["relateId"] = customerId!!
        requestMap["phone"] = phone!!
        requestMap["identity"] = "CUSTOMER"
        requestMap["code"] = code

        requestForBindPhone(requestMap)

        // Dismissed as soon as the request is sent, whatever the result; a successful bind then
        // re-enters submit from getData(BindPhoneYSTModel).
        dialog1!!.dismiss()
    }

    //绑定手机号请求
    private fun requestForBindPhone(requestMap: Map<String, Any>){
        bindPhoneYSTImple!!.bindPhoneYST(requestMap)
    }


    /**
     * 显示确认支付弹窗
     */
    private fun showConfirmPayDialog(){
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_payment_confirm_pay, null)
        // Stored so that confirmPay can read the code typed in this dialog.
        etCodePay = view.findViewById(R.id.pay_et_sms_code_input);
        val completeButton = view.findViewById(R.id.pay_sms_code_confirm) as Button
        val resetButton = view.findViewById(R.id.pay_sms_code_cancel) as Button
        completeButton.setOnClickListener(this)
        resetButton.setOnClickListener(this)
        dialog2 = Dialog(this, R.style.ActionSheetDialogStyle)
        // Not cancelable, so only its buttons close it.
        dialog2!!.setCancelable(false)
        dialog2!!.setContentView(view)
        val dialogWindow = dialog2!!.window!!
        dialogWindow.setGravity(Gravity.CENTER)
        val lp = dialogWindow.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.x = 0
        lp.y = 0

        dialogWindow.attributes = lp

        dialog2!!.show()
    }

    //提交支付方式
    private fun confirmPay(){
        // Unlike bindPhone the text is not trimmed, so surrounding spaces count toward the six
        // characters.
        val code = etCodePay!!.text.toString()
        if("" == code || code.length != 6){
            showToast("请输入正确的验证码！")
        }else{
            // The dialog closes before the order request, so a failed order leaves only a toast
            // and the user must press submit again.
            dialog2!!.dismiss()
            val requestMap = HashMap<String, Any>()
            requestMap["amount"] = money!!
            requestMap["code"] = code
            requestMap["providerId"] = Constants.PROVIDER_ID
            requestMap["appId"] = Constants.APP_ID
            requestMap["customerId"] = spUtils.getString("customerId")
            requestMap["identityEnum"] = "PROVIDER"
            requestMap["orderType"] = orderType
            requestMap["payMethodEnum"] = payMethodEnum
            requestMap["platform"] = Constants.PLATFORM
            requestMap["paySourceEnum"] = Constants.PAYSOURCE
            requestMap["phone"] = phone!!
            requestMap["relateId"] = Constants.PROVIDER_ID
            requestMap["vipTypeId"] = vipTypeId!!
            // Unlike submit, this also requires a nonzero amount; a 0.00 order always goes to the
            // order presenter.
            if(WECHAT == payMethodEnum && Constants.IS_MINI && money != 0.00) {
                payByMini(requestMap)
            } else {
                requestForPlatformVipPayOrderCreate(requestMap)
            }
        }
    }

    //自定义打开支付宝二维码支付
    private fun openUri(s : String){
        //---------------------ali支付------------------------
        val qrCode = s

        try {
            // The decoded QR text is encoded with ':' and '/' left as they are and passed as the
            // url parameter of the alipayqr scheme.
            val url = "alipayqr://platformapi/startapp?appId=20000067&url=" + Uri.encode(qrCode, ":/")
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        }catch (e : Exception){
            showToast("支付宝版本过低或未安装支付宝，请下载安装最新版支付宝！")
        }
    }

    override fun showError(error: String) {
        showToast(error)
    }

    /**
     * Reply to the PHONE_CHECK code request made for ACCOUNT payment; success needs no action,
     * because the confirm dialog is already showing.
     */
    override fun getData(smsCodeModel: SmsCodeModel) {
        if("0" != smsCodeModel.code){
            showToast(smsCodeModel.message)
        }
    }

    /**
     * Reply to requestForYSTCode. A missing cloud account leads to account creation, which
     * requests the code again on success. Code "0" shows the bind dialog, and any other code shows
     * a toast.
     */
    override fun getData(smsCodeYSTModel: SmsCodeYSTModel) {
        if ("CLOUD-ACCOUNT-NOT-FOUND" == smsCodeYSTModel.code) {
            requestForCloudAccountCreate()
        } else if ("0" != smsCodeYSTModel.code) {
            showToast(smsCodeYSTModel.message)
        } else {
            showBindPhoneDialog()
        }
    }

    /*
    开户
    */
    private fun requestForCloudAccountCreate() {
        // Opens a personal account for the stored customer; getData(CloudAccountCreateModel)
        // handles the result.
        val requestMap = HashMap<String, Any>()
        requestMap["identity"] = "CUSTOMER"
        requestMap["memberType"] = "PERSONAL"
        requestMap["source"] = MOBILE
        requestMap["relateId"] = customerId!!

        cloudAccountCreateImple!!.cloudAccountCreate(requestMap)
    }

    /**
     * Code "0" with data true re-runs submit with the current payMethodEnum and orderType; code
     * "0" with data false does nothing.
     */
    override fun getData(bindPhoneYSTModel: BindPhoneYSTModel) {
        if ("0" == bindPhoneYSTModel.code) {
            if (bindPhoneYSTModel.data) {
                submit()
            }
        } else {
            showToast(bindPhoneYSTModel.message)
        }
    }

    /**
     * After the account is created, the code request is repeated, so the earlier not-found branch
     * now leads to the bind dialog.
     */
    override fun getData(cloudAccountCreateModel: CloudAccountCreateModel) {
        if ("0" == cloudAccountCreateModel.code) {
            requestForYSTCode()
        } else {
            showToast(cloudAccountCreateModel.message)
        }
    }

    /**
     * Shared by every presenter in this activity, so the one loading view covers whichever request
     * is running.
     */
    override fun onRequestStart() {
        loadingView.show()
    }

    override fun onRequestFinish() {
        loadingView.dismiss()
    }

    /**
     * 请求验证码
     * @param requestMap 请求参数
     */
    private fun requestForSmsCode(requestMap: Map<String, Any>) {
        smsCodeImple!!.getSmsCode(MessageTemp.PHONE_CHECK.name, requestMap)
    }

    /**
     * Reached from a PHONE-NOT-BIND order reply and after a successful account creation.
     */
    private fun requestForYSTCode(){
        val requestMap = TreeMap<String, Any>()
        requestMap["relateId"] = customerId!!
        requestMap["phone"] = phone!!
        requestMap["identity"] = "CUSTOMER"
        smsCodeYSTImple!!.getSmsCodeYST(requestMap)
    }

    /**
     * A PHONE-NOT-BIND reply starts the binding chain instead of showing an error; other non-"0"
     * codes show the server message.
     */
    override fun getData(platformVipPayOrderCreateModel: PlatformVipPayOrderCreateModel) {
        if("PHONE-NOT-BIND" == platformVipPayOrderCreateModel.code){
            requestForYSTCode()
        } else if ("0" != platformVipPayOrderCreateModel.code) {
            showToast(platformVipPayOrderCreateModel.message)
        } else {
            /*
            * 1.判断支付方式是会籍卡还是支付二维码，会籍卡则跳转到成功界面，其余向平台发送支付成功
            * 2.如果支付方式是二维码，则跳转第三方支付
            *
            * */
            try{
                // ACCOUNT payments need no QR step: the code field is cleared and goActivityKill
                // opens PaymentSuccActivity.
                if(ACCOUNT == payMethodEnum){
                    etCodePay!!.setText("")
                    OpenActManager.get().goActivityKill(this,PaymentSuccActivity::class.java)
                } else {
                    //发布事件
                    EventBus.getDefault().post(ActivityType.PAY_ORDER_CREATE_SUSS.name)
                    // With no QR data, the order is treated as finished and the success screen
                    // opens.
                    if (platformVipPayOrderCreateModel.data.data==null){
                        OpenActManager.get().goActivityKill(this, PaymentSuccActivity::class.java)
                        return
                    }
                    // data.data is decoded into a bitmap and the QR text read from it is handed to
                    // openUri. Any failure here is caught below and reported with a toast.
                    var realUrl = ConvertUtil.getQrText(ConvertUtil.stringtoBitmap(platformVipPayOrderCreateModel.data.data))
                    // Returns here when no text could be read from the QR image, so openUri is
                    // never given an empty string.
                    if (realUrl.isNullOrEmpty()) {
                        showToast("支付二维码解析失败，请稍后重试！")
                        return
                    }
                    openUri(realUrl)
                }
            } catch (e : Exception){
                e.printStackTrace()
                showToast("支付二维码解析失败，请稍后重试！")
            }
        }
    }

    /**
     * Sends phone, providerId and appId to the code presenter under the PHONE_CHECK template, for
     * the ACCOUNT confirmation.
     */
    private fun getSmsCode(){
        val requestMap = HashMap<String, Any>()
        requestMap["phone"] = phone!!
        requestMap["providerId"] = Constants.PROVIDER_ID
        requestMap["appId"] = Constants.APP_ID

        requestForSmsCode(requestMap)
    }

    //创建会员支付订单
    private fun requestForPlatformVipPayOrderCreate(requestMap: Map<String, Any>){
        // Creates the pay order from the given map; getData(PlatformVipPayOrderCreateModel)
        // handles the reply.
        platformVipPayOrderCreateImple!!.platformVipPayOrderCreate(requestMap)
    }

    /**
     * Closes this screen when another component posts VIP_CARD_BUY_SUSS.
     */
    @Subscribe
    fun onEvent(msg: MyEventBusEvent) {
        if (msg.message==ActivityType.VIP_CARD_BUY_SUSS.name) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the register call in initView.
        EventBus.getDefault().unregister(this)
    }
}
