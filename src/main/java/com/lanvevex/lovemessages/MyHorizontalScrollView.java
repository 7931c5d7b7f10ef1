package com.lanvevex.lovemessages;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Lays its children side by side and scrolls between them only when told to, so a drag neither
 * moves it nor is taken from the children.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

	public MyHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Adds the children at once; after the first layout each is sized through sizeCallback and
	 * child scrollToViewIdx is scrolled into view.
	 */
	public void initViews(final View[] children, final int scrollToViewIdx,
			final SizeCallback sizeCallback) {
		final LinearLayout row = new LinearLayout(getContext());
		row.setOrientation(LinearLayout.HORIZONTAL);
		for (View child : children) {
			row.addView(child);
		}
		addView(row);

		getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				getViewTreeObserver().removeOnGlobalLayoutListener(this);
				sizeCallback.onGlobalLayout();

				int[] dims = new int[2];
				int scrollX = 0;
				for (int i = 0; i < children.length; i++) {
					sizeCallback.getViewSize(i, getMeasuredWidth(), getMeasuredHeight(), dims);
					children[i].setLayoutParams(new LinearLayout.LayoutParams(dims[0], dims[1]));
					if (i < scrollToViewIdx) {
						scrollX += dims[0];
					}
				}
				final int x = scrollX;
				post(new Runnable() {
					@Override
					public void run() {
						scrollTo(x, 0);
					}
				});
			}
		});
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return false;
	}

	public interface SizeCallback {
		void onGlobalLayout();

		void getViewSize(int idx, int w, int h, int[] dims);
	}
}
