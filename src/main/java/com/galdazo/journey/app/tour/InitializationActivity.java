/*
 * Shows a loading screen that can sync user data from the server while a wizard runs: onboarding,
 * then permissions, then offers. initializeContents is reached from both the data path and the
 * wizard path, and it returns until neither isInitializationInProgress nor !wizardDone blocks it.
 * So whichever finishes last writes the local records, optionally uploads the onboarding survey,
 * and opens MainActivity. isLoginInProgress on ThisApp is set when a server initialization starts
 * and cleared in goToMainScreen.
 */
package com.galdazo.journey.app.tour;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.galdazo.journey.R;
import com.galdazo.journey.app.ThisApp;
import com.galdazo.journey.app.main.MainActivity;
import com.galdazo.journey.app.subscriptions.SingleOfferActivity;
import com.galdazo.journey.app.subscriptions.SubscriptionActivity;
import com.galdazo.journey.app.tour.onboarding.OnboardingActivity;
import com.galdazo.journey.app.tour.onboarding.OnboardingResultManager;

import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.EResponse;
import io.edo.db.EEventDAO;
import io.edo.db.EHabitDAO;
import io.edo.db.EHabits;
import io.edo.db.EOfferDAO;
import io.edo.db.EResource;
import io.edo.db.ESurveyDAO;
import io.edo.db.EUserDAO;
import io.edo.db.support.CurrentUser;
import io.edo.db.support.DBManager;
import io.edo.edobase.BaseActivity;
import io.edo.ui.utils.EUIUtils;
import io.edo.ui.views.DotProgressBar;
import io.edo.utils.Colors;
import io.edo.utils.CompletionListener;
import io.edo.utils.Lists;
import io.edo.utils.Strings;
import io.edo.utils.events.EKEventDAO;
import io.realm.Realm;

import java.util.List;

public class InitializationActivity extends BaseActivity
{
	public static final String EXTRA_IS_INITIALIZATION = "isInitialization";

	/**
	 * CLEAR_TOP removes activities above an existing instance. NEW_TASK lets callers start this
	 * screen from a non-Activity Context.
	 */
	public static Intent getIntent(Context context, boolean isInitialization)
	{
		Intent intent = new Intent(context, InitializationActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(EXTRA_IS_INITIALIZATION, isInitialization);
		return intent;
	}

	public static void start(Context c, boolean isInitialization)
	{
		c.startActivity(getIntent(c, isInitialization));
	}

	boolean isInitialization = false;
	DotProgressBar dotProgressBar;
	TextView tvLoading;

	/**
	 * Stays true from the start of initializeData until its transaction completes; while it is
	 * true, initializeContents does nothing.
	 */
	boolean isInitializationInProgress = false;

	boolean wizardDone = false;
	boolean onboardingDone = false;
	boolean permissionsChecked = false;
	boolean offersDisplayed = false;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Called before super.onCreate to suppress the entry transition animation.
		overridePendingTransition(0, 0);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_initialization);

		if (getIntent() != null && getIntent().getExtras() != null)
		{
			isInitialization = getIntent().getBooleanExtra(EXTRA_IS_INITIALIZATION, false);
		}

		loadUITheme();

		dotProgressBar = (DotProgressBar) findViewById(R.id.dot_progress_bar);
		tvLoading = (TextView) findViewById(R.id.tv_loading);

		// Without a server initialization, dataInitialized runs immediately, but
		// initializeContents returns at that point because the wizard below has not finished yet.
		if (isInitialization)
		{
			ThisApp.getInstance().isLoginInProgress = true;

			//Initialize data
			isInitializationInProgress = true;
			initializeData(new BaseServerDAO.WebTransaction()
			{
				@Override
				public void onComplete(EResponse response)
				{
					isInitializationInProgress = false;

					c.runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							dataInitialized();
						}
					});
				}
			});
		}
		else
		{
			dataInitialized();
		}


		showWizard();
	}

	private void initializeData(final BaseServerDAO.WebTransaction transaction)
	{
		if(!CurrentUser.isMigrationCompleted())
		{
			// A pending migration gets a longer-wait message. After migration, progress updates
			// replace the label with a percentage.
			tvLoading.setText(R.string.loadingLongProcess);
		}
		else
		{
			tvLoading.setText(R.string.loading);
		}

		// When offline, the method returns without calling transaction, so
		// isInitializationInProgress stays true until a retry from the dialog completes.
		if (EUIUtils.isInternetOffDialog(c, new Runnable()
		{
			@Override
			public void run()
			{
				initializeData(transaction);
			}
		}, null))
		{
			return;
		}

		ThisApp.initializeData(new CompletionListener<Integer>()
		{
			@Override
			public void onComplete(final Integer percent)
			{
				// Progress is shown only once migration is complete, which keeps the long-process
				// message visible during migration.
				if(CurrentUser.isMigrationCompleted())
				{
					c.runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							// For example, a percent of 40 shows the loading string followed by "
							// 40%".
							String msg = Strings.get(R.string.loading) + " " + String.valueOf(percent) + "%";
							tvLoading.setText(msg);
						}
					});
				}
			}
		}, new BaseServerDAO.WebTransaction()
		{
			@Override
			public void onComplete(EResponse response)
			{
				if (transaction != null)
				{
					transaction.onComplete(response);
				}
			}
		});
	}

	/**
	 * Works as a state machine: each step sets its flag and calls this method again, so the order
	 * is fixed. Every step advances whether its callback reports true or false, and a skipped step
	 * recurses immediately.
	 */
	public void showWizard()
	{
		if (!onboardingDone)
		{
			//Onboarding
			if (CurrentUser.doOnboarding())
			{
				OnboardingActivity.start(c, new CompletionListener<Boolean>()
				{
					@Override
					public void onComplete(Boolean completed)
					{
						onboardingDone = true;
						showWizard();
					}
				});
			}
			else
			{
				onboardingDone = true;
				showWizard();
			}
		}
		else if (!permissionsChecked)
		{
			//Permissions
			PermissionsActivity.reloadPermissionsRequests();

			if (PermissionsActivity.hasPermissionsToCheck())
			{
				PermissionsActivity.start(c, new CompletionListener<Boolean>()
				{
					@Override
					public void onComplete(Boolean completed)
					{
						permissionsChecked = true;
						showWizard();
					}
				});
			}
			else
			{
				permissionsChecked = true;
				showWizard();
			}
		}
		else if (!offersDisplayed)
		{
			//Offers
			EOfferDAO.updateLocalValues(null, false, new CompletionListener<Boolean>()
			{
				@Override
				public void onComplete(Boolean success)
				{
					c.runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							EOfferDAO.EOfferId offerIdToShow = SubscriptionActivity.getFirstOfferToShow();
							if (offerIdToShow != null)
							{
								SingleOfferActivity.start(c, offerIdToShow, new CompletionListener<Boolean>()
								{
									@Override
									public void onComplete(Boolean completed)
									{
										offersDisplayed = true;
										showWizard();
									}
								});
							}
							else
							{
								offersDisplayed = true;
								showWizard();
							}
						}
					});

				}
			});
		}
		else
		{
			// wizardDone is set before initializeContents, because that method returns while it is
			// still false.
			wizardDone = true;
			initializeContents();
		}
	}

	public void dataInitialized()
	{
		tvLoading.setText(R.string.loading);

		initializeContents();
	}

	/**
	 * Initialize all contents.
	 * If needed get data from webservices.
	 * User can read contents only after this passage
	 */
	public void initializeContents()
	{
		if (isInitializationInProgress)
		{
			return;
		}

		if (!wizardDone)
		{
			return;
		}

		// All record writes happen in one asynchronous write; the survey upload and navigation
		// wait for it to complete.
		DBManager.writeAsync(new DBManager.Transaction()
		{

			@Override
			public void execute(Realm realm)
			{
				EUserDAO eUserDAO = new EUserDAO();
				eUserDAO.updateOnboardingVersion(realm);

				if (EKEventDAO.isAuthorized(EKEventDAO.EntityType.event))
				{
					EEventDAO mEEventDAO = new EEventDAO();
					// Runs only when event access is authorized.
					mEEventDAO.getNearToday(realm, null);
				}

				List<EHabits.Info> newHabits = OnboardingResultManager.newHabits;
				if (Lists.isNotEmpty(newHabits))
				{
					for (EHabits.Info info : newHabits)
					{
						// Habits without a templateId are skipped.
						if (info.templateId != null)
						{
							new EHabitDAO().insertHabit(realm, info.templateId, info.name, null, null, true);
						}
					}
				}
			}

			@Override
			public void onComplete()
			{
				super.onComplete();

				EResource survey = OnboardingResultManager.survey;

				if (survey != null)
				{
					// Navigation waits for the survey upload but proceeds whatever the response.
					new ESurveyDAO().insertAsync(survey, new BaseServerDAO.WebTransaction()
					{
						@Override
						public void onComplete(EResponse response)
						{
							c.runOnUiThread(new Runnable()
							{
								@Override
								public void run()
								{
									goToMainScreen();
								}
							});
						}
					});
				}
				else
				{
					c.runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							goToMainScreen();
						}
					});
				}
			}
		});

	}

	public void goToMainScreen()
	{
		// Cleared here, at the end of the flow that onCreate started when it set the flag.
		ThisApp.getInstance().isLoginInProgress = false;
		finish();
		MainActivity.start(c);
	}


	@Override
	protected void onResume()
	{
		super.onResume();
		// The animation starts in onResume and stops in onPause, so it runs only while the screen
		// is in the foreground.
		dotProgressBar.startAnimation();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		dotProgressBar.stopAnimation();
	}

	@Override
	public ActivityStyle getActivityStyleType()
	{
		return ActivityStyle.noActionBar;
	}

	@Override
	public void loadUITheme()
	{
		super.loadUITheme();

		setBackgroundColor(Colors.get(R.color.defaultBackgroundColor));
	}

	@Override
	public boolean forceDarkTheme()
	{
		// This screen always requests the dark theme and never the light one.
		return true;
	}

	@Override
	public boolean forceLightTheme()
	{
		return false;
	}
}
