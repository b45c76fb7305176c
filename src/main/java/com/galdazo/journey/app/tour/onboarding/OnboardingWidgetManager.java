/*
 * Creates real database content for widget-style onboarding items and shows it inline. For a goal
 * item this is a day-goal habit in a recycler list with a short swipe showcase; otherwise it is
 * placeholder tasks on today's page, drawn as rows and redrawn when the page's contents change.
 * Each created resource ID is appended to a list that is cached in a static field and persisted in
 * preferences. removeAllOnboardingContents deletes those resources, while resetContentsList only
 * forgets them. Adapter and change listeners are removed on every reset, so only the current step
 * stays subscribed.
 */
package com.galdazo.journey.app.tour.onboarding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.florent37.tutoshowcase.TutoShowcase;
import com.galdazo.journey.R;
import com.galdazo.journey.ui.adapters.habits.HabitsAdapter;
import com.galdazo.journey.ui.cells.day.ContentRowViewHolder;

import io.edo.db.EContentDAO;
import io.edo.db.EHabitDAO;
import io.edo.db.EHabitTemplateDAO;
import io.edo.db.EPageDAO;
import io.edo.db.EResource;
import io.edo.db.EResourceDAO;
import io.edo.db.ESurveys;
import io.edo.db.ETasks;
import io.edo.db.support.DBChangesManager;
import io.edo.db.support.DBManager;
import io.edo.ui.utils.Views;
import io.edo.utils.DispatchQueue;
import io.edo.utils.Lists;
import io.edo.utils.Preferences;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

class OnboardingWidgetManager{
    private static final String PREF_ONBOARDING_IDS = "onboardingIDs";
    /**
     * This cache stays null until the first read, after which it mirrors the persisted list.
     */
    private static List<String> _onboardingIDs;
    DBChangesManager contentsChangeManager = new DBChangesManager();

    HabitsAdapter habitsAdapter; RecyclerView mRecyclerView;
    OnboardingUIManager uiMan;
    View containerView;
    /**
     * Holds the tasks created for the current item; loadTasksOf matches them against the page's
     * contents by ID.
     */
    List<EResource> tasks = new ArrayList<>();


    public OnboardingWidgetManager(OnboardingUIManager uiMan) {
        this.uiMan = uiMan;
    }

    public void reset(){
        removeObservers();
        tasks.clear();
    }

    public void removeObservers(){
        if(habitsAdapter!=null){
            habitsAdapter.stopResultsObserver();
        }
        contentsChangeManager.removeListeners();
    }

    /**
     * A GOAL feature loads the goal list, and any other featureValue loads today's tasks.
     */
    public void loadForItem(OnboardingItem item){
        reset();
        if(item.style == OnboardingItem.Style.widget){
            switch (item.featureValue){
                case GOAL:
                    loadGoals();
                    break;
                default:
                    loadTodayTasksFor(item);
            }
        }
    }

    /**
     * The habit name comes from the "day_goal" template, falling back to "Goals". A successfully
     * inserted habit is recorded for later deletion and tagged in the survey, and the adapter
     * shows just that habit. The swipe showcase opens 500 ms after layout and is dismissed 5
     * seconds later.
     */
    public void loadGoals(){
        containerView = Views.get(uiMan.c, R.layout.onboarding_item_list);
        mRecyclerView = containerView.findViewById(R.id.my_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(uiMan.c));
        habitsAdapter = new HabitsAdapter(uiMan.c, null, mRecyclerView, HabitsAdapter.ListType.date, EResource.getTodayPageDate());

        Realm db = uiMan.c.getDB();
        EResource template = new EHabitTemplateDAO().find(db, "day_goal");
        String name = template!=null && template.getName()!=null ? template.getName() : "Goals";
        EResource goal = new EHabitDAO().insertHabit(db, "day_goal", name, null, null);
        if(goal != null){
            add(goal.getId());
            uiMan.c.resultMan.addToSurvey(ESurveys.TagType.FEATURE.getValue(), Lists.newList(ESurveys.FeatureValue.GOAL.getValue()));
            // Observers are dropped before the new results are set; startResultsObserver below
            // turns them on again.
            removeObservers();
            RealmResults<EResource> goals = new EResourceDAO().query(db, goal.getId()).findAll();
            habitsAdapter.setItems(goals, true);
        }
        habitsAdapter.startResultsObserver(true);
        mRecyclerView.setAdapter(habitsAdapter.getAdvancedAdapter(mRecyclerView.getLayoutManager()));
        uiMan.addView(containerView);
        uiMan.addMidSpacing();

        DispatchQueue.main().asyncAfter(new Runnable() {
            @Override
            public void run() {
                final TutoShowcase showcase = TutoShowcase.from(uiMan.c)
                        .setFitsSystemWindows(true)
                        .on(mRecyclerView)
                        .addRoundRect()
                        .withBorder()
                        .on(mRecyclerView)
                        .displaySwipableRight()
                        .animated(true)
                        .duration(1500)
                        .delayed(500)
                        .show();

                DispatchQueue.main().asyncAfter(new Runnable() {
                    @Override
                    public void run() {
                        showcase.dismiss();
                    }
                },5000);
            }
        }, 500);
    }

    /**
     * If today's page is missing, it is created and queried again. Each choice item becomes an
     * empty task with the choice title as its placeholder, and each task ID is recorded for later
     * deletion. A listener on the page's contents redraws the rows while the page is still valid.
     */
    public void loadTodayTasksFor(OnboardingItem item){
        containerView = (LinearLayout)Views.get(uiMan.c, R.layout.onboarding_item_container);
        ((LinearLayout)containerView).removeAllViews();

        Realm db = uiMan.c.getDB();

        long date = EResource.getTodayPageDate();
        EResource page = new EPageDAO().findPage(db, date).findFirst();
        if(page==null){
            new EPageDAO().createNewPage(db, (List<EResource>) null, date, null);
            page = new EPageDAO().findPage(db, date).findFirst();
        }

        if(page!=null){
            new EHabitDAO().addPlannerHabit(db);
            uiMan.c.resultMan.addToSurvey(ESurveys.TagType.FEATURE.getValue(), Lists.newList(ESurveys.FeatureValue.TASK.getValue()));
            for (OnboardingChoiceItem choiceItem : item.choiceItems){
                EResource task = ETasks.create("");
                task.setPlaceholder(choiceItem.title);
                new EContentDAO().addContent(db, page.getId(), task, null);
                tasks.add(task);
                add(task.getId());
            }
            // Refreshing moves the Realm instance to the latest version, so the newly added
            // contents are visible to the queries below.
            db.refresh();
            contentsChangeManager.removeListeners();
            final EResource finalPage = page;
            contentsChangeManager.setListener(DBManager.toRealmResults(page.getContents()), new DBChangesManager.ListChangesListener() {
                @Override
                public void onChanged(RealmResults results) {
                    super.onChanged(results);
                    if(finalPage.isValid()){
                        uiMan.c.getDB().refresh();
                        loadTasksOf(finalPage);
                    }
                }
            });
            loadTasksOf(page);
        }

        uiMan.addView(containerView);
        uiMan.addMidSpacing();
    }

    /**
     * Only tasks still found in the page's contents, matched by _id, are drawn. Tasks that are
     * removed from the page drop out on the next change.
     */
    public void loadTasksOf(EResource page){
        ((LinearLayout)containerView).removeAllViews();
        //refresh view
        if(Lists.isNotEmpty(tasks)){
            for (EResource task : tasks){
                EResource t = page.getContents().where().equalTo("_id", task.getId()).findFirst();
                if(t!=null){
                    ContentRowViewHolder.set(page.getUIColor(), t, (LinearLayout) containerView,false, true);
                }
            }
        }
    }

    /**
     * Loaded once from preferences; later calls return the same list object.
     */
    static List<String> getOnboardingIDs(){
        if(_onboardingIDs!=null){
            return _onboardingIDs;
        }
        _onboardingIDs = new Preferences().getValues(PREF_ONBOARDING_IDS, new ArrayList<String>());
        return _onboardingIDs;
    }

    public static void setOnboardingIDs(List<String> ids){
        _onboardingIDs = ids;
        new Preferences().put(PREF_ONBOARDING_IDS, _onboardingIDs);
    }

    /**
     * The whole list is written back to preferences on every addition.
     */
    public void add(String id) {
        getOnboardingIDs().add(id);
        setOnboardingIDs(_onboardingIDs);
    }

    /**
     * An empty list skips the query. In both cases the stored list is reset afterwards.
     */
    static void removeAllOnboardingContents(Realm db){
        List<String> onboardingIDs = getOnboardingIDs();
        if(Lists.isNotEmpty(onboardingIDs)){
            RealmQuery<EResource> q = new EResourceDAO().query(db, onboardingIDs);
            new EResourceDAO().delete(db,q);
        }
        resetContentsList();
    }

    static void resetContentsList(){
        setOnboardingIDs(new ArrayList<String>());
    }
}
