/*
 * Shows one prize activity's details, with a prize list and a goods list, and lets the user open
 * the activity's rules, share it, or drill into a prize or a product. initView sets up both lists
 * and their click handlers, then asks the presenter for the details. getData receives the response
 * and fills the shared state (winDetails, rule and the three lists) that the click handlers and
 * share() read later. Until a successful response arrives, winDetails is null and rule is empty,
 * so share and the rule dialog work with that empty state.
 */
package cn.melrirex.activity.function.win

import android.app.Dialog
import android.content.Intent
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.melrirex.R
import cn.melrirex.adapter.RecyclerViewSpacesItemDecoration
import cn.melrirex.adapter.win.WinGoodsListAdapter
import cn.melrirex.adapter.win.WinPrizeListAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.function.win.WinDetailsModel
import cn.melrirex.presenter.function.win.details.WinDetailsImple
import cn.melrirex.presenter.function.win.details.WinDetailsListener

import kotlinx.android.synthetic.main.activity_win_details.*

class WinDetailsActivity:BaseActivity(), View.OnClickListener, WinDetailsListener  {
    private var winDetailsImple: WinDetailsImple?=null
    private var activityName: String?=null
    private var dialog1:Dialog?=null
    // Stays -1 when the launching intent has no "activityId"; the request is still sent with that
    // value.
    private var activityId=-1
    private var activityType="PROVIDER"
    private var rule=""
    private var winDetails:WinDetailsModel.Data?=null
    // Every spec returned by the server, including several entries with the same goodsNo.
    private val allGoodsList= mutableListOf<WinDetailsModel.Data.FullnameGoods>()
    // One entry per goodsNo, used as the rows of the goods list; a click maps back to allGoodsList
    // through goodsNo.
    private val goodsList= mutableListOf<WinDetailsModel.Data.FullnameGoods>()
    private val prizeList= mutableListOf<WinDetailsModel.Data.GiftgoodsVo>()
    private var winPrizeListAdapter: WinPrizeListAdapter?=null
    private var winGoodsListAdapter: WinGoodsListAdapter?=null
    override fun getResourceId(): Int {return R.layout.activity_win_details}
    override fun initView() {
        activityId=intent.getIntExtra("activityId",-1)
        win_details_iv_back.setOnClickListener(this)
        win_details_iv_right.setOnClickListener(this)
        win_details_tv_rule.setOnClickListener(this)
        winDetailsImple=WinDetailsImple(this,this)
        // Created once and reused; each showRuleDialog call replaces its content view.
        dialog1= Dialog(this,R.style.ActionSheetDialogStyle)
        winPrizeListAdapter= WinPrizeListAdapter(this,prizeList)
        val decoration= mutableMapOf<String,Int>()
        decoration["top_decoration"]=30
        decoration["left_decoration"]=30
        decoration["right_decoration"]=30
        win_details_rv_prize.addItemDecoration(RecyclerViewSpacesItemDecoration(decoration))
        win_details_rv_prize.layoutManager=LinearLayoutManager(this)
        win_details_rv_prize.adapter=winPrizeListAdapter
        winGoodsListAdapter=WinGoodsListAdapter(this,goodsList)
        val decoration1= mutableMapOf<String,Int>()
        decoration1["top_decoration"]=30
        decoration1["left_decoration"]=30
        decoration1["right_decoration"]=30
        // Unlike the prize list, the goods list uses a fixed size and does not take part in nested
        // scrolling.
        win_details_rv_goods.setHasFixedSize(true)
        win_details_rv_goods.isNestedScrollingEnabled=false
        win_details_rv_goods.addItemDecoration(RecyclerViewSpacesItemDecoration(decoration1))
        win_details_rv_goods.layoutManager=LinearLayoutManager(this)
        win_details_rv_goods.adapter=winGoodsListAdapter
        addListener()
        // Sent last, after both adapters exist, because getData dereferences them with !!.
        requestForWinDetails()
    }

    private fun addListener() {
        winPrizeListAdapter!!.setOnItemClickListener(object :WinPrizeListAdapter.OnItemClickListener{
            override fun onItemClick(view: View, position: Int) {
                // Ignores the clicked position and passes only the activity id, so every prize row
                // opens the same screen.
                val intent=Intent(this@WinDetailsActivity,WinDetailsGoodsActivity::class.java)
                intent.putExtra("activityId",activityId)
                startActivity(intent)
            }

        })
        winGoodsListAdapter!!.setOnItemClickListener(object :WinGoodsListAdapter.OnItemClickListener{
            override fun onItemClick(view: View, position: Int) {
                // collect every spec that shares the clicked item's goodsNo
                val list= mutableListOf<WinDetailsModel.Data.FullnameGoods>()
                // For example, with specs A1, A2 and B1 where A1 and A2 share goodsNo A, clicking
                // row A sends [A1, A2].
                val goodsNo=goodsList[position].goodsNo
                for (index in allGoodsList.iterator()){
                    if (goodsNo==index.goodsNo){
                        list.add(index)
                    }
                }
                val intent=Intent(this@WinDetailsActivity,WinGoodsDetailsActivity::class.java)
                // The cast works because mutableListOf builds an ArrayList, which putExtra needs
                // here.
                intent.putExtra("goodsSpecList",list as ArrayList<WinDetailsModel.Data.FullnameGoods>)
                intent.putExtra("shopId",winDetails?.shopsplatformId)//自提点：活动的商家
                startActivity(intent)
            }

        })
    }

    private fun requestForWinDetails() {
        winDetailsImple!!.winDetails(activityId,activityType)
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.win_details_iv_back->finish()
            R.id.win_details_iv_right->{share()}
            R.id.win_details_tv_rule->{showRuleDialog(rule)}
        }
    }

    private fun share() {
        val intent=Intent(this,WinShareActivity::class.java)
        // Before getData succeeds, this passes a null winDetails.
        intent.putExtra("winDetails",winDetails)
        startActivity(intent)
    }

    // Before the details load, rule is "", so the dialog opens with empty text.
    private fun showRuleDialog(rule: String) {
        val inflate:View= LayoutInflater.from(this).inflate(R.layout.dialog_rule_win,null)
        val tvContent:TextView=inflate.findViewById(R.id.dialog_rule_tv_content)
        val ivCancel:ImageView=inflate.findViewById(R.id.dialog_rule_iv_cancel)
        tvContent.text=rule
        ivCancel.setOnClickListener { dialog1!!.dismiss() }
        dialog1!!.setContentView(inflate)
        val dialogWindow=dialog1!!.window
        dialogWindow!!.setGravity(Gravity.CENTER)
        // Makes the centered dialog full width and as tall as its content, with no offset.
        val lp=dialogWindow.attributes
        lp.width=WindowManager.LayoutParams.MATCH_PARENT
        lp.height=WindowManager.LayoutParams.WRAP_CONTENT
        lp.x=0
        lp.y=0
        dialogWindow.attributes=lp
        dialog1!!.show()
    }

    override fun onRequestStart() {
    }

    override fun onRequestFinish() {
    }

    override fun getData(winDetailsModel: WinDetailsModel) {
        // Any code other than "0" is dropped silently, leaving the screen in its empty state.
        if ("0"!=winDetailsModel.code){
            return
        }
        winDetails=winDetailsModel.data
        rule=winDetailsModel.data.rule?:""
        activityName=winDetailsModel.data.activityName
        win_details_tv_name.text=activityName
        // The lists are appended to, never cleared, so a second response would add duplicate rows
        // to allGoodsList and prizeList.
        this.allGoodsList.addAll(winDetailsModel.data.listFullnameGoods)
        if (!(winDetailsModel.data.listFullnameGoods.isNullOrEmpty())){
            // show only one entry per goodsNo
            for (goods in winDetailsModel.data.listFullnameGoods){
                if (goodsList.isEmpty()){
                    goodsList.add(goods)
                }else{
                    var isContains=false
                    for (index in goodsList.indices){
                        if (goodsList[index].goodsNo== goods.goodsNo){
                            isContains=true
                            break
                        }
                    }
                    if (!isContains){
                        goodsList.add(goods)
                    }
                }
            }
            winGoodsListAdapter!!.notifyDataSetChanged()
        }
        if (!(winDetailsModel.data.listGiftgoodsVo.isNullOrEmpty())){
            this.prizeList.addAll(winDetailsModel.data.listGiftgoodsVo)
            // The adapter is given the activity's quota before it redraws the prize rows.
            winPrizeListAdapter!!.setQuote(winDetails!!.quota)
            winPrizeListAdapter!!.notifyDataSetChanged()
        }
    }


    override fun showError(error: String) {
        // Failures are only logged; the user sees no message and the lists stay empty.
        Log.d("win",error)
    }

}
