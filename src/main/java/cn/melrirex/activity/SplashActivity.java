/*
 * Decides where the app goes after launch. It fetches version info, can block on a forced update,
 * sends first-run users to the guide screens, and otherwise tries automatic login with the stored
 * phone and password. Each presenter is built in initView with this activity as listener, and
 * answers arrive through the getData overloads. The flow is therefore a chain: version result,
 * navigateOnStart, next, redirectTo, token request, customer login, MainActivity. A failed step,
 * or any error reported through showError, ends on LoginActivity, while spUtils and static
 * Constants fields carry the token and profile onward.
 */
package cn.melrirex.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.jpush.android.api.JPushInterface;
import cn.melrirex.R;
import cn.melrirex.activity.account.LoginActivity;
import cn.melrirex.base.BaseActivity;
import cn.melrirex.dialog.CustomDialog;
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
import cn.melrirex.util.OpenActManager;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class SplashActivity extends BaseActivity implements VersionInfoListener, GetTokenCustomerListener, CustomerLoginListener, MemberLoginListener, ProviderInfoListener, OpenShopInfoListener {

    /**
     * Presenters are assigned in initView; the request methods below dereference these fields, so
     * they depend on initView having run.
     */
    private VersionInfoImple versionInfoImple;
    private GetTokenCustomerImple getTokenCustomerImple;
    private ProviderInfoImple providerInfoImple;
    /**
     * Filled from preferences in redirectTo; the stored "loginPwdEncrypt" value is sent as the
     * password without being changed here.
     */
    private String mobile;
    private String loginPwd;
    private CustomerLoginImple customerLoginImple;
    private MemberLoginImple memberLoginImple;
    private OpenShopInfoImple openShopInfoImple;

    /**
     * 打开更新地址
     *
     * @param url url
     */
    private void openUpdateUrl(String url, DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }

    /**
     * Used when the user declines a forced update: it closes the dialog and finishes the splash,
     * so start-up does not continue.
     */
    private void exitApp(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    /**
     * True only when this activity is the root of its task; initView uses it to drop a splash
     * started on top of an existing task.
     */
    private Boolean isFirstActivity() {
        return isTaskRoot();
    }

    private void redirectTo() {
        mobile = spUtils.getString("phone", "");
        loginPwd = spUtils.getString("loginPwdEncrypt", "");

        // An empty phone or password goes straight to the manual login screen; both default to "",
        // so this includes never having logged in.
        if ("".equals(mobile) || "".equals(loginPwd)) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else {
            // 自动登录
            Map<String, Object> map = new HashMap<>();
            // The credentials are not checked here; the server's answer arrives in
            // getData(GetTokenCustomerModel).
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
        // Any code other than "0" skips the update check entirely and continues normal start-up.
        if (!"0".equals(model.getCode())) {
            navigateOnStart();
            return;
        }

        try {
            // The service telephone and app icon are cached before the version comparison, so they
            // are stored even when an update is forced.
            spUtils.putString("tel", model.getData().getServerTel());
            spUtils.putString("appLogo", model.getData().getIcon());

            // 获取当前版本号
            int appVerCode = getPackageManager().getPackageInfo(getApplication().getPackageName(), 0).versionCode;
            // The dots are removed from the server version and the digits compared as an integer
            // with the installed versionCode. For example, "2.6.3" gives 263, so an installed 263
            // continues, while "2.6.4" gives 264 and reaches the update check. A non-numeric
            // result throws, and the catch continues start-up.
            String ver = model.getData().getAndroidVersion().replace(".", "");
            if (appVerCode >= Integer.parseInt(ver)) {
                navigateOnStart();
                return;
            }

            String forcedRank = model.getData().getForcedRank();  //是否强制更新
            String androidUrl = model.getData().getAndroidUrl();  //地址
            // Only "Y" shows the blocking dialog; any other value, null included, lets an older
            // install continue normally.
            if ("Y".equals(forcedRank)) {
                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                // The dialog is not cancelable, so back cannot skip it; the user must pick update
                // or exit.
                builder.setCancelable(false);
                builder.setTitle("版本更新");
                builder.setMessage("存在最新的版本，是否更新！");

                builder.setPositiveButton("更新", (dialog, id) -> openUpdateUrl(androidUrl, dialog, id));
                builder.setNegativeButton("取消", (dialog, id) -> exitApp(dialog, id));

                builder.create().show();
            } else {
                navigateOnStart();
            }
        } catch (Exception e) {
            // Any failure while reading the response, such as missing data, falls back to normal
            // start-up instead of leaving the user stuck on this screen.
            navigateOnStart();
        }
    }

    public void navigateOnStart() {
        // "_first" equal to "N" marks a user who is past the guide; any other value, including
        // unset, goes to GuideActivity through OpenActManager.
        if ("N".equals(spUtils.getString("_first"))) {
            next();
        } else {
            OpenActManager.get().goActivityKill(SplashActivity.this,GuideActivity.class);
        }
    }

    // SplashActivityPermissionsDispatcher 在权限通过后调用；隐私同意由 GuideActivity 完成
    public void showPrivacyDialog() { navigateOnStart(); }

    @Override
    public void initView() {
        // A splash that is not the task root finishes before it creates presenters or sends
        // requests.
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

        // 查询当前版本
        requestForVersionInfo();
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

    public void next() {
        // 请求供应商信息
        requestForProviderInfo();
        // When called from navigateOnStart, "_first" is already "N", so redirectTo runs. The other
        // branch sets the flag and opens GuideFirstActivity only when next is reached some other
        // way.
        if ("N".equals(spUtils.getString("_first"))) {
            redirectTo();
        } else {
            spUtils.putString("_first", "N");
            Intent intent = new Intent(this, GuideFirstActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The push SDK is told about pause and resume next to the normal lifecycle calls.
        JPushInterface.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    public void showError(String errorMsg) {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void getData(OpenShopInfoModel model) {
        // A failed shop-info query only shows the server message and does not change navigation.
        if (!"0".equals(model.getCode())) {
            showToast(model.getMessage());
        }
    }

    @Override
    public void getData(GetTokenCustomerModel model) {
        if ("0".equals(model.getCode())) {
            // The token is kept statically in Constants for later requests, and is also sent as
            // the login credential with source "APP".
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
            // customerId is stored under both "customerId" and "memberId", and the mobile under
            // both "phone" and "mobile". Rewriting "phone" means the next auto-login uses the
            // number the server returned.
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

            // Both branches finish this activity.
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void getData(MemberLoginModel model) {
        // A "0" code stores the token and chains to customer login, as the token response does; an
        // exception is only logged, and no navigation follows.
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
        // Responses with a non-"0" code leave Constants.IS_PENSION unchanged.
        Constants.IS_PENSION = model.getData().isPension();
    }

}
