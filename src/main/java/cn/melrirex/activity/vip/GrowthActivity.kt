/*
 * Shows a member's growth value against a level range and a paged list of growth records. initView
 * reads the minimum, maximum and current values from the intent into the header texts and the
 * half-circle gauge, builds the presenter and adapter around the shared itemList, wires the
 * refresh layout and requests page 1. The presenter is built with this activity as its listener,
 * and results come back through getData or showError. Refresh empties the list and restarts at
 * page 1, while load-more raises pageNo before requesting. A load-more that fails steps pageNo
 * back so the same page is asked for again.
 */
package cn.melrirex.activity.vip

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.melrirex.R
import cn.melrirex.adapter.vip.GrowthRecordAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.vip.GrowthRecordModel
import cn.melrirex.presenter.vip.growthRecord.GrowthRecordImple
import cn.melrirex.presenter.vip.growthRecord.GrowthRecordListener
import cn.melrirex.view.HalfCircleProgressView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class GrowthActivity : BaseActivity(), GrowthRecordListener {

    /**
     * Built once in initView and reused by every showRuleDialog call, which replaces its content
     * view each time.
     */
    private lateinit var dialog1: Dialog
    /**
     * The adapter receives this same list object, so it is changed in place with clear and add and
     * never reassigned, each change followed by notifyDataSetChanged.
     */
    private var itemList: MutableList<Map<String, Any?>> = mutableListOf()
    /**
     * One-based number of the page most recently requested.
     */
    private var pageNo: Int = 1
    private val pageSize: Int = 10
    private lateinit var growthRecordImple: GrowthRecordImple
    private lateinit var growthRecordAdapter: GrowthRecordAdapter

    private fun initRefresh() {
        findViewById<SmartRefreshLayout>(R.id.growth_refresh).setOnRefreshListener {
            // Clearing before reloading page 1 keeps records from being appended twice. The
            // adapter is notified of the clear at once.
            itemList.clear()
            growthRecordAdapter.notifyDataSetChanged()
            pageNo = 1
            requestForGrowthRecord()
            findViewById<SmartRefreshLayout>(R.id.growth_refresh)
                .finishRefresh(1000)
        }
        // For example, after pages 1 and 2 have loaded pageNo is 2, so this swipe raises it to 3
        // and requests page 3.
        findViewById<SmartRefreshLayout>(R.id.growth_refresh).setOnLoadMoreListener {
            pageNo++
            requestForGrowthRecord()
            findViewById<SmartRefreshLayout>(R.id.growth_refresh)
                .finishLoadMore(1000)
        }
    }

    /**
     * Sends the page number and size as parameters, and the stored customerId as a header.
     */
    private fun requestForGrowthRecord() {
        val params = mutableMapOf<String, Any>()
        params["pageNo"] = pageNo.toInt()
        params["pageSize"] = pageSize.toInt()
        val header = mutableMapOf<String, Any>()
        header["customerId"] = spUtils.getString("customerId")
        growthRecordImple.growthRecord(params, header)
    }

    override fun onRequestStart() {

    }

    override fun onRequestFinish() {

    }

    override fun showError(error: String) {
        // The guard keeps pageNo at 1 or above, so a failed first load leaves it unchanged.
        if (pageNo > 1) pageNo--
    }

    override fun initView() {
        findViewById<TextView>(R.id.title_top_tv_name).text = "玩享值"
        findViewById<TextView>(R.id.title_top_tv_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.title_top_tv_right).text = "规则"
        findViewById<TextView>(R.id.title_top_tv_right).visibility = View.VISIBLE
        val minGrowthValue = intent.getIntExtra("minGrowthValue", 0)
        val maxGrowthValue = intent.getIntExtra("maxGrowthValue", 0)
        val currentGrowthValue = intent.getIntExtra("currentGrowthValue", 0)

        findViewById<TextView>(R.id.growth_tv_start).text = "$minGrowthValue"
        findViewById<TextView>(R.id.growth_tv_end).text = "$maxGrowthValue"
        findViewById<TextView>(R.id.growth_tv_current).text = currentGrowthValue.toString()
        // Remaining amount to the maximum, e.g. a maximum of 500 and a current value of 320 gives
        // 180.
        findViewById<TextView>(R.id.growth_tv1).text = "距离${maxGrowthValue}还需${maxGrowthValue - currentGrowthValue}玩享值"
        val gap = maxGrowthValue - minGrowthValue
        // Midpoint label, e.g. a minimum of 100 and a maximum of 500 give a gap of 400 and 400 / 2
        // + 100 = 300. Integer division truncates an odd gap, so 401 / 2 gives 200.
        findViewById<TextView>(R.id.growth_tv_half).text = "${gap / 2 + minGrowthValue}"
        // Fraction of the range reached, e.g. (320 - 100) / 400 = 0.55. A gap of 0 gives 0.
        findViewById<HalfCircleProgressView>(R.id.growth_half_circle).setmProgressValue(
            if (gap != 0) (currentGrowthValue - minGrowthValue).toFloat() / gap else 0f)
        findViewById<HalfCircleProgressView>(R.id.growth_half_circle).start()

        findViewById<TextView>(R.id.title_top_tv_right).setOnClickListener {
            showRuleDialog()
        }

        // The dialog, presenter and adapter must exist before initRefresh and the first request,
        // because the listeners and getData use these lateinit fields.
        dialog1 = Dialog(this, R.style.ActionSheetDialogStyle)
        growthRecordImple = GrowthRecordImple(this, this)
        growthRecordAdapter = GrowthRecordAdapter(this, itemList)
        findViewById<RecyclerView>(R.id.growth_rv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.growth_rv).adapter = growthRecordAdapter
        initRefresh()
        requestForGrowthRecord()
    }

    override fun getResourceId(): Int {
        return R.layout.activity_growth
    }

    override fun isTitleBarEnabled(): Boolean {
        return true
    }

    private fun showRuleDialog() {
        val root =
            LayoutInflater.from(this).inflate(R.layout.dialog_rule_growth, null)
        val btnConfirm = root.findViewById<Button>(R.id.dialog_btn_confirm)
        btnConfirm.setOnClickListener {
            dialog1.dismiss()
        }
        dialog1.setContentView(root)
        // Centres the dialog at full width with wrapped height and no offset. The attributes are
        // assigned back so that the window applies the edited values.
        with(dialog1.window!!) {
            setGravity(Gravity.CENTER)
            val lp = attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.x = 0
            lp.y = 0
            attributes = lp
        }
        dialog1.show()
    }

    /**
     * A non-"0" code steps a load-more page number back and is otherwise ignored silently, as is a
     * total of 0. An empty page means the end was passed.
     * Otherwise records are appended to the list.
     */
    override fun getData(growthRecordModel: GrowthRecordModel) {
        if ("0" != growthRecordModel.code) {
            if (pageNo > 1) pageNo--
            return
        }
        if (growthRecordModel.data.total == 0) {
            return
        }
        if (growthRecordModel.data.size == 0) {
            showToast("已无更多数据")
            return
        }
        // Each record is copied into its own map under four keys and appended after the records
        // already loaded.
        for (item in growthRecordModel.data.list!!) {
            val maps = mutableMapOf<String, Any?>()
            maps["growthValue"] = item.growthValue
            maps["recordType"] = item.recordType
            maps["createDate"] = item.createDate
            maps["remark"] = item.remark
            itemList.add(maps)
        }
        growthRecordAdapter.notifyDataSetChanged()
    }

}
