/*
 * Collects a bank card number, name, ID card number and phone from a form, checks that each is
 * non-empty, and sends them with the stored customerId and a provider id through an
 * AuthFourElementsImple. The presenter reports back through the AuthFourElementsListener callbacks
 * that this activity implements. initView creates that presenter and wires the back and next
 * buttons, so it has to run before any submit. On code "0" the result is saved to preferences and
 * goActivityKill moves on to AuthSuccessActivity; any other result shows a toast.
 */
package cn.melrirex.activity

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.account.auth.AuthFourElementsModel
import cn.melrirex.model.account.auth.AuthSeniorAutoBankCardRequest
import cn.melrirex.model.account.auth.AuthSeniorAutoIdCardRequest
import cn.melrirex.presenter.auth.fourElements.AuthFourElementsImple
import cn.melrirex.presenter.auth.fourElements.AuthFourElementsListener
import cn.melrirex.util.Constants
import cn.melrirex.util.OpenActManager

class AuthElement4Activity : BaseActivity(), View.OnClickListener, AuthFourElementsListener {
    override fun getResourceId(): Int {
        return R.layout.activity_auth_element4
    }

    /**
     * The presenter is only set in initView, so calling this earlier would throw at the !!
     * assertion.
     */
    private fun requestForAuthFourElements(requestMap: Map<String, Any>) {
        authFourElementsImple!!.authFourElements(requestMap)
    }

    private fun submitByYST() {
        val cardNumV = findViewById<View>(R.id.auth1_et_card_num) as EditText
        val cardNum = cardNumV.text.toString().trim()
        val nameV = findViewById<View>(R.id.auth1_et_name) as EditText
        val name = nameV.text.toString().trim()
        val idCardV = findViewById<View>(R.id.auth1_et_idcard) as EditText
        val idCard = idCardV.text.toString().trim()
        val phoneV = findViewById<View>(R.id.auth1_et_phone) as EditText
        val phone = phoneV.text.toString().trim()
        // Fields are checked in this order and the method returns at the first empty one, so only
        // one toast shows. Because input is trimmed, a whitespace-only field also counts as empty.
        if ("" == cardNum) {
            showToast("银行卡号不能为空")
            return
        }
        if ("" == name) {
            showToast("姓名不能为空")
            return
        }
        if ("" == idCard) {
            showToast("身份证号不能为空")
            return
        }
        if ("" == phone) {
            showToast("手机号不能为空")
            return
        }
        val authSeniorAutoIdCardRequest = AuthSeniorAutoIdCardRequest()
        authSeniorAutoIdCardRequest.name = name
        authSeniorAutoIdCardRequest.idCard = idCard
        val authSeniorAutoBankCardRequest = AuthSeniorAutoBankCardRequest()
        authSeniorAutoBankCardRequest.name = name
        // Inner spaces are removed only from the card number, so "6222 0000 1111" is sent as
        // "622200001111". The other fields keep their inner spaces.
        authSeniorAutoBankCardRequest.bankCardNo = cardNum.replace(" ", "")

        val authMap = HashMap<String, String>()
        authMap["bankCardNo"] = authSeniorAutoBankCardRequest.bankCardNo!!
        authMap["idCard"] = idCard
        // memberId is read from the "customerId" preference key, not from the form.
        authMap["memberId"] = spUtils.getString("customerId")
        authMap["phone"] = phone
        authMap["name"] = name
        authMap["providerId"] = Constants.PROVIDER_ID
        requestForAuthFourElements(authMap)
    }

    //四要素特约认证成功
    override fun getData(authFourElementsModel: AuthFourElementsModel) {
        // Only the string "0" counts as success. data!! assumes a successful response always
        // carries data.
        if ("0" == authFourElementsModel.code) {
            // These two preference values record the verification result for other screens to
            // read.
            spUtils.putString("realType", "P3")
            spUtils.putString("realName", authFourElementsModel.data!!.name)
            OpenActManager.get().goActivityKill(this, AuthSuccessActivity::class.java)
        } else {
            showToast(authFourElementsModel.message)
        }
    }

    private var authFourElementsImple: AuthFourElementsImple? = null

    override fun initView() {
        val title = findViewById<View>(R.id.title_top_tv_name) as TextView
        title.text = "添加银行卡"
        authFourElementsImple = AuthFourElementsImple(this, this)
        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(this)
        findViewById<Button>(R.id.auth1_btn_next).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_top_iv_back -> {
                finish()

            }
            R.id.auth1_btn_next -> submitByYST()
        }
    }

    /**
     * The start and finish hooks are left empty, so no loading state is shown while the request
     * runs.
     */
    override fun onRequestStart() {

    }

    override fun onRequestFinish() {
    }

    /**
     * Errors from the presenter surface only as a toast, and the form stays filled so it can be
     * resubmitted.
     */
    override fun showError(error: String) {
        showToast(error)
    }

}
