/*
 * Shows a four-second DelayedConfirmationView countdown and then ends. If the countdown runs out
 * it returns RESULT_OK, and if the user taps it first it returns RESULT_CANCELED; both carry back
 * the intent that started it.
 */
package com.lanritia.padelteniswear;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.wearable.view.DelayedConfirmationView;
import android.view.View;

public class CuentaAtras extends Activity
implements DelayedConfirmationView.DelayedConfirmationListener {

    @Override
    protected void onCreate(Bundle savedInstanceStatus){
        super.onCreate(savedInstanceStatus);

        setContentView(R.layout.cuenta_atras);
        DelayedConfirmationView cuentaAtras = (DelayedConfirmationView) findViewById(R.id.cuenta_atras);
        cuentaAtras.setListener(this);
        // 4000 ms is the time the user has to tap and cancel before the result is OK.
        cuentaAtras.setTotalTimeMs(4000);
        cuentaAtras.start();


    }

    @Override
    public void onTimerFinished(View view) {

        Intent i = getIntent();
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    public void onTimerSelected(View view) {
        Intent i=getIntent();
        setResult(RESULT_CANCELED,i);
        finish();

    }
}
