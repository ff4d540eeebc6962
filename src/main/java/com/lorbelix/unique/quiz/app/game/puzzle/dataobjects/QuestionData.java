/*
 * Holds one quiz question: an id, a type code, a media string, four answer texts, a description
 * and a solving time. It is Parcelable so it can sit in a fragment's arguments Bundle, and the
 * audio fragment reads it back with getParcelable, which goes through CREATOR and the private
 * Parcel constructor. That constructor and writeToParcel mix strings with one int and one long, so
 * their sequences must match exactly, including which typed call is used at each position.
 */
package com.lorbelix.unique.quiz.app.game.puzzle.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;

public class QuestionData implements Parcelable {

	private String quesiton_id;
	private String question_description; 
	private String answer_option_one;
	private String answer_option_two;
	private String answer_option_three;
	private String answer_option_four;
	private int quesiton_type;
	/**
	 * The audio fragment multiplies this by 1000 to get the countdown length in milliseconds, so
	 * it is treated there as seconds; for example 30 gives a 30000 ms timer.
	 */
	private long questionSolvingTime;
	/**
	 * The audio fragment passes this string to MediaPlayer.setDataSource, so for audio questions
	 * it holds the clip's path or URL rather than a picture.
	 */
	private String questionPicture;



	public QuestionData(){

	}

	/**
	 * readInt and readLong must line up with writeInt and writeLong at the same positions; reading
	 * a long where an int was written would corrupt every later value.
	 */
	private QuestionData(Parcel parcel){
		quesiton_id = parcel.readString();
        quesiton_type = parcel.readInt();
        questionPicture = parcel.readString();
        answer_option_one = parcel.readString();
        answer_option_two = parcel.readString();
        answer_option_three = parcel.readString();
        answer_option_four = parcel.readString();
        question_description = parcel.readString();
        questionSolvingTime = parcel.readLong();

	}

	public int getQuesiton_type() {
		return quesiton_type;
	}
	
	public void setQuesiton_type(int quesiton_type) {
		this.quesiton_type = quesiton_type;
	}

	public String getAnswer_option_one() {
		return answer_option_one;
	}
	public void setAnswer_option_one(String answer_option_one) {
		this.answer_option_one = answer_option_one;
	}
	public String getAnswer_option_two() {
		return answer_option_two;
	}
	public void setAnswer_option_two(String answer_option_two) {
		this.answer_option_two = answer_option_two;
	}
	public String getAnswer_option_three() {
		return answer_option_three;
	}
	public void setAnswer_option_three(String answer_option_three) {
		this.answer_option_three = answer_option_three;
	}
	public String getAnswer_option_four() {
		return answer_option_four;
	}
	public void setAnswer_option_four(String answer_option_four) {
		this.answer_option_four = answer_option_four;
	}

	public String getQuesiton_id() {
		return quesiton_id;
	}
	public void setQuesiton_id(String quesiton_id) {
		this.quesiton_id = quesiton_id;
	}

	public String getQuestion_description() {
		return question_description;
	}

	public void setQuestion_description(String question_description) {
		this.question_description = question_description;
	}


	public static final Creator<QuestionData> CREATOR = new Creator<QuestionData>() {


		@Override
		public QuestionData createFromParcel(Parcel source) {
			return new QuestionData(source);
		}

		@Override
		public QuestionData[] newArray(int size) {
			return new QuestionData[size]; 
		}
	};

	
	public long getQuestionSolvingTime() {
		return questionSolvingTime;
	}
	public void setQuestionSolvingTime(long questionSolvingTime) {
		this.questionSolvingTime = questionSolvingTime;
	}

	
	public String getQuestionPicture() {
		return questionPicture;
	}

	public void setQuestionPicture(String questionPicture) {
		this.questionPicture = questionPicture;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(quesiton_id);
		 dest.writeInt(quesiton_type);
		 dest.writeString(questionPicture);
		 dest.writeString(answer_option_one);
		 dest.writeString(answer_option_two);
		 dest.writeString(answer_option_three);
		 dest.writeString(answer_option_four);
		 dest.writeString(question_description);
		 dest.writeLong(questionSolvingTime);

	}
}
