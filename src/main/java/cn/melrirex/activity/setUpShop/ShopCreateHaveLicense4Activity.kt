/*
 * Collects a shop's region and street address, looks up its coordinates, and passes them on to the
 * next setup screen. Tapping any region field parses the bundled province XML into nested lists
 * and opens a three-column picker whose choice fills both the fields and the province, city and
 * county state. Tapping next joins that state with the typed street address and sends it for
 * geocoding. On a successful response it stores longitude and latitude, then next() validates the
 * input and adds everything to the incoming "bundle" for ShopCreateHaveLicense5Activity. EventBus
 * registration runs from initView to onDestroy, and the screen finishes itself when a
 * shop-opened-success event arrives.
 */
package cn.melrirex.activity.setUpShop

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.http.BaseCallBack
import cn.melrirex.http.OkHttpManager
import cn.melrirex.model.city.XmlParserHandler
import cn.melrirex.model.city.model.PrivinceModel
import cn.melrirex.model.enumE.ActivityType
import cn.melrirex.model.enumE.MyEventBusEvent
import cn.melrirex.model.setUpShop.ShopAddressModel
import cn.melrirex.util.Constants

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener

import java.io.IOException
import java.net.URLEncoder

import javax.xml.parsers.SAXParserFactory

import okhttp3.Call

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ShopCreateHaveLicense4Activity : BaseActivity(), View.OnClickListener {

    /**
     * getAdrMsg fills these lists in parallel, so index i of provinceList matches cityList[i],
     * countyList[i] and zip_codesList[i], and countyList[i][j][k] pairs with
     * zip_codesList[i][j][k]; the picker's three indices can address them directly.
     */
    private var provinceList: MutableList<String>? = null
    private var cityList: MutableList<MutableList<String>>? = null
    private var countyList: MutableList<MutableList<MutableList<String>>>? = null
    private var zip_codesList: MutableList<MutableList<MutableList<String>>>? = null//地址编码

    /**
     * Only the picker's select listener sets these; they stay null until a region is chosen.
     */
    private var province: String? = null//省
    private var city: String? = null//市
    private var county: String? = null//区

    /**
     * Taken from the first geocode result in requestForLocation; they stay null if no result has
     * been stored.
     */
    private var longitudeX: String? = null//经度
    private var dimensionY: String? = null//纬度

    /**
     * Parses the asset synchronously on every region tap; a parse or IO exception reaches
     * onClick's catch, so the picker is not shown.
     */
    private fun getAddressData() {
        val factory = SAXParserFactory.newInstance()
        val parser = factory.newSAXParser()
        val handler = XmlParserHandler()
        assets.open("province_data.xml").use { stream ->
            parser.parse(stream, handler)
        }
        getAdrMsg(handler.privinceModels)
    }

    /**
     * Creates new lists each time instead of appending, so repeated taps do not duplicate entries.
     * For example, a province with 2 cities, the first with 3 districts, gives cityList[i] a size
     * of 2 and countyList[i][0] a size of 3.
     */
    private fun getAdrMsg(privinceModels: MutableList<PrivinceModel>) {
        provinceList = ArrayList()
        cityList = ArrayList()
        countyList = ArrayList()
        zip_codesList = ArrayList()

        for (i in privinceModels.indices) {
            // A null province name throws here, and onClick's catch then skips the picker.
            provinceList!!.add(privinceModels[i].name!!)
            val str = ArrayList<String>()
            val countyArray = ArrayList<MutableList<String>>()
            val countyPro = ArrayList<MutableList<String>>()
            for (j in privinceModels[i].cityModels.indices) {
                str.add(privinceModels[i].cityModels[j].name)
                val countyArrayCity = ArrayList<String>()
                val countyProCity = ArrayList<String>()
                for (k in privinceModels[i].cityModels[j].districtModels.indices) {
                    countyArrayCity.add(privinceModels[i].cityModels[j].districtModels[k].name)
                    countyProCity.add(privinceModels[i].cityModels[j].districtModels[k].zipcode)
                }
                countyArray.add(countyArrayCity)
                countyPro.add(countyProCity)
            }
            cityList!!.add(str)
            countyList!!.add(countyArray)
            zip_codesList!!.add(countyPro)
        }
    }

    override fun getResourceId():Int {
        return R.layout.activity_shop_create_have_license4
    }

    override fun initView() {
        // Must stay paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this)

        findViewById<TextView>(R.id.title_top_tv_name).text = "实体店"

        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.schl_tv_province).setOnClickListener(this)
        findViewById<TextView>(R.id.schl_tv_city).setOnClickListener(this)
        findViewById<TextView>(R.id.schl_tv_area).setOnClickListener(this)
        findViewById<TextView>(R.id.schl_tv_next).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_top_iv_back -> finish()
            // All three fields open the same picker, and one choice sets all three values.
            R.id.schl_tv_province, R.id.schl_tv_city, R.id.schl_tv_area -> {
                try {
                    getAddressData()
                    showAdrPickerView(provinceList!!, cityList!!, countyList!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            R.id.schl_tv_next -> requestForLocation()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(myEventBusEvent: MyEventBusEvent) {
        // The event carries the enum constant's name as a string, so the match is by name.
        if (myEventBusEvent.message == ActivityType.OPEN_SHOP_SUCC.name) {
            finish()
        }
    }

    /**
     * 根据详细地址获取经纬度
     */
    private fun requestForLocation() {
        val shopAddress = findViewById<EditText>(R.id.schl_et_address).text.toString().trim()
        // The parts are joined with no separator; with no region chosen, Kotlin's nullable string
        // plus adds the text "null" for each missing part.
        val address = province + city + county + shopAddress
        if ("" == shopAddress) {
            showToast("详细地址不能为空")
            return
        }
        // The address is URL-encoded as UTF-8 before it is appended as the address query
        // parameter.
        OkHttpManager.get(Constants.server_location + "&address=" + URLEncoder.encode(address, "UTF-8"), object : BaseCallBack<ShopAddressModel>() {
            override fun onStart() {}
            override fun onSuccess(model: ShopAddressModel) {
                if (model.infocode == "10000") {//请求成功
                    if (model.geocodes.isNotEmpty()) {
                        val location: String = model.geocodes[0].getLocation()
                        // The location is read as "longitude,latitude"; for example "116.40,39.90"
                        // gives longitudeX "116.40" and dimensionY "39.90".
                        val result1 = Regex(",").split(location, 0).dropLastWhile { it.isEmpty() }.toTypedArray()
                        longitudeX = result1[0] as String//经度
                        val result2 = Regex(",").split(location, 0).dropLastWhile { it.isEmpty() }.toTypedArray()
                        dimensionY = result2[1] as String//纬度
                    }
                }
                // Runs on every successful response, even when infocode differs or geocodes is
                // empty, so the coordinates can be null. onFailure and onError do nothing, so no
                // navigation happens on those paths.
                next()
            }

            override fun onFailure(call: Call, e: IOException) {}
            override fun onFinish() {}
            override fun onError(code: Int) {}
        })
    }

    private fun next() {
        val shopProvinceText = findViewById<TextView>(R.id.schl_tv_province).text.toString().trim()
        val shopAddress = findViewById<EditText>(R.id.schl_et_address).text.toString().trim()
        if ("" == shopAddress) {
            showToast("请输入详细地址")
            return
        }
        // The code treats this exact text as meaning no province has been picked.
        if ("选择省" == shopProvinceText) {
            showToast("请选择地区")
            return
        }
        // The incoming bundle is extended rather than copied. "province" takes the field's
        // displayed text, while city and area take the picker state.
        val bundle = intent.getBundleExtra("bundle")
        val intent = Intent(this@ShopCreateHaveLicense4Activity, ShopCreateHaveLicense5Activity::class.java)
        bundle.putString("province", shopProvinceText)
        bundle.putString("city", city)
        bundle.putString("area", county)
        bundle.putString("longitudeX", longitudeX)
        bundle.putString("dimensionY", dimensionY)
        bundle.putString("shopAddress", shopAddress)
        intent.putExtra("bundle", bundle)
        startActivity(intent)
    }


    /**
     * The listener's three indices point into the same lists passed to setPicker.
     * setSelectOptions(1, 1, 1) preselects the second entry in each column.
     */
    private fun showAdrPickerView(provinceList: MutableList<String>, cityList: MutableList<MutableList<String>>, countyList: MutableList<MutableList<MutableList<String>>>) {
        val pvOptions = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
            this@ShopCreateHaveLicense4Activity.province = provinceList[options1]
            this@ShopCreateHaveLicense4Activity.city = cityList[options1][option2]
            this@ShopCreateHaveLicense4Activity.county = countyList[options1][option2][options3]
            findViewById<TextView>(R.id.schl_tv_province).text = this@ShopCreateHaveLicense4Activity.province
            findViewById<TextView>(R.id.schl_tv_city).text = this@ShopCreateHaveLicense4Activity.city
            findViewById<TextView>(R.id.schl_tv_area).text = this@ShopCreateHaveLicense4Activity.county
        })
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("城市选择")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setContentTextSize(18)
                .setLabels("", "", "")
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setSelectOptions(1, 1, 1)
                .setOutSideCancelable(false)
                .isDialog(true)
                .build<Any>()

        // The lists must have the nested shape built by getAdrMsg so each column follows the
        // selection to its left.
        pvOptions.setPicker(provinceList, cityList, countyList)
        pvOptions.show()
    }
}
