/*
 * Lists, page by page, the goods that a given coupon type applies to, and opens a goods detail
 * screen when one is tapped. The coupon type id comes from the launching intent.
 * requestForGoodsList sends it, with the current pageNo and pageSize, to the presenter, whose
 * response lands in getData. Pull-to-refresh clears itemList and restarts at page 1, load-more
 * advances pageNo, and getData appends, so the list grows across pages. itemList is shared with
 * the adapter, so click positions index it directly.
 */
package cn.melrirex.activity.coupon

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.melrirex.R
import cn.melrirex.activity.goods.GoodsDetailsActivity
import cn.melrirex.adapter.RecyclerViewSpacesItemDecoration
import cn.melrirex.adapter.coupon.GoodsByCouponAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.coupon.GoodsByCouponDataBean
import cn.melrirex.model.coupon.GoodsByCouponModel
import cn.melrirex.presenter.coupon.goods.GoodsByCouponImple
import cn.melrirex.presenter.coupon.goods.GoodsByCouponListener

import com.alibaba.fastjson.JSON
import com.google.gson.Gson

import kotlinx.android.synthetic.main.activity_goods_list_by_coupon.*

import java.util.ArrayList
import java.util.HashMap

/**
 * 获取优惠券对应商品
 *
 */
class GoodsListByCouponActivity : BaseActivity(), GoodsByCouponListener {

    private var goodsByCouponImple: GoodsByCouponImple? = null
    private var goodsByCouponAdapter: GoodsByCouponAdapter? = null
    /**
     * A 1-based page counter that is reset to 1 on refresh and incremented before each load-more
     * request.
     */
    private var pageNo: Int = 1
    private val pageSize: Int = 20
    private var itemList: ArrayList<GoodsByCouponDataBean.X> = arrayListOf()
    /**
     * Stays -1 when the intent lacks a couponTypeId extra, and is sent to the server as it is.
     */
    private var couponTypeId = -1

    override fun getResourceId(): Int {
        return R.layout.activity_goods_list_by_coupon
    }

    override fun initView() {
        title_top_tv_name.setText("优惠商品")
        couponTypeId = intent.getIntExtra("couponTypeId", -1)
        title_top_iv_back.setOnClickListener {
            this.finish()
        }
        goodsByCouponImple = GoodsByCouponImple(this, this)
        goodsByCouponAdapter = GoodsByCouponAdapter(this, itemList)
        val map: MutableMap<String, Int> = HashMap()
        map["top_decoration"] = 20

        goods_list_by_coupon_rv.addItemDecoration(RecyclerViewSpacesItemDecoration(map))
        goods_list_by_coupon_rv.layoutManager = LinearLayoutManager(this)
        goods_list_by_coupon_rv.adapter = goodsByCouponAdapter

        addListener()
        initRefresh()
        requestForGoodsList()
    }

    private fun addListener() {
        goodsByCouponAdapter!!.setOnItemClickListener(object : GoodsByCouponAdapter.OnItemClickListener {
            /**
             * 点击跳转
             */
            override fun onItemClick(view: View?, position: Int) {
                // position comes from the adapter that renders itemList itself, so it indexes the
                // same data.
                val goodsNo = itemList[position].goodsNo
                val shopId = itemList[position].shopId
                val intent = Intent(this@GoodsListByCouponActivity, GoodsDetailsActivity::class.java)
                intent.putExtra("shopId", shopId)
                intent.putExtra("goodsNo", goodsNo)
                startActivity(intent)
            }

        })
    }

    private fun initRefresh() {
        goods_list_by_coupon_refresh.setOnRefreshListener {
            // Clears the list and notifies the adapter before the new request, so the old rows
            // vanish and page 1 is not appended after them.
            itemList.clear()
            goodsByCouponAdapter!!.notifyDataSetChanged()
            pageNo = 1
            requestForGoodsList()
            // Closes the refresh header after a fixed 1000 ms delay, not when the response
            // arrives; finishLoadMore below works the same way.
            goods_list_by_coupon_refresh.finishRefresh(1000)
        }
        goods_list_by_coupon_refresh.setOnLoadMoreListener {
            // The counter is advanced first so the request fetches the next page; for example,
            // after pages 1 and 2 have loaded, pageNo becomes 3.
            pageNo++
            requestForGoodsList()
            goods_list_by_coupon_refresh.finishLoadMore(1000)
        }
    }


    /**
     * 获取优惠券商品
     */
    private fun requestForGoodsList() {
        val map = HashMap<String, Any?>()
        map["pageNo"] = pageNo
        map["pageSize"] = pageSize
        map["couponTypeId"] = couponTypeId
        goodsByCouponImple!!.goodsByCoupon(map)
    }

    override fun getData(t: GoodsByCouponModel) {
        if ("0" != t.code) {
            // Codes other than "0" show the server message and leave the list unchanged.
            showToast(t.message)
            return
        }
        // When data arrives as a String there is no list to parse, so nothing changes.
        if (t.data is String) {
            return
        }
        // Serialising data with fastjson and reparsing it with Gson turns the untyped data into a
        // GoodsByCouponDataBean.
        val toJSONString = JSON.toJSONString(t.data)
        val goodsByCouponDataBean = Gson().fromJson(toJSONString, GoodsByCouponDataBean::class.java)
        // A total of 0 shows the empty hint and skips appending; otherwise the hint is hidden and
        // this page's list is appended.
        if (goodsByCouponDataBean.total == 0) {
            goods_list_by_coupon_tv_empty.visibility = View.VISIBLE
            return
        }
        goods_list_by_coupon_tv_empty.visibility = View.GONE
        itemList.addAll(goodsByCouponDataBean.list)
        goodsByCouponAdapter!!.notifyDataSetChanged()
    }

    override fun showError(error: String) {
        showToast(error)
    }

    override fun onRequestStart() {
    }

    override fun onRequestFinish() {
    }
}
