/*
 * Runs the payment screen for an activity order. initView reads the activity id, share phone and
 * amount from the intent, and the customer id and mobile from stored preferences. The user then
 * picks a method and submits. The activity listens to four presenters, and their getData overloads
 * chain the steps: a PHONE-NOT-BIND reply requests a binding code, a successful bind calls submit
 * again, and a successful order shows a success dialog or opens a payment link. payMethodEnum is
 * the shared state these steps branch on.
 */
package cn.melrirex.activity.travel

import android.annotation.SuppressLint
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
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.dialog.CustomDialog
import cn.melrirex.http.OkHttpManager
import cn.melrirex.model.activity.ActivityPayOrderCreateModel
import cn.melrirex.model.enumE.ActivityType
import cn.melrirex.model.enumE.MessageTemp
import cn.melrirex.model.enumE.MiniPayType
import cn.melrirex.model.enumE.MyEventBusEvent
import cn.melrirex.model.manager.BindPhoneYSTModel
import cn.melrirex.model.manager.SmsCodeYSTModel
import cn.melrirex.model.newApi.manager.SmsCodeModel
import cn.melrirex.presenter.activity.payOrderCreate.ActivityPayOrderCreateImple
import cn.melrirex.presenter.activity.payOrderCreate.ActivityPayOrderCreateListener
import cn.melrirex.presenter.implpresenter.manager.BindPhoneYSTImple
import cn.melrirex.presenter.implpresenter.manager.SmsCodeImple
import cn.melrirex.presenter.implpresenter.manager.SmsCodeYSTImple
import cn.melrirex.presenter.implview.manager.BindPhoneYSTListener
import cn.melrirex.presenter.implview.manager.SmsCodeListener
import cn.melrirex.presenter.implview.manager.SmsCodeYSTListener
import cn.melrirex.util.Constants
import cn.melrirex.util.ConvertUtil
import cn.melrirex.util.MiniProgramUtils

import java.util.TreeMap

import org.greenrobot.eventbus.EventBus

class PaymentCenterActActivity : BaseActivity(), View.OnClickListener,
        ActivityPayOrderCreateListener, SmsCodeYSTListener, BindPhoneYSTListener, SmsCodeListener {

    private var activityId: String? = null
    private var sharePhone: String? = null
    /**
     * Filled by getDoubleExtra with a 0.0 default, so after initView it is never null, even when
     * the extra is missing.
     */
    private var money: Double? = null
    private var customerId: String? = null
    private var mobile: String? = null
    /**
     * Input of the bind-phone dialog; it is assigned only when showBindPhoneDialog inflates that
     * dialog, and bindPhone reads it.
     */
    private var etCode: EditText? = null
    /**
     * Input of the confirm-pay dialog; showConfirmPayDialog assigns it and confirmPay reads it.
     */
    private var etCodePay: EditText? = null
    /**
     * dialog1 holds the bind-phone dialog and dialog2 the confirm-pay dialog; each show call
     * replaces the previous reference with a new dialog.
     */
    private var dialog1: Dialog? = null
    private var dialog2: Dialog? = null

    private var bindPhoneYSTImple: BindPhoneYSTImple? = null
    private var activityPayOrderCreateImple: ActivityPayOrderCreateImple? = null
    private var smsCodeYSTImple: SmsCodeYSTImple? = null
    private var smsCodeImple: SmsCodeImple? = null

    /**
     * These three strings are the values payMethodEnum can take, and they are sent as-is in the
     * request maps.
     */
    private val WECHAT = "WECHAT"
    private val ALIPAY = "ALIPAY"
    private val ACCOUNT = "ACCOUNT"

    override fun getResourceId(): Int {
        return R.layout.activity_payment_center_activity
    }

    /**
     * 绑定手机
     */
    private fun bindPhone() {
        // The text is trimmed before the check, so a code typed with surrounding spaces still
        // counts as six characters.
        val s = etCode!!.text.toString().trim()

        // A code of any other length, for example "12345", only shows a toast and leaves the
        // dialog open so the user can retry.
        when {
            s.length != 6 -> showToast("请输入正确的验证码")
            else -> {
                // TreeMap keeps the request keys in sorted order.
                val map = TreeMap<String, Any>()
                map["bizUserId"] = customerId!!
                map["phone"] = mobile!!
                map["code"] = s
                requestForBindPhone(map)
                // The dialog is dismissed right after the request is issued; the outcome arrives
                // in getData(BindPhoneYSTModel).
                dialog1!!.dismiss()
            }
        }
    }

    /**
     * Starts as WECHAT, which matches the WECHAT constant, and only setItem changes it; submit,
     * confirmPay and getData all branch on it.
     */
    private var payMethodEnum = "WECHAT"


    /**
     * Resets all three method checkboxes so setItem can mark just one, giving radio-button
     * behaviour.
     */
    private fun clearState() {
        findViewById<ImageView>(R.id.pc_iv_zfb_check).setImageResource(R.drawable.checkbox)
        findViewById<ImageView>(R.id.pc_iv_wxzf_check).setImageResource(R.drawable.checkbox)
        findViewById<ImageView>(R.id.pc_iv_bbzf_check).setImageResource(R.drawable.checkbox)
    }

    private fun confirmPay() {
        // Unlike in bindPhone, the text is not trimmed, so spaces count toward the six characters.
        val s = etCodePay!!.text.toString()
        when {
            "" == s || s.length != 6 -> showToast("请输入正确的验证码！")
            else -> {
                // Unlike the map built in submit, this one has no amount and carries the SMS code;
                // it is the ACCOUNT path.
                val map = TreeMap<String, Any>()
                map["activityId"] = activityId!!
                map["customerId"] = customerId!!
                map["phone"] = mobile!!
                map["payMethodEnum"] = payMethodEnum
                map["paySourceEnum"] = Constants.PAYSOURCE
                map["platform"] = Constants.PLATFORM
                // sharePhone is sent only when the intent supplied a non-empty value.
                if (!TextUtils.isEmpty(sharePhone)) {
                    map["sharePhone"] = sharePhone!!
                }
                map["code"] = s
                map["appId"] = Constants.APP_ID
                map["shopAppId"] = Constants.SHOP_APP_ID
                requestForPayOrderCreate(map)
                // The reply reaches getData(ActivityPayOrderCreateModel), which the non-ACCOUNT
                // path shares.
                dialog2!!.dismiss()
            }
        }
    }

    /**
     * 获取验证码
     */
    private fun getSmsCode() {
        // The map is sent with the PHONE_CHECK template name. The reply goes to
        // getData(SmsCodeModel), where only a failure is shown.
        val map = HashMap<String, Any>()
        map["phone"] = mobile!!
        map["providerId"] = Constants.PROVIDER_ID
        map["appId"] = Constants.APP_ID
        requestForSmsCode(map)
    }

    /**
     * Only failures are reported. A "0" code means the code was sent, and the confirm dialog
     * opened by submit is already waiting for input.
     */
    override fun getData(smsCodeModel: SmsCodeModel) {
        if ("0" != smsCodeModel.code) {
            showToast(smsCodeModel.message)
        }
    }

    override fun initView() {
        findViewById<TextView>(R.id.title_top_tv_name).text = "支付中心"
        // activityId and sharePhone are null if the intent lacks them; the request builders apply
        // !! to activityId.
        activityId = intent.getStringExtra("activityId")
        sharePhone = intent.getStringExtra("sharePhone")
        money = intent.getDoubleExtra("money", 0.0)
        customerId = spUtils.getString("customerId")
        mobile = spUtils.getString("mobile")

        // Each presenter takes this activity as both context and listener, so every reply comes
        // back through a getData overload and through onRequestStart and onRequestFinish.
        activityPayOrderCreateImple = ActivityPayOrderCreateImple(this, this)
        smsCodeImple = SmsCodeImple(this, this)
        smsCodeYSTImple = SmsCodeYSTImple(this, this)
        bindPhoneYSTImple = BindPhoneYSTImple(this, this)

        // Shows the raw Double, so 12.5 appears as "12.5" and a missing extra as "0.0".
        findViewById<TextView>(R.id.pc_tv_money).text = money.toString()

        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.pc_rl_zfb).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.pc_rl_wxzf).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.pc_rl_bbzf).setOnClickListener(this)
        findViewById<Button>(R.id.pc_bt_submit).setOnClickListener(this)
        findViewById<Button>(R.id.pc_btn_confirm).setOnClickListener(this)
        findViewById<Button>(R.id.pc_btn_cancel).setOnClickListener(this)
    }

    /**
     * Also handles the buttons of both dialogs, because showBindPhoneDialog and
     * showConfirmPayDialog register this activity as their click listener.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.pc_rl_zfb -> setItem(findViewById<ImageView>(R.id.pc_iv_zfb_check), ALIPAY)
            R.id.pc_rl_wxzf -> setItem(findViewById<ImageView>(R.id.pc_iv_wxzf_check), WECHAT)
            R.id.pc_rl_bbzf -> setItem(findViewById<ImageView>(R.id.pc_iv_bbzf_check), ACCOUNT)
            R.id.pc_bt_submit -> submit()
            R.id.pc_btn_confirm -> confirmPay()
            R.id.pc_btn_cancel -> findViewById<LinearLayout>(R.id.pc_pay_ll).visibility = View.GONE//取消支付
            R.id.pay_sms_code_confirm -> confirmPay()
            R.id.pay_sms_code_cancel -> dialog2!!.dismiss()//取消支付
            R.id.title_top_iv_back -> finish()
            R.id.sms_code_confirm -> bindPhone()
            R.id.sms_code_cancel -> dialog1!!.dismiss()
        }
    }

    /**
     * Paired with onRequestStart, so the loading view covers each presenter request.
     */
    override fun onRequestFinish() {
        loadingView.dismiss()
    }

    override fun onRequestStart() {
        loadingView.show()
    }

    override fun showError(error: String) {
        showToast(error)
    }

    override fun getData(activityPayOrderCreateModel: ActivityPayOrderCreateModel) {
        // A PHONE-NOT-BIND reply starts the binding path instead of paying: request a binding
        // code, show the bind dialog, bind, then submit again.
        if ("PHONE-NOT-BIND" == activityPayOrderCreateModel.code) {
            //跳转至绑定手机号
            requestForYSTCode()
            return
        }
        if ("0" != activityPayOrderCreateModel.code) {
            showToast(activityPayOrderCreateModel.message)
            return
        }

        try {
            // For ACCOUNT, a "0" answer completes the payment, so the code field is cleared and a
            // success dialog closes the screen.
            if (payMethodEnum == ACCOUNT) {
                etCodePay!!.setText("")
                CustomDialog.Builder(this).setCancelable(false).setTitle("提示")
                        .setMessage("支付成功").setPositiveButton("确定") { _, _ -> finish() }.create().show()
            } else {
                // The event is posted before the payload is checked, so subscribers get
                // PAY_ORDER_CREATE_SUSS even when the link step below then fails.
                EventBus.getDefault().post(MyEventBusEvent(ActivityType.PAY_ORDER_CREATE_SUSS.name))
                // A null payload is treated as an already completed payment.
                if (activityPayOrderCreateModel.data.data == null) {
                    CustomDialog.Builder(this).setCancelable(false).setTitle("提示")
                            .setMessage("支付成功").setPositiveButton("确定") { _, _ -> finish() }.create().show()
                    return
                }
                // The payload goes through ConvertUtil.stringtoBitmap and then getQrText to
                // recover a URL. An empty result, or any exception from these calls, shows a retry
                // toast.
                val url = ConvertUtil.getQrText(ConvertUtil.stringtoBitmap(activityPayOrderCreateModel.data.data))
                if (url.isNullOrEmpty()) {
                    showToast("支付失败，请稍后重试")
                    return
                }
                openUri(url)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showToast("支付失败，请稍后重试")
        }
    }

    private fun openUri(url: String) {
        try {
            val s = "alipayqr://platformapi/startapp?appId=20000067&url=" + Uri.encode(url, ":/")
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(s))
            startActivity(intent)
        } catch (e: Exception) {
            showToast("支付宝版本过低或未安装支付宝，请下载安装最新版支付宝！")
        }
    }

    private fun requestForPayOrderCreate(requestMap: Map<String, Any>) {
        activityPayOrderCreateImple!!.activityPayOrderCreate(requestMap)
    }

    /**
     * 绑定手机号
     */
    private fun requestForBindPhone(requestMap: Map<String, Any>) {
        bindPhoneYSTImple!!.bindPhoneYST(requestMap)
    }

    private fun requestForSmsCode(requestMap: Map<String, Any>) {
        smsCodeImple!!.getSmsCode(MessageTemp.PHONE_CHECK.name, requestMap)
    }

    /**
     * Requests the binding code for this customer as a PERSONAL member with source MOBILE; a "0"
     * reply opens the bind dialog.
     */
    private fun requestForYSTCode() {
        val map = TreeMap<String, Any>()
        map["bizUserId"] = customerId!!
        map["memberType"] = "PERSONAL"
        map["source"] = "MOBILE"
        smsCodeYSTImple!!.getSmsCodeYST(map)
    }

    override fun getData(smsCodeYSTModel: SmsCodeYSTModel) {
        if ("0" != smsCodeYSTModel.code) {
            showToast(smsCodeYSTModel.message)
            return
        }
        showBindPhoneDialog()
    }

    /**
     * 绑定手机号
     */
    override fun getData(bindPhoneYSTModel: BindPhoneYSTModel) {
        if ("0" != bindPhoneYSTModel.code) {
            showToast(bindPhoneYSTModel.message)
            return
        }
        // data is a Boolean; only true resubmits, using whatever method is selected at that
        // moment.
        if (bindPhoneYSTModel.data) {
            submit()
        }
    }

    @SuppressLint("InflateParams")
    private fun showBindPhoneDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_payment_input_code, null)
        etCode = view.findViewById(R.id.et_sms_code_input)
        val confirm = view.findViewById<Button>(R.id.sms_code_confirm)
        val cancel = view.findViewById<Button>(R.id.sms_code_cancel)
        confirm.setOnClickListener(this)
        cancel.setOnClickListener(this)
        // The dialog is not cancelable, so it closes only through the confirm or cancel buttons
        // handled in onClick.
        dialog1 = Dialog(this, R.style.ActionSheetDialogStyle)
        dialog1!!.setCancelable(false)
        dialog1!!.setContentView(view)
        val dialogWindow = dialog1!!.window
        dialogWindow!!.setGravity(Gravity.CENTER)
        val lp = dialogWindow.attributes
        // Full width, content height, centred with no offset.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.x = 0
        lp.y = 0
        dialogWindow.attributes = lp
        dialog1!!.show()
    }

    /**
     * 显示确认验证码
     */
    @SuppressLint("InflateParams")
    private fun showConfirmPayDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_payment_confirm_pay, null)
        etCodePay = view.findViewById(R.id.pay_et_sms_code_input)
        val confirm = view.findViewById<Button>(R.id.pay_sms_code_confirm)
        val cancel = view.findViewById<Button>(R.id.pay_sms_code_cancel)
        confirm.setOnClickListener(this)
        cancel.setOnClickListener(this)
        // Same window settings as the bind dialog; a new Dialog is created on every call.
        dialog2 = Dialog(this, R.style.ActionSheetDialogStyle)
        dialog2!!.setCancelable(false)
        dialog2!!.setContentView(view)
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

    private fun submit() {
        // For ACCOUNT, the SMS code is requested and the confirm dialog opens at once; confirmPay
        // creates the order later.
        if (payMethodEnum == ACCOUNT) {
            getSmsCode()
            showConfirmPayDialog()
        } else {
            val map = TreeMap<String, Any>()
            map["activityId"] = activityId!!
            map["customerId"] = customerId!!
            map["phone"] = mobile!!
            map["amount"] = money!!
            map["payMethodEnum"] = payMethodEnum
            map["paySourceEnum"] = Constants.PAYSOURCE
            map["platform"] = Constants.PLATFORM
            if (!TextUtils.isEmpty(sharePhone)) {
                map["sharePhone"] = sharePhone!!
            }
            map["appId"] = Constants.APP_ID
            map["shopAppId"] = Constants.SHOP_APP_ID

            // WeChat goes to the mini program only when Constants.IS_MINI is set; otherwise both
            // WECHAT and ALIPAY post the order here.
            if (payMethodEnum == WECHAT && Constants.IS_MINI) {
                payByMini(map)
                return
            }
            requestForPayOrderCreate(map)
        }
    }

    /**
     * Adds the type key to the caller's map, turns the map into URL parameters on
     * MiniProgramUtils.WX_PATH, and opens the mini program with them.
     */
    private fun payByMini(requestMap: MutableMap<String, Any>) {
        requestMap["type"] = MiniPayType.ACTIVITY.name
        val p = OkHttpManager.getUrlParamsByMap(MiniProgramUtils.WX_PATH, requestMap)
        MiniProgramUtils.toMiniPay(this, MiniProgramUtils.ORIGINAL_ID, p)
    }

    /**
     * Marks iv as checked after clearing the others and stores method, which the next submit
     * reads.
     */
    private fun setItem(iv: ImageView, method: String) {
        clearState()
        iv.setImageResource(R.drawable.checkbox_s)
        payMethodEnum = method
    }


}
