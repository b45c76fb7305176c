/*
 * Re-uploads local agenda data to the server while the account is in recovery mode, keeps a text
 * report of what the server rejected, and can send that report. Inside an async database
 * transaction, doRecovery gathers the home container's collections, tasks, notes, task lists and
 * projects plus all pages. It sends each as an insert activity and writes the report file only if
 * a request failed. sendRecoveryFile reads the same file name from the disk cache directory.
 * fixErrors is a separate one-shot resend of task lists, gated by a stored flag.
 */
package com.galdazo.journey.utils;

import android.app.Activity;

import io.edo.api.edo.EAuthManager;
import io.edo.api.edo.support.ERequest;
import io.edo.api.edo.support.EResponse;
import io.edo.db.EActivity;
import io.edo.db.EContainer;
import io.edo.db.EContainerDAO;
import io.edo.db.EPageDAO;
import io.edo.db.EResource;
import io.edo.db.support.CurrentUser;
import io.edo.db.support.DBManager;
import io.edo.edobase.App;
import io.edo.ui.utils.ERecoveryUtils;
import io.edo.ui.utils.eLog;
import io.edo.utils.AndroidOS;
import io.edo.utils.CompletionListener;
import io.edo.utils.FileUtils;
import io.edo.utils.Lists;
import io.edo.utils.Preferences;
import io.edo.utils.Strings;
import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AgendaRecoveryUtils {

    public static final String RECOVERY_FILE_NAME = "EdoAgendaRecoveyFile.ei";

    /**
     * Returns false without calling completion when recovery mode is off, and true at once
     * otherwise. When offline it ends recovery with a logout and never calls completion. When
     * online, an exception gives completion false and leaves recovery mode on. Once every resource
     * has been tried, recovery mode is turned off and completion gets true, even if some resources
     * were rejected.
     */
    public static boolean doRecovery(CompletionListener<Boolean> completion) {
        if (EAuthManager.isRecoveryModeEnabled()) {
            boolean isOnline = AndroidOS.isInternetOn(App.getInstance());
            if (!isOnline) {
                EAuthManager.recoveryLogout();
                return true;
            }
            DBManager.async(new DBManager.Transaction() {
                @Override
                public void execute(Realm realm) {
                    boolean errorFound = false;
                    try {
                        List<EResource> resources = new ArrayList<>();
                        HashMap<String, String> collectionsIds = new HashMap<>();
                        EContainer container = new EContainerDAO().homeQuery(realm).findFirst();
                        if (container != null) {
                            // Collections are registered first, so the lookup below gives their
                            // label as container ID, while every other resource gets null.
                            addCollectionsToAllResources(container.getTasksCollections(), "tasks_collection", collectionsIds, resources);
                            addCollectionsToAllResources(container.getNotesCollections(), "notes_collection", collectionsIds, resources);
                            addCollectionsToAllResources(container.getTaskListsCollections(), "tasklists_collection", collectionsIds, resources);
                            addCollectionsToAllResources(container.getProjectsCollections(), "projects_collection", collectionsIds, resources);
                            resources.addAll(container.getTasks());
                            resources.addAll(container.getNotes());
                            resources.addAll(container.getTaskLists());
                            resources.addAll(container.getProjects());
                        }
                        RealmResults<EResource> pages = new EPageDAO().query(realm).findAll();
                        if (pages != null) {
                            resources.addAll(pages);
                        }

                        String out = "***********\nUser: \n\n" + CurrentUser.getEmailAddress() +
                                "\n\n***********\n\n***********\nId: \n\n" + CurrentUser.getId()+
                                "\n\n***********\n\n***********\nDevice ID: \n\n" + AndroidOS.getDeviceId(App.getInstance()) +
                                "\n\n***********\n\n***********\nAccessToken: \n\n" + EAuthManager.getAccessToken() +
                                "\n\n***********\n\n***********\nRefresh Token: \n\n" + EAuthManager.getRefreshToken() +
                                "\n\n***********\n\n***********\nResources (" + resources.size()+"): \n\n";

                        //
                        // send resources
                        //
                        if (Lists.size(resources) > 0) {
                            for (EResource resource : resources) {
                                // Requests go out one at a time on this transaction's thread; a
                                // resource whose JSON is empty is skipped and does not count as an
                                // error.
                                String containerId = collectionsIds.get(resource.getId());
                                EActivity activity = EActivity.insertActivity(resource, containerId);
                                String json = activity.toJson();
                                if (Strings.isNotEmpty(json)) {
                                    EResponse response = ERequest.execute(json);
                                    // Only rejected resources have their JSON appended, while the
                                    // header's count still gives the total that was tried.
                                    if (!isCorrectResponse(response)) {
                                        errorFound = true;
                                        out += "\n" + resource.toJson();
                                        eLog.i("RECOVERY RESPONSE ERROR", resource.getKind() + "," + (response != null ? response.code : "null"));
                                    }
                                }
                            }
                        }

                        // A run with no failures writes nothing, so an earlier report file is left
                        // in place.
                        if (errorFound) {
                            String edoDir = FileUtils.getDiskCacheDir(App.getInstance());
                            File recoveryFile = new File(edoDir, RECOVERY_FILE_NAME);
                            FileUtils.saveStringToFile(recoveryFile.getPath(), out);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        completion.onComplete(false);
                        return;
                    }
                    EAuthManager.setRecoveryModeEnabled(false);
                    completion.onComplete(true);
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Maps each collection's ID to the given label and appends the collections to the full list;
     * if an ID appears in two lists, the later label wins.
     */
    public static void addCollectionsToAllResources(List<EResource> resources, String containerId, HashMap<String, String> collectionsIds, List<EResource> allResources) {
        if (Lists.size(resources) > 0) {
            for (EResource res : resources) {
                collectionsIds.put(res.getId(), containerId);
            }
            allResources.addAll(resources);
        }
    }

    /**
     * A null response counts as a failure; besides 200, a 409 is also accepted, so that resource
     * is neither flagged nor written to the report.
     */
    public static boolean isCorrectResponse(EResponse response) {
        if (response == null) return false;
        return response.code == 200 || response.code == 409;
    }

    public static boolean sendRecoveryFile(Activity activity) {
        return ERecoveryUtils.sendRecoveryFile(activity, new File(FileUtils.getDiskCacheDir(App.getInstance()), RECOVERY_FILE_NAME), null);
    }

    /**
     * Runs only when online and the stored flag is true. The flag is cleared before the requests
     * go out, so each time it is set it triggers one resend. Each task list is sent with no
     * container ID and no callback, so results are not checked.
     */
    public static void fixErrors() {
        boolean isOnline = AndroidOS.isInternetOn(App.getInstance());
        if (!isOnline) {
            return;
        }
        DBManager.async(new DBManager.Transaction() {
            @Override
            public void execute(Realm realm) {
                Preferences preferences = new Preferences();

                if (preferences.getBoolean("fixError" + 14, false)) {
                    preferences.put("fixError" + 14, false);
                    EContainer container = new EContainerDAO().homeQuery(realm).findFirst();
                    if (container != null) {

                        List<? extends EResource> taskLists = container.getTaskLists();
                        if (Lists.size(taskLists) > 0) {

                            for (EResource taskList : taskLists) {

                                ERequest.asyncExecute(EActivity.insertActivity(taskList, null), null);
                            }

                        }
                    }
                }
            }
        });
    }
}
