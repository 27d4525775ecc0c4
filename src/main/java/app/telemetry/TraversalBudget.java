package app.telemetry;

/**
 * Node count of one view-tree collection: collecting stops once used reaches limit, and
 * exhausted tells that the tree was cut.
 */
public final class TraversalBudget {
    public int used;
    public int limit = 3000;
    public boolean exhausted;
}
