/*
 * Shows the signed-in user's account screen, with a header of name, email and a storage bar, and
 * below it a list of options built from the user's plan state, each tied to an action.
 * onCreateView fills the header and calls reloadUI. For an authenticated user it also watches the
 * stored user record, so each change redraws both header and list. The options open plan screens,
 * restore a purchase through BillingManager and register it with the server, cancel a subscription
 * after a confirm dialog and server call, or log out. Network and waiting work runs on
 * DispatchQueue.global(), and results are posted back with runOnUiThread on the host activity c.
 */
package com.galdazo.journey.app.section_settings;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galdazo.journey.R;
import com.galdazo.journey.app.DefaultFragment;
import com.galdazo.journey.app.ServiceFirebaseMessaging;
import com.galdazo.journey.app.subscriptions.SingleOfferActivity;
import com.galdazo.journey.app.subscriptions.SubscriptionActivity;
import com.galdazo.journey.app.subscriptions.SubscriptionBaseActivity;
import com.galdazo.journey.ui.adapters.OptionsAdapter;
import com.galdazo.journey.ui.utils.AgendaIcons;
import com.galdazo.journey.ui.utils.PlanUI;

import io.edo.api.edo.support.BaseServerDAO;
import io.edo.api.edo.support.EResponse;
import io.edo.db.EActivityDAO;
import io.edo.db.EPlanInfo;
import io.edo.db.EStorage;
import io.edo.db.ESubscriptionDAO;
import io.edo.db.EUserDAO;
import io.edo.db.support.CurrentUser;
import io.edo.db.support.DBChangesManager;
import io.edo.edobase.BaseActivity;
import io.edo.ui.dialogs.EdoDialog;
import io.edo.ui.icons.Icons;
import io.edo.ui.utils.ETheme;
import io.edo.ui.utils.EUIUtils;
import io.edo.ui.utils.Toasts;
import io.edo.ui.utils.Views;
import io.edo.ui.views.TextViews;
import io.edo.utils.AndroidOS;
import io.edo.utils.Colors;
import io.edo.utils.CompletionListener;
import io.edo.utils.Dict;
import io.edo.utils.DispatchQueue;
import io.edo.utils.ExternalApps;
import io.edo.utils.HttpRequests;
import io.edo.utils.Strings;
import io.edo.utils.billing.BillingManager;
import io.edo.utils.billing.PaymentTransaction;
import io.edo.utils.time.MSDate;
import io.realm.Realm;
import io.realm.RealmModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on inherited state it does not declare: the host activity c, the list mRecyclerView and
 * its adapter mAdapter. The getters below supply the layout, list id and divider height.
 */
public class AccountFragment extends DefaultFragment<OptionsAdapter> {

    /**
     * Sets no arguments, so all shown data is read from CurrentUser when the view is built.
     */
    public static AccountFragment newInstance() {
        AccountFragment d = new AccountFragment();
        return d;
    }

    /**
     * Set by AccountFragment_ViewBinding from the fragment_account views and set back to null by
     * its unbind, so they hold views only while they are bound.
     */
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_email) TextView tvEmail;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    @BindView(R.id.tv_storage) TextView tvStorage;


    /**
     * Watches the current user's stored record, and onDestroy removes its listener so changes stop
     * calling reloadUI.
     */
    DBChangesManager dbChangesManager = new DBChangesManager();

    @Override
    public View onCreateView(View v, ViewGroup container, Bundle savedInstanceState) {


        // showPaperPlanUI uses this helper, so it is created with each new view.
        planUI = new PlanUI(c);

        // The header code below needs the inflated view, so it runs only after this call returns
        // it.
        v = super.onCreateView(v, container, savedInstanceState);
        loadUITheme(v);

        resetToolbar(Strings.get(R.string.account));
        tvName.setText(CurrentUser.getFullName());
        TextViews.setDefaultBoldTypeface(tvName);
        tvEmail.setText(CurrentUser.getEmailAddress());
        TextViews.setDefaultLightTypeface(tvEmail);

        // On this first pass delayRecycleView is still true, so the list is built 500 ms after the
        // header.
        reloadUI();

        // Guests have no stored user to watch, so only authenticated users get live redraws; a
        // deleted record is ignored.
        if (CurrentUser.isAuthenticated())
            dbChangesManager.setListener(new EUserDAO().findCurrentUser(getDB()), new DBChangesManager.ChangesListener() {
                @Override
                public void onChanged(RealmModel object) {
                    reloadUI();
                }

                @Override
                public void onDeleted() {

                }
            });

        mRecyclerView.setNestedScrollingEnabled(false);

        return v;
    }

    @Override
    public int getSwipeRefreshLayoutId() {
        // -1 gives no swipe-refresh layout id for this screen.
        return -1;
    }

    @Override
    public int getListId() {
        return R.id.my_recycler_view;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_account;
    }

    @Override
    public int getHorizontalDividerHeight() {
        // Zero height draws no dividers between option rows.
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Without this, the listener would keep calling reloadUI after the fragment is destroyed.
        dbChangesManager.removeObjectListener();

    }

    /**
     * Callable from any thread, including database and network callbacks. After the first run it
     * clears delayRecycleView, so later list reloads are immediate.
     */
    public void reloadUI() {
        c.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                reloadHeader();
                reloadRecycleView();
                delayRecycleView = false;
            }
        });
    }

    /**
     * True only until the first reloadUI finishes, so only the first list load waits 500 ms.
     */
    boolean delayRecycleView = true;

    @Override
    public void reloadRecycleView() {

        // Copied now because reloadUI clears the field right after this call returns, before the
        // background task reads it.
        final boolean delay = delayRecycleView;
        DispatchQueue.global().async(new Runnable() {
            @Override
            public void run() {

                if (delay) {
                    try {
                        // The pause runs off the UI thread, so the header can draw first; an
                        // interrupt just ends the wait and the reload still happens.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                c.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Calls the inherited reload, not this override, which would start another
                        // background hop and loop without end.
                        AccountFragment.super.reloadRecycleView();
                    }
                });
            }
        });

    }



    public void reloadHeader() {

        // A null storage hides both the bar and its label instead of showing empty values.
        EStorage storage = CurrentUser.getStorage();
        if (storage != null) {
            progressBar.setVisibility(View.VISIBLE);
            tvStorage.setVisibility(View.VISIBLE);

            String available = storage.getHumanReadableAvailable();
            String total = storage.getHumanReadableTotal();

            tvStorage.setText(Strings.get(R.string.freeSpaceAvailableOfTotalSpace, available, total));
            // The bar shows the used share while the text states the free space; for example, 3 of
            // 5 units used gives progress 60.
            progressBar.setProgress(storage.getUsedPercent());
        } else {
            progressBar.setVisibility(View.GONE);
            tvStorage.setVisibility(View.GONE);
        }

    }


    @Override
    public OptionsAdapter getAdapter(Realm db) {

        // All option icons share this one lighter tint.
        int color = Colors.lighter(ETheme.barItemTintColor);
        List<OptionsAdapter.OptionItem> list = new ArrayList<>();
        String title;

        // Plan
        {

            // A trial can replace this title below, so it is kept in a variable.
            title = Strings.get(R.string.activePlan);
            String msg;

            // Premium and paper together win over either alone, and premium alone may add the
            // monthly or lifetime label. If no branch matches, msg stays null and no plan row is
            // added.
            if (CurrentUser.hasPremiumPlan() && CurrentUser.hasPaperPlan())
                msg = Strings.get(R.string.premiumPaper);
            else if (CurrentUser.hasPremiumPlan()) {
                msg = Strings.get(R.string.premium);

                if (SubscriptionActivity.hasMonthlySubscription())
                    msg += " " + Strings.get(R.string.monthly);
                else if (SubscriptionActivity.hasLifetimeSubscription())
                    msg += " (Lifetime)";

            }
            else if (CurrentUser.hasPaperPlan())
                msg = Strings.get(R.string.paper);
            else if (CurrentUser.isFree())
                msg = Strings.get(R.string.free);
            else
                msg = null;

            if (msg != null) {

                // Stays empty when the plan has no expiry, so statuses that append it add only a
                // newline.
                String expText = "";

                Long planExp = CurrentUser.getPlanExp();

                if (planExp != null) {
                    MSDate expDate = new MSDate(planExp);
                    expText = Strings.get(R.string.premiumWillExpireOn) + ": " + expDate.toString();
                }

                EPlanInfo planInfo = CurrentUser.getPlanInfo();

               // Statuses not listed leave msg as chosen above. For example, a monthly premium
               // user with payment_failed sees the premium and monthly labels, then the
               // payment-failed note in brackets, then the expiry line.
               if (planInfo != null && planInfo.getStatus() != null)
                    switch (planInfo.getStatus()) {
                        case "payment_failed":
                            msg += " (" + Strings.get(R.string.paymentFailed) + ")";
                            msg += "\n" + expText;
                            break;

                        case "trial_expired":
                            msg += " (" + Strings.get(R.string.readOnly) + ")\n";
                            msg += Strings.capitalizingFirstLetter(Strings.get(R.string.trialOverInfoText));
                            break;

                        case "expiring":
                            msg += "\n" + expText;
                            break;

                        case "trial":
                            // For a trial the plan label is dropped: the text becomes the expiry
                            // line, if any, plus the trial info on one line, and the title becomes
                            // the trial countdown with its line breaks turned into spaces.
                            msg = (planExp != null ? expText + "\n" : "") + Strings.get(R.string.freeTrialInfoText).replace("\n", " ");
                            title = SingleOfferActivity.getFreeTrialExpirationCountMessage().replace("\n", " ");
                            break;

                        case "unsubscribed":
                            msg += "\n" + expText;
                            break;
                    }



                // Tapping the plan row refreshes user data on the first tap only, then opens the
                // plan screen.
                list.add(new OptionsAdapter.OptionItem(AgendaIcons.planInfo(color, 15),
                        title, msg, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) { reloadAndShowInfo(); }
                }));

            }

        }

        // Users who are not really premium get both an upgrade row and a restore row.
        if (!CurrentUser.isRealPremium())
            list.add(new OptionsAdapter.OptionItem(AgendaIcons.premium(color, 15),
                    Strings.get(R.string.upgradeToPremium), Strings.get(R.string.learnMore), null, new View.OnClickListener() {
                @Override
                public void onClick(View v) { premium(); }
            }));

        if (!CurrentUser.isRealPremium()) {

            list.add(new OptionsAdapter.OptionItem(Icons.sync(color, 15),
                    Strings.get(R.string.restorePurchase), Strings.get(R.string.restoreSubscriptionDesc), null, new View.OnClickListener() {
                @Override
                public void onClick(View v) { restorePurchase(); }
            }));
        }

        // Premium users below the highest subscription get a change-plan row with no description.
        if (!SubscriptionActivity.hasMaximumSubscription() && CurrentUser.isRealPremium())
            list.add(new OptionsAdapter.OptionItem(AgendaIcons.premium(color, 15),
                   Strings.get(R.string.changePlan), null ,new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    upgradeAction();
                }
            }));

        // Offered only for a really premium plan that is neither expiring nor lifetime. On tap,
        // SingleOfferActivity may show an offer first, and the confirm flow starts only when its
        // completion reports false.
        if (CurrentUser.isRealPremium() && !CurrentUser.isExpiring() && !SubscriptionActivity.hasLifetimeSubscription())
            list.add(new OptionsAdapter.OptionItem(AgendaIcons.unsubscribe(color, 15),
                (Strings.get(R.string.unsubscribe)), null ,new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SingleOfferActivity.checkAndShowOffer(c, "UNSUB", false, null, new CompletionListener<Boolean>() {
                    @Override
                    public void onComplete(Boolean dismissed) {
                        if (dismissed == false)
                            unsubscribe();
                    }
                });

            }
        }));

        // Logout is added unconditionally, as the last row.
        list.add(new OptionsAdapter.OptionItem(AgendaIcons.logout(color, 15),
                Strings.get(R.string.logout), null, new View.OnClickListener() {
            @Override
            public void onClick(View v) { logout(); }
        }));

        OptionsAdapter adapter = new OptionsAdapter(mRecyclerView, list);

        return adapter;
    }

    /**
     * Checks the plan again at tap time because the list may be out of date.
     */
    public void premium() {

        if (!CurrentUser.isRealPremium())
            SubscriptionActivity.start(c, false, null);

    }

    /**
     * Each restore replaces it with a new instance. subscribeToServer passes it on, and
     * onDestroyView destroys it.
     */
    public BillingManager mBillingManager;

    public void restorePurchase() {

        mBillingManager = new BillingManager();
        mBillingManager.restoreSubscriptions(c, new BillingManager.PaymentsListener() {
            @Override
            public void onPaymentCompleted(int responseCode, List<PaymentTransaction> transactions) {

                // The last transaction decides. If there is none, or its SKU maps to no server
                // product id, the restore is reported as failed.
                PaymentTransaction lastTransaction = PaymentTransaction.getLast(transactions);

                String serverProductId = lastTransaction != null ? SubscriptionBaseActivity.getServerProductIdBySku(lastTransaction.getSku()) : null;

                if (serverProductId != null) {

                    // 7: item already owned, 0: OK
                    boolean isFreeTrial = responseCode == 7 || responseCode == 0;
                    // Codes other than 0 and 7 still subscribe, but with the free-trial flag
                    // false.
                    subscribeToServer(serverProductId, lastTransaction.getPurchaseToken(), isFreeTrial);

                } else cantRestore();

            }

            @Override
            public void onPaymentError(int responseCode) {
                cantRestore();
            }

        });

    }

    /**
     * Moves to the UI thread first because it is called from the billing callback. When offline,
     * it shows a dialog whose retry runs this method again with the same arguments, and stops.
     */
    public void subscribeToServer(final String serverProductId, final String token, final boolean isFreeTrial) {

        c.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (EUIUtils.isInternetOffDialog(c, new Runnable() {
                    @Override
                    public void run() {
                        subscribeToServer(serverProductId, token, isFreeTrial);
                    }
                }, null))
                    return;

                c.loading.show(R.string.loading, R.string.subscribing);

                // The server call is synchronous, so it runs on the global queue. Success shows
                // the premium dialog on the UI thread, and failure shows the retry toast.
                DispatchQueue.global().async(new Runnable() {
                    @Override
                    public void run() {
                        SubscriptionBaseActivity.syncSubscribeToServer(c, mBillingManager, serverProductId, token, isFreeTrial, new CompletionListener<Boolean>() {
                            @Override
                            public void onComplete(Boolean aBoolean) {
                                if (aBoolean)
                                    c.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            userBecomePremium();
                                        }
                                    });
                                else
                                    cantRestore();

                            }
                        });
                    }
                });
            }
        });

    }

    /**
     * The positive button restarts the host activity so it opens again with the new plan state.
     */
    public void userBecomePremium() {

        EdoDialog dialog = new EdoDialog(c, true);
        dialog.setTitle(R.string.premium);
        dialog.setMessage(R.string.premiumUpgradeDone);
        dialog.setOnPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c.restartActivity();
            }
        });

        dialog.show();

    }

    /**
     * Posts the toast to the UI thread, so background callbacks can call it directly.
     */
    public void cantRestore() {
        c.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toasts.show(Strings.get(R.string.errorRetry), Toasts.Duration.SHORT);
            }
        });
    }

    /**
     * Redraws this screen only on success; a false result changes nothing here.
     */
    public void unsubscribe() {
        unsubscribe(c, new CompletionListener<Boolean>() {
            @Override
            public void onComplete(Boolean success) {
                if (success)
                    c.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            reloadUI();
                        }
                    });

            }
        });
    }

    /**
     * Static so any BaseActivity can use it. Flow: confirm dialog, offline check, loading, then
     * the server call on the global queue. Back on the UI thread, 200 shows a toast and completes
     * true. 406 may open a page or name the service holding the subscription, then completes
     * false. Any other code offers a retry and never calls completion.
     */
    public static void unsubscribe(final BaseActivity c, final CompletionListener<Boolean> completion) {

        c.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                final EdoDialog dialog = new EdoDialog(c, false);
                dialog.setTitle(R.string.unsubscribe);
                dialog.setMessage(R.string.unsubscribeQuestion);
                dialog.setOnPositiveClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (EUIUtils.isInternetOffDialog(c, new Runnable() {
                            @Override
                            public void run() {
                                unsubscribe(c, completion);
                            }
                        }, null))
                            return;

                        c.loading.show(R.string.loading, R.string.unsubscribe);

                        DispatchQueue.global().async(new Runnable() {
                            @Override
                            public void run() {

                                HttpRequests.Response response = ESubscriptionDAO.unsubscribeFromPremium();

                                if (response.code == 200) {

                                    // Update CurrentUser
                                    EUserDAO userDAO = new EUserDAO();
                                    // Refreshes the stored user in the background after a
                                    // successful cancel; no callback is passed, so nothing here
                                    // waits on it.
                                    userDAO.getUser(null);

                                }

                                c.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {

                                        // The loading view is dismissed before any toast or
                                        // dialog, whatever the code.
                                        c.loading.dismiss();

                                        if (response.code == 200)
                                            c.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {

                                                    Toasts.show(Toasts.Theme.INFO, Strings.get(R.string.unsubscribeSuccess), Toasts.Duration.LONG);
                                                    if (completion != null)
                                                        completion.onComplete(true);

                                                }
                                            });
                                        else if (response.code == 406) {

                                            // On 406 the body is parsed as a dictionary. Service
                                            // "google" opens the returned url, and any other
                                            // service gets a message naming it. An empty or
                                            // unparsable body shows nothing but still completes
                                            // false.
                                            if (response.content != null) {
                                                Dict dict = Dict.parse(response.content);
                                                if (dict != null) {

                                                    String serviceName = dict.getString("service");
                                                    if ("google".equals(serviceName)) {

                                                        String url = dict.getString("url");
                                                        ExternalApps.openURL(c, url);

                                                    } else {

                                                        final EdoDialog dialog = new EdoDialog(c, true);
                                                        dialog.setMessage(Strings.get(R.string.cantUnsubscribeFromHere, serviceName));
                                                        dialog.show();

                                                    }

                                                }

                                            }


                                            if (completion != null)
                                                completion.onComplete(false);

                                        } else
                                            EUIUtils.dialogRetry(c, new Runnable() {
                                                @Override
                                                public void run() {
                                                    unsubscribe(c, completion);
                                                }
                                            }, null);

                                    }
                                });

                            }
                        });

                    }
                });

                dialog.show();

            }
        });

    }

    /**
     * Set once a server refresh of the user replies, and never cleared, so later plan taps skip
     * the refresh.
     */
    boolean userInfoAlreadyUpdated = false;

    /**
     * The first tap shows loading, refreshes the user, then opens the plan screen whatever the
     * refresh result; later taps open it directly.
     */
    public void reloadAndShowInfo() {

        if (!userInfoAlreadyUpdated) {
            c.loading.show();
            updateData(true, new CompletionListener<Boolean>() {
                @Override
                public void onComplete(Boolean aBoolean) {
                    c.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            c.loading.dismiss();
                            upgradeAction();
                        }
                    });
                }
            });

        } else
            upgradeAction();

    }

    /**
     * Does nothing when the user already has the highest subscription; otherwise it tells the
     * subscription screen whether the user is already premium.
     */
    public void upgradeAction() {

        if (!SubscriptionActivity.hasMaximumSubscription())
            SubscriptionActivity.start(c, CurrentUser.isRealPremium(), null);


    }

    /**
     * force is not read. Completes true once the server replies and reloadUI is posted. It
     * completes false at once, on the calling thread, when offline or already updated. completion
     * is always called, so it must not be null.
     */
    public void updateData(boolean force, final CompletionListener<Boolean> completion) {

        mAdapter.stopResultsObserver();

        if (AndroidOS.isInternetOn(c) && (!userInfoAlreadyUpdated)) {

            EUserDAO dao = new EUserDAO();

            dao.getUser(new BaseServerDAO.WebTransaction() {
                @Override
                public void onComplete(EResponse response) {

                    // Set for any reply, error or not, so a failed fetch is not retried by later
                    // taps.
                    userInfoAlreadyUpdated = true;

                    c.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            reloadUI();
                            completion.onComplete(true);
                        }
                    });

                }
            });

        } else
            completion.onComplete(false);

    }

    /**
     * Created in onCreateView and used only by showPaperPlanUI.
     */
    PlanUI planUI;

    /**
     * A 200 result from the plan dialog redraws the screen; other codes leave it as it is.
     */
    public void showPaperPlanUI() {

        String message = Strings.get(R.string.agendaPaperPlanMessage) + "\n\n";
        message += Strings.get(R.string.planMessage);

        planUI.showPlanDialog(Strings.get(R.string.pairWithYourAgendaPaper), message, new PlanUI.PlanCompletionListener() {
            @Override
            public void onCompleted(int responseCode) {

                if (responseCode == 200)
                    c.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            reloadUI();
                        }
                    });

            }
        });

    }

    /**
     * The dialog closes first, then logout waits for the Firebase push id; only a successful
     * lookup calls c.logout.
     */
    public void logout() {

        final EdoDialog dialog = new EdoDialog(c, false);
        dialog.setTitle(R.string.logout);
        dialog.setMessage(R.string.logoutMessage);
        dialog.setOnPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                ServiceFirebaseMessaging.getPushId(new OnSuccessListener<String>() {
                    @Override
                    public void onSuccess(String s) {
                        c.logout(s);
                    }
                });

            }
        });

        dialog.show();

    }

    /**
     * Tells the first onResume, which follows onCreateView and its own reload, apart from later
     * returns to the screen.
     */
    private boolean resume = false;

    @Override
    public void onResume() {
        super.onResume();

        // Skipping the first resume avoids building the list twice; later resumes rebuild it, for
        // example after returning from the subscription screen.
        if (!resume) {
            resume = true;
            return;
        }

        reloadRecycleView();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Resets the STOP_SYNC flag when the view goes away, and releases the billing manager if a
        // restore created one.
        EActivityDAO.STOP_SYNC = false;
        if (mBillingManager != null)
            mBillingManager.destroy();

    }

    @Override
    public void loadUITheme(View v) {
        super.loadUITheme(v);

        // The first two colors are the accent color; the third is a faint black on light themes or
        // a faint white on dark ones.
        Views.setProgressBarTintColor(progressBar, ETheme.accentColor, ETheme.accentColor, Colors.get(ETheme.isLight() ? R.color.edo_black_10_transparent : R.color.white_10_transparent));

        tvName.setTextColor(ETheme.tintColor);
        tvEmail.setTextColor(ETheme.tintColor);
        tvStorage.setTextColor(ETheme.tintColor);

        mRecyclerView.setBackgroundColor(ETheme.backgroundColor);

    }

    @Override
    public void onFabClick(View v) {

    }

    /**
     * This screen has no floating action button: clicks are ignored and no button is returned.
     */
    @Override
    public FloatingActionButton findFab(View mFab) {
        return null;
    }
}
