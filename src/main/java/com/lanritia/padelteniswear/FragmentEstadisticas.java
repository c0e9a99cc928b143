/*
 * Groups the player's statistic records from MainActivity.listaEstJugadorBD by calendar month and
 * shows one row per month through AdapterLVEstadisticas. A single pass keeps running padel and
 * tennis totals for the saved year and month. When a record from another month appears, the totals
 * are stored as an EstaditicasPorMes and restarted from that record. Months are merged only for
 * consecutive records, so the source order decides the grouping: if a record returns to an earlier
 * month, a second entry is started for it.
 */
package com.lanritia.padelteniswear;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lanritia.comun.EnumTipoPartidaW;

import java.util.ArrayList;
import java.util.Calendar;

public class FragmentEstadisticas extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_estadisticas, container, false);

        // Receives one entry per run of consecutive same-month records, in source order.
        ArrayList<EstaditicasPorMes> listaEstPorMes = new ArrayList<>();

        int anyoGuardado = 0;
        int mesGuardado = 0;
        int numpP = 0;
        int pgP = 0;
        int ppP = 0;
        int pnfP = 0;
        int wP = 0;
        int eP = 0;
        int aP = 0;
        int dfP = 0;
        int numpT = 0;
        int pgT = 0;
        int ppT = 0;
        int pnfT = 0;
        int wT = 0;
        int eT = 0;
        int aT = 0;
        int dfT = 0;

        // Marks that no record has been read yet. The first record copies its own month into the
        // saved month, so it falls into the same-month branch instead of flushing empty totals.
        boolean empiezo = true;
        // This initial time is overwritten by each record's fecha. Only the Calendar object is
        // reused across iterations.
        long dateLong = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dateLong);

        for (BDEstadistica est : MainActivity.listaEstJugadorBD) {

            // fecha is read as epoch milliseconds in the default time zone. MONTH is zero-based,
            // so a match in March gives mes = 2.
            dateLong = est.getFecha();
            c.setTimeInMillis(dateLong);
            int anyo = c.get(Calendar.YEAR);
            int mes = c.get(Calendar.MONTH);

            //primera partida
            if (empiezo) {
                anyoGuardado = c.get(Calendar.YEAR);
                mesGuardado = c.get(Calendar.MONTH);
                empiezo = false;
            }
            // Mismo mes
            if (anyoGuardado == anyo && mesGuardado == mes) {
                // padel
                if (est.getTipoPartida().equals(EnumTipoPartidaW.PADEL)) {
                    numpP++;
                    // Finished matches count as won or lost, and anything not FINALIZADA counts as
                    // unfinished. So after padel matches of won, lost and unfinished, numpP is 3
                    // and pgP, ppP and pnfP are each 1.
                    if (est.getFinalizada().equals(EnumFinalizada.FINALIZADA)) {
                        if (est.getGanada().equals(EnumGanadaPerdida.GANADA)) {
                            pgP++;
                        } else {
                            ppP++;
                        }
                    } else {
                        pnfP++;
                    }
                    // Winners, errors, aces and double faults are added for unfinished matches
                    // too.
                    wP += est.getWinners();
                    eP += est.getErrors();
                    aP += est.getAces();
                    dfP += est.getDoblefaltas();
                } // tenis
                else if (est.getTipoPartida().equals(EnumTipoPartidaW.TENIS)) {
                    numpT++;
                    if (est.getFinalizada().equals(EnumFinalizada.FINALIZADA)) {
                        if (est.getGanada().equals(EnumGanadaPerdida.GANADA)) {
                            pgT++;
                        } else {
                            ppT++;
                        }
                    } else {
                        pnfT++;
                    }
                    wT += est.getWinners();
                    eT += est.getErrors();
                    aT += est.getAces();
                    dfT += est.getDoblefaltas();
                }
            } // nuevo mes
            else {
                // Flushes the month that just ended. It uses the saved year and month, not those
                // of the current record, which belongs to the next month.
                EstaditicasPorMes estPorMes = new EstaditicasPorMes();
                estPorMes.setAnyo(anyoGuardado);
                estPorMes.setMes(mesGuardado);
                estPorMes.setNumpartidasP(numpP);
                estPorMes.setPganadasP(pgP);
                estPorMes.setPperdidasP(ppP);
                estPorMes.setPnofinalizadosP(pnfP);
                estPorMes.setWinnersP(wP);
                estPorMes.setErrorsP(eP);
                estPorMes.setAcesP(aP);
                estPorMes.setDoblefaltasP(dfP);
                estPorMes.setNumpartidasT(numpT);
                estPorMes.setPganadasT(pgT);
                estPorMes.setPperdidasT(ppT);
                estPorMes.setPnofinalizadosT(pnfT);
                estPorMes.setWinnersT(wT);
                estPorMes.setErrorsT(eT);
                estPorMes.setAcesT(aT);
                estPorMes.setDoblefaltasT(dfT);
                listaEstPorMes.add(estPorMes);

                // The current record opens the new month.
                anyoGuardado = anyo;
                mesGuardado = mes;

                // padel
                if (est.getTipoPartida().equals(EnumTipoPartidaW.PADEL)) {
                    numpP = 1;
                    if (est.getFinalizada().equals(EnumFinalizada.FINALIZADA)) {
                        pnfP = 0;
                        if (est.getGanada().equals(EnumGanadaPerdida.GANADA)) {
                            pgP = 1;
                            ppP = 0;
                        } else {
                            pgP = 0;
                            ppP = 1;
                        }
                    } else {
                        pgP = 0;
                        ppP = 0;
                        pnfP = 1;
                    }
                    wP = est.getWinners();
                    eP = est.getErrors();
                    aP = est.getAces();
                    dfP = est.getDoblefaltas();
                    // resto a cero
                    numpT = 0;
                    pgT = 0;
                    ppT = 0;
                    pnfT = 0;
                    wT = 0;
                    eT = 0;
                    aT = 0;
                    dfT = 0;
                } // tenis
                else if (est.getTipoPartida().equals(EnumTipoPartidaW.TENIS)) {
                    numpT = 1;
                    if (est.getFinalizada().equals(EnumFinalizada.FINALIZADA)) {
                        pnfT = 0;
                        if (est.getGanada().equals(EnumGanadaPerdida.GANADA)) {
                            pgT = 1;
                            ppT = 0;
                        } else {
                            pgT = 0;
                            ppT = 1;
                        }
                    } else {
                        pgT = 0;
                        ppT = 0;
                        pnfT = 1;
                    }
                    wT = est.getWinners();
                    eT = est.getErrors();
                    aT = est.getAces();
                    dfT = est.getDoblefaltas();
                    // resto a cero
                    numpP = 0;
                    pgP = 0;
                    ppP = 0;
                    pnfP = 0;
                    wP = 0;
                    eP = 0;
                    aP = 0;
                    dfP = 0;
                }
            } // fin else
        } // FIN FOR
        // The last month never reaches the flush inside the loop, so it is added here. With an
        // empty source list both counts stay 0 and no entry is added.
        if (numpP > 0 || numpT > 0) {
            EstaditicasPorMes estPorMes = new EstaditicasPorMes();
            estPorMes.setAnyo(anyoGuardado);
            estPorMes.setMes(mesGuardado);
            estPorMes.setNumpartidasP(numpP);
            estPorMes.setPganadasP(pgP);
            estPorMes.setPperdidasP(ppP);
            estPorMes.setPnofinalizadosP(pnfP);
            estPorMes.setWinnersP(wP);
            estPorMes.setErrorsP(eP);
            estPorMes.setAcesP(aP);
            estPorMes.setDoblefaltasP(dfP);
            estPorMes.setNumpartidasT(numpT);
            estPorMes.setPganadasT(pgT);
            estPorMes.setPperdidasT(ppT);
            estPorMes.setPnofinalizadosT(pnfT);
            estPorMes.setWinnersT(wT);
            estPorMes.setErrorsT(eT);
            estPorMes.setAcesT(aT);
            estPorMes.setDoblefaltasT(dfT);
            listaEstPorMes.add(estPorMes);
        }

        ListView lv = (ListView) rootView.findViewById(R.id.lv_estadisticas);
        // The adapter gets the finished list, so the rows follow the order in which the months
        // were met.
        lv.setAdapter(new AdapterLVEstadisticas(getActivity(), listaEstPorMes));

        return rootView;
    }

}
