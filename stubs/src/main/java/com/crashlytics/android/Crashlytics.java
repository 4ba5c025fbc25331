// Stand-in for Crashlytics (a plain stand-in for the crash reporting service; written from the project's callers).
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
