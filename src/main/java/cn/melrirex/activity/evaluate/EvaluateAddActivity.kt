/*
 * Lets the customer review every item of one order. initView reads orderNo and asks for the order;
 * the reply fills goodsList, which the adapter shows and edits, and records shopId. Submitting
 * posts one review per item, in list order. Each successful reply advances submitIndex and sends
 * the next item, and after the last item the activity posts ORDER_INFO_UPDATE and closes.
 * submitCount blocks a second submit while a request is still out.
 */
package cn.melrirex.activity.evaluate

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.melrirex.R
import cn.melrirex.adapter.EvaluateAddGoodsAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.enumE.ActivityType
import cn.melrirex.model.enumE.MyEventBusEvent
import cn.melrirex.model.evaluate.EvaluateAddModel
import cn.melrirex.model.order.OrderInfoModel
import cn.melrirex.presenter.evaluate.evaluateAdd.EvaluateAddImple
import cn.melrirex.presenter.evaluate.evaluateAdd.EvaluateAddListener
import cn.melrirex.presenter.implpresenter.info.order.OrderInfoImple
import cn.melrirex.presenter.implview.info.order.OrderInfoListener

import java.util.HashMap

import org.greenrobot.eventbus.EventBus

/**
 * 发表评价：按订单号取出订单商品，每件商品写一段评价，整单一个评分，逐件提交
 */
class EvaluateAddActivity : BaseActivity(), View.OnClickListener, OrderInfoListener, EvaluateAddListener {

    private var orderNo: String? = null
    private var shopId: String? = null
    private lateinit var orderInfoImple: OrderInfoImple
    private lateinit var evaluateAddImple: EvaluateAddImple
    private lateinit var evaluateAddGoodsAdapter: EvaluateAddGoodsAdapter
    // 每件商品一条：imgPath 图片，goodsNo 货号，content 输入的评价
    private val goodsList = mutableListOf<MutableMap<String, Any>>()
    // 已提交还未返回的评价条数
    private var submitCount = 0
    // 已评价成功的商品数
    private var submitIndex = 0

    override fun getResourceId(): Int = R.layout.activity_evaluate_add

    override fun initView() {
        findViewById<TextView>(R.id.title_top_tv_name).text = "发表评价"
        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(this)
        findViewById<Button>(R.id.evaluate_add_btn_submit).setOnClickListener(this)
        orderNo = intent.getStringExtra("orderNo")
        orderInfoImple = OrderInfoImple(this, this)
        evaluateAddImple = EvaluateAddImple(this, this)
        evaluateAddGoodsAdapter = EvaluateAddGoodsAdapter(this, goodsList)
        findViewById<RecyclerView>(R.id.evaluate_add_rv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.evaluate_add_rv).adapter = evaluateAddGoodsAdapter
        orderInfoImple.orderInfo(orderNo)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_top_iv_back -> finish()
            R.id.evaluate_add_btn_submit -> submit()
        }
    }

    private fun submit() {
        // 订单商品还没取到时不提交
        if (goodsList.isEmpty() || shopId == null || submitCount > 0) {
            return
        }
        // The one star rating applies to every item, and the fraction is dropped, so 4.5 stars is
        // sent as 4.
        val goodsAssess = findViewById<RatingBar>(R.id.evaluate_add_rating_bar).rating.toInt()
        submitCount = 1
        val map = HashMap<String, Any>()
        map["orderNo"] = orderNo!!
        map["shopId"] = shopId!!
        // submitIndex picks the item. It is not advanced after a failure, so the next submit
        // resumes at the failed item. Example: with three items, if the third fails, tapping
        // submit again sends only the third.
        map["goodsNo"] = goodsList[submitIndex]["goodsNo"]!!
        map["customerId"] = spUtils.getString("customerId")
        map["goodsAssess"] = goodsAssess
        // 评价内容取自该商品行输入时记下的文字，行不在屏上也不丢
        map["content"] = (goodsList[submitIndex]["content"] as String?)?.trim() ?: ""
        evaluateAddImple.evaluateAdd(map)
    }

    override fun getData(orderInfoModel: OrderInfoModel) {
        if ("0" != orderInfoModel.code) {
            showToast(orderInfoModel.message)
            return
        }
        shopId = orderInfoModel.data.shopId
        // The list is rebuilt in place because the adapter holds this same list object.
        goodsList.clear()
        for (goods in orderInfoModel.data.orderGoodsList) {
            val map = HashMap<String, Any>()
            map["imgPath"] = goods.goodsImage
            map["goodsNo"] = goods.goodsNo
            goodsList.add(map)
        }
        evaluateAddGoodsAdapter.notifyDataSetChanged()
    }

    override fun getData(evaluateAddModel: EvaluateAddModel) {
        // This is reset before the code check so that a rejected review also allows another
        // submit.
        submitCount = 0
        if ("0" != evaluateAddModel.code) {
            showToast(evaluateAddModel.message)
            return
        }
        submitIndex++
        // 全部商品评价成功后通知订单列表刷新并关闭
        if (submitIndex >= goodsList.size) {
            showToast("评价成功")
            EventBus.getDefault().post(MyEventBusEvent(ActivityType.ORDER_INFO_UPDATE.name))
            finish()
        } else {
            // Calls submit directly to send the next item; the star rating is read from the bar
            // again at that moment.
            submit()
        }
    }

    override fun onRequestStart() {
        loadingView.show()
    }

    override fun onRequestFinish() {
        loadingView.dismiss()
    }

    override fun showError(error: String) {
        // A request error also clears submitCount so the user can retry.
        submitCount = 0
        showToast(error)
    }
}
