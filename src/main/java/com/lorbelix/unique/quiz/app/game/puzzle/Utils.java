package com.lorbelix.unique.quiz.app.game.puzzle;

import java.util.ArrayList;

/**
 * Static fields shared across screens as global quiz state; values persist for the process
 * lifetime until reassigned.
 */
public class Utils {

	public static boolean isRadioBtnChecked;
	public static String answerTextRadioButton="";
	
	public static String answerTextCheckboxButtonfirst="";
	public static String answerTextCheckboxButtonSec="";
	public static String answerTextCheckboxButtonThird="";
	public static String answerTextCheckboxButtonFourth="";	
	public static boolean isCheckBoxAnsButtonChecked=false;
	
	public static int question_type=0;
	public static String isEditTextSubjectiveAnsFilled="";
	
	public static String question_Id="";
	
   
	/**
	 * Set when the current question has an answer given and filled in.
	 */
	public static boolean isAnswerCompleted=false;  //check if answer is given ans filled of this question
	 
	public static int totak_unAnswered_Question=0;
	public static String mode_id="";
	
	/**
	 * Running count of correct answers in the current play.
	 */
	public static int total_correct_answered=0;  //this is for finding the total number of correct  answer
	
	public static String choosed_ans="";
    public static ArrayList<String> answerOption=new ArrayList<String>();
    
    public static boolean isAnswerCorrect=false;
    
    public static long total_time_taken=0;
    public static int total_level=0;
    
	// for customise count down time 
	 public static boolean isCountDownPaused=false;
	
	
}
