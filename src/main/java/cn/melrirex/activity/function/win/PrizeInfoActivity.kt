/*
 * Shows a won prize and its delivery order. initView reads the launch extras, builds two request
 * objects with this activity as their listener, then sends a prize request and an order request,
 * both keyed by prizeId. Each reply comes back through its own getData overload. Each overload
 * shows a toast and stops when code is not "0", and otherwise fills only its own views. The
 * request objects exist only after initView, so neither request helper may run before it.
 */
package cn.melrirex.activity.function.win

import android.app.Dialog
import android.view.View
import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.function.win.PrizeInfoModel
import cn.melrirex.model.function.win.PrizeOrderInfoModel
import cn.melrirex.presenter.function.win.prize.info.PrizeInfoImple
import cn.melrirex.presenter.function.win.prize.info.PrizeInfoListener
import cn.melrirex.presenter.function.win.prize.order.info.PrizeOrderInfoImple
import cn.melrirex.presenter.function.win.prize.order.info.PrizeOrderInfoListener
import cn.melrirex.util.CommUtil
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.activity_prize_info.*

class PrizeInfoActivity : BaseActivity(), View.OnClickListener, PrizeInfoListener, PrizeOrderInfoListener {

    // Both stay null until initView assigns them, and the request helpers dereference them with
    // !!.
    private var prizeInfoImple: PrizeInfoImple? = null
    private var prizeOrderInfoImple: PrizeOrderInfoImple? = null
    private var dialog: Dialog? = null
    private var orderNo: String? = null
    private var rule = ""

    private var activityName = ""
    private var pictureUrl = ""
    private var activityId = -1
    // A missing "id" extra leaves -1, which is sent as-is to both requests.
    private var prizeId = -1
    override fun getResourceId(): Int {
        return R.layout.activity_prize_info
    }

    //获取奖品信息
    private fun requestForInfo() {
        prizeInfoImple!!.prizeInfo(prizeId)
    }

    //获取订单信息
    private fun requestForOrderInfo() {
        prizeOrderInfoImple!!.prizeOrderInfo(prizeId)
    }

    override fun initView() {
        title_top_tv_name.text = "奖品信息"
        this.prizeId = intent.getIntExtra("id", -1)
        this.orderNo = intent.getStringExtra("orderNo")
        this.activityId = intent.getIntExtra("activityId", -1)
        this.activityName = intent.getStringExtra("activityName")
        this.pictureUrl = intent.getStringExtra("pictureUrl")
        this.rule = intent.getStringExtra("rule")
        title_top_iv_back.setOnClickListener {
            finish()
        }
        prizeInfoImple = PrizeInfoImple(this, this)
        prizeOrderInfoImple = PrizeOrderInfoImple(this, this)
        dialog = Dialog(this, R.style.ActionSheetDialogStyle)
        // The two requests are not chained, so their replies may arrive in either order. The prize
        // reply sets the picture, name and price, and the order reply sets the remaining views, so
        // no view is written by both.
        requestForInfo()
        requestForOrderInfo()
    }

    override fun onRequestStart() {

    }

    override fun getData(prizeInfoModel: PrizeInfoModel) {
        if ("0" != prizeInfoModel.code) {
            showToast(prizeInfoModel.message)
            return
        }
        val data = prizeInfoModel.data
        Glide.with(this).load(data.sfagprctureUrl).into(prize_info_iv_pic)
        prize_info_tv_goods_name.text = data.sfagName
        // The price goes through CommUtil.getCurrencyFormt as a string and is shown after a yuan
        // sign.
        prize_info_tv_price.text = "¥" + CommUtil.getCurrencyFormt(data.giftPrice.toString())
    }

    override fun getData(prizeOrderInfoModel: PrizeOrderInfoModel) {
        if ("0" != prizeOrderInfoModel.code) {
            showToast(prizeOrderInfoModel.message)
            return
        }
        val data = prizeOrderInfoModel.data
        val serviceMode = data.serviceMode
        prize_info_tv_name.text = data.addressContact
        prize_info_tv_mobile.text = data.addressPhone
        val state = data.state
        prize_info_customview_state.setDesc(setState(state, serviceMode))
        // Null parts become empty strings, because Kotlin string concatenation would otherwise
        // insert the literal text "null" into the address.
        val province = data.province ?: ""
        val city = data.city ?: ""
        val area = data.area ?: ""
        val addressInfo = data.addressInfo ?: ""
        val createDate = data.createDate ?: ""
        val address = "" + province + city + area + addressInfo
        prize_info_tv_address.text = address
        prize_info_customview_time.setDesc(createDate)
        prize_info_customview_order_no.setDesc(data.orderNo)

        // Mode 0 is express delivery and reveals the fee row. Mode 1 is in-store pickup and
        // reveals the tips text. For any other value the mode, fee and tips views keep their
        // layout defaults.
        when (serviceMode) {
            0 -> {
                prize_info_customview_shipping_mode.setDesc("快递物流")
                prize_info_customview_fee.visibility = View.VISIBLE
                prize_info_customview_fee.setDesc("￥" + CommUtil.getCurrencyFormt(data.shippingFee.toString()))
            }
            1 -> {
                prize_info_customview_shipping_mode.setDesc("到店自提")
                prize_info_tv_tips.visibility = View.VISIBLE
            }
        }
    }

    override fun showError(error: String?) {

    }

    override fun onRequestFinish() {

    }

    // The back icon id finishes the activity, the same as the lambda set on that icon in initView.
    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_top_iv_back -> {
                finish()
            }
        }
    }

    //获取订单状态
    private fun setState(state: Int, shippingMode: Int): String {
        // Maps the order state to a label, where shippingMode only matters for state 1. For
        // example, state 1 with mode 0 gives "待发货", while state 1 with mode 1 gives "待核销". A state
        // outside 0 to 3 returns an empty string, so the state row shows a blank description.
        var s = ""
        when (state) {
        //待付款
            0 -> {
                s = "待付款"
            }
        //待发货
            1 -> {
                if (shippingMode == 0) {
                    s = "待发货"
                } else {
                    s = "待核销"
                }
            }
        //已领取
            2 -> {
                s = "已领取"
            }
        //已发货
            3 -> {
                s = "已发货"
            }
        }
        return s
    }
}
