/*
 * Binds LocalScoreData entries to rows that show level, attempts, correct answers and total time
 * in four text views. Each row is inflated once and its view lookups are cached in a RecordHolder
 * kept as the row's tag, so recycled rows only receive new text.
 */
package com.lorbelix.unique.quiz.app.game.puzzle.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorbelix.unique.quiz.app.game.puzzle.R;
import com.lorbelix.unique.quiz.app.game.puzzle.dataobjects.LocalScoreData;

import java.util.ArrayList;

public class GridViewLocalScoreAdapter extends ArrayAdapter<LocalScoreData> {

	int layoutResourceId;
	Context context;
	ArrayList<LocalScoreData> data = new ArrayList<LocalScoreData>();

	public GridViewLocalScoreAdapter(Context context, int layoutResourceId,
			ArrayList<LocalScoreData> data) {

		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		RecordHolder holder = null;

		if (row == null) {
			// The context must be an Activity, or this cast throws ClassCastException.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new RecordHolder();
			holder.txtLevel = (TextView) row.findViewById(R.id.txt_view_level);
			holder.txtAttempt = (TextView) row.findViewById(R.id.txt_view_attempt);
			holder.txtAnswer = (TextView) row.findViewById(R.id.txt_view_answer);
			holder.txtTime = (TextView) row.findViewById(R.id.txt_view_time);
			row.setTag(holder);
		} else {
			holder = (RecordHolder) row.getTag();
		}
		// All four fields are overwritten on each call, which replaces the values a recycled row
		// held for its previous entry.
		holder.txtLevel.setText(data.get(position).getLevel_id());
		holder.txtAttempt.setText(data.get(position).getAttempts());
		holder.txtAnswer.setText(data.get(position).getCorrect_answer());
		holder.txtTime.setText(data.get(position).getTotal_time());
		return row;

	}

	/**
	 * Static, so a holder keeps no reference to the adapter instance.
	 */
	static class RecordHolder {
		TextView txtLevel;
		TextView txtAttempt;
		TextView txtAnswer;
		TextView txtTime;

	}

}
