/*
 * Keeps the user's current offer, popup schedule, offer expiry, next promo code, referral and
 * payment discount in Preferences, and refreshes them from the server's /auth/offer endpoint.
 * checkOfferToShow decides on a background queue whether the stored values are stale (popup time
 * reached, discount older than a day, or a code supplied) and, if so, calls updateLocalValues
 * before reporting. updateLocalValues overwrites the stored values from the response, and the
 * getters read them back with defaults. getCurrentOffer falls back to REGULAR once the stored
 * expiry has passed.
 */
package io.edo.db;

import io.edo.api.edo.EAuthManager;
import io.edo.api.edo.support.ERequest;
import io.edo.edobase.App;
import io.edo.ui.utils.eLog;
import io.edo.utils.AndroidOS;
import io.edo.utils.CompletionListener;
import io.edo.utils.Dict;
import io.edo.utils.DispatchQueue;
import io.edo.utils.HttpRequests;
import io.edo.utils.Jsons;
import io.edo.utils.Preferences;
import io.edo.utils.time.MSDate;

public class EOfferDAO {

    private static final String PREF_OFFER = "pref_currentOffer";
    /**
     * Fallback used when no offer is stored, the stored or returned value is unknown, or the
     * current offer has expired.
     */
    private static final EOfferId defOffer = EOfferId.REGULAR;
    private static final String PREF_NEXT_POPUP_TIME = "pref_nextPopupTime";
    private static final String PREF_OFFER_EXP = "pref_offerExp";
    private static final String PREF_NEXT_CODE = "pref_nextCode";
    private static final String PREF_PAYMENTDISCOUNT = "pref_paymentDiscount";
    private static final String PREF_REFERRAL = "pref_referral";

    /**
     *
     * Get current active Offer to show
     * On the completion listener tell caller if to show the new offer
     * (showPopup as returned by the server)
     */
    public static void checkOfferToShow(final String code, final boolean isExternal, final OfferCompletion completion) {
        // The completion runs on this background thread, or on the one used by updateLocalValues,
        // never on the caller's thread.
        DispatchQueue.global().async(new Runnable() {
            @Override
            public void run() {

                //if the nextPopupTime is allowing for new updates or we have a code, fetch the data
                //we can only use the promoCode if we fetch the updated data...
                if (needsToRefreshLocalData() || code != null) {
                    updateLocalValues(code, isExternal, new CompletionListener<Boolean>() {
                        @Override
                        public void onComplete(Boolean showPopup) {
                            // The offer is re-read from Preferences after the update, so it
                            // reflects whatever the server response stored, or the old value if
                            // the request failed.
                            completion.onComplete(getCurrentOffer(), showPopup);
                        }
                    });
                } else {
                    // The remaining seconds are computed from the stored popup time, which is
                    // still in the future here unless only the discount check forced a refresh.
                    eLog.i("OfferDAO", "Curent Offer: " + currentOffer() + ", Refresh Needed After: " + (nextPopupTime() - System.currentTimeMillis())/1000 + " sec");
                    completion.onComplete(getCurrentOffer(), false);
                }
            }
        });
    }


    /**
     * Returns current Offer if it's not expired, else return the default one
     */
    public static EOfferId getCurrentOffer() {
        if (isCurrentOfferExpired()) {
            return defOffer;
        } else {
            // The stored offer is returned only while the current time is before offerExp().
            return currentOffer();
        }
    }


    /**
     * fetch the latest offer for the user
     */
    public static void updateLocalValues(final String promoCode, final boolean isExternal, final CompletionListener<Boolean> showCompletion) {
        DispatchQueue.global().async(new Runnable() {
            @Override
            public void run() {
                boolean showPopup = false;//default value
                // When offline, nothing is stored and the listener still receives false.
                if (AndroidOS.isInternetOn(App.getInstance())) {
                    //Refresh the plans before fetching the offer
                    ESubscriptionDAO.getPlans();
                    // A caller-supplied code wins over the code the server suggested last time;
                    // both may be null, in which case no query string is sent.
                    String code = promoCode != null ? promoCode : nextCode();
                    String query = (code == null) ? "" : ("?code=" + code);
                    // "&public=1" is appended only after a code, e.g. code "ABC" with isExternal
                    // true gives "?code=ABC&public=1", and isExternal with no code gives "".
                    query += (code != null && isExternal) ? "&public=1" : "";
                    HttpRequests.Response resp = HttpRequests.execute().get(ERequest.URL() + "/auth/offer" + query, null, EAuthManager.getHeaders());
                    // Any non-200 status leaves all stored values untouched and reports showPopup
                    // as false.
                    if (resp.code == 200) {
                        Dict dict = Dict.parse(resp.content);
                        String offer = dict.getString("offer");
                        if (offer != null) {
                            EOfferId offerId = EOfferId.fromValue(offer);
                            if (offerId == null) {
                                offerId = defOffer;
                            }
                            // AGENDA is never stored: it is replaced by FLASH.
                            if (offerId == EOfferId.AGENDA) {
                                offerId = EOfferId.FLASH;
                            }
                            setCurrentOffer(offerId);
                        }
                        Boolean show = dict.getBoolean("showPopup");
                        if (show != null) {
                            showPopup = show;
                        }
                        // Popup time and expiry are kept from the previous response when the
                        // server omits them, unlike the code, referral and discount below, which
                        // are cleared when absent.
                        Long popupTime = dict.getLong("nextPopupTime");
                        if (popupTime != null) {
                            setNextPopupTime(popupTime);
                        }
                        Long undoExp = dict.getLong("offerExp");
                        if (undoExp != null) {
                            setOfferExp(undoExp);
                        }

                        String nextCode = dict.getString("nextCode");
                        if (nextCode != null) {
                            setNextCode(nextCode);
                        } else {
                            // An empty string is stored so that nextCode() reads it back as null
                            // and the next request sends no code.
                            setNextCode("");
                        }

                        String referral = dict.getString("referral");
                        if (referral != null) {
                            setReferral(referral);
                        } else {
                            setReferral("");
                        }

                        Dict paymentDiscount = dict.getDict("paymentDiscount");
                        if (paymentDiscount != null) {
                            setPaymentDiscount(paymentDiscount);
                        } else {
                            // Storing null removes any earlier discount, which also stops
                            // needToRefreshForDiscount from triggering.
                            setPaymentDiscount(null);
                        }

                        eLog.i("OfferDAO", "ResponseDICT: " + dict.toJson());
                        eLog.i("OfferDAO", "Response: " + currentOffer() + ", Show: " + showPopup + ", Next Popup Time: " + new MSDate(nextPopupTime()).toString()
                            + ", Offer Exp: " +  new MSDate(offerExp()).toString());

                    }
                }
                if (showCompletion != null) {
                    showCompletion.onComplete(showPopup);
                }
            }
        });
    }


    /**
     * the server says which Current Offer user is on, the server can choose to switch them to other Offer for multiple reasons,
     * but the client will just read such value
     */
    private static EOfferId currentOffer() {
        // Both a missing key and a stored value that fromValue does not recognise resolve to the
        // default offer.
        String offer = new Preferences().getString(PREF_OFFER, defOffer.getValue());
        if (offer != null) {
            EOfferId offerId = EOfferId.fromValue(offer);
            if (offerId != null) {
                return offerId;
            } else {
                return defOffer;
            }
        } else {
            return defOffer;
        }
    }
    private static void setCurrentOffer(EOfferId currentOffer) {
        new Preferences().put(PREF_OFFER, currentOffer.getValue());
    }

    private static long nextPopupTime() {
        // Defaults to 0, so a fresh install always counts as needing a refresh.
        return new Preferences().getLong(PREF_NEXT_POPUP_TIME, 0L);
    }
    private static void setNextPopupTime(Long nextPopupTime) {
        new Preferences().put(PREF_NEXT_POPUP_TIME, nextPopupTime);
    }

    /**
     *
     * @return true if we should update local values (call the server again)
     */
    private static boolean needsToRefreshLocalData() {
        boolean isTimeExpired = System.currentTimeMillis() >= nextPopupTime();
        return isTimeExpired || needToRefreshForDiscount();
    }


    private static long offerExp() {
        // When no expiry is stored, the default is recomputed from the current date on every call
        // rather than saved.
        long defVal = new MSDate().add(6, 1).toMillis();
        return new Preferences().getLong(PREF_OFFER_EXP, defVal);
    }
    private static void setOfferExp(Long offerExp) {
        new Preferences().put(PREF_OFFER_EXP, offerExp);
    }

    private static boolean isCurrentOfferExpired() {
        boolean isExpired = System.currentTimeMillis() >= offerExp();
        return isExpired;
    }
    /**
     * Milliseconds left before the offer expires; negative once it has expired.
     */
    public static long expirationTime() {
        return offerExp() - System.currentTimeMillis();
    }

    public static final String CODE_UNSUB = "UNSUB";
    /**
     * the server says which PROMO_CODE should user get,
     * after reaching the time when server expected to show up the popup
     * @return the code, or null when none is stored
     */
    private static String nextCode() {
        String nextCode = new Preferences().getString(PREF_NEXT_CODE,"");
        // Treats a missing and an empty stored code alike, so callers only ever see null or a
        // non-empty code.
        return (nextCode == null || nextCode.equals("")) ? null : nextCode;
    }
    private static void setNextCode(String code) {
        new Preferences().put(PREF_NEXT_CODE, code!=null? code: "");
    }


    public static String referral(){
        String referral = new Preferences().getString(PREF_REFERRAL, "");
        // Same empty-to-null conversion as nextCode().
        return (referral == null || referral.equals("")) ? null : referral;
    }

    public static void setReferral(String referral) {
        new Preferences().put(PREF_REFERRAL, referral!=null? referral: "");
    }


    /**
     * the payment discount sent by the server, stored as JSON
     * @return the JSON, or null when none is stored
     */
    private static String paymentDiscount() {
        // Returns the raw JSON written by setPaymentDiscount; the other discount methods each
        // parse it again.
        return new Preferences().getString(PREF_PAYMENTDISCOUNT);
    }
    private static void setPaymentDiscount(Dict discountDict) {
        new Preferences().put(PREF_PAYMENTDISCOUNT, discountDict == null ? null : discountDict.toJson());
    }
    public static Discount getDiscountForPayment() {
        String d = paymentDiscount();
        Discount discount = null;
        if (d!=null) {
            discount = Discount.fromJson(d);
        }
        return discount;
    }
    /**
     * Returns null when no discount is stored or the JSON fails to produce an object.
     */
    public static String getDiscountId() {
        String d = paymentDiscount();
        if (d!=null) {
            Discount discount = Discount.fromJson(d);
            if (discount!=null) {
                return discount.identifier;
            }
        }
        return null;
    }
    /**
     * Mirror of the server's paymentDiscount object, serialized as JSON for Preferences storage;
     * timestamp is the only field the refresh logic reads.
     */
    public static class Discount {
        public String identifier;
        public String keyIdentifier;
        public String applicationUsername ;
        public String nonce;
        public String signature;
        public Long timestamp;

        public String toJson() {
            return Jsons.getInstance().serialize(this);
        }
        public static Discount fromJson(String json) {
            return Jsons.getInstance().deserialize(json, Discount.class);
        }
    }
    /**
     * A discount with no timestamp never forces a refresh, e.g. a timestamp T triggers one only
     * once the clock passes T + 86400000.
     */
    private static boolean needToRefreshForDiscount() {
        Discount discount = getDiscountForPayment();
        boolean isExpired = false;
        if (discount !=null && discount.timestamp !=null) {
            // the discount is refreshed one day after its timestamp
            long expDate = discount.timestamp + 86400000L;
            isExpired = System.currentTimeMillis() > expDate;
        }
        return isExpired;
    }

    public enum EOfferId {
        REGULAR("regular"), AGENDA("agenda"), FLASH("flash"), WELCOME("welcome"), BLACK_FRIDAY("blackFriday"), TRIAL_OVER("trialOver"), PRE_CHURN("preChurn"),freeTrial("freeTrial");


        EOfferId(String v) {
            this.value = v;
        }
        /**
         * The exact string the server sends and that is stored under PREF_OFFER.
         */
        String value;
        public String getValue(){
            return this.value;
        }
        /**
         * Returns null for null or unmatched input, comparison being case-sensitive; callers
         * substitute the default offer.
         */
        public static EOfferId fromValue(String val) {
            if (REGULAR.getValue().equals(val)) {
                return REGULAR;
            } else if (AGENDA.getValue().equals(val)) {
                return AGENDA;
            } else if (FLASH.getValue().equals(val)) {
                return FLASH;
            } else if (WELCOME.getValue().equals(val)) {
                return WELCOME;
            } else if (BLACK_FRIDAY.getValue().equals(val)) {
                return BLACK_FRIDAY;
            } else if (TRIAL_OVER.getValue().equals(val)) {
                return TRIAL_OVER;
            } else if (PRE_CHURN.getValue().equals(val)) {
                return PRE_CHURN;
            } else if (freeTrial.getValue().equals(val)) {
                return freeTrial;
            }
            return null;
        }
    }




    public static boolean SHOW_FREE_TOAST = true;



    /**
     * Receives the offer returned by getCurrentOffer and whether the server asked for the popup to
     * be shown.
     */
    public interface OfferCompletion {
        void onComplete(EOfferId currentOffer, boolean showPopup);
    }


}
