/*
 * Collects a referrer phone number as the last registration step and submits the registration,
 * either plain or with WeChat profile data. It reads the earlier inputs from the launching intent,
 * sends the request through one of two presenters, and then chains callbacks: a successful
 * registration stores `customerId` and asks whether the provider has a REGISTER incentive, which
 * may lead to a second request that fetches it. Every path ends in a non-cancelable dialog whose
 * confirm button posts a REGISTER_SUCC event and finishes the activity. The presenters are created
 * in `initView`, and the request helpers call them with `!!`, so `initView` must run before any
 * request.
 */
package cn.melrirex.activity.account

import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.dialog.CustomDialog
import cn.melrirex.model.account.CustomerRegisterModel
import cn.melrirex.model.account.CustomerRegisterWithWeChatModel
import cn.melrirex.model.account.WeChatModel
import cn.melrirex.model.enumE.ActivityType
import cn.melrirex.model.enumE.IncentiveType
import cn.melrirex.model.enumE.MyEventBusEvent
import cn.melrirex.model.incentive.GetIncentiveByProviderModel
import cn.melrirex.model.incentive.HasIncentiveByProviderModel
import cn.melrirex.presenter.account.customerRegisterWithWeChat.CustomerRegisterWithWeChatImple
import cn.melrirex.presenter.account.customerRegisterWithWeChat.CustomerRegisterWithWeChatListener
import cn.melrirex.presenter.account.register.CustomerRegisterImple
import cn.melrirex.presenter.account.register.CustomerRegisterListener
import cn.melrirex.presenter.incentive.getIncentiveByProvider.GetIncentiveByProviderImple
import cn.melrirex.presenter.incentive.getIncentiveByProvider.GetIncentiveByProviderListener
import cn.melrirex.presenter.incentive.hasIncentiveByProvider.HasIncentiveByProviderImple
import cn.melrirex.presenter.incentive.hasIncentiveByProvider.HasIncentiveByProviderListener
import cn.melrirex.util.CommUtil
import cn.melrirex.util.Constants
import cn.melrirex.util.MD5
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_register4.*
import org.greenrobot.eventbus.EventBus

class Register4Activity : BaseActivity(), View.OnClickListener, CustomerRegisterListener, HasIncentiveByProviderListener, GetIncentiveByProviderListener, CustomerRegisterWithWeChatListener {


    /**
     * Presenter fields stay null until `initView` builds them, each with this activity as both
     * context and listener, so its results come back to the matching `getData` overload.
     */
    private var customerRegisterImple: CustomerRegisterImple? = null
    /**
     * Set only by a successful registration response and read with `!!` by the incentive requests,
     * so those requests must follow a registration that succeeded.
     */
    private var customerId: String? = null
    private var hasIncentiveByProviderImple: HasIncentiveByProviderImple? = null
    private var getIncentiveByProviderImple: GetIncentiveByProviderImple? = null
    private var customerRegisterWithWeChatImple: CustomerRegisterWithWeChatImple? = null

    override fun getResourceId(): Int = R.layout.activity_register4

    override fun initView() {
        customerRegisterImple = CustomerRegisterImple(this, this)
        hasIncentiveByProviderImple = HasIncentiveByProviderImple(this, this)
        getIncentiveByProviderImple = GetIncentiveByProviderImple(this, this)
        customerRegisterWithWeChatImple = CustomerRegisterWithWeChatImple(this, this)
        register4_iv_back.setOnClickListener(this)
        register4_iv_clear.setOnClickListener(this)
        register4_btn_next.setOnClickListener(this)
        addListener()
    }

    private fun addListener() {
        register4_et_phone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Trims with the predicate `it <= ' '`, which drops spaces and control characters, so
            // input of only blanks (for example "   ") still counts as empty and hides the clear
            // icon.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                //如果输入框内容清空了,就隐藏掉  清空按钮
                if ("" == register4_et_phone.text.toString().trim { it <= ' ' }) {
                    register4_iv_clear.visibility = View.INVISIBLE
                } else {
                    register4_iv_clear.visibility = View.VISIBLE
                }
            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.register4_iv_back -> finish()
            R.id.register4_btn_next -> next()
            // Setting empty text fires the watcher above, which hides this same clear icon.
            R.id.register4_iv_clear -> register4_et_phone.setText("")
            else -> {
            }
        }
    }

    /**
     * 下一步
     */
    private fun next() {
        // The referrer phone is mandatory here: if `CommUtil.isMp` rejects it, a toast is shown
        // and no request is sent.
        val referrerPhone = register4_et_phone.text.toString().trim { it <= ' ' }
        //手机号判断
        if (!CommUtil.isMp(referrerPhone)) {
            showToast("手机号错误！")
            return
        }
        register4_tv_tips.text = ""

        //页面逻辑操作
        val bundle = intent.getBundleExtra("bundle")
        val phone = bundle.getString("phone")
        val authCode = bundle.getString("code")
        val password = bundle.getString("pwd")
        val username = bundle.getString("username")
        val weChat = bundle.getBoolean("weChat")

        val requestMap = HashMap<String, Any>().apply {
            put("phone", phone)
            put("authCode", authCode)
            put("providerId", Constants.PROVIDER_ID)
            put("appId", Constants.APP_ID)
            // The password is sent only as its MD5 hash, and the same hash fills `pwdRepeat`, so
            // the two fields always match.
            put("password", MD5.encrypt(password))
            put("pwdRepeat", MD5.encrypt(password))
            put("username", username)
            put("source", Constants.PAYSOURCE)
            put("shareMemberPhone", referrerPhone)
        }
        // With the `weChat` flag set, the "userInfo" JSON string is parsed by Gson into a
        // `WeChatModel`, and its openid, avatar URL and nickname are added before the WeChat
        // endpoint is called. Both branches lead to the incentive check through their `getData`
        // callbacks.
        if (weChat) {
            val weChatModel = Gson().fromJson(bundle.getString("userInfo"), WeChatModel::class.java)

            requestMap["openId"] = weChatModel.openid
            requestMap["weChatAvatar"] = weChatModel.headimgurl
            requestMap["weChatNickName"] = weChatModel.nickname
            requestForRegisterWithWeChat(requestMap)
        } else {
            requestForRegister(requestMap)
        }
    }

    private fun requestForHasIncentiveByProvider(requestMap: Map<String, Any>) {
        hasIncentiveByProviderImple!!.hasIncentiveByProvider(requestMap)
    }

    private fun requestForGetIncentiveByProvider(requestMap: Map<String, Any>) {
        getIncentiveByProviderImple!!.getIncentiveByProvider(requestMap)
    }

    private fun requestForRegisterWithWeChat(requestMap: Map<String, Any>) {
        customerRegisterWithWeChatImple!!.customerRegisterWithWeChat(requestMap)
    }

    override fun onRequestStart() {
        loadingView.show()
    }


    /**
     * A code other than "0" shows the server message and stops. On "0", the new `customerId` is
     * stored and a REGISTER incentive check is sent with the keys `customerId`, `providerId` and
     * `shareTypeEnum`.
     */
    override fun getData(customerRegisterWithWeChatModel: CustomerRegisterWithWeChatModel) {
        if ("0" != customerRegisterWithWeChatModel.code) {
            showToast(customerRegisterWithWeChatModel.message)
            return
        }

        customerId = customerRegisterWithWeChatModel.data.customerId


        val requestMap = HashMap<String, Any>()
        requestMap["customerId"] = customerId!!
        requestMap["providerId"] = Constants.PROVIDER_ID

        requestMap["shareTypeEnum"] = IncentiveType.REGISTER.name
        requestForHasIncentiveByProvider(requestMap)


    }

    override fun onRequestFinish() {
        loadingView.dismiss()
    }

    override fun showError(error: String) {
        showToast(error)
    }

    /**
     * Plain-registration result, handled the same way as the WeChat one: the server message on
     * failure, otherwise store `customerId` and check for a REGISTER incentive.
     */
    override fun getData(customerRegisterModel: CustomerRegisterModel) {
        if ("0" != customerRegisterModel.code) {
            showToast(customerRegisterModel.message)
            return
        }
        customerId = customerRegisterModel.data.customerId

        val requestMap = HashMap<String, Any>()
        requestMap["customerId"] = customerId!!
        requestMap["providerId"] = Constants.PROVIDER_ID
        requestMap["shareTypeEnum"] = IncentiveType.REGISTER.name


        requestForHasIncentiveByProvider(requestMap)


    }

    /**
     * The account already exists at this point, so a failed check (a code other than "0") still
     * shows the success dialog rather than an error. When `data` is true, the incentive is fetched
     * with the same three keys. When `data` is false, the success dialog is shown.
     */
    override fun getData(hasIncentiveByProviderModel: HasIncentiveByProviderModel) {
        if ("0" != hasIncentiveByProviderModel.code) {
            showRegSuccDialog()
            return
        }
        if (hasIncentiveByProviderModel.data) {
            val requestMap = HashMap<String, Any>()
            requestMap["customerId"] = customerId!!
            requestMap["providerId"] = Constants.PROVIDER_ID
            requestMap["shareTypeEnum"] = IncentiveType.REGISTER.name

            requestForGetIncentiveByProvider(requestMap)

        } else {
            showRegSuccDialog()
        }
    }

    /**
     * If the fetch fails, the plain success dialog is shown. If it succeeds, a reward dialog is
     * shown instead. That dialog cannot be cancelled, so its confirm button, which posts
     * REGISTER_SUCC and finishes, is the only way out.
     */
    override fun getData(getIncentiveByProviderModel: GetIncentiveByProviderModel) {

        if ("0" != getIncentiveByProviderModel.code) {
            showRegSuccDialog()
            return
        }

        CustomDialog.Builder(this)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage("恭喜获得注册奖励，请在【我的】查看！")
                .setPositiveButton("确认", object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        EventBus.getDefault().post(MyEventBusEvent(ActivityType.REGISTER_SUCC.name))
                        finish()
                    }
                }).create().show()
    }

    private fun requestForRegister(requestMap: Map<String, Any>) {
        customerRegisterImple!!.customerRegister(requestMap)
    }

    /**
     * Posts REGISTER_SUCC as soon as it is called and again when confirm is pressed. The dialog
     * cannot be cancelled, so the confirm button is what closes it and finishes the activity.
     */
    private fun showRegSuccDialog() {
        EventBus.getDefault().post(MyEventBusEvent(ActivityType.REGISTER_SUCC.name))
        CustomDialog.Builder(this)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage("注册成功,系统跳转至登录界面!")
                .setPositiveButton("确认", object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        EventBus.getDefault().post(MyEventBusEvent(ActivityType.REGISTER_SUCC.name))
                        finish()
                    }
                }).create().show()
    }
}
