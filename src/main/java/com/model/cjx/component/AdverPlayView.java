/*
 * Shows a ViewPager of images with a row of dots drawn over its bottom edge. setDataSource copies
 * the adverts, rebuilds the pages and dots, and restarts the timer. The page change listener
 * recolours the dots, and the next runnable moves one page forward every DELAY milliseconds,
 * reposting itself until stopScroll or detaching removes it.
 */
package com.model.cjx.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Advert carousel: one image a page, turning every few seconds while it scrolls, with a dot per
 * advert at the bottom.
 */
public class AdverPlayView<T extends AdverPlayView.BaseAdverBean> extends FrameLayout {
    private static final long DELAY = 4000;
    private final ArrayList<T> list = new ArrayList<>();
    private final ViewPager pager;
    private final LinearLayout indicator;
    private int indicatorColor;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Wraps at the end, so with 3 adverts page 2 goes to page 0.
            pager.setCurrentItem((pager.getCurrentItem() + 1) % list.size());
            // Reposting itself keeps the loop alive with a single pending callback.
            postDelayed(this, DELAY);
        }
    };

    public AdverPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        indicator = new LinearLayout(context);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a fresh view, added to the container and returned as its own key,
                // which isViewFromObject compares by identity.
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                container.addView(imageView);
                Glide.with(imageView).load(list.get(position).getImage()).into(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes every page rebuild on notifyDataSetChanged, so new adverts
                // replace the old images.
                return POSITION_NONE;
            }
        });
    }

    public void setDataSource(ArrayList<T> data, int indicatorColor) {
        list.clear();
        // A null list leaves the carousel empty, with no dots.
        if (data != null) {
            list.addAll(data);
        }
        this.indicatorColor = indicatorColor;
        pager.getAdapter().notifyDataSetChanged();
        indicator.removeAllViews();
        // Dots are 6 dp: at density 3 each is 18 px, with 9 px side margins (18 px between dots)
        // and 18 px above and below.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < list.size(); i++) {
            // Each dot gets its own drawable so that selectDot can colour it alone.
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            View dot = new View(getContext());
            dot.setBackground(circle);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, size, size / 2, size);
            indicator.addView(dot, params);
        }
        // Called directly because keeping the same page fires no page change.
        selectDot(pager.getCurrentItem());
        startScroll();
    }

    public void startScroll() {
        // Stopping first keeps repeated calls from running two loops, which would turn the pages
        // twice as fast.
        stopScroll();
        // A single advert does not turn, and the modulo in next never sees zero.
        if (list.size() > 1) {
            postDelayed(next, DELAY);
        }
    }

    public void stopScroll() {
        removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Scrolling does not restart on reattach; startScroll has to be called again.
        stopScroll();
        super.onDetachedFromWindow();
    }

    private void selectDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            ((GradientDrawable) indicator.getChildAt(i).getBackground())
                    .setColor(i == position ? indicatorColor : Color.WHITE);
        }
    }

    public abstract static class BaseAdverBean {
        public abstract String getImage();
    }
}
