/*
 * Feeds the level-select grid. Each position shows a label from the given list and is drawn
 * unlocked or locked by comparing it with the highest reached level from PreferenceManager. Two
 * maps, a win flag per position and a move count per position, are parsed once in the constructor
 * from JSON strings read through LoginPreferenceManager. getView reads them on every bind.
 * Unlocked cells show their move count, and locked cells hide it and show the lock icon.
 */
package com.norvetia.puzzlegame.redflower;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class LevelAdeptor extends BaseAdapter {

    Context mContext;
    Typeface font;
    private LayoutInflater infalter;
    ArrayList<String> data = new ArrayList<String>();
    private Typeface mTypeface;
    ArrayList<String> dataarray = new ArrayList<String>();

    ArrayList<PreferenceManager> mPreferenceManagers = new ArrayList<PreferenceManager>();
    static PreferenceManager mSharedPreferences;
    static SharedPreferences sharedPreferences;
    Context contextdata;

    Gson gson = new Gson();

    /**
     * Type tokens keep the generic key and value types at runtime, so Gson builds maps with
     * Integer keys instead of its default string-keyed map.
     */
    Type type = new TypeToken<HashMap<Integer, Boolean>>() {
    }.getType();

    Type type1 = new TypeToken<HashMap<Integer, Integer>>() {
    }.getType();

    /**
     * Keyed by zero-based grid position, matching the position argument of getView.
     */
    HashMap<Integer,Boolean> WinPosition=new HashMap<Integer, Boolean>();
    HashMap<Integer,Integer> Level_Moves=new HashMap<Integer, Integer>();
    ArrayList<Integer> Imgges = new ArrayList<Integer>();

    public LevelAdeptor(Context context, ArrayList<String> dataarray, Typeface font) {
        mContext = context;
        contextdata=context;
        this.dataarray = dataarray;
        mTypeface = font;
        infalter = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Both maps are read only here, so later changes to the stored JSON show up only in a new
        // adapter instance.
        WinPosition=gson.fromJson(LoginPreferenceManager.GetStringData(contextdata,"Level"),type);

        System.out.println("=====>>"+Level_Moves.size());

        Level_Moves=gson.fromJson(LoginPreferenceManager.GetStringData(contextdata,"Level_Moves"),type1);

    }


    @Override
    public int getCount() {
        return dataarray.size();

    }

    @Override
    public Object getItem(int position) {
        return dataarray.get(position);

    }

    @Override
    public long getItemId(int position) {
        return position;

    }

    /**
     * Caches one row's child views and is stored as the row's tag, so a recycled convertView skips
     * the findViewById lookups.
     */
    static class ViewHolder{

        ImageView lock,open_Level,fstar,sstar,tstar;
        TextView move_txt;
        TextView Level_name,Moves;
        RelativeLayout main,lock_rel;

    }



    int color=0;
    int level;

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder ;

        // A null convertView means no row is free for reuse, so a new one is inflated and gets a
        // holder; otherwise the holder from the earlier inflate is reused.
        if (convertView == null)
        {

            convertView = infalter.inflate(R.layout.level_adapter, null);

            holder = new ViewHolder();

            holder.lock_rel=(RelativeLayout)convertView.findViewById(R.id.lock_rel);
            holder.Level_name = (TextView) convertView
                    .findViewById(R.id.txt_level);

            holder.lock = (ImageView) convertView.findViewById(R.id.lock);

            holder.Moves = (TextView) convertView.findViewById(R.id.moves);

            holder.move_txt=(TextView) convertView.findViewById(R.id.move);

            holder.main=(RelativeLayout) convertView.findViewById(R.id.main);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The counter resets at 4, so after this check it is in the range 0 to 3.
        if (color >= 4) {
            color = 0;
        }

        try {

            // If this position has no entry, unboxing it throws, and the empty catch leaves the
            // background as it was.
            if (WinPosition.get(position) == false) {
                holder.lock_rel.setBackgroundResource(R.drawable.icon_boardunsel);

            }
        }catch (Exception e){

        }


        // Read on every bind, so a level unlocked elsewhere shows up on the next rebind. With the
        // default of 1 only position 0 is unlocked; with level = 3, positions 0 to 2 are.
        level=PreferenceManager.GETLEVEL();
        System.out.println("=============>"+level);

        // Levels up to the highest reached one are unlocked and show their move count
        if( level - 1 >=position){
            holder.lock_rel.setBackgroundResource(R.drawable.icon_boardsel);
            Log.d("Levels:-",""+Integer.toString(level));
            holder.Level_name.setVisibility(View.VISIBLE);
            holder.Moves.setVisibility(View.VISIBLE);
            holder.move_txt.setVisibility(View.VISIBLE);
            // The move count comes from Level_Moves for the same zero-based position as the grid
            // cell.
            holder.Moves.setText(""+String.valueOf(Level_Moves.get(position)));
            holder.Level_name.setTextColor(mContext.getResources().getColor(R.color.cream));
            holder.lock.setVisibility(View.GONE);
            holder.Level_name.setShadowLayer(1.5f, 5, 5, Color.parseColor("#FF8f4700"));

        }else {
            // A recycled row may have been drawn unlocked before, so every view the other branch
            // touches is reset here.
            holder.lock_rel.setBackgroundResource(R.drawable.icon_boardunsel);
            holder.Level_name.setVisibility(View.VISIBLE);
            holder.Moves.setVisibility(View.GONE);
            holder.move_txt.setVisibility(View.GONE);
            holder.lock.setVisibility(View.VISIBLE);
            holder.Level_name.setTextColor(mContext.getResources().getColor(R.color.gray));
            holder.Level_name.setShadowLayer(1.5f, 5, 5, Color.parseColor("#FF424242"));

        }



        // The label is set in both branches, so locked levels still show their number.
        holder.Level_name.setText("" + dataarray.get(position));

        holder.Level_name.setTypeface(mTypeface);
        holder.Moves.setTypeface(mTypeface);
        holder.move_txt.setTypeface(mTypeface);


        color++;

        return convertView;

    }


}
