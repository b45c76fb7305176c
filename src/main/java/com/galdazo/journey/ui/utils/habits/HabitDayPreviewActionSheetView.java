/*
 * Action sheet that previews one habit on one page date. It shows a title relative to today above
 * the habit's row, built by HabitBaseViewHolder for that date.
 */
package com.galdazo.journey.ui.utils.habits;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdazo.journey.R;
import com.galdazo.journey.ui.cells.habit.HabitBaseViewHolder;

import io.edo.db.EResource;
import io.edo.edobase.BaseActivity;
import io.edo.ui.utils.CustomActionSheetView;
import io.edo.ui.utils.ETheme;
import io.edo.utils.time.MSDate;

public class HabitDayPreviewActionSheetView extends CustomActionSheetView
{
    /**
     * Starts as today's page date, but the constructor argument always replaces it.
     */
    long pageDate = EResource.getTodayPageDate();
    EResource habit;

    String lastSelectionId;
    Integer lastSelectionPosition;

    public HabitDayPreviewActionSheetView( BaseActivity context, long pageDate, EResource habit)
    {
        super( context );
        this.pageDate = pageDate;
        this.habit = habit;
    }

    @Override
    public void onViewCreated( View container )
    {
        container.setBackgroundColor( ETheme.widgetBackgroundColor );

        TextView tvTitle = container.findViewById( R.id.tv_title );
        // The date is converted from UTC before it is rendered relative to today.
        tvTitle.setText( MSDate.fromUTC(pageDate).toDaysFromNowString() );
        tvTitle.setTextColor( ETheme.tintColor );

        LinearLayout llContainer = container.findViewById( R.id.ll_container );
        // Cleared first so that rebuilding the view does not stack a second habit row.
        llContainer.removeAllViews();
        llContainer.addView( HabitBaseViewHolder.getViewHolderForPageDate( (BaseActivity) c, habit, pageDate).itemView );
    }

    @Override
    public void show()
    {
        super.show();
    }

    @Override
    public int getLayoutRes()
    {
        return R.layout.layout_habit_day_preview;
    }
}
