/*
 * Keeps the sharing state of stored resources in step with the server. Each share method changes a
 * resource inside updateValues, then sends a share activity from onUpdateCompleted and hands the
 * outcome to the caller's WebTransaction. getPreview fetches a resource by id and access code on a
 * background queue and stores it as a shared preview unless a full resource with that id already
 * exists. The static helpers resolve a resource's creator, owner, doer, attendees and shared flag,
 * reading the parent's attendees when the resource is not itself a shared parent.
 */
package io.edo.db;

import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.ERequest;
import io.edo.api.edo.support.EResponse;
import io.edo.db.support.DBManager;
import io.edo.utils.DispatchQueue;
import io.edo.utils.HttpRequests;
import io.edo.utils.Lists;
import io.edo.utils.Predicate;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EShareDAO extends EResourceDAO {

    public EShareDAO() {
        this(false);
    }
    /**
     * The local flag is passed through to EResourceDAO, and every instance sets its parent
     * location to "content".
     */
    public EShareDAO(boolean local) {
        super(local);
        setParentLocation("content");
    }


    //==============================================================================================
    //
    // Share and Update
    //
    //==============================================================================================

    public void makePublic(Realm realm, String resourceId, final BaseServerDAO.WebTransaction webTransaction) {
        // The update callback changes the stored resource, and the share activity is sent only
        // from onUpdateCompleted, so the server receives the state after the local write; nothing
        // is sent when that callback receives null.
        updateValues(realm, resourceId, new BaseDAO.UpdateTransaction<EResource>() {
            @Override
            public void update(EResource resource) {
                if (resource != null) {
                    resource.setPublicResource(true);
                }
            }
            @Override
            public void onUpdateCompleted(EResource resource) {
                if (resource != null) {
                    executeRequestAsync(EActivity.shareActivity(resource, null), webTransaction);
                }
            }
        });
    }

    /** ACTIVITY JOIN / HIGHLIGHT */

    public void joinAsync(EResource resource, String message, final BaseServerDAO.WebTransaction webTransaction) {
        // No local update is made here before the join activity, with its optional message, is
        // sent.
        executeRequestAsync(EActivity.joinActivity(resource, message, null), webTransaction);
    }

    public void highlightAsync(EResource resource, final BaseServerDAO.WebTransaction webTransaction) {
        executeRequestAsync(EActivity.highlightActivity(resource, null), webTransaction);
    }

    /* IN-APP PREVIEW */

    public static interface PreviewResponse {
        /**
         * Receives the HTTP status, or 409 as set in getPreview, together with the parsed
         * resource, which may be null.
         */
        void completion(int code, EResource resource);
    }

    /**
     * The request and the parsing run on the global dispatch queue, so previewResponse is called
     * off the calling thread; when a resource is parsed, it is called from inside the database
     * write transaction.
     */
    public void getPreview(final String id, final String code, final PreviewResponse previewResponse) {

        final String requestURL = ERequest.URL() + "/api/v2/view/" + id;

        final HashMap<String, String> queryParams = new HashMap<String, String>() { {
            put("code", code);
        } };

        DispatchQueue.global().async(new Runnable() {
            @Override
            public void run() {

                EResponse eResponse = ERequest.execute(new ERequest.RequestTask() {
                    @Override
                    public HttpRequests.Response execute() {
                        return new EResponse(HttpRequests.execute().get(requestURL, queryParams));
                    }
                });

                // This code is the HTTP status and shadows the access-code parameter, which was
                // already captured in queryParams.
                final int code = eResponse.code;
                final String content = eResponse.content;

                if (content != null) {

                    final EResource resource = EResource.fromJson(content);

                    // A body that cannot be parsed into a resource still reports the server
                    // status, with a null resource.
                    if (resource != null) {
                        DBManager.writeAsync(new DBManager.Transaction() {
                            @Override
                            public void execute(Realm realm) {

                                int newCode = code;

                                // Example: the server answers 200, but a resource with the same id
                                // is already stored and is not a shared preview; the stored
                                // resource is left untouched and the caller gets 409 instead of
                                // 200. When no resource is stored, or only a shared preview,
                                // upsert writes the new one and the server status is kept.
                                EResource prevResource = find(realm, resource.getId());
                                if (prevResource != null && !prevResource.isSharedPreview()) {
                                    newCode = 409; // Conflict. A resource exists with the same id of the preview, but it's a full profile existing resource, not shared preview.
                                } else {
                                    upsert(realm, resource, true, null);
                                }

                                previewResponse.completion(newCode, resource);
                            }
                        });
                    } else {
                        previewResponse.completion(code, resource);
                    }

                } else {
                    // A null body reports only the status and a null resource.
                    previewResponse.completion(code, null);
                }

            }
        });




    }

    /**
     * Removes the current user from the attendees locally, then sends the resulting share state.
     */
    public void leaveResource(Realm realm, String resourceId, final BaseServerDAO.WebTransaction webTransaction) {
        updateValues(realm, resourceId, new BaseDAO.UpdateTransaction<EResource>() {
            @Override
            public void update(EResource resource) {
                if (resource != null) {
                    resource.removeMeFromAttendee();
                }
            }
            @Override
            public void onUpdateCompleted(EResource resource) {
                if (resource != null) {
                    executeRequestAsync(EActivity.shareActivity(resource, null), webTransaction);
                }
            }
        });
    }

    /**
     * Same flow as leaveResource, but it removes the attendee with the given id.
     */
    public void removeAttendee(Realm realm, String resourceId, final String attendeeId, final BaseServerDAO.WebTransaction webTransaction) {
        updateValues(realm, resourceId, new BaseDAO.UpdateTransaction<EResource>() {
            @Override
            public void update(EResource resource) {
                if (resource != null) {
                    resource.removeAttendeeWith(attendeeId);
                }
            }
            @Override
            public void onUpdateCompleted(EResource resource) {
                if (resource != null) {
                    executeRequestAsync(EActivity.shareActivity(resource, null), webTransaction);
                }
            }
        });
    }

    /**
     * Clears the whole attendee list as well as the public flag, so all sharing is dropped in one
     * update.
     */
    public void makePrivate(Realm realm, String resourceId, final BaseServerDAO.WebTransaction webTransaction) {
        updateValues(realm, resourceId, new BaseDAO.UpdateTransaction<EResource>() {
            @Override
            public void update(EResource resource) {
                if (resource != null) {
                    resource.setAttendees(null);
                    resource.setPublicResource(false);
                }
            }
            @Override
            public void onUpdateCompleted(EResource resource) {
                if (resource != null) {
                    executeRequestAsync(EActivity.shareActivity(resource, null), webTransaction);
                }
            }
        });
    }

    /**
     * Only the owner id changes locally; the new owner reaches the server through the share
     * activity sent afterwards.
     */
    public void changeOwner(Realm realm, String resourceId, final String ownerId, final BaseServerDAO.WebTransaction webTransaction) {
        updateValues(realm, resourceId, new BaseDAO.UpdateTransaction<EResource>() {
            @Override
            public void update(EResource resource) {
                if (resource != null) {
                    resource.setOwnerId(ownerId);
                }
            }
            @Override
            public void onUpdateCompleted(EResource resource) {
                if (resource != null) {
                    executeRequestAsync(EActivity.shareActivity(resource, null), webTransaction);
                }
            }
        });
    }

    /**
     * Returns null for a missing creator id or an invalidated resource; otherwise the id is
     * resolved through findAttendee.
     */
    public static EResourceContact findCreator(EResource resource) {
        String creatorId = resource.getCreatorId();
        if (creatorId != null && resource.isValid()) {
            return findAttendee(resource, creatorId);
        }
        return null;
    }

    /**
     * Returns null when the resource is no longer valid; otherwise the owner id is resolved
     * through findAttendee.
     */
    public static EResourceContact findOwner(EResource resource) {
        String ownerId = resource.getOwnerId();
        if (resource.isValid()) {
            return findAttendee(resource, ownerId);
        }
        return null;
    }

    /**
     * Resolves the doer id the same way findOwner resolves the owner id.
     */
    public static EResourceContact findDoer(EResource resource) {
        String doerId = resource.getDoerId();
        if (resource.isValid()) {
            return findAttendee(resource, doerId);
        }
        return null;
    }


    /**
     * Looks first in the resource's own attendee list, then falls back to the stored contact with
     * that id in the same realm. A resource with no realm yields null without any lookup.
     */
    public static EResourceContact findAttendee(EResource resource, String attendeeId) {
        Realm realm = resource.getRealm();
        if (realm != null) {
            EResourceContact attendee = resource.findAttendeeWith(attendeeId);
            if (attendee != null) {
                return attendee;
            } else {
                EResourceContactDAO eContactDao = new EResourceContactDAO();
                return eContactDao.find(realm, attendeeId);
            }
        }
        return null;
    }

    /**
     * A shared parent returns its own attendees, and a child resource in a realm returns its
     * parent's attendees. A parent that is not shared, a resource with no realm, or a child whose
     * parent is not found gives an empty list.
     */
    public static List<EResourceContact> attendees(EResource resource, boolean forceLoadParentAttendees) {
        List<EResourceContact> attendees = new ArrayList<>();
        if (!resource.isValid()) {
            return attendees;
        }
        Realm realm = resource.getRealm();
        if (resource.isSharedParent()) {
            attendees = resource.getAttendees();
        } else if (realm != null && !resource.isParentResource()) {
            EResourceDAO eResourceDao = new EResourceDAO();
            EResource parent = eResourceDao.findParent(realm, resource).parent;
            if (parent != null) {
                attendees = parent.getAttendees();
            }
        }
        // When forceLoadParentAttendees is true and the list is not empty, the current user's
        // contact is filtered out. Example: the current user plus two others with the flag true
        // returns the two others; with the flag false all three come back in the same list the
        // resource or parent gave.
        if (attendees.size() > 0 && forceLoadParentAttendees) {
            return Lists.filter(attendees, new Predicate<EResourceContact>() {
                @Override
                public boolean test(EResourceContact contact) {
                    return !contact.isMe();
                }
            });
        } else {
            return attendees;
        }
    }

    /**
     * Follows the same path as attendees: a resource counts as shared if it is a shared parent
     * itself or its parent is one, while invalid, realm-less or parentless resources are not
     * shared.
     */
    public static boolean isShared(EResource resource) {
        if (!resource.isValid()) {
            return false;
        }
        if (resource.isSharedParent()) {
            return true;
        } else {
            Realm realm = resource.getRealm();
            if (realm != null && !resource.isParentResource()) {
                EResourceDAO eResourceDao = new EResourceDAO();
                EResource parent = eResourceDao.findParent(realm, resource).parent;
                if (parent != null) {
                    return parent.isSharedParent();
                }
            }
        }
        return false;
    }



}
