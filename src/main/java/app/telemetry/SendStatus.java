/*
 * Enum of four status constants, with no fields or behaviour.
 */
package app.telemetry;

public enum SendStatus { OK, QUEUED, LIMIT, OFF }
