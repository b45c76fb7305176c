/*
 * Supplies the drawables used by onboarding items and choices, grouped by topic: title, journal,
 * challenge, flow type and job. Each icon comes in two overloads. The one without arguments
 * returns a black icon at SIZE. The (color, size) overload asks Icons.getIcon for a fixed
 * LinearIcons glyph. Every method builds a new request through Icons, and no drawable is cached in
 * this class.
 */
package com.galdazo.journey.app.tour.onboarding;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import io.edo.ui.icons.Icons;
import io.edo.ui.icons.libs.linearicons.LinearIcons;

public class OnboardingIcons {

    /**
     * The default size passed to Icons.getIcon by every overload without arguments. Its unit is
     * whatever Icons.getIcon applies.
     */
    public static final int SIZE = 35;

    /**
     * Icons for the headers of onboarding items.
     */
    public static class Title {

        public static Drawable love() {
            return love(Color.BLACK, SIZE);
        }

        /**
         * Uses the heart glyph. Callers that need a non-black icon call this overload directly.
         */
        public static Drawable love(int color, int size) {
            return Icons.getIcon(LinearIcons.Icon.heart, color, size);
        }

        public static Drawable happy() {
            return happy(Color.BLACK, SIZE);
        }

        public static Drawable happy(int color, int size) {
            return Icons.getIcon(LinearIcons.Icon.happy, color, size);
        }
    }

    /**
     * Icons for journal-related choices: writing, food, photo and mood.
     */
    public static class Journal {

        public static Drawable diary() {
            return diary(Color.BLACK, SIZE);
        }

        public static Drawable diary(int color, int size) {
            return Icons.getIcon(LinearIcons.Icon.pen, color, size);
        }

        public static Drawable food() {
            return food(Color.BLACK, SIZE);
        }

        /**
         * Uses the chef glyph, not a food item glyph.
         */
        public static Drawable food(int color, int size) {
            return Icons.getIcon(LinearIcons.Icon.chef, color, size);
        }

        public static Drawable photo() {
            return photo(Color.BLACK, SIZE);
        }

        /**
         * Uses the portrait2 glyph.
         */
        public static Drawable photo(int color, int size) {
            return Icons.getIcon(LinearIcons.Icon.portrait2, color, size);
        }

        public static Drawable mood() {
            return mood(Color.BLACK, SIZE);
        }

        public static Drawable mood(int color, int size) {
            return Icons.getIcon(LinearIcons.Icon.smile, color, size);
        }
    }

    /**
     * Icons for challenge-related choices.
     */
    public static class Challenge {

        public static Drawable meditate() {
            return meditate(Color.BLACK, SIZE);
        }

        public static Drawable meditate(int color, int size) {
            return Icons.getIcon(LinearIcons.Icon.leaf, color, size);
        }

        public static Drawable yoga() {
            return yoga(Color.BLACK, SIZE);
        }

        /**
         * Uses the landscape glyph, the same one Flow.wellness uses, so the two icons look
         * identical.
         */
        public static Drawable yoga(int color, int size) {
            return Icons.getIcon(LinearIcons.Icon.landscape, color, size);
        }

        public static Drawable run() {
            return run(Color.BLACK, SIZE);
        }

        public static Drawable run(int color, int size) {
            return Icons.getIcon(LinearIcons.Icon.run, color, size);
        }

        public static Drawable exercise() {
            return exercise(Color.BLACK, SIZE);
        }

        public static Drawable exercise(int color, int size) {
            return Icons.getIcon(LinearIcons.Icon.dumbbell, color, size);
        }

        public static Drawable read() {
            return read(Color.BLACK, SIZE);
        }

        public static Drawable read(int color, int size) {
            return Icons.getIcon(LinearIcons.Icon.library2, color, size);
        }

        public static Drawable spend() {
            return spend(Color.BLACK, SIZE);
        }

        /**
         * Uses the coin_dollar glyph.
         */
        public static Drawable spend(int color, int size) {
            return Icons.getIcon(LinearIcons.Icon.coin_dollar, color, size);
        }

        public static Drawable trophy() {
            return trophy(Color.BLACK, SIZE);
        }

        public static Drawable trophy(int color, int size) {
            return Icons.getIcon(LinearIcons.Icon.trophy, color, size);
        }

        public static Drawable coffee() {
            return coffee(Color.BLACK, SIZE);
        }

        /**
         * Uses the coffee_cup glyph.
         */
        public static Drawable coffee(int color, int size) {
            return Icons.getIcon(LinearIcons.Icon.coffee_cup, color, size);
        }
    }

    /**
     * Icons for the flow choices: work, wellness and mixed.
     */
    public static class Flow {

        public static Drawable work() {
            return work(Color.BLACK, SIZE);
        }

        public static Drawable work(int color, int size) {
            // Uses the chart_growth glyph.
            return Icons.getIcon(LinearIcons.Icon.chart_growth, color, size);
        }

        public static Drawable wellness() {
            return wellness(Color.BLACK, SIZE);
        }

        public static Drawable wellness(int color, int size) {
            return Icons.getIcon(LinearIcons.Icon.landscape, color, size);
        }

        public static Drawable mixed() {
            return mixed(Color.BLACK, SIZE);
        }

        public static Drawable mixed(int color, int size) {
            // Uses the balance glyph.
            return Icons.getIcon(LinearIcons.Icon.balance, color, size);
        }
    }

    /**
     * Icons for job choices. Each method maps one job label to a fixed glyph.
     */
    public static class UserJob {

        public static Drawable student() {
            return student(Color.BLACK, SIZE);
        }

        public static Drawable student(int color, int size) {
            return Icons.getIcon(LinearIcons.Icon.graduation_hat, color, size);
        }

        public static Drawable employee() {
            return employee(Color.BLACK, SIZE);
        }

        /**
         * Uses the tie glyph.
         */
        public static Drawable employee(int color, int size) {
            return Icons.getIcon(LinearIcons.Icon.tie, color, size);
        }

        public static Drawable executive() {
            return executive(Color.BLACK, SIZE);
        }

        public static Drawable executive(int color, int size) {
            return Icons.getIcon(LinearIcons.Icon.briefcase, color, size);
        }

        public static Drawable freelancer() {
            return freelancer(Color.BLACK, SIZE);
        }

        public static Drawable freelancer(int color, int size) {
            // Uses the laptop glyph.
            return Icons.getIcon(LinearIcons.Icon.laptop, color, size);
        }

        public static Drawable teacher() {
            return teacher(Color.BLACK, SIZE);
        }

        public static Drawable teacher(int color, int size) {
            return Icons.getIcon(LinearIcons.Icon.glasses, color, size);
        }

        public static Drawable secret() {
            return secret(Color.BLACK, SIZE);
        }

        public static Drawable secret(int color, int size) {
            // Uses the ghost_hipster glyph.
            return Icons.getIcon(LinearIcons.Icon.ghost_hipster, color, size);
        }
    }


}
