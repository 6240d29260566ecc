// Stand-in for BottomBar's OnTabSelectListener (com.roughike.bottombar), which no registry serves
// here: told the id of a newly selected tab.
package com.roughike.bottombar;

public interface OnTabSelectListener {
    void onTabSelected(int tabId);
}
