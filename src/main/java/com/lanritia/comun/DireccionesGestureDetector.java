package com.lanritia.comun;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * GestureDetector that also tells the direction of a fling: right, down or up, by the larger of
 * its two axes. Long press, double tap and the other gestures reach the listener as
 * GestureDetector sends them.
 */
public class DireccionesGestureDetector extends GestureDetector {

    public DireccionesGestureDetector(Context context, SimpleOnDireccionesGestureListener listener) {
        super(context, listener);
    }

    /**
     * Override onDerecha, onAbajo or onArriba to take a fling in that direction. distX and distY are
     * how far the finger went from e1 to e2.
     */
    public static class SimpleOnDireccionesGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float distX = e2.getX() - e1.getX();
            float distY = e2.getY() - e1.getY();
            if (Math.abs(distX) > Math.abs(distY)) {
                if (distX > 0) return onDerecha(e1, e2, distX, distY);
            } else if (distY > 0) {
                return onAbajo(e1, e2, distX, distY);
            } else if (distY < 0) {
                return onArriba(e1, e2, distX, distY);
            }
            return false;
        }

        public boolean onArriba(MotionEvent e1, MotionEvent e2, float distX, float distY) {
            return false;
        }

        public boolean onAbajo(MotionEvent e1, MotionEvent e2, float distX, float distY) {
            return false;
        }

        public boolean onDerecha(MotionEvent e1, MotionEvent e2, float distX, float distY) {
            return false;
        }
    }
}
