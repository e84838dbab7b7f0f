/*
 * Builds a bar of equal-width tabs from getTabs and switches the content area between the tabs'
 * fragments. createView makes one view and one badge per tab and selects tab 0. select hides the
 * current fragment and shows or first adds the chosen one, recording the add in the tab's bean.
 * getFragment is called again for the tab being left, so it has to return the same instance for a
 * position every time.
 */
package com.model.cjx.base.fragment;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.model.cjx.R;
import com.model.cjx.base.bean.TabBean;
import com.zensabex.huanping.common.base.MyApplication;

/**
 * Tabs at the bottom, each showing its fragment (getFragment) above them; a tab can carry a badge.
 */
public abstract class BaseBottomTabFragment extends BaseFragment {
    private TabBean[] tabs;
    private View[] tabViews;
    private TextView[] badges;
    private int current;

    protected abstract TabBean[] getTabs();

    protected abstract Fragment getFragment(int position);

    @Override
    protected View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_bottom_tab, null);
        LinearLayout bar = view.findViewById(R.id.tab_bar);
        tabs = getTabs();
        tabViews = new View[tabs.length];
        badges = new TextView[tabs.length];
        int selected = ((MyApplication) requireActivity().getApplication()).getColorPrimary();
        int normal = ContextCompat.getColor(requireContext(), R.color.cjx_text_main_color);
        // The selected state comes first because the list is matched in order, and the empty state
        // set matches every view.
        ColorStateList colors = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{selected, normal});
        for (int i = 0; i < tabs.length; i++) {
            FrameLayout tab = new FrameLayout(requireContext());
            TextView title = new TextView(requireContext());
            title.setText(tabs[i].getTitle());
            title.setTextColor(colors);
            title.setGravity(Gravity.CENTER);
            title.setCompoundDrawablesWithIntrinsicBounds(0, tabs[i].getIcon(), 0, 0);
            tab.addView(title, new FrameLayout.LayoutParams(-1, -2, Gravity.CENTER));
            badges[i] = newBadge();
            tab.addView(badges[i], new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
            final int position = i;
            // position is a fresh copy on each loop pass, so each listener selects its own tab.
            tab.setOnClickListener(v -> select(position));
            // Width 0 with weight 1 shares the bar equally, so 4 tabs each get a quarter.
            bar.addView(tab, new LinearLayout.LayoutParams(0, -1, 1));
            tabViews[i] = tab;
        }
        // current starts at -1 so that select(0) neither returns early nor hides anything.
        current = -1;
        select(0);
        return view;
    }

    public TextView getBadgeView(int index) {
        return badges[index];
    }

    private TextView newBadge() {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.RED);
        TextView badge = new TextView(requireContext());
        badge.setBackground(background);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setGravity(Gravity.CENTER);
        // At density 2 the badge is at least 32 px wide and shifted 24 px right of the centre. It
        // stays invisible until a caller fills it through getBadgeView.
        badge.setMinWidth((int) (16 * getResources().getDisplayMetrics().density));
        badge.setTranslationX(12 * getResources().getDisplayMetrics().density);
        badge.setVisibility(View.INVISIBLE);
        return badge;
    }

    /**
     * Shows the fragment of tab position, adding it the first time; the others stay, hidden.
     */
    private void select(int position) {
        if (position == current) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(getFragment(current));
            tabViews[current].setSelected(false);
        }
        Fragment fragment = getFragment(position);
        // The attach flag on the bean, not the fragment's own state, decides between show and add.
        if (tabs[position].getAttach()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.tab_content, fragment);
            tabs[position].setAttach(true);
        }
        transaction.commit();
        tabViews[position].setSelected(true);
        current = position;
    }
}
