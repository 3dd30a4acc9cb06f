/*
 * Runs the first step of opening a physical shop with a licence. When the screen starts it
 * requests the last shop's state. The next button asks the server whether a shop can be opened,
 * then routes the user. initView fires the last-shop request, and its callback stores state. The
 * button fires the open-shop-info request, whose callback fills itemList, picks amount and calls
 * submit. submit either asks the user to confirm payment, which creates an order and opens
 * payment, or uses state to show a toast, open the applied screen or open the second licence step.
 */
package cn.melrirex.activity.setUpShop

import android.content.DialogInterface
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
import cn.melrirex.util.OpenActManager
import cn.melrirex.util.ToastUtils
import com.bumptech.glide.Glide
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ShopCreateHaveLicense1Activity : BaseActivity(),View.OnClickListener,LastShopInfoListener,OpenShopInfoListener,OpenShopOrderCreateListener,OpenShopPayOrderDetailsListener {
    private var ivBack : ImageView? = null
    private var btnSubmit : Button? = null
    private var lastShopInfoImple: LastShopInfoImple? = null
    private var openShopInfoImple :OpenShopInfoImple? = null
    private var openShopOrderCreateImple : OpenShopOrderCreateImple? = null
    private var openShopPayOrderDetailsImple : OpenShopPayOrderDetailsImple? = null
    private var openShopOrderNo : String? = null
    private var openShopType : String? = null
    private var isPay : String? = null
    private var shopIdentityPay : String? = null
    private val rateOnline = 0.0038
    private val rateOffline = 0.0038
    private val ratePlatform = 0.1
    private var titleInclude: TextView? = null
    /**
     * One map per shop in the open-shop-info response, keyed shopIdentity, amount, img and isFree.
     * Maps are appended on every successful response, so pressing next twice leaves repeated
     * identities; the lookups below keep the last match.
     */
    private var itemList= mutableListOf<MutableMap<String,Any?>>()
    /**
     * Stays -10 until the last-shop callback succeeds, so without that result submit falls to its
     * else branch.
     */
    private var state = -10
    /**
     * Fixed to ENTITY; always sent on order creation, and sent on the open-shop-info request only
     * for UPGRADE.
     */
    private var shopIdentity = ShopIdentity.ENTITY.name
    /**
     * Stays -1 unless the open-shop-info list has an entry matching shopIdentity; this value is
     * passed to the payment screen.
     */
    private var amount = -1
    /**
     * Scans the whole list and returns the last map whose shopIdentity matches, or null when none
     * does.
     */
    private fun getItemMapInfo(shopIdentity:String):MutableMap<String,Any?>?{
        var itemMap : MutableMap<String,Any?>? = null
        for (map in itemList){
            if (map["shopIdentity"] as String == shopIdentity){
                itemMap = map
            }
        }

        return itemMap
    }

    /**
     * True only when the last matching entry has isFree "Y"; an empty list or no match leaves it
     * false, which submit treats as not free.
     */
    private fun isFree(shopIdentity:String):Boolean{
        var isFree = false
        val iterator = itemList.iterator()

        while (iterator.hasNext()){
            val maps = iterator.next()
            if (maps["shopIdentity"] as String == shopIdentity){
                isFree = maps["isFree"] as String == "Y"
            }
        }
        return isFree
    }

    private fun openShop(itemMap:MutableMap<String,Any?>?){
        val intent = Intent (this,OpenShopActivity::class.java)
        intent.putExtra("itemMap",itemMap as Serializable)
        startActivity(intent)
    }
    /**
     * 请求是否可以开店的接口
     */
    private fun requestForOpenShopInfo(){
        val map = HashMap<String, Any>() // 地址参数列表
        // 添加参数
        map["providerId"] = Constants.PROVIDER_ID
        map["customerId"] = spUtils.getString("customerId")
        // The openShopType extra must be present; a missing one throws here.
        map["openShopType"] = openShopType!!
        // Only upgrades name the identity; other types send just providerId, customerId and the
        // type.
        if (openShopType == "UPGRADE"){
            map["shopIdentity"] = shopIdentity
        }
        openShopInfoImple!!.openShopInfo(map)
    }

    /**
     * 请求支付订单详情
     */
    private fun requestForOpenShopPayOrderDetails(openShopOrderNo : String){
        // The reply arrives in the OpenShopPayOrderDetailsModel getData overload.
        openShopPayOrderDetailsImple!!.openShopPayOrderDetails(openShopOrderNo)
    }

    /**
     * 请求创建订单
     */
    private fun requestForOrderCreate(){
        val map = HashMap<String,Any>()

        map["providerId"] = Constants.PROVIDER_ID
        map["customerId"] = spUtils.getString("customerId")
        map["openShopType"] = openShopType!!
        map["shopIdentity"] = shopIdentity

        // The reply arrives in the OpenShopOrderCreateModel overload, which opens the payment
        // screen.
        openShopOrderCreateImple!!.openShopOrderCreate(map)
    }

    /**检查店铺信息**/
    private fun requestForShopInfo(){

        val map = HashMap<String, Any>() // 地址参数列表
        // 添加参数
        map["providerId"] = Constants.PROVIDER_ID
        map["customerId"] = spUtils.getString("customerId")
        // The callback stores state, which submit later reads.
        lastShopInfoImple!!.lastShopInfo(map)
    }

    private fun showDialog(){
        val builder = CustomDialog.Builder(this)
        builder.setTitle("提示")
                .setMessage("是否确认开店并支付")
                .setPositiveButton("确定", DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    // Confirm closes the dialog and then creates the order; cancel only closes it.
                    requestForOrderCreate()
                })
        builder.setNegativeButton("取消",DialogInterface.OnClickListener{ dialog, _ ->
            dialog.dismiss()
        })
        builder.create().show()

    }
    private fun submit(){
        // Payment is asked for only when ENTITY is not free and isPay is exactly "N". For example,
        // isFree "N" with isPay "N" shows the dialog, while isFree "Y", or isPay "Y" or null, goes
        // on to the state routing.
        if (!isFree(ShopIdentity.ENTITY.name) && isPay == "N"){
            showDialog()
            return
        }
        // state 1 shows a login toast and -1 opens the apply result screen. Any other value,
        // including the initial -10, sends the three rates and the order number to the second
        // step.
        when(state){
            1 ->{
                showToast("您已开店成功，请登录")
            }
            -1->{
                OpenActManager.get().goActivity(this@ShopCreateHaveLicense1Activity,ShopApplySussActivity::class.java)
            }
            else->{
                val bundle = Bundle()
                val intent = Intent(this@ShopCreateHaveLicense1Activity,ShopCreateHaveLicense2Activity::class.java)
                bundle.putDouble("rateOnline",rateOnline)
                bundle.putDouble("rateOffline",rateOffline)
                bundle.putDouble("ratePlatform",ratePlatform)
                // This order number came from the latest open-shop-info response, which replaced
                // the launch extra, even with null.
                bundle.putString("openShopOrderNo",openShopOrderNo)
                intent.putExtra("bundle",bundle)
                startActivity(intent)
            }
        }
    }
    override fun getData(openShopInfoModel: OpenShopInfoModel) {
        // A non-"0" code closes the screen, and the message toast is still shown after finish.
        if ("0" != openShopInfoModel.code) {
            this@ShopCreateHaveLicense1Activity.finish()
            showToast(openShopInfoModel.message)
            return
        }
        // Any exception while reading data, or thrown inside submit, ends with a generic
        // data-error toast.
        try {
            openShopOrderNo = openShopInfoModel.data.openShopOrderNo
            isPay = openShopInfoModel.data.isPay


            // The pay-details request is asynchronous, so submit below does not wait for its
            // result.
            if (isPay == "Y")
                requestForOpenShopPayOrderDetails(openShopOrderNo!!)
            for(shop in openShopInfoModel.data.openShopList){
                val map = HashMap<String, Any?>()
                map["shopIdentity"] = shop.shopIdentity
                map["amount"] = shop.amount
                map["img"] = shop.img
                map["isFree"] = shop.isFree
                itemList.add(map)
                // For example, a list of ENTITY 100 and another identity 200 sets amount to 100.
                if (shop.shopIdentity == shopIdentity)
                    amount = shop.amount
            }

            // submit runs once per successful response, after itemList and amount are updated.
            submit()
        } catch (e: Exception) {
            showToast("数据异常")
        }

    }

    override fun getResourceId(): Int {
        return R.layout.activity_shop_create_have_license
    }

    override fun initView() {
        // Registered here and unregistered in onDestroy, so onEvent only receives events while the
        // screen exists.
        EventBus.getDefault().register(this)
        titleInclude = findViewById(R.id.title_include)
        titleInclude!!.text = "实体店"
        // Replaced by the open-shop-info response before submit uses it.
        openShopOrderNo = intent.getStringExtra("openShopOrderNo")
        openShopType = intent.getStringExtra("openShopType")
        val img = intent.getStringExtra("img")
        Glide.with(this).load(img).into(findViewById<ImageView>(R.id.shop_create_have_iv_pic))
        ivBack = findViewById(R.id.title_ll_back)
        btnSubmit = findViewById(R.id.shop_create_have_tv_next)
        ivBack!!.setOnClickListener (this)
        btnSubmit!!.setOnClickListener (this)
        lastShopInfoImple = LastShopInfoImple(this, this)
        openShopInfoImple = OpenShopInfoImple(this,this)
        openShopOrderCreateImple = OpenShopOrderCreateImple(this,this)
        openShopPayOrderDetailsImple = OpenShopPayOrderDetailsImple(this,this)
        // Sent before any click, so state is normally known by the time submit runs.
        requestForShopInfo()
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.title_ll_back -> {
                finish()
            }
            R.id.shop_create_have_tv_next->{
                // Each click sends a new request, and each success runs submit again.
                requestForOpenShopInfo()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(myEventBusEvent: MyEventBusEvent){
        // Only OPEN_SHOP_SUCC is handled; it closes this step once the shop is opened elsewhere.
        when(myEventBusEvent.message){
            ActivityType.OPEN_SHOP_SUCC.name->{
                finish()
            }
        }
    }
    /**
     * The shared loading view is shown on the start callback and hidden on the finish callback.
     */
    override fun onRequestFinish() {
        loadingView.dismiss()
    }

    override fun onRequestStart() {
        loadingView.show()
    }

    override fun showError(error: String) {
        ToastUtils.showToast(this, error)
    }

    override fun getData(openShopPayOrderDetailsModel: OpenShopPayOrderDetailsModel) {
        // On a non-"0" code only the message is shown, and shopIdentityPay keeps its previous
        // value.
        if ("0" != openShopPayOrderDetailsModel.code){
            showToast(openShopPayOrderDetailsModel.message)
            return
        }
        shopIdentityPay = openShopPayOrderDetailsModel.data.shopIdentity
    }

    override fun getData(lastShopInfoModel: LastShopInfoModel) {
        if ("0" != lastShopInfoModel.code) {
            showToast(lastShopInfoModel.message)
            return
        }
        // A failure reading state is only printed, which leaves state at its previous value.
        try {
            lastShopInfoModel.data.state
            state = lastShopInfoModel.data.state
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun getData(openShopOrderCreateModel: OpenShopOrderCreateModel) {
        // A failed creation only toasts, so the user stays here and can press next again.
        if ("0" != openShopOrderCreateModel.code){
            showToast(openShopOrderCreateModel.message)
            return
        }
        val intent = Intent(this,OpenShopPaymentActivity::class.java)
        // Passes the amount matched from the open-shop-info list, which is -1 when no entry
        // matched.
        intent.putExtra("amount",amount)
        intent.putExtra("openShopOrderNo",openShopOrderCreateModel.data)
        startActivity(intent)
    }
}
