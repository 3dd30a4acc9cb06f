// Stand-in for CityPicker's DBManager: a small in-code table of cities (name, GB/T 2260 city code)
// in place of the library's database.
package com.zaaach.citypicker.db;

import android.content.Context;

public class DBManager {

    private static final String[][] CITIES = {
            {"北京", "110100"}, {"天津", "120100"}, {"石家庄", "130100"}, {"太原", "140100"},
            {"呼和浩特", "150100"}, {"沈阳", "210100"}, {"大连", "210200"}, {"长春", "220100"},
            {"哈尔滨", "230100"}, {"上海", "310100"}, {"南京", "320100"}, {"苏州", "320500"},
            {"杭州", "330100"}, {"宁波", "330200"}, {"合肥", "340100"}, {"福州", "350100"},
            {"厦门", "350200"}, {"南昌", "360100"}, {"济南", "370100"}, {"青岛", "370200"},
            {"郑州", "410100"}, {"武汉", "420100"}, {"长沙", "430100"}, {"广州", "440100"},
            {"深圳", "440300"}, {"南宁", "450100"}, {"海口", "460100"}, {"重庆", "500100"},
            {"成都", "510100"}, {"贵阳", "520100"}, {"昆明", "530100"}, {"拉萨", "540100"},
            {"西安", "610100"}, {"兰州", "620100"}, {"西宁", "630100"}, {"银川", "640100"},
            {"乌鲁木齐", "650100"},
    };

    /** The city names of the table, in table order. */
    public static String[] getCityNames() {
        String[] names = new String[CITIES.length];
        for (int i = 0; i < CITIES.length; i++) {
            names[i] = CITIES[i][0];
        }
        return names;
    }

    /** The code of the named city ("杭州" or "杭州市"), or -1 if the table does not hold it. */
    public static long getCityCodeByName(Context context, String name) {
        if (name == null) {
            return -1;
        }
        String key = name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
        for (String[] city : CITIES) {
            if (city[0].equals(key)) {
                return Long.parseLong(city[1]);
            }
        }
        return -1;
    }
}
