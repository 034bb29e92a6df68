package com.evlevik.view.analisevenda2;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import controller.UsuarioDAO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import model.FireBaseToken;
import model.Usuario;

import tasks.AlarmeReceiver;
import tasks.ConexaoInternet;
import tasks.FireBaseGetTokenAsyncTask;
import tasks.FireBaseInsertTokenAsyncTask;
import tasks.FireBaseUpdateTokenAsyncTask;
import tasks.FotoAsyncTask;
import tasks.FotoCampAsyncTask;
import tasks.FotoCampanhaVersaoTask;
import tasks.FotoInicialVersaoTask;
import tasks.FotoInicialAsyncTask;
import tasks.FotoVersaoTask;
import tasks.LoginAsyncTask;

public class Login extends Activity {

    private Spinner spnTipo;
    private ImageButton btnIMEI;
    private ImageButton btnLogar;
    private TextView txtVersion;

    private EditText edtSenha;
    private EditText edtUsuario;

    private int numTipo;
    private Usuario logado = null;
    private Integer versaoAtual = null;

    private ArrayList<Usuario> usuarios = null;
    private ProgressDialog mProgressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.login);

        UsuarioDAO usuarioDAO = new UsuarioDAO(this);
        usuarios = usuarioDAO.all();

        preencherList();


        txtVersion = (TextView) findViewById(R.id.txtVersion);

        btnIMEI = (ImageButton) findViewById(R.id.btnIMEI);
        btnLogar = (ImageButton) findViewById(R.id.btnLogar);

        edtSenha = (EditText) findViewById(R.id.edtSenha);
        edtUsuario = (EditText) findViewById(R.id.edtUsuario);

        try {
            versaoAtual = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            txtVersion.setText("Versão: " + versaoAtual);
            Log.e("VERSAO", String.valueOf(versaoAtual));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (usuarios.size() > 0) {
            Usuario u = usuarios.get(0);
            edtUsuario.setText(u.getLogin());

            if (u.getTipo().equals("R")) {
                numTipo = 0;
            } else if (u.getTipo().equals("MT")) {
                numTipo = 1;
            } else if (u.getTipo().equals("S")) {
                numTipo = 2;
            } else if (u.getTipo().equals("C")) {
                numTipo = 3;
            } else if (u.getTipo().equals("G")) {
                numTipo = 4;
            } else if (u.getTipo().equals("N")) {
                numTipo = 5;
            }

            spnTipo.setSelection(numTipo);
        }

        btnIMEI.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                TelephonyManager telephonyManager = (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);

                AlertDialog.Builder alerta = new AlertDialog.Builder(Login.this);
                String imei = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

                alerta.setTitle("Android ID 2");

                // Atribuindo a mensagem à caixa de alerta.
                alerta.setMessage(imei);

                // Tornando um botão de clique.
                alerta.setPositiveButton("OK", new DialogInterface.
                        OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                    }
                });

                // Criando a caixa de diálogo.
                alerta.create();

                // Exibindo a caixa de diálogo com os métodos show().
                alerta.show();

            }
        }); //  FIM BOTAO IMEI


        btnLogar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("LOGAR", "APERTEI O BOTAO");
                executeLogin();

            }
        }); // FIM BOTAO LOGAR

    }

    private void executeLogin() {

        Toast.makeText(Login.this, "AGUARDE PROCESSANDO ...", Toast.LENGTH_LONG).show();

        Log.e("LOGAR", "INICIO DA ROTINA");

        String tipo = "";
        if (spnTipo.getSelectedItem().toString().equals("RCA")) {
            tipo = "R";
        }
        if (spnTipo.getSelectedItem().toString().equals("Monitor")) {
            tipo = "MT";
        }
        if (spnTipo.getSelectedItem().toString().equals("Supervisor")) {
            tipo = "S";
        }
        if (spnTipo.getSelectedItem().toString().equals("Coordenador")) {
            tipo = "C";
        }
        if (spnTipo.getSelectedItem().toString().equals("Gerente Regional")) {
            tipo = "G";
        }
        if (spnTipo.getSelectedItem().toString().equals("Gerente Nacional")) {
            tipo = "N";
        }

        String imeiCelular = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        final String senha = edtSenha.getEditableText().toString();
        Log.e("LOGAR", "SENHA = ***");
        if (senha.equals("")) {
            Log.e("LOGAR", "SENHA VAZIA");
            Toast.makeText(Login.this, "Senha Invalida", Toast.LENGTH_SHORT).show();
            return;
        }
        final String usuario1 = edtUsuario.getEditableText().toString();
        Log.e("LOGAR", "USUARIO = " + usuario1);
        if (usuario1.equals("")) {
            Log.e("LOGAR", "USUARIO VAZIO");
            Toast.makeText(Login.this, "Usuario Invalido", Toast.LENGTH_SHORT).show();
            return;
        }

        Usuario user = new Usuario();
        user.setImei(imeiCelular);
        user.setTipo(tipo);
        user.setLogin(usuario1);
        user.setSenha(senha);

        ConexaoInternet online = new ConexaoInternet(Login.this);
        if (online.isConnectingToInternet()) {

            // The server's answer comes in onPostExecute, on the main thread, so the screen does
            // not freeze while the user is checked.
            new LoginAsyncTask() {
                @Override
                protected void onPostExecute(Usuario resultado) {
                    try {

                        logado = resultado;
                        Log.e("LOGAR", String.valueOf(logado));

                        if (logado == null) {
                            Log.e("LOGAR", "logado = null");
                            Toast.makeText(Login.this, "Login inválido", Toast.LENGTH_LONG).show();
                            return;
                        }

                        Intent itLogar = new Intent(Login.this, LogAcesso.class);

                        UsuarioDAO usuarioDAO = new UsuarioDAO(Login.this);
                        usuarioDAO.del(0);
                        usuarioDAO.ins(logado);

                        numTipo = 0;

                        if (logado.getTipo().equals("R")) {
                            numTipo = 0;
                        } else if (logado.getTipo().equals("MT")) {
                            numTipo = 1;
                        } else if (logado.getTipo().equals("S")) {
                            numTipo = 2;
                        } else if (logado.getTipo().equals("C")) {
                            numTipo = 3;
                        } else if (logado.getTipo().equals("G")) {
                            numTipo = 4;
                        } else if (logado.getTipo().equals("N")) {
                            numTipo = 5;
                        }

                        final FotoInicialVersaoTask fotoIniVersaoTask = new FotoInicialVersaoTask();
                        // On AsyncTask's serial executor this task ends after fotoIniVersaoTask,
                        // so when its onPostExecute runs both versions are in and
                        // fotoIniVersaoTask.get() does not wait.
                        FotoCampanhaVersaoTask fotoCampanhaTask = new FotoCampanhaVersaoTask() {
                            @Override
                            protected void onPostExecute(String verCampanha) {
                                //INICIO DO CONTROLE DE FOTO DE ACOMPANHAMENTO DE CELULAR

                                try{

                                    String verServer = fotoIniVersaoTask.get();

                                    SharedPreferences fotoVersao = getSharedPreferences("fotoVersao", Context.MODE_APPEND);

                                    String  dtInicialCache = null;
                                    String  dtCampanhaCache = null;

                                    dtInicialCache = fotoVersao.getString("dtInicial", null);
                                    dtCampanhaCache = fotoVersao.getString("dtCampanha", null);

                                    if (dtInicialCache == null) {

                                        FotoInicialAsyncTask fotoIniTask = new FotoInicialAsyncTask();
                                        fotoIniTask.execute();

                                        SharedPreferences.Editor editor = fotoVersao.edit();

                                        editor.putString("dtInicial", verServer);

                                        editor.commit();
                                    } else {

                                        if (!dtInicialCache.equals(verServer)) {
                                            FotoInicialAsyncTask fotoIniTask = new FotoInicialAsyncTask();
                                            fotoIniTask.execute();

                                            SharedPreferences.Editor editor = fotoVersao.edit();
                                            editor.putString("dtInicial", verServer);
                                            editor.commit();

                                        }
                                    }
                                    Log.i("Data", "" + dtCampanhaCache);
                                    if (dtCampanhaCache == null) {

                                        FotoCampAsyncTask fotoCampTask = new FotoCampAsyncTask();
                                        fotoCampTask.execute();

                                        SharedPreferences.Editor editor = fotoVersao.edit();
                                        editor.putString("dtCampanha", verCampanha);
                                        editor.commit();
                                    } else {
                                        if (!dtCampanhaCache.equals(verCampanha)) {
                                            FotoCampAsyncTask fotoCampTask = new FotoCampAsyncTask();
                                            fotoCampTask.execute();

                                            SharedPreferences.Editor editor = fotoVersao.edit();
                                            editor.putString("dtCampanha", verCampanha);
                                            editor.commit();

                                        }
                                    }
                                } catch (Exception e){
                                e.printStackTrace();
                                }
                            }
                        };

                        fotoIniVersaoTask.execute();
                        fotoCampanhaTask.execute();

                        Log.e("ACOMPANHAMENTO", "ESTOU AQUI!");

                        //BUSCA A DATA DA ULTIMA VERSAO DAS FOTOS NO SERVIDOR, PEGANDO O TIPO DE USUARIO E CODIGO DE USUARIO

                        Integer tipo1 = numTipo;
                        Integer usuario = Integer.parseInt(logado.getLogin());

                        FotoVersaoTask fotoVersaoTask = new FotoVersaoTask() {
                            @Override
                            protected void onPostExecute(String verServidor) {
                                try {

                                    SharedPreferences versaoUsuario = getSharedPreferences("usuarioVersao", Context.MODE_APPEND);

                                    String verCache = null;
                                    verCache = versaoUsuario.getString("dtVersao", null);

                                    if(verServidor != null) {

                                        if (verCache == null) {
                                            FotoAsyncTask fotoTask = new FotoAsyncTask();
                                            fotoTask.execute(tipo1, usuario);

                                            SharedPreferences.Editor editor = versaoUsuario.edit();
                                            editor.putString("dtVersao", verServidor);
                                            editor.commit();

                                        } else {

                                            if (!verCache.equals(verServidor)) {

                                                FotoAsyncTask fotoTask = new FotoAsyncTask();
                                                fotoTask.execute(tipo1, usuario);

                                                SharedPreferences.Editor editor = versaoUsuario.edit();
                                                editor.putString("dtVersao", verServidor);
                                                editor.commit();

                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        };
                        fotoVersaoTask.execute(tipo1, usuario);
                        //FIM FOTO ACOMPANHAMENTO DE CELULAR



                        try{

                            if (logado != null) {

                                SharedPreferences preferences = getSharedPreferences("usuario", Context.MODE_APPEND);

                                SharedPreferences.Editor editor = preferences.edit();

                                editor.putString("nome",  logado.getNome());
                                editor.putString("codigo", logado.getLogin());
                                editor.putString("tipo", logado.getTipo());
                                editor.putInt("codgrupo", logado.getCodGrupo());
                                editor.putInt("codfilial", logado.getCodFilial());
                                editor.putInt("du", logado.getDiasUteis());
                                editor.putInt("dt", logado.getDiasTrabalhados());
                                editor.commit();

                                //GPS A CADA 30 MIN
                                scheduleAlarm();

                                //GERAÇÃO DE TOKEN

                                FirebaseUser firebaseUser = new FirebaseUser();

                                FireBaseToken fireBaseToken = new FireBaseToken();
                                fireBaseToken.setMatricula(Integer.parseInt(logado.getLogin()));
                                fireBaseToken.setFirebaseToken(firebaseUser.getToken());
                                fireBaseToken.setTipo(logado.getTipo());
                                fireBaseToken.setImeiToken(logado.getImei());

                                // The token is looked up, then updated or inserted, in the background; the
                                // next screen opens without waiting for it.
                                FireBaseGetTokenAsyncTask fireBaseGetTokenAsyncTask = new FireBaseGetTokenAsyncTask() {
                                    @Override
                                    protected void onPostExecute(Boolean existe) {
                                        if (existe) {

                                            FireBaseUpdateTokenAsyncTask fireBaseUpdateTokenAsyncTask = new FireBaseUpdateTokenAsyncTask();
                                            fireBaseUpdateTokenAsyncTask.execute(fireBaseToken);

                                        } else {

                                            FireBaseInsertTokenAsyncTask fireBaseInsertTokenAsyncTask = new FireBaseInsertTokenAsyncTask();
                                            fireBaseInsertTokenAsyncTask.execute(fireBaseToken);

                                        }
                                    }
                                };
                                fireBaseGetTokenAsyncTask.execute(fireBaseToken);

                                startActivity(itLogar);
                                finish();

                            } else {
                                Toast.makeText(Login.this, "Login inválido", Toast.LENGTH_LONG).show();
                                Log.e("TOAST", "ERRO");
                            }
                        } catch(Exception e) {
                            e.printStackTrace();
                            Log.e("LOGAR", String.valueOf(e));
                            startActivity(itLogar);
                            finish();
                        }
                    } catch(Exception e1) {
                        e1.printStackTrace();
                        Log.e("LOGAR", String.valueOf(e1));
                    }
                }
            }.execute(user);
        }
        else {
            boolean encontrado = false;
            for (Usuario u : usuarios) {
                try {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                    Date hoje = new Date();

                    int comp = hoje.compareTo(u.getData());

                    if (dateFormat.parse(dateFormat.format(hoje)).compareTo(dateFormat.parse(dateFormat.format(u.getData()))) == 0 && comp >= 0) {
                        if (usuario1.equals(u.getLogin()) && senha.equals(u.getSenha())) {
                            logado = u;
                            encontrado = true;
                            Intent itLogar = new Intent(this, MainActivity.class);

                            if (logado != null) {

                                SharedPreferences preferences = getSharedPreferences("usuario", Context.MODE_APPEND);

                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putString("nome", logado.getNome());
                                editor.putString("codigo", logado.getLogin());
                                editor.putString("tipo", logado.getTipo());
                                editor.putInt("codgrupo", logado.getCodGrupo());
                                editor.putInt("codfilial", logado.getCodFilial());
                                editor.putInt("du", logado.getDiasUteis());
                                editor.putInt("dt", logado.getDiasTrabalhados());
                                editor.putString("imei", logado.getImei());
                                editor.commit();

                                //GPS A CADA 30 MIN
                                scheduleAlarm();

                                startActivity(itLogar);
                                finish();

                            } else {
                                Log.e("TOAST", "ERRO");
                            }
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(Login.this, "" + e.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
            if (!encontrado) {
                Toast.makeText(Login.this, "Login inválido", Toast.LENGTH_LONG).show();
            }

        }
    }

    private void preencherList() {

        String[] itens = {"RCA", "Monitor", "Supervisor", "Coordenador", "Gerente Regional", "Gerente Nacional"};
        ArrayAdapter<String> adapterItens = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, itens);
        spnTipo = (Spinner)findViewById(R.id.spnTipo);
        spnTipo.setAdapter(adapterItens);

    }

    public void scheduleAlarm() {

        // Construct an intent that will execute the AlarmeReceiver
        Intent intent = new Intent(getApplicationContext(), AlarmeReceiver.class);
        // Create a PendingIntent to be triggered when the alarm goes off

        final PendingIntent pIntent;

        int SDK_INT = Build.VERSION.SDK_INT;

        if (SDK_INT >= Build.VERSION_CODES.M ) {

            pIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }


        // First alarm triggers after 5 minutes, then repeats about every 30 minutes
        long firstMillis = System.currentTimeMillis() + (5 * 60000);

        AlarmManager alarm = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);

        alarm.setInexactRepeating(AlarmManager.RTC_WAKEUP, firstMillis, 30 * 60 * 1000, pIntent);


    }

    public void scheduleAlarmGeo() {

        LocationManager locationManager = (LocationManager)
                getSystemService(Context.LOCATION_SERVICE);

        new MinhaLocalizacaoListener(this);
        Log.i("LOCALIZACAO","SERVIÇO INICIADO");
    }
}
