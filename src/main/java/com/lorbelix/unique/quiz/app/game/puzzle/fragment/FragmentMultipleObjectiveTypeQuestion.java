/*
 * Shows one quiz question whose four answers are check boxes, so more than one can be ticked.
 * onCreateView reads the QuestionData from the fragment arguments and inflates the layout. It
 * looks up each box and its separate label view, then attaches one CheckedChangeListener, built
 * with this fragment, to all four boxes. It writes the numbered question and option texts. If the
 * inherited textViewTimer is present, it starts a countdown half a second later. The public
 * getters expose the boxes and the label strings to code outside the fragment, such as that
 * listener.
 */
package com.lorbelix.unique.quiz.app.game.puzzle.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorbelix.unique.quiz.app.game.puzzle.MyCountDownTimer;
import com.lorbelix.unique.quiz.app.game.puzzle.R;
import com.lorbelix.unique.quiz.app.game.puzzle.dataobjects.QuestionData;
import com.lorbelix.unique.quiz.app.game.puzzle.listener.CheckedChangeListener;

/**
 * Fragment : Multiple choice fragment :Extended from ParentFragment
 */

public class FragmentMultipleObjectiveTypeQuestion extends ParentFragment {

    /**
     * Package-visible; these stay null until onCreateView assigns them from the inflated layout.
     */
    CheckBox checkBoxAnsOptionOne, checkBoxAnsOptionTwo,checkBoxAnsOptionThree,checkBoxAnsOptionFour;
    TextView textViewQuestion;

    /**
     * The option text lives in these label views, not on the check boxes, so the text getters
     * below read from here.
     */
    private TextView check_btnAnsOptionOne_text, check_btnAnsOptionTwo_text, check_btnAnsOptionThree_text,check_btnAnsOptionFour_text;

    public FragmentMultipleObjectiveTypeQuestion() {
    }

    public CheckBox getCheckBoxAnsOptionOne() {
        return checkBoxAnsOptionOne;
    }

    public CheckBox getCheckBoxAnsOptionTwo() {
        return checkBoxAnsOptionTwo;
    }

    public CheckBox getCheckBoxAnsOptionThree() {
        return checkBoxAnsOptionThree;
    }

    public CheckBox getCheckBoxAnsOptionFour() {
        return checkBoxAnsOptionFour;
    }

    /**
     * Reads the label's current text. Calling it before onCreateView throws NullPointerException
     * because the label field is still null.
     */
    public String getCheck_btnAnsOptionOne_text() {
        return check_btnAnsOptionOne_text.getText().toString();
    }

    public String getCheck_btnAnsOptionTwo_text() {
        return check_btnAnsOptionTwo_text.getText().toString();
    }

    public String getCheck_btnAnsOptionThree_text() {
        return check_btnAnsOptionThree_text.getText().toString();
    }

    public String getCheck_btnAnsOptionFour_text() {
        return check_btnAnsOptionFour_text.getText().toString();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.question_type_multi_obj, container, false);

        // The arguments must carry a QuestionData under this key, or the inherited question field
        // must already hold one, because question is dereferenced unconditionally further down.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            question = (QuestionData) bundle
                    .getParcelable("com.kids.unique.quiz.app.game.puzzle.ARTIST_EXTRA");
        }
        textViewQuestion = (TextView) rootView.findViewById(R.id.multi_obj_play_text_view_question);

        checkBoxAnsOptionOne = (CheckBox) rootView.findViewById(R.id.multi_obj_play_btn_ans_first);
        checkBoxAnsOptionTwo = (CheckBox) rootView.findViewById(R.id.multi_obj_play_btn_ans_second);
        checkBoxAnsOptionThree = (CheckBox) rootView.findViewById(R.id.multi_obj_play_btn_ans_third);
        checkBoxAnsOptionFour = (CheckBox) rootView.findViewById(R.id.multi_obj_play_btn_ans_fourth);

        check_btnAnsOptionOne_text = (TextView) rootView.findViewById(R.id.multi_obj_play_btn_ans_first_text);
        check_btnAnsOptionTwo_text = (TextView) rootView.findViewById(R.id.multi_obj_play_btn_ans_second_text);
        check_btnAnsOptionThree_text = (TextView) rootView.findViewById(R.id.multi_obj_play_btn_ans_third_text);
        check_btnAnsOptionFour_text = (TextView) rootView.findViewById(R.id.multi_obj_play_btn_ans_fourth_text);

        // A single listener instance serves all four boxes; it holds this fragment so it can reach
        // the getters above.
        CheckedChangeListener checkedChangeListener=new CheckedChangeListener(this);

        checkBoxAnsOptionOne.setOnCheckedChangeListener(checkedChangeListener);
        checkBoxAnsOptionTwo.setOnCheckedChangeListener(checkedChangeListener);
        checkBoxAnsOptionThree.setOnCheckedChangeListener(checkedChangeListener);
        checkBoxAnsOptionFour.setOnCheckedChangeListener(checkedChangeListener);

        // The host activity must be a BaseFragmentActivity or this cast throws ClassCastException.
        // An index of 3 yields the heading "Q3. " followed by the description.
        int question_no = ((BaseFragmentActivity) getActivity())
                .getCurrentQuestionIndex();
        textViewQuestion.setText("Q" + question_no + ". "
                + question.getQuestion_description());

        // Prefixing "" turns each option into a String; a null option shows as the text "null".
        check_btnAnsOptionOne_text.setText("" + question.getAnswer_option_one());
        check_btnAnsOptionTwo_text.setText("" + question.getAnswer_option_two());
        check_btnAnsOptionThree_text.setText("" + question.getAnswer_option_three());
        check_btnAnsOptionFour_text.setText("" + question.getAnswer_option_four());

        // Check if textViewTimer is available or not.
        if (textViewTimer != null) {
            // Start the game timer after a short delay
            Handler handler = new Handler();
            Runnable r = new Runnable() {
                public void run() {
                    try {
                        // Scales the solving time by 1000L, so 30 becomes 30000L, and passes 1000L
                        // as the next value; the long literal keeps the product in long
                        // arithmetic.
                        timer = new MyCountDownTimer(
                                FragmentMultipleObjectiveTypeQuestion.this, textViewTimer,
                                question.getQuestionSolvingTime() * 1000L, 1000L);

                        // The timer goes into the inherited timer field. Any exception while
                        // building or starting it is caught and dropped, so no countdown runs in
                        // that case.
                        timer.start();
                    } catch (Exception e) {

                    }
                }
            };

            // The Handler is created in onCreateView on the main thread, so the runnable runs on
            // that thread about 500 ms later.
            handler.postDelayed(r, 500);
        }
        return rootView;
    }
}
