package com.lorbelix.unique.quiz.app.game.puzzle.supports;

/**
 * Display helper type; FragmentPictureTypeQuestion holds a field of it.
 */
public class DispayItems {
}
