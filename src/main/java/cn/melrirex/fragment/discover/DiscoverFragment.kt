/*
 * Hosts three child fragments in one container and switches among them from a tab bar, hiding the
 * previous one and adding or showing the chosen one. initView creates the three children, shows
 * the tab stored under "tabSub" (or tab 2 when the stored value is 0), selects that tab, clears
 * the stored value, then attaches the tab listener. current_fragment is the shared state that
 * startFragmentAdd reads and updates on every switch.
 */
package cn.melrirex.fragment.discover

import android.view.View
import androidx.fragment.app.Fragment
import cn.melrirex.R
import cn.melrirex.base.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

class DiscoverFragment : BaseFragment() {
    //当前fragment
    private var current_fragment: Fragment? = null

    //公益
    private var welfareFragment: WelfareFragment? = null

    //小区
    private var communityFragment: CommunityFragment? = null

    //小区店铺
    private var communityShopFragment: CommunityShopFragment? = null

    override fun getResourceId(): Int {
        return R.layout.fragment_discover
    }

    private fun addListener() {
        // Throws if the view has not been created yet; initView calls this last.
        val mTablelayout = view!!.findViewById<TabLayout>(R.id.discover_table)
        mTablelayout.addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                initTabSelected(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    private fun initTabSelected(position: Int) {
        // Position 1 shows the community fragment, 2 shows welfare, and every other position,
        // including 0, shows the shop fragment; a null field means nothing changes.
        when (position) {
            1 -> {
                //小区
                if (communityFragment != null) {
                    startFragmentAdd(communityFragment!!)
                }
            }
            2 -> {
                //公益
                if (welfareFragment != null) {
                    startFragmentAdd(welfareFragment!!)
                }
            }
            else -> {
                //小区店铺 0
                if (communityShopFragment != null) {
                    startFragmentAdd(communityShopFragment!!)
                }
            }
        }
    }

    /**
     * 切换fragment
     */
    private fun startFragmentAdd(frag: Fragment) {
        val childFragmentManager = childFragmentManager
        val fragTransaction = childFragmentManager.beginTransaction()
        // On the first call frag is only added and recorded, so the check below sees it as current
        // and skips it, and the transaction is not committed twice.
        if (current_fragment == null) {
            fragTransaction.add(R.id.discover_viewArea, frag).commit()
            current_fragment = frag
        }
        // Reselecting the current fragment does nothing; a fragment already added is shown again
        // rather than added a second time.
        if (current_fragment !== frag) {
            if (!frag.isAdded) {
                fragTransaction.hide(current_fragment!!).add(R.id.discover_viewArea, frag).commit()
            } else {
                fragTransaction.hide(current_fragment!!).show(frag).commit()
            }
            current_fragment = frag
        }
    }

    override fun initView(view: View) {
        communityFragment = CommunityFragment()
        communityShopFragment = CommunityShopFragment()
        welfareFragment = WelfareFragment()
        val tabSub = spUtils.getInt("tabSub", 0)
        // Shows the stored tab's content first, or welfare when none is stored (0), which also
        // sets current_fragment; the tab bar highlights the same tab.
        val shownTab = if (tabSub == 0) 2 else tabSub
        initTabSelected(shownTab)
        getView()!!.findViewById<TabLayout>(R.id.discover_table).getTabAt(shownTab)!!.select()
        // Resets the stored tab, so the next creation falls back to welfare unless another value
        // is written first.
        spUtils.putInt("tabSub", 0)

        //状态栏白底黑字
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
        // Attached after the initial select, so that select does not trigger a second switch.
        addListener()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) { //展示
            // Reapplies the light status bar each time this fragment becomes visible again, since
            // initView sets it only at creation.
            setLightStatusBar()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
