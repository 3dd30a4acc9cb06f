/*
 * Base for fragments. onCreateView inflates the layout id the subclass returns from getResourceId
 * and stores the host activity, application context, shared-preference helper, child fragment
 * manager and a loading dialog in public fields. onViewCreated then passes the inflated root to
 * the subclass's initView. Those fields are only filled during onCreateView, so subclass code and
 * the status-bar and toast helpers must run after it.
 */
package cn.melrirex.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.melrirex.R;
import cn.melrirex.http.LogTools;
import cn.melrirex.util.SPUtils;
import cn.melrirex.util.ToastUtils;
import cn.melrirex.view.LoadingView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/*
 *  碎片类基类
 */
public abstract class BaseFragment extends Fragment implements BasicFragmentMethod {

    public FragmentManager mFragmentManager;
    public Activity mActivity;
    public Context mContext;
    public View mView;
    public SPUtils spUtils;

    public LoadingView loadingView;


    /**
     * Uses mActivity, so it only reaches the right window after onCreateView has stored it.
     */
    public void setLightStatusBar() {
        QMUIStatusBarHelper.setStatusBarLightMode(mActivity);
    }

    public void setDarkStatusBar() {
        QMUIStatusBarHelper.setStatusBarDarkMode(mActivity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(getResourceId(), container, false);

        mActivity = getActivity();
        // getActivity() is dereferenced directly, so the fragment must be attached when its view
        // is created; the application context kept here is what showToast uses.
        mContext = getActivity().getApplicationContext();

        spUtils = BaseApplication.getSpUtils();
        mFragmentManager = getChildFragmentManager();

        // The dialog is built on the activity with the CustomDialog style but not shown;
        // subclasses decide when to show or dismiss it.
        loadingView = new LoadingView(mActivity, R.style.CustomDialog);
        LogTools.i("activity", this.getClass().getName());

        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initView gets the same root view that onCreateView returned, so subclasses look up their
        // widgets in it.
        initView(view);
    }


    /**
     * 显示toast
     *
     * @param text
     */
    public void showToast(String text) {
        ToastUtils.showToast(mContext, text);
    }
}
