// Stand-in for BottomBar (com.roughike.bottombar), which no registry serves here: a horizontal
// bar whose child views (given in the layout) are the tabs. The current tab is in the selected
// state; a tap on a tab reports its id to the select listener, or to the reselect listener when
// it is already the current one.
package com.roughike.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class BottomBar extends LinearLayout {

    private int current = -1;
    private OnTabSelectListener selectListener;
    private OnTabReselectListener reselectListener;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabTapped(position);
                }
            });
        }
        if (getChildCount() > 0) selectTabAtPosition(0);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        selectListener = listener;
    }

    public void setOnTabReselectListener(OnTabReselectListener listener) {
        reselectListener = listener;
    }

    /**
     * Marks the tab without reporting it: the caller (the pager's page listener) already shows
     * that page, so the bar and the pager stay in step without calling each other back.
     */
    public void selectTabAtPosition(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(i == position);
    }

    private void onTabTapped(int position) {
        int tabId = getChildAt(position).getId();
        if (position == current) {
            if (reselectListener != null) reselectListener.onTabReSelected(tabId);
        } else {
            selectTabAtPosition(position);
            if (selectListener != null) selectListener.onTabSelected(tabId);
        }
    }
}
