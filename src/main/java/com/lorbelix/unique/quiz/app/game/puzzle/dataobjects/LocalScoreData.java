/*
 * Holds six string values tied to a level id and makes them Parcelable so an instance can be
 * passed between Android components. CREATOR hands a Parcel to the private constructor, which
 * reads the values back in the same sequence writeToParcel wrote them. Every field is a String, so
 * any number stored here is parsed and formatted by the caller.
 */
package com.lorbelix.unique.quiz.app.game.puzzle.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalScoreData implements Parcelable {
	
	private String level_id;
	private String taken_time;
	private String attempts;
	private String total_time;
	private String total_question;
	private String correct_answer;
	
	public String getLevel_id() {
		return level_id;
	}
	public void setLevel_id(String level_id) {
		this.level_id = level_id;
	}
	public String getAttempts() {
		return attempts;
	}
	public void setAttempts(String attempts) {
		this.attempts = attempts;
	}
	public String getTotal_time() {
		return total_time;
	}
	public void setTotal_time(String total_time) {
		this.total_time = total_time;
	}
	public String getTaken_time() {
		return taken_time;
	}
	public void setTaken_time(String taken_time) {
		this.taken_time = taken_time;
	}
	
	public String getTotal_question() {
		return total_question;
	}
	public void setTotal_question(String total_question) {
		this.total_question = total_question;
	}
	public String getCorrect_answer() {
		return correct_answer;
	}
	public void setCorrect_answer(String correct_answer) {
		this.correct_answer = correct_answer;
	}
	public LocalScoreData(){
		
	}
	
	
	public static final Creator<LocalScoreData> CREATOR = new Creator<LocalScoreData>() {
	

		@Override
		public LocalScoreData createFromParcel(Parcel source) {
			return new LocalScoreData(source);
		}

		@Override
		public LocalScoreData[] newArray(int size) {
			return new LocalScoreData[size]; 
		}
	};

	/**
	 * Reads attempts before total_time and taken_time, which is not the declaration order; the
	 * sequence only has to match writeToParcel, so the two methods must change together.
	 */
	private LocalScoreData(Parcel parcel){
		level_id = parcel.readString();
		attempts = parcel.readString();
		total_time = parcel.readString();
		taken_time = parcel.readString();
		total_question = parcel.readString();
		correct_answer = parcel.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Any added field must be written here and read in the constructor at the same position,
		// or every later value is read shifted by one.
		dest.writeString(level_id);
		dest.writeString(attempts);
		dest.writeString(total_time);
		dest.writeString(taken_time);
		dest.writeString(total_question);
		dest.writeString(correct_answer);
	}

}
