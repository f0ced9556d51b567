/*
 * A RecyclerView that, while isIntercept is set, refuses touch downs above the line at screenWidth
 * + topDistance. Downs on registered rectangles, or on the same band and x spans that
 * TechInfoDrawerLayout tests above its bar, still go through. When screenWidth is 0, it is read
 * from the screen on the first filtered down. All other events, and downs below that line, pass to
 * RecyclerView unchanged.
 */
package com.android.view;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.android.control.tool.DisplayUtil;
import com.android.control.tool.Util;

import java.util.ArrayList;

public class TechInfoDrawerRecyclerView extends RecyclerView {
    /**
     * Only stored and returned; nothing here reads it.
     */
    private boolean isOpenDrawer;
    /**
     * Enables the down filtering; false lets every event through.
     */
    private boolean isIntercept;
    private int screenWidth;
    private int topDistance;
    private int aiRestoreLeftX;

    public TechInfoDrawerRecyclerView(Context context) {
        super(context);
    }

    public TechInfoDrawerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TechInfoDrawerRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (isIntercept && e.getAction() == MotionEvent.ACTION_DOWN) {
            float x = e.getX();
            float y = e.getY();
            if (screenWidth == 0) {
                screenWidth = Util.getScreenWidth(getContext());
            }
            // With screenWidth 1080 and topDistance 200 the line is at 1280; with value 60 the
            // band for x of at least 360 is 1160 < y <= 1220.
            if (y < screenWidth + topDistance) {
                int value = DisplayUtil.dip2px(getContext(), 20f);

                if (rectList != null) {
                    for (RectF rectF : rectList) {
                        if (rectF != null && rectF.contains(x, y)) {
                            return super.dispatchTouchEvent(e);
                        }
                    }
                }

                boolean isUnder = false;
                if (x < 6 * value) {
                    isUnder = y <= screenWidth + topDistance - value;
                    if (isUnder) {
                        if (y > screenWidth + topDistance - 2 * value - photoFrameBottomY
                                || y > screenWidth + topDistance - 2 * value - livePhotoBottomY) {
                            isUnder = true;
                        } else {
                            isUnder = false;
                        }
                    }
                } else {
                    isUnder = y <= screenWidth + topDistance - value && y > screenWidth + topDistance - 2 * value;
                }
                // The first span is within 2 value of half the screen width, twice as wide as the
                // layout's. The aiRestoreLeftX, photo frame and live photo spans then follow the
                // layout's rules.
                if (isUnder) {
                    boolean isAI = x > Util.getScreenWidth(getContext()) / 2. - 2 * value
                            && x < Util.getScreenWidth(getContext()) / 2. + 2 * value;
                    if (!isAI) {
                        //已经ai强化过
                        isAI = aiRestoreLeftX > 0 && x > aiRestoreLeftX && x < (aiRestoreLeftX + 6.7 * value);
                        if (!isAI) {
                            //相框选择过
                            isAI = photoFrameBottomY >= 0 && x > value && x < 1.5 * value;
                            if (!isAI) {
                                //动图过
                                isAI = livePhotoBottomY >= 0 && x > value && x < 6 * value;
                            }
                        }
                        isUnder = isAI;
                    }
                    if (isUnder) {
                        //准备滑动
                        return super.dispatchTouchEvent(e);
                    }
                }
                // Returning false for a down leaves this view out of that gesture, so its later
                // events do not reach the list.
                return false;
            }
        }
        return super.dispatchTouchEvent(e);
    }

    public boolean isIntercept() {
        return isIntercept;
    }

    public void setIntercept(boolean intercept) {
        isIntercept = intercept;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public boolean isOpenDrawer() {
        return isOpenDrawer;
    }

    public void setOpenDrawer(boolean openDrawer) {
        isOpenDrawer = openDrawer;
    }

    public void setMyScrollTopDistance(int topDistance) {
        this.topDistance = topDistance;
    }

    public void setAiRestoreLeftX(int aiRestoreLeftX) {
        this.aiRestoreLeftX = aiRestoreLeftX;
    }

    private int livePhotoBottomY = -1;
    private int photoFrameBottomY = -1;

    public void setLivePhotoBottomY(int livePhotoBottomY) {
        this.livePhotoBottomY = livePhotoBottomY;
    }

    public void setPhotoFrameBottomY(int photoFrameBottomY) {
        this.photoFrameBottomY = photoFrameBottomY;
    }

    private ArrayList<RectF> rectList;

    /**
     * Copies the entries into its own list, so later changes to the caller's list do not show
     * here; null just empties it.
     */
    public void setRectList(ArrayList<RectF> rectList) {
        if (this.rectList == null) {
            this.rectList = new ArrayList<>();
        }
        this.rectList.clear();
        if (rectList != null) {
            this.rectList.addAll(rectList);
        }
    }

    /**
     * A null element may be added; the hit loop in dispatchTouchEvent skips null entries.
     */
    public void appendRectList(RectF rectF) {
        if (this.rectList == null) {
            this.rectList = new ArrayList<>();
        }
        this.rectList.add(rectF);
    }
}
