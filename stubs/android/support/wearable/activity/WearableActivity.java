// Stand-in for the Wear UI library's android.support.wearable.activity.WearableActivity
// (com.google.android.support:wearable is not served here). The watch's system, or a test in its
// place, calls the ambient callbacks; they do nothing here but let the activity override them.
package android.support.wearable.activity;

import android.app.Activity;
import android.os.Bundle;

public class WearableActivity extends Activity {

    private boolean ambienteActivado;

    public void setAmbientEnabled() {
        ambienteActivado = true;
    }

    public void onEnterAmbient(Bundle ambientDetails) {
    }

    public void onExitAmbient() {
    }

    public void onUpdateAmbient() {
    }
}
