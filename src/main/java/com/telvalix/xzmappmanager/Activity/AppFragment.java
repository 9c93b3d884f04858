/*
 * Shows a given list of apps as a scrolling list, one two-line row per app: its label with its
 * icon on the left, and its package name below.
 */
package com.telvalix.xzmappmanager.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.youyi.yyviewsdklibrary.Bean.AppBean;

import java.util.List;

public class AppFragment extends Fragment {

    private Activity mActivity;
    private List<AppBean> mAppBeanList;

    /**
     * Keeps the activity and list it is given; rows are built from that list each time the adapter
     * asks for one.
     */
    public AppFragment(Activity activity, List<AppBean> appBeanList) {
        mActivity = activity;
        mAppBeanList = appBeanList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(mActivity);
        listView.setAdapter(new ArrayAdapter<AppBean>(mActivity, android.R.layout.simple_list_item_2, android.R.id.text1, mAppBeanList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base adapter inflates simple_list_item_2, or reuses convertView, and fills
                // text1 with the item's toString; the next lines overwrite it.
                View view = super.getView(position, convertView, parent);
                AppBean appBean = getItem(position);
                TextView name = view.findViewById(android.R.id.text1);
                name.setText(appBean.appName);
                // The icon is drawn at its own size to the left of the name; a null appIcon leaves
                // no icon.
                name.setCompoundDrawablesWithIntrinsicBounds(appBean.appIcon, null, null, null);
                ((TextView) view.findViewById(android.R.id.text2)).setText(appBean.packageName);
                return view;
            }
        });
        return listView;
    }
}
