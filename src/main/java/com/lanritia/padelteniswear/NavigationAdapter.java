package com.lanritia.padelteniswear;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

//implementacion del menu lateral

public class NavigationAdapter extends BaseAdapter {

    // activity que lo invoca
    private Activity activity;
    // array con los items de la lista del navigation drawer
    ArrayList<NavDraItemObject> arrayItems;

    // constructor
    public NavigationAdapter(Activity activity, ArrayList<NavDraItemObject> arrayItems) {
        super();
        this.activity = activity;
        this.arrayItems = arrayItems;
    }

    // devuelve el elemento en la posicion especificada
    public Object getItem(int posicion) {
        return arrayItems.get(posicion);
    }

    // devuelve el numero de items de la lista
    public int getCount() {
        // The count excludes the header the ListView adds, so ListView positions run one higher
        // than indices here.
        return arrayItems.size();
    }

    // devuelve el identificador del item de la lista
    public long getItemId(int posicion) {
        // The item id is the adapter position itself.
        return posicion;
    }

    // contiene la informacion sobre la creacion y la modificación de la vista
    public View getView(int posicion, View convertView, ViewGroup parent) {
        Fila view;
        LayoutInflater inflador = activity.getLayoutInflater();
        if (convertView == null) {
            view = new Fila();

            // de item_list_nav.xml (plantilla de la lista del navigation drawer)
            // Inflated without a parent. The ListView attaches the row itself.
            convertView = inflador.inflate(R.layout.item_list_nav, null);

            view.titulo_itm = (TextView) convertView.findViewById(R.id.tv_title_item);

            view.icono_itm = (ImageView) convertView.findViewById(R.id.iv_icon_item);
            convertView.setTag(view);
        } else {
            // A recycled row carries its Fila holder as the tag, so the views are not looked up
            // again.
            view = (Fila) convertView.getTag();
        }
        // New and recycled rows alike get this position's title and icon.
        NavDraItemObject itm = arrayItems.get(posicion);
        view.titulo_itm.setText(itm.getTitulo());
        view.icono_itm.setImageResource(itm.getIcono());

        return convertView;
    }

    // define la estructura del elemento de la lista del navigation drawer
    public static class Fila {
        TextView titulo_itm;
        ImageView icono_itm;
    }

}
