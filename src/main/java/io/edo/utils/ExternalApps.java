package io.edo.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

/**
 * Hands work to other apps through intents: browser, maps, mail, share sheet, file viewers.
 */
public class ExternalApps {

    /**
     * Opens the URL in the app that handles it. From a context that is not an activity the view
     * starts in a new task.
     */
    public static void openURL(Context context, String url) {
        if (url == null) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like openURL, after Strings.validateWebLink has added a missing scheme. Not a web link:
     * nothing opens.
     */
    public static void openWebLink(Context context, String link) {
        openURL(context, Strings.validateWebLink(link));
    }

    public static void openMapsByAddress(Activity activity, String address) {
        if (Strings.isNotEmpty(address))
            openURL(activity, "geo:0,0?q=" + Uri.encode(address));
    }

    /**
     * Opens the local file with an app that views its MIME type. False when there is no such app.
     */
    public static boolean openFile(Activity activity, String mimeType, String path) {
        if (path == null) return false;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(EFileProvider.fromFile(new File(path)), mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static Intent getSharePlainTextIntent(String text, String chooserTitle) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return Intent.createChooser(intent, chooserTitle);
    }

    public static void sharePlainText(Activity activity, String text, String chooserTitle) {
        activity.startActivity(getSharePlainTextIntent(text, chooserTitle));
    }

    public static void share(Activity activity, String text) {
        sharePlainText(activity, text, null);
    }

    /**
     * Shares one file, with an optional text.
     */
    public static void share(Activity activity, Uri uri, String text, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType != null ? mimeType : "*/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        if (text != null) intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * Shares several files with an optional text; with no file, only the text.
     */
    public static void share(Activity activity, ArrayList<Uri> uris, ArrayList<String> mimeTypes, String text) {
        if (Lists.size(uris) == 0) {
            if (text != null) share(activity, text);
            return;
        }
        if (uris.size() == 1) {
            share(activity, uris.get(0), text, Lists.first(mimeTypes));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        String mime = Lists.first(mimeTypes);
        for (String m : mimeTypes != null ? mimeTypes : new ArrayList<String>()) {
            if (mime != null && !mime.equals(m)) mime = "*/*";
        }
        intent.setType(mime != null ? mime : "*/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        if (text != null) intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * Opens a mail app with the subject and body filled, addressed to "to" when given.
     */
    public static void sendEmail(Activity activity, String subject, String to, String body, String chooserTitle) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (to != null ? to : "")));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        activity.startActivity(Intent.createChooser(intent, chooserTitle));
    }
}
