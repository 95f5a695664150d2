/*
 * Shows one image per SubdataModel row: a fixed boy drawable when the row's image string is empty,
 * otherwise a Picasso load of that string into the row's ImageView. Every bind inflates a new row
 * view and a fresh Holder.
 */
package com.raldera.babynames.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldera.babynames.Model.SubdataModel;
import com.raldera.babynames.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Subdata_adapter extends BaseAdapter{
    LayoutInflater inflater;
    ArrayList<SubdataModel> List = new ArrayList<>();
    Context context;

    public Subdata_adapter(Context context, ArrayList<SubdataModel> ilist ) {
        this.context =context;
        // Keeps the caller's list itself, so changes to it show after notifyDataSetChanged().
        this.List=ilist;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return List.size();
    }

    @Override
    public Object getItem(int i) {
        return List.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row ID is just the position.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = new Holder();
        View rowView;
        // convertView is ignored, so each bind inflates a new view with no parent.
        rowView = inflater.inflate(R.layout.athlete_list_view, null);

        holder.image=(ImageView)rowView.findViewById(R.id.list_item_image);

         Log.d("hetli", "hori_adp"+String.valueOf(List.get(position)));


            // getImage() must not be null here, since equals is called on it; only the exact empty
            // string picks the placeholder.
            if(List.get(position).getImage().equals("")){
                holder.image.setImageResource(R.drawable.boybaby);
            }
            else {

                // Picasso loads in the background and sets the image when it arrives; until then
                // the view keeps whatever the inflated layout gives it.
                Picasso.get().load(List.get(position).getImage()).into(holder.image);
            }


        return rowView;
    }


    public class Holder
    {
        ImageView image;
        TextView textview;
    }

}
