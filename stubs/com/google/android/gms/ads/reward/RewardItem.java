// Stand-in for Google Mobile Ads' RewardItem: the reward a watched video grants.
package com.google.android.gms.ads.reward;

/**
 * Lacks getAmount, unlike the real interface.
 */
public interface RewardItem {

    String getType();
}
