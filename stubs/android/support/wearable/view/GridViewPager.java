// Stand-in for the Wear UI library's android.support.wearable.view.GridViewPager
// (com.google.android.support:wearable is not served here). Instead of paging, it shows every
// page at once: one horizontally scrolling line per row, each page a container with its
// getBackgroundForPage background into which the adapter's fragment is added.
package android.support.wearable.view;

import android.app.FragmentTransaction;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class GridViewPager extends ScrollView {

    FragmentGridPagerAdapter adapter;
    private final LinearLayout filas;

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        filas = new LinearLayout(context);
        filas.setOrientation(LinearLayout.VERTICAL);
        addView(filas);
    }

    public void setAdapter(FragmentGridPagerAdapter adapter) {
        this.adapter = adapter;
        filas.removeAllViews();
        FragmentTransaction transaccion = adapter.fragmentManager.beginTransaction();
        for (int fila = 0; fila < adapter.getRowCount(); fila++) {
            HorizontalScrollView desplazable = new HorizontalScrollView(getContext());
            LinearLayout paginas = new LinearLayout(getContext());
            desplazable.addView(paginas);
            filas.addView(desplazable);
            for (int col = 0; col < adapter.getColumnCount(fila); col++) {
                FrameLayout pagina = new FrameLayout(getContext());
                pagina.setId(generateViewId());
                pagina.setBackground(adapter.getBackgroundForPage(fila, col));
                paginas.addView(pagina);
                transaccion.add(pagina.getId(), adapter.getFragment(fila, col));
            }
        }
        transaccion.commit();
    }
}
