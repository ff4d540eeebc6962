/*
 * Runs one quiz level from start to finish. It takes the question list from the launching intent
 * and shows each question in a fragment chosen by the question's type code. When a result comes
 * back with request code 500, it colours the chosen and the correct options and locks the inputs.
 * After the last question it opens a progress screen with request code 600; when that returns, it
 * may unlock the next level, opens the summary, clears the shared answer state and finishes. State
 * is shared with listener and helper classes through static fields on Utils and ItemClickListener
 * and through this class's static views, and looping background music follows the activity
 * lifecycle.
 */
package com.lorbelix.unique.quiz.app.game.puzzle.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.appbrain.AppBrain;
import com.lorbelix.unique.quiz.app.game.puzzle.LevelSummary;
import com.lorbelix.unique.quiz.app.game.puzzle.MyCountDownTimer;
import com.lorbelix.unique.quiz.app.game.puzzle.ProgressActivity;
import com.lorbelix.unique.quiz.app.game.puzzle.R;
import com.lorbelix.unique.quiz.app.game.puzzle.Utils;
import com.lorbelix.unique.quiz.app.game.puzzle.activityanimation.ActivitySwitcher;
import com.lorbelix.unique.quiz.app.game.puzzle.customDialog.CustomDialogRegestration;
import com.lorbelix.unique.quiz.app.game.puzzle.dataobjects.QuestionData;
import com.lorbelix.unique.quiz.app.game.puzzle.listener.CheckedChangeListener;
import com.lorbelix.unique.quiz.app.game.puzzle.listener.ItemClickListener;
import com.lorbelix.unique.quiz.app.game.puzzle.listener.TouchListener;
import com.lorbelix.unique.quiz.pp.game.puzzle.adds.SettingAdds;
import com.mopub.custom.MoPubBanner;

import java.util.ArrayList;

/**
 * Hosts exactly one question fragment at a time in R.id.content_frame. The typed getters below
 * cast that fragment to a concrete class, so a getter may only be called when Utils.question_type
 * matches that class; a mismatch throws ClassCastException.
 */
public class BaseFragmentActivity extends FragmentActivity {


    /**
     * Holds the fragment most recently created by questionTypeFragmentCall. Each later question
     * replaces it, and every cast in this class reads it.
     */
    ParentFragment fragment;
    /**
     * These codes are compared with question.getQuesiton_type() and with Utils.question_type. At
     * the end of a level Utils.question_type is reset to 0, which matches none of them.
     */
    private static final int TYPE_OBJECTIVE = 1;
    private static final int TYPE_MULTIPLE_OBJECTIVE = 2;
    private static final int TYPE_SUBJECTIVE = 3;
    private static final int TYPE_PICTURE = 4;
    private static final int TYPE_AUDIO = 5;
    private FragmentTransaction fragmentTransation;
    /**
     * These views are static so that other classes can reach them through the static getters
     * without holding the activity. They point at the views of the most recently created instance.
     */
    private static Button submit_btn;
    private static View view_left, view_right;
    private static CheckBox chkBox_feedback;
    private MediaPlayer mp = null;
    /**
     * Loaded from preferences in onCreate. It decides whether the background player is started in
     * playMediaPlayer and onResume, and whether onPause pauses it.
     */
    private boolean isMusicSoundEnable = true;
    private boolean isBackPressedCall = false;
    /**
     * Index of the next question to show, not the one on screen. It is incremented only after a
     * question is shown, so while the first question is displayed it holds 1.
     */
    private int currentQuestionIndex = 0;
    private ArrayList<QuestionData> questions;
    private String mode_id;
    private String level_id;
    /**
     * This value is only written to the log line in nextQuestion.
     */
    private long total_taken_time;
    /**
     * Question count kept as a String. It is set only in the end-of-level branch of nextQuestion
     * and is parsed back for the request-600 result, so that branch must run before the progress
     * screen returns.
     */
    private String total_question;
    SharedPreferences sharedPreferences;
    /**
     * The question last shown. The end-of-level loop reassigns it to each question in turn, so
     * afterwards it refers to the final one.
     */
    QuestionData question;
    private MoPubBanner banner;
    private String bannerAdUnit = "YOUR_MOPUB_BANNER_AD_UNIT_ID";

    public static View getView_left() {
        return view_left;
    }

    public static View getView_right() {
        return view_right;
    }

    public static Button getSubmit_btn() {
        return submit_btn;
    }


    /**
     * Valid only while the current fragment is a FragmentAudioTypeQuestion, which is the case when
     * Utils.question_type is TYPE_AUDIO.
     */
    public ImageView getImg_view_play_pause() {
        return ((FragmentAudioTypeQuestion) fragment).getImg_view_play_pause();
    }

    public ImageView getImg_View_replay() {
        return ((FragmentAudioTypeQuestion) fragment).getImg_View_replay();
    }


    public SeekBar getSeekbarAudioPlay() {
        return ((FragmentAudioTypeQuestion) fragment).getSeekbarAudioPlay();
    }

    /**
     * The objective, audio, multiple and picture getters each cast to their own fragment class.
     * onActivityResult picks among them with a switch on Utils.question_type.
     */
    public RadioButton getTypeObjRadioButtonOptionFirst() {
        return ((FragmentObjectiveTypeQuestion) fragment).getRadio_btnAnsOptionOne();
    }

    public RadioButton getTypeObjRadioButtonOptionSecond() {
        return ((FragmentObjectiveTypeQuestion) fragment).getRadio_btnAnsOptionTwo();
    }

    public RadioButton getTypeObjRadioButtonOptionThird() {
        return ((FragmentObjectiveTypeQuestion) fragment).getRadio_btnAnsOptionThree();
    }

    public RadioButton getTypeObjRadioButtonOptionFourth() {
        return ((FragmentObjectiveTypeQuestion) fragment).getRadio_btnAnsOptionFour();
    }


    public RadioButton getTypeAudioRadioButtonOptionFirst() {
        return ((FragmentAudioTypeQuestion) fragment).getRadio_btnAnsOptionOne();
    }

    public RadioButton getTypeAudioRadioButtonOptionSecond() {
        return ((FragmentAudioTypeQuestion) fragment).getRadio_btnAnsOptionTwo();
    }

    public RadioButton getTypeAudioRadioButtonOptionThird() {
        return ((FragmentAudioTypeQuestion) fragment).getRadio_btnAnsOptionThree();
    }

    public RadioButton getTypeAudioRadioButtonOptionFourth() {
        return ((FragmentAudioTypeQuestion) fragment).getRadio_btnAnsOptionFour();
    }


    public CheckBox getTypeMultiCheckBoxOptionFirst() {
        return ((FragmentMultipleObjectiveTypeQuestion) fragment).getCheckBoxAnsOptionOne();
    }

    public CheckBox getTypeMultiCheckBoxOptionSecond() {
        return ((FragmentMultipleObjectiveTypeQuestion) fragment).getCheckBoxAnsOptionTwo();
    }

    public CheckBox getTypeMultiCheckBoxOptionThird() {
        return ((FragmentMultipleObjectiveTypeQuestion) fragment).getCheckBoxAnsOptionThree();
    }


    public CheckBox getTypeMultiCheckBoxOptionFourth() {
        return ((FragmentMultipleObjectiveTypeQuestion) fragment).getCheckBoxAnsOptionFour();
    }


    public RadioButton getTypePictureRadioButtonOptionFirst() {
        return ((FragmentPictureTypeQuestion) fragment).getRadio_btnAnsOptionOne();
    }

    public RadioButton getTypePictureRadioButtonOptionSecond() {
        return ((FragmentPictureTypeQuestion) fragment).getRadio_btnAnsOptionTwo();
    }

    public RadioButton getTypePictureRadioButtonOptionThird() {
        return ((FragmentPictureTypeQuestion) fragment).getRadio_btnAnsOptionThree();
    }


    public RadioButton getTypePictureRadioButtonOptionFourth() {
        return ((FragmentPictureTypeQuestion) fragment).getRadio_btnAnsOptionFour();
    }

    /**
     * Returns the count of questions shown so far, which is the 1-based number of the one on
     * screen. With the second question displayed it returns 2.
     */
    public int getCurrentQuestionIndex() {
        return currentQuestionIndex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every id looked up below must exist in this layout; each lookup result is used without a
        // null check.
        setContentView(R.layout.frame_layout_fragment);


        SettingAdds.getInstance(this);

        //appbrain adds
        AppBrain.init(this);

        //mopub adds
        banner = (MoPubBanner) findViewById(R.id.banner_frame_layout);
        // The banner view comes from the layout and loads the unit id held in the field.
        banner.load(bannerAdUnit);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // When the key has never been stored, music defaults to enabled.
        isMusicSoundEnable = sharedPreferences.getBoolean("shared_pref_for_music", true);
        //audioFile Background
        mp = MediaPlayer.create(this, R.raw.background_music);
        // The clip loops for the whole level. It is started only when music is enabled, and is
        // then paused in onPause and restarted in onResume.
        mp.setLooping(true);
        playMediaPlayer();

        TextView textViewLevel = (TextView) findViewById(R.id.obj_play_txt_view_patch_level_text);
        chkBox_feedback = (CheckBox) findViewById(R.id.chkbox_feedback);
        view_left = findViewById(R.id.view_btn_ans_submit_first);
        view_right = findViewById(R.id.view_btn_ans_submit_last);
        chkBox_feedback.setBackgroundDrawable(getResources().getDrawable(R.drawable.answer_selector));
        submit_btn = (Button) findViewById(R.id.btn_ans_submit);

        // Shows the level number that ItemClickListener stored before this activity opened.
        textViewLevel.setText("" + ItemClickListener.level_clicked);
        // If the level fails, the question list is passed back to the summary screen under the
        // same extra key.
        questions = getIntent().getParcelableArrayListExtra("com.kids.unique.quiz.app.game.puzzle.ARTIST_EXTRA");

        // Shows the first question at once. Every later call moves on by one question.
        nextQuestion();

    }

    private void playMediaPlayer() {
        if (isMusicSoundEnable) {
            mp.start();
        }
    }

    public void nextQuestion() {

        // With three questions, the first three calls show indices 0, 1 and 2. The fourth call
        // finds size 3 is not greater than 3 and goes to the end-of-level branch.
        if (questions != null && questions.size() > currentQuestionIndex) {
            question = questions.get(currentQuestionIndex);
            // Publishes the shown question's id through Utils for code outside this activity.
            Utils.question_Id = question.getQuesiton_id();
            questionTypeFragmentCall(question);

            currentQuestionIndex++;
        } else {

            String user_id = sharedPreferences.getString("user_id", "");
            mode_id = Utils.mode_id;
            level_id = ItemClickListener.level_clicked + "";
            // Sums each question's solving time, cast to int one value at a time. For example,
            // times of 12, 8 and 20 give a total_time of 40, which is sent to the progress screen.
            int total_time = 0;
            total_taken_time = Utils.total_time_taken;
            total_question = questions.size() + "";

            for (int i = 0; i < questions.size(); i++) {

                question = questions.get(i);
                total_time = total_time + (int) question.getQuestionSolvingTime();
            }
            System.out.println("Level one completed" + user_id + " " + mode_id + " " + level_id + " " + total_time + " " + (int) total_taken_time + " " + total_question + " " + Utils.total_correct_answered);

            Intent intent = new Intent(this, ProgressActivity.class);
            intent.putExtra("progressbar_use", 7);
            intent.putExtra("total_time", total_time);
            intent.putExtra("total_question", total_question);
            intent.putExtra("total_correct_answered_question", "" + Utils.total_correct_answered);
            // The result of this screen is handled in onActivityResult under request code 600.
            startActivityForResult(intent, 600);


        }

    }

    public void questionTypeFragmentCall(QuestionData question) {
        // Utils.answerOption is cleared so that it holds exactly this question's four options, in
        // the order one, two, three, four.
        if (Utils.answerOption.size() > 0) {
            Utils.answerOption.clear();
        }
        Utils.answerOption.add(question.getAnswer_option_one());
        Utils.answerOption.add(question.getAnswer_option_two());
        Utils.answerOption.add(question.getAnswer_option_three());
        Utils.answerOption.add(question.getAnswer_option_four());
        Bundle data = new Bundle();
        // The fragment reads its question from this argument bundle, under the same key the intent
        // used.
        data.putParcelable("com.kids.unique.quiz.app.game.puzzle.ARTIST_EXTRA", question);

        fragmentTransation = getSupportFragmentManager().beginTransaction();
        System.out.println("question type is:" + question.getQuesiton_type());
        // Utils.question_type is set before the fragment exists. onPause, onPostResume,
        // onBackPressed and onActivityResult all branch on it to decide how to cast fragment.
        Utils.question_type = question.getQuesiton_type();
        // Codes 1 to 5 each create a new fragment of the matching class.
        switch (question.getQuesiton_type()) {

            case TYPE_OBJECTIVE:
                fragment = new FragmentObjectiveTypeQuestion();
                break;
            case TYPE_MULTIPLE_OBJECTIVE:
                fragment = new FragmentMultipleObjectiveTypeQuestion();
                break;
            case TYPE_SUBJECTIVE:
                fragment = new FragmentSubjectiveTypeQuestion();
                break;
            case TYPE_PICTURE:
                fragment = new FragmentPictureTypeQuestion();

                break;
            case TYPE_AUDIO:
                fragment = new FragmentAudioTypeQuestion();

                break;
        }

        if (fragment != null && data != null) {

            // The timer TextView lives in the activity layout, outside the fragment, so it is
            // handed to the fragment here before the fragment is attached.
            fragment.setTimerTextView((TextView) findViewById(R.id.obj_play_txt_view_patch_timer_text));
            fragment.setArguments(data);
            fragmentTransation.replace(R.id.content_frame, fragment).commit();
            // A new listener is made for each question. The same instance goes both to the
            // feedback checkbox and to the submit button's TouchListener, so both share one
            // object.
            CheckedChangeListener checkbox_listener = new CheckedChangeListener();
            chkBox_feedback.setOnCheckedChangeListener(checkbox_listener);

            // Only subjective questions give TouchListener the fragment itself; the other types
            // use the two-argument constructor.
            if (question.getQuesiton_type() == TYPE_SUBJECTIVE) {
                submit_btn.setOnClickListener(new TouchListener(this, checkbox_listener, fragment));
            } else {
                submit_btn.setOnClickListener(new TouchListener(this, checkbox_listener));

            }


        }

    }

    public void setSubmitEnable(boolean isRadioButtonSelected) {


    }

    @Override
    protected void onResume() {
        super.onResume();

        // The entry animation runs on the content frame on every resume, not only on the first
        // one.
        ActivitySwitcher.animationIn(findViewById(R.id.content_frame), getWindowManager());

        if (!mp.isPlaying() && mp != null && isMusicSoundEnable) {
            mp.start();
        }


    }

    @Override
    public void onBackPressed() {
        // The quit dialog is shown first, and the audio clip is paused before it appears, so a
        // running audio question goes silent while the user decides; after cancel it plays on
        // when the level next resumes, and the fragment releases it when it is destroyed.
        CustomDialogRegestration dialog = new CustomDialogRegestration(this, 1);
        dialog.setTitle("Alert");
        dialog.setTitleColor(getResources().getColor(R.color.dialog_title_txt_color));
        dialog.setMessage("Do you really want to quit?");
        if (Utils.question_type == TYPE_AUDIO) {
            if (((FragmentAudioTypeQuestion) fragment).getMediaPlayer().isPlaying() && ((FragmentAudioTypeQuestion) fragment).getMediaPlayer() != null) {
                ((FragmentAudioTypeQuestion) fragment).getMediaPlayer().pause();
            }

        }


        // The shown code only shows the dialog here. What quitting does is left to
        // CustomDialogRegestration.
        dialog.show();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Both lists start out empty, so the highlighting loops below simply do nothing for any
        // list that is not filled in.
        ArrayList<String> correctAnswerFromServer = new ArrayList<String>();
        ArrayList<String> choosed_Answer_By_User = new ArrayList<String>();
        // Request code 500 carries the checked answer for the question on screen. It is acted on
        // only when both data and RESULT_OK are present.
        if (data != null && requestCode == 500 && resultCode == RESULT_OK) {

            // A subjective answer that already carries its result is not highlighted here
            if (Utils.question_type != TYPE_SUBJECTIVE || !data.hasExtra("correct_answer") || !data.hasExtra("isAnswer_Correct")) {

                // A multiple-choice result is used only when both the "choosed_ans" and
                // "correct_answer" lists are present. Otherwise control falls to the objective
                // branch's type test and then to the toast.
                if (Utils.question_type == TYPE_MULTIPLE_OBJECTIVE && data.getStringArrayListExtra("choosed_ans") != null && data.getStringArrayListExtra("correct_answer") != null) {
                    Utils.isAnswerCompleted = true;

                    if (data.getStringArrayListExtra("correct_answer") != null) {
                        correctAnswerFromServer = data.getStringArrayListExtra("correct_answer");
                        System.out.println("correctAnswerFromServer value in array list iiiiiiiiiiiii:" + correctAnswerFromServer.size());
                    }
                    if (data.getStringArrayListExtra("choosed_ans") != null) {
                        choosed_Answer_By_User = data.getStringArrayListExtra("choosed_ans");
                        System.out.println("choosed_Answer_By_User" + choosed_Answer_By_User.size());
                        for (int i = 0; i < choosed_Answer_By_User.size(); i++) {
                            System.out.println("ans choosed by user" + choosed_Answer_By_User.get(i));
                        }
                    }
                    // After an answer the feedback checkbox is hidden, both side views are shown
                    // and the button reads "Next". The objective branch repeats the same change.
                    chkBox_feedback.setVisibility(View.GONE);
                    view_left.setVisibility(View.VISIBLE);
                    view_right.setVisibility(View.VISIBLE);
                    submit_btn.setText("Next");
                    Utils.isAnswerCompleted = true;

                    System.out.println(choosed_Answer_By_User);
                    // Utils.isAnswerCorrect must already be set elsewhere before this result
                    // arrives. It adds one to the correct count and is cleared afterwards, so each
                    // question starts out false.
                    if (Utils.isAnswerCorrect) {


                        Utils.total_correct_answered = Utils.total_correct_answered + 1;

                        for (int i = 0; i < correctAnswerFromServer.size(); i++) {
                            setBackgroundColorAnsRight(choosed_Answer_By_User.get(i), question.getQuesiton_type());
                            System.out.println("choosed ans is setBackgroundColorAnsRight in if:" + choosed_Answer_By_User.get(i));
                        }
                    } else {
                        // The user's choices are coloured wrong first and the correct options
                        // right afterwards. A choice that is also correct therefore ends with the
                        // right gradient; for example, a choice of A and B against a correct A
                        // leaves A right and B wrong.
                        for (int j = 0; j < choosed_Answer_By_User.size(); j++) {
                            setBackgroundColorAnsWrong(choosed_Answer_By_User.get(j), question.getQuesiton_type());
                            System.out.println("choosed ans is setBackgroundColorAnsWrong:" + choosed_Answer_By_User.get(j));
                        }

                        for (int i = 0; i < correctAnswerFromServer.size(); i++) {
                            setBackgroundColorAnsRight(correctAnswerFromServer.get(i), question.getQuesiton_type());
                            System.out.println("choosed ans is setBackgroundColorAnsRight:" + correctAnswerFromServer.get(i));

                        }
                    }
                    Utils.isAnswerCorrect = false;

                } else if (Utils.question_type == TYPE_OBJECTIVE || Utils.question_type == TYPE_PICTURE || Utils.question_type == TYPE_AUDIO) {

                    // Single-answer types use only the first element of each list, at index 0.
                    if (data.getExtras().getStringArrayList("correct_answer") != null && data.getExtras().getStringArrayList("choosed_ans") != null) {

                        Utils.isAnswerCompleted = true;
                        correctAnswerFromServer = data.getExtras().getStringArrayList("correct_answer");

                        System.out.println("value in array list:" + correctAnswerFromServer.get(0));

                        choosed_Answer_By_User = data.getExtras().getStringArrayList("choosed_ans");
                        choosed_Answer_By_User.add(choosed_Answer_By_User.get(0));

                        System.out.println("choosed ans by user:" + choosed_Answer_By_User.get(0));
                        chkBox_feedback.setVisibility(View.GONE);
                        view_left.setVisibility(View.VISIBLE);
                        view_right.setVisibility(View.VISIBLE);
                        submit_btn.setText("Next");
                        Utils.isAnswerCompleted = true;
                        // For audio, the clip is stopped and its play, replay and seek controls
                        // are disabled, so the user cannot listen again after answering.
                        if (Utils.question_type == TYPE_AUDIO) {
                            if (((FragmentAudioTypeQuestion) fragment).getMediaPlayer().isPlaying()) {
                                ((FragmentAudioTypeQuestion) fragment).getMediaPlayer().stop();
                            }
                            ((FragmentAudioTypeQuestion) fragment).getImg_view_play_pause().setEnabled(false);
                            ((FragmentAudioTypeQuestion) fragment).getImg_View_replay().setEnabled(false);
                            ((FragmentAudioTypeQuestion) fragment).getSeekbarAudioPlay().setEnabled(false);
                        }
                        if (Utils.isAnswerCorrect) {

                            Utils.total_correct_answered = Utils.total_correct_answered + 1;
                            setBackgroundColorAnsRight(choosed_Answer_By_User.get(0), question.getQuesiton_type());
                        } else {
                            setBackgroundColorAnsWrong(choosed_Answer_By_User.get(0), question.getQuesiton_type());
                            setBackgroundColorAnsRight(correctAnswerFromServer.get(0), question.getQuesiton_type());
                        }
                        Utils.isAnswerCorrect = false;
                    }
                } else {
                    // This toast is reached by a subjective result that lacks either extra, and by
                    // any type code outside 1 to 5, such as 0.
                    Toast.makeText(this, "Server not Responding correctly", Toast.LENGTH_LONG).show();

                }
            }
            // The option inputs are disabled even when no highlighting took place above.
            // Subjective questions have no case here, so nothing of theirs is disabled.
            switch (Utils.question_type) {
                case TYPE_OBJECTIVE:
                    getTypeObjRadioButtonOptionFirst().setEnabled(false);
                    getTypeObjRadioButtonOptionSecond().setEnabled(false);
                    getTypeObjRadioButtonOptionThird().setEnabled(false);
                    getTypeObjRadioButtonOptionFourth().setEnabled(false);
                    break;
                case TYPE_MULTIPLE_OBJECTIVE:
                    getTypeMultiCheckBoxOptionFirst().setEnabled(false);
                    getTypeMultiCheckBoxOptionSecond().setEnabled(false);
                    getTypeMultiCheckBoxOptionThird().setEnabled(false);
                    getTypeMultiCheckBoxOptionFourth().setEnabled(false);
                    break;
                case TYPE_PICTURE:
                    getTypePictureRadioButtonOptionFirst().setEnabled(false);
                    getTypePictureRadioButtonOptionSecond().setEnabled(false);
                    getTypePictureRadioButtonOptionThird().setEnabled(false);
                    getTypePictureRadioButtonOptionFourth().setEnabled(false);
                    break;
                case TYPE_AUDIO:
                    getTypeAudioRadioButtonOptionFirst().setEnabled(false);
                    getTypeAudioRadioButtonOptionSecond().setEnabled(false);
                    getTypeAudioRadioButtonOptionThird().setEnabled(false);
                    getTypeAudioRadioButtonOptionFourth().setEnabled(false);
                    getImg_view_play_pause().setEnabled(false);
                    getImg_View_replay().setEnabled(false);
                    getSeekbarAudioPlay().setEnabled(false);

                    break;

            }

        }
        System.out.println("before request result");
        // Request code 600 is the progress screen that was opened after the last question.
        if (requestCode == 600 && resultCode == RESULT_OK) {
            // For example, 4 correct answers out of 5 give 4*100/5 = 80, which meets the threshold
            // below.
            double getCorrectAnswer = Utils.total_correct_answered * 100 / Integer.parseInt(total_question);

            int percentAge = (int) Math.ceil(getCorrectAnswer);
            // at least 80 percent correct opens the next level of the current mode
            if (percentAge >= 80) {


                // Modes 1, 2 and 3 each keep their own count of opened levels, defaulting to 1.
                // Any other mode id unlocks nothing but still goes on to the summary.
                switch (Integer.parseInt(Utils.mode_id)) {
                    case 1:
                        // The count rises only while it is below Utils.total_level and only when
                        // the level just played is the highest one opened. With 3 of 10 levels
                        // opened, finishing level 3 opens level 4, while replaying level 2 leaves
                        // the count at 3.
                        if (Utils.total_level > sharedPreferences.getInt("tota_level_opened_easy", 1)) {
                            if (sharedPreferences.getInt("tota_level_opened_easy", 1) == ItemClickListener.level_clicked) {

                                sharedPreferences.edit().putInt("tota_level_opened_easy", (sharedPreferences.getInt("tota_level_opened_easy", 1)) + 1).commit();


                            }
                        }
                        break;
                    case 2:
                        if (Utils.total_level > sharedPreferences.getInt("tota_level_opened_medium", 1)) {
                            if (sharedPreferences.getInt("tota_level_opened_medium", 1) == ItemClickListener.level_clicked) {

                                sharedPreferences.edit().putInt("tota_level_opened_medium", (sharedPreferences.getInt("tota_level_opened_medium", 1)) + 1).commit();
                            }
                        }
                        break;
                    case 3:
                        if (Utils.total_level > sharedPreferences.getInt("tota_level_opened_hard", 1)) {
                            if (sharedPreferences.getInt("tota_level_opened_hard", 1) == ItemClickListener.level_clicked) {

                                sharedPreferences.edit().putInt("tota_level_opened_hard", (sharedPreferences.getInt("tota_level_opened_hard", 1)) + 1).commit();

                            }
                        }
                        break;
                }
                // A passing run opens the summary with isMessageShow set to true. A failing run
                // sends false together with the question list.
                startActivity(new Intent(this, LevelSummary.class)
                        .putExtra("total_correct_answered_question", "" + Utils.total_correct_answered)
                        .putExtra("total_question", total_question)
                        .putExtra("isMessageShow", true));
                // Both branches reset the same set of Utils statics, so the next level does not
                // inherit this level's answer, type or timer-pause state.
                Utils.isRadioBtnChecked = false;
                Utils.answerTextRadioButton = "";
                Utils.answerTextCheckboxButtonfirst = "";
                Utils.answerTextCheckboxButtonSec = "";
                Utils.answerTextCheckboxButtonThird = "";
                Utils.answerTextCheckboxButtonFourth = "";
                Utils.isCheckBoxAnsButtonChecked = false;
                Utils.question_type = 0;
                Utils.isEditTextSubjectiveAnsFilled = "";
                Utils.question_Id = "";
                Utils.isAnswerCompleted = false;
                Utils.choosed_ans = "";
                Utils.isAnswerCorrect = false;
                Utils.isCountDownPaused = false;

                // The countdown is cancelled only when its handler exists.
                if (MyCountDownTimer.getInstance().handler != null) {

                    MyCountDownTimer.getInstance().cancel();
                }


            } else {

                startActivity(new Intent(this, LevelSummary.class)

                        .putExtra("total_correct_answered_question", "" + Utils.total_correct_answered)
                        .putExtra("total_question", total_question).putExtra("isMessageShow", false).putParcelableArrayListExtra("com.kids.unique.quiz.app.game.puzzle.ARTIST_EXTRA", questions));
                Utils.isRadioBtnChecked = false;
                Utils.answerTextRadioButton = "";
                Utils.answerTextCheckboxButtonfirst = "";
                Utils.answerTextCheckboxButtonSec = "";
                Utils.answerTextCheckboxButtonThird = "";
                Utils.answerTextCheckboxButtonFourth = "";
                Utils.isCheckBoxAnsButtonChecked = false;
                Utils.question_type = 0;
                Utils.isEditTextSubjectiveAnsFilled = "";
                Utils.question_Id = "";
                Utils.isAnswerCompleted = false;
                Utils.choosed_ans = "";
                Utils.isAnswerCorrect = false;
                Utils.isCountDownPaused = false;
                if (MyCountDownTimer.getInstance().handler != null) {

                    MyCountDownTimer.getInstance().cancel();
                }
            }

            if (mp.isPlaying() && mp != null) {
                mp.release();
            }
            // The summary has already been started, so finishing here removes the level screen
            // from the back stack.
            finish();
        }
    }





    /**
     * Lets other classes reach the feedback checkbox without a reference to the activity.
     */
    public static CheckBox getChkBox_feedback() {
        return chkBox_feedback;
    }

    /**
     * Each option view is found by a tag equal to the answer text, so the fragment layouts must
     * tag their option views with the exact option strings. The result is used without a null
     * check.
     */
    private void setBackgroundColorAnsWrong(String ans, int question_type) {

        switch (question_type) {
            case TYPE_OBJECTIVE:
                View v = ((FragmentObjectiveTypeQuestion) fragment).getView().findViewWithTag(ans);
                v.setBackgroundResource(R.drawable.wrong_ans_gradient);
                break;
            case TYPE_MULTIPLE_OBJECTIVE:
                View v1 = ((FragmentMultipleObjectiveTypeQuestion) fragment).getView().findViewWithTag(ans);
                v1.setBackgroundResource(R.drawable.wrong_ans_gradient);
                break;
            case TYPE_SUBJECTIVE:
                View v2 = ((FragmentSubjectiveTypeQuestion) fragment).getView().findViewWithTag(ans);
                v2.setBackgroundResource(R.drawable.wrong_ans_gradient);
                break;
            case TYPE_PICTURE:
                View v4 = ((FragmentPictureTypeQuestion) fragment).getView().findViewWithTag(ans);
                v4.setBackgroundResource(R.drawable.wrong_ans_gradient);
                break;
            case TYPE_AUDIO:
                View v5 = ((FragmentAudioTypeQuestion) fragment).getView().findViewWithTag(ans);
                v5.setBackgroundResource(R.drawable.wrong_ans_gradient);
                break;


        }


    }

    /**
     * Works like setBackgroundColorAnsWrong, except that an audio question also stops the
     * fragment's clip every time an option is marked right.
     */
    private void setBackgroundColorAnsRight(String ans, int question_type) {


        switch (question_type) {
            case TYPE_OBJECTIVE:
                View v = ((FragmentObjectiveTypeQuestion) fragment).getView().findViewWithTag(ans);
                v.setBackgroundResource(R.drawable.right_ans_gradient);
                break;
            case TYPE_MULTIPLE_OBJECTIVE:
                View v1 = ((FragmentMultipleObjectiveTypeQuestion) fragment).getView().findViewWithTag(ans);
                v1.setBackgroundResource(R.drawable.right_ans_gradient);
                break;
            case TYPE_SUBJECTIVE:
                View v2 = ((FragmentSubjectiveTypeQuestion) fragment).getView().findViewWithTag(ans);
                v2.setBackgroundResource(R.drawable.right_ans_gradient);


                break;
            case TYPE_PICTURE:
                View v4 = ((FragmentPictureTypeQuestion) fragment).getView().findViewWithTag(ans);
                v4.setBackgroundResource(R.drawable.right_ans_gradient);

                break;
            case TYPE_AUDIO:
                View v5 = ((FragmentAudioTypeQuestion) fragment).getView().findViewWithTag(ans);
                v5.setBackgroundResource(R.drawable.right_ans_gradient);
                ((FragmentAudioTypeQuestion) fragment).getMediaPlayer().stop();
                break;


        }


    }

    @Override
    protected void onPause() {
        super.onPause();


        // The fragment's clip and the background music are paused together when the activity
        // leaves the foreground. onPostResume and onResume start them again.
        if (Utils.question_type == TYPE_AUDIO) {
            if (((FragmentAudioTypeQuestion) fragment).getMediaPlayer().isPlaying() && ((FragmentAudioTypeQuestion) fragment).getMediaPlayer() != null) {
                ((FragmentAudioTypeQuestion) fragment).getMediaPlayer().pause();
            }

        }

        // The background music is paused only when it is enabled. When it is disabled,
        // playMediaPlayer and onResume never start it.
        if (mp != null) {
            if (mp.isPlaying()) {
                if (isMusicSoundEnable) {
                    mp.pause();
                }


            }
        }


    }

    /**
     * The background player is released here, when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mp != null) {


            mp.release();

        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Audio questions resume their clip when the fragments resume, which pairs with the pause
        // in onPause. An answered or timed-out question's clip has been stopped and stays so.
        if (Utils.question_type == TYPE_AUDIO && !Utils.isAnswerCompleted) {
            // Restarts the clip only when it is not already playing, so the start is not repeated.
            if (!((FragmentAudioTypeQuestion) fragment).getMediaPlayer().isPlaying() && ((FragmentAudioTypeQuestion) fragment).getMediaPlayer() != null) {
                ((FragmentAudioTypeQuestion) fragment).getMediaPlayer().start();
            }

        }


    }
}
