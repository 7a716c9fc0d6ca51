// Stand-in for VerticalTabLayout's TabView: one tab, its title coloured by whether it is selected.
package q.rorbin.verticaltablayout.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class TabView extends TextView implements ITabView {
    private ITabView.TabTitle title;

    public TabView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (14 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
    }

    public TabView setTitle(ITabView.TabTitle title) {
        this.title = title;
        setText(title.content);
        setChecked(false);
        return this;
    }

    public void setChecked(boolean checked) {
        setSelected(checked);
        setTextColor(checked ? title.colorSelected : title.colorNormal);
    }
}
