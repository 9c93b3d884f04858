// Stand-in for the com.youyi tab layout, which no registry serves.
package com.youyi.tablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class YYTabLayout extends LinearLayout {

    public YYTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(String[] titles, final ViewPager viewPager, final OnSelectListener onSelectListener) {
        for (String title : titles) {
            TextView tab = new TextView(getContext());
            tab.setText(title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{Color.BLUE, Color.GRAY}));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = indexOfChild(v);
                    if (viewPager.getCurrentItem() == position) {
                        onSelectListener.selectAgain(position);
                    } else {
                        viewPager.setCurrentItem(position);
                        onSelectListener.select(position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mark(position);
            }
        });
        mark(viewPager.getCurrentItem());
    }

    private void mark(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    public interface OnSelectListener {
        void select(int position);

        void selectAgain(int position);
    }
}
