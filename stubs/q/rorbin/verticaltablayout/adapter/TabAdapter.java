// Stand-in for VerticalTabLayout's TabAdapter: the number of tabs and each tab's title, badge, icon and background colour.
package q.rorbin.verticaltablayout.adapter;

import q.rorbin.verticaltablayout.widget.ITabView;

public interface TabAdapter {
    int getCount();

    ITabView.TabBadge getBadge(int position);

    ITabView.TabIcon getIcon(int position);

    ITabView.TabTitle getTitle(int position);

    /** A colour (the callers here return one), painted behind the tab. */
    int getBackground(int position);
}
