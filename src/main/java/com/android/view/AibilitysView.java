/*
 * Draws a radar chart centred in the view: n spokes from the centre, a solid outer circle, dashed
 * inner circles at equal radius steps, and a filled polygon whose vertex i lies on spoke i at a
 * distance proportional to value i out of 100. initSize takes the side count from the data length
 * (6 when there is no data), the radius and the angle per spoke; initPoints then builds one ring
 * of vertices per radius step. drawPolygon uses only the outermost ring, for the spokes. Size
 * changes and setData rerun initSize and initPoints in that order, and onDraw moves the origin to
 * the centre before drawing the grid and then the data shape.
 */
package com.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.android.control.tool.DisplayUtil;

import java.util.ArrayList;

public class AibilitysView extends View {
    private Paint linePaint; //外圈大圆画笔
    private Paint line2Paint; //中心射线画笔
    private Paint dashLinePaint;//内部虚线圆画笔
    private Paint abilityLinePaint;//实力区域画笔

    private int viewWidth;//整个view的宽
    private int viewHight;//整个view的高
    /**
     * Vertex count; initSize replaces it with the data length once data is set.
     */
    private int n = 6;//正多边形的边数
    /**
     * Kept as a float so ratios such as (intervalCount - k) / intervalCount are computed in
     * floating point.
     */
    private float intervalCount = 5;//把半径分成几等分
    /**
     * Half the measured width once the view is measured, otherwise 50 dp converted to pixels.
     */
    private float R;//正多边形外围大圆的半径
    /**
     * 2π / n radians; for n = 6 this is about 1.047, i.e. 60 degrees.
     */
    private float angle;//正多边形一份的所对应的圆心角

    /**
     * Index 0 is the outermost ring (radius R); each later ring is smaller by R / intervalCount.
     */
    private ArrayList<ArrayList<PointF>> pointArrayList;//边界点集合
    /**
     * Values read as floats on a 0 to 100 scale; while null, no data shape is drawn.
     */
    private Object[] allAbility;//整个实力值

    public AibilitysView(Context context) {
        this(context, null);
    }

    public AibilitysView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AibilitysView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initSize must run before initPoints, because the points depend on R, n and angle.
        initSize();//初始化尺寸
        initPoints();
        initPaint();
    }

    /**
     * 初始化点
     */
    private void initPoints() {
        if (pointArrayList == null) {
            pointArrayList = new ArrayList<>();
        } else {
            pointArrayList.clear();
        }
        for (int k = 0; k < intervalCount; k++) {//第一层for是循环正多边形向内的层数(半径被分成几份就有几个多边形)
            ArrayList<PointF> points = new ArrayList<>();
            // With R = 100 and 5 steps, k = 0 to 4 gives radii 100, 80, 60, 40 and 20.
            double r = R * ((intervalCount - k) / intervalCount);
            //下面的for是循环正多边形的顶点(一个循环就是一个顶点)
            for (int i = 0; i < n; i++) {
                // Vertex i lies at angle * i from the positive x axis; since screen y points down,
                // increasing i moves clockwise.
                float x = (float) (r * Math.cos(angle * i));
                float y = (float) (r * Math.sin(angle * i));
                points.add(new PointF(x, y));
            }
            pointArrayList.add(points);
        }
    }


    /**
     * 初始化画笔
     */
    private void initPaint() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#FAD1D1"));   //外圈大圆的颜色
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(DisplayUtil.dip2px(getContext(), 1));    //笔画粗细

        line2Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        line2Paint.setColor(Color.parseColor("#FDEDED"));   //中心射线的颜色
        line2Paint.setStyle(Paint.Style.STROKE);
        line2Paint.setStrokeWidth(DisplayUtil.dip2px(getContext(), 0.6f));    //笔画粗细

        dashLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashLinePaint.setColor(Color.parseColor("#FDEDED"));
        dashLinePaint.setStyle(Paint.Style.STROKE);
        dashLinePaint.setStrokeWidth(DisplayUtil.dip2px(getContext(), 0.6f));
        // Dash and gap are both 4 dp long.
        float lineLen = (float) DisplayUtil.dip2px(getContext(), 4);
        float[] value = new float[]{lineLen, lineLen}; // 虚线的间隔设置
        PathEffect effects = new DashPathEffect(value, 0);
        dashLinePaint.setPathEffect(effects);

        abilityLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        abilityLinePaint.setColor(Color.parseColor("#EE7054"));   //实力区域的颜色
        abilityLinePaint.setStyle(Paint.Style.FILL);
    }

    private void initSize() {
        if (allAbility == null) {
            this.n = 6;
        } else {
            this.n = allAbility.length;
        }
        // Before the first measure pass the width is 0, so the 50 dp fallback is used until
        // onSizeChanged recomputes R.
        if (getMeasuredWidth() > 0) {
            this.R = getMeasuredWidth() / 2f;
        } else {
            this.R = DisplayUtil.dip2px(getContext(), 50);
        }
        intervalCount = 5;   //把半径分成几等分
        angle = (float) (2 * Math.PI / n);  //正多边形一份的所对应的圆心角
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the size the parent offers, or the suggested minimum when the spec is unspecified;
        // the stored values centre the drawing in onDraw.
        viewWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);//该view的宽
        viewHight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);//该view的高
        setMeasuredDimension(viewWidth, viewHight);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initSize();
        initPoints();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // After this move, every point coordinate is relative to the view's centre.
        canvas.translate(viewWidth / 2f, viewHight / 2f);
        drawPolygon(canvas);
        drawAbilityLine(canvas);
    }

    private void drawAbilityLine(Canvas canvas) {
        if (allAbility == null) {
            return;
        }
        canvas.save();
        ArrayList<PointF> points = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Each value is divided by 100: with R = 100, a value of 80 puts that vertex 80 px
            // from the centre, and a value that cannot be parsed becomes 0, which puts its vertex
            // at the centre.
            float factor = getAbilityFloat(allAbility[i]) / 100;
            double r = R * factor;
            float x = (float) (r * Math.cos(angle * i));
            float y = (float) (r * Math.sin(angle * i));
            points.add(new PointF(x, y));
        }
        Path path = new Path();
        for (int i = 0; i < n; i++) {
            float x = points.get(i).x;
            float y = points.get(i).y;
            // The first vertex starts the path and each later one adds an edge; close() adds the
            // edge back to the start.
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();  //封闭
        canvas.drawPath(path, abilityLinePaint);
        canvas.restore();
    }

    private float getAbilityFloat(Object value) {
        try {
            // Parses the value's string form, so numbers and numeric strings both work; null
            // becomes "null", fails to parse and yields 0.
            return Float.parseFloat(value + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private void drawPolygon(Canvas canvas) {
        canvas.save();
        //画中心点向外的射线
        for (int i = 0; i < n; i++) {
            // Spokes run from the centre to the outermost ring's vertices.
            canvas.drawLine(0, 0, pointArrayList.get(0).get(i).x, pointArrayList.get(0).get(i).y, line2Paint);
        }

        //画中间点
        canvas.drawCircle(0, 0, DisplayUtil.dip2px_scale(getContext(), 1), line2Paint);

        // The outer circle is inset by half a dp, half of linePaint's 1 dp stroke, which keeps the
        // stroke inside radius R.
        canvas.drawCircle(0, 0, R - DisplayUtil.dip2px_scale(getContext(), 0.5f), linePaint);
        for (int i = 1; i < intervalCount; i++) {//这里从1开始是为了不覆盖最外层的大圆
            // With 5 steps, i = 1 to 4 draws dashed circles at 0.8R, 0.6R, 0.4R and 0.2R.
            canvas.drawCircle(0, 0, R * ((intervalCount - i) / intervalCount), dashLinePaint);
        }

        canvas.restore();
    }

    public void setData(Object[] objects) {
        // A null array is ignored and the previous data stays in place.
        if (objects == null) {
            return;
        }
        this.allAbility = objects;
        // 边数随数据个数变化，重新计算尺寸和顶点
        initSize();
        initPoints();
        // Schedules a redraw so onDraw paints the new shape.
        invalidate();
    }
}
