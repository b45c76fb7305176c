package io.edo.db;

import io.edo.api.edo.support.BaseServerDAO;
import io.edo.db.support.DBManager;
import io.edo.utils.time.MSDate;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EHabitDAO extends EResourceDAO {

    @Override
    public synchronized RealmQuery<EResource> query(Realm realm) {
        // Every query of this DAO is limited to habit resources.
        return super.query(realm)
                .equalTo("kind", "edo#habit");
    }

    public void getHabit(final String habitId, Date start, Date end, BaseServerDAO.WebTransaction transaction){
        EActivity qActivity = EActivity.findActivity(habitId, "edo#habit");
        // The range is in milliseconds and is taken from the two dates.
        final long[] range = {start.getTime(), end.getTime()};
        // filter the request by the date range
        qActivity.setFilter(EEventDAO.getParamsFromRange(range));

        executeRequestAsync(qActivity, transaction); // executing async request
    }

    public EResource insertHabit(Realm realm, final EResource resource,
                                 String habitName, String recurrence, Long duration) {
        return insertHabit(realm, resource, habitName, recurrence, duration, false);
    }

    public EResource insertHabit(Realm realm, final EResource resource,
                                 String habitName, String recurrence, Long duration, boolean locked) {

        EResource habitResource = EHabits.create(resource, recurrence, duration, locked);

        // renaming (optionally)
        if(habitName != null) habitResource.setName(habitName);

        EContainerDAO eContainerDAO = new EContainerDAO();
        eContainerDAO.addContentToHome(realm, -1, habitResource, null);

        // returning found habit
        EResource insertedHabit = new EResourceDAO().find(realm, habitResource.getId());
        return insertedHabit != null ? insertedHabit : habitResource;
    }

    public EResource insertHabit(Realm realm, String templateId, String habitName, String recurrence, Long duration) {
        return insertHabit(realm, templateId, habitName, recurrence, duration, false);
    }
    /**
     * Returns null when no habit template has this id.
     */
    public EResource insertHabit(Realm realm, String templateId, String habitName, String recurrence, Long duration, boolean locked) {

        EResource eTemplate = new EHabitTemplateDAO().find(realm, templateId);
        if (eTemplate != null) {
            return insertHabit(realm, eTemplate, habitName, recurrence, duration, locked);
        }

        return null;
    }

    public RealmResults<EResource> findByName(Realm r, final String name) {
        return query(r)
                .equalTo("name", name)
                .findAll();
    }

    public static RealmResults<EResource> filterHabitsByPageDate(RealmList<EResource> allHabits, long pageStart){
        return filterHabitsByPageDate(DBManager.toRealmResults(allHabits), pageStart);
    }
    /**
     * Skips habits that have no occurrences for the page date
     *
     * @param allHabits - queried from realm
     * @param pageStart - page date in UTC
     * @return All habits that have occurrences for the given page date
     */
    public static RealmResults<EResource> filterHabitsByPageDate(RealmResults<EResource> allHabits, long pageStart){

        List<String> skipResourceIds = new ArrayList<>();
        // pageStart is read as UTC and converted before each habit is checked for occurrences on
        // that date.
        Date pageFrom = MSDate.fromUTC(pageStart).toDate();

        for (EResource resource: allHabits) {
            if(!EHabits.hasOccurrences(resource, pageFrom)){
                skipResourceIds.add(resource.getId());
            }
        }

        // When nothing has to be skipped, the original results are returned without filtering.
        return skipResourceIds.size() == 0 ? allHabits : filterBySkipResourcesWithThisIds(allHabits, skipResourceIds);
    }

    public void addPlannerHabit(Realm r) {
        // Returns when a habit made from the "planner" template already exists, so it is added
        // once. The insert still returns null if no "planner" template exists.
        if(findByTemplateId(r, "planner").size() > 0) return;

        insertHabit(r, "planner", null, null, null, false);
    }

}
