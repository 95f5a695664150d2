package com.raldera.babynames.Adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldera.babynames.Model.DrawerItem;
import com.raldera.babynames.R;

import java.util.List;

/**
 * Rows of the navigation drawer: the item's icon and title, the selected row highlighted.
 */
public class DrawerAdapter_home extends BaseAdapter {
    Context context;
    List<DrawerItem> items;
    boolean showIcons;
    int selectedPosition = -1;

    public DrawerAdapter_home(Context context, List<DrawerItem> items, boolean showIcons) {
        this.context = context;
        this.items = items;
        this.showIcons = showIcons;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.drawer_list_item, parent, false);
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.drawer_icon);
        TextView title = (TextView) convertView.findViewById(R.id.drawer_title);
        title.setText(items.get(position).getTitle());
        icon.setImageResource(items.get(position).getIcon());
        icon.setVisibility(showIcons ? View.VISIBLE : View.GONE);
        convertView.setBackgroundColor(position == selectedPosition
                ? ContextCompat.getColor(context, R.color.drawerSelected) : 0);
        return convertView;
    }
}
