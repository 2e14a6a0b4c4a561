// Stand-in for AAChartCore (not served by Maven Central): only the members this app calls; it renders nothing.
package com.github.aachartmodel.aainfographics.aachartcreator;

import com.github.aachartmodel.aainfographics.aaoptionsmodel.AATooltip;

/**
 * One data series; each fluent setter keeps its value in the field of the same name.
 */
public class AASeriesElement {

    public String type;
    public String name;
    public boolean allowPointSelect;
    public Object[] data;
    public float fillOpacity;
    public float lineWidth;
    public String color;
    public AATooltip tooltip;
    public boolean showInLegend;

    public AASeriesElement type(String type) {
        this.type = type;
        return this;
    }

    public AASeriesElement name(String name) {
        this.name = name;
        return this;
    }

    public AASeriesElement allowPointSelect(boolean allowPointSelect) {
        this.allowPointSelect = allowPointSelect;
        return this;
    }

    public AASeriesElement data(Object[] data) {
        this.data = data;
        return this;
    }

    public AASeriesElement fillOpacity(float fillOpacity) {
        this.fillOpacity = fillOpacity;
        return this;
    }

    public AASeriesElement lineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        return this;
    }

    public AASeriesElement color(String color) {
        this.color = color;
        return this;
    }

    public AASeriesElement tooltip(AATooltip tooltip) {
        this.tooltip = tooltip;
        return this;
    }

    public AASeriesElement showInLegend(boolean showInLegend) {
        this.showInLegend = showInLegend;
        return this;
    }
}
