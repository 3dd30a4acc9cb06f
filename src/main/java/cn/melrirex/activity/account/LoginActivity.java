/*
 * Runs a sign-in screen with two ways to get a session token, both ending in the same
 * customer-login request. The password route checks the phone and password, hashes the password
 * with MD5 unless it is the remembered digest, and asks for a token. The WeChat route gets the
 * user's openid from ShareSDK and asks for a token by openid, or opens a binding page when none
 * comes back. Either token is stored in Constants.token and sent to customer login. A successful
 * login saves the profile and the remember-password choice, sets a JPush alias, posts LOGIN_SUCC
 * and opens MainActivity. Presenter replies come back through the overloaded getData callbacks,
 * and fields such as loginId, weChat and userInfo carry state between those steps.
 */
package cn.melrirex.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.melrirex.R;
import cn.melrirex.activity.MainActivity;
import cn.melrirex.activity.WebViewActivity;
import cn.melrirex.base.BaseActivity;
import cn.melrirex.http.LogTools;
import cn.melrirex.model.account.CustomerLoginModel;
import cn.melrirex.model.account.FindCustomerInfoByPhoneModel;
import cn.melrirex.model.account.GetTokenByOpenIdModel;
import cn.melrirex.model.account.GetTokenCustomerModel;
import cn.melrirex.model.account.WeChatModel;
import cn.melrirex.model.enumE.ActivityType;
import cn.melrirex.model.enumE.MyEventBusEvent;
import cn.melrirex.presenter.account.findCustomerInfoByPhone.FindCustomerInfoByPhoneImple;
import cn.melrirex.presenter.account.findCustomerInfoByPhone.FindCustomerInfoByPhoneListener;
import cn.melrirex.presenter.account.getTokenByOpenId.GetTokenByOpenIdImple;
import cn.melrirex.presenter.account.getTokenByOpenId.GetTokenByOpenIdListener;
import cn.melrirex.presenter.account.getTokenCustomer.GetTokenCustomerImple;
import cn.melrirex.presenter.account.getTokenCustomer.GetTokenCustomerListener;
import cn.melrirex.presenter.account.login.CustomerLoginImple;
import cn.melrirex.presenter.account.login.CustomerLoginListener;
import cn.melrirex.util.CommUtil;
import cn.melrirex.util.Constants;
import cn.melrirex.util.MD5;
import cn.melrirex.util.OpenActManager;
import cn.melrirex.util.StringUtil;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements
        View.OnClickListener, GetTokenCustomerListener, CustomerLoginListener,
        FindCustomerInfoByPhoneListener, GetTokenByOpenIdListener {

    private TextView tvAgreement, tvPrivacy, tvTips, tv_telphone;
    private EditText editUserName, editUserPwd;
    private CheckBox checkboxRemind;
    private CustomerLoginImple customerLoginImple;
    private GetTokenCustomerImple getTokenCustomerImple;
    private FindCustomerInfoByPhoneImple findCustomerInfoByPhoneImple;
    private GetTokenByOpenIdImple getTokenByOpenIdImple;

    private boolean show = false;//控制密码显示隐藏，
    private ImageView ivEye, ivWechat;
    private ImageView mImgErrorNo;
    private View btnLogin;
    /**
     * loginId and loginPwd hold the trimmed field values from the latest login() call.
     * loginPwdEncrypt is the value actually sent as the password, and the one saved for next time
     * when the remember box is checked.
     */
    private String loginId, loginPwd, loginPwdEncrypt;
    /**
     * JSON text of the WeChat profile from the last authorization callback, passed on to the
     * binding and register pages; it stays empty until WeChat responds.
     */
    private String userInfo = "";
    /**
     * Set true once WeChat authorization completes and never reset here, so toLogin and toRegister
     * treat every later step as a WeChat session.
     */
    private boolean weChat = false;
    /**
     * Created along with the activity, so its posts run on the main thread; the ShareSDK callbacks
     * use it to move request and toast work there.
     */
    private Handler handler = new Handler();

    @Override
    public int getResourceId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // Registered before anything else so LOGIN_SUCC events reach onEvent; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
        getTokenCustomerImple = new GetTokenCustomerImple(this, this);
        customerLoginImple = new CustomerLoginImple(this, this);
        getTokenByOpenIdImple = new GetTokenByOpenIdImple(this, this);
        findCustomerInfoByPhoneImple = new FindCustomerInfoByPhoneImple(this, this);
        View llReg = findViewById(R.id.login_ll_reg);
        ivEye = (ImageView) findViewById(R.id.login_iv_eye);
        ivWechat = (ImageView) findViewById(R.id.login_iv_wechat);
        checkboxRemind = (CheckBox) findViewById(R.id.login_remind_pwd);
        tvAgreement = (TextView) findViewById(R.id.login_tv_agreement);
        tvPrivacy = (TextView) findViewById(R.id.login_tv_privacy);
        tvTips = (TextView) findViewById(R.id.login_tv_tips);
        btnLogin = findViewById(R.id.login_btn_login);
        View llFindPwd = findViewById(R.id.login_find_pwd);
        tv_telphone = (TextView) findViewById(R.id.tv_telphone);
        // Shows the number stored under the "tel" key.
        tv_telphone.setText(spUtils.getString("tel"));
        tv_telphone.setOnClickListener(this);
        ivEye.setOnClickListener(this);
        ivWechat.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
        tvPrivacy.setOnClickListener(this);
        llReg.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        llFindPwd.setOnClickListener(this);
        mImgErrorNo = (ImageView) findViewById(R.id.login_iv_clear);
        mImgErrorNo.setOnClickListener(this);

        editUserName = (EditText) findViewById(R.id.login_edit_user_name);
        editUserPwd = (EditText) findViewById(R.id.login_edit_user_pwd);

        //用户名输入过程中控制清除按钮的显示--------------
        editUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // The clear button follows the trimmed user name: any non-blank text shows it,
                // while empty text or spaces only, such as "   ", hide it.
                String name = editUserName.getText().toString().trim();
                String password = editUserPwd.getText().toString().trim();
                if ("".equals(name)) {
                    mImgErrorNo.setVisibility(View.INVISIBLE);
                } else {
                    mImgErrorNo.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Must run after the views are bound, because it writes into editUserName, editUserPwd and
        // checkboxRemind.
        isRemindPwd();
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Any exception from a click branch is printed and swallowed, so a failed navigation
        // leaves the user on this page with no message.
        try {
            if (v.getId() == R.id.login_ll_reg) {//注册
                startActivity(new Intent(this, Register1Activity.class));
            } else if (v.getId() == R.id.login_btn_login) {//登录
                login();
            } else if (v.getId() == R.id.login_find_pwd) {//忘记密码
                OpenActManager.get().goActivity(LoginActivity.this, FindLoginPwd1Activity.class);
            } else if (v.getId() == R.id.login_iv_clear) {//置空
                editUserName.setText("");
            } else if (v.getId() == R.id.login_iv_eye) {//显示或隐藏密码
                hideOrShowPwd();
            } else if (v.getId() == R.id.login_tv_privacy) {//隐私
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra("url", "file:///android_asset/privacy.html");
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
            } else if (v.getId() == R.id.login_tv_agreement) {//协议
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra("url", "file:///android_asset/agreement.html");
                intent.putExtra("title", "用户协议");
                startActivity(intent);
            } else if (v.getId() == R.id.login_iv_wechat) {//微信
                loginByWeChat();
            } else if (v.getId() == R.id.tv_telphone) {//电话客服

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flips the show flag, then swaps both the eye icon and the field's transformation; the flag
     * starts false, so the first tap reveals the text.
     */
    private void hideOrShowPwd() {
        show = !show;
        if (show) {
            ivEye.setImageResource(R.drawable.eye_show);
            editUserPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            ivEye.setImageResource(R.drawable.eye_hide);
            editUserPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * 是否记住密码
     */
    private void isRemindPwd() {
        // The form is pre-filled only when the stored mobile is exactly 11 characters. The
        // password is restored only when remember was "Y" and a digest exists, so the field then
        // holds the digest, not the typed password.
        String mobile = spUtils.getString("mobile", "");
        // A remembered password is kept only as the digest that login sends.
        String loginPwd = spUtils.getString("loginPwdEncrypt", "");
        String isRemindPwd = spUtils.getString("isRemindPwd", "");
        if (mobile.length() == 11) {
            editUserName.setText(mobile);
            if ("Y".equals(isRemindPwd) && !"".equals(loginPwd)) {
                checkboxRemind.setChecked(true);
                editUserPwd.setText(loginPwd);
            }
        }
    }

    /**
     * 登录
     */
    private void login() {
        loginId = editUserName.getText().toString().trim();
        loginPwd = editUserPwd.getText().toString().trim();
        // Validation stops at the first failure and reports it in tvTips without sending a
        // request; tvTips is cleared only once both checks pass.
        if (!CommUtil.isMp(loginId)) {//手机号
            tvTips.setText("请输入有效手机号");
            return;
        }
        if ("".equals(loginPwd)) {//密码
            tvTips.setText("请输入登录密码");
            return;
        }
        tvTips.setText("");
        // The remembered digest, still in the field unchanged, is sent as it is.
        loginPwdEncrypt = loginPwd.equals(spUtils.getString("loginPwdEncrypt", "")) ? loginPwd : MD5.encrypt(loginPwd);
        // The TreeMap keeps the parameters in key order: appId, loginName, password, providerId.
        Map<String, Object> map = new TreeMap<>();
        map.put("providerId", Constants.PROVIDER_ID);
        map.put("loginName", loginId);
        map.put("password", loginPwdEncrypt);
        map.put("appId", Constants.APP_ID);
        requestForGetTokenCustomer(map);
    }

    /**
     * 微信授权登录
     */
    private void loginByWeChat() {
        // The listener is attached before showUser(null) starts authorization, so the result,
        // error or cancel reaches it.
        final Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        ShareSDK.setActivity(LoginActivity.this);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action,
                                   HashMap<String, Object> res) {
                // The result map is turned into JSON by StringUtil.format and parsed into
                // WeChatModel. Malformed JSON is only printed, leaving weChat false and sending no
                // request, though userInfo has already been overwritten.
                try {
                    userInfo = StringUtil.format("", res);
                    final WeChatModel model = new Gson().fromJson(userInfo, WeChatModel.class);
                    weChat = true;
                    // The request and later UI work are posted to handler, so they run on the main
                    // thread whichever thread the callback arrives on.
                    handler.post(()->{
                        requestTokenByWeChat(model);
                    });
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                handler.post(() -> {
                    showDataError();
                });
            }

            @Override
            public void onCancel(Platform platform, int action) {
                handler.post(()->{
                    cancelled();
                });
            }

            private void showDataError() {
                showToast("数据异常");

            }

            // Only the openid is sent; the full profile stays in userInfo for the binding or
            // register page.
            private void requestTokenByWeChat(WeChatModel model) {
                requestForGetTokenByOpenId(model.getOpenid());
            }

            private void cancelled() {
                showToast("已取消");
            }
        });
        wechat.showUser(null);

    }

    /**
     * 返回键点击时回到桌面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the home screen with NEW_TASK and RESET_TASK_IF_NEEDED instead of closing
        // this page. Every key, back included, returns false without calling super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(home);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the activity, i.e. ones no child view consumed, hide the soft
        // keyboard using the window token of the user-name field.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editUserName.getWindowToken(), 0);
        return super.onTouchEvent(event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initView; after this, LOGIN_SUCC posts no longer reach
        // this page.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(MyEventBusEvent event) {
        // A plain @Subscribe runs on the posting thread during post. So the LOGIN_SUCC posted by
        // getData(CustomerLoginModel) finishes this page before that method starts MainActivity.
        if (event.getMessage().equals(ActivityType.LOGIN_SUCC.name())) {
            //登录成功，关闭当前页
            finish();
        }
    }

    /********************************************************************************/
    private static final int MSG_SET_ALIAS = 1001;

    /**
     * Handles the JPush alias result. Code 0 is logged as success. Code 6002 re-queues
     * MSG_SET_ALIAS with the same alias after 1000 * 60 = 60000 ms. Any other code is only logged
     * as an error.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    LogTools.i("push", logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    LogTools.i("push", logs);
                    mHandler.sendMessageDelayed(
                            mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    LogTools.e("push", logs);
            }
        }

    };

    /**
     * Built with the no-argument constructor, so it uses the looper of the main thread that
     * creates the activity. MSG_SET_ALIAS carries the alias in obj and calls setAliasAndTags with
     * null tags. The first attempt and every timeout retry both pass through here.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    LogTools.d("push", "Set alias in handler.");
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;

                default:
                    LogTools.i("push", "Unhandled msg - " + msg.what);
            }
        }
    };

    /**
     * An empty or null id shows a toast and sets no alias. Otherwise the call goes through
     * mHandler, the same path the 60-second retry uses.
     */
    private void setAlias(String memberId) {
        if (TextUtils.isEmpty(memberId)) {
            showToast("设备别名为空");
            return;
        }
        //调用JPush API设置Alias
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, memberId));
    }

    /********************************************************************************/

    private void requestForGetTokenByOpenId(String openId) {
        getTokenByOpenIdImple.getTokenByOpenId(openId);
    }

    private void requestForGetTokenCustomer(Map<String, Object> map) {
        getTokenCustomerImple.getTokenCustomer(map);
    }

    /**
     * Looks up a customer by phone; the answer arrives in getData(FindCustomerInfoByPhoneModel),
     * which routes to registration or login.
     */
    private void requestForInfoByPhone(String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("providerId", Constants.PROVIDER_ID);
        findCustomerInfoByPhoneImple.findCustomerInfoByPhone(map);
    }

    /**
     * Trades a token from either route for the customer session, with source set to "APP"; the
     * reply arrives in getData(CustomerLoginModel).
     */
    private void requestForLogin(String token) {
        Map<String, Object> map = new HashMap<>();
        map.put("source", "APP");
        map.put("token", token);
        customerLoginImple.customerLogin(map);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    /**
     * These two callbacks show and dismiss the shared loading view around presenter requests.
     */
    @Override
    public void onRequestStart() {
        loadingView.show();
    }

    @Override
    public void onRequestFinish() {
        loadingView.dismiss();
    }

    @Override
    public void getData(GetTokenCustomerModel model) {
        // Any code other than the string "0" is a failure, and its message is toasted. On "0" the
        // data field is the token, which is stored globally before the login request goes out.
        if (!"0".equals(model.getCode())) {
            showToast(model.getMessage());
            return;
        }
        Constants.token = model.getData();
        requestForLogin(model.getData());
    }

    @Override
    public void getData(GetTokenByOpenIdModel model) {
        if (!"0".equals(model.getCode())) {
            showToast(model.getMessage());
            return;
        }
        // A successful reply with no token means this openid has no account yet. The user then
        // goes to LoginWechatActivity with the weChat flag and the profile JSON; otherwise the
        // token continues as in the password route.
        if (model.getData() == null) {
            Intent intent = new Intent(this, LoginWechatActivity.class);//绑定
            intent.putExtra("weChat", weChat);
            intent.putExtra("userInfo", userInfo);
            startActivity(intent);
        } else {
            Constants.token = model.getData();
            requestForLogin(model.getData());
        }
    }

    /**
     * Routes a phone that already has an account. A WeChat session goes to the binding page with
     * loginId as the phone; otherwise login() reruns the password flow from the current fields.
     */
    private void toLogin() {
        if (weChat) {
            Intent intent = new Intent(this, LoginWechatActivity.class);//绑定
            intent.putExtra("phone", loginId);
            intent.putExtra("weChat", weChat);
            intent.putExtra("userInfo", userInfo);
            startActivity(intent);
        } else {
            login();
        }
    }

    @Override
    public void getData(FindCustomerInfoByPhoneModel model) {
        if (!"0".equals(model.getCode())) {
            showToast(model.getMessage());
            return;
        }
        // Null data means no customer has this phone, so registration follows; any customer found
        // continues through toLogin.
        if (model.getData() == null) {
            toRegister();
        } else {
            toLogin();
        }
    }

    @Override
    public void getData(CustomerLoginModel model) {
        if (!"0".equals(model.getCode())) {
            showToast(model.getMessage());
            return;
        }
        // The customer id is stored under both "customerId" and "memberId", and the mobile under
        // both "phone" and "mobile". isRemindPwd reads "mobile" the next time this page opens.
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

        // The plain "loginPwd" key is blanked in both branches, so only the digest is ever kept.
        // Unchecking remember clears the digest and writes "N", which stops isRemindPwd from
        // restoring it.
        if (checkboxRemind.isChecked()) {
            spUtils.putString("isRemindPwd", "Y");
            spUtils.putString("loginPwd", "");
            spUtils.putString("loginPwdEncrypt", loginPwdEncrypt);
        } else {
            spUtils.putString("isRemindPwd", "N");
            spUtils.putString("loginPwd", "");
            spUtils.putString("loginPwdEncrypt", "");
        }

        // The alias is the customer id. The LOGIN_SUCC post finishes this page through onEvent and
        // also reaches any other registered subscriber; MainActivity opens after that.
        setAlias(model.getData().getCustomerId());
        EventBus.getDefault().post(new MyEventBusEvent(ActivityType.LOGIN_SUCC.name()));
        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * Passes loginId and the weChat flag to Register1Activity, and the profile JSON only for a
     * WeChat session. loginId is null if login() has not run in this activity.
     */
    private void toRegister() {
        Intent intent = new Intent(this, Register1Activity.class);
        Bundle bundle = new Bundle();
        bundle.putString("phone", loginId);
        bundle.putBoolean("weChat", weChat);
        if (weChat) {
            bundle.putString("userInfo", userInfo);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
