/*
 * Common base for screens: onCreate sets the layout from getResourceId, takes the shared storage
 * helper from BaseApplication, builds a loading dialog and logs the class name, and only then
 * calls initView. Back presses go through canGoBack. The other is-methods are flags for subclasses
 * to override; here canGoBack returns true and each of the others returns false.
 */
package cn.melrirex.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.melrirex.R;
import cn.melrirex.http.LogTools;
import cn.melrirex.util.SPUtils;
import cn.melrirex.util.ToastUtils;
import cn.melrirex.view.LoadingView;

/*
 *  页面基类：加载 getResourceId 的布局后调用 initView
 */
public abstract class BaseActivity extends AppCompatActivity implements BasicActivityMethod {

    /**
     * Same object that BaseApplication.getSpUtils() returns, assigned in onCreate; null before
     * onCreate runs.
     */
    public SPUtils spUtils;

    public LoadingView loadingView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView so that view lookups inside it find the inflated layout.
        setContentView(getResourceId());
        spUtils = BaseApplication.getSpUtils();
        // Built for every screen, whatever isLoadingEnabled returns.
        loadingView = new LoadingView(this, R.style.CustomDialog);
        LogTools.i("activity", getClass().getName());
        initView();
    }

    /**
     * 返回键是否可以关闭页面
     */
    public boolean canGoBack() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // When canGoBack returns false the superclass call is skipped, so the back press does
        // nothing.
        if (canGoBack()) {
            super.onBackPressed();
        }
    }

    /**
     * 是否可以侧滑返回
     */
    public boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * 是否显示标题栏
     */
    public boolean isTitleBarEnabled() {
        return false;
    }

    /**
     * 是否显示标题
     */
    public boolean isTitleBarShown() {
        return false;
    }

    /**
     * 是否显示顶部栏
     */
    public boolean isTopBarEnabled() {
        return false;
    }

    /**
     * 是否使用加载框
     */
    public boolean isLoadingEnabled() {
        return false;
    }

    /**
     * 显示toast
     */
    public void showToast(String text) {
        ToastUtils.showToast(getApplicationContext(), text);
    }
}
