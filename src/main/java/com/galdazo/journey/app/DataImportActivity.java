/*
 * Lets a signed-in user pick where imported resources go, either a calendar day or one of the home
 * container's projects, and then adds the found resource there through the page and content DAOs.
 * The two pickers are modes that share state: choosing one clears the other's target, so `day` or
 * `parent` tells addContent which path to take. Confirming in a dialog calls processExtras, which
 * shows the loading indicator and defers to the base class. The flow resumes in onResourcesFound
 * or onResourcesNotFound, and every server answer ends in processResponse, which shows a result
 * dialog and closes the activity.
 */
package com.galdazo.journey.app;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galdazo.journey.R;
import com.galdazo.journey.ui.utils.AgendaIcons;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.EResponse;
import io.edo.db.EContainer;
import io.edo.db.EContainerDAO;
import io.edo.db.EContentDAO;
import io.edo.db.EPageDAO;
import io.edo.db.EResource;
import io.edo.db.support.CurrentUser;
import io.edo.db.support.DBManager;
import io.edo.edobase.BaseActivity;
import io.edo.edobase.DataImportBaseActivity;
import io.edo.ui.adapters.SimpleMenuAdapter;
import io.edo.ui.dialogs.EdoDialog;
import io.edo.ui.utils.EUIUtils;
import io.edo.ui.utils.Toasts;
import io.edo.ui.views.TextViews;
import io.edo.utils.Colors;
import io.edo.utils.Lists;
import io.edo.utils.Strings;
import io.edo.utils.time.MSDate;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DataImportActivity extends DataImportBaseActivity {

    @BindView(R.id.tv_title) public TextView tvTitle;
    @BindView(R.id.tv_subtitle) public TextView tvSubtitle;
    @BindView(R.id.ll_dayPicker) public LinearLayout llDayPicker;
    @BindView(R.id.ll_projectPicker) public LinearLayout llProjectPicker;
    @BindView(R.id.bt_dayPicker) public Button btDayPicker;
    @BindView(R.id.bt_projectPicker) public Button btProjectPicker;
    @BindView(R.id.bt_done) public Button btDone;
    @BindView(R.id.datePicker) public MaterialCalendarView datePicker;
    @BindView(R.id.my_recycler_view) public RecyclerView recyclerView;

    /**
     * The chosen day as millis from the normalized MSDate, or null when no day is chosen;
     * selectProjectPicker resets it.
     */
    Long day = null;
    /**
     * The project chosen in the list; selectDayPicker resets it to null.
     */
    EResource parent = null;
    /**
     * Projects of the home container, newest mDate first; replaced by an empty list when there are
     * none.
     */
    List<EResource> projects = new ArrayList<>();

    @Override public int getLayoutRes() {
        return R.layout.activity_data_import;
    }
    @Override public boolean forceLightTheme() {return true;}

    SimpleMenuAdapter adapter;
    /**
     * Label of the chosen target, reused in the loading text, the confirm dialog and the success
     * message.
     */
    String selectedItemTitle = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an authenticated user the activity closes at once; the return skips wiring views
        // for a finishing activity.
        if (!CurrentUser.isAuthenticated()) {
            Toasts.show(Strings.get(R.string.errorRetry), Toasts.Duration.LONG);
            finish();
            return;
        }

        tvTitle.setText(Strings.get(R.string.addToParentName, "..."));
        btDayPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDayPicker();
            }
        });
        btProjectPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectProjectPicker();
            }
        });
        setupDayPicker();
        setupProjectPicker();
        // The screen opens in day mode, with the project list hidden.
        selectDayPicker();
    }
    @Override
    public void processExtras() {
        // The loading indicator goes up before the base class runs; processResponse or
        // onResourcesNotFound dismiss it.
        loading.show(Strings.get(R.string.saving), selectedItemTitle);
        super.processExtras();
    }
    @Override
    public void onResourcesFound(List<EResource> resources) {
        // Only a single resource is imported; an empty list or, say, two resources take the
        // not-found path and close the activity.
        if (Lists.size(resources) == 1) {
            addContent(resources.get(0));
        } else {
            onResourcesNotFound();
        }
    }
    @Override
    public void onResourcesNotFound() {
        loading.dismiss();
        //resources not found, finish the activity
        finish();
    }

    public void addContent(final EResource content) {
        // The day is checked before the parent, so if both were set the content would go to the
        // day's page.
        if (day != null) {
            // The same converted date value is used to look up the page and to create it, so a
            // later lookup finds the page made here.
            final long pageDateValue = EResource.convertToPageDate(day);
            final EPageDAO pageDAO = new EPageDAO();
            final BaseServerDAO.WebTransaction transaction = new BaseServerDAO.WebTransaction() {
                @Override public void onComplete(EResponse response) {
                    processResponse(response);
                }
            };
            // If a page already exists for that date, the content is added to it rather than
            // creating a second page.
            final EResource existingPage = pageDAO.findPage(getDB(), pageDateValue).findFirst();
            if (existingPage != null) { //page already exist, so we just add this content to it
                final EContentDAO contentDAO = new EContentDAO();
                contentDAO.addContent(getDB(), existingPage.getId(), content, transaction);
            } else { //create new page if this content is not a file
                // Non-file content is passed straight into page creation; a file instead needs an
                // empty page first and then a separate add.
                if (!content.isFile()) {
                    pageDAO.createNewPage(getDB(), content, pageDateValue, transaction);
                } else {
                    //before sending data to server for adding a new Page, we need to make sure that internet is available
                    if (EUIUtils.isInternetOffDialog(c, new Runnable() {
                        @Override public void run() { addContent(content); }
                    }, new Runnable() {
                        @Override public void run() {
                            finish();
                        }
                    })) return;

                    //we have the internet connection
                    pageDAO.createNewPage(getDB(), (EResource) null, pageDateValue, new BaseServerDAO.WebTransaction() {
                        @Override public void onComplete(EResponse response) {
                            // A failed page creation is reported right away and the content is
                            // never added.
                            if (!response.isOK()) {
                                processResponse(response);
                                return;
                            }
                            //page created, we need to get the id of this newly created page
                            //with this id, we will be able to add the content to the page
                            //but first, we need to make sure that we retrieve this existing page
                            DBManager.writeAsync(new DBManager.Transaction() {
                                @Override public void execute(Realm realm) {
                                    // The new page is looked up again by date inside the write
                                    // transaction, because only its id is needed.
                                    final EResource page = pageDAO.findPage(realm, pageDateValue).findFirst();
                                    EContentDAO contentDAO = new EContentDAO();
                                    // The shared transaction from above reports this final add, so
                                    // both the direct and two-step paths end in processResponse.
                                    contentDAO.addContent(realm, page.getId(), content, transaction);
                                }
                            });
                        }
                    });
                }
            }
        } else if (parent != null) { //we need to add this content to the parent
            // Project path: the content is added under the chosen project's id and the result goes
            // to the same dialog handling.
            new EContentDAO().addContent(getDB(), parent.getId(), content, new BaseServerDAO.WebTransaction() {
                @Override public void onComplete(EResponse response) {
                    processResponse(response);
                }
            });
        }
    }

    public void processResponse(final EResponse response) {
        // Server callbacks are marshalled to the UI thread before the loading indicator and
        // dialogs are touched.
        c.runOnUiThread(new Runnable() {
            @Override public void run() {
                loading.dismiss();
                // Success and failure differ only in the message; pressing OK closes the activity
                // either way.
                if (response.isOK()) {
                    final String message = Strings.get(R.string.addedToParentName, selectedItemTitle);
                    final EdoDialog dialog = new EdoDialog(c, true);
                    dialog.setMessage(message);
                    dialog.setOnPositiveClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            dialog.dismiss();
                            c.finish();
                        }
                    });
                    dialog.show();
                } else {
                    final EdoDialog dialog = new EdoDialog(c, true);
                    dialog.setMessage(R.string.errorRetry);
                    dialog.setOnPositiveClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            dialog.dismiss();
                            c.finish();
                        }
                    });
                    dialog.show();
                }
            }
        });
    }


    @Override
    public BaseActivity.ActivityStyle getActivityStyleType() {
        return BaseActivity.ActivityStyle.noActionBar;
    }

    public void selectDayPicker() {
        // Clearing the project makes addContent take the day path; the inactive tab is dimmed to
        // 0.3 alpha.
        parent = null;
        btDayPicker.setAlpha(1f);
        llDayPicker.setVisibility(View.VISIBLE);
        btProjectPicker.setAlpha(0.3f);
        llProjectPicker.setVisibility(View.GONE);
        tvSubtitle.setText(R.string.selectDate);
    }
    public void setupDayPicker() {
        // Today is preselected so Done works even if the user never taps a date.
        datePicker.setSelectedDate(new Date());
        datePicker.setBackgroundColor(Color.TRANSPARENT);
        datePicker.setSelectionColor(Colors.get(R.color.colorAccent));
        datePicker.setArrowColor(Colors.get(R.color.tintColorPrimary));
        datePicker.setHeaderTextAppearance(R.style.Base_Dark_Widget_MaterialCalendarView_TextAppearance_Header);
        datePicker.setWeekDayTextAppearance(R.style.Base_Dark_Widget_MaterialCalendarView_TextAppearance_WeekDay);
        datePicker.setDateTextAppearance(R.style.Base_Dark_Widget_MaterialCalendarView_TextAppearance_Date);

        btDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToDay();
            }
        });
        TextViews.setDefaultBoldTypeface(btDone);
    }
    public void addToDay() {
        final Date date = datePicker.getSelectedDate().getDate();
        // The time is reset with withTime(0, 0), so each pick of the same calendar date yields the
        // same day value.
        MSDate msDate = new MSDate(date.getTime()).withTime(0, 0);
        day = msDate.toMillis();

        // Today's date is labeled with the localized today string; other dates use MSDate's text
        // form.
        if (msDate.isToday())
            selectedItemTitle = Strings.get(R.string.today);
        else
            selectedItemTitle = msDate.toString();

        final String questionText = Strings.get(R.string.addToQuestion, selectedItemTitle);

        final EdoDialog dialog = new EdoDialog(c, false);
        dialog.setTitle(selectedItemTitle);
        dialog.setMessage(questionText);
        // The dialog cannot be dismissed by back or outside taps, only by its buttons.
        dialog.setCancelable(false);
        dialog.setOnPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                //before sending data to server for adding a Page/Event, we need to make sure that internet is available
                if (EUIUtils.isInternetOffDialog(c, new Runnable() {
                    @Override public void run() { onClick(view); }
                }, new Runnable() {
                    @Override public void run() {
                        finish();
                    }
                })) return;

                // The dialog is dismissed before processExtras so the loading indicator is not
                // shown under it.
                dialog.dismiss();
                processExtras();
            }
        });
        dialog.setOnNegativeClickListener(new View.OnClickListener() {
            // The negative button adds no behavior; the chosen day stays set and the picker stays
            // open for another choice.
            @Override public void onClick(View v) { }
        });
        dialog.show();
    }


    public void selectProjectPicker() {
        // Clearing the day matters because addContent would otherwise prefer the day over the
        // chosen project.
        day = null;
        btDayPicker.setAlpha(0.3f);
        llDayPicker.setVisibility(View.GONE);
        btProjectPicker.setAlpha(1f);
        llProjectPicker.setVisibility(View.VISIBLE);
        tvSubtitle.setText(R.string.projects);
    }
    public void setupProjectPicker() {
        List<SimpleMenuAdapter.Item> items = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(c));
        EContainerDAO containerDAO = new EContainerDAO();
        EContainer container = containerDAO.homeQuery(getDB()).findFirst();
        // With no home container or no projects the list is left empty, and an adapter with no
        // items is still set.
        if (container == null || Lists.size(container.getProjects()) <= 0) {
            projects = new ArrayList<>();
        } else {
            // Projects are sorted by mDate descending, so the most recent comes first.
            final RealmResults<EResource> realmProjects = DBManager.toRealmResults(container.getProjects()).sort("mDate", Sort.DESCENDING);
            projects.clear(); projects.addAll(realmProjects);
            for (final EResource project : projects) {
                // Each row uses the project's color, falling back to the app background color, and
                // the icon uses its contrast color to stay readable.
                int backgroundColor = project.getUIColor(Colors.get(R.color.backgroundColor));
                items.add(new SimpleMenuAdapter.Item(AgendaIcons.projectThin(Colors.getContrastColor(backgroundColor), null), project.getTitle(), new Runnable() {
                    @Override public void run() {
                        // Each row's runnable captures its own project, so a tap asks about
                        // exactly that project.
                        addToParent(project);
                    }
                }).setBackgroundColor(backgroundColor));
            }
        }
        adapter = new SimpleMenuAdapter(items, true);
        recyclerView.setAdapter(adapter);
    }
    public void addToParent(final EResource parent) {
        // The parameter shadows the field, hence this.parent; the field is what addContent reads
        // later.
        this.parent = parent;
        selectedItemTitle = parent.getTitle();
        // The same question string as the day flow, filled with the project's title.
        final String questionText = Strings.get(R.string.addToQuestion, selectedItemTitle);

        final EdoDialog dialog = new EdoDialog(c, false);
        dialog.setTitle(selectedItemTitle);
        dialog.setMessage(questionText);
        dialog.setCancelable(false);
        dialog.setOnPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                //before sending data to server for adding a Page/Event, we need to make sure that internet is available
                if (EUIUtils.isInternetOffDialog(c, new Runnable() {
                    @Override public void run() { onClick(view); }
                }, new Runnable() {
                    @Override public void run() {
                        finish();
                    }
                })) return;

                dialog.dismiss();
                processExtras();
            }
        });
        dialog.setOnNegativeClickListener(new View.OnClickListener() {
            // Declining leaves parent set; picking another project overwrites it.
            @Override public void onClick(View v) { }
        });
        dialog.show();
    }
}
