/*
 * Shows two spinning progress wheels while one server request runs, then finishes with a result
 * for the screen that started it. onCreate reads the int extra progressbar_use and starts one of
 * six AsyncTask subclasses. Each task calls progressShow on the UI thread and runs a getJson
 * method in the background that posts form values with JsonParser.postData and parses the JSON
 * reply into fields. It then stops the wheels and maps the returned response code onto setResult,
 * a toast or a dialog. Parsed data passes from the background method to onPostExecute through
 * instance fields such as questions, score_data and returnAnsOptionPos, and some inputs come from
 * static state in Utils, ItemClickListener and the user_id kept in default SharedPreferences.
 */
package com.lorbelix.unique.quiz.app.game.puzzle;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Toast;

import com.lorbelix.unique.quiz.app.game.puzzle.customDialog.CustomDialog;
import com.lorbelix.unique.quiz.app.game.puzzle.dataobjects.GlobalScoreData;
import com.lorbelix.unique.quiz.app.game.puzzle.dataobjects.LocalScoreData;
import com.lorbelix.unique.quiz.app.game.puzzle.dataobjects.QuestionData;
import com.lorbelix.unique.quiz.app.game.puzzle.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the endpoint URLs, request inputs and parsed replies for the single request that onCreate
 * started. Every branch of onPostExecute calls finish, except the 404 branches of the two score
 * tasks.
 */
public class ProgressActivity extends Activity {
	/**
	 * Endpoint URLs, read from string resources in onCreate; each getJson method posts to one of
	 * them, so they must be loaded before any task starts.
	 */
	private String select_level_json_url;
	private String play_screen_json_url;
	private String answer_json_url;
	private String level_summery_json_url;
	private String local_score_json_url;
	private String global_score_json_url;
	/**
	 * Filled by getJsonDateForQuestionAnswerScreen on the background thread and sent back as a
	 * parcelable list extra by AsynQuestionAnswerScreen.onPostExecute.
	 */
	private ArrayList<QuestionData> questions;
	private String modeId;
	private String app_id;
	private String str_quiz_total_level;
	/**
	 * Set from the reply of a play-mode request, or a question request with mode 0, and also saved
	 * under user_id in default SharedPreferences, which the answer, summary and score requests
	 * read.
	 */
	private String user_id;
	private String level_id;
	private String android_device_id;
	/**
	 * Score lists are built only when the reply's response is 101; otherwise they stay null, and
	 * onPostExecute sends them only in its 101 branch.
	 */
	private ArrayList<LocalScoreData> score_data;
	private ArrayList<GlobalScoreData> global_score_data;
	String total_question;
	String total_correct_answered_question;
	private Bundle value;
	private ProgressWheel pw_two;
	private ProgressWheel pw_three;
	/**
	 * Letters of the options picked by the user, built in case 6 of onCreate and compared with
	 * returnAnsOptionPos in getJsonAnswerData; both lists are returned to the caller on success.
	 */
	ArrayList<String> choosed_ans;
	private ArrayList<String> ansFromServer;
	/**
	 * Only ever set to true on this instance, and once true AsynGetAnswer reports an error instead
	 * of returning the answer lists.
	 */
	private boolean isServerAnsNull=false;
	/**
	 * Feedback value from the intent, sent as the check parameter of the answer request.
	 */
	private int str_Feedback;
	/**
	 * Set to the newest instance in onCreate so other classes can reach it through getInstance.
	 */
	public static ProgressActivity activity;
	private int progress=0;
	/**
	 * progressShow restarts pw_two only while this is false.
	 */
	boolean running;
	int total_time;
	/**
	 * Option letters derived from the server's correct answers, returned as the correct_answer
	 * extra.
	 */
	ArrayList<String> returnAnsOptionPos;
	
	SharedPreferences sharedPreferences;
	public static ProgressActivity getInstance()
	{
		return activity;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_progress_bar);
		activity =this;
		select_level_json_url=getResources().getString(R.string.select_level_json_url);
		play_screen_json_url=getResources().getString(R.string.play_screen_json_url);
		answer_json_url=getResources().getString(R.string.answer_json_url);
		level_summery_json_url=getResources().getString(R.string.level_summery_json_url);
		local_score_json_url=getResources().getString(R.string.local_score_json_url);
		global_score_json_url=getResources().getString(R.string.global_score_json_url);
		sharedPreferences=PreferenceManager.getDefaultSharedPreferences(this);
		value = getIntent().getExtras();
		if(value!=null){
			// getInt returns 0 when the key is absent, which falls through to default.
			switch (value.getInt("progressbar_use")) {
			// Cases 1, 2 and 3 run the same play-mode request with the device's ANDROID_ID; only
			// the case label differs.
			case 1:
				modeId=value.getString("mode_id");
				app_id=value.getString("app_id");
				android_device_id=Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
				System.out.println("mode and app id and device id is:"+modeId+app_id+android_device_id);
				new AsyncAllPlayMode().execute(android_device_id,modeId,app_id);
				break;
				
			case 2:
				modeId=value.getString("mode_id");
				app_id=value.getString("app_id");
				android_device_id=Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
				System.out.println("mode and app id and device id is:"+modeId+app_id+android_device_id);
				new AsyncAllPlayMode().execute(android_device_id,modeId,app_id);
				break;
				
			case 3:
				modeId=value.getString("mode_id");
				app_id=value.getString("app_id");
				android_device_id=Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
				System.out.println("mode and app id and device id is:"+modeId+app_id+android_device_id);
				new AsyncAllPlayMode().execute(android_device_id,modeId,app_id);
				break;
				
			// Fetches the questions for one level; they come back to the caller through
			// AsynQuestionAnswerScreen.
			case 5:
				modeId=value.getString("mode_id");
				app_id=value.getString("app_id");
				level_id=value.getString("level_id");
				System.out.println("mode and app id and level id is:"+modeId+app_id+level_id);
				android_device_id=Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
				new AsynQuestionAnswerScreen().execute(app_id,level_id,modeId,android_device_id);
				
				break;
				
			// Collects the submitted answer from static fields in Utils, chosen by
			// Utils.question_type, before posting it.
			case 6:
				str_Feedback=value.getInt("feedback");
				choosed_ans=new ArrayList<String>();
				ArrayList<String> strAnswers=new ArrayList<String>();
				// For type 2, each non-empty checkbox text adds its trimmed text and its letter in
				// a to d order; with the first and third filled, strAnswers is [first, third] and
				// choosed_ans is [a, c].
				if(Utils.question_type==2){
					if( Utils.answerTextCheckboxButtonfirst.length()>0){ 
						strAnswers.add(Utils.answerTextCheckboxButtonfirst.trim());
						choosed_ans.add("a");
					}
					if( Utils.answerTextCheckboxButtonSec.length()>0){ 
						strAnswers.add(Utils.answerTextCheckboxButtonSec.trim());
						choosed_ans.add("b");
					}
					if( Utils.answerTextCheckboxButtonThird.length()>0){ 
						strAnswers.add(Utils.answerTextCheckboxButtonThird.trim());
						choosed_ans.add("c");
					}
					if( Utils.answerTextCheckboxButtonFourth.length()>0){ 
						strAnswers.add(Utils.answerTextCheckboxButtonFourth.trim());
						choosed_ans.add("d");
					}
				}
				else if(Utils.question_type==3)
				{
					strAnswers.add(Utils.isEditTextSubjectiveAnsFilled.trim());
				}
				else
				{
					strAnswers.add(Utils.answerTextRadioButton.trim());
					System.out.println("final radio button submit:"+Utils.answerTextRadioButton);
					choosed_ans.add(Utils.choosed_ans);
				}
				// The user_id stored by an earlier request is read from preferences, with the
				// empty string as the default, and the feedback int is sent as text.
				new AsynGetAnswer(strAnswers).execute(Utils.question_Id,
						sharedPreferences.getString("user_id", ""),
						str_Feedback+"");
				break;
			// Posts the finished level's totals; the level number and the time taken come from
			// static fields set elsewhere, not from this intent.
			case 7:
				total_time = value.getInt("total_time");
				total_question = value.getString("total_question");
				total_correct_answered_question = value.getString("total_correct_answered_question");
				
				new GetLevelSummaryData().execute(sharedPreferences.getString("user_id",""),Utils.mode_id,ItemClickListener.level_clicked+"",total_time+"",Utils.total_time_taken+"",total_question,total_correct_answered_question);
				break;
			// The score requests read mode and level from the same static fields as case 7.
			case 8:
				new GetLocalScoreData().execute(sharedPreferences.getString("user_id",""),Utils.mode_id);
						break;

			case 9:
				new GetGlobalScoreData().execute(sharedPreferences.getString("user_id",""),ItemClickListener.level_clicked+"", Utils.mode_id);
				break;

			default:
				break;
			}
		}
	}
	
	// Back is ignored while a request is running
	@Override
	public void onBackPressed() {
	}
	
	// Touch events are swallowed while the progress screen is shown
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) 
	{
	    Rect dialogBounds = new Rect();
	    getWindow().getDecorView().getHitRect(dialogBounds);
	    return false;
	}
	
	/**
	 * Posts user, level and mode, and only for a 101 reply rebuilds global_score_data from the
	 * data array. Other codes return without touching the list. A reply that is not JSON or lacks
	 * a key throws to the caller, which turns it into a null result.
	 */
	public String getJsonGlobalScoreData(String user_id,String level_id,String mode_id)throws Exception{
		
		List<NameValuePair> values = new ArrayList<NameValuePair>();
		values.add(new BasicNameValuePair("user_id", user_id));
		values.add(new BasicNameValuePair("level_id",level_id));
		values.add(new BasicNameValuePair("mode_id", mode_id));
		String json_request_result = JsonParser.postData(global_score_json_url,values);
		System.out.println("sending string:"+json_request_result);	
		JSONObject json_Obj_main = new JSONObject(json_request_result);
		String strResponseKey = json_Obj_main.getString("response");
		if(strResponseKey.equals("101")){
		  global_score_data=new ArrayList<GlobalScoreData>();
		  JSONArray jArrayQUestionInfo = json_Obj_main.getJSONArray("data");
			System.out.println("total json object in json array is: "+jArrayQUestionInfo.length()); 
	
	      for (int i = 0; i < jArrayQUestionInfo.length(); i++)
	      {       		  
	    	  	GlobalScoreData global_scr_dta=new GlobalScoreData();
				JSONObject object3 = jArrayQUestionInfo.getJSONObject(i);
				global_scr_dta.setUser_id(object3.getString("user_id"));
				global_scr_dta.setUser_rank(object3.getString("rank"));
				// An empty name is replaced by User_ plus the user_id, so a row with user_id 42
				// and an empty name is shown as User_42.
				if(object3.getString("name").equals("")){
					global_scr_dta.setUserName("User_"+object3.getString("user_id"));
				}
				else
				{
					global_scr_dta.setUserName(object3.getString("name"));	
				}
			
			global_score_data.add(global_scr_dta);
		  }	
		}
		return strResponseKey;		
	}
	
	
	/**
	 * Same flow as the global query, but each row keeps the server strings joined with a slash
	 * rather than as numbers.
	 */
	public String getJsonLocalScoreData(String user_id,String mode_id) throws JSONException{
		List<NameValuePair> values = new ArrayList<NameValuePair>();
		values.add(new BasicNameValuePair("user_id", user_id));
		values.add(new BasicNameValuePair("mode_id",mode_id));
		String json_request_result = JsonParser.postData(local_score_json_url,values);
		System.out.println("sending string:"+json_request_result);	
		JSONObject json_Obj_main = new JSONObject(json_request_result);
		String strResponseKey = json_Obj_main.getString("response");
		if(strResponseKey.equals("101")){
		  score_data=new ArrayList<LocalScoreData>();
		  
		  JSONArray jArrayQUestionInfo = json_Obj_main.getJSONArray("data");
			System.out.println("total json object in json array is: "+jArrayQUestionInfo.length()); 
	
	      for (int i = 0; i < jArrayQUestionInfo.length(); i++)
	      {       		  
				JSONObject object3 = jArrayQUestionInfo.getJSONObject(i);
				LocalScoreData score_datas=new LocalScoreData();
				
				score_datas.setLevel_id(object3.getString("level_id"));
				score_datas.setAttempts(object3.getString("attempt"));
				// taken_time 30 and total_time 120 become "30/120"; correct_question 7 and
				// total_question 10 become "7/10".
				score_datas.setTotal_time(object3.getString("taken_time")+"/"+object3.getString("total_time"));
				score_datas.setCorrect_answer(object3.getString("correct_question")+"/"+object3.getString("total_question"));
			
			score_data.add(score_datas);
		  }	
		}
		return strResponseKey;
	}
	
	
	 /**
	  * Posts the seven totals and returns only the response code; nothing from the reply's body is
	  * kept.
	  */
	 public String getJsonLevelSummeryData(String user_id,String mode_id,String level_id,String total_time,String total_taken_time,String total_question,String correct_answered)throws Exception{
			List<NameValuePair> values = new ArrayList<NameValuePair>();
			values.add(new BasicNameValuePair("user_id", user_id));
			values.add(new BasicNameValuePair("mode_id",mode_id));
			values.add(new BasicNameValuePair("level_id", level_id));
			values.add(new BasicNameValuePair("total_time", total_time));
			values.add(new BasicNameValuePair("taken_time",total_taken_time));
			values.add(new BasicNameValuePair("total_question", total_question));
			values.add(new BasicNameValuePair("correct_question",correct_answered));
			
			
			String json_request_result = JsonParser.postData(level_summery_json_url,values);
			System.out.println("sending string:"+json_request_result);	
			JSONObject json_Obj_main = new JSONObject(json_request_result);
			String strResponseKey = json_Obj_main.getString("response");
			if(strResponseKey.equals("101")){
		     System.out.println("summery response is:"+strResponseKey);
			}
			return strResponseKey;
			
		}

	
	
	/**
	 * Unlike the other getJson methods this one catches its own exceptions: a reply that fails to
	 * parse leaves json_Obj_main null, the later getString throws inside the try, and null is
	 * returned to AsynGetAnswer.
	 */
	public String getJsonAnswerData(String question_id, String user_id,
			String feedback,ArrayList<String> answers) {
		System.out.println("getJsonAnswerData"+answers);
		// The answers go into one JSON array under the key json, and that text is sent as the
		// string parameter; two answers give {"json":["x","y"]}.
		JSONObject jsonObject=new JSONObject();
		JSONArray jsonArray=new JSONArray();
		for (int i = 0; i < answers.size(); i++) {
			try{
				Log.e("jsonObject$request", answers.get(i));
				jsonArray.put(i,answers.get(i));
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		try{
			jsonObject.put("json", jsonArray);
		}catch(Exception e){
			e.printStackTrace();
		}
		 Log.e("jsonObject$request", jsonObject.toString());
		List<NameValuePair> values = new ArrayList<NameValuePair>();
		values.add(new BasicNameValuePair("question_id", question_id));
		values.add(new BasicNameValuePair("string", jsonObject.toString()));
		values.add(new BasicNameValuePair("check", feedback));
		values.add(new BasicNameValuePair("user_id", user_id));
		System.out.println(jsonArray.toString());
		String json_request_result = JsonParser.postData(answer_json_url,
				values);
		System.out.println("response of request"+json_request_result);	
		JSONObject json_Obj_main = null;
		try {
			json_Obj_main = new JSONObject(json_request_result);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		String strResponseKey = null;
		try {
			strResponseKey = json_Obj_main.getString("response");
			// Only a 101 reply evaluates correctness; its data field is itself JSON text holding
			// an ans array of correct answer texts.
			if (strResponseKey.equals("101")) {
				String data = json_Obj_main.getString("data");
				JSONObject jsonObj = new JSONObject(data);
				JSONArray jArrayCorrectAns = jsonObj
						.getJSONArray("ans");
				
				System.out.println("total json object in json array is: "
						+ jArrayCorrectAns.length());
				System.out.println("answer option is:"+Utils.answerOption);
				ansFromServer = new ArrayList<String>();
				returnAnsOptionPos=new ArrayList<String>();
				// Line breaks, tabs and carriage returns are removed anywhere in the text, not
				// just at the ends, before trimming, so "New\nYork " becomes "NewYork".
				for (int i = 0; i < jArrayCorrectAns.length(); i++) {
					String ans=jArrayCorrectAns.getString(i);
				
					if(ans.contains("\n")){
						ans = ans.replaceAll("\n", "");
					}
					if(ans.contains("\t")){
						ans = ans.replaceAll("\t", "");
					}
					if(ans.contains("\r")){
						ans = ans.replaceAll("\r", "");
					}
					
					ansFromServer.add(ans.trim());
					if(ansFromServer.get(i).equals(null))
					{
						isServerAnsNull=true;
					}
					System.out.println("ansFromServer" + ansFromServer.get(i));
				}
				
				if(!isServerAnsNull){
					// MyLinearSearch is given Utils.answerOption and the cleaned server texts. If
					// its list is not the same length as choosed_ans, the answer is marked wrong
					// without comparing letters.
					returnAnsOptionPos=new MyLinearSearch().linerSearch(Utils.answerOption,ansFromServer);
					System.out.println("returnAnsOptionPos"+returnAnsOptionPos.size());
					boolean flag=false;
					if(returnAnsOptionPos.size()==choosed_ans.size()){
				    // Both lists hold letters in option order, so each server position is compared
				    // with the chosen letter at the same index. A match sets the answer correct only
				    // while flag is still false, and a mismatch sets it false and raises flag, so
				    // once a position has failed no later match can set it back. With server
				    // ["a","c"] and chosen ["a","c"] both positions match and the answer is correct.
				    for(int i=0;i<returnAnsOptionPos.size();i++)
				    {
				    		 if (returnAnsOptionPos.get(i).equals(choosed_ans.get(i)))
				    		 {
				    			 if(!flag){
				    				 Utils.isAnswerCorrect = true;
				    			 }
				 	    		
							} 
						    	
				    		else
				    		{
				    			Utils.isAnswerCorrect = false;
				    			flag=true;
				    		}
					}
					}
					else
					{
						Utils.isAnswerCorrect = false;
					}
					System.out.println("choosed_ans size :" +choosed_ans.size());
					System.out.println("ansFromServer size :" +ansFromServer.size());
				}
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return strResponseKey;
	}
	
	
	/**
	 * Posts app, level, mode and device, and for a 101 reply rebuilds questions from the data
	 * array; when mode_id is "0" the reply's user_id also replaces the stored one before the
	 * questions are read.
	 */
	public String getJsonDateForQuestionAnswerScreen(String app_id,String level_id,String mode_id,String device_id)throws JSONException{
		List<NameValuePair> values = new ArrayList<NameValuePair>();
		values.add(new BasicNameValuePair("app_id", app_id));
		values.add(new BasicNameValuePair("level_id",level_id));
		values.add(new BasicNameValuePair("mode_id", mode_id));
		values.add(new BasicNameValuePair("device_id",device_id));
		String json_request_result = JsonParser.postData(play_screen_json_url,values);
		System.out.println("Receiving  string:"+app_id+mode_id+level_id+json_request_result);	
		JSONObject json_Obj_main = new JSONObject(json_request_result);
		String strResponseKey = json_Obj_main.getString("response");
		if(strResponseKey.equals("101")){
			 if(mode_id.equals("0")){
				 user_id = json_Obj_main.getString("user_id");
				 sharedPreferences.edit().putString("user_id",user_id).commit();
				 
			 }
		  questions=new ArrayList<QuestionData>();
		  JSONArray jArrayQUestionInfo = json_Obj_main.getJSONArray("data");
			System.out.println("total json object in json array is: "+jArrayQUestionInfo.length()); 
	
	      for (int i = 0; i < jArrayQUestionInfo.length(); i++)
	      {       		  
				JSONObject object3 = jArrayQUestionInfo.getJSONObject(i);
				QuestionData question=new QuestionData();
				question.setQuesiton_id(object3.getString("quesiton_id"));
				question.setQuestion_description(object3.getString("description"));
				question.setQuestionPicture(object3.getString("q_picture"));
				question.setAnswer_option_one(object3.getString("op1").trim());
				question.setAnswer_option_two(object3.getString("op2").trim());
				question.setAnswer_option_three(object3.getString("op3").trim());
				question.setAnswer_option_four(object3.getString("op4").trim());
				try{	
					// A timer value that does not parse as a long gives a solving time of 20
					// instead of dropping the question.
					question.setQuestionSolvingTime(Long.parseLong(object3.getString("timer")));
				}catch (Exception e) {
					question.setQuestionSolvingTime(20);
				}
				try{
					question.setQuesiton_type(Integer.parseInt(object3.getString("question_type")));
				}catch (Exception e) {
					// questions without a valid type are skipped
					continue;
				}
				questions.add(question);
		  }	
		}
		return strResponseKey;
	}
	
	
	@Override
	public void onPause() {
		super.onPause();
		progress=361;
	}
	
	/**
	 * Looks up both wheels on each call and starts them; every task's onPreExecute calls it, which
	 * is what makes pw_two and pw_three non-null for the stopSpinning calls in onPostExecute.
	 */
	public void progressShow() {
		pw_two = (ProgressWheel) findViewById(R.id.progressBarTwo);
		pw_three = (ProgressWheel) findViewById(R.id.progressBarThree);
		pw_three.spin();
		if(!running){
			if(pw_two.isSpinning)
				pw_two.stopSpinning();
			pw_two.resetCount();
			pw_two.spin();
		}
	}
	
	/**
	 * Success here is response 100, not 101 as in the other requests. The total and user_id fields
	 * are read as strings and parsed again: total yields total_level, and user_id yields an object
	 * with its own user_id key.
	 */
	public String getJsonDataForPlayMode(String android_device_id,String modeId,String app_id)throws Exception{
		List<NameValuePair> values = new ArrayList<NameValuePair>();
		values.add(new BasicNameValuePair("device_id", android_device_id));
		values.add(new BasicNameValuePair("mode_id",modeId));
		values.add(new BasicNameValuePair("app_id", app_id));
		String json_request_result = JsonParser.postData(select_level_json_url,values);
		System.out.println("sending string:"+json_request_result);
		JSONObject json_Obj_main = new JSONObject(json_request_result);
		String strResponseKey = json_Obj_main.getString("response");
		if(strResponseKey.equals("100")){
			String total_level = json_Obj_main.getString("total");
			str_quiz_total_level = new JSONObject(total_level).getString("total_level");
			System.out.println("total level is:"+str_quiz_total_level);
			String str_user_id = json_Obj_main.getString("user_id");
			user_id = new JSONObject(str_user_id).getString("user_id");
			sharedPreferences.edit().putString("user_id",user_id).commit();
			System.out.println("user id is:"+user_id);
		}
		System.out.println(strResponseKey+" from server");
		return strResponseKey;
	}
	
	/**
	 * doInBackground returns null for any exception, which onPostExecute reports as
	 * RESULT_CANCELED with an error extra.
	 */
	class AsyncAllPlayMode extends AsyncTask<String, Void, String>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressShow();
		}
		@Override
		protected String doInBackground(String... arg0) {
			String jsonDataForPlayMode = null;
			try {
				jsonDataForPlayMode = getJsonDataForPlayMode(arg0[0],arg0[1],arg0[2]);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return jsonDataForPlayMode;
		}

		@Override
		protected void onPostExecute(String result) {
			
			super.onPostExecute(result);
			pw_two.stopSpinning();
			pw_three.stopSpinning();
			if(result==null)
			{
				Intent in = new Intent();
				in.putExtra("error","Error Occured in Network");  
				setResult(RESULT_CANCELED, in);
				finish(); 
			}
			else
			{
				String resultMessage="";
				String strResponseKey= result;
				
				// A 100 reply returns the total level count and mode id. 404 and any other code
				// only toast and finish, so the caller gets the default canceled result with no
				// data.
				if(strResponseKey.equals("100"))
				{
					resultMessage="Your Success Full";
					Intent in = new Intent();
					in.putExtra("response_quiz_total_level",str_quiz_total_level);
					in.putExtra("response_mode_id",modeId);
					setResult(RESULT_OK,in);
					finish();
				}
				
				else if(strResponseKey.equals("404"))  
					{                
						Toast.makeText(ProgressActivity.this, "Data Not Found", Toast.LENGTH_LONG).show();
						finish();
					}
				else
					{
						Toast.makeText(ProgressActivity.this, "Server Error", Toast.LENGTH_LONG).show();
						finish();
					}
				
				System.out.println(resultMessage);
			}
		}
	}


		/**
		 * Expects four arguments in the order app id, level id, mode id and device id, matching
		 * case 5 of onCreate.
		 */
		class AsynQuestionAnswerScreen extends AsyncTask<String, Void, String>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressShow();
		}

		@Override
		protected String doInBackground(String... arg0) {
			String jsonDataForQuestionAnswerScreen = null;
			try {
				jsonDataForQuestionAnswerScreen = getJsonDateForQuestionAnswerScreen(arg0[0],arg0[1],arg0[2],arg0[3]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return jsonDataForQuestionAnswerScreen;
		}
		
		@Override
		protected void onPostExecute(String result) {
			
			super.onPostExecute(result);
			pw_two.stopSpinning();
			pw_three.stopSpinning();
			if(result==null)
			{
				Intent in = new Intent();
				in.putExtra("error","Unable to fetch Result");
				setResult(RESULT_CANCELED, in);
				finish();
			}
			else
			{
				String resultMessage="";
				String strResponseKey= result;
				
				if(strResponseKey.equals("101"))
				{
					resultMessage = "Result Has been featched";
					Intent in = new Intent();
					// The question list goes back under a fixed extra key, which the caller must
					// read with the same key.
					in.putParcelableArrayListExtra("com.kids.unique.quiz.app.game.puzzle.ARTIST_EXTRA", questions);
					setResult(RESULT_OK,in);
					finish();
				}
				else if(strResponseKey.equals("404"))
				{
					Toast.makeText(ProgressActivity.this, "Data Not Found", Toast.LENGTH_LONG).show();
					finish();
				}
				else
				{
					Toast.makeText(ProgressActivity.this, "Server Error,Data Not Found", Toast.LENGTH_LONG).show();
					finish();
				}
				
				System.out.println("mira mira"+resultMessage);
			}
		}
	}
	
	
	 /**
	  * Takes the answer texts through its constructor and the question id, user id and feedback as
	  * execute arguments; doInBackground calls getJsonAnswerData with no try because that method
	  * handles its own exceptions.
	  */
	 class AsynGetAnswer extends AsyncTask<String, Void, String>{
			ArrayList<String> answers;
			AsynGetAnswer(ArrayList<String> answers)
			{
				this.answers=answers;
				System.out.println("AsynGetAnswer"+answers);
			}
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				progressShow();
				
			}

			@Override
			protected String doInBackground(String... arg0) {
				return getJsonAnswerData(arg0[0],arg0[1],arg0[2],answers);
			}
			
			@Override
			protected void onPostExecute(String result) {
				
				super.onPostExecute(result);
				pw_two.stopSpinning();
				pw_three.stopSpinning();
				// Every failure branch clears Utils.isCountDownPaused and restarts the shared
				// MyCountDownTimer, so the question timer runs again after an answer that was not
				// submitted; the 101 branches leave the timer alone.
				if(result==null)
				{
					Intent in = new Intent();
					in.putExtra("error","Unable to fetch Result");
					setResult(RESULT_CANCELED, in);
					Toast.makeText(ProgressActivity.this, "Your Answer is not submitted,please retry", Toast.LENGTH_LONG).show();
					Utils.isCountDownPaused=false;
					MyCountDownTimer.getInstance().start();
					finish(); 
				}
				else
				{
					String strResponseKey= result;
					if(strResponseKey.equals("101"))
					{
						// A 101 reply with isServerAnsNull set finishes with no result set and
						// without restarting the timer.
						if(isServerAnsNull)
						{
							Toast.makeText(ProgressActivity.this, "Server Error,Data Not Found", Toast.LENGTH_LONG).show();
							finish();
						}
						else
						{
						Intent in = new Intent();
						// The caller receives the server's letters as correct_answer and the
						// user's as choosed_ans; Utils.isAnswerCorrect was already set on the
						// background thread.
						in.putStringArrayListExtra("correct_answer",returnAnsOptionPos);
						in.putStringArrayListExtra("choosed_ans",choosed_ans);
						setResult(RESULT_OK,in);
						finish(); 
						}
					}
					else if(strResponseKey.equals("404"))
					{
						Toast.makeText(ProgressActivity.this, "Data Not Found", Toast.LENGTH_LONG).show();
						Utils.isCountDownPaused=false;
						MyCountDownTimer.getInstance().start();
						finish();
					}
					else
					{
						Toast.makeText(ProgressActivity.this, "Server Error,Data Not Found", Toast.LENGTH_LONG).show();
						Utils.isCountDownPaused=false;
						MyCountDownTimer.getInstance().start();
						finish();
					}
				}
			}
		}
	
	   /**
	    * Takes seven arguments in the parameter order of getJsonLevelSummeryData; a 101 reply
	    * returns RESULT_OK with no data.
	    */
	   class GetLevelSummaryData extends AsyncTask<String, Void, String>{
			
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				progressShow();
				
			}

			@Override
			protected String doInBackground(String... arg0) {
				String jsonLevelSummeryData = null;
				try {
					jsonLevelSummeryData = getJsonLevelSummeryData(arg0[0],arg0[1],arg0[2],arg0[3],arg0[4],arg0[5],arg0[6]);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return jsonLevelSummeryData;
			}

	
			@Override
			protected void onPostExecute(String result) {
				
				super.onPostExecute(result);
				pw_two.stopSpinning();
				pw_three.stopSpinning();
				if(result==null)
				{
					Intent in = new Intent();
					in.putExtra("error","Unable to fetch Result");
					setResult(RESULT_CANCELED, in);
					finish(); 
				}
				else
				{
					String strResponseKey= result;
					if(strResponseKey.equals("101"))
					{
						
						setResult(RESULT_OK);
						finish(); 
					}
					else if(strResponseKey.equals("404"))
					{
						Toast.makeText(ProgressActivity.this, "Data Not Found", Toast.LENGTH_LONG).show();
						finish();
					}
					else
					{
						Toast.makeText(ProgressActivity.this, "Server Error,Data Not Found", Toast.LENGTH_LONG).show();
						finish();
					}
				}
			}
	}

	  /**
	   * Returns score_data under local_score_data on 101. On 404 it hides the window and shows a
	   * CustomDialog with the no-data message; that branch sets no result and does not call
	   * finish.
	   */
	  class GetLocalScoreData extends AsyncTask<String, Void, String>{
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressShow();
			
		}

		@Override
		protected String doInBackground(String... arg0) {
			String jsonLocalScoreData = null;
			try {
				jsonLocalScoreData = getJsonLocalScoreData(arg0[0],arg0[1]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			 
			return jsonLocalScoreData;
		
		}

		@Override
		protected void onPostExecute(String result) {
			
			super.onPostExecute(result);
			pw_two.stopSpinning();
			pw_three.stopSpinning();
			if(result==null)
			{
				Intent in = new Intent();
				in.putExtra("error","Unable to fetch Result");
				setResult(RESULT_CANCELED, in);
				finish(); 
			}
			else
			{
				String strResponseKey= result;
				if(strResponseKey.equals("101"))
				{
					Intent in = new Intent();
					in.putParcelableArrayListExtra("local_score_data",score_data);
					setResult(RESULT_OK,in);
					finish(); 
				}
				else if(strResponseKey.equals("404"))
				{
				     setVisible(false);	
				     CustomDialog   cd = new CustomDialog (ProgressActivity.this,3);
				     cd.setTitle("Alert");
					 cd.setTitleColor(getResources().getColor(R.color.dialog_title_txt_color));
					 cd.setMessage(getResources().getString(R.string.local_score_no_data_found_error));
					 cd.show();
				}
				else
				{
					Toast.makeText(ProgressActivity.this, "Server Error,Data Not Found", Toast.LENGTH_LONG).show();
					finish();
				}
				System.out.println("on post execute is called"+strResponseKey);
			}
			
		}
}

	   /**
	    * Mirrors GetLocalScoreData: it returns global_score_data on 101, and on 404 it hides the
	    * window and shows the global no-data message in a CustomDialog without finishing.
	    */
	   class GetGlobalScoreData extends AsyncTask<String, Void, String>{
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressShow();
		}
	
		@Override
		protected String doInBackground(String... arg0) {
			String jsonGlobalScoreData = null;
			try {
				jsonGlobalScoreData = getJsonGlobalScoreData(arg0[0],arg0[1],arg0[2]);
			} catch (Exception e) {
			e.printStackTrace();
			}
			return jsonGlobalScoreData;
		}
	
	
		@Override
		protected void onPostExecute(String result) {
			
			super.onPostExecute(result);
			pw_two.stopSpinning();
			pw_three.stopSpinning();
			if(result==null)
			{
				Intent in = new Intent();
				in.putExtra("error","Unable to fetch Result");
				setResult(RESULT_CANCELED, in);
				finish(); 
			}
			else
			{
				String strResponseKey= result;
				if(strResponseKey.equals("101"))
				{
					Intent in = new Intent();
				
					in.putParcelableArrayListExtra("global_score_data",global_score_data);
					setResult(RESULT_OK,in);
					finish(); 
				}
				else if(strResponseKey.equals("404"))
				{
					setVisible(false);
	                CustomDialog   cd = new CustomDialog (ProgressActivity.this,3);
					cd.setTitle("Alert");
					cd.setTitleColor(getResources().getColor(R.color.dialog_title_txt_color));
					cd.setMessage(getResources().getString(R.string.global_score_no_data_found_error));
					cd.show();
				}
				else
				{
					Toast.makeText(ProgressActivity.this, "Server Error,Data Not Found", Toast.LENGTH_LONG).show();
					finish();
				}
			}
			
		}
}
}
