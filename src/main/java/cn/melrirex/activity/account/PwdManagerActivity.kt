/*
 * Shows the account and security menu. Its two rows open the change-login-password screen and the
 * transaction-password recovery screen, and the back icon closes it.
 */
package cn.melrirex.activity.account

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.util.OpenActManager
import cn.melrirex.view.CustomView

class PwdManagerActivity : BaseActivity(),View.OnClickListener{
    private var realState:String?= null //实名认证状态
    override fun initView() {
        val title = findViewById<TextView>(R.id.title_top_tv_name)
        title.text = "账户与安全"
        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(this)

        findViewById<CustomView>(R.id.pwd_manager_change_login_pwd).setOnClickListener(this)
        findViewById<CustomView>(R.id.pwd_manager_forget_trans_pwd).setOnClickListener(this)

        // Loads the stored real-name verification state from spUtils into realState when the view
        // is built.
        realState = spUtils.getString("realState")

    }

    override fun onClick(view: View) {
        // Clicks on any other view fall through the when with no effect.
        when(view.id){
            R.id.pwd_manager_change_login_pwd -> OpenActManager.get().goActivity(this,ChangeLoginPwdActivity::class.java)
            R.id.pwd_manager_forget_trans_pwd -> OpenActManager.get().goActivity(this,FindTransPwd1Activity::class.java)
            R.id.title_top_iv_back -> finish()
        }
    }

    override fun getResourceId(): Int {
        return R.layout.activity_pwd_manager
    }

}
