package com.lorbelix.unique.quiz.app.game.puzzle.customDialog;

/**
 * Builder type for CustomDialog; MyCountDownTimer holds a field of it.
 */
public class CustomDialogBuilder {
}
