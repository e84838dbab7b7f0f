package com.zensabex.huanping.common.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the main screen's pages.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Called when the page becomes the selected tab; pages that reload then override it.
     */
    public void refresh() {
    }
}
