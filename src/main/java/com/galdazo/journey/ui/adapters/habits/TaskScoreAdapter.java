/*
 * Computes habit or task statistics (completed days, skipped days, current streak, longest streak)
 * and shows them as rows of `HabitScoreAdapter` cells. `getScoreItems` walks the scheduled
 * occurrence days from a given date up to the end of the current day. It asks an `IsCompleted`
 * rule whether the children on each day's page date count as done, then turns the totals into four
 * labelled items. `getTaskScoreItems` supplies the rule used for tasks.
 */
package com.galdazo.journey.ui.adapters.habits;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galdazo.journey.R;
import com.galdazo.journey.ui.adapters.habits.HabitScoreAdapter.Item;

import io.edo.db.EResource;
import io.edo.db.EResourceDAO;
import io.edo.db.ERoutineDAO;
import io.edo.ui.adapters.BaseAdapterRV;
import io.edo.utils.Colors;
import io.edo.utils.Lists;
import io.edo.utils.Strings;
import io.edo.utils.time.MSDate;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TaskScoreAdapter extends BaseAdapterRV<Item, HabitScoreAdapter.ViewHolder> {

    public TaskScoreAdapter(RecyclerView recyclerView) {
        super(recyclerView, new ArrayList<Item>());
        valuesColor = Colors.get(R.color.section_habits);
    }
    /**
     * Field initializers run before the constructor body, so this blue is always replaced by the
     * habits section color set there.
     */
    int valuesColor = Color.BLUE;


    /**
     * A task day counts as completed when it has at least one child on that page date and
     * filtering those by done = false leaves none.
     */
    public static List<Item> getTaskScoreItems(EResource task, RealmResults<EResource> children, Date today, int valuesColor) {
        return getScoreItems(task, children, today, valuesColor, new IsCompleted() {
            @Override
            public boolean with(RealmResults<EResource> results) {
                return Lists.size(results) > 0 && Lists.size(EResourceDAO.filterByDone(results, false)) == 0;
            }
        });
    }

    public interface IsCompleted {
        boolean with(RealmResults<EResource> results);
    }

    /**
     * Example with occurrences [done, done, missed, done], the last one today: streakCount goes 1,
     * 2, then longest = 2 and the streak resets, then 1 on the last day. The result is completed
     * 3, skipped 1, current 1, longest 2. An empty occurrence list gives four zeros.
     */
    public static List<Item> getScoreItems(EResource habit, RealmResults<EResource> children, Date today, int valuesColor, IsCompleted completed) {
        List<Item> items = new ArrayList<>();

        /* Check habit history */
        RealmResults<EResource> historyHabit = children;

        int completedCount = 0;
        int skippedCount = 0;
        int currentStreak = 0;
        int longestStreak = 0;

        /* Get all days */
        MSDate endDate = new MSDate().withTimeAtEndOfDay();
        // The days come from the routine's schedule, so days outside it never count as skipped.
        List<Date> days = new ERoutineDAO().getOccurrences(habit, today, endDate.toDate(), false);
        int streakCount = 0;
        for (int i=0; i<days.size(); i++) {

            Date day = days.get(i);

            // A day is skipped unless the rule accepts the children whose page date matches this
            // occurrence.
            boolean isSkipped = true;

            // Calculate completed x days
            if (completed.with(EResourceDAO.filterByPageDate(historyHabit, EResource.convertToPageDate(day.getTime()).longValue()))) {
                completedCount++;
                isSkipped = false;
            }

            if (isSkipped == false) {

                streakCount++;
                if (streakCount > longestStreak) {
                    longestStreak = streakCount;
                }
                // The running streak becomes the current streak on today's occurrence or on the
                // final one in the list.
                if (MSDate.isToday(day.getTime()) || i == days.size()-1) {
                    currentStreak = streakCount;
                }
            }
            else {
                if (streakCount > longestStreak) {
                    longestStreak = streakCount;
                }
                // A missed occurrence today keeps the streak built so far, since today may still
                // be completed; an earlier miss resets the current streak to 0.
                currentStreak = MSDate.isToday(day.getTime()) ? streakCount : 0;
                streakCount = 0;
            }
        }

        skippedCount = days.size() - completedCount;
        // Skipped days are the scheduled days that were not completed, floored at 0.
        if (skippedCount < 0) {
            skippedCount = 0;
        }

        // Fixed order of the four rows: completed, skipped, current streak, longest streak, each
        // as a count followed by the days label.
        items.add(new Item(Strings.get(R.string.completed), completedCount + " " + Strings.get(R.string.days), valuesColor));
        items.add(new Item(Strings.get(R.string.skipped), skippedCount + " " + Strings.get(R.string.days), valuesColor));
        items.add(new Item(Strings.get(R.string.currentStreak), currentStreak + " " + Strings.get(R.string.days), valuesColor));
        items.add(new Item(Strings.get(R.string.longestStreak), longestStreak + " " + Strings.get(R.string.days), valuesColor));

        return items;
    }

    /* Adapters section */

    @Override
    public HabitScoreAdapter.ViewHolder getViewHolder(View row, int position) {
        return new HabitScoreAdapter.ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(HabitScoreAdapter.ViewHolder holder, Item object, int position) {
        holder.setContent(object);
    }

    @Override
    public int getLayoutRes(int position) {
        return R.layout.list_item_score;
    }
}
