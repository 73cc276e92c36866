/*
 * Holds an editable closed polygon of draggable points (six by default) that the user can reshape,
 * drag as a whole and tap, and it saves and restores those points through SharedPreferences. Touch
 * events pass through a small state machine. A press first enters CLICK_WAIT, then becomes a point
 * drag, a whole-shape move, or a click once the finger is lifted. The shared points list feeds the
 * hit tests, the self-crossing check and the drawing. The crossing flag is recomputed only at
 * fixed moments: on a size change, when a drag or move ends, on reset and on reapplying
 * constraints.
 */
package com.drabevan.module.camera.setting.fence

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

class DraggableLineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 坐标点相关
    private val points = ArrayList<PointF>()
    /**
     * Returns the live internal list, so any change the caller makes moves the drawn shape
     * directly, and nothing is redrawn until something calls invalidate.
     */
    fun getPoints(): ArrayList<PointF> = points

    // 获取当前点集的副本（防止外部修改）
    fun getPointsList(): ArrayList<PointF> {
        // Deep copy: each PointF is rebuilt, so callers can mutate the result without touching the
        // view's points.
        return ArrayList<PointF>(points.size).apply {
            points.forEach { point ->
                // 创建新的PointF对象，避免外部修改影响内部数据
                add(PointF(point.x, point.y))
            }
        }
    }

    // UI相关
    private lateinit var pointPaint: Paint
    private lateinit var linePaint: Paint
    private lateinit var selectedPointPaint: Paint
    private lateinit var crossLinePaint: Paint
    private lateinit var pointBorderPaint: Paint
    private lateinit var debugTouchAreaPaint: Paint
    private lateinit var debugTouchAreaBorderPaint: Paint
    private lateinit var polygonFillPaint: Paint
    /**
     * Only as fresh as the last updateCrossingState call. It is not recomputed during a drag, so
     * it and the line paint change only when the finger lifts.
     */
    var hasCrossings = false
    fun hasCrossings(): Boolean = hasCrossings

    // 是否发生过移动
    private var isMoved=false
    /**
     * Set to true by any move event that passes the throttle, even with no active drag. Nothing in
     * this view clears it again; only setMoved(false) does.
     */
    fun setMoved(value: Boolean) { isMoved = value }
    fun isMoved() = isMoved



    private val textPaint = Paint().apply {
        color = Color.WHITE
        textSize = 24f
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
    }

    // 常量定义
    companion object {
        private const val POINT_RADIUS = 18f
        private const val POINT_COUNT = 6
        private const val INIT_MARGIN = 20f
        private const val TOUCH_SLOP = 6f
        private const val BOUNDING_BOX_MARGIN = 20f
        private const val TOUCH_TOLERANCE = 120f
        private const val DEBUG_TOUCH_AREAS = false  // 禁用调试触摸区域
        /**
         * Default hit radius around a point. calculateEffectiveTouchRadius raises it to 128 for
         * points within 64 px of a view edge.
         */
        private const val TOUCH_RESPONSE_RADIUS = 80f  // 触摸响应半径
        /**
         * Move events that arrive less than this many milliseconds after the last handled one are
         * ignored.
         */
        private const val MIN_REDRAW_INTERVAL = 16L
        private const val TAG = "DraggableLineView"
        private const val PREFS_NAME = "DraggableLineViewPrefs"
        /**
         * The point index is appended to these prefixes, so point 2 is stored under the X prefix
         * plus "2" and the Y prefix plus "2".
         */
        private const val KEY_POINT_X = "point_x_"
        private const val KEY_POINT_Y = "point_y_"
    }

    // 触摸状态
    private var touchMode = TouchMode.NONE
    /**
     * -1 means no point is selected. drawPoints also reads this to pick the selected paint while a
     * drag is active.
     */
    private var selectedPointIndex = -1
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    private var initialTouchX = 0f
    private var initialTouchY = 0f
    private var lastUpdateTime = 0L

    // 监听器接口
    interface OnEmptyAreaClickListener {
        fun onEmptyAreaClicked(x: Float, y: Float)
    }

    interface OnDragCompleteListener {
        fun onDragComplete(pointIndex: Int, point: PointF)
    }

    interface OnCrossingStateChangeListener {
        fun onCrossingStateChanged(hasCrossings: Boolean)
    }

    private var emptyAreaClickListener: OnEmptyAreaClickListener? = null
    private var dragCompleteListener: OnDragCompleteListener? = null
    private var crossingStateChangeListener: OnCrossingStateChangeListener? = null

    // 触摸模式枚举
    enum class TouchMode {
        /**
         * CLICK_WAIT means the finger is down but has not yet moved past TOUCH_SLOP, so the
         * gesture is still undecided.
         */
        NONE, POINT_DRAG, SHAPE_MOVE, CLICK_WAIT
    }

    // 线段数据类
    data class LineSegment(val start: PointF, val end: PointF)

    init {
        initializePaints()
    }

    // 初始化画笔
    private fun initializePaints() {
        pointPaint = Paint().apply {
            color = Color.parseColor("#4660ff")
            isAntiAlias = true
            style = Paint.Style.FILL
        }

        linePaint = Paint().apply {
            color = Color.parseColor("#4660ff")
            isAntiAlias = true
            strokeWidth = 12f
            style = Paint.Style.STROKE
        }

        selectedPointPaint = Paint().apply {
            color = Color.parseColor("#4660ff")
            isAntiAlias = true
            style = Paint.Style.FILL
        }

        crossLinePaint = Paint().apply {
            color = Color.parseColor("#4660ff")
            isAntiAlias = true
            strokeWidth = 12f
            style = Paint.Style.STROKE
        }

        pointBorderPaint = Paint().apply {
            color = Color.WHITE
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = 12f
        }

        debugTouchAreaPaint = Paint().apply {
            color = Color.argb(80, 173, 216, 230)
            isAntiAlias = true
            style = Paint.Style.FILL
        }

        debugTouchAreaBorderPaint = Paint().apply {
            color = Color.argb(120, 100, 149, 237)
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = 2f
        }

        polygonFillPaint = Paint().apply {
            color = Color.parseColor("#334660FF")
            isAntiAlias = true
            style = Paint.Style.FILL
        }
    }

    /**
     * Saved points, when present, replace the defaults on every size change and are used as
     * stored, without scaling or clamping to the new size.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        
        // 尝试加载保存的点数据
        val dataLoaded = loadPointsData()
        if (!dataLoaded) {
            // 如果没有保存的数据，初始化默认点
            initializeDefaultPoints(w, h)
        }
        
        updateCrossingState()
        logPointPositions()
    }

    /**
     * 初始化默认点
     */
    private fun initializeDefaultPoints(w: Int, h: Int) {
        // Rebuilds a regular hexagon centred in the view, starting at the top (-90°) and stepping
        // 60° clockwise in screen coordinates.
        points.clear()
        val cx = w / 2f
        val cy = h / 2f
        // Example: for 1080x720 the centre is (540, 360) and the radius is 360 - 20 = 340. The
        // first point is (540, 20) and the second is about (834.4, 190).
        val radius = (minOf(w, h) / 2f) - INIT_MARGIN
        val angleStep = 60.0
        val startAngle = -90.0

        for (i in 0 until POINT_COUNT) {
            val angle = Math.toRadians(startAngle + i * angleStep)
            val x = cx + (radius * cos(angle)).toFloat()
            val y = cy + (radius * sin(angle)).toFloat()
            points.add(PointF(constrainX(x), constrainY(y)))
        }
    }

    /**
     * 限制X坐标在有效范围内
     */
    private fun constrainX(x: Float): Float {
        return x.coerceIn(0f, width.toFloat())
    }

    /**
     * 限制Y坐标在有效范围内
     */
    private fun constrainY(y: Float): Float {
        return y.coerceIn(0f, height.toFloat())
    }

    /**
     * Uses event.action rather than actionMasked, so secondary-pointer down/up actions fall into
     * the else branch and are not consumed.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val touchX = event.x
        val touchY = event.y

        return when (event.action) {
            MotionEvent.ACTION_DOWN -> handleTouchDown(touchX, touchY)
            MotionEvent.ACTION_MOVE -> handleTouchMove(touchX, touchY)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> handleTouchUp(touchX, touchY)
            else -> false
        }
    }

    /**
     * 处理触摸按下事件
     */
    private fun handleTouchDown(x: Float, y: Float): Boolean {
        initialTouchX = x
        initialTouchY = y
        lastTouchX = x
        lastTouchY = y
        
        // 检查是否点击了点
        selectedPointIndex = findNearestPoint(x, y)
        
        // Both a point hit and a press inside the padded bounding box start in CLICK_WAIT. A point
        // hit takes priority because selectedPointIndex is checked first when the mode is decided
        // on move.
        touchMode = when {
            selectedPointIndex != -1 -> TouchMode.CLICK_WAIT
            isPointInBoundingBox(x, y) -> TouchMode.CLICK_WAIT  // 在包围盒内准备移动多边形
            else -> TouchMode.NONE
        }
        
        // Returning true even for NONE keeps the view receiving the later move and up events of
        // this gesture.
        return true
    }

    /**
     * 处理触摸移动事件
     */
    private fun handleTouchMove(x: Float, y: Float): Boolean {
        val currentTime = System.currentTimeMillis()
        // Skipped events leave lastTouchX/Y unchanged, so their motion is not lost. It is folded
        // into the delta of the next handled event.
        if (currentTime - lastUpdateTime < MIN_REDRAW_INTERVAL) {
            return true
        }
        isMoved = true
        lastUpdateTime = currentTime

        val deltaX = x - lastTouchX
        val deltaY = y - lastTouchY
        val totalDistance = calculateDistance(x, y, initialTouchX, initialTouchY)

        when (touchMode) {
            TouchMode.CLICK_WAIT -> {
                // Crossing the slop only switches the mode on this event. Nothing moves yet, and
                // lastTouch is updated below, so the first 6 px of travel are not applied to a
                // shape move.
                if (totalDistance > TOUCH_SLOP) {
                    touchMode = when {
                        selectedPointIndex != -1 -> TouchMode.POINT_DRAG
                        isPointInBoundingBox(initialTouchX, initialTouchY) -> TouchMode.SHAPE_MOVE
                        else -> TouchMode.NONE
                    }
                }
            }
            
            TouchMode.POINT_DRAG -> {
                val constrainedX = constrainX(x)
                val constrainedY = constrainY(y)
                // A dragged point follows the finger exactly, clamped into the view, and crossings
                // are not checked until the finger lifts.
                points[selectedPointIndex].set(constrainedX, constrainedY)
                invalidate()
            }
            
            TouchMode.SHAPE_MOVE -> {
                // Moves by the change since the last handled event, not from the initial touch, so
                // the shape keeps its offset from the finger.
                moveAllPointsWithConstraints(deltaX, deltaY)
                invalidate()
            }
            
            else -> return false
        }

        // Reached only for the three handled modes. The NONE branch returns early and leaves the
        // last position as it was.
        lastTouchX = x
        lastTouchY = y
        return true
    }

    /**
     * 处理触摸抬起事件
     */
    private fun handleTouchUp(x: Float, y: Float): Boolean {
        // Up and cancel both arrive here, so a cancelled gesture can still produce a click
        // callback.
        val totalDistance = calculateDistance(x, y, initialTouchX, initialTouchY)
        
        when (touchMode) {
            TouchMode.CLICK_WAIT -> {
                // A tap within the slop reports onEmptyAreaClicked, whether it began on a point,
                // inside the bounding box, or elsewhere.
                if (totalDistance <= TOUCH_SLOP) {
                    // 点击事件
                    emptyAreaClickListener?.onEmptyAreaClicked(x, y)
                }
            }
            // The crossing state is recomputed before the listeners run, so they see the flag for
            // the final shape. Drag-complete is sent while selectedPointIndex is still valid,
            // before resetTouchState clears it.
            TouchMode.POINT_DRAG -> {
                updateCrossingState()
                notifyCrossingStateChange()
                notifyDragComplete()
            }
            TouchMode.SHAPE_MOVE -> {
                updateCrossingState()
                notifyCrossingStateChange()
            }
            // A press that started outside every point and the bounding box is reported as a click
            // at the lift position, however far the finger travelled.
            TouchMode.NONE -> {
                // 空白区域点击
                emptyAreaClickListener?.onEmptyAreaClicked(x, y)
            }
        }

        resetTouchState()
        return true
    }

    /**
     * 查找最近的可点击点
     */
    private fun findNearestPoint(x: Float, y: Float): Int {
        // Picks the closest point whose distance is within that point's own effective radius. Ties
        // keep the lower index, because the comparison is strict.
        var nearestIndex = -1
        var minDistance = Float.MAX_VALUE

        points.forEachIndexed { index, point ->
            val distance = calculateDistance(x, y, point.x, point.y)
            val tolerance = calculateEffectiveTouchRadius(point.x, point.y, x, y)
            
            if (distance <= tolerance && distance < minDistance) {
                minDistance = distance
                nearestIndex = index
            }
        }
        return nearestIndex
    }

    /**
     * 检查点是否在多边形包围盒内
     */
    private fun isPointInBoundingBox(x: Float, y: Float): Boolean {
        // With no points, nothing counts as inside, so the shape cannot be moved.
        if (points.isEmpty()) return false
        
        var minX = Float.MAX_VALUE
        var maxX = Float.MIN_VALUE
        var minY = Float.MAX_VALUE
        var maxY = Float.MIN_VALUE
        
        for (point in points) {
            minX = min(minX, point.x)
            maxX = max(maxX, point.x)
            minY = min(minY, point.y)
            maxY = max(maxY, point.y)
        }
        
        // 给包围盒边界稍微添加一些容差
        val margin = BOUNDING_BOX_MARGIN
        // Example: points spanning x 100..300 and y 50..250 accept touches in x 80..320 and y
        // 30..270.
        return x >= (minX - margin) && 
               x <= (maxX + margin) && 
               y >= (minY - margin) && 
               y <= (maxY + margin)
    }

    /**
     * 判断两个线段是否为相邻线段（共享端点）
     */
    private fun areAdjacentSegments(i: Int, j: Int, totalSegments: Int): Boolean {
        // 相邻线段的索引差为1，或者是首尾相连的情况
        return (abs(i - j) == 1) || 
               (i == 0 && j == totalSegments - 1) || 
               (i == totalSegments - 1 && j == 0)
    }

    /**
     * 计算有效触摸半径（考虑边界情况）
     */
    private fun calculateEffectiveTouchRadius(pointX: Float, pointY: Float, touchX: Float, touchY: Float): Float {
        // 检查点是否在边界附近（64像素内）
        val nearLeftEdge = pointX <= 64f
        // A point can be near several edges at once, for example in a corner. Any one of them is
        // enough to enter the edge branch.
        val nearRightEdge = pointX >= width - 64f
        val nearTopEdge = pointY <= 64f
        val nearBottomEdge = pointY >= height - 64f
        
        // 如果在边界附近，且触摸点不在远离边界的一侧，增大触摸半径
        return if (nearLeftEdge || nearRightEdge || nearTopEdge || nearBottomEdge) {
            // The offset is measured from the point to the touch, so dx > -64 means the touch is
            // no more than 64 px further toward the left edge than the point.
            val dx = touchX - pointX
            val dy = touchY - pointY
            val isTouchNearSameEdge = (nearLeftEdge && dx > -64f) ||
                    (nearRightEdge && dx < 64f) ||
                    (nearTopEdge && dy > -64f) ||
                    (nearBottomEdge && dy < 64f)
            
            // Example: a point at x = 30 with a touch 100 px to its right has dx = 100 > -64, so
            // the radius is 128 and the point is hit at distance 100.
            if (isTouchNearSameEdge) 128f else TOUCH_RESPONSE_RADIUS
        } else {
            TOUCH_RESPONSE_RADIUS
        }
    }

    /**
     * 移动所有点（带约束）
     */
    private fun moveAllPointsWithConstraints(deltaX: Float, deltaY: Float) {
        // The delta is shrunk once for the whole shape rather than clamping each point, so all
        // points move by the same amount and the polygon keeps its form.
        var constrainedDeltaX = deltaX
        var constrainedDeltaY = deltaY
        
        // 检查是否会超出边界
        for (point in points) {
            val newX = point.x + deltaX
            val newY = point.y + deltaY
            
            // 限制X方向移动
            if (newX < 0 && deltaX < 0) {
                // Example: a point at x = 10 with deltaX = -30 gives newX = -20, so the delta
                // becomes max(-30, -10) = -10 and that point stops at 0.
                constrainedDeltaX = max(constrainedDeltaX, -point.x)
            } else if (newX > width && deltaX > 0) {
                // Example: width 1000, a point at 950 and deltaX = 80 gives 1030 > 1000, so every
                // point moves by min(80, 50) = 50.
                constrainedDeltaX = min(constrainedDeltaX, width - point.x)
            }
            
            // 限制Y方向移动
            if (newY < 0 && deltaY < 0) {
                constrainedDeltaY = max(constrainedDeltaY, -point.y)
            } else if (newY > height && deltaY > 0) {
                constrainedDeltaY = min(constrainedDeltaY, height - point.y)
            }
        }
        
        // 应用约束后的移动
        points.forEach { point ->
            point.offset(constrainedDeltaX, constrainedDeltaY)
        }
    }

    /**
     * 计算两点距离
     */
    private fun calculateDistance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        val dx = x1 - x2
        val dy = y1 - y2
        // Euclidean distance in pixels, used for hit radii and the touch slop.
        return sqrt(dx * dx + dy * dy)
    }

    /**
     * 创建线段列表
     */
    private fun createLineSegments(): List<LineSegment> {
        // The list must not be empty, because last() and first() throw on an empty list.
        // detectLineCrossings calls this only with at least four points. Segments hold the live
        // PointF objects, not copies.
        val segments = mutableListOf<LineSegment>()
        
        // 添加相邻点之间的线段
        for (i in 0 until points.size - 1) {
            segments.add(LineSegment(points[i], points[i + 1]))
        }
        
        // 添加闭合线段（最后一个点到第一个点）
        segments.add(LineSegment(points.last(), points.first()))
        
        return segments
    }

    /**
     * 检测线段交叉
     */
    private fun detectLineCrossings(): Boolean {
        // Three points or fewer cannot form two non-adjacent edges, so they are never reported as
        // crossing.
        if (points.size < 4) return false
        
        val segments = createLineSegments()
        
        // 检查每对不相邻的线段是否相交
        for (i in 0 until segments.size) {
            // Checks each unordered pair once. For six points that is 15 pairs, of which 6
            // adjacent pairs are skipped.
            for (j in i + 1 until segments.size) {
                // 跳过相邻的线段（它们总是共享一个端点）
                if (!areAdjacentSegments(i, j, segments.size)) {
                    if (doLineSegmentsIntersect(segments[i], segments[j])) {
                        return true
                    }
                }
            }
        }
        
        return false
    }

    /**
     * 检查两个线段是否相交
     */
    private fun doLineSegmentsIntersect(seg1: LineSegment, seg2: LineSegment): Boolean {
        // Orientation test: the segments cross properly when each one's endpoints lie on opposite
        // sides of the other's line. For (0,0)-(10,10) against (0,10)-(10,0), d1 = 100 and d2 =
        // -100, and d3 = -100 and d4 = 100, so the result is true. Otherwise a zero orientation
        // with the endpoint inside the other segment's box counts as touching. This needs an exact
        // 0f.
        val p1 = seg1.start
        val p2 = seg1.end
        val p3 = seg2.start
        val p4 = seg2.end
        
        // 计算叉积
        val d1 = calculateDirection(p3, p4, p1)
        val d2 = calculateDirection(p3, p4, p2)
        val d3 = calculateDirection(p1, p2, p3)
        val d4 = calculateDirection(p1, p2, p4)
        
        // 检查是否形成十字交叉
        if (((d1 > 0 && d2 < 0) || (d1 < 0 && d2 > 0)) &&
            ((d3 > 0 && d4 < 0) || (d3 < 0 && d4 > 0))) {
            return true
        }
        
        // 检查共线情况下的重叠
        return (d1 == 0f && isPointOnSegment(p3, p4, p1)) ||
               (d2 == 0f && isPointOnSegment(p3, p4, p2)) ||
               (d3 == 0f && isPointOnSegment(p1, p2, p3)) ||
               (d4 == 0f && isPointOnSegment(p1, p2, p4))
    }
    
    /**
     * 计算叉积方向
     */
    private fun calculateDirection(p1: PointF, p2: PointF, p3: PointF): Float {
        // Cross product of (p3 - p1) and (p2 - p1). Its sign tells which side of the line p1→p2
        // the point p3 lies on, and 0 means collinear.
        return (p3.x - p1.x) * (p2.y - p1.y) - (p2.x - p1.x) * (p3.y - p1.y)
    }
    
    /**
     * 检查点是否在线段上（共线情况）
     */
    private fun isPointOnSegment(segStart: PointF, segEnd: PointF, point: PointF): Boolean {
        // Only a bounding-box test. It means "on the segment" only because callers first require
        // the point to be collinear.
        return point.x <= maxOf(segStart.x, segEnd.x) &&
               point.x >= minOf(segStart.x, segEnd.x) &&
               point.y <= maxOf(segStart.y, segEnd.y) &&
               point.y >= minOf(segStart.y, segEnd.y)
    }

    /**
     * 更新交叉状态
     */
    private fun updateCrossingState() {
        // Recomputes the flag only and does not notify. The touch-up path calls
        // notifyCrossingStateChange separately.
        hasCrossings = detectLineCrossings()
    }

    /**
     * 通知交叉状态变化
     */
    private fun notifyCrossingStateChange() {
        // Sends the current flag on every call, even when it did not change.
        crossingStateChangeListener?.onCrossingStateChanged(hasCrossings)
    }

    /**
     * 通知拖拽完成
     */
    private fun notifyDragComplete() {
        // When no point is selected no callback is sent. The listener receives the live PointF,
        // not a copy.
        if (selectedPointIndex != -1) {
            val point = points[selectedPointIndex]
            dragCompleteListener?.onDragComplete(selectedPointIndex, point)
        }
    }

    /**
     * 重置触摸状态
     */
    private fun resetTouchState() {
        // The redraw removes the selected-point highlight, because drawPoints reads
        // selectedPointIndex.
        touchMode = TouchMode.NONE
        selectedPointIndex = -1
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Order matters: the fill goes first so the edges and then the points are drawn over it.
        if (points.isEmpty()) return

        // 绘制填充多边形
        drawPolygonFill(canvas)

        // 绘制连接线
        drawConnectingLines(canvas)

        // 绘制点
        drawPoints(canvas)

    }

    /**
     * 绘制填充多边形
     */
    private fun drawPolygonFill(canvas: Canvas) {
        // A fill needs at least three vertices to enclose any area.
        if (points.size < 3) return
        
        val path = Path()
        path.moveTo(points[0].x, points[0].y)
        
        for (i in 1 until points.size) {
            path.lineTo(points[i].x, points[i].y)
        }
        
        // 闭合路径
        path.close()
        canvas.drawPath(path, polygonFillPaint)
    }
    
    /**
     * 绘制连接线
     */
    private fun drawConnectingLines(canvas: Canvas) {
        // Picks the stroke from the cached crossing flag, which changes only when that flag is
        // recomputed.
        val paint = if (hasCrossings) crossLinePaint else linePaint
        
        // 绘制相邻点之间的线
        for (i in 0 until points.size - 1) {
            val start = points[i]
            val end = points[i + 1]
            canvas.drawLine(start.x, start.y, end.x, end.y, paint)
        }
        
        // 绘制闭合线（最后一个点到第一个点）
        if (points.isNotEmpty()) {
            val start = points.last()
            val end = points.first()
            canvas.drawLine(start.x, start.y, end.x, end.y, paint)
        }
    }
    
    /**
     * 绘制点
     */
    private fun drawPoints(canvas: Canvas) {
        // The white stroke of width 12 is centred on radius 18, covering 12..24. The fill of
        // radius 17 then covers its inner part, leaving a white ring from 17 to 24.
        points.forEachIndexed { index, point ->
            val paint = if (index == selectedPointIndex) selectedPointPaint else pointPaint
            
            // 绘制点边框
            canvas.drawCircle(point.x, point.y, POINT_RADIUS, pointBorderPaint)
            
            // 绘制点填充
            canvas.drawCircle(point.x, point.y, POINT_RADIUS - 1, paint)
        }
    }

    /**
     * 调试用，当前不做任何处理
     */
    private fun logPointPositions() {
    }

    // 公共API方法

    /**
     * 重置点到默认位置
     */
    fun resetPoints() {
        // Skipped before the first layout, when the size is still zero. No crossing callback is
        // sent here.
        if (width > 0 && height > 0) {
            initializeDefaultPoints(width, height)
            updateCrossingState()
            invalidate()
        }
    }

    /**
     * 重新应用约束
     */
    fun reapplyConstraints() {
        // Clamps each point separately, which can change the shape's form, unlike the shared-delta
        // move.
        points.forEach { point ->
            val constrainedX = constrainX(point.x)
            val constrainedY = constrainY(point.y)
            point.set(constrainedX, constrainedY)
        }
        updateCrossingState()
        invalidate()
        Log.d(TAG, "Constraints reapplied")
    }

    /**
     * 设置空白区域点击监听器
     */
    fun setOnEmptyAreaClickListener(listener: OnEmptyAreaClickListener?) {
        this.emptyAreaClickListener = listener
    }

    /**
     * 设置拖拽完成监听器
     */
    fun setOnDragCompleteListener(listener: OnDragCompleteListener?) {
        this.dragCompleteListener = listener
    }

    /**
     * 设置交叉状态变化监听器
     */
    fun setOnCrossingStateChangeListener(listener: OnCrossingStateChangeListener?) {
        this.crossingStateChangeListener = listener
    }


    /**
     * 获取当前缩放因子
     */
    fun getCurrentScaleFactor(): Float {
        // Averages the parent's scaleX and scaleY and never returns less than 1. For example, 2
        // and 3 give 2.5, while 0.5 and 0.5 give 1. Without a View parent the result is 1.
        return (parent as? View)?.let { parentView ->
            val scaleX = parentView.scaleX
            val scaleY = parentView.scaleY
            ((scaleX + scaleY) / 2f).coerceAtLeast(1f)
        } ?: 1f
    }

    // ==================== 数据持久化方法 ====================
    
    /**
     * 保存点数据
     */
    fun savePointsData() {
        // Stores the points in a private preferences file shared by every instance in the same
        // app.
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val editor = prefs.edit()
        
        // Writes one x/y pair per current point, indexed from 0.
        for (i in points.indices) {
            val point = points[i]
            editor.putFloat(KEY_POINT_X + i, point.x)
            editor.putFloat(KEY_POINT_Y + i, point.y)
        }
        
        // apply() writes asynchronously, so a read right after this call may come before the data
        // reaches disk, though the in-memory preferences already hold the new values.
        editor.apply()
        Log.d(TAG, "Points data saved")
    }
    
    /**
     * 加载点数据
     */
    fun loadPointsData(): Boolean {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        
        // 检查是否有保存的数据
        if (!prefs.contains(KEY_POINT_X + "0")) {
            Log.d(TAG, "No saved points data found")
            return false
        }
        
        // Existence is judged only by the first x key. After that, exactly POINT_COUNT points are
        // read, whatever count was saved.
        points.clear()
        
        for (i in 0 until POINT_COUNT) {
            // A missing key for an index yields 0f, which puts that point at the view's origin.
            val x = prefs.getFloat(KEY_POINT_X + i, 0f)
            val y = prefs.getFloat(KEY_POINT_Y + i, 0f)
            points.add(PointF(x, y))
        }
        
        Log.d(TAG, "Points data loaded successfully")
        // This method does not recompute hasCrossings. onSizeChanged does it right after calling
        // this.
        invalidate()
        return true
    }
    
    /**
     * 清除保存的数据
     */
    fun clearSavedData() {
        // Clears every key in the preferences file, not only the point keys, so the next size
        // change falls back to the default hexagon.
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        prefs.edit().clear().apply()
        Log.d(TAG, "Saved data cleared")
    }

}
