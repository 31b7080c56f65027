// Stand-in for the EasyNavigationBar library (com.next.easynavigation.view; not served): a bottom tab bar
// that switches fragments.
package com.next.easynavigation.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Set up with defaultSetting(), the chained setters and build(). build() lays out a content area
 * (child 0, a FrameLayout with a generated id) above a row of tabs (child 1; tab i is its child i, an
 * icon over a title), adds every fragment to the content area through the given FragmentManager,
 * showing the first, and selects tab 0. A tap on another tab asks the listener's onTabSelectEvent
 * (true keeps the current tab) and then selects it; a tap on the current tab calls onTabReSelectEvent.
 */
public class EasyNavigationBar extends LinearLayout {

    public interface OnTabClickListener {
        boolean onTabSelectEvent(View view, int position);

        boolean onTabReSelectEvent(View view, int position);
    }

    private String[] titleItems;
    private int[] normalIconItems;
    private int[] selectIconItems;
    private List<Fragment> fragmentList;
    private int normalTextColor;
    private int selectTextColor;
    private FragmentManager fragmentManager;
    private OnTabClickListener onTabClickListener;

    private final List<ImageView> tabIcons = new ArrayList<>();
    private final List<TextView> tabTitles = new ArrayList<>();
    private int currentPosition = -1;

    public EasyNavigationBar(Context context) {
        super(context);
        setOrientation(VERTICAL);
        defaultSetting();
    }

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        defaultSetting();
    }

    /**
     * Back to the default settings: no tabs, grey and dark titles, no listener.
     */
    public EasyNavigationBar defaultSetting() {
        titleItems = new String[0];
        normalIconItems = new int[0];
        selectIconItems = new int[0];
        fragmentList = new ArrayList<>();
        normalTextColor = Color.parseColor("#666666");
        selectTextColor = Color.parseColor("#333333");
        fragmentManager = null;
        onTabClickListener = null;
        return this;
    }

    public EasyNavigationBar titleItems(String[] titleItems) {
        this.titleItems = titleItems;
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] normalIconItems) {
        this.normalIconItems = normalIconItems;
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] selectIconItems) {
        this.selectIconItems = selectIconItems;
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
        return this;
    }

    public EasyNavigationBar normalTextColor(int normalTextColor) {
        this.normalTextColor = normalTextColor;
        return this;
    }

    public EasyNavigationBar selectTextColor(int selectTextColor) {
        this.selectTextColor = selectTextColor;
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public EasyNavigationBar setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
        return this;
    }

    /**
     * Whether a tap switches with an animation: a plain fragment switch has none to make.
     */
    public EasyNavigationBar smoothScroll(boolean smoothScroll) {
        return this;
    }

    /**
     * Swiping between pages: the content area here is not a pager, so pages never swipe.
     */
    public EasyNavigationBar canScroll(boolean canScroll) {
        return this;
    }

    /**
     * The bar's style (0 = plain tabs); only plain tabs are made here.
     */
    public EasyNavigationBar mode(int mode) {
        return this;
    }

    public EasyNavigationBar build() {
        removeAllViews();
        tabIcons.clear();
        tabTitles.clear();
        currentPosition = -1;

        FrameLayout content = new FrameLayout(getContext());
        content.setId(View.generateViewId());
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout tabRow = new LinearLayout(getContext());
        tabRow.setOrientation(HORIZONTAL);
        tabRow.setBackgroundColor(Color.WHITE);
        addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        int padding = dp(4);
        for (int i = 0; i < titleItems.length; i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            ImageView icon = new ImageView(getContext());
            tab.addView(icon, new LayoutParams(dp(24), dp(24)));
            TextView title = new TextView(getContext());
            title.setText(titleItems[i]);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(v, position);
                }
            });
            tabRow.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tabIcons.add(icon);
            tabTitles.add(title);
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragmentList) {
            transaction.add(content.getId(), fragment);
        }
        transaction.commitAllowingStateLoss();
        selectTab(0, false);
        return this;
    }

    /**
     * Shows the fragment at position, hides the others and marks its tab selected (smoothScroll: no
     * animation either way).
     */
    public void selectTab(int position, boolean smoothScroll) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragmentList.size(); i++) {
            if (i == position) {
                transaction.show(fragmentList.get(i));
            } else {
                transaction.hide(fragmentList.get(i));
            }
        }
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < tabIcons.size(); i++) {
            boolean selected = i == position;
            int[] icons = selected ? selectIconItems : normalIconItems;
            if (i < icons.length) {
                tabIcons.get(i).setImageResource(icons[i]);
            }
            tabTitles.get(i).setTextColor(selected ? selectTextColor : normalTextColor);
        }
        currentPosition = position;
    }

    private void onTabClick(View view, int position) {
        if (position == currentPosition) {
            if (onTabClickListener != null) {
                onTabClickListener.onTabReSelectEvent(view, position);
            }
            return;
        }
        if (onTabClickListener != null && onTabClickListener.onTabSelectEvent(view, position)) {
            return;
        }
        selectTab(position, false);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
