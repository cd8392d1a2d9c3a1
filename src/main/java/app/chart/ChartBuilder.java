/*
 * Turns a chart specification into a renderable chart result. buildRenderer is the entry point: it
 * stores the workbook, the style map and min/max sentinels in instance fields, builds a renderer
 * model, fills a dataset from the series cell references, and sets the axis bounds.
 * buildChartModel, buildDataset, collectValues, categoryLabel and formatCellValue all read those
 * fields, so they depend on buildRenderer having set them first. The workbook and style map are
 * cleared when buildRenderer returns normally. Values come from worksheet cells by area, single
 * reference or union. They can also come from a defined name evaluated through evaluateFormula,
 * which plants the name's formula in a spare cell and evaluates it there.
 */
package app.chart;

import sheet.ChartSpec;
import sheet.FormulaContext;
import sheet.CellLimits;
import sheet.ExternalBook;
import sheet.FormulaPrinter;
import sheet.NameLookup;
import sheet.SheetRef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Set;

import formula.DocRepository;
import formula.ChartEvaluator;
import formula.EvalCaches;
import formula.RefLookup;
import formula.SheetKey;

import eval.NumberCell;
import eval.RangeResult;
import eval.SignListener;

import token.AreaPtg;
import token.ExternalAreaPtg;
import token.Ptg;
import token.RefPtg;
import token.UnionPtg;

import book.CellCursor;
import book.CellRow;
import book.ChartSource;
import book.DocumentModel;

import cell.CellData;
import cell.CellValue;
import cell.RowData;

import link.Workbook;

import record.NamedRange;
import record.FormulaRecord;
import record.ChartFormat;
import record.SharedFormula;

import aggregate.SharedFormulaCell;
import aggregate.FixedSize;

import chartdata.LabelStyle;
import chartdata.SeriesKey;
import chartdata.SeriesPoint;

import cellstyle.FormatHolder;
import cellstyle.FormatInfo;

import numberformat.NumberFormatter;

import text.TextBuilder;

import renderer.ChartModel;
import renderer.PlotModel;
import renderer.SeriesBase;
import renderer.SeriesModel;

import charts.BarChartResult;
import charts.ChartResult;
import charts.LineChartResult;
import charts.PieChartResult;
import charts.StackedChartResult;

import dataset.ChartDataset;
import dataset.SeriesData;
import dataset.XySeriesData;

import styling.ChartStyler;

import cache.CellFormatCache;

public final class ChartBuilder {
    /**
     * Single shared instance; the public fields below hold per-call working state that each
     * buildRenderer call overwrites.
     */
    public static final ChartBuilder INSTANCE = new ChartBuilder();

    /**
     * Resolves the sheet indices of reference tokens and prints number formats; set at the start
     * of buildRenderer and reset to null at its end.
     */
    public Workbook workbook;
    /**
     * Maps SeriesKey to ChartFormat, taken from the spec; entries whose format is a LabelStyle
     * supply the titles.
     */
    public HashMap seriesStyles;
    /**
     * Running smallest data value, started at Double.MAX_VALUE so the first value replaces it;
     * becomes the y-axis minimum unless an axis setting overrides it.
     */
    public double minValue;
    /**
     * Running largest data value, started at the most negative double; becomes the y-axis maximum.
     * If no values are collected, the pair stays at these sentinels.
     */
    public double maxValue;

    /**
     * Evaluates a defined name's formula against the chart sheet by borrowing a cell. It finds a
     * row with a usable column, turns that cell into a formula cell holding the name's tokens,
     * evaluates it with fresh caches and returns the result. Returns null when no row in
     * firstRow..lastRow yields a column, including when that range is empty.
     */
    public static SignListener evaluateFormula(ChartSource chartSource, NameLookup dependentFormula) {
        CellCursor cc = null;
        // Pick a free column beside the used cells of the cursor row
        for (int cursor = chartSource.firstRow; cursor <= chartSource.lastRow; ++cursor) {

            RowData cellRow = (CellRow) chartSource.getRow(cursor);
            short prevCol;
            // A row with cells uses count - 1 as the column; an empty row uses the column after
            // max, or -1 once max has reached 255.
            if (cellRow.count > 0) {
                prevCol = (short) (cellRow.count - 1);
            } else {
                int columnLimit = CellLimits.maxCount;
                prevCol = cellRow.max < 255 ? (short) (cellRow.max + 1) : (short) -1;
            }
            // A negative column means this row cannot host the cell, so the next row is tried; the
            // first row that works ends the scan.
            if (prevCol < 0) continue;
            DocumentModel document = (DocumentModel) chartSource.book;
            cc = new CellCursor(chartSource, cursor, prevCol);
            break;
        }
        if (cc != null) {
            NamedRange namedRange = dependentFormula.namedRange;
            // A name with flag bit 2 set is rejected before the borrowed cell is modified.
            if ((namedRange.flags & 2) != 0) {
                throw new IllegalStateException("Only applicable to named ranges");
            }
            Ptg[] formula = namedRange.definition.getTokens();
            // Converts the cursor cell to kind 2, keeping its row, column and style index; the
            // cast on the next line relies on the cell then being a SharedFormulaCell.
            cc.applyRow(2, cc.cell.getRow(), cc.cell.getColumn(), cc.cell.getXfIndex());
            SharedFormulaCell sharedFormulaCell = (SharedFormulaCell) cc.cell;
            FormulaRecord formulaRecord = sharedFormulaCell.record;
            // Resets the record so that no cached result or special value from the cell's earlier
            // content survives the evaluation.
            formulaRecord.options = 2;
            formulaRecord.value = 0.0;
            formulaRecord.specialValue = null;
            if ((short) formulaRecord.xfIndex == 0) {
                formulaRecord.xfIndex = 15;
            }
            // Unshare the formula so every cell that used it keeps its own copy
            SharedFormula sharedFormula = sharedFormulaCell.shared;
            if (sharedFormula != null) {
                FixedSize fixedSize = sharedFormulaCell.fixed;
                // The group is removed from the map and cachedFormulas dropped before the loop, so
                // the shared formula no longer leads to it. A missing group means the cell's link
                // and the map disagree, which is reported as an error.
                FixedSize.Entry range = (FixedSize.Entry) fixedSize.formulasByShared.remove(sharedFormula);

                if (range == null) {
                    throw new IllegalStateException("Failed to find formulas for shared formula");
                }
                fixedSize.cachedFormulas = null;
                for (int i = 0; i < range.count; ++i) {
                    SharedFormulaCell item = range.cells[i];
                    if ((sharedFormula = item.shared) == null) {
                        throw new IllegalStateException("Formula not linked to shared formula");
                    }
                    FormulaRecord formula4Formula = item.record;
                    // Each member gets its own compiled expression from the shared tokens
                    // converted for its position, has its options recomputed with the shared flag
                    // off, and loses its link.
                    formula4Formula.parsedExpression = DocRepository.compile(sharedFormula.convertTokens(formula4Formula));
                    formula4Formula.options = FormulaRecord.Kind.resolve(formula4Formula.options, false);
                    item.shared = null;
                }
            }
            FormulaRecord evaluatedRecord = sharedFormulaCell.record;
            // The borrowed cell's expression is replaced with the name's tokens only after
            // unsharing, so the other group members keep their own formulas.
            evaluatedRecord.parsedExpression = DocRepository.compile(formula);
            ExternalBook externalBook = null;
            DocumentModel docModel = (DocumentModel) chartSource.book;
            // externalBook stays null only when the chart source has no book.
            if (docModel != null) {
                externalBook = new ExternalBook(docModel);
            }
            ChartEvaluator evaluationContext = new ChartEvaluator(externalBook);
            ChartSource originalSheet = (ChartSource) cc.source;
            SheetRef sheetFrom = new SheetRef(originalSheet);
            FormulaContext context = new FormulaContext(cc, sheetFrom);
            EvalCaches caches = evaluationContext.caches;
            // Clearing the value, sheet and index caches before evaluating stops results from an
            // earlier call leaking into this one.
            caches.valueCache.entries.clear();
            caches.sheetCache.entries.clear();
            IdentityHashMap<SheetKey, Integer> sheetIndices = evaluationContext.sheetIndices;
            sheetIndices.clear();
            SheetKey sheetKey = context.sheetKey;
            Integer sheetIndexObj = sheetIndices.get(sheetKey);
            // The index map was just cleared, so this lookup always misses and the sheet's
            // position in the book is found again; a sheet outside this book throws.
            if (sheetIndexObj == null) {
                SheetRef sheet = (SheetRef) sheetKey;
                ChartSource sheetSource = sheet.source;
                int sheetIndex = externalBook.document.indexOf(sheetSource);
                if (sheetIndex < 0) {
                    throw new RuntimeException("Specified sheet from a different book");
                }
                sheetIndexObj = sheetIndex;
                sheetIndices.put(sheetKey, sheetIndexObj);
            }
            int resolvedIndex = sheetIndexObj;
            // The format cache is created once per evaluator and reused by later evaluations on
            // it.
            if (evaluationContext.formatCache == null) {
                evaluationContext.formatCache = new CellFormatCache(caches);
            }
            CellValue cellValue = context.cell;
            // Evaluates at the borrowed cell's row and column on the resolved sheet; finish() then
            // ends the cursor's edit before the result is returned.
            SignListener valueObj = evaluationContext.evaluate(context, resolvedIndex, cellValue.rowIndex, cellValue.columnIndex, evaluationContext.formatCache);
            cc.finish();
            return valueObj;
        }
        return null;
    }

    /**
     * Only cells of type 0 give their numeric value; null cells and every other type count as 0.0,
     * so blanks and text plot as zero.
     */
    public static double numericValue(CellValue cell) {
        if (cell == null) return 0.0;
        if (cell.cellType == 0) {
            return cell.getNumericValue();
        }
        return 0.0;
    }

    /**
     * Ordinals 0 to 4 map to themselves and any other ordinal maps to 10, which buildRenderer
     * routes to its bar branch.
     */
    public static short chartTypeCode(ChartSpec spec) {
        switch (spec.type.ordinal()) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
        }
        return 10;
    }

    /**
     * Creates the axis renderer: fixed text sizes, one series renderer per series spec with a
     * palette colour, x labels from the first series' category range, and chart and axis titles
     * from LabelStyle entries. Reads this.workbook to resolve the category sheet.
     */
    public final ChartModel buildChartModel(ChartSource chartSource, ChartSpec spec, int[] colors) {
        ChartModel plot = new ChartModel();
        plot.xLabelsTextSize = 16.0f;
        plot.yLabelsTextSize = 16.0f;
        plot.legendTextSize = 20.0f;
        plot.titleTextSize = 15.0f;
        plot.labelsTextSize = 15.0f;
        plot.showLabels = true;
        short chartTypeCode = chartTypeCode(spec);
        // Sets the palette base offset: codes 0, 1 and 3 use 24, codes 2 and 4 use 32, and code 10
        // keeps 0. Series i takes palette entry base + i, so the third series of a code 2 chart
        // uses entry 34.
        int chartType = 0;
        if (chartTypeCode == 0 || chartTypeCode == 1) {
            chartType = 24;
        } else if (chartTypeCode == 2) {
            chartType = 32;
        } else if (chartTypeCode != 3) {
            if (chartTypeCode == 4) {
                chartType = 32;
            }
        } else {
            chartType = 24;
        }
        ChartSpec.SeriesSpec[] seriesSpecs = spec.series();
        // With colors, styleIndex cycles through the array: for {5, 4, 3, 1, 2}, series 0 to 6 get
        // 5, 4, 3, 1, 2, 5, 4.
        if (colors != null && colors.length > 0) {
            int catSetHint = 0;
            for (int i = 0; i < seriesSpecs.length; i++) {
                SeriesModel serie = new SeriesModel();
                serie.styleIndex = colors[catSetHint];
                catSetHint = (catSetHint + 1) % colors.length;
                serie.color = chartSource.book.getPaletteColor(i + chartType, false);
                plot.addRenderer(serie);
            }
        } else {
            // Without colors, the palette base is always 24, whatever the chart type.
            for (int i = 0; i < seriesSpecs.length; i++) {
                SeriesBase serie = new SeriesModel();
                serie.color = chartSource.book.getPaletteColor(i + 24, false);
                plot.addRenderer(serie);
            }
        }
        if (seriesSpecs.length > 0) {
            // Only the first series' first category token is read, and only when it is an area;
            // any other token leaves the x labels empty.
            Ptg[] categoryPtgs = seriesSpecs[0].categories.getPtgs();
            if (categoryPtgs.length > 0) {
                CellData categorySource;
                Ptg categoryPtg = categoryPtgs[0];
                if (categoryPtg instanceof AreaPtg) {
                    AreaPtg areaPtg = (AreaPtg) categoryPtg;
                    // A found external binding gives the sheet by name; otherwise the token's
                    // index is mapped to a local sheet position.
                    RefLookup.RefTarget binding = workbook.findExternalSheet(areaPtg.sheetIndex);
                    if (binding == null) {
                        int varid = workbook.resolveSheetIndex(areaPtg.sheetIndex);
                        categorySource = chartSource.book.getSheetAt(varid);
                    } else {
                        categorySource = chartSource.book.getSheet(binding.sheetName);
                    }
                    // Labels are keyed 1.0, 2.0 and so on in cell order. An empty or missing cell
                    // gets its 1-based position as text, so a blank third cell is labelled "3".
                    int count = 1;
                    HashMap catSet = plot.xTextLabels;
                    // A single-row area runs across columns and a single-column area runs down
                    // rows; an area spanning several rows and columns adds no labels.
                    if (areaPtg.firstRow == areaPtg.lastRow) {
                        RowData row = categorySource.getRow(areaPtg.firstRow);
                        for (int col = areaPtg.firstCol(); col <= areaPtg.lastCol(); col++) {
                            String label = (row == null || row.getCell(col, true) == null) ? String.valueOf(col - areaPtg.firstCol() + 1) : this.formatCellValue(categorySource, row.getCell(col, true));
                            catSet.put((double) count++, label);
                        }
                    } else if (areaPtg.firstCol() == areaPtg.lastCol()) {
                        for (int row = areaPtg.firstRow; row <= areaPtg.lastRow; row++) {
                            RowData colx = categorySource.getRow(row);
                            String label = (colx == null || colx.getCell(areaPtg.firstCol(), true) == null) ? String.valueOf(row - areaPtg.firstRow + 1) : this.formatCellValue(categorySource, colx.getCell(areaPtg.firstCol(), true));
                            catSet.put((double) count++, label);
                        }
                    }
                }
            }
        }
        // Kind 1 sets the chart title, kind 2 the first y title and kind 3 the x title. When two
        // entries share a kind, the one met later in HashMap iteration order wins.
        Iterator<SeriesKey> it = this.seriesStyles.keySet().iterator();
        while (it.hasNext()) {
            SeriesKey key = it.next();
            ChartFormat chartFormat = (ChartFormat) this.seriesStyles.get(key);
            if (chartFormat instanceof LabelStyle) {
                LabelStyle labelStyle = (LabelStyle) chartFormat;
                switch (labelStyle.kind) {
                    case 1:
                        plot.chartTitle = key.text;
                        break;
                    case 2:
                        plot.yTitles[0] = key.text;
                        break;
                    case 3:
                        plot.xTitle = key.text;
                        break;
                }
            }
        }
        return plot;
    }

    /**
     * Chooses the chart form from the type code, builds the renderer and data, and returns the
     * result. The bar path catches its exceptions and gives null; the other paths let exceptions
     * propagate.
     */
    public final ChartResult buildRenderer(ChartSource chartSource, ChartSpec spec) {
        ChartResult result;
        ChartDataset dataset;
        DocumentModel documentModel = (DocumentModel) chartSource.book;
        this.workbook = documentModel.workbook;
        // Starts the running range inverted, with min at Double.MAX_VALUE and max at its negation,
        // so the first collected value sets both.
        this.minValue = Double.MAX_VALUE;
        this.maxValue = -1.7976931348623157E308d;
        this.seriesStyles = spec.styles;
        // Style indices are cycled over the series of line and scatter charts; the bar path passes
        // null, so its series get no styleIndex.
        int[] colors = {5, 4, 3, 1, 2};
        short typeCode = chartTypeCode(spec);

        // Codes 0, 1 and 10 reach this branch.
        if (typeCode != 2 && typeCode != 3 && typeCode != 4) {
            try {
                ChartModel barRenderer = buildChartModel(chartSource, spec, null);
                // The dataset must be built before configureAxes, because the axis bounds use its
                // item counts and the min/max it accumulated.
                dataset = buildDataset(chartSource, spec, barRenderer, (short) 1);
                configureAxes(barRenderer, dataset, spec);
                ChartStyler.apply(dataset, barRenderer);
                result = new BarChartResult(dataset, barRenderer);
            } catch (Exception e) {
                result = null;
            }
        } else if (typeCode == 2) {
            ChartModel lineRenderer = buildChartModel(chartSource, spec, colors);
            dataset = buildDataset(chartSource, spec, lineRenderer, (short) 2);
            configureAxes(lineRenderer, dataset, spec);
            lineRenderer.xLabels = 10;
            ChartStyler.apply(dataset, lineRenderer);
            result = new LineChartResult(dataset, lineRenderer);
        } else if (typeCode == 3) {
            // Pie charts use a plain PlotModel with one slice renderer per cell of the first
            // series' value area, coloured from palette entry 24 onward. The dataset is built from
            // the same area, and the two counts are compared below.
            PlotModel pieRenderer = new PlotModel();
            pieRenderer.titleTextSize = 15.0f;
            pieRenderer.labelsTextSize = 15.0f;
            pieRenderer.showLabels = true;
            if (spec.options != null) {
                chartSource.book.getPaletteColor(spec.options.colorIndex, false);
            }
            ChartSpec.SeriesSpec[] seriesSpecs = spec.series();
            if (seriesSpecs.length > 0) {
                Ptg[] valuePtgs = seriesSpecs[0].values.getPtgs();
                if (valuePtgs.length > 0) {
                    Ptg valuesPtg = valuePtgs[0];
                    if (valuesPtg instanceof AreaPtg) {
                        AreaPtg valuesArea = (AreaPtg) valuesPtg;
                        if (valuesArea.firstCol() == valuesArea.lastCol()) {
                            for (int row = valuesArea.firstRow; row <= valuesArea.lastRow; row++) {
                                SeriesBase sliceRenderer = new SeriesBase();
                                sliceRenderer.color = chartSource.book.getPaletteColor(row - valuesArea.firstRow + 24, false);
                                pieRenderer.addRenderer(sliceRenderer);
                            }
                        } else if (valuesArea.firstRow == valuesArea.lastRow) {
                            for (int col = valuesArea.firstCol(); col <= valuesArea.lastCol(); col++) {
                                SeriesBase sliceRenderer = new SeriesBase();
                                sliceRenderer.color = chartSource.book.getPaletteColor(col - valuesArea.firstCol() + 24, false);
                                pieRenderer.addRenderer(sliceRenderer);
                            }
                        }
                    }
                }
            }
            // Only LabelStyle kind 1 is used here, as the pie title.
            for (SeriesKey key : (Set<SeriesKey>) this.seriesStyles.keySet()) {
                ChartFormat chartFormat = (ChartFormat) this.seriesStyles.get(key);
                if (!(chartFormat instanceof LabelStyle)) continue;
                LabelStyle labelStyle = (LabelStyle) chartFormat;
                if (labelStyle.kind != 1) continue;
                pieRenderer.chartTitle = key.text;
            }
            new ArrayList<>();
            new ArrayList<>();
            SeriesData pieDataset;
            if (spec.series().length > 0) {
                ChartSpec.SeriesSpec firstSeries = spec.series()[0];
                SeriesKey seriesName = firstSeries.name;
                // Uses the series name text, or an empty string when the name or its text is null.
                String string = (seriesName != null ? seriesName.text : null) != null ? seriesName != null ? seriesName.text : null : "";
                pieDataset = new SeriesData(string);
                Ptg[] catRefs = firstSeries.categories.getPtgs();
                Ptg[] valRefs = firstSeries.values.getPtgs();
                Ptg valRef;
                if (valRefs.length > 0 && (valRef = valRefs[0]) instanceof AreaPtg) {
                    CellData valData;
                    AreaPtg valArea = (AreaPtg) valRef;
                    RefLookup.RefTarget valId = this.workbook.findExternalSheet(valArea.sheetIndex);
                    if (valId == null) {
                        int varid = this.workbook.resolveSheetIndex(valArea.sheetIndex);
                        valData = chartSource.book.getSheetAt(varid);
                    } else {
                        valData = chartSource.book.getSheet(valId.sheetName);
                    }
                    Ptg catRef;
                    // When the category token is an area, each value is paired with the label at
                    // the same offset in it; otherwise values are added without labels.
                    if (catRefs.length > 0 && (catRef = catRefs[0]) instanceof AreaPtg) {
                        AreaPtg catArea = (AreaPtg) catRef;
                        if (valArea.firstCol() == valArea.lastCol()) {
                            for (int r = valArea.firstRow; r <= valArea.lastRow; r++) {
                                String catName = this.categoryLabel(valData, catArea, r - valArea.firstRow);
                                RowData row = valData.getRow(r);
                                // A missing row counts as 0.0, the same as numericValue gives for
                                // a missing cell.
                                double valNum = row != null ? ChartBuilder.numericValue(row.getCell(valArea.firstCol(), true)) : 0.0;
                                pieDataset.addLabeled(valNum, catName);
                            }
                        } else if (valArea.firstRow == valArea.lastRow) {
                            RowData row = valData.getRow(valArea.firstRow);
                            for (int col = valArea.firstCol(); col <= valArea.lastCol(); ++col) {
                                String catName = this.categoryLabel(valData, catArea, col - valArea.firstCol());
                                double valNum = row != null ? ChartBuilder.numericValue(row.getCell(col, true)) : 0.0;
                                pieDataset.addLabeled(valNum, catName);
                            }
                        }
                    } else if (valArea.firstCol() == valArea.lastCol()) {
                        for (int row = valArea.firstRow; row <= valArea.lastRow; row++) {
                            RowData r = valData.getRow(row);
                            double valNum = r != null ? ChartBuilder.numericValue(r.getCell(valArea.firstCol(), true)) : 0.0;
                            pieDataset.add(valNum);
                        }
                    } else if (valArea.firstRow == valArea.lastRow) {
                        RowData row = valData.getRow(valArea.firstRow);
                        for (int col = valArea.firstCol(); col <= valArea.lastCol(); ++col) {
                            double valNum = row != null ? ChartBuilder.numericValue(row.getCell(col, true)) : 0.0;
                            pieDataset.add(valNum);
                        }
                    }
                } else {
                    // A first value token that is not an area leaves no dataset, and the result is
                    // null.
                    pieDataset = null;
                }
            } else {
                pieDataset = null;
            }
            if (pieDataset != null) {
                int itemCount;
                synchronized (pieDataset) {
                    itemCount = pieDataset.items.size();
                }
                // Each cell of the value area adds one item and one slice renderer, so the counts
                // match for single-row or single-column areas; any mismatch throws.
                if (itemCount != pieRenderer.getRendererCount()) {
                    throw new IllegalArgumentException("Dataset and renderer should be not null and the dataset number of items should be equal to the number of series renderers");
                }
                result = new PieChartResult(pieDataset, pieRenderer);
            } else {
                result = null;
            }
        } else {
            // typeCode == 4
            ChartModel scatterRenderer = buildChartModel(chartSource, spec, colors);
            dataset = buildDataset(chartSource, spec, scatterRenderer, (short) 4);
            configureAxes(scatterRenderer, dataset, spec);
            // Every series renderer on this path is marked filled before styling.
            for (int i2 = 0; i2 < scatterRenderer.getRendererCount(); i2++) {
                ((SeriesModel) scatterRenderer.getRendererAt(i2)).filled = true;
            }
            ChartStyler.apply(dataset, scatterRenderer);
            result = new StackedChartResult(dataset, scatterRenderer);
        }
        // Reached after every path that returns normally; the next call sets these fields again at
        // the top.
        this.workbook = null;
        this.seriesStyles = null;

        return result;

    }

    /**
     * Returns the formatted category cell at offset within catArea: down the column for a
     * single-column area, across the row for a single-row area. A multi-row, multi-column area
     * gives "", and a missing row or cell gives offset + 1 as text, so offset 0 gives "1".
     */
    public final String categoryLabel(CellData catData, AreaPtg catArea, int offset) {
        if (catArea.firstCol() == catArea.lastCol()) {
            CellValue cv;
            RowData row = catData.getRow(catArea.firstRow + offset);
            if (row != null && (cv = row.getCell(catArea.firstCol(), true)) != null) {
                return this.formatCellValue(catData, cv);
            }
        } else if (catArea.firstRow == catArea.lastRow) {
            CellValue cv;
            RowData row = catData.getRow(catArea.firstRow);
            if (row != null && (cv = row.getCell(catArea.firstCol() + offset, true)) != null) {
                return this.formatCellValue(catData, cv);
            }
        } else {
            return "";
        }
        return String.valueOf(offset + 1);
    }

    /**
     * Reads the numbers a series reference points to, choosing by the first token's type: an area,
     * a union of single references, a defined-name area evaluated through evaluateFormula, or a
     * single reference. Returns null for no tokens or a failed evaluation. Otherwise it returns a
     * list that may be empty, for instance for an area spanning several rows and columns or an
     * unhandled token type.
     */
    public final ArrayList collectValues(ChartSource chartSource, Ptg[] valRefs) {
        if (valRefs.length <= 0) return null;
        ArrayList<Double> vals = new ArrayList<Double>();
        Ptg firstRef = valRefs[0];
        if (firstRef instanceof AreaPtg) {
            CellData valData;
            AreaPtg area = (AreaPtg) firstRef;
            RefLookup.RefTarget binding = this.workbook.findExternalSheet(area.sheetIndex);
            if (binding == null) {
                int varid = this.workbook.resolveSheetIndex(area.sheetIndex);
                valData = chartSource.book.getSheetAt(varid);
            } else {
                valData = chartSource.book.getSheet(binding.sheetName);
            }
            // A single-row area is read left to right and a single-column area top to bottom; a
            // single cell takes the row branch. Missing rows and cells read as 0.0.
            if (area.firstRow == area.lastRow) {
                RowData row = valData.getRow(area.firstRow);
                for (int col = area.firstCol(); col <= area.lastCol(); col++) {
                    double num = row != null ? ChartBuilder.numericValue(row.getCell(col, true)) : 0.0;
                    vals.add(num);
                }
            } else if (area.firstCol() == area.lastCol()) {
                for (int row = area.firstRow; row <= area.lastRow; row++) {
                    RowData rData = valData.getRow(row);
                    double num = rData != null ? ChartBuilder.numericValue(rData.getCell(area.firstCol(), true)) : 0.0;
                    vals.add(num);
                }
            }
        } else if (firstRef instanceof UnionPtg) {
            // With a union first, every RefPtg among the tokens adds one value, each resolving its
            // own sheet; any other token, including the union itself, is skipped.
            for (int vi = 0; vi < valRefs.length; vi++) {
                Ptg vPtg = valRefs[vi];
                if (!(vPtg instanceof RefPtg)) continue;
                RefPtg sv = (RefPtg) vPtg;
                RefLookup.RefTarget binding2 = this.workbook.findExternalSheet(sv.sheetIndex);
                CellData vd2 = binding2 == null ? chartSource.book.getSheetAt(this.workbook.resolveSheetIndex(sv.sheetIndex)) : chartSource.book.getSheet(binding2.sheetName);
                RowData row = vd2.getRow(sv.row);
                double num = row != null ? ChartBuilder.numericValue(row.getCell(sv.col(), true)) : 0.0;
                vals.add(num);
            }
        } else if (firstRef instanceof ExternalAreaPtg) {
            try {
                ExternalAreaPtg externalRef = (ExternalAreaPtg) firstRef;
                DocumentModel documentModel = (DocumentModel) chartSource.book;
                // Looks up the name at externalIndex - 1, so an index of 1 selects the first name.
                NameLookup depFormula = documentModel.getNameAt(externalRef.externalIndex - 1);
                SignListener ev = ChartBuilder.evaluateFormula(chartSource, depFormula);
                // Only a range result is used, one row or one column of cells, each cast to
                // NumberCell. Any other result leaves the list empty, and an exception such as a
                // failed cast is printed and gives null.
                if (ev instanceof RangeResult) {
                    RangeResult range = (RangeResult) ev;
                    if (range.getFirstRow() == range.getLastRow()) {
                        for (int col = range.getFirstColumn(); col <= range.getLastColumn(); ++col) {
                            NumberCell cell = (NumberCell) range.getValue(range.getFirstRow(), col);
                            vals.add(cell.value);
                        }
                    } else if (range.getFirstColumn() == range.getLastColumn()) {
                        for (int row = range.getFirstRow(); row <= range.getLastRow(); ++row) {
                            NumberCell cell = (NumberCell) range.getValue(row, range.getFirstColumn());
                            vals.add(cell.value);
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        } else if (valRefs.length > 0 && firstRef instanceof RefPtg) {
            CellData valData;
            RefPtg ref = (RefPtg) firstRef;
            RefLookup.RefTarget binding = this.workbook.findExternalSheet(ref.sheetIndex);
            if (binding == null) {
                int varid = this.workbook.resolveSheetIndex(ref.sheetIndex);
                valData = chartSource.book.getSheetAt(varid);
            } else {
                valData = chartSource.book.getSheet(binding.sheetName);
            }
            RowData row = valData.getRow(ref.row);
            double num = row != null ? ChartBuilder.numericValue(row.getCell(ref.col(), true)) : 0.0;
            vals.add(num);
        }
        return vals;
    }

    /**
     * Renders one cell as label text by cell type: type 4 as its Boolean value (false when null),
     * type 1 as the shared string with rich text reduced to plain text, and type 0 through the
     * number format of its style. Any other type gives "".
     */
    public final String formatCellValue(CellData cellData, CellValue cc) {
        short t;
        String text = "";
        FormatHolder fh2 = cc.getStyle();
        switch (t = cc.cellType) {
            case 4: {
                boolean bool = false;
                if (t == 4 && cc.value != null) {
                    bool = (Boolean) cc.value;
                }
                text = String.valueOf(bool);
                break;
            }
            case 1: {
                Object strObj = cellData.book.getSharedString(cc.getStringIndex());
                if (strObj instanceof TextBuilder) {
                    strObj = ((TextBuilder) strObj).getText();
                }
                text = (String) strObj;
                break;
            }
            case 0: {
                // Relies on this.workbook, which is set only while buildRenderer runs.
                Workbook book = this.workbook;
                // A style with no format info gets a new FormatInfo attached, so the holder is
                // changed as a side effect.
                if (fh2.info == null) {
                    fh2.info = new FormatInfo();
                }
                String fmtStr = FormulaPrinter.print(book, fh2.info.formatIndex);
                // Format type 10 formats the date value, honouring the book's 1904 date setting;
                // every other type formats the raw number with that type.
                short fmtType = NumberFormatter.typeCode(fmtStr);
                if (fmtType == 10) {
                    text = NumberFormatter.formatAsText(fmtStr, cc.getDateValue(cellData.book.date1904));
                    break;
                }
                text = NumberFormatter.INSTANCE.format(fmtStr, cc.getNumericValue(), fmtType);
            }
        }
        return text;
    }

    /**
     * Builds one data series per series spec and records the min and max of all values in the
     * working fields. A spec with no value tokens is dropped: its renderer is removed from the
     * model and the spec from spec.seriesList, which keeps renderers and series in step.
     */
    public final ChartDataset buildDataset(ChartSource chartSource, ChartSpec spec, ChartModel chartModel, short chartType) {
        ChartDataset dataset = new ChartDataset();
        ChartSpec.SeriesSpec[] seriesSpecs = spec.series();
        ArrayList seriesRenderers = chartModel.renderers;
        // Snapshot of the renderers taken before any removal, so rendererArray[serieCount] still
        // names the renderer that belongs to the spec at that index after earlier ones are
        // removed.
        SeriesBase[] rendererArray = (SeriesBase[]) seriesRenderers.toArray(new SeriesBase[0]);
        for (int serieCount = 0; serieCount < seriesSpecs.length; serieCount++) {
            ArrayList categoryValues = null;
            SeriesKey name = seriesSpecs[serieCount].name;
            // Unnamed series are called "Series n" with n 1-based, so the third one is "Series 3".
            String seriesName = (name != null ? name.text : null) != null ? name != null ? name.text : null : "Series " + (serieCount + 1);
            boolean added = true;
            // For type 4, the x values come from the category tokens. A null result keeps
            // categoryValues null; with added still true, the series is then skipped below.
            if (chartType == 4) {
                categoryValues = new ArrayList();
                Ptg[] catRefs = seriesSpecs[serieCount].categories.getPtgs();
                if (catRefs.length > 0) {
                    categoryValues = this.collectValues(chartSource, catRefs);
                    // Repeated neighbouring x values: plot as a category series instead
                    for (int i = 0; categoryValues != null && i < categoryValues.size() - 1; ++i) {
                        // Neighbours closer than about 1e-9 count as equal. For x values 1.0, 1.0,
                        // 2.0 this sets added to false, so the y values go into an ordinary
                        // indexed series instead.
                        if (!(Math.abs((Double) categoryValues.get(i) - (Double) categoryValues.get(i + 1)) < 9.999999717180685E-10)) continue;
                        added = false;
                        break;
                    }
                }
            }
            Ptg[] ptgs = seriesSpecs[serieCount].values.getPtgs();
            if (ptgs.length > 0) {
                ArrayList values = this.collectValues(chartSource, ptgs);
                if (chartType == 4 && added) {
                    // An x/y series is built only when both lists exist and have equal length;
                    // otherwise this spec adds no series, though its renderer stays.
                    if (categoryValues != null && values != null && categoryValues.size() == values.size()) {
                        XySeriesData sws = new XySeriesData(seriesName);
                        for (int i = 0; i < categoryValues.size(); i++) {
                            sws.add((Double) categoryValues.get(i), (Double) values.get(i));
                            this.minValue = Math.min(((Double) values.get(i)).doubleValue(), this.minValue);
                            this.maxValue = Math.max(((Double) values.get(i)).doubleValue(), this.maxValue);
                        }
                        dataset.addSeries(sws);
                    }
                } else {
                    SeriesData sds = new SeriesData(seriesName);
                    // A null value list gives an empty series that is still added.
                    for (Double v : values != null ? (ArrayList<Double>) values : new ArrayList<Double>()) {
                        sds.add(v);
                        this.minValue = Math.min(v.doubleValue(), this.minValue);
                        this.maxValue = Math.max(v.doubleValue(), this.maxValue);
                    }
                    dataset.addSeries(sds.toXySeries());
                }
            } else {
                seriesRenderers.remove(rendererArray[serieCount]);
                ChartSpec.SeriesSpec remove = seriesSpecs[serieCount];
                spec.seriesList.remove(remove);
            }
        }
        return dataset;
    }

    /**
     * Sets the x and y bounds. Category charts span 0.5 to n + 0.5, where n is the largest item
     * count of any series, so 4 points give 0.5 to 4.5. Type 4 takes its x bounds from the first
     * series' range or from axis 0 and its y overrides from axis 1; other types take y overrides
     * from axis 0. Unset overrides leave y at the min and max gathered by buildDataset.
     */
    public final void configureAxes(ChartModel chartModel, ChartDataset dataset, ChartSpec spec) {
        // Starts at -1, so a dataset without series gives an xMax of -0.5.
        int maxRange = -1;
        int seriesIndex = 0;
        while (seriesIndex < dataset.getSeriesCount()) {
            int currentRange = dataset.getSeriesAt(seriesIndex).getItemCount();
            maxRange = Math.max(maxRange, currentRange);
            ++seriesIndex;
        }
        ArrayList<SeriesPoint> axisList = spec.axis;
        int axisCount = axisList.size();
        short chartType = ChartBuilder.chartTypeCode(spec);
        if (axisCount > 0) {
            SeriesPoint nums;
            if (chartType != 4) {
                chartModel.setXMin(0.5);
                chartModel.setXMax(maxRange + 0.5);
                nums = axisList.get(0);
            } else {
                double minXRange = dataset.getSeriesAt(0).minX;
                double maxXRange = dataset.getSeriesAt(0).maxX;
                nums = axisList.get(0);
                // Axis 0's xValue and yValue become the x minimum and maximum unless their X_AUTO
                // or Y_AUTO flag is set; a set flag falls back to the first series' own x range.
                double minX = !SeriesPoint.X_AUTO.isSet(nums.flags) ? nums.xValue : minXRange;
                double maxX = !SeriesPoint.Y_AUTO.isSet(nums.flags) ? nums.yValue : maxXRange;
                chartModel.setXMin(minX);
                chartModel.setXMax(maxX);
                nums = axisList.get(1);
            }
            // A clear X_AUTO flag fixes the y minimum to the axis xValue; a clear Y_AUTO flag
            // fixes the maximum to its yValue.
            if (!SeriesPoint.X_AUTO.isSet(nums.flags)) {
                this.minValue = nums.xValue;
            }
            if (!SeriesPoint.Y_AUTO.isSet(nums.flags)) {
                this.maxValue = nums.yValue;
            }
        } else if (chartType == 4) {
            // With no axis settings, type 4 uses the first series' x range; this path reads series
            // 0, so the dataset needs at least one series.
            double minXRange = dataset.getSeriesAt(0).minX;
            double maxXRange = dataset.getSeriesAt(0).maxX;
            chartModel.setXMin(minXRange);
            chartModel.setXMax(maxXRange);
        } else {
            chartModel.setXMin(0.5);
            chartModel.setXMax(maxRange + 0.5);
        }
        chartModel.setYMin(this.minValue);
        chartModel.setYMax(this.maxValue);
    }
}
