// Stand-in for the caller-id SDK's TrueProfile (com.truecaller.android.sdk), which needs the caller-id app.
package com.truecaller.android.sdk;

/** The user's profile as the caller-id app shares it, or as a verification names the user. */
public class TrueProfile {

    public String firstName;
    public String lastName;
    public String phoneNumber;
    public String countryCode;

    public static class Builder {
        private final String mFirstName;
        private final String mLastName;

        public Builder(String firstName, String lastName) {
            mFirstName = firstName;
            mLastName = lastName;
        }

        public TrueProfile build() {
            TrueProfile profile = new TrueProfile();
            profile.firstName = mFirstName;
            profile.lastName = mLastName;
            return profile;
        }
    }
}
