/*
 * Shows the logged-in customer's coupons in pages and links to the claim screen. initView makes no
 * request; onResume calls refreshData, so the list loads on first display and again whenever the
 * user comes back, for example from CouponDetailsActivity. requestForCouponPage sends paging
 * values and customer, provider and state filters to the presenter. getData appends each page's
 * list to itemList, which the adapter shares. A loading view is shown before and dismissed after
 * each request.
 */
package cn.melrirex.activity.coupon

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.melrirex.R
import cn.melrirex.adapter.RecyclerViewSpacesItemDecoration
import cn.melrirex.adapter.coupon.MyCouponListAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.coupon.CouponPageModel
import cn.melrirex.presenter.coupon.page.CouponPageImple
import cn.melrirex.presenter.coupon.page.CouponPageListener
import cn.melrirex.util.Constants

import kotlinx.android.synthetic.main.activity_my_coupon.*

import java.util.ArrayList
import java.util.HashMap
import java.util.TreeMap

/**
 * 我的优惠券
 *
 */
class MyCouponActivity : BaseActivity(), View.OnClickListener,
        CouponPageListener {


    /**
     * A filter value sent with every request; nothing in this class changes it from "0".
     */
    private var state: String = "0"
    private var pageNo: Int = 1
    /**
     * Ten coupons per page, so a load-more after page 1 asks for page 2.
     */
    private val pageSize: Int = 10
    private var itemList: ArrayList<CouponPageModel.Data.X> = arrayListOf()
    private var couponPageImple: CouponPageImple? = null
    private var couponAdapter: MyCouponListAdapter? = null
    private var customerId: String? = null

    override fun getResourceId(): Int {
        return R.layout.activity_my_coupon
    }

    override fun initView() {
        title_top_tv_name.text = "我的优惠券"
        customerId = spUtils.getString("customerId")
        couponPageImple = CouponPageImple(this, this)
        couponAdapter = MyCouponListAdapter(this, itemList)
        title_top_iv_back.setOnClickListener(this)
        my_coupon_tv_next.setOnClickListener(this)
        val map: MutableMap<String, Int> = HashMap()
        map["top_decoration"] = 32
        my_coupon_rv.addItemDecoration(RecyclerViewSpacesItemDecoration(map))
        my_coupon_rv.layoutManager = LinearLayoutManager(this)
        my_coupon_rv.adapter = couponAdapter
        initRefresh()
    }

    private fun initRefresh() {
        my_coupon_refresh.setOnRefreshListener {
            refreshData()
            my_coupon_refresh.finishRefresh(1000)
        }
        my_coupon_refresh.setOnLoadMoreListener {
            pageNo++
            requestForCouponPage()
            my_coupon_refresh.finishLoadMore(1000)
        }
    }

    private fun refreshData() {
        itemList.clear()
        // Goes back to page 1; the cleared rows are redrawn once getData notifies the adapter.
        pageNo = 1
        requestForCouponPage()
    }

    override fun onRequestStart() {
        loadingView.show()
    }

    override fun onRequestFinish() {
        loadingView.dismiss()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.my_coupon_tv_next -> couponCenter()
            R.id.title_top_iv_back -> this.finish()
            else -> {
            }
        }
    }

    /**
     * 跳转到领券中心
     */
    private fun couponCenter() {
        // Forwards the vipTypeId this screen was started with, defaulting to -1 when the extra is
        // absent.
        val vipTypeId = intent.getIntExtra("vipTypeId", -1)
        val intent = Intent(this, CouponDetailsActivity::class.java)
        intent.putExtra("vipTypeId", vipTypeId)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        refreshData()
    }
    /**
     * 获取领取的优惠券列表
     */
    private fun requestForCouponPage() {
        // Paging values and filter values go in two separate maps, and TreeMap keeps each map's
        // keys in sorted order.
        val map: MutableMap<String, Any> = TreeMap()
        map["pageNo"] = pageNo
        map["pageSize"] = pageSize
        val map1: MutableMap<String, Any> = TreeMap()
        // Throws if no customerId was stored in preferences.
        map1["customerId"] = customerId!!
        map1["providerId"] = Constants.PROVIDER_ID
        map1["state"] = state
        couponPageImple!!.couponPage(map, map1)
    }

    override fun getData(t: CouponPageModel) {
        if ("0" != t.code) {
            showToast(t.message)
            return
        }
        // A total of 0 shows the empty layout and still notifies the adapter, so a list that was
        // just cleared is redrawn empty.
        if (t.data.total == 0) {
            my_coupon_ll_empty.visibility = View.VISIBLE
            couponAdapter!!.notifyDataSetChanged()
            return
        } else {
            my_coupon_ll_empty.visibility = View.GONE
        }

        // A page with no items, for example a request past the last page, leaves itemList
        // unchanged.
        if (t.data.size == 0) {
            return
        }
        itemList.addAll(t.data.list)
        couponAdapter!!.notifyDataSetChanged()
    }

    override fun showError(error: String) {
        showToast(error)
    }
}
