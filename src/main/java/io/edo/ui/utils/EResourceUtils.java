/*
 * Exports and shares resources. selectIntervalIfNeededAndShare offers a date-range sheet for page
 * and habit kinds. Other kinds go to selectTypeAndShare, which either lets the user pick text, PDF
 * or email, or shares the resources directly through shareTPA. Every choice ends in
 * exportAndShare. It checks connectivity, shows loading and calls export. On the UI thread it then
 * hands the resulting file or text to an external app. export picks the URL and file name, builds
 * query parameters, requests storage permission and does the network work on a background queue,
 * reporting through ExportListener. The remaining helpers build info and alarm text for resources.
 */
package io.edo.ui.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.leavjenn.smoothdaterangepicker.date.SmoothDateRangePickerFragment;

import io.edo.api.edo.support.ERequest;
import io.edo.api.edo.support.EResponse;
import io.edo.db.EResource;
import io.edo.db.EResourceContact;
import io.edo.db.EShareDAO;
import io.edo.db.support.CurrentUser;
import io.edo.edobase.App;
import io.edo.edobase.BaseActivity;
import io.edo.edobase.R;
import io.edo.ui.dialogs.EdoDialog;
import io.edo.ui.dialogs.EdoDialogListView;
import io.edo.ui.views.bottomsheet.adapter.BottomSheetItem;
import io.edo.utils.DispatchQueue;
import io.edo.utils.EFileProvider;
import io.edo.utils.ExternalApps;
import io.edo.utils.FileInfo;
import io.edo.utils.FileUtils;
import io.edo.utils.Lists;
import io.edo.utils.Strings;
import io.edo.utils.time.MSDate;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

public class EResourceUtils {

    /**
     * Used as the export URL key and file name when no resource is given; the planner value
     * replaces it for page kinds and page resources.
     */
    public static String EXPORT_KIND_HOME = "home";
    public static String EXPORT_KIND_PLANNER = "planner";

    /**
     * Only these five kinds get the text/PDF/email chooser; a null kind returns false because
     * equals is called on the literals.
     */
    public static boolean canBeFormatted(String kind) {
        return
                "edo#page".equals(kind) ||
                        "edo#habit".equals(kind) ||
                        "edo#project".equals(kind) ||
                        "edo#taskList".equals(kind) ||
                        "edo#text".equals(kind);
    }

    /**
     * Only pages and habits get the date sheet; a null kind returns false.
     */
    public static boolean canBeExportedWithInterval(String kind) {
        return "edo#page".equals(kind) || "edo#habit".equals(kind);
    }

    /**
     * A non-null resource of an unformattable kind is shared as-is through shareTPA. A null
     * resource skips that check and relies on the kind argument. With pdfInsteadHTML the chooser
     * is skipped and a PDF is exported directly.
     */
    public static void selectTypeAndShare(final BaseActivity activity, final EResource resource, final String kind, boolean pdfInsteadHTML) {

        if (resource != null && !canBeFormatted(resource.getKind())) {
            shareTPA(activity, Lists.newList(resource));
            return;
        }

        if (pdfInsteadHTML) {
            // An empty interval adds no date, offset or limit parameters, so the whole resource is
            // exported.
            exportAndShare(activity, resource, kind, "pdf", new Date[0]);
        } else {
            // The order here must match the switch below: index 0 maps to txt, 1 to pdf, and 2
            // (send by email) to html.
            Integer[] items = new Integer[]{
                    R.string.shareAsText,
                    R.string.shareAsPDF,
                    R.string.sendByEmail,
            };
            final EdoDialogListView listView = new EdoDialogListView(activity, items);
            listView.setTitle(Strings.get(R.string.share));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    String mime;
                    switch (i) {
                        case 0:
                            mime = "txt";
                            break;
                        case 1:
                            mime = "pdf";
                            break;
                        // With html, export fetches text and exportAndShare sends it as an email
                        // body instead of sharing a file.
                        default:
                            mime = "html";
                            break;
                    }
                    exportAndShare(activity, resource, kind, mime, new Date[0]);
                }
            });
            listView.show();
        }

    }

    /**
     * Delegates with pdfInsteadHTML false and the PDF default.
     */
    public static void selectIntervalIfNeededAndShare(final BaseActivity activity, final EResource resource) {
        selectIntervalIfNeededAndShare(activity, resource, false);
    }
    /**
     * Uses the resource's kind and defaults the interval-sheet export to PDF.
     */
    public static void selectIntervalIfNeededAndShare(final BaseActivity activity, final EResource resource, boolean pdfInsteadHTML) {
        selectIntervalIfNeededAndShare(activity, resource, null, "pdf", pdfInsteadHTML);
    }
    /**
     * Exports by kind only; with no resource the home or planner URL is used.
     */
    public static void selectIntervalIfNeededAndShare(final BaseActivity activity, String kind, boolean pdfInsteadHTML) {
        selectIntervalIfNeededAndShare(activity, null, kind, "pdf", pdfInsteadHTML);
    }
    /**
     * The mime only matters for the interval sheet; the fallback to selectTypeAndShare ignores it
     * and relies on pdfInsteadHTML.
     */
    public static void selectIntervalIfNeededAndShare(final BaseActivity activity, @Nullable final EResource resource, @Nullable String kind, final String mime, boolean pdfInsteadHTML) {

        // A resource's own kind overrides the kind argument.
        if (resource != null && resource.getKind() != null)
            kind = resource.getKind();

        if (!canBeExportedWithInterval(kind)) {
            selectTypeAndShare(activity, resource, kind, pdfInsteadHTML);
            return;
        }

        List<BottomSheetItem> items = new ArrayList<>();

        // kind is reassigned above, so the anonymous listeners capture this final copy.
        final String finalKind = kind;
        // The "from beginning" item appears only for habits, since pages are excluded and only
        // pages and habits reach this point. Its null interval adds no date parameters.
        if (!"edo#page".equals(kind)) {
            items.add(new BottomSheetItem(R.string.exportFromBeginning, null, new BottomSheetItem.ClickListener() {
                @Override
                public void onClick(View v, BottomSheetItem item) {
                    exportAndShare(activity, resource, finalKind, mime, null);
                }
            }));
        }

        // The single-date item defaults to today. If the resource has a page date, that date is
        // exported instead, and the label shows it as a social string unless it is today.
        String singleDateStr = Strings.get(R.string.today);
        Date singleDate = new Date();
        if (resource != null && resource.getPageDate() != null) {
            MSDate msDate = MSDate.fromUTC(resource.getPageDate());
            singleDate = msDate.toDate();
            if (!msDate.isToday()) {
                singleDateStr = msDate.toSocialString();

            }
        }
        final Date finalSingleDate = singleDate;
        items.add(new BottomSheetItem(Strings.get(R.string.NAMEonly, singleDateStr), null, new BottomSheetItem.ClickListener() {
            @Override
            public void onClick(View v, BottomSheetItem item) {
                exportAndShare(activity, resource, finalKind, mime, new Date[]{finalSingleDate});
            }
        }));

        items.add(new BottomSheetItem(R.string.chooseDateRange, null, new BottomSheetItem.ClickListener() {
            @Override
            public void onClick(View v, BottomSheetItem item) {

                SmoothDateRangePickerFragment smoothDateRangePickerFragment = SmoothDateRangePickerFragment.newInstance(
                        new SmoothDateRangePickerFragment.OnDateRangeSetListener() {
                            @Override
                            public void onDateRangeSet(SmoothDateRangePickerFragment view,
                                                       int yearStart, int monthStart,
                                                       int dayStart, int yearEnd,
                                                       int monthEnd, int dayEnd) {
                                // Both ends are set to the start of their day. export turns the
                                // first into the date parameter and the gap between them into
                                // limit.
                                Date[] interval = new Date[]{
                                        new MSDate().withDay(yearStart, monthStart, dayStart).withTimeAtStartOfDay().toDate(),
                                        new MSDate().withDay(yearEnd, monthEnd, dayEnd).withTimeAtStartOfDay().toDate()
                                };
                                exportAndShare(activity, resource, finalKind, mime, interval);
                            }
                        });

                // The picker is limited to two years before and after the current date.
                smoothDateRangePickerFragment.setMinDate(new MSDate().add(Calendar.YEAR, -2).getCalendar());
                smoothDateRangePickerFragment.setMaxDate(new MSDate().add(Calendar.YEAR, 2).getCalendar());
                smoothDateRangePickerFragment.setAccentColor(ETheme.accentColor);
                smoothDateRangePickerFragment.setThemeDark(!ETheme.isLight());
                // The week start comes from the user's preferences.
                smoothDateRangePickerFragment.setFirstDayOfWeek(CurrentUser.getPreferences().firstDayOfWeek(), Calendar.SATURDAY);
                smoothDateRangePickerFragment.show(activity.getFragmentManager(), "smoothDateRangePicker");

            }
        }));

        new CustomActionSheet().show(activity, Strings.get(R.string.export), items);
    }

    /**
     * Called once per export, usually from the background queue, so implementations must not touch
     * views directly. Success gives a file or a text, and failure passes null for both.
     */
    public interface ExportListener {
        void onResult(File file, String content);
    }

    /**
     * If isInternetOffDialog reports no connection, it shows its own dialog, given a runnable that
     * reruns this whole method, and nothing else happens.
     */
    public static void exportAndShare(final BaseActivity activity, @Nullable final EResource resource, @Nullable final String kind,
                                      final String mime, final Date[] interval) {

        if (EUIUtils.isInternetOffDialog(activity, new Runnable() {
            @Override
            public void run() {
                exportAndShare(activity, resource, kind, mime, interval);
            }
        }, null))
            return;

        // The loading indicator is dismissed only inside the listener's UI runnable below.
        activity.loading.show(R.string.loading, R.string.loading);

        // Captured for the email subject; it is empty when exporting by kind alone.
        final String title = resource != null ? resource.getTitle() : "";

        export(resource, kind, mime, interval, new ExportListener() {
            @Override
            public void onResult(final File file, final String text) {

                // onResult can arrive on a background thread, so dismissing and sharing are posted
                // to the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.loading.dismiss();
                        // A file is shared with its content URI and the mime type derived from its
                        // path. A text goes to email for html and to plain-text share otherwise.
                        // Neither means failure and offers a retry that reruns the full flow.
                        if (file != null) {
                            Uri uri = EFileProvider.fromFile(file);
                            String fileMime = FileInfo.getMime(file.getPath());
                            ExternalApps.share(activity, uri, null, fileMime);
                        } else if (text != null) {
                            if ("html".equals(mime)) {
                                ExternalApps.sendEmail(activity, title, null, text, Strings.get(R.string.sendByEmail));
                            } else {
                                ExternalApps.sharePlainText(activity, text, Strings.get(R.string.share));
                            }
                        } else {
                            EUIUtils.dialogRetry(activity, new Runnable() {
                                @Override
                                public void run() {
                                    exportAndShare(activity, resource, kind, mime, interval);
                                }
                            }, null);
                        }
                    }
                });
            }
        });

    }

    public interface ExportPDFClickListener {
        void onClick(Runnable retryRunnable);
    }

    /**
     * Resolves the URL and file name. For example, kind "edo#habit" with no resource gives the
     * home URL and the name "home". A page resource always uses planner, and any other resource
     * uses its own export URL and file name.
     */
    public static void export(@Nullable EResource resource, @Nullable String kind, final String mime, final Date[] interval,
                              final EResourceUtils.ExportListener listener
    ) {

        String defaultFileName = EXPORT_KIND_HOME;
        if ("edo#page".equals(kind)) {
            defaultFileName = EXPORT_KIND_PLANNER;
        }

        //default behaviour
        String finalUrl = EResource.getExportURL(defaultFileName);
        String finalFileName = defaultFileName;

        //update
        if (resource != null) {

            if (resource.isPage()) {
                finalUrl = EResource.getExportURL(EXPORT_KIND_PLANNER);
                finalFileName = EXPORT_KIND_PLANNER;
            } else {
                finalUrl = resource.toExportURL();
                finalFileName = resource.getFileName();
            }
        }


        final String url = finalUrl;
        final String fileName = finalFileName;

        final HashMap<String, String> params = new HashMap<>();

        // The email option asks the server for plain text (alt=txt); the returned content becomes
        // the email body.
        if ("html".equals(mime)) {
            params.put("alt", "txt");
        } else {
            params.put("alt", mime);
        }

        // date is the first day's page date and offset is 0. limit is the day count between the
        // two interval ends, or 0 for a single date. A null or empty interval adds none of these.
        if (interval != null && interval.length > 0) {
            Date firstDay = interval[0];
            params.put("date", EResource.convertToPageDate(firstDay.getTime()) + "");
            params.put("offset", "0");
            if (interval.length > 1) {
                Date lastDay = interval[1];
                params.put("limit", MSDate.daysBetween(firstDay.getTime(), lastDay.getTime()) + "");
            } else {
                params.put("limit", "0");
            }
        }


        // Read-storage permission is checked before any request is made; if it is not fully
        // granted, the listener gets null for both.
        Dexter.withContext(App.getInstance())
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted()) {
                    // The request and the file write run on the global dispatch queue, which is
                    // why callers receive the result off the main thread.
                    DispatchQueue.global().async(new Runnable() {
                        @Override
                        public void run() {
                            // html fetches the body into memory and returns it as content; other
                            // mimes download to a file.
                            if ("html".equals(mime)) {
                                EResponse response = ERequest.get(url, params);
                                if (response.isOK()) {
                                    listener.onResult(null, response.content);
                                } else {
                                    listener.onResult(null, null);
                                }
                            } else {
                                // An empty file name fails without making a request.
                                if (Strings.isNotEmpty(fileName)) {

                                    String fullFileName = fileName;
                                    // Only "pdf" gets .pdf; "txt" and any other mime get .txt.
                                    if ("pdf".equals(mime)) {
                                        fullFileName += ".pdf";
                                    } else {
                                        fullFileName += ".txt";
                                    }

                                    // Files are written to the app's downloads directory under the
                                    // resolved name plus extension.
                                    final String outDir = FileUtils.getDownloadsDir(App.getInstance());
                                    final File file = new File(outDir, fullFileName);

                                    EResponse response = ERequest.download(url, params, file, null);

                                    if (response.isOK()) {
                                        listener.onResult(file, null);
                                    } else {
                                        listener.onResult(null, null);
                                    }
                                } else {
                                    listener.onResult(null, null);
                                }
                            }
                        }
                    });
                } else {
                    listener.onResult(null, null);
                }
            }

            // Rather than showing a rationale, the pending request is cancelled.
            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                token.cancelPermissionRequest();
            }
        }).check();

    }


    /**
     * Splits resources three ways. Stored files are shared by content URI with their mime type,
     * and unstored files are collected for a download prompt. For non-file resources the text gets
     * the name followed by a blank line, then each child's share string, then the resource's own
     * share string. A null or empty list leaves everything empty and goes straight to
     * ExternalApps.share.
     */
    public static void shareTPA(BaseActivity activity, List<EResource> resources) {

        ArrayList<Uri> shareUris = new ArrayList<>();
        ArrayList<String> shareMimes = new ArrayList<>();
        ArrayList<EResource> shareFilesToDownload = new ArrayList<>();

        String text = "";

        final String emptyLine = "\n\n";
        if (resources != null && resources.size() > 0) {
            for (EResource resource : resources) {

                if (resource.isFile()) {
                    if (resource.isStored()) {
                        File file = new File(resource.getLocalUri());
                        Uri uri = EFileProvider.fromFile(file);
                        shareUris.add(uri);
                        shareMimes.add(resource.getMimeType());
                    } else {
                        shareFilesToDownload.add(resource);
                    }
                } else {

                    if (Strings.isNotBlank(resource.getName())) {
                        text = Strings.addLine(text, resource.getName() + emptyLine);
                    }

                    if (Lists.size(resource.getContents()) > 0) {
                        for (EResource resource1 : resource.getContents()) {
                            text = Strings.addLine(text, resource1.toShareString());
                        }
                    }

                    text = Strings.addLine(text, resource.toShareString());
                }


            }
        }

        // Decides whether the dialog's negative button still shares the remaining items or just
        // cancels.
        final boolean canShare = shareUris.size() > 0 || Strings.isNotEmpty(text);

        if (shareFilesToDownload.size() > 0) {

            final EdoDialog dialog = new EdoDialog(activity, false);

            String fileNamesString = "";
            for (EResource resource : shareFilesToDownload) {
                fileNamesString += resource.getFileName() + "\n";
            }

            dialog.setTitle(null);
            // One file gets a generic message; several get the intro plus each file name on its
            // own line.
            dialog.setMessage(shareFilesToDownload.size() == 1 ?
                    activity.getResources().getString(R.string.thisFileCantBeShared) :
                    activity.getResources().getString(R.string.theFollowingFilesCantBeShared) + ": \n\n" + fileNamesString);
            dialog.setPositiveButtonText(R.string.download);
            // Choosing download only downloads the unstored files; the shareable items are not
            // shared on this path.
            dialog.setOnPositiveClickListener(view -> {
                dialog.cancel();
                EFileUtils.downloadAndCheckInternet(activity, shareFilesToDownload);
            });
            dialog.setNegativeButtonText(canShare ? R.string.continue_ : R.string.cancel);
            final String finalText = text;
            dialog.setOnNegativeClickListener(view -> {
                dialog.cancel();
                if (canShare) {
                    ExternalApps.share(activity, shareUris, shareMimes, finalText);
                }
            });

            dialog.show();

        } else {
            ExternalApps.share(activity, shareUris, shareMimes, text);
        }

    }


    /**
     * Only resources with a non-null advance contribute, and the list itself must be non-null
     * because it is iterated directly.
     */
    public static String getAlarmsText(Context context, List<EResource> resources, boolean withContacts) {
        ArrayList<Long> reminders = new ArrayList<>();
        for (EResource resource : resources) {
            if (resource.getAdvance() != null) {
                reminders.add(resource.getAdvance());
            }
        }
        return DateUIUtils.getAdvanceText(context, reminders, withContacts);
    }


    /**
     * Returns an empty string for a null or invalid resource. Otherwise it holds the creation and
     * modification dates separated by a blank line. Shared resources add the creator when found,
     * and parent resources also add the owner and the attendee count, shown only when above zero.
     */
    public static String getInfo(Context context, EResource resource) {
        String infoString = "";
        if (resource != null && resource.isValid()) {

            String cDateString = context.getString(R.string.creationDate) + ":\n" + new MSDate(resource.getcDate()).toString(true) + "\n\n";
            String mDateString = context.getString(R.string.modificationDate) + ":\n" + new MSDate(resource.getmDate()).toString(true);

            infoString += cDateString + mDateString;

            if (EShareDAO.isShared(resource)) {
                EResourceContact creator = EShareDAO.findCreator(resource);
                if (creator != null) {
                    infoString += "\n" + Strings.get(R.string.creator) + ": " + creator.name();
                }
                if (resource.isParentResource()) {
                    EResourceContact owner = EShareDAO.findOwner(resource);
                    if (owner != null) {
                        infoString += "\n" + Strings.get(R.string.owner) + ": " + owner.name();
                    }
                    int membersCount = Lists.size(EShareDAO.attendees(resource, false));
                    if (membersCount > 0) {
                        infoString += "\n" + Strings.get(R.string.members) + ": " + membersCount;
                    }
                }
            }
        }
        return infoString;
    }


    /**
     * resource must be non-null, since isValid is called on it directly. The info text is built on
     * the calling thread, and only the dialog is posted to the UI thread.
     */
    public static void infoDialog(final Activity activity, EResource resource) {

        if (resource.isValid()) {
            String name = resource.getTitle();
            String infoString = getInfo(activity, resource);

            activity.runOnUiThread(new Runnable() {
                public void run() {
                    EdoDialog dialog = new EdoDialog(activity, true);
                    dialog.setTitle(name);
                    dialog.setMessage(infoString);
                    dialog.show();
                }
            });
        }

    }

}
