/*
 * Hosts a CityPickerFragment by adding it to the layout's container when the view is set up, and
 * the fragment does all the picking.
 */
package cn.melrirex.activity

import cn.melrirex.R
import cn.melrirex.base.BaseActivity

import com.zaaach.citypicker.CityPickerFragment

class CityChooseActivity : BaseActivity() {
    override fun getResourceId(): Int {
        return R.layout.activity_city_choose
    }
    
    override fun initView() {
        val cityPickerFragment = CityPickerFragment()
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // commit() schedules the transaction, so the fragment is attached only after initView
        // returns.
        fragmentTransaction.add(R.id.fl_activity_city_picker_container, cityPickerFragment).commit()
    }
}
