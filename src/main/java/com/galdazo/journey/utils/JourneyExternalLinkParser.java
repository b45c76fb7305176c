/*
 * Turns incoming deep links into app actions, either opening a subscription offer or previewing a
 * shared resource. A URL or Uri is reduced to a map of query parameters, and the map is dispatched
 * on its "type" value. When the user is not signed in, offer links send them to login, while share
 * links are kept in a static field and can be replayed later through checkCachedSharedLink. UI
 * work is posted to the main queue after a 500 ms delay, and the host activity is finished only
 * when it is a DeepLinkReceiverActivity.
 */
package com.galdazo.journey.utils;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.galdazo.journey.R;
import com.galdazo.journey.app.DeepLinkReceiverActivity;
import com.galdazo.journey.app.ThisApp;
import com.galdazo.journey.app.subscriptions.SingleOfferActivity;
import com.galdazo.journey.ui.content_menu.ContentMenu;

import io.edo.db.EResource;
import io.edo.db.EShareDAO;
import io.edo.db.support.CurrentUser;
import io.edo.ui.dialogs.EdoDialog;
import io.edo.ui.utils.eLog;
import io.edo.utils.DispatchQueue;
import io.edo.utils.Lists;
import io.edo.utils.Strings;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class JourneyExternalLinkParser {

    public static final String TAG = "JourneyExternalLinkParser";

    /**
     * Static, so one pending share link is shared across all callers; it is set when a share link
     * arrives before login and cleared when a preview request completes.
     */
    static CachedSharedLinkParams cachedSharedLinkParams;

    /**
     * A null url returns false without building a Uri.
     */
    public static boolean parse(final Activity activity, String url) {
        return url != null && parse(activity, Uri.parse(url));
    }

    public static boolean parse(final Activity activity, Uri uri) {
        Map<String, String> map = null;

        // If the Uri has no query, the map stays null and the map overload returns false.
        final Set<String> queryParametersNames = uri.getQueryParameterNames();
        if (Lists.isNotEmpty(queryParametersNames)) {
            map = new HashMap<>();
            for (String key : queryParametersNames) {
                if(key != null) {
                    // For a repeated key Android returns only the first value; keys whose value is
                    // null are left out of the map.
                    String value = uri.getQueryParameter(key);
                    if(value != null) {
                        map.put(key, value);
                    }
                }
            }
        }

        return parse(activity, map);
    }

    /**
     * Returns true only for type "offer", with or without a code, or for type "share" carrying
     * both id and code; every other map returns false.
     */
    public static boolean parse(final Activity activity, Map<String, String> queryParametersMap) {
        if (queryParametersMap == null || queryParametersMap.size() == 0)
        {
            return false;
        }

        boolean handled = false;

        String type = queryParametersMap.get("type");

        if(type != null) {
            eLog.w(TAG, "type = " + type);

            // For "?type=offer" with no code, handled is true and startOffer receives a null code.
            if ("offer".equals(type)) {
                handled = true;
                String code = queryParametersMap.get("code");
                if(code != null) {
                    eLog.w(TAG, "code = " + code);
                }

                startOffer(activity, code);
            }
            else if("share".equals(type)) {
                String id = queryParametersMap.get("id");
                String code = queryParametersMap.get("code");

                // A share link missing either id or code is not handled, so the caller sees false.
                if(id != null && code != null) {
                    handled = true;
                    startSharedPreview(activity, id, code);
                }
            }
        }

        return handled;
    }

    public static void startOffer(final Activity activity, final String code) {
        // Unlike share links, an offer code is not cached here, so it is lost once the user is
        // sent to login.
        if(!CurrentUser.isAuthenticated()) {
            activity.finish();
            ThisApp.getInstance().startLoginActivity();
            return;
        }

        // The delayed task first finishes a receiver activity and then passes that same activity
        // on to show the offer.
        DispatchQueue.main().asyncAfter(new Runnable() {
            @Override
            public void run() {
                closeDeepLinkReceiverActivity(activity);
                SingleOfferActivity.checkAndShowOffer(activity, code, true, null, null);
            }

        }, 500);
    }

    /**
     * Does not clear the cache itself; clearing happens in the preview callback. If the user is
     * still signed out, the same id and code are cached again and the login dialog reappears.
     */
    public static boolean checkCachedSharedLink(Activity activity) {
        if(cachedSharedLinkParams != null) {
            startSharedPreview(activity, cachedSharedLinkParams.id, cachedSharedLinkParams.code);
            return true;
        }

        return false;
    }

    public static void startSharedPreview(final Activity activity, String id, String code) {

        if(!CurrentUser.isAuthenticated()) {
            // Replaces any earlier cached link, so only the most recent one survives until login.
            cachedSharedLinkParams = new CachedSharedLinkParams(id, code);

            DispatchQueue.main().asyncAfter(new Runnable() {
                @Override
                public void run() {
                    final EdoDialog dialog = new EdoDialog(activity, true);
                    dialog.setMessage(R.string.loginToSeePreview);
                    dialog.setOnPositiveClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.finish();
                            ThisApp.getInstance().startLoginActivity();
                        }
                    });
                    dialog.show();
                }

            }, 500);
            return;
        }

        // Inside the callback, the parameter named code is the preview result code and hides the
        // share code argument of this method.
        new EShareDAO().getPreview(id, code, new EShareDAO.PreviewResponse() {
            @Override
            public void completion(final int code, final EResource resource) {
                // A null resource gives an empty name, which is used in the 409 dialog title and
                // message.
                final String name = resource != null ? resource.getTitle() : "";
                // Cleared for every result, so a later checkCachedSharedLink does not replay a
                // link that has already been answered.
                cachedSharedLinkParams = null;

                DispatchQueue.main().asyncAfter(new Runnable() {
                    @Override
                    public void run() {
                        // 200 opens the content menu for the resource, 409 shows an already-joined
                        // dialog that closes the receiver on confirm, and any other code just
                        // closes the receiver.
                        if(code == 200) {
                            closeDeepLinkReceiverActivity(activity);
                            ContentMenu.open(activity, resource, null, null);
                        }
                        else if(code == 409) {
                            final EdoDialog dialog = new EdoDialog(activity, true);
                            dialog.setTitle(name);
                            dialog.setMessage(Strings.get(R.string.resourceNameAlreadyJoined, name));
                            dialog.setOnPositiveClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    closeDeepLinkReceiverActivity(activity);
                                }
                            });
                            dialog.show();
                        }
                        else {
                            closeDeepLinkReceiverActivity(activity);
                        }
                    }

                }, 500);
            }
        });
    }

    /**
     * Other host activities are left open, so this is safe to call from any screen.
     */
    public static void closeDeepLinkReceiverActivity(Activity activity) {
        if (activity instanceof DeepLinkReceiverActivity)
        {
            activity.finish();
        }
    }

    /**
     * Holds the id and code of a share link opened before login.
     */
    private static class CachedSharedLinkParams {
        public String id;
        public String code;

        public CachedSharedLinkParams(String id, String code) {
            this.id = id;
            this.code = code;
        }
    }
}
