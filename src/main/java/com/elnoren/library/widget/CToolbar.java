/*
 * A horizontal LinearLayout built in code, holding a clickable left text action followed by a
 * title TextView, added in that order so the action comes first. Clicks on the action go to one
 * replaceable listener, which receives both the toolbar and the clicked view.
 */
package com.elnoren.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CToolbar extends LinearLayout {

    public interface OnActionClickListener {
        void onActionClick(CToolbar toolbar, View v);
    }

    private final TextView leftAction;
    private final TextView title;
    private OnActionClickListener listener;

    public CToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftAction = new TextView(context);
        leftAction.setText("返回  ");
        // The listener is read at click time, so one set after construction still gets clicks;
        // with none set, a click does nothing.
        leftAction.setOnClickListener(v -> {
            if (listener != null) {
                listener.onActionClick(this, v);
            }
        });
        addView(leftAction);
        title = new TextView(context);
        addView(title);
    }

    /**
     * resId must name a string resource; TextView.setText(int) throws if the resource is missing.
     */
    public void setTitle(int resId) {
        title.setText(resId);
    }

    public View getLeftAction() {
        return leftAction;
    }

    public void setOnActionClickListener(OnActionClickListener listener) {
        this.listener = listener;
    }
}
