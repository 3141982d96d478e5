/*
 * Wraps a ViewPager whose adapter reads its pages from this view's own banner list. setData
 * replaces that list and notifies the adapter. Each page is an ImageView loaded with Glide from
 * the banner's image URL, and a tap is forwarded to the listener from setListener, if one is set.
 */
package com.lordevel.sports.zb2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.lordevel.sports.baselib.data.live.CommonBannerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontally paged banner: one image per banner, a tap reports the banner and its position.
 */
public class CommonBannerView extends FrameLayout {

    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }

    private final ViewPager viewPager;
    /**
     * Owned copy of the last data given to setData; the adapter counts and indexes its pages from
     * it.
     */
    private final List<CommonBannerInfo> banners = new ArrayList<>();
    private OnItemClickListener<CommonBannerInfo> listener;

    public CommonBannerView(Context context) {
        this(context, null);
    }

    public CommonBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setAdapter(new BannerAdapter());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setData(List<CommonBannerInfo> data) {
        // Clears before copying, so a null argument leaves the banner empty rather than keeping
        // the old pages.
        banners.clear();
        if (data != null) {
            banners.addAll(data);
        }
        viewPager.getAdapter().notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener<CommonBannerInfo> listener) {
        this.listener = listener;
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The banner and position are captured when the page is built, while the listener is
            // read at tap time, so a listener set later still receives clicks.
            final CommonBannerInfo banner = banners.get(position);
            // Glide.with(imageView) ties the image load to the view's lifecycle.
            Glide.with(imageView).load(banner.getImgUrl()).into(imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(banner, position);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The page object is the ImageView itself, matching the identity check in
            // isViewFromObject.
            container.removeView((View) object);
        }
    }
}
