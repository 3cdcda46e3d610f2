// Stand-in for the ad SDK's TaskActiveListener: reward callback; the stand-in SDKAgent never calls it.
package com.evnetia.star.listener;

import android.content.Context;

public interface TaskActiveListener {
	void onReward(Context context, int rewardCount);
}
