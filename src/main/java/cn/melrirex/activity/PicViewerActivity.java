/*
 * Shows a swipeable full-screen gallery of image URLs passed in through the launching intent, and
 * lets the user save the image on screen. initView reads the list and the start position, attaches
 * a pager adapter with one fragment per URL, and keeps currentNum and the "n/total" indicator in
 * step with scrolling. The download button starts a storage permission request. When it is
 * granted, savePhoto fetches the image at currentNum off the main thread and writes it out; when
 * it is denied, a dialog offers the app's settings screen.
 */
package cn.melrirex.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.melrirex.R;
import cn.melrirex.base.BaseActivity;
import cn.melrirex.dialog.CustomDialog3;
import cn.melrirex.fragment.PictureSlideFragment;
import cn.melrirex.util.CommUtil;
import cn.melrirex.util.FlieUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 查看大图工具
 */
public class PicViewerActivity extends BaseActivity {

    public TextView indicator;
    public ViewPager viewPager;
    public ImageView downloadButton;
    private ArrayList<String> imagesUrlList;

    /**
     * Zero-based index of the page being shown. The pager listener writes it, and savePhoto reads
     * it when its background download starts.
     */
    private int currentNum;

    private void onDownloadClick(View view) {
        requestStoragePermissions();
    }

    private void gotoAppSettings(DialogInterface dialog, int which) {
        dialog.dismiss();
        //跳转到应用的权限管理
        CommUtil.gotoAppDetailIntent(this);
    }

    @SuppressLint("CheckResult")
    private void requestStoragePermissions() {
        RxPermissions rxPermission = new RxPermissions(PicViewerActivity.this);
        // Read and write storage are requested together, and the consumer gets a single Boolean
        // that is true only when every requested permission was granted.
        rxPermission.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isGranted) throws Exception {
                if (isGranted) {
                    // The file name is CommUtil's date string followed by its time string, with a
                    // .jpg suffix.
                    savePhoto(CommUtil.getDate() + CommUtil.getTime() + ".jpg");
                } else {
                    String permissionsTips = "在设置-应用-玩味儿-权限中开启读写手机存储权限，以正常使用相关功能";
                    showPermissionsTipsDialog(permissionsTips);
                }
            }
        });
    }

    /**
     * Both buttons dismiss the dialog, but only the positive one then opens this app's system
     * details page, so the user can grant storage access by hand.
     */
    private void showPermissionsTipsDialog(String permissionsTips) {
        new CustomDialog3.Builder(this)
                .setTitle("权限申请")
                .setMessage(permissionsTips)
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                })
                .setPositiveButton("去设置", (dialog, which) -> {
                    gotoAppSettings(dialog, which);
                })
                .create().show();
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // The extras must carry "position" and "imagesUrlList"; getExtras returns null when the
        // intent has none, and getInt on the next line would then throw.
        Bundle bundle = intent.getExtras();
        int position = bundle.getInt("position");
        imagesUrlList = bundle.getStringArrayList("imagesUrlList");
        //获取控件
        downloadButton = (ImageView) findViewById(R.id.iv_xiazai);
        indicator = (TextView) findViewById(R.id.tv_indicator);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        downloadButton.setOnClickListener(view -> onDownloadClick(view));
        //设置适配器
        viewPager.setAdapter(new PictureSlidePagerAdapter(getSupportFragmentManager()));

        //当页面滑动时下标切换
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // currentNum and the indicator follow the position that onPageScrolled reports,
                // which is the leftmost visible page; for example, index 2 of 5 images shows
                // "3/5".
                currentNum = i;
                indicator.setText(String.valueOf(i + 1) + "/" + imagesUrlList.size());
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        //初始化数据
        viewPager.setCurrentItem(position);

    }

    /**
     * 监听后退键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the viewer with a fade transition; every key, back or not, makes this
        // override return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.in_alpha_dt, R.anim.out_alpha_dt);
        }
        return false;
    }

    /**
     * Downloads the currently shown image at its original size, decodes it to a Bitmap, and hands
     * it to FlieUtils.saveFile under "pic" with the given name.
     */
    public void savePhoto(String name) {
        new AsyncTask<Void, Integer, File>(){
            @Override
            public File doInBackground(Void... params) {
                try {
                    // get() blocks until Glide has the file, which is why this runs in
                    // doInBackground; any exception during the fetch becomes a null result.
                    return Glide.with(PicViewerActivity.this)
                            .load(imagesUrlList.get(currentNum))
                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                } catch (Exception e) {
                    return null;
                }

            }
            @Override
            public void onPostExecute(File result) {
                // onPostExecute runs on the main thread, so the toast can be shown directly; a
                // null result means the background fetch failed.
                if (result == null) {
                    PicViewerActivity.this.showToast("图片保存失败");
                } else {
                    Bitmap bitmap = BitmapFactory.decodeFile(result.getPath());
                    try {
                        // A failed save reports through the same toast text as a failed download.
                        FlieUtils.saveFile(bitmap, name, "pic",PicViewerActivity.this);
                    } catch (IOException e) {
                        e.printStackTrace();
                        PicViewerActivity.this.showToast("图片保存失败");
                    }
                }

            }
        }.execute();

    }

    @Override
    public int getResourceId() {
        return R.layout.activity_pic_viewer;
    }

    /**
     * One page per URL; FragmentStatePagerAdapter keeps saved state for off-screen pages rather
     * than the fragments themselves.
     */
    public class PictureSlidePagerAdapter extends FragmentStatePagerAdapter {

        public PictureSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count is the size of the list loaded in initView.
            return imagesUrlList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return PictureSlideFragment.newInstance(PicViewerActivity.this, imagesUrlList.get(position));
        }
    }

}
