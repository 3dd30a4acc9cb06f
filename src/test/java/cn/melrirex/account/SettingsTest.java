/*
 * Logs in as 13800000001 and drives SettingActivity: log out, update check, about pages, legal
 * pages and the address entry. Most results are read from the intent the screen started next. Log
 * out is also checked in shared preferences, the in-memory token and the server store.
 * assertShowsPage checks a WebViewActivity's title, the URL its WebView loaded, and the matching
 * asset file.
 */
package cn.melrirex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;

import cn.melrirex.R;
import cn.melrirex.activity.CompanyDescActivity;
import cn.melrirex.activity.ContactActivity;
import cn.melrirex.activity.QuaActivity;
import cn.melrirex.activity.SettingActivity;
import cn.melrirex.activity.WebViewActivity;
import cn.melrirex.activity.account.LoginActivity;
import cn.melrirex.activity.address.AddressUsualActivity;
import cn.melrirex.base.BaseApplication;
import cn.melrirex.util.Constants;
import cn.melrirex.util.MD5;
import cn.melrirex.util.SPUtils;

/** Job 7: SettingActivity's log out, update check, about and legal pages, addresses entry. */
public class SettingsTest extends AccountTest {

    private static SettingActivity settings() {
        logIn("13800000001");
        return start(SettingActivity.class);
    }

    @Test
    public void logOutClearsTheStoredCredentialsAndOpensLogin() {
        // Credentials are stored before the screen opens, so log out has values to clear.
        SPUtils sp = BaseApplication.getSpUtils();
        sp.putString("loginPwd", "123456");
        sp.putString("loginPwdEncrypt", MD5.encrypt("123456"));
        SettingActivity setting = settings();
        // The token is kept before quitting, because quitting empties Constants.token; afterwards
        // the store must no longer map it to a customer.
        String token = Constants.token;
        setting.findViewById(R.id.setting_btn_quit).performClick();
        // In this dialog, the negative button is the one that confirms logging out.
        dialog("退出当前账号？").findViewById(R.id.dialog_custom_tv_negative).performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen(setting).getComponent().getClassName());
        assertEquals("", sp.getString("loginPwd"));
        assertEquals("", sp.getString("loginPwdEncrypt"));
        assertEquals("", Constants.token);
        assertNull(server.store().customerByToken(token));
    }

    @Test
    public void updateCheckSaysUpToDateOrOffersTheNewVersion() {
        SettingActivity setting = settings();
        setting.findViewById(R.id.customView5).performClick();
        waitForToast("您已经是最新版本了!");

        // The stored androidVersion is raised to 2.7.0, above the 2.6.3 the about screen reports,
        // so the same check now offers an update.
        server.store().settings().getAsJsonObject("app").addProperty("androidVersion", "2.7.0");
        setting.findViewById(R.id.customView5).performClick();
        dialog("存在最新的版本，是否更新！").findViewById(R.id.dialog_custom_tv_positive).performClick();
        // Confirming the offer starts an ACTION_VIEW intent for the download URL, not an app
        // screen.
        Intent download = nextScreen(setting);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://www.shopapp.example/app.apk", download.getDataString());
    }

    @Test
    public void aboutShowsTheVersionAndLeadsToTheLicenceAndTheCompany() {
        SettingActivity setting = settings();
        setting.findViewById(R.id.customView6).performClick();
        ContactActivity about = follow(setting, ContactActivity.class);
        assertEquals("当前版本：2.6.3", text(about, R.id.contact_tv_version));
        // Both sub-pages are opened from the same about screen; follow checks each intent it
        // starts in turn.
        about.findViewById(R.id.customView1).performClick();
        assertTrue(visibleText(follow(about, QuaActivity.class)).contains("营业执照"));
        about.findViewById(R.id.customView2).performClick();
        assertTrue(visibleText(follow(about, CompanyDescActivity.class)).contains("公司简介"));
    }

    @Test
    public void legalPagesOpenTheirAssetPages() throws IOException {
        SettingActivity setting = settings();
        setting.findViewById(R.id.setting_tv_agreement).performClick();
        assertShowsPage(follow(setting, WebViewActivity.class), "用户协议", "agreement.html");
        setting.findViewById(R.id.setting_tv_privacy).performClick();
        assertShowsPage(follow(setting, WebViewActivity.class), "隐私政策", "privacy.html");
        // The menu label on the settings screen also opens WebViewActivity, with the contact page.
        menu(setting, "关于我们");
        assertShowsPage(follow(setting, WebViewActivity.class), "关于我们", "contact.html");
    }

    private static void assertShowsPage(WebViewActivity web, String title, String asset) throws IOException {
        assertEquals(title, text(web, R.id.title_top_tv_name));
        WebView view = web.findViewById(R.id.web_view_wv);
        assertEquals("file:///android_asset/" + asset, shadowOf(view).getLastLoadedUrl());
        try (InputStream page = RuntimeEnvironment.getApplication().getAssets().open(asset)) {
            assertTrue(new String(page.readAllBytes(), "UTF-8").contains("<title>" + title + "</title>"));
        }
    }

    @Test
    public void addressesAreEntered() {
        SettingActivity setting = settings();
        setting.findViewById(R.id.customView2).performClick();
        // Only the target of the intent is checked; the address screen itself is not started.
        assertEquals(AddressUsualActivity.class.getName(), nextScreen(setting).getComponent().getClassName());
    }
}
