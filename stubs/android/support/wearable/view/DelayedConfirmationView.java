// Stand-in for the Wear UI library's android.support.wearable.view.DelayedConfirmationView
// (com.google.android.support:wearable is not served here). start() runs a timer of
// setTotalTimeMs milliseconds on the main looper that ends in onTimerFinished(this); a tap
// before that stops it and calls onTimerSelected(this).
package android.support.wearable.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class DelayedConfirmationView extends View {

    public interface DelayedConfirmationListener {
        void onTimerFinished(View view);

        void onTimerSelected(View view);
    }

    private final Handler manejador = new Handler(Looper.getMainLooper());
    private DelayedConfirmationListener listener;
    private long totalMs;
    private boolean enMarcha;

    private final Runnable fin = new Runnable() {
        @Override
        public void run() {
            enMarcha = false;
            if (listener != null)
                listener.onTimerFinished(DelayedConfirmationView.this);
        }
    };

    public DelayedConfirmationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!enMarcha)
                    return;
                enMarcha = false;
                manejador.removeCallbacks(fin);
                if (listener != null)
                    listener.onTimerSelected(DelayedConfirmationView.this);
            }
        });
    }

    public void setListener(DelayedConfirmationListener listener) {
        this.listener = listener;
    }

    public void setTotalTimeMs(long totalTimeMs) {
        totalMs = totalTimeMs;
    }

    public void start() {
        manejador.removeCallbacks(fin);
        enMarcha = true;
        manejador.postDelayed(fin, totalMs);
    }
}
