/*
 * Hosts the main screen: a view pager of fragments from ViewManager with a row of bottom tabs that
 * switch pages. Tab clicks and navigatorByPosition move the pager, and the page change listener
 * then marks the matching tab selected and refreshes that page's fragment. The activity stays
 * registered with RxBus from creation to destruction and posts a common event on every start. A
 * second back press within two seconds ends the process.
 */
package com.zensabex.station.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.hwangjr.rxbus.RxBus;
import com.zensabex.huanping.common.base.BaseActivity;
import com.zensabex.huanping.common.base.BaseApplication;
import com.zensabex.huanping.common.base.BaseFragment;
import com.zensabex.huanping.common.base.CommonEvent;
import com.zensabex.huanping.common.base.ViewManager;
import com.zensabex.station.main.adapter.ViewPagerFragmentAdapter;

import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener {
    // textview
    private TextView mTv_home_page, mTv_mmodify, mTv_check_result, mTv_mine,mTvOBD;
    // viewpager
    private CustomViewPager mViewPager;
    // fragmentlist
    private List<BaseFragment> mFragmentList;
    private ViewPagerFragmentAdapter mViewPagerFragmentAdapter;
    private FragmentManager mFragmentManager;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 makes
     * the first press always show the toast.
     */
    private long firstTime = 0;
    private boolean hasShowPermCheck = false;

    public static Intent getIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        RxBus.get().register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Posted in onStart rather than onCreate, so it goes out on every start, including a
        // return from the background.
        RxBus.get().post(new CommonEvent("welcom_to_main"));
    }

    /**
     * 初始化数据
     */
    private void initData() {
    }

    /**
     * 初始化视图
     */
    protected void initView() {

        mFragmentManager = getSupportFragmentManager();
        setContentView(R.layout.activity_main);
        mTv_mmodify = (TextView) findViewById(R.id.tv_main_mmodify);
        mTv_home_page = (TextView) findViewById(R.id.tv_main_page);//首页
        mTvOBD = (TextView) findViewById(R.id.tv_main_obd);//obd
        mTv_check_result = (TextView) findViewById(R.id.tv_main_check_result);//检测结果查询
        mTv_mine = (TextView) findViewById(R.id.tv_main_mine);//我的

        mViewPager = findViewById(R.id.vp_main);
        mViewPager.setScanScroll(false);

        mTv_home_page.setOnClickListener(this);
        mTvOBD.setOnClickListener(this);
        mTv_mmodify.setOnClickListener(this);
        mTv_check_result.setOnClickListener(this);
        mTv_mine.setOnClickListener(this);

        // Position in this list is the pager position, so the tab indexes 0 to 3 and the refresh
        // in onPageSelected depend on its order.
        mFragmentList = ViewManager.getInstance().getAllFragment();
        mViewPagerFragmentAdapter = new ViewPagerFragmentAdapter(mFragmentManager, mFragmentList);

        initViewPager();
    }

    /**
     * 初始化ViewPager
     */
    public void initViewPager() {
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setAdapter(mViewPagerFragmentAdapter);
        mViewPager.setOffscreenPageLimit(BaseApplication.MainPageSize);
        mViewPager.setCurrentItem(0);
        // Marks the home tab directly to match the starting page rather than relying on
        // onPageSelected.
        mTv_home_page.setSelected(true);
    }

    public void navigatorByPosition(int pPosition) {
        if (mViewPager.getCurrentItem() != pPosition) {
            mViewPager.setCurrentItem(pPosition);
        }
    }

    @Override
    public void onClick(View view) {
        // Tabs map to pages as home 0, obd 1, tv_main_mmodify 2 and mine 3.
        if (view.getId() == R.id.tv_main_page) {
            if (mViewPager.getCurrentItem() != 0) {
                mViewPager.setCurrentItem(0);
            }
        } else if (view.getId() == R.id.tv_main_obd) {
            if (mViewPager.getCurrentItem() != 1) {
                mViewPager.setCurrentItem(1);
            }
        } else if (view.getId() == R.id.tv_main_mmodify) {
            if (mViewPager.getCurrentItem() != 2) {
                mViewPager.setCurrentItem(2);
            }
            if (!hasShowPermCheck) {
                hasShowPermCheck = true;
            }
        } else if (view.getId() == R.id.tv_main_mine) {
            if (mViewPager.getCurrentItem() != 3) {
                mViewPager.setCurrentItem(3);
            }
        }
    }


    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * 页面切换结束后
     */
    public void onPageSelected(int position) {
        // A fresh array leaves every tab false except the selected one, so position must be below
        // MainPageSize, and MainPageSize must be at least 4 because updateBottomLinearLayoutSelect
        // reads indexes 0 to 3; position 1 gives {false, true, false, false}.
        boolean[] state = new boolean[BaseApplication.MainPageSize];
        state[position] = true;
        updateBottomLinearLayoutSelect(state);
        // Refreshes the newly shown fragment each time its page is selected, whether by tab click
        // or navigatorByPosition.
        mFragmentList.get(position).refresh();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 更改LinearLayout选中状态
     *
     * @param state 是否选中
     */
    private void updateBottomLinearLayoutSelect(boolean[] state) {
        mTv_home_page.setSelected(state[0]);
        mTvOBD.setSelected(state[1]);
        mTv_mmodify.setSelected(state[2]);
        mTv_check_result.setSelected(state[3]);
        mTv_mine.setSelected(state[3]);
    }

    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 判断2次点击事件时间
            if ((System.currentTimeMillis() - firstTime) > 2000) {
                Toast.makeText(MainActivity.this, "再按一次退出" + getResources().getString(R.string.app_name), Toast.LENGTH_SHORT).show();
                firstTime = System.currentTimeMillis();
            } else {
                finish();
                // After finish, System.exit(0) ends the whole process rather than only this
                // activity.
                System.exit(0);
            }
            // Returning true consumes the back key, so the default back handling does not also
            // run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
