// Stand-in for the Datami sponsored-data SDK (no registry serves it): told of the state.
package com.datami.smi;

public interface SdStateChangeListener {
    void onChange(SmiResult result);
}
