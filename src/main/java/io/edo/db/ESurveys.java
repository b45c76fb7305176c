/*
 * Builds onboarding survey resources: the enums map constants to the strings returned by getValue,
 * createForOnboarding wraps element resources in one survey resource, and addElements appends one
 * element per string value under a given type.
 */
package io.edo.db;

import io.edo.utils.Lists;

import java.util.List;

public class ESurveys {

    /**
     * Each constant's getValue returns the string given in its constructor; for example,
     * LIFE_IMPROVEMENT gives "lifeImprovement".
     */
    public enum InterestValue {
        WORK("work"),
        STUDY("study"),
        PRODUCTIVITY("productivity"),
        WELLNESS("wellness"),
        SPORT("sport"),
        MEDITATION("meditation"),
        LEARNING("learning"),
        LIFE_IMPROVEMENT("lifeImprovement");

        InterestValue(String value) {
            this.value = value;
        }

        String value;

        public String getValue() {
            return value;
        }
    }

    public enum JobValue {
        STUDENT("student"),
        TEACHER("teacher"),
        EMPLOYEE("employee"),
        EXECUTIVE("executive"),
        FREELANCER("freelancer"),
        OTHER("other");

        JobValue(String value) {
            this.value = value;
        }

        String value;

        public String getValue() {
            return value;
        }
    }

    public enum FeatureValue {
        CONSENT_PROFILING("consentProfiling"),
        CONSENT_EMAIL("consentEmail"),
        GOAL("goal"),
        TASK("task"),
        JOURNAL("journal"),
        PROJECT("project"),
        CHALLENGE("challenge");

        String value;
        FeatureValue(String value) {
            this.value = value;
        }
        public String getValue() {
            return value;
        }
    }

    public enum TagType {
        JOB("job"),
        INTEREST("interest"),
        FEATURE("feature"),
        USER_STATUS("userStatus");

        String value;

        TagType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }


    /**
     * The result is a new resource named "onboarding" with kind "edo#survey", and the elements are
     * added as contents in the list's iteration order.
     */
    public static EResource createForOnboarding(List<EResource> elements) {
        EResource resource = new EResource();
        resource.setName("onboarding");
        resource.setKind("edo#survey");

        for (EResource element: elements) {
            resource.addContent(element);
        }

        return resource;
    }

    /**
     * Adds to and returns the same resource that was passed in, so calls can be chained. Example:
     * type "interest" with ["work", "sport"] adds two "edo#element" contents, each with that type
     * and one of the values; a list that Lists.isNotEmpty rejects adds nothing.
     */
    public static EResource addElements(String type, List<String> elements, EResource resource) {

        if (Lists.isNotEmpty(elements)) {
            for (String value : elements) {
                EResource element = new EResource();
                element.setKind("edo#element");
                element.setType(type);
                element.setValue(value);
                resource.addContent(element);
            }
        }

        return resource;
    }


}
