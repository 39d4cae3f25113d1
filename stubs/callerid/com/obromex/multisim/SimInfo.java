// Stand-in for the caller-id SDK's SIM description (com.obromex.multisim), which can't be had here.
package com.obromex.multisim;

class SimInfo {
    public final String simToken;

    SimInfo(String simToken) {
        this.simToken = simToken;
    }
}
