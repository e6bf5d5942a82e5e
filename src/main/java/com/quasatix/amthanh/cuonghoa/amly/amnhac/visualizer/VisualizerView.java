/*
 * Custom view that keeps only the last waveform and the last FFT frame passed in, and redraws on
 * each update through invalidate. onDraw lays the spectrum bars under the waveform line. Both
 * drawers fill a reused float array with line segments of four floats each (x0, y0, x1, y1) and
 * hand it to drawLines.
 */
package com.quasatix.amthanh.cuonghoa.amly.amnhac.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the last captured spectrum as bars from the bottom and the last captured waveform as a
 * line across the view. The data comes from a Visualizer linked by the music player.
 */
public class VisualizerView extends View {

    /**
     * Both fields stay null until the first capture, so nothing is drawn before a song plays.
     */
    private AudioData mAudioData;
    private FFTData mFFTData;
    /**
     * Point buffers reused between frames; they are reallocated only when a frame needs more room
     * than they have.
     */
    private float[] mPoints;
    private float[] mFFTPoints;
    private Paint mPaint = new Paint();
    private Paint mFFTPaint = new Paint();

    public VisualizerView(Context context) {
        this(context, null);
    }

    public VisualizerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VisualizerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mPaint.setStrokeWidth(2f);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.rgb(0, 128, 255));

        mFFTPaint.setStrokeWidth(6f);
        mFFTPaint.setColor(Color.rgb(255, 128, 0));
    }

    /**
     * Waveform from Visualizer.OnDataCaptureListener.onWaveFormDataCapture.
     */
    public void updateVisualizer(byte[] bytes) {
        mAudioData = new AudioData(bytes);
        invalidate();
    }

    /**
     * Spectrum from Visualizer.OnDataCaptureListener.onFftDataCapture.
     */
    public void updateVisualizerFFT(byte[] bytes) {
        mFFTData = new FFTData(bytes);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The spectrum first, so the waveform line stays visible over its bars.
        if (mFFTData != null) {
            drawSpectrum(canvas, mFFTData);
        }
        if (mAudioData != null) {
            drawWaveform(canvas, mAudioData);
        }
    }

    /**
     * Samples are unsigned 8-bit, 128 being silence; silence draws on the middle line.
     */
    private void drawWaveform(Canvas canvas, AudioData data) {
        byte[] bytes = data.bytes;
        // One sample cannot form a segment, so frames shorter than two bytes draw nothing.
        if (bytes.length < 2) {
            return;
        }
        // A frame of n bytes gives n - 1 segments, each of 4 floats.
        if (mPoints == null || mPoints.length < (bytes.length - 1) * 4) {
            mPoints = new float[(bytes.length - 1) * 4];
        }
        float width = getWidth();
        float middle = getHeight() / 2f;
        for (int i = 0; i < bytes.length - 1; i++) {
            mPoints[i * 4] = width * i / (bytes.length - 1);
            // Adding 128 and casting back to byte turns an unsigned sample into a signed offset
            // from the middle; for example, 128 gives 0 (middle), 0 gives -128 (top) and 255 gives
            // 127 (near the bottom).
            mPoints[i * 4 + 1] = middle + ((byte) (bytes[i] + 128)) * middle / 128;
            mPoints[i * 4 + 2] = width * (i + 1) / (bytes.length - 1);
            mPoints[i * 4 + 3] = middle + ((byte) (bytes[i + 1] + 128)) * middle / 128;
        }
        canvas.drawLines(mPoints, 0, (bytes.length - 1) * 4, mPaint);
    }

    /**
     * Bytes hold real and imaginary parts of each frequency in pairs (the first pair holds the DC
     * and the last real part); each frequency's magnitude is one bar.
     */
    private void drawSpectrum(Canvas canvas, FFTData data) {
        byte[] bytes = data.bytes;
        // Minus one because the first pair is the DC and Nyquist values rather than one frequency;
        // a 1024-byte frame gives 511 bars.
        int bars = bytes.length / 2 - 1;
        if (bars < 1) {
            return;
        }
        if (mFFTPoints == null || mFFTPoints.length < bars * 4) {
            mFFTPoints = new float[bars * 4];
        }
        float width = getWidth();
        float height = getHeight();
        for (int i = 0; i < bars; i++) {
            // Bar i reads pair i + 1, which skips the first pair.
            byte rfk = bytes[2 * (i + 1)];
            byte ifk = bytes[2 * (i + 1) + 1];
            float magnitude = (float) Math.hypot(rfk, ifk);
            // Each bar sits at the centre of its slot: with 4 bars on a 400-wide view, the x
            // values are 50, 150, 250 and 350.
            float x = width * (i + 0.5f) / bars;
            mFFTPoints[i * 4] = x;
            mFFTPoints[i * 4 + 1] = height;
            mFFTPoints[i * 4 + 2] = x;
            // Bars grow up from the bottom edge; a magnitude of 64 reaches half the height.
            mFFTPoints[i * 4 + 3] = height - magnitude * height / 128;
        }
        canvas.drawLines(mFFTPoints, 0, bars * 4, mFFTPaint);
    }
}
