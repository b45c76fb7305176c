/*
 * Builds the ordered list of onboarding screens for each flow type, and a pair of colors for each
 * flow. The constructor reads the current user's name once, and the builders put it into titles
 * and messages. A new name therefore only appears after userName is replaced and load is called
 * again. load hands off to one private builder per flow, then adds a closing end screen for the
 * work, wellness and mixed flows. The mixed flow is not defined on its own: it is assembled from
 * newly built work and wellness lists. Choice items carry tag type and value pairs that
 * OnboardingResultManager adds to a survey.
 */
package com.galdazo.journey.app.tour.onboarding;

import android.view.View;

import com.galdazo.journey.R;
import com.galdazo.journey.app.ThisApp;

import io.edo.db.ESurveys.FeatureValue;
import io.edo.db.ESurveys.InterestValue;
import io.edo.db.ESurveys.JobValue;
import io.edo.db.ESurveys.TagType;
import io.edo.db.support.CurrentUser;
import io.edo.utils.Colors;
import io.edo.utils.ExternalApps;
import io.edo.utils.Lists;
import io.edo.utils.Strings;

import java.util.ArrayList;
import java.util.List;

public class OnboardingItemProvider {

    /**
     * Each constant carries an explicit int, so a flow can be stored as a number and restored with
     * fromValue. The numbers follow declaration order, but fromValue compares them one by one
     * rather than relying on ordinal().
     */
    public enum FlowType {
        consent(0),
        welcome(1),
        work(2),
        wellness(3),
        mixed(4);

        private int i;

        FlowType(int anInt) {
            i = anInt;
        }

        public int getValue(){ return i; }

        /**
         * Checks each constant in turn, so 3 gives wellness. Any value outside 0 to 4 gives null,
         * and load cannot take null because a switch on a null enum throws NullPointerException.
         */
        public static FlowType fromValue(int value) {
            if (value == consent.getValue()){
                return consent;
            }
            if (value == welcome.getValue()){
                return welcome;
            }
            if (value == work.getValue()) {
                return work;
            }
            if (value == wellness.getValue()) {
                return wellness;
            }
            if (value == mixed.getValue()) {
                return mixed;
            }
            return null;
        }
    }

    /**
     * Positions of particular screens within their own flow list. The consent and welcome lists
     * each have two steps counted from 0.
     */
    public static int INDEX_CONSENT_PROFILING = 0;
    public static int INDEX_CONSENT_EMAIL = 1;

    public static int INDEX_WELCOME = 0;
    public static int INDEX_WELCOME_FLOW_CHOOSER = 1;

    /**
     * Each value equals the index passed to the OnboardingItem constructor in the matching
     * builder, such as 1 for the goal widget in both the work and wellness flows.
     */
    public static int INDEX_WORK_GOALS = 1;
    public static int INDEX_WORK_TASKS = 3;
    public static int INDEX_WORK_DIARY = 4;

    public static int INDEX_WELLNESS_GOALS = 1;
    public static int INDEX_WELLNESS_CHALLENGE = 3;
    public static int INDEX_WELLNESS_HABITS = 5;

    /**
     * These refer to the index field that items keep from their source flow, because loadMixed
     * does not renumber them. The tasks value matches work step 3 and the challenge value matches
     * wellness step 3, so both are 3.
     */
    public static int INDEX_MIXED_TASKS = 3;
    public static int INDEX_MIXED_CHALLENGE = 3;
    public static int INDEX_MIXED_HABITS = 5;

    /**
     * Never null after construction, because setUserName replaces null with an empty string. It is
     * package-visible so that OnboardingResultManager can overwrite it with a nickname the user
     * typed.
     */
    String userName;
    List<OnboardingItem> items = new ArrayList<>();

    public OnboardingItemProvider() {
        setUserName();
    }

    /**
     * Falls back to an empty string when CurrentUser.getName(true) returns null, so every later
     * use of userName has a non-null value.
     */
    private void setUserName(){
        userName = CurrentUser.getName(true);
        if (userName == null){
            userName = "";
        }
    }

    /**
     * Returns a new list on each call, since every case replaces the initial empty list. Work,
     * wellness and mixed get a final end screen whose index is the list size before it is added: 5
     * for work, 6 for wellness and 7 for mixed, placing it after the last step. Consent and
     * welcome lists are returned without that screen.
     */
    public List<OnboardingItem> load(FlowType flowType){
        List<OnboardingItem> items = new ArrayList<>();

        switch (flowType) {
            case consent:
                items = loadConsent();
                break;
            case welcome:
                items = loadWelcome();
                break;
            case work:
                items = loadWork();
                break;
            case wellness:
                items = loadWellness();
                break;
            case mixed:
                items = loadMixed();
                break;
        }

        if (flowType != FlowType.welcome && flowType != FlowType.consent) {
            items.add(new OnboardingItem(flowType, items.size(),  OnboardingItem.Style.end)
                    .setTopIcon(null)
                    .setTitle(R.string.startYourJourney)
                    .setMessage(null)
                    .setTextAlignment(View.TEXT_ALIGNMENT_CENTER));
        }

        return items;
    }

    /**
     * Returns {primary, secondary}. Consent, welcome and work fall through to the same yellow and
     * lightened dark red. Wellness and mixed share a lightened blue secondary but have different
     * primaries. A null flow type throws in the switch before any color is picked.
     */
    public int[] getColors(FlowType flowType){
        int primary = 0;
        int secondary = 0;
        switch (flowType) {
            case consent:
            case welcome:
            case work:
                primary = Colors.get(R.color.defaultYellow);
                secondary = Colors.lighter(Colors.get(R.color.defaultRed_dark), 40.0F);
                break;
            case wellness:
                primary = Colors.get(R.color.defaultCyan);
                secondary = Colors.lighter(Colors.get(R.color.defaultBlue));
                break;
            case mixed:
                primary = Colors.get(R.color.defaultGreen);
                secondary = Colors.lighter(Colors.get(R.color.defaultBlue));
                break;
        }

        return new int[]{primary,secondary};
    }

    /**
     * Builds two screens. The first is a welcome screen that may offer job choices. The second
     * asks what the user wants to achieve, and its three choices map to the productivity interest,
     * the wellness interest, or both.
     */
    private List<OnboardingItem> loadWelcome() {
        List<OnboardingItem> items = new ArrayList<>();
        List<OnboardingChoiceItem> stepWelcomeChoiceItems = new ArrayList<>();
        // Starts with an empty choice list, so the screen stays usable when the job choices below
        // are not added.
        OnboardingItem step0 = new OnboardingItem(FlowType.welcome, 0, OnboardingItem.Style.welcome)
                .setTopIcon(OnboardingIcons.Title.love())
                .setTitle(Strings.get(R.string.welcome).toUpperCase())
                .setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
                .setMultichoice(true)
                .setChoiceItems(new ArrayList<OnboardingChoiceItem>());

        // job choices are only offered when profiling consent was granted
        if (CurrentUser.getPreferences().getProfilingConsent().isGranted()) {
            // Choice ids 0 to 5 equal their positions in the list. This matters because
            // OnboardingResultManager looks up selections by position in choiceItems.
            stepWelcomeChoiceItems = Lists.newList(new OnboardingChoiceItem(0, TagType.JOB.getValue(), Lists.newList(JobValue.STUDENT.getValue()), OnboardingIcons.UserJob.student(), R.string.student),
                    new OnboardingChoiceItem(1, TagType.JOB.getValue(), Lists.newList(JobValue.EMPLOYEE.getValue()), OnboardingIcons.UserJob.employee(), R.string.employee),
                    new OnboardingChoiceItem(2, TagType.JOB.getValue(), Lists.newList(JobValue.EXECUTIVE.getValue()), OnboardingIcons.UserJob.executive(), R.string.executive),
                    new OnboardingChoiceItem(3, TagType.JOB.getValue(), Lists.newList(JobValue.FREELANCER.getValue()), OnboardingIcons.UserJob.freelancer(), R.string.freelancer),
                    new OnboardingChoiceItem(4, TagType.JOB.getValue(), Lists.newList(JobValue.TEACHER.getValue()), OnboardingIcons.UserJob.teacher(), R.string.teacher),
                    new OnboardingChoiceItem(5, TagType.JOB.getValue(), Lists.newList(JobValue.OTHER.getValue()), OnboardingIcons.UserJob.secret(), R.string.secret));
            step0.setChoiceItems(stepWelcomeChoiceItems);
        }

        // The three choices line up with the work, wellness and mixed flow icons, and the third
        // carries both interest values.
        OnboardingItem step1 = new OnboardingItem(FlowType.welcome, 1, OnboardingItem.Style.bigChoice)
                .setTitle(Strings.get(R.string.dearUserWhatAccomplish, userName))
                .setChoiceItems(Lists.newList(
                        new OnboardingChoiceItem(0, TagType.INTEREST.getValue(), Lists.newList(InterestValue.PRODUCTIVITY.getValue()), OnboardingIcons.Flow.work(), R.string.beMoreProductive),
                        new OnboardingChoiceItem(1, TagType.INTEREST.getValue(), Lists.newList(InterestValue.WELLNESS.getValue()), OnboardingIcons.Flow.wellness(), R.string.createPositiveHabits),
                        new OnboardingChoiceItem(2, TagType.INTEREST.getValue(), Lists.newList(InterestValue.PRODUCTIVITY.getValue(), InterestValue.WELLNESS.getValue()), OnboardingIcons.Flow.mixed(), R.string.manageBothWorkHabits)
                ));
        items.add(step0);
        items.add(step1);
        return items;
    }

    /**
     * Five work screens: a greeting, a goal widget, a goal tip with a button to continue, a task
     * widget with three sample tasks, and a journal screen with a switch.
     */
    private List<OnboardingItem> loadWork() {
        List<OnboardingItem> items = new ArrayList<>();
        OnboardingItem step0 = new OnboardingItem(FlowType.work, 0, OnboardingItem.Style.message)
                .setTopIcon(OnboardingIcons.Title.happy())
                .setTitle(Strings.get(R.string.thatsAmazing, userName).toUpperCase())
                .setMessage(R.string.letsDoItTogether)
                .setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        OnboardingItem step1 = new OnboardingItem(FlowType.work, 1, OnboardingItem.Style.widget)
                .setFeatureValue(FeatureValue.GOAL)
                .setTitle(Strings.get(R.string.masterYourDay).toUpperCase())
                .setMessage(Strings.get(R.string.startWithGoals, userName))
                .setBoldText(R.string.setUpAtLeastOneGoal)
                .setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        OnboardingItem step2 = new OnboardingItem(FlowType.work, 2, OnboardingItem.Style.message)
                .setTitle(Strings.get(R.string.wo).toUpperCase())
                .setBoldText(R.string.dailyGoalsAreImportantRoutines)
                .setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
                .setButtonText(Strings.get(R.string.nextProductivityTips).toUpperCase());
        // All three sample tasks carry the same task feature tag, so selecting any of them records
        // the same value.
        OnboardingItem step3 = new OnboardingItem(FlowType.work, 3, OnboardingItem.Style.widget)
                .setFeatureValue(FeatureValue.TASK)
                .setTitle(Strings.get(R.string.makingAPlan).toUpperCase())
                .setMessage(Strings.get(R.string.startTheWeekWithPlan, userName))
                .setBoldText(R.string.writeAtLeastThreeTasks)
                .setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
                .setChoiceItems(Lists.newList(
                        new OnboardingChoiceItem(0, TagType.FEATURE.getValue(), Lists.newList(FeatureValue.TASK.getValue()), null, R.string.replyToAllEmails),
                        new OnboardingChoiceItem(1, TagType.FEATURE.getValue(), Lists.newList(FeatureValue.TASK.getValue()), null, R.string.sendPresentationToPeter),
                        new OnboardingChoiceItem(2, TagType.FEATURE.getValue(), Lists.newList(FeatureValue.TASK.getValue()), null, R.string.finishArtwork)
                ));
        // The journal opt-in is a switch, not a choice list. OnboardingResultManager reads the
        // switch and, when it is on, adds the journal feature and a diary habit.
        OnboardingItem step4 = new OnboardingItem(FlowType.work, 4, OnboardingItem.Style.message)
                .setFeatureValue(FeatureValue.JOURNAL)
                .setTitle(Strings.get(R.string.lastButNotLeast).toUpperCase())
                .setMessage(R.string.theMostCreativeMinds)
                .setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
                .setSwitcherEnabled(true);
        items.add(step0);
        items.add(step1);
        items.add(step2);
        items.add(step3);
        items.add(step4);
        return items;
    }

    /**
     * Six wellness screens. The first three mirror the work flow except for the tip button text.
     * They are followed by a challenge picker, a reminder screen and a journal picker.
     */
    private List<OnboardingItem> loadWellness() {
        List<OnboardingItem> items = new ArrayList<>();
        OnboardingItem step0 = new OnboardingItem(FlowType.wellness, 0, OnboardingItem.Style.message)
                .setTopIcon(OnboardingIcons.Title.happy())
                .setTitle(Strings.get(R.string.thatsAmazing, userName).toUpperCase())
                .setMessage(R.string.letsDoItTogether)
                .setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        OnboardingItem step1 = new OnboardingItem(FlowType.wellness, 1, OnboardingItem.Style.widget)
                .setFeatureValue(FeatureValue.GOAL)
                .setTitle(Strings.get(R.string.masterYourDay).toUpperCase())
                .setMessage(Strings.get(R.string.startWithGoals, userName))
                .setBoldText(R.string.setUpAtLeastOneGoal)
                .setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        OnboardingItem step2 = new OnboardingItem(FlowType.wellness, 2, OnboardingItem.Style.message)
                .setTitle(Strings.get(R.string.wo).toUpperCase())
                .setBoldText(R.string.dailyGoalsAreImportantRoutines)
                .setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
                .setButtonText(Strings.get(R.string.whatsNext).toUpperCase());
        // Multichoice lets the user pick several challenges. Each challenge is tagged with one
        // interest value (meditation, sport, learning or life improvement), and its id equals its
        // list position.
        OnboardingItem step3 = new OnboardingItem(FlowType.wellness, 3, OnboardingItem.Style.choice)
                .setFeatureValue(FeatureValue.CHALLENGE)
                .setTitle(Strings.get(R.string.challengeYourselfToBecomeABetterYou).toUpperCase())
                .setMessage(R.string.tryToNotBreakTheChain)
                .setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
                .setMultichoice(true)
                .setChoiceItems(Lists.newList(
                        new OnboardingChoiceItem(0, TagType.INTEREST.getValue(), Lists.newList(InterestValue.MEDITATION.getValue()), "meditation", OnboardingIcons.Challenge.meditate(), R.string.meditate10Minutes),
                        new OnboardingChoiceItem(1, TagType.INTEREST.getValue(), Lists.newList(InterestValue.MEDITATION.getValue()), "meditation", OnboardingIcons.Challenge.yoga(), R.string.practiceYoga15Minutes),
                        new OnboardingChoiceItem(2, TagType.INTEREST.getValue(), Lists.newList(InterestValue.SPORT.getValue()), "meditation", OnboardingIcons.Challenge.run(), R.string.run3kmPerDay),
                        new OnboardingChoiceItem(3, TagType.INTEREST.getValue(), Lists.newList(InterestValue.SPORT.getValue()), "meditation", OnboardingIcons.Challenge.exercise(), R.string.exerciseEveryDay),
                        new OnboardingChoiceItem(4, TagType.INTEREST.getValue(), Lists.newList(InterestValue.LEARNING.getValue()), "meditation", OnboardingIcons.Challenge.read(), R.string.readFewPages),
                        new OnboardingChoiceItem(5, TagType.INTEREST.getValue(), Lists.newList(InterestValue.LIFE_IMPROVEMENT.getValue()), "meditation", OnboardingIcons.Challenge.spend(), R.string.writeDownSpend),
                        new OnboardingChoiceItem(6, TagType.INTEREST.getValue(), Lists.newList(InterestValue.LIFE_IMPROVEMENT.getValue()), "meditation", OnboardingIcons.Challenge.trophy(), R.string.pickOneThingToAccomplish),
                        new OnboardingChoiceItem(7, TagType.INTEREST.getValue(), Lists.newList(InterestValue.LIFE_IMPROVEMENT.getValue()), "meditation", OnboardingIcons.Challenge.coffee(), R.string.wakeUp1HourBefore)
                ));
        OnboardingItem step4 = new OnboardingItem(FlowType.wellness, 4, OnboardingItem.Style.message)
                .setTitle(Strings.get(R.string.amazingUser,userName).toUpperCase())
                .setBoldText(Strings.get(R.string.rememberThis,userName))
                .setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
                .setButtonText(Strings.get(R.string.showMeTheLastSuggestion).toUpperCase());
        // The journal types differ only in their string argument and icon; all of them share the
        // life-improvement interest tag.
        OnboardingItem step5 = new OnboardingItem(FlowType.wellness, 5, OnboardingItem.Style.choice)
                .setFeatureValue(FeatureValue.JOURNAL)
                .setTitle(Strings.get(R.string.increaseYourAwareness).toUpperCase())
                .setMessage(Strings.get(R.string.dailyWritingIncreaseAwareness,userName))
                .setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
                .setMultichoice(true)
                .setChoiceItems(Lists.newList(
                        new OnboardingChoiceItem(0, TagType.INTEREST.getValue(), Lists.newList(InterestValue.LIFE_IMPROVEMENT.getValue()), "diary", OnboardingIcons.Journal.diary(), R.string.personalDiary),
                        new OnboardingChoiceItem(1, TagType.INTEREST.getValue(), Lists.newList(InterestValue.LIFE_IMPROVEMENT.getValue()), "food_diary", OnboardingIcons.Journal.food(), R.string.foodJournal),
                        new OnboardingChoiceItem(2, TagType.INTEREST.getValue(), Lists.newList(InterestValue.LIFE_IMPROVEMENT.getValue()), "day_photo", OnboardingIcons.Journal.photo(), R.string.photoDiary),
                        new OnboardingChoiceItem(3, TagType.INTEREST.getValue(), Lists.newList(InterestValue.LIFE_IMPROVEMENT.getValue()), "day_mood", OnboardingIcons.Journal.mood(), R.string.moodTracker)
                ));
        items.add(step0);
        items.add(step1);
        items.add(step2);
        items.add(step3);
        items.add(step4);
        items.add(step5);
        return items;
    }

    /**
     * Builds full work and wellness lists, keeps work steps 0 to 3 followed by wellness steps 3 to
     * 5, and relabels each kept item as mixed. Items keep their original index field, so the
     * indexes in order are 0, 1, 2, 3, 3, 4, 5. Because both source lists are built fresh, the
     * relabeling never changes items returned by another load call.
     */
    private List<OnboardingItem> loadMixed() {
        List<OnboardingItem> items = new ArrayList<>();
        FlowType ft = FlowType.mixed;

        List<OnboardingItem> itemsWork = loadWork();
        itemsWork.addAll(loadWellness());

        // The order of the combined list sets the screen order. All work items come first because
        // the wellness items were appended after them.
        for (OnboardingItem item : itemsWork) {
            if (item.flowType == FlowType.work) {
                if (item.index == 0 || item.index == 1 || item.index == 2 || item.index == 3) {
                    item.flowType = ft;
                    items.add(item);
                }
            } else if (item.flowType == FlowType.wellness) {
                if (item.index == 3 || item.index == 4 || item.index == 5) {
                    item.flowType = ft;
                    items.add(item);
                }
            }
        }
        return items;
    }

    /**
     * Two consent screens, profiling first and then email. OnboardingResultManager writes each
     * screen's switch state to the user record. Each detail link action opens a web page through
     * ExternalApps using the application instance.
     */
    private List<OnboardingItem> loadConsent() {
        List<OnboardingItem> items = new ArrayList<>();
        OnboardingItem step0 = new OnboardingItem(FlowType.consent, 0, OnboardingItem.Style.message)
                .setFeatureValue(FeatureValue.CONSENT_PROFILING)
                .setTitle(Strings.get(R.string.profilingConsentTitle).toUpperCase())
                .setMessage(R.string.profilingConsentSubTitle)
                .setBoldText(R.string.consentPrefChange)
                .setDetailMessage(R.string.profilingConsentMainText)
                .setDetailMessageLink(R.string.profilingConsentMainTextBold)
                .setDetailMessageLinkAction(new Runnable() {

                    @Override
                    public void run() {
                        ExternalApps.openURL(ThisApp.getInstance(),"https://app.example/legal/privacy#art2_2_i");
                    }
                })
                .setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
                .setSwitcherEnabled(true);
        OnboardingItem step1 = new OnboardingItem(FlowType.consent, 1, OnboardingItem.Style.message)
                .setFeatureValue(FeatureValue.CONSENT_EMAIL)
                .setTitle(Strings.get(R.string.emailConsentTitle).toUpperCase())
                .setMessage(Strings.get(R.string.emailConsentSubTitle))
                .setBoldText(R.string.consentPrefChange)
                .setDetailMessage(R.string.emailConsentMainText)
                .setDetailMessageLink(R.string.emailConsentMainTextBold)
                .setDetailMessageLinkAction(new Runnable() {

                    @Override
                    public void run() {
                        ExternalApps.openURL(ThisApp.getInstance(),"https://app.example/legal/privacy#art2_2_i");
                    }
                })
                .setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
                .setSwitcherEnabled(true);

        items.add(step0);
        items.add(step1);

        return items;
    }
}
