/*
 * Stores this Application and an SPUtils built from it in static fields during onCreate; both
 * getters return null if called before that.
 */
package cn.melrirex.base;

import android.app.Application;

import cn.melrirex.util.SPUtils;

/**
 * 应用入口：保存应用实例与本地存储
 */
public class BaseApplication extends Application {

    private static BaseApplication ins;
    private static SPUtils spUtils;

    @Override
    public void onCreate() {
        super.onCreate();
        ins = this;
        spUtils = new SPUtils(this);
    }

    public static BaseApplication getIns() {
        return ins;
    }

    public static SPUtils getSpUtils() {
        return spUtils;
    }
}
