/* Stand-in for the Sign in with Apple button library (com.willowtreeapps.signinwithapplebutton):
   the user data that comes back with a successful sign-in. */
package com.willowtreeapps.signinwithapplebutton;

import org.json.JSONObject;

public final class SignInWithAppleResult {

    private SignInWithAppleResult() {
    }

    public static final class Name {
        private final String firstName;
        private final String middleName;
        private final String lastName;

        public Name(String firstName, String middleName, String lastName) {
            this.firstName = firstName;
            this.middleName = middleName;
            this.lastName = lastName;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getMiddleName() {
            return middleName;
        }

        public String getLastName() {
            return lastName;
        }
    }

    public static final class User {
        private final String email;
        private final Name name;

        public User(String email, Name name) {
            this.email = email;
            this.name = name;
        }

        public String getEmail() {
            return email;
        }

        public Name getName() {
            return name;
        }

        /**
         * Reads the "user" value of the redirect, {"name":{"firstName":…,"middleName":…,
         * "lastName":…},"email":…}. Apple sends it on the first sign-in only, so a null or broken
         * value gives a user without name or e-mail.
         */
        static User fromJson(String json) {
            JSONObject user = new JSONObject();
            try {
                if (json != null) {
                    user = new JSONObject(json);
                }
            } catch (Exception ignored) {
            }
            JSONObject name = user.optJSONObject("name");
            if (name == null) {
                name = new JSONObject();
            }
            return new User(optString(user, "email"),
                    new Name(optString(name, "firstName"), optString(name, "middleName"), optString(name, "lastName")));
        }

        private static String optString(JSONObject object, String key) {
            return object.isNull(key) ? null : object.optString(key);
        }
    }
}
