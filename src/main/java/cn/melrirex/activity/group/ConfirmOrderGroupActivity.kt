/*
 * Confirms a group-buy order for one goods item and hands the created order to the payment screen.
 * initView reads the item, amounts and OrderCreateRequest from the extras, shows them, and asks
 * for the address list so a default address can be filled in. The user may pick a different
 * address through AddressUsualActivity instead. createOrder sends the request together with the
 * chosen address, and a successful reply opens PaymentCenterActivity. The activity stays
 * registered on EventBus from initView to onDestroy and closes itself when a payment success event
 * arrives.
 */
package cn.melrirex.activity.group

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View

import cn.melrirex.R
import cn.melrirex.activity.PaymentCenterActivity
import cn.melrirex.activity.address.AddressUsualActivity
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.AddressModel
import cn.melrirex.model.enumE.ActivityType
import cn.melrirex.model.enumE.MyEventBusEvent
import cn.melrirex.model.info.AddressListModel
import cn.melrirex.model.order.OrderCreateModel
import cn.melrirex.model.order.OrderCreateRequest
import cn.melrirex.presenter.implpresenter.info.AddressListImple
import cn.melrirex.presenter.implpresenter.manager.order.OrderCreateImple
import cn.melrirex.presenter.implview.info.AddressListListener
import cn.melrirex.presenter.implview.manager.order.OrderCreateListener
import cn.melrirex.util.CommUtil

import com.bumptech.glide.Glide

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_confirm_order_group.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 拼团确认订单：发起或参与拼单，下单后去支付
 */
class ConfirmOrderGroupActivity : BaseActivity(), View.OnClickListener, AddressListListener, OrderCreateListener {
    /**
     * Request code for the address picker, matched in onActivityResult.
     */
    private var ADDRESS_CODE = 1
    private val SH = "0"  //送货上门
    private var customerId: String? = null
    private var paySource: String? = null
    private var shopId: String? = null
    private var groupOrderNo: String? = null //参与的拼单号，发起拼单时为空
    private var orderCreateRequest: OrderCreateRequest? = null
    private var goodsMoney = 0.0
    private var shippingFee = 0.0
    private var totalMoney = 0.0
    private var contact = ""
    private var cellphone = ""
    /**
     * The address parts stay null until a default or picked address fills them; a null address
     * means none has been chosen.
     */
    private var province: String? = null
    private var city: String? = null
    private var area: String? = null
    private var address: String? = null
    private lateinit var addressListImple: AddressListImple
    private lateinit var orderCreateImple: OrderCreateImple

    override fun getResourceId() = R.layout.activity_confirm_order_group

    override fun initView() {
        // Registered here and unregistered in onDestroy, so payment events reach this screen while
        // it exists.
        EventBus.getDefault().register(this)
        title_top_tv_name.text = "确认订单"
        customerId = spUtils.getString("customerId")
        paySource = intent.getStringExtra("source")
        shopId = intent.getStringExtra("shopId")
        groupOrderNo = intent.getStringExtra("groupOrderNo")
        goodsMoney = intent.getDoubleExtra("money", 0.0)
        shippingFee = intent.getDoubleExtra("shippingFee", 0.0)
        // The orderCreateRequest extra is required; the non-null cast throws when it is missing.
        orderCreateRequest = intent.getSerializableExtra("orderCreateRequest") as OrderCreateRequest
        // Example: money 99.0 and shippingFee 10.0 give a total of 109.0, which is shown here and
        // later passed to payment.
        totalMoney = goodsMoney + shippingFee

        Glide.with(this).load(intent.getStringExtra("goodsImg")).into(confirm_order_group_iv_pic)
        confirm_order_group_tv_goods_name.text = intent.getStringExtra("goodsName") ?: ""
        confirm_order_group_tv_spec.text = "规格：" + (intent.getStringExtra("specName") ?: "")
        confirm_order_group_tv_num.text = "x" + orderCreateRequest!!.goodsNum
        confirm_order_group_tv_amount.text = "¥" + CommUtil.getCurrencyFormt(goodsMoney.toString())
        confirm_order_group_tv_fee.text = "¥" + CommUtil.getCurrencyFormt(shippingFee.toString())
        confirm_order_group_tv_money.text = "合计：¥" + CommUtil.getCurrencyFormt(totalMoney.toString())

        addressListImple = AddressListImple(this, this)
        orderCreateImple = OrderCreateImple(this, this)
        title_top_iv_back.setOnClickListener(this)
        confirm_order_group_rl_address.setOnClickListener(this)
        confirm_order_group_submit.setOnClickListener(this)
        requestForAddressList()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_top_iv_back -> finish()
            R.id.confirm_order_group_rl_address -> address()
            R.id.confirm_order_group_submit -> createOrder()
        }
    }

    @Subscribe
    fun onEvent(msg: MyEventBusEvent) {
        // Either of the two payment success events closes this confirm screen.
        if (msg.message == ActivityType.PAY_ORDER_CREATE_SUSS.name ||
                msg.message == ActivityType.PAY_ORDER_ACCOUNT_SUSS.name) {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null || resultCode != Activity.RESULT_OK) {
            return
        }
        // Any exception while reading the returned address, such as an extra of the wrong type,
        // shows a single error toast.
        try {
            if (requestCode == ADDRESS_CODE) {
                receiveAddressData(data)
            }
        } catch (e: Exception) {
            showToast("数据异常")
        }
    }

    /** 选择收货地址 */
    private fun address() {
        val intent = Intent(this, AddressUsualActivity::class.java)
        // The picked address is expected back as the addressModel extra, which receiveAddressData
        // reads.
        intent.putExtra("from", "0")
        startActivityForResult(intent, ADDRESS_CODE)
    }

    private fun receiveAddressData(data: Intent) {
        val addressModel = data.getSerializableExtra("addressModel") as AddressModel
        // A missing contact or phone becomes an empty string, which createOrder rejects.
        contact = addressModel.contact ?: ""
        cellphone = addressModel.cellphone ?: ""
        province = addressModel.province
        city = addressModel.city
        area = addressModel.area
        address = addressModel.address
        showAddress()
    }

    private fun showAddress() {
        confirm_order_group_tv_name.text = contact
        confirm_order_group_tv_mobile.text = cellphone
        confirm_order_group_tv_address.text = "$province-$city-$area $address"
    }

    /** 获取默认收货地址 */
    private fun requestForAddressList() {
        // The default address is looked for only in this first page of at most 10 addresses.
        val requestMap = TreeMap<String, Any>()
        requestMap["customerId"] = customerId!!
        requestMap["pageNo"] = 1
        requestMap["pageSize"] = 10
        addressListImple.addressList(requestMap)
    }

    /** 创建拼团订单 */
    private fun createOrder() {
        // An address, a contact and a phone are all required before an order can be created.
        if (address == null || TextUtils.isEmpty(contact) || TextUtils.isEmpty(cellphone)) {
            showToast("请选择收货地址")
            return
        }
        val request = orderCreateRequest!!
        // A TreeMap keeps the request keys in sorted order.
        val requestMap = TreeMap<String, Any>()
        requestMap["goodsNo"] = request.goodsNo
        requestMap["goodsNum"] = request.goodsNum
        requestMap["goodsSpecId"] = request.goodsSpecId
        requestMap["pension"] = request.pension
        // Sent only when present; an empty value leaves the key out rather than sending an empty
        // string.
        if (!TextUtils.isEmpty(groupOrderNo)) {
            requestMap["groupOrderNo"] = groupOrderNo!!
        }
        if (!TextUtils.isEmpty(shopId)) {
            requestMap["shopId"] = shopId!!
        }
        requestMap["shippingMode"] = SH
        // The shipping fee sent is the one read from the extras, the same figure that was added
        // into totalMoney.
        requestMap["shippingFee"] = shippingFee
        requestMap["addressContact"] = contact
        requestMap["addressPhone"] = cellphone
        requestMap["addressInfo"] = address!!
        requestMap["province"] = province ?: ""
        requestMap["city"] = city ?: ""
        requestMap["area"] = area ?: ""
        requestMap["customerId"] = customerId!!
        orderCreateImple.orderCreate(requestMap)
    }

    override fun getData(addressListModel: AddressListModel) {
        if ("0" != addressListModel.code) {
            showToast(addressListModel.message)
            return
        }
        // With no addresses at all, the fields stay empty and the user must pick an address.
        if (addressListModel.data.total == 0) {
            showToast("暂无常用地址")
            return
        }
        for (item in addressListModel.data.list) {
            //取默认地址
            if (item.state == "1") {
                contact = item.contact
                cellphone = item.cellphone
                province = item.province
                city = item.city
                area = item.area
                address = item.address
            }
        }
        if (address != null) {
            showAddress()
        }
    }

    /** 订单创建成功，跳转支付 */
    override fun getData(orderCreateModel: OrderCreateModel) {
        if ("0" != orderCreateModel.code) {
            showToast(orderCreateModel.message)
            return
        }
        val intent = Intent(this, PaymentCenterActivity::class.java)
        // Payment receives the total including shipping, the pay source from the extras, and the
        // order number returned as data.
        intent.putExtra("money", totalMoney)
        intent.putExtra("source", paySource)
        intent.putExtra("orderNo", orderCreateModel.data)
        // This screen is not finished here; it closes only when a payment success event arrives.
        startActivity(intent)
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

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
