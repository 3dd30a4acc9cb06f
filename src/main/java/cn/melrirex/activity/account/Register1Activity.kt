/*
 * Runs the first registration step: it collects name, phone, SMS code, password, its confirmation
 * and a referrer phone, then registers the customer either plainly or with a WeChat profile passed
 * in the intent. Presenters created in initView send each request and report back through the
 * overloaded getData callbacks, so initView must run before any click handler fires. A successful
 * registration stores the customer fields in spUtils and starts a chain: check whether the
 * provider runs a registration incentive, fetch it if so, then show a dialog. Every successful
 * path ends in a dialog whose confirm button posts REGISTER_SUCC on EventBus and finishes the
 * activity.
 */
package cn.melrirex.activity.account

import android.content.DialogInterface
import android.os.CountDownTimer
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.dialog.CustomDialog
import cn.melrirex.model.account.CustomerRegisterModel
import cn.melrirex.model.account.CustomerRegisterWithWeChatModel
import cn.melrirex.model.account.WeChatModel
import cn.melrirex.model.enumE.ActivityType
import cn.melrirex.model.enumE.IncentiveType
import cn.melrirex.model.enumE.MessageTemp
import cn.melrirex.model.enumE.MyEventBusEvent
import cn.melrirex.model.incentive.GetIncentiveByProviderModel
import cn.melrirex.model.incentive.HasIncentiveByProviderModel
import cn.melrirex.model.newApi.manager.SmsCodeModel
import cn.melrirex.presenter.account.customerRegisterWithWeChat.CustomerRegisterWithWeChatImple
import cn.melrirex.presenter.account.customerRegisterWithWeChat.CustomerRegisterWithWeChatListener
import cn.melrirex.presenter.account.register.CustomerRegisterImple
import cn.melrirex.presenter.account.register.CustomerRegisterListener
import cn.melrirex.presenter.implpresenter.manager.SmsCodeImple
import cn.melrirex.presenter.implview.manager.SmsCodeListener
import cn.melrirex.presenter.incentive.getIncentiveByProvider.GetIncentiveByProviderImple
import cn.melrirex.presenter.incentive.getIncentiveByProvider.GetIncentiveByProviderListener
import cn.melrirex.presenter.incentive.hasIncentiveByProvider.HasIncentiveByProviderImple
import cn.melrirex.presenter.incentive.hasIncentiveByProvider.HasIncentiveByProviderListener
import cn.melrirex.util.Constants
import cn.melrirex.util.MD5
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus

/**
 * 注册第一步
 */
class Register1Activity : BaseActivity(), View.OnClickListener, SmsCodeListener,
        CustomerRegisterListener, CustomerRegisterWithWeChatListener, HasIncentiveByProviderListener,
        GetIncentiveByProviderListener {

    /**
     * Created in initView with a 60000 ms span and 1000 ms ticks, started only after the SMS
     * request succeeds, and cancelled in onDestroy.
     */
    private var time: TimeCount? = null
    /**
     * Each presenter is built in initView with this activity as both context and listener; the
     * request helpers dereference them with !!, so calling one before initView throws.
     */
    private var smsCodeImple: SmsCodeImple? = null
    private var customerRegisterImple: CustomerRegisterImple? = null
    private var customerRegisterWithWeChatImple: CustomerRegisterWithWeChatImple? = null
    private var hasIncentiveByProviderImple: HasIncentiveByProviderImple? = null
    private var getIncentiveByProviderImple: GetIncentiveByProviderImple? = null

    /**
     * Each flag is flipped once per tap on its eye icon and drives only its own password field.
     */
    private var showPwd = false
    private var showPwdAgain = false
    /**
     * Set only from a successful registration response; the incentive requests assert it is
     * non-null.
     */
    private var customerId: String? = null
    /**
     * Read from the "weChat" intent extra, default false; it decides which registration request
     * next() sends.
     */
    private var weChat: Boolean = false

    /**
     * 获取验证码
     */
    private fun getCode() {
        // Only an empty trimmed value is rejected here before the request is built.
        val phone = findViewById<EditText>(R.id.register_et_phone).text.toString().trim()
        if (phone == "") {
            showToast("请输入手机号")
            return
        }
        val map = HashMap<String, Any>()
        map["phone"] = phone
        map["appId"] = Constants.APP_ID
        map["providerId"] = Constants.PROVIDER_ID
        // The countdown is not started here; getData(SmsCodeModel) starts it only when the server
        // returns code "0".
        requestForSms(map)
    }

    /**
     * 隐藏或显示密码
     */
    private fun hideOrShowPwd() {
        // The flag is flipped first, so the icon and the transformation always match the new
        // state: HideReturnsTransformationMethod shows the text, PasswordTransformationMethod
        // masks it.
        showPwd = !showPwd
        if (showPwd) {
            findViewById<ImageView>(R.id.register_iv_eye_pwd)
                    .setImageResource(R.drawable.eye_show)
            findViewById<EditText>(R.id.register_et_pwd)
                    .transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
        } else {
            findViewById<ImageView>(R.id.register_iv_eye_pwd)
                    .setImageResource(R.drawable.eye_hide)
            findViewById<EditText>(R.id.register_et_pwd)
                    .transformationMethod = PasswordTransformationMethod.getInstance()
        }
    }

    /**
     * 隐藏或显示密码再次
     */
    private fun hideOrShowPwdAgain() {
        // Same toggle as hideOrShowPwd, with a separate flag, so the two fields can be shown or
        // hidden independently.
        showPwdAgain = !showPwdAgain
        if (showPwdAgain) {
            findViewById<ImageView>(R.id.register_iv_eye_pwd_again)
                    .setImageResource(R.drawable.eye_show)
            findViewById<EditText>(R.id.register_et_pwd_again)
                    .transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
        } else {
            findViewById<ImageView>(R.id.register_iv_eye_pwd_again)
                    .setImageResource(R.drawable.eye_hide)
            findViewById<EditText>(R.id.register_et_pwd_again)
                    .transformationMethod = PasswordTransformationMethod.getInstance()
        }
    }

    /**
     * 下一步
     */
    private fun next() {
        val code = findViewById<EditText>(R.id.register_et_code).text.toString().trim()
        val name = findViewById<EditText>(R.id.register_et_name).text.toString().trim()
        val phone = findViewById<EditText>(R.id.register_et_phone).text.toString().trim()
        val pwd = findViewById<EditText>(R.id.register_et_pwd).text.toString().trim()
        val pwdAgain = findViewById<EditText>(R.id.register_et_pwd_again).text.toString().trim()
        val referrerPhone = findViewById<EditText>(R.id.register_et_referrer_phone).text.toString().trim()
        // Checks run in this order and only the first failing one shows a toast; for example, an
        // empty name and an empty phone report only the name. The password comparison uses the
        // trimmed values.
        if (name == "") {
            showToast("请输入真实姓名")
        } else if (phone == "") {
            showToast("请输入手机号")
        } else if (code == "") {
            showToast("请填写验证码")
        } else if (pwd == "") {
            showToast("请输入登录密码")
        } else if (pwd != pwdAgain) {
            showToast("两次输入密码不一致")
        } else if (referrerPhone == "") {
            showToast("请填写推荐人手机号")
        } else {
            val map = HashMap<String, Any>()
            map["phone"] = phone
            map["authCode"] = code
            map["providerId"] = Constants.PROVIDER_ID
            map["appId"] = Constants.APP_ID
            // Both passwords are hashed with MD5.encrypt before they go into the request map; the
            // raw text is not sent.
            map["password"] = MD5.encrypt(pwd)
            map["pwdRepeat"] = MD5.encrypt(pwdAgain)
            map["username"] = name
            map["shareMemberPhone"] = referrerPhone
            map["source"] = Constants.PAYSOURCE
            //是否微信
            if (weChat) {
                // The "userInfo" extra is parsed as JSON into WeChatModel, and its openid,
                // headimgurl and nickname are added to the same map as the plain fields.
                val json = intent.getStringExtra("userInfo")     //用户微信信息
                val weChatModel = Gson().fromJson(json, WeChatModel::class.java)
                map["openId"] = weChatModel.openid
                map["weChatAvatar"] = weChatModel.headimgurl
                map["weChatNickName"] = weChatModel.nickname
                requestForRegisterWithWeChat(map)
            } else {
                requestForRegister(map)
            }
        }
    }

    /**
     * 根据服务商id，获取注册邀请活动的奖励
     */
    private fun requestForGetIncentiveByProvider(requestMap: Map<String, Any>) {
        // These helpers only forward the map to a presenter; each result comes back through the
        // matching getData overload.
        getIncentiveByProviderImple!!.getIncentiveByProvider(requestMap)
    }

    /**
     * 根据服务商id，判断是否开启注册邀请活动
     */
    private fun requestForHasIncentiveByProvider(requestMap: Map<String, Any>) {
        hasIncentiveByProviderImple!!.hasIncentiveByProvider(requestMap)
    }

    /**
     * 注册
     */
    private fun requestForRegister(requestMap: Map<String, Any>) {
        customerRegisterImple!!.customerRegister(requestMap)
    }

    /**
     * 注册
     */
    private fun requestForRegisterWithWeChat(requestMap: Map<String, Any>) {
        customerRegisterWithWeChatImple!!.customerRegisterWithWeChat(requestMap)
    }

    /**
     * Any error the presenters report is shown as a toast.
     */
    override fun showError(error: String) = showToast(error)

    /**
     * 获取验证码
     */
    private fun requestForSms(requestMap: Map<String, Any>) {
        // The PHONE_CHECK template name is sent together with phone, appId and providerId.
        smsCodeImple!!.getSmsCode(MessageTemp.PHONE_CHECK.name, requestMap)
    }

    /**
     * 注册成功后显示消息框，点击确定按钮后自动跳转到登录界面
     */
    private fun showRegSuccDialog() {
        // REGISTER_SUCC is posted as soon as this dialog opens and once more when confirm is
        // tapped.
        EventBus.getDefault().post(MyEventBusEvent(ActivityType.REGISTER_SUCC.name))
        // The dialog is not cancelable, so only the confirm button closes it, and that also
        // finishes the activity.
        CustomDialog.Builder(this@Register1Activity).setCancelable(false).setTitle("提示")
                .setMessage("注册成功,系统跳转至登录界面!").setPositiveButton("确认") { _, _ ->
                    EventBus.getDefault().post(MyEventBusEvent(ActivityType.REGISTER_SUCC.name))
                    finish()
                }.create().show()
    }

    /**
     * Code "0" means success: the response fields are saved, with the mobile number stored under
     * both "mobile" and "phone", and the incentive check starts. Any other code shows the server
     * message and leaves the form as it is.
     */
    override fun getData(customerRegisterModel: CustomerRegisterModel) {
        if ("0" == customerRegisterModel.code) {
            customerId = customerRegisterModel.data.customerId
            spUtils.putString("customerId", customerId)
            spUtils.putString("mobile", customerRegisterModel.data.mobile)
            spUtils.putString("phone", customerRegisterModel.data.mobile)
            spUtils.putString("username", customerRegisterModel.data.username)
            spUtils.putString("realName", customerRegisterModel.data.realName)
            val map = HashMap<String, Any>()
            map["customerId"] = customerId!!
            map["providerId"] = Constants.PROVIDER_ID
            map["shareTypeEnum"] = IncentiveType.REGISTER.name
            requestForHasIncentiveByProvider(map)
        } else {
            showToast(customerRegisterModel.message)
        }
    }

    /**
     * Mirrors the plain registration callback, so both paths join at
     * requestForHasIncentiveByProvider with the same customerId, providerId and REGISTER map.
     */
    override fun getData(customerRegisterWithWeChatModel: CustomerRegisterWithWeChatModel) {
        if ("0" == customerRegisterWithWeChatModel.code) {
            customerId = customerRegisterWithWeChatModel.data.customerId
            spUtils.putString("customerId", customerId)
            spUtils.putString("mobile", customerRegisterWithWeChatModel.data.mobile)
            spUtils.putString("phone", customerRegisterWithWeChatModel.data.mobile)
            spUtils.putString("username", customerRegisterWithWeChatModel.data.username)
            spUtils.putString("realName", customerRegisterWithWeChatModel.data.realName)
            val map = HashMap<String, Any>()
            map["customerId"] = customerId!!
            map["providerId"] = Constants.PROVIDER_ID
            map["shareTypeEnum"] = IncentiveType.REGISTER.name
            requestForHasIncentiveByProvider(map)
        } else {
            showToast(customerRegisterWithWeChatModel.message)
        }
    }

    /**
     * Because the timer starts only on code "0", a failed request leaves the get-code button
     * clickable for another try.
     */
    override fun getData(smsCodeModel: SmsCodeModel) {
        if ("0" == smsCodeModel.code) {
            time!!.start()
        } else {
            showToast(smsCodeModel.message)
        }
    }

    /**
     * Registration has already succeeded at this point. Code "0" with data true fetches the
     * reward; data false or any non-zero code goes straight to the plain success dialog, so a
     * failed check never blocks it.
     */
    override fun getData(hasIncentiveByProviderModel: HasIncentiveByProviderModel) {
        if ("0" == hasIncentiveByProviderModel.code) {
            if (hasIncentiveByProviderModel.data) {
                val map = HashMap<String, Any>()
                map["customerId"] = customerId!!
                map["providerId"] = Constants.PROVIDER_ID
                map["shareTypeEnum"] = IncentiveType.REGISTER.name
                requestForGetIncentiveByProvider(map)
            } else {
                showRegSuccDialog()
            }
        } else {
            showRegSuccDialog()
        }
    }

    /**
     * Code "0" shows the reward dialog, which posts REGISTER_SUCC once on confirm and finishes;
     * any other code falls back to showRegSuccDialog.
     */
    override fun getData(getIncentiveByProviderModel: GetIncentiveByProviderModel) {
        if ("0" == getIncentiveByProviderModel.code) {
            CustomDialog.Builder(this@Register1Activity).setCancelable(false).setTitle("提示")
                    .setMessage("恭喜获得注册奖励，请在【我的】查看！").setPositiveButton("确认") { _, _ ->
                        EventBus.getDefault().post(MyEventBusEvent(ActivityType.REGISTER_SUCC.name))
                        finish()
                    }.create().show()
        } else {
            showRegSuccDialog()
        }
    }

    /**
     * Inner so it can reach the activity's findViewById. While ticking it keeps the get-code
     * button unclickable and shows the seconds left; onFinish restores the label and makes the
     * button clickable again.
     */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            findViewById<Button>(R.id.register_btn_get_code).text = "发送验证码"
            findViewById<Button>(R.id.register_btn_get_code).isClickable = true
        }

        override fun onTick(millisUntilFinished: Long) {
            findViewById<Button>(R.id.register_btn_get_code).isClickable = false
            // Integer division truncates the remaining time, so 59400 ms shows as 59 and 1500 ms
            // shows as 1.
            findViewById<Button>(R.id.register_btn_get_code).text = "${millisUntilFinished / 1000}秒"
        }
    }

    override fun getResourceId() = R.layout.activity_register1

    /**
     * Dispatches the buttons registered with this listener in initView to their handlers.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.register_iv_back -> finish()
            R.id.register_btn_get_code -> getCode()
            R.id.register_iv_eye_pwd -> hideOrShowPwd()
            R.id.register_iv_eye_pwd_again -> hideOrShowPwdAgain()
            R.id.register_btn_next -> next()
        }
    }

    override fun initView() {
        // Read before any click can reach next(), which branches on it.
        weChat = intent.getBooleanExtra("weChat", false)   //是否微信

        // The back icon gets its own lambda listener that simply finishes the activity.
        findViewById<ImageView>(R.id.register_iv_back).setOnClickListener { finish() }
        findViewById<Button>(R.id.register_btn_get_code).setOnClickListener(this)
        findViewById<ImageView>(R.id.register_iv_eye_pwd).setOnClickListener(this)
        findViewById<ImageView>(R.id.register_iv_eye_pwd_again).setOnClickListener(this)
        findViewById<Button>(R.id.register_btn_next).setOnClickListener(this)

        // 60000 ms in 1000 ms steps gives a countdown of about 60 seconds before the button is
        // re-enabled.
        time = TimeCount(60000, 1000)
        smsCodeImple = SmsCodeImple(this, this)
        customerRegisterImple = CustomerRegisterImple(this, this)
        hasIncentiveByProviderImple = HasIncentiveByProviderImple(this, this)
        getIncentiveByProviderImple = GetIncentiveByProviderImple(this, this)
        customerRegisterWithWeChatImple = CustomerRegisterWithWeChatImple(this, this)
    }

    /**
     * The loading view is shown when a presenter request starts and dismissed when it finishes.
     */
    override fun onRequestFinish() = loadingView.dismiss()

    override fun onRequestStart() = loadingView.show()

    /**
     * The timer is cancelled before super.onDestroy so its callbacks stop updating views after the
     * activity is destroyed.
     */
    override fun onDestroy() {
        time?.cancel()
        super.onDestroy()
    }
}
