/*
 * Starts activities from a Context with one of three optional launch animations: a shared-element
 * scene transition, a clip reveal, or a scale-up from a view. Each family has convenience
 * overloads that pass a null result code into one Integer-taking method. That method uses
 * startActivityForResult when a code is given and the context is an Activity, and plain
 * startActivity otherwise. When no animation is built, a result-code launch is followed by
 * overridePendingTransition(0, 0), which turns off the window animation, while a launch without a
 * code keeps the default one.
 */
package io.edo.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import io.edo.utils.AndroidOS;
import io.edo.utils.Cast;

public class Activities {

    /**
     * Key string for an intent extra; nothing in this class reads or writes it.
     */
    public static final String EXTRA_PARENT_ACTIVITY_CLASS_NAME = "PARENT_ACTIVITY_CLASS_NAME";

    /**
     * The int result code is boxed to Integer, so this reaches the four-argument overload below.
     */
    public static void startActivityForResultWithSceneTransition(Activity context, Intent intent, int resultCode, Pair... sceneTransitionView) {
        startActivityWithSceneTransition(context, intent, resultCode, sceneTransitionView);
    }

    public static void startActivityWithSceneTransition(Context context, Intent intent, Pair... sceneTransitionView) {
        startActivityWithSceneTransition(context, intent, null, sceneTransitionView);
    }

    public static void startActivityWithSceneTransition(Context context, Intent intent, Integer resultCode, Pair... sceneTransitionView) {

        // When Cast.object yields null, every branch below ends in context.startActivity, since a
        // result code needs an Activity.
        Activity activity = Cast.object(context, Activity.class);

        // Scene transitions need an Activity and at least one shared-element Pair; an empty array
        // is handled like none.
        if(activity != null && sceneTransitionView != null && sceneTransitionView.length > 0) {

            if(resultCode != null) {
                activity.startActivityForResult(intent, resultCode);
            }
            else {
                context.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sceneTransitionView).toBundle());
            }
        }
        else if(activity != null && resultCode != null){
            activity.startActivityForResult(intent, resultCode);
            activity.overridePendingTransition(0, 0);
        }
        else {
            context.startActivity(intent);
        }

    }

    public static void startActivityForResultWithClipRevealTransition(Activity context, Intent intent, int resultCode, View parentView) {
        startActivityWithClipRevealTransition(context, intent, resultCode, parentView);
    }

    public static void startActivityWithClipRevealTransition(Context context, Intent intent, View parentView) {
        startActivityWithClipRevealTransition(context, intent, null, parentView);
    }

    public static void startActivityWithClipRevealTransition(Context context, Intent intent, Integer resultCode, View parentView) {

        Activity activity = Cast.object(context, Activity.class);

        if(AndroidOS.hasLollipop() && parentView != null) {

            // The reveal starts at the view's top-left corner (0, 0) and spans its measured size;
            // a view that has not been measured reports 0 by 0.
            ActivityOptionsCompat sceneRevealAnimation = ActivityOptionsCompat.makeClipRevealAnimation(parentView, 0, 0, parentView.getMeasuredWidth(), parentView.getMeasuredHeight());

            if(activity != null && resultCode != null) {
                activity.startActivityForResult(intent, resultCode, sceneRevealAnimation.toBundle());
            }
            else {
                context.startActivity(intent, sceneRevealAnimation.toBundle());
            }
        }
        else if(activity != null && resultCode != null){
            activity.startActivityForResult(intent, resultCode);
            activity.overridePendingTransition(0, 0);
        }
        else {
            context.startActivity(intent);
        }
    }

    public static void startWithDefaultTransition(Context context, Intent intent, View view) {
        startWithDefaultTransition(context, intent, null, view);
    }

    public static void startWithDefaultTransition(Context context, Intent intent, Integer resultCode, View view) {

        Activity activity = Cast.object(context, Activity.class);

        ActivityOptionsCompat options = null;

        if(activity != null && view != null) {

            // Each half is subtracted from itself, so left and top are both 0: for a 300 px wide
            // view, 150 - 150 = 0, and the scale-up starts at the view's top-left corner with its
            // full width and height.
            int left = (view.getWidth() / 2) - (view.getWidth() / 2);
            int top = (view.getHeight() / 2) - (view.getHeight() / 2);

            options = ActivityOptionsCompat.makeScaleUpAnimation(view, left, top, view.getWidth(), view.getHeight());

            if(resultCode != null) {
                activity.startActivityForResult(intent, resultCode, options.toBundle());
            }
            else {
                context.startActivity(intent, options.toBundle());
            }

        }
        else if(activity != null && resultCode != null){
            activity.startActivityForResult(intent, resultCode);
            activity.overridePendingTransition(0, 0);
        }
        else {
            context.startActivity(intent);
        }
    }
}
