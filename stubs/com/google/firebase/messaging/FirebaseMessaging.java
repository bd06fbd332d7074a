/* Stand-in for Firebase Cloud Messaging's FirebaseMessaging (not served here): there is no FCM
   backend, so a topic subscription is only recorded here (read it back with
   getSubscribedTopics()). */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Pattern;

public class FirebaseMessaging {
    private static final String TOPIC_PREFIX = "/topics/";
    private static final Pattern TOPIC_NAME_PATTERN = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");

    private static FirebaseMessaging instance;

    private final Set<String> subscribedTopics = new LinkedHashSet<>();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<Void> subscribeToTopic(String topic) {
        if (topic != null && topic.startsWith(TOPIC_PREFIX)) {
            topic = topic.substring(TOPIC_PREFIX.length());
        }
        if (topic == null || !TOPIC_NAME_PATTERN.matcher(topic).matches()) {
            throw new IllegalArgumentException("Invalid topic name: " + topic
                    + " does not match the allowed format [a-zA-Z0-9-_.~%]{1,900}.");
        }
        synchronized (subscribedTopics) {
            subscribedTopics.add(topic);
        }
        // Completes at once. The real task completes only after the subscription reaches the FCM
        // backend, and it can fail.
        return Tasks.forResult(null);
    }

    /** The topics subscribed so far, in subscription order (not in the real API). */
    public Set<String> getSubscribedTopics() {
        synchronized (subscribedTopics) {
            return new LinkedHashSet<>(subscribedTopics);
        }
    }
}
