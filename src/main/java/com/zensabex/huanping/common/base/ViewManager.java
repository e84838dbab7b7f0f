/*
 * Singleton that keeps open activities on a stack so they can all be finished at once. It also
 * builds a new list of the main screen's page fragments on each request.
 */
package com.zensabex.huanping.common.base;

import android.app.Activity;

import com.zensabex.station.main.fragment.NewHomePageFragment;
import com.zensabex.station.main.fragment.NewOBDFragment;
import com.zensabex.station.mmodify.fragment.MModifyMainFragment;
import com.zensabex.station.my.fragment.MyMainFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * The open activities (BaseActivity adds and removes itself) and the pages of the main screen.
 */
public class ViewManager {
    private static final ViewManager INSTANCE = new ViewManager();
    private final Stack<Activity> activityStack = new Stack<>();

    private ViewManager() {
    }

    public static ViewManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public void finishAllActivity() {
        // Loops over a copy, so a removeActivity call reached during the loop cannot disturb the
        // iteration.
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        // Clearing right after finishing leaves the stack empty at once, without waiting for each
        // activity's onDestroy.
        activityStack.clear();
    }

    /**
     * The main screen's pages in tab order: home, OBD, M-stations, mine.
     */
    public List<BaseFragment> getAllFragment() {
        // Every call makes new fragment instances, so no two returned lists share a page.
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new NewHomePageFragment());
        fragments.add(new NewOBDFragment());
        fragments.add(new MModifyMainFragment());
        fragments.add(new MyMainFragment());
        return fragments;
    }
}
