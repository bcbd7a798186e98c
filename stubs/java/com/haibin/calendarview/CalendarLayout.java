// Stand-in for haibin CalendarView (not served here): holds the CalendarView and the content under
// it; shrunk it shows only the selected week, expanded the whole month.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    private boolean expanded = true;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Whether the whole month shows. */
    public boolean isExpand() {
        return expanded;
    }

    /** Shows the whole month. */
    public void expand() {
        setExpanded(true);
    }

    void shrink() {
        setExpanded(false);
    }

    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CalendarView) {
                ((CalendarView) child).setWeekOnly(!expanded);
            }
        }
    }
}
