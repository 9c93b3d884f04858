// Stand-in for the com.youyi SDK, which no registry serves.
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarView extends LinearLayout implements View.OnClickListener {

    private TextView mTitle;
    private onItemClickListener mOnItemClickListener;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        addButton("返回");
        addView(mTitle, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addButton("菜单");
    }

    private void addButton(String text) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(this);
        addView(button);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (v == getChildAt(0)) {
            mOnItemClickListener.onBackClick(v);
        } else {
            mOnItemClickListener.onMenuClick(v);
        }
    }

    public interface onItemClickListener {
        void onTitleClick(View view);

        void onBackClick(View view);

        void onMenuClick(View view);
    }
}
