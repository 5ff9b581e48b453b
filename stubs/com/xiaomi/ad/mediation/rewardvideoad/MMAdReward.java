// Stand-in for the mediation ad SDK, which can't be had here: the reward of a watched video.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
