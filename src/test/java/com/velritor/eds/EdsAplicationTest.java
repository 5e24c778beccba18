package com.velritor.eds;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EdsAplicationTest {

	/** J1: the process starts the manifest's Application, which sets up what the screens and services use. */
	@Test
	public void processStartsTheManifestsApplication() {
		// The cast fails unless the manifest names EdsAplication. getContext() must return this
		// same instance.
		EdsAplication app = (EdsAplication) DeviceHost.app();
		assertSame(app, EdsAplication.getContext());
		assertNotNull(app.locationService);
	}
}
