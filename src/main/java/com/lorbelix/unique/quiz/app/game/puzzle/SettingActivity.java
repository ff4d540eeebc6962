/*
 * Settings screen that toggles music and sound flags and edits a user profile, all stored in the
 * default shared preferences. The music and sound icons flip their boolean keys on each tap. The
 * Edit/Cancel button switches the name and email fields between locked and editable, and Cancel
 * restores the saved values. Save checks the network and the fields, then UserRegister posts the
 * profile off the UI thread through putJsonUserRegistrationData. Only a "101" response locks the
 * form and stores the new name and email. Two banners load on create and are destroyed with the
 * activity.
 */
package com.lorbelix.unique.quiz.app.game.puzzle;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.appbrain.AppBrain;
import com.lorbelix.unique.quiz.app.game.puzzle.activityanimation.ActivitySwitcher;
import com.lorbelix.unique.quiz.app.game.puzzle.checknetwork.CheckNetworkState;
import com.lorbelix.unique.quiz.app.game.puzzle.customDialog.CustomDialog;
import com.lorbelix.unique.quiz.app.game.puzzle.customDialog.CustomDialogBuilderUserRegistration;
import com.lorbelix.unique.quiz.pp.game.puzzle.adds.SettingAdds;
import com.mopub.custom.MoPubBanner;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class SettingActivity extends Activity{

	/**
	 * Default preferences shared by every handler here, read under the keys user_id, user_name,
	 * user_mail, shared_pref_for_sound and shared_pref_for_music.
	 */
	protected SharedPreferences share_pref;
	ImageView music_image_view,sound_image_view;
	private EditText  edit_txt_user_name, edit_txt_user_email_id;
	Button btn_edit_cancel,btn_user_register_save;
	private String register_json_url;
	CustomDialogBuilderUserRegistration qustomDialogBuilder;

	
	
	/**
	 * The initial false is replaced in onCreate by the stored values, which default to true. The
	 * click handlers read preferences directly, so these fields are not updated after a toggle.
	 */
	private boolean isSoundEnable=false,isMusicEnable=false;
	
	/**
	 * True while the fields are editable and Save is visible. It is flipped by the Edit/Cancel
	 * button and reset by a "101" registration response.
	 */
	private boolean isEditBtnClicked=false;
	
	public boolean isEditBtnClicked() {
		return isEditBtnClicked;
	}

	public void setEditBtnClicked(boolean isEditBtnClicked) {
		this.isEditBtnClicked = isEditBtnClicked;
	}

//advertisement
	private MoPubBanner banner,banner_top;
    /**
     * Both banners load this same ad unit id.
     */
    private String bannerAdUnit="YOUR_MOPUB_AD_UNIT_ID";
	
    
    
    
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.setting_layout);

		
		// The instance is requested again in onBackPressed, where it is asked to show an ad.
		SettingAdds.getInstance(this);
		AppBrain.init(this);
		banner=(MoPubBanner)findViewById(R.id.banner_setting);
		banner_top=(MoPubBanner)findViewById(R.id.banner_setting_top);
		banner.load(bannerAdUnit);
		banner_top.load(bannerAdUnit);
		
		//initialising url string
		register_json_url=getResources().getString(R.string.register_json_url);
		
		
		//initialising  imaging view btn and shared preference
		share_pref=PreferenceManager.getDefaultSharedPreferences(SettingActivity.this);
		music_image_view=(ImageView)findViewById(R.id.image_view_music);
		sound_image_view=(ImageView)findViewById(R.id.image_view_sound);

		//initialising edittext and button for edit andd save
		btn_edit_cancel=(Button)findViewById(R.id.btn_user_register_edit_cancel);
		btn_user_register_save=(Button)findViewById(R.id.btn_user_register_save);
		edit_txt_user_name=(EditText)findViewById(R.id.edit_txt_view_setting_user_name);
		edit_txt_user_email_id=(EditText)findViewById(R.id.edit_txt_view_setting_user_email_id);

	
		
		
		btn_user_register_save.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				hideSoftKeyboard();
				CheckNetworkState c=new CheckNetworkState(SettingActivity.this);
				if(c.isNetworkAvailable()){
				// The fields are compared with "" without trimming, so a field holding only a
				// space counts as filled.
				if(!edit_txt_user_name.getText().toString().equals("") && !edit_txt_user_email_id.getText().toString().equals("")){

					
					//post request
					UserRegister obj=new UserRegister();
					// The arguments go in the order user_id, name, mail, matching params[0..2] in
					// doInBackground. The user id falls back to "" if it was never stored.
					obj.execute(share_pref.getString("user_id", ""),edit_txt_user_name.getText().toString(),edit_txt_user_email_id.getText().toString());
				
				
				}else{

					Toast.makeText(SettingActivity.this, "First fill all required field", Toast.LENGTH_LONG).show();
				}

				}else{
					Toast.makeText(SettingActivity.this, "No Network Connection", Toast.LENGTH_LONG).show();
				}
			}
		});
		btn_edit_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				hideSoftKeyboard();
				
				// Odd clicks unlock the form and show Save; even clicks lock it again and discard
				// edits.
				if(!isEditBtnClicked){
					
					btn_user_register_save.setVisibility(View.VISIBLE);
					btn_edit_cancel.setText("Cancel");
					isEditBtnClicked=true;
					edit_txt_user_email_id.setEnabled(true);
					edit_txt_user_name.setEnabled(true);
					
				}else{
					
					btn_user_register_save.setVisibility(View.GONE);
					btn_edit_cancel.setText("Edit");

					isEditBtnClicked=false;
					edit_txt_user_email_id.setEnabled(false);
					edit_txt_user_name.setEnabled(false);
					// Reloading from preferences drops unsaved typing, since preferences only
					// change after a successful server response.
					edit_txt_user_email_id.setText(share_pref.getString("user_mail", ""));
					edit_txt_user_name.setText(share_pref.getString("user_name", ""));
					
				}
				
			}
		});
		
	
		
		
		

		//checking it music is enable or disable at every time by shared preference
		isSoundEnable=share_pref.getBoolean("shared_pref_for_sound", true);
		isMusicEnable=share_pref.getBoolean("shared_pref_for_music", true);
		
		
		if(isSoundEnable){
			sound_image_view.setImageResource(R.drawable.sound_enable_icon);
		}else{
			sound_image_view.setImageResource(R.drawable.sound_disable_icon);
		}
		
		if(isMusicEnable){
			music_image_view.setImageResource(R.drawable.sound_enable_icon);
		}else{
			music_image_view.setImageResource(R.drawable.sound_disable_icon);
		}
	
		
		
		music_image_view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 // The current state comes from preferences, not isMusicEnable. commit() writes
				 // synchronously, so the value printed next is already the new one.
				 if(share_pref.getBoolean("shared_pref_for_music", true)){

				  share_pref.edit().putBoolean("shared_pref_for_music", false).commit();
				  music_image_view.setImageResource(R.drawable.sound_disable_icon);
				  System.out.println(share_pref.getBoolean("shared_pref_for_music", true));
				 }
				 else{
					 
					  share_pref.edit().putBoolean("shared_pref_for_music", true).commit();
					  music_image_view.setImageResource(R.drawable.sound_enable_icon);
					  System.out.println(share_pref.getBoolean("shared_pref_for_music", true));
					  
				 }

			}
		});
		
		
	
		
		
		sound_image_view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 // Same toggle as music, applied to the sound key. For example, a stored true
				 // becomes false and the icon switches to the disabled image.
				 if(share_pref.getBoolean("shared_pref_for_sound", true)){

				  share_pref.edit().putBoolean("shared_pref_for_sound", false).commit();
				  sound_image_view.setImageResource(R.drawable.sound_disable_icon);
				  System.out.println(share_pref.getBoolean("shared_pref_for_sound", true));
				 }
				 else{
					  share_pref.edit().putBoolean("shared_pref_for_sound", true).commit();
					  sound_image_view.setImageResource(R.drawable.sound_enable_icon);
					  System.out.println(share_pref.getBoolean("shared_pref_for_sound", true));
				 }

			}
		});
		
	
		
		
		
	
		
		
		
		// Starts in locked mode showing the saved profile, consistent with isEditBtnClicked being
		// false.
		edit_txt_user_email_id.setEnabled(false);
		edit_txt_user_name.setEnabled(false);
		edit_txt_user_email_id.setText(share_pref.getString("user_mail", ""));
		edit_txt_user_name.setText(share_pref.getString("user_name", ""));
		

		
	}

	@Override
	public void onBackPressed() {

		// finish() waits until the out-animation completes; the ad is requested just before the
		// activity closes.
		ActivitySwitcher.animationOut(findViewById(R.id.setting_linear),
				getWindowManager(), new ActivitySwitcher.AnimationFinishedListener() {
					@Override
					public void onAnimationFinished() {

						// action for the menu item
						SettingAdds.getInstance(SettingActivity.this).showAdds();
						SettingActivity.this.finish();
					}
				});

	}

	
	//method for hiding soft keyboard
	private void hideSoftKeyboard()
	{
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		   
		// Both fields are passed because either one may hold focus when a button is pressed.
		imm.hideSoftInputFromWindow(edit_txt_user_name.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(edit_txt_user_email_id.getWindowToken(), 0);
	}
	
	//-----------adds
	
	@Override
	protected void onDestroy() {
		// Both banners loaded in onCreate are destroyed here.
		if (banner != null) {
			banner.destroy();
		}
		if (banner_top != null) {
			banner_top.destroy();
		}
		super.onDestroy();
	}
	
	
	@Override
	protected void onResume() {
		// Runs on every resume, so the in-animation plays again when returning from another
		// activity.
		ActivitySwitcher.animationIn(findViewById(R.id.setting_linear),
				getWindowManager());

		super.onResume();
	}

	//-----------for sending the profile data--------
	public String putJsonUserRegistrationData(String user_id, String user_name,String user_mail) {

		// Form fields are posted as user_id, email and name. Called only from
		// UserRegister.doInBackground, so the network call stays off the UI thread.
		List<NameValuePair> values = new ArrayList <NameValuePair>();
		values.add(new BasicNameValuePair("user_id", user_id));
		values.add(new BasicNameValuePair("email", user_mail));
		values.add(new BasicNameValuePair("name", user_name));

		String json_request_result= JsonParser.postData(register_json_url, values);
		System.out.println("sending string:"+json_request_result);
		
		// If the reply does not parse, this stays null and the getString call below throws. That
		// exception is caught, so null is returned.
		JSONObject json_Obj_main=null;
		try {
			
			json_Obj_main=new JSONObject(json_request_result);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Null is also returned when the reply lacks a "response" key; onPostExecute then shows
		// "Server Error."
		String strResponseKey=null;
		try {
			strResponseKey=json_Obj_main.getString("response");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strResponseKey;

	}

	
	//-----------Handling the info from server


	class UserRegister extends AsyncTask<String, Void, String> {
		String url;
		
		
		/**
		 * Created in onPreExecute on the UI thread and dismissed at the end of onPostExecute on
		 * both branches.
		 */
		ProgressDialog mProgressDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog=new ProgressDialog(SettingActivity.this);
			mProgressDialog.setIcon(R.drawable.ic_launcher);
			mProgressDialog.setTitle("User Registration");
			mProgressDialog.setMessage("Registring");
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.setCanceledOnTouchOutside(false);

			mProgressDialog.show();

		}


		@Override
		protected String doInBackground(String... params) {
			System.out.println("do in baclground is called"); 
			
			return putJsonUserRegistrationData(params[0], params[1],params[2]);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
            System.out.println("on pose executeis called");
            // Only the exact string "101" counts as success. Calling equals on the literal also
            // handles a null result without throwing.
            if("101".equals(result)) {
            	btn_edit_cancel.setText("Edit");
				btn_user_register_save.setVisibility(View.GONE);
				isEditBtnClicked=false;
				edit_txt_user_email_id.setEnabled(false);
				edit_txt_user_name.setEnabled(false);
				
				
				// Stores the field text as it is when the response arrives, so a later Cancel
				// restores these values.
				share_pref.edit().putString("user_name", edit_txt_user_name.getText().toString()).commit();
				share_pref.edit().putString("user_mail", edit_txt_user_email_id.getText().toString()).commit();
				CustomDialog dialog=new CustomDialog(SettingActivity.this, 1);
				dialog.setTitle("Alert");
				dialog.setTitleColor(getResources().getColor(R.color.dialog_title_txt_color));
				dialog.setMessage(getResources().getString(R.string.profile_update_msg));
				dialog.show();
				
            }else{
                Toast.makeText(SettingActivity.this, "Server Error.", Toast.LENGTH_LONG).show();

            }
            mProgressDialog.dismiss();
		}
	}
	
	
}
