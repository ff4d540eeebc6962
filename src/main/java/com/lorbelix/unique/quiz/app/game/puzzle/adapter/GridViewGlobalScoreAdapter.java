/*
 * Binds a list of GlobalScoreData entries to inflated rows, each showing the entry's rank and user
 * name. The constructor reads user_id from the default SharedPreferences once and scans the list,
 * storing the index of the matching entry in chosemPosition. getView then gives that one position
 * the highlight color, the setting_text_size dimension and bold text, and gives every other
 * position black, score_txt sized, normal text. Both branches set every style, because a recycled
 * row still carries the look of the entry it last showed.
 */
package com.lorbelix.unique.quiz.app.game.puzzle.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbelix.unique.quiz.app.game.puzzle.R;
import com.lorbelix.unique.quiz.app.game.puzzle.dataobjects.GlobalScoreData;

import java.util.ArrayList;

/**
 * Adapter for the global score list; the row whose user_id equals the stored user_id is
 * drawn highlighted.
 */
public class GridViewGlobalScoreAdapter extends ArrayAdapter<GlobalScoreData> {

	int layoutResourceId;
	Context context;
	ArrayList<GlobalScoreData> data = new ArrayList<GlobalScoreData>();
	SharedPreferences mshPreferences;
	private String user_id = "";
	/**
	 * Stays -1 when no row matches, so no row is highlighted.
	 */
	int chosemPosition = -1;

	public GridViewGlobalScoreAdapter(Context context, int layoutResourceId, ArrayList<GlobalScoreData> data) {

		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
		mshPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		// An empty default means no row matches unless a row's user_id is itself empty.
		user_id = mshPreferences.getString("user_id", "");
		// Remember the row that belongs to the current user so it can be highlighted
		for (int i = 0; i < data.size(); i++) {
			// The loop does not break, so if several entries match, the last one is highlighted.
			// The match is computed only here, so later changes to the list or to the stored
			// user_id do not move the highlight unless setChosenPosition is called.
			if (data.get(i).getUser_id().equals(user_id)) {
				setChosenPosition(i);
			}
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View row = convertView;
		RecordHolder holder = null;

		// Inflation and the findViewById lookups happen only for a new row; a recycled row gets
		// its cached holder back from its tag.
		if (row == null) {
			// The context must be an Activity, or this cast throws ClassCastException.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new RecordHolder();
			holder.lin_global_score = (LinearLayout) row.findViewById(R.id.lin_global_score);
			holder.position = (TextView) row.findViewById(R.id.txt_view_position);
			holder.user_name = (TextView) row.findViewById(R.id.txt_view_use_name);
			row.setTag(holder);
		} else {
			holder = (RecordHolder) row.getTag();
		}
		System.out.println("Position is " + position
				+ mshPreferences.getString("user_id", "") + " value"
				+ data.get(position).getUser_id());

		if (position == chosemPosition) {
			holder.position.setTextColor(Color.parseColor("#10a8d7"));
			holder.user_name.setTextColor(Color.parseColor("#10a8d7"));
			// getDimension returns pixels, so the size is given in pixels.
			holder.position.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(
					R.dimen.setting_text_size));
			holder.user_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(
					R.dimen.setting_text_size));
			holder.position.setTypeface(null, Typeface.BOLD);
			holder.user_name.setTypeface(null, Typeface.BOLD);
			System.out.println("adopter is calle=" + position);
			Log.e("Id", user_id + ":" + position + " " + chosemPosition +" at "+ data.get(position).getUser_id());
		} else {
			// Resetting color, size and typeface here clears a highlight left on a recycled row
			// that showed the chosen position before.
			holder.position.setTextColor(Color.parseColor("#000000"));
			holder.user_name.setTextColor(Color.parseColor("#000000"));
			holder.position.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(
					R.dimen.score_txt));
			holder.user_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(
					R.dimen.score_txt));
			holder.position.setTypeface(null, Typeface.NORMAL);
			holder.user_name.setTypeface(null, Typeface.NORMAL);
		}
		// Text is set on every call so a recycled row never keeps the previous entry's rank or
		// name.
		holder.position.setText(data.get(position).getUser_rank());
		holder.user_name.setText(data.get(position).getUserName());
		return row;

	}

	/**
	 * Only stores the new index; rows already on screen keep their styling until the list redraws
	 * them.
	 */
	public void setChosenPosition(int position) {
		this.chosemPosition = position;
	}

	/**
	 * Caches a row's child views so scrolling does not repeat the lookups.
	 */
	class RecordHolder {
		LinearLayout lin_global_score;
		TextView position;
		TextView user_name;
	}
}
