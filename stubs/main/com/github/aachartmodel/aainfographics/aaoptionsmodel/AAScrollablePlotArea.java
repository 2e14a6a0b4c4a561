// Stand-in for AAChartCore (not served by Maven Central): only the members this app calls; it renders nothing.
package com.github.aachartmodel.aainfographics.aaoptionsmodel;

public class AAScrollablePlotArea {

    public int minWidth;
    public float scrollPositionX;

    public AAScrollablePlotArea minWidth(int minWidth) {
        this.minWidth = minWidth;
        return this;
    }

    public AAScrollablePlotArea scrollPositionX(float scrollPositionX) {
        this.scrollPositionX = scrollPositionX;
        return this;
    }
}
