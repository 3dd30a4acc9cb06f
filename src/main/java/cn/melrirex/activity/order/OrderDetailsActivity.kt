/*
 * Shows the details of one order and lets the user pay for it, cancel or delete it, or call the
 * shop. initView reads orderNo and shopId from the intent, wires the views and asks OrderInfoImple
 * for the order. The answer comes back in getData(OrderInfoModel), which fills the screen and
 * stores the state, discount, shipping mode and shop phone in fields. The button handlers read
 * those fields, so what they do depends on the latest response. A state change goes through
 * OrderStateImple and returns in getData(OrderStateModel), which reloads the order and broadcasts
 * an update on EventBus.
 */
package cn.melrirex.activity.order

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.melrirex.R
import cn.melrirex.activity.PaymentCenterActivity
import cn.melrirex.adapter.OrderRefundCommodityAdapter
import cn.melrirex.adapter.RecyclerViewSpacesItemDecoration
import cn.melrirex.base.BaseActivity
import cn.melrirex.dialog.CustomDialog
import cn.melrirex.model.enumE.ActivityType
import cn.melrirex.model.enumE.OrderState
import cn.melrirex.model.manager.order.OrderStateModel
import cn.melrirex.model.order.OrderInfoModel
import cn.melrirex.model.order.OrderListModel
import cn.melrirex.presenter.implpresenter.info.order.OrderInfoImple
import cn.melrirex.presenter.implpresenter.manager.order.OrderStateImple
import cn.melrirex.presenter.implview.info.order.OrderInfoListener
import cn.melrirex.presenter.implview.manager.order.OrderStateListener
import cn.melrirex.util.TelPhoneUtils

import java.util.ArrayList
import java.util.HashMap
import java.util.TreeMap

import org.greenrobot.eventbus.EventBus

/**
 * 订单详情Activity
 */
class OrderDetailsActivity : BaseActivity(), View.OnClickListener, OrderInfoListener, OrderStateListener {

    private var orderInfoImple: OrderInfoImple? = null
    private var orderNo: String? = null
    private var shopId: String? = null
    /**
     * Order state code from the latest info response. It is null until the first successful
     * response, and cancel(), pick() and the button texts all branch on it.
     */
    private var state: String? = null
    /**
     * Set only when an order with shippingMode "1" (shop pickup) is shown. Otherwise it stays
     * null, and the call icon passes that null on.
     */
    private var shopCellphone: String? = null
    /**
     * Amount from the latest response. It is sent to the payment screen and to the goods adapter.
     */
    private var discount: Double? = null
    private var shippingMode: String? = null

    private var orderCommodityAdapter: OrderRefundCommodityAdapter? = null
    /**
     * The adapter holds this same list instance. getData refills it in place; assigning a new list
     * would leave the adapter showing the old items.
     */
    private var orderGoodsList: MutableList<OrderListModel.Data.X.OrderGoods> = ArrayList()
    private var orderStateImple: OrderStateImple? = null
    override fun getResourceId(): Int = R.layout.activity_order_details

    override fun initView() {
        findViewById<TextView>(R.id.title_top_tv_name).text = "订单详情"
        orderNo = intent.getStringExtra("orderNo")
        shopId = intent.getStringExtra("shopId")
        orderInfoImple = OrderInfoImple(this, this)
        orderStateImple = OrderStateImple(this, this)
        // The adapter is built on the list reference, before any data has arrived.
        orderCommodityAdapter = OrderRefundCommodityAdapter(this, orderGoodsList!!)

        // Spacing settings for RecyclerViewSpacesItemDecoration; the "top_decoration" key is given
        // the value 16.
        val map: MutableMap<String, Int> = HashMap()
        // 商品列表的item间距
        map["top_decoration"] = 16

        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(this)
        findViewById<Button>(R.id.od_bt_cancel).setOnClickListener(this)
        findViewById<ImageView>(R.id.od_order_iv_call).setOnClickListener(this)
        findViewById<Button>(R.id.od_bt_pick).setOnClickListener(this)

        val layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.od_rv_commodity).addItemDecoration(RecyclerViewSpacesItemDecoration(map))
        findViewById<RecyclerView>(R.id.od_rv_commodity).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.od_rv_commodity).adapter = orderCommodityAdapter

        // First load of the order. The result arrives asynchronously in getData(OrderInfoModel),
        // which is what fills the views.
        requestForOrderInfo()
    }

    override fun onRequestStart() {

    }

    override fun onRequestFinish() {

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_top_iv_back -> finish()
            R.id.od_bt_cancel -> cancel()
            // Dials whatever shopCellphone the last response set, which is null unless the order
            // is a shop-pickup order.
            R.id.od_order_iv_call -> TelPhoneUtils.telPhone(this, shopCellphone)
            R.id.od_bt_pick -> pick()
        }
    }

    /**
     * 取消或删除订单
     */
    private fun cancel() {
        // The dialog text follows the state: -1, 0 or 1 ask to cancel, 3 or 7 ask to delete. These
        // are the same states for which the cancel button is visible with matching text.
        var msg = ""
        var state1 = ""
        if (state == OrderState.ORDER_STATE_MINUS_1.value || state == OrderState.ORDER_STATE_0.value || state == OrderState.ORDER_STATE_1.value) {
            msg = "是否确认取消订单"
        } else if (state == OrderState.ORDER_STATE_3.value || state == OrderState.ORDER_STATE_7.value) {
            msg = "是否确认删除订单"
        }

        // Orders in state -1, 0 or 1 are moved to state 2 (cancel), and orders in state 3 or 7 to
        // state 6 (delete). Any other state, including null before the first response, leaves both
        // the message and the target state as empty strings.
        if (state == OrderState.ORDER_STATE_MINUS_1.value || state == OrderState.ORDER_STATE_0.value || state == OrderState.ORDER_STATE_1.value) {
            state1 = OrderState.ORDER_STATE_2.value
        } else if (state == OrderState.ORDER_STATE_3.value || state == OrderState.ORDER_STATE_7.value) {
            state1 = OrderState.ORDER_STATE_6.value
        }

        // The positive-button lambda captures this val, so the state it sends is the value
        // computed when the dialog opened.
        val state2 = state1
        CustomDialog.Builder(this)
                .setTitle("提醒")
                .setMessage(msg)
                .setPositiveButton("是") { dialog, _ ->

                    val map: MutableMap<String, Any> = TreeMap()
                    // orderNo!! throws here if the intent carried no orderNo. The TreeMap keeps
                    // the keys sorted, so "orderNo" comes before "state" in the request map.
                    map["orderNo"] = orderNo!!
                    map["state"] = state2
                    // The result of this request comes back through getData(OrderStateModel).
                    requestForOrderState(map)

                    dialog.dismiss()
                }
                .setNegativeButton("否") { dialog, _ -> dialog.dismiss() }
                .create()
                .show()
    }

    /**
     * Handles the main button. States -1 and 0 open the payment screen, state 5 opens the refund
     * details, and any other state does nothing. This matches the button being labelled "立即付款" or
     * "查看详情" only in those states.
     */
    private fun pick() {
        if (state == OrderState.ORDER_STATE_MINUS_1.value || state == OrderState.ORDER_STATE_0.value) {
            val intent = Intent(this, PaymentCenterActivity::class.java)

            // PaymentCenterActivity 按 double 读金额
            intent.putExtra("money", discount ?: 0.0)
            intent.putExtra("shopId", shopId)
            intent.putExtra("orderNo", orderNo)

            startActivity(intent)
        } else if (state == OrderState.ORDER_STATE_5.value) {
            val intent = Intent(this, RefundDetailsActivity::class.java)

            // In this branch the state passed is always the value of ORDER_STATE_5.
            intent.putExtra("state", state)
            intent.putExtra("shopId", shopId)
            intent.putExtra("orderNo", orderNo)

            startActivity(intent)
        }
    }

    /**
     * Error reports from both presenters arrive here and are only shown as a toast.
     */
    override fun showError(error: String) {
        showToast(error)
    }

    /**
     * A code other than "0" counts as failure: its message is shown and the screen is not
     * reloaded. On success the order is fetched again so the new state drives the buttons. The
     * ActivityType.ORDER_INFO_UPDATE name is then posted as a plain string on the default EventBus
     * for any subscriber listening for it.
     */
    override fun getData(orderStateModel: OrderStateModel) {
        if ("0" != orderStateModel.code) {
            showToast(orderStateModel.message)
            return
        }
        requestForOrderInfo()
        EventBus.getDefault().post(ActivityType.ORDER_INFO_UPDATE.name)

    }

    /**
     * Fills the screen from a successful response. Everything runs inside one try block, so any
     * exception prints its stack trace and skips the remaining steps, leaving the screen partly
     * updated.
     */
    override fun getData(orderInfoModel: OrderInfoModel) {
        if ("0" != orderInfoModel.code) {
            showToast(orderInfoModel.message)
            return
        }
        try {
            // These fields are written before any view is touched, so cancel() and pick() see the
            // new state even if a later step throws.
            discount = orderInfoModel.data?.discount
            state = orderInfoModel.data?.state
            shippingMode = orderInfoModel.data?.shippingMode

            // data is read here without a safe call. If data is null, this throws and control
            // jumps to the catch block, with only the three fields above already assigned (all
            // null).
            val payPriceType = orderInfoModel.data.payPriceType
            var province = orderInfoModel.data?.province
            var city = orderInfoModel.data?.city
            var area = orderInfoModel.data?.area
            var addressInfo = orderInfoModel.data?.addressInfo
            // Missing address parts become "" because a Kotlin string template prints a null as
            // "null". For example, province "X" with a null city and area yields "X" followed by
            // the address text.
            if (province == null) {
                province = ""
            }
            if (city == null) {
                city = ""
            }
            if (area == null) {
                area = ""
            }
            if (addressInfo == null) {
                addressInfo = ""
            }

            findViewById<TextView>(R.id.od_order_num).text = orderInfoModel.data?.orderNo
            findViewById<TextView>(R.id.od_order_time).text = orderInfoModel.data?.orderDate
            findViewById<TextView>(R.id.od_tv_business_name).text = orderInfoModel.data?.shopName

            // "0" is courier delivery, "2" is a merchant visit (both show the buyer's contact and
            // address), and "1" is shop pickup. Any other value leaves these views as the layout
            // defines them.
            when (shippingMode) {
                // 快递物流
                "0" -> {
                    findViewById<TextView>(R.id.od_order_method).text = "快递物流"
                    findViewById<LinearLayout>(R.id.od_order_ll_buyer).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.od_order_name).text = orderInfoModel.data?.addressContact
                    findViewById<TextView>(R.id.od_order_mobile).text = orderInfoModel.data?.addressPhone
                    findViewById<TextView>(R.id.od_order_address).text = "$province$city$area$addressInfo"
                }
                // 到店自提
                "1" -> {
                    var shopProvince = orderInfoModel.data?.shopProvince
                    var shopCity = orderInfoModel.data?.shopCity
                    var shopArea = orderInfoModel.data?.shopArea
                    var shopAddress = orderInfoModel.data?.shopAddress
                    shopCellphone = orderInfoModel.data?.shopCellphone
                    if (shopProvince == null) {
                        shopProvince = ""
                    }
                    if (shopCity == null) {
                        shopCity = ""
                    }
                    if (shopArea == null) {
                        shopArea = ""
                    }
                    if (shopAddress == null) {
                        shopAddress = ""
                    }
                    // Only the pickup branch reveals the shop block and hides the buyer block; the
                    // other branches never hide the shop block again.
                    findViewById<RelativeLayout>(R.id.od_order_shop_info).visibility = View.VISIBLE
                    findViewById<View>(R.id.od_order_line).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.od_order_ll_buyer).visibility = View.GONE
                    findViewById<TextView>(R.id.od_order_method).text = "到店自提"
                    findViewById<TextView>(R.id.od_order_tv_phone).text = shopCellphone
                    findViewById<TextView>(R.id.od_order_tv_shop_address).text = "$shopProvince$shopCity$shopArea$shopAddress"

                }
                // 商家上门
                "2" -> {
                    findViewById<TextView>(R.id.od_order_method).text = "商家上门"
                    findViewById<LinearLayout>(R.id.od_order_ll_buyer).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.od_order_name).text = orderInfoModel.data?.addressContact
                    findViewById<TextView>(R.id.od_order_mobile).text = orderInfoModel.data?.addressPhone
                    findViewById<TextView>(R.id.od_order_address).text = "$province$city$area$addressInfo"
                }
            }


            // 显示底部的俩个按钮
            findViewById<Button>(R.id.od_bt_pick).visibility = View.VISIBLE
            findViewById<Button>(R.id.od_bt_cancel).visibility = View.VISIBLE


            // Both buttons were made visible just above, and each branch hides what does not
            // apply. An unmatched state keeps both buttons visible with their layout text. For
            // example, state 3 hides the pay button and labels the other one "删除订单", which
            // cancel() turns into a move to state 6.
            if (state == OrderState.ORDER_STATE_MINUS_1.value) {
                findViewById<TextView>(R.id.od_order_state).text = "待确认"
                findViewById<TextView>(R.id.od_tv_state).text = "等待支付"
                findViewById<Button>(R.id.od_bt_pick).text = "立即付款"
                findViewById<Button>(R.id.od_bt_cancel).text = "取消订单"
            } else if (state == OrderState.ORDER_STATE_0.value) {
                findViewById<TextView>(R.id.od_order_state).text = "待付款"
                findViewById<TextView>(R.id.od_tv_state).text = "等待支付"
                findViewById<Button>(R.id.od_bt_pick).text = "立即付款"
                findViewById<Button>(R.id.od_bt_cancel).text = "取消订单"
            } else if (state == OrderState.ORDER_STATE_1.value) {
                findViewById<TextView>(R.id.od_order_state).text = "待收货"
                // Only courier delivery ("0") shows "等待发货"; pickup and merchant visit both show
                // "等待提货".
                findViewById<TextView>(R.id.od_tv_state).text = if (shippingMode == "0") "等待发货" else "等待提货"
                findViewById<Button>(R.id.od_bt_pick).visibility = View.GONE
                findViewById<Button>(R.id.od_bt_cancel).visibility = View.GONE
            } else if (state == OrderState.ORDER_STATE_10.value || state == OrderState.ORDER_STATE_8.value) {
                findViewById<TextView>(R.id.od_order_state).text = "待收货"
                findViewById<TextView>(R.id.od_tv_state).text = if (shippingMode == "0") "正在配送" else "等待提货"
                findViewById<Button>(R.id.od_bt_pick).visibility = View.GONE
                findViewById<Button>(R.id.od_bt_cancel).visibility = View.GONE
            } else if (state == OrderState.ORDER_STATE_2.value) {
                findViewById<TextView>(R.id.od_order_state).text = "已取消"
                findViewById<TextView>(R.id.od_tv_state).text = "已取消"
                findViewById<Button>(R.id.od_bt_pick).visibility = View.GONE
                findViewById<Button>(R.id.od_bt_cancel).visibility = View.GONE
            } else if (state == OrderState.ORDER_STATE_3.value || state == OrderState.ORDER_STATE_7.value) {
                findViewById<TextView>(R.id.od_order_state).text = "已收货"
                findViewById<TextView>(R.id.od_tv_state).text = "交易完成"
                findViewById<Button>(R.id.od_bt_pick).visibility = View.GONE
                findViewById<Button>(R.id.od_bt_cancel).text = "删除订单"
            } else if (state == OrderState.ORDER_STATE_4.value) {
                findViewById<TextView>(R.id.od_order_state).text = "退款中"
                findViewById<TextView>(R.id.od_tv_state).text = "退款中"
                findViewById<Button>(R.id.od_bt_pick).text = "更改订单"
                findViewById<Button>(R.id.od_bt_pick).visibility = View.GONE
                findViewById<Button>(R.id.od_bt_cancel).visibility = View.GONE
            } else if (state == OrderState.ORDER_STATE_5.value) {
                findViewById<TextView>(R.id.od_order_state).text = "已退款"
                findViewById<TextView>(R.id.od_tv_state).text = "已退款"
                // State 5 keeps the main button visible as "查看详情"; pick() sends it to
                // RefundDetailsActivity.
                findViewById<Button>(R.id.od_bt_pick).text = "查看详情"
                findViewById<Button>(R.id.od_bt_cancel).visibility = View.GONE
            }

            // Each goods entry is copied into the OrderListModel item type the adapter displays,
            // with "" passed as the seventh argument.
            orderGoodsList!!.clear()
            for (i in 0 until orderInfoModel.data!!.orderGoodsList.size) {
                orderGoodsList!!.add(OrderListModel.Data.X.OrderGoods(
                        orderInfoModel.data!!.orderGoodsList[i].goodsAmount
                        , orderInfoModel.data!!.orderGoodsList[i].goodsDiscount
                        , orderInfoModel.data!!.orderGoodsList[i].goodsImage
                        , orderInfoModel.data!!.orderGoodsList[i].goodsName
                        , orderInfoModel.data!!.orderGoodsList[i].goodsNo
                        , orderInfoModel.data!!.orderGoodsList[i].goodsNum, ""
                        , orderInfoModel.data!!.orderGoodsList[i].pensionAmount))
            }
            // discount!! throws if the response had no discount. Control then reaches the catch
            // block before notifyDataSetChanged, so the refilled list is not redrawn.
            orderCommodityAdapter!!.setDiscount(discount!!)
            orderCommodityAdapter!!.setPayPriceType(payPriceType)
            orderCommodityAdapter!!.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun requestForOrderInfo() {
        // orderNo is passed as read from the intent and may be null.
        orderInfoImple!!.orderInfo(orderNo)
    }

    private fun requestForOrderState(requestMap: MutableMap<String, Any>) {
        orderStateImple!!.orderState(requestMap)
    }
}
