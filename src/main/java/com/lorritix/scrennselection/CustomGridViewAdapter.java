/*
 * Builds each cell of the screen-selection grid. getView inflates the row layout only when no
 * recycled view is offered and caches its ImageView in a RecordHolder stored as the row's tag. It
 * sizes that ImageView from Startmenu.width and sets the item's bitmap as its background.
 */
package com.lorritix.scrennselection;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.lorritix.yourcall.Startmenu;
import com.fakecallprank.mallow.R;

import java.util.ArrayList;

public class CustomGridViewAdapter extends ArrayAdapter<Itemscreenslection> {
	Context context;
	int layoutResourceId;
	ArrayList<Itemscreenslection> data = new ArrayList<Itemscreenslection>();

	public CustomGridViewAdapter(Context context, int layoutResourceId,
			ArrayList<Itemscreenslection> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		RecordHolder holder = null;

		if (row == null) {
			// The cast needs an Activity as the context; AllScreen passes itself.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
			holder = new RecordHolder();

			holder.imageItem = row.findViewById(R.id.item_image);
			// 70% of the screen width, with a 1.25 height ratio
			int screensize = Startmenu.width / 100 * 70;
			holder.imageItem.getLayoutParams().height = (int) (screensize * 1.25);
			holder.imageItem.getLayoutParams().width = screensize;
			// Sizing happens only when a row is inflated; recycled rows keep the size they were
			// given then.
			row.setTag(holder);
		} else {
			holder = (RecordHolder) row.getTag();
		}

		Itemscreenslection item = data.get(position);

		BitmapDrawable backimg1 = new BitmapDrawable(
				context.getResources(), item.getImage());
		holder.imageItem.setBackground(backimg1);
		return row;

	}

	static class RecordHolder {
		ImageView imageItem;
	}

}
