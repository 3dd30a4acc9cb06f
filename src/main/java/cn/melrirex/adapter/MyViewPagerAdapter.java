/*
 * Shows banner images in a ViewPager that can be swiped almost without end, mapping each page
 * position onto the banner list and opening a destination when an image is tapped. Pages are plain
 * ImageViews that also serve as their own page keys. destroyItem parks removed views in a cache,
 * and instantiateItem takes from that cache before creating new ones. Each banner map supplies an
 * image address under "mImageUrl" and, for taps, a target under "bannerUrl" and a title under
 * "mImageTitle".
 */
package cn.melrirex.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import cn.melrirex.activity.WebdkViewActivity;
import cn.melrirex.base.BaseApplication;
import cn.melrirex.util.HttpUtils;
import cn.melrirex.util.SPUtils;
import cn.melrirex.util.TouchEventManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 缓存ImageView的适配器
 */
public class MyViewPagerAdapter extends PagerAdapter {

    /**
     * Holds pages released by destroyItem so instantiateItem can reuse them instead of creating
     * new ImageViews; it only ever receives views the pager has removed.
     */
    private Context mContext;
    private ArrayList<ImageView> mImageViewCacheList;
    /**
     * The constructor replaces this empty list with the caller's list, held by reference; getCount
     * does not depend on its size.
     */
    public List<Map<String,Object>> banners =  new ArrayList<Map<String,Object>>();

    public MyViewPagerAdapter(Context _context, List<Map<String,Object>> _data) {
        mContext = _context;
        banners = _data;
        mImageViewCacheList = new ArrayList<ImageView>();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ImageView iv = (ImageView) object;
        container.removeView(iv);
        mImageViewCacheList.add(iv);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the ImageView itself as the page object, so identity is enough
        // to match a view with its page.
        return arg0 == arg1;
    }

    @Override
    public int getCount() {
        // Reports a near-unbounded page count so the user can keep swiping, while the modulo in
        // instantiateItem repeats the real banners.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try{
            // Wraps the large pager position into the banner list: for example, position 7 with
            // three banners gives index 1. An empty list makes the modulo throw
            // ArithmeticException, which the outer catch turns into a null page.
            final int index = position % banners.size();
            ImageView iv = null;

            // New views fill the container and are center-cropped; reused views keep those
            // settings, and both kinds get a fresh listener and image below.
            if (mImageViewCacheList.isEmpty()) {
                iv = new ImageView(mContext);
                iv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT));
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                // 复用
                iv = mImageViewCacheList.remove(0);
            }
            container.addView(iv);

            // The listener captures index, so a tap resolves the banner this page was built for.
            // Setting it again on a reused view replaces the previous page's target.
            iv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    SPUtils spUtils = BaseApplication.getSpUtils();
                    boolean isNetWork = HttpUtils.isNetWork(mContext);
                    if (isNetWork) {
                        try {
                            String memberName = spUtils.getString("memberName");
                            String mobile = spUtils.getString("mobile");
                            String url = banners.get(index).get("bannerUrl").toString();
                            String title = banners.get(index).get("mImageTitle").toString();
                            // Any bannerUrl containing "http" is opened as a web page exactly as
                            // given; every other value is treated as a keyword.
                            if (url.contains("http")) {
                                Intent intent = new Intent(mContext, WebdkViewActivity.class);
                                intent.putExtra("url", url);
                                intent.putExtra("title", title);
                                mContext.startActivity(intent);
                            } else {
                                // "loan" and "applycard" open fixed web pages with their own
                                // titles, "ysh" is handed to TouchEventManager with a label, and
                                // any other keyword does nothing.
                                switch (url) {
                                    case "loan":
                                        Intent intent = new Intent(mContext, WebdkViewActivity.class);
                                        // The stored member name and phone are appended as
                                        // URI-encoded query parameters.
                                        intent.putExtra("url", "https://www.partner.example/thmlf/loan.html" + "?username=" + Uri.encode(memberName) + "&phone=" + Uri.encode(mobile));
                                        intent.putExtra("title", "贷款直通车");
                                        mContext.startActivity(intent);
                                        break;
                                    case "applycard":
                                        Intent intent1 = new Intent(mContext, WebdkViewActivity.class);
                                        intent1.putExtra("url", "https://www.partner.example/thmlf/card.html" + "?username=" + Uri.encode(memberName) + "&phone=" + Uri.encode(mobile));
                                        intent1.putExtra("title", "信用卡直通车");
                                        mContext.startActivity(intent1);
                                        break;
                                    case "ysh":
                                        TouchEventManager.setTouchEvent(mContext, "云商合");
                                        break;
                                    default:
                                        return;
                                }
                            }


                        } catch (Exception e) {
                            // A missing "bannerUrl" or "mImageTitle" key makes toString throw,
                            // which ends up here, so the tap only prints a stack trace.
                            e.printStackTrace();
                        }
                    } else {
                        // Without a network connection nothing is opened, and a short toast asks
                        // the user to check the network.
                        Toast.makeText(mContext, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // RESOURCE disk caching stores the decoded, transformed image, so a banner that
            // scrolls back into view can load without fetching the source again.
            Glide.with(mContext).load(banners.get(index).get("mImageUrl").toString())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(iv);
            return iv;
        }catch (Exception e){
            // Any failure while building the page, including an empty banner list, returns null
            // instead of a view.
            return null;
        }


    }
}
