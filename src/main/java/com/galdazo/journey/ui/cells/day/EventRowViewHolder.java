/*
 * Builds one event row with a colored circle, time labels that depend on how the event overlaps
 * the displayed day, and the event name. The static set inflates row_event into a parent
 * LinearLayout, binds it and appends it. A tap opens event details or passes the click to the
 * parent depending on clickToOpenContent, and a long press always opens details.
 */
package com.galdazo.journey.ui.cells.day;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdazo.journey.R;
import com.galdazo.journey.app.content_editors.events.EventInfoActivity;

import io.edo.db.EResource;
import io.edo.edobase.BaseActivity;
import io.edo.ui.utils.Views;
import io.edo.ui.views.circular.CircleImageView;
import io.edo.utils.Colors;
import io.edo.utils.Strings;
import io.edo.utils.time.MSDate;

public class EventRowViewHolder extends RecyclerView.ViewHolder {

    public CircleImageView colorView;
    public TextView tvTime, tvTimeEnd, tvDesc;
    EResource content;


    /**
     * Text colors are chosen by Colors.getVisibleColor from a base color of 0 and a pair of tints.
     */
    public EventRowViewHolder(final View itemView) {
        super(itemView);

        colorView = (CircleImageView) itemView.findViewById(R.id.colorView);

        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        tvTime.setTextColor(Colors.getVisibleColor(0, Colors.tintColorPrimaryLight, Colors.tintColorSecondaryDark));
        tvTimeEnd = (TextView) itemView.findViewById(R.id.tv_time_end);
        tvTimeEnd.setTextColor(Colors.getVisibleColor(0, Colors.tintColorPrimaryVeryLight, Colors.tintColorSecondaryExtraDark));
        tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
        tvDesc.setTextColor(Colors.getVisibleColor(0, Colors.tintColorPrimary, Colors.tintColorSecondary));

    }

    /**
     * content is stored before the validity check. An invalid Realm object leaves the views
     * unchanged and attaches no click listeners.
     */
    public void setContent(BaseActivity activity, long datePage, EResource content, boolean clickToOpenContent) {
        this.content = content;

        if (!content.isValid()) return;

        int iconColor = content.getUIColor(Colors.get(R.color.eventButtonBackground));
        colorView.setCircleBackgroundColor(iconColor);

        Long startDate = content.getLocalStartDate();
        Long endDate = content.getLocalEndDate();

        // startingDay is true when the event starts before the displayed day, and endingDay is
        // true when it ends after that day. When both are true the event covers the whole day.
        boolean startingDay = content.startsBeforeDay(datePage);
        boolean endingDay = content.endsAfterDay(datePage);
        boolean showOnSingleLine = (startingDay && endingDay);

        // "All day" is shown for an event covering the whole day, an event flagged all-day, or an
        // event with no start; the end label is then hidden.
        if (showOnSingleLine || content.isAllDay() || startDate == null) {
            tvTime.setText(Strings.get(R.string.allDay));
            tvTime.setVisibility(View.VISIBLE);
            tvTimeEnd.setVisibility(View.GONE);
        } else {
            MSDate msStartDate = new MSDate(startDate);
            MSDate msEndDate = endDate != null ? new MSDate(endDate) : null;

            // The start time appears only when the event starts on the displayed day.
            if (!startingDay) {
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(msStartDate.getTimeString());
            } else {
                tvTime.setVisibility(View.GONE);
            }

            // An end time earlier than or equal to the start, or a missing end, hides the end
            // label. An event from 22:00 yesterday to 09:00 today shows "Ends:" with 09:00. An
            // event starting and ending today shows " - " with its end time. An event running past
            // today shows no end label.
            if (endDate != null && startDate < endDate) {
                if (startingDay) {
                    tvTimeEnd.setText(Strings.get(R.string.ends) + ": " + msEndDate.getTimeString());
                    tvTimeEnd.setVisibility(View.VISIBLE);
                } else if (!endingDay) {
                    tvTimeEnd.setText(" - " + msEndDate.getTimeString());
                    tvTimeEnd.setVisibility(View.VISIBLE);
                } else {
                    tvTimeEnd.setVisibility(View.GONE);
                }
            } else {
                tvTimeEnd.setVisibility(View.GONE);
            }
        }


        tvDesc.setText(content.getName());

        // A tap either opens details or is passed to the parent view, so the enclosing row can
        // handle it.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickToOpenContent) {
                    open(view);
                } else {
                    Views.performParentClick(view);
                }
            }
        });

        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                open(v);
                return true;
            }
        });
    }

    public void open(View view) {
        if (content != null) {
            EventInfoActivity.start(view.getContext(), content, colorView);
        }
    }

    /**
     * Overload that passes a null activity.
     */
    public static void set(long datePage, EResource content, LinearLayout llParent, Boolean clickToOpenContent) {
        set(null, datePage, content, llParent, clickToOpenContent);
    }

    public static void set(BaseActivity activity, long datePage, EResource content, LinearLayout llParent, Boolean clickToOpenContent) {
        LayoutInflater inflater = LayoutInflater.from(llParent.getContext());
        // Inflated without attaching so that the parent's layout params apply, then appended
        // explicitly once bound.
        EventRowViewHolder graphicRow = new EventRowViewHolder(inflater.inflate(R.layout.row_event, llParent, false));
        graphicRow.setContent(activity, datePage, content, clickToOpenContent);
        llParent.addView(graphicRow.itemView);
    }


}
