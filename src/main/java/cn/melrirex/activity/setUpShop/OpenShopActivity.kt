/*
 * Runs the open-shop step: it shows an image passed in by the caller and keeps that entry's fee
 * and shop identity. Tapping the image asks the server for this customer's opening order through
 * OpenShopInfoImple. If that order is paid, the user goes to the licensed or unlicensed
 * shop-creation screen, depending on identity. Otherwise a confirmation dialog creates a new order
 * through OpenShopOrderCreateImple, and its reply opens the payment screen. Both presenters report
 * through the same loading and error callbacks, and initView must run before any click because it
 * sets the presenters and the fields.
 */
package cn.melrirex.activity.setUpShop

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView

import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.dialog.CustomDialog
import cn.melrirex.model.enumE.OpenShopType
import cn.melrirex.model.enumE.ShopIdentity
import cn.melrirex.model.setUpShop.OpenShopInfoModel
import cn.melrirex.model.setUpShop.OpenShopOrderCreateModel
import cn.melrirex.presenter.setUpShop.openShopInfo.OpenShopInfoImple
import cn.melrirex.presenter.setUpShop.openShopInfo.OpenShopInfoListener
import cn.melrirex.presenter.setUpShop.openShopOrderCreate.OpenShopOrderCreateImple
import cn.melrirex.presenter.setUpShop.openShopOrderCreate.OpenShopOrderCreateListener
import cn.melrirex.util.Constants

import com.bumptech.glide.Glide

class OpenShopActivity : BaseActivity(), View.OnClickListener, OpenShopInfoListener,
        OpenShopOrderCreateListener {
    var openShopInfoImple: OpenShopInfoImple? = null
    var openShopOrderCreateImple: OpenShopOrderCreateImple? = null
    /**
     * Stays -1 until initView reads the passed map, and is only forwarded to the payment screen.
     */
    var amount = -1//开店费用
    /**
     * Compared with ShopIdentity enum names; a value matching none makes a paid order lead
     * nowhere.
     */
    var shopIdentity = ""//开店类型

    override fun getResourceId(): Int {
        return R.layout.activity_open_shop
    }

    override fun initView() {
        //接收数据
        val map = intent.getSerializableExtra("itemMap") as Map<String, Any>

        val picture = map["img"] as String
        amount = map["amount"] as Int
        shopIdentity = map["shopIdentity"] as String

        Glide.with(this).load(picture).into(findViewById<ImageView>(R.id.open_shop_iv_bg))

        findViewById<ImageView>(R.id.open_shop_iv_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.open_shop_iv_bg).setOnClickListener(this)
        findViewById<Button>(R.id.open_shop_btn_next).setOnClickListener(this)

        // Each presenter gets this activity as both context and listener, so its replies come back
        // to the matching getData overload.
        openShopOrderCreateImple = OpenShopOrderCreateImple(this, this)
        openShopInfoImple = OpenShopInfoImple(this, this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.open_shop_iv_back->{
                finish()
            }
            R.id.open_shop_iv_bg -> {
                requestForOpenShopInfo()
            }
        }
    }

    /**
     * 开店订单详情
     */
    private fun requestForOpenShopInfo() {
        val map = HashMap<String, Any>()
        map["providerId"] = Constants.PROVIDER_ID
        map["customerId"] = spUtils.getString("customerId")
        // Fixed to "OPEN", the same type later passed on as OpenShopType.OPEN.
        map["openShopType"] = "OPEN"
        openShopInfoImple!!.openShopInfo(map)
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

    /**
     * Code "0" means success; any other code shows the server message and stops.
     */
    override fun getData(openShopInfoModel: OpenShopInfoModel) {
        if ("0" != openShopInfoModel.code) {
            showToast(openShopInfoModel.message)
            return
        }
        // Any exception while reading data, such as an absent data object, ends in the generic
        // toast instead of a crash.
        try {
            val openShopOrderNo = openShopInfoModel.data.openShopOrderNo
            // Only "Y" skips payment; any other value, null included, asks for confirmation before
            // creating an order.
            if ("Y" == openShopInfoModel.data.isPay) {
                when (shopIdentity) {
                    ShopIdentity.ENTITY.name -> {
                        val nextIntent = Intent(this@OpenShopActivity, ShopCreateHaveLicense1Activity::class.java)
                        nextIntent.putExtra("openShopOrderNo", openShopOrderNo)
                        nextIntent.putExtra("openShopType", OpenShopType.OPEN.name)
                        startActivity(nextIntent)
                    }
                    // VIRTUAL and PERSONAL share the no-license flow, which also receives the
                    // identity to tell them apart.
                    ShopIdentity.VIRTUAL.name, ShopIdentity.PERSONAL.name -> {
                        val nextIntent = Intent(this@OpenShopActivity, ShopCreateNoLicense1Activity::class.java)
                        nextIntent.putExtra("shopIdentity", shopIdentity)
                        nextIntent.putExtra("openShopOrderNo", openShopOrderNo)
                        nextIntent.putExtra("openShopType", OpenShopType.OPEN.name)
                        startActivity(nextIntent)
                    }
                }
            } else {
                showDialog()
            }
        } catch (e: Exception) {
            showToast( "数据异常")
        }

    }

    /**
     * 开店订单创建
     */
    private fun requestForOrderCreate() {
        val map = HashMap<String, Any>()
        map["providerId"] = Constants.PROVIDER_ID
        map["customerId"] = spUtils.getString("customerId")
        map["shopIdentity"] = shopIdentity
        openShopOrderCreateImple!!.openShopOrderCreate(map)
    }

    /**
     * On success the response data itself is the new order number, paired with the fee read in
     * initView.
     */
    override fun getData(openShopOrderCreateModel: OpenShopOrderCreateModel) {
        if ("0" != openShopOrderCreateModel.code) {
            showToast(openShopOrderCreateModel.message)
            return
        }
        val intent = Intent(this, OpenShopPaymentActivity::class.java)
        intent.putExtra("amount", amount)
        intent.putExtra("openShopOrderNo", openShopOrderCreateModel.data)
        startActivity(intent)
    }
    /**
     * 开店提示框
     */
    private fun showDialog() {
        CustomDialog.Builder(this)
                .setTitle("提示")
                .setMessage("是否确认开店并支付")
                .setPositiveButton("确定") { dialog, _ ->
                    dialog.dismiss()
                    // An order is created only after the user confirms; cancelling just closes the
                    // dialog.
                    requestForOrderCreate()
                }.setNegativeButton("取消") { dialog, _ ->
                    dialog.dismiss()
                }.create().show()
    }
}
