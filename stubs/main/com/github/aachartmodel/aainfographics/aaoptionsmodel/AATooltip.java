// Stand-in for AAChartCore (not served by Maven Central): only the members this app calls; it renders nothing.
package com.github.aachartmodel.aainfographics.aaoptionsmodel;

public class AATooltip {

    public String valueSuffix;

    public AATooltip valueSuffix(String valueSuffix) {
        this.valueSuffix = valueSuffix;
        return this;
    }
}
