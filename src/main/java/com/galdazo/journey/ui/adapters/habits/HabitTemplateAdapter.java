/*
 * Drives a short form for adding a habit from a template, using each row position as its own view
 * type. A planner template shows a description and a done button, or only the description once a
 * habit from it exists. Other templates add rows for a custom name, a recurrence and a
 * notification time. The dialog methods store the chosen name, rule or time in public fields,
 * refresh the rows and, for the most part, report through the listener.
 */
package com.galdazo.journey.ui.adapters.habits;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galdazo.journey.R;
import com.galdazo.journey.ui.cells.habit.template.HabitTemplateCustomNamesViewHolder;
import com.galdazo.journey.ui.cells.habit.template.HabitTemplateDescriptionViewHolder;
import com.galdazo.journey.ui.cells.habit.template.HabitTemplateDoneButtonViewHolder;
import com.galdazo.journey.ui.cells.habit.template.HabitTemplateItemViewHolder;
import com.galdazo.journey.ui.cells.habit.template.HabitTemplateNotificationViewHolder;
import com.galdazo.journey.ui.cells.habit.template.HabitTemplateRecurrenceViewHolder;
import com.galdazo.journey.ui.utils.ERecurrenceUIUtils;
import com.galdazo.journey.ui.views.CustomRecurrenceDialog;

import io.edo.db.EHabitDAO;
import io.edo.db.EHabits;
import io.edo.db.EResource;
import io.edo.edobase.BaseActivity;
import io.edo.ui.adapters.BaseAdapterRV;
import io.edo.ui.dialogs.EdoDialogEditName;
import io.edo.ui.dialogs.TimePickerDialog;
import io.edo.utils.Strings;
import io.edo.utils.time.MSDate;

import java.util.ArrayList;

public class HabitTemplateAdapter extends BaseAdapterRV<EResource, HabitTemplateItemViewHolder> {

	EResource template;
	BaseActivity mActivity;
	public HabitTemplateAdapterListener listener;
	public String mRecurrence, selectedName, customName;
	public Long startDate = null;
	boolean alreadyAdded = false;

	public HabitTemplateAdapter(BaseActivity activity, RecyclerView recyclerView, EResource template){
		super(recyclerView, new ArrayList<EResource>());
		mActivity = activity;
		this.template = template;
		selectedName = template.getName();

		// Checked once here: true when any stored habit already references this template's id, and
		// it is not rechecked later.
		alreadyAdded = new EHabitDAO().findByTemplateId(activity.getDB(), template.getId()).size() > 0;
	}

	public void setListener(HabitTemplateAdapterListener listener){
		this.listener = listener;
	}

	@Override
	public int getViewType(int position, EResource item) {
		// Returning the position makes each row its own view type, so getLayoutRes and
		// getViewHolder choose by position.
		return position;
	}

	@Override
	public int getLayoutRes(int viewType) {

		// return hide required
		if(viewType == 1 && !showOptions()){
			// For planner templates position 1 is the last row, so it gets the done button instead
			// of the custom-name row.
			return R.layout.list_item_habit_template_done_button;
		}

		switch (viewType){
			case 0:
				return R.layout.list_item_habit_template_description;

			case 4:
				return R.layout.list_item_habit_template_done_button;

			default:
				// Positions 1 to 3 share one layout and are told apart only by their view holders.
				return R.layout.list_item_habit_template_tagsui;
		}
	}

	@Override
	public int getItemCount() {

		// A planner template that was already added shows only position 0, the description row.
		if(removeOnly())
			return 1;

		return showOptions() ? 5 : 2;
	}

	//-----------------------------------------////////////////----------------------------------//
	// VIEW HOLDER

	@Override
	public HabitTemplateItemViewHolder getViewHolder(View view, int viewType) {
		// do not show notification and repeat elements
		if(viewType == 1 && !showOptions()){
			return new HabitTemplateDoneButtonViewHolder(mActivity, this, view);
		}

		if(showOptions()) {
			switch (viewType) {
				case 0:
					return new HabitTemplateDescriptionViewHolder(mActivity, this, view);

				case 1:
					return new HabitTemplateCustomNamesViewHolder(mActivity, this, view);

				case 2:
					return new HabitTemplateRecurrenceViewHolder(mActivity, this, view);

				case 3:
					return new HabitTemplateNotificationViewHolder(mActivity, this, view);
			}
		}
		else{
			switch (viewType) {
				case 0:
					return new HabitTemplateDescriptionViewHolder(mActivity, this, view);
			}
		}

		// Position 4, and position 1 for planner templates, fall through to the done button.
		return new HabitTemplateDoneButtonViewHolder(mActivity, this, view);
	}

	boolean removeOnly(){
		if(EHabits.isPlanner(template))
			return alreadyAdded;
		return false;
	}

	boolean showOptions(){
		return !EHabits.isPlanner(template);
	}

	@Override
	public void onBindViewHolder(HabitTemplateItemViewHolder holder, EResource item, int position) {
		// Every row binds the template itself; the adapter's item list stays empty, and the row
		// count comes from getItemCount.
		holder.setContent(template);
	}

	//-----------------------------------------------------------------------------------///
	//DIALOGS

	public interface HabitTemplateAdapterListener {
		void habitHasBeenRenamed(String name);
		void habitHasNewRecurrence(String recurrence);
		void habitHasNewNotification(Long date);
		void addHabit();
	}

	public void renameHabit(){
		String pHolder = Strings.get(R.string.customName);
		// The placeholder shows the current name, the template's at first, while the field is
		// prefilled with any earlier custom name.
		if(selectedName != null)
			pHolder = selectedName;

		EdoDialogEditName dialog = new EdoDialogEditName(mActivity, customName);
		dialog.setPlaceholder(pHolder);
		dialog.setTitle(R.string.customName);

		dialog.setOnPositiveClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = dialog.getName();
				// Both fields take the new name, so a later rename uses it as the placeholder.
				HabitTemplateAdapter.this.customName = name;
				HabitTemplateAdapter.this.selectedName = name;
				notifyDataSetChanging();
				if(listener != null)
					listener.habitHasBeenRenamed(name);
			}
		});
		dialog.show();
	}

	public void selectRecurrence(){
		long todayWithTime = EResource.getTodayPageDate();

		// convert to local date
		long selectedDate = MSDate.convertUTCDateToLocalDate(todayWithTime);

		ERecurrenceUIUtils.showDialog(mActivity, mRecurrence, selectedDate, new CustomRecurrenceDialog.RepeatDialogListener() {
			@Override
			public void onRuleDone(String recurrence) {
				mRecurrence = recurrence;
				// The rule is stored before the listener is told, so the rows refreshed next can
				// show it.
				listener.habitHasNewRecurrence(mRecurrence);
				notifyDataSetChanging();
			}
		});
	}

	public void selectNotification(){
		long date;
		// With no time chosen yet, the picker opens at 20:00 today.
		if(startDate != null)
			date = startDate;
		else
			date = new MSDate().withTime(20, 0).toMillis();
		final long selectedDate = date;

		final TimePickerDialog timePicker = new TimePickerDialog(mActivity, date, null);
		timePicker.setDateColorPickerListener(new TimePickerDialog.TimePickerListener() {
			@Override
			public void saveButtonClick(int hour, int minute) {
				// Keeps the day of the starting date and replaces only its hour and minute.
				onTimeSelected(new MSDate(selectedDate).withTime(hour, minute));
				timePicker.dismiss();
			}

			@Override
			public void clearButtonClick() {
				// Clearing sends null, which removes the notification time.
				onTimeSelected(null);
				timePicker.dismiss();
			}
		});
		timePicker.show();
	}

	public void onTimeSelected(MSDate time){
		if(time != null)
			startDate = time.toMillis();
		else
			startDate = null;

		// The listener gets the new time, or null when cleared, before the rows refresh.
		if(listener != null)
			listener.habitHasNewNotification(startDate);
		notifyDataSetChanging();
	}

}
