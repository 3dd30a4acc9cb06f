/*
 * Real-name form. submitByYST checks the three fields, packs them with the stored customerId into
 * a request and sends it through AuthApplyByYSTImple. That presenter's callbacks drive the loading
 * view, the error toasts and getData. On an accepted result, getData writes "S" markers into
 * spUtils and shows a dialog whose confirm button closes the screen.
 */
package cn.melrirex.activity.account

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View

import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.manager.AuthApplyByYSTModel
import cn.melrirex.presenter.implpresenter.manager.AuthApplyByYSTImple
import cn.melrirex.presenter.implview.manager.AuthApplyByYSTListener

import kotlinx.android.synthetic.main.activity_auth1.*

import java.util.TreeMap

/**
 * 实名认证
 */
class Auth1Activity : BaseActivity(), View.OnClickListener,AuthApplyByYSTListener{
    override fun getResourceId(): Int {
        return R.layout.activity_auth1
    }
    private var authApplyByYSTImple:AuthApplyByYSTImple?=null
    private fun requestForAuthApplyByYST(requestMap: Map<String, Any>){
        authApplyByYSTImple!!.authApplyByYST(requestMap)
    }
    private fun submitByYST(){
        val name = auth1_et_name.text.toString().trim()
        val idcard = auth1_et_idcard.text.toString().trim()
        val address = auth1_et_address.text.toString().trim()
        // Inputs are trimmed first, so whitespace-only entries count as empty. The first empty
        // field, checked in the order name, ID number, address, gets the toast and nothing is
        // sent.
        if(name == ""){
            showToast("姓名不能为空")
        }else if(idcard == ""){
            showToast("身份证号不能为空")
        }else if(address ==""){
            showToast("地址不能为空")
        }else {
            // TreeMap keeps its keys sorted, so the request carries customerId, idCard,
            // realAddress and realName in that order.
            val map: MutableMap<String, Any> = TreeMap()
            val customerId=spUtils.getString("customerId")
            map["customerId"]=customerId
            map["realName"] = name
            map["idCard"] = idcard
            map["realAddress"] = address
            requestForAuthApplyByYST(map)
        }
    }

    override fun initView() {
        title_top_tv_name.text = "实名认证"
        authApplyByYSTImple= AuthApplyByYSTImple(this,this)
        title_top_iv_back.setOnClickListener(this)
        auth1_btn_next.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.title_top_iv_back->finish()
            R.id.auth1_btn_next->submitByYST()
        }
    }
    override fun onRequestStart() {
        loadingView.show()
    }

    override fun getData(authApplyByYSTModel:AuthApplyByYSTModel) {
        // Any code other than "0" shows the server message and skips the stored writes and the
        // dialog.
        if(authApplyByYSTModel.code!="0"){
            showToast(authApplyByYSTModel.message)
            return
        }
        try {
            // When data is false, nothing is stored or shown. The non-empty realAddress written
            // here is what makes AccountActivity show its success toast on later taps.
            if(authApplyByYSTModel.data){
                spUtils.putString("realState","S")
                spUtils.putString("realAddress","S")
                spUtils.putString("sex","S")
                AlertDialog.Builder(this).setTitle("提示").setMessage("实名认证成功!")
                        .setPositiveButton("确认", object : DialogInterface.OnClickListener {
                            override fun onClick(di: DialogInterface, i: Int) {
                                this@Auth1Activity.finish()
                            }
                        }).create().show()
            }
        }catch (e:Exception){
            // An exception while storing values or building the dialog is only printed, and the
            // screen stays open.
            e.printStackTrace()
        }
    }

    override fun onRequestFinish() {
        loadingView.dismiss()
    }

    override fun showError(error: String) {
        showToast(error)
    }
}
