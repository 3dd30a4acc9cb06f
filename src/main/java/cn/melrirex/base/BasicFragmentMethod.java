package cn.melrirex.base;

import android.view.View;

/**
 * 父接口
 * Fragment页面的回调方法
 */
public interface BasicFragmentMethod extends BasicMethod {

    /**
     * 初始化界面
     * @param rootView
     */
    void initView(View rootView);
}
