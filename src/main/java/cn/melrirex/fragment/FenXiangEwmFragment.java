/*
 * Shows a share poster: a background image from the argument URL and a 100 by 100 bitmap generated
 * from a share-page URL built with the stored mobile number. Both buttons work on the rl_evm
 * layout rendered to a bitmap. Share inserts the bitmap into MediaStore and sends it with
 * ACTION_SEND. Save first asks for storage permissions through RxPermissions, then writes a JPEG
 * to a folder on external storage, or on refusal shows a dialog that leads to the app settings
 * page. The host must be FxEwmViewActivity, because onCreateView casts it and the share and save
 * steps use it.
 */
package cn.melrirex.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.melrirex.R;
import cn.melrirex.activity.share.FxEwmViewActivity;
import cn.melrirex.base.BaseApplication;
import cn.melrirex.dialog.CustomDialog3;
import cn.melrirex.util.CommUtil;
import cn.melrirex.util.Constants;
import cn.melrirex.util.ConvertUtil;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A simple {@link Fragment} subclass.
 */
@SuppressLint("ValidFragment")
public class FenXiangEwmFragment extends Fragment {
    private String imageUrl;
    private ImageView ivBg;
    /**
     * The layout that both share and save render into a bitmap, so what it holds is exactly what
     * gets shared or saved.
     */
    public RelativeLayout ewmLayout;
    /**
     * Host kept for the share intent, the content resolver and the toasts.
     */
    private FxEwmViewActivity fxEwmViewActivity;
    private ImageView ivEvm;
    private String mobile;
    private String ewmUrl;

    /**
     * Static wrapper so the anonymous Consumer in requestStoragePermissions can reach the instance
     * dialog method.
     */
    public static void showStoragePermissionTips(FenXiangEwmFragment fenXiangEwmFragment, String tips) {
        fenXiangEwmFragment.showPermissionsTipsDialog(tips);
    }

    private void onShareClick(View view) {
        Bitmap viewGroupBitmap = ConvertUtil.createBitmapByView(ewmLayout);
        shareImage(viewGroupBitmap);
    }

    private void onSaveClick(View view) {
        requestStoragePermissions();
    }

    /**
     * Closes the dialog first, then opens the system details page for this app, where the user can
     * grant the permission.
     */
    private void onGoToSettingsClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        CommUtil.gotoAppDetailIntent(getActivity());
    }

    public static FenXiangEwmFragment newInstance(String imgUrl) {
        FenXiangEwmFragment fragment = new FenXiangEwmFragment();
        Bundle args = new Bundle();
        args.putString("imageUrl", imgUrl);
        fragment.setArguments(args);
        return fragment;
    }

    public FenXiangEwmFragment() {
        // Required empty public constructor
    }

    /**
     * The subscription returned by subscribe is not kept, hence the suppressed lint check.
     */
    @SuppressLint("CheckResult")
    private void requestStoragePermissions() {
        // Asks for read and write storage together; RxPermissions' request emits a single Boolean
        // that is true only when every requested permission is granted.
        new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {//申请成功
                            // The bitmap is rendered at the moment of grant, so it reflects the
                            // layout as currently shown.
                            saveMyBitmap(ConvertUtil.createBitmapByView(ewmLayout));
                        } else {//申请失败
                            FenXiangEwmFragment.showStoragePermissionTips(FenXiangEwmFragment.this, "在设置-应用-玩味儿-权限中开启读写手机存储权限，以正常使用相关功能");
                        }

                    }
                });

    }

    private void showPermissionsTipsDialog(String msg) {
        new CustomDialog3.Builder(getActivity())
                .setTitle("权限申请")
                .setMessage(msg)
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("去设置", (dialog, which) -> onGoToSettingsClick(dialog, which))
                .create()
                .show();
    }

    /**
     * Builds the share-page URL from the server host, the provider id and the mobile number stored
     * in preferences, renders it into a 100 by 100 bitmap on the calling thread, and wires both
     * buttons.
     */
    public void init(View view) {
        mobile = BaseApplication.getSpUtils().getString("mobile");
        ewmUrl = Constants.server_ms_host + "small-store/share-page?providerId=" + Constants.PROVIDER_ID + "&mobile=" + mobile;
        ivBg = view.findViewById(R.id.iv_bg);
        ivEvm = view.findViewById(R.id.iv_evm);
        ewmLayout = view.findViewById(R.id.rl_evm);
        view.findViewById(R.id.tv_fenxiang).setOnClickListener(v -> onShareClick(v));
        view.findViewById(R.id.tv_save).setOnClickListener(v -> onSaveClick(v));
        ivEvm.setImageBitmap(ConvertUtil.generateBitmap(ewmUrl, 100, 100));
        // The placeholder drawable shows until the poster loads; the Glide request is bound to
        // this fragment's lifecycle.
        Glide.with(this).load(imageUrl).placeholder(R.drawable.wjz).into(ivBg);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            imageUrl = getArguments().getString("imageUrl");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fenxiang_ewm, container, false);
        // The cast throws a ClassCastException if the fragment is hosted by any other activity.
        fxEwmViewActivity = (FxEwmViewActivity) getActivity();
        init(view);
        return view;
    }

    /**
     * Creates the target folder if it is missing, names the file from the stored real name plus
     * the current date and time, and writes the bitmap as JPEG. A failure to create the file is
     * only printed; only a failure to open the stream shows the failure toast and stops.
     */
    public void saveMyBitmap(Bitmap mBitmap) {
        String realName = BaseApplication.getSpUtils().getString("realName");
        String separator = ConvertUtil.picPath;
        File sdCardDir = new File(Environment.getExternalStorageDirectory(), separator);
        if (!sdCardDir.exists()) {
            sdCardDir.mkdirs();
        }
        // The timestamp in the name makes repeated saves produce separate files instead of
        // overwriting one.
        File mfile = new File(sdCardDir, realName + "的分享码" + CommUtil.getDate() + CommUtil.getTime() + ".jpg");
        try {
            mfile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(mfile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(fxEwmViewActivity, "图片保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Quality 100 is the highest JPEG setting; the success toast follows right after compress,
        // before flush and close.
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        Toast.makeText(fxEwmViewActivity, "图片已保存至：" + separator, Toast.LENGTH_LONG).show();
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void shareImage(Bitmap image) {
        try {
            // Any exception in this block, including a failed MediaStore insert or a missing
            // receiving app, ends in the share-failed toast.
            Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(fxEwmViewActivity.getContentResolver(), image, null, null));
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_STREAM, uri);
            // A generic image type lets any app that accepts images receive the stream URI.
            share.setType("image/*");
            fxEwmViewActivity.startActivity(share);
        } catch (Exception e) {
            Toast.makeText(fxEwmViewActivity, "分享失败", Toast.LENGTH_SHORT).show();
        }
    }
}
