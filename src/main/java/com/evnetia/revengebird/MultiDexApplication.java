/*
 * Installs multidex support right after the base context is attached, before the ad SDK base
 * application's onCreate runs.
 */
package com.evnetia.revengebird;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.evnetia.star.BaseApplication;

public class MultiDexApplication extends BaseApplication {
    @Override protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
