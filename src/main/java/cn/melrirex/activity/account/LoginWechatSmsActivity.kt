/*
 * Checks the SMS code for the WeChat login flow, then logs the user in through three chained
 * requests. Digits come from an on-screen keypad into six TextViews and the tempnum string. The
 * sixth digit, or the confirm button when weChat is set, sends a bind request with the phone, the
 * code and the WeChat profile parsed from the userInfo JSON. Each getData callback goes on only
 * for code "0": the bind reply asks for a token by the stored openId, the token reply stores
 * Constants.token and logs in, and the login reply saves the profile, sets the push alias, posts
 * LOGIN_SUCC and moves to MainActivity.
 */
package cn.melrirex.activity.account

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.TagAliasCallback
import cn.melrirex.R
import cn.melrirex.activity.MainActivity
import cn.melrirex.base.BaseActivity
import cn.melrirex.http.LogTools
import cn.melrirex.model.account.CustomerBindWeChatModel
import cn.melrirex.model.account.CustomerLoginModel
import cn.melrirex.model.account.GetTokenByOpenIdModel
import cn.melrirex.model.account.WeChatModel
import cn.melrirex.model.enumE.ActivityType
import cn.melrirex.model.enumE.MyEventBusEvent
import cn.melrirex.presenter.account.customerBindWeChat.CustomerBindWeChatImple
import cn.melrirex.presenter.account.customerBindWeChat.CustomerBindWeChatListener
import cn.melrirex.presenter.account.getTokenByOpenId.GetTokenByOpenIdImple
import cn.melrirex.presenter.account.getTokenByOpenId.GetTokenByOpenIdListener
import cn.melrirex.presenter.account.login.CustomerLoginImple
import cn.melrirex.presenter.account.login.CustomerLoginListener
import cn.melrirex.util.Constants
import cn.melrirex.util.OpenActManager
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus

class LoginWechatSmsActivity : BaseActivity(), View.OnClickListener, CustomerBindWeChatListener,GetTokenByOpenIdListener,CustomerLoginListener {

    private var customerBindWeChatImple: CustomerBindWeChatImple? = null
    private var getTokenByOpenIdImple: GetTokenByOpenIdImple? = null
    private var customerLoginImple: CustomerLoginImple? = null

    private var weChat = false
    /**
     * Holds the six code TextViews, filled in initView; addNum, clear and singleDelete dereference
     * them with !!, so they must not run before initView.
     */
    private val tvList = arrayOfNulls<TextView>(6)
    /**
     * Digits typed so far; addNum, singleDelete and clear keep its length equal to currentIndex +
     * 1.
     */
    private var tempnum = ""
    private var phone = ""
    /**
     * Set from the WeChat profile when the bind request is built, and read again when the bind
     * reply arrives, so it links the two requests.
     */
    private var openId = ""

    /**
     * Index of the last filled TextView, -1 when none is filled; it ranges from -1 to 5.
     */
    private var currentIndex = -1


    private fun addNum(str: String) {
        // Presses after the sixth digit are ignored, because at currentIndex 5 this check fails.
        // For example, with five digits typed currentIndex is 4; the next press moves it to 5,
        // tempnum reaches length 6 and the bind request goes out at once.
        if (this.currentIndex < 5) {
            this.currentIndex++
            tvList[currentIndex]!!.text = str
            tempnum += str
            if (tempnum.length == 6) {
                    val userJson = intent.getStringExtra("userInfo")
                    val phone1 = intent.getStringExtra("phone")

                    val requestMap: MutableMap<String, Any> =
                        HashMap()
                    requestMap["phone"] = phone1
                    requestMap["authCode"] = tempnum
                    requestMap["providerId"] = Constants.PROVIDER_ID
                    requestMap["source"] = Constants.PAYSOURCE

                    // The userInfo extra is parsed as a WeChatModel JSON string; its openid,
                    // headimgurl and nickname fill the bind request.
                    val model = Gson().fromJson(userJson, WeChatModel::class.java)
                    openId = model.openid
                    requestMap["openId"] = model.openid
                    requestMap["weChatAvatar"] = model.headimgurl
                    requestMap["weChatNickName"] = model.nickname

                   requestForBindWeChat(requestMap)

            }
        }
    }

    /**
     * 清除操作
     */
    private fun clear() {
        for (i in tvList.indices) {
            tvList[i]!!.text = ""
        }
        // Back to the empty state, so the next addNum fills the first TextView.
        this.currentIndex = -1
        tempnum = ""
    }

    private fun confirm() {
        // A confirm press needs all six digits and builds the same request that addNum sends on
        // the sixth digit.
        if (tempnum.length != 6) {
            showToast("请输入6位验证码")
            return
        }

        val phone = intent.getStringExtra("phone")


        val requestMap: MutableMap<String, Any> =
            HashMap()
        requestMap["phone"] = phone
        requestMap["authCode"] = tempnum
        requestMap["providerId"] = Constants.PROVIDER_ID
        requestMap["source"] = Constants.PAYSOURCE

        // Only the WeChat path sends a request; when weChat is false, the map is built and nothing
        // is sent.
        if (weChat) { //微信登录
            val userJson = intent.getStringExtra("userInfo")
            val model = Gson().fromJson(userJson, WeChatModel::class.java)
            openId = model.openid
            requestMap["openId"] = model.openid
            requestMap["weChatAvatar"] = model.headimgurl
            requestMap["weChatNickName"] = model.nickname

            requestForBindWeChat(requestMap)

        }
    }

    //对应绑定获取Token的openId业务场景
    private fun requestForBindWeChat(requestMap: Map<String, Any>) {
        customerBindWeChatImple!!.customerBindWeChat(requestMap)
    }

    private fun requestForGetTokenByOpenId(openId: String) {
        getTokenByOpenIdImple!!.getTokenByOpenId(openId)
    }

    private fun requestForLogin(token: String) {
        val requestMap: MutableMap<String, Any> =
            HashMap()
        // The login uses the fixed source "APP" and the token returned by the openId lookup.
        requestMap["source"] = "APP"
        requestMap["token"] = token
        customerLoginImple!!.customerLogin(requestMap)
    }

    /**
     * Result handler for JPush alias setup: 0 is logged as success, 6002 schedules a retry through
     * mHandler after 1000 * 60 = 60000 ms, and any other code is only logged. The lambda reads
     * mHandler only when it runs, after the activity's properties are initialized.
     */
    private val mAliasCallback = TagAliasCallback { code, alias, tags ->
        when (code) {
            0 ->                     //请求成功
                LogTools.i("push", "Set tag and alias success")
            6002 -> {
                //超时 延迟1分钟然后重新请求
                LogTools.i("push", "Failed to set alias and tags due to timeout. Try again after 60s.")
                mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias),
                    1000 * 60.toLong()
                )
            }
            else -> LogTools.e("push", "Failed with errorCode = $code")
        }
    }


    private val MSG_SET_ALIAS = 1001

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity. For
     * MSG_SET_ALIAS the obj must be the alias String; it is passed with null tags and
     * mAliasCallback, so a timeout leads back here.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == MSG_SET_ALIAS) {
                LogTools.d("push", "Set alias in handler.")
                JPushInterface.setAliasAndTags(
                    applicationContext,
                    msg.obj as String,
                    null,
                    mAliasCallback
                )
            } else {
                LogTools.i("push", "Unhandled msg - " + msg.what)
            }
        }
    }

    private fun setAlias(alias: String) { //设置别名
        // An empty customerId is rejected with a toast, and no alias is set.
        if (TextUtils.isEmpty(alias)) {
            showToast("设备别名为空")
            return
        }
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias))
    }


    /**
     * 单独删除某一位
     */
    private fun singleDelete() {
        try {
            // This guard equals currentIndex >= 0: with nothing typed (-1) it does nothing; at
            // index 0 it clears the first TextView, returns currentIndex to -1 and tempnum drops
            // its last character.
            if (this.currentIndex - 1 >= -1) {

                tvList[currentIndex--]!!.text = ""
                tempnum = tempnum.substring(0, tempnum.length - 1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getData(customerBindWeChatModel: CustomerBindWeChatModel) {
        // A failed bind stops the chain; on success the token lookup uses the openId saved when
        // the bind request was built.
        if (!"0".equals(
                customerBindWeChatModel.code)) {
            showToast(customerBindWeChatModel.message)
            return
        }
        requestForGetTokenByOpenId(openId)
    }

    override fun initView() {

        findViewById<ImageView>(R.id.login_customer_sms2_iv_back).setOnClickListener(this)
        findViewById<Button>(R.id.login_customer_sms2_btn_confirm).setOnClickListener(this)
        // 手机
        phone = intent.getStringExtra("phone")
        // 是否微信授权登录
        weChat = intent.getBooleanExtra("weChat", false)

        // 密码位数的文字
        tvList[0] = findViewById<View>(R.id.tv_pass1) as TextView //位数1
        tvList[1] = findViewById<View>(R.id.tv_pass2) as TextView //位数2
        tvList[2] = findViewById<View>(R.id.tv_pass3) as TextView //位数3
        tvList[3] = findViewById<View>(R.id.tv_pass4) as TextView //位数4
        tvList[4] = findViewById<View>(R.id.tv_pass5) as TextView //位数5
        tvList[5] = findViewById<View>(R.id.tv_pass6) as TextView //位数6
        findViewById<Button>(R.id.button_one).setOnClickListener(this) //数字键盘1
        findViewById<Button>(R.id.button_two).setOnClickListener(this) //2
        findViewById<Button>(R.id.button_three).setOnClickListener(this) //3
        findViewById<Button>(R.id.button_four).setOnClickListener(this) //4
        findViewById<Button>(R.id.button_five).setOnClickListener(this) //5
        findViewById<Button>(R.id.button_six).setOnClickListener(this) //6
        findViewById<Button>(R.id.button_seven).setOnClickListener(this) //7
        findViewById<Button>(R.id.button_eight).setOnClickListener(this) //8
        findViewById<Button>(R.id.button_nine).setOnClickListener(this) //9
        findViewById<Button>(R.id.button_zero).setOnClickListener(this) //0

        findViewById<RelativeLayout>(R.id.main_delect).setOnClickListener(this) //回退

        // There is one presenter per request in the chain, and each reports back to this activity
        // through its listener interface.
        customerBindWeChatImple = CustomerBindWeChatImple(this, this)
        getTokenByOpenIdImple = GetTokenByOpenIdImple(this, this)
        customerLoginImple = CustomerLoginImple(this, this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.button_one -> addNum("1")
            R.id.button_two -> addNum("2")
            R.id.button_three -> addNum("3")
            R.id.button_four -> addNum("4")
            R.id.button_five -> addNum("5")
            R.id.button_six -> addNum("6")
            R.id.button_seven -> addNum("7")
            R.id.button_eight -> addNum("8")
            R.id.button_nine -> addNum("9")
            R.id.button_zero -> addNum("0")
            R.id.main_delect -> singleDelete() //后退
            R.id.login_customer_sms2_btn_confirm -> confirm() //确认
            R.id.login_customer_sms2_iv_back -> finish() //返回
        }
    }

    override fun getResourceId(): Int {
        return R.layout.activity_login_wechat_sms
    }

    override fun onRequestFinish() {
        loadingView.dismiss()
    }

    override fun onRequestStart() {
        loadingView.show()
    }

    override fun showError(error: String) {
        showToast(error)
    }

    override fun getData(getTokenByOpenIdModel: GetTokenByOpenIdModel) {
        if (!"0".equals(
                getTokenByOpenIdModel.code)) {
            showToast(getTokenByOpenIdModel.message)
            return
        }
        // A success reply without data ends the chain with no toast.
        if (getTokenByOpenIdModel.data==null) {
            return
        }
        // The token is kept in Constants.token as well as being sent with the login request.
        Constants.token = getTokenByOpenIdModel.data
        requestForLogin(getTokenByOpenIdModel.data)
    }

    override fun getData(customerLoginModel: CustomerLoginModel) {
        if (!"0".equals(customerLoginModel.code)) {
            showToast(customerLoginModel.message)
            return
        }
        val customerId = customerLoginModel.data.customerId
        // The same customerId is saved under both the customerId and memberId keys.
        spUtils.putString("customerId", customerId)
        spUtils.putString("memberId", customerId)
        spUtils.putString("phone", customerLoginModel.data.mobile)
        spUtils.putString("username", customerLoginModel.data.username)
        spUtils.putString("realName", customerLoginModel.data.realName)
        spUtils.putString("avatar", customerLoginModel.data.avatar)
        setAlias(customerLoginModel.data.customerId)

        // Posting LOGIN_SUCC lets subscribers such as LoginWechatActivity close themselves before
        // this screen switches to MainActivity through goActivityKill.
        EventBus.getDefault().post(MyEventBusEvent(ActivityType.LOGIN_SUCC.name))


        OpenActManager.get().goActivityKill(this, MainActivity::class.java)
    }

}
