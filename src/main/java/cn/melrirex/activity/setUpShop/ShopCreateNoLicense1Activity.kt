/*
 * Runs the first step of opening a shop without a license: on start it loads the last shop state,
 * and on "next" it asks the server for open-shop info, then either moves on to the identity form
 * or confirms and creates a paid order. The activity passes itself to each of four presenters and
 * implements their listener interfaces, so each response comes back through one of the overloaded
 * getData methods. The getData for open-shop info fills itemList and amount before it calls
 * submit, which reads them to choose between ShopCreateNoLicense2Activity and the payment dialog.
 * An EventBus subscription, registered in initView and removed in onDestroy, closes the page once
 * a shop is opened.
 */
package cn.melrirex.activity.setUpShop

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.dialog.CustomDialog
import cn.melrirex.model.enumE.ActivityType
import cn.melrirex.model.enumE.MyEventBusEvent
import cn.melrirex.model.enumE.ShopIdentity
import cn.melrirex.model.setUpShop.LastShopInfoModel
import cn.melrirex.model.setUpShop.OpenShopInfoModel
import cn.melrirex.model.setUpShop.OpenShopOrderCreateModel
import cn.melrirex.model.setUpShop.OpenShopPayOrderDetailsModel
import cn.melrirex.presenter.setUpShop.lastShopInfo.LastShopInfoImple
import cn.melrirex.presenter.setUpShop.lastShopInfo.LastShopInfoListener
import cn.melrirex.presenter.setUpShop.openShopInfo.OpenShopInfoImple
import cn.melrirex.presenter.setUpShop.openShopInfo.OpenShopInfoListener
import cn.melrirex.presenter.setUpShop.openShopOrderCreate.OpenShopOrderCreateImple
import cn.melrirex.presenter.setUpShop.openShopOrderCreate.OpenShopOrderCreateListener
import cn.melrirex.presenter.setUpShop.openShopPayOrderDetails.OpenShopPayOrderDetailsImple
import cn.melrirex.presenter.setUpShop.openShopPayOrderDetails.OpenShopPayOrderDetailsListener
import cn.melrirex.util.Constants
import cn.melrirex.util.ToastUtils

import com.bumptech.glide.Glide

import java.io.Serializable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ShopCreateNoLicense1Activity : BaseActivity(), View.OnClickListener, LastShopInfoListener, OpenShopInfoListener, OpenShopOrderCreateListener, OpenShopPayOrderDetailsListener {

    override fun getResourceId(): Int {
        return R.layout.activity_shop_create_no_license
    }

    /**
     * Identity code from the launching intent; PERSONAL selects the personal title, rates and free
     * check, and any other value selects the IP title and the VIRTUAL free check.
     */
    private var shopIdentity: String? = null
    private var openShopOrderNo: String? = null
    /**
     * Sent with every info and order request; when it equals "UPGRADE" the info request also
     * carries shopIdentity.
     */
    private var openShopType: String? = null
    /**
     * Payment flag from the open-shop info; submit treats any value other than "N", null included,
     * as already paid.
     */
    private var isPay: String? = null
    private var lastShopInfoImple: LastShopInfoImple? = null
    private var openShopInfoImple: OpenShopInfoImple? = null
    private var openShopOrderCreateImple: OpenShopOrderCreateImple? = null
    private var openShopPayOrderDetailsImple: OpenShopPayOrderDetailsImple? = null
    /**
     * Set from the pay-order details response; submit does not wait for it.
     */
    private var shopIdentityPay = ""
    /**
     * Default rates, overwritten in initView according to shopIdentity and forwarded in the bundle
     * to the next page.
     */
    private var rateOnline = 0.01
    private var rateOffline = 0.01
    private var ratePlatform = 0.01
    /**
     * One map per open-shop entry (shopIdentity, amount, img, isFree); entries accumulate across
     * info responses, and the lookups below use the last match.
     */
    private var itemList: MutableList<Map<String, Any?>> = ArrayList()
    /**
     * Last shop state from requestForShopInfo; stays -10 until that response arrives, or if
     * reading it fails.
     */
    private var state = -10
    /**
     * Price of the entry matching shopIdentity; stays -1 if no entry matches and is then sent as
     * -1 to the payment page.
     */
    private var amount: Int = -1
    private var flag: Int = 0

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    public override fun onClick(v: View) {
        when (v.id) {
            R.id.title_top_iv_back -> finish()
            R.id.shop_create_no_tv_next -> requestForOpenShopInfo()//前往开店or支付页面点击“下一步”
        }
    }

    /**
     * 获取开店信息：包含各类店的金额及缴纳状态；
     * 如果缴纳状态isPay为Y，再去获取缴纳订单详情。
     */
    private fun requestForOpenShopInfo() {
        val param = HashMap<String, Any>()
        param["providerId"] = Constants.PROVIDER_ID
        param["customerId"] = spUtils.getString("customerId")
        // The !! throws if the launching intent carried no openShopType.
        param["openShopType"] = openShopType!!//开店或升级
        if (openShopType == "UPGRADE")
            param["shopIdentity"] = shopIdentity!!//当前身份码
        // The response arrives in getData(OpenShopInfoModel), which decides the next page.
        openShopInfoImple!!.openShopInfo(param)
    }

    private fun requestForOrderCreate() {
        val param = HashMap<String, Any>()
        param["providerId"] = Constants.PROVIDER_ID
        param["customerId"] = spUtils.getString("customerId")
        param["shopIdentity"] = shopIdentity!!//要开店的身份码
        param["openShopType"] = openShopType!!
        // The response arrives in getData(OpenShopOrderCreateModel), which opens the payment page.
        openShopOrderCreateImple!!.openShopOrderCreate(param)
    }

    /**
     * 获取付款详情
     */
    private fun requestForOpenShopPayOrderDetails(orderNo: String) {
        // The result only sets shopIdentityPay.
        openShopPayOrderDetailsImple!!.openShopPayOrderDetails(orderNo)
    }

    private fun requestForShopInfo() {
        val param = HashMap<String, Any>()
        param["providerId"] = Constants.PROVIDER_ID
        param["customerId"] = spUtils.getString("customerId")
        // The result goes to getData(LastShopInfoModel), which only records state.
        lastShopInfoImple!!.lastShopInfo(param)
    }

    @Subscribe
    public fun onEvent(myEventBusEvent: MyEventBusEvent) {
        // Any MyEventBusEvent whose message is OPEN_SHOP_SUCC closes this page; other messages are
        // ignored.
        if (myEventBusEvent.message == ActivityType.OPEN_SHOP_SUCC.name) //开店成功，关闭页面
            finish()
    }

    /**
     * Scans the whole list and keeps the last entry whose shopIdentity matches, or returns null if
     * none does; the as String cast throws if an entry's identity is not a string.
     */
    private fun getItemMapInfo(shopIdentity: String): Map<String, Any?>? {
        var r: Map<String, Any?>? = null
        itemList.forEach {
            if (it["shopIdentity"] as String == shopIdentity)
                r = it
        }
        return r
    }

    /**
     * 是否是免费的
     */
    private fun isFree(shopIdentity: String): Boolean {
        // Returns the isFree flag of the last matching entry, true only for "Y"; with no match,
        // including before any info response, it is false.
        var result: Boolean = false
        itemList.forEach {
            if (it["shopIdentity"] as String == shopIdentity) //是否免费
                result = it["isFree"] as String == "Y"
        }
        return result
    }

    /**
     * 前去开店
     */
    private fun openShop(itemMap: Map<String, Any>) {
        val mIntent = Intent(this, OpenShopActivity::class.java)
        // The cast succeeds only when the runtime map is serializable, such as the HashMaps built
        // in getData.
        mIntent.putExtra("itemMap", itemMap as Serializable)
        startActivity(mIntent)
    }

    override fun initView() {
        // Paired with unregister in onDestroy so the page stops receiving events once destroyed.
        EventBus.getDefault().register(this)

        shopIdentity = intent.getStringExtra("shopIdentity")
        openShopOrderNo = intent.getStringExtra("openShopOrderNo")
        openShopType = intent.getStringExtra("openShopType")
        val img = intent.getStringExtra("img")
        Glide.with(this).load(img).into(findViewById<ImageView>(R.id.shop_create_no_iv_pic))

        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(this)

        findViewById<Button>(R.id.shop_create_no_tv_next).setOnClickListener(this)

        // Each presenter is built with this activity in both constructor slots; the activity's
        // listener methods receive their results.
        lastShopInfoImple = LastShopInfoImple(this, this)
        openShopInfoImple = OpenShopInfoImple(this, this)
        openShopOrderCreateImple = OpenShopOrderCreateImple(this, this)
        openShopPayOrderDetailsImple = OpenShopPayOrderDetailsImple(this, this)
        // Fetched at start, before any tap on next.
        requestForShopInfo()

        // Example: PERSONAL gives rates 0.01 / 0.0 / 0.1 and the title 达人店; every other identity
        // gives 0.01 / 0.01 / 0.1 and IP店.
        if (shopIdentity == ShopIdentity.PERSONAL.name) {
            findViewById<TextView>(R.id.title_top_tv_name).text = "达人店"
            rateOnline = 0.01
            rateOffline = 0.0
            ratePlatform = 0.1
        } else {
            findViewById<TextView>(R.id.title_top_tv_name).text = "IP店"
            rateOnline = 0.01
            rateOffline = 0.01
            ratePlatform = 0.1
        }
    }

    override fun showError(error: String) {
        ToastUtils.showToast(this, error)
    }

    override fun onRequestFinish() {
        // The same loading view serves all four presenters' requests.
        loadingView.dismiss()
    }

    override fun onRequestStart() {
        loadingView.show()
    }

    override fun getData(openShopInfoModel: OpenShopInfoModel) {
        // A code other than "0" closes the page and shows the server message.
        if ("0" != openShopInfoModel.code) {
            finish()
            showToast(openShopInfoModel.message)
            return
        }
        // Any exception while reading the response, such as a null order number when isPay is "Y",
        // is caught and shown as a generic toast, and submit is then skipped.
        try {
            openShopOrderNo = openShopInfoModel.data.openShopOrderNo

            isPay = openShopInfoModel.data.isPay
            if ("Y" == isPay) {
                // Starts the details request but does not wait for it; submit below runs with the
                // values already known.
                requestForOpenShopPayOrderDetails(openShopOrderNo!!)
            }
            openShopInfoModel.data.openShopList.forEach {
                val map = HashMap<String, Any>()
                map["shopIdentity"] = it.shopIdentity
                map["amount"] = it.amount
                map["img"] = it.img
                map["isFree"] = it.isFree
                itemList.add(map)
                // Records the price of the identity this page was opened for.
                if (it.shopIdentity == shopIdentity) {
                    amount = it.amount
                }
            }
            // Runs only after the list is built, because isFree reads itemList.
            submit()
        } catch (e: java.lang.Exception) {
            showToast("数据异常")
        }
    }

    override fun getData(openShopOrderCreateModel: OpenShopOrderCreateModel) {
        if ("0" != openShopOrderCreateModel.code) {
            showToast(openShopOrderCreateModel.message)
            return
        }
        // Opens payment with the amount found in the info response and the order number returned
        // in data.
        val mIntent = Intent(this, OpenShopPaymentActivity::class.java)
        mIntent.putExtra("amount", amount)
        mIntent.putExtra("openShopOrderNo", openShopOrderCreateModel.data)
        startActivity(mIntent)
    }

    override fun getData(lastShopInfoModel: LastShopInfoModel) {
        if ("0" != lastShopInfoModel.code) {
            showToast(lastShopInfoModel.message)
            return
        }
        try {
            lastShopInfoModel.data.state
            state = lastShopInfoModel.data.state
        } catch (e: Exception) {
            // On failure state keeps its previous value.
            e.printStackTrace()
        }
    }

    /**
     * 获取缴纳详情
     */
    override fun getData(openShopPayOrderDetailsModel: OpenShopPayOrderDetailsModel) {
        if ("0" != openShopPayOrderDetailsModel.code) {
            showToast(openShopPayOrderDetailsModel.message)
            return
        }
        shopIdentityPay = openShopPayOrderDetailsModel.data.shopIdentity
    }

    /**
     * 点击下一步
     */
    private fun submit() {
        // Example: PERSONAL with isFree "Y" goes straight to page 2; isFree "N" with isPay "N"
        // shows the confirmation dialog; isFree "N" with isPay "Y" or null also goes to page 2.
        if (shopIdentity == ShopIdentity.PERSONAL.name) {
            if (isFree(ShopIdentity.PERSONAL.name) || isPay != "N") {
                // The bundle carries rates and order number; page 2 adds the owner's details to
                // it.
                val bundle = Bundle()
                val mIntent = Intent(this, ShopCreateNoLicense2Activity::class.java)
                bundle.putDouble("rateOnline", rateOnline)
                bundle.putDouble("rateOffline", rateOffline)
                bundle.putDouble("ratePlatform", ratePlatform)
                bundle.putString("openShopOrderNo", openShopOrderNo)
                mIntent.putExtra("bundle", bundle)
                mIntent.putExtra("shopIdentity", shopIdentity)
                startActivity(mIntent)
            } else {
                showDialog()
            }
        } else {
            // Any identity other than PERSONAL is checked against the VIRTUAL entry's isFree,
            // whatever shopIdentity holds.
            if (isFree(ShopIdentity.VIRTUAL.name) || isPay != "N") {
                val bundle = Bundle()
                val mIntent = Intent(this, ShopCreateNoLicense2Activity::class.java)
                bundle.putDouble("rateOnline", rateOnline)
                bundle.putDouble("rateOffline", rateOffline)
                bundle.putDouble("ratePlatform", ratePlatform)
                bundle.putString("openShopOrderNo", openShopOrderNo)
                mIntent.putExtra("bundle", bundle)
                mIntent.putExtra("shopIdentity", shopIdentity)
                startActivity(mIntent)
            } else {
                showDialog()
            }
        }


    }

    private fun showDialog() {
        CustomDialog.Builder(this)
                .setTitle("提示")
                .setMessage("是否确认开店并支付")
                .setPositiveButton("确定") { dialog, _ ->
                    dialog.dismiss()
                    // Only the positive button creates the order; cancelling leaves the page as it
                    // is.
                    requestForOrderCreate()
                }
                .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                .create().show()
    }
}
