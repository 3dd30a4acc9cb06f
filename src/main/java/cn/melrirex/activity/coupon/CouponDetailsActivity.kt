/*
 * Shows the coupons a customer can claim for one VIP type, and reloads them when the list adapter
 * asks. initView reads the customer id from stored preferences and the VIP type from the launching
 * intent. It then binds the RecyclerView to an adapter over the shared couponList and fires the
 * first request. The presenter is given this activity as its listener, and its response arrives in
 * getData. getData flattens each coupon into a map, appends it to couponList and then notifies the
 * adapter. Errors and the request start and finish callbacks are ignored here.
 */
package cn.melrirex.activity.coupon

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.melrirex.R
import cn.melrirex.adapter.RecyclerViewSpacesItemDecoration
import cn.melrirex.adapter.coupon.CouponListByVipAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.coupon.CouponListByVipModel
import cn.melrirex.presenter.coupon.listByVip.CouponListByVipImple
import cn.melrirex.presenter.coupon.listByVip.CouponListByVipListener
import cn.melrirex.util.Constants

import kotlinx.android.synthetic.main.activity_coupon_details.*

import java.util.ArrayList
import java.util.HashMap

/**
 * 优惠券领取
 *
 */
class CouponDetailsActivity : BaseActivity(), CouponListByVipListener {
    private var customerId: String? = null
    private var couponListByVipImple: CouponListByVipImple? = null
    private var couponAdapter: CouponListByVipAdapter? = null
    /**
     * This is the same list instance that is handed to the adapter, so rows change by mutating
     * this list and then calling notifyDataSetChanged.
     */
    private var couponList: MutableList<Map<String, Any>> = ArrayList()
    /**
     * Stays -1 when the launching intent carries no vipTypeId extra, and that value is then sent
     * to the presenter unchanged.
     */
    private var vipTypeId: Int = -1


    override fun getResourceId(): Int {
        return R.layout.activity_coupon_details
    }

    override fun initView() {
        title_top_tv_name.setText("优惠券领取")
        title_top_tv_back.setOnClickListener {
            this.finish()
        }
        couponListByVipImple = CouponListByVipImple(this, this)
        customerId = spUtils.getString("customerId")
        vipTypeId = intent.getIntExtra("vipTypeId", -1)
        couponAdapter = CouponListByVipAdapter(this, couponList)
        val map: MutableMap<String, Int> = HashMap()
        map["top_decoration"] = 50
        coupon_details_rv.addItemDecoration(RecyclerViewSpacesItemDecoration(map))
        coupon_details_rv.layoutManager = LinearLayoutManager(this)
        coupon_details_rv.adapter = couponAdapter
        addListener()
        requestForCouponList()
    }

    private fun addListener() {
        couponAdapter!!.setOnRefreshDataListener(object : CouponListByVipAdapter.OnRefreshDataListener {
            override fun onRefreshData() {
                // getData only appends, so the list is emptied first; without this, a refresh
                // would show every coupon twice.
                couponList.clear()
                couponAdapter!!.notifyDataSetChanged()
                requestForCouponList()
            }

        })
    }

    override fun onRequestStart() {
    }

    override fun onRequestFinish() {
    }

    private fun requestForCouponList() {
        couponListByVipImple!!.couponListByVip(Constants.PROVIDER_ID, vipTypeId, customerId)
    }

    /**
     * Builds a centered dialog whose icon and text depend on succ; tapping dialog_rule_ll in the
     * inflated layout closes it.
     */
    private fun showSuccDialog(succ: Boolean) {
        val dialog = Dialog(this, R.style.ActionSheetDialogStyle)
        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_get_coupon, null)
        val ll = inflate.findViewById<LinearLayout>(R.id.dialog_rule_ll)
        val iv = inflate.findViewById<ImageView>(R.id.dialog_get_coupon_iv)
        val tv = inflate.findViewById<TextView>(R.id.dialog_get_coupon_tv)
        if (succ) {
            iv.setImageResource(R.drawable.face_smile)
            tv.text = "领取成功"
        } else {

            iv.setImageResource(R.drawable.face_cry)
            tv.text = "请使用完同类优惠券再领取"
        }
        ll.setOnClickListener {
            dialog.dismiss()
        }

        dialog.setContentView(inflate)
        val dialogWindow: Window = dialog.window!!
        dialogWindow.setGravity(Gravity.CENTER)
        val lp: WindowManager.LayoutParams = dialogWindow.attributes
        // The dialog spans the full width, its height fits its content, and it has no offset from
        // the center gravity.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.x = 0
        lp.y = 0
        dialogWindow.attributes = lp
        dialog.show()
    }

    override fun showError(error: String?) {
    }

    override fun getData(t: CouponListByVipModel) {
        // A code other than "0", or empty data, returns silently and leaves couponList as it was,
        // which right after a refresh means an empty list.
        if ("0" != t.code) {
            return
        }

        if (t.data.isNullOrEmpty()) {
            return
        }
        t.data.forEach {
            val map: MutableMap<String, Any> = HashMap()
            map["couponTypeId"] = it.couponTypeId
            map["couponTypeName"] = it.couponTypeName
            map["couponType"] = it.couponType
            map["reachAmount"] = it.reachAmount
            map["reduceAmount"] = it.reduceAmount
            map["cashAmount"] = it.cashAmount
            // Stores the remaining count: for example, number 100 and receivedNumber 30 give a num
            // of 70.
            map["num"] = it.number - it.receivedNumber
            map["grantDateStart"] = it.grantDateStart
            map["grantDateEnd"] = it.grantDateEnd
            // The map holds non-null Any values, so a null isGet is stored as an empty string
            // instead.
            map["isGet"] = it.isGet ?: ""
            couponList.add(map)
        }
        couponAdapter!!.notifyDataSetChanged()
    }


}
