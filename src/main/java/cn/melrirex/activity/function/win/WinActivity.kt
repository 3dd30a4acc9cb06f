/*
 * Builds the lucky-draw home screen, which has a scrolling winner announcement, a list of draw
 * activities and a shop contact dialog. initView wires the views, creates the three presenters
 * with this activity as their listener and fires their three requests. Results come back through
 * the overloaded getData callbacks. Each callback ignores any response whose code is not "0". The
 * list response fills itemList, which the RecyclerView adapter was built on. The contact response
 * only stores fields that showMerInfoDialog reads later. Tapping a list row opens
 * WinDetailsActivity for that row's activityId.
 */
package cn.melrirex.activity.function.win

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.melrirex.R
import cn.melrirex.adapter.RecyclerViewSpacesItemDecoration
import cn.melrirex.adapter.win.WinListAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.function.win.WinListModel
import cn.melrirex.model.function.win.WinListVo
import cn.melrirex.model.function.win.WinMerInfoModel
import cn.melrirex.model.function.win.WinningInfoAllModel
import cn.melrirex.presenter.function.win.list.WinListImple
import cn.melrirex.presenter.function.win.list.WinListListener
import cn.melrirex.presenter.function.win.merinfo.WinMerInfoImple
import cn.melrirex.presenter.function.win.merinfo.WinMerInfoListener
import cn.melrirex.presenter.function.win.winning.all.WinningInfoAllImple
import cn.melrirex.presenter.function.win.winning.all.WinningInfoAllListener
import cn.melrirex.util.CommUtil
import cn.melrirex.util.Constants
import cn.melrirex.util.OpenActManager

import kotlinx.android.synthetic.main.activity_win.*

/**
 * 惊喜抽奖首页
 *
 */
class WinActivity : BaseActivity(),View.OnClickListener,
        WinListListener,
        WinMerInfoListener,
        WinningInfoAllListener{
    // Stay null until initView creates them; the request helpers dereference them with !!, so they
    // must be created before any request is fired.
    private var winListImple: WinListImple ?= null
    private var winMerInfoImple: WinMerInfoImple ?= null
    private var winningInfoAllImple: WinningInfoAllImple ?= null
    // The same list object is passed to WinListAdapter in initView and later filled by getData, so
    // the adapter is only told to refresh, never handed a new list.
    private var itemList = mutableListOf<WinListModel.Data>()
    private var winListAdapter: WinListAdapter?= null
    // Created once in initView and reused for every tap on the contact button; showMerInfoDialog
    // replaces its content view on each call.
    private var dialog1: Dialog ?= null
    // Filled only by a successful contact response, so they stay null until it arrives and the
    // dialog then shows empty text.
    private var contacts:String?=null
    private var phone:String ?= null
    private var address:String ?= null
    override fun getResourceId() = R.layout.activity_win

    override fun onRequestStart() {
    }

    override fun onRequestFinish() {
    }

    // Builds one marquee line per winner, joining the phone number passed through
    // CommUtil.addBarToMobile and the prize name. A failed code, null data or an empty list leaves
    // the marquee untouched.
    override fun getData(winningInfoAllModel: WinningInfoAllModel) {
        if(winningInfoAllModel.code != "0")return
        if(winningInfoAllModel.data == null || winningInfoAllModel.data.isEmpty())return
        val list = mutableListOf<String>()
        for (i in winningInfoAllModel.data){
            list.add("恭喜用户${CommUtil.addBarToMobile(i.mobile)}中奖获得${i.sfagName}")
        }
        marqueeView.startWithList(list)
    }

    // Only stores the contact fields; nothing is shown until the user opens the dialog.
    override fun getData(winMerInfoModel: WinMerInfoModel) {
        if(winMerInfoModel.code != "0")return
        contacts = winMerInfoModel.data.contacts
        phone = winMerInfoModel.data.phone
        address = winMerInfoModel.data.address
    }

    // A null or empty list shows the empty-state text and hides the RecyclerView. Otherwise rows
    // are appended to itemList rather than replacing it, so each successful call adds to whatever
    // rows are already there.
    override fun getData(winListModel: WinListModel) {
        if(winListModel.code != "0")return
        if(winListModel.data == null || winListModel.data.isEmpty()){
            win_tv_empty.visibility = View.VISIBLE
            win_rv.visibility = View.GONE
            winListAdapter!!.notifyDataSetChanged()
            return
        }
        win_tv_empty.visibility = View.GONE
        win_rv.visibility = View.VISIBLE
        itemList.addAll(winListModel.data)
        winListAdapter!!.notifyDataSetChanged()
    }

    override fun showError(error: String) {
    }

    override fun initView() {
        win_tv_back.setOnClickListener(this)
        win_tv_right.setOnClickListener(this)
        win_tv_mer_info.setOnClickListener(this)
        dialog1  = Dialog(this, R.style.ActionSheetDialogStyle)
        winMerInfoImple = WinMerInfoImple(this,this)
        winListImple = WinListImple(this,this)
        winningInfoAllImple = WinningInfoAllImple(this,this)
        //适配器
        winListAdapter = WinListAdapter(this,itemList)
        // Sets a top_decoration value of 30 for RecyclerViewSpacesItemDecoration, which is applied
        // to every row of the list.
        var map = HashMap<String, Int>()
        map.put("top_decoration", 30)
        win_rv.addItemDecoration(RecyclerViewSpacesItemDecoration(map))
        win_rv.layoutManager = LinearLayoutManager(this)
        win_rv.adapter = winListAdapter
        // The adapter must exist before addListener and before the requests, because both
        // addListener and getData use winListAdapter with !!.
        addListener()
        requestForWinningAll()
        requestForWinMerInfo()
        requestForWinList()
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.win_tv_back-> finish()
            R.id.win_tv_mer_info-> showMerInfoDialog()
            R.id.win_tv_right-> OpenActManager.get().goActivity(this, WinByCustomerActivity::class.java)
        }
    }
    // Ties the marquee animation to the visible lifetime, starting it in onStart and stopping it
    // in onStop.
    override fun onStart() {
        super.onStart()
        marqueeView.startFlipping()
    }

    override fun onStop() {
        super.onStop()
        marqueeView.stopFlipping()
    }
    /**
     * 设置适配器的点击事件
     */
    private fun addListener(){
        winListAdapter!!.setOnItemClickListener(object : WinListAdapter.OnItemClickListener{
            override fun onItemClick(view: View?, position: Int) {
                // The position indexes itemList, which is the list the adapter displays.
                val activityId = itemList[position].activityId
                val intent = Intent(this@WinActivity, WinDetailsActivity::class.java)
                intent.putExtra("activityId", activityId)
                startActivity(intent)
            }

        })

    }
    /**
     * 获取活动列表
     */
    private fun requestForWinList() {
        val winListVo = WinListVo()
        winListVo.shopsplatformId = Constants.PROVIDER_ID
        winListVo.state = "1"
        winListImple!!.winList(winListVo)
    }
    /**
     * 获取掌柜信息
     */
    private fun requestForWinMerInfo() {
        winMerInfoImple!!.winMerInfo(Constants.PROVIDER_ID)
    }
    /**
     * 获取中奖信息，用于滚动播报
     */
    private fun requestForWinningAll() {
        winningInfoAllImple!!.winningInfoAll(Constants.PROVIDER_ID)
    }
    /**
     * 显示掌柜信息弹窗
     */
    @SuppressLint("InflateParams")
    private fun showMerInfoDialog() {
        val display = windowManager.defaultDisplay
        val width = display.width
        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_win_mer_info, null)
        val ivCancel = inflate.findViewById<ImageView>(R.id.win_mer_info_iv_cancel)
        val tvName = inflate.findViewById< TextView>(R.id.win_mer_info_tv_name)
        val tvPhone = inflate.findViewById< TextView>(R.id.win_mer_info_tv_phone)
        val tvAddress = inflate.findViewById< TextView>(R.id.win_mer_info_tv_address)
        tvName.text = contacts ?: ""
        tvPhone.text = phone ?: ""
        tvAddress.text = address ?: ""
        ivCancel.setOnClickListener {
            dialog1!!.dismiss()
        }
        dialog1!!.setContentView(inflate)
        val dialogWindow = dialog1!!.window
        dialogWindow.setGravity(Gravity.CENTER)
        val lp = dialogWindow.attributes
        // The dialog is the screen width minus 300 pixels and centred; on a 1080-pixel-wide
        // display it is 780 wide. Its height follows the content.
        lp.width = width - 300
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.x = 0
        lp.y = 0
        dialogWindow.attributes = lp
        dialog1!!.show()
    }

}
