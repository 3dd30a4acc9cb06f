/*
 * Runs a balance top-up screen where the user enters an amount, picks WECHAT or ALIPAY, and
 * submits. submit either hands WECHAT payments to a mini program when Constants.IS_MINI is set, or
 * sends a recharge request whose successful reply carries an encoded QR image that is read and
 * opened through an alipayqr link. A PHONE-NOT-BIND reply starts a chain: request an SMS code,
 * create the cloud account first if it is missing, show a code dialog, bind the phone, and on a
 * true bind result call submit again. The four presenters are built in initView and report back
 * through the overloaded getData callbacks, which share customerId, payMethodEnum, dialog1 and
 * etCode.
 */
package cn.melrirex.activity.cloud

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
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
import cn.melrirex.model.enumE.MiniPayType
import cn.melrirex.model.enumE.MyEventBusEvent
import cn.melrirex.model.manager.AccountRechargeModel
import cn.melrirex.model.manager.BindPhoneYSTModel
import cn.melrirex.model.manager.SmsCodeYSTModel
import cn.melrirex.presenter.cloud.accountCreate.CloudAccountCreateImple
import cn.melrirex.presenter.cloud.accountCreate.CloudAccountCreateListener
import cn.melrirex.presenter.implpresenter.manager.AccountRechargeImple
import cn.melrirex.presenter.implpresenter.manager.BindPhoneYSTImple
import cn.melrirex.presenter.implpresenter.manager.SmsCodeYSTImple
import cn.melrirex.presenter.implview.manager.AccountRechargeListener
import cn.melrirex.presenter.implview.manager.BindPhoneYSTListener
import cn.melrirex.presenter.implview.manager.SmsCodeYSTListener
import cn.melrirex.util.CommUtil
import cn.melrirex.util.Constants
import cn.melrirex.util.ConvertUtil
import cn.melrirex.util.MiniProgramUtils

import java.util.HashMap
import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_recharge.*

import org.greenrobot.eventbus.EventBus

/**
 * 充值
 */
class BalanceRechargeActivity : BaseActivity(), View.OnClickListener, AccountRechargeListener,CloudAccountCreateListener, SmsCodeYSTListener,BindPhoneYSTListener {

    /**
     * The presenters stay null until initView runs, so every request helper needs initView first
     * or its !! call throws.
     */
    private var accountRechargeImple:AccountRechargeImple? = null
    private var bindPhoneYSTImple: BindPhoneYSTImple? = null
    private var cloudAccountCreateImple: CloudAccountCreateImple? = null
    private var smsCodeYSTImple: SmsCodeYSTImple? = null
    /**
     * Sent as the source value when a cloud account is created.
     */
    private var MOBILE = 1

    private var WECHAT = "WECHAT"
    private var ALIPAY = "ALIPAY"
    /**
     * Pay method sent in the recharge map; it starts as WECHAT and is changed only by
     * changePayMethod.
     */
    private var payMethodEnum = WECHAT
    /**
     * Read from shared preferences in initView and sent as relateId or relateMan in every request,
     * each time through !!.
     */
    private var customerId: String? = null
    /**
     * Replaced by each showBindPhoneDialog call; the cancel and confirm clicks use whichever
     * dialog was built last.
     */
    private var dialog1: Dialog? = null
    /**
     * Code input inside the current dialog; bindPhone reads it through !!, so it needs the dialog
     * to have been shown.
     */
    private var etCode: EditText? = null

    override fun getResourceId(): Int {
        return R.layout.activity_recharge
    }

    override fun initView() {
        title_top_tv_name.setText("充值")
        customerId = spUtils.getString("customerId")
        cloudAccountCreateImple = CloudAccountCreateImple(this, this)
        smsCodeYSTImple = SmsCodeYSTImple(this, this)
        bindPhoneYSTImple = BindPhoneYSTImple(this, this)
        accountRechargeImple = AccountRechargeImple(this, this)
        recharge_et_money.addTextChangedListener(mTextWatcher)
        title_top_iv_back.setOnClickListener(this)
        recharge_rl_wx.setOnClickListener(this)
        recharge_rl_zfb.setOnClickListener(this)
        recharge_btn_submit.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_top_iv_back ->//返回
                finish()
            R.id.recharge_rl_wx ->//微信支付
                changePayMethod(WECHAT, recharge_wx_check, recharge_zfb_check)
            R.id.recharge_rl_zfb ->//支付宝支付
                changePayMethod(ALIPAY, recharge_zfb_check, recharge_wx_check)
            R.id.recharge_btn_submit//提交
                -> submit()
            // These ids belong to the dialog buttons, which register this activity as their
            // listener in showBindPhoneDialog.
            R.id.sms_code_cancel -> //验证码对话框
                dialog1!!.dismiss()
            R.id.sms_code_confirm -> bindPhone()
        }
    }

    /**
     * 绑定手机号
     */
    private fun bindPhone() {
        val code = etCode!!.text.toString()
        val trim = code.trim()
        // The trimmed code must be exactly six characters; a wrong length keeps the dialog open so
        // the user can retry.
        if (trim.length != 6) {
            showToast("请输入正确的验证码")
            return
        }
        val requestMap = TreeMap<String, Any>()
        requestMap["relateId"] = customerId!!
        requestMap["phone"] = spUtils.getString("phone")
        requestMap["identity"] = "CUSTOMER"
        requestMap["code"] = trim
        requestForBindPhone(requestMap)
        // The dialog closes as soon as the request is sent, whatever the bind result turns out to
        // be.
        dialog1!!.dismiss()
    }

    /**
     * 更改支付方式
     */
    private fun changePayMethod(payMethodTemp: String, iv1: ImageView, iv2: ImageView) {
        payMethodEnum = payMethodTemp
        iv1.setImageResource(R.drawable.checkbox_s)
        iv2.setImageResource(R.drawable.checkbox)
    }

    /**
     * 支付宝支付
     */
    private fun openUri(uri: String) {
        try {
            // Uri.encode keeps ':' and '/' but encodes characters such as '?' and '&', so the
            // whole payment link travels as one url parameter.
            val string = "alipayqr://platformapi/startapp?appId=20000067&url=" + Uri.encode(uri, ":/")
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(string))
            startActivity(intent)
        } catch (e: Exception) {
            showToast("支付宝版本过低或未安装支付宝，请下载安装最新版支付宝！")
        }

    }

    /**
     * 微信支付二次封装
     */
    private fun payByMini(requestMap: MutableMap<String,Any>){
        // Adds the type key to the caller's map, so the same map given to submit is changed.
        requestMap["type"] = MiniPayType.BALANCE.name
        val urlParamsByMap = OkHttpManager.getUrlParamsByMap(MiniProgramUtils.WX_PATH, requestMap)
        MiniProgramUtils.toMiniPay(this,MiniProgramUtils.ORIGINAL_ID,urlParamsByMap)
    }

    /**
     * 充值
     */
    private fun requestForRecharge(requestMap: Map<String,Any>){
        accountRechargeImple!!.recharge(requestMap)
    }

    /**
     * 绑定手机号
     */
    private fun requestForBindPhone(requestMap: Map<String,Any>){
        bindPhoneYSTImple!!.bindPhoneYST(requestMap)
    }

    /**
     * 创建账户
     */
    private fun requestForCloudAccountCreate(){
        // A HashMap here, while the other requests build TreeMaps, whose keys are kept in sorted
        // order.
        val requestMap = HashMap<String, Any>()
        requestMap["identity"] = "CUSTOMER"
        requestMap["memberType"] = "PERSONAL"
        requestMap["source"] = MOBILE
        requestMap["relateId"] = customerId!!
        cloudAccountCreateImple!!.cloudAccountCreate(requestMap)
    }

    /**
     * 获取短信验证码
     */
    private fun requestForCode(){
        val requestMap = TreeMap<String, Any>()
        requestMap["relateId"] = customerId!!
        requestMap["phone"] = spUtils.getString("phone")
        requestMap["identity"] = "CUSTOMER"
        smsCodeYSTImple!!.getSmsCodeYST(requestMap)
    }

    /**
     * 获取短信验证码成功，弹出验证码框框
     */
    private fun showBindPhoneDialog() {
        val mInflater1 = LayoutInflater.from(this)
        val rootView1 = mInflater1.inflate(R.layout.dialog_payment_input_code,
                null)
        etCode = rootView1.findViewById(R.id.et_sms_code_input)
        val btnConfirm = rootView1.findViewById<Button>(R.id.sms_code_confirm)
        val btnCancel = rootView1.findViewById<Button>(R.id.sms_code_cancel)
        // 绑定事件
        btnConfirm.setOnClickListener(this)
        btnCancel.setOnClickListener(this)
        // Built with setCancelable(false), so the back key does not close it; only the cancel or
        // confirm button does.
        dialog1 = Dialog(this, R.style.ActionSheetDialogStyle)
        // 填充对话框的布局
        dialog1!!.setCancelable(false)
        dialog1!!.setContentView(rootView1)
        // 设置dialog的布局
        val window = dialog1!!.window
        window.setGravity(Gravity.CENTER)
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.x = 0
        lp.y = 0
        window.attributes = lp
        dialog1!!.show()
    }

    /**
     * 提交
     */
    private fun submit() {
        val string = recharge_et_money.text.toString()
        // An empty field, "0" and "00" are rejected before the format check; other text goes to
        // CommUtil.isNumberCanWithDot.
        if(string == ""){
            showToast("请输入金额")
            return
        }
        if (string == "0" || string == "00") {
            showToast("请输入有效金额")
            return
        }
        if(!CommUtil.isNumberCanWithDot(string)){
            showToast("充值金额不是标准的金额格式！")
            return
        }
        val moneyTemp = string.toDouble()

        val requestMap = TreeMap<String, Any>()
        requestMap["amount"] = moneyTemp
        requestMap["payMethodEnum"] = payMethodEnum
        requestMap["paySourceEnum"] = Constants.PAYSOURCE
        requestMap["providerId"] = Constants.PROVIDER_ID
        requestMap["appId"] = Constants.APP_ID
        requestMap["platform"] = Constants.PLATFORM
        requestMap["relateMan"] = customerId!!
        requestMap["storeIdentityEnum"] = "CUSTOMER"
        // Only WECHAT combined with Constants.IS_MINI takes the mini program path; every other
        // case sends a recharge request.
        if (payMethodEnum == WECHAT&&Constants.IS_MINI) {
            //微信小程序支付
            payByMini(requestMap)
            return
        }
        //微信支付，支付宝支付
        requestForRecharge(requestMap)
    }

    /**
     * Keeps at most two decimals in the amount field and turns a lone "." into "0.".
     */
    private var mTextWatcher:TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                       after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int,
                                   count: Int) {
            var s = s
            if (s.toString().contains(".")) {
                // Digits after the dot are length - 1 - dot index; for "12.345" that is 6 - 1 - 2
                // = 3, so the text is cut to index 5, giving "12.34".
                if (s.length - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + 3)
                    // setText fires onTextChanged again, but the second pass finds two decimals
                    // and changes nothing more.
                    recharge_et_money.setText(s)
                    // Places the cursor at the end of the cut text, so typing continues after the
                    // last kept decimal.
                    recharge_et_money.setSelection(s.length)
                    this@BalanceRechargeActivity.showToast("您输入的价格保留两位小数！")
                }
            }
            val s1 = s.toString().trim { it <= ' ' }

            // True only when the whole trimmed text is "."; typing "." into an empty field becomes
            // "0." with the cursor after the dot.
            if (s1.substring(0) == ".") {
                s = "0$s"
                recharge_et_money.setText(s)
                recharge_et_money.setSelection(2)
            }
        }

        override fun afterTextChanged(s: Editable) {

        }
    }

    override fun showError(error: String) {
        showToast(error)
    }

    /**
     * One loading view serves every presenter that calls these methods, so it shows and hides
     * around each request.
     */
    override fun onRequestFinish() {
        loadingView.dismiss()
    }

    override fun onRequestStart() {
        loadingView.show()
    }

    /**
     * Reply to the SMS code request: a missing cloud account leads to account creation, and
     * success opens the code dialog.
     */
    override fun getData(smsCodeYSTModel: SmsCodeYSTModel) {
        when(smsCodeYSTModel.code){
            "CLOUD-ACCOUNT-NOT-FOUND"->{
                requestForCloudAccountCreate()
            }
            "0"->{
                showBindPhoneDialog()
            }
            else->{
                showToast(smsCodeYSTModel.message)
            }
        }
    }

    override fun getData(bindPhoneYSTModel: BindPhoneYSTModel) {
        when (bindPhoneYSTModel.code) {
            "0" -> {
                // data is the bind result; only true resubmits, and submit reads the amount field
                // and pay method as they are at that moment.
                if(bindPhoneYSTModel.data)
                    submit()
            }
            else -> showToast(bindPhoneYSTModel.message)
        }
    }

    override fun getData(cloudAccountCreateModel: CloudAccountCreateModel) {
        when (cloudAccountCreateModel.code) {
            "0" -> {
                // A new account leads back to requestForCode, which asks for the SMS code again
                // now that the account exists.
                requestForCode()
            }
            else -> showToast(cloudAccountCreateModel.message)
        }
    }

    override fun getData(accountRechargeModel: AccountRechargeModel) {
        // Checked before the other codes, so an unbound phone starts the SMS, bind and resubmit
        // chain in place of any recharge.
        if(accountRechargeModel.code=="PHONE-NOT-BIND"){
            requestForCode()
            return
        }
        when (accountRechargeModel.code) {
            "0" -> {
                try {
                    //余额充值 通知
                    EventBus.getDefault().post(MyEventBusEvent(ActivityType.ACCOUNT_RECHARGE_COMPLETE.name))
                    // data.data holds an encoded image; ConvertUtil turns it into a bitmap and
                    // reads the QR text, and an empty text stops here with the error toast.
                    val qr = ConvertUtil.stringtoBitmap(accountRechargeModel.data.data)
                    val text = ConvertUtil.getQrText(qr)
                    if (text.isNullOrEmpty()) {
                        showToast("支付二维码解析失败，请稍后重试")
                        return
                    }
                    // The decoded text is always opened through the alipayqr link, whichever pay
                    // method was selected.
                    openUri(text)
                } catch (e: Exception) {
                    e.printStackTrace()
                    showToast("支付二维码解析失败，请稍后重试")
                }
            }
            else -> showToast(accountRechargeModel.message)
        }
    }
}
