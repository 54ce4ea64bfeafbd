/*
 * Hosts an OpenGL ES 2.0 renderer for the body model and turns touch input into changes to that
 * model. A single-finger press picks a body part from fixed screen regions and tells both the
 * renderer and the listener. Single-finger drags rotate the model and two-finger pinches scale it,
 * with mIsRotating, mIsScaling, mPreviousX/Y and mPreviousDistance carrying gesture state between
 * events. Renderer updates go either straight to the renderer from the UI thread or through
 * queueEvent onto the GL thread, while resetView and setHighlightColor write renderer and model
 * state directly from the calling thread.
 */
package com.company.healthapp.mvp.ui.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.company.healthapp.mvp.model.HumanBodyModel;

public class HumanBodyGLSurfaceView extends GLSurfaceView {
    private HumanBodyRenderer mRenderer;
    private float mPreviousX;
    private float mPreviousY;
    /**
     * The running product of the pinch ratios, clamped to MIN_SCALE..MAX_SCALE and pushed to the
     * renderer after each step.
     */
    private float mScaleFactor = 1.0f;
    private static final float MIN_SCALE = 0.5f;
    private static final float MAX_SCALE = 2.0f;
    private static final float MIN_MOVE_DISTANCE = 5f; // 最小移动距离
    private static final float MAX_ROTATION_X = 60f; // X轴最大旋转角度
    private static final float MIN_ROTATION_X = -60f; // X轴最小旋转角度
    private long mLastTouchTime = 0; // 上次触摸时间
    /**
     * Move events that arrive less than this many milliseconds after the last handled event are
     * swallowed, which limits move handling to about 60 per second.
     */
    private static final long TOUCH_INTERVAL = 16; // 触摸事件间隔（毫秒）
    private boolean mIsRotating = false; // 是否正在旋转
    private boolean mIsScaling = false; // 是否正在缩放
    private OnBodyPartSelectedListener mOnBodyPartSelectedListener;
    /**
     * Minus one means there is no baseline distance yet; handleScale skips scaling until it has a
     * positive previous distance.
     */
    private float mPreviousDistance = -1f; // 上一次手指间距离

    public interface OnBodyPartSelectedListener {
        void onBodyPartSelected(HumanBodyModel.BodyPart bodyPart);
    }

    public HumanBodyGLSurfaceView(Context context) {
        super(context);
        init();
    }

    public HumanBodyGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The client version must be set before setRenderer, which starts the GL thread. In
        // continuous mode the renderer draws frames even without requestRender.
        setEGLContextClientVersion(2);
        mRenderer = new HumanBodyRenderer(getContext());
        setRenderer(mRenderer);
        setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        long currentTime = System.currentTimeMillis();

        // 控制事件频率
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // A swallowed move still returns true and leaves mPreviousX/Y unchanged, so the next
            // handled move measures its delta from the last handled position.
            if (currentTime - mLastTouchTime < TOUCH_INTERVAL) {
                return true;
            }
        }
        // Every event that is not swallowed resets the throttle clock, including down and up
        // events.
        mLastTouchTime = currentTime;

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (event.getPointerCount() == 1) {
                    // Selection happens on touch down, so every drag also starts with a body-part
                    // pick at its starting point.
                    handleSingleTap(x, y);
                }
                mPreviousX = x;
                mPreviousY = y;
                mIsRotating = false;
                mIsScaling = false;
                break;

            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    // 单指移动，旋转模型
                    float dx = x - mPreviousX;
                    float dy = y - mPreviousY;
                    
                    // 过滤小移动
                    if (Math.abs(dx) > MIN_MOVE_DISTANCE || Math.abs(dy) > MIN_MOVE_DISTANCE) {
                        handleRotation(dx, dy);
                        mIsRotating = true;
                    }
                } else if (event.getPointerCount() == 2 && mIsScaling) {
                    // 双指缩放
                    handleScale(event);
                }
                
                mPreviousX = x;
                mPreviousY = y;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // 第二个手指按下，准备缩放
                mPreviousDistance = calculateFingerDistance(event);
                mIsScaling = true;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // With two fingers down, the finger that stays is the one not at the action index.
                // Its position becomes the new drag origin, so the following one-finger move does
                // not jump.
                int remainingIndex = event.getActionIndex() == 0 ? 1 : 0;
                mPreviousX = event.getX(remainingIndex);
                mPreviousY = event.getY(remainingIndex);
                // fall through
            case MotionEvent.ACTION_UP:
                // 手指抬起，重置状态
                mIsRotating = false;
                mIsScaling = false;
                // Resetting to minus one makes the next pinch start from a fresh distance taken at
                // ACTION_POINTER_DOWN.
                mPreviousDistance = -1f;
                requestRender();
                break;
        }

        return true;
    }

    private void handleSingleTap(float x, float y) {
        // Maps touch pixels to the range -1..1 with y pointing up; on a 1000 by 2000 view, a touch
        // at (250, 400) becomes (-0.5, 0.6), which falls in the HEAD region.
        float normalizedX = (x / getWidth()) * 2 - 1;
        float normalizedY = 1 - (y / getHeight()) * 2;
        
        final HumanBodyModel.BodyPart detectedPart = detectBodyPart(normalizedX, normalizedY);
        
        if (detectedPart != null) {
            // The renderer's selection changes on the GL thread, while the listener is called at
            // once on the UI thread.
            queueEvent(() -> mRenderer.selectBodyPart(detectedPart));
            if (mOnBodyPartSelectedListener != null) {
                mOnBodyPartSelectedListener.onBodyPartSelected(detectedPart);
            }
        } else {
            queueEvent(() -> mRenderer.deselectAll());
            if (mOnBodyPartSelectedListener != null) {
                mOnBodyPartSelectedListener.onBodyPartSelected(null);
            }
        }
    }

    /**
     * Regions are tested in order and the first match wins. For example, (0.5, -0.2) fails BACK
     * because |x| is not under 0.3 and returns ARM, and (0, -0.5) returns LEG. Points in the gaps,
     * such as |x| exactly 0.3 with y = -0.2, return null, which deselects everything.
     */
    private HumanBodyModel.BodyPart detectBodyPart(float x, float y) {
        if (y > 0.3f) {
            return HumanBodyModel.BodyPart.HEAD;
        }
        if (y > 0.1f && y <= 0.3f && Math.abs(x) < 0.2f) {
            return HumanBodyModel.BodyPart.NECK;
        }
        if (y > -0.1f && y <= 0.1f && Math.abs(x) > 0.2f) {
            return HumanBodyModel.BodyPart.SHOULDER;
        }
        if (y > -0.3f && y <= -0.1f && Math.abs(x) < 0.3f) {
            return HumanBodyModel.BodyPart.BACK;
        }
        if (y > -0.5f && y <= -0.1f && Math.abs(x) > 0.3f) {
            return HumanBodyModel.BodyPart.ARM;
        }
        if (y > -0.8f && y <= -0.3f && Math.abs(x) < 0.2f) {
            return HumanBodyModel.BodyPart.LEG;
        }
        if (y <= -0.8f && Math.abs(x) < 0.2f) {
            return HumanBodyModel.BodyPart.FOOT;
        }
        return null;
    }

    /**
     * 计算双指间距离
     */
    private float calculateFingerDistance(MotionEvent event) {
        // Minus one signals fewer than two pointers, and handleScale treats any value that is not
        // positive as no measurement.
        if (event.getPointerCount() < 2) {
            return -1f;
        }
        
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private void handleRotation(float dx, float dy) {
        // 计算新的旋转角度
        float rawRotationX = mRenderer.getRotationX() - dy * 0.3f;
        float newRotationX = Math.max(MIN_ROTATION_X, Math.min(MAX_ROTATION_X, rawRotationX));
        float newRotationY = mRenderer.getRotationY() + dx * 0.3f;

        // 旋转中直接更新并请求渲染，否则交给GL线程更新
        if (mIsRotating) {
            mRenderer.setRotation(newRotationX, newRotationY);
            requestRender();
        } else {
            queueEvent(() -> mRenderer.setRotation(newRotationX, newRotationY));
        }
    }

    private void handleScale(MotionEvent event) {
        float currentDistance = calculateFingerDistance(event);
        
        if (mPreviousDistance > 0 && currentDistance > 0) {
            // 计算缩放比例
            float scaleDiff = currentDistance / mPreviousDistance;
            mScaleFactor *= scaleDiff;
            mScaleFactor = Math.max(MIN_SCALE, Math.min(MAX_SCALE, mScaleFactor));

            // 缩放中直接更新并请求渲染，否则交给GL线程更新
            if (mIsScaling) {
                mRenderer.setScale(mScaleFactor);
                requestRender();
            } else {
                queueEvent(() -> mRenderer.setScale(mScaleFactor));
            }
        }
        
        // The baseline moves on every call, so each step compares against the previous move and
        // the scale compounds over the pinch.
        mPreviousDistance = currentDistance;
    }

    public void setOnBodyPartSelectedListener(OnBodyPartSelectedListener listener) {
        this.mOnBodyPartSelectedListener = listener;
    }

    public void resetView() {
        // 重置渲染器中的变换
        mRenderer.setRotation(0, 0);
        mRenderer.setScale(1.0f);
        mRenderer.deselectAll();
        mScaleFactor = 1.0f;
        
        // 重置模型的变换
        mRenderer.getHumanBodyModel().setRotationX(0);
        mRenderer.getHumanBodyModel().setRotationY(0);
        mRenderer.getHumanBodyModel().setScale(1.0f);
    }

    public HumanBodyModel.BodyPart getSelectedBodyPart() {
        return mRenderer.getSelectedPart();
    }

    public void setHighlightColor(HumanBodyModel.BodyPart part, float r, float g, float b, float a) {
        // Only the first entry matching the part is changed; if no entry matches, every color
        // stays as it was.
        for (HumanBodyModel.BodyPartData data : mRenderer.getHumanBodyModel().getBodyParts()) {
            if (data.getPart() == part) {
                data.setHighlightColor(r, g, b, a);
                break;
            }
        }
    }
}
