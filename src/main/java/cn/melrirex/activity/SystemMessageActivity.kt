/*
 * Shows a paged list of notification records. initView builds the presenter and adapter, wires
 * pull-to-refresh and load-more, and then asks for page 1. Each request goes through
 * RecordJPushImple, which reports back through getData, showError and the start and finish hooks.
 * getData appends rows to itemList and tells the adapter to redraw. pageNo is shared state: the
 * listeners move it before a request, and getData or showError step it back when a page yields
 * nothing.
 */
package cn.melrirex.activity

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.melrirex.R
import cn.melrirex.adapter.MessageAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.info.RecordJPushModel
import cn.melrirex.presenter.implpresenter.other.RecordJPushImple
import cn.melrirex.presenter.implview.other.RecordJPushListener
import cn.melrirex.util.Constants

import kotlinx.android.synthetic.main.activity_system_message.*

/**
 * 系统消息
 */
class SystemMessageActivity: BaseActivity(),RecordJPushListener{
    override fun getResourceId(): Int {
        return R.layout.activity_system_message
    }

    private var recordJPushImple:RecordJPushImple?=null
    private var messageAdapter: MessageAdapter? = null
    private var itemList = mutableListOf<MutableMap<String, Any>>()
    private var pageNo = 1 //页数
    private val pageSize = 10 //每次下拉的条数

    private fun initRefresh(){
        message_system_refresh.setOnRefreshListener {
            // Clearing and redrawing before the request empties the list at once, so page 1 is not
            // appended onto old rows.
            itemList.clear()
            messageAdapter!!.notifyDataSetChanged()
            pageNo = 1
            requestForRecordJPush()
            // This is called right after sending, not from getData, so the indicator closes on its
            // own timing, not when the response arrives.
            message_system_refresh.finishRefresh(1000)
        }
        message_system_refresh.setOnLoadMoreListener {
            // pageNo is advanced before sending. If the page comes back empty or fails, it is
            // lowered again, for example from 3 back to 2, so the next load-more asks for page 3
            // again.
            pageNo++
            requestForRecordJPush()
            message_system_refresh.finishLoadMore(1000)
        }
    }
    private fun requestForRecordJPush(){
        var map = HashMap<String, Any>()
        map["appId"]=Constants.APP_ID
        map["type"]="NOTIFY"
        recordJPushImple!!.recordJPush(pageNo,pageSize,map)
    }

    override fun getData(recordJPushModel: RecordJPushModel) {
        // A total of zero shows the empty view and appends nothing, even when a later page was
        // requested.
        if(recordJPushModel.data.total==0){
            message_system_ll_empty.visibility=View.VISIBLE
            return
        }else{
            message_system_ll_empty.visibility=View.GONE
        }
        if(recordJPushModel.data.size==0){
            if (pageNo > 1) pageNo--
            showToast("已无更多记录")
            return
        }
        for( x in recordJPushModel.data.list){
            val map = HashMap<String,Any>()
            map["sendTime"]=x.sendTime
            map["content"]=x.content
            itemList.add(map)
        }
        messageAdapter!!.notifyDataSetChanged()
    }

    override fun onRequestStart() {
        loadingView.show()
    }

    override fun onRequestFinish() {
        loadingView.dismiss()
    }

    override fun showError(error: String) {
        if (pageNo > 1) pageNo--
        showToast(error)
    }

    override fun initView() {
        title_top_tv_name.text = "消息"
        title_top_iv_back.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
        recordJPushImple= RecordJPushImple(this,this)
        messageAdapter = MessageAdapter(this, itemList)
        message_system_rv.layoutManager = LinearLayoutManager(this)
        message_system_rv.adapter = messageAdapter
        initRefresh()
        // This must stay last, because the request and the listeners use recordJPushImple and
        // messageAdapter with !!, and both are created above.
        requestForRecordJPush()
    }
}
