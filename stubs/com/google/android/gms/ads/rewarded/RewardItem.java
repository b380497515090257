// Stand-in for Google Mobile Ads' RewardItem (play-services-ads is not served here); the app never
// reads the reward's amount or type.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
