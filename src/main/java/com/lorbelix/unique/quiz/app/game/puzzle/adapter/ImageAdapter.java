/*
 * Supplies the cells of a level grid, each showing its level number and an opened or locked image.
 * The constructor turns the total and opened level counts into one array of drawable ids, and
 * getCount, getItem and getView all read from that array.
 */
package com.lorbelix.unique.quiz.app.game.puzzle.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbelix.unique.quiz.app.game.puzzle.R;

public class ImageAdapter extends BaseAdapter {

	Context activity;
	Integer no_of_total_level[];
	Integer no_of_total_opened_level[];
	int levelOpened = 0;
	int total_level = 0;
	int level_to_unlock = 0;

	public ImageAdapter(Context activity, int total_levels, int level_opened) {
		this.activity = activity;
		levelOpened = level_opened;
		total_level = total_levels;
		level_to_unlock = total_levels - level_opened;
		insertTotalImage();
	}

	// Levels below levelOpened get the opened image, the rest the locked one
	private void insertTotalImage() {

		// The array has one slot per level. A negative total_level throws
		// NegativeArraySizeException.
		no_of_total_level = new Integer[total_level];

		for (int i = 0; i < no_of_total_level.length; i++) {
			// Example: with 5 levels and 2 opened, indices 0 and 1 get the opened image and 2 to 4
			// get the locked one. If level_opened is at least the total, every level shows as
			// opened.
			if (i < levelOpened) {
				no_of_total_level[i] = R.drawable.opened_level_btn;
			} else {
				no_of_total_level[i] = R.drawable.locked_level_btn;
			}
		}

	}

	@Override
	public int getCount() {
		return no_of_total_level.length;
	}

	@Override
	public Object getItem(int position) {
		return no_of_total_level[position];
	}

	@Override
	public long getItemId(int position) {
		// Every item reports the same id, 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolderItem viewHolder;
		if (convertView == null) {
			LayoutInflater inflater = ((Activity) activity)
					.getLayoutInflater();
			convertView = inflater.inflate(R.layout.custom_grid_view_layout,
					parent, false);

			viewHolder = new ViewHolderItem();
			viewHolder.img = (ImageView) convertView.findViewById(R.id.img2);
			viewHolder.textViewItem = (TextView) convertView
					.findViewById(R.id.txt2);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolderItem) convertView.getTag();

		}

		viewHolder.img.setImageResource(no_of_total_level[position]);
		// Labels are one-based, so index 0 shows "1".
		viewHolder.textViewItem.setText("" + (position + 1));

		return convertView;
	}

	static class ViewHolderItem {
		ImageView img;
		TextView textViewItem;
	}

}
