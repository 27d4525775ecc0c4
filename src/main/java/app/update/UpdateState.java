package app.update;

/** A state of the self-updater (idle, an update ready to install, a failed check). */
public interface UpdateState {
}
