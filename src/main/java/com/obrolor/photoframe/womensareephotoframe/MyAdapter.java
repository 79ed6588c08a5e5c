/*
 * Feeds a grid of ItemsAvailable, with each cell showing its item's drawable. Count, items and ids
 * all come from the list passed to the constructor, which is held by reference rather than copied.
 */
package com.obrolor.photoframe.womensareephotoframe;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

public class MyAdapter extends ArrayAdapter<ItemsAvailable> {

	private ArrayList<ItemsAvailable> mItems = new ArrayList<ItemsAvailable>();
    private final LayoutInflater mInflater;

    public MyAdapter(final Context context, final int textViewResourceId, final ArrayList<ItemsAvailable> objects) {
        super(context, textViewResourceId, objects);
        mInflater = LayoutInflater.from(context);
        this.mItems=objects;
    }
    @Override
    public int getCount() {
        return this.mItems.size();
    }

    @Override
    public ItemsAvailable getItem(int position) {
        return this.mItems.get(position);
    }

    /**
     * Uses the drawable resource id as the item id, so two items with the same drawable share an
     * id.
     */
    @Override
	public long getItemId(int position) {
        return this.mItems.get(position).drawableId;
	}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	View v = convertView;
    	
        // New cells cache their ImageView in a tag keyed by R.id.picture, so recycled cells skip
        // the lookup.
        if (v == null) {
        	v = mInflater.inflate(R.layout.grid_item, parent, false);
        	v.setTag(R.id.picture, v.findViewById(R.id.picture));
        }

        final ItemsAvailable item = getItem(position);
        if (item != null) {
        final ImageView picture = (ImageView) v.getTag(R.id.picture);

            picture.setImageResource(item.drawableId);
        } else {
            Log.e("ORDERADAPTER", "object is NULL");
        }

        return v;
    }

}
