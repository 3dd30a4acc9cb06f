/*
 * Shows membership levels as a horizontal ViewPager2 carousel, with the growth range and interests
 * of the focused level shown beneath it. initView reads currentLevel from the intent, sets up the
 * adapter over itemList and the page transformers, then asks the presenter for the level list.
 * getData fills itemList, finds the page whose level equals currentLevel and jumps to it without
 * animation. Scrolling or tapping a page calls setData, which copies that entry's range and
 * interests into the fields and the text views.
 */
package cn.melrirex.activity.vip

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import cn.melrirex.R
import cn.melrirex.adapter.vip.LevelListAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.vip.LevelListModel
import cn.melrirex.presenter.vip.levelList.LevelListImple
import cn.melrirex.presenter.vip.levelList.LevelListListener
import cn.melrirex.util.Constants
import cn.melrirex.util.MyPageTransformer

class LevelActivity : BaseActivity(), LevelListListener {

    /**
     * Holds one map per level, shared with the adapter and read back by setData through the same
     * keys.
     */
    private var itemList: MutableList<Map<String, Any?>> = mutableListOf()
    /**
     * Falls back to 1 when the intent carries no value.
     */
    private var currentLevel: Int = 1
    private lateinit var levelListAdapter: LevelListAdapter
    private lateinit var levelListImple: LevelListImple
    /**
     * These hold the values setData last displayed.
     */
    private var growthValueRangeMin: Int = 1
    private var growthValueRangeMax: Int = 1
    private var levelInterests: String? = null  //权益

    private fun addListener() {
        findViewById<ViewPager2>(R.id.level_rv).registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // ViewPager2 calls this repeatedly while a page moves, passing the first visible page
            // as position. The texts therefore follow that page throughout a drag.
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                setData(position)
            }
        })
        // A tap moves the pager to the page and updates the texts at once.
        levelListAdapter.setOnItemClickListener(object : LevelListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                findViewById<ViewPager2>(R.id.level_rv).setCurrentItem(position)
                setData(position)
            }
        })
    }

    private fun requestForLevelList() {
        levelListImple.levelList(Constants.PROVIDER_ID)
    }

    override fun onRequestStart() {

    }

    override fun onRequestFinish() {

    }

    override fun showError(error: String) {

    }

    override fun initView() {
        findViewById<TextView>(R.id.title_top_tv_name).text = "会员等级"
        currentLevel = intent.getIntExtra("currentLevel", 1)
        findViewById<TextView>(R.id.title_top_tv_back).setOnClickListener {
            finish()
        }

        levelListImple = LevelListImple(this, this)
        levelListAdapter = LevelListAdapter(this, itemList)

        // 设置ViewPager2间隙
        val recyclerView: RecyclerView =
            (findViewById<ViewPager2>(R.id.level_rv).getChildAt(0)) as RecyclerView
        val compositePageTransformer = CompositePageTransformer()
        // Adds a gap of dp_10, converted to whole pixels, between pages.
        compositePageTransformer.addTransformer(MarginPageTransformer(this.resources.getDimension(R.dimen.dp_10).toInt()))

        // 设置ViewPager2缩放动画
        val myPageTransformer = MyPageTransformer()
        myPageTransformer.setMinScaleX(0.6f)
        myPageTransformer.setMinScaleY(0.6f)
        myPageTransformer.alpha = 0.6f
        compositePageTransformer.addTransformer(myPageTransformer)

        // 设置ViewPager2动画
        findViewById<ViewPager2>(R.id.level_rv).setPageTransformer(compositePageTransformer)
        // 设置ViewPager2内距
        recyclerView.setPadding(450, 0, 450, 0)
        recyclerView.clipToPadding = false

        findViewById<ViewPager2>(R.id.level_rv).adapter = levelListAdapter
        addListener()
        requestForLevelList()
    }

    override fun getResourceId(): Int {
        return R.layout.activity_level
    }

    override fun isTitleBarEnabled(): Boolean {
        return true
    }

    override fun getData(levelListModel: LevelListModel) {
        if (levelListModel.code != "0") {
            showToast(levelListModel.message)
            return
        }
        // Stays 0 when no entry matches currentLevel. With duplicate levels, the last match wins.
        var index = 0
        for (i in 0 until levelListModel.data.size) {
            if (currentLevel == levelListModel.data[i].level) {
                index = i;
            }
            val maps = mutableMapOf<String, Any?>()
            maps["levelName"] = levelListModel.data[i].levelName//等级名称
            maps["growthValueRangeMax"] = levelListModel.data[i].growthValueRangeMax
            maps["growthValueRangeMin"] = levelListModel.data[i].growthValueRangeMin
            maps["levelIcon"] = levelListModel.data[i].levelIcon //图标
            maps["level"] = levelListModel.data[i].level  //等级
            // Every entry carries the same currentLevel value.
            maps["currentLevel"] = currentLevel  //当前等级
            maps["levelInterests"] = levelListModel.data[i].levelInterests //权益
            itemList.add(maps)
        }

        // setData indexes itemList directly, so it is only called when at least one level arrived.
        if (itemList.isNotEmpty()) {
            setData(index)
        }
        levelListAdapter.notifyDataSetChanged()
        // With smoothScroll set to false, the pager jumps straight to the member's level with no
        // animation through the earlier pages.
        findViewById<ViewPager2>(R.id.level_rv).setCurrentItem(index, false)

    }

    /**
     * The position must be a valid index into itemList. The casts require the stored range values
     * to be Int and the interests to be a String.
     */
    private fun setData(position: Int) {
        growthValueRangeMin = itemList[position]["growthValueRangeMin"] as Int
        growthValueRangeMax = itemList[position]["growthValueRangeMax"] as Int
        levelInterests = itemList[position]["levelInterests"] as String
        findViewById<TextView>(R.id.level_tv_growth).text = "玩享值${growthValueRangeMin}-${growthValueRangeMax}"
        findViewById<TextView>(R.id.level_tv_desc).text = levelInterests
    }

}
