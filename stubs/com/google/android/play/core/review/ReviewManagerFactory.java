/* Stand-in for Play Core 1.x in-app review (com.google.android.play.core.review): there is no
   Play store on this host, so the review sheet is never shown; the flow still completes, as the
   real one does whether or not the user reviewed. It is noted in the device log (tag
   "ReviewManager"). */
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.play.core.tasks.Task;

public final class ReviewManagerFactory {

    private ReviewManagerFactory() {
    }

    public static ReviewManager create(final Context context) {
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                return new Task<>(new ReviewInfo(context.getPackageName()), null);
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                Log.i("ReviewManager", "review flow for " + reviewInfo.packageName + " from " + activity.getClass().getSimpleName());
                return new Task<>(null, null);
            }
        };
    }
}
