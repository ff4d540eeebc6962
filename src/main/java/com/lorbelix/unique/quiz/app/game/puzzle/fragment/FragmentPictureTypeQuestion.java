/*
 * Downloads a question's picture in the background and then fills in the question text, four
 * answer labels and a countdown, while four checkable buttons record the chosen answer in static
 * fields of Utils. onCreateView reads the QuestionData from the arguments and binds the views. It
 * starts LoadQUestionImage only when CheckNetworkState reports a connection, then wires the
 * buttons. The task shows a progress dialog, decodes the stream into questionImage on a background
 * thread, and in onPostExecute sets the picture and text, then schedules a timer half a second
 * later. Without a network the task never runs, so the text, labels and timer are never set.
 */
package com.lorbelix.unique.quiz.app.game.puzzle.fragment;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbelix.unique.quiz.app.game.puzzle.MyCountDownTimer;
import com.lorbelix.unique.quiz.app.game.puzzle.R;
import com.lorbelix.unique.quiz.app.game.puzzle.Utils;
import com.lorbelix.unique.quiz.app.game.puzzle.checknetwork.CheckNetworkState;
import com.lorbelix.unique.quiz.app.game.puzzle.dataobjects.QuestionData;
import com.lorbelix.unique.quiz.app.game.puzzle.supports.DispayItems;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Shows a question with a downloaded picture and four radio-button answers. The question text,
 * option labels and countdown are filled in once the picture download has ended, whether or not
 * it succeeded.
 */
public class FragmentPictureTypeQuestion extends ParentFragment {
	

	/**
	 * Separate buttons, each paired with its own label view; the listeners set in onCreateView
	 * keep at most one of them checked.
	 */
	RadioButton radio_btnAnsOptionOne;
	RadioButton radio_btnAnsOptionTwo;
	RadioButton radio_btnAnsOptionThree;
	RadioButton radio_btnAnsOptionFour;
	
	/**
	 * The answer labels start with whatever the layout holds until onPostExecute fills them from
	 * the question; the string getters below read their current text.
	 */
	private TextView radio_btnAnsOptionOne_text;
	private TextView radio_btnAnsOptionTwo_text;
	private TextView radio_btnAnsOptionThree_text;
	private TextView radio_btnAnsOptionFour_text;
	
	public RadioButton getRadio_btnAnsOptionOne() {
		return radio_btnAnsOptionOne;
	}

	public RadioButton getRadio_btnAnsOptionTwo() {
		return radio_btnAnsOptionTwo;
	}

	public RadioButton getRadio_btnAnsOptionThree() {
		return radio_btnAnsOptionThree;
	}

	public RadioButton getRadio_btnAnsOptionFour() {
		return radio_btnAnsOptionFour;
	}

	public String getRadio_btnAnsOptionOne_text() {
		return radio_btnAnsOptionOne_text.getText().toString();
	}

	public String getRadio_btnAnsOptionTwo_text() {
		return radio_btnAnsOptionTwo_text.getText().toString();
	}

	public String getRadio_btnAnsOptionThree_text() {
		return radio_btnAnsOptionThree_text.getText().toString();
	}

	public String getRadio_btnAnsOptionFour_text() {
		return radio_btnAnsOptionFour_text.getText().toString();
	}

	ImageView imgViewQuestionPicture;
	/**
	 * Written by doInBackground on a worker thread and read by onPostExecute on the main thread.
	 */
	Bitmap questionImage;
	TextView textViewQuestion ;
	DispayItems image_display;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {


		View rootView = inflater.inflate(R.layout.question_type_pic,
				container, false);
		
		
		// The question arrives as a Parcelable under this key into the inherited question field,
		// which is dereferenced below without a null check, so the arguments must carry it.
		Bundle bundle = this.getArguments();
		if (bundle != null) {
			question = (QuestionData) bundle.getParcelable("com.kids.unique.quiz.app.game.puzzle.ARTIST_EXTRA");
		}
		
		textViewQuestion  = (TextView)rootView.findViewById(R.id.pic_play_text_view_question );
		radio_btnAnsOptionOne = (RadioButton) rootView.findViewById(R.id.pic_play_radio_btn_ans_first);
		radio_btnAnsOptionTwo = (RadioButton) rootView.findViewById(R.id.pic_play_radio_btn_ans_second);
		radio_btnAnsOptionThree = (RadioButton) rootView.findViewById(R.id.pic_play_radio_btn_ans_third);
		radio_btnAnsOptionFour = (RadioButton) rootView.findViewById(R.id.pic_play_radio_btn_ans_fourth);
		
		radio_btnAnsOptionOne_text  = (TextView) rootView.findViewById(R.id.pic_play_radio_btn_ans_first_text);
		radio_btnAnsOptionTwo_text  = (TextView) rootView.findViewById(R.id.pic_play_radio_btn_ans_second_text);
		radio_btnAnsOptionThree_text  = (TextView) rootView.findViewById(R.id.pic_play_radio_btn_ans_third_text);
		radio_btnAnsOptionFour_text  = (TextView) rootView.findViewById(R.id.pic_play_radio_btn_ans_fourth_text);
		imgViewQuestionPicture = (ImageView) rootView.findViewById(R.id.pic_img_view_question_pic);
		
		System.out.println("before picture" + question.getQuestionPicture());
		// Without a connection only a toast is shown, and no later step sets the question text,
		// labels or timer.
		CheckNetworkState c = new CheckNetworkState(getActivity());
		if ((c.isNetworkAvailable() == true)) {
		new LoadQUestionImage(question.getQuestionPicture()).execute();
		}
		else
		{
			Toast.makeText(getActivity(), "Internet not Available", Toast.LENGTH_LONG).show();
		}
		
		// Each listener acts only when its button becomes checked: it unchecks the other three,
		// whose listeners then see false and do nothing. It then stores the label text and a
		// letter, a to d, in Utils for whatever evaluates the answer.
		radio_btnAnsOptionOne.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					Utils.isRadioBtnChecked = true;
					radio_btnAnsOptionTwo.setChecked(false);
					radio_btnAnsOptionThree.setChecked(false);
					radio_btnAnsOptionFour.setChecked(false);
					Utils.answerTextRadioButton = getRadio_btnAnsOptionOne_text();
					Utils.choosed_ans="a";
				}
				
			}
		});

		radio_btnAnsOptionTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					Utils.isRadioBtnChecked = true;
					radio_btnAnsOptionOne.setChecked(false);
					radio_btnAnsOptionThree.setChecked(false);
					radio_btnAnsOptionFour.setChecked(false);
					Utils.answerTextRadioButton = getRadio_btnAnsOptionTwo_text();
					Utils.choosed_ans="b";
				}
				
			}
		});
		
		radio_btnAnsOptionThree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					Utils.isRadioBtnChecked = true;
					radio_btnAnsOptionTwo.setChecked(false);
					radio_btnAnsOptionOne.setChecked(false);
					radio_btnAnsOptionFour.setChecked(false);
					Utils.answerTextRadioButton = getRadio_btnAnsOptionThree_text();
					Utils.choosed_ans="c";
				}
				
			}
		});
		
		radio_btnAnsOptionFour.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					Utils.isRadioBtnChecked = true;
					radio_btnAnsOptionTwo.setChecked(false);
					radio_btnAnsOptionThree.setChecked(false);
					radio_btnAnsOptionOne.setChecked(false);
					Utils.answerTextRadioButton = getRadio_btnAnsOptionFour_text();
					Utils.choosed_ans="d";
				}
				
			}
		});
		
		return rootView;
	}
	
	/**
	 * Fetches and decodes the picture at url; the dialog from onPreExecute is dismissed in
	 * onPostExecute whether or not the fragment is still attached.
	 */
	class LoadQUestionImage  extends  AsyncTask<Void, Void, Void>
	{
		ProgressDialog mProgressDialog;            
		String url;
		public LoadQUestionImage(String imageurl)
		{ super();
		System.out.println("image url is:"+imageurl);
		url =  imageurl;
		}
		@Override
		protected void onPreExecute() 
			{
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(getActivity());
			// Set progressdialog title
			mProgressDialog.setIcon(R.drawable.ic_launcher);
			mProgressDialog.setTitle("Logging...");
			// Set progressdialog message
			mProgressDialog.setMessage("Downloading Image");
			mProgressDialog.setIndeterminate(false);
			// Touches outside the dialog do not close it, so it normally stays up until
			// onPostExecute dismisses it.
			mProgressDialog.setCanceledOnTouchOutside(false);
			// Show progressdialog
			mProgressDialog.show();
			}
		
		@Override
		protected Void doInBackground(Void... arg0) 
		{
		// A failure to open the stream is only printed and leaves in as null; decoding still runs,
		// and onPostExecute then sets whatever questionImage holds.
		InputStream in = null;
		try {
		in = new URL(url).openStream();
		} catch (MalformedURLException e) {
		e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		questionImage = BitmapFactory.decodeStream(in);
		// Errors while closing are ignored because decoding has already finished.
		try {
			if (in != null) {
				in.close();
			}
		} catch (IOException e) {
		}
		
		return null;
		}
		
		@Override
		protected void onPostExecute(Void result)
		{
		super.onPostExecute(result);
		System.out.println("image set before check");
		// A null bitmap, from a failed download or undecodable data, leaves the picture empty; the
		// text, options and timer are still set, unless the question was left while it loaded.
		if(getActivity() != null )
		{
		System.out.println("image set after check");
		imgViewQuestionPicture.setImageBitmap(questionImage);
		// The number comes from the hosting activity, which must be a BaseFragmentActivity; for
		// index 3 the text reads "Q3. " followed by the description.
		int question_no = ((BaseFragmentActivity) getActivity())
			.getCurrentQuestionIndex();

	textViewQuestion.setText("Q" + question_no +". " + question.getQuestion_description());
	// Concatenating with an empty string turns each option into text, so a null option shows as
	// the word null.
	radio_btnAnsOptionOne_text.setText(""+question.getAnswer_option_one());
	radio_btnAnsOptionTwo_text.setText(""+question.getAnswer_option_two());
	radio_btnAnsOptionThree_text.setText(""+question.getAnswer_option_three());
	radio_btnAnsOptionFour_text.setText(""+question.getAnswer_option_four());
	System.out.println(question.getQuestion_description());
	System.out.println(question.getAnswer_option_one());
	System.out.println(question.getAnswer_option_two());
	System.out.println(question.getAnswer_option_three());
	System.out.println(question.getAnswer_option_four());
	System.out.println("last one");
	
	// The countdown starts 500 ms later on the main thread and is kept in the inherited timer
	// field so ParentFragment.onDestroy can cancel it. The solving time is in seconds, so 30 gives
	// 30000 ms in 1000 ms ticks, shown in textViewTimer as set through setTimerTextView. Any
	// exception here is dropped, leaving the question without a countdown.
	new Handler().postDelayed(new Runnable() {

		@Override
		public void run() {
			
			try {
				
					timer = new MyCountDownTimer(FragmentPictureTypeQuestion.this, textViewTimer, question.getQuestionSolvingTime() * 1000L, 1000L);
					timer.start();
				
			} catch (Exception e) {

			}
		}
	}, 500);
	
		}
		// Dismissed outside the attachment check so the dialog also closes when the question was
		// left during the download.
		mProgressDialog.dismiss();	
		}
	}

}
