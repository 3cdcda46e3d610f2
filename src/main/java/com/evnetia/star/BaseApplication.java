/*
 * Extends the plugin base application with one extra startup step. The step runs from onCreate,
 * and from the static init for apps that do not extend this class. It is gated by jt.a with the
 * key "applovin", and when that check passes it logs and calls db.a with the application.
 */
package com.evnetia.star;

import android.app.Application;

import com.evnetia.star.plugin.AbstractApplication;

import m.s.db;
import m.s.jt;
import m.s.lv;

public class BaseApplication extends AbstractApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        initAppLovin(this);
    }

    private static void initAppLovin(Application application) {
        if (jt.a("applovin")) {
            lv.b("applovin init from application!!!");
            db.a(application);
        }
    }

    public static void init(Application application) {
        AbstractApplication.init(application);
        initAppLovin(application);
    }
}
