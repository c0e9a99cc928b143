// Stand-in for the Wear UI library's android.support.wearable.view.DotsPageIndicator
// (com.google.android.support:wearable is not served here). It shows one dot for each page of the
// pager's first row, the row the pager opens on, the first dot filled.
package android.support.wearable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class DotsPageIndicator extends TextView {

    public DotsPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPager(GridViewPager pager) {
        StringBuilder puntos = new StringBuilder();
        if (pager.adapter != null && pager.adapter.getRowCount() > 0)
            for (int col = 0; col < pager.adapter.getColumnCount(0); col++)
                puntos.append(col == 0 ? "\u25CF" : " \u25CB");
        setText(puntos);
    }
}
