/*
 * Builds a cancelable JustificativaDialog bound to one ClientePotencial and its PotencialLista
 * parent, then shows it through the given FragmentManager.
 */
package com.evlevik.view.analisevenda2.utils;

import android.support.v4.app.FragmentManager;

import com.evlevik.view.analisevenda2.fragmentsPotencial.JustificativaDialog;
import com.evlevik.view.analisevenda2.fragmentsPotencial.PotencialLista;

import model.ClientePotencial;

public class PotencialUtils {

    public static void showJustificativaDialog(FragmentManager fm, PotencialLista parent, ClientePotencial item){
        JustificativaDialog dialog = new JustificativaDialog();
        dialog.setCancelable(true);
        dialog.setParent(parent);
        dialog.setClientePotencial(item);
        // Both setters run before show, so the dialog has its parent and item when it is
        // displayed.
        dialog.show(fm, "");
    }
}
