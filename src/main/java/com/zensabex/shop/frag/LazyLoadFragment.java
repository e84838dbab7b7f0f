package com.zensabex.shop.frag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A page of a pager that loads its data only when it is first shown (resumed as the pager's
 * current page).
 */
public abstract class LazyLoadFragment extends Fragment {
    private boolean loaded;

    public abstract int getLayout();

    public abstract void initViews(View view);

    public abstract void loadData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view itself.
        View view = inflater.inflate(getLayout(), container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag lives with this instance, so loadData runs once per instance, not each time the
        // page is resumed.
        if (!loaded) {
            loaded = true;
            loadData();
        }
    }
}
