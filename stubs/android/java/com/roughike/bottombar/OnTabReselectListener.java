// Stand-in for BottomBar's OnTabReselectListener (com.roughike.bottombar), which no registry
// serves here: told the id of the current tab when it is tapped again.
package com.roughike.bottombar;

public interface OnTabReselectListener {
    void onTabReSelected(int tabId);
}
