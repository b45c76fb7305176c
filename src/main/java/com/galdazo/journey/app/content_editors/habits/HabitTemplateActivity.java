/*
 * Turns one habit template into a new habit. onCreate loads the template named by the intent extra
 * and finishes at once if none is found; otherwise it fills the title bar from the template's
 * color, name and thumbnail and attaches a HabitTemplateAdapter. checkName makes the shown name
 * unique among existing habits and keeps it in lastSelectedName. addHabit writes a habit from that
 * name and the adapter's recurrence and start date in an asynchronous transaction, and the
 * activity closes once the static newHabitId has been set.
 */
package com.galdazo.journey.app.content_editors.habits;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdazo.journey.R;
import com.galdazo.journey.ui.adapters.habits.HabitTemplateAdapter;
import com.galdazo.journey.ui.cells.habit.template.HabitTemplateViewHolder;
import com.galdazo.journey.ui.utils.PremiumUtils;

import io.edo.db.EHabitDAO;
import io.edo.db.EHabits;
import io.edo.db.EResource;
import io.edo.db.EResourceDAO;
import io.edo.db.support.DBManager;
import io.edo.edobase.BaseActivity;
import io.edo.ui.icons.Icons;
import io.edo.ui.thumbs.ThumbnailLoader;
import io.edo.ui.utils.ListDividerItemDecoration;
import io.edo.utils.Colors;
import io.edo.utils.Dimensions;
import io.edo.utils.Images;
import io.edo.utils.Strings;
import io.realm.Realm;

public class HabitTemplateActivity  extends BaseActivity implements HabitTemplateAdapter.HabitTemplateAdapterListener {

    /**
     * It is static and public, so it outlives this instance. It is cleared in each onCreate, set
     * inside the write transaction when insertHabit returns a habit, and read in onComplete to
     * decide whether to finish.
     */
    public static String newHabitId = null;

    LinearLayout titleContainer;
    ImageButton ibBack;
    TextView tvTitle;
    ImageView ivImage;

    EResource template;
    /**
     * Holds red only until onCreate replaces it with the template's UI color, which falls back to
     * the habits section color.
     */
    int color = Color.RED;

    public final static String EXTRA_TEMPLATE_ID = "templateId";

    RecyclerView mRecyclerView;
    HabitTemplateAdapter mAdapter;

    /**
     * Only the template id travels in the intent; onCreate reloads the template itself from the
     * database.
     */
    public static void start(Activity activity, String templateId, HabitTemplateViewHolder holder) {
        Intent intent = new Intent(activity, HabitTemplateActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_TEMPLATE_ID, templateId);

        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clearing it first stops a value left by an earlier instance from making this instance
        // finish in addHabit's onComplete.
        newHabitId = null;
        /**
         * Check Extras
         */
        if (getIntent() != null && getIntent().getExtras() != null ) {

            String templateId = getIntent().getStringExtra(EXTRA_TEMPLATE_ID);
            if (templateId  != null) {
                template = new EResourceDAO().find(getDB(), templateId);
            }
        }

        // finish() plus return stops onCreate before setContentView, so for a missing template no
        // views, toolbar or adapter are created.
        if (template == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_habit_template);

        /**
         * Titlebar
         */
        color = template.getUIColor(Colors.get(R.color.section_habits));
        setStatusBarColor(color);
        titleContainer = (LinearLayout) findViewById(R.id.title_background);

        ibBack = (ImageButton) findViewById(R.id.ib_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivImage = (ImageView) findViewById(R.id.iv_image);

        mRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);

        setToolbar();
        reloadUI();
        loadUITheme();
    }

    public void reloadUI() {
        if (mAdapter != null) {
            // The old adapter's results observer is stopped before a new adapter replaces it, and
            // the new one starts observing only after it is attached.
            mAdapter.stopResultsObserver();
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new HabitTemplateAdapter(this, mRecyclerView, template);
        mAdapter.setListener(this);

        mRecyclerView.setAdapter(mAdapter.getAdvancedAdapter(layoutManager));

        int marginSize = Dimensions.getPixelSize(R.dimen.activity_horizontal_margin);
        RecyclerView.ItemDecoration itemDecoration = new ListDividerItemDecoration(marginSize, marginSize);
        mRecyclerView.addItemDecoration(itemDecoration);

        if (mAdapter != null) {
            mAdapter.startResultsObserver(false);
        }
    }

    @Override
    public void onDestroy() {
        // The observer is stopped before super.onDestroy(); the null check covers an onCreate that
        // finished early without building an adapter.
        if(mAdapter != null)
            mAdapter.stopResultsObserver();
        super.onDestroy();
    }

    public void setToolbar() {
        ibBack.setImageDrawable(Icons.Toolbar.back(Color.WHITE, 23));
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The title shows the unique name from checkName, and the same value is stored for
        // addHabit to write.
        String taskName =  checkName(template.getName());
        this.lastSelectedName = taskName;

        tvTitle.setText(taskName);

        String thumbPath = template.getThumbnail();
        if (thumbPath != null) {
            new ThumbnailLoader(0, true).setImage(thumbPath, ivImage, Images.color(0,1));
        }
        titleContainer.setBackgroundColor(color);
    }

    String lastSelectedName;

    @Override
    public void habitHasBeenRenamed(String name) {
        String taskName =  checkName(name);
        this.lastSelectedName = taskName;

        tvTitle.setText(taskName);
    }

    /**
     * Returns name unchanged when it is blank or the template is a planner. Otherwise it looks up
     * habits with the candidate name and adds a numeric suffix while any match exists.
     */
    public String checkName(String name) {
        if (Strings.isBlank(name)) {
            return name;
        }

        if (EHabits.isPlanner(template)) {
            return name;
        }

        // count starts at -1 so the loop body runs at least once. The loop ends only when a lookup
        // finds no match; if the bare name is free, suffix stays -1 and name is returned as given.
        int count = -1;
        int suffix = -1;

        // Append a numeric suffix until no habit with the same name exists
        String newName = name;
        while (count != 0) {
            count = new EHabitDAO().findByName(getDB(), newName).size();

            if (count > 0) {
                if (suffix < 0) {
                    // The first suffix starts one past the match count: two habits named "Run"
                    // give "Run 3", and if "Run 3" is also taken the suffix steps to 4.
                    suffix = count + 1;
                } else {
                    suffix++;
                }
            }
            if (suffix > 0) {
                newName = name + " " + suffix;
            }
        }
        return newName;
    }

    @Override
    public void addHabit() {

        // When the premium lock is shown, nothing is written and the loading indicator is never
        // shown.
        if (PremiumUtils.showPremiumLock(this)) {
            return;
        }

        loading.show();

        // Template id, name, the adapter's mRecurrence and startDate are copied into finals before
        // the asynchronous write, so the transaction uses the values current at the tap.
        final String templateId = this.template.getId();
        final String customName = this.lastSelectedName;
        final String recurrenceRule = this.mAdapter.mRecurrence;
        final Long startDate = this.mAdapter.startDate;

        DBManager.writeAsync(new DBManager.Transaction() {
            @Override
            public void execute(Realm realm) {
                EResource habit =
                        new EHabitDAO().insertHabit(realm, templateId, customName, recurrenceRule, startDate);
                // When insertHabit returns null, newHabitId stays null, and onComplete only calls
                // loading.dismiss() and leaves the activity open.
                if (habit != null) {
                    newHabitId = habit.getId();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();

                loading.dismiss();
                if (newHabitId != null) {
                    finish();
                }
            }
        });
    }

    @Override
    public void habitHasNewNotification(Long notification) {

    }

    @Override
    public void habitHasNewRecurrence(String recurrence) {

    }

    @Override
    public void loadUITheme() {
        super.loadUITheme();
    }
}
