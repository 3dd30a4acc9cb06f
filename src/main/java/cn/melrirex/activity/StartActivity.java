/*
 * Handles launches from a link. When the intent's data URI has id=1, it opens WinDetailsActivity
 * with the activityId parsed from the same URI. initView finishes any copy that is not the task
 * root, builds the same presenters as the splash screen, then reads the link; it sends no request
 * itself. The getData overloads run the same auto-login chain as the splash screen, from
 * redirectTo through token and customer login to MainActivity. Failures and showError lead to
 * LoginActivity, and the token and profile are shared through Constants and spUtils.
 */
package cn.melrirex.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.melrirex.R;
import cn.melrirex.activity.account.LoginActivity;
import cn.melrirex.activity.function.win.WinDetailsActivity;
import cn.melrirex.base.BaseActivity;
import cn.melrirex.model.account.CustomerLoginModel;
import cn.melrirex.model.account.GetTokenCustomerModel;
import cn.melrirex.model.account.member.MemberLoginModel;
import cn.melrirex.model.info.ProviderInfoModel;
import cn.melrirex.model.setUpShop.OpenShopInfoModel;
import cn.melrirex.model.version.VersionInfoModel;
import cn.melrirex.presenter.account.getTokenCustomer.GetTokenCustomerImple;
import cn.melrirex.presenter.account.getTokenCustomer.GetTokenCustomerListener;
import cn.melrirex.presenter.account.login.CustomerLoginImple;
import cn.melrirex.presenter.account.login.CustomerLoginListener;
import cn.melrirex.presenter.implpresenter.info.ProviderInfoImple;
import cn.melrirex.presenter.implview.info.ProviderInfoListener;
import cn.melrirex.presenter.member.login.MemberLoginImple;
import cn.melrirex.presenter.member.login.MemberLoginListener;
import cn.melrirex.presenter.setUpShop.openShopInfo.OpenShopInfoImple;
import cn.melrirex.presenter.setUpShop.openShopInfo.OpenShopInfoListener;
import cn.melrirex.presenter.version.VersionInfoImple;
import cn.melrirex.presenter.version.VersionInfoListener;
import cn.melrirex.util.Constants;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

// 这个页面用于链接参数id为1时跳转活动详情
public class StartActivity extends BaseActivity implements VersionInfoListener, GetTokenCustomerListener, CustomerLoginListener, MemberLoginListener, ProviderInfoListener, OpenShopInfoListener {

    /**
     * Each presenter is created in initView with this activity passed as both arguments; the
     * request methods rely on that having run.
     */
    private VersionInfoImple versionInfoImple;
    private GetTokenCustomerImple getTokenCustomerImple;
    private ProviderInfoImple providerInfoImple;
    private String mobile;
    private String loginPwd;
    private CustomerLoginImple customerLoginImple;
    private MemberLoginImple memberLoginImple;
    private OpenShopInfoImple openShopInfoImple;

    /**
     * The same root check as the splash screen, used to stop a second copy from running over an
     * existing task.
     */
    private Boolean isFirstActivity() {
        return isTaskRoot();
    }

    private void redirectTo() {
        mobile = spUtils.getString("phone", "");
        loginPwd = spUtils.getString("loginPwdEncrypt", "");

        // Missing stored credentials, whose default is "", skip auto-login; this opens the login
        // screen and finishes this one.
        if ("".equals(mobile) || "".equals(loginPwd)) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else {
            // 自动登录
            Map<String, Object> map = new HashMap<>();
            // The same payload as the splash screen's auto-login; the server's answer comes back
            // in getData(GetTokenCustomerModel).
            map.put("providerId", Constants.PROVIDER_ID);
            map.put("appId", Constants.APP_ID);
            map.put("loginName", mobile);
            map.put("password", loginPwd);
            requestForGetTokenCustomer(map);
        }
    }

    /**
     * 请求Token
     */
    private void requestForGetTokenCustomer(Map<String, Object> map) {
        getTokenCustomerImple.getTokenCustomer(map);
    }

    /**
     * 请求登陆
     *
     * @param map m
     */
    private void requestForLogin(Map<String, Object> map) {
        customerLoginImple.customerLogin(map);
    }

    /**
     * 请求会员登录
     *
     * @param map m
     */
    private void requestForMemberLogin(Map<String, Object> map) {
        memberLoginImple.memberLogin(map);
    }

    /**
     * 查询开店信息
     */
    private void requestForOpenShopInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("providerId", Constants.PROVIDER_ID);
        map.put("customerId", spUtils.getString("customerId"));
        openShopInfoImple.openShopInfo(map);
    }

    /**
     * 查询供应商信息
     */
    private void requestForProviderInfo() {
        providerInfoImple.providerInfo(Constants.PROVIDER_ID);
    }

    /**
     * 请求版本信息
     */
    private void requestForVersionInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", Constants.APP_ID);
        versionInfoImple.versionInfo(map);
    }

    @Override
    public void getData(VersionInfoModel model) {
        // A non-"0" version response does nothing more and leaves this screen showing; "0" starts
        // the auto-login path.
        if (!"0".equals(model.getCode())) {
            return;
        }
        // 跳转
        redirectTo();
    }

    @Override
    public void initView() {
        // Finishes at once when another activity already roots the task, before any presenter
        // exists.
        if (!isFirstActivity()) {
            finish();
            return;
        }
        getTokenCustomerImple = new GetTokenCustomerImple(this, this);
        providerInfoImple = new ProviderInfoImple(this, this);
        customerLoginImple = new CustomerLoginImple(this, this);
        memberLoginImple = new MemberLoginImple(this, this);
        versionInfoImple = new VersionInfoImple(this, this);
        openShopInfoImple = new OpenShopInfoImple(this, this);

        // This calls the private no-argument overload below, not Activity.startActivity(Intent);
        // Java picks it by the empty argument list.
        startActivity();
    }

    /**
     * Reads the launching intent's data URI. A launch without data, or with any id other than "1",
     * opens nothing and leaves this screen as it is.
     */
    private void startActivity() {
        Uri data = getIntent().getData();
        if (data != null) {
            String id = data.getQueryParameter("id");
            // isEmpty covers a missing parameter before the comparison. Only an id of exactly "1"
            // opens WinDetailsActivity. This screen is not finished afterwards.
            if (!TextUtils.isEmpty(id) && id.equals("1")) {
                // 详情页按 Int 读取活动 id，缺失或非数字时为 -1
                int activityId = -1;
                try {
                    // parseInt(null) also throws NumberFormatException, so the one catch covers
                    // both a missing and a malformed value; activityId=42 passes 42.
                    activityId = Integer.parseInt(data.getQueryParameter("activityId"));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(this, WinDetailsActivity.class);
                intent.putExtra("activityId", activityId);
                startActivity(intent);
            }
        }
    }

    @Override
    public boolean canGoBack() {
        return true;
    }

    @Override
    public int getResourceId() {
        return R.layout.activity_splash;
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestFinish() {

    }

    @Override
    public void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    public void showError(String errorMsg) {
        // An error from any presenter sends the user to login and finishes this screen.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void getData(OpenShopInfoModel model) {
        // Only shows the server message; navigation is unaffected.
        if (!"0".equals(model.getCode())) {
            showToast(model.getMessage());
        }
    }

    @Override
    public void getData(GetTokenCustomerModel model) {
        if ("0".equals(model.getCode())) {
            // On success the token goes into Constants and is sent straight on to customer login
            // with source "APP"; any other code falls back to the login screen.
            Constants.token = model.getData();
            Map<String, Object> map = new HashMap<>();
            map.put("source", "APP");
            map.put("token", model.getData());
            requestForLogin(map);

        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void getData(CustomerLoginModel model) {
        if ("0".equals(model.getCode())) {
            // The duplicated keys match the splash screen: customerId is also stored as
            // "memberId", and the mobile as both "phone" and "mobile".
            spUtils.putString("customerId", model.getData().getCustomerId());
            spUtils.putString("memberId", model.getData().getCustomerId());
            spUtils.putString("phone", model.getData().getMobile());
            spUtils.putString("mobile", model.getData().getMobile());
            spUtils.putString("username", model.getData().getUsername());
            spUtils.putString("realState", model.getData().getRealState());
            spUtils.putString("realName", model.getData().getRealName());
            spUtils.putString("idCard", model.getData().getIdCard());
            spUtils.putString("sex", model.getData().getSex());
            spUtils.putString("avatar", model.getData().getAvatar());
            spUtils.putString("openShopId", model.getData().getOpenShopId());

            // Unlike the failure branch, success starts MainActivity without finishing this
            // screen, so it stays below in the back stack.
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void getData(MemberLoginModel model) {
        // A "0" code stores the token and chains to customer login; an exception is only logged,
        // and no navigation follows.
        if ("0".equals(model.getCode())) {
            try {
                Constants.token = model.getData();
                Map<String, Object> map = new HashMap<>();
                map.put("source", "APP");
                map.put("token", Constants.token);
                requestForLogin(map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void getData(@NotNull ProviderInfoModel model) {
        if (!"0".equals(model.getCode())) {
            showToast(model.getMessage());
            return;
        }
        // Only a "0" response updates Constants.IS_PENSION; an error shows the message and keeps
        // the previous value.
        Constants.IS_PENSION = model.getData().isPension();
    }

}
