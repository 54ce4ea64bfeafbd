/*
 * Draws a 3D human body model with OpenGL ES 2.0 on a GLSurfaceView. The constructor copies each
 * body part's vertices and colors into direct buffers once. onSurfaceCreated compiles the shaders
 * and places the camera, onSurfaceChanged sets the projection, and onDrawFrame builds the model
 * matrix from the current rotation and scale and then draws each part. The model reports selection
 * through the length of a part's color array, and each frame reads that length to switch the
 * shader to the highlight color.
 */
package com.company.healthapp.mvp.ui.opengl;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import com.company.healthapp.mvp.model.HumanBodyModel;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 人体模型渲染器（OpenGL ES 2.0）
 * 每个部位按顶点颜色绘制，选中的部位用高亮色（uniform）绘制。
 * 模型的椭球体按三角形带顺序生成顶点，故以 GL_TRIANGLE_STRIP 绘制。
 * 旋转、缩放与选中部位由 UI 线程写入、GL 线程读取，字段均为 volatile。
 */
public class HumanBodyRenderer implements GLSurfaceView.Renderer {
    private static final String VERTEX_SHADER =
            "uniform mat4 uMVPMatrix;"
            + "attribute vec4 aPosition;"
            + "attribute vec4 aColor;"
            + "varying vec4 vColor;"
            + "void main() { gl_Position = uMVPMatrix * aPosition; vColor = aColor; }";
    private static final String FRAGMENT_SHADER =
            "precision mediump float;"
            + "uniform bool uSelected;"
            + "uniform vec4 uHighlightColor;"
            + "varying vec4 vColor;"
            + "void main() { gl_FragColor = uSelected ? uHighlightColor : vColor; }";
    /**
     * 模型纵向范围约 -1.3 ~ 2.0，平移到视野中心
     */
    private static final float MODEL_CENTER_Y = 0.35f;

    private final HumanBodyModel mHumanBodyModel;
    /**
     * One buffer per body part, indexed in the order of getBodyParts(); onDrawFrame pairs buffers
     * with parts by this index.
     */
    private final FloatBuffer[] mVertexBuffers;
    private final FloatBuffer[] mColorBuffers;

    private volatile float mRotationX = 0f;
    private volatile float mRotationY = 0f;
    private volatile float mScale = 1.0f;
    private volatile HumanBodyModel.BodyPart mSelectedPart;

    private final float[] mProjectionMatrix = new float[16];
    private final float[] mViewMatrix = new float[16];
    private final float[] mModelMatrix = new float[16];
    private final float[] mMVPMatrix = new float[16];
    private final float[] mTempMatrix = new float[16];

    private int mProgram;
    private int mPositionHandle;
    private int mColorHandle;
    private int mMVPMatrixHandle;
    private int mSelectedHandle;
    private int mHighlightColorHandle;

    public HumanBodyRenderer(Context context) {
        mHumanBodyModel = new HumanBodyModel();
        // 顶点与每顶点颜色只在此处（未选中时）读取一次并放入本地缓冲
        List<HumanBodyModel.BodyPartData> parts = mHumanBodyModel.getBodyParts();
        mVertexBuffers = new FloatBuffer[parts.size()];
        mColorBuffers = new FloatBuffer[parts.size()];
        for (int i = 0; i < parts.size(); i++) {
            // Positions use three floats per vertex; the color array supplies four per vertex.
            mVertexBuffers[i] = toBuffer(parts.get(i).getVertices());
            mColorBuffers[i] = toBuffer(parts.get(i).getColors());
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // White background; depth testing lets nearer parts hide farther ones.
        GLES20.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        mProgram = GLES20.glCreateProgram();
        GLES20.glAttachShader(mProgram, loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(mProgram, loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(mProgram);
        mPositionHandle = GLES20.glGetAttribLocation(mProgram, "aPosition");
        mColorHandle = GLES20.glGetAttribLocation(mProgram, "aColor");
        mMVPMatrixHandle = GLES20.glGetUniformLocation(mProgram, "uMVPMatrix");
        mSelectedHandle = GLES20.glGetUniformLocation(mProgram, "uSelected");
        mHighlightColorHandle = GLES20.glGetUniformLocation(mProgram, "uHighlightColor");
        // Camera at z = 6, looking at the origin with +Y up.
        Matrix.setLookAtM(mViewMatrix, 0, 0f, 0f, 6f, 0f, 0f, 0f, 0f, 1f, 0f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        float ratio = (float) width / height;
        // Near plane 3 and far plane 10 from a camera at z = 6, so only world depth from z = 3
        // down to z = -4 is visible. Example: width 1080 and height 1920 give ratio 0.5625.
        Matrix.frustumM(mProjectionMatrix, 0, -ratio, ratio, -1f, 1f, 3f, 10f);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        GLES20.glUseProgram(mProgram);

        // 模型矩阵：缩放 × 绕X轴旋转 × 绕Y轴旋转 × 平移到中心
        Matrix.setIdentityM(mModelMatrix, 0);
        Matrix.scaleM(mModelMatrix, 0, mScale, mScale, mScale);
        Matrix.rotateM(mModelMatrix, 0, mRotationX, 1f, 0f, 0f);
        Matrix.rotateM(mModelMatrix, 0, mRotationY, 0f, 1f, 0f);
        Matrix.translateM(mModelMatrix, 0, 0f, -MODEL_CENTER_Y, 0f);
        Matrix.multiplyMM(mTempMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
        Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mTempMatrix, 0);
        GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);

        List<HumanBodyModel.BodyPartData> parts = mHumanBodyModel.getBodyParts();
        // The loop bound is the buffer count from construction, so the model's part list must keep
        // that size and order.
        for (int i = 0; i < mVertexBuffers.length; i++) {
            HumanBodyModel.BodyPartData data = parts.get(i);
            // 选中时 getColors() 返回4个分量的高亮色
            float[] colors = data.getColors();
            // A selected part yields exactly four floats. Otherwise highlighted stays false and
            // the fragment shader uses the per-vertex colors from the buffer.
            boolean highlighted = colors.length == 4;
            GLES20.glUniform1i(mSelectedHandle, highlighted ? 1 : 0);
            if (highlighted) {
                GLES20.glUniform4fv(mHighlightColorHandle, 1, colors, 0);
            }
            GLES20.glEnableVertexAttribArray(mPositionHandle);
            GLES20.glVertexAttribPointer(mPositionHandle, 3, GLES20.GL_FLOAT, false, 0, mVertexBuffers[i]);
            GLES20.glEnableVertexAttribArray(mColorHandle);
            // Colors always come from the buffer built at construction; when a part is selected,
            // the shader ignores them in favor of uHighlightColor.
            GLES20.glVertexAttribPointer(mColorHandle, 4, GLES20.GL_FLOAT, false, 0, mColorBuffers[i]);
            // Vertex count is the float count divided by 3, so a buffer of 300 floats draws 100
            // vertices.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, mVertexBuffers[i].capacity() / 3);
        }
        // Disabled once, after all parts are drawn, so no attribute array stays enabled between
        // frames.
        GLES20.glDisableVertexAttribArray(mPositionHandle);
        GLES20.glDisableVertexAttribArray(mColorHandle);
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private static FloatBuffer toBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        // Uses 4 bytes per float in native byte order, the layout GL reads. The position is reset
        // to 0 so GL starts at the first float.
        buffer.put(values).position(0);
        return buffer;
    }

    public HumanBodyModel getHumanBodyModel() {
        return mHumanBodyModel;
    }

    public float getRotationX() {
        return mRotationX;
    }

    public float getRotationY() {
        return mRotationY;
    }

    /**
     * Angles are in degrees, as Matrix.rotateM expects; the next frame picks them up.
     */
    public void setRotation(float x, float y) {
        mRotationX = x;
        mRotationY = y;
    }

    public void setScale(float scale) {
        mScale = scale;
    }

    public void selectBodyPart(HumanBodyModel.BodyPart part) {
        mSelectedPart = part;
        // The renderer keeps its own copy of the selected part for getSelectedPart; onDrawFrame
        // sees the model's change through getColors().
        mHumanBodyModel.selectBodyPart(part);
    }

    public void deselectAll() {
        mSelectedPart = null;
        mHumanBodyModel.deselectAll();
    }

    public HumanBodyModel.BodyPart getSelectedPart() {
        return mSelectedPart;
    }
}
