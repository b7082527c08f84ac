/*
 * List adapter for the navigation drawer. Each row shows an item's title and icon, and a fixed
 * position table chooses whether the row shows its divideItem view, its divideLine view or
 * neither. Rows are recycled, with their child views cached in a ViewHolder stored as the row's
 * tag. The context must be a FragmentActivity, because the inflater is taken from it, or getView
 * throws ClassCastException.
 */
package com.tornerio.ui.navigationDrawer;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ui.R;

import java.util.ArrayList;

public class NavigationDrawerAdapter extends BaseAdapter{

    private ArrayList<NavigationItem> items;
    private Context context;

    public NavigationDrawerAdapter(Context ctx,ArrayList<NavigationItem> menus){
        this.context=ctx;
        // The list is kept as given, not copied, so later changes to it show up after the adapter
        // is notified.
        this.items=menus;
    }

    /**
     * 根据position获取对应的item内容
     * @param position
     * @return
     */
    public NavigationItem getNavigationItem(int position){
        // Throws IndexOutOfBoundsException for a position outside the list.
        return items.get(position);
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getNavigationItem(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A new row is inflated without attaching it to the parent, and its child views are looked
        // up once and cached in the tag.
        if(convertView == null){
            convertView=((FragmentActivity)context).getLayoutInflater().inflate(R.layout.navigation_drawer_item,parent,false);
            holder=new ViewHolder();
            holder.titleLabel=(TextView)convertView.findViewById(R.id.drawerTitleLabel);
            holder.divideLine = (TextView) convertView.findViewById(R.id.tv_divide_line);
            holder.divideItem = (TextView) convertView.findViewById(R.id.tv_divide_item);
            holder.icon=(ImageView)convertView.findViewById(R.id.drawerIconView);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        NavigationItem item=this.getNavigationItem(position);
        holder.titleLabel.setText(item.title);
        // The icon is set as the background, not as the image source.
        holder.icon.setBackgroundResource(item.iconResId);

        // Positions are fixed indexes: 2, 4 and 5 show divideItem only, 6 shows neither, and every
        // other position, for example 0, shows divideLine only. Each branch sets both views
        // because a recycled row keeps its old visibility.
        switch (position) {
            case 2:
            case 4:
            case 5:
                holder.divideItem.setVisibility(View.VISIBLE);
                holder.divideLine.setVisibility(View.GONE);
                break;
            case 6:
                holder.divideItem.setVisibility(View.GONE);
                holder.divideLine.setVisibility(View.GONE);
                break;
            default:
                holder.divideItem.setVisibility(View.GONE);
                holder.divideLine.setVisibility(View.VISIBLE);
                break;
        }
        return convertView;
    }
}
