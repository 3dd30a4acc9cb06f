/*
 * Shows a CommunityFragment inside this screen: getResourceId supplies the layout, and initView
 * sets the title, makes the back arrow finish the activity and places the fragment.
 */
package cn.melrirex.activity.community

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.fragment.discover.CommunityFragment

class CommunityActivity : BaseActivity() {

    override fun getResourceId(): Int {
        return R.layout.activity_community
    }

    override fun initView() {
        //标题
        findViewById<TextView>(R.id.title_top_tv_name).apply {
            text = "社区"
        }

        //返回
        findViewById<ImageView>(R.id.title_top_iv_back).apply {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    finish()
                }

            })

        }

        //初始化布局
        val fragment = CommunityFragment()
        // The fragment is added only while the container is empty, so a fragment the
        // FragmentManager restored after recreation does not get a second copy added in the same
        // frame.
        if (supportFragmentManager.findFragmentById(R.id.community_framelayout) == null) supportFragmentManager.beginTransaction().add(R.id.community_framelayout, fragment ).commit()
    }
}
