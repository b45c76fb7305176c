/*
 * Describes one onboarding step: its flow, its position within that flow, a display style and the
 * content to show. The content covers title, bold text, message, an optional detail link with its
 * action, a top icon, button text, a switcher flag, text alignment and an optional list of
 * choices. The constructor fixes flow, index and style, and everything else is set through
 * chainable setters. The int overloads resolve string resources through Strings.get at the moment
 * they are called. The choice view and the activity read the fields directly inside this package.
 */
package com.galdazo.journey.app.tour.onboarding;

import android.graphics.drawable.Drawable;

import io.edo.db.ESurveys;
import io.edo.utils.Strings;

import java.util.ArrayList;
import java.util.List;

public class OnboardingItem {

    /**
     ********* Mars **********************************************************************************************************
     */

    OnboardingItemProvider.FlowType flowType = OnboardingItemProvider.FlowType.welcome;
    /**
     * The item's position within its flow. The constructor sets it, and nothing in this class
     * checks its range.
     */
    int index = 0;
    /**
     * Read by the choice view: welcome gives the three-column grid, and bigChoice sets the
     * adapter's isBig flag.
     */
    Style style = Style.normal;
    /**
     * Unset by default, so getFeatureValue returns null until setFeatureValue is called.
     */
    ESurveys.FeatureValue featureValue;

    String title;
    String boldText;
    String message;

    String detailMessage;

    /**
     * Link
     */
    String detailMessageLink;
    /**
     * Stored together with the link text. This class only holds the Runnable and never runs it.
     */
    Runnable detailMessageLinkAction;

    /**
     * UI
     */

    Drawable topIcon;

    /**
     * Survey
     */

    String buttonText;
    /**
     * Defaults to false.
     */
    boolean switcherEnabled = false;
    /**
     * The alignment is stored as a plain int with default 2, and getTextAlignment returns it
     * unchanged.
     */
    int textAlignment = 2;

    /**
     * Choices
     */

    boolean isMultichoice = false;
    /**
     * The choice view shows this list only when it is non-empty. Otherwise it clears its adapter.
     */
    List<OnboardingChoiceItem> choiceItems = new ArrayList<>();

    /**
     ********* Actions **********************************************************************************************************
     */

    public OnboardingItem(OnboardingItemProvider.FlowType flowType, int index, Style style) {
        // The field defaults above are replaced here, so the welcome default only matters before
        // this line runs.
        this.flowType = flowType;
        this.index = index;
        this.style = style;
    }

    public OnboardingItemProvider.FlowType getFlowType() {
        return flowType;
    }

    public OnboardingItem setFlowType(OnboardingItemProvider.FlowType flowType) {
        this.flowType = flowType;
        return this;
    }

    public int getIndex() {
        return index;
    }

    public OnboardingItem setIndex(int index) {
        this.index = index;
        return this;
    }

    public Style getStyle() {
        return style;
    }

    public OnboardingItem setStyle(Style style) {
        this.style = style;
        return this;
    }

    public ESurveys.FeatureValue getFeatureValue() {
        return featureValue;
    }

    public OnboardingItem setFeatureValue(ESurveys.FeatureValue featureValue) {
        this.featureValue = featureValue;
        return this;
    }

    public Drawable getTopIcon() {
        return topIcon;
    }

    public OnboardingItem setTopIcon(Drawable topIcon) {
        this.topIcon = topIcon;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public OnboardingItem setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * The resource is turned into text immediately, so the stored title does not follow later
     * resource changes.
     */
    public OnboardingItem setTitle(int titleRes) {
        this.title = Strings.get(titleRes);
        return this;
    }

    public String getMessage() {
        return message;
    }

    public OnboardingItem setMessage(String message) {
        this.message = message;
        return this;
    }

    public OnboardingItem setMessage(int messageRes) {
        this.message = Strings.get(messageRes);
        return this;
    }

    public String getBoldText() {
        return boldText;
    }

    public OnboardingItem setBoldText(String boldText) {
        this.boldText = boldText;
        return this;
    }

    public OnboardingItem setBoldText(int boldTextRes) {
        this.boldText = Strings.get(boldTextRes);
        return this;
    }

    public String getDetailMessage() {
        return detailMessage;
    }

    public OnboardingItem setDetailMessage(String detailMessage) {
        this.detailMessage = detailMessage;
        return this;
    }

    public OnboardingItem setDetailMessage(int detailMessage) {
        this.detailMessage = Strings.get(detailMessage);
        return this;
    }

    public String getDetailMessageLink() {
        return detailMessageLink;
    }

    public OnboardingItem setDetailMessageLink(String detailMessageLink) {
        this.detailMessageLink = detailMessageLink;
        return this;
    }

    public OnboardingItem setDetailMessageLink(int detailMessageLink) {
        this.detailMessageLink = Strings.get(detailMessageLink);
        return this;
    }

    public Runnable getDetailMessageLinkAction() {
        return detailMessageLinkAction;
    }

    public OnboardingItem setDetailMessageLinkAction(Runnable detailMessageLinkAction) {
        this.detailMessageLinkAction = detailMessageLinkAction;
        return this;
    }

    public String getButtonText() {
        return buttonText;
    }

    public OnboardingItem setButtonText(String buttonText) {
        this.buttonText = buttonText;
        return this;
    }

    public OnboardingItem setButtonText(int buttonText) {
        this.buttonText = Strings.get(buttonText);
        return this;
    }

    public boolean isSwitcherEnabled() {
        return switcherEnabled;
    }

    public OnboardingItem setSwitcherEnabled(boolean switcherEnabled) {
        this.switcherEnabled = switcherEnabled;
        return this;
    }

    public int getTextAlignment() {
        return textAlignment;
    }

    public OnboardingItem setTextAlignment(int textAlignment) {
        this.textAlignment = textAlignment;
        return this;
    }

    public boolean isMultichoice() {
        return isMultichoice;
    }

    /**
     * Read by the adapter when the item is loaded. Changing it afterwards does not affect a list
     * already shown.
     */
    public OnboardingItem setMultichoice(boolean multichoice) {
        isMultichoice = multichoice;
        return this;
    }

    public List<OnboardingChoiceItem> getChoiceItems() {
        return choiceItems;
    }

    /**
     * The given list is stored as is and later handed to the adapter, so changes made to it
     * elsewhere show up in both places.
     */
    public OnboardingItem setChoiceItems(List<OnboardingChoiceItem> choiceItems) {
        this.choiceItems = choiceItems;
        return this;
    }

    /**
     ********* Helpers **********************************************************************************************************
     */

    enum Style {
        /**
         * Only this style gets the grid layout in the choice view.
         */
        welcome,
        choice,
        /**
         * Sets isBig in the choice adapter. It inflates the same row layout as the other non-grid
         * styles.
         */
        bigChoice,
        message,
        widget,
        normal,
        /**
         * None of the code here treats this style specially.
         */
        end
    }

}
