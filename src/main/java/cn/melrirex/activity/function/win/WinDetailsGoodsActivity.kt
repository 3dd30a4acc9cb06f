/*
 * Shows the details of one win activity. initView reads activityId from the intent, wires the
 * back, share and rule views and the two RecyclerViews, then asks WinDetailsImple for the details
 * using activityId and activityType. The reply arrives in getData, which ignores any response
 * whose code is not "0". It stores the data, keeps every goods entry in allGoodsList but only the
 * first entry per goodsNo in goodsList, and fills the prize list. Both adapters hold the same list
 * instances this class mutates, so the lists are changed in place and the adapters are then
 * notified.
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
import androidx.recyclerview.widget.RecyclerView

import cn.melrirex.R
import cn.melrirex.adapter.RecyclerViewSpacesItemDecoration
import cn.melrirex.adapter.win.WinGoodsListAdapter
import cn.melrirex.adapter.win.WinPrizeListAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.function.win.WinDetailsModel
import cn.melrirex.presenter.function.win.details.WinDetailsImple
import cn.melrirex.presenter.function.win.details.WinDetailsListener
import cn.melrirex.view.TextViewVertical

class WinDetailsGoodsActivity : BaseActivity(), View.OnClickListener, WinDetailsListener {

    private var winDetailsImple: WinDetailsImple? = null

    /**
     * Holds every returned entry, including several that share a goodsNo; a row click reads this
     * list to gather all entries for the tapped goodsNo.
     */
    private var allGoodsList: MutableList<WinDetailsModel.Data.FullnameGoods> = mutableListOf()

    /**
     * Holds one entry per goodsNo. The same instance is given to WinGoodsListAdapter, so it must
     * be filled in place, never reassigned.
     */
    private var goodsList: MutableList<WinDetailsModel.Data.FullnameGoods> = mutableListOf()

    /**
     * Shared with WinPrizeListAdapter in the same way as goodsList.
     */
    private var prizeList: MutableList<WinDetailsModel.Data.GiftgoodsVo> = mutableListOf()

    private var winDetails: WinDetailsModel.Data? = null

    private var winPrizeListAdapter: WinPrizeListAdapter? = null

    private var winGoodsListAdapter: WinGoodsListAdapter? = null

    private var dialog: Dialog? = null

    /**
     * Stays -1 when the intent has no "activityId", and that value is still sent with the request.
     */
    private var activityId: Int = -1

    /**
     * Nothing shown here reassigns it, so every request sends "PROVIDER".
     */
    private var activityType: String = "PROVIDER"

    private var activityName: String? = null

    /**
     * Stays empty until a successful getData, so tapping the rule view earlier opens a dialog with
     * no text.
     */
    private var rule = ""

    override fun getResourceId(): Int {
        return R.layout.activity_win_details
    }

    override fun onRequestStart() {
    }

    override fun onRequestFinish() {
    }

    private fun addListener() {
        // Must run after winGoodsListAdapter is created, or the !! throws; initView keeps that
        // order.
        winGoodsListAdapter!!.setOnItemClickListener(object : WinGoodsListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val currentGoods = mutableListOf<WinDetailsModel.Data.FullnameGoods>()

                // position indexes the deduplicated goodsList. With allGoodsList A1, A2, B1 and
                // goodsList A1, B1, tapping row 0 collects A1 and A2.
                val goodsNo = goodsList[position].goodsNo

                for (goods in allGoodsList) {
                    if (goodsNo == goods.goodsNo) {
                        currentGoods.add(goods)
                    }
                }

                val intent = Intent(this@WinDetailsGoodsActivity, WinGoodsDetailsActivity::class.java)
                // mutableListOf produces an ArrayList on the JVM, so the cast succeeds and the
                // list is passed as a Serializable extra.
                intent.putExtra("goodsSpecList", currentGoods as ArrayList)
                intent.putExtra("shopId", winDetails?.shopsplatformId)//自提点：活动的商家
                startActivity(intent)
            }
        })

    }

    private fun requestForWinDetails() {
        winDetailsImple!!.winDetails(activityId, activityType)
    }

    private fun share() {
        val intent = Intent(this@WinDetailsGoodsActivity, WinShareActivity::class.java)
        // winDetails is still null if share is tapped before getData succeeds.
        intent.putExtra("winDetails", winDetails)
        startActivity(intent)
    }

    /**
     * Reuses the single Dialog created in initView and gives it a fresh content view on each call.
     */
    private fun showRuleDialog(rule: String) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_rule_win, null)

        val tv_content = view.findViewById<TextView>(R.id.dialog_rule_tv_content)
        val iv_cancel = view.findViewById<ImageView>(R.id.dialog_rule_iv_cancel)

        tv_content.text = rule

        iv_cancel.setOnClickListener {
            dialog!!.dismiss()
        }
        dialog!!.setContentView(view)
        val window = dialog!!.window
        window!!.setGravity(Gravity.CENTER)
        val lp = window.attributes
        // Full width and content height, centred with no offset.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.x = 0
        lp.y = 0
        window.attributes = lp
        dialog!!.show()
    }

    override fun showError(error: String) {
        Log.d("win", error)
    }

    override fun getData(winDetailsModel: WinDetailsModel) {
        // Any code other than "0" returns here, so the screen shows nothing new and no error is
        // reported.
        if ("0" != winDetailsModel.code) {
            return
        }

        winDetails = winDetailsModel.data

        rule = winDetailsModel.data.rule ?: ""

        activityName = winDetailsModel.data.activityName

        findViewById<TextView>(R.id.win_details_tv_name).text = activityName

        allGoodsList.addAll(winDetailsModel.data.listFullnameGoods)

        val listFullnameGoods = winDetailsModel.data.listFullnameGoods

        // Deduplication keeps the first entry seen for each goodsNo: entries A1, A2, B1 yield
        // goodsList A1, B1.
        if (!listFullnameGoods.isNullOrEmpty()) {

            // Keep one entry per goodsNo; its specs are collected from allGoodsList on click
            for (goods in winDetailsModel.data.listFullnameGoods) {

                if (goodsList.isEmpty()) {
                    goodsList.add(goods)
                } else if (goodsList.none { it.goodsNo == goods.goodsNo }) {
                    goodsList.add(goods)
                }
            }

            winGoodsListAdapter!!.notifyDataSetChanged()
        }

        val listGiftgoodsVo = winDetailsModel.data.listGiftgoodsVo
        if (!listGiftgoodsVo.isNullOrEmpty()) {
            prizeList.addAll(winDetailsModel.data.listGiftgoodsVo)
            // The quota is set before notifying, so the redrawn prize rows can use it.
            winPrizeListAdapter!!.setQuote(winDetails!!.quota)
            winPrizeListAdapter!!.notifyDataSetChanged()
        }
    }

    override fun initView() {
        activityId = intent.getIntExtra("activityId", -1)

        findViewById<ImageView>(R.id.win_details_iv_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.win_details_iv_right).setOnClickListener(this)
        findViewById<TextViewVertical>(R.id.win_details_tv_rule).setOnClickListener(this)

        winDetailsImple = WinDetailsImple(this, this)
        // Created once here, so showRuleDialog always has a non-null dialog after initView.
        dialog = Dialog(this, R.style.ActionSheetDialogStyle)

        winPrizeListAdapter = WinPrizeListAdapter(this, prizeList)
        var map = HashMap<String, Int>()
        map["left_decoration"] = 14

        // At start the rule view is shown and the prize list is hidden.
        findViewById<TextViewVertical>(R.id.win_details_tv_rule).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.win_details_rv_prize).visibility = View.GONE

        // The map keys are read by RecyclerViewSpacesItemDecoration to set the spacing.
        findViewById<RecyclerView>(R.id.win_details_rv_prize).addItemDecoration(RecyclerViewSpacesItemDecoration(map))
        findViewById<RecyclerView>(R.id.win_details_rv_prize).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.win_details_rv_prize).adapter = winPrizeListAdapter

        winGoodsListAdapter = WinGoodsListAdapter(this, goodsList)
        var map2 = HashMap<String, Int>()
        map2["top_decoration"] = 20
        map2["left_decoration"] = 20

        findViewById<RecyclerView>(R.id.win_details_rv_goods).setHasFixedSize(true)

        findViewById<RecyclerView>(R.id.win_details_rv_goods).setNestedScrollingEnabled(false)

        findViewById<RecyclerView>(R.id.win_details_rv_goods).addItemDecoration(RecyclerViewSpacesItemDecoration(map2))

        findViewById<RecyclerView>(R.id.win_details_rv_goods).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.win_details_rv_goods).adapter = winGoodsListAdapter

        // The listener is attached after the adapters exist, and the request comes last, so
        // getData finds both adapters ready.
        addListener()

        requestForWinDetails()
    }

    override fun onClick(v: View) {
        // Clicks from any other view id are ignored.
        when (v.id) {
            R.id.win_details_iv_back -> {
                finish()
            }

            R.id.win_details_iv_right -> {
                share()
            }

            R.id.win_details_tv_rule -> {
                showRuleDialog(rule)
            }
        }
    }
}
