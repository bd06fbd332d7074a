/*
 * Holds two index-aligned tables of package identifiers and display names, plus a per-instance
 * hash. Each instance draws a random number below 900, prefixes it with the application's hashSalt
 * and stores the lowercase hex MD5 of that text; method_name is a fixed label kept beside it.
 */
package com.cyvolor.streamz.Models;

import com.cyvolor.streamz.App;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public class Json {

    /**
     * pkg[i] and names[i] describe the same entry, twelve of each, so both arrays must change
     * together.
     */
    public static final  String[] pkg = new String[]{"com.guoshi.httpcanary"
            ,"com.guoshi.httpcanary.premium",
            "app.greyshirts.sslcapture",
            "com.minhui.networkcapture",
            "com.evbadroid.wicapdemo",
            "com.packagesniffer.frtparlak",
            "com.evbadroid.proxymon",
            "com.minhui.wifianalyzer",
            "com.minhui.networkcapture.pro",
            "jp.co.taosoftware.android.packetcapture",
            "com.andriell.multicast_sniffer",
            "com.emanuelef.remote_capture"};

    public static final String[] names = new String[]{"Http Canary","Http Canary Premium",
            "Packet Capture",
            "Net Capture",
            "Snifer Wicep",
            "Packet Snifer",
            "Snifer Proxymon",
            "Network Capture",
            "Net Keeper",
            "tPacketCapture",
            "MSniffer",
            "PCAPdroid"};

    /**
     * Must stay declared above hash, because field initialisers run top to bottom and hash reads
     * data.
     */
    private final String data = "" + getData();
    private final String method_name = "token_data";
    private final String hash  = hash(App.getInstance().hashSalt + data);

    private int getData() {
        // Yields 0 to 899, so data has one to three digits, e.g. "42".
        return new Random().nextInt(900);
    }

    private String hash(String str) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest
                    .getInstance("MD5");
            digest.update(str.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // %02x pads each byte to two hex digits, so a 16-byte digest always yields 32
                // characters; byte 0x0a becomes "0a".
                hexString.append(String.format("%02x", aMessageDigest));
            }
            return hexString.toString();

        }

        // For specifying wrong message digest algorithms
        catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 is unavailable, which leaves hash null.
        return null;
    }
}
