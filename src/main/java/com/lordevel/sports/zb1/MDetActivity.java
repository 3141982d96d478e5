/*
 * Full-screen image pager. getIntentData copies the IMG_ARRAY urls into images, initView attaches
 * an adapter that reads that list, and initData jumps to IMG_INDEX without animation. Each page is
 * a new ImageView loaded by ImgLoadUtil, and tapping any image finishes the activity.
 */
package com.lordevel.sports.zb1;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lordevel.sports.common.base.SystemBarActivity;
import com.lordevel.sports.common.utils.ImgLoadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Image viewer: pages through the IMG_ARRAY urls, opening at IMG_INDEX. Tapping an image closes it.
 */
@Route(path = "/INFORMATION/MDetActivity")
public class MDetActivity extends SystemBarActivity {

    private final List<String> images = new ArrayList<>();
    private int index;
    private ViewPager pager;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // A missing array leaves images empty, giving a pager with no pages.
        ArrayList<String> urls = getIntent().getStringArrayListExtra("IMG_ARRAY");
        if (urls != null) {
            images.addAll(urls);
        }
        // Defaults to 0, the first image, when the extra is absent.
        index = getIntent().getIntExtra("IMG_INDEX", 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.u3_image_viewer;
    }

    @Override
    protected void initView() {
        pager = findViewById(R.id.u3_image_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Read live from images, so the count follows the list filled in getIntentData.
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page is its ImageView itself, so the view and its key object match by
                // identity.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                ImgLoadUtil.loadImage(MDetActivity.this, images.get(position), imageView);
                imageView.setOnClickListener(v -> finish());
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the page view added in instantiateItem when ViewPager drops that page.
                container.removeView((View) object);
            }
        });
    }

    @Override
    protected void initData() {
        // Needs pager from initView; false skips the scroll animation.
        pager.setCurrentItem(index, false);
    }

    @Override
    protected void bindEvent() {
    }
}
