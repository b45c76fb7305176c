/*
 * Builds and runs a subscription purchase screen that lists an annual and a monthly plan with
 * prices, savings, trial and storage text taken from store product details and server plan data.
 * It then starts the store purchase and registers the result with the server. Static helpers
 * decide whether to open this screen directly or a single-offer screen, and they keep the caller's
 * completion listener in a static field that endAction fires once with true and then clears. The
 * base class delivers loaded products to onProductsLoaded, which rebuilds the whole list of views,
 * while purchase callbacks toggle a loading overlay and close the screen. onCreate must find the
 * layout views before loadUITheme runs, because the background animation draws into the background
 * view.
 */
package com.galdazo.journey.app.subscriptions;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.api.SkuDetails;
import com.galdazo.journey.R;
import com.wang.avi.AVLoadingIndicatorView;

import io.edo.db.EOfferDAO;
import io.edo.db.EPlanInfo;
import io.edo.db.ESubscriptionDAO;
import io.edo.db.support.CurrentUser;
import io.edo.edobase.BaseActivity;
import io.edo.ui.dialogs.EdoDialog;
import io.edo.ui.icons.Icons;
import io.edo.ui.utils.Views;
import io.edo.ui.utils.animations.Animations;
import io.edo.ui.views.TextViews;
import io.edo.utils.Colors;
import io.edo.utils.CompletionListener;
import io.edo.utils.Dimensions;
import io.edo.utils.DispatchQueue;
import io.edo.utils.FileInfo;
import io.edo.utils.Lists;
import io.edo.utils.Strings;
import io.edo.utils.billing.BillingManager;
import io.edo.utils.billing.PaymentTransaction;

import java.time.LocalDate;
import java.time.Period;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SubscriptionActivity extends SubscriptionBaseActivity {

    private static final String EXTRA_SHOW_FREE = "EXTRA_SHOW_FREE";

    /**
     * Shared across all instances and set as a side effect of getIntent, so a later getIntent call
     * replaces a listener that has not yet fired. endAction calls it once with true and then sets
     * it to null.
     */
    public static CompletionListener<Boolean> mSubscriptionCompletionListener;

    LinearLayout llContainer;
    FrameLayout llBackground;
    LinearLayout llLoading;
    AVLoadingIndicatorView loadingIndicatorView;

    /**
     * The last gradient colors applied by setBackground, kept so that a repeated call with the
     * same pair does not restart the animation. Both start at 0, so a first call with two zero
     * colors would be skipped.
     */
    int color1 = 0;
    int color2 = 0;

    boolean showFree = false;

    /**
     * Views registered by addView with animate set to true. animate zooms these in instead of
     * fading them, then empties the list so the next rebuild starts fresh.
     */
    List<View> animatedViews = new ArrayList<>();

    /**
     * Set to true when the store purchase flow begins, and back to false when it ends or when
     * nothing was done.
     */
    boolean subscriptionStarted = false;

    // ------------------------------------------------------------------------------------------------------------------
    //                                  Subscription statics
    // ------------------------------------------------------------------------------------------------------------------

    public static void start(Context context, boolean now, CompletionListener<Boolean> subscriptionCompletionListener)
    {
        // With now set, the full plan list opens at once. Otherwise the current offer screen opens
        // instead, and when there is no offer, premium users included, nothing opens and the
        // listener is never called.
        if(now)
        {
            present(context, getIntent(context, false, subscriptionCompletionListener));
        }
        else
        {
            EOfferDAO.EOfferId offerToShow = getCurrentOffer();
            if(offerToShow != null) {
                SingleOfferActivity.start(context,offerToShow,false,subscriptionCompletionListener);
            }
        }
    }

    public static void showFeatureLock(final Context c, CompletionListener<Boolean> completionListener)
    {
        // The single-offer check runs first with its own callback. Only when it reports that
        // nothing was shown does this fall back to the current offer, and it then passes true as
        // the third argument of SingleOfferActivity.start, where start passes false.
        SingleOfferActivity.checkAndShowOffer(c, true, completionListener, new CompletionListener<Boolean>() {
            @Override
            public void onComplete(Boolean showed) {
                if(!showed)
                {
                    EOfferDAO.EOfferId offerToShow = getCurrentOffer();
                    if(offerToShow != null) {
                        SingleOfferActivity.start(c,offerToShow,true,completionListener);
                    }
                }
            }
        });
    }

    public static Intent getIntent(Context context, boolean showFree, CompletionListener<Boolean> subscriptionCompletionListener)
    {
        Intent i = new Intent(context, SubscriptionActivity.class);
        // NEW_TASK allows starting from a context that is not an activity, and CLEAR_TOP brings an
        // existing instance of this screen in the task to the front instead of stacking a second
        // one.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra(EXTRA_SHOW_FREE,showFree);
        // Stored statically because a listener cannot travel inside an Intent; the screen reads it
        // back in endAction.
        mSubscriptionCompletionListener = subscriptionCompletionListener;
        return i;
    }

    public static void present(Context context, Intent intent)
    {
        context.startActivity(intent);
    }

    public static EOfferDAO.EOfferId getCurrentOffer()
    {
        // Premium users get no offer at all, so callers that check for null show nothing.
        if(CurrentUser.isRealPremium()) return null;
        return EOfferDAO.getCurrentOffer();
    }

    public static EOfferDAO.EOfferId getFirstOfferToShow()
    {
        if(CurrentUser.isRealPremium()) return null;
        EOfferDAO.EOfferId offerId = EOfferDAO.getCurrentOffer();
        if(offerId == null) return null;
        // Unlike getCurrentOffer, this does not count the regular offer, so only a special offer
        // is returned.
        if(offerId == EOfferDAO.EOfferId.REGULAR) return null;
        return offerId;
    }

    // ------------------------------------------------------------------------------------------------------------------
    //                                  ACTIVITY CYCLE
    // ------------------------------------------------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the screen appears without the default enter animation.
        overridePendingTransition(0,0);
        super.onCreate(savedInstanceState);
        // showFree must be read before any text is built, because getPreTitleText and
        // getOfferInfoText branch on it.
        processExtras();
        setContentView(R.layout.activity_subscription);
        llLoading = findViewById(R.id.ll_loading);
        loadingIndicatorView = findViewById(R.id.avi_loading);
        llBackground = findViewById(R.id.ll_background);
        llContainer = findViewById(R.id.ll_container);
        // Only the theme and background are applied here; the list stays empty until
        // onProductsLoaded calls loadUI.
        loadUITheme();
    }

    public void processExtras()
    {
        // Without extras, showFree keeps its default of false.
        if(getIntent() != null && getIntent().getExtras() != null) {
            showFree = getIntent().getExtras().getBoolean(EXTRA_SHOW_FREE,false);
        }
    }

    // ------------------------------------------------------------------------------------------------------------------
    //                                  UI
    // ------------------------------------------------------------------------------------------------------------------

    @Override
    public void onProductsLoaded(int requestCode, Map<String, SkuDetails> productsMap) {
        // The request code and map are ignored, because prices are read back through
        // getProductBySKU while the views are built.
        loadUI();
    }

    public void loadUI()
    {
        // Clearing first lets repeated product loads rebuild the list without duplicating views.
        llContainer.removeAllViews();
        loadHeader();
        loadTitle();
        loadSubscriptions();
        addBigSpacing();
        addBigSpacing();
        // Must run last, because it hides every child already added and then schedules the
        // entrance animations.
        animate();
    }

    public void loadHeader()
    {
        addBackButton();
    }

    public void loadTitle()
    {
        // Each text piece is optional, and a null result adds no view and no spacing for it.
        String preTitle = getPreTitleText();
        if(preTitle != null) addText(preTitle);

        String title = getTitleText();
        // Only the title is registered for the zoom animation; everything else fades in.
        if(title != null) addTitle(title,true,true);

        addSpacing();
        addSpacing();

        addImage(R.mipmap.subscription_main);

        addSpacing();
        addSpacing();
    }

    public void loadSubscriptions()
    {
        // The intro line appears only when a trial may be available and the annual product reports
        // a non-empty free-trial period.
        String introText = getIntroPeriodText();
        if(introText != null)
        {
            addBoldText(introText);
            addSpacing();
        }

        // The offer the user already owns is shown dimmed
        BasicOffer defOffer = null;
        // Annual is checked before monthly, so a user who matches both checks has only the annual
        // button dimmed. A premium user whose plan has no product id passes both checks and also
        // gets annual dimmed.
        if(hasStandardAnnualSubscription()) defOffer = BasicOffer.annual;
        else if(hasMonthlySubscription()) defOffer = BasicOffer.monthly;

        // The loop makes exactly two passes: i equal to 1 builds the annual button and i equal to
        // 2 the monthly one, so annual is always listed first.
        for(int i = 1; i <= 2; i++)
        {
            final BasicOffer offer = i == 1 ? BasicOffer.annual : BasicOffer.monthly;
            // Every label can be null. A null discount hides the title bar, and a null value for
            // any other label leaves its text view empty.
            String discountText = getDiscountPercentTextRespectStandardMonthly(offer);
            String subTitle = getSubscriptionName(offer);
            String price = getPriceText(offer);
            String pricePerMonth = getPricePerMonthText(offer);
            SpannableString originalPricePerMonthText = getDiscountPriceTextRespectStandardMonthly(offer);
            // The dimmed button stays clickable. monthlySubscriptionAction returns early for an
            // existing monthly plan, and startAnnualSubscription does so for a standard annual
            // plan that has no SKU to upgrade from.
            boolean enabled = defOffer != offer;
            addLargeOfferButton(discountText, subTitle, price, originalPricePerMonthText, pricePerMonth, enabled, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(offer == BasicOffer.monthly) monthlySubscriptionAction(v);
                    else annualSubscriptionAction(v);
                }
            });
            addSpacing();
        }

        // Passing null uses the annual plan's quota but selects the general storage string instead
        // of the per-offer one.
        SpannableString storageText = getStorageQuotaText(null);

        if(storageText != null)
        {
            addDetailText(storageText);
            addSpacing();
            addSpacing();
        }

        // getOfferInfoText never returns null, so this line is always added.
        String offerText = getOfferInfoText();
        if(offerText != null)
        {
            addBoldText(offerText);
        }

        addBigSpacing();

    }

    public void monthlySubscriptionAction(View v)
    {
        // Both guards return silently, except that canUpgradeOffer may show a dialog first.
        if(hasMonthlySubscription()) return;
        if(!canUpgradeOffer()) return;
        startMonthlySubscription();
    }

    public void annualSubscriptionAction(View v)
    {
        if(!canUpgradeOffer()) return;
        // The annual SKU depends on the user type; see defAnnualSKU.
        startAnnualSubscription(defAnnualSKU());
    }

    public enum BasicOffer
    {
        annual,monthly
    }

    public String defDiscountId()
    {
        return null;
    }

    public String defAnnualSKU()
    {
        // This SKU feeds every annual price, discount, trial and plan lookup as well as the
        // purchase itself, so agenda users see and buy the flash product throughout.
        if(CurrentUser.isAgendaUser()) return "com.galdazo.journey.annual.flash";
        return "com.galdazo.journey.annual";
    }

    public int getOfferColor()
    {
        return Colors.get(R.color.defaultBlue);
    }

    public int getOfferColor2()
    {
        return Colors.get(R.color.defaultPurple);
    }

    public String getPreTitleText()
    {
        if(showFree)
        {
            // The asterisk pairs with the footnote that getOfferInfoText prefixes with an asterisk
            // when showFree is set.
            return Strings.get(R.string.readOnly)+"*";
        }
        return null;
    }

    public String getTitleText()
    {
        return Strings.get(R.string.subscriptionScreenTitle);
    }

    public String getDiscountPercentTextRespectStandardMonthly(BasicOffer offer)
    {
        String percent;
        switch (offer)
        {
            // Only the annual offer gets a savings label. Monthly falls through to null, which
            // hides the title bar of its button.
            case annual:
                percent = getMaximumAnnualDiscountPercentRespectStandardMonthly(defAnnualSKU());
                if(percent != null) return Strings.get(R.string.saveDiscount,percent+"");
                break;
        }
        return null;
    }

    public String getSubscriptionName(BasicOffer offer) {
        switch (offer)
        {
            case monthly: return Strings.get(R.string.monthly);
            default: return Strings.get(R.string.yearly);
        }
    }

    public String getPriceText(BasicOffer offer) {
        switch (offer)
        {
            // The monthly price is the store's formatted price, or the fixed fallback text when
            // the product is not loaded.
            case monthly: return getMonthlyPrice();
            default: return getAnnualPrice(defAnnualSKU());
        }
    }

    public String getPricePerMonthText(BasicOffer offer)
    {
        switch (offer)
        {
            case monthly:
                // Unlike the annual case this never returns null, because getMonthlyFullPrice
                // falls back to fixed text.
                return Strings.get(R.string.pricePerMonth,getMonthlyFullPrice(false));

            default:
            {
                String price = getAnnualPricePerMonth(defAnnualSKU());
                // Null when the annual product is not loaded, which leaves the secondary price
                // empty.
                if(price == null) return null;
                return Strings.get(R.string.pricePerMonth,price);
            }
        }
    }

    public String getIntroPeriodText()
    {
        // A missing plan counts as trial available, so in that case the store's free-trial period
        // alone decides.
        if(!isTrialPeriodAvailable(BasicOffer.annual)) return null;
        String period = getAnnualIntroductoryPricePeriod(defAnnualSKU());
        if(period!=null)
        {
            return Strings.get(R.string.freeForXThen,period);
        }
        return null;
    }

    public SpannableString getDiscountPriceTextRespectStandardMonthly(BasicOffer offer)
    {

        String ret = null;
        switch (offer)
        {
            // Shows twelve monthly payments, struck through, as the comparison price next to the
            // annual price. Example: a monthly product at 4,990,000 micros gives 59,880,000
            // micros, which getRoundedPrice formats before the currency code is appended. Without
            // the product, the fixed monthly fallback text is struck through as it is, not
            // multiplied.
            case annual:
                ret = getMonthlyFullPrice(true);
                return Strings.strikethroughSubString(ret,ret);
            default:
                return null;
        }
    }

    public SpannableString getStorageQuotaText()
    {
        return getStorageQuotaText(BasicOffer.annual);
    }

    public SpannableString getStorageQuotaText(BasicOffer offer)
    {
        // A null offer falls back to the annual plan for the quota lookup.
        Long quota = getStorageQuota(offer != null ? offer : BasicOffer.annual);
        if(quota != null)
        {
            String text = FileInfo.humanReadableByteCount(quota, 0);
            // The formatted size string is both inserted into the sentence and used to find the
            // span to style, so the substring match relies on the two being identical.
            return Strings.setSubStringAttributes(Strings.get(offer == null ? R.string.offersStorageText : R.string.offerStorageText,text),text, Strings.colorAttribute(-1), Strings.boldAttribute());
        }
        return null;
    }

    public Long getStorageQuota(BasicOffer offer)
    {
        ESubscriptionDAO.Plan plan = getSubscriptionPlan(offer);
        // Null when the server has no plan for the SKU, which hides the storage text.
        return plan!=null ? plan.quotaTotal : null;
    }

    public boolean isTrialPeriodAvailable()
    {
        return isTrialPeriodAvailable(BasicOffer.annual);
    }

    public boolean isTrialPeriodAvailable(BasicOffer offer)
    {
        ESubscriptionDAO.Plan plan = getSubscriptionPlan(offer);
        // An unknown plan defaults to true, so missing plan data alone does not suppress the trial
        // text.
        return plan!=null ? plan.trialAvailable : true;
    }

    public ESubscriptionDAO.Plan getSubscriptionPlan(BasicOffer offer)
    {
        ESubscriptionDAO.Plan plan = null;
        switch (offer)
        {
            // Store SKUs are translated to server product ids before the plan lookup, and the
            // default branch covers annual.
            case monthly: plan = ESubscriptionDAO.findPlan(getServerProductIdBySku("com.galdazo.journey.monthly")); break;
            default: plan = ESubscriptionDAO.findPlan(getServerProductIdBySku(defAnnualSKU())); break;
        }
        return plan;
    }

    public String getOfferInfoText()
    {
        if(showFree)
        {
            // The asterisk matches the one appended to the pre-title in getPreTitleText.
            return "* "+Strings.get(R.string.trialOverInfoText);
        }
        return Strings.get(R.string.offerInfoText);
    }

    public void addBackButton()
    {
        View view = Views.get(R.layout.subscription_item_back_button);

        ImageButton itemBackIb = (ImageButton) view.findViewById(R.id.ib_back);
        itemBackIb.setImageDrawable(Icons.Toolbar.close(Colors.get(R.color.white), 11));

        itemBackIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing goes through endAction so that the stored listener still fires.
                endAction();
            }
        });

        addView(view);
    }

    public void addImage(int imageResId)
    {
        View view = Views.get(R.layout.subscription_item_image);
        ImageView image = view.findViewById(R.id.image);
        image.setImageResource(imageResId);
        image.setElevation(Dimensions.toPx(20));
        addView(view);
    }

    public void addTitle(String title, boolean big, boolean animated)
    {
        TextView titleTv = (TextView) Views.get(big ? R.layout.onboarding_item_title_big : R.layout.onboarding_item_title);
        titleTv.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        titleTv.setText(title);
        titleTv.setTextColor(Color.WHITE);
        // Only big titles get the dark shadow behind the white text.
        if(big) titleTv.setShadowLayer(Dimensions.toPx(20),0,0, Colors.get(R.color.edo_black_70_transparent));
        TextViews.setDefaultBoldTypeface(titleTv);
        // When animated is true, the title joins animatedViews and zooms in during animate.
        addView(titleTv,animated);
        addSpacing();
    }

    public void addText(String text)
    {
        TextView txt = (TextView) Views.get(R.layout.onboarding_item_text);
        txt.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        txt.setText(text);
        txt.setTextColor(Color.WHITE);
        addView(txt);
        addMidSpacing();
    }

    public TextView addDetailText(SpannableString text)
    {
        TextView txt = (TextView) Views.get(R.layout.onboarding_item_detail_text);
        txt.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        txt.setTextColor(Colors.get(R.color.white_70_transparent));
        txt.setText(text);
        addView(txt);
        addMidSpacing();

        return txt;
    }

    public void addBoldText(String text)
    {
        addBoldText(text,false);
    }

    public TextView addBoldText(String text,boolean underline)
    {
        TextView txt = (TextView) Views.get(R.layout.onboarding_item_bold_text);
        txt.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        txt.setTextColor(Color.WHITE);
        TextViews.setDefaultBoldTypeface(txt);
        // The whole string is underlined by passing the text as its own substring.
        if(underline) { txt.setText(Strings.underlineSubString(text,text)); }
        else txt.setText(text);
        addView(txt);
        addMidSpacing();

        return txt;
    }

    public void addSingleOfferButton(final String title, final SpannableString text, final View.OnClickListener onClickListener)
    {
        View view = Views.get(R.layout.subscription_item_single_offer_button);

        LinearLayout llTitleContainer = view.findViewById(R.id.ll_title_container);
        llTitleContainer.setBackgroundColor(Colors.darker(getOfferColor()));
        TextView titleTv = view.findViewById(R.id.tv_title);
        // A null title hides the colored title bar entirely; the bar uses a darker shade of the
        // offer color.
        llTitleContainer.setVisibility(title!=null ? View.VISIBLE : View.GONE);
        titleTv.setText(title);
        TextViews.setDefaultBoldTypeface(titleTv);

        TextView fragmentText = view.findViewById(R.id.tv_text);
        fragmentText.setText(text);

        view.setClickable(true);
        // A long press runs the same action as a tap and consumes the event, so holding the button
        // still triggers the offer.
        Animations.pressButton(view, onClickListener, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onClickListener.onClick(v);
                return true;
            }
        });
        addView(view);
        addMidSpacing();
    }

    public void addLargeOfferButton(final String title, final String period, final String price, final SpannableString originalPrice, final String pricePerMonth, boolean enabled, final View.OnClickListener onClickListener)
    {
        View view = Views.get(R.layout.subscription_item_large_offer_button);

        LinearLayout llTitleContainer = view.findViewById(R.id.ll_title_container);
        llTitleContainer.setBackgroundColor(Colors.darker(getOfferColor()));
        TextView titleTv = view.findViewById(R.id.tv_title);
        llTitleContainer.setVisibility(title!=null ? View.VISIBLE : View.GONE);
        titleTv.setText(title);
        TextViews.setDefaultBoldTypeface(titleTv);

        TextView periodTv = view.findViewById(R.id.tv_main_offer_period);
        TextViews.setDefaultBoldTypeface(periodTv);
        periodTv.setText(period);

        TextView priceTv = view.findViewById(R.id.tv_main_offer_price);
        TextViews.setDefaultBoldTypeface(priceTv);
        priceTv.setText(price);

        TextView secondaryPeriodTv = view.findViewById(R.id.tv_secondary_offer_period);
        // The struck-through comparison price goes into the secondary period slot, and the
        // per-month price goes into the secondary price slot.
        secondaryPeriodTv.setText(originalPrice);

        TextView secondaryPriceTv = view.findViewById(R.id.tv_secondary_offer_price);
        secondaryPriceTv.setText(pricePerMonth);

        view.setClickable(true);
        Animations.pressButton(view, onClickListener, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onClickListener.onClick(v);
                return true;
            }
        });
        // A disabled offer changes only in alpha; its click handler stays attached.
        view.setAlpha(enabled ? 1f : 0.25f);
        addView(view);
        addMidSpacing();
    }

    public void animate()
    {
        final List<View> animate = new ArrayList<>();
        final List<View> normalize = new ArrayList<>();
        for(int i = 0; i < llContainer.getChildCount(); i++)
        {
            View v = llContainer.getChildAt(i);
            // Every child is hidden first, so nothing shows before its animation starts.
            v.setAlpha(0);
            if(animatedViews.contains(v)) animate.add(v);
            else normalize.add(v);
        }

        // The title zoom starts 100 ms after this call and the fade of the remaining views 100 ms
        // after that, 200 ms in total, and each animation lasts 500 ms.
        DispatchQueue.main().asyncAfter(new Runnable() {
            @Override
            public void run() {
                Animations.zoomIn(animate,0.5f,1f, 500);
                DispatchQueue.main().asyncAfter(new Runnable() {
                    @Override
                    public void run() {
                        Animations.alpha(normalize,0,1f, 500);
                    }
                },100);
            }
        },100);

        // Clearing right away does not affect the scheduled animations, because they use the lists
        // built above.
        animatedViews.clear();
    }

    public void addView(View view)
    {
        addView(view,false);
    }

    public void addView(View view, boolean animate)
    {
        llContainer.addView(view);
        // Registration here is the only way a view reaches the zoom animation.
        if(animate) animatedViews.add(view);
    }

    public void addSpacing()
    {
        View sp = new View(c);
        // Each spacer is a view given a width argument of 1 and a fixed height. The three sizes
        // are 8, 32 and 64 before Dimensions.toPx converts them.
        Views.setFrame(sp,1,(int)Dimensions.toPx(8));
        addView(sp);
    }

    public void addMidSpacing()
    {
        View sp = new View(c);
        Views.setFrame(sp,1,(int)Dimensions.toPx(32));
        addView(sp);
    }

    public void addBigSpacing()
    {
        View sp = new View(c);
        Views.setFrame(sp,1,(int)Dimensions.toPx(64));
        addView(sp);
    }

    public void addMaxSpacing()
    {
        // A third of the screen height in pixels, minus the converted 60 and 32. Example: an 1800
        // pixel screen where those convert to 180 and 96 gives 600 − 180 − 96 = 324.
        int spacing = c.getResources().getDisplayMetrics().heightPixels/3 - (int)Dimensions.toPx(60) - (int)Dimensions.toPx(32);

        View sp = new View(c);
        Views.setFrame(sp,1,spacing);
        addView(sp);
    }

    public void setBackground(int color1, int color2)
    {
        // Skipping identical colors avoids restarting the 3000 ms gradient animation on each theme
        // load.
        if(this.color1 == color1 && this.color2 == color2) return;
        this.color1 = color1;
        this.color2 = color2;
        // The second color is also passed to the base class as a plain background color behind the
        // animated gradient.
        super.setBackgroundColor(color2);
        Views.setAnimatedGradientBackground(llBackground,3000,color1,color2).start();
    }

    public void setDefaultBackground()
    {
        setBackground(getOfferColor(), getOfferColor2());
    }

    // ------------------------------------------------------------------------------------------------------------------
    //                                  Monthly
    // ------------------------------------------------------------------------------------------------------------------

    public SkuDetails getMonthlyProduct()
    {
        SkuDetails p = getProductBySKU("com.galdazo.journey.monthly");
        return p;
    }

    public String getMonthlyPrice()
    {
        return getMonthlyFullPrice(false);
    }

    public Double getMonthlyFullPriceNumber(boolean yearlyPrice)
    {
        SkuDetails product = getMonthlyProduct();
        if(product!=null)
        {
            // When yearlyPrice is set, micros are multiplied by 12 before conversion, which gives
            // the cost of a year paid monthly.
            return yearlyPrice ? BillingManager.getDoublePrice(product.getPriceAmountMicros()*12) : BillingManager.getDoublePrice(product.getPriceAmountMicros());
        }
        return null;
    }

    public String getMonthlyFullPrice(boolean yearlyPrice)
    {
        SkuDetails product = getMonthlyProduct();
        if(product!=null)
        {
            // The yearly text is built from rounded micros plus the ISO currency code, while the
            // monthly text is the store's own formatted price. A missing product returns the fixed
            // fallback text whichever flag is passed.
            return yearlyPrice ? BillingManager.getRoundedPrice(product.getPriceAmountMicros()*12)+product.getPriceCurrencyCode() : product.getPrice();
        }
        return "4.99$";
    }

    public String getMonthlyIntroductoryPrice()
    {
        SkuDetails product = getMonthlyProduct();
        if(product!=null)
        {
            String introPrice = getIntroductoryPrice(product);
            // Only a free trial produces intro text (see getIntroductoryPrice), and an empty
            // result is treated as none.
            if(Strings.isNotEmpty(introPrice)) return introPrice;
        }
        return null;
    }

    public boolean monthlyIntroductoryPriceExists()
    {
        return getMonthlyIntroductoryPrice() != null;
    }

    public static boolean hasMonthlySubscription()
    {
        // Starts from premium status, and a known product id must also equal the monthly server
        // id. With no product id a premium user counts as monthly, and a non-premium user never
        // does.
        boolean hasSubscription = CurrentUser.isRealPremium();
        String productId = getCurrentUserProductId();
        if(productId != null)
        {
            hasSubscription = hasSubscription && getServerProductIdBySku("com.galdazo.journey.monthly").equals(productId);
        }
        return hasSubscription;
    }

    public void startMonthlySubscription()
    {
        // Monthly purchases pass no SKU to upgrade from.
        buy("com.galdazo.journey.monthly",null);
    }

    // ------------------------------------------------------------------------------------------------------------------
    //                                  Lifetime
    // ------------------------------------------------------------------------------------------------------------------

    public static boolean hasLifetimeSubscription()
    {
        boolean hasSubscription = CurrentUser.isRealPremium();
        String productId = getCurrentUserProductId();
        if(productId != null)
        {
            // Same rule as hasMonthlySubscription, checked against the lifetime SKU.
            hasSubscription = hasSubscription && getServerProductIdBySku("com.galdazo.journey.lifetime").equals(productId);
        }
        return hasSubscription;
    }

    // ------------------------------------------------------------------------------------------------------------------
    //                                  Yearly
    // ------------------------------------------------------------------------------------------------------------------

    public SkuDetails getAnnualProduct(String sku)
    {
        return getProductBySKU(sku);
    }

    public Double getAnnualFullPriceNumber(String sku)
    {
        SkuDetails product = getAnnualProduct(sku);
        if(product!=null)
        {
            return BillingManager.getDoublePrice(product.getPriceAmountMicros());
        }
        return null;
    }

    public String getAnnualPrice(String sku)
    {
        SkuDetails product = getAnnualProduct(sku);
        if(product!=null)
        {
            return product.getPrice();
        }
        // Without store details, a fixed price text is chosen per SKU, and any SKU other than
        // flash and welcome gets the standard annual text.
        switch (sku)
        {
            case "com.galdazo.journey.annual.flash": return "19.99$";
            case "com.galdazo.journey.annual.welcome": return "29.99$";
            default: return "39.99$";
        }
    }

    public boolean hasStandardAnnualSubscription()
    {
        boolean hasSubscription = CurrentUser.isRealPremium();
        String productId = getCurrentUserProductId();
        if(productId != null)
        {
            // Same rule as hasMonthlySubscription but for the standard annual SKU only, so the
            // flash and welcome SKUs do not match.
            hasSubscription = hasSubscription && getServerProductIdBySku("com.galdazo.journey.annual").equals(productId);
        }
        return hasSubscription;
    }

    public Double getAnnualIntroductoryPriceNumber(String sku)
    {
        SkuDetails product = getAnnualProduct(sku);
        if(product!=null)
        {
            // Delegates to getIntroductoryPriceNumber, which only recognises free trials.
            return getIntroductoryPriceNumber(product);
        }
        return null;
    }

    public String getAnnualIntroductoryPrice(String sku)
    {
        SkuDetails product = getAnnualProduct(sku);
        if(product!=null)
        {
            return getIntroductoryPrice(product);
        }
        return null;
    }
    public String getAnnualIntroductoryPricePeriod(String sku)
    {
        SkuDetails product = getAnnualProduct(sku);
        if(product!=null)
        {
            String period = getIntroductoryPricePeriod(product);
            if(Strings.isNotEmpty(period)) return period;
        }
        return null;
    }

    public String getAnnualDiscountPeriod(String sku)
    {
        SkuDetails product = getAnnualProduct(sku);
        if(product!=null)
        {
            String period = product.getIntroductoryPricePeriod();
            // Unlike getAnnualIntroductoryPricePeriod, this reads the store's introductory price
            // period, not the free-trial period.
            if(Strings.isNotEmpty(period)) return periodToReadableString(period);
        }
        return null;
    }

    public String getAnnualDiscountPrice(String sku)
    {
        SkuDetails product = getAnnualProduct(sku);
        if(product!=null)
        {
            String price = product.getIntroductoryPrice();
            if(Strings.isNotEmpty(price)) return price;
        }
        return null;
    }

    public Double getAnnualDiscountPriceNumber(String sku)
    {
        SkuDetails product = getAnnualProduct(sku);
        if(product!=null)
        {
            long price = product.getIntroductoryPriceAmountMicros();
            // A zero or negative amount counts as no discount.
            if(price > 0)
            {
                return BillingManager.getDoublePrice(price);
            }
        }
        return null;
    }

    public String getAnnualDiscountPercent(String sku)
    {
        Double discountPrice = getAnnualDiscountPriceNumber(sku);
        if(discountPrice != null)
        {
            Double fullPrice = getAnnualFullPriceNumber(sku);
            if(fullPrice!=null)
            {
                // Percentage off the product's own full price. Example: a full price of 40.00 and
                // an intro price of 30.00 give (40 − 30) / 40 × 100 = 25, formatted by
                // getRoundedPriceClean without a percent sign.
                double percent = ((fullPrice-discountPrice)/fullPrice)*100;
                return BillingManager.getRoundedPriceClean(percent);
            }
        }
        return null;
    }

    public String getMaximumAnnualDiscountPercentRespectStandardMonthly(String sku)
    {
        Double fullPrice = getAnnualFullPriceNumber(sku);
        if(fullPrice!=null)
        {
            Double monthlyFullPrice = getMonthlyFullPriceNumber(true);
            if(monthlyFullPrice != null)
            {
                // Savings against paying monthly for a year. Example: a monthly price of 5.00
                // gives 60.00 a year, and an annual price of 45.00 then gives (60 − 45) / 60 × 100
                // = 25, which gets a percent sign appended. An annual price above twelve monthly
                // payments gives a negative value.
                double percent = ((monthlyFullPrice-fullPrice)/monthlyFullPrice)*100;
                return BillingManager.getRoundedPriceClean(percent)+"%";
            }
        }
        return null;
    }

    public String getAnnualPricePerMonth(String sku)
    {
        SkuDetails product = getAnnualProduct(sku);
        if(product != null)
        {
            // Long division by 12 drops any remainder in micros; for example, 39,990,000 becomes
            // 3,332,500. The amount is then rounded and the ISO currency code appended, so the
            // text differs in form from the store's formatted price.
            return BillingManager.getRoundedPrice(product.getPriceAmountMicros()/12)+product.getPriceCurrencyCode();
        }
        return null;
    }

    public boolean annualIntroductoryPriceExists(String sku)
    {
        return getAnnualIntroductoryPrice(sku) != null;
    }

    public static boolean hasMaximumSubscription()
    {
        // Server ids for the standard, welcome and flash annual SKUs and for the lifetime SKU;
        // owning any of them counts as the top plan.
        List<String> skus = Lists.newList(getServerProductIdBySku("com.galdazo.journey.annual"), getServerProductIdBySku("com.galdazo.journey.annual.welcome"),getServerProductIdBySku("com.galdazo.journey.annual.flash"),getServerProductIdBySku("com.galdazo.journey.lifetime"));
        boolean hasSubscription = CurrentUser.isRealPremium();
        String productId = getCurrentUserProductId();
        if(productId != null)
        {
            // With no product id, a premium user counts as having the top plan.
            hasSubscription = hasSubscription && skus.contains(productId);
        }
        return hasSubscription;
    }

    public void startAnnualSubscription(String sku)
    {
        // A standard annual subscriber buys again only when a SKU to upgrade from exists;
        // otherwise nothing happens.
        if(hasStandardAnnualSubscription())
        {
            if(getSkuToUpgrade() == null) return;
        }
        // The current plan's SKU, if there is one, is passed as the one being replaced.
        SubscriptionActivity.this.buy(sku, getSkuToUpgrade());
    }

    public Double getIntroductoryPriceNumber(SkuDetails product)
    {
        if(product == null) return null;
        String period = product.getFreeTrialPeriod();
        // Only free trials are considered, so the intro price is either 0.0 or unknown; paid
        // introductory prices are not read here.
        if(Strings.isNotEmpty(period) ) return 0.0;
        return null;
    }

    public String getIntroductoryPrice(SkuDetails product)
    {
        if(product == null) return null;
        String period = product.getFreeTrialPeriod();
        if(Strings.isNotEmpty(period) )
        {
            return Strings.get(R.string.free);
        }
        return null;
    }

    public String getIntroductoryPricePeriod(SkuDetails product)
    {
        if(product!=null)
        {
            String period = product.getFreeTrialPeriod();
            if(Strings.isNotEmpty(period) )
            {
                return periodToReadableString(period);
            }
        }
        return null;
    }

    /**
     * Turns an ISO-8601 period into "N days". Example: "P1W3D" gives 7 + 3 = 10 days. The fallback
     * regex for older APIs counts a year as 365 days, a month as 30 and a week as 7.
     */
    public String periodToReadableString(String period)
    {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // java.time.Period exists only from API 26. Adding it to today's date counts every
            // unit, years, months and weeks included.
            Period timePeriod = Period.parse(period);
            LocalDate today = LocalDate.now();
            // For months and years the count depends on today's date: P1M from 31 January counts
            // 28 or 29 days, while the fallback below always counts 30.
            int days = (int) ChronoUnit.DAYS.between(today, today.plus(timePeriod));
            return days +" "+ Strings.get(R.string.days);
        }
        else
        {
            //Regexp pattern
            Pattern pattern = Pattern.compile("^P((\\d+)Y)?((\\d+)M)?((\\d+)W)?((\\d+)D)?");
            Matcher matcher = pattern.matcher(period);

            int days = 0;
            // The pattern is anchored at the start and requires P, so find succeeds at most once
            // and the loop body runs at most once. Units absent from the string leave their groups
            // null and add nothing, and a string without a leading P gives 0 days.
            while (matcher.find())
            {
                if(matcher.group(1)!=null) // found years
                {
                    int years = Integer.parseInt(matcher.group(2));
                    days += years*365;
                }

                if(matcher.group(3)!=null) // found months
                {
                    int months = Integer.parseInt(matcher.group(4));
                    days += months*30;
                }

                if(matcher.group(5)!=null) // found weeks
                {
                    int weeks = Integer.parseInt(matcher.group(6));
                    days += weeks*7;
                }

                if(matcher.group(7)!=null) // found days
                {
                    days += Integer.parseInt(matcher.group(8));
                }
            }
            return days+" "+Strings.get(R.string.days);
        }
    }

    // ------------------------------------------------------------------------------------------------------------------
    //                                  Subscriptions misc
    // ------------------------------------------------------------------------------------------------------------------


    public boolean canUpgradeOffer()
    {
        // Non-premium users can always buy.
        if(!CurrentUser.isRealPremium()) return true;
        EPlanInfo p = CurrentUser.getPlanInfo();
        // A premium plan without a current payment method blocks the purchase. Two named payment
        // methods get an explanatory dialog, and any other method is refused with no message.
        if(p != null && !p.hasCurrentPaymentMethod())
        {
            if("apple".equals(p.getPaymentMethod()))
            {
                EdoDialog eDialog = new EdoDialog(c, true);
                eDialog.setTitle(R.string.annual);
                eDialog.setMessage(R.string.annualUpgradeErrorApple);
                eDialog.show();
            }
            else if("stripe".equals(p.getPaymentMethod()))
            {
                EdoDialog eDialog = new EdoDialog(c, true);
                eDialog.setTitle(R.string.annual);
                eDialog.setMessage(R.string.annualUpgradeErrorStripe);
                eDialog.show();
            }
            return false;
        }
        return true;
    }

    public String getSkuToUpgrade()
    {
        // Returns null for non-premium users and for a plan with an empty product id.
        if(CurrentUser.isRealPremium())
        {
            EPlanInfo pi = CurrentUser.getPlanInfo();
            // The server product id is mapped back to a store SKU so that the store can replace
            // that subscription during the purchase.
            if(Strings.isNotEmpty(pi.getProductId())) return getSkuByServerProductId(pi.getProductId());
        }
        return null;
    }

    public static String getCurrentUserProductId()
    {
        EPlanInfo pi = CurrentUser.getPlanInfo();
        // Null when there is no plan info, in which case the has…Subscription checks fall back to
        // premium status alone.
        if(pi != null) return pi.getProductId();
        return null;
    }

    @Override
    public void onPaymentCompleted(int requestCode, List<PaymentTransaction> paymentTransactions) {
        processPurchases(requestCode, paymentTransactions);
    }

    @Override
    public void onPaymentError(int requestCode) {

    }

    /**
     * Synchronized, so overlapping payment callbacks register one after another. Only the
     * transaction returned by PaymentTransaction.getLast is sent to the server, and a SKU with no
     * server product id is dropped without registering.
     */
    public synchronized void processPurchases(int requestCode, List<PaymentTransaction> paymentTransactions) {

        PaymentTransaction paymentTransaction = PaymentTransaction.getLast(paymentTransactions);

            if(paymentTransaction!=null)
            {
                String sku = paymentTransaction.getSku();;
                String serverProductId = getServerProductIdBySku(sku);
                if(serverProductId!=null)
                {
                    subscribeToServer(serverProductId, paymentTransaction.getPurchaseToken(), requestCode == 7);
                }
            }

    }


    @Override
    public void nothingDone() {
        // Resets the same state as purchaseFlowDidEnd and closes the screen the same way.
        subscriptionStarted = false;
        loading(false);
        endAction();
    }

    public void loading(final boolean loading)
    {
        // runOnUiThread runs the change at once when already on the UI thread and posts it
        // otherwise, so callers need not be on the UI thread.
        c.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(loading)
                {
                    llLoading.setVisibility(View.VISIBLE);
                    loadingIndicatorView.show();
                }
                else
                {
                    llLoading.setVisibility(View.GONE);
                    loadingIndicatorView.hide();
                }
            }
        });
    }

    @Override
    public void purchaseFlowDidStart()
    {
        subscriptionStarted = true;
        loading(true);
    }

    @Override
    public void purchaseFlowDidEnd()
    {
        subscriptionStarted = false;
        loading(false);
        endAction();
    }

    public void endAction()
    {
        // The listener is told true whether or not anything was bought, and only on the first call
        // after it was set.
        finish();
        if(mSubscriptionCompletionListener != null)
        {
            mSubscriptionCompletionListener.onComplete(true);
            mSubscriptionCompletionListener = null;
        }
    }

    @Override
    public boolean forceDarkTheme()
    {
        return true;
    }

    @Override
    public boolean forceLightTheme()
    {
        return false;
    }

    @Override
    public void loadUITheme() {
        super.loadUITheme();
        // Reapplies the gradient after the base theme; setBackground skips the restart when the
        // colors have not changed.
        setDefaultBackground();
    }

    @Override
    public void onBackPressed() {
        // Back goes through endAction so that the listener fires just as it does with the close
        // button.
        endAction();
    }

    @Override
    public BaseActivity.ActivityStyle getActivityStyleType()
    {
        return BaseActivity.ActivityStyle.noActionBar;
    }
}
