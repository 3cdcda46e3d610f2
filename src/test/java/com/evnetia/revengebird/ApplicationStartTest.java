/*
 * Checks that the Application Robolectric builds from the manifest is both a MultiDexApplication
 * and an AbstractApplication, and that it carries the expected package name.
 */
package com.evnetia.revengebird;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The application the manifest names starts through BaseApplication and AbstractApplication. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {
	@Test
	public void manifestApplicationStarts() {
		android.app.Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof MultiDexApplication);
		assertTrue(app instanceof com.evnetia.star.plugin.AbstractApplication);
		assertEquals("com.evnetia.revengebird", app.getPackageName());
		// A non-empty lock string shows that the app's string resources load.
		assertTrue(app.getString(R.string.lock).length() > 0);
	}
}
