package app.update;

import kotlin.jvm.functions.Function1;

/**
 * An update action offered on a screen: handler runs it for the activity that shows it. Only
 * ClickHandler's default mode reads it (handler.invoke(activity)).
 */
public final class UpdateAction {
    public final Function1 handler;

    public UpdateAction(Function1 handler) {
        this.handler = handler;
    }
}
