/*
 * Defines the shared billing flow for subscription screens. On resume it loads the Journey
 * subscription products into the BillingManager. buy and restoreSubscriptions start store flows.
 * subscribeToServer registers a purchase token with the backend off the UI thread, acknowledges
 * new purchases with the store, and then calls userBecomePremium or nothingDone on the UI thread.
 * Subclasses hook in through purchaseFlowDidStart, purchaseFlowDidEnd and nothingDone;
 * mBillingManager is created in onCreate and destroyed in onDestroy.
 */
package com.galdazo.journey.app.subscriptions;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.android.billingclient.api.SkuDetails;
import com.galdazo.journey.R;

import io.edo.db.ESubscriptionDAO;
import io.edo.edobase.BaseActivity;
import io.edo.ui.dialogs.EdoDialog;
import io.edo.ui.utils.EUIUtils;
import io.edo.utils.CompletionListener;
import io.edo.utils.DispatchQueue;
import io.edo.utils.Lists;
import io.edo.utils.billing.BillingManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class SubscriptionBaseActivity extends BaseActivity implements BillingManager.PaymentsListener, BillingManager.ProductsListener
{
	/**
	 * Maps store SKUs to backend product ids; both lookups below fall back to returning their
	 * argument when no entry matches.
	 */
	public static final Map<String, String> SERVER_PRODUCTS_ID_MAP = new HashMap<String, String>()
	{{
		//SKU to server
		put(SKU_AGENDA_MONTHLY, "agenda_premium_monthly");
		put(SKU_AGENDA_ANNUAL, "agenda_premium_annual");
	}};

	/**
	 * For example, SKU_JOURNEY_PREMIUM_MONTHLY is not a key here, so "com.galdazo.journey.monthly"
	 * is returned unchanged.
	 */
	public static String getServerProductIdBySku(String sku)
	{
		String serverProductId = SERVER_PRODUCTS_ID_MAP.get(sku);
		if (serverProductId != null)
		{
			return serverProductId;
		}
		else
		{
			return sku;
		}
	}

	/**
	 * Reverse lookup is a linear scan over the map's values; a null or unmatched id falls through
	 * and is returned as given.
	 */
	public static String getSkuByServerProductId(String serverProductId)
	{
		for (String sku : SERVER_PRODUCTS_ID_MAP.keySet())
		{
			if (SERVER_PRODUCTS_ID_MAP.get(sku).equals(serverProductId))
			{
				return sku;
			}
		}
		return serverProductId;
	}


	public BillingManager mBillingManager;
	public static final String SKU_JOURNEY_PREMIUM_MONTHLY = "com.galdazo.journey.monthly";
	public static final String SKU_JOURNEY_PREMIUM_ANNUAL = "com.galdazo.journey.annual";
	public static final String SKU_JOURNEY_PREMIUM_ANNUAL_WELCOME = "com.galdazo.journey.annual.welcome";
	public static final String SKU_JOURNEY_PREMIUM_ANNUAL_FLASH = "com.galdazo.journey.annual.flash";
	public static final String SKU_JOURNEY_PREMIUM_LIFETIME = "com.galdazo.journey.lifetime";

	boolean resume = false;

	public static final String SKU_AGENDA_MONTHLY = "agenda_premium_monthly";
	public static final String SKU_AGENDA_ANNUAL = "agenda_premium_annual";

	public static final String DEF_PRICE_JOURNEY_PREMIUM_MONTHLY = "4.99$";
	public static final String DEF_JOURNEY_PREMIUM_ANNUAL_WELCOME = "29.99$";
	public static final String DEF_PRICE_JOURNEY_PREMIUM_ANNUAL = "39.99$";
	public static final String DEF_JOURNEY_PREMIUM_ANNUAL_FLASH = "19.99$";

	public static final String DEF_MONTHLY_PRICE = "$2.49";
	public static final String DEF_ANNUAL_PRICE = "$19.99";

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		mBillingManager = new BillingManager();
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		if (!resume)
		{
			resume = true;
		}

		// This runs on every resume, so a resume that finds the products map still empty triggers
		// another load.
		loadProductsIfNeeded();
	}

	public void loadProductsIfNeeded()
	{
		// Both a null map and an empty map count as not loaded.
		if (mBillingManager.getProductsMap() == null || mBillingManager.getProductsMap().size() == 0)
		{
			loadProducts();
		}
	}

	public void loadProducts()
	{
		// Only the four Journey subscription SKUs are requested; the lifetime and agenda SKUs are
		// never loaded here.
		List<String> skus = Lists.newList(SKU_JOURNEY_PREMIUM_MONTHLY, SKU_JOURNEY_PREMIUM_ANNUAL, SKU_JOURNEY_PREMIUM_ANNUAL_WELCOME, SKU_JOURNEY_PREMIUM_ANNUAL_FLASH);
		mBillingManager.loadubscriptionsAsync(skus, this);
	}

	public SkuDetails getProductBySKU(String productId)
	{
		// Returns null for any SKU absent from the loaded products map.
		return mBillingManager.getProductsMap().get(productId);
	}

	public void setPaymentListener()
	{
		mBillingManager.setPaymentsListener(this);
	}

	public void subscribeToServer(final String serverProductId, final String purchaseToken, final boolean alreadyPurchased)
	{
		// Runs on the UI thread because both the connectivity dialog and the loading indicator are
		// UI work.
		c.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (EUIUtils.isInternetOffDialog(c, new Runnable()
				{
					@Override
					public void run()
					{
						// The dialog's retry reruns the whole method, including the connectivity
						// check.
						subscribeToServer(serverProductId, purchaseToken, alreadyPurchased);
					}
				}, null))
				{
					return;
				}

				c.loading.show(R.string.loading, R.string.subscribing);

				// The blocking server call runs on the global queue so it stays off the UI thread.
				DispatchQueue.global().async(new Runnable()
				{
					@Override
					public void run()
					{
						syncSubscribeToServer(c, mBillingManager, serverProductId, purchaseToken, alreadyPurchased, new CompletionListener<Boolean>()
						{
							@Override
							public void onComplete(Boolean success)
							{
								// The result is posted back to the UI thread before
								// userBecomePremium or nothingDone, because both may show dialogs
								// or finish the activity.
								if (success)
								{
									c.runOnUiThread(new Runnable()
									{
										@Override
										public void run()
										{
											userBecomePremium();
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
											nothingDone();
										}
									});
								}
							}
						});
					}
				});
			}
		});

	}

	/**
	 * Static synchronized, so all callers share one class-wide lock and backend subscribe calls
	 * run one at a time. The DAO call blocks the calling thread. Everything after it is posted to
	 * the UI thread.
	 */
	public synchronized static void syncSubscribeToServer(final BaseActivity c, final BillingManager billingManager, final String serverProductId, final String token, final boolean alreadyPurchased, final CompletionListener<Boolean> completion)
	{
		final int code = ESubscriptionDAO.subscribeToPremium(serverProductId, token);
		c.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// The loading indicator is dismissed before branching, so neither the success path
				// nor the retry dialog shows it.
				c.loading.dismiss();
				if (code == 200)
				{
					// A purchase marked as already purchased skips store acknowledgement and
					// reports success right away.
					if (alreadyPurchased)
					{
						completion.onComplete(true);
					}
					else
					{
						acknowledgePurchase(c, billingManager, token, completion);
					}
				}
				else
				{
					// The retry dialog repeats the same server call with the same token;
					// cancelling reports false to completion.
					EUIUtils.dialogRetry(c, new Runnable()
					{
						@Override
						public void run()
						{
							syncSubscribeToServer(c, billingManager, serverProductId, token, alreadyPurchased, completion);
						}
					}, new Runnable()
					{
						@Override
						public void run()
						{
							completion.onComplete(false);
						}
					});
				}
			}
		});

	}

	/**
	 * Only a successful acknowledgement reports true. A failure shows a retry dialog that calls
	 * this method again with the same token until it succeeds or the user cancels, which reports
	 * false.
	 */
	public static void acknowledgePurchase(final Activity c, final BillingManager billingManager, final String purchaseToken, final CompletionListener<Boolean> completion)
	{
		billingManager.acknowledgeNonConsumablePurchase(purchaseToken, new CompletionListener<Boolean>()
		{
			@Override
			public void onComplete(Boolean success)
			{
				if (success)
				{
					completion.onComplete(true);
				}
				else
				{
					EUIUtils.dialogRetry(c, new Runnable()
					{
						@Override
						public void run()
						{
							acknowledgePurchase(c, billingManager, purchaseToken, completion);
						}
					}, new Runnable()
					{
						@Override
						public void run()
						{
							completion.onComplete(false);
						}
					});
				}
			}
		});
	}

	/**
	 * The dialog cannot be cancelled, so its positive button, which leads to purchaseFlowDidEnd,
	 * is the only way out.
	 */
	public void userBecomePremium()
	{
		EdoDialog dialog = new EdoDialog(c, true);
		dialog.setTitle(R.string.premium);
		dialog.setMessage(R.string.premiumUpgradeDone);
		dialog.setCancelable(false);
		dialog.setOnPositiveClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				purchaseFlowDidEnd();
			}
		});
		dialog.show();

	}

	/**
	 * This hook is empty here; buy and restoreSubscriptions call it before any billing work.
	 */
	public void purchaseFlowDidStart()
	{
	}

	public void purchaseFlowDidEnd()
	{
		finish();
	}

	public void nothingDone()
	{
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// The manager is released only after the base class finishes its own teardown.
		mBillingManager.destroy();
	}

	public void buy(String productId, String developerPayload)
	{
		purchaseFlowDidStart();
		// The payments listener is registered before the purchase starts, so purchase results
		// reach this activity.
		setPaymentListener();
		mBillingManager.buy(this, productId, developerPayload);
	}

	public void restoreSubscriptions()
	{
		purchaseFlowDidStart();
		mBillingManager.restoreSubscriptions(this, this);
	}
}
