/* Stand-in for the Sign in with Apple button library (com.willowtreeapps.signinwithapplebutton):
   what the authorization page is asked for. */
package com.willowtreeapps.signinwithapplebutton;

public class SignInWithAppleConfiguration {

    /** The values of the authorization request's "scope" parameter. */
    public enum Scope {
        NAME("name"), EMAIL("email"), ALL("name email");

        final String value;

        Scope(String value) {
            this.value = value;
        }
    }

    /** The values of the authorization request's "response_type" parameter. */
    public enum ResponseType {
        CODE("code"), ID_TOKEN("id_token"), ALL("code id_token");

        final String value;

        ResponseType(String value) {
            this.value = value;
        }
    }

    final String clientId;
    final String redirectUri;
    final Scope scope;
    final ResponseType responseType;

    SignInWithAppleConfiguration(String clientId, String redirectUri, Scope scope, ResponseType responseType) {
        this.clientId = clientId;
        this.redirectUri = redirectUri;
        this.scope = scope;
        this.responseType = responseType;
    }

    public static class Builder {
        private String clientId;
        private String redirectUri;
        private Scope scope = Scope.ALL;
        private ResponseType responseType = ResponseType.ALL;

        public Builder clientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder redirectUri(String redirectUri) {
            this.redirectUri = redirectUri;
            return this;
        }

        public Builder scope(Scope scope) {
            this.scope = scope;
            return this;
        }

        public Builder responseType(ResponseType responseType) {
            this.responseType = responseType;
            return this;
        }

        public SignInWithAppleConfiguration build() {
            if (clientId == null || redirectUri == null) {
                throw new IllegalArgumentException("clientId and redirectUri are required");
            }
            return new SignInWithAppleConfiguration(clientId, redirectUri, scope, responseType);
        }
    }
}
