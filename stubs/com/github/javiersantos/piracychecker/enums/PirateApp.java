/* Stand-in for PiracyChecker's PirateApp (not served here): a detected pirate app; this
   stand-in checks signatures only, so none is ever reported. */
package com.github.javiersantos.piracychecker.enums;

public class PirateApp {
}
