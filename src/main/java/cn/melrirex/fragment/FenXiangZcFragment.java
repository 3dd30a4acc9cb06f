/*
 * Shows a poster image from the argument URL. When the share button is tapped, it opens the
 * ShareSDK one-key share panel with a registration link built from the server host, provider id,
 * app id, stored mobile number and the poster URL, then immediately finishes the host activity.
 * The host must be FxZcViewActivity, because onCreateView casts it and the panel is shown on it.
 */
package cn.melrirex.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.melrirex.R;
import cn.melrirex.activity.share.FxZcViewActivity;
import cn.melrirex.base.BaseApplication;
import cn.melrirex.util.Constants;

import com.bumptech.glide.Glide;

@SuppressLint("ValidFragment")
/**
 * A simple {@link Fragment} subclass.
 */
public class FenXiangZcFragment extends Fragment implements View.OnClickListener {
    private String imageUrl;
    private ImageView ivBg;
    private FxZcViewActivity fxZcViewActivity;
    private TextView tv_fenxiang;
    private String mobile;
    private String regUrl;

    public static FenXiangZcFragment newInstance(String imgUrl) {
        FenXiangZcFragment fragment = new FenXiangZcFragment();
        Bundle args = new Bundle();
        args.putString("imageUrl", imgUrl);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * regUrl serves as the title link, content URL and site URL. The poster URL enters only as its
     * imgUrl parameter, because the local imageUrl below shadows the field with the app logo from
     * preferences.
     */
    private void showShare() {
        regUrl = Constants.server_ms_host + "pay/shareye/zzyfx/index.html?providerId=" + Constants.PROVIDER_ID + "&appId=" + Constants.APP_ID + "&mobile=" + mobile + "&imgUrl=" + imageUrl;

        String ms_url = Constants.server_ms_host + "small-store/share-page?providerId=" + Constants.PROVIDER_ID + "&appId=" + Constants.APP_ID + "&mobile=" + mobile;
        String title = getString(R.string.app_name) + "－专业的商用软件技术服务商！";
        // This text, which carries the share-page link, is used only in the SMS callback below;
        // other platforms get the plain slogan passed to setText.
        String text = "爱上花钱，上玩味儿！" + ms_url;
        String siteUrl = regUrl;
        String url = regUrl;
        String comments = "爱上花钱，上玩味儿！";
        String site = getString(R.string.app_name);
        String titleUrl = regUrl;
        String imageUrl = BaseApplication.getSpUtils().getString("appLogo");
        //分享操作
        OnekeyShare oks = new OnekeyShare();
        // Turns off single sign-on during authorization.
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(title);
        // titleUrl是标题的网络链接
        oks.setTitleUrl(titleUrl);
        // text是分享文本
        oks.setText("爱上花钱，上玩味儿！");
        // imageUrl是图片的网络路径
        oks.setImageUrl(imageUrl);
        // url是分享链接
        oks.setUrl(url);
        // comment是我对这条分享的评论
        oks.setComment(comments);
        // site是分享此内容的网站名称
        oks.setSite(site);
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(siteUrl);
        // 短信分享时不带图片，文本附上链接
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // For the platform named "ShortMessage" the image is dropped and the text is
                // replaced with the version that includes the share-page link.
                if ("ShortMessage".equals(platform.getName())) {
                    paramsToShare.setImagePath(null);
                    paramsToShare.setText(text);
                }
            }
        });
        // The panel is shown on the host activity.
        oks.show(fxZcViewActivity);
    }

    public FenXiangZcFragment() {
        // Required empty public constructor
    }

    public void init(View view) {
        // An empty string is passed as the fallback value for the stored mobile number.
        mobile = BaseApplication.getSpUtils().getString("mobile", "");
        tv_fenxiang = view.findViewById(R.id.tv_fenxiang);
        tv_fenxiang.setOnClickListener(this);
        ivBg = view.findViewById(R.id.iv_bg);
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
        View view = inflater.inflate(R.layout.fragment_fenxiang_zc, container, false);
        fxZcViewActivity = (FxZcViewActivity) getActivity();
        init(view);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Only the share button is handled; the host activity is finished right after the panel is
        // requested.
        switch (view.getId()) {
            case R.id.tv_fenxiang:
                showShare();
                getActivity().finish();
                break;
        }
    }
}
