package app.autofocus;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FlagToggleActionTest {
    @Test
    public void manualEntryAndScannerButtonsSwitchTheFlag() {
        j0.SnapshotState showManualCode = new j0.SnapshotState(false);
        new FlagToggleAction(showManualCode, 0).invoke();
        assertEquals(true, showManualCode.getValue());
        new FlagToggleAction(showManualCode, 1).invoke();
        assertEquals(false, showManualCode.getValue());
    }
}
