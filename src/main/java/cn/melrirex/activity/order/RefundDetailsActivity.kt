/*
 * Shows the refund details of one order, using the state, orderNo and shopId extras from the
 * launching Intent. initView wires three presenters that all report back to this activity, then
 * sends a refund-list request and an order-info request. Their replies arrive through getData
 * overloads that differ only by model type, plus the shared showError. The cancel button asks for
 * confirmation and then sends an order-state request with state "1". A successful reply whose data
 * is true closes the screen.
 */
package cn.melrirex.activity.order

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.melrirex.R
import cn.melrirex.adapter.OrderRefundCommodityAdapter
import cn.melrirex.adapter.RecyclerViewSpacesItemDecoration
import cn.melrirex.base.BaseActivity
import cn.melrirex.dialog.CustomDialog
import cn.melrirex.model.manager.order.OrderStateModel
import cn.melrirex.model.order.OrderInfoModel
import cn.melrirex.model.order.OrderListModel
import cn.melrirex.model.order.RefundListModel
import cn.melrirex.presenter.implpresenter.info.order.OrderInfoImple
import cn.melrirex.presenter.implpresenter.manager.order.OrderStateImple
import cn.melrirex.presenter.implview.info.order.OrderInfoListener
import cn.melrirex.presenter.implview.manager.order.OrderStateListener
import cn.melrirex.presenter.order.refundList.RefundListImple
import cn.melrirex.presenter.order.refundList.RefundListListener
import cn.melrirex.util.CommUtil

import java.util.TreeMap

class RefundDetailsActivity : BaseActivity(), View.OnClickListener, RefundListListener, OrderInfoListener, OrderStateListener {

    /**
     * Created in initView; being lateinit, any request made before initView runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var refundListImple: RefundListImple
    private lateinit var orderInfoImple: OrderInfoImple
    private lateinit var orderStateImple: OrderStateImple
    private var state: String? = null
    /**
     * Used with !! when building requests, so a launch without the "orderNo" extra throws on the
     * first request.
     */
    private var orderNo: String? = null
    private var shopId: String? = null
    private var orderCommodityAdapter: OrderRefundCommodityAdapter? = null
    /**
     * Handed to the adapter at construction; getData(OrderInfoModel) appends to this same
     * reference and then notifies the adapter.
     */
    private val orderGoodsList = mutableListOf<OrderListModel.Data.X.OrderGoods>()
    /**
     * Sent as a paging parameter; nothing here changes it, so only page 1 of size pageSize is ever
     * requested.
     */
    private var pageNo = 1
    private val pageSize = 10

    /**
     * provide the resource layout id to parent
     */
    override fun getResourceId(): Int = R.layout.activity_refund_details

    /**
     * request start
     */
    override fun onRequestStart() {
    }

    /**
     * request finish
     */
    override fun onRequestFinish() {
    }

    /**
     * Extras are read before the presenters send anything, and the adapter is attached before the
     * requests go out, because the order-info reply dereferences orderCommodityAdapter with !!.
     */
    override fun initView() {
        findViewById<TextView>(R.id.title_top_tv_name).text = "退款详情"
        state = intent.getStringExtra("state")
        orderNo = intent.getStringExtra("orderNo")
        shopId = intent.getStringExtra("shopId")
        orderInfoImple = OrderInfoImple(this, this)
        refundListImple = RefundListImple(this, this)
        orderStateImple = OrderStateImple(this, this)
        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(this)
        findViewById<Button>(R.id.rd_btn_cancel_apply).setOnClickListener(this)
        // The refund-application section and its cancel button are shown only for state "4".
        findViewById<LinearLayout>(R.id.rd_ll_refund_apply).visibility = if (state == "4") View.VISIBLE else View.GONE
        // Picks the status title from the state code; a null or unmatched state gives an empty
        // title.
        val title = when (state) {
            "4" -> {
                "请等待商家处理"
            }
            "5" -> {
                "商家已同意退款"
            }
            "8" -> {
                "商家已拒绝退款"
            }
            else -> {
                ""
            }
        }
        findViewById<TextView>(R.id.rd_tv_state).text = title
        orderCommodityAdapter = OrderRefundCommodityAdapter(this, orderGoodsList)
        // Spacing map keyed by name, read by RecyclerViewSpacesItemDecoration.
        val itemDecoration = mutableMapOf<String, Int>()
        itemDecoration["top_decoration"] = 16
        val linearLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rd_rv_commodity).addItemDecoration(RecyclerViewSpacesItemDecoration(itemDecoration))
        findViewById<RecyclerView>(R.id.rd_rv_commodity).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.rd_rv_commodity).adapter = orderCommodityAdapter
        // Each reply fills separate views (text fields versus the goods list), so neither result
        // depends on the other.
        requestForRefundList()
        requestForOrderInfo()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_top_iv_back -> {
                finish()
            }
            R.id.rd_btn_cancel_apply -> {
                cancelRefund()
            }
        }
    }

    override fun showError(error: String) {
        showToast(error)
    }

    /**
     * Reply to the cancel request: a code other than "0" shows the message, code "0" with data
     * true closes the screen, and data false leaves it open without feedback.
     */
    override fun getData(orderStateModel: OrderStateModel) {
        if (orderStateModel.code != "0") {
            showToast(orderStateModel.message)
            return
        }
        if (orderStateModel.data) {
            finish()
        }
    }

    /**
     * Converts each order-info goods entry into the OrderGoods shape the adapter displays, passing
     * "" for the seventh constructor argument. Entries are appended, not replaced. If an exception
     * occurs partway, the items already added stay in the list but the adapter is not notified.
     */
    override fun getData(orderInfoModel: OrderInfoModel) {
        if (orderInfoModel.code != "0") {
            showToast(orderInfoModel.message)
            return
        }
        try {
            for (i in 0 until orderInfoModel.data.orderGoodsList.size) {
                val data = orderInfoModel.data.orderGoodsList[i]
                val orderGoods = OrderListModel.Data.X.OrderGoods(data.goodsAmount
                        , data.goodsDiscount
                        , data.goodsImage
                        , data.goodsName
                        , data.goodsNo
                        , data.goodsNum
                        , ""
                        , data.pensionAmount)
                orderGoodsList.add(orderGoods)
            }
            // The discount is set before notifyDataSetChanged so the rebound rows see it.
            val discount = orderInfoModel.data.discount
            orderCommodityAdapter!!.setDiscount(discount)
            orderCommodityAdapter!!.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only the positive button builds and sends the request; both buttons dismiss the dialog. The
     * TreeMap keeps its keys in sorted order (orderNo, state).
     */
    private fun cancelRefund() {
        CustomDialog.Builder(this)
                .setTitle("提醒")
                .setMessage("是否确认取消退款")
                .setPositiveButton("是") { dialog, which ->
                    val map = TreeMap<String, Any>()
                    map["orderNo"] = orderNo!!
                    map["state"] = "1"
                    requestForState(map)
                    dialog.dismiss()
                }
                .setNegativeButton("否") { dialog, which ->
                    dialog.dismiss()
                }.create().show()
    }

    private fun requestForOrderInfo() {
        orderInfoImple.orderInfo(orderNo)
    }

    private fun requestForRefundList() {
        // Paging values and the orderNo filter go to the presenter as two separate maps.
        val parameter = HashMap<String, Any>()
        parameter["pageNo"] = pageNo
        parameter["pageSize"] = pageSize
        val map = HashMap<String, Any>()
        map["orderNo"] = orderNo!!
        refundListImple.refundList(parameter, map)
    }

    private fun requestForState(requestMap: Map<String, Any>) {
        orderStateImple.orderState(requestMap)
    }

    /**
     * Shows only the first refund record. A total of 0 returns early and leaves the detail fields
     * unchanged. The amount goes through CommUtil.getCurrencyFormt as a string.
     */
    override fun getData(refundListModel: RefundListModel) {
        if (refundListModel.code != "0") {
            showToast(refundListModel.message)
            return
        }
        if (refundListModel.data.total == 0)
            return
        val data = refundListModel.data.list[0]
        findViewById<TextView>(R.id.rd_tv_reason).text = data.reason
        findViewById<TextView>(R.id.rd_tv_amount).text = CommUtil.getCurrencyFormt(data.amount.toString())
        findViewById<TextView>(R.id.rd_tv_time).text = data.createDate
        findViewById<TextView>(R.id.rd_tv_num).text = data.tradeNo
    }
}
