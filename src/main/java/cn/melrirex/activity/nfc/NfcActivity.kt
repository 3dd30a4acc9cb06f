/*
 * Drives an NFC card screen. It lists card records, binds a newly entered card code to a picked
 * region and industry, writes server-supplied data onto a physical tag, and changes the settlement
 * bank card of an activated record. Each server call goes through a presenter built in initView,
 * and its result comes back in the getData overload for its model type, which then refreshes a
 * list or opens the next step. All dialogs share dialog1. The fields qrCode, qrCodeInput,
 * regionCode, industryType and nfcTag carry choices from one step to the next. Writing a tag needs
 * nfcTag set by a tag-select result and then a tag delivered through the foreground dispatch
 * enabled in onResume.
 */
package cn.melrirex.activity.nfc

import android.app.Dialog
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.melrirex.R
import cn.melrirex.adapter.NfcBankCardListAdapter
import cn.melrirex.adapter.NfcQrListAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.city.AreaCodeModel
import cn.melrirex.model.nfc.NfcAreaModel
import cn.melrirex.model.nfc.NfcBankCardListModel
import cn.melrirex.model.nfc.NfcBindCardModel
import cn.melrirex.model.nfc.NfcBindCardVo
import cn.melrirex.model.nfc.NfcChangeSettleCardModel
import cn.melrirex.model.nfc.NfcChangeSettleCardVo
import cn.melrirex.model.nfc.NfcIndustryType
import cn.melrirex.model.nfc.NfcQrListModel
import cn.melrirex.model.nfc.NfcTagEffectModel
import cn.melrirex.model.nfc.NfcTagEffectVo
import cn.melrirex.model.nfc.NfcTagSelectModel
import cn.melrirex.model.nfc.NfcTagSelectVo
import cn.melrirex.presenter.nfc.area.NfcAreaImple
import cn.melrirex.presenter.nfc.area.NfcAreaListener
import cn.melrirex.presenter.nfc.bankcard.change.NfcChangeSettleCardImple
import cn.melrirex.presenter.nfc.bankcard.change.NfcChangeSettleCardListener
import cn.melrirex.presenter.nfc.bankcard.list.NfcBankCardListImple
import cn.melrirex.presenter.nfc.bankcard.list.NfcBankCardListListener
import cn.melrirex.presenter.nfc.bindcard.NfcBindCardImple
import cn.melrirex.presenter.nfc.bindcard.NfcBindCardListener
import cn.melrirex.presenter.nfc.qr.NfcQrListImple
import cn.melrirex.presenter.nfc.qr.NfcQrListListener
import cn.melrirex.presenter.nfc.tag.effect.NfcTagEffectImple
import cn.melrirex.presenter.nfc.tag.effect.NfcTagEffectListener
import cn.melrirex.presenter.nfc.tag.select.NfcTagSelectImple
import cn.melrirex.presenter.nfc.tag.select.NfcTagSelectListener
import cn.melrirex.util.ByteArrayTohexHepler
import cn.melrirex.util.DBUtil
import cn.melrirex.util.OpenActManager
import cn.melrirex.util.QFThreadUtil

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.unionpay.tag.tagpay.ITagpay
import com.unionpay.tag.tagpay.ITagpayCallback
import com.unionpay.tag.tagpay.TagpayImpl

import java.io.StringReader

/**
 * Each presenter is given this activity twice in initView and reports back through these listener
 * interfaces. That is why there are six getData overloads, one per result model, and why the
 * request-state callbacks near the end must exist even though they do nothing.
 */
class NfcActivity : BaseActivity(), View.OnClickListener, NfcQrListListener,
    NfcTagSelectListener, NfcAreaListener, NfcBindCardListener, NfcTagEffectListener,
    NfcBankCardListListener, NfcChangeSettleCardListener {

    override fun getResourceId(): Int {

        return R.layout.activity_nfc

    }

    /**
     * Adapter over itemList; addListener dereferences it with !!, so it must be created in
     * initView before addListener runs.
     */
    private var nfcQrListAdapter: NfcQrListAdapter? = null

    /**
     * Backs the record list. getData(NfcQrListModel) only appends, so every caller clears this
     * list before calling requestForQrList; otherwise the reloaded rows would appear twice.
     */
    private var itemList = mutableListOf<NfcQrListModel.Data>()

    /**
     * A single Dialog reused by every popup; each show method swaps its content view, so at most
     * one of these dialogs is visible at a time.
     */
    private var dialog1: Dialog? = null

    /**
     * Card code of the record the user last tapped. The tag-select, tag-effect and
     * change-settle-card requests all read it, so it must be set by a list click before any of
     * those flows start.
     */
    private var qrCode: String? = null

    /**
     * Holds the enum name, not the displayed title, of the chosen NfcIndustryType; sent in the
     * bind request.
     */
    private var industryType: String? = null

    private var nfcBindCardImple: NfcBindCardImple? = null

    private var nfcQrListImple: NfcQrListImple? = null

    private var nfcAreaImple: NfcAreaImple? = null

    private var nfcTagSelectImple: NfcTagSelectImple? = null

    private var nfcTagEffectImple: NfcTagEffectImple? = null

    private var province: String? = null

    private var city: String? = null

    private var county: String? = null

    /**
     * 所选区县的区域编码
     */
    private var regionCode: String? = null

    /**
     * provinceList, cityList, countyList and zipCodesList are parallel indexes filled by getAdr
     * from the bundled area file. provinceList[i], cityList[i][j], countyList[i][j][k] and
     * zipCodesList[i][j][k] all describe the same place, and the bind-card picker relies on those
     * indices lining up.
     */
    private var provinceList: MutableList<String>? = null

    private var cityList: MutableList<MutableList<String>>? = null

    private var countyList: MutableList<MutableList<MutableList<String>>>? = null

    /**
     * County codes at the same [province][city][county] indices as countyList; the picker callback
     * reads regionCode from here.
     */
    private var zipCodesList: MutableList<MutableList<MutableList<String>>>? = null

    private var provinceInfoList: MutableList<AreaCodeModel>? = null

    /**
     * The *Nfc fields mirror the plain ones but feed the tag-select picker; their lists are first
     * seeded from the local file and later replaced by the server area list in
     * getData(NfcAreaModel).
     */
    private var provinceNfc: String? = null

    private var cityNfc: String? = null

    private var countyNfc: String? = null

    private var zipCodeNfc: String? = null

    /**
     * Replaced as a whole by getNfcAdr, so a picker opened earlier keeps the lists it was handed.
     */
    private var provinceNfcList: MutableList<String>? = null

    private var cityNfcList: MutableList<MutableList<String>>? = null

    private var countyNfcList: MutableList<MutableList<MutableList<String>>>? = null

    private var zipCodesNfcList: MutableList<MutableList<MutableList<String>>>? = null

    private var provinceInfoNfcList: MutableList<AreaCodeModel>? = null

    /**
     * Display titles in NfcIndustryType.values() order; showIndustryDialog maps the picked index
     * back to values() at that same index.
     */
    private val industryTypeList = mutableListOf<String>()

    /**
     * Card code typed in the input dialog; used only by requestForBindCard, separate from qrCode.
     */
    private var qrCodeInput: String? = null

    /**
     * Tag taken from the latest NFC intent; writeTag, the Ndef lock step and readNfcTagId all read
     * this field.
     */
    private var detectedTag: Tag? = null

    /**
     * Data to write to the tag, returned by tag select. While it is non-empty, onNewIntent treats
     * an incoming tag as the write target; a successful tag-effect result sets it back to null.
     */
    private var nfcTag: String? = null

    /**
     * Request code for BankCardAddActivity; a RESULT_OK under this code reloads the bank card
     * list.
     */
    private val BANK_CARD_CODE = 1

    private var nfcBankCardListAdapter: NfcBankCardListAdapter? = null

    /**
     * Filled by getData(NfcBankCardListModel), which only appends, so callers clear it first.
     */
    private var bankCardList = mutableListOf<NfcBankCardListModel.Data>()

    private var nfcBankCardListImple: NfcBankCardListImple? = null

    private var nfcChangeSettleCardImple: NfcChangeSettleCardImple? = null

    /**
     * Order matters here. Presenters and adapters must exist before addListener and the requests
     * use them with !!. getCityData must run before getNfcAdr, because it fills provinceInfoList,
     * which seeds the tag-select picker until the server area list arrives.
     */
    override fun initView() {

        val tvTitle = findViewById<TextView>(R.id.title_top_tv_name)

        tvTitle.text = "碰一碰"

        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(this)

        findViewById<Button>(R.id.nfc_btn_scan).setOnClickListener(this)

        dialog1 = Dialog(this, R.style.ActionSheetDialogStyle)

        nfcBindCardImple = NfcBindCardImple(this, this)

        nfcQrListImple = NfcQrListImple(this, this)

        nfcBankCardListImple = NfcBankCardListImple(this, this)

        nfcChangeSettleCardImple = NfcChangeSettleCardImple(this, this)

        nfcAreaImple = NfcAreaImple(this, this)

        nfcTagSelectImple = NfcTagSelectImple(this, this)

        nfcTagEffectImple = NfcTagEffectImple(this, this)

        nfcQrListAdapter = NfcQrListAdapter(this, itemList)

        findViewById<RecyclerView>(R.id.nfc_rv).layoutManager = LinearLayoutManager(this)

        findViewById<RecyclerView>(R.id.nfc_rv).adapter = nfcQrListAdapter

        nfcBankCardListAdapter = NfcBankCardListAdapter(this, bankCardList)

        addIndustryData()

        addListener()

        initRefresh()

        getCityData()

        getNfcAdr(provinceInfoList!!)

        requestForQrList()

        requestForNfcArea()

        requestForBankCardList()

    }

    /**
     * Fills industryTypeList with each enum title in declaration order; running this twice would
     * duplicate entries and shift no indices, but would lengthen the picker.
     */
    private fun addIndustryData() {

        NfcIndustryType.values().forEach {

            industryTypeList.add(it.title)

        }

    }

    /**
     * Wires the three list clicks. The record adapter routes by nfcEffectStatus, and the bank card
     * click sends a change request for the record last stored in qrCode.
     */
    private fun addListener() {

        nfcQrListAdapter!!.setOnItemClickListener(object : NfcQrListAdapter.OnItemClickListener {

            override fun onItemClick(view: View?, i: Int) {

                // Stored before branching so the confirm dialog, tag select and tag effect all
                // refer to this record.
                qrCode = itemList[i].qrCode

                // A record whose status is exactly "NONE" starts the confirm-and-write flow; any
                // other value, including null, only shows the success dialog.
                if ("NONE" == itemList[i].nfcEffectStatus) {

                    showCodeDialog(qrCode!!)

                } else {

                    showSuccDialog()

                }

            }

        })

        nfcQrListAdapter!!.onChangeBankListener = object : NfcQrListAdapter.OnChangeBankListener {

            override fun onChangeBank(view: View?, i: Int) {

                qrCode = itemList[i].qrCode

                // Changing the settlement card is offered only for records whose status is not
                // "NONE".
                if ("NONE" != itemList[i].nfcEffectStatus) {

                    showBankCardDialog()

                }

            }

        }

        // Later replaced by the listener set in showBankCardDialog, which also dismisses dialog1
        // before sending the same request.
        nfcBankCardListAdapter!!.onItemClickListener = object : NfcBankCardListAdapter.OnItemClickListener {

            override fun onItemClick(view: View?, i: Int) {

                val cardId = bankCardList[i].id

                val nfcChangeSettleCardVo = NfcChangeSettleCardVo()
                nfcChangeSettleCardVo.cardId = cardId;
                nfcChangeSettleCardVo.qrCode = qrCode;

                requestForChangeSettleCard(nfcChangeSettleCardVo)

            }

        }

    }

    /**
     * Flattens the province/city/county tree into the four parallel lists the picker needs. For
     * example, a province with cities A (counties x, y) and B (county z) adds cityList[i] = [A,
     * B], countyList[i] = [[x, y], [z]] and zipCodesList[i] = [[code x, code y], [code z]].
     * Despite their names, cityNameListAll collects county names per city and countyNameListAll
     * collects county codes per city.
     */
    private fun getAdr(provinceInfo: MutableList<AreaCodeModel>) {

        // Fresh lists each call, so calling again rebuilds rather than appends.
        provinceList = ArrayList<String>()
        cityList = ArrayList()
        countyList = ArrayList()
        zipCodesList = ArrayList()

        val provinceLength = provinceInfo!!.size
        for (i in 0 until provinceLength) {
            provinceList!!.add(provinceInfo!!.get(i).name)

            val cityNameList = ArrayList<String>()
            val cityNameListAll = ArrayList<MutableList<String>>()
            val countyNameListAll = ArrayList<MutableList<String>>()

            var cityLength = provinceInfo!!.get(i).subs.size
            for (j in 0 until cityLength) {
                cityNameList.add(provinceInfo!!.get(i).subs.get(j).name)

                val countyNameList = ArrayList<String>()
                val zipCodesNameList = ArrayList<String>()
                val countyLength = provinceInfo!!.get(i).subs.get(j).subs.size
                for (k in 0 until countyLength) {
                    countyNameList.add(provinceInfo!!.get(i).subs.get(j).subs.get(k).name)
                    // Names and codes are added in the same loop step, which keeps countyList and
                    // zipCodesList index-aligned.
                    zipCodesNameList.add(provinceInfo!!.get(i).subs.get(j).subs.get(k).code)
                }
                cityNameListAll.add(countyNameList)
                countyNameListAll.add(zipCodesNameList)
            }
            cityList!!.add(cityNameList)
            countyList!!.add(cityNameListAll)
            zipCodesList!!.add(countyNameListAll)
        }

    }

    /**
     * Loads the bundled nfc_area.json through DBUtil and parses it into the AreaCodeModel tree.
     * Any exception is only printed, leaving provinceInfoList and the plain picker lists unset.
     */
    private fun getCityData() {

        try {

            val area = DBUtil.getJson("nfc_area.json", this)

            provinceInfoList = Gson().fromJson(area, object : TypeToken<MutableList<AreaCodeModel>>() {

            }.type)

            // Builds the lists used by the bind-card address picker.
            getAdr(provinceInfoList!!)

        } catch (e: Exception) {

            e.printStackTrace()

        }

    }

    /**
     * Same flattening as getAdr, but into the *Nfc lists used by the tag-select picker; it is
     * called once with local data in initView and again with the server list.
     */
    private fun getNfcAdr(provinceInfo: MutableList<AreaCodeModel>) {

        provinceNfcList = ArrayList<String>()
        cityNfcList = ArrayList()
        countyNfcList = ArrayList()
        zipCodesNfcList = ArrayList()

        val provinceLength = provinceInfo!!.size
        for (i in 0 until provinceLength) {
            provinceNfcList!!.add(provinceInfo!!.get(i).name)

            val cityNameList = ArrayList<String>()
            val cityNameListAll = ArrayList<MutableList<String>>()
            val countyNameListAll = ArrayList<MutableList<String>>()

            var cityLength = provinceInfo!!.get(i).subs.size
            for (j in 0 until cityLength) {
                cityNameList.add(provinceInfo!!.get(i).subs.get(j).name)

                val countyNameList = ArrayList<String>()
                val zipCodesNameList = ArrayList<String>()
                val countyLength = provinceInfo!!.get(i).subs.get(j).subs.size
                for (k in 0 until countyLength) {
                    countyNameList.add(provinceInfo!!.get(i).subs.get(j).subs.get(k).name)
                    zipCodesNameList.add(provinceInfo!!.get(i).subs.get(j).subs.get(k).code)
                }
                cityNameListAll.add(countyNameList)
                countyNameListAll.add(zipCodesNameList)
            }
            cityNfcList!!.add(cityNameList)
            countyNfcList!!.add(cityNameListAll)
            zipCodesNfcList!!.add(countyNameListAll)
        }

    }

    /**
     * The back icon closes the screen; the scan button starts the bind-card flow with code entry.
     */
    override fun onClick(view: View) {

        when (view.id) {

            R.id.title_top_iv_back -> {

                finish()

            }

            R.id.nfc_btn_scan -> {

                showCodeInputDialog()

            }

        }

    }

    /**
     * Both pull-to-refresh and load-more clear the list and refetch the whole record list, so
     * there is no paging. The finish calls close the indicator after 1000 ms, whether or not the
     * response has arrived.
     */
    private fun initRefresh() {

        findViewById<SmartRefreshLayout>(R.id.nfc_refresh).setOnRefreshListener {

            itemList.clear()

            requestForQrList()

            findViewById<SmartRefreshLayout>(R.id.nfc_refresh).finishRefresh(1000)

        }

        findViewById<SmartRefreshLayout>(R.id.nfc_refresh).setOnLoadMoreListener {

            itemList.clear()

            requestForQrList()

            findViewById<SmartRefreshLayout>(R.id.nfc_refresh).finishLoadMore(1000)

        }

    }

    /**
     * 弹出卡编确认弹窗
     */
    private fun showCodeDialog(qrCode: String) {

        val d = windowManager.defaultDisplay // 获取屏幕宽、高用
        val w = d.width // 获取屏幕宽、高用
        val h = windowManager.defaultDisplay.height // 获取屏幕宽、高用

        // Shows the tapped card code in colour and asks for confirmation; confirming leads to the
        // region picker for tag select.
        val v = LayoutInflater.from(this).inflate(R.layout.dialog_nfc_show_code, null)

        val tvMessage = v.findViewById<TextView>(R.id.dialog_nfc_show_code_tv_message)

        val btnConfirm = v.findViewById<Button>(R.id.dialog_nfc_show_code_btn_confirm)

        val btnCancel = v.findViewById<Button>(R.id.dialog_nfc_show_code_btn_cancel)

        tvMessage.text = Html.fromHtml("卡编:<font color='#2C79AC'>${qrCode}</font>\n错误将导致不能结算!")

        btnConfirm.setOnClickListener {

            dialog1!!.dismiss()

            // Uses the *Nfc lists, which hold server areas if getData(NfcAreaModel) has already
            // succeeded, otherwise the local file data.
            showAdrNfcPickerView(provinceNfcList!!,cityNfcList!!,countyNfcList!!)

        }

        btnCancel.setOnClickListener {

            dialog1!!.dismiss()

        }

        // Replaces whatever content dialog1 showed before; the window is then centered at
        // wrap-content size.
        dialog1!!.setContentView(v)

        val dialogWindow = dialog1!!.window

        dialogWindow!!.setGravity(Gravity.CENTER)
        val lp = dialogWindow.attributes
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.x = 0
        lp.y = 0
        dialogWindow.attributes = lp

        dialog1!!.show()

    }

    /**
     * 弹出输入卡编号弹窗
     */
    private fun showCodeInputDialog() {

        val d = windowManager.defaultDisplay // 获取屏幕宽、高用
        val w = d.width // 获取屏幕宽、高用
        val h = windowManager.defaultDisplay.height // 获取屏幕宽、高用

        // The first step of binding: an entered code is followed by the region picker and then the
        // industry picker, ending in requestForBindCard.
        val v = LayoutInflater.from(this).inflate(R.layout.dialog_nfc_input_code, null)

        val etMessage = v.findViewById<EditText>(R.id.dialog_nfc_input_code_et_message)

        val btnConfirm = v.findViewById<Button>(R.id.dialog_nfc_input_code_btn_confirm)

        val btnCancel = v.findViewById<Button>(R.id.dialog_nfc_input_code_btn_cancel)

        btnConfirm.setOnClickListener {

            val code = etMessage.text.toString().trim()

            // A blank or whitespace-only entry shows a toast and keeps the dialog open; nothing is
            // stored.
            if (TextUtils.isEmpty(code)) {

                showToast("请输入卡片正面的编码")

                return@setOnClickListener

            } else {

                qrCodeInput = code

                dialog1!!.dismiss()

                showAdrPickerView(provinceList!!,cityList!!,countyList!!)
            }

        }

        btnCancel.setOnClickListener {

            dialog1!!.dismiss()

        }

        dialog1!!.setContentView(v)

        val dialogWindow = dialog1!!.window

        dialogWindow!!.setGravity(Gravity.CENTER)
        val lp = dialogWindow.attributes
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.x = 0
        lp.y = 0
        dialogWindow.attributes = lp

        dialog1!!.show()

    }

    /**
     * 选择地址
     */
    private fun showAdrPickerView(provinceList: MutableList<String>, cityList: MutableList<MutableList<String>>, countyList: MutableList<MutableList<MutableList<String>>>) {

        // The picker reports three indices; the same indices select the name lists passed in and
        // the zipCodesList field, so those must come from the same getAdr call.
        val pvOptions = OptionsPickerBuilder(this, object : OnOptionsSelectListener {

            override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {

                province = provinceList.get(options1)

                city = cityList.get(options1).get(option2)

                county = countyList.get(options1).get(option2).get(options3)

                regionCode = zipCodesList!!.get(options1).get(option2).get(options3)

                // Chaining to the industry picker means the bind request is sent only after both
                // pickers are confirmed.
                showIndustryDialog()

            }

        }).setSubmitText("确定")
            .setCancelText("取消")
            .setTitleText("")
            .setSubCalSize(18)
            .setTitleSize(20)
            .setTitleColor(Color.BLACK)
            .setSubmitColor(Color.RED)
            .setCancelColor(Color.GRAY)
            .setTitleBgColor(Color.WHITE)
            .setBgColor(Color.WHITE)
            .setContentTextSize(18)
            .setLabels("", "", "")
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setCyclic(false, false, false)
            .setSelectOptions(0, 0, 0) //设置默认选中项
            .build()

        pvOptions.setPicker(provinceList, cityList, countyList)

        pvOptions.show()

    }

    /**
     * 选择地址
     */
    private fun showAdrNfcPickerView(provinceList: MutableList<String>, cityList: MutableList<MutableList<String>>, countyList: MutableList<MutableList<MutableList<String>>>) {

        // On confirm, the chosen names plus qrCode are sent as a tag-select request. zipCodeNfc is
        // stored but not part of the request.
        val pvOptions = OptionsPickerBuilder(this, object : OnOptionsSelectListener {

            override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {

                provinceNfc = provinceList.get(options1)

                cityNfc = cityList.get(options1).get(option2)

                countyNfc = countyList.get(options1).get(option2).get(options3)

                zipCodeNfc = zipCodesNfcList!!.get(options1).get(option2).get(options3)

                val nfcTagSelectVo = NfcTagSelectVo()
                nfcTagSelectVo.qrCode = qrCode
                nfcTagSelectVo.province = provinceNfc
                nfcTagSelectVo.city = cityNfc
                // The request field is named country; the county name goes into it.
                nfcTagSelectVo.country = countyNfc

                requestForTagSelect(nfcTagSelectVo)

            }

        }).setSubmitText("确定")
            .setCancelText("取消")
            .setTitleText("")
            .setSubCalSize(18)
            .setTitleSize(20)
            .setTitleColor(Color.BLACK)
            .setSubmitColor(Color.RED)
            .setCancelColor(Color.GRAY)
            .setTitleBgColor(Color.WHITE)
            .setBgColor(Color.WHITE)
            .setContentTextSize(18)
            .setLabels("", "", "")
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setCyclic(false, false, false)
            .setSelectOptions(0, 0, 0) //设置默认选中项
            .build()

        pvOptions.setPicker(provinceList, cityList, countyList)

        pvOptions.show()

    }

    /**
     * 选择经营类别
     */
    private fun showIndustryDialog() {

        // Single-column picker over industryTypeList. Its empty cancel text leaves only the
        // confirm action labelled.
        val pvOptions = OptionsPickerBuilder(this, object : OnOptionsSelectListener {

            override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {

                // Index options1 maps straight to values() because addIndustryData filled the list
                // in that same order; for example, picking the third title stores
                // values()[2].name.
                industryType = NfcIndustryType.values()[options1].name

                requestForBindCard()

            }

        }).setSubmitText("确定")
            .setCancelText("")
            .setTitleText("请选择经营类别")
            .setSubCalSize(18)
            .setTitleSize(20)
            .setTitleColor(Color.BLACK)
            .setSubmitColor(Color.RED)
            .setCancelColor(Color.GRAY)
            .setTitleBgColor(Color.WHITE)
            .setBgColor(Color.WHITE)
            .setContentTextSize(18)
            .build()

        pvOptions.setPicker(industryTypeList)

        pvOptions.show()

    }

    /**
     * Converts the tag id bytes to a hex string with ByteArrayTohexHepler. It closes dialog1,
     * which at this point holds the NFC prompt, and reports the id with the current qrCode as a
     * tag-effect request.
     */
    private fun readNfcTagId() {

        // get the tag id
        val bytes = detectedTag!!.id
        val uuId = ByteArrayTohexHepler.bytesToHexString(bytes)
        dialog1!!.dismiss()
        requestForTagEffect(uuId)

    }

    /**
     * Writes tagData to detectedTag through the Tagpay library on a new thread, then handles the
     * result via QFThreadUtil.runInMainThread. Only a ReturnCode of "0000" goes on to lock the
     * tag. Any other code, a null bundle or a thrown exception shows the failure toast.
     */
    private fun writeTag(tagData: String) {

        val tagpay: ITagpay = TagpayImpl()
        val thread = Thread(Runnable {
            tagpay.writeNfcData(detectedTag, tagData, object : ITagpayCallback {

                override fun onResult(mTwResult: Bundle?) {

                    try {

                        val returnCode = mTwResult!!.getString("ReturnCode")
                        // The extra message is read but not used.
                        mTwResult.getString("ReturnExtraMsg")
                        QFThreadUtil.runInMainThread(Runnable {
                            // after a successful write the tag is locked and its id is reported
                            if ("0000" == returnCode) {
                                var ndef: Ndef? = null
                                try {
                                    // Ndef.get returns null for a tag without NDEF support. The !!
                                    // then throws, which lands in the catch and shows the failure
                                    // toast without any tag-effect request.
                                    ndef = Ndef.get(detectedTag)
                                    ndef!!.connect()
                                    // makeReadOnly is permanent on the tag. readNfcTagId runs only
                                    // if connect and makeReadOnly both succeed, so the server is
                                    // told about the tag only once it is locked.
                                    ndef.makeReadOnly()
                                    readNfcTagId()
                                } catch (e: Exception) {
                                    showToast("操作失败")
                                } finally {
                                    // Closing is attempted whatever happened above, and an error
                                    // while closing is ignored so it cannot replace the result
                                    // already shown.
                                    try {
                                        ndef?.close()
                                    } catch (e: Exception) {
                                    }
                                }
                            } else {
                                showToast("操作失败")
                            }
                        })

                    } catch (e: Exception) {
                        showToast("操作失败")
                    }
                }

            }, null)
        })
        thread.start()

    }

    /**
     * Confirmation dialog, full width and centered; shown for records already past "NONE" and
     * after a successful tag effect.
     */
    private fun showSuccDialog() {

        val v = LayoutInflater.from(this).inflate(R.layout.dialog_nfc_succ, null)

        val btnConfirm = v.findViewById<Button>(R.id.dialog_nfc_succ_btn_confirm)

        btnConfirm.setOnClickListener {

            dialog1!!.dismiss()

        }

        dialog1!!.setContentView(v)

        val dialogWindow = dialog1!!.window

        dialogWindow!!.setGravity(Gravity.CENTER)
        val lp = dialogWindow.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.x = 0
        lp.y = 0
        dialogWindow.attributes = lp

        dialog1!!.show()

    }

    /**
     * 弹出选择结算银行卡弹窗
     */
    private fun showBankCardDialog() {

        val d = windowManager.defaultDisplay // 获取屏幕宽、高用
        val w = d.width // 获取屏幕宽、高用
        val h = windowManager.defaultDisplay.height // 获取屏幕宽、高用

        // Bottom sheet listing bankCardList. Its height is half the screen height plus 100 px; for
        // a 1920 px tall display that is 1060 px.
        val v = LayoutInflater.from(this).inflate(R.layout.dialog_nfc_bank_card, null)

        dialog1!!.setContentView(v)

        val dialogWindow = dialog1!!.window

        dialogWindow!!.setGravity(Gravity.START or Gravity.BOTTOM)
        val lp = dialogWindow.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = (h / 2 + 100)
        lp.x = 0
        lp.y = 0
        dialogWindow.attributes = lp

        dialog1!!.show()

        val tvAdd = v.findViewById<TextView>(R.id.dialog_cloud_bank_card_tv_add)

        tvAdd.setOnClickListener {

            // The add screen's result returns through onActivityResult with BANK_CARD_CODE.
            OpenActManager.get().goActivityResult(this, BankCardAddActivity::class.java, BANK_CARD_CODE)

        }

        val recyclerView = v.findViewById<RecyclerView>(R.id.dialog_cloud_bank_card_rv)

        recyclerView.layoutManager = LinearLayoutManager(this)

        // The shared adapter instance is attached here each time the sheet opens, so it shows
        // whatever bankCardList holds now.
        nfcBankCardListAdapter!!.notifyDataSetChanged()

        recyclerView.adapter = nfcBankCardListAdapter

        nfcBankCardListAdapter!!.onItemClickListener = object : NfcBankCardListAdapter.OnItemClickListener {

            override fun onItemClick(view: View?, i: Int) {

                dialog1!!.dismiss()

                val cardId = bankCardList[i].id

                // Pairs the picked card with qrCode, the record whose change-bank action opened
                // this sheet.
                val nfcChangeSettleCardVo = NfcChangeSettleCardVo(cardId,qrCode)

                requestForChangeSettleCard(nfcChangeSettleCardVo)

            }

        }

    }

    /**
     * 弹出NFC写卡提示弹窗
     */
    private fun showNfcDialog() {

        // Stops early with a toast when the device has no NFC adapter or NFC is switched off. In
        // those cases nfcTag stays set, so a tag arriving later would still be written.
        val nfcAdapter = mNfcAdapter

        if (nfcAdapter == null) {
            // the device doesn't have a nfc
            showToast("该手机不支持NFC功能")
            return
        }

        if (!nfcAdapter.isEnabled()) {
            showToast("请开启NFC功能")
            return
        }

        val d = windowManager.defaultDisplay // 获取屏幕宽、高用
        val w = d.width // 获取屏幕宽、高用
        val h = windowManager.defaultDisplay.height // 获取屏幕宽、高用

        // The prompt's buttons only dismiss it; the write itself starts in onNewIntent whenever a
        // tag arrives while nfcTag is set, whether or not this dialog is open.
        val v = LayoutInflater.from(this).inflate(R.layout.dialog_nfc_show, null)

        val btnNext = v.findViewById<Button>(R.id.dialog_nfc_show_btn_next)

        val btnCancel = v.findViewById<TextView>(R.id.dialog_nfc_show_tv_cancel)

        btnNext.setOnClickListener {

            dialog1!!.dismiss()

        }

        btnCancel.setOnClickListener {

            dialog1!!.dismiss()

        }

        dialog1!!.setContentView(v)

        val dialogWindow = dialog1!!.window

        dialogWindow!!.setGravity(Gravity.BOTTOM)
        val lp = dialogWindow.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = (h / 2 + 100)
        lp.x = 0
        lp.y = 0
        dialogWindow.attributes = lp

        dialog1!!.show()

    }

    private fun requestForBindCard() {

        // Sends the typed code, the county code and the industry enum name gathered by the two
        // pickers.
        val nfcBindCardVo = NfcBindCardVo(industryType, qrCodeInput, regionCode)

        nfcBindCardImple!!.nfcBindCard(nfcBindCardVo)

    }

    private fun requestForChangeSettleCard(nfcChangeSettleCardVo: NfcChangeSettleCardVo) {

        nfcChangeSettleCardImple!!.nfcChangeSettleCard(nfcChangeSettleCardVo)

    }

    private fun requestForQrList() {

        nfcQrListImple!!.nfcQrList()

    }

    private fun requestForBankCardList() {

        nfcBankCardListImple!!.nfcBankCardList()

    }

    private fun requestForNfcArea() {

        nfcAreaImple!!.nfcArea()

    }

    private fun requestForTagSelect(nfcTagSelectVo: NfcTagSelectVo) {

        nfcTagSelectImple!!.nfcTagSelect(nfcTagSelectVo)

    }

    private fun requestForTagEffect(uuId: String) {

        val nfcTagEffectVo = NfcTagEffectVo()
        nfcTagEffectVo.nfcTagUUID = uuId
        nfcTagEffectVo.qrCode = qrCode

        nfcTagEffectImple!!.nfcTagEffect(nfcTagEffectVo)

    }

    /**
     * Server areas arrive as a JSON string in data. The replacements remove literal backslash-r
     * and backslash-n sequences, then every backslash and every space. That turns escaped quotes
     * into plain ones, but also removes spaces inside names. A lenient JsonReader then parses the
     * result, and the rebuilt *Nfc lists replace the local ones. A code other than "0" keeps the
     * local data.
     */
    override fun getData(nfcAreaModel: NfcAreaModel) {

        if ("0" != nfcAreaModel.code) {

            return

        }

        var result = nfcAreaModel.data.replace("\\r", "").replace("\\n", "").replace("\\", "").replace(" ", "")

        val reader = JsonReader(StringReader(result))
        reader.isLenient = true // very important

        provinceInfoNfcList = Gson().fromJson(reader, object : TypeToken<MutableList<AreaCodeModel>>() {

        }.type)

        getNfcAdr(provinceInfoNfcList!!)

    }

    /**
     * On success, the record list is cleared and refetched so the newly bound card appears; on
     * failure, the server message is shown.
     */
    override fun getData(nfcBindCardModel: NfcBindCardModel) {

        if ("0" == nfcBindCardModel.code) {
        } else {

            showToast(nfcBindCardModel.message)

            return

        }

        itemList.clear()

        requestForQrList()

    }

    /**
     * Appends the returned cards; on a non-"0" code nothing changes. An empty result only
     * refreshes the adapter.
     */
    override fun getData(nfcBankCardListModel: NfcBankCardListModel) {

        if ("0" != nfcBankCardListModel.code) {

            return

        }

        val data = nfcBankCardListModel.data

        if (data == null || data.isEmpty()) {

            nfcBankCardListAdapter!!.notifyDataSetChanged()

            return

        }

        bankCardList.addAll(nfcBankCardListModel.data)

        nfcBankCardListAdapter!!.notifyDataSetChanged()

    }

    /**
     * After a successful change, the card list is cleared and refetched; on failure, the server
     * message is toasted.
     */
    override fun getData(nfcChangeSettleCardModel: NfcChangeSettleCardModel) {

        if ("0" != nfcChangeSettleCardModel.code) {

            showToast(nfcChangeSettleCardModel.message)

            return

        }

        bankCardList.clear()

        requestForBankCardList()

    }

    /**
     * A non-"0" code only refreshes the adapter with whatever itemList holds. An empty list shows
     * the nfc_tv2 view, and a non-empty list hides it and appends the rows.
     */
    override fun getData(nfcQrListModel: NfcQrListModel) {

        if ("0" == nfcQrListModel.code) {
        } else {

            nfcQrListAdapter!!.notifyDataSetChanged()

            return

        }

        val data = nfcQrListModel.data

        if (data == null || data.isEmpty()) {

            findViewById<TextView>(R.id.nfc_tv2).visibility = View.VISIBLE

            nfcQrListAdapter!!.notifyDataSetChanged()

            return

        }

        findViewById<TextView>(R.id.nfc_tv2).visibility = View.GONE

        itemList.addAll(nfcQrListModel.data)

        nfcQrListAdapter!!.notifyDataSetChanged()

    }

    /**
     * Stores the tag data returned for the chosen region. From here on, onNewIntent will write the
     * next detected tag, and the NFC prompt asks the user to present one.
     */
    override fun getData(nfcTagSelectModel: NfcTagSelectModel) {

        if ("0" != nfcTagSelectModel.code) {

            showToast(nfcTagSelectModel.message)

            return

        }

        nfcTag = nfcTagSelectModel.data.nfcTag

        showNfcDialog()

    }

    /**
     * Success ends the write flow: clearing nfcTag stops further tags from being written, then the
     * record list is reloaded and the success dialog shown.
     */
    override fun getData(nfcTagEffectModel: NfcTagEffectModel) {

        if ("0" != nfcTagEffectModel.code) {

            showToast(nfcTagEffectModel.message)

            return

        }

        nfcTag = null

        itemList.clear()

        requestForQrList()

        showSuccDialog()

    }

    /**
     * Request-state and error callbacks are empty, so presenter errors produce no UI here.
     */
    override fun onRequestStart() {

    }

    override fun onRequestFinish() {

    }

    override fun showError(error: String?) {

    }

    /**
     * Only a RESULT_OK from the bank card add screen reloads the card list, clearing it first
     * because loading only appends.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != RESULT_OK) return

        when (requestCode) {

            BANK_CARD_CODE -> {

                bankCardList.clear()

                requestForBankCardList()

            }

        }

    }

    /**
     * An incoming tag intent is ignored unless tag select has supplied nfcTag. Otherwise the tag
     * is taken from EXTRA_TAG and written.
     */
    override fun onNewIntent(intent: Intent?) {

        super.onNewIntent(intent)

        if (TextUtils.isEmpty(nfcTag)) {

            return

        }

        detectedTag = intent!!.getParcelableExtra(NfcAdapter.EXTRA_TAG)

        writeTag(nfcTag!!)

    }

    /**
     * Foreground dispatch must be turned off before the activity leaves the foreground, matching
     * the enable in onResume.
     */
    override fun onPause() {
        super.onPause()
        if (mNfcAdapter != null)
            mNfcAdapter!!.disableForegroundDispatch(this)
    }

    /**
     * With null filters and tech lists, every discovered tag is routed to mPendingIntent, which
     * targets this activity; onStart has already set both fields by this point.
     */
    override fun onResume() {
        super.onResume()
        if (mNfcAdapter != null)
            mNfcAdapter!!.enableForegroundDispatch(this, mPendingIntent, null, null)
    }

    private var mNfcAdapter: NfcAdapter? = null

    private var mPendingIntent: PendingIntent? = null

    /**
     * Gets the adapter, which is null on devices without NFC, and builds the PendingIntent that
     * foreground dispatch uses to return tag intents to this activity.
     */
    override fun onStart() {

        super.onStart()

        // 获取默认的NFC控制器
        mNfcAdapter = NfcAdapter.getDefaultAdapter(this)

        // 创建一个PendingIntent对象, 这样, 当一个NFC设备被检测到时, Android系统会把这个设备封装成一个Intent对象，
        // 然后启动此Activity。
        mPendingIntent = PendingIntent.getActivity(
            this,
            0,
            Intent(this, NfcActivity::class.java),
            0
        )

    }

}
