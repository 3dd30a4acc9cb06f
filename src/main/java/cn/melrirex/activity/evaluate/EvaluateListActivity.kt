/*
 * Shows one goods item's evaluations as pages in a RecyclerView, with pull-to-refresh and
 * load-more. initView reads goodsNo from the intent, builds the presenter, list and adapter, wires
 * the refresh handlers and requests page 1. Each request sends goodsNo, pageNo and pageSize
 * through evaluateListImple. getData turns each returned entry into a map and appends it to
 * itemList, which the adapter shares.
 */
package cn.melrirex.activity.evaluate

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.melrirex.R
import cn.melrirex.adapter.EvaluateListAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.evaluate.EvaluateListModel
import cn.melrirex.presenter.evaluate.evaluateList.EvaluateListImple
import cn.melrirex.presenter.evaluate.evaluateList.EvaluateListListener

import kotlinx.android.synthetic.main.activity_evaluate_list.*

class EvaluateListActivity : BaseActivity (), View.OnClickListener, EvaluateListListener {

    // This is the page that requestForList asks for next. It starts at 1, refresh sets it back to
    // 1, and each load-more adds one, so after two load-mores it is 3.
    private var pageNo = 1
    private val pageSize  = 10

    // initView passes this same list instance to the adapter. Rows are therefore changed in place
    // with add and clear, then announced with notifyDataSetChanged.
    private var itemList : MutableList<MutableMap<String, Any?>> ?= null
    private var evaluateListAdapter : EvaluateListAdapter? = null

    private var evaluateListImple : EvaluateListImple ?= null

    private var goodsNo : String ?= null

    override fun getResourceId(): Int {
        return R.layout.activity_evaluate_list
    }

    private fun initRefresh(){
        evaluate_list_refresh.setOnRefreshListener {
            // Rows are cleared and the adapter is notified before pageNo returns to 1. Otherwise
            // page 1 would be appended after the old rows.
            itemList!!.clear()
            evaluateListAdapter!!.notifyDataSetChanged()
            pageNo = 1
            requestForList()
            evaluate_list_refresh.finishRefresh(1000)
        }
        evaluate_list_refresh.setOnLoadMoreListener {
            pageNo++
            requestForList()
            evaluate_list_refresh.finishLoadMore(1000)
        }
    }

    private fun requestForList(){
        val data = HashMap<String, Any>()
        // goodsNo must already be set from the intent extra. If that extra is missing, this !!
        // throws.
        data["goodsNo"] = goodsNo!!
        data["pageNo"] = pageNo
        data["pageSize"] = pageSize
        evaluateListImple!!.evaluateList(data)
    }

    override fun initView() {
        title_top_tv_name.text = "评价"
        title_top_iv_back.setOnClickListener(this)
        goodsNo = intent.getStringExtra("goodsNo")
        evaluateListImple = EvaluateListImple(this, this)
        itemList = ArrayList()
        evaluateListAdapter = EvaluateListAdapter(this, itemList!!)
        evaluate_list_rv.layoutManager = LinearLayoutManager(this)
        evaluate_list_rv.adapter = evaluateListAdapter
        initRefresh()
        requestForList()
    }

    // Three early returns each show a toast and leave the list as it is: a code other than "0", a
    // total of 0, and a page size of 0. Otherwise each entry becomes a map. Null content, reply
    // and image fields become empty strings, while the other fields keep any nulls.
    override fun getData(evaluateListModel: EvaluateListModel) {
        if ("0" != evaluateListModel.code) {
            showToast(evaluateListModel.message)
            return
        }
        if (evaluateListModel.data.total == 0) {
            showToast("暂无数据")
            return
        }
        if (evaluateListModel.data.size == 0) {
            showToast("已无更多记录")
            return
        }
        for (i in 0 until evaluateListModel.data.list.size) {
            val item = HashMap<String, Any?>()
            item["username"] = evaluateListModel.data.list[i].username
            item["anonymous"] = evaluateListModel.data.list[i].anonymous
            item["avatar"] = evaluateListModel.data.list[i].avatar
            item["content"] = evaluateListModel.data.list[i].content ?: ""
            item["reply"] = evaluateListModel.data.list[i].reply ?: ""
            item["createDate"] = evaluateListModel.data.list[i].createDate
            item["goodsAssess"] = evaluateListModel.data.list[i].goodsAssess
            item["img1"] = evaluateListModel.data.list[i].img1 ?: ""
            item["img2"] = evaluateListModel.data.list[i].img2 ?: ""
            item["img3"] = evaluateListModel.data.list[i].img3 ?: ""
            itemList!!.add(item)
        }
        evaluateListAdapter!!.notifyDataSetChanged()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_top_iv_back -> finish()
        }
    }

    override fun onRequestStart() {
    }

    override fun showError(error: String) {
        showToast(error)
    }

    override fun onRequestFinish() {
    }
}
