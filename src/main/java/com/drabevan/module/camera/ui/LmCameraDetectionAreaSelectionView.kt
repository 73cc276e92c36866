/*
 * A touch-driven grid selector draws a rows-by-cols grid inside its padding and lets the user
 * toggle one cell by tapping, or select or clear a rectangle of cells by dragging. The selection
 * lives in _selectedGrids, externally supplied blocked cells in _blockedGrids, and the rectangle
 * being dragged in previewGrids. onTouchEvent updates the drag anchor and current cell. onDraw
 * then paints the grid lines, the selected fills, the blocked overlay and the outline of selected
 * regions, in that order. The listener hears of changes on tap, at drag end and through the
 * selectedGrids setter, and the selection survives recreation as a flattened array in a Bundle.
 */
package com.drabevan.module.camera.ui

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.drabevan.module.camera.R
import kotlin.math.max
import kotlin.math.min

class LmCameraDetectionAreaSelectionView : View {
    companion object {
        private const val STATE_SELECTED_GRIDS = "selectedGrids"
        private const val STATE_ROWS = "rows"
        private const val STATE_COLS = "cols"
    }

    /**
     * The CLEAR transfer mode erases the destination pixels under whatever this paint draws,
     * whatever its colour.
     */
    private val clearCanvasPaint = Paint().apply {
        color = Color.TRANSPARENT
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    private lateinit var linePath: Paint
    private lateinit var selectedGridPaint: Paint
    private lateinit var blockedGridPaint: Paint
    private lateinit var blockedLinePaint: Paint
    private lateinit var borderPaint: Paint
    /**
     * Indexed as [row][column]; the drawing code reads every index up to rows x cols, so any array
     * assigned here must have at least that shape.
     */
    private var _selectedGrids: Array<BooleanArray> = emptyArray()
    private var _blockedGrids: Array<BooleanArray> = emptyArray()
    /**
     * Defaults for the grid size; init replaces them with the numRows and numCols attributes when
     * those are given.
     */
    private var rows = 9
    private var cols = 16
    private var selectedGridsChangedListener: OnSelectedGridsChangedListener? = null

    private var isHideSelectedAreaGridBg = false
    private var isDragging = false
    /**
     * Drag anchor and current cell. ACTION_UP resets all four to -1, which its own guard uses to
     * skip writes when no gesture was started.
     */
    private var startRow = 0
    private var startColumn = 0
    private var currentRow = 0
    private var currentColumn = 0
    /**
     * True when the gesture started on an unselected cell, so the drag selects; false when it
     * started on a selected cell, so the drag clears.
     */
    private var selectedMode = true
    /**
     * Filled by drawSelectedGrids during a drag with the normalised rectangle between the anchor
     * and the current cell, and read by isCellSelected.
     */
    private lateinit var previewGrids: Array<BooleanArray>

    var selectedGrids: Array<BooleanArray>
        get() = _selectedGrids
        set(value) {
            // Stores the caller's array itself, so later taps and drags write into that same
            // array.
            _selectedGrids = value
            invalidate()
            selectedGridsChangedListener?.onSelectedGridsChanged(_selectedGrids)
        }

    var blockedGrids: Array<BooleanArray>
        get() = _blockedGrids
        set(value) {
            // Unlike selectedGrids, this setter does not notify the listener; blocked cells only
            // affect drawing.
            _blockedGrids = value
            invalidate()
        }

    /**
     * Receives the view's live selection array, not a snapshot.
     */
    interface OnSelectedGridsChangedListener {
        fun onSelectedGridsChanged(selectedGrids: Array<BooleanArray>)
    }

    /**
     * Every constructor ends in init, which must run before any drawing because the paints are
     * lateinit.
     */
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    /**
     * Each blocked cell is filled and crossed by one diagonal from its top-right to its
     * bottom-left corner. Edges are truncated to whole pixels; with width 1600 and 16 columns,
     * column 3 spans 300 to 400.
     */
    private fun drawBlockedGrids(canvas: Canvas, left: Int, top: Int, width: Int, height: Int) {
        val gridHeight = height.toFloat() / rows
        val gridWidth = width.toFloat() / cols

        for (row in 0 until rows) {
            for (column in 0 until cols) {
                if (blockedGrids[row][column]) {
                    val cellLeft: Float = gridWidth * column + left
                    val cellTop: Float = gridHeight * row + top
                    val cellRight: Float = cellLeft + gridWidth
                    val cellBottom: Float = cellTop + gridHeight


                    canvas.run {
                        drawRect(
                            cellLeft.toInt().toFloat(),
                            cellTop.toInt().toFloat(),
                            cellRight.toInt().toFloat(),
                            cellBottom.toInt().toFloat(),
                            blockedGridPaint
                        )
                        drawLine(
                            cellRight.toInt().toFloat(),
                            cellTop.toInt().toFloat(),
                            cellLeft.toInt().toFloat(),
                            cellBottom.toInt().toFloat(),
                            blockedLinePaint
                        )
                    }
                }
            }
        }
    }

    /**
     * Outlines selected regions rather than single cells, using isCellSelected so the outline
     * follows the drag preview. Shared edges get a line only where neighbours differ. For example,
     * with cells (0,0) and (0,1) selected and (0,2) not, a line is drawn only at the right edge of
     * (0,1), plus top-edge lines for both because they sit in row 0.
     */
    private fun drawBorders(canvas: Canvas, left: Int, top: Int, width: Int, height: Int) {
        val gridHeight = height.toFloat() / rows
        val gridWidth = width.toFloat() / cols

        for (row in 0 until rows) {
            for (column in 0 until cols) {
                val cellLeft: Float = gridWidth * column + left
                val cellTop: Float = gridHeight * row + top
                val cellRight: Float = cellLeft + gridWidth
                val cellBottom: Float = cellTop + gridHeight

                // 检查右边是否需要右边框
                if (column < cols - 1 && (isCellSelected(row, column) != isCellSelected(
                        row,
                        column + 1
                    ))
                ) {
                    // Boundary between this cell and its right neighbour when exactly one of them
                    // counts as selected.
                    canvas.drawLine(
                        cellRight, cellTop - 0f, cellRight, cellBottom + 0f,
                        borderPaint
                    )
                }

                // 检查下边是否需要下边框
                if (row < rows - 1 && (isCellSelected(row, column) != isCellSelected(
                        row + 1,
                        column
                    ))
                ) {
                    // Boundary with the cell below, under the same rule.
                    canvas.drawLine(
                        cellLeft - 0f, cellBottom, cellRight + 0f, cellBottom,
                        borderPaint
                    )
                }

                // 边缘处理
                // 上边缘
                if (row == 0 && isCellSelected(row, column)) {
                    canvas.drawLine(cellLeft - 0f, cellTop, cellRight + 0f, cellTop, borderPaint)
                }
                // 下边缘
                if (row == rows - 1 && isCellSelected(row, column)) {
                    canvas.drawLine(
                        cellLeft - 0f,
                        cellBottom,
                        cellRight + 0f,
                        cellBottom,
                        borderPaint
                    )
                }
                // 左边缘
                if (column == 0 && isCellSelected(row, column)) {
                    canvas.drawLine(cellLeft, cellTop - 0f, cellLeft, cellBottom + 0f, borderPaint)
                }
                // 右边缘
                if (column == cols - 1 && isCellSelected(row, column)) {
                    canvas.drawLine(
                        cellRight,
                        cellTop - 0f,
                        cellRight,
                        cellBottom + 0f,
                        borderPaint
                    )
                }
            }
        }
    }

    /**
     * Draws only interior lines, so rows - 1 horizontal and cols - 1 vertical lines. With height
     * 900 and 9 rows that gives 8 lines at y = 100, 200 ... 800 plus the top padding.
     */
    private fun drawGrid(canvas: Canvas, left: Int, top: Int, width: Int, height: Int) {
        val gridHeight = height.toFloat() / rows
        for (i in 1 until rows) {
            canvas.drawLine(
                left.toFloat(),
                (i * gridHeight + top).toInt().toFloat(),
                (left + width).toFloat(),
                (i * gridHeight + top).toInt().toFloat(),
                linePath
            )
        }

        val gridWidth = width.toFloat() / cols
        for (i in 1 until cols) {
            canvas.drawLine(
                (i * gridWidth + left).toInt().toFloat(),
                top.toFloat(),
                (i * gridWidth + left).toInt().toFloat(),
                (top + height).toFloat(),
                linePath
            )
        }
    }

    /**
     * Must run before drawBorders in onDraw because it refreshes previewGrids for the current drag
     * position, which isCellSelected then reads. During a drag, selecting mode shows existing
     * cells plus the rectangle, while clearing mode shows existing cells minus the rectangle.
     * Outside a drag, only stored selections are filled.
     */
    private fun drawSelectedGrids(canvas: Canvas, left: Int, top: Int, width: Int, height: Int) {
        val gridHeight = height.toFloat() / rows
        val gridWidth = width.toFloat() / cols

        for (row in 0 until rows) {
            for (column in 0 until cols) {
                if (isDragging) {
                    // min and max normalise the rectangle, so dragging up or left from the anchor
                    // gives the same result as dragging down or right.
                    val startR = min(startRow, currentRow)
                    val endR = max(startRow, currentRow)
                    val startC = min(startColumn, currentColumn)
                    val endC = max(startColumn, currentColumn)
                    previewGrids[row][column] =
                        row in startR..endR && column in startC..endC
                    if (selectedMode && !_selectedGrids[row][column] && !previewGrids[row][column]) continue
                    if (!selectedMode && (!_selectedGrids[row][column] || previewGrids[row][column])) continue
                } else if (!_selectedGrids[row][column]) continue

                val cellLeft: Float = gridWidth * column + left
                val cellTop: Float = gridHeight * row + top
                val cellRight: Float = cellLeft + gridWidth
                val cellBottom: Float = cellTop + gridHeight

                // Erasing first punches out the grid lines under a selected cell before the
                // translucent fill is painted.
                if (isHideSelectedAreaGridBg) {
                    canvas.drawRect(
                        cellLeft.toInt().toFloat(),
                        cellTop.toInt().toFloat(),
                        cellRight.toInt().toFloat(),
                        cellBottom.toInt().toFloat(),
                        clearCanvasPaint
                    )
                }

                canvas.drawRect(
                    cellLeft.toInt().toFloat(),
                    cellTop.toInt().toFloat(),
                    cellRight.toInt().toFloat(),
                    cellBottom.toInt().toFloat(),
                    selectedGridPaint
                )
            }
        }
    }

    /**
     * Row-major copy. A 9x16 array becomes 144 values with row i starting at i * 16. It reads
     * array[0] for the row length, so it needs at least one row, and it assumes every row has that
     * length.
     */
    private fun flattenArray(array: Array<BooleanArray>): BooleanArray {
        val columnCount = array[0].size
        val result = BooleanArray(array.size * columnCount)

        for (i in array.indices) {
            System.arraycopy(array[i], 0, result, i * columnCount, columnCount)
        }

        return result
    }

    /**
     * Toggles one cell and reports at once, outside the drag-end path.
     */
    private fun handleGridClick(row: Int, column: Int) {
        _selectedGrids[row][column] = !_selectedGrids[row][column]
        invalidate()
        selectedGridsChangedListener?.onSelectedGridsChanged(_selectedGrids)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // Without saving enabled, the framework would not call onSaveInstanceState for this view.
        isSaveEnabled = true
        if (isHideSelectedAreaGridBg) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }

        // Each attribute falls back to the same default assigned just above. The TypedArray is
        // recycled in finally even if a read throws.
        val a: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.LmCameraDetectionAreaSelectionView)
        var gridLineColor = 0xFF888888.toInt()
        var selectedGridColor = Color.argb(128, 0, 0, 255)
        var blockedGridColor = 0x99F93232.toInt()
        var borderColor = Color.BLACK
        var gridLineWidth = 2f
        var borderWidth = 5f
        try {
            rows = a.getInt(R.styleable.LmCameraDetectionAreaSelectionView_numRows, 9)
            cols = a.getInt(R.styleable.LmCameraDetectionAreaSelectionView_numCols, 16)
            gridLineColor = a.getColor(R.styleable.LmCameraDetectionAreaSelectionView_gridLineColor, 0xFF888888.toInt())
            selectedGridColor = a.getColor(R.styleable.LmCameraDetectionAreaSelectionView_selectedGridColor, Color.argb(128, 0, 0, 255))
            blockedGridColor = a.getColor(R.styleable.LmCameraDetectionAreaSelectionView_blockedGridColor, 0x99F93232.toInt())
            borderColor = a.getColor(R.styleable.LmCameraDetectionAreaSelectionView_borderColor, Color.BLACK)
            gridLineWidth = a.getDimension(R.styleable.LmCameraDetectionAreaSelectionView_gridLineWidth, 2f)
            borderWidth = a.getDimension(R.styleable.LmCameraDetectionAreaSelectionView_borderWidth, 5f)
        } finally {
            a.recycle()
        }

        linePath = Paint().apply {
            color = gridLineColor
            style = Paint.Style.STROKE
            strokeWidth = gridLineWidth
        }

        selectedGridPaint = Paint().apply {
            color = selectedGridColor
        }

        blockedGridPaint = Paint().apply {
            color = blockedGridColor
        }

        blockedLinePaint = Paint().apply {
            color = 0xFFFF3535.toInt()
            isAntiAlias = true
            strokeWidth = resources.getDimension(R.dimen.px2)
        }

        borderPaint = Paint().apply {
            isAntiAlias = true
            color = borderColor
            strokeWidth = borderWidth
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }

        // Half the border width, rounded down, is reserved as padding so the stroke centred on the
        // outer cell edges is not clipped by the view bounds. A 5px border gives 2px on each side.
        // Later setBorderWidth calls leave this padding as it is.
        val paddingInPx: Int = borderWidth.toInt() / 2
        setPadding(paddingInPx, paddingInPx, paddingInPx, paddingInPx)
        initArray()
    }

    /**
     * Replaces all three arrays at the current rows and cols, discarding any previous selection
     * and blocked cells.
     */
    private fun initArray() {
        // In the layout preview, a checkerboard fills rows rows/4..rows/4*3 inclusive and columns
        // cols/4 until cols/4*3. For 9x16 that is rows 2 to 6 and columns 4 to 11.
        if (isInEditMode) {
            _selectedGrids = Array(rows) { BooleanArray(cols) }
            val (startRow, endRow) = rows / 4 to (rows / 4 * 3)
            val (startColumn, endColumn) = cols / 4 to (cols / 4 * 3)
            for (r in startRow..endRow) {
                for (c in startColumn until endColumn) {
                    _selectedGrids[r][c] = (r + c) % 2 == 0
                }
            }
        } else {
            _selectedGrids = Array(rows) { BooleanArray(cols) }
        }
        _blockedGrids = Array(rows) { BooleanArray(cols) }
        previewGrids = Array(rows) { BooleanArray(cols) }
    }

    /**
     * Gives the same per-cell result as drawSelectedGrids uses for fills, so borders and fills
     * agree while dragging.
     */
    private fun isCellSelected(row: Int, column: Int): Boolean {
        return if (isDragging) {
            if (selectedMode) {
                // 选中模式：显示已有选中和预览区域
                _selectedGrids[row][column] || previewGrids[row][column]
            } else {
                // 取消选中模式：只显示预览区域以外的已有选中区域
                _selectedGrids[row][column] && !previewGrids[row][column]
            }
        } else {
            _selectedGrids[row][column]
        }
    }

    /**
     * Inverse of flattenArray, using the cols value the view holds when called. For 144 values and
     * 16 columns it builds 9 rows, and any remainder below one full row is dropped.
     */
    private fun unflattenArray(flattenedArray: BooleanArray): Array<BooleanArray> {
        val array: Array<BooleanArray> = Array(flattenedArray.size / cols) { BooleanArray(cols) }

        for (i in array.indices) {
            System.arraycopy(flattenedArray, i * cols, array[i], 0, cols)
        }

        return array
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = paddingLeft
        val top = paddingTop
        val right = paddingRight
        val bottom = paddingBottom

        // All drawing uses the padded inner area, while touch mapping in onTouchEvent uses the
        // full view size.
        val innerWidth: Int = width - left - right
        val innerHeight: Int = height - top - bottom

        // Later layers paint over earlier ones, so blocked cells cover selected fills and borders
        // sit on top of everything.
        drawGrid(canvas, left, top, innerWidth, innerHeight)
        drawSelectedGrids(canvas, left, top, innerWidth, innerHeight)
        drawBlockedGrids(canvas, left, top, innerWidth, innerHeight)

        // A border width of zero or less skips the outline pass entirely.
        if (borderPaint.strokeWidth > 0) {
            drawBorders(canvas, left, top, innerWidth, innerHeight)
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        var s: Parcelable? = state
        // Only a Bundle produced by onSaveInstanceState is unpacked; any other state goes straight
        // to the superclass.
        if (s is Bundle) {
            val bundle = s
            val flattenedArray: BooleanArray? = bundle.getBooleanArray("selectedGrids")
            if (flattenedArray != null) {
                _selectedGrids = unflattenArray(flattenedArray)
            }
            rows = bundle.getInt("rows", 9)
            cols = bundle.getInt("cols", 16)
            // The superclass gets back the state it saved under "superState", not the wrapping
            // Bundle.
            s = bundle.getParcelable("superState")
        }
        super.onRestoreInstanceState(s)
    }

    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        // Bundles cannot hold a 2D boolean array directly, so the selection is stored flattened
        // together with its dimensions.
        bundle.putBooleanArray("selectedGrids", flattenArray(_selectedGrids))
        bundle.putInt("rows", rows)
        bundle.putInt("cols", cols)
        bundle.putParcelable("superState", super.onSaveInstanceState())
        return bundle
    }

    /**
     * Always returns true so the view keeps receiving the MOVE and UP events of a gesture.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Cell index is the touch fraction times the count. With height 900, 9 rows and y
                // = 450, 0.5 * 9 = 4.5 gives row 4. Unlike the MOVE branch, this value is not
                // clamped.
                startRow = ((event.y / height) * rows).toInt()
                startColumn = ((event.x / width) * cols).toInt()
                currentRow = startRow
                currentColumn = startColumn
                // The mode is taken from the cell before the toggle below. On a plain tap, UP then
                // rewrites that one cell with selectedMode, which equals the toggled value, so the
                // result stands.
                selectedMode = !_selectedGrids[startRow][startColumn]
                handleGridClick(startRow, startColumn)

                performClick()
            }

            MotionEvent.ACTION_MOVE -> {
                isDragging = true
                // Clamping keeps a finger dragged past the edges on the first or last row or
                // column.
                currentRow = (event.y / height * rows).toInt().coerceIn(0, rows - 1)
                currentColumn = (event.x / width * cols).toInt().coerceIn(0, cols - 1)
                invalidate()
            }

            MotionEvent.ACTION_UP -> {
                isDragging = false
                // False only after a previous UP has reset the fields to -1 without a DOWN in
                // between.
                if (currentRow >= 0 && currentColumn >= 0 && startRow >= 0 && startColumn >= 0) {
                    val startR = min(startRow, currentRow)
                    val endR = max(startRow, currentRow)
                    val startC = min(startColumn, currentColumn)
                    val endC = max(startColumn, currentColumn)

                    for (row in startR..endR) {
                        for (column in startC..endC) {
                            // Every cell in the rectangle takes the same value, so a drag never
                            // toggles cells one by one.
                            _selectedGrids[row][column] = selectedMode
                        }
                    }

                    selectedGridsChangedListener?.onSelectedGridsChanged(_selectedGrids)
                }
                // Clearing the gesture keeps a stray later UP from repeating this write.
                startRow = -1
                startColumn = -1
                currentRow = -1
                currentColumn = -1
                invalidate()
            }
        }
        return true
    }

    /**
     * Overridden so that DOWN handling can route through the standard click path, which reaches
     * click listeners and accessibility.
     */
    override fun performClick(): Boolean {
        return super.performClick()
    }

    fun setBlockedGridColor(color: Int) {
        blockedGridPaint.color = color
        invalidate()
    }

    fun setBorderColor(color: Int) {
        borderPaint.color = color
        invalidate()
    }

    fun setBorderWidth(width: Float) {
        borderPaint.strokeWidth = width
        invalidate()
    }

    fun setGridLineColor(color: Int) {
        linePath.color = color
        invalidate()
    }

    fun setGridLineWidth(width: Float) {
        linePath.strokeWidth = width
        invalidate()
    }

    fun setOnSelectedGridsChangedListener(listener: OnSelectedGridsChangedListener) {
        this.selectedGridsChangedListener = listener
    }

    /**
     * Reallocates every array, so the selection and blocked cells are lost and the listener is not
     * told.
     */
    fun setRowsCols(rows: Int, cols: Int) {
        this.rows = rows
        this.cols = cols
        initArray()
        invalidate()
    }

    fun setSelectedGridColor(color: Int) {
        selectedGridPaint.color = color
        invalidate()
    }
}
