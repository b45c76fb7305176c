/*
 * Turns the user's answers on onboarding screens into results: survey tags, habits to create, a
 * nickname and consent flags. Results collect in static fields, so they persist across screens and
 * across instances until resetResults clears them. The activity's UI manager supplies the current
 * item, the text field, the selected choice positions and the switch state.
 * saveResultsOfCurrentItem sends a regular screen to process, and sends the case with no current
 * item to processFlowChoice. Consent changes go to the database through asynchronous writes, while
 * everything else stays in memory.
 */
package com.galdazo.journey.app.tour.onboarding;

import io.edo.db.EHabits;
import io.edo.db.EResource;
import io.edo.db.ESurveys;
import io.edo.db.ESurveys.FeatureValue;
import io.edo.db.ESurveys.InterestValue;
import io.edo.db.ESurveys.TagType;
import io.edo.db.EUserDAO;
import io.edo.db.support.DBManager;
import io.edo.utils.Lists;
import io.edo.utils.Strings;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class OnboardingResultManager {


    OnboardingActivity activity;
    /**
     * Created on first use by addToSurvey, and stays null if nothing was recorded.
     */
    public static EResource survey; //survey filled during onboarding
    public static List<EHabits.Info> newHabits = new ArrayList<>();
    public static String nickName;

    public OnboardingResultManager(OnboardingActivity activity) {
        this.activity = activity;
    }

    /**
     * Call this before a new onboarding run; otherwise tags, habits and the nickname from an
     * earlier run remain in the static fields.
     */
    public static void resetResults(){
        survey = null;
        newHabits = new ArrayList<>();
        nickName = null;
    }

    /**
     * A null current item is treated as the flow-chooser step, whose result comes from the UI
     * manager's flow type.
     */
    public void saveResultsOfCurrentItem() {
        OnboardingItem item = activity.uiMan.getCurrentItem();
        if (item != null){
            process(item);
        }else{
            processFlowChoice();
        }
    }

    public void process(OnboardingItem currentItem){
        if (activity.uiMan != null){

            String text = null;

            // A nickname entered on a welcome screen updates the provider's userName and reloads
            // the flow, so later titles include it.
            if (activity.uiMan.textField != null && activity.uiMan.textField.getText() != null){
                text = activity.uiMan.textField.getText().toString();
            }
            if (Strings.isNotEmpty(text)) {
                if (currentItem.flowType == OnboardingItemProvider.FlowType.welcome){
                    nickName = text;
                    activity.uiMan.provider.userName = text;
                    activity.uiMan.loadFlow();
                }
            }
            // selectedItems holds positions into currentItem.choiceItems. Null entries are
            // skipped, and the screen's feature value is added once for each selected choice.
            if (Lists.size(activity.uiMan.selectedItems) > 0){
                for (Integer selectedItem : activity.uiMan.selectedItems) {
                    if (selectedItem != null){
                        OnboardingChoiceItem choiceItem = currentItem.choiceItems.get(selectedItem);
                        if ("edo#survey".equals(choiceItem.resourceKind)) {
                            if (choiceItem.resourceType != null){
                                addToSurvey(choiceItem.resourceType, choiceItem.resourceValues);
                            }
                        }
                        if ( choiceItem.resourceTemplateId != null) {
                            newHabits.add(new EHabits.Info(choiceItem.title, choiceItem.resourceTemplateId));
                        }
                        if (currentItem.featureValue != null) {
                            addToSurvey(TagType.FEATURE.getValue(), Lists.newList(currentItem.featureValue.getValue()));
                        }
                    }
                }
            }

            // A missing switch value counts as off, so a consent screen with no recorded switch
            // writes false.
            boolean enabled = false;
            if (activity.uiMan.switchResult != null){
                enabled = activity.uiMan.switchResult;
            }
            if (currentItem.featureValue != null) {
                // Copied into a final local because the anonymous transaction can only capture
                // effectively final variables. The write is asynchronous, so the consent status
                // may not be stored yet when process returns.
                final boolean finalEnabled = enabled;
                if (currentItem.featureValue == FeatureValue.CONSENT_PROFILING) {
                    DBManager.writeAsync(new DBManager.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            new EUserDAO().updateProfilingConsentStatus(realm, finalEnabled);
                        }
                    });

                } else if (currentItem.featureValue == FeatureValue.CONSENT_EMAIL) {
                    DBManager.writeAsync(new DBManager.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            new EUserDAO().updateEmailConsentStatus(realm, finalEnabled);
                        }
                    });

                } else if (currentItem.featureValue == FeatureValue.JOURNAL) {
                    // The journal screen records its feature tag and a diary habit only when its
                    // switch is on.
                    if (enabled) {
                        addToSurvey(TagType.FEATURE.getValue(), Lists.newList(currentItem.featureValue.getValue()));
                        newHabits.add(new EHabits.Info(null, "diary"));
                    }
                }
             }
        }
    }

    /**
     * An index of -1 means no flow was chosen. Work, wellness and mixed add the same interest
     * values as the three choices on the second welcome screen, while consent and welcome add
     * nothing.
     */
    public void processFlowChoice() {
        if (activity.uiMan != null && activity.uiMan.index != -1) {
            switch (activity.uiMan.flowType) {
                case consent: break;
                case welcome: break;
                case work:
                    addToSurvey(TagType.INTEREST.getValue(), Lists.newList(InterestValue.PRODUCTIVITY.getValue()));
                    break;
                case wellness:
                    addToSurvey(TagType.INTEREST.getValue(), Lists.newList(InterestValue.WELLNESS.getValue()));
                    break;
                case mixed:
                    addToSurvey(TagType.INTEREST.getValue(), Lists.newList(InterestValue.PRODUCTIVITY.getValue(),InterestValue.WELLNESS.getValue()));
                    break;
            }
        }
    }

    /**
     * Creates the shared survey on the first call, then appends the values under the given tag
     * key.
     */
    public void addToSurvey(String key, List<String> values) {
        if (survey == null){
            survey = ESurveys.createForOnboarding(new ArrayList<>());
        }
        ESurveys.addElements(key, values, survey);
    }
}
