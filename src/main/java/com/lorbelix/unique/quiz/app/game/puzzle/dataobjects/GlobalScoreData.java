/*
 * Carries one score-list entry as three strings (an id, a name and a rank) so it can travel
 * between Android components as a Parcelable. CREATOR rebuilds an instance through the private
 * Parcel constructor, which must read the strings in the order writeToParcel writes them.
 */
package com.lorbelix.unique.quiz.app.game.puzzle.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;

public class GlobalScoreData implements Parcelable {
	
	private String user_id;
	private String user_name;
	private String user_rank;
	
	

	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getUserName() {
		return user_name;
	}
	public void setUserName(String userName) {
		this.user_name = userName;
	}
	
	public String getUser_rank() {
		return user_rank;
	}
	public void setUser_rank(String user_rank) {
		this.user_rank = user_rank;
	}
	public GlobalScoreData(){
		
	}
	
	
	public static final Creator<GlobalScoreData> CREATOR = new Creator<GlobalScoreData>() {
	

		@Override
		public GlobalScoreData createFromParcel(Parcel source) {
			return new GlobalScoreData(source);
		}

		@Override
		public GlobalScoreData[] newArray(int size) {
			return new GlobalScoreData[size]; 
		}
	};

	/**
	 * Reads id, name, rank in exactly the order writeToParcel writes them; reordering one side
	 * alone would shift every value into the wrong field.
	 */
	private GlobalScoreData(Parcel parcel){
		user_id = parcel.readString();
		user_name = parcel.readString();
		user_rank = parcel.readString(); 
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
		dest.writeString(user_id);
		dest.writeString(user_name);
		dest.writeString(user_rank);
	}

}
