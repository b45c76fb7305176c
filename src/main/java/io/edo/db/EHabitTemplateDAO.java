/*
 * Reads and builds habit-template resources. query narrows the base DAO's queries to resources
 * whose kind is the habit-template kind, and getAll requests every such activity asynchronously
 * through a caller-supplied web transaction. The fillContents overloads seed a habit's page for a
 * given date by copying each of its routines' contents into new contents added under the habit.
 */
package io.edo.db;

import io.edo.api.edo.support.BaseServerDAO;
import io.edo.db.support.CurrentUser;
import io.edo.utils.Lists;
import io.edo.utils.ObjectId;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;

public class EHabitTemplateDAO extends BaseDAO<EResource> {

    public Class<EResource> getModelClass() {
        return EResource.class;
    }

    public EHabitTemplateDAO() {
        this(false);
    }

    public EHabitTemplateDAO(boolean isLocaleOnly) {
        super(isLocaleOnly);
    }

    @Override
    public synchronized RealmQuery<EResource> query(Realm realm) {
        return super.query(realm)
                .equalTo("kind", "edo#habitTemplate");
    }

    public synchronized void getAll(final BaseServerDAO.WebTransaction txn) {
        executeRequestAsync(EActivity.findAllActivity("edo#habitTemplate"), txn);
    }

    /**
     * Looks the habit up by id; an id that finds nothing is silently ignored.
     */
    public synchronized void fillContents(Realm realm, String habitId, long pageDate) {
        EResource habit = new EHabitDAO().find(realm, habitId);
        if (habit != null) {
            fillContents(realm, habit, pageDate, false);
        }
    }

    public synchronized void fillContents(Realm realm, EResource habit, long pageDate) {
        fillContents(realm, habit, pageDate, false);
    }

    public synchronized void fillContents(Realm realm, EResource habit, long pageDate, boolean isTaskForDefaultUI) {
        RealmResults<EResource> contents = EResourceDAO.filterByPageDate(habit.getContents(), pageDate);
        // Seeding runs only when the date has no contents yet, so a repeat call for the same date
        // adds no duplicates; a habit with no routines is left untouched.
        if (Lists.size(contents) == 0 && Lists.size(habit.getRoutines()) > 0) {
            for (EResource routine : habit.getRoutines()) {
                for (EResource c : routine.getContents()) {
                    EResource content = c.copyFromDB(); // Important: we must make a copy because `c` is linked to routine.
                    // A new id and cleared positions detach the copy from its routine; addContent
                    // then attaches it to the habit by id.
                    content.setId(new ObjectId().toString());
                    content.setPositions(new ArrayList<>());
                    content.setPageDate(pageDate);

                    content.setCreatorId(CurrentUser.getId());
                    new EContentDAO().addContent(realm, habit.getId(), content, null);
                }
            }
        }
    }
}
