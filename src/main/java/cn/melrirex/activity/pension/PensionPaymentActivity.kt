/*
 * Runs the payment screen for either topping up a pension balance or buying a pension card, with
 * Alipay, WeChat or account-balance payment. Taps in onClick lead to submit, which either sends an
 * order request through a presenter or, for account payment, first requests an SMS code and shows
 * an inline panel whose code confirmPay then sends with the order. The presenters report back
 * through the getData overloads, which chain further requests when the server answers
 * PHONE-NOT-BIND or CLOUD-ACCOUNT-NOT-FOUND and loop back into submit once the phone is bound.
 * Shared state is held in fields: the amount, the order kind and identifiers from the intent and
 * stored preferences, and payMethodEnum as set by the selection rows. EventBus registration in
 * initView is paired with unregistration in onDestroy.
 */
package cn.melrirex.activity.pension

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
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
import cn.melrirex.activity.MainActivity
import cn.melrirex.activity.PayMethodActivity
import cn.melrirex.base.BaseActivity
import cn.melrirex.dialog.CustomDialog
import cn.melrirex.http.OkHttpManager
import cn.melrirex.model.account.cloud.CloudAccountCreateModel
import cn.melrirex.model.enumE.ActivityType
import cn.melrirex.model.enumE.MessageTemp
import cn.melrirex.model.enumE.MiniPayType
import cn.melrirex.model.enumE.MyEventBusEvent
import cn.melrirex.model.manager.BindPhoneYSTModel
import cn.melrirex.model.manager.ConfirmPayByAccountModel
import cn.melrirex.model.manager.SmsCodeYSTModel
import cn.melrirex.model.newApi.manager.SmsCodeModel
import cn.melrirex.model.pension.PensionCardBuyModel
import cn.melrirex.model.pension.PensionRechargeModel
import cn.melrirex.presenter.cloud.accountCreate.CloudAccountCreateImple
import cn.melrirex.presenter.cloud.accountCreate.CloudAccountCreateListener
import cn.melrirex.presenter.implpresenter.manager.BindPhoneYSTImple
import cn.melrirex.presenter.implpresenter.manager.ConfirmPayByAccountImple
import cn.melrirex.presenter.implpresenter.manager.SmsCodeImple
import cn.melrirex.presenter.implpresenter.manager.SmsCodeYSTImple
import cn.melrirex.presenter.implview.manager.BindPhoneYSTListener
import cn.melrirex.presenter.implview.manager.ConfirmPayByAccountListener
import cn.melrirex.presenter.implview.manager.SmsCodeListener
import cn.melrirex.presenter.implview.manager.SmsCodeYSTListener
import cn.melrirex.presenter.pension.buyCard.PensionCardBuyImple
import cn.melrirex.presenter.pension.buyCard.PensionCardBuyListener
import cn.melrirex.presenter.pension.recharge.PensionRechargeImple
import cn.melrirex.presenter.pension.recharge.PensionRechargeListener
import cn.melrirex.util.Constants
import cn.melrirex.util.MiniProgramUtils

import java.util.TreeMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Each implemented listener receives the results of one presenter, so every getData overload below
 * handles exactly one response model, while onRequestStart, onRequestFinish and showError are
 * shared by all the presenters.
 */
class PensionPaymentActivity : BaseActivity(),
        View.OnClickListener,
        PensionCardBuyListener,
        PensionRechargeListener,
        ConfirmPayByAccountListener,
        SmsCodeYSTListener,
        BindPhoneYSTListener,
        SmsCodeListener,
        CloudAccountCreateListener {
    /**
     * Assigned only when showBindPhoneDialog inflates its view; bindPhone reads it and assumes the
     * dialog has been shown.
     */
    private var etCode: EditText? = null
    /**
     * Assigned by showConfiemPayDialog from the confirm-pay dialog layout.
     */
    private var etCodePay: EditText? = null
    private var customerId: String? = null
    /**
     * Bind-phone dialog; the sms_code_* buttons and bindPhone dismiss it through this field.
     */
    private var dialog1: Dialog? = null
    /**
     * Confirm-pay dialog; the pay_sms_code_cancel button dismisses it through this field.
     */
    private var dialog2: Dialog? = null
    private var uuid: String? = null
    private var money: String? = null
    private var phone: String? = null
    private var pensionCardBuyImple: PensionCardBuyImple? = null
    private var pensionRechargeImple: PensionRechargeImple? = null
    private var confirmPayByAccountImple: ConfirmPayByAccountImple? = null
    private var smsCodeYSTImple: SmsCodeYSTImple? = null
    private var bindPhoneYSTImple: BindPhoneYSTImple? = null
    private var smsCodeImple: SmsCodeImple? = null
    private var cloudAccountCreateImple: CloudAccountCreateImple? = null

    /**
     * Filled from the "payType" extra, or -1 when that extra is absent, in which case neither the
     * RECHARGE nor the BUY_CARD branch below matches and no order request is sent.
     */
    private var payType: Int? = null
    /**
     * Order kinds compared against payType: 0 is a recharge and 1 is a card purchase.
     */
    private var RECHARGE: Int = 0
    /**
     * Sent as the "source" value when a cloud account is created; it shares the value 1 with
     * BUY_CARD but is used only in requestForCloudAccountCreate.
     */
    private var MOBILE: Int = 1
    private var BUY_CARD: Int = 1

    /**
     * Sent as buyCardTypeEnum in card orders; "UPGRADE" also switches where typeId is read from in
     * initView.
     */
    private var buyCardTypeEnum: String = "OPEN"

    private var WECHAT: String = "WECHAT"
    private var ALIPAY: String = "ALIPAY"
    private var ACCOUNT: String = "ACCOUNT"
    /**
     * Starts as ACCOUNT, so pressing submit before tapping any payment row takes the SMS-verified
     * account path.
     */
    private var payMethodEnum: String = "ACCOUNT"
    /**
     * Card type sent with card orders; for an upgrade it comes from preferences, otherwise from
     * the intent, with -1 when the extra is missing.
     */
    private var typeId: Int? = null
    private var bizOrderNo: String? = null

    override fun getResourceId(): Int
        = R.layout.activity_pension_payment

    /**
     * Reads the order parameters before building the presenters, so every request built later uses
     * the values captured here.
     */
    override fun initView() {
        val context = this.findViewById<TextView>(R.id.title_top_tv_name)
        context.text = "支付中心"

        customerId = spUtils.getString("customerId")
        phone = spUtils.getString("phone")
        money = this.intent.getStringExtra("money")
        payType = this.intent.getIntExtra("payType", -1)
        // A missing extra falls back to "OPEN", so buyCardTypeEnum is never null.
        buyCardTypeEnum = this.intent.getStringExtra("buyCardTypeEnum") ?: "OPEN"
        typeId = if (buyCardTypeEnum == "UPGRADE") {
            spUtils.getInt("pensionTypeId")
        } else {
            this.intent.getIntExtra("typeId", -1)
        }

        // Needed for onEvent to receive broadcasts; onDestroy unregisters it.
        EventBus.getDefault().register(this)

        // Each presenter receives this activity both as its context and as its result listener, so
        // its responses come back to the matching getData overload.
        cloudAccountCreateImple = CloudAccountCreateImple(this, this)
        smsCodeYSTImple = SmsCodeYSTImple(this, this)
        bindPhoneYSTImple = BindPhoneYSTImple(this, this)
        pensionCardBuyImple = PensionCardBuyImple(this, this)
        pensionRechargeImple = PensionRechargeImple(this, this)
        confirmPayByAccountImple = ConfirmPayByAccountImple(this, this)
        smsCodeImple = SmsCodeImple(this, this)

        val context1 = findViewById<TextView>(R.id.pc_tv_money)
        context1.text = money

        val close = this.findViewById<ImageView>(R.id.title_top_iv_back)
        close.setOnClickListener(this)

        val zfb_pay = this.findViewById<RelativeLayout>(R.id.pc_rl_zfb)
        zfb_pay.setOnClickListener(this)

        val wx_pay = this.findViewById<RelativeLayout>(R.id.pc_rl_wxzf)
        wx_pay.setOnClickListener(this)

        val bb_pay = this.findViewById<RelativeLayout>(R.id.pc_rl_bbzf)
        bb_pay.setOnClickListener(this)

        val submit = this.findViewById<Button>(R.id.pc_bt_submit)
        submit.setOnClickListener(this)

        val confirmBt = this.findViewById<Button>(R.id.pc_btn_confirm)
        confirmBt.setOnClickListener(this)

        val cancelBt = this.findViewById<Button>(R.id.pc_btn_cancel)
        cancelBt.setOnClickListener(this)
    }

    /**
     * Closes this screen when a card purchase success is broadcast, including the one this
     * activity posts itself in the ConfirmPayByAccountModel handler.
     */
    @Subscribe
    fun onEvent(msg: MyEventBusEvent) {
        val message = msg.message
        if (ActivityType.PENSION_CARD_BUY_SUSS!!.name == message) {
            this.finish()
        }
    }

    /**
     * Resets the three check images to the unchecked drawable so that only one payment row appears
     * selected.
     */
    private fun clearState() {
        val payImage1: ImageView = this.findViewById(R.id.pc_iv_zfb_check)
        val payImage2: ImageView = this.findViewById(R.id.pc_iv_wxzf_check)
        val payImage3: ImageView = this.findViewById(R.id.pc_iv_bbzf_check)

        payImage1.setImageResource(R.drawable.checkbox)
        payImage2.setImageResource(R.drawable.checkbox)
        payImage3.setImageResource(R.drawable.checkbox)
    }

    /**
     * The selected image is marked only after clearState, so switching from Alipay to WeChat
     * leaves WeChat alone checked and payMethodEnum equal to "WECHAT".
     */
    private fun setItem(imageView: ImageView?, payEnum: String) {
        this.clearState()
        imageView!!.setImageResource(R.drawable.checkbox_s)
        this.payMethodEnum = payEnum
    }

    /**
     * Handles the screen's own views and the buttons of both dialogs, since showBindPhoneDialog
     * and showConfiemPayDialog register this activity as their click listener.
     */
    override fun onClick(v: View) {
        val id = v.id
        when (id) {
            R.id.title_top_iv_back -> this.finish()
            R.id.pc_rl_zfb -> {
                val payImage: ImageView = this.findViewById(R.id.pc_iv_zfb_check)
                this.setItem(payImage, ALIPAY)
            }
            R.id.pc_rl_wxzf -> {
                val payImage: ImageView = this.findViewById(R.id.pc_iv_wxzf_check)
                this.setItem(payImage, WECHAT)
            }
            R.id.pc_rl_bbzf -> {
                val payImage: ImageView = this.findViewById(R.id.pc_iv_bbzf_check)
                this.setItem(payImage, ACCOUNT)
            }
            R.id.pc_bt_submit -> {
                this.submit()
            }
            R.id.pc_btn_confirm -> {
                this.confirmPay()
            }
            // Hides the inline code panel without clearing pc_et_input, so a code typed earlier
            // stays in the field.
            R.id.pc_btn_cancel -> {
                val hide: LinearLayout = this.findViewById(R.id.pc_pay_ll)
                hide.visibility = View.GONE
            }

            R.id.pay_sms_code_cancel -> {
                dialog2!!.dismiss()
            }
            // Reads the code from the inline pc_et_input field through confirmPay, the same as the
            // panel's confirm button.
            R.id.pay_sms_code_confirm -> {
                this.confirmPay()
            }
            R.id.sms_code_cancel -> {
                dialog1!!.dismiss()
            }
            // bindPhone validates the code and then dismisses dialog1 itself.
            R.id.sms_code_confirm -> {
                this.bindPhone()
            }
        }
    }

    /**
     * Second step of account payment: after getData(SmsCodeModel) has shown the panel, the typed
     * code is sent together with the order, and the response arrives in the recharge or card-buy
     * getData.
     */
    private fun confirmPay() {
        val edit: EditText = this.findViewById(R.id.pc_et_input)
        val code = edit.text.toString()

        // Only exactly six characters pass; "12345" or an empty field shows the toast and sends
        // nothing.
        if (code == "" || code.length != 6) {
            showToast("请输入正确的验证码！")
            return
        }

        // Keys are kept in a TreeMap, so the request map iterates in sorted key order; a payType
        // that is neither 0 nor 1 does nothing.
        if (payType == RECHARGE) {
            val requestMap = TreeMap<String, Any>()
            // The amount string is parsed here, so "12.50" is sent as 12.5; this parse is not
            // wrapped in the try block that submit uses.
            requestMap["amount"] = money!!.toDouble()
            requestMap["relateMan"] = customerId!!
            requestMap["storeIdentityEnum"] = "CUSTOMER"
            requestMap["payMethodEnum"] = payMethodEnum
            requestMap["paySourceEnum"] = Constants.PAYSOURCE!!
            requestMap["providerId"] = Constants.PROVIDER_ID!!
            requestMap["platform"] = Constants.PLATFORM!!
            requestMap["appId"] = Constants.APP_ID
            requestMap["phone"] = phone!!
            requestMap["code"] = code
            this.requestForRecharge(requestMap)
        } else if (payType == BUY_CARD) {
            val requestMap = TreeMap<String, Any>()
            requestMap["buyCardTypeEnum"] = buyCardTypeEnum
            requestMap["customerId"] = customerId!!
            requestMap["payMethodEnum"] = payMethodEnum
            requestMap["paySourceEnum"] = Constants.PAYSOURCE!!
            requestMap["typeId"] = typeId!!
            requestMap["platform"] = Constants.PLATFORM!!
            requestMap["appId"] = Constants.APP_ID
            requestMap["phone"] = phone!!
            requestMap["code"] = code
            this.requestForPensionBuy(requestMap)
        }
    }

    /**
     * Instead of calling the server, the request map is combined with MiniProgramUtils.WX_PATH
     * into a path and handed to the mini-program launcher under ORIGINAL_ID.
     */
    private fun payByMini(requestMap: Map<String, Any>) {
        val url = MiniProgramUtils.WX_PATH
        val path: String = OkHttpManager.getUrlParamsByMap(url, requestMap)
        MiniProgramUtils.toMiniPay(this, MiniProgramUtils.ORIGINAL_ID, path)
    }

    /**
     * First step of any payment: account payment only requests an SMS code, while Alipay and
     * WeChat send the order directly, or open the mini program when WeChat is chosen and
     * Constants.IS_MINI is set.
     */
    private fun submit() {
        try {
            // The order itself is sent later by confirmPay, once the user has typed the SMS code.
            if (payMethodEnum == ACCOUNT) {
                this.getSmsCode()
                return
            }

            if (payType == RECHARGE) {
                val requestMap = HashMap<String, Any>()
                requestMap["amount"] = money!!.toDouble()
                requestMap["relateMan"] = customerId!!
                requestMap["storeIdentityEnum"] = "CUSTOMER"
                requestMap["payMethodEnum"] = payMethodEnum
                requestMap["paySourceEnum"] = Constants.PAYSOURCE!!
                requestMap["providerId"] = Constants.PROVIDER_ID!!
                requestMap["appId"] = Constants.APP_ID
                requestMap["platform"] = Constants.PLATFORM!!

                // The "type" key is added only for the mini-program route and tells it which order
                // kind to build, PENSION for a recharge.
                if (payMethodEnum == WECHAT && Constants.IS_MINI) {
                    requestMap["type"] = MiniPayType.PENSION!!.name
                    this.payByMini(requestMap)
                    return
                }

                this.requestForRecharge(requestMap)
            } else if (payType == BUY_CARD) {
                val requestMap = HashMap<String, Any>()
                requestMap["amount"] = money!!.toDouble()
                requestMap["typeId"] = typeId!!
                requestMap["buyCardTypeEnum"] = buyCardTypeEnum
                requestMap["customerId"] = customerId!!
                requestMap["payMethodEnum"] = payMethodEnum
                requestMap["paySourceEnum"] = Constants.PAYSOURCE!!
                requestMap["appId"] = Constants.APP_ID
                requestMap["platform"] = Constants.PLATFORM!!

                if (payMethodEnum == WECHAT && Constants.IS_MINI) {
                    // BUYCARD marks a card purchase for the mini-program route, matching PENSION
                    // in the recharge branch.
                    requestMap["type"] = MiniPayType.BUYCARD!!.name
                    this.payByMini(requestMap)
                    return
                }

                this.requestForPensionBuy(requestMap)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the code typed into the bind-phone dialog so the phone can be bound; the result comes
     * back in getData(BindPhoneYSTModel).
     */
    private fun bindPhone() {
        val code = etCode!!.text.toString().trim()
        if (code.length != 6) {
            showToast("请输入正确的验证码")
            return
        }

        val requestMap = TreeMap<String, Any>()
        requestMap["relateId"] = customerId!!
        requestMap["phone"] = phone!!
        requestMap["identity"] = "CUSTOMER"
        requestMap["code"] = code

        this.requestForBindPhone(requestMap)
        // The dialog is closed as soon as the request is sent, so a failed bind shows only a toast
        // and needs a new code request to retry.
        dialog1!!.dismiss()
    }

    /**
     * Requests the verification code for account payment; on success getData(SmsCodeModel) shows
     * the inline code panel.
     */
    private fun getSmsCode() {
        val requestMap = HashMap<String, Any>()
        requestMap["phone"] = phone!!
        requestMap["providerId"] = Constants.PROVIDER_ID!!
        requestMap["appId"] = Constants.APP_ID
        this.requestForSmsCode(requestMap)
    }

    /**
     * Requests the code needed to bind the phone; it is called after a PHONE-NOT-BIND order
     * response and again after a cloud account has been created.
     */
    private fun requestForYSTCode() {
        val requestMap = TreeMap<String, Any>()
        requestMap["relateId"] = customerId!!
        requestMap["phone"] = phone!!
        requestMap["identity"] = "CUSTOMER"
        smsCodeYSTImple!!.getSmsCodeYST(requestMap)
    }

    private fun requestForRecharge(requestMap: Map<String, Any>) {
        pensionRechargeImple!!.pensionRecharge(requestMap)
    }

    private fun requestForPensionBuy(requestMap: Map<String, Any>) {
        pensionCardBuyImple!!.pensionCardBuy(requestMap)
    }

    private fun requestForConfirm(requestMap: Map<String, Any>) {
        confirmPayByAccountImple!!.confirmPay(requestMap)
    }

    private fun requestForSmsCode(requestMap: Map<String, Any>) {
        // Every payment SMS uses the PHONE_CHECK message template name.
        smsCodeImple!!.getSmsCode(MessageTemp.PHONE_CHECK!!.name, requestMap)
    }

    /**
     * Runs after requestForCloudAccountCreate; once the account exists, the binding code request
     * is retried.
     */
    override fun getData(cloudAccountCreateModel: CloudAccountCreateModel) {
        if(cloudAccountCreateModel.code!="0"){
            showToast(cloudAccountCreateModel.message)
            return
        }

        this.requestForYSTCode()
    }

    /**
     * A missing cloud account triggers account creation, which in turn retries this request, so
     * the chain is: code request, then account creation, then code request again, then the bind
     * dialog.
     */
    override fun getData(smsCodeYSTModel: SmsCodeYSTModel) {
        if (smsCodeYSTModel.code == "CLOUD-ACCOUNT-NOT-FOUND") {
            this.requestForCloudAccountCreate()
            return
        }

        if (smsCodeYSTModel.code != "0") {
            showToast(smsCodeYSTModel.message)
            return
        }

        showBindPhoneDialog()
    }

    /**
     * A successful bind restarts submit with the current payMethodEnum, so account payment asks
     * for a fresh SMS code and other methods resend the order.
     */
    override fun getData(bindPhoneYSTModel: BindPhoneYSTModel) {
        if (bindPhoneYSTModel.code != "0") {
            showToast(bindPhoneYSTModel.message)
            return
        }

        // A "0" code with data false ends the flow silently, without a toast.
        if (!bindPhoneYSTModel.data) {
            return
        }

        this.submit()
    }

    /**
     * Shows the inline code panel that confirmPay reads from.
     */
    override fun getData(smsCodeModel: SmsCodeModel) {
        if (smsCodeModel.code != "0") {
            showToast(smsCodeModel.message)
            return
        }

        val pay: LinearLayout = this.findViewById(R.id.pc_pay_ll)
        pay.visibility = View.VISIBLE
        uuid = "1"
    }

    /**
     * Handles the recharge order response for both the submit and the confirmPay paths.
     */
    override fun getData(pensionRechargeModel: PensionRechargeModel) {
        val hide: LinearLayout = this.findViewById(R.id.pc_pay_ll)
        // The panel is hidden before the result is checked, so it closes on errors too.
        hide.visibility = View.GONE

        // An unbound phone starts the binding chain, which ends in getData(BindPhoneYSTModel)
        // calling submit again.
        if (pensionRechargeModel.code == "PHONE-NOT-BIND") {
            this.requestForYSTCode()
            return
        }

        if (pensionRechargeModel.code != "0") {
            showToast(pensionRechargeModel.message)
            return
        }

        try {
            val edit: EditText = this.findViewById(R.id.pc_et_input)
            edit.setText("")

            // For account payment the server response is taken as final: a non-cancelable dialog
            // confirms success, and its button opens MainActivity with MINE_TAB as the "tab"
            // extra.
            if (payMethodEnum == "ACCOUNT") {
                CustomDialog.Builder(this!!)
                        .setCancelable(false)
                        .setTitle("提示")
                        .setMessage("支付成功")
                        .setPositiveButton("确定", object : DialogInterface.OnClickListener {
                            override fun onClick(dialogInterface: DialogInterface, i: Int) {
                                val intent = Intent(this@PensionPaymentActivity, MainActivity::class.java)
                                intent.putExtra("tab", MainActivity().MINE_TAB)
                                startActivity(intent)
                            }
                        })
                        .create().show()

                return
            }

            // For Alipay and WeChat, the payload in data.data is passed to PayMethodActivity along
            // with the chosen method.
            val intent = Intent(this, PayMethodActivity::class.java)
            intent.putExtra("data", pensionRechargeModel.data.data)
            intent.putExtra("payMethodEnum", payMethodEnum)
            this.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Mirrors the recharge handler for card purchases: it hides the panel, starts the binding
     * chain on PHONE-NOT-BIND, and either confirms an account payment or hands the payload to
     * PayMethodActivity.
     */
    override fun getData(pensionCardBuyModel: PensionCardBuyModel) {
        val hide: LinearLayout = this.findViewById(R.id.pc_pay_ll)
        hide.visibility = View.GONE

        if (pensionCardBuyModel.code == "PHONE-NOT-BIND") {
            this.requestForYSTCode()
            return
        }

        if (pensionCardBuyModel.code != "0") {
            showToast(pensionCardBuyModel.message)
            return
        }

        try {
            val edit: EditText = this.findViewById(R.id.pc_et_input)
            edit.setText("")

            if (payMethodEnum == "ACCOUNT") {
                CustomDialog.Builder(this!!)
                        .setCancelable(false)
                        .setTitle("提示")
                        .setMessage("支付成功")
                        .setPositiveButton("确定", object : DialogInterface.OnClickListener {
                            override fun onClick(dialogInterface: DialogInterface, i: Int) {
                                val intent = Intent(this@PensionPaymentActivity, MainActivity::class.java)
                                intent.putExtra("tab", MainActivity().MINE_TAB)
                                startActivity(intent)
                            }
                        })
                        .create().show()

                return
            }

            val intent = Intent(this, PayMethodActivity::class.java)
            intent.putExtra("data", pensionCardBuyModel.data.data)
            intent.putExtra("payMethodEnum", payMethodEnum)
            this.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles the result of confirmPayByAccountImple: on code "0" with data true, it broadcasts
     * success events, opens PensionRechargeSussActivity with a title chosen by payType, and closes
     * this screen.
     */
    override fun getData(confirmPayByAccountModel: ConfirmPayByAccountModel) {
        if (confirmPayByAccountModel.code != "0") {
            showToast(confirmPayByAccountModel.message)
            return
        }

        if (!confirmPayByAccountModel.data) {
            return
        }

        val intent = Intent(this, PensionRechargeSussActivity::class.java)

        if (payType == RECHARGE) {
            // Listeners elsewhere learn which order kind finished from the event name; a payType
            // other than 0 or 1 posts neither event, and the success screen then opens without a
            // title.
            EventBus.getDefault().post(MyEventBusEvent(ActivityType.PENSION_RECHARGE_SUSS!!.name))
            intent.putExtra("title", "玩豆豆充值")
        } else if (payType == BUY_CARD) {
            EventBus.getDefault().post(MyEventBusEvent(ActivityType.PENSION_CARD_BUY_SUSS!!.name))
            intent.putExtra("title", "养老卡购买")
        }

        // This event is posted for both order kinds, after the kind-specific one.
        EventBus.getDefault().post(MyEventBusEvent(ActivityType.ACCOUNT_RECHARGE_COMPLETE!!.name))

        this.startActivity(intent)
        this.finish()
    }

    /**
     * Builds the bind-phone code dialog and keeps its input in etCode for bindPhone.
     */
    private fun showBindPhoneDialog() {
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.dialog_payment_input_code, null)
        etCode = view.findViewById(R.id.et_sms_code_input)

        val confirm = view.findViewById<Button>(R.id.sms_code_confirm)
        val cancel = view.findViewById<Button>(R.id.sms_code_cancel)
        confirm.setOnClickListener(this)
        cancel.setOnClickListener(this)

        // Because the dialog is not cancelable, only its two buttons close it.
        dialog1 = Dialog(this, R.style.ActionSheetDialogStyle)
        dialog1!!.setCancelable(false)
        dialog1!!.setContentView(view)
        val window = dialog1!!.window
        window!!.setGravity(Gravity.CENTER)
        // The window attributes are changed on a copy and written back, so the dialog spans the
        // full width at its content height, centered.
        val lp = window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.x = 0
        lp.y = 0
        window!!.attributes = lp
        dialog1!!.show()
    }

    /**
     * Builds the confirm-pay dialog in the same way as the bind dialog, keeping its input in
     * etCodePay and registering its buttons with onClick.
     */
    private fun showConfiemPayDialog() {
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.dialog_payment_confirm_pay, null)
        etCodePay = view.findViewById(R.id.pay_et_sms_code_input)

        val confirm = view.findViewById<Button>(R.id.pay_sms_code_confirm)
        val cancel = view.findViewById<Button>(R.id.pay_sms_code_cancel)

        confirm.setOnClickListener(this)
        cancel.setOnClickListener(this)

        dialog2 = Dialog(this, R.style.ActionSheetDialogStyle)
        dialog2!!.setCancelable(false)
        dialog2!!.setContentView(view)
        val window = dialog2!!.window
        window!!.setGravity(Gravity.CENTER)
        val lp = window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.x = 0
        lp.y = 0
        window!!.attributes = lp
        dialog2!!.show()
    }

    private fun requestForBindPhone(requestMap: Map<String, Any>) {
        bindPhoneYSTImple!!.bindPhoneYST(requestMap)
    }

    /**
     * Creates a personal customer cloud account for the stored customerId; the result arrives in
     * getData(CloudAccountCreateModel).
     */
    private fun requestForCloudAccountCreate() {
        val requestMap=HashMap<String,Any>()
        requestMap["identity"]="CUSTOMER"
        requestMap["memberType"]="PERSONAL"
        requestMap["source"]=MOBILE
        requestMap["relateId"]=customerId!!
        cloudAccountCreateImple!!.cloudAccountCreate(requestMap)
    }

    /**
     * Shared by all the presenters, so the loading view is shown once per request start and hidden
     * once per finish.
     */
    override fun onRequestStart() {
        loadingView.show()
    }

    override fun onRequestFinish() {
        loadingView.dismiss()
    }

    /**
     * Presenter errors appear only as a toast and leave any open panel or dialog as it was.
     */
    override fun showError(error: String) {
        showToast(error)
    }

    /**
     * Pairs with the registration in initView so that the bus no longer delivers events to a
     * destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
