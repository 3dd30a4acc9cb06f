/*
 * Collects bank card details, checks that the required fields are filled in, and sends a bind
 * request for the stored customer through CloudBankCardApplyImple. When the response code is "0",
 * it posts a CLOUD_BANK_CARD_ADD_SUCC event on the default EventBus and closes the screen.
 * Otherwise it shows the server's message and keeps the form open. initView must run first,
 * because it loads the customer id and creates the presenter that next() relies on.
 */
package cn.melrirex.activity.cloud

import android.view.View

import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.account.cloud.CloudBankCardApplyModel
import cn.melrirex.model.enumE.ActivityType
import cn.melrirex.model.enumE.IdentityType
import cn.melrirex.model.enumE.MyEventBusEvent
import cn.melrirex.presenter.cloud.bankCardApply.CloudBankCardApplyImple
import cn.melrirex.presenter.cloud.bankCardApply.CloudBankCardApplyListener

import kotlinx.android.synthetic.main.activity_bank_card_add.*

import org.greenrobot.eventbus.EventBus

class BankCardAddActivity : BaseActivity(), View.OnClickListener, CloudBankCardApplyListener {
    /**
     * This is read from spUtils in initView. next() uses !!, so a null value throws when the
     * request is built.
     */
    private var customerId: String? = null
    private lateinit var cloudBankCardApplyImple: CloudBankCardApplyImple

    override fun getResourceId(): Int {
        return R.layout.activity_bank_card_add
    }

    private fun next() {
        val bankCardNum = bank_card_add_et_bank_card_num.text.toString().trim()
        val cardHolder = bank_card_add_et_cardholder.text.toString().trim()
        val idCardNum = bank_card_add_et_id_card_num.text.toString().trim()
        val phone = bank_card_add_et_phone.text.toString().trim()
        val paymentBankNum = bank_card_add_et_payment_bank_num.text.toString().trim()
        // The branches are checked in order and the first empty field stops the submit. For
        // example, if both the card number and the phone are empty, only the card number prompt is
        // shown. The payment bank number is optional.
        when {
            bankCardNum == "" -> {
                showToast("请输入银行卡号")
                return
            }
            cardHolder == "" -> {
                showToast("请输入持卡人")
                return
            }
            idCardNum == "" -> {
                showToast("请输入身份证号")
                return
            }
            phone == "" -> {
                showToast("请输入手机号")
                return
            }
        }
        val requestMap = HashMap<String, Any>()
        // relateId ties the card to the stored customer, and identity is always the CUSTOMER enum
        // name.
        requestMap["relateId"] = customerId!!
        requestMap["cardNo"] = bankCardNum
        requestMap["identity"] = IdentityType.CUSTOMER.name
        requestMap["identityNo"] = idCardNum
        requestMap["phone"] = phone
        requestMap["name"] = cardHolder
        requestMap["isQuick"] = false
        // The unionBank key is added only when that field has text. Otherwise it is left out of
        // the request, not sent empty.
        if (paymentBankNum != "") {
            requestMap["unionBank"] = paymentBankNum
        }
        requestForBankCardApply(requestMap)
    }

    private fun requestForBankCardApply(requestMap: Map<String, Any>) {
        cloudBankCardApplyImple.cloudBankCardApply(requestMap)
    }

    override fun getData(cloudBankCardApplyModel: CloudBankCardApplyModel) {
        // On failure the screen stays open so the user can correct the input and press next again.
        if ("0" != cloudBankCardApplyModel.code) {
            showToast(cloudBankCardApplyModel.message)
            return
        }
        // The event carries the enum's name string, and it is posted before finish() closes this
        // screen.
        EventBus.getDefault().post(MyEventBusEvent(ActivityType.CLOUD_BANK_CARD_ADD_SUCC.name))
        finish()
    }

    override fun initView() {
        title_top_tv_name.text = "绑定银行卡"
        customerId = spUtils.getString("customerId")
        title_top_iv_back.setOnClickListener(this)
        bank_card_add_btn_next.setOnClickListener(this)
        cloudBankCardApplyImple = CloudBankCardApplyImple(this@BankCardAddActivity, this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Back closes the screen without sending any request.
            R.id.title_top_iv_back -> finish()
            R.id.bank_card_add_btn_next -> next()
        }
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
}
