// Stand-in for AAChartCore (not served by Maven Central): only the members this app calls; it renders nothing.
package com.github.aachartmodel.aainfographics.aachartcreator;

public class AAChartType {
    public static final String Column = "column";
    public static final String Areaspline = "areaspline";
}
