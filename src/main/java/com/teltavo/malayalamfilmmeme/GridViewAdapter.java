/*
 * Binds a list of ImageItem entries to grid cells. getView reuses the recycled cell when the grid
 * offers one, otherwise it inflates the layout id given at construction. It then casts the item at
 * that position to ImageItem and puts its bitmap and title into the views with ids image and text.
 */
package com.teltavo.malayalamfilmmeme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class GridViewAdapter extends ArrayAdapter {

	/**
	 * Layout inflated for each new cell; it must contain views with ids image and text.
	 */
	private int layoutResourceId;

	public GridViewAdapter(Context context, int layoutResourceId, ArrayList data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
	}

	// Each grid item shows its thumbnail with its title below
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// Passing attachToRoot false leaves attaching the cell to the grid.
		if (row == null) {
			row = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
		}
		ImageItem item = (ImageItem) getItem(position);
		((ImageView) row.findViewById(R.id.image)).setImageBitmap(item.getImage());
		((TextView) row.findViewById(R.id.text)).setText(item.getTitle());
		return row;
	}
}
