/*
 * Lets the user enter a password twice, then either resets the login password or continues
 * registration. The "resetPwd" flag in the intent's "bundle" extra decides the path. When it is
 * true, next sends the phone, code and MD5 hashes of both entries through ResetLoginPwdImple. Its
 * callbacks show a loading view, report errors and, on code "0", post PWD_MODIFY_SUCC and finish.
 * Otherwise the plain password is added to the bundle and Register4Activity starts. Two eye icons
 * toggle the visibility of each field independently, and a REGISTER_SUCC event closes the screen.
 */
package cn.melrirex.activity.account

import android.content.Intent
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.account.member.ResetLoginPwdModel
import cn.melrirex.model.enumE.ActivityType
import cn.melrirex.model.enumE.MyEventBusEvent
import cn.melrirex.presenter.member.resetLoginPwd.ResetLoginPwdImple
import cn.melrirex.presenter.member.resetLoginPwd.ResetLoginPwdListener
import cn.melrirex.util.Constants
import cn.melrirex.util.MD5
import cn.melrirex.util.StringUtil
import kotlinx.android.synthetic.main.activity_register3.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 注册或重置密码 输入密码 重复输入密码界面
 */
class Register3Activity : BaseActivity(), View.OnClickListener, ResetLoginPwdListener {
    /**
     * Built in initView; requestForResetPwd dereferences it with !!, so initView must run first.
     */
    private var resetLoginPwdImple: ResetLoginPwdImple? = null

    override fun getResourceId(): Int {
        return R.layout.activity_register3
    }

    /**显示密码*/
    private var showPwd: Boolean = false
    /**显示重新输入密码*/
    private var showPwdAgain: Boolean = false


    override fun initView() {

        // Paired with unregister in onDestroy; onEvent receives events only while registered.
        EventBus.getDefault().register(this)

        register3_iv_back.setOnClickListener(this)
        register3_iv_eye_pwd.setOnClickListener(this)
        register3_btn_next.setOnClickListener(this)
        register3_iv_eye_pwd_again.setOnClickListener(this)
        resetLoginPwdImple = ResetLoginPwdImple(this, this)



        // The reset flow gets its own hint; the same flag later chooses the request branch in
        // next.
        if(intent.getBundleExtra("bundle").getBoolean("resetPwd")){
            register3_et_pwd.hint="请输入密码"
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.register3_iv_back -> finish()
            R.id.register3_iv_eye_pwd -> hideOrShowPwd()
            R.id.register3_btn_next -> next()
            R.id.register3_iv_eye_pwd_again-> hideOrShowPwdAgain()
        }
    }

    /**
     * 显示或隐藏密码
     */
    private fun hideOrShowPwd() {
        // The state is flipped first so the icon and transformation match the new state; starting
        // from false, the first tap shows the text.
        showPwd = !showPwd
        if (showPwd) {
            show(this.register3_iv_eye_pwd, this.register3_et_pwd)
        } else {
            hide(this.register3_iv_eye_pwd, this.register3_et_pwd)
        }
    }

    private fun hideOrShowPwdAgain() {
        showPwdAgain = !showPwdAgain
        if (showPwdAgain) {
            show(this.register3_iv_eye_pwd_again, this.register3_et_pwd_again)
        } else {
            hide(this.register3_iv_eye_pwd_again, this.register3_et_pwd_again)
        }
    }

    /**
     * PasswordTransformationMethod masks the characters, while HideReturnsTransformationMethod in
     * show displays them as typed.
     */
    private fun hide(iv_eye_pwd: ImageView, et_pwd: EditText) {
        iv_eye_pwd.setImageResource(R.drawable.eye_hide)
        et_pwd.transformationMethod = PasswordTransformationMethod.getInstance()
    }

    private fun show(iv_eye_pwd: ImageView, et_pwd: EditText) {
        iv_eye_pwd.setImageResource(R.drawable.eye_show)
        et_pwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
    }

    private fun next() {

        // Trims every character up to and including space, so leading or trailing whitespace and
        // control characters are not part of the password.
        val pwd = register3_et_pwd.text.toString().trim { it <= ' ' }
        val pwdAgain = register3_et_pwd_again.text.toString().trim { it <= ' ' }


        // Only the first entry is format-checked, and the tip describes 6 to 12 digits plus
        // letters; the equality check below covers the second entry.
        if(!StringUtil.pwdChecked(pwd)){
            register3_tv_tips.text = "请输入6到12位数字加字母密码"
            return
        }

        // Compares content; on a match the tip is cleared before either branch runs.
        if (pwd.equals(pwdAgain)) {
            register3_tv_tips.text = ""
            val bundleExtra = intent.getBundleExtra("bundle")

            if (bundleExtra.getBoolean("resetPwd")) {
                val phone = bundleExtra.getString("phone")
                val code = bundleExtra.getString("code")
                // sortedMapOf yields a map ordered by key. Both passwords are sent MD5-hashed
                // here, while the other branch passes pwd unhashed to the next screen.
                val requestMap = sortedMapOf<String, Any>(
                        "providerId" to Constants.PROVIDER_ID,
                        "appId" to Constants.APP_ID,
                        "phone" to phone,
                        "authCode" to code,
                        "newPassword" to MD5.encrypt(pwd),
                        "repeatPassword" to MD5.encrypt(pwdAgain)
                )
                requestForResetPwd(requestMap)
            } else {
                // The received bundle is reused, so the phone and code from Register2Activity
                // reach Register4Activity along with pwd.
                bundleExtra.putString("pwd", pwd)
                val intent = Intent(this, Register4Activity::class.java)
                intent.putExtra("bundle", bundleExtra)
                startActivity(intent)
            }
        } else {
            register3_tv_tips.text = "两次密码输入不一致"
        }
    }

    private fun requestForResetPwd(requestMap: Map<String, Any>) {
        resetLoginPwdImple!!.resetLoginPwd(requestMap)
    }

    override fun onRequestStart() {
        // onRequestStart and onRequestFinish bracket the reset request with the loading view.
        loadingView.show()
    }

    override fun onRequestFinish() {
        loadingView.dismiss()
    }

    override fun getData(resetLoginPwdModel: ResetLoginPwdModel) {
        // Any code other than "0" shows the server message and keeps the screen open so the user
        // can try again.
        if("0" != resetLoginPwdModel.code){
            showToast(resetLoginPwdModel.message)
            return
        }
        // Posted for any subscriber listening for PWD_MODIFY_SUCC, just before this screen closes.
        EventBus.getDefault().post(MyEventBusEvent(ActivityType.PWD_MODIFY_SUCC.name))
        finish()
    }

    override fun showError(error: String?) {
        showToast(error)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * A MyEventBusEvent whose message is REGISTER_SUCC closes this screen; other messages are
     * ignored.
     */
    @Subscribe
    fun onEvent(messageEvent: MyEventBusEvent) {
        when (messageEvent.message) {
            ActivityType.REGISTER_SUCC.name -> {
                finish()
            }
        }
    }
}
