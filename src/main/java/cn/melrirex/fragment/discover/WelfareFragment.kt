/*
 * Lists platform VIP cards for the current city and search keyword, page by page, and shows the
 * customer's avatar. The city code comes from saved preferences at start, from the AMap location
 * callback, or from the CityChooseActivity result; each source saves city and code and calls
 * refreshData, which restarts at page 1. Pull-to-refresh also restarts at page 1, while load-more
 * raises pageNo before requesting, and a failed response or showError steps it back. Results
 * arrive in getData(PlatformVipPageModel), which fills itemList in place for the adapter. initView
 * creates the presenters and adapter before wiring listeners that dereference them with !!.
 */
package cn.melrirex.fragment.discover

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.melrirex.R
import cn.melrirex.activity.CityChooseActivity
import cn.melrirex.activity.vip.platform.CustomerVipCardListActivity
import cn.melrirex.activity.vip.platform.CustomerVipInfoActivity
import cn.melrirex.activity.vip.platform.PlatformVipCardDetailsNewActivity
import cn.melrirex.adapter.RecyclerViewSpacesItemDecoration
import cn.melrirex.adapter.vip.PlatformVipCardListNewAdapter
import cn.melrirex.base.BaseFragment
import cn.melrirex.model.info.CustomerInfoModel
import cn.melrirex.model.platformVip.PlatformVipPageModel
import cn.melrirex.model.platformVip.PlatformVipPageVo
import cn.melrirex.presenter.implpresenter.info.CustomerInfoImple
import cn.melrirex.presenter.implview.info.CustomerInfoListener
import cn.melrirex.presenter.platformVip.Page.PlatformVipPageImple
import cn.melrirex.presenter.platformVip.Page.PlatformVipPageListener
import cn.melrirex.util.Constants
import cn.melrirex.util.OpenActManager
import cn.melrirex.view.CircularImage
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.bumptech.glide.Glide
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zaaach.citypicker.db.DBManager

/**
 * 功能：发现页
 */
class WelfareFragment : BaseFragment(), View.OnClickListener, PlatformVipPageListener, CustomerInfoListener {
    /***************************变量*****************************/
    var mLocationClient: AMapLocationClient? = null     //声明mLocationClient对象
    /**
     * A fresh option object is built on every getLocation call.
     */
    var mLocationOption: AMapLocationClientOption? = null   //声明mLocationOption对象
    private var platformVipCardListAdapter: PlatformVipCardListNewAdapter? = null  //适配器
    private var platformVipPageImple: PlatformVipPageImple? = null     //页面实现
    /**
     * The adapter is built from this list, and the fragment never reassigns it; it only clears it,
     * adds to it and then calls notifyDataSetChanged.
     */
    private var itemList : MutableList<PlatformVipPageModel.Data.X> = ArrayList()   //list
    /**
     * An empty code means no city filter: the request then omits addressCode, and onResume skips
     * its refresh.
     */
    private var addressCode = ""    //地址code
    /**
     * Request code passed to startActivityForResult when opening the city picker.
     */
    private var CITY_CODE = 1       //切换城市跳转
    /**
     * One-based page index; refreshData resets it to 1, load-more adds one, and failures subtract
     * one but never go below 1.
     */
    private var pageNo = 1          //分页
    private val pageSize = 20       //分页
    private var customerInfoImple: CustomerInfoImple? = null  //接口报文实现
    /**
     * Coordinates are saved to preferences as Float, so they lose double precision there.
     */
    private var lat = 0.0  //纬度
    private var lon = 0.0  //经度
    /**
     * A null result is ignored, and a non-zero errorCode is only logged. On success the city label
     * is updated, the city code is looked up by name through the city picker's DBManager, and
     * city, code and coordinates are persisted before page 1 is requested.
     */
    var mLocationListener = AMapLocationListener { aMapLocation ->
        Log.d("Location",  "mLocationListener>>>>: ")
        if (null != aMapLocation) {
            if (aMapLocation.errorCode == 0) {
                val city = aMapLocation.city
                requireView().findViewById<TextView>(R.id.discover_tv_city).text = city
                addressCode = DBManager.getCityCodeByName(activity, city).toString()
                spUtils.putString("city", city)
                spUtils.putString("addressCode", addressCode)

                Log.d("Location", "aMapLocation.getAddress(): ${aMapLocation.address}" + "坐标" + aMapLocation.latitude)
                lat = aMapLocation.latitude
                lon = aMapLocation.longitude
                spUtils.putFloat("lat", lat.toFloat())
                spUtils.putFloat("lon", lon.toFloat())
                //请求列表
                refreshData()

            } else {
                //定位失败
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.errorCode + ", errInfo:"
                        + aMapLocation.errorInfo)
            }
        }
    }
    /***************************初始化方法*****************************/
    /**
     * 请求商家信息
     */
    private fun requestForInfo() {
        // customerId comes from preferences; the reply lands in getData(CustomerInfoModel), which
        // only loads the avatar.
        customerInfoImple!!.customerInfo(spUtils.getString("customerId"))
    }

    /***************************常规方法*****************************/
    /**
     * 获取定位
     */
    private fun getLocation() {
        //初始化定位
        mLocationClient = AMapLocationClient(this.activity)
        //设置定位回调监听
        mLocationClient!!.setLocationListener(mLocationListener)
        //初始化定位参数
        mLocationOption = AMapLocationClientOption()   //构建AMapLocationClientOption对象，用来配置定位请求的定位模式，时间间隔等参数
        mLocationOption!!.isMockEnable = false  //设置是否允许模拟定位
        mLocationOption!!.locationPurpose = AMapLocationClientOption.AMapLocationPurpose.SignIn
        if (null != mLocationClient) {
            mLocationClient!!.setLocationOption(mLocationOption) //每次定位前要停止定位并重新设置定位参数
            mLocationClient!!.stopLocation()
            mLocationClient!!.startLocation()
        }
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式
        mLocationOption!!.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //设置定位参数并启动定位
        mLocationClient!!.setLocationOption(mLocationOption)
        //开始定位
        mLocationClient!!.startLocation()
    }

    /**
     * 清空搜索
     */
    private fun clearSearch() {
        //回到原来的searchView
        requireView().findViewById<RelativeLayout>(R.id.discover_rl_search_show).visibility = View.VISIBLE
        // Clearing the text matters because every list request reads its keyword from this field;
        // no refresh happens here, so filtered results stay until the next refresh.
        requireView().findViewById<RelativeLayout>(R.id.discover_rl_search).visibility = View.GONE
        requireView().findViewById<EditText>(R.id.discover_et_search).setText("")
    }

    /**
     * 选择城市
     */
    private fun city() {
        // The result is handled in onActivityResult.
        startActivityForResult(Intent(activity, CityChooseActivity::class.java), CITY_CODE)
    }

    /**
     * 页面监听
     */
    private fun addListener() {

        //点击
        platformVipCardListAdapter!!.setOnItemClickListener(object : PlatformVipCardListNewAdapter.OnItemClickListener {
            // i indexes itemList directly, so it relies on the adapter showing the same list in
            // the same order.
            override fun onItemClick(view: View, i: Int) {
                //跳转会员卡详情
                val vipTypeId = itemList[i].id
                var name = itemList[i].name
                if (name == null) {
                    name = ""
                }
                val content = itemList[i].content

                val discount = itemList[i].amount

                val vipName = itemList[i].vipKind

                var isGet = itemList[i].isGet
                if (isGet == null) {
                    isGet = ""
                }

                var districtName = itemList[i].districtName
                if (districtName == null) {
                    districtName = ""
                }

                // isGet "1" opens CustomerVipInfoActivity with only vipTypeId; any other value,
                // including null mapped to "", opens the details page with name, districtName and
                // id. For example, isGet null becomes "" and goes to
                // PlatformVipCardDetailsNewActivity.
                if (isGet == "1") {
                    val intent = Intent(activity, CustomerVipInfoActivity::class.java)
                    intent.putExtra("vipTypeId", vipTypeId)
                    startActivity(intent)
                } else {
                    val intent = Intent(activity, PlatformVipCardDetailsNewActivity::class.java)
                    intent.putExtra("name", name);              //会员卡名称
                    intent.putExtra("districtName", districtName);            //区域名称
                    intent.putExtra("vipTypeId", vipTypeId);    //会员卡id
                    startActivity(intent)
                }
            }
        })

        //搜索框回车键监听
        requireView().findViewById<EditText>(R.id.discover_et_search).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            // Returning false leaves the editor's default handling of the action in place.
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search()
                }
                return false
            }
        })
    }    /**
     * 刷新
     */
    private fun initRefresh() {
        // finishRefresh(1000) runs right after the request is sent, so the header closes after a
        // fixed delay, not when the response arrives.
        requireView().findViewById<SmartRefreshLayout>(R.id.discover_refresh).setOnRefreshListener {
            //刷新
            refreshData()
            //刷新完成
            requireView().findViewById<SmartRefreshLayout>(R.id.discover_refresh).finishRefresh(1000)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.discover_refresh).setOnLoadMoreListener {
            //下一页
            pageNo += 1
            requestForPlatformVipPage()

            //加载完成
            requireView().findViewById<SmartRefreshLayout>(R.id.discover_refresh).finishLoadMore(1000)
        }
    }
    /**
     * 请求列表
     */
    private fun requestForPlatformVipPage() {
        //关键字
        val discover_et_search = requireView().findViewById<EditText>(R.id.discover_et_search)
        // The trimmed keyword is read on every request, including load-more and refreshes
        // triggered by location or onResume, so typed text filters even without pressing search.
        val vipName = discover_et_search.text.toString().trim()

        val platformVipPageVo = PlatformVipPageVo()
        platformVipPageVo.customerId = spUtils.getString("customerId")
        // Provider and state are fixed values; only the customer, city and keyword vary.
        platformVipPageVo.providerId = Constants.PROVIDER_ID
        platformVipPageVo.state = "OPEN"
        if (!TextUtils.isEmpty(addressCode)) {
            platformVipPageVo.addressCode = addressCode
        }
        if (!TextUtils.isEmpty(vipName)) {
            platformVipPageVo.name = vipName
        }
        platformVipPageImple!!.platformVipPage(pageNo, pageSize, platformVipPageVo)
    }

    /**
     * 刷新
     */
    private fun refreshData() {
        // Clearing here and appending in getData means a refresh shows only the page-1 response;
        // the adapter is told about the emptied list right away.
        itemList.clear()
        platformVipCardListAdapter?.notifyDataSetChanged()
        pageNo = 1
        requestForPlatformVipPage()
    }
    /**
     * 搜索
     */
    private fun search() {
        //搜索关键字不为空则进行搜索
        val discover_et_search = requireView().findViewById<EditText>(R.id.discover_et_search)
        val vipName = discover_et_search.text.toString()
        // Empty or whitespace-only input shows a toast and leaves the list unchanged.
        if (TextUtils.isEmpty(vipName.trim())) {
            showToast("请输入卡名称")
            return
        }

        refreshData()
    }

    /**
     * 显示searchView
     */
    private fun showSearch() {
        requireView().findViewById<RelativeLayout>(R.id.discover_rl_search_show).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.discover_rl_search).visibility = View.VISIBLE
    }

    /***********************接口报文*********************************/
    override fun getData(customerInfoModel: CustomerInfoModel) {
        // Only code "0" loads the avatar; other codes are ignored. The catch covers view lookup
        // and loading, since requireView throws once the fragment has no view.
        if ("0" == customerInfoModel.code) {
            try {
                val discover_iv_head: CircularImage = requireView().findViewById(R.id.discover_iv_head)
                Glide.with(this)
                        .load(customerInfoModel.data.avatar)
                        .error(R.drawable.mine_head)
                        .into(discover_iv_head)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun showError(error: String) {
        // Mirrors the failure branch of getData so that a failed load-more page can be requested
        // again; page 1 stays 1.
        if (pageNo > 1) pageNo--
    }
    /**
     * 初始化视图
     */
    override fun initView(v: View) {
        //请求接口
        platformVipPageImple = PlatformVipPageImple(activity, this)
        customerInfoImple = CustomerInfoImple(activity, this)

        //初始化数据
        val addressCode = spUtils.getString("addressCode")
        // Preference values may be null, so both fall back to "", which also means no city filter.
        this.addressCode = addressCode ?: ""
        val city = spUtils.getString("city")
        requireView().findViewById<TextView>(R.id.discover_tv_city).text = city ?: ""

        //点击监听
        requireView().findViewById<TextView>(R.id.discover_tv_city).setOnClickListener(this)
        requireView().findViewById<CircularImage>(R.id.discover_iv_head).setOnClickListener(this)
        //搜索监听
        requireView().findViewById<ImageView>(R.id.discover_iv_search_show).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.discover_tv_search_cancel).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.discover_iv_search).setOnClickListener(this)

        //适配集合
        platformVipCardListAdapter = PlatformVipCardListNewAdapter(activity, itemList)
        val spaceMap: MutableMap<String, Int> = HashMap()
        // The decoration reads its spacing from this map by the key "top_decoration".
        spaceMap["top_decoration"] = 50
        requireView().findViewById<RecyclerView>(R.id.discover_rv).addItemDecoration(RecyclerViewSpacesItemDecoration(spaceMap))
        requireView().findViewById<RecyclerView>(R.id.discover_rv).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.discover_rv).adapter = platformVipCardListAdapter

        // 监听
        addListener()
        // 刷新
        initRefresh()

        //请求店铺信息
        requestForInfo()

        //定位
        getLocation()
    }

    /***********************回调方法*********************************/
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            return
        }
        //选择城市回调
        try {
            val city = data.getStringExtra("picked_city")
            // A missing extra gives -1, stored as "-1"; because that string is not empty, it is
            // sent as the city filter and also enables the onResume refresh.
            addressCode = data.getLongExtra("picked_city_code", -1).toString()
            spUtils.putString("city", city)
            spUtils.putString("addressCode", addressCode)
            requireView().findViewById<TextView>(R.id.discover_tv_city).text = city

            refreshData()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /***********************Activity生命周期*********************************/
    override fun onClick(v: View) {
        when (v.id) {
            R.id.discover_tv_city -> city()
            R.id.discover_iv_search_show -> showSearch()
            R.id.discover_tv_search_cancel -> clearSearch()
            R.id.discover_iv_search -> search()
            R.id.discover_iv_head ->                 //跳转个人会员信息
                OpenActManager.get().goActivity(activity, CustomerVipCardListActivity::class.java)
            else -> {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes only when a city code is known; otherwise the list waits for the location
        // callback or the city picker.
        if (!TextUtils.isEmpty(addressCode)) {
            refreshData()
        }
    }

    /**
     * hidden   隐藏
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        //当不是隐藏时，刷新数据
        if (!hidden) {
            // Refreshes whenever the fragment becomes visible, whether or not a city code is set.
            refreshData()
        }
    }

    override fun onDestroyView() {
        // The listener is detached before stopping, so a late callback cannot reach requireView
        // after the view is gone; nulling the field lets a later getLocation create a new client.
        mLocationClient?.setLocationListener(null)
        mLocationClient?.stopLocation()
        mLocationClient?.onDestroy()
        mLocationClient = null
        super.onDestroyView()
    }

    /***********************接口回调方法**********************/
    override fun getResourceId(): Int {
        return R.layout.fragment_welfare
    }

    /**
     * 初始化数据
     */
    override fun getData(platformVipPageModel: PlatformVipPageModel) {
        // "0" is the only success code.
        val responseCode = "0" == platformVipPageModel.code
        // Non-"0" codes step a load-more page back and return early, leaving the list and adapter
        // untouched.
        if (!responseCode) {
            if (pageNo > 1) pageNo--
            return
        }

        // 选城市回来、onResume、定位回调会各刷新一次，第 1 页只留最后到的一份
        if (pageNo == 1) {
            itemList.clear()
        }
        //填充集合
        if (!platformVipPageModel.data.list.isNullOrEmpty()) {
            itemList.addAll(platformVipPageModel.data.list)
        }
        //刷新适配器的数据
        platformVipCardListAdapter!!.notifyDataSetChanged()
    }

    /**
     * 服务器请求结束
     */
    override fun onRequestFinish() {
        // Paired with onRequestStart; the presenters call these around each request to hide and
        // show the shared loading view.
        loadingView.dismiss()
    }

    /**
     * 服务器开始请求
     */
    override fun onRequestStart() {
        loadingView.show()
    }
}
