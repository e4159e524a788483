/*
 * Turns single taps on RecyclerView items into OnItemClickListener callbacks by feeding every
 * intercepted touch event to a gesture detector. The detector is built lazily on the first event
 * and captures that RecyclerView, so one instance serves one list.
 */
package com.privevan.hxh.view.recycler;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.privevan.hxh.view.recycler.listener.OnItemClickListener;

public class RecyclerItemClickListener extends RecyclerView.SimpleOnItemTouchListener
{
    private OnItemClickListener   itemClickListener;
    private GestureDetectorCompat gestureDetector;


    public RecyclerItemClickListener(OnItemClickListener itemClickListener)
    {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e)
    {
        if (gestureDetector == null)
        {
            initGestureDetector(rv);
        }
        // True only when a single tap lands on a child and a listener is set; returning true
        // claims the event from the list's children.
        return gestureDetector.onTouchEvent(e);
    }

    private void initGestureDetector(RecyclerView recyclerView)
    {
        gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener()
        {

            @Override
            public boolean onSingleTapUp(MotionEvent event)
            {
                final View childViewUnder = recyclerView.findChildViewUnder(event.getX(), event.getY());
                if (childViewUnder != null && itemClickListener != null)
                {
                    // The reported position is the child's layout position, which can differ from
                    // its adapter position while adapter changes are still pending.
                    itemClickListener.onItemClick(childViewUnder, recyclerView.getChildLayoutPosition(childViewUnder));
                    return true;
                }
                return false;
            }
        });

    }
}
