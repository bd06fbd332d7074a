/* Stand-in for PiracyChecker (not served here): the signing-certificate check only. Each given
   certificate (base64 of the SHA-1 digest, as PiracyChecker computes it) must be one of the
   app's actual signing certificates, else doNotAllow(SIGNATURE_NOT_VALID, null); otherwise
   allow(). */
package com.github.javiersantos.piracychecker;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Base64;

import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback;
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PiracyChecker {
    private final Context context;
    private boolean enableSigningCertificate;
    private final List<String> signatures = new ArrayList<>();
    private PiracyCheckerCallback callback;

    public PiracyChecker(Context context) {
        this.context = context;
    }

    public PiracyChecker enableSigningCertificates(String... signatures) {
        enableSigningCertificate = true;
        this.signatures.addAll(Arrays.asList(signatures));
        return this;
    }

    public PiracyChecker callback(PiracyCheckerCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Only the signing-certificate check runs in this stub; the real PiracyChecker can also check
     * licensing, the installer and pirate apps, and may report through onError, which this stub
     * never calls.
     */
    public void start() {
        if (callback == null) {
            return;
        }
        if (!verifySigningCertificates()) {
            callback.doNotAllow(PiracyCheckerError.SIGNATURE_NOT_VALID, null);
        } else {
            callback.allow();
        }
    }

    private boolean verifySigningCertificates() {
        if (!enableSigningCertificate) {
            return true;
        }
        List<String> current = currentSignatures();
        int validCount = 0;
        for (String signature : signatures) {
            if (signature != null && current.contains(signature)) {
                validCount++;
            }
        }
        return validCount >= signatures.size();
    }

    @SuppressWarnings("deprecation")
    private List<String> currentSignatures() {
        List<String> actualSignatures = new ArrayList<>();
        Signature[] found;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(),
                        PackageManager.GET_SIGNING_CERTIFICATES);
                found = packageInfo.signingInfo.hasMultipleSigners()
                        ? packageInfo.signingInfo.getApkContentsSigners()
                        : packageInfo.signingInfo.getSigningCertificateHistory();
            } else {
                found = packageManager.getPackageInfo(context.getPackageName(),
                        PackageManager.GET_SIGNATURES).signatures;
            }
        } catch (Exception e) {
            found = new Signature[0];
        }
        if (found == null) {
            return actualSignatures;
        }
        for (Signature signature : found) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());
                String encoded = Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT).trim();
                if (!encoded.isEmpty()) {
                    actualSignatures.add(encoded);
                }
            } catch (Exception ignored) {
            }
        }
        return actualSignatures;
    }
}
