/*
 * Reads and updates the current user, stored as a contact flagged isCurrentUser. The setters run
 * updateValues on currentUserQuery. Their update creates a missing preferences object in db (all
 * but updateOnboardingVersion) and writes one field. Their onUpdateCompleted sends an update
 * activity asynchronously when the DAO is not local, then reloads CurrentUser. saveTempUser stores
 * a placeholder current user, which saveCurrentUser later deletes before storing the real user.
 */
package io.edo.db;

import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.EResponse;
import io.edo.db.support.CurrentUser;
import io.edo.utils.time.MSDate;
import io.realm.Realm;
import io.realm.RealmQuery;

public class EUserDAO extends EContactDAO {

	public EUserDAO() {
		super();
	}

	public EUserDAO(boolean local) {
		super(local);
	}

	/**
	 * A placeholder saved by saveTempUser also matches this query until saveCurrentUser deletes
	 * it.
	 */
	public synchronized RealmQuery<EContact> currentUserQuery(Realm db) {
		return super.query(db).equalTo("isCurrentUser", true);
	}

	public synchronized EContact findCurrentUser(Realm db) {
		// findFirst yields null when no current user is stored, so callers must handle null.
		return currentUserQuery(db).findFirst();
	}

	/**
	 * Only the dates and the edo-user, current-user and temp-user flags are set. The placeholder
	 * is saved through a contact DAO built with local set to true.
	 */
	public synchronized static void saveTempUser(Realm db) {
		EContact user = new EContact();
		user.setcDate(System.currentTimeMillis());
		user.setmDate(System.currentTimeMillis());
		user.setIsEdoUser(true);
		user.setCurrentUser(true);
		user.setIsTempUser(true);
		new EContactDAO(true).upsert(db, user);
	}

	public static synchronized void saveCurrentUser(Realm db, EContact user) {
		EContactDAO contactDAO = new EContactDAO(true);
		// Every temp user is deleted and CurrentUser.remove is called before the given user is
		// upserted, so the placeholder does not survive next to the real user.
		contactDAO.delete(db, contactDAO.query(db).equalTo("isTempUser", true));
		CurrentUser.remove();
		contactDAO.upsert(db, user);
	}

	public synchronized void setExternalCalendarSync(Realm db, final boolean syncCalendar) {
		updateValues(db, currentUserQuery(db), new BaseDAO.UpdateTransaction<EContact>() {
			@Override
			public void update(EContact user) {
				if (null != user) {
					// Preferences can be missing, so they are created in db before the flag is
					// written; calling through a null getPreferences would throw.
					if (null == user.getPreferences())
						user.setPreferences(db.createObject(EPreference.class));
					user.getPreferences().setExternalCalendarSyncActivated(syncCalendar);
				}
			}

			@Override
			public void onUpdateCompleted(EContact user) {
				// Only a non-local DAO sends the change, as an update activity carrying the whole
				// user, with a null callback.
				if (null != user && !local)
					executeRequestAsync(EActivity.updateActivity(user, null), null);
				// Reloads even in local mode or when no user matched, so CurrentUser is refreshed
				// after every update.
				CurrentUser.reload();
			}
		});
	}

	/**
	 * Same flow as setExternalCalendarSync, storing the given timezone id in the preferences TZ
	 * field.
	 */
	public synchronized void setTimezone(Realm db, final String timezone) {
		updateValues(db, currentUserQuery(db), new BaseDAO.UpdateTransaction<EContact>() {
			@Override
			public void update(EContact user) {
				if (null != user) {
					if (null == user.getPreferences())
						user.setPreferences(db.createObject(EPreference.class));
					user.getPreferences().setTZ(timezone);
				}
			}

			@Override
			public void onUpdateCompleted(EContact user) {
				if (null != user && !local)
					executeRequestAsync(EActivity.updateActivity(user, null), null);
				CurrentUser.reload();
			}
		});
	}

	/**
	 * Writes the date format to DF; updateTimeFormat below writes TF in the same way.
	 */
	public synchronized void updateDateFormat(Realm db, final String dateFormat) {
		updateValues(db, currentUserQuery(db), new BaseDAO.UpdateTransaction<EContact>() {
			@Override
			public void update(EContact user) {
				if (null != user) {
					if (null == user.getPreferences())
						user.setPreferences(db.createObject(EPreference.class));
					user.getPreferences().setDF(dateFormat);
				}
			}

			@Override
			public void onUpdateCompleted(EContact user) {
				if (null != user && !local)
					executeRequestAsync(EActivity.updateActivity(user, null), null);
				CurrentUser.reload();
			}
		});
	}

	public synchronized void updateTimeFormat(Realm db, final String timeFormat) {
		updateValues(db, currentUserQuery(db), new BaseDAO.UpdateTransaction<EContact>() {
			@Override
			public void update(EContact user) {
				if (null != user) {
					if (null == user.getPreferences())
						user.setPreferences(db.createObject(EPreference.class));
					user.getPreferences().setTF(timeFormat);
				}
			}

			@Override
			public void onUpdateCompleted(EContact user) {
				if (null != user && !local)
					executeRequestAsync(EActivity.updateActivity(user, null), null);
				CurrentUser.reload();
			}
		});
	}

	/**
	 * Stores the week-start choice using the same create-if-missing flow.
	 */
	public synchronized void updateWeekStartsOnMonday(Realm db, final boolean weekStartsOnMonday) {
		updateValues(db, currentUserQuery(db), new BaseDAO.UpdateTransaction<EContact>() {
			@Override
			public void update(EContact user) {
				if (null != user) {
					if (null == user.getPreferences())
						user.setPreferences(db.createObject(EPreference.class));
					user.getPreferences().setWeekStartsOnMonday(weekStartsOnMonday);
				}
			}

			@Override
			public void onUpdateCompleted(EContact user) {
				if (null != user && !local)
					executeRequestAsync(EActivity.updateActivity(user, null), null);
				CurrentUser.reload();
			}
		});
	}

	public synchronized void updateAutoMoveUnfinished(Realm db, final boolean isAutoMoveUnfinished, final BaseServerDAO.WebTransaction transaction) {
		updateValues(db, currentUserQuery(db), new BaseDAO.UpdateTransaction<EContact>() {
			@Override
			public void update(EContact user) {
				if (null != user) {
					if (null == user.getPreferences())
						user.setPreferences(db.createObject(EPreference.class));
					// Changing auto-move also overwrites the stored timezone with the device's
					// current timezone id.
					user.getPreferences().setTZ(MSDate.getDeviceTimezoneId());
					user.getPreferences().setAutoMoveUnfinished(isAutoMoveUnfinished);
				}
			}

			@Override
			public void onUpdateCompleted(EContact user) {
				// Unlike most setters, the caller's transaction is passed to the request instead
				// of null.
				if (null != user && !local)
					executeRequestAsync(EActivity.updateActivity(user, null), transaction);
				CurrentUser.reload();
			}
		});
	}

	public synchronized void setCustomColor(Realm db, final int index, final String color, final BaseServerDAO.WebTransaction transaction) {
		updateValues(db, currentUserQuery(db), new BaseDAO.UpdateTransaction<EContact>() {
			@Override
			public void update(EContact user) {
				if (null != user) {
					if (null == user.getPreferences())
						user.setPreferences(db.createObject(EPreference.class));

					// index picks the custom color slot that setUserColor writes.
					user.getPreferences().setUserColor(index, color);
				}
			}

			@Override
			public void onUpdateCompleted(EContact user) {
				if (null != user && !local)
					executeRequestAsync(EActivity.updateActivity(user, null), transaction);
				CurrentUser.reload();
			}
		});
	}

	public synchronized void updateOnboardingVersion(Realm db) {
		updateValues(db, currentUserQuery(db), new BaseDAO.UpdateTransaction<EContact>() {
			@Override
			public void update(EContact user) {
				if (null != user) {
					// The version is fixed at 2, and this setter neither reads nor creates
					// preferences.
					user.setOnboardingVersion(2L);
				}
			}

			@Override
			public void onUpdateCompleted(EContact user) {
				if (null != user && !local)
					executeRequestAsync(EActivity.updateActivity(user, null), null);
				CurrentUser.reload();
			}
		});
	}

	public synchronized void updateConsentStatusGranted(Realm db) {
		updateValues(db, currentUserQuery(db), new BaseDAO.UpdateTransaction<EContact>() {
			@Override
			public void update(EContact user) {
				if (null != user) {
					if (null == user.getPreferences())
						user.setPreferences(db.createObject(EPreference.class));
					// Preferences are created if missing, even though the consent flag is set on
					// the user itself.
					user.setConsentStatusGranted();
				}
			}

			@Override
			public void onUpdateCompleted(EContact user) {
				if (null != user && !local)
					executeRequestAsync(EActivity.updateActivity(user, null), null);
				CurrentUser.reload();
			}
		});
	}

	public synchronized void updateProfilingConsentStatus(Realm db, final boolean granted) {
		updateValues(db, currentUserQuery(db), new BaseDAO.UpdateTransaction<EContact>() {
			@Override
			public void update(EContact user) {
				if (null != user) {
					if (null == user.getPreferences())
						user.setPreferences(db.createObject(EPreference.class));
					// Same flow, storing the profiling consent flag; the email consent setter
					// below mirrors it.
					user.getPreferences().setProfilingConsentStatus(granted);
				}
			}

			@Override
			public void onUpdateCompleted(EContact user) {
				if (null != user && !local)
					executeRequestAsync(EActivity.updateActivity(user, null), null);
				CurrentUser.reload();
			}
		});
	}

	public synchronized void updateEmailConsentStatus(Realm db, final boolean granted) {
		updateValues(db, currentUserQuery(db), new BaseDAO.UpdateTransaction<EContact>() {
			@Override
			public void update(EContact user) {
				if (null != user) {
					if (null == user.getPreferences())
						user.setPreferences(db.createObject(EPreference.class));
					user.getPreferences().setEmailConsentStatus(granted);
				}
			}

			@Override
			public void onUpdateCompleted(EContact user) {
				if (null != user && !local)
					executeRequestAsync(EActivity.updateActivity(user, null), null);
				CurrentUser.reload();
			}
		});
	}

	public synchronized void getUser(final BaseServerDAO.WebTransaction transaction) {
		executeRequestAsync(EActivity.findActivity(null, "edo#contact"), new BaseServerDAO.WebTransaction() {
			@Override
			public void onComplete(EResponse response) {
				// CurrentUser is reloaded before the optional caller transaction receives the
				// response.
				CurrentUser.reload();
				if (null != transaction)
					transaction.onComplete(response);
			}
		});
	}

	public void executeMigration(BaseServerDAO.WebTransaction transaction) {
		// Sends a migrate event for the entity kind edo#user, regardless of local mode, and passes
		// transaction through as the callback.
		EActivity activity = new EActivity();
		activity.setEvent("migrate");
		activity.setEntityKind("edo#user");
		executeRequestAsync(activity, transaction);
	}
}
