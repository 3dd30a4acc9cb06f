/*
 * Exercises the welfare list on the discover tab of MainActivity against the test server. A
 * logged-in customer opens MainActivity on tab 2, and the list is loaded from one of two city
 * sources. The first is CityChooseActivity, which the test starts from the recorded intent and
 * whose result it hands back to the paused main screen. The second is the location shadow, which
 * reads a system property. That property is process-wide, so noLocation must clear it after each
 * test.
 */
package cn.melrirex.mine;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.melrirex.AppTest;
import cn.melrirex.R;
import cn.melrirex.activity.CityChooseActivity;
import cn.melrirex.activity.MainActivity;
import cn.melrirex.activity.vip.platform.CustomerVipInfoActivity;
import cn.melrirex.activity.vip.platform.PlatformVipCardDetailsNewActivity;
import cn.melrirex.base.BaseApplication;
import stub.location.ShadowAMapLocationClient;

/** Discover's 公益 sub-tab: the welfare cards of the customer's city. */
public class WelfareTest extends AppTest {

    /**
     * Runs after every test so that a location set by one test cannot reach the next. A leftover
     * location would break the first test's expectation of an empty list.
     */
    @After
    public void noLocation() {
        System.clearProperty(ShadowAMapLocationClient.PROPERTY);
    }

    /**
     * Logs in before the activity is built, because setup() drives create, start and resume, and
     * the list request depends on the logged-in customer.
     */
    private static ActivityController<MainActivity> discover() {
        logIn("13800000001");
        // 发现页先显示公益
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", 2)).setup();
    }

    @Test
    public void cardsOfTheChosenCityOpenAsOwnedOrToBuy() {
        ActivityController<MainActivity> controller = discover();
        MainActivity main = controller.get();
        RecyclerView cards = main.findViewById(R.id.discover_rv);
        // 定位不到、也没选过城市：没有列表
        assertEquals(0, Shown.rows(cards).size());

        // The click only records a start request. nextScreen reads that request, and the test
        // starts the chooser itself.
        main.findViewById(R.id.discover_tv_city).performClick();
        Intent choose = nextScreen(main);
        assertEquals(CityChooseActivity.class.getName(), choose.getComponent().getClassName());
        // Pausing and stopping main mirrors it going behind the chooser, so that
        // restart().resume() below replays the real return path after the result arrives.
        controller.pause().stop();
        CityChooseActivity city = start(CityChooseActivity.class, choose);
        // The picker's ListView is the first child of its container, not a view with its own id.
        ListView cities = (ListView) ((FrameLayout) city.findViewById(R.id.fl_activity_city_picker_container)).getChildAt(0);
        // Finds 北京 by its name so the test does not depend on its row position. pickerNames
        // returns Object, hence the cast back to String[].
        int beijing = asList(((String[]) pickerNames(cities))).indexOf("北京");
        cities.performItemClick(cities.getAdapter().getView(beijing, null, cities), beijing, beijing);
        assertEquals(Activity.RESULT_OK, shadowOf(city).getResultCode());
        // Delivers the chooser's result intent to main as onActivityResult would, paired with the
        // same intent that started it.
        shadowOf(main).receiveResult(choose, Activity.RESULT_OK, shadowOf(city).getResultIntent());
        controller.restart().resume();

        // Polls until the server's reply has filled the list with exactly these two cards, in this
        // order.
        waitUntil(() -> Shown.texts(cards, R.id.item_vip_tv_name).equals(asList("北京惠民卡", "北京乐享卡")));
        settle();
        assertEquals("北京", MineTest.text(main, R.id.discover_tv_city));
        // Besides the label, the pick is persisted in shared preferences under addressCode.
        assertEquals("110100", BaseApplication.getSpUtils().getString("addressCode"));
        // The first card shows the open marker, and tapping it leads to the owned-card screen. The
        // second card leads to the purchase screen, carrying its name, district name and type id.
        assertEquals(View.VISIBLE, Shown.rows(cards).get(0).findViewById(R.id.item_vip_tv_open).getVisibility());

        Shown.rows(cards).get(0).performClick();
        Intent owned = nextScreen(main);
        assertEquals(CustomerVipInfoActivity.class.getName(), owned.getComponent().getClassName());
        assertEquals(7001, owned.getIntExtra("vipTypeId", -1));
        Shown.rows(cards).get(1).performClick();
        Intent toBuy = nextScreen(main);
        assertEquals(PlatformVipCardDetailsNewActivity.class.getName(), toBuy.getComponent().getClassName());
        assertEquals("北京乐享卡", toBuy.getStringExtra("name"));
        assertEquals("北京市", toBuy.getStringExtra("districtName"));
        assertEquals(7002, toBuy.getIntExtra("vipTypeId", -1));
    }

    /**
     * Reads each adapter item through getItem and casts it to String. The array is as long as the
     * adapter's count.
     */
    private static Object pickerNames(ListView cities) {
        String[] names = new String[cities.getAdapter().getCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = (String) cities.getAdapter().getItem(i);
        }
        return names;
    }

    /** The located city lists its cards; a search needs a name and narrows the list. */
    @Test
    public void theLocatedCityAndASearchByName() {
        // The location shadow reads this property as latitude, longitude and city name.
        System.setProperty(ShadowAMapLocationClient.PROPERTY, "30.25,120.16,杭州市");
        MainActivity main = discover().get();
        RecyclerView cards = main.findViewById(R.id.discover_rv);
        waitUntil(() -> Shown.texts(cards, R.id.item_vip_tv_name).equals(asList("杭州惠民卡")));
        assertEquals("杭州市", MineTest.text(main, R.id.discover_tv_city));

        main.findViewById(R.id.discover_iv_search_show).performClick();
        EditText search = main.findViewById(R.id.discover_et_search);
        // A whitespace-only query counts as empty and is refused with a toast.
        search.setText("  ");
        main.findViewById(R.id.discover_iv_search).performClick();
        assertEquals("请输入卡名称", toast());
        search.setText("乐享");
        // The IME search action starts a search just as the search icon does.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // 搜索时列表先清空，等这次的结果回来
        settle();
        // After settling, the 乐享 search has left the list with no rows.
        assertTrue(Shown.rows(cards).isEmpty());
        search.setText("惠民");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search for 惠民 brings back only the single Hangzhou card.
        waitUntil(() -> Shown.texts(cards, R.id.item_vip_tv_name).equals(asList("杭州惠民卡")));
    }
}
