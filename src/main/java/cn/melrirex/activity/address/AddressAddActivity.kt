/*
 * Lets the user add a new shipping address, or edit, set as default and delete an existing one,
 * with the mode taken from the "isEdite" intent extra. initView creates four presenters, each
 * given this activity, which also receives their results through the four getData overloads.
 * Tapping the region field parses a bundled XML asset into aligned nested lists and opens a
 * three-wheel picker that fills province, city and county. submit checks the form and sends a map
 * to either the add or the update presenter. Each successful result posts an
 * ADDRESS_INFO_MODIFY_SUCC EventBus event, and every result except a default change also closes
 * the screen.
 */
package cn.melrirex.activity.address

import android.content.DialogInterface
import android.graphics.Color
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.dialog.CustomDialog2
import cn.melrirex.model.city.XmlParserHandler
import cn.melrirex.model.city.model.PrivinceModel
import cn.melrirex.model.enumE.ActivityType
import cn.melrirex.model.enumE.MyEventBusEvent
import cn.melrirex.model.manager.address.AddressAddModel
import cn.melrirex.model.manager.address.AddressDefaultModel
import cn.melrirex.model.manager.address.AddressDeleteModel
import cn.melrirex.model.manager.address.AddressUpdateModel
import cn.melrirex.presenter.implpresenter.manager.address.AddressAddImple
import cn.melrirex.presenter.implpresenter.manager.address.AddressDefaultImple
import cn.melrirex.presenter.implpresenter.manager.address.AddressDeleteImple
import cn.melrirex.presenter.implpresenter.manager.address.AddressUpdateImple
import cn.melrirex.presenter.implview.manager.address.AddressAddListener
import cn.melrirex.presenter.implview.manager.address.AddressDefaultListener
import cn.melrirex.presenter.implview.manager.address.AddressDeleteListener
import cn.melrirex.presenter.implview.manager.address.AddressUpdateListener
import cn.melrirex.util.CommUtil

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener

import java.util.ArrayList
import java.util.TreeMap

import javax.xml.parsers.SAXParserFactory

import org.greenrobot.eventbus.EventBus

/**
 * 添加地址
 */
class AddressAddActivity : BaseActivity(), View.OnClickListener,
        AddressAddListener, AddressUpdateListener, AddressDefaultListener, AddressDeleteListener


{

    //添加收货地址
    private var addressAddImple: AddressAddImple? =null
    //更新地址
    private var addressUpdateImple: AddressUpdateImple? =null
    //更新默认地址
    private var addressDefaultImple: AddressDefaultImple? =null
    //删除地址
    private var addressDeleteImple: AddressDeleteImple? =null

    // Read once in initView; it decides whether submit updates or adds, and whether the default
    // switch calls the server or only changes state.
    private var isEdite=false
    // Read from spUtils in initView and force-unwrapped when the default-address request is sent.
    private var customerId:String?=null
    // Only assigned in edit mode, from the intent; the delete dialog and the default request both
    // unwrap it with !!.
    private var addressId:String?=null

    // province, city and county hold region names, filled either by the picker or by the edit-mode
    // intent extras; submit sends county under the key "area".
    private var province:String?=null
    private var city:String?=null
    private var county:String?=null
    // Set from the picker selection only.
    private var zip_code:String?=null
    // Four parallel structures indexed together: provinceList[i], cityList[i][j],
    // countyList[i][j][k], and zip_codesList[i][j][k] as the zipcode of that same district. For
    // example, picker indices (2,0,3) select provinceList[2], cityList[2][0], countyList[2][0][3]
    // and zip_codesList[2][0][3].
    private var provinceList=ArrayList<String>()
    private var cityList=ArrayList<List<String>>()
    private var countyList= ArrayList<List<ArrayList<String>>>()
    private var zip_codesList= ArrayList<List<ArrayList<String>>>()
    //0非默认，1默认
    private var state="0"
    // True when the intent's "state" extra equals "1"; used to set the switch's initial checked
    // state.
    private var isDefault=false

    // Parser and IO exceptions propagate to the caller; onClick catches them, so the picker is not
    // shown if loading fails.
    @Throws(Exception::class)
    private fun getAddressData() {
        var factory=SAXParserFactory.newInstance()
        val parser=factory.newSAXParser()
        var handler=XmlParserHandler()
        // use closes the asset stream even if parse throws.
        assets.open("province_data.xml").use { stream ->
            parser.parse(stream,handler)
        }
        // The handler gathers the province models during parse, so they are read only after parse
        // returns.
        var privinces=handler.getPrivinceModels()
        getAdrMsg(privinces)
    }
    /**
     * 省市县三级联动数据
     */
    private fun getAdrMsg(privinces:List<PrivinceModel>) {
        //重新加载前清空旧数据，避免重复
        provinceList.clear()
        cityList.clear()
        countyList.clear()
        zip_codesList.clear()
        //遍历省份
        val psize=privinces.size
        for (i in 0 until psize) {
            // Any null name, city list, district list or zipcode throws on !!, ending the load;
            // onClick's catch then skips the picker.
            provinceList.add(privinces[i].name!!)
            // Collectors for one province: city names, the district names per city, and the
            // zipcodes per city.
            val clist = ArrayList<String>()
            val cclist = ArrayList<ArrayList<String>>()
            val czc = ArrayList<ArrayList<String>>()
            //遍历市区
            val csize=privinces[i].cityModels!!.size
            for (j in 0 until csize) {
                clist.add(privinces[i].cityModels!![j].name!!)
                val dlist = ArrayList<String>()
                val dczc = ArrayList<String>()
                //遍历区县
                val dsize=privinces[i].cityModels!![j].districtModels!!.size
                for (k in 0 until dsize) {
                    dlist.add(privinces[i].cityModels!![j].districtModels!![k].name!!)
                    dczc.add(privinces[i].cityModels!![j].districtModels!![k].zipcode!!)
                }
                // Both are appended once per city, so index j lines up in cclist, czc and clist.
                cclist.add(dlist)
                czc.add(dczc)
            }
            cityList.add(clist)
            countyList.add(cclist)
            zip_codesList.add(czc)
        }
    }
    /**
     * 请求添加地址
     */
    private fun requestForAddressAdd(map:Map<String, Any?>){

        // The presenter is created in initView, so these request helpers rely on initView having
        // run first.
        addressAddImple!!.addressAdd(map)
    }
    /**
     * 请求更新地址
     */
    private fun requestForAddressUpdate(map:Map<String, Any?>){

        addressUpdateImple!!.addressUpdate(map)
    }
    /**
     * 设置默认地址
     */
    private fun requestForDefault(customerId:String,addressId:String){

        addressDefaultImple!!.addressDefault(customerId,addressId)
    }
    /**
     * 删除地址
     */
    private fun requestForDelete(addressId:String){

        addressDeleteImple!!.addressDelete(addressId)
    }

    // b, c and d must share the same indexing, since the picker hands back one index per wheel and
    // these are used to look up all three names.
    private fun showAdrPickerView(b:List<String>, c:List<List<String>>, d:List<List<ArrayList<String>>>) {//视图选择器
        val pvOptions = OptionsPickerBuilder(this@AddressAddActivity, object : OnOptionsSelectListener {
            override fun onOptionsSelect(b1:Int, c1:Int, d1:Int, v:View?) {

                // b1, c1 and d1 are the selected positions of the first, second and third wheels.
                province = b[b1]
                city = c[b1][c1]
                county = d[b1][c1][d1]
                val address_tv_city=findViewById<TextView>(R.id.address_tv_city)
                address_tv_city.setText(province + city +county)
                // The zipcode is read from the member list rather than from d, using the same
                // indices; they line up because onClick passes countyList as d.
                zip_code = zip_codesList[b1][c1][d1]
            }
        }).setSubmitText("确定")//确定按钮文字
        .setCancelText("取消")//取消按钮文字
        .setTitleText("城市选择")//标题
        .setSubCalSize(18)//确定和取消文字大小
        .setTitleSize(20)//标题文字大小
        .setTitleColor(Color.BLACK)//标题文字颜色
        .setSubmitColor(Color.BLACK)//确定按钮文字颜色
        .setCancelColor(Color.BLACK)//取消按钮文字颜色
        .setTitleBgColor(Color.WHITE)//标题背景颜色
        .setBgColor(Color.WHITE)//滚轮背景颜色
        .setContentTextSize(18)//滚轮文字大小
        .setLabels("", "", "")//设置选择的三级单位
        .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
        .setCyclic(false, false, false)//循环与否
        .setSelectOptions(1, 1, 1)  //设置默认选中项
        .setOutSideCancelable(false)//点击外部是否dismiss
        .isDialog(true)//是否显示为对话框样式
        .build<Any>()
        // Giving three nested lists makes the wheels linked: the second wheel shows c[b1] and the
        // third shows d[b1][c1].
        pvOptions.setPicker(b, c, d)//三级选择器
        pvOptions.show()
    }
    private fun showDelDialog(){
        CustomDialog2.Builder(this)
                .setMessage("是否删除该地址")
                .setPositiveButton("删除", object : DialogInterface.OnClickListener {
                    override fun onClick(dialog:DialogInterface, which:Int) {
                        dialog.dismiss()
                        // The delete row is only made visible in edit mode, where addressId is
                        // assigned from the intent.
                        val id=addressId!!
                        //请求删除地址
                        requestForDelete(id)
                    }
                })
                .setNegativeButton("取消", object : DialogInterface.OnClickListener {
                    override fun onClick(dialog:DialogInterface, which:Int) {
                        dialog.dismiss()
                    }
                })
                .create().show()
    }
    private fun submit(){
        var consignee_phone=findViewById<EditText>(R.id.consignee_phone)
        // trim with it <= ' ' strips leading and trailing spaces and control characters.
        var cellphone=consignee_phone.text.toString().trim { it <= ' ' }
        var address_tv_city=findViewById<TextView>(R.id.address_tv_city)
        // This text is set only by the picker or by the edit-mode prefill, so if it is empty, no
        // region has been chosen.
        var address_city=address_tv_city.text.toString().trim { it <= ' ' }
        var consignee_address=findViewById<EditText>(R.id.consignee_address)
        var address_address=consignee_address.text.toString().trim { it <= ' ' }
        var consignee_name=findViewById<EditText>(R.id.consignee_name)
        var contact=consignee_name.text.toString().trim { it <= ' ' }
        // Checks run in screen order and stop at the first failure, so only one toast is shown per
        // tap.
        if (TextUtils.isEmpty(contact)){
            showToast("请填写收货人")
            return
        }
        if (TextUtils.isEmpty(address_city)){
            showToast("请选择收货地址")
            return

        }
        if (TextUtils.isEmpty(address_address)){
            showToast("请填写收货地址详细信息")
            return

        }
        // The phone format is decided by CommUtil.isMp; the input is already limited to 11 digits
        // by the filter set in initView.
        if (!CommUtil.isMp(cellphone)){
            showToast("手机号码格式错误")
            return
        }
        // TreeMap keeps the request keys in sorted order; province, city and county go in as
        // whatever the picker or intent last set.
        var map = TreeMap<String, Any?>()
        map.put("address", address_address)
        map.put("contact", contact)
        map.put("cellphone", cellphone)
        map.put("province", province)
        map.put("city", city)
        map.put("area", county)
        map.put("state", state)
        try{
            // Update sends addressId, while add sends customerId read fresh from spUtils; the
            // other fields are the same.
            if (isEdite){
                map.put("addressId", addressId)
                //请求更新地址
                requestForAddressUpdate(map)
            }else{

                map.put("customerId", spUtils.getString("customerId"))
                //请求添加地址接口
                requestForAddressAdd(map)
            }

        }catch (e:Exception){
            e.printStackTrace()
        }

    }
    // Result of the add request. Any code other than "0" shows the server message; if the code is
    // "0" but data is false, the screen stays open with no message.
    override fun getData(addressAddModel: AddressAddModel) {
        if ("0" != addressAddModel.code){
            showToast(addressAddModel.message)
            return
        }
        try{
            var actionb = addressAddModel.data
            if (actionb){

                showToast("地址添加成功")
                //发送通知地址更新成功
                EventBus.getDefault().post(MyEventBusEvent(ActivityType.ADDRESS_INFO_MODIFY_SUCC.name))
                // Closing happens only after the event is posted, so listeners are notified before
                // the screen goes away.
                finish()
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    override fun initView() {

        // Each presenter is given this activity for both constructor arguments, so its results
        // come back through this class's listener methods.
        addressAddImple= AddressAddImple(this@AddressAddActivity,this@AddressAddActivity)
        addressUpdateImple= AddressUpdateImple(this@AddressAddActivity,this@AddressAddActivity)
        addressDefaultImple= AddressDefaultImple(this@AddressAddActivity,this@AddressAddActivity)
        addressDeleteImple= AddressDeleteImple(this@AddressAddActivity,this@AddressAddActivity)
        var title_top_tv_name=findViewById<TextView>(R.id.title_top_tv_name)
        title_top_tv_name.setText("新增收货地址")
        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.address_tv_city).setOnClickListener(this)
        findViewById<TextView>(R.id.address_tv_del).setOnClickListener(this)
        findViewById<Button>(R.id.address_add_btn).setOnClickListener (this)
        customerId=spUtils.getString("customerId")
        var consignee_phone=findViewById<EditText>(R.id.consignee_phone)
        // Numeric keyboard and an 11-character limit for the phone field.
        consignee_phone.setInputType(InputType.TYPE_CLASS_NUMBER)
        consignee_phone.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(11)))
        // Defaults to false, meaning add mode when the extra is absent.
        isEdite=intent.getBooleanExtra("isEdite",false)
        var address_switch_default=findViewById<Switch>(R.id.address_switch_default)
        address_switch_default.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView:CompoundButton, isChecked:Boolean) {

                if (!isEdite){
                    // In add mode, the switch only records "1" or "0", which submit sends as
                    // "state".
                    state=if (isChecked) "1" else  "0"
                }else{
                    //请求更新为默认地址的接口
                    requestForDefault(customerId!!,addressId!!)
                }
            }
        })

        // Edit mode retitles the screen, fills the form from intent extras and shows the delete
        // row.
        if (isEdite){
            title_top_tv_name.setText("编辑收货地址")
            addressId=intent.getStringExtra("addressId")
             province=intent.getStringExtra("province")
             city=intent.getStringExtra("city")
             county=intent.getStringExtra("area")
            val consignee_name=findViewById<EditText>(R.id.consignee_name)
            consignee_name.setText(intent.getStringExtra("name"))
            consignee_phone.setText(intent.getStringExtra("phone"))
            val address_tv_city=findViewById<TextView>(R.id.address_tv_city)
            address_tv_city.setText(province+city+county)
            val consignee_address=findViewById<EditText>(R.id.consignee_address)
             consignee_address.setText(intent.getStringExtra("address"))
            isDefault=if ("1"==intent.getStringExtra("state")) true else false
            val address_rl_del=findViewById<RelativeLayout>(R.id.address_rl_del)
            address_rl_del.setVisibility(View.VISIBLE)
            address_switch_default.isChecked=isDefault


        }
    }

    override fun onClick(v:View) {

        when(v.id){
            // The XML is parsed again on every tap; getAdrMsg clears the lists first, so repeated
            // taps do not duplicate entries.
            R.id.address_tv_city->{
                //选择省份，市，区
                try {
                    getAddressData()
                    showAdrPickerView(provinceList,cityList,countyList)
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
            R.id.address_tv_del->{
                //删除地址信息
                showDelDialog()

            }
            R.id.address_add_btn->{
                //提交地址addressAdd
                submit()

            }
            R.id.title_top_iv_back->{

                //返回
                finish()
            }
            else->{

            }
        }
    }
    // Errors reported by the presenters are ignored here.
    override fun showError(error:String) {

    }

    // Paired with onRequestStart, so the loading view is hidden when each request ends.
    override fun onRequestFinish() {
        loadingView.dismiss()
    }

    override fun onRequestStart() {
        loadingView.show()
    }

    // Result of the update request; it follows the same code "0" and data true rule as the add
    // result.
    override fun getData(addressUpdateModel: AddressUpdateModel) {

        if ("0" != addressUpdateModel.code){
            showToast(addressUpdateModel.message)
            return
        }
        var action=addressUpdateModel.data
        if (action){

            showToast("地址更改成功")
            //发送通知地址更新成功
            EventBus.getDefault().post(MyEventBusEvent(ActivityType.ADDRESS_INFO_MODIFY_SUCC.name))
            finish()
        }
    }

    // A successful default change marks state "1", keeps the switch checked and posts the event,
    // but leaves the screen open.
    override fun getData(addressDefaultModel: AddressDefaultModel) {
        if ("0" != addressDefaultModel.code){
            showToast(addressDefaultModel.message)
            return
        }
        state="1"
        var address_switch_default=findViewById<Switch>(R.id.address_switch_default)
        address_switch_default.isChecked=true
        //发送通知地址更新成功
        EventBus.getDefault().post(MyEventBusEvent(ActivityType.ADDRESS_INFO_MODIFY_SUCC.name))

    }

    // A successful delete needs only code "0"; the data is not checked before the event is posted
    // and the screen is closed.
    override fun getData(addressDeleteModel: AddressDeleteModel) {

        if ("0" != addressDeleteModel.code){
            showToast(addressDeleteModel.message)
            return
        }
        //发送通知地址更新成功
        EventBus.getDefault().post(MyEventBusEvent(ActivityType.ADDRESS_INFO_MODIFY_SUCC.name))
        finish()
    }

    // The layout that BaseActivity inflates for this screen.
    override fun getResourceId(): Int = R.layout.activity_address_add
}
