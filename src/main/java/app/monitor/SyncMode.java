/*
 * Names three sync modes, NONE, LOCAL and CLOUD, with no behaviour attached.
 */
package app.monitor;

public enum SyncMode { NONE, LOCAL, CLOUD }
