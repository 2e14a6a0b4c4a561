// Stand-in for AAChartCore (not served by Maven Central): only the members this app calls; it renders nothing.
package com.github.aachartmodel.aainfographics.aachartcreator;

import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAScrollablePlotArea;

/**
 * Chart settings; each fluent setter keeps its value in the field of the same name.
 */
public class AAChartModel {

    /**
     * A model built with no setter calls is empty here (null, false, 0), unlike AAChartCore's,
     * whose constructor presets a line chart with axis labels on.
     */
    public String chartType;
    public String title;
    public String subtitle;
    public String[] categories;
    public String markerSymbolStyle;
    public boolean dataLabelsEnabled;
    public boolean xAxisLabelsEnabled;
    public boolean yAxisVisible;
    public boolean yAxisLabelsEnabled;
    public String yAxisTitle;
    public float markerRadius;
    public String backgroundColor;
    public AAScrollablePlotArea scrollablePlotArea;
    public AASeriesElement[] series;

    public AAChartModel chartType(String chartType) {
        this.chartType = chartType;
        return this;
    }

    public AAChartModel title(String title) {
        this.title = title;
        return this;
    }

    public AAChartModel subtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public AAChartModel categories(String[] categories) {
        this.categories = categories;
        return this;
    }

    public AAChartModel markerSymbolStyle(String markerSymbolStyle) {
        this.markerSymbolStyle = markerSymbolStyle;
        return this;
    }

    public AAChartModel dataLabelsEnabled(boolean dataLabelsEnabled) {
        this.dataLabelsEnabled = dataLabelsEnabled;
        return this;
    }

    public AAChartModel xAxisLabelsEnabled(boolean xAxisLabelsEnabled) {
        this.xAxisLabelsEnabled = xAxisLabelsEnabled;
        return this;
    }

    public AAChartModel yAxisVisible(boolean yAxisVisible) {
        this.yAxisVisible = yAxisVisible;
        return this;
    }

    public AAChartModel yAxisLabelsEnabled(boolean yAxisLabelsEnabled) {
        this.yAxisLabelsEnabled = yAxisLabelsEnabled;
        return this;
    }

    public AAChartModel yAxisTitle(String yAxisTitle) {
        this.yAxisTitle = yAxisTitle;
        return this;
    }

    public AAChartModel markerRadius(float markerRadius) {
        this.markerRadius = markerRadius;
        return this;
    }

    public AAChartModel backgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public AAChartModel scrollablePlotArea(AAScrollablePlotArea scrollablePlotArea) {
        this.scrollablePlotArea = scrollablePlotArea;
        return this;
    }

    public AAChartModel series(AASeriesElement[] series) {
        this.series = series;
        return this;
    }
}
