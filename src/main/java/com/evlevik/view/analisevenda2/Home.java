/*
 * Shows the home screen as a WebView that renders DCIM/plvendas.jpg at full width, with zoom
 * enabled.
 */
package com.evlevik.view.analisevenda2;

import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

public class Home extends Fragment{


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.home, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getActivity().setTitle("Página Inicial");

        WebView webInicial = (WebView) getActivity().findViewById(R.id.webInicial);

        try{
            //CARREGA IMAGEM
            String arquivo = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
            String imagem = arquivo+"/"+"plvendas.jpg";

            String html = "<html></h1><img width=\"100%\" heigth=\"auto\" src=\""+imagem+"\"></html>";
            webInicial.getSettings().setJavaScriptEnabled(true);
            webInicial.loadDataWithBaseURL("file://"+arquivo, html, "text/html", "utf-8", "");
            webInicial.getSettings().setSupportZoom(true);
            // Built-in zoom controls let the user enlarge the image beyond the 100% width set in
            // the HTML.
            webInicial.getSettings().setBuiltInZoomControls(true);
        }
        catch(Exception e){
            // Exceptions are only printed and not rethrown, so the fragment still opens if the
            // image setup fails.
            e.printStackTrace();
        }
    }
}
