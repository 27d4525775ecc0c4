/*
 * Lists three connection states: Disconnected, Connecting and Connected.
 */
package app.monitor;

public enum ConnectionState { Disconnected, Connecting, Connected }
