/*
 * Feeds a ViewPager with full-size ImageViews that load each page map's "mImageUrl" through Glide.
 * Views removed in destroyItem go into a cache that instantiateItem takes from first, so views are
 * reused instead of created for every page. Each page's view is also its key object, which
 * isViewFromObject relies on.
 */
package cn.melrirex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlatformVipViewPagerAdapter extends PagerAdapter {

    private Context mContext;
    private ArrayList<ImageView> mImageViewCacheList;

    // 轮播图片数据
    public List<Map<String, Object>> pageItems = new ArrayList<>();

    public PlatformVipViewPagerAdapter(Context context, List<Map<String, Object>> pageItems) {
        this.mContext = context;
        this.pageItems = pageItems;
        this.mImageViewCacheList = new ArrayList<>();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView i = null;
        try {
            // Because getCount equals the list size, the remainder is the position itself. An
            // empty list makes it divide by zero, and the catch then returns null.
            int pageIndex = position % pageItems.size();
            // New views fill the pager and crop the image to cover it.
            if (mImageViewCacheList.isEmpty()) {
                i = new ImageView(mContext);
                ViewGroup.LayoutParams l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                i.setLayoutParams(l);
                i.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                i = mImageViewCacheList.remove(0);
            }
            // A cached view was taken out of the container in destroyItem, so it has no parent and
            // can be added again.
            container.addView(i);
            // DiskCacheStrategy.RESOURCE keeps the decoded, transformed image on disk rather than
            // the original download.
            Glide
                    .with(mContext)
                    .load(pageItems.get(pageIndex).get("mImageUrl").toString()) // 图片链接
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(i);
            return i;
        } catch (Exception e) {
            // A failure after addView, such as a missing mImageUrl entry, still returns the view,
            // which stays in the container.
            return i;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ImageView view = (ImageView) object;
        container.removeView(view);
        // The view must already be detached from the container here, so instantiateItem can add it
        // again.
        mImageViewCacheList.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return pageItems.size();
    }
}
