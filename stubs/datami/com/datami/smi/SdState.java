// Stand-in for the Datami sponsored-data SDK (no registry serves it): the states the app reads.
package com.datami.smi;

public enum SdState {
    SD_AVAILABLE, SD_NOT_AVAILABLE, WIFI
}
