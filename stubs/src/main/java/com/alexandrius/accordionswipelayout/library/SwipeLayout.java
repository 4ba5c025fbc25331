// Stand-in for accordion-swipe-layout's SwipeLayout (a small working view, written from the project's callers).
package com.alexandrius.accordionswipelayout.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row whose children slide sideways on a horizontal drag and uncover item buttons behind them; a tap on an item
 * goes to the OnSwipeItemClickListener (left side or not, index) and closes the row. The items come from the
 * layout's attributes, read by name from the app's attrs: leftItems and rightItems (string-array references, one
 * button per entry) and itemWidth (dimension, 72dp by default). A row released past half its items opens fully.
 */
public class SwipeLayout extends FrameLayout {
    public interface OnSwipeItemClickListener {
        void onSwipeItemClick(boolean left, int index);
    }

    private final List<View> content = new ArrayList<>();
    private final LinearLayout leftItems;
    private final LinearLayout rightItems;
    private final int touchSlop;
    private OnSwipeItemClickListener listener;
    private float downX, downY, startOffset, offset;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int itemWidth = (int) readDimension(attrs, "itemWidth",
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72, getResources().getDisplayMetrics()));
        leftItems = makeItems(readTextArray(attrs, "leftItems"), itemWidth, true);
        rightItems = makeItems(readTextArray(attrs, "rightItems"), itemWidth, false);
    }

    public void setOnSwipeItemClickListener(OnSwipeItemClickListener listener) {
        this.listener = listener;
    }

    private int attrId(String name) {
        return getResources().getIdentifier(name, "attr", getContext().getPackageName());
    }

    private float readDimension(AttributeSet attrs, String name, float fallback) {
        int id = attrId(name);
        if (attrs == null || id == 0) return fallback;
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[] {id});
        try {
            return a.getDimension(0, fallback);
        } finally {
            a.recycle();
        }
    }

    private CharSequence[] readTextArray(AttributeSet attrs, String name) {
        int id = attrId(name);
        if (attrs == null || id == 0) return new CharSequence[0];
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[] {id});
        try {
            int arrayId = a.getResourceId(0, 0);
            return arrayId == 0 ? new CharSequence[0] : getResources().getTextArray(arrayId);
        } finally {
            a.recycle();
        }
    }

    private LinearLayout makeItems(CharSequence[] texts, int itemWidth, final boolean left) {
        LinearLayout items = new LinearLayout(getContext());
        items.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < texts.length; i++) {
            TextView item = new TextView(getContext());
            item.setText(texts[i]);
            item.setGravity(Gravity.CENTER);
            item.setTextColor(Color.WHITE);
            // Item colours are fixed here, grey for the left side and red for the right, whereas
            // the library takes each item's colour from the layout's attributes.
            item.setBackgroundColor(left ? Color.rgb(69, 90, 100) : Color.rgb(198, 40, 40));
            final int index = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setOffset(0);
                    if (listener != null) listener.onSwipeItemClick(left, index);
                }
            });
            items.addView(item, new LinearLayout.LayoutParams(itemWidth, LayoutParams.MATCH_PARENT));
        }
        items.setVisibility(INVISIBLE);
        return items;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) content.add(getChildAt(i));
        addView(leftItems, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        addView(rightItems, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    private void setOffset(float value) {
        offset = Math.max(-rightItems.getWidth(), Math.min(leftItems.getWidth(), value));
        for (View view : content) view.setTranslationX(offset);
        leftItems.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        rightItems.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            startOffset = offset;
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && isHorizontalDrag(event)) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return false;
    }

    private boolean isHorizontalDrag(MotionEvent event) {
        float dx = Math.abs(event.getX() - downX), dy = Math.abs(event.getY() - downY);
        return dx > touchSlop && dx > dy;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                startOffset = offset;
                dragging = false;
                super.onTouchEvent(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && isHorizontalDrag(event)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    setOffset(startOffset + event.getX() - downX);
                    return true;
                }
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    settle();
                    return true;
                }
                if (offset != 0) {
                    // A tap on an open row closes it.
                    setOffset(0);
                    return true;
                }
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_CANCEL:
                if (dragging) settle();
                return super.onTouchEvent(event);
            default:
                return super.onTouchEvent(event);
        }
    }

    private void settle() {
        dragging = false;
        if (offset > 0) setOffset(offset > leftItems.getWidth() / 2f ? leftItems.getWidth() : 0);
        else setOffset(-offset > rightItems.getWidth() / 2f ? -rightItems.getWidth() : 0);
    }
}
