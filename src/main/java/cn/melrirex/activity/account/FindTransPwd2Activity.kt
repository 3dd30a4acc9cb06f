/*
 * Runs the last step of recovering a trading password: the user types a new password twice, and
 * the result is sent with the SMS code carried over from FindTransPwd1Activity. findPwd validates
 * the inputs, builds the request map and hands it to UpdateTransPwdImple, which reports back
 * through onRequestStart, onRequestFinish, getData or showError. On a "0" reply a non-cancelable
 * dialog confirms success, and its button opens MainActivity.
 */
package cn.melrirex.activity.account

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Toast

import cn.melrirex.R
import cn.melrirex.activity.MainActivity
import cn.melrirex.base.BaseActivity
import cn.melrirex.dialog.CustomDialog
import cn.melrirex.model.account.member.UpdateTransPwdModel
import cn.melrirex.presenter.member.updateTransPwd.UpdateTransPwdImple
import cn.melrirex.presenter.member.updateTransPwd.UpdateTransPwdListener
import cn.melrirex.util.Constants
import cn.melrirex.util.MD5

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_find_trans_pwd2.*

class FindTransPwd2Activity : BaseActivity(),UpdateTransPwdListener {
    // Created in initView; sendRequest dereferences it with !!.
    private var updateTransPwdImple: UpdateTransPwdImple? = null
    override fun onRequestStart() {
        loadingView.show()
    }

    override fun onRequestFinish() {
        loadingView.dismiss()
    }

    override fun getResourceId(): Int {
        return R.layout.activity_find_trans_pwd2
    }

    override fun initView() {
        title_top_tv_name.text = "找回密码 -- 输入新密码"
        title_top_iv_back.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
        find_trans_pwd2_btn_submit.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                findPwd()
            }
        })
        updateTransPwdImple = UpdateTransPwdImple(this, this)


    }

    private fun findPwd() {

        var newPwd = find_trans_pwd2_edit_new_pwd.text.toString().trim()
        // The checks run in order: empty, shorter than six characters, then a mismatch with the
        // repeat field. The first failure shows a toast and stops.
        if (newPwd == "") {
            Toast.makeText(this, "新密码不能为空", Toast.LENGTH_SHORT).show()
            return
        } else if (newPwd.length < 6) {
            Toast.makeText(this, "交易密码的长度必须为6位", Toast.LENGTH_SHORT).show()
            return
        }
        var confirmNewPwd = find_trans_pwd2_edit_new_pwd_again.text.toString().trim()
        if (newPwd != confirmNewPwd) {
            Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_SHORT).show()
            return
        }
        //短信验证码
        val receive_smsCode = intent.getStringExtra("smsCode")

        val requestMap = TreeMap<String, Any>()
        //会员ID
        requestMap["memberId"] = spUtils.getString("memberId")
        //加密后的新密码
        newPwd = MD5.encrypt(newPwd)!!
        requestMap["transPwd"] = newPwd
        //验证码
        requestMap["validCode"] = receive_smsCode!!
        requestMap["appId"] = Constants.APP_ID
        //加密后的确认密码
        confirmNewPwd = MD5.encrypt(confirmNewPwd)!!
        requestMap["pwdRepeat"] = confirmNewPwd

        sendRequest(requestMap)
    }

    private fun sendRequest(requestMap: Map<String, Any>) {
        updateTransPwdImple!!.updateTransPwd(requestMap)
    }

    override fun getData(updateTransPwdModel: UpdateTransPwdModel) {
        // Any reply code other than "0" shows the server message and skips the dialog.
        if ("0" != updateTransPwdModel.code) {
            showToast(updateTransPwdModel.message)
            return
        }

        // Errors while building or showing the dialog are caught and printed, so the screen stays
        // open without it.
        try {
            CustomDialog.Builder(this).apply {
                setCancelable(false)
                setTitle("成功")
                setMessage("密码更新成功！")
                setPositiveButton("确认",object :DialogInterface.OnClickListener{
                    override fun onClick(di: DialogInterface?, i: Int) {
                        //跳转到首页
                        val intent = Intent(this@FindTransPwd2Activity, MainActivity::class.java)
                        startActivity(intent)
                    }
                })
            }.create().show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun showError(error: String) {
        showToast(error)
    }

}
