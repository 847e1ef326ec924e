/*
 * Robolectric shadow bound by class name, since the class is not in the Android SDK. Wherever it
 * applies, the version lookup returns 0 without probing the system class loader, so RxJava 1 keeps
 * its non-Android path.
 */
package com.app.foodmandu;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * RxJava 1 (under RxBinding's throttled clicks) reads the Android version through the JVM's system
 * class loader, where the plain android-all classes can't initialize: under Robolectric it runs as on
 * a JVM instead.
 */
@Implements(className = "rx.internal.util.PlatformDependent", isInAndroidSdk = false)
public class ShadowPlatformDependent {
    @Implementation
    protected static int resolveAndroidApiVersion() {
        return 0;
    }
}
