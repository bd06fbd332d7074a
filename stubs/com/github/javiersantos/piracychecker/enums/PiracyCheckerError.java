/* Stand-in for PiracyChecker's PiracyCheckerError (not served here): why a check refused. */
package com.github.javiersantos.piracychecker.enums;

public enum PiracyCheckerError {
    SIGNATURE_NOT_VALID
}
