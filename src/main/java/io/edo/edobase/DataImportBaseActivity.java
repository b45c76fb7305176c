/*
 * Converts data shared into the app through an ACTION_SEND or ACTION_SEND_MULTIPLE intent into a
 * list of EResource objects and hands that list to the subclass. processExtras is the entry point:
 * it dispatches by action and MIME type to the text, e-mail, single-file or multi-file path. Each
 * of these paths reports its outcome through onResourcesFound or onResourcesNotFound. Subclasses
 * supply the layout and decide when to call processExtras and what to do with the results.
 */
package io.edo.edobase;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import io.edo.db.EFiles;
import io.edo.db.ELinks;
import io.edo.db.EResource;
import io.edo.db.ETextContents;
import io.edo.utils.CompletionListener;
import io.edo.utils.DispatchQueue;
import io.edo.utils.FileInfo;
import io.edo.utils.Lists;
import io.edo.utils.Strings;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Base activity that turns shared intent data (text, links, files, e-mail addresses) into EDO resources
 */
public abstract class DataImportBaseActivity extends BaseActivity {

    private static Executor EXECUTOR = Executors.newFixedThreadPool(100);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes from the subclass; processExtras is not called here, so the subclass
        // must trigger it.
        setContentView(getLayoutRes());
    }

    // region public abstract

    public abstract void onResourcesFound(List<EResource> resources);

    public abstract void onResourcesNotFound();

    public abstract int getLayoutRes();

    // endregion

    public void processExtras() {
        if (getIntent() == null) {
            onResourcesNotFound();
            return;
        }

        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // Routing: ACTION_SEND of text/plain goes to processText. ACTION_SEND of another type
        // carrying EXTRA_EMAIL goes to processEmail, and any other typed ACTION_SEND is treated as
        // a single file stream. ACTION_SEND_MULTIPLE with a type goes to processFiles.
        if (Intent.ACTION_SEND.equals(action)) {
            if (type != null) {
                if ("text/plain".equals(type)) {
                    processText(intent);
                } else if (intent.hasExtra(Intent.EXTRA_EMAIL)) {
                    processEmail(intent);
                } else {
                    processFile(intent);
                }
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
            processFiles(intent);
        } else {
            onResourcesNotFound();
        }
    }

    void processText(Intent intent) {
        String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
        String subject = intent.getStringExtra(Intent.EXTRA_SUBJECT);
        if (sharedText != null) {
            processPlainText(subject, sharedText);
        } else if (intent.getExtras().containsKey(Intent.EXTRA_STREAM)) {
            processFile(intent);
        } else {
            onResourcesNotFound();
        }
    }

    void processPlainText(String subject, String sharedText) {
        if (Strings.isNotEmpty(sharedText)) {
            // Text that is entirely a web URL becomes a single link resource with no extra text.
            if (Strings.isWebUrl(sharedText)) {
                EResource eLink = ELinks.create(null, sharedText);
                List<EResource> resources = Lists.newList(eLink);
                onResourcesFound(resources);
            } else {
                // Only texts under 1000 characters are scanned for embedded URLs; longer ones go
                // straight to a text resource.
                if (sharedText.length() < 1000) {
                    List<String> urls = Strings.extractWebUrls(sharedText);
                    if (Lists.size(urls) > 0) {
                        // Only the first URL found is used and the rest stay inside the text; for
                        // "read X and Y" with URLs X and Y, the link is X and its text is "read
                        // and Y".
                        String link = urls.get(0);
                        EResource eLink = ELinks.create(null, link);
                        // replace removes every occurrence of the link from the text and leaves
                        // the surrounding spaces in place.
                        eLink.setText(sharedText.replace(link, ""));
                        List<EResource> resources = Lists.newList(eLink);
                        onResourcesFound(resources);
                        return;
                    }
                }

                EResource eText = ETextContents.create(null,
                        sharedText, null, null, false);
                List<EResource> resources = Lists.newList(eText);

                onResourcesFound(resources);
            }
        } else {
            onResourcesNotFound();
        }
    }

    void processFile(Intent intent) {
        // A single share carries one Uri in EXTRA_STREAM; wrapping it in a list lets both file
        // paths share processUris.
        Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (uri != null) {
            List<Uri> uris = Lists.newList(uri);
            processUris(uris);
        } else {
            onResourcesNotFound();
        }
    }

    void processFiles(Intent intent) {
        ArrayList<Uri> uris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        if (uris != null) {
            processUris(uris);
        } else {
            onResourcesNotFound();
        }
    }

    void processUris(List<Uri> uris) {
        // The BaseActivity implementation resolves the Uris to FileInfo objects and answers
        // through this listener; an empty result counts as not found.
        super.processUris(uris, new CompletionListener<List<FileInfo>>() {
            @Override
            public void onComplete(List<FileInfo> fileInfos) {

                if (Lists.size(fileInfos) > 0) {
                    List<EResource> resources = new ArrayList<>();
                    // One file resource is created per FileInfo, in the order the list returns
                    // them.
                    for (FileInfo fileInfo : fileInfos) {
                        EResource eFile = EFiles.create(null, fileInfo);
                        resources.add(eFile);
                    }

                    onResourcesFound(resources);
                } else {
                    onResourcesNotFound();
                }
            }
        });
    }

    void processEmail(Intent intent) {
        if (intent.hasExtra(Intent.EXTRA_EMAIL)) {
            // The address is extracted inside a task queued on DispatchQueue.global(), so the
            // result callbacks come from that task and not from processEmail itself.
            DispatchQueue.global().async(new Runnable() {
                @Override
                public void run() {
                    // the extra may be either a String[] or a single String
                    Object emailExtra = intent.getExtras().get(Intent.EXTRA_EMAIL);
                    String email;
                    if (emailExtra instanceof String[]) {
                        String[] emailAddresses = (String[]) emailExtra;
                        // Only the first address is used; an empty array is treated like a missing
                        // address.
                        email = emailAddresses.length > 0 ? emailAddresses[0] : null;
                    } else if (emailExtra instanceof String) {
                        email = (String) emailExtra;
                    } else {
                        email = null;
                    }
                    if (email != null) {
                        EResource textContents = ETextContents.create(null, email, null, null, false);
                        List<EResource> files = new ArrayList<>();
                        files.add(textContents);
                        onResourcesFound(files);
                    } else {
                        onResourcesNotFound();
                    }
                }
            });
        }
    }
}
