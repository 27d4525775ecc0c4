package app.telemetry;

/**
 * Whether a report is sent or dropped.
 */
public enum ReportAction {
  SEND,
  DROP;

  ReportAction() {}
}
