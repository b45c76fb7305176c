/*
 * Editor screen for calendar events, built on the task editor base class. It keeps the event's
 * calendar, all-day flag, start and end dates, location, recurrence, color and description in
 * fields, and after each change reloadList rebuilds the option rows from those fields. The static
 * start entry point decides how an event opens: device events go to the system viewer, occurrences
 * of a recurring event fetch their original from the server first, and new events may ask which
 * calendar to use. save builds a fresh resource from the fields and writes it asynchronously, and
 * onOperationEnd either refreshes and closes the screen or offers a retry.
 */
package com.galdazo.journey.app.content_editors.events;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galdazo.journey.R;
import com.galdazo.journey.app.ThisApp;
import com.galdazo.journey.app.content_editors.TaskEditorActivity;
import com.galdazo.journey.app.section_settings.CalendarsPickerActivity;
import com.galdazo.journey.ui.adapters.OptionsAdapter;
import com.galdazo.journey.ui.content_menu.EventMenu;
import com.galdazo.journey.ui.utils.AgendaIcons;
import com.galdazo.journey.ui.utils.ERecurrenceUIUtils;
import com.galdazo.journey.ui.utils.PremiumUtils;
import com.galdazo.journey.ui.views.CustomRecurrenceDialog;

import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.EResponse;
import io.edo.db.ECalendarDAO;
import io.edo.db.EEventDAO;
import io.edo.db.EEvents;
import io.edo.db.EPosition;
import io.edo.db.EResource;
import io.edo.db.support.CurrentUser;
import io.edo.db.support.DBManager;
import io.edo.edobase.App;
import io.edo.edobase.BaseActivity;
import io.edo.ui.dialogs.DatePickerDialog;
import io.edo.ui.dialogs.TimePickerDialog;
import io.edo.ui.icons.Icons;
import io.edo.ui.utils.CustomActionSheet;
import io.edo.ui.utils.CustomPopupMenu;
import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.EUIUtils;
import io.edo.ui.utils.Toasts;
import io.edo.ui.views.TitleViewHolder;
import io.edo.utils.Colors;
import io.edo.utils.KeyboardUtils;
import io.edo.utils.Locations;
import io.edo.utils.Strings;
import io.edo.utils.events.EKEvent;
import io.edo.utils.events.EKEventDAO;
import io.edo.utils.events.EKEventUIDAO;
import io.edo.utils.time.MSDate;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EventEditorActivity extends TaskEditorActivity {

  /**
   * Calendar the event belongs to. When it is null, the row shows the app name and save leaves the
   * event without positions.
   */
  EResource mCalendar;
  /**
   * One row object reused across reloads; loadCalendar rewrites its value and enabled flag each
   * time.
   */
  OptionsAdapter.OptionItem calendarItem = new OptionsAdapter.OptionItem( AgendaIcons.calendarCheck( ETheme.listIconColor, 18 ), Strings.get( R.string.calendar ), null, new View.OnClickListener() {
    @Override
    public void onClick( View v ) {
      selectCalendar();
    }
  } );
  boolean mForceSelectToday = false;
  /**
   * Intent extra key for the start date in milliseconds, read in onCreate.
   */
  public static final String EXTRA_DATE = "DATE";
  /**
   * Id of the specific occurrence that was opened, handed to EventMenu; null for a new event.
   */
  String instanceId = null;
  public static final String EXTRA_INSTANCEID = "INSTANCEID";

  /**
   * When true, the start and end rows hide their time and offer no time picker action.
   */
  boolean mAllDay = false;
  OptionsAdapter.OptionItem allDayItem = new OptionsAdapter.OptionItem( AgendaIcons.calendar( ETheme.listIconColor, 18 ), Strings.get( R.string.allDay ), null, new View.OnClickListener() {
    @Override
    public void onClick( View v ) {
      selectAllDay();
    }
  } );

  /**
   * loadStartDate replaces this row's name with the formatted date, and secondAction opens the
   * time picker.
   */
  OptionsAdapter.OptionItem startDateItem = new OptionsAdapter.OptionItem( R.mipmap.no_image, Strings.get( R.string.selectStartDate ), "", new View.OnClickListener() {
    @Override
    public void onClick( View v ) {
      selectEventDate( false );
    }
  }, null );
  OptionsAdapter.OptionItem endDateItem = new OptionsAdapter.OptionItem( R.mipmap.no_image, Strings.get( R.string.selectEndDate ), "", new View.OnClickListener() {
    @Override
    public void onClick( View v ) {
      selectEventDate( true );
    }
  }, null );
  /**
   * loadLocation replaces this field with a new object on every reload, so code must read the
   * field rather than keep an older reference.
   */
  OptionsAdapter.OptionItem locationItem = new OptionsAdapter.OptionItem( AgendaIcons.location( ETheme.listIconColor, 18 ), Strings.get( R.string.location ), null, new View.OnClickListener() {
    @Override
    public void onClick( View v ) {
      selectLocation();
    }
  }
  );

  EventMenu eventMenu;


  /**
   * Entry point for opening an event. A null event means a new event, and a null date falls back
   * to the current time wherever a date is needed.
   */
  public static void start( final BaseActivity c, final Long date, EResource event ) {
    // If the offline dialog is shown the method stops; its runnable calls start again with the
    // same arguments so the user can retry.
    if( EUIUtils.isInternetOffDialog( c, new Runnable() {
      @Override
      public void run() {
        EventEditorActivity.start( c, date, event );
      }
    }, null ) ) {
      return;
    }

    if( event != null ) {
      final String instanceId = event.getId();
      String recurrenceId = event.getRecurrenceId();

      // Device calendar events open in the system viewer when possible
      if( event.isDeviceResource() && EKEventDAO.isAuthorized( EKEventDAO.EntityType.event ) ) {
        // The conversion may return null; the fallback then opens the app editor with the event id
        // passed as both content id and instance id.
        EKEvent ekEvent = EEventDAO.convertToEKEvent( event );

        if( ekEvent != null ) {
          // The premium lock blocks only the system viewer path, not the fallback editor.
          if( PremiumUtils.showPremiumLock( c ) ) { return; }

          EKEventUIDAO.startEventViewer( c, ekEvent.getId() );
        }
        else {
          startEventEditor( c, date, event.getId(), null, instanceId );
        }
      }
      else {

        // An instance of a recurring event: load the original event first
        if( event.isRecurrent() && !instanceId.equals( recurrenceId ) ) {

          // The loading indicator stays up until the server answers and is dismissed on the UI
          // thread whatever the result. A failed response or an empty activity list opens nothing.
          c.loading.show( R.string.loading, R.string.event );

          new EEventDAO().getOriginalFrom( event, new BaseServerDAO.WebTransaction() {
            @Override
            public void onComplete( final EResponse eResponse ) {
              c.runOnUiThread( new Runnable() {
                @Override
                public void run() {

                  c.loading.dismiss();

                  if( !eResponse.isOK() ) {
                    return;
                  }

                  if( eResponse.activities != null && eResponse.activities.size() > 0 ) {
                    // The original is handed over as serialized JSON with no content id, while
                    // instanceId keeps the id of the tapped occurrence.
                    startEventEditor( c, date, null, eResponse.activities.get( 0 ).getEntity().toString(), instanceId );
                  }
                }
              } );
            }
          } );
        }
        else {
          // A non-recurring event, or the original of a series, opens by id with no instance id.
          startEventEditor( c, date, instanceId, null, null );
        }
      }
    }
    else {
      // A new event offers a choice only when the app's own calendar exists and is not hidden;
      // otherwise it goes straight to the system event creator.
      EResource ekcalendar = new ECalendarDAO().findFirstEdoCalendar( c.getDB() );
      boolean isEdoCalendarVisible = ekcalendar != null && !new ECalendarDAO().isHidden( ekcalendar.getId() );

      if( isEdoCalendarVisible ) {

        final List<CustomPopupMenu.Item> list = new ArrayList<>();
        list.add( new CustomPopupMenu.Item( Strings.get( R.string.genericDeviceCalendar ), new Runnable() {
          @Override
          public void run() {
            EKEventUIDAO.startEventCreator( c, date != null ? date : System.currentTimeMillis() );
          }
        } ) );
        list.add( new CustomPopupMenu.Item( Strings.get( R.string.appCalendarDescription ), new Runnable() {
          @Override
          public void run() {
            startEventEditor( c, date, null, null, null );
          }
        } ) );

        new CustomActionSheet().show( c, null, new ArrayList<>( list ) );
      }
      else {
        EKEventUIDAO.startEventCreator( c, date != null ? date : System.currentTimeMillis() );
      }
    }
  }


  /**
   * The content id takes precedence over the JSON; if both are null, CONTENT_JSON is still added
   * with a null value. The instance id extra is always added, even when null.
   */
  private static void startEventEditor( Activity c, Long date, String contentId, String contentJson, String instanceId ) {
    Intent intent = new Intent( c, EventEditorActivity.class );
    intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );

    if( date != null ) {
      intent.putExtra( EXTRA_DATE, date );
    }

    if( contentId != null ) {
      intent.putExtra( "CONTENT_ID", contentId );
    }
    else {
      intent.putExtra( "CONTENT_JSON", contentJson );
    }

    intent.putExtra( EXTRA_INSTANCEID, instanceId );
    c.startActivity( intent );
  }


  /**
   * Reads the extras before super.onCreate, so mStartDate and instanceId are already set during
   * the base class's creation work. If extras exist without a date, getLong defaults to the
   * current time.
   */
  @Override
  public void onCreate( Bundle savedInstanceState ) {
    if( getIntent() != null && getIntent().getExtras() != null ) {
      mStartDate = getIntent().getExtras().getLong( EXTRA_DATE, System.currentTimeMillis() );
      instanceId = getIntent().getExtras().getString( EXTRA_INSTANCEID );
    }

    super.onCreate( savedInstanceState );
    
    setupCalendar();
    setupLocation();
    setupRecurrence();
    
    // Only an existing event gets a menu, and choosing delete from it closes the editor; a new
    // event calls fixAlarms instead.
    if( content != null ) {
      eventMenu = new EventMenu( c, content, instanceId );
      eventMenu.setCompletedListener( new EventMenu.OnCompletedListener() {
        @Override
        public void onCompleted( EventMenu.Actions action, String resourceId ) {
          if( action == EventMenu.Actions.delete ) {
            finish();
          }
        }
      } );
    }
    else {
      fixAlarms();
    }

    reloadList();

    ivCheck.setVisibility( View.GONE );
    findViewById( R.id.inputMarginView ).setVisibility( View.VISIBLE );
  }

  @Override
  public void setupText() {
    super.setupText();

    etText.setHint( R.string.writeHere );

    if( content != null ) {
      etText.setText( content.getName() );
    }
  }

  /**
   * Overridden with an empty body, so no content listener is registered for events.
   */
  @Override
  public void addListenerToContent() {

  }

  @Override
  public void menuAction( View v ) {
    // eventMenu is assigned only in onCreate, and only when content is non-null.
    eventMenu.show( v );
  }

  @Override
  public void updateToolbar() {
    super.updateToolbar();
    // An existing event's menu stays beside the save button that a change brings.
    if( isEditMode() ) {
      // In edit mode the center toolbar button opens the event menu.
      titleViewMng.setDefaultToolbarMenuButton( TitleViewHolder.TitleViewPosition.center, new View.OnClickListener() {
        @Override
        public void onClick( View v ) {
          menuAction( v );
        }
      } );
    }
  }

  @Override
  public void reloadList() {
    // The rows always come in this order. The color row is left out when loadColor returns null,
    // which happens for calendars outside the app.
    items.clear();

    items.add( loadCalendar() );
    items.add( loadAllDay() );
    items.add( loadStartDate() );
    items.add( loadEndDate() );
    items.add( loadLocation() );
    items.add( loadAlarms() );
    items.add( loadRecurrence() );
    OptionsAdapter.OptionItem colorOption = loadColor();
    if( colorOption != null ) {
      items.add( colorOption );
    }
    items.add( loadDescription() );

    adapter.setItems( items, true );
  }


  /**
   * A new event takes the stored default calendar only on a premium plan; an existing event uses
   * its first parent id. setupColor runs after mCalendar is known because the color lock depends
   * on it.
   */
  public void setupCalendar() {
    String calendarId = null;

    if( content == null ) {
      if( CurrentUser.hasPremiumPlan() ) {
        calendarId = ECalendarDAO.getDefaultUserCalendarId();
      }
    }
    else {
      calendarId = content.getParentId( 0 );
    }

    if( calendarId != null ) {
      mCalendar = new ECalendarDAO().find( getDB(), calendarId );
    }

    setupColor();
    loadCalendar();
  }

  private OptionsAdapter.OptionItem loadCalendar() {
    if( mCalendar != null ) {
      calendarItem.value = mCalendar.getTitle();
    }
    else {
      calendarItem.value = Strings.get( R.string.app_name );
    }

    // The calendar cannot be changed for an event that already exists.
    calendarItem.isEnabled = !isEditMode();

    return calendarItem;
  }

  /**
   * The picked calendar is also saved as the default for the next new event. setupColor runs
   * before reloadList so that the color row appears or disappears in the same refresh.
   */
  public void selectCalendar() {
    if( PremiumUtils.showPremiumLock( c ) ) { return; }

    CalendarsPickerActivity.start( c, new CalendarsPickerActivity.CalendarsListener() {
      @Override
      public void onCalendarSelected( EResource calendar ) {
        mCalendar = calendar;

        if( mCalendar != null ) {
          ECalendarDAO.setDefaultUserCalendarId( mCalendar.getId() );
        }

        thereAreChanges( true );
        calendarItem.isSelected = true;

        setupColor();

        reloadList();
      }
    } );
  }

  @Override
  public void setupTime() {

  }

  /**
   * An existing event takes its stored start, and its end comes from EEvents.getEndDateForUI. A
   * new event defaults to now, and a date at midnight, such as one passed in EXTRA_DATE, gets the
   * current time of day. fixEndDate then makes sure an end exists.
   */
  @Override
  public void setupDate() {
    if( content != null ) {
      mAllDay = content.isAllDay();

      if( content.getLocalStartDate() != null ) {
        mStartDate = content.getLocalStartDate();
      }
      if( content.getLocalEndDate() != null ) {
        mEndDate = EEvents.getEndDateForUI( content );
      }
    }
    else {
      if( mStartDate == null ) {
        mStartDate = System.currentTimeMillis();
      }

      addCurrentTimeToDate( false );
    }

    fixEndDate();
  }

  public OptionsAdapter.OptionItem loadAllDay() {
    allDayItem.isSwitcher = true;
    allDayItem.isSelected = mAllDay;
    allDayItem.value = "  ";
    allDayItem.isEnabled = true;

    return allDayItem;
  }


  public void selectAllDay() {
    if( PremiumUtils.showPremiumLock( c ) ) { return; }

    mAllDay = !mAllDay;

    thereAreChanges( false );

    allDayItem.isSelected = true;
    fixEndDate();
    reloadList();
  }


  /**
   * Row name is the date and row value is the time, which is blank for all-day events. The second
   * action that opens the time picker is attached only when the event is timed.
   */
  public OptionsAdapter.OptionItem loadStartDate() {
    if( mStartDate != null ) {
      MSDate d = new MSDate( mStartDate );
      startDateItem.name = d.toString();
      startDateItem.value = mAllDay ? "" : d.getTimeString();

      if( !mAllDay ) {
        startDateItem.secondAction = new View.OnClickListener() {
          @Override
          public void onClick( View v ) {
            selectEventTime( false );
          }
        };
      }
      else {
        startDateItem.secondAction = null;
      }
    }
    else {
      startDateItem.name = Strings.get( R.string.selectStartDate );
      startDateItem.value = "";
      startDateItem.secondAction = null;
    }
    startDateItem.isEnabled = true;
    return startDateItem;
  }

  public OptionsAdapter.OptionItem loadEndDate() {
    if( mEndDate != null ) {
      MSDate d = new MSDate( mEndDate );
      endDateItem.name = d.toString();
      endDateItem.value = mAllDay ? "" : d.getTimeString();

      if( !mAllDay ) {
        endDateItem.secondAction = new View.OnClickListener() {
          @Override
          public void onClick( View v ) {
            selectEventTime( true );
          }
        };
      }
      else {
        endDateItem.secondAction = null;
      }
    }
    else {
      endDateItem.name = Strings.get( R.string.selectEndDate );
      endDateItem.value = "";
      endDateItem.secondAction = null;
    }
    endDateItem.isEnabled = true;

    return endDateItem;
  }

  /**
   * The picker opens on the current field value, or on now when the field is null. The picked date
   * goes to setEventDate with openTime false, so no time picker follows.
   */
  public void selectEventDate( final boolean setEndDate ) {
    if( PremiumUtils.showPremiumLock( c ) ) { return; }

    Long date = setEndDate ? mEndDate : mStartDate;
    date = date == null ? System.currentTimeMillis() : date;

    DatePickerDialog dialog = new DatePickerDialog( c, date );

    dialog.setDatePickerListener( new DatePickerDialog.DatePickerListener() {
      @Override
      public void onDatePicked( long date ) {
        setEventDate( setEndDate, false, date );
      }
    } );

    dialog.show();
  }

  /**
   * Stores the date in the chosen field, repairs the end so it is not before the start, optionally
   * chains the time picker for timed events, then marks the change and redraws.
   */
  public void setEventDate( final boolean setEndDate, boolean openTime, final long date ) {
    if( !setEndDate ) {
      mStartDate = date;
    }
    else {
      mEndDate = date;
    }

    fixEndDate();

    if( openTime && !mAllDay ) {
      selectEventTime( setEndDate );
    }

    thereAreChanges( false );
    reloadList();
  }

  // Ensures the end date is set and not before the start; defaults to one hour after the start
  @Override
  public void fixEndDate() {
    if( mEndDate == null || mEndDate < mStartDate ) {
      // One hour is 3,600,000 ms. For example, a start of 10:00 with an end of 09:30 gives a new
      // end of 11:00.
      mEndDate = mStartDate + ( 60 * 60 * 1000 );
    }
  }

  // A date at exactly midnight gets the current time of day
  public void addCurrentTimeToDate( boolean endDate ) {
    Long date = mStartDate;

    if( endDate ) {
      date = mEndDate;
    }

    if( date != null ) {
      MSDate d1 = new MSDate( date );

      // Only hour and minute are checked. For example, a start at 00:00 when the clock reads 14:35
      // becomes 14:35 on the same day, while 00:05 is left unchanged.
      if( d1.get( Calendar.HOUR_OF_DAY ) == 0 && d1.get( Calendar.MINUTE ) == 0 ) {

        MSDate d2 = new MSDate();
        d1 = new MSDate( date ).withTime( d2.get( Calendar.HOUR_OF_DAY ), d2.get( Calendar.MINUTE ) );
        date = d1.toMillis();

        if( !endDate ) {
          mStartDate = new MSDate( date ).withTime( d2.get( Calendar.HOUR_OF_DAY ), d2.get( Calendar.MINUTE ) ).toMillis();
        }
        else {
          mEndDate = new MSDate( date ).withTime( d2.get( Calendar.HOUR_OF_DAY ), d2.get( Calendar.MINUTE ) ).toMillis();
        }
      }
    }
  }

  public void selectEndDate() {
    if( PremiumUtils.showPremiumLock( c ) ) { return; }

    selectEventDate( true );
  }

  public void selectEventTime( final boolean setEndDate ) {
    if( PremiumUtils.showPremiumLock( c ) ) { return; }

    // Midnight values are given the current time before the picker opens, so it does not start at
    // 00:00.
    addCurrentTimeToDate( setEndDate );

    final Long date = setEndDate ? mEndDate : mStartDate;

    if( date != null ) {
      // The third argument labels the clear button; clearing turns the event into an all-day
      // event.
      final TimePickerDialog timePicker = new TimePickerDialog( this, date, Strings.get( R.string.allDay ) );

      final Long finalDate = date;
      timePicker.setDateColorPickerListener( new TimePickerDialog.TimePickerListener() {
        @Override
        public void saveButtonClick( int hour, int min ) {
          fixAlarms();

          if( !setEndDate ) {
            // Keeps the day of the stored value, applies the picked hour and minute, and switches
            // all-day off.
            mStartDate = new MSDate( finalDate ).withTime( hour, min ).toMillis();
            mAllDay = false;
            startDateItem.isSelected = true;
          }
          else {
            mEndDate = new MSDate( finalDate ).withTime( hour, min ).toMillis();
            mAllDay = false;
            endDateItem.isSelected = true;
          }

          thereAreChanges( false );
          // Runs after the new time is stored, so an end that now falls before the start is moved
          // to one hour after it.
          fixEndDate();
          reloadList();

          timePicker.dismiss();
        }

        @Override
        public void clearButtonClick() {
          mAllDay = true;
          // Going all-day also clears the alarm time advances, so save sends no alarms unless they
          // are set again.
          mTimeAdvances = null;

          thereAreChanges( false );
          fixEndDate();
          reloadList();

          timePicker.dismiss();
        }
      } );

      timePicker.show();
    }
    else {
      // With no date to adjust, the date picker opens instead; the end path goes through
      // selectEndDate, which checks the premium lock a second time.
      if( setEndDate ) {
        selectEndDate();
      }
      else {
        selectEventDate( false );
      }
    }
  }

  @Override
  public void setupEndTime() {
  }

  /**
   * Recurrence can always be selected and shown for events.
   */
  @Override
  public boolean canSelectRepeatRule() {
    return true;
  }


  @Override
  public boolean canShowRepeatRule() {
    return true;
  }

  public void setupLocation() {
    if( content != null ) {
      mLocation = content.getLocation();
    }

    loadLocation();
  }

  String mLocation;

  /**
   * Rebuilds the row while keeping its selected flag. With a location, the three-argument
   * constructor uses the location as the row name; without one, the row shows the generic label
   * with a null value.
   */
  private OptionsAdapter.OptionItem loadLocation() {
    boolean wasSelected = locationItem.isSelected;
    if( mLocation != null ) {
      locationItem = new OptionsAdapter.OptionItem( locationItem.image, mLocation, new View.OnClickListener() {
        @Override
        public void onClick( View v ) {
          selectLocation();
        }
      } );
    }
    else {
      locationItem = new OptionsAdapter.OptionItem( locationItem.image, Strings.get( R.string.location ), null, new View.OnClickListener() {
        @Override
        public void onClick( View v ) {
          selectLocation();
        }
      } );
    }

    locationItem.isSelected = wasSelected;
    return locationItem;
  }

  /**
   * A null location, or a location with a null full name, leaves everything unchanged. The list is
   * rebuilt through runOnUiThread, whichever thread delivers the callback.
   */
  public void selectLocation() {
    if( PremiumUtils.showPremiumLock( c ) ) { return; }

    pickLocation( new BaseActivity.LocationPickedListener() {
      @Override
      public void onLocationPicked( Locations.Location location ) {
        if( location != null ) {
          String name = location.getFullName();
          if( name != null ) {
            mLocation = name;

            thereAreChanges( true );
            locationItem.isSelected = true;
            c.runOnUiThread( new Runnable() {
              @Override
              public void run() {
                reloadList();
              }
            } );
          }
        }
      }
    } );
  }

  /**
   * Does nothing when there is no start date, because the recurrence dialog is built from it. The
   * returned rule string replaces mRecurrence as it is.
   */
  @Override
  public void selectRecurrence() {
    if( PremiumUtils.showPremiumLock( c ) ) { return; }

    if( mStartDate != null ) {
      ERecurrenceUIUtils.showDialog( c, mRecurrence, mStartDate, new CustomRecurrenceDialog.RepeatDialogListener() {
        @Override
        public void onRuleDone( String rule ) {
          mRecurrence = rule;

          thereAreChanges( true );
          repeatRuleItem.isSelected = true;
          reloadList();
        }
      } );
    }
  }

  /**
   * The description text comes from the content; tapping the row calls insertDescription.
   */
  @Override
  public void setupDescription() {
    if( content != null ) {
      mDescription = content.getText();
    }

    descriptionItem = new OptionsAdapter.OptionItem(
      Icons.quote( ETheme.listIconColor, 18 ),
      Strings.get( R.string.description ),
      new View.OnClickListener() {
        @Override
        public void onClick( View view ) {
          insertDescription();
        }
      }
    );
  }


  @Override
  public Integer getDefaultColor() {
    // Fixed hex color used when no other color applies.
    return Colors.fromHex( "#c9daf8" );
  }


  // Events of non-app calendars take the calendar's color, which cannot be changed
  @Override
  public void setupColor() {
    super.setupColor();

    if( mCalendar != null && !mCalendar.isEdoCalendar() ) {
      mSelectedColor = mCalendar.getUIColor();
      colorItem.isEnabled = false;
      // colorView may still be null at this point, so only the option item is updated.
      if( colorView != null ) {
        colorView.setClickable( false );
        colorView.setEnabled( false );
      }
    }
    else {
      colorItem.isEnabled = true;
      if( colorView != null ) {
        colorView.setClickable( true );
        colorView.setEnabled( true );
      }
    }
  }

  /**
   * Returning null while color is locked makes reloadList drop the row.
   */
  @Override
  public OptionsAdapter.OptionItem loadColor() {
    super.loadColor();

    if( !colorItem.isEnabled ) {
      return null;
    }

    return colorItem;
  }

  @Override
  public void save( final View v ) {
    // Text that is blank after the keyboard closes stops the save silently and keeps the editor
    // open.
    KeyboardUtils.closeKeyboard( this );

    String text = etText.getText().toString();

    if( Strings.isBlank( text ) ) {
      return;
    }

    // A new resource is built from the fields on every save; with no color selected an empty
    // string is passed.
    final EResource event = EEvents.create( text, mStartDate, mEndDate, mAllDay, mRecurrence, mSelectedColor != null ? Colors.toHex( mSelectedColor ) : "" );
    EEvents.fixDates( event );

    if( content != null ) {
      // An existing event that is no longer valid closes the editor without saving.
      if( !content.isValid() ) {
        finish();
        return;
      }

      // Copying the id makes the update target the existing event rather than a new one.
      event.setId( content.getId() );
    }

    if( mCalendar != null ) {
      // The event is placed in exactly one position, the selected calendar.
      List<EPosition> positions = new ArrayList<>();
      positions.add( mCalendar.toPosition( null ) );
      event.setPositions( positions );
    }

    event.setAlarmsByTimeAdvances( mTimeAdvances );
    event.setLocation( mLocation );
    event.setText( mDescription );

    // When offline, a retry dialog is shown and the editor stays open.
    if( EUIUtils.isInternetOffDialog( c, new Runnable() {
      @Override
      public void run() {
        save( v );
      }
    }, null ) ) {
      return;
    }

    // A null contentId marks a new event, which is upserted; otherwise the event is updated. The
    // flag passed to onOperationEnd selects the toast text.
    if( contentId == null ) {
      loading.show( R.string.saving, R.string.newEvent );

      DBManager.writeAsync( new DBManager.Transaction() {
        @Override
        public void execute( Realm realm ) {
          new EEventDAO().upsert( realm, event, new BaseServerDAO.WebTransaction() {
            @Override
            public void onComplete( EResponse response ) {
              onOperationEnd( true, response.isOK() );
            }
          } );
        }
      } );
    }
    else {

      // The loading title shows the event's name while an existing event is saved.
      loading.show( Strings.get( R.string.saving ), event.getName() );

      DBManager.writeAsync( new DBManager.Transaction() {
        @Override
        public void execute( Realm realm ) {
          new EEventDAO().update( realm, event,
            new BaseServerDAO.WebTransaction() {
              @Override
              public void onComplete( EResponse response ) {
                onOperationEnd( false, response.isOK() );
              }
            } );
        }
      } );
    }
  }

  /**
   * Called from the server callback. Both branches post their UI work through runOnUiThread before
   * touching the loading indicator or dialogs.
   */
  public void onOperationEnd( boolean isNew, boolean isResponseOK ) {
    if( isResponseOK ) {

      ( (ThisApp) App.getInstance() ).onDatabaseUpdated();

      // Success refreshes the events for the page of the start date. Only after that refresh
      // completes is the loading indicator dismissed, the toast shown and the editor closed.
      refreshEvents( EResource.convertToPageDate( mStartDate ), new BaseServerDAO.WebTransaction() {
        @Override
        public void onComplete( EResponse response ) {
          c.runOnUiThread( new Runnable() {
            @Override
            public void run() {
              loading.dismiss();
              Toasts.show( Toasts.Theme.SUCCESS, isNew ? Strings.get( R.string.newEventCreated ) : Strings.get( R.string.allChangesHaveBeenSaved ), Toasts.Duration.LONG );
              finish();
            }
          } );
        }
      } );
    }
    else {

      c.runOnUiThread( new Runnable() {
        @Override
        public void run() {
          loading.dismiss();

          // Retry calls save again with a null view, rebuilding the event from the current fields;
          // cancel closes the editor without saving.
          EUIUtils.dialogRetry( c, new Runnable() {
            @Override
            public void run() {
              save( null );
            }
          }, new Runnable() {
            @Override
            public void run() {
              finish();
            }
          } );
        }
      } );
    }
  }
}
