/*
 * Runs a five-tab bottom bar that swaps fragments in one shared container. initView binds the tab
 * views, creates one instance of each tab fragment, reads the starting tab from the "tab" intent
 * extra and calls setTabSelection. setTabSelection greys the tabs through clearSelection, shows
 * the fragment through initTabSelected and startFragmentAdd, then tints the chosen tab with the
 * theme's colorPrimary. Fragments are hidden and shown rather than replaced, so each one keeps its
 * state across switches. Touch events are passed to an optional listener, and Back sends the user
 * to the home screen.
 */
package cn.melrirex.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.fragment.ClassifyFragment
import cn.melrirex.fragment.HomeFragment
import cn.melrirex.fragment.MineFragment
import cn.melrirex.fragment.ShopCarFragment
import cn.melrirex.fragment.discover.DiscoverFragment

/**
 * 首页的Activity
 */
@SuppressLint("ShowToast")
class MainActivity : BaseActivity(), View.OnClickListener {
    private lateinit var mainActivity: MainActivity



    /**
     * The fragment now visible in main_viewArea. It stays null until the first startFragmentAdd
     * call, which adds that fragment without hiding anything.
     */
    private var currentFragment: Fragment? = null

    private lateinit var mainT1Layout: View
    private lateinit var mainT2Layout: View
    private lateinit var mainT3Layout: View
    private lateinit var mainT4Layout: View
    private lateinit var mainT5Layout: View
    private lateinit var mainT1Image: ImageView
    private lateinit var mainT2Image: ImageView
    private lateinit var mainT3Image: ImageView
    private lateinit var mainT4Image: ImageView
    private lateinit var mainT5Image: ImageView
    private lateinit var mainT1Text: TextView
    private lateinit var mainT2Text: TextView
    private lateinit var mainT3Text: TextView
    private lateinit var mainT4Text: TextView
    private lateinit var mainT5Text: TextView

    private var homeFragment: HomeFragment? = null //首页

    private var discoverFragment: DiscoverFragment? = null //发现 页面
    private var classifyFragment: ClassifyFragment? = null //分类 页面
    private var shopCarFragment: ShopCarFragment? = null //购物车 页面


    private var mineFragment: MineFragment? = null //我的 页面

    /**
     * Tab indices, which are also the values read from the "tab" extra. Per onClick, index 1
     * belongs to the t2 layout and index 2 to the t3 layout, so the index does not match the view
     * number.
     */
    val Home_TAB = 0
    val CLASSIFY_TAB = 1
    val DISCOVER_TAB = 2
    val SHOP_CAR_TAB = 3
    val MINE_TAB = 4

    val TAB = "tab"
    /**
     * Starting tab. initView reads it from the intent and uses Home_TAB when the extra is absent.
     */
    private var tab = Home_TAB

    /**
     * Sets the home, classify, shop car and mine tabs to their unselected icons and the gray_tab
     * tint. setTabSelection calls it first so that only the chosen tab ends up tinted.
     */
    private fun clearSelection() {
        mainT1Image.setImageResource(R.mipmap.m_home)
        mainT1Image.setColorFilter(resources.getColor(R.color.gray_tab))
        mainT1Text.setTextColor(resources.getColor(R.color.gray_tab))

        mainT2Image.setImageResource(R.mipmap.m_classify)
        mainT2Image.setColorFilter(resources.getColor(R.color.gray_tab))
        mainT2Text.setTextColor(resources.getColor(R.color.gray_tab))


        mainT4Image.setImageResource(R.mipmap.m_shop_car)
        mainT4Image.setColorFilter(resources.getColor(R.color.gray_tab))
        mainT4Text.setTextColor(resources.getColor(R.color.gray_tab))

        mainT5Image.setImageResource(R.mipmap.m_mine)
        mainT5Image.setColorFilter(resources.getColor(R.color.gray_tab))
        mainT5Text.setTextColor(resources.getColor(R.color.gray_tab))
    }

    /**
     * 按位置显示对应的Fragment，其他位置显示首页
     */
    private fun initTabSelected(position: Int) {
        // Any index outside 1 to 4 falls to the else branch and shows home. For example, an extra
        // of 7 shows the home fragment, but setTabSelection then tints no tab because none of its
        // branches match. Each null check skips the switch if initView has not created the
        // fragments yet.
        when (position) {
            CLASSIFY_TAB -> if (null != classifyFragment) {
                startFragmentAdd(classifyFragment!!)
            }
            DISCOVER_TAB -> if (null != discoverFragment) {
                startFragmentAdd(discoverFragment!!)
            }
            SHOP_CAR_TAB -> if (null != shopCarFragment) {
                startFragmentAdd(shopCarFragment!!)
            }
            MINE_TAB -> if (null != mineFragment) {
                startFragmentAdd(mineFragment!!)
            }
            else -> if (null != homeFragment) {
                startFragmentAdd(homeFragment!!)
            }
        }
    }

    /**
     * The layout must contain main_viewArea and every main_tN layout, image and text id that
     * initView looks up.
     */
    public override fun getResourceId(): Int {
        return R.layout.activity_main
    }

    public override fun initView() {
        mainActivity = this
        mainT1Layout = findViewById(R.id.main_t1_layout)
        mainT3Layout = findViewById(R.id.main_t3_layout)
        mainT2Layout = findViewById(R.id.main_t2_layout)
        mainT4Layout = findViewById(R.id.main_t4_layout)
        mainT5Layout = findViewById(R.id.main_t5_layout)


        mainT1Image = findViewById(R.id.main_t1_image)
        mainT3Image = findViewById(R.id.main_t3_image)
        mainT2Image = findViewById(R.id.main_t2_image)
        mainT4Image = findViewById(R.id.main_t4_image)
        mainT5Image = findViewById(R.id.main_t5_image)
        mainT1Text = findViewById(R.id.main_t1_text)
        mainT3Text = findViewById(R.id.main_t3_text)
        mainT2Text = findViewById(R.id.main_t2_text)
        mainT4Text = findViewById(R.id.main_t4_text)
        mainT5Text = findViewById(R.id.main_t5_text)



        mainT1Layout.setOnClickListener(this)
        mainT3Layout.setOnClickListener(this)
        mainT2Layout.setOnClickListener(this)
        mainT4Layout.setOnClickListener(this)
        mainT5Layout.setOnClickListener(this)
        // Each fragment is created once here and reused on every switch. startFragmentAdd compares
        // these same instances to decide whether to add, show or do nothing.
        homeFragment = HomeFragment()
        discoverFragment = DiscoverFragment()
        shopCarFragment = ShopCarFragment()
        mineFragment = MineFragment()
        classifyFragment = ClassifyFragment()
        // For example, an intent carrying tab=3 opens with the shop car fragment shown and its tab
        // tinted.
        tab = intent.getIntExtra(TAB, Home_TAB)
        setTabSelection(tab)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.main_t1_layout -> setTabSelection(Home_TAB)
            R.id.main_t2_layout -> setTabSelection(CLASSIFY_TAB)
            R.id.main_t3_layout -> setTabSelection(DISCOVER_TAB)
            R.id.main_t4_layout -> setTabSelection(SHOP_CAR_TAB)
            R.id.main_t5_layout -> setTabSelection(MINE_TAB)
            else -> {
            }
        }
    }

    /**
     * 点击哪个底部导航条，传入哪个点击位置。
     */
    private fun setTabSelection(index: Int) {
        clearSelection()
        initTabSelected(index)
        val value = TypedValue()
        // 在Activity中才可以使用以上方式获取主题颜色
        this.theme.resolveAttribute(R.attr.colorPrimary, value, true)
        if (index == Home_TAB) {
            mainT1Image.setImageResource(R.mipmap.m_home_s)
            mainT1Image.setColorFilter(value.data)
            mainT1Text.setTextColor(value.data)

        } else if (index == CLASSIFY_TAB) {
            mainT2Image.setImageResource(R.mipmap.m_classify_s)
            mainT2Image.setColorFilter(value.data)
            mainT2Text.setTextColor(value.data)
        } else if (index == DISCOVER_TAB) {

        } else if (index == SHOP_CAR_TAB) {
            mainT4Image.setImageResource(R.mipmap.m_shop_car_s)
            mainT4Image.setColorFilter(value.data)
            mainT4Text.setTextColor(value.data)

        } else if (index == MINE_TAB) {
            mainT5Image.setImageResource(R.mipmap.m_mine_s)
            mainT5Image.setColorFilter(value.data)
            mainT5Text.setTextColor(value.data)
        }
    }

    /**
     * 修改显示的内容 不会重新加载
     */
    private fun startFragmentAdd(f: Fragment) {
        // Trace: the first call, with home, adds home and sets currentFragment. Switching to
        // classify hides home and adds classify. Switching back hides classify and shows home,
        // which is already added. Choosing the tab that is already shown commits nothing.
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        if (null == currentFragment) {
            transaction.add(R.id.main_viewArea, f)
                    .commit()
            currentFragment = f
        }
        // The first block has already set currentFragment to f, so this block is skipped on the
        // very first call. Without that assignment, the same transaction would be committed twice,
        // and FragmentTransaction throws on a second commit.
        if (currentFragment != f) {
            if (!f.isAdded) {
                transaction.hide(currentFragment!!).add(R.id.main_viewArea, f)
                        .commit()
            } else {
                transaction.hide(currentFragment!!).show(f).commit()
            }
            currentFragment = f
        }
    }

    /**
     * Only one listener is held, so each call to setFragmentOnTouchListener replaces the previous
     * one.
     */
    private var fragmentTouchListener: FragmentTouchListener? = null

    /**
     * The listener sees every touch before normal dispatch. Its result is ignored, so it cannot
     * consume the event, and the return value always comes from super.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (fragmentTouchListener != null) {
            fragmentTouchListener!!.onTouchEvent(event!!)
        }
        return super.dispatchTouchEvent(event)
    }

    fun setFragmentOnTouchListener(listener: FragmentTouchListener) {
        fragmentTouchListener = listener
    }

    interface FragmentTouchListener {
        fun onTouchEvent(event: MotionEvent)
    }

    /**
     * Back starts the launcher's home intent, so this task moves to the background instead of the
     * activity finishing. Both paths return false without calling super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //模拟点击Home键退出应用程序
            val i = Intent(Intent.ACTION_MAIN)

            i.addCategory(Intent.CATEGORY_HOME)

            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)

            startActivity(i)
            return false
        }

        return false
    }

    override fun isSwipeBackEnabled(): Boolean {
        return true
    }
}
