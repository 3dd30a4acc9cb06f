// Stand-in for RxPermissions (RxJava 2): request() reads the Activity's current permission state
// on subscribe and emits true when every permission is granted, else false. It shows no system
// prompt.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.Callable;

import io.reactivex.Observable;

public class RxPermissions {

    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Fragment 在订阅时才取宿主 Activity
                Context context = activity != null ? activity : fragment.requireActivity();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        return false;
                    }
                }
                return true;
            }
        });
    }
}
