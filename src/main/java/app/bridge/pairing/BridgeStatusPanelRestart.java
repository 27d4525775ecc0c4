/*
 * Re-enters the bridge status panel as its restart block: the constructor keeps the panel's
 * arguments, and invoke, called with a composer, passes them back into
 * BridgeStatusPanels.BridgeStatusPanel.
 */
package app.bridge.pairing;

import app.monitor.SyncMode;

import androidx.compose.runtime.ComposerImpl;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/** Runs BridgeStatusPanel again with the same arguments when its state changes. */
public final class BridgeStatusPanelRestart extends Lambda implements Function2 {
    public final List lines;
    public final SyncMode transport;
    public final Function0 onOpenSettings;
    public final int changed;
    public final int variant;

    public BridgeStatusPanelRestart(List lines, SyncMode transport, Function0 onOpenSettings, int changed, int variant) {
        // Arity 2 matches invoke's (composer, changed) pair.
        super(2);
        this.lines = lines;
        this.transport = transport;
        this.onOpenSettings = onOpenSettings;
        this.changed = changed;
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The changed argument passed to invoke is ignored; the saved flags are reused with bit 0
        // set, which Compose reads as a forced call, so the panel is not skipped.
        BridgeStatusPanels.BridgeStatusPanel(this.lines, this.transport, this.onOpenSettings, (ComposerImpl) composerArg, this.changed | 1);
        return Unit.INSTANCE;
    }
}
