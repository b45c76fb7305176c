/*
 * Shows a single discounted subscription offer on top of the SubscriptionActivity screen
 * machinery. The static entry points decide whether an offer appears at all. checkAndShowOffer
 * returns false at once for real premium users unless forced or given the "UNSUB" trigger, then
 * asks EOfferDAO which offer to show and, on the main queue, either opens the screen or reports
 * false. start and instantiate send REGULAR and TRIAL_OVER to the standard subscription screen.
 * For every other offer they build an intent and keep the caller's listener in a static field,
 * which endAction calls once and clears. Once launched, processExtras maps the intent's offer onto
 * a displayed offer and sub-offer, and the load, text, colour and SKU methods all branch on that
 * pair.
 */
package com.galdazo.journey.app.subscriptions;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.galdazo.journey.R;
import com.galdazo.journey.app.section_settings.AccountFragment;

import io.edo.db.EOfferDAO;
import io.edo.db.support.CurrentUser;
import io.edo.ui.utils.eLog;
import io.edo.utils.Colors;
import io.edo.utils.CompletionListener;
import io.edo.utils.DispatchQueue;
import io.edo.utils.Strings;
import io.edo.utils.time.MSDate;
import io.edo.utils.time.UITime;

public class SingleOfferActivity extends SubscriptionActivity{

    /**
     * Intent extra keys. The offer travels as its EOfferId value string and is read back with
     * fromValue in processExtras.
     */
    private static final String EXTRA_OFFER = "EXTRA_OFFER";
    private static final String EXTRA_SHOW_FEATURE_LOCK_INFO = "EXTRA_SHOW_FEATURE_LOCK_INFO";


    //region External utility functions (call   me)



    public static void checkAndShowOffer(final Context c,
                                                CompletionListener<Boolean> completionListener,
                                                final CompletionListener<Boolean> offerWillBeShown){

        // Shortest form: no feature-lock info, no trigger, not forced.
        checkAndShowOffer(c, false, null, false, completionListener, offerWillBeShown);

    }

    public static void checkAndShowOffer(final Context c, boolean showFeatureLockInfo,
                                         CompletionListener<Boolean> completionListener,
                                         final CompletionListener<Boolean> offerWillBeShown){

        // Same as above, with the caller's lock-info flag and still no trigger or force.
        checkAndShowOffer(c, showFeatureLockInfo, null, false, completionListener, offerWillBeShown);

    }
    public static void checkAndShowOffer(final Context c,
                                         String trigger,
                                         boolean showFeatureLockInfo,
                                         CompletionListener<Boolean> completionListener,
                                         final CompletionListener<Boolean> offerWillBeShown){

        // Passes false as the lock-info flag and hands this overload's boolean to the force
        // position of the full version.
        checkAndShowOffer(c, false, trigger, showFeatureLockInfo, completionListener, offerWillBeShown);

    }


    public static void checkAndShowOffer(final Context c,
                                         final boolean showFeatureLockInfo,
                                         String useTrigger,
                                         boolean force,
                                         final CompletionListener<Boolean> completionListener,
                                         final CompletionListener<Boolean> offerWillBeShown){

        // Real premium users get an immediate false on both listeners, on the calling thread. The
        // exceptions are a trigger equal to "UNSUB" or force being set.
        if(CurrentUser.isRealPremium() && !"UNSUB".equals(useTrigger) && !force){

            if(offerWillBeShown != null) offerWillBeShown.onComplete(false);
            if(completionListener != null) completionListener.onComplete(false);
            return;

        }


        // Both branches of the callback post to the main queue, so listeners reached through this
        // path run there rather than inside the DAO callback.
        EOfferDAO.checkOfferToShow(useTrigger, force, new EOfferDAO.OfferCompletion(){

            @Override
            public void onComplete(final EOfferDAO.EOfferId offerId, final boolean show){

                // The offer opens only when the user is authenticated and the DAO answered show;
                // otherwise both listeners report false.
                if(CurrentUser.isAuthenticated() && show){

                    DispatchQueue.main().async(new Runnable() {
                        @Override
                        public void run() {

                            // offerWillBeShown learns the outcome before the screen opens.
                            // completionListener is passed on to start and fires later.
                            if(offerWillBeShown != null){
                                offerWillBeShown.onComplete(true);
                            }

                            // show is true here, so start skips its real-premium check for a
                            // premium user let through by force or the "UNSUB" trigger.
                            start(c, offerId, show, showFeatureLockInfo, completionListener);

                        }
                    });
                }
                else{
                    DispatchQueue.main().async(new Runnable() {
                        @Override
                        public void run() {
                            if(offerWillBeShown != null) offerWillBeShown.onComplete(false);
                            if(completionListener != null) completionListener.onComplete(false);
                        }
                    });
                }

            }
        });


    }

    public static void start(Context c, EOfferDAO.EOfferId offerId, CompletionListener<Boolean> completionListener){
        // Overload with lock info off.
        start(c, offerId, false, completionListener);
    }

    public static void start(Context c, final EOfferDAO.EOfferId offerId, boolean showFeatureLockInfo,
                             CompletionListener<Boolean> completionListener){

        // Passes show as false, so callers of this form are subject to the real-premium check in
        // the full version.
        start(c, offerId, false, showFeatureLockInfo, completionListener);
    }

    public static void start(Context c, final EOfferDAO.EOfferId offerId, boolean show,boolean showFeatureLockInfo,
                             CompletionListener<Boolean> completionListener){

        // A PRE_CHURN offer keeps the screen available to premium users.
        final boolean unsubscribing = offerId == EOfferDAO.EOfferId.PRE_CHURN;
        // Example: a premium user with WELCOME and show false gets false straight away and no
        // screen opens.
        if(CurrentUser.isRealPremium() && !unsubscribing && !show) {
            completionListener.onComplete(false);
            return;
        }

        // These two ids use the standard subscription screen with its own listener handling
        // instead of this activity.
        if(offerId == EOfferDAO.EOfferId.REGULAR || offerId == EOfferDAO.EOfferId.TRIAL_OVER){
            SubscriptionActivity.start(c, true, completionListener);
            return;
        }

        // instantiate stores completionListener in the static field before present launches the
        // intent.
        Intent intent = SingleOfferActivity.instantiate(c, offerId, showFeatureLockInfo, completionListener);
        present(c, intent);
    }

    /**
     * Shared between the static entry points and the running screen, because the listener cannot
     * travel inside the intent. Only the latest listener is kept, so a second instantiate replaces
     * the first before it fires.
     */
    public static CompletionListener<Boolean> mSingleOfferCompletionListener;
    /**
     * Builds the intent without launching it. For REGULAR and TRIAL_OVER the superclass intent is
     * returned, and the static field is left untouched.
     */
    public static Intent instantiate(Context c, EOfferDAO.EOfferId offerId, boolean showFeatureLockInfo, CompletionListener<Boolean> completionListener){
        if(offerId == EOfferDAO.EOfferId.REGULAR || offerId == EOfferDAO.EOfferId.TRIAL_OVER){
            Intent i = SubscriptionActivity.getIntent(c, showFeatureLockInfo, completionListener);
            return i;
        }
        else{
            Intent intent = new Intent(c, SingleOfferActivity.class);
            // NEW_TASK is what Android requires when the intent is started from a non-activity
            // Context.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(EXTRA_OFFER, offerId.getValue());
            intent.putExtra(EXTRA_SHOW_FEATURE_LOCK_INFO, showFeatureLockInfo);
            SingleOfferActivity.mSingleOfferCompletionListener = completionListener;
            return intent;
        }
    }


//endregion

    //region Handle controller elements
    EOfferDAO.EOfferId offer;
    /**
     * Set only for BLACK_FRIDAY in processExtras. isBlackFriday and offerWithoutFreeTrial read it.
     */
    EOfferDAO.EOfferId subOffer;
    /**
     * Created by addOfferExpirationText and refreshed by the timer. It stays null when there is no
     * expiry time, which makes timer ticks do nothing.
     */
    TextView offerExpireLabel;
    boolean showFeatureLockInfo = false;
    /**
     * True when the intent carried PRE_CHURN. It switches the title, the offer text and the
     * secondary link to their unsubscribe variants, and it keeps premium users on the screen in
     * onResume.
     */
    boolean unsubscribing = false;

    @Override
    public void processExtras() {
        super.processExtras();

        // Without extras, offer stays null and the lock-info flag stays false.
        if(getIntent() != null && getIntent().getExtras() != null){
            offer = EOfferDAO.EOfferId.fromValue(getIntent().getExtras().getString(
                    EXTRA_OFFER));

            if(offer != null){
                // PRE_CHURN is shown with FLASH pricing and SKU while unsubscribing is set.
                // BLACK_FRIDAY is shown as WELCOME, and subOffer keeps it for the colours, image
                // and no-free-trial note.
                if(offer == EOfferDAO.EOfferId.PRE_CHURN){
                    offer = EOfferDAO.EOfferId.FLASH;
                    unsubscribing = true;
                } else if(offer == EOfferDAO.EOfferId.BLACK_FRIDAY){
                    offer = EOfferDAO.EOfferId.WELCOME;
                    subOffer = EOfferDAO.EOfferId.BLACK_FRIDAY;
                }
            }

            showFeatureLockInfo = getIntent().getExtras().getBoolean(EXTRA_SHOW_FEATURE_LOCK_INFO, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The timer is started again on every resume and returns immediately when isVisible is
        // false. After that, real premium users close the screen unless they are unsubscribing.
        startExpirationTimer();
        if(CurrentUser.isRealPremium() && !unsubscribing){
            finish();
        }
    }

    @Override
    public void loadHeader() {
        super.loadHeader();
    }

    @Override
    public void loadTitle() {
        // In lock-info mode the read-only heading leads, and the offer title plus expiry text move
        // below the image. Otherwise the title and expiry text sit above it.
        if(!showFeatureLockInfo) addSpacing();
        addTitle(showFeatureLockInfo ? Strings.get(R.string.readOnly) : getTitleText(), true, true);

        if(showFeatureLockInfo) {
            // Line breaks are removed and the first letter capitalised so the trial-over text
            // shows as one detail paragraph.
            String info = Strings.get(R.string.trialOverInfoText).replace("\n","");
            info = Strings.capitalizingFirstLetter(info);

            addDetailText(new SpannableString(info));
        }
        else {
            addOfferExpirationText();
        }

        addSpacing();
        addSpacing();

        // Black Friday screens get their own image; every other offer uses the generic
        // single-offer image.
        if(isBlackFriday()) {
            addImage(R.mipmap.subscription_black_friday);
        } else {
            addImage(R.mipmap.subscription_single_offer);
        }

        addSpacing();
        addSpacing();

        if(showFeatureLockInfo){
            addTitle(getTitleText(), false, false);
            addOfferExpirationText();
        }
    }

    @Override
    public void loadSubscriptions() {

        // The intro-period line is added only when both the intro period text and the discounted
        // annual price for the current SKU exist.
        String paymentTerm = getIntroPeriodText();
        if(paymentTerm != null){
            String price = getAnnualDiscountPrice(defAnnualSKU());

            if(price != null){
                addBoldText(paymentTerm);
            }
        }

        // The button combines the "save N%" label, which is null without a discount, with the
        // price text from getText.
        addSingleOfferButton(getDiscountPercentText(), getText(),new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainButtonAction(v);
            }
        });

        SpannableString ssQuotaText = getStorageQuotaText();
        if(ssQuotaText != null){
            addDetailText(ssQuotaText);
        }

        // Only the Black Friday sub-offer adds the no-free-trial note.
        if(offerWithoutFreeTrial()) {
            String info = Strings.get(R.string.noFreeTrialText);
            addDetailText(new SpannableString(info));
        }

        addSpacing();
        final String restoreString = Strings.get(R.string.seeStandardPlans);
        // The same bold link either unsubscribes or opens the standard plans. The flag is read
        // both when the label is built and on each click.
        TextView restoreTv = addBoldText( unsubscribing ? Strings.get(R.string.unsubscribe) : restoreString, true);
        restoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(unsubscribing){
                    unsubscribe();
                }
                else standardPlans();
            }
        });

        addSpacing();

        String offerInfo = getOfferInfoText();
        addDetailText(new SpannableString(offerInfo));

        addSpacing();

        // WELCOME includes Black Friday screens, since processExtras displays those as WELCOME.
        if(offer == EOfferDAO.EOfferId.WELCOME) {
            addText(getOfferInfoText2());
        }

    }


    public void mainButtonAction(View view){

        // WELCOME and FLASH start the superclass's annual purchase flow. Any other offer just
        // closes the screen and reports true.
        switch (offer){
            case WELCOME:
            case FLASH:
                annualSubscriptionAction(view);
                return;
            default:
                endAction();
        }
    }

    @Override
    public void endAction(){
        // The listener is cleared after one call, so repeated endAction calls report only once.
        finish();
        if(mSingleOfferCompletionListener != null){
            mSingleOfferCompletionListener.onComplete(true);
            mSingleOfferCompletionListener = null;
        }
    }

    @Override
    public int getOfferColor() {
        if(isBlackFriday()){
            return Color.BLACK;
        } else {
            // FLASH uses green darkened twice and other offers use pink. A Black Friday sub-offer
            // overrides both with black.
            return offer == EOfferDAO.EOfferId.FLASH ? Colors.darker(Colors.darker(Colors.get(R.color.defaultGreen) ))
                    : Colors.get(R.color.defaultPink);
        }
    }

    @Override
    public int getOfferColor2() {
        if(isBlackFriday()){
            return Colors.get(R.color.defaultBackgroundColor);
        } else {
            // The secondary colour is green darkened once for FLASH, lightened red otherwise, and
            // the background colour for Black Friday.
            return offer == EOfferDAO.EOfferId.FLASH ? Colors.darker( Colors.get(R.color.defaultGreen) ) :
                    Colors.lighter(Colors.get(R.color.defaultRed));
        }
    }


    @Override
    public String getTitleText(){

        // The Black Friday title takes two lines: the name, then "N off" when a discount percent
        // is known.
        if(isBlackFriday()){
            String annualDiscountPercent = getAnnualDiscountPercent(defAnnualSKU());
            if(annualDiscountPercent != null) {
                String offerString = Strings.get(R.string.percentOff, annualDiscountPercent);
                return Strings.get(R.string.blackFriday) + "\n" + offerString;
            }
            else {
                return Strings.get(R.string.blackFriday);
            }
        }

        switch (offer){
            case WELCOME: return Strings.get(R.string.welcomeOffer);
            case FLASH:
                if(unsubscribing){
                    return Strings.get(R.string.leavingAlready);
                }
                // FLASH outside unsubscribe mode picks a different title for agenda users.
                return Strings.get(CurrentUser.isAgendaUser() ? R.string.agendaUsersOfferTitle :
                        R.string.subscriptionScreenTitle);
            default:
                // Any other offer falls back to the remaining-trial-days message.
                return getFreeTrialExpirationCountMessage();
        }
    }

    public SpannableString getText(){

        // The variants are tried in order: discounted annual price, unsubscribe text, introductory
        // price, welcome text with intro period, and finally flash text. Each variant bolds its
        // price part.
        String annualPrice = getAnnualPrice(defAnnualSKU());
        switch (offer){
            case WELCOME:
            case FLASH: {

                String priceValue = getAnnualDiscountPrice(defAnnualSKU());
                if(priceValue != null) {
                    // A known discount price wins over every other variant, including unsubscribe
                    // mode.
                    String text = Strings.get(R.string.blackFridayOfferText, priceValue, annualPrice);
                    String boldableText = Strings.get(R.string.blackFridayOfferTextBold, priceValue);
                    return getTextFormatted(text, boldableText);
                }


                if (unsubscribing) {
                    String text = Strings.get(R.string.stayABitLongerOfferText, annualPrice);
                    String boldableText = Strings.get(R.string.flashOfferTextBold, annualPrice);
                    return getTextFormatted(text, boldableText);
                }

                String priceSuffix = getAnnualIntroductoryPricePeriod(defAnnualSKU());
                if (priceSuffix != null && isTrialPeriodAvailable()) {

                    Double introPriceDouble = getAnnualIntroductoryPriceNumber(defAnnualSKU());
                    String introPrice = getAnnualIntroductoryPrice(defAnnualSKU());
                    // When the intro price number is zero, the welcome text naming the intro
                    // period is used instead of the price text.
                    if(introPriceDouble != 0 && introPrice != null){
                        String offerString = Strings.get(R.string.blackFridayOfferText, ""+introPrice, annualPrice);

                        return getTextFormatted(offerString, Strings.get(R.string.blackFridayOfferTextBold, ""+introPrice));
                    }

                    String text = Strings.get(R.string.welcomeOfferText, priceSuffix, annualPrice);
                    String boldableText = Strings.get(R.string.welcomeOfferTextBold, annualPrice);
                    return getTextFormatted(text, boldableText);
                }

                String text = Strings.get(R.string.flashOfferText, annualPrice);
                String boldableText = Strings.get(R.string.flashOfferTextBold, annualPrice);
                return getTextFormatted(text, boldableText);
            }
            default:
                // Non-discount offers quote the annual price and the monthly full price in both
                // its false and true forms.
                String offerText = Strings.get(R.string.freeTrialText,
                        annualPrice,
                        getMonthlyFullPrice(false),
                        getMonthlyFullPrice(true));

                String boldableText = Strings.get(R.string.freeTrialTextBold, annualPrice);
                return getTextFormatted(offerText, boldableText);
        }


    }

    public SpannableString getTextFormatted(String text, String boldText){

        // boldSubString bolds the given part inside text. Without a bold part the text stays
        // plain.
        return boldText != null
                ? Strings.boldSubString(text, boldText)
                : new SpannableString(text);
    }

    public String getDiscountPercentText(){

        String annualDiscountPercent = getAnnualDiscountPercent(defAnnualSKU());
        if(annualDiscountPercent != null){


            // The percent sign is added here, so "20" appears as "20%" inside the saveDiscount
            // string.
            String offerString = Strings.get(R.string.saveDiscount, annualDiscountPercent + "%");

            return offerString;

        }

        return null;
    }

    public String getButtonTitle(){

        switch (offer){
            // Only the freeTrial offer gets its own button title.
            case freeTrial:return Strings.get(R.string.freeTrialButtonTitle);
            default:
                return Strings.get(R.string.subscribeNow);
        }
    }

    @Override
    public String getOfferInfoText() {
        switch (offer){
            case WELCOME:
            case FLASH: return Strings.get(R.string.offerInfoText);
            default:
                return Strings.get(R.string.freeTrialInfoText);
        }
    }

    public String getOfferInfoText2(){
        switch (offer){
            // Other offers return null, and loadSubscriptions calls this only for WELCOME.
            case WELCOME: return Strings.get(R.string.welcomeOfferButtonInfoText2);
            default:
                return null;
        }
    }


    static public String getFreeTrialExpirationCountMessage(){

        String freeForXDaysMessage;
        // Values below one are shown as one; for example, 0 or -2 days both read "1". Without a
        // plan expiry the generic trial string is used.
        Integer days = getFreeTrialDays();
        if(days != null){
            if(days < 1) {
                days = 1;
            }
            freeForXDaysMessage = Strings.get(R.string.freeForXDays, ""+days);
        }
        else{
            freeForXDaysMessage = Strings.get(R.string.trial);
        }
        return freeForXDaysMessage;
    }


    static Integer getFreeTrialDays(){

        Long planExp = CurrentUser.getPlanExp();
        if(planExp != null){
            // Whole days from now to the plan expiry timestamp, or null when the user has no plan
            // expiry.
            return MSDate.daysBetween(System.currentTimeMillis(), planExp);
        }

        return null;
    }


    @Override
    public String defAnnualSKU() {
        switch (offer){
            case WELCOME:
                return "com.galdazo.journey.annual.welcome";
            case FLASH:
                return "com.galdazo.journey.annual.flash";
            default:
                return "com.galdazo.journey.annual";
        }
    }


    @Override
    public String defDiscountId() {
        // The discount id comes from EOfferDAO rather than from the offer shown here.
        return EOfferDAO.getDiscountId();
    }

    public boolean offerWithoutFreeTrial(){
        // Only a BLACK_FRIDAY sub-offer counts as an offer without a free trial.
        if(subOffer != null){
            switch (subOffer){
                case BLACK_FRIDAY:
                    return true;
                default:
                    return false;
            }
        } else {
            return false;
        }
    }

    //endregion

    //region Offer expiration


    public void addOfferExpirationText(){
        // The label and timer are created only when expiry text exists.
        SpannableString offerExpirationSpannable = getOfferExpirationText();
        if(offerExpirationSpannable != null) {
            offerExpireLabel = addDetailText(offerExpirationSpannable);
            startExpirationTimer();
        }
    }

    public SpannableString getOfferExpirationText(){

        // Only a positive expiration time produces text; the readable time part is enlarged by
        // 1.15.
        long expTime = EOfferDAO.expirationTime();
        if(expTime > 0)
        {
            UITime uiTime = new UITime(expTime);

            String timeStr = uiTime.toReadableString();
            if(timeStr != null) {
                String text = Strings.get(R.string.offerExpireIn, timeStr);
                return Strings.setSubStringAttributes(text, timeStr, Strings.sizeAttribute(1.15f));
            }
        }

        return null;
    }

    public void startExpirationTimer(){

        // An invisible screen schedules nothing; onResume starts the timer again later.
        if(!isVisible()){
            return;
        }

        eLog.i("EXPIRATION", "TIMER RUN ACTION");

        // Each tick schedules the next one while expiry text still exists. Once it is gone, the
        // label is emptied and the chain stops.
        DispatchQueue.main(c).asyncAfter(new Runnable() {
            @Override
            public void run() {
                if(offerExpireLabel != null) {
                    SpannableString text = getOfferExpirationText();
                    if(text != null) {
                        offerExpireLabel.setText(text);
                        startExpirationTimer();
                    }
                    else {
                        offerExpireLabel.setText("");
                    }
                }
            }
        }, 1000);

    }


    //endregion

    public void standardPlans(){
        // Opens the standard plans without a listener, leaving the stored single-offer listener
        // for endAction.
        SubscriptionActivity.start(c, true, null);
    }

    public void unsubscribe(){
        // Whatever result the unsubscribe reports, endAction closes this screen and reports true
        // to the stored listener.
        AccountFragment.unsubscribe(c, new CompletionListener<Boolean>() {
            @Override
            public void onComplete(Boolean result) {
                endAction();
            }
        });
    }

    public boolean isBlackFriday(){
        // True only when processExtras saw BLACK_FRIDAY.
        return subOffer == EOfferDAO.EOfferId.BLACK_FRIDAY;
    }

}
