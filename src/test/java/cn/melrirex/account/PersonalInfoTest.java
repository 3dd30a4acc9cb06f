/*
 * Checks that PersonalInfoActivity shows the logged-in customer (2001, 13800000001) and saves
 * edits. The open helper reaches the screen through the menu label on a bare Activity and waits
 * until the mobile field has been filled from the server. One test saves a new name and e-mail and
 * checks the store and shared preferences; the other shows that a blank name is refused.
 */
package cn.melrirex.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.melrirex.R;
import cn.melrirex.activity.PersonalInfoActivity;
import cn.melrirex.base.BaseApplication;

/** Job 8: PersonalInfoActivity shows the customer and saves the name and e-mail. */
public class PersonalInfoTest extends AccountTest {

    private static PersonalInfoActivity open() {
        logIn("13800000001");
        // A plain Activity is built only to host the menu-label tap; follow then expects
        // PersonalInfoActivity as the next screen.
        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        menu(menu, "个人信息");
        PersonalInfoActivity info = follow(menu, PersonalInfoActivity.class);
        // A non-empty mobile field shows that the server data has arrived, so later reads of other
        // fields are not empty.
        waitUntil(() -> text(info, R.id.personal_info_tv_mobile).length() > 0);
        return info;
    }

    @Test
    public void showsTheCustomerAndSavesTheChanges() {
        PersonalInfoActivity info = open();
        assertEquals("王小明", text(info, R.id.personal_info_et_username));
        assertEquals("王小明", text(info, R.id.personal_info_tv_real_name));
        assertEquals("110101199001011234", text(info, R.id.personal_info_tv_idcard));
        type(info, R.id.personal_info_et_username, "小明");
        type(info, R.id.personal_info_et_email, "xm@mail.example");
        info.findViewById(R.id.personal_info_btn_save).performClick();
        waitForToast("保存成功");
        JsonObject customer = server.store().find("customers", "customerId", "2001");
        assertEquals("小明", customer.get("username").getAsString());
        assertEquals("xm@mail.example", customer.get("email").getAsString());
        // Saving also writes the new name into shared preferences, besides the server record.
        assertEquals("小明", BaseApplication.getSpUtils().getString("username"));
    }

    @Test
    public void anEmptyNameIsNotSaved() {
        PersonalInfoActivity info = open();
        // A single space counts as an empty nickname, and the stored name stays 王小明.
        type(info, R.id.personal_info_et_username, " ");
        info.findViewById(R.id.personal_info_btn_save).performClick();
        assertEquals("昵称不能为空", toast());
        assertEquals("王小明", server.store().find("customers", "customerId", "2001").get("username").getAsString());
    }
}
