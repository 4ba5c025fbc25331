// Stand-in for Fabric's Kit (a plain stand-in; written from the project's callers).
package io.fabric.sdk.android;

public abstract class Kit {
}
