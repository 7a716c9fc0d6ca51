// Stand-in for VerticalTabLayout: a scrolling vertical list of tabs from a TabAdapter that reports selection to its listeners.
package q.rorbin.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.TabView;

public class VerticalTabLayout extends ScrollView {
    private final LinearLayout tabs;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private int selected = -1;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.VERTICAL);
        addView(tabs, new LayoutParams(-1, -2));
    }

    /** Builds one tab per adapter entry; none is selected until setTabSelected or a tap. */
    public void setTabAdapter(TabAdapter adapter) {
        tabs.removeAllViews();
        selected = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Only the title and background are read, so getBadge and getIcon are never called,
            // while the library's tabs also show badges and icons.
            TabView tab = new TabView(getContext()).setTitle(adapter.getTitle(i));
            tab.setBackgroundColor(adapter.getBackground(i));
            int position = i;
            tab.setOnClickListener(v -> setTabSelected(position));
            tabs.addView(tab, new LinearLayout.LayoutParams(-1, -2));
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public void setTabSelected(int position) {
        TabView tab = (TabView) tabs.getChildAt(position);
        if (position == selected) {
            for (OnTabSelectedListener l : listeners) l.onTabReselected(tab, position);
            return;
        }
        if (selected >= 0) ((TabView) tabs.getChildAt(selected)).setChecked(false);
        tab.setChecked(true);
        selected = position;
        for (OnTabSelectedListener l : listeners) l.onTabSelected(tab, position);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }
}
