/*
 * Shows the favourite names, each with a boy or girl avatar and a share button that sends the name
 * through the system share chooser. Each getView inflates a new row view and fills a fresh Holder
 * that is not kept. The share click finds its row through tags set at bind time.
 */
package com.raldera.babynames.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldera.babynames.Model.RowName;
import com.raldera.babynames.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class Fav_adapter extends BaseAdapter{
    LayoutInflater inflater;
    ArrayList<RowName> List = new ArrayList<>();
    Context context;

    public Fav_adapter(Context context, ArrayList<RowName> ilist ) {
        this.context =context;
        // Keeps the caller's list itself, so changes made to it show after notifyDataSetChanged().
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
        // convertView is ignored, so every bind inflates a new view with no parent.
        rowView = inflater.inflate(R.layout.fav_list_view, null);


        holder.share=(ImageView)rowView.findViewById(R.id.share);
        holder.child=(CircleImageView) rowView.findViewById(R.id.add_list);
        holder.textview=(TextView)rowView.findViewById(R.id.baby_name);

        holder.delete=(ImageView)rowView.findViewById(R.id.delete);

         Log.d("hetli", "hori_adp"+String.valueOf(List.get(position)));


       // A null gender, or any value other than exactly "Boy" or "Girl", hides the avatar; the
       // comparison is case-sensitive.
       if(List.get(position).getGender()== null){
            holder.child.setVisibility(View.GONE);
        }
       else if(List.get(position).getGender().equals("Boy")) {
           holder.child.setImageResource(R.drawable.boybaby);
       }
        else if(List.get(position).getGender().equals("Girl")) {
            holder.child.setImageResource(R.drawable.girlbaby);
        }
        else
        {  holder.child.setVisibility(View.GONE); }

        holder.textview.setText("" + List.get(position).getName());

        // Share reads the position back through share button, then name label, then the position
        // tag.
        holder.textview.setTag(position);
        holder.share.setTag(holder.textview);

        Typeface tf1 = Typeface.createFromAsset(context.getAssets(), "ufonts.com_courier.ttf");
        holder.textview.setTypeface(tf1);


        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView txt=(TextView)v.getTag();
                int pos=(int)txt.getTag();
                // The leading newline puts the name on its own line after "Names:".
                String text="\n"+ List.get(pos).getName();

                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String sharedBody =""+context.getResources().getString(R.string.app_name)+ "\nNames:" + text + "\nFor Android Device:"+ "\nhttps://goo.gl/AdHY56"+ "\nFor Ios Device:\nhttps://goo.gl/mfJzGH";
                sendIntent.putExtra(Intent.EXTRA_TEXT, sharedBody+"\n");
                context.startActivity(Intent.createChooser(sendIntent, "Share via"));
            }
        });
        return rowView;
    }


    public class Holder
    {
        ImageView share;
        TextView textview;
        CircleImageView child;
        ImageView delete;

    }

}
