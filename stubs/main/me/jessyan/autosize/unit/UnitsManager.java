// Stand-in for AndroidAutoSize (me.jessyan.autosize, not served by Maven Central): only the members this app calls.
package me.jessyan.autosize.unit;

/**
 * Keeps which units AutoSize adapts.
 */
public class UnitsManager {

    public boolean supportDP = true;
    public boolean supportSP = true;
    public Subunits supportSubunits = Subunits.NONE;

    public UnitsManager setSupportDP(boolean supportDP) {
        this.supportDP = supportDP;
        return this;
    }

    public UnitsManager setSupportSP(boolean supportSP) {
        this.supportSP = supportSP;
        return this;
    }

    public UnitsManager setSupportSubunits(Subunits supportSubunits) {
        this.supportSubunits = supportSubunits;
        return this;
    }
}
