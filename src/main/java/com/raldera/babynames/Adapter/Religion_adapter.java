/*
 * Shows a list of plain strings, one text row each in the Courier asset font, inflating a new row
 * for every bind.
 */
package com.raldera.babynames.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldera.babynames.R;

import java.util.ArrayList;

public class Religion_adapter extends BaseAdapter{
    private final Context context;
    private final LayoutInflater inflater;
    ArrayList<String> Listdata=new ArrayList<>();

    public Religion_adapter(Context context, ArrayList<String> listdata) {
        this.context=context;
        // Keeps the caller's list itself rather than a copy.
        this.Listdata=listdata;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return Listdata.size();
    }

    @Override
    public Object getItem(int i) {
        return Listdata.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row ID is just the position.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View rowView;
        // Inflates against the parent without attaching, so the list adds the row itself and the
        // parent's layout params apply; convertView is not reused.
        rowView = inflater.inflate(R.layout.religion_view, parent, false);

        Religion_adapter.Holder holder1 = new Religion_adapter.Holder();
        holder1.name = (TextView) rowView.findViewById(R.id.set_text);
        // The font is loaded from assets again on every bind.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "ufonts.com_courier.ttf");
        holder1.name.setTypeface(tf);
        holder1.name.setText(Listdata.get(position));
        Log.d("mn10",Listdata.get(position));

        return rowView;
    }


    public class Holder
    {
        TextView name;
    }}
