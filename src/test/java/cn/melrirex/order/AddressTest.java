/*
 * Tests the delivery-address list and its add/edit form against the test server, plus the city
 * picker's result. addresses() logs in customer 13800000001 and waits until the seeded 王大明 row
 * shows. Other tests use it as their entry point. The h1600dp qualifier gives a tall screen so
 * that the rows the tests look up are laid out.
 */
package cn.melrirex.order;

import static cn.melrirex.order.Ui.row;
import static cn.melrirex.order.Ui.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;

import cn.melrirex.AppTest;
import cn.melrirex.R;
import cn.melrirex.activity.CityChooseActivity;
import cn.melrirex.activity.address.AddressAddActivity;
import cn.melrirex.activity.address.AddressUsualActivity;

/** Delivery addresses: AddressUsualActivity → AddressAddActivity (add, edit, default, delete); CityChooseActivity. */
@Config(qualifiers = "h1600dp")
public class AddressTest extends AppTest {

    /** AddressUsualActivity as 我的地址 opens it, once the addresses are in. */
    static AddressUsualActivity addresses() {
        logIn("13800000001");
        AddressUsualActivity list = start(AddressUsualActivity.class);
        // Waits for the list request so that rows can be found by their text.
        waitUntil(() -> shows(list, "王大明"));
        return list;
    }

    /**
     * Returns the stored address whose contact matches, so the test can read fields such as state.
     */
    static JsonObject address(String contact) {
        return server.store().find("addresses", "contact", contact);
    }

    @Test
    public void anAddressIsAddedEditedMadeDefaultAndDeleted() {
        AddressUsualActivity list = addresses();
        // The title bar's right action opens the add form. Its intent is read and the form is
        // started by hand.
        list.findViewById(R.id.title_top_tv_right).performClick();
        AddressAddActivity add = start(AddressAddActivity.class, nextScreen(list));
        type(add, R.id.consignee_name, "张三");
        type(add, R.id.consignee_phone, "13912345678");
        // 省市区选择器默认停在第二项
        add.findViewById(R.id.address_tv_city).performClick();
        // Confirming without turning any wheel keeps the picker's default selection, which gives
        // 广东省深圳市南山区.
        Ui.tapInDialog("确定");
        assertEquals("广东省深圳市南山区", text(add, R.id.address_tv_city));
        type(add, R.id.consignee_address, "科技园路1号");
        ((Switch) add.findViewById(R.id.address_switch_default)).setChecked(true);
        add.findViewById(R.id.address_add_btn).performClick();
        waitUntil(add::isFinishing);
        assertEquals("地址添加成功", toast());
        waitUntil(() -> shows(list, "张三"));
        assertEquals("广东省深圳市南山区科技园路1号", text(row(list, "张三"), R.id.item_address_usual_tv_address));
        assertEquals(View.VISIBLE, row(list, "张三").findViewById(R.id.item_address_usual_tv_default).getVisibility());
        // Saving 张三 as default sets the former default 王小明 back to state "0".
        assertEquals("0", address("王小明").get("state").getAsString());

        // 编辑：改详细地址，并设为默认
        row(list, "王大明").findViewById(R.id.item_address_usual_tv_edit).performClick();
        AddressAddActivity edit = start(AddressAddActivity.class, nextScreen(list));
        assertEquals("编辑收货地址", text(edit, R.id.title_top_tv_name));
        assertEquals("中山东路18号", text(edit, R.id.consignee_address));
        ((Switch) edit.findViewById(R.id.address_switch_default)).setChecked(true);
        // On the edit screen, toggling the switch writes the default to the server at once, before
        // save, which is why the test polls the stored row.
        waitUntil(() -> "1".equals(address("王大明").get("state").getAsString()));
        type(edit, R.id.consignee_address, "中山东路20号");
        edit.findViewById(R.id.address_add_btn).performClick();
        waitUntil(edit::isFinishing);
        assertEquals("地址更改成功", toast());
        waitUntil(() -> shows(list, "河北省石家庄市长安区中山东路20号"));
        // Making 王大明 the default took it away from 张三.
        assertEquals("0", address("张三").get("state").getAsString());
        settle();

        // Delete first asks in a dialog, and the row goes only after 删除 is tapped.
        row(list, "王大明").findViewById(R.id.item_address_usual_tv_del).performClick();
        assertTrue(Ui.shows(Ui.dialog(), "是否删除该地址"));
        Ui.tapInDialog("删除");
        waitUntil(() -> !shows(list, "王大明"));
        // Two seeded rows, plus 张三, minus 王大明, leaves 2.
        assertEquals(2, server.store().table("addresses").size());
    }

    @Test
    public void emptyFieldsAndAWrongPhoneAreCheckedInOrder() {
        logIn("13800000001");
        AddressAddActivity add = start(AddressAddActivity.class);
        add.findViewById(R.id.address_add_btn).performClick();
        assertEquals("请填写收货人", toast());
        type(add, R.id.consignee_name, "张三");
        add.findViewById(R.id.address_add_btn).performClick();
        assertEquals("请选择收货地址", toast());
        add.findViewById(R.id.address_tv_city).performClick();
        Ui.tapInDialog("确定");
        add.findViewById(R.id.address_add_btn).performClick();
        assertEquals("请填写收货地址详细信息", toast());
        type(add, R.id.consignee_address, "科技园路1号");
        // A 10-digit number passes the empty checks but fails the phone format check, which is the
        // last check.
        type(add, R.id.consignee_phone, "1391234567");
        add.findViewById(R.id.address_add_btn).performClick();
        assertEquals("手机号码格式错误", toast());
        settle();
        // None of the refused submits stored anything, so the table keeps its two seeded rows.
        assertEquals(2, server.store().table("addresses").size());
    }

    /** CityChooseActivity with the CityPicker stand-in hands the picked city back as its callers read it. */
    @Test
    public void aCityIsPickedFromTheCityPicker() {
        CityChooseActivity choose = start(CityChooseActivity.class);
        waitUntil(() -> shows(choose, "杭州"));
        // The row's parent is the ListView holding the cities, which supplies the position for the
        // click.
        ListView cities = (ListView) row(choose, "杭州").getParent();
        shadowOf(cities).performItemClick(cities.getPositionForView(row(choose, "杭州")));
        assertTrue(choose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        assertEquals("杭州", shadowOf(choose).getResultIntent().getStringExtra("picked_city"));
        // The city code comes back as a long extra, so it is read with getLongExtra.
        assertEquals(330100L, shadowOf(choose).getResultIntent().getLongExtra("picked_city_code", 0));
    }
}
