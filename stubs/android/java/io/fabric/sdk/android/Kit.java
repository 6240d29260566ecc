// Stand-in for Fabric's Kit (io.fabric.sdk.android), which no registry serves here: the common
// type of the stand-in Crashlytics and Answers kits.
package io.fabric.sdk.android;

public abstract class Kit {
}
