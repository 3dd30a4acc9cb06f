/*
 * Binds a phone number to the customer's cloud account in two steps. getCode sends the number to
 * CloudSendMessageImple, and on a code of "0" the 60-second TimeCount starts and locks the
 * get-code text. next sends the number and the entered code to CloudBindPhoneImple, and on success
 * moves on to CloudAuthActivity. Both presenters report through the two getData overloads, which
 * Kotlin tells apart by model type, and share the onRequestStart, onRequestFinish and showError
 * callbacks.
 */
package cn.melrirex.activity.cloud

import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.account.cloud.CloudBindPhoneModel
import cn.melrirex.model.account.cloud.CloudSendMessageModel
import cn.melrirex.model.enumE.IdentityType
import cn.melrirex.presenter.cloud.bindPhone.CloudBindPhoneImple
import cn.melrirex.presenter.cloud.bindPhone.CloudBindPhoneListener
import cn.melrirex.presenter.cloud.sendMessage.CloudSendMessageImple
import cn.melrirex.presenter.cloud.sendMessage.CloudSendMessageListener
import cn.melrirex.util.OpenActManager

/**
 * 获取验证码
 */
class PhoneVerificationActivity : BaseActivity(), View.OnClickListener, CloudSendMessageListener, CloudBindPhoneListener {
    private var cloudSendMessageImple: CloudSendMessageImple? = null
    private var cloudBindPhoneImple: CloudBindPhoneImple? = null
    private var time: TimeCount? = null
    /**
     * Read once in initView and reused by both requests. getCode and next dereference it with !!,
     * so a missing stored customerId throws at that point.
     */
    private var customerId: String? = null
    override fun initView() {
        findViewById<TextView>(R.id.title_top_tv_name).text = "云账户"
        customerId = spUtils.getString("customerId")
        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.gvc_tv_get_code).setOnClickListener(this)
        findViewById<Button>(R.id.gvc_btn_next).setOnClickListener(this)
        cloudSendMessageImple = CloudSendMessageImple(this, this)
        cloudBindPhoneImple = CloudBindPhoneImple(this, this)
        // The timer is 60000 ms in total with a 1000 ms interval. It is only created here and is
        // started later in getData, after a successful send.
        time = TimeCount(60000, 1000)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_top_iv_back -> this.finish()
            R.id.gvc_tv_get_code -> this.getCode()
            R.id.gvc_btn_next -> this.next()
        }
    }

    private fun getCode() {
        val phone = findViewById<EditText>(R.id.gvc_et_phone).text.toString().trim()
        // The input is trimmed first, so a number made only of spaces is rejected as well.
        if (phone == "") {
            showToast("请输入手机号")
            return
        }
        val requestMap: MutableMap<String, Any> = HashMap()
        requestMap["identity"] = IdentityType.CUSTOMER.name
        requestMap["relateId"] = customerId!!
        requestMap["phone"] = phone
        requestForSendMessage(requestMap)
    }

    private fun next() {
        val phone = findViewById<EditText>(R.id.gvc_et_phone).text.toString().trim()
        val code = findViewById<EditText>(R.id.gvc_et_code).text.toString().trim()
        // The phone is checked before the code, so when both are empty only the phone prompt
        // shows.
        if (phone == "") {
            showToast("请输入手机号")
            return
        }
        if (code == "") {
            showToast("请输入验证码")
            return
        }
        val requestMap: MutableMap<String, Any> = HashMap()
        requestMap["identity"] = IdentityType.CUSTOMER.name
        requestMap["relateId"] = customerId!!
        requestMap["phone"] = phone
        requestMap["code"] = code
        requestForBindPhone(requestMap)
    }

    /**
     * 绑定手机号
     */
    private fun requestForBindPhone(requestMap: Map<String, Any>) {
        cloudBindPhoneImple!!.cloudBindPhone(requestMap)
    }

    /**
     * 获取验证码
     */
    private fun requestForSendMessage(requestMap: Map<String, Any>) {
        cloudSendMessageImple!!.cloudSendMessage(requestMap)
    }

    override fun onRequestStart() {
        loadingView.show()
    }

    override fun onRequestFinish() {
        loadingView.dismiss()
    }

    override fun getData(cloudSendMessageModel: CloudSendMessageModel) {
        if ("0" != cloudSendMessageModel.code) {
            showToast(cloudSendMessageModel.message)
            return
        }
        // Because the timer starts only on success, a failed send leaves the get-code text
        // clickable for an immediate retry.
        time!!.start()
    }

    override fun getData(cloudBindPhoneModel: CloudBindPhoneModel) {
        if ("0" != cloudBindPhoneModel.code) {
            showToast(cloudBindPhoneModel.message)
            return
        }
        // Reached only when the bind response code is "0"; any other code shows the server message
        // and keeps the entered values.
        OpenActManager.get().goActivityKill(this, CloudAuthActivity::class.java)
    }

    override fun showError(error: String) {
        showToast(error)
    }

    override fun getResourceId(): Int {
        return R.layout.activity_get_verification_code
    }

    override fun onDestroy() {
        // Cancelling stops pending ticks that would otherwise call findViewById on a destroyed
        // activity.
        time?.cancel()
        super.onDestroy()
    }

    /**
     * An inner class, so its callbacks can reach the activity's views. Each tick disables the
     * get-code text, and onFinish resets its label and makes it clickable again.
     */
    inner class TimeCount : CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         * to [start] until the countdown is done and [onFinish] is called.
         * @param countDownInterval The interval along the way to receive
         * [onTick] callbacks.
         */
        constructor(millisInFuture: Long, countDownInterval: Long) : super(millisInFuture,
                countDownInterval) {
        }

        override fun onFinish() {
            findViewById<TextView>(R.id.gvc_tv_get_code).text = "发送验证码"
            findViewById<TextView>(R.id.gvc_tv_get_code).isClickable = true
        }

        override fun onTick(millisUntilFinished: Long) {
            findViewById<TextView>(R.id.gvc_tv_get_code).isClickable = false
            // Integer division truncates, so 45500 ms left shows as 45 followed by the seconds
            // suffix.
            findViewById<TextView>(R.id.gvc_tv_get_code).text = (millisUntilFinished / 1000).toString() + "秒"
        }
    }
}
