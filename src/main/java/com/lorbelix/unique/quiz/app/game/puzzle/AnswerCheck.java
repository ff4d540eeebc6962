package com.lorbelix.unique.quiz.app.game.puzzle;

/**
 * The Class AnswerCheck.
 */
public class AnswerCheck {
}
