/*
 * Runs the make-up shop-fee payment screen: the chosen method and amount go through submit(),
 * which either opens the WeChat mini program or requests a pay order. If the order reply says the
 * phone is not bound, the code requests an SMS code. If that reply says there is no cloud account,
 * one is created and the code is requested again. A dialog then collects the code, the phone is
 * bound, and submit() runs again with the same fields. A successful order carries an image string
 * whose QR text is opened with the alipayqr scheme.
 */
package cn.melrirex.activity.setUpShop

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
import android.widget.RelativeLayout
import android.widget.TextView
import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.http.OkHttpManager
import cn.melrirex.model.account.cloud.CloudAccountCreateModel
import cn.melrirex.model.enumE.MiniPayType
import cn.melrirex.model.enumE.PayMethod
import cn.melrirex.model.manager.BindPhoneYSTModel
import cn.melrirex.model.manager.SmsCodeYSTModel
import cn.melrirex.model.setUpShop.OpenShopPayOrderCreateModel
import cn.melrirex.presenter.cloud.accountCreate.CloudAccountCreateImple
import cn.melrirex.presenter.cloud.accountCreate.CloudAccountCreateListener
import cn.melrirex.presenter.implpresenter.manager.BindPhoneYSTImple
import cn.melrirex.presenter.implpresenter.manager.SmsCodeYSTImple
import cn.melrirex.presenter.implview.manager.BindPhoneYSTListener
import cn.melrirex.presenter.implview.manager.SmsCodeYSTListener
import cn.melrirex.presenter.setUpShop.openShopPayOrderCreate.OpenShopPayOrderCreateImple
import cn.melrirex.presenter.setUpShop.openShopPayOrderCreate.OpenShopPayOrderCreateListener
import cn.melrirex.util.CommUtil
import cn.melrirex.util.Constants
import cn.melrirex.util.ConvertUtil
import cn.melrirex.util.MiniProgramUtils
import java.util.TreeMap

/**
 * 补缴开店费
 */
class OpenShopPaymentActivity : BaseActivity(), View.OnClickListener, OpenShopPayOrderCreateListener, SmsCodeYSTListener,
    BindPhoneYSTListener, CloudAccountCreateListener {
    /**
     * Sent as the "source" field when a cloud account is created.
     */
    private var MOBILE: Int = 1
    /**
     * 云账户imple
     */
    private lateinit var cloudAccountCreateImple: CloudAccountCreateImple

    private lateinit var openShopPayOrderCreateImple: OpenShopPayOrderCreateImple

    private lateinit var smsCodeYSTImple: SmsCodeYSTImple

    private lateinit var bindPhoneYSTImple: BindPhoneYSTImple

    /**
     * Assigned only in showBindPhoneDialog; the cancel and confirm ids reach onClick only from
     * that dialog's buttons, so it is built before they are used.
     */
    private lateinit var dialog: Dialog

    /**
     * Replaced each time the dialog is built; bindPhone reads the code from it.
     */
    private var etCode: EditText? = null

    /**
     * Read from spUtils in initView; every request builder applies !! to it, so a null value
     * throws there.
     */
    private var customerId: String? = null
    /**
     * Holds a PayMethod name; submit compares it with PayMethod.WECHAT.name to choose the
     * mini-program path.
     */
    private var payMethodEnum: String = PayMethod.WECHAT.name
    private var openShopOrderNo: String? = null
    /**
     * The formatted amount string from initView, sent as "amount" rather than the raw integer
     * extra.
     */
    private var money:String = ""

    override fun getResourceId(): Int = R.layout.activity_open_shop_payment

    /**
     * 创建云账户
     */
    private fun requestForCloudAccountCreate() {
        val map = HashMap<String, Any>()
        map["identity"] = "CUSTOMER"
        map["memberType"] = "PERSONAL"
        map["source"] = MOBILE
        map["relateId"] = customerId!!
        cloudAccountCreateImple.cloudAccountCreate(map)
    }

    /**
     * 请求验证码
     */
    private fun requestForCode() {
        val map = TreeMap<String, Any>()
        map["relateId"] = customerId!!
        map["phone"] = spUtils.getString("mobile")
        map["identity"] = "CUSTOMER"
        smsCodeYSTImple.getSmsCodeYST(map)
    }

    /**
     * 创建订单
     */
    private fun requestForPayOrderCreate(map: Map<String, Any>) {
        openShopPayOrderCreateImple.openShopPayOrderCreate(map)
    }

    /**
     * 验证码绑定
     */
    private fun requestForBindPhone(map: Map<String, Any>) {
        bindPhoneYSTImple.bindPhoneYST(map)
    }

    override fun getData(bindPhoneYSTModel: BindPhoneYSTModel) {
        // Any code other than "0" only shows the message; the order is not retried.
        if ("0" != bindPhoneYSTModel.code) {
            showToast(bindPhoneYSTModel.message)
            return
        }
        // When the bind succeeds, the order request is rebuilt from the current fields and sent
        // again.
        if (bindPhoneYSTModel.data) {
            submit()
        }
    }

    override fun getData(smsCodeYSTModel: SmsCodeYSTModel) {
        // Checked before the "0" test because this code is not "0"; after the account is created,
        // getData(CloudAccountCreateModel) requests the code again.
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

    override fun getData(cloudAccountCreateModel: CloudAccountCreateModel) {
        if ("0" != cloudAccountCreateModel.code) {
            showToast(cloudAccountCreateModel.message)
            return
        }
        requestForCode()
    }

    override fun getData(openShopPayOrderCreateModel: OpenShopPayOrderCreateModel) {
        // Must precede the "0" check; it starts the SMS-code and bind chain that ends by calling
        // submit() again.
        if (openShopPayOrderCreateModel.code == "PHONE-NOT-BIND") {
            requestForCode()
            return
        }
        if ("0" != openShopPayOrderCreateModel.code) {
            showToast(openShopPayOrderCreateModel.message)
            return
        }
        try {
            // An empty payload closes the screen without opening any payment app.
            if (TextUtils.isEmpty(openShopPayOrderCreateModel.data.data)) {
                finish()
            } else {
                // The payload string is turned into a bitmap and its QR text is read. A failure in
                // either step is caught below and shows the same toast. The text goes to openUri
                // whatever payMethodEnum is.
                val content = ConvertUtil.getQrText(ConvertUtil.stringtoBitmap(openShopPayOrderCreateModel.data.data))
                if (content.isNullOrEmpty()) {
                    showToast("支付信息获取失败，请重试")
                    return
                }
                openUri(content)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showToast("支付信息获取失败，请重试")
        }

    }

    override fun showError(error: String) {
        showToast(error)
    }

    override fun onRequestFinish() {
        loadingView.dismiss()
    }

    override fun onRequestStart() {
        loadingView.show()
    }

    override fun initView() {
        findViewById<TextView>(R.id.title_top_tv_name).text = "支付中心"
        customerId = spUtils.getString("customerId")

        openShopOrderNo = intent.getStringExtra("openShopOrderNo")
        // The integer extra is scaled by 0.01 before formatting: an extra of 100 gives "1.0", and
        // a missing extra gives "0.0".
        money = CommUtil.getCurrencyFormt((intent.getIntExtra("amount",0)*0.01).toString())
        findViewById<EditText>(R.id.recharge_et_money).setText(money)

        smsCodeYSTImple = SmsCodeYSTImple(this, this)
        bindPhoneYSTImple = BindPhoneYSTImple(this, this)
        cloudAccountCreateImple = CloudAccountCreateImple(this, this)
        openShopPayOrderCreateImple = OpenShopPayOrderCreateImple(this, this)

        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.recharge_rl_wx).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.recharge_rl_zfb).setOnClickListener(this)
        findViewById<Button>(R.id.recharge_btn_submit).setOnClickListener(this)
    }

    private fun changePayMethod(method: String, checkedView: ImageView, uncheckedView: ImageView) {
        payMethodEnum = method
        checkedView.setImageResource(R.drawable.check_blue)
        uncheckedView.setImageResource(R.drawable.checkbox)
    }

    /**
     * 支付宝
     */
    private fun openUri(url: String) {
        try {
            val s = "alipayqr://platformapi/startapp?appId=20000067&url=" + Uri.encode(url, ":/")
            // If no app handles the scheme, startActivity throws and the catch shows the install
            // toast.
            startActivity(Intent("android.intent.action.VIEW", Uri.parse(s)))
        } catch (e: Exception) {
            showToast("支付宝版本过低或未安装支付宝，请下载安装最新版支付宝！")
        }

    }

    /**
     * 小程序支付
     */
    private fun payByMini(requestMap: MutableMap<String, Any>) {
        // Adds the type to the caller's map, then builds the mini-program path with that map as
        // query parameters.
        requestMap["type"] = MiniPayType.OPENSHOP.name
        val url = OkHttpManager.getUrlParamsByMap(MiniProgramUtils.WX_PATH, requestMap)
        MiniProgramUtils.toMiniPay(this, MiniProgramUtils.ORIGINAL_ID, url)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.recharge_btn_submit -> submit()
            R.id.recharge_rl_wx -> {
                val wxIv = findViewById<ImageView>(R.id.recharge_wx_check)
                val zfbIv = findViewById<ImageView>(R.id.recharge_zfb_check)
                // The literal must equal PayMethod.WECHAT.name, or submit will skip the
                // mini-program branch.
                changePayMethod("WECHAT", wxIv, zfbIv)
            }
            R.id.recharge_rl_zfb -> {
                val zfbIv = findViewById<ImageView>(R.id.recharge_zfb_check)
                val wxIv = findViewById<ImageView>(R.id.recharge_wx_check)
                changePayMethod("ALIPAY", zfbIv, wxIv)
            }
            R.id.title_top_iv_back -> this.finish()
            R.id.sms_code_cancel -> dialog.dismiss()
            R.id.sms_code_confirm -> bindPhone()
        }
    }

    /**
     * 提交
     */
    private fun submit() {
        val params = TreeMap<String, Any>()
        params["openShopOrderNo"] = openShopOrderNo!!
        // Sends the formatted string from initView, not the raw amount extra.
        params["amount"] = money
        params["phone"] = spUtils.getString("mobile")
        params["payMethodEnum"] = payMethodEnum
        params["paySourceEnum"] = Constants.PAYSOURCE
        params["platform"] = Constants.PLATFORM
        params["appId"] = Constants.APP_ID
        params["shopAppId"] = Constants.SHOP_APP_ID

        //判断微信支付是否使用小程序支付
        if (payMethodEnum == PayMethod.WECHAT.name && Constants.IS_MINI) {
            payByMini(params)
            return
        }
        requestForPayOrderCreate(params)
    }

    /**
     * 绑定手机号码
     */
    private fun bindPhone() {
        val string = etCode!!.text.toString().let {
            it.trim()
        }
        // Only the length is checked, so any six characters left after trimming are accepted.
        if (string.length != 6) {
            showToast("请输入正确的验证码")
            return
        }
        val map = TreeMap<String, Any>()
        map["relateId"] = customerId!!
        map["phone"] = spUtils.getString("mobile")
        map["identity"] = "CUSTOMER"
        map["code"] = string
        requestForBindPhone(map)
        // The dialog closes before the bind result arrives; if the bind fails, only a toast is
        // shown.
        dialog.dismiss()

    }

    /**
     * 显示验证码输入对话框
     */
    private fun showBindPhoneDialog() {
        //填充对话框的布局
        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_payment_input_code, null)
        // Each call inflates a fresh layout and builds a new Dialog, replacing etCode and dialog.
        etCode = inflate.findViewById<EditText>(R.id.et_sms_code_input)
        val submitBtn = inflate.findViewById<Button>(R.id.sms_code_confirm)
        val cancelBtn = inflate.findViewById<Button>(R.id.sms_code_cancel)
        submitBtn.setOnClickListener(this)
        cancelBtn.setOnClickListener(this)
        //将布局设置给Dialog
        dialog = Dialog(this@OpenShopPaymentActivity, R.style.ActionSheetDialogStyle).apply {
            // Not cancelable, so back and outside taps do not close it; only the two buttons do.
            setCancelable(false)
            setContentView(inflate)
        }
        //获取对话框所在的窗体
        dialog.window!!.apply {
            //设置Dialog居中显示
            setGravity(Gravity.CENTER)
            //获得窗体的属性
            val layoutParams = attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT                      //让对话框宽度充满
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT                    //高度自适应
            layoutParams.x = 0
            layoutParams.y = 0
            //将属性设置给窗体
            attributes = layoutParams
        }
        dialog.show()
    }
}
