/*
 * Builds the screen in code, with a black ViewPager as the content view. Its adapter creates an
 * ImageView for a page when the pager asks for it and removes that view when the page leaves the
 * pager's range.
 */
package com.zensabex.huanping.component.imagereview;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.zensabex.huanping.common.base.BaseActivity;

import java.util.ArrayList;

/**
 * Full-screen pictures: the "imgList" URLs, swiped through, opened at "index"; a tap closes it.
 */
public class ShowPhotoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Final so the anonymous adapter can read it; a missing extra gives null and so a pager
        // with no pages.
        final ArrayList<String> imgList = getIntent().getStringArrayListExtra("imgList");
        ViewPager viewPager = new ViewPager(this);
        viewPager.setBackgroundColor(Color.BLACK);
        setContentView(viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgList == null ? 0 : imgList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its ImageView itself, so the match is by identity.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setOnClickListener(v -> finish());
                // Glide is bound to the activity, so its loads follow the activity's lifecycle.
                Glide.with(ShowPhotoActivity.this).load(imgList.get(position)).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // ViewPager clamps an index past the last page to the last page, and a negative index to
        // the first.
        viewPager.setCurrentItem(getIntent().getIntExtra("index", 0));
    }
}
