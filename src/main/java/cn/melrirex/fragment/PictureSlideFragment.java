/*
 * Shows one picture loaded by Glide from a URL, lets the user zoom it with PhotoViewAttacher, and
 * closes the hosting activity with a fade when the picture is tapped. The URL goes into the
 * arguments bundle in newInstance, is read back in onCreate, and is loaded in onCreateView. The
 * attacher is created in onCreateView before the load starts, and the Glide listener refreshes it
 * once the image is ready.
 */
package cn.melrirex.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.melrirex.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 幻灯片页面Fragment(图片)
 */
@SuppressLint("ValidFragment")
public class PictureSlideFragment extends Fragment {

    /**
     * Comes from the "url" argument, so it is filled again after the system recreates the
     * fragment.
     */
    private String url;
    /**
     * Set in onCreateView and reached from the Glide callback through getAttacher.
     */
    private PhotoViewAttacher mAttacher;
    private Activity activity;

    public PictureSlideFragment() {
        super();
    }

    /**
     * Sets the activity that the click handler closes. The no-argument constructor, which the
     * system uses to recreate the fragment, leaves it null, and the host activity is used instead.
     */
    public PictureSlideFragment(Activity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Only the URL goes into the arguments bundle; the activity reference lives on this instance
     * alone and is lost if the fragment is recreated.
     */
    public static PictureSlideFragment newInstance(Activity activity, String url) {
        final PictureSlideFragment f = new PictureSlideFragment(activity);
        Bundle args = new Bundle();
        args.putString("url", url);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Expects arguments created by newInstance; the key must stay the same "url" string used
        // there.
        url = getArguments().getString("url");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_picture_slide, container, false);

        ImageView ivMainPic = (ImageView) view.findViewById(R.id.iv_main_pic);

        // The tap handler is registered before the attacher wraps the same ImageView.
        ivMainPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish runs first, and overridePendingTransition then swaps the default exit
                // animation for the two fade animations.
                getHostActivity(PictureSlideFragment.this).finish();
                getHostActivity(PictureSlideFragment.this).overridePendingTransition(R.anim.in_alpha_dt, R.anim.out_alpha_dt);
            }
        });

        //图片缩放
        mAttacher = new PhotoViewAttacher(ivMainPic);

        //异步加载图片
        Glide.with(getActivity())
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    // Returning false lets Glide carry on with its usual failure handling on the
                    // target.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The attacher was built before the picture arrived, so it is told to
                        // update once Glide has put the drawable into the view, which it does
                        // after this returns false.
                        ivMainPic.post(getAttacher(PictureSlideFragment.this)::update);
                        return false;
                    }
                })
                .into(ivMainPic);

        return view;
    }

    /**
     * Prefers the activity passed to the constructor; getActivity() is the fallback and is null
     * while the fragment is detached.
     */
    public static Activity getHostActivity(PictureSlideFragment f) {
        return f.activity != null ? f.activity : f.getActivity();
    }

    /**
     * getAttacher is evaluated inside onResourceReady, so the posted update is bound to the
     * attacher held at that moment.
     */
    public static PhotoViewAttacher getAttacher(PictureSlideFragment f) {
        return f.mAttacher;
    }
}
