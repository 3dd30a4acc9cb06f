/*
 * Password change form. submit validates the three entries, passes them through MD5.encrypt and
 * sends them with the stored memberId through UpdateLoginPwdImple. That presenter's callbacks
 * toggle the loading view and toast errors. On success, getData shows a non-cancelable dialog
 * whose confirm button clears the saved login data and opens LoginActivity.
 */
package cn.melrirex.activity.account

import android.content.DialogInterface
import android.view.View

import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.dialog.CustomDialog
import cn.melrirex.model.account.member.UpdateLoginPwdModel
import cn.melrirex.presenter.member.updateLoginPwd.UpdateLoginPwdImple
import cn.melrirex.presenter.member.updateLoginPwd.UpdateLoginPwdListener
import cn.melrirex.util.Constants
import cn.melrirex.util.MD5
import cn.melrirex.util.OpenActManager

import kotlinx.android.synthetic.main.activity_change_login_pwd.*

import java.util.TreeMap

/**
 * 修改登录密码
 */
class ChangeLoginPwdActivity : BaseActivity(), View.OnClickListener,UpdateLoginPwdListener {
    override fun getResourceId(): Int {
        return R.layout.activity_change_login_pwd
    }

    private var updateLoginPwdImple:UpdateLoginPwdImple?=null
    private fun requestForUpdateLoginPwd(requestMap: Map<String, Any>){
        updateLoginPwdImple!!.updateLoginPwd(requestMap)
    }
    private fun submit(){
        // The trim predicate strips leading and trailing characters at or below the space
        // character, so control characters are removed too. All later checks run on the trimmed
        // text.
        val nowPwd = modify_login_pwd_now_pwd.text.toString().trim { it <= ' ' }
        val newPwd = modify_login_pwd_new_pwd.text.toString().trim { it <= ' ' }
        val againPwd = modify_login_pwd_again_pwd.text.toString().trim { it <= ' ' }
        if(nowPwd==""){
            showToast("原密码不能为空")
        }else if(newPwd==""){
            showToast("新密码不能为空")
        }else if(newPwd.length < 6){
            showToast("新密码长度不能小于6位")
        }else if(newPwd != againPwd){
            showToast("两次密码输入不一致")
        }else{
            // The sorted keys give the order memberId, newPassword, oldPassword, repeatPassword.
            // All three password entries go into the map only as MD5.encrypt results.
            val map: MutableMap<String, Any> = TreeMap()
            val memberId=spUtils.getString("memberId")
            map["memberId"]=memberId
            val oldPwdMd5= MD5.encrypt(nowPwd)//旧密码md5加密
            map["oldPassword"]=oldPwdMd5
            val newPwdMd5= MD5.encrypt(newPwd)//新密码md5加密
            map["newPassword"]=newPwdMd5
            val repeatPwdMd5= MD5.encrypt(againPwd)//再次输入密码md5加密
            map["repeatPassword"]=repeatPwdMd5
            requestForUpdateLoginPwd(map)
        }
    }

    override fun onRequestStart() {
        loadingView.show()
    }

    override fun getData(updateLoginPwdModel:UpdateLoginPwdModel) {
        // Any code other than "0" toasts the server message and leaves the form as it was.
        if(updateLoginPwdModel.code!="0"){
            showToast(updateLoginPwdModel.message)
            return
        }
        try {
            val alertDialog = CustomDialog.Builder(this).setCancelable(false).setTitle("成功").setMessage("登录密码更改成功！")
            alertDialog.setPositiveButton("确认", object : DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface, i: Int) {
                    // This runs only from the confirm button. It empties the stored
                    // loginPwdEncrypt value and the shared Constants.token, then opens
                    // LoginActivity.
                    spUtils.putString("loginPwdEncrypt","")
                    Constants.token=""
                    OpenActManager.get().goActivity(this@ChangeLoginPwdActivity, LoginActivity::class.java)
                }
            })
            alertDialog.create().show()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun onRequestFinish() {
        loadingView.dismiss()
    }

    override fun showError(error: String) {
        showToast(error)
    }

    override fun initView() {
        title_top_tv_name.text = "更改登录密码"
        title_top_iv_back.setOnClickListener(this)
        modify_login_pwd_btn_submit.setOnClickListener(this)
        updateLoginPwdImple= UpdateLoginPwdImple(this,this)
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.title_top_iv_back->finish()
            R.id.modify_login_pwd_btn_submit->submit()
        }
    }
}
