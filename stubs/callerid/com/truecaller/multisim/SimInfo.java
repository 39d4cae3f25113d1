// Stand-in for the caller-id SDK's SIM description (com.truecaller.multisim), which can't be had here.
package com.truecaller.multisim;

class SimInfo {
    public final String simToken;

    SimInfo(String simToken) {
        this.simToken = simToken;
    }
}
