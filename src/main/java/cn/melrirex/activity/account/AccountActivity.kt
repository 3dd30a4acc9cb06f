/*
 * Account and security screen that sends taps either to the password screen or, based on the
 * stored realState value, to the real-name form or a status toast.
 */
package cn.melrirex.activity.account

import android.view.View

import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.util.OpenActManager

import kotlinx.android.synthetic.main.activity_account.*

/**
 * 账户与安全
 */
class AccountActivity :BaseActivity(), View.OnClickListener{

    override fun getResourceId(): Int {
        return R.layout.activity_account
    }
    private var realState:String?=null
    override fun initView() {
        title_top_tv_name.text = "账户与安全"
        title_top_iv_back.setOnClickListener(this)
        account_customview_auth.setOnClickListener(this)
        account_customview_change_pwd.setOnClickListener(this)
        realState=spUtils.getString("realState")
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.title_top_iv_back->finish()
            R.id.account_customview_auth->auth()
            R.id.account_customview_change_pwd->OpenActManager.get().goActivity(this,PwdManagerActivity::class.java)
        }
    }

    private fun auth(){
        // 实名后返回本页时状态已变，点按时重新读取
        realState=spUtils.getString("realState")
        // "F" always opens the form. "H" or "S" opens it only while the stored realAddress is
        // empty, and Auth1Activity fills that value on success, so a later tap shows the success
        // toast. Any other value gets the under-review toast.
        when(realState){
            "F"->{
                OpenActManager.get().goActivity(this,Auth1Activity::class.java)
            }
            "H","S"->{
                if(spUtils.getString("realAddress") == ""){
                    OpenActManager.get().goActivity(this, Auth1Activity::class.java)
                }else{
                    showToast("您已实名认证成功")
                }
            }
            else->showToast("您的实名正在审核中")
        }
    }
}
