/*
 * Shows the signed-in customer's profile and lets them change the nickname and email. initView
 * wires the clicks and builds both presenters with this activity as their listener. It then
 * requests the profile for the customerId kept in spUtils, and the reply lands in the
 * CustomerInfoModel getData, which fills the fields. Saving sends the edited values through the
 * update presenter, and its reply lands in the CustomerUpdateModel getData. onRequestStart and
 * onRequestFinish show and hide the shared loading view around each request.
 */
package cn.melrirex.activity

import android.view.View

import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.account.CustomerUpdateModel
import cn.melrirex.model.info.CustomerInfoModel
import cn.melrirex.presenter.account.update.CustomerUpdateImple
import cn.melrirex.presenter.account.update.CustomerUpdateListener
import cn.melrirex.presenter.implpresenter.info.CustomerInfoImple
import cn.melrirex.presenter.implview.info.CustomerInfoListener

import com.bumptech.glide.Glide

import kotlinx.android.synthetic.main.activity_personal_info.*

import java.util.HashMap

/**
 * 个人信息：查询用户信息，可修改昵称和邮箱
 */
class PersonalInfoActivity : BaseActivity(), View.OnClickListener, CustomerInfoListener,
    CustomerUpdateListener {

    /**
     * Both presenters are created in initView, so the later !! uses rely on initView having run
     * first.
     */
    private var customerInfoImple: CustomerInfoImple? = null
    private var customerUpdateImple: CustomerUpdateImple? = null

    override fun getResourceId(): Int {
        return R.layout.activity_personal_info
    }

    override fun initView() {
        title_top_tv_name.text = "个人信息"
        title_top_iv_back.setOnClickListener(this)
        personal_info_btn_save.setOnClickListener(this)
        customerInfoImple = CustomerInfoImple(this, this)
        customerUpdateImple = CustomerUpdateImple(this, this)
        customerInfoImple!!.customerInfo(spUtils.getString("customerId"))
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_top_iv_back -> finish()
            R.id.personal_info_btn_save -> save()
        }
    }

    private fun save() {
        val username = personal_info_et_username.text.toString().trim()
        val email = personal_info_et_email.text.toString().trim()
        // Only the nickname is required; a blank email is still sent, as an empty string.
        if (username == "") {
            showToast("昵称不能为空")
            return
        }
        val map = HashMap<String, Any>()
        map["customerId"] = spUtils.getString("customerId")
        map["username"] = username
        map["email"] = email
        customerUpdateImple!!.customerUpdate(map)
    }

    override fun getData(customerInfoModel: CustomerInfoModel) {
        // A code other than "0" is treated as failure, and only the server message is shown.
        if ("0" != customerInfoModel.code) {
            showToast(customerInfoModel.message)
            return
        }
        val data = customerInfoModel.data
        // If the avatar cannot be loaded, Glide shows the mine_head drawable instead.
        Glide.with(this).load(data.avatar).error(R.drawable.mine_head)
            .into(personal_info_iv_avatar)
        personal_info_et_username.setText(data.username)
        personal_info_tv_real_name.text = data.realName
        personal_info_tv_sex.text = data.sex
        personal_info_tv_mobile.text = data.mobile
        personal_info_tv_idcard.text = data.idCard
        // email 的类型不定，未填时为 null
        personal_info_et_email.setText(data.email?.toString() ?: "")
    }

    override fun getData(customerUpdateModel: CustomerUpdateModel) {
        if ("0" != customerUpdateModel.code) {
            showToast(customerUpdateModel.message)
            return
        }
        // The nickname is read again from the field rather than from the request map, and it is
        // stored under "username" only after the server accepts the update.
        spUtils.putString("username", personal_info_et_username.text.toString().trim())
        showToast("保存成功")
    }

    override fun onRequestStart() {
        loadingView.show()
    }

    override fun onRequestFinish() {
        loadingView.dismiss()
    }

    override fun showError(error: String) {
        showToast(error)
    }
}
