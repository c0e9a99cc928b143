/*
 * Shows the padel matches from MainActivity.listaPartidasPadelBD in a ListView. A tap passes the
 * row position to the host activity. A long press opens a yes/no dialog, and only "SI" asks the
 * host to delete that match. The host is taken as OnSelectedPartidaPadelListener in onAttach, and
 * both handlers call it.
 */
package com.lanritia.padelteniswear;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

public class FragmentHistorialPadel extends Fragment {

    /**
     * Set in onAttach. It stays null when the activity does not implement the interface, because
     * the failed cast is caught there.
     */
    private OnSelectedPartidaPadelListener listenerSelectedPartida;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_partidas_padel, container, false);

        // The same list object backs the adapter and the long-press lookup, so a row position
        // picks the match shown in that row.
        final ArrayList<BDPartida> listaPartidas = MainActivity.listaPartidasPadelBD;

        ListView lv = (ListView) rootView.findViewById(R.id.lv_partidas_padel);
        lv.setAdapter(new AdapterLVPartidas(getActivity(), listaPartidas));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
                listenerSelectedPartida.onSelectedPartidaPadel(position);
            }
        });
        lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                // Captured before the dialog opens, so the confirm button acts on the match that
                // was pressed even though the choice comes later.
                final BDPartida partidaEliminar = listaPartidas.get(position);

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(getResources().getString(R.string.partida_eliminar_partida) + "!!");
                // The message shows the match's result string and its par_id, so the user can tell
                // which match is meant.
                builder.setMessage("¿" + getResources().getString(R.string.partida_eliminar_partida) + " '" + listaPartidas.get(position).getResultadoString() + "' (" + listaPartidas.get(position).getPar_id() + ")?");
                builder.setPositiveButton("SI", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The toast appears before the listener call. This fragment does not
                        // remove the row itself: the host receives both the match and its
                        // position.
                        Toast toast = Toast.makeText(getActivity(), getResources().getString(R.string.partida_eliminada), Toast.LENGTH_LONG);
                        toast.show();
                        listenerSelectedPartida.onSelectedPartidaPadelEliminarPartida(partidaEliminar, position);
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.no_may), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast toast = Toast.makeText(getActivity(), getResources().getString(R.string.partida_accion_cancelada_no_eliminada), Toast.LENGTH_LONG);
                        toast.show();
                        dialog.dismiss();
                    }
                });

                AlertDialog alertDialog = builder.create();
                alertDialog.show();

                // Returning true consumes the long press, so the item click does not also fire for
                // it.
                return true;
            }
        });

        return rootView;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast succeeds only if the host activity implements
            // OnSelectedPartidaPadelListener.
            listenerSelectedPartida = (OnSelectedPartidaPadelListener) activity;
        } catch (ClassCastException e) {

        }
    }
}
