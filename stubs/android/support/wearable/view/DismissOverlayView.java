// Stand-in for the Wear UI library's android.support.wearable.view.DismissOverlayView
// (com.google.android.support:wearable is not served here). Hidden until used: the intro text
// shows the first time only (a shared-preference flag) and hides on a tap or after 3 s; show()
// makes the overlay visible, and a tap on it then finishes the hosting activity. White text on a
// solid black background keeps it readable over the score.
package android.support.wearable.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class DismissOverlayView extends FrameLayout {

    private static final String PREFS = "android.support.wearable.view.DismissOverlayView";
    private static final String KEY_INTRO = "intro_mostrada";

    private final TextView texto;
    private CharSequence textoIntro = "";
    private boolean mostrandoIntro;

    public DismissOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        texto = new TextView(context);
        texto.setGravity(Gravity.CENTER);
        texto.setTextColor(Color.WHITE);
        setBackgroundColor(Color.BLACK);
        addView(texto, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mostrandoIntro)
                    ocultarIntro();
                else
                    ((Activity) getContext()).finish();
            }
        });
    }

    public void setIntroText(CharSequence text) {
        textoIntro = text;
    }

    public void showIntroIfNecessary() {
        SharedPreferences prefs = getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_INTRO, false))
            return;
        prefs.edit().putBoolean(KEY_INTRO, true).apply();
        mostrandoIntro = true;
        texto.setText(textoIntro);
        setVisibility(VISIBLE);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mostrandoIntro)
                    ocultarIntro();
            }
        }, 3000);
    }

    public void show() {
        mostrandoIntro = false;
        texto.setText("\u2715");
        setVisibility(VISIBLE);
    }

    private void ocultarIntro() {
        mostrandoIntro = false;
        setVisibility(GONE);
    }
}
