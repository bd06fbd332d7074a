/* Stand-in for Firebase messaging's MessagingClientEventExtension (not served here): a client
   event report; no events are reported here, so it carries no fields. */
package com.google.firebase.messaging.reporting;

public final class MessagingClientEventExtension {
}
