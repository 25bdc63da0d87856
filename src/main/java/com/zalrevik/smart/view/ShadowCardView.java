/*
 * Frame layout that paints a filled rounded card with a blurred shadow behind its children.
 * initView reads the card and shadow attributes once, at construction. It pads the content by the
 * four shadow margins and switches the view to a software layer. Each dispatchDraw fills a
 * rectangle inset by those same margins, then lets the children draw over it. This keeps the
 * content inside the card while the shadow shows in the padding band.
 */
package com.zalrevik.smart.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zalrevik.smart.R;

public class ShadowCardView extends FrameLayout {

    private static final int DEFAULT_VALUE_SHADOW_ROUND = 0;

    private static final int DEFAULT_VALUE_SHADOW_COLOR = R.color.shadow_default_color;

    private static final int DEFAULT_VALUE_SHADOW_CARD_COLOR = R.color.shadow_card_default_color;

    /**
     * Default margin for each side, in dp. initView converts these to pixels with dp2px, as it
     * does the offsets below.
     */
    private static final int DEFAULT_VALUE_SHADOW_TOP_HEIGHT = 5;

    private static final int DEFAULT_VALUE_SHADOW_RIGHT_HEIGHT = 5;

    private static final int DEFAULT_VALUE_SHADOW_BOTTOM_HEIGHT = 5;

    private static final int DEFAULT_VALUE_SHADOW_LEFT_HEIGHT = 5;


    private static final int DEFAULT_VALUE_SHADOW_OFFSET_Y = 0;

    private static final int DEFAULT_VALUE_SHADOW_OFFSET_X = 1;

    /**
     * Default blur radius. It is read with getInteger and passed straight to setShadowLayer, so it
     * is a plain pixel count, not dp.
     */
    private static final int DEFAULT_VALUE_SHADOW_RADIUS = 10;


    private int shadowRound;
    private int shadowColor;
    private int shadowCardColor;
    private int shadowTopHeight;
    private int shadowRightHeight;
    private int shadowBottomHeight;
    private int shadowLeftHeight;

    private int shadowOffsetY;
    private int shadowOffsetX;
    private int shadowRadius;

    public ShadowCardView(Context context) {
        this(context, null);
    }

    public ShadowCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShadowCardView);

        // A corner radius of zero gives square corners unless shadow_round is set.
        shadowRound = typedArray.getDimensionPixelSize(R.styleable.ShadowCardView_shadow_round, DEFAULT_VALUE_SHADOW_ROUND);

        shadowColor = typedArray.getColor(R.styleable.ShadowCardView_shadow_color, getResources().getColor(DEFAULT_VALUE_SHADOW_COLOR));

        shadowCardColor = typedArray.getColor(R.styleable.ShadowCardView_shadow_card_color, getResources().getColor(DEFAULT_VALUE_SHADOW_CARD_COLOR));

        shadowTopHeight = typedArray.getDimensionPixelSize(R.styleable.ShadowCardView_shadow_top_height, dp2px(getContext(), DEFAULT_VALUE_SHADOW_TOP_HEIGHT));
        shadowRightHeight = typedArray.getDimensionPixelSize(R.styleable.ShadowCardView_shadow_right_height, dp2px(getContext(), DEFAULT_VALUE_SHADOW_RIGHT_HEIGHT));
        shadowLeftHeight = typedArray.getDimensionPixelSize(R.styleable.ShadowCardView_shadow_left_height, dp2px(getContext(), DEFAULT_VALUE_SHADOW_LEFT_HEIGHT));
        shadowBottomHeight = typedArray.getDimensionPixelSize(R.styleable.ShadowCardView_shadow_bottom_height, dp2px(getContext(), DEFAULT_VALUE_SHADOW_BOTTOM_HEIGHT));

        shadowOffsetY = typedArray.getDimensionPixelSize(R.styleable.ShadowCardView_shadow_offset_y, dp2px(getContext(), DEFAULT_VALUE_SHADOW_OFFSET_Y));
        shadowOffsetX = typedArray.getDimensionPixelSize(R.styleable.ShadowCardView_shadow_offset_x, dp2px(getContext(), DEFAULT_VALUE_SHADOW_OFFSET_X));
        // A unitless integer attribute, unlike the dimension attributes above.
        shadowRadius = typedArray.getInteger(R.styleable.ShadowCardView_shadow_radius, DEFAULT_VALUE_SHADOW_RADIUS);

        // Recycle only after every read, since the array cannot be used afterwards.
        typedArray.recycle();

        // Padding leaves room for the shadow; software layer is needed for setShadowLayer
        setPadding(shadowLeftHeight, shadowTopHeight, shadowRightHeight, shadowBottomHeight);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

    }

    /**
     * Rounds to the nearest pixel for non-negative input by adding 0.5 before truncating. For
     * example, 5 dp at density 2.75 is 13.75 + 0.5 = 14.25, which gives 14 px.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Card background paint
        Paint mainPaint = new Paint();
        mainPaint.setColor(shadowCardColor);
        mainPaint.setStyle(Paint.Style.FILL);
        mainPaint.setAntiAlias(true);

        float left = shadowLeftHeight;
        float top = shadowTopHeight;
        // The card edges match the padding. On a 300 px wide view with 14 px side margins, the
        // card spans 14 to 286.
        float right = getWidth() - shadowRightHeight;
        float bottom = getHeight() - shadowBottomHeight;
        // The card fill itself draws the shadow, and a radius of 0 draws no shadow.
        mainPaint.setShadowLayer(shadowRadius, shadowOffsetX, shadowOffsetY, shadowColor);
        RectF rectF = new RectF(left, top, right, bottom);
        // Using the same corner radius on both axes gives circular corners.
        canvas.drawRoundRect(rectF, shadowRound, shadowRound, mainPaint);

        canvas.save();
        // Draw the children on top of the card
        super.dispatchDraw(canvas);
    }
}
