/*
 * Lists the coupons offered by the provider to the current customer. initView builds the list and
 * adapter, wires pull-to-refresh and load-more, registers the adapter's refresh callback and makes
 * the first request. Every one of these paths clears couponList before asking CouponListImple,
 * passing only the provider id and customerId. Results come back through the CouponListListener
 * overrides, where getData turns each returned item into a map, appends it to couponList and
 * notifies the adapter.
 */
package cn.melrirex.activity.coupon

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.melrirex.R
import cn.melrirex.adapter.RecyclerViewSpacesItemDecoration
import cn.melrirex.adapter.coupon.CouponCenterAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.coupon.CouponListProviderModel
import cn.melrirex.presenter.coupon.list.CouponListImple
import cn.melrirex.presenter.coupon.list.CouponListListener
import cn.melrirex.util.Constants

import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 领券中心
 */
class CouponCenterActivity : BaseActivity(), View.OnClickListener, CouponListListener {

    private lateinit var couponListImple: CouponListImple
    /**
     * Created before the adapter, which is constructed with it, and cleared before every request.
     */
    private lateinit var couponList: MutableList<MutableMap<String, Any?>>
    private lateinit var couponAdapter: CouponCenterAdapter
    /**
     * Set to 1 on refresh and by the adapter callback, and raised on load-more.
     */
    private var pageNo: Int = 1
    private val pageSize: Int = 10
    private var customerId: String? = null

    override fun getResourceId(): Int {
        return R.layout.activity_coupon_center
    }

    override fun initView() {
        //标题
        val txtTitle: TextView = findViewById(R.id.title_top_tv_name)
        txtTitle.text = "领券中心"
        customerId = spUtils.getString("customerId")

        couponListImple = CouponListImple(this, this)
        couponList = ArrayList()
        couponAdapter = CouponCenterAdapter(this, couponList)


        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(this)

        val spaceMap: MutableMap<String, Int> = HashMap()
        spaceMap["top_decoration"] = 50
        findViewById<RecyclerView>(R.id.coupon_rv).addItemDecoration(RecyclerViewSpacesItemDecoration(spaceMap))
        findViewById<RecyclerView>(R.id.coupon_rv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.coupon_rv).adapter = couponAdapter
        initRefresh()
        addListener()
        // The first load happens only here, once per creation; unlike CouponActivity, this screen
        // does not reload on every resume.
        requestForCouponList()
    }



    private fun addListener() {
        // When the adapter fires OnRefreshDataListener, the list is emptied and requested again,
        // so the rows are rebuilt from the response.
        couponAdapter.setOnRefreshDataListener(object : CouponCenterAdapter.OnRefreshDataListener {
            override fun onRefreshData() {
                couponList.clear()
                pageNo = 1
                requestForCouponList()
            }

        })
    }

    private fun initRefresh() {
        //刷新
        findViewById<SmartRefreshLayout>(R.id.coupon_refresh).setOnRefreshListener {
            couponList.clear()
            pageNo = 1
            requestForCouponList()
            findViewById<SmartRefreshLayout>(R.id.coupon_refresh).finishRefresh(1000)
        }
        //加载更多
        findViewById<SmartRefreshLayout>(R.id.coupon_refresh).setOnLoadMoreListener {
            // The list is cleared first, so the reply replaces the visible rows instead of being
            // added after them.
            couponList.clear()
            pageNo++
            requestForCouponList()
            findViewById<SmartRefreshLayout>(R.id.coupon_refresh).finishLoadMore(1000)
        }
    }

    private fun requestForCouponList() {
        // customerId is passed without `!!`, so it reaches the call as null if nothing was stored.
        couponListImple.couponList(Constants.PROVIDER_ID, customerId)
    }





    override fun onClick(v: View) {
        when(v.id) {
            R.id.title_top_iv_back -> finish()
        }
    }


    override fun onRequestStart() {
        loadingView.show()
    }

    override fun onRequestFinish() {
        loadingView.dismiss()
    }

    override fun showError(error: String) {
        showToast(error)
        // Redraws with whatever couponList now holds; after a refresh or load-more that list was
        // already cleared, so the list shows empty.
        couponAdapter.notifyDataSetChanged()
    }

    override fun getData(couponListProviderModel: CouponListProviderModel) {
        if("0" != couponListProviderModel.code) {
            showToast(couponListProviderModel.message)
            couponAdapter.notifyDataSetChanged()
            return
        }
        // data is a plain list here, so emptiness is the only check before the rows are built.
        if(couponListProviderModel.data.isEmpty()) {
            findViewById<LinearLayout>(R.id.coupon_ll_empty).visibility = View.VISIBLE
            couponAdapter.notifyDataSetChanged()
            return
        }
        findViewById<LinearLayout>(R.id.coupon_ll_empty).visibility = View.GONE
        for (x in couponListProviderModel.data) {
            val map: MutableMap<String, Any?> = HashMap()
            map["couponTypeId"] = x.couponTypeId
            map["couponTypeName"] = x.couponTypeName
            map["couponType"] = x.couponType
            map["reachAmount"] = x.reachAmount
            map["reduceAmount"] = x.reduceAmount
            map["cashAmount"] = x.cashAmount
            // Null grant dates and isGet values are stored as "" so these keys always hold a value
            // in the row map.
            map["grantDateStart"] = x.grantDateStart ?: ""
            map["grantDateEnd"] = x.grantDateEnd ?: ""
            map["isGet"] = x.isGet ?: ""
            couponList.add(map)
        }
        couponAdapter.notifyDataSetChanged()
    }
}
