// Stand-in for the Datami sponsored-data SDK (no registry serves it): one reported state.
package com.datami.smi;

public class SmiResult {
    private final SdState sdState;
    private final String sdReason;

    SmiResult(SdState sdState, String sdReason) {
        this.sdState = sdState;
        this.sdReason = sdReason;
    }

    public SdState getSdState() {
        return sdState;
    }

    public String getSdReason() {
        return sdReason;
    }
}
