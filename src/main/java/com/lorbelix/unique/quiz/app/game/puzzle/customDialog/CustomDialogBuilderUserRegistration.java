package com.lorbelix.unique.quiz.app.game.puzzle.customDialog;

/**
 * Builder type for the registration dialogs; SettingActivity holds a field of it.
 */
public class CustomDialogBuilderUserRegistration {
}
