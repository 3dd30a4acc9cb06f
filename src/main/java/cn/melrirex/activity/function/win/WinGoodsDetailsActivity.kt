/*
 * Shows one product whose specs all arrive in the goodsSpecList extra, lets the user pick a spec
 * and a quantity, and opens WinConfirmOrderActivity. Each spec becomes a grid cell named by its
 * norms, or 默认 when norms is null. Tapping a cell calls showSpec, which records the choice in
 * position and refreshes the image, name, price, stock and quantity limit. buy reads the spec at
 * position and the chosen quantity.
 */
package cn.melrirex.activity.function.win

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import cn.melrirex.R
import cn.melrirex.adapter.win.WinDialogItemCDAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.function.win.WinCreateOrderVo
import cn.melrirex.model.function.win.WinDetailsModel
import cn.melrirex.util.CommUtil
import cn.melrirex.util.Constants

import com.bumptech.glide.Glide

import kotlinx.android.synthetic.main.activity_win_goods_details.*

/**
 * 抽奖活动商品：选规格和数量后去确认订单
 */
class WinGoodsDetailsActivity : BaseActivity(), View.OnClickListener {
    // 同一货号的全部规格
    private val goodsSpecList = mutableListOf<WinDetailsModel.Data.FullnameGoods>()
    // One map per spec, in the same order as goodsSpecList, so a grid position indexes both lists.
    private val specList = mutableListOf<Map<String, Any>>()
    private var winDialogItemCDAdapter: WinDialogItemCDAdapter? = null
    // Index of the selected spec in goodsSpecList; it stays 0 until a cell is tapped.
    private var position = 0

    override fun getResourceId() = R.layout.activity_win_goods_details

    override fun initView() {
        title_top_tv_name.text = "商品详情"
        title_top_iv_back.setOnClickListener(this)
        win_goods_details_btn_buy.setOnClickListener(this)
        @Suppress("UNCHECKED_CAST")
        goodsSpecList.addAll(intent.getSerializableExtra("goodsSpecList") as ArrayList<WinDetailsModel.Data.FullnameGoods>)
        for (goods in goodsSpecList) {
            specList.add(mapOf("specName" to (goods.norms ?: "默认")))
        }
        winDialogItemCDAdapter = WinDialogItemCDAdapter(this, specList)
        winDialogItemCDAdapter!!.setOnItemClickListener(object : WinDialogItemCDAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                showSpec(position)
            }
        })
        win_goods_details_rv_spec.layoutManager = GridLayoutManager(this, 3)
        win_goods_details_rv_spec.adapter = winDialogItemCDAdapter
        win_goods_details_ncv.minValue = 1
        // With no specs, nothing is shown and buy returns early.
        if (goodsSpecList.isNotEmpty()) {
            showSpec(0)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_top_iv_back -> finish()
            R.id.win_goods_details_btn_buy -> buy()
        }
    }

    private fun showSpec(index: Int) {
        position = index
        val goods = goodsSpecList[index]
        Glide.with(this).load(goods.goodsImg).into(win_goods_details_iv_pic)
        win_goods_details_tv_name.text = goods.goodsName
        win_goods_details_tv_price.text = "¥" + CommUtil.getCurrencyFormt(goods.price.toString())
        win_goods_details_tv_stock.text = "库存${goods.stock}件"
        // 无库存时上限仍为1，下单时再提示
        win_goods_details_ncv.maxValue = if (goods.stock == 0) 1 else goods.stock
    }

    //去确认订单
    private fun buy() {
        if (goodsSpecList.isEmpty()) return
        val goods = goodsSpecList[position]
        if (goods.stock == 0) {
            showToast("商品库存不足")
            return
        }
        val goodsNum = win_goods_details_ncv.value
        // Only the chosen spec is ordered, as a one-item list with no shipping fee.
        val orderGoods = WinCreateOrderVo.OrderGoods(goods.price, goods.goodsImg, goods.goodsName, goodsNum, goods.norms)
        val winCreateOrderVo = WinCreateOrderVo(orderGoodsList = listOf(orderGoods), shippingFee = 0.0)
        val intent = Intent(this, WinConfirmOrderActivity::class.java)
        // The amount is unit price times quantity: a price of 12.5 at quantity 3 sends 37.5.
        intent.putExtra("money", goods.price * goodsNum)
        intent.putExtra("source", Constants.PAYSOURCE_PRODUCT)
        intent.putExtra("winCreateOrderVo", winCreateOrderVo)
        // The shopId this screen received is forwarded unchanged.
        intent.putExtra("shopId", this.intent.getStringExtra("shopId"))
        startActivity(intent)
    }
}
