/*
 * Supplies list rows that pair each name with an image loaded by Glide, and marks one chosen row
 * with a selection icon. A tap records the row index, stores a start flag through
 * PreferenceManager and asks the list to redraw. During that redraw the chosen row shows its
 * marker and stores its 1-based position. Names and images are parallel arrays read at the same
 * position.
 */
package com.norvetia.puzzlegame.redflower;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class Select_Flower_Adapter extends BaseAdapter {

	String[] result;
	Context context;
	/**
	 * selectedRow is the tapped row, -1 until the first tap; savedPosition is the last 1-based
	 * position saved.
	 */
	int selectedRow=-1,savedPosition=0;
	int[] imageId;
	private LayoutInflater inflater = null;

	public Select_Flower_Adapter(Select_Flower activityflag, String[] Name_list, int[] images) {
		result = Name_list;
		context = activityflag;
		imageId = images;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * The row count comes from the names only, so imageId must hold at least this many entries or
	 * getView fails on the later rows.
	 */
	public int getCount() {
		return result.length;
	}

	/**
	 * Returns the position itself rather than the name at that position.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {

		return position;
	}

	public class Holder {

		TextView tv;
		ImageView img;
		ImageView sel;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		Holder holder = new Holder();
		// A fresh row is inflated on every call and convertView is ignored, so each Holder serves
		// a single row.
		View rowView = inflater.inflate(R.layout.selectflower_adapter, null);
		holder.tv = (TextView) rowView.findViewById(R.id.txt_flag);
		holder.img = (ImageView) rowView.findViewById(R.id.flag);
		holder.sel = (ImageView) rowView.findViewById(R.id.sel);

		holder.tv.setText(result[position]);

		Glide.with(context)
				.load(imageId[position])
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.into(holder.img);

		// Until the first tap no row touches the marker, so the layout's own visibility for sel
		// applies. For example, tapping row 2 sets selectedRow to 2, and on redraw row 2 shows the
		// marker and stores 3.
		if (selectedRow>=0){
			System.out.println("====>>>-- >" +selectedRow+"==>"+position);
			if(selectedRow==position){
				holder.sel.setVisibility(View.VISIBLE);
				holder.sel.setBackgroundResource(R.drawable.select);
				// stored position is 1-based
				 savedPosition = position + 1;
                PreferenceManager.putPosition(savedPosition);


			}else{
				holder.sel.setVisibility(View.GONE);
			}
		}

		notifyDataSetChanged();

		rowView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// position is final, so each listener keeps the index of the row it was built for.
				selectedRow=position;
                PreferenceManager.putStart(1);
                 notifyDataSetChanged();

			}


		});

		return rowView;
	}

}
