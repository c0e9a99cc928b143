// Stand-in for the Wear UI library's android.support.wearable.view.CardFragment
// (com.google.android.support:wearable is not served here). A card showing an icon, a title and
// a text, given to create() and kept in the fragment's arguments.
package android.support.wearable.view;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the card as a plain vertical stack of icon, title and text views, read back from the
 * arguments create() stored, with no card frame or scrolling as the Wear library's CardFragment
 * has.
 */
public class CardFragment extends Fragment {

    private static final String ARG_TITULO = "titulo", ARG_TEXTO = "texto", ARG_ICONO = "icono";

    public static CardFragment create(CharSequence title, CharSequence text, int iconRes) {
        Bundle args = new Bundle();
        args.putCharSequence(ARG_TITULO, title);
        args.putCharSequence(ARG_TEXTO, text);
        args.putInt(ARG_ICONO, iconRes);
        CardFragment fragment = new CardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout tarjeta = new LinearLayout(getActivity());
        tarjeta.setOrientation(LinearLayout.VERTICAL);
        ImageView icono = new ImageView(getActivity());
        icono.setImageResource(getArguments().getInt(ARG_ICONO));
        TextView titulo = new TextView(getActivity());
        titulo.setText(getArguments().getCharSequence(ARG_TITULO));
        TextView texto = new TextView(getActivity());
        texto.setText(getArguments().getCharSequence(ARG_TEXTO));
        tarjeta.addView(icono);
        tarjeta.addView(titulo);
        tarjeta.addView(texto);
        return tarjeta;
    }
}
