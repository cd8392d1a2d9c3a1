/*
 * Declares DefaultChartBuilder as a BaseModelLoader subclass that adds no members.
 */
package app.chart;

import loader.BaseModelLoader;

public class DefaultChartBuilder extends BaseModelLoader {
}
