/*
 * Plain data for one drawer entry; NavigationDrawerAdapter reads its title and iconResId.
 */
package com.tornerio.ui.navigationDrawer;

public class NavigationItem {
        //标题文字ID
        public int titleResId;

        //标题
        public String title;

        //图标ID
        public int iconResId;

        //item类型
        public NavigationTypeEnum navigationType;
}
