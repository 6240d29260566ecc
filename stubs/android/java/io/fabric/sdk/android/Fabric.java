// Stand-in for Fabric (io.fabric.sdk.android), which no registry serves here: keeps the kits it
// is started with; no crash or event report leaves the device.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class Fabric {

    public final List<Kit> kits;

    private Fabric(Kit[] kits) {
        this.kits = Arrays.asList(kits);
    }

    public static Fabric with(Context context, Kit... kits) {
        return new Fabric(kits);
    }
}
