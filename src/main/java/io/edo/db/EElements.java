/*
 * Holds fixed string values for element types and their allowed values, grouped as mood and meal.
 */
package io.edo.db;

public class EElements {
    /**
     * Type keys; each one has a matching group under Values.
     */
    public class Types {
        public static final String MOOD         = "mood";
        public static final String MEAL         = "meal";
    }

    /**
     * Allowed values, with one nested class per type key.
     */
    public class Values {
        public class Mood{
            public static final String EXCELLENT    = "excellent";
            public static final String GOOD         = "good";
            public static final String AVERAGE      = "average";
            public static final String BAD          = "bad";
        }

        public class Meal{
            public static final String BREAKFAST    = "breakfast";
            public static final String LUNCH        = "lunch";
            public static final String DINNER       = "dinner";
            public static final String SNACK        = "snack";
        }
    }
}
