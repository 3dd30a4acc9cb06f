/*
 * Verifies the stored customer's real name and ID card number, then opens SignAgreementActivity.
 * The check goes through CloudAuthImple. If it answers "CLOUD-ACCOUNT-NOT-OPEN", the screen
 * creates a WeChat pay order once per submit through CloudAccountPayOrderCreateImple. When that
 * order comes back without payment data, the check is repeated with the saved name and ID card.
 * The two getData overloads are told apart by model type, and payOrderTried links them.
 */
package cn.melrirex.activity.cloud

import android.content.Intent
import android.view.View

import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.account.cloud.CloudAccountPayOrderCreateModel
import cn.melrirex.model.account.cloud.CloudAuthModel
import cn.melrirex.model.enumE.IdentityType
import cn.melrirex.presenter.cloud.accountPayOrderCreate.CloudAccountPayOrderCreateImple
import cn.melrirex.presenter.cloud.accountPayOrderCreate.CloudAccountPayOrderCreateListener
import cn.melrirex.presenter.cloud.auth.CloudAuthImple
import cn.melrirex.presenter.cloud.auth.CloudAuthListener
import cn.melrirex.util.Constants

import kotlinx.android.synthetic.main.activity_cloud_auth.*

class CloudAuthActivity : BaseActivity(), View.OnClickListener, CloudAuthListener,
        CloudAccountPayOrderCreateListener {
    // This is read from spUtils in initView. pay(), submit() and the retry all use !!, so a null
    // value throws.
    private var customerId: String? = null
    // submit() sets this and idCard before any request, so the pay-order callback can rebuild the
    // same auth request with !! safely non-null.
    private var name: String? = null
    private var idCard: String? = null
    // Set once a pay order has been created for the current submit.
    private var payOrderTried = false
    private lateinit var cloudAuthImple: CloudAuthImple
    private lateinit var cloudAccountPayOrderCreateImple: CloudAccountPayOrderCreateImple

    override fun getResourceId(): Int {
        return R.layout.activity_cloud_auth
    }

    // The phone comes from spUtils and the app and provider ids from Constants. The customer id is
    // sent as relateMan.
    private fun pay() {
        val requestMap = HashMap<String, Any>()
        val phone=spUtils.getString("phone")
        requestMap["phone"] = phone
        requestMap["payMethodEnum"] = "WECHAT"
        requestMap["paySourceEnum"] = Constants.PAYSOURCE
        requestMap["platform"] = Constants.PLATFORM
        requestMap["appId"] = Constants.APP_ID
        requestMap["providerId"] = Constants.PROVIDER_ID
        requestMap["relateMan"] = customerId!!
        requestMap["shopAppId"] = Constants.APP_ID
        requestMap["storeIdentityEnum"] = IdentityType.CUSTOMER.name
        requestForPayOrderCreate(requestMap)
    }

    private fun requestForAuth(requestMap: Map<String, Any>) {
        cloudAuthImple.cloudAuth(requestMap)
    }

    private fun requestForPayOrderCreate(requestMap: Map<String, Any>) {
        cloudAccountPayOrderCreateImple.cloudAccountPayOrderCreate(requestMap)
    }

    private fun submit() {
        name = cloud_auth_et_name.text.toString().trim()
        idCard = cloud_auth_et_id_card.text.toString().trim()
        when {
            name == "" -> {
                showToast("请输入真实姓名")
                return
            }
            idCard == "" -> {
                showToast("请输入身份证号")
                return
            }
        }
        // The flag is reset on every submit, so a new attempt can create a fresh pay order even if
        // an earlier submit already used one.
        payOrderTried = false
        val requestMap = HashMap<String, Any>()
        requestMap["relateId"] = customerId!!
        requestMap["realName"] = name!!
        requestMap["idCard"] = idCard!!
        requestMap["identity"] = IdentityType.CUSTOMER.name
        requestForAuth(requestMap)
    }

    override fun getData(cloudAuthModel: CloudAuthModel) {
        // First auth returns NOT-OPEN, so the flag is set and pay() runs. An order without payment
        // data triggers a second auth. If that also returns NOT-OPEN, the flag is already true, so
        // control falls through to the message below.
        if ("CLOUD-ACCOUNT-NOT-OPEN" == cloudAuthModel.code && !payOrderTried) {
            payOrderTried = true
            pay()
            return
        }
        // Every other non-"0" code, including a repeated NOT-OPEN, only shows the server message.
        if ("0" != cloudAuthModel.code) {
            showToast(cloudAuthModel.message)
            return
        }
        // On success the agreement screen opens and this one finishes, so back does not return
        // here.
        startActivity(Intent(this@CloudAuthActivity, SignAgreementActivity::class.java))
        finish()
    }

    override fun initView() {
        title_top_tv_name.text = "身份证验证"
        title_top_iv_back.setOnClickListener(this)
        cloud_auth_btn_next.setOnClickListener(this)
        customerId = spUtils.getString("customerId")
        // Both presenters are created here and must exist before the next button can trigger a
        // request.
        cloudAccountPayOrderCreateImple = CloudAccountPayOrderCreateImple(this@CloudAuthActivity, this)
        cloudAuthImple = CloudAuthImple(this@CloudAuthActivity, this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_top_iv_back -> finish()
            R.id.cloud_auth_btn_next -> submit()
        }
    }

    override fun onRequestStart() {
        loadingView.show()
    }

    override fun onRequestFinish() {
        loadingView.dismiss()
    }

    // Errors from both presenters come here and are only shown as a toast.
    override fun showError(error: String) {
        showToast(error)
    }

    override fun getData(cloudAccountPayOrderCreateModel: CloudAccountPayOrderCreateModel) {
        // A failed order creation shows its message, and no auth retry is made.
        if ("0" != cloudAccountPayOrderCreateModel.code) {
            showToast(cloudAccountPayOrderCreateModel.message)
            return
        }
        // No payment data returned: retry the identity check directly
        if (cloudAccountPayOrderCreateModel.data.data == null) {
            val requestMap = HashMap<String, Any>()
            requestMap["relateId"] = customerId!!
            requestMap["realName"] = name!!
            requestMap["idCard"] = idCard!!
            requestMap["identity"] = IdentityType.CUSTOMER.name
            // If auth again reports the account as not open, the message is shown instead of
            // creating another pay order.
            requestForAuth(requestMap)
        }
    }
}
