/*
 * Draws a round progress indicator: a filled circle, a full rim, an optional contour ring outside
 * the rim, a short arc that travels round while spinning, and a text centred in the middle. The
 * constructor reads every size, speed and colour once from the layout attributes. spin() posts the
 * spinner runnable, which moves progress on, redraws and posts itself again every delayMillis
 * while isSpinning holds. stopSpinning() clears the flag and drops the pending post, and onDraw
 * reads the shared progress and flag on each frame.
 */
package com.lorbelix.unique.quiz.app.game.puzzle;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round progress view: a rim with a bar that turns round it while spinning, and an optional
 * text in the middle. Its look comes from the ProgressWheel attributes of the layout.
 */
public class ProgressWheel extends View {

	/**
	 * The spinner checks this on each tick, so clearing it ends the loop because run() then
	 * neither redraws nor posts itself again.
	 */
	public boolean isSpinning = false;

	private int barLength;
	private int barWidth;
	private int rimWidth;
	private int radius;
	private int contourSize;
	private int spinSpeed;
	private int delayMillis;
	private String text = "";
	/** Where the bar starts, in degrees from three o'clock. */
	private int progress = 0;

	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint contourPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF circleBounds = new RectF();

	private final Runnable spinner = new Runnable() {
		@Override
		public void run() {
			if (isSpinning) {
				// The value wraps within 0..359; with spinSpeed 2, a progress of 358 becomes 0.
				progress = (progress + spinSpeed) % 360;
				invalidate();
				// With the defaults of 2 degrees every 10 ms, one full turn takes 180 posts, or
				// about 1.8 s plus drawing time.
				postDelayed(this, delayMillis);
			}
		}
	};

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressWheel);
		barWidth = a.getDimensionPixelSize(R.styleable.ProgressWheel_barWidth, 20);
		rimWidth = a.getDimensionPixelSize(R.styleable.ProgressWheel_rimWidth, 20);
		radius = a.getDimensionPixelSize(R.styleable.ProgressWheel_radius, 80);
		barLength = a.getInteger(R.styleable.ProgressWheel_barLength, 60);
		spinSpeed = a.getInteger(R.styleable.ProgressWheel_spinSpeed, 2);
		delayMillis = a.getInteger(R.styleable.ProgressWheel_delayMillis, 10);
		contourSize = a.getDimensionPixelSize(R.styleable.ProgressWheel_contourSize, 0);
		barPaint.setColor(a.getColor(R.styleable.ProgressWheel_barColor, 0xAA000000));
		rimPaint.setColor(a.getColor(R.styleable.ProgressWheel_rimColor, 0xAADDDDDD));
		circlePaint.setColor(a.getColor(R.styleable.ProgressWheel_circleColor, 0x00000000));
		contourPaint.setColor(a.getColor(R.styleable.ProgressWheel_contourColor, 0xAA000000));
		textPaint.setColor(a.getColor(R.styleable.ProgressWheel_textColor, 0xFF000000));
		textPaint.setTextSize(a.getDimensionPixelSize(R.styleable.ProgressWheel_textSize, 20));
		// Without the attribute, text keeps its empty default, so drawText still gets a string.
		if (a.hasValue(R.styleable.ProgressWheel_text)) {
			text = a.getString(R.styleable.ProgressWheel_text);
		}
		// All reads from the TypedArray come before this recycle; the paint set-up after it uses
		// only the copied fields.
		a.recycle();
		barPaint.setStyle(Paint.Style.STROKE);
		barPaint.setStrokeWidth(barWidth);
		rimPaint.setStyle(Paint.Style.STROKE);
		rimPaint.setStrokeWidth(rimWidth);
		contourPaint.setStyle(Paint.Style.STROKE);
		contourPaint.setStrokeWidth(contourSize);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Each stroke is centred on the circle's line and sticks out half its width on both sides,
		// so the wider stroke's full width is added; with the defaults this gives 2*80 + 20 + 0 =
		// 180 px.
		int size = 2 * radius + Math.max(barWidth, rimWidth) + 2 * contourSize;
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// The bounds are rebuilt from the current size on every draw, so the circle stays centred
		// after a resize.
		circleBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
		canvas.drawCircle(cx, cy, radius, circlePaint);
		// A 360-degree sweep closes the arc into a full ring, whatever the start angle.
		canvas.drawArc(circleBounds, 360, 360, false, rimPaint);
		if (contourSize > 0) {
			canvas.drawCircle(cx, cy, radius + Math.max(barWidth, rimWidth) / 2f, contourPaint);
		}
		if (isSpinning) {
			// Canvas angle 0 is at three o'clock, so subtracting 90 puts a progress of 0 at twelve
			// o'clock; the bar then sweeps barLength degrees clockwise from there.
			canvas.drawArc(circleBounds, progress - 90, barLength, false, barPaint);
		}
		// ascent is negative and descent positive, so this puts the baseline where the glyph box
		// is centred on cy; with ascent -15 and descent 5 the baseline sits at cy + 5.
		canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
	}

	public void spin() {
		// The guard stops a second runnable from being posted, which would advance progress twice
		// per delay.
		if (!isSpinning) {
			isSpinning = true;
			post(spinner);
		}
	}

	public void stopSpinning() {
		isSpinning = false;
		// This removes a post that is already queued, so no tick runs after the stop; invalidate
		// then redraws without the bar.
		removeCallbacks(spinner);
		invalidate();
	}

	/**
	 * This moves the bar back to the top but leaves isSpinning and the spinner alone.
	 */
	public void resetCount() {
		progress = 0;
		invalidate();
	}
}
