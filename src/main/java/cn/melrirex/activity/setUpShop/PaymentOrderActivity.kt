/*
 * Shows this customer's shop-fee payment orders one page at a time in a RecyclerView. pageNo is
 * the only paging state. Pull-to-refresh clears the list and resets pageNo to 1, and load-more
 * increments it before requesting. Each successful response appends to the shared itemList, which
 * the adapter reads. Failed responses step pageNo back so the same page is requested again.
 */
package cn.melrirex.activity.setUpShop

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.melrirex.R
import cn.melrirex.adapter.OpenShopPaymentOrderAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.setUpShop.PaymentOrderPageModel
import cn.melrirex.presenter.setUpShop.paymentOrder.PaymentOrderPageImple
import cn.melrirex.presenter.setUpShop.paymentOrder.PaymentOrderPageListener
import cn.melrirex.util.Constants
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 缴费订单
 */
class PaymentOrderActivity : BaseActivity(), PaymentOrderPageListener{

    private lateinit var paymentOrderPageImple: PaymentOrderPageImple

    private lateinit var openShopPaymentOrderAdapter: OpenShopPaymentOrderAdapter

    /**
     * One-based; initView requests page 1 first.
     */
    private var pageNo = 1

    private var pageSize = 20

    /**
     * The adapter is given this same list, so changes here must be followed by
     * notifyDataSetChanged.
     */
    private var itemList: MutableList<PaymentOrderPageModel.Data.X> = mutableListOf()

    override fun getResourceId(): Int = R.layout.activity_payment_order

    override fun getData(paymentOrderPageModel: PaymentOrderPageModel) {
        if ("0" != paymentOrderPageModel.code) {
            showToast(paymentOrderPageModel.message)
            // Undoes the load-more increment, so the next load-more asks for the same page; page 1
            // is never decremented.
            if (pageNo > 1) pageNo--
            return
        }
        // An empty total leaves the list as it is with no toast; a non-empty total with an empty
        // page means the end has been reached.
        if (paymentOrderPageModel.data.total == 0) {
            //总数为0
            return
        } else if (paymentOrderPageModel.data.size == 0) {
            showToast("已无更多数据")
            return
        }

        // Appends rather than replaces, which relies on refresh having cleared the list first.
        itemList.addAll(paymentOrderPageModel.data.list)
        openShopPaymentOrderAdapter.notifyDataSetChanged()
    }

    override fun showError(error: String) {
        // Failures show no toast here; only the page is rolled back.
        if (pageNo > 1) pageNo--
    }

    override fun initView() {
        findViewById<TextView>(R.id.title_top_tv_name).text = "缴费订单"
        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })
        paymentOrderPageImple = PaymentOrderPageImple(this, this)
        openShopPaymentOrderAdapter = OpenShopPaymentOrderAdapter(this, itemList)
        findViewById<RecyclerView>(R.id.payment_order_rv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.payment_order_rv).adapter = openShopPaymentOrderAdapter

        initRefresh()
        requestForPaymentOrderPage()
    }

    /**
     * 请求补缴开店费订单
     */
    private fun requestForPaymentOrderPage() {
        val requestMap = HashMap<String,Any>()
        requestMap["providerId"] = Constants.PROVIDER_ID
        requestMap["customerId"] = spUtils.getString("customerId")
        paymentOrderPageImple.paymentOrderPage(pageNo,pageSize,requestMap)
    }

    /**
     * 初始化刷新
     */
    private fun initRefresh(){
        findViewById<SmartRefreshLayout>(R.id.payment_order_refresh).setOnRefreshListener {
            // Clears before the request, so the list stays empty if page 1 fails.
            itemList.clear()
            openShopPaymentOrderAdapter.notifyDataSetChanged()
            pageNo = 1
            requestForPaymentOrderPage()
            // The spinner is closed after a fixed 1000 ms delay, whatever the response.
            it.finishRefresh(1000)
        }
        findViewById<SmartRefreshLayout>(R.id.payment_order_refresh).setOnLoadMoreListener {
            // Incremented before the request; getData and showError undo this on failure.
            pageNo++
            requestForPaymentOrderPage()
            it.finishLoadMore(1000)
        }
    }

    override fun onRequestFinish() {
        loadingView.dismiss()
    }

    override fun onRequestStart() {
        loadingView.show()
    }

}
