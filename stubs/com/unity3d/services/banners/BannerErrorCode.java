/* Stand-in for Unity Ads' BannerErrorCode (not served here). */
package com.unity3d.services.banners;

/**
 * Only NO_FILL exists here. The real enum also has codes such as NATIVE_ERROR.
 */
public enum BannerErrorCode {
    NO_FILL
}
