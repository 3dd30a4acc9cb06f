/*
 * Shows a paged list of balance records from the "expiredType" and "isRelease" intent extras.
 * initView picks one of two adapters and a title, then sets up pull-to-refresh and load-more and
 * requests page 1. Both adapters wrap the same integralList. Refresh clears the list and resets
 * pageNo to 1. Load-more increments pageNo, and getData or showError steps it back after a failed
 * request. Each successful page is appended to the list.
 */
package cn.melrirex.activity.integral

import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.melrirex.R
import cn.melrirex.adapter.RecyclerViewSpacesItemDecoration
import cn.melrirex.adapter.integral.IntegralDetailAdapter
import cn.melrirex.adapter.integral.IntegralReleaseAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.info.IntegralListModel
import cn.melrirex.presenter.integral.record.IntegralListImple
import cn.melrirex.presenter.integral.record.IntegralListListener

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import java.util.HashMap
import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_integral_record.*

class IntegralRecordActivity:BaseActivity(),IntegralListListener {

    private var integralDetailAdapter: IntegralDetailAdapter?= null
    override fun getResourceId(): Int {
       return R.layout.activity_integral_record
    }

    private var integralReleaseAdapter: IntegralReleaseAdapter?= null

    private var integralListImple: IntegralListImple? = null

    private var expiredType: String? = null

    // Chooses the adapter and title, and adds content=RELEASE to every request.
    private var isRelease =false

    // Shared by both adapters, so clearing or appending here changes whichever adapter is
    // attached.
    private var integralList = mutableListOf<IntegralListModel.Data.X>()

    // One-based. For example, if page 3 fails, pageNo drops back to 2, so the next load-more asks
    // for 3 again.
    private var pageNo = 1

    private val pageSize = 20

    override fun initView() {
        title_top_iv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        expiredType=intent.getStringExtra("expiredType")
        isRelease=intent.getBooleanExtra("isRelease",false)
        integralDetailAdapter= IntegralDetailAdapter(this,integralList)
        integralReleaseAdapter = IntegralReleaseAdapter(this,integralList)
        integralListImple = IntegralListImple(this,this)
        val map= HashMap<String, Int>()
        map["top_decoration"] = 8
        integral_record_rv.addItemDecoration(RecyclerViewSpacesItemDecoration(map))
        integral_record_rv.layoutManager=LinearLayoutManager(this)
        // True when expiredType is non-empty. The detail adapter and title then switch to the
        // expiring view, and requestForDetail sends expiredType.
        val boolean = !TextUtils.isEmpty(expiredType)
        if(isRelease){
            integral_record_rv.adapter=integralReleaseAdapter
            title_top_tv_name.text="释放明细"
        }else {
            integralDetailAdapter!!.setExpired(boolean)
            title_top_tv_name.text =if(boolean) "即将过期详情" else "积分明细"
            integral_record_rv.adapter = integralDetailAdapter

        }
        initRefresh()
        requestForDetail()
    }

    private fun initRefresh(){
        integral_record_refresh.setOnRefreshListener (object : OnRefreshListener{
            override fun onRefresh(it: RefreshLayout) {
                // The list is emptied and the adapter told before the request, so the old rows
                // vanish even if the reload fails.
                integralList.clear()
                integral_record_rv.adapter?.notifyDataSetChanged()
                pageNo=1
                requestForDetail()
                // Closes the refresh indicator after 1000 ms, whether or not the request has
                // returned.
                integral_record_refresh.finishRefresh(1000)
            }
        })
        integral_record_refresh.setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore(it: RefreshLayout) {
                // The page number advances before the request and is rolled back if the
                // request fails.
                pageNo++
                requestForDetail()
                integral_record_refresh.finishLoadMore(1000)
            }
        })
    }

    private fun requestForDetail(){
        // TreeMap keeps the parameters in key order, not insertion order.
        val map = TreeMap<String, Any>()
        map["customerId"] = spUtils.getString("customerId")
        map["orderBy"]="C"
        map["orderByType"]="DESC"
        map["integralType"]=""
        if(!TextUtils.isEmpty(expiredType)){
            map["expiredType"]=expiredType!!
        }
        if(isRelease){
            map["content"]="RELEASE"
        }


        integralListImple!!.integralList(pageNo,pageSize,map)
    }

    override fun getData(integralListModel: IntegralListModel) {
        if("0"!=integralListModel.code){
            // Only pages after the first are rolled back, so pageNo never drops below 1.
            if(pageNo>1) pageNo--
            showToast(integralListModel.message)
            return
        }
        // An empty result set returns quietly, leaving the list as it is (empty after a refresh).
        if(integralListModel.data.total==0){
            return
        }
        // No rows on a later page means the end was reached. pageNo stays advanced, so the next
        // load-more asks for the page after it.
        if(integralListModel.data.size==0){
            showToast("已无更多数据")
            return
        }
        // Rows are appended, so pages build up in request order until a refresh clears them.
        integralList.addAll(integralListModel.data.list)
        if(isRelease){
            integralReleaseAdapter!!.notifyDataSetChanged()
        }else {
            integralDetailAdapter!!.notifyDataSetChanged()
        }
    }

    override fun onRequestStart() {
    }

    override fun onRequestFinish() {
    }

    override fun showError(error: String) {
        // A failed request gets the same pageNo rollback as a non-"0" code.
        if(pageNo>1) pageNo--
        showToast(error)
    }
}
