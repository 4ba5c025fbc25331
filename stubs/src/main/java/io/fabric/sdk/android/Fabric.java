// Stand-in for Fabric (a plain stand-in; written from the project's callers): starting it with kits does nothing more.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private Fabric() { }

    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
