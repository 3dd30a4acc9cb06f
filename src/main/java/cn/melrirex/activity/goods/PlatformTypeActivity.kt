/*
 * Shows a two-column grid of platform goods types, fetched once when the view is built, and opens
 * GoodsListActivity for the tapped type. initView creates the presenter and an adapter that reads
 * platformTypeList, wires the click handler, then sends the request. getData fills that same list
 * and refreshes the grid. The click handler reads the id at the tapped index of the same list.
 */
package cn.melrirex.activity.goods

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.melrirex.R
import cn.melrirex.adapter.PlatformTypeAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.goods.GoodsPlatformTypeListModel
import cn.melrirex.presenter.goods.platformTypeList.GoodsPlatformTypeListImple
import cn.melrirex.presenter.goods.platformTypeList.GoodsPlatformTypeListListener
import cn.melrirex.util.Constants

class PlatformTypeActivity : BaseActivity(),GoodsPlatformTypeListListener {
    override fun getResourceId(): Int {
        return R.layout.activity_platform_type
    }

    /**
     * The adapter is handed this list itself, so getData must add to it rather than assign a new
     * list, or the grid would never see the rows.
     */
    private var platformTypeList: MutableList<Map<String,Any>> = ArrayList()
    private lateinit var goodsPlatformTypeListImple: GoodsPlatformTypeListImple
    private lateinit var platformTypeAdapter: PlatformTypeAdapter
    private fun addListener() {
        platformTypeAdapter.setOnItemClickListener { view, i ->
            val intent=Intent(this@PlatformTypeActivity,GoodsListActivity::class.java)
            // The cast relies on getData having stored the id as a Long; any other stored type
            // throws ClassCastException when the row is tapped.
            intent.putExtra("platformTypeId",platformTypeList[i]["id"] as Long)
            startActivity(intent)
        }
    }
    private fun requestForGoodsPlatformTypeList() {
        val paramMap: MutableMap<String, Any> = HashMap()
        paramMap["providerId"] = Constants.PROVIDER_ID
        paramMap["parentId"]=0
        paramMap["isShow"] = "1"
        goodsPlatformTypeListImple.goodsPlatformTypeList(paramMap)
    }

    override fun getData(goodsPlatformTypeListModel: GoodsPlatformTypeListModel) {
        // Any code other than "0" shows the server message and leaves the list and grid unchanged.
        if ("0" != goodsPlatformTypeListModel.code) {
            showToast(goodsPlatformTypeListModel.message)
            return
        }
        // Each model entry becomes a map under the keys the adapter and the click handler read,
        // appended after any rows already present.
        for (it in goodsPlatformTypeListModel.data) {
            val data = mutableMapOf<String, Any>()
            data["goodsTypeName"] = it.goodsTypeName
            data["id"] = it.id
            data["img"] = it.img
            platformTypeList.add(data)
        }
        platformTypeAdapter.notifyDataSetChanged()
    }

    override fun initView() {
        findViewById<TextView>(R.id.title_top_tv_name).text="更多推荐"
        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener {
            finish()
        }
        // Both lateinit fields must be set here before addListener and the request run, or they
        // throw UninitializedPropertyAccessException.
        goodsPlatformTypeListImple = GoodsPlatformTypeListImple(this, this)
        platformTypeAdapter= PlatformTypeAdapter(this,platformTypeList)
        findViewById<RecyclerView>(R.id.platform_type_rv).layoutManager= GridLayoutManager(this,2)
        findViewById<RecyclerView>(R.id.platform_type_rv).adapter=platformTypeAdapter
        addListener()
        requestForGoodsPlatformTypeList()
    }

    override fun showError(error: String) {

    }

    override fun onRequestStart() {

    }

    override fun onRequestFinish() {

    }

}
