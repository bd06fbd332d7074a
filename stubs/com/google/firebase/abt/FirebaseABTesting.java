/* Stand-in for Firebase A/B testing's FirebaseABTesting (not served here): there is no Analytics
   SDK here, so replacing experiments fails the way the real one does without Analytics. */
package com.google.firebase.abt;

import java.util.List;
import java.util.Map;

public class FirebaseABTesting {

    public void replaceAllExperiments(List<Map<String, String>> replacementExperiments)
            throws AbtException {
        throw new AbtException("The Analytics SDK is not available. Please check that the"
                + " Analytics SDK is included in your app dependencies.");
    }
}
