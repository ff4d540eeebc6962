/*
 * Shows one quiz question with four single-choice answers and records the pick in static Utils
 * fields. onCreateView reads the QuestionData from the arguments, inflates the layout and finds
 * four RadioButtons, each with its own label TextView. Each button gets its own listener that
 * unchecks the other three, which keeps the choice exclusive. On a check, that listener sets
 * Utils.isRadioBtnChecked, copies the label text into Utils.answerTextRadioButton and stores the
 * letter "a" to "d" in Utils.choosed_ans. The question text and labels are then filled, and if the
 * inherited textViewTimer exists, a countdown starts after 500 ms. onTouch never consumes an
 * event.
 */
package com.lorbelix.unique.quiz.app.game.puzzle.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorbelix.unique.quiz.app.game.puzzle.MyCountDownTimer;
import com.lorbelix.unique.quiz.app.game.puzzle.R;
import com.lorbelix.unique.quiz.app.game.puzzle.Utils;
import com.lorbelix.unique.quiz.app.game.puzzle.dataobjects.QuestionData;

/**
 * Fragment : Objective type fragment :Extended from ParentFragment
 */

public class FragmentObjectiveTypeQuestion extends ParentFragment implements View.OnTouchListener {

    /**
     * Assigned in onCreateView; the listeners below capture these fields and toggle the other
     * buttons through them.
     */
    private RadioButton radio_btnAnsOptionOne, radio_btnAnsOptionTwo,
            radio_btnAnsOptionThree, radio_btnAnsOptionFour;

    /**
     * Separate label views hold the option text, and the getters read from them; before
     * onCreateView they are null and the getters would throw NullPointerException.
     */
    private TextView radio_btnAnsOptionOne_text, radio_btnAnsOptionTwo_text,
            radio_btnAnsOptionThree_text, radio_btnAnsOptionFour_text;
    TextView textViewQuestion;

    public FragmentObjectiveTypeQuestion() {
    }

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

    /**
     * Returns the label's text at call time; the listeners call it when a button becomes checked,
     * after the labels have been filled below.
     */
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.question_type_obj, container,
                false);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            question = (QuestionData) bundle
                    .getParcelable("com.kids.unique.quiz.app.game.puzzle.ARTIST_EXTRA");
        }

        textViewQuestion = (TextView) rootView
                .findViewById(R.id.obj_play_text_view_question);
        radio_btnAnsOptionOne = (RadioButton) rootView
                .findViewById(R.id.obj_play_radio_btn_ans_first);
        radio_btnAnsOptionTwo = (RadioButton) rootView
                .findViewById(R.id.obj_play_radio_btn_ans_second);
        radio_btnAnsOptionThree = (RadioButton) rootView
                .findViewById(R.id.obj_play_radio_btn_ans_third);
        radio_btnAnsOptionFour = (RadioButton) rootView
                .findViewById(R.id.obj_play_radio_btn_ans_fourth);
        radio_btnAnsOptionOne_text = (TextView) rootView
                .findViewById(R.id.obj_play_radio_btn_ans_first_text);
        radio_btnAnsOptionTwo_text = (TextView) rootView
                .findViewById(R.id.obj_play_radio_btn_ans_second_text);
        radio_btnAnsOptionThree_text = (TextView) rootView
                .findViewById(R.id.obj_play_radio_btn_ans_third_text);
        radio_btnAnsOptionFour_text = (TextView) rootView
                .findViewById(R.id.obj_play_radio_btn_ans_fourth_text);

        // Same contract as the other question fragment: the host must be a BaseFragmentActivity.
        // This index becomes the "Q<n>. " prefix.
        int question_no = ((BaseFragmentActivity) getActivity())
                .getCurrentQuestionIndex();

        // Option one's handler; the other three handlers below follow the same pattern with their
        // own letter.
        radio_btnAnsOptionOne
                .setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        // Only a check acts. Each setChecked(false) below fires the other button's
                        // listener with isChecked false, which does nothing, so the calls do not
                        // recurse. The Utils values stay as last set, and nothing here clears
                        // isRadioBtnChecked.
                        if (isChecked) {
                            Utils.isRadioBtnChecked = true;
                            radio_btnAnsOptionTwo.setChecked(false);
                            radio_btnAnsOptionThree.setChecked(false);
                            radio_btnAnsOptionFour.setChecked(false);

                            // Example: checking option one and then option three leaves
                            // answerTextRadioButton with the third label and choosed_ans as "c",
                            // because the uncheck of option one is ignored.
                            Utils.answerTextRadioButton = getRadio_btnAnsOptionOne_text();
                            Utils.choosed_ans = "a";

                        }
                    }
                });
        // Checking option two clears options one, three and four and records "b" with the second
        // label.
        radio_btnAnsOptionTwo
                .setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked) {
                            Utils.isRadioBtnChecked = true;
                            radio_btnAnsOptionOne.setChecked(false);
                            radio_btnAnsOptionThree.setChecked(false);
                            radio_btnAnsOptionFour.setChecked(false);

                            Utils.answerTextRadioButton = getRadio_btnAnsOptionTwo_text();
                            Utils.choosed_ans = "b";

                        }
                    }
                });

        // Checking option three clears options two, one and four and records "c" with the third
        // label.
        radio_btnAnsOptionThree
                .setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked) {
                            Utils.isRadioBtnChecked = true;
                            radio_btnAnsOptionTwo.setChecked(false);
                            radio_btnAnsOptionOne.setChecked(false);
                            radio_btnAnsOptionFour.setChecked(false);

                            Utils.answerTextRadioButton = getRadio_btnAnsOptionThree_text();
                            Utils.choosed_ans = "c";

                        }
                    }
                });

        // Checking option four clears options two, three and one and records "d" with the fourth
        // label.
        radio_btnAnsOptionFour
                .setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked) {
                            Utils.isRadioBtnChecked = true;
                            radio_btnAnsOptionTwo.setChecked(false);
                            radio_btnAnsOptionThree.setChecked(false);
                            radio_btnAnsOptionOne.setChecked(false);

                            Utils.answerTextRadioButton = getRadio_btnAnsOptionFour_text();
                            Utils.choosed_ans = "d";

                        }
                    }
                });

        // The listeners are attached first and the text is filled afterwards. Since the handlers
        // only react to a check, the labels already hold their text by the time a user picks one.
        textViewQuestion.setText("Q" + question_no + ". "
                + question.getQuestion_description());
        radio_btnAnsOptionOne_text.setText("" + question.getAnswer_option_one());
        radio_btnAnsOptionTwo_text.setText("" + question.getAnswer_option_two());
        // The "" prefix makes each option a String; a null option appears as "null".
        radio_btnAnsOptionThree_text.setText(""
                + question.getAnswer_option_three());
        radio_btnAnsOptionFour_text.setText("" + question.getAnswer_option_four());

        // Check if textViewTimer is available or not.
        if (textViewTimer != null) {

            // Start the game timer after a short delay
            Handler handler = new Handler();
            Runnable r = new Runnable() {
                public void run() {
                    try {
                        // The solving time is multiplied by 1000L, so 45 becomes 45000L, and 1000L
                        // is passed as the next value. The result is kept in the inherited timer
                        // field.
                        timer = new MyCountDownTimer(
                                FragmentObjectiveTypeQuestion.this, textViewTimer,
                                question.getQuestionSolvingTime() * 1000L, 1000L);
                        // An exception thrown while creating or starting the timer is caught and
                        // dropped, so the question then shows without a countdown.
                        timer.start();
                    } catch (Exception e) {

                    }

                }
            };

            // The Handler belongs to the main thread's looper, so the timer is created there about
            // 500 ms after the view is built.
            handler.postDelayed(r, 500);

        }

        return rootView;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Returning false leaves the event unconsumed, so the touched view still handles it
        // normally.
        return false;
    }
}
