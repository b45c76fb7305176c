/* Stand-in for Play Core 1.x in-app review (com.google.android.play.core.review): the ticket
   for one review flow. */
package com.google.android.play.core.review;

public final class ReviewInfo {
    final String packageName;

    ReviewInfo(String packageName) {
        this.packageName = packageName;
    }
}
