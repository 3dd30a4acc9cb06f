/*
 * Shows the customer's coupons one page at a time, filtered by the state of one of three tabs.
 * Choosing a tab sets the state, highlights that tab and reloads from page 1; pull-to-refresh and
 * onResume also reload from page 1, while load-more raises pageNo and appends. Every request goes
 * through CouponPageImple, which answers through the CouponPageListener overrides here. getData
 * turns each returned coupon into a map and appends it to couponList, which the adapter was built
 * with. pageNo, state and couponList are the state that every reload path resets or reads.
 */
package cn.melrirex.activity.coupon

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.melrirex.R
import cn.melrirex.adapter.RecyclerViewSpacesItemDecoration
import cn.melrirex.adapter.coupon.CouponAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.coupon.CouponPageModel
import cn.melrirex.presenter.coupon.page.CouponPageImple
import cn.melrirex.presenter.coupon.page.CouponPageListener
import cn.melrirex.util.Constants
import cn.melrirex.util.OpenActManager

import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.util.TreeMap

/**
 * 优惠券
 */
class CouponActivity : BaseActivity(), View.OnClickListener, CouponPageListener {

    private lateinit var couponPageImple: CouponPageImple
    private lateinit var couponAdapter: CouponAdapter
    /**
     * Page to request; set back to 1 by every reload and raised only by load-more.
     */
    private var pageNo: Int = 1
    private val pageSize: Int = 10
    private var customerId: String? = null
    /**
     * Sent as the filter with each request and stored on each row; the tabs set it to "0", "1" or
     * "2", starting at "0".
     */
    private var state: String = "0"
    /**
     * Rows for the adapter as key/value maps; reloads clear it and responses append to it.
     */
    private var couponList: MutableList<MutableMap<String, Any?>> = ArrayList()

    override fun getResourceId(): Int {
        return R.layout.activity_coupon
    }

    override fun initView() {
        //标题
        val txtTitle: TextView = findViewById(R.id.title_top_tv_name)
        txtTitle.text = "优惠券"
        customerId = spUtils.getString("customerId")

        couponPageImple = CouponPageImple(this, this)
        couponAdapter = CouponAdapter(this, couponList)

        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.coupon_rl).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.coupon_rl2).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.coupon_rl3).setOnClickListener(this)
        findViewById<TextView>(R.id.coupon_tv_next).setOnClickListener(this)

        val spaceMap: MutableMap<String, Int> = HashMap()
        spaceMap["top_decoration"] = 50
        // The decoration gets its spacing from this map under the key "top_decoration".
        findViewById<RecyclerView>(R.id.coupon_rv).addItemDecoration(RecyclerViewSpacesItemDecoration(spaceMap))
        findViewById<RecyclerView>(R.id.coupon_rv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.coupon_rv).adapter = couponAdapter
        // No request is made here; onResume loads the first page.
        initRefresh()
    }

    /**
     * Turns one tab label black and hides its underline; the no-argument version does this for all
     * three tabs so setState can then highlight just one.
     */
    private fun clearState(txt: TextView, line: View) {
        txt.setTextColor(resources.getColor(R.color.black))
        line.visibility = View.GONE
    }

    private fun clearState() {
        clearState(findViewById(R.id.coupon_tv1), findViewById(R.id.coupon_tv1_line))
        clearState(findViewById(R.id.coupon_tv2), findViewById(R.id.coupon_tv2_line))
        clearState(findViewById(R.id.coupon_tv3), findViewById(R.id.coupon_tv3_line))
    }

    private fun initRefresh() {
        findViewById<SmartRefreshLayout>(R.id.coupon_refresh).setOnRefreshListener {
            refreshData()
            // finishRefresh(1000) closes the refresh indicator after a fixed one-second delay, not
            // when the response arrives.
            findViewById<SmartRefreshLayout>(R.id.coupon_refresh).finishRefresh(1000)
        }
        findViewById<SmartRefreshLayout>(R.id.coupon_refresh).setOnLoadMoreListener {
            // pageNo is raised before the request and the list is not cleared, so the next page's
            // rows are added after the current ones.
            pageNo++
            requestForCouponPage()
            findViewById<SmartRefreshLayout>(R.id.coupon_refresh).finishLoadMore(1000)
        }
    }

    private fun refreshData() {
        couponList.clear()
        pageNo = 1
        requestForCouponPage()
    }

    private fun requestForCouponPage() {
        // Paging values and filter values travel in separate maps; TreeMap keeps each map's keys
        // in sorted order.
        val params: MutableMap<String, Any?> = TreeMap()
        params["pageNo"] = pageNo
        params["pageSize"] = pageSize

        val kvs: MutableMap<String, Any?> = TreeMap()
        // customerId comes from spUtils in initView; `!!` throws NullPointerException if nothing
        // was stored.
        kvs["customerId"] = customerId!!
        kvs["providerId"] = Constants.PROVIDER_ID
        kvs["state"] = state
        couponPageImple.couponPage(params, kvs)
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.title_top_iv_back -> finish()
            R.id.coupon_rl -> setState("0", findViewById(R.id.coupon_tv1), findViewById(R.id.coupon_tv1_line))
            R.id.coupon_rl2 -> setState("1", findViewById(R.id.coupon_tv2), findViewById(R.id.coupon_tv2_line))
            R.id.coupon_rl3 -> setState("2", findViewById(R.id.coupon_tv3), findViewById(R.id.coupon_tv3_line))
            R.id.coupon_tv_next -> OpenActManager.get().goActivity(this, CouponCenterActivity::class.java)
        }
    }

    /**
     * For example, tapping coupon_rl2 clears all tabs, sets state to "1", turns coupon_tv2 red,
     * shows its underline and requests page 1 again with an empty list.
     */
    private fun setState(state: String, txt: TextView, line: View) {
        clearState()
        this.state = state
        txt.setTextColor(resources.getColor(R.color.red_coupon))
        line.visibility = View.VISIBLE
        refreshData()
    }

    override fun onRequestStart() {
        loadingView.show()
    }

    override fun onRequestFinish() {
        loadingView.dismiss()
    }

    override fun showError(error: String) {
        showToast(error)
        couponAdapter.notifyDataSetChanged()
    }

    /**
     * Checks run in order: a code other than "0" shows the server message; a total of 0 shows the
     * empty layout; a data.size of 0 shows a "no more data" toast and keeps the existing rows;
     * anything else is appended.
     */
    override fun getData(couponPageModel: CouponPageModel) {
        if ("0" != couponPageModel.code) {
            showToast(couponPageModel.message)
            couponAdapter.notifyDataSetChanged()
            return
        }
        if(couponPageModel.data.total == 0) {
            findViewById<LinearLayout>(R.id.coupon_ll_empty).visibility = View.VISIBLE
            couponAdapter.notifyDataSetChanged()
            return
        }

        // The empty layout is hidden whenever total is non-zero, even if this page adds no rows.
        findViewById<LinearLayout>(R.id.coupon_ll_empty).visibility = View.GONE
        if(couponPageModel.data.size == 0) {
            showToast("已无更多数据")
            return
        }

        for (x in couponPageModel.data.list) {
            val map: MutableMap<String, Any?> = HashMap()
            map["couponTypeId"] = x.couponTypeId
            map["couponTypeName"] = x.couponTypeName ?: ""
            map["couponType"] = x.couponType
            map["reachAmount"] = x.reachAmount
            map["reduceAmount"] = x.reduceAmount
            map["cashAmount"] = x.cashAmount
            map["createDate"] = x.createDate
            map["expiryDate"] = x.expiryDate
            // Each row records the tab state current when the response is handled.
            map["state"] = state
            couponList.add(map)
        }
        couponAdapter.notifyDataSetChanged()
    }

    /**
     * Each time the screen comes back to the foreground, for example on returning from
     * CouponCenterActivity, the list is rebuilt from page 1 for the current tab.
     */
    override fun onResume() {
        super.onResume()
        couponList.clear()
        pageNo = 1
        requestForCouponPage()
    }
}
