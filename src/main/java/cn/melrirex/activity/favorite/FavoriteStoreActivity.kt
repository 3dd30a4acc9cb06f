/*
 * Shows a paged list of collected businesses for the stored customer, loading each page through
 * CollectBusinessListImple, which reports back to getData. Refresh, the edit toggle and the
 * adapter's onRefresh all clear the shared favoriteList and reload from page 1, while load-more
 * raises pageNo so getData appends the next page. The adapter holds the same list instance, so
 * every change to it is followed by notifyDataSetChanged. Two header tabs switch the highlight and
 * the refresh layout's visibility, and tapping a row opens ShopActivity with that row's shopId.
 */
package cn.melrirex.activity.favorite

import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.melrirex.R
import cn.melrirex.activity.ShopActivity
import cn.melrirex.adapter.FavoriteAdapter
import cn.melrirex.adapter.RecyclerViewSpacesItemDecoration
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.info.CollectBusinessListModel
import cn.melrirex.presenter.implpresenter.info.CollectBusinessListImple
import cn.melrirex.presenter.implview.info.CollectBusinessListListener

import kotlinx.android.synthetic.main.activity_favorite.*

class FavoriteStoreActivity : BaseActivity(), View.OnClickListener, CollectBusinessListListener, FavoriteAdapter.OnRefreshListener {
    override fun getResourceId(): Int {
      return R.layout.activity_favorite
    }

    override fun onRequestFinish() {

    }

    override fun onRequestStart() {

    }

    override fun showError(error: String) {

    }

    private var state = 0
    private var collectBusinessListImple: CollectBusinessListImple? = null
    // Shared with FavoriteAdapter by reference, so it is cleared and appended in place and never
    // reassigned.
    private var favoriteList: MutableList<CollectBusinessListModel.Data.X> = mutableListOf()
    private var favoriteAdapter: FavoriteAdapter? = null
    // Page index starts at 1; load-more moves it to 2, 3, and so on, and every reload resets it to
    // 1.
    private var pageNo = 1
    private val pageSize = 10

    override fun getData(collectBusinessListModel: CollectBusinessListModel) {
        // Any code other than "0" only shows the message and leaves the list unchanged.
        if ("0" != collectBusinessListModel.code) {
            showToast(collectBusinessListModel.message)
            return
        }else{
            // Empty results only refresh the view; nothing is added, so a cleared list stays
            // empty.
            if(collectBusinessListModel.data.total==0){
                favoriteAdapter!!.notifyDataSetChanged()
                return
            }else{
                if(collectBusinessListModel.data.size==0){
                    favoriteAdapter!!.notifyDataSetChanged()
                    return
                }else{
                    // Appends rather than replaces, so callers must clear the list before asking
                    // for page 1 again.
                    favoriteList.addAll(collectBusinessListModel.data.list)
                    favoriteAdapter!!.notifyDataSetChanged()
                }

            }
        }
    }

    override fun initView() {
        // Must run before addListener and the adapter callbacks, which dereference favoriteAdapter
        // with !!.
        favoriteAdapter = FavoriteAdapter(this,this, favoriteList)
        collectBusinessListImple = CollectBusinessListImple(this, this)
        favorite_iv_back.setOnClickListener(this)
        tv1.setOnClickListener(this)
        tv2.setOnClickListener(this)
        findViewById<View>(R.id.tv_favorite_edit)?.setOnClickListener(this)
        favorite_rv.addItemDecoration(RecyclerViewSpacesItemDecoration(hashMapOf("top_decoration" to 50)))
        favorite_rv.layoutManager = LinearLayoutManager(this)
        favorite_rv.adapter = favoriteAdapter
        favorite_refresh.visibility = View.GONE
        //添加列表条目点击事件
        addListener()
        //添加下拉刷新与上拉加载
        initRefresh()

        // Comes after the presenter is built, because requestForCollect uses
        // collectBusinessListImple with !!.
        requestForCollect()
    }

    private fun initRefresh() {
        favorite_refresh.setOnRefreshListener {
            favoriteList.clear()
            favoriteAdapter!!.notifyDataSetChanged()
            pageNo = 1
            requestForCollect()
            //刷新完成
            favorite_refresh.finishRefresh(1000)
        }
        favorite_refresh.setOnLoadMoreListener {
            // For example, after page 1 this asks for page 2, and getData appends its up to 10
            // rows.
            pageNo += 1
            requestForCollect()
            //加载完成
            favorite_refresh.finishLoadMore(1000)
        }
    }


    private fun addListener() {
        favoriteAdapter!!.setOnItemClickListener(object : FavoriteAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // The position indexes favoriteList directly, so the adapter's rows must be in the
                // same order as the list.
                var shopId = favoriteList.get(position).shopId
                val intent = Intent(this@FavoriteStoreActivity, ShopActivity::class.java)
                intent.putExtra("shopId", shopId)
                startActivity(intent)
            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.favorite_iv_back -> finish()
            R.id.tv1 -> setItem(0)
            R.id.tv2 -> setItem(1)
            R.id.tv_favorite_edit -> changeState()
        }
    }

    private fun changeState() {
        if (state == 0) {
            state = 1
        } else {
            state = 0
        }
        // Switching state reloads from page 1 with the same request parameters.
        favoriteList.clear()
        favoriteAdapter!!.notifyDataSetChanged()
        pageNo = 1
        requestForCollect()
    }

    private fun setItem(item: Int) {
        // Resets both tabs first, so only the chosen tab stays orange with its underline.
        clearState()
        when (item) {
            0 -> {
                tv1.setTextColor(resources.getColor(R.color.orange))
                tv1_line.visibility = View.VISIBLE
                // Tab 0 hides the refresh layout, which initView also hides at start; tab 1 shows
                // it.
                favorite_refresh.visibility = View.GONE
            }
            1 -> {
                tv2.setTextColor(resources.getColor(R.color.orange))
                tv2_line.visibility = View.VISIBLE
                favorite_refresh.visibility = View.VISIBLE
            }
        }
    }

    private fun clearState() {
        clearState(tv1, tv1_line)
        clearState(tv2, tv2_line)
    }

    private fun clearState(tv: TextView, v: TextView) {
        tv.setTextColor(resources.getColor(R.color.text_gray))
        v.visibility = View.GONE
    }

    private fun requestForCollect() {
        // A sorted map orders the keys as customerId, pageNo, pageSize.
        val map = sortedMapOf<String, Any>()
        val string = spUtils.getString("customerId")
        map.put("customerId", string)
        map.put("pageNo", pageNo)
        map.put("pageSize", pageSize)
        collectBusinessListImple!!.collectList(map)
    }


    // Adapter callback that does the same page 1 reload as pull-to-refresh, but without a
    // finishRefresh call.
    override fun onRefresh() {
        favoriteList.clear()
        favoriteAdapter!!.notifyDataSetChanged()
        pageNo = 1
        requestForCollect()
    }
}
