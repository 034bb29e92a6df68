package controller;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * This class opens analisevenda.db and owns its schema. onCreate builds the current layout in one
 * pass. onUpgrade applies handwritten steps chosen by comparing the old and new version numbers.
 * No table declares a key, NOT NULL or UNIQUE, so duplicate rows are accepted and a row can only
 * be identified by its implicit rowid. The declared column types are affinities, not checks.
 * SQLite still stores a value whose type doesn't match, for example text that can't be converted
 * in an INTEGER column.
 */
public class ConexaoDados extends SQLiteOpenHelper {

    private Context context;

    /**
     * The constructor does not open the file. The first getWritableDatabase or getReadableDatabase
     * call opens it, and onCreate or onUpgrade runs on that caller's thread at that point.
     */
    public ConexaoDados(Context context) {
        // The database file is named "analisevenda.db" and its version comes from DAO.VERSAO.
        // SQLiteOpenHelper rejects a version below 1. Raising DAO.VERSAO makes the next open call
        // onUpgrade. Lowering it calls onDowngrade, which is not overridden here and by default
        // throws. Changing the file name opens a new empty database, and onCreate runs for it.
        // Passing null as the factory gives the default cursors.
        super(context, "analisevenda.db", null, DAO.VERSAO);
        this.context = context;
    }

    /**
     * Android calls this only when the database has no version yet, meaning a new install or
     * cleared app data. No onUpgrade follows it, so this method alone must build the full schema
     * for the current DAO.VERSAO. Any table or column added in onUpgrade must also appear here, or
     * new installs and upgraded installs will differ. SQLiteOpenHelper wraps this call in a
     * transaction. If any execSQL throws, none of the tables are kept, the version stays 0, and
     * the next open calls onCreate again. The column order here is the order a new install gets.
     * Upgraded fstgeo, fstgenerica and clienteinativo end up with some columns in other positions,
     * because ADD COLUMN appends at the end. Cursor reads should therefore look columns up by
     * name, not by index. Each execSQL call runs a single statement, so every block must build
     * exactly one CREATE TABLE.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        /**FST JUSTIFICATIVA**/

        db.execSQL(new StringBuffer()
                .append("CREATE TABLE fstjustificativa(")
                .append("   codigo INTEGER")
                .append(" , descricao TEXT")
                .append(");")
                .toString());

        /**FST PROVIDENCIA**/

        db.execSQL(new StringBuffer()
                .append("CREATE TABLE fstprovidencia(")
                .append("codusur INTEGER ,")
                .append("nome TEXT,")
                .append("mes TEXT,")
                .append("tipo INTEGER,")
                .append("descricao TEXT,")
                .append("objetivo REAL,")
                .append("realizadomes REAL,")
                .append("realizadomedia REAL,")
                .append("mixtotal INTEGER,")
                .append("mixreal INTEGER,")
                .append("clireal INTEGER,")
                .append("dtprovidencia TEXT,")
                .append("providencia TEXT,")
                .append("providenciager TEXT")
                .append(");")
                .toString());

        /**LOGIN**/

        db.execSQL(new StringBuffer()
                .append("CREATE TABLE login(")
                .append("usuario TEXT ,")
                .append("nome TEXT,")
                .append("senha TEXT,")
                .append("tipousuario TEXT,")
                .append("codgrupo INTEGER,")
                .append("codfilial INTEGER,")
                .append("versao INTEGER,")
                .append("du INTEGER,")
                .append("dt INTEGER,")
                .append("data TEXT")
                .append(");")
                .toString());

        /**Aviso**/

        db.execSQL(new StringBuffer()
                .append("CREATE TABLE aviso(")
                .append("usuario INTEGER ,")
                .append("titulo TEXT,")
                .append("tipo TEXT,")
                .append("objetivo REAL,")
                .append("realizado REAL")
                .append(");")
                .toString());

        /**DEVOLUÇÃO**/

        db.execSQL(new StringBuffer()
                .append("CREATE TABLE devolucao(")
                .append("usuario INTEGER ,")
                .append("data TEXT,")
                .append("numnota TEXT,")
                .append("arvore TEXT,")
                .append("codcli INTEGER,")
                .append("cliente TEXT,")
                .append("valor REAL,")
                .append("motivo TEXT,")
                .append("qtitem REAL")
                .append(");")
                .toString());

        /**PEDIDO**/

        db.execSQL(new StringBuffer()
                .append("CREATE TABLE pedido(")
                .append("usuario INTEGER ,")
                .append("data TEXT,")
                .append("numped TEXT,")
                .append("rca TEXT,")
                .append("filial TEXT,")
                .append("codcli INTEGER,")
                .append("cliente TEXT,")
                .append("valor REAL,")
                .append("atraso REAL")
                .append(");")
                .toString());

        /**PEDIDOS REJEITADOS**/

        db.execSQL(new StringBuffer()
                .append("CREATE TABLE pedidorejeitado(")
                .append("usuario INTEGER ,")
                .append("dtabertura TEXT,")
                .append("dtfecha TEXT,")
                .append("numped TEXT,")
                .append("rca TEXT,")
                .append("codcli INTEGER,")
                .append("cliente TEXT,")
                .append("cob TEXT,")
                .append("plano INTEGER,")
                .append("obs TEXT,")
                .append("acao TEXT")
                .append(");")
                .toString());

        /**ITENS REJEITADOS**/

        db.execSQL(new StringBuffer()
                .append("CREATE TABLE itemrejeitado(")
                .append("usuario INTEGER ,")
                .append("numped TEXT,")
                .append("codprod INTEGER,")
                .append("obs TEXT,")
                .append("valor REAL,")
                .append("qtde REAL")
                .append(");")
                .toString());

        /**TITULO**/

        db.execSQL(new StringBuffer()
                .append("CREATE TABLE titulo(")
                .append("usuario INTEGER ,")
                .append("data TEXT,")
                .append("duplic TEXT,")
                .append("arvore TEXT,")
                .append("codcli INTEGER,")
                .append("cliente TEXT,")
                .append("valor REAL")
                .append(");")
                .toString());

        /**ENTREGAS**/

        db.execSQL(new StringBuffer()
                .append("CREATE TABLE entrega(")
                .append("usuario INTEGER ,")
                .append("data TEXT,")
                .append("numnota TEXT,")
                .append("codcli INTEGER,")
                .append("cliente TEXT,")
                .append("valor REAL,")
                .append("rca TEXT")
                .append(");")
                .toString());

        /**EVOLUÇÃO FATURAMENTO**/

        db.execSQL(new StringBuffer()
                .append("CREATE TABLE evolucaofat(")
                .append("usuario TEXT ,")
                .append("valor REAL,")
                .append("data TEXT")
                .append(");")
                .toString());

        /**OBJETIVO REALIZADO**/

        db.execSQL(new StringBuffer()
                .append("CREATE TABLE fstobjrealiz(")
                .append("usuario TEXT ,")
                .append("tipo INTEGER ,")
                .append("codigo INTEGER ,")
                .append("vlobj REAL,")
                .append("vlrealiz REAL,")
                .append("dia TEXT,")
                .append("data TEXT")
                .append(");")
                .toString());

        /**FATURAMENTO RCA**/

        db.execSQL(new StringBuffer()
                .append("CREATE TABLE faturamentorca(")
                .append("usuario TEXT ,")
                .append("rca TEXT,")
                .append("valor REAL")
                .append(");")
                .toString());

        /**POSICAO PEDIDOS**/

        db.execSQL(new StringBuffer()
                .append("CREATE TABLE pedidoposicao(")
                .append("usuario TEXT ,")
                .append("posicao TEXT,")
                .append("qtped REAL")
                .append(");")
                .toString());

        /**ARVORE**/

        db.execSQL(new StringBuffer()
                .append("CREATE TABLE arvore(")
                .append("usuario TEXT ,")
                .append("codigo INTEGER,")
                .append("nome TEXT,")
                .append("codsuperior INTEGER,")
                .append("tipo INTEGER")
                .append(");")
                .toString());

        /**LOG ACESSO**/

        db.execSQL(new StringBuffer()
                .append("CREATE TABLE logacesso(")
                .append("codigo INTEGER,")
                .append("nome TEXT,")
                .append("imei TEXT,")
                .append("data TEXT,")
                .append("tipo INTEGER")
                .append(");")
                .toString());

        /**FSTINDICADORES**/

        db.execSQL(new StringBuffer()
                .append("CREATE TABLE fstindicadores(")
                .append("usuario TEXT ,")
                .append("tipo INTEGER, ")
                .append("descricao TEXT, ")
                .append("gernac INTEGER, ")
                .append("nomegernac TEXT, ")
                .append("codgerente INTEGER, ")
                .append("gerente TEXT, ")
                .append("codcoordenador INTEGER, ")
                .append("coordenador TEXT, ")
                .append("codsupervisor INTEGER, ")
                .append("supervisor TEXT, ")
                .append("codmonitor INTEGER, ")
                .append("nomemonitor TEXT, ")
                .append("codusur INTEGER, ")
                .append("nome TEXT, ")
                .append("data TEXT, ")
                .append("objfatdia REAL, ")
                .append("realfatdia REAL, ")
                .append("fatdef REAL ); ")
                .toString());

        /**FOTO VERSAO**/

        db.execSQL(new StringBuffer()
                .append("CREATE TABLE fotoVersao(")
                .append("tipo INTEGER ,")
                .append("codigo INTEGER,")
                .append("versao TEXT")
                .append(");")
                .toString());

        /**FST META RESULTADO**/

        db.execSQL(new StringBuffer()
                .append("CREATE TABLE fstresultados(")
                .append("usuario TEXT ,")
                .append("tipo INTEGER, ")
                .append("descricao TEXT, ")
                .append("gernac INTEGER, ")
                .append("nomegernac TEXT, ")
                .append("codgerente INTEGER, ")
                .append("gerente TEXT, ")
                .append("codcoordenador INTEGER, ")
                .append("coordenador TEXT, ")
                .append("codsupervisor INTEGER, ")
                .append("supervisor TEXT, ")
                .append("codmonitor INTEGER, ")
                .append("nomemonitor TEXT, ")
                .append("codusur INTEGER, ")
                .append("nome TEXT, ")
                .append("objetivo REAL, ")
                .append("realizado REAL, ")
                .append("projetado REAL, ")
                .append("refdia REAL ); ")
                .toString());

        /**CAMPANHA**/

        db.execSQL(new StringBuffer()
                .append("CREATE TABLE campanha(")
                .append("codigo INTEGER,")
                .append("nome TEXT")
                .append(");")
                .toString());

        /**FST BE ABA**/

        db.execSQL(new StringBuffer()
                .append("CREATE TABLE fstbeaba(")
                .append("usuario TEXT ,")
                .append("tipo INTEGER, ")
                .append("descricao TEXT, ")
                .append("gernac INTEGER, ")
                .append("nomegernac TEXT, ")
                .append("codgerente INTEGER, ")
                .append("gerente TEXT, ")
                .append("codcoordenador INTEGER, ")
                .append("coordenador TEXT, ")
                .append("codsupervisor INTEGER, ")
                .append("supervisor TEXT, ")
                .append("codmonitor INTEGER, ")
                .append("nomemonitor TEXT, ")
                .append("codusur INTEGER, ")
                .append("nome TEXT, ")
                .append("metacli REAL, ")
                .append("totcli REAL, ")
                .append("metapeso REAL, ")
                .append("pesorealiz REAL, ")
                .append("ptpossivel REAL, ")
                .append("ptalcancados REAL ); ")
                .toString());

        /**FST TRIUNFO**/
        db.execSQL(new StringBuffer()
                .append("CREATE TABLE fsttriunfo(")
                .append("usuario TEXT ,")
                .append("tipo INTEGER, ")
                .append("descricao TEXT, ")
                .append("gernac INTEGER, ")
                .append("codgerente INTEGER, ")
                .append("codcoordenador INTEGER, ")
                .append("codsupervisor INTEGER, ")
                .append("codmonitor INTEGER, ")
                .append("codusur INTEGER, ")
                .append("nomerca TEXT, ")
                .append("ref REAL, ")
                .append("objetivo REAL, ")
                .append("realizado REAL, ")
                .append("refdia REAL, ")
                .append("possivel REAL, ")
                .append("premio REAL ); ")
                .toString());

        /**FST GENERICA**/

        db.execSQL(new StringBuffer()
                .append("CREATE TABLE fstgenerica(")
                .append("usuario TEXT ,")
                .append("descricao TEXT ,")
                .append("codgrupo INTEGER, ")
                .append("grupo TEXT, ")
                .append("supervisor TEXT, ")
                .append("codusur INTEGER, ")
                .append("nomerca TEXT, ")
                .append("inicio TEXT, ")
                .append("fim TEXT, ")
                .append("objetivogeral REAL, ")
                .append("realizado REAL, ")
                .append("projetado REAL, ")
                .append("carteira REAL, ")
                .append("qtcligeral REAL ); ")
                .toString());

        /**FST CLIENTE**/
        db.execSQL(new StringBuffer()
                .append("CREATE TABLE fstcliente(")
                .append("usuario TEXT ,")
                .append("tipo INTEGER, ")
                .append("gernac INTEGER, ")
                .append("nomegernac TEXT, ")
                .append("codgerente INTEGER, ")
                .append("gerente TEXT, ")
                .append("codcoordenador INTEGER, ")
                .append("coordenador TEXT, ")
                .append("codsupervisor INTEGER, ")
                .append("supervisor TEXT, ")
                .append("codmonitor INTEGER, ")
                .append("nomemonitor TEXT, ")
                .append("codusur INTEGER, ")
                .append("nome TEXT, ")
                .append("vlvenda REAL, ")
                .append("qtclientescarteira INTEGER, ")
                .append("qtclientesativos INTEGER, ")
                .append("amortizacao INTEGER, ")
                .append("semvenda60 INTEGER, ")
                .append("ref0 INTEGER, ")
                .append("realiz0 INTEGER, ")
                .append("ref1 INTEGER, ")
                .append("realiz1 INTEGER, ")
                .append("ref2 INTEGER, ")
                .append("realiz2 INTEGER, ")
                .append("ref3 INTEGER, ")
                .append("realiz3 INTEGER, ")
                .append("ref4 INTEGER, ")
                .append("realiz4 INTEGER, ")
                .append("ref5 INTEGER, ")
                .append("realiz5 INTEGER, ")
                .append("abaixo800 INTEGER ); ")
                .toString());

        /**FST GEO**/
        db.execSQL(new StringBuffer()
                .append("CREATE TABLE fstgeo(")
                .append("usuario TEXT ,")
                .append("gernac INTEGER, ")
                .append("codgerente INTEGER, ")
                .append("codcoordenador INTEGER, ")
                .append("codsupervisor INTEGER, ")
                .append("codmonitor INTEGER, ")
                .append("codusur INTEGER, ")
                .append("vlvenda REAL, ")
                .append("vlprev REAL, ")
                .append("qtdtitulos REAL, ")
                .append("vlaberto REAL, ")
                .append("diasaberto REAL, ")
                .append("latitude TEXT, ")
                .append("longitude TEXT, ")
                .append("dia TEXT, ")
                .append("ultcompra TEXT, ")
                .append("codcli INTEGER, ")
                .append("cliente TEXT ); ")
                .toString());

        /**CLIENTE INATIVO**/

        db.execSQL(new StringBuffer()
                .append("CREATE TABLE clienteinativo(")
                .append("usuario INTEGER ,")
                .append("data TEXT,")
                .append("codusur TEXT,")
                .append("codcli INTEGER,")
                .append("cliente TEXT,")
                .append("tipo TEXT,")
                .append("valor REAL")
                .append(");")
                .toString());

        /**COMPROMISSOS**/

        db.execSQL(new StringBuffer()
                .append("CREATE TABLE agenda(")
                .append("usuario INTEGER ,")
                .append("tipo INTEGER ,")
                .append("data TEXT,")
                .append("descricao TEXT,")
                .append("assunto TEXT,")
                .append("horainicial INTEGER,")
                .append("minutoinicial INTEGER,")
                .append("horafinal INTEGER,")
                .append("minutofinal INTEGER,")
                .append("qtdia INTEGER")
                .append(");")
                .toString());

        /**CORTE**/
        db.execSQL(new StringBuffer()
                .append("CREATE TABLE corte(")
                .append("codsupervisor INTEGER ,")
                .append("codusur INTEGER ,")
                .append("supervisor TEXT,")
                .append("nome TEXT,")
                .append("data TEXT,")
                .append("numped TEXT,")
                .append("cliente TEXT,")
                .append("codcli INTEGER,")
                .append("codprod INTEGER,")
                .append("descricao TEXT,")
                .append("qtoriginal REAL,")
                .append("vloriginal REAL,")
                .append("qtcortada REAL,")
                .append("vlcortado REAL,")
                .append("motivo TEXT")
                .append(");")
                .toString());

        /**RUPTURAS**/
        db.execSQL(new StringBuffer()
                .append("CREATE TABLE ruptura(")
                .append("tipo TEXT ,")
                .append("produto TEXT ,")
                .append("similar TEXT,")
                .append("alternativo TEXT,")
                .append("diaent INTEGER,")
                .append("diasestoque REAL,")
                .append("data TEXT")
                .append(");")
                .toString());

        /**RESUMO COMISSÃO**/
        db.execSQL(new StringBuffer()
                .append("CREATE TABLE resumocom(")
                .append("codusur INTEGER ,")
                .append("qtnf INTEGER,")
                .append("vlvenda REAL,")
                .append("comissaobruta REAL,")
                .append("credito REAL,")
                .append("debito REAL,")
                .append("imposto REAL,")
                .append("estornodevolucao REAL,")
                .append("datavalida TEXT")
                .append(");")
                .toString());

        /**EXTRATO COMISSAO**/
        db.execSQL(new StringBuffer()
                .append("CREATE TABLE extratocom(")
                .append("codusur INTEGER ,")
                .append("numnota TEXT ,")
                .append("cliente TEXT,")
                .append("venda REAL,")
                .append("dtvenc TEXT,")
                .append("dtpag TEXT,")
                .append("comissaobruta REAL,")
                .append("percom REAL,")
                .append("datavalida TEXT")
                .append(");")
                .toString());

        /**DEBITO CREDITO COMISSAO**/
        db.execSQL(new StringBuffer()
                .append("CREATE TABLE debcredcom(")
                .append("codusur INTEGER ,")
                .append("historico TEXT ,")
                .append("valor REAL,")
                .append("datavalida TEXT")
                .append(");")
                .toString());

        /**DEVOLUCAO COMISSAO**/
        db.execSQL(new StringBuffer()
                .append("CREATE TABLE devolucaocom(")
                .append("codusur INTEGER ,")
                .append("numnota TEXT ,")
                .append("cliente TEXT,")
                .append("vldevolucao REAL,")
                .append("vlestorno REAL,")
                .append("dtestorno TEXT,")
                .append("datavalida TEXT")
                .append(");")
                .toString());

        /**RECEBER COMISSAO**/
        db.execSQL(new StringBuffer()
                .append("CREATE TABLE recebercom(")
                .append("codusur INTEGER ,")
                .append("numnota TEXT ,")
                .append("codcli INTEGER ,")
                .append("cliente TEXT,")
                .append("valortitulo REAL,")
                .append("dtvenc TEXT,")
                .append("diasatraso INTEGER,")
                .append("posicao TEXT,")
                .append("comissaobruta REAL,")
                .append("percom REAL")
                .append(");")
                .toString());

        /**RECARGA**/
        db.execSQL(new StringBuffer()
                .append("CREATE TABLE recarga(")
                .append("codsupervisor INTEGER ,")
                .append("codusur INTEGER ,")
                .append("supervisor TEXT,")
                .append("nome TEXT,")
                .append("dataorigem TEXT,")
                .append("numpedorigem TEXT,")
                .append("cliente TEXT,")
                .append("codcli INTEGER,")
                .append("numpedrecarga TEXT,")
                .append("datarecarga TEXT")
                .append(");")
                .toString());

        /**ATIVA JÁ**/
        db.execSQL(new StringBuffer()
                .append("CREATE TABLE ativaja(")
                .append("tipo INTEGER ,")
                .append("base INTEGER ,")
                .append("carteira INTEGER ,")
                .append("trabalho INTEGER ,")
                .append("premiopossivelgeral REAL,")
                .append("codusur INTEGER ,")
                .append("nomerca TEXT,")
                .append("codcli INTEGER ,")
                .append("cliente TEXT,")
                .append("dtultcomp TEXT,")
                .append("itenspromo INTEGER,")
                .append("realizmes REAL,")
                .append("desc1 TEXT,")
                .append("desc2 TEXT,")
                .append("desc3 TEXT,")
                .append("desc4 TEXT,")
                .append("mf1 TEXT,")
                .append("mf2 TEXT,")
                .append("mf3 TEXT,")
                .append("mf4 TEXT")
                .append(");")
                .toString());

        /**PROMOÇÃO**/
        db.execSQL(new StringBuffer()
                .append("CREATE TABLE promocao(")
                .append("tipo TEXT ,")
                .append("codprod INTEGER ,")
                .append("descricao TEXT,")
                .append("dtinicio TEXT,")
                .append("dtfim TEXT,")
                .append("filial INTEGER")
                .append(");")
                .toString());


        /**FST VENDA DIA 12**/

        db.execSQL(new StringBuffer()
                .append("CREATE TABLE fstvendadiagestao(")
                .append("   codusur INTEGER")
                .append(" , nomerca TEXT")
                .append(" , codcli INTEGER")
                .append(" , cliente TEXT")
                .append(" , bairrocob TEXT")
                .append(" , municcob TEXT")
                .append(" , telent TEXT")
                .append(" , diasemana TEXT")
                .append(" , vendamesbase REAL")
                .append(" , qtpedmesbase REAL")
                .append(" , vlvendasemana REAL")
                .append(" , vendadia REAL")
                .append(" , vendageraldia REAL")
                .append(" , vendageraldiager REAL")
                .append(" , freqvisita INTEGER")
                .append(" , tendenciasem REAL")
                .append(" , tendenciafat REAL")
                .append(" , tipo TEXT")
                .append(" , tendenciapotencial TEXT")
                .append(" , potencial TEXT")
                .append(" , justificativa TEXT")
                .append(" , obs TEXT")
                .append(" , diasemanaselecao TEXT")
                .append(" , dtanalise TEXT")
                .append(" , dia INTEGER")
                .append(" , codgerente INTEGER")
                .append(" , codsupervisor INTEGER")
                .append(" , mediames REAL")
                .append(" , mediamesbase REAL")
                .append(" , estcob TEXT")
                .append(" , vendageraldiaspv REAL")
                .append(" , vendames REAL")
                .append(" , qtdpedmes REAL")
                .append(" , qtdpedbasesem REAL")
                .append(" , qtdpedmessem REAL")
                .append(" , clientevendasemana TEXT")

                .append(");")
                .toString());

        /** CLIENTES REGULARIZADOR**/
        db.execSQL(new StringBuffer()
                .append("CREATE TABLE fstregularizador(")
                .append("gernac INTEGER, ")
                .append("codgerente INTEGER, ")
                .append("codcoordenador INTEGER, ")
                .append("codsupervisor INTEGER, ")
                .append("codmonitor INTEGER, ")
                .append("codusur INTEGER, ")
                .append("codcli INTEGER, ")
                .append("cliente TEXT, ")
                .append("contato TEXT, ")
                .append("telefone TEXT, ")
                .append("email TEXT, ")
                .append("freqvisita INT, ")
                .append("visita TEXT, ")
                .append("numseq int, ")
                .append("cadastro int, ")
                .append("resposta int, ")
                .append("tipoconsulta TEXT); ")
                .toString());

    }


    /**
     * Android calls this with the stored version and DAO.VERSAO when the stored version is lower.
     * Each if block below is tested on its own, so one call can run several blocks. Some blocks
     * match an exact (old, new) pair and others match newVersion alone. A path must never run the
     * same step twice. CREATE TABLE has no IF NOT EXISTS, so it throws when the table is already
     * there, and ADD COLUMN throws on a column name that exists. SQLiteOpenHelper runs this method
     * inside one transaction. If any statement throws, every change made so far is rolled back,
     * the stored version stays as it was, and the same upgrade is tried again on the next open.
     * A device that skipped releases is first brought one release at a time up to 13, the last
     * step written for a single release: going from 1 to 3 runs the 1→2 block, then the 2→3 block.
     * The blocks for several releases at once (1→3, 4→7, 5→7) are therefore not reached.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        int passoAnterior = Math.min(newVersion - 1, 13);
        if (oldVersion < passoAnterior) {
            onUpgrade(db, oldVersion, passoAnterior);
            oldVersion = passoAnterior;
        }

        // Step 1→2 adds three columns to fstgeo. ADD COLUMN always appends, so in an upgraded
        // fstgeo qtdtitulos, vlaberto and diasaberto come after cliente. onCreate puts them after
        // vlprev instead. Rows already in the table get NULL in the new columns, because no
        // DEFAULT is given.
        if (oldVersion == 1 && newVersion == 2) {
            // There is one statement per column because SQLite's ALTER TABLE adds a single column
            // at a time, and execSQL runs a single statement.
            db.execSQL(new StringBuffer()
                    .append("ALTER TABLE fstgeo ")
                    .append("ADD COLUMN ")
                    .append("qtdtitulos REAL ; ")
                    .toString());
            db.execSQL(new StringBuffer()
                    .append("ALTER TABLE fstgeo ")
                    .append("ADD COLUMN ")
                    .append("vlaberto REAL ; ")
                    .toString());
            db.execSQL(new StringBuffer()
                    .append("ALTER TABLE fstgeo ")
                    .append("ADD COLUMN ")
                    .append("diasaberto REAL ; ")
                    .toString());
        }
        // Step 2→3 creates corte and ruptura. Both must match their definitions in onCreate so
        // that upgraded and new installs get the same columns.
        if (oldVersion == 2 && newVersion == 3) {
            db.execSQL(new StringBuffer()
                    .append("CREATE TABLE corte(")
                    .append("codsupervisor INTEGER ,")
                    .append("codusur INTEGER ,")
                    .append("supervisor TEXT,")
                    .append("nome TEXT,")
                    .append("data TEXT,")
                    .append("numped TEXT,")
                    .append("cliente TEXT,")
                    .append("codcli INTEGER,")
                    .append("codprod INTEGER,")
                    .append("descricao TEXT,")
                    .append("qtoriginal REAL,")
                    .append("vloriginal REAL,")
                    .append("qtcortada REAL,")
                    .append("vlcortado REAL,")
                    .append("motivo TEXT")
                    .append(");")
                    .toString());

            db.execSQL(new StringBuffer()
                    .append("CREATE TABLE ruptura(")
                    .append("tipo TEXT ,")
                    .append("produto TEXT ,")
                    .append("similar TEXT,")
                    .append("alternativo TEXT,")
                    .append("diaent INTEGER,")
                    .append("diasestoque REAL,")
                    .append("data TEXT")
                    .append(");")
                    .toString());
        }

        // This block repeats the work of the 1→2 and 2→3 blocks. If either of those blocks
        // changes, this one must change the same way.
        if (oldVersion == 1 && newVersion == 3) {
            db.execSQL(new StringBuffer()
                    .append("ALTER TABLE fstgeo ")
                    .append("ADD COLUMN ")
                    .append("qtdtitulos REAL ; ")
                    .toString());
            db.execSQL(new StringBuffer()
                    .append("ALTER TABLE fstgeo ")
                    .append("ADD COLUMN ")
                    .append("vlaberto REAL ; ")
                    .toString());
            db.execSQL(new StringBuffer()
                    .append("ALTER TABLE fstgeo ")
                    .append("ADD COLUMN ")
                    .append("diasaberto REAL ; ")
                    .toString());

            db.execSQL(new StringBuffer()
                    .append("CREATE TABLE corte(")
                    .append("codsupervisor INTEGER ,")
                    .append("codusur INTEGER ,")
                    .append("supervisor TEXT,")
                    .append("nome TEXT,")
                    .append("data TEXT,")
                    .append("numped TEXT,")
                    .append("cliente TEXT,")
                    .append("codcli INTEGER,")
                    .append("codprod INTEGER,")
                    .append("descricao TEXT,")
                    .append("qtoriginal REAL,")
                    .append("vloriginal REAL,")
                    .append("qtcortada REAL,")
                    .append("vlcortado REAL,")
                    .append("motivo TEXT")
                    .append(");")
                    .toString());

            db.execSQL(new StringBuffer()
                    .append("CREATE TABLE ruptura(")
                    .append("tipo TEXT ,")
                    .append("produto TEXT ,")
                    .append("similar TEXT,")
                    .append("alternativo TEXT,")
                    .append("diaent INTEGER,")
                    .append("diasestoque REAL,")
                    .append("data TEXT")
                    .append(");")
                    .toString());
        }

        // This block runs for every oldVersion when the target is 4, and its only change is to
        // create fstprovidencia. Its columns must match the fstprovidencia definition in onCreate.
        if (newVersion == 4) {
            db.execSQL(new StringBuffer()
                    .append("CREATE TABLE fstprovidencia(")
                    .append("codusur INTEGER ,")
                    .append("nome TEXT,")
                    .append("mes TEXT,")
                    .append("tipo INTEGER,")
                    .append("descricao TEXT,")
                    .append("objetivo REAL,")
                    .append("realizadomes REAL,")
                    .append("realizadomedia REAL,")
                    .append("mixtotal INTEGER,")
                    .append("mixreal INTEGER,")
                    .append("clireal INTEGER,")
                    .append("dtprovidencia TEXT,")
                    .append("providencia TEXT,")
                    .append("providenciager TEXT")
                    .append(");")
                    .toString());
        }

        // This block runs for every oldVersion when the target is 5. The appended descricao
        // becomes the last column of an upgraded fstgenerica, whereas onCreate places it second,
        // after usuario. Rows already in the table get NULL there.
        if (newVersion == 5) {
            db.execSQL(new StringBuffer()
                    .append("ALTER TABLE fstgenerica ")
                    .append("ADD COLUMN ")
                    .append("descricao TEXT ; ")
                    .toString());
        }

        // Going from 4 to 7 skips the newVersion == 5 block, so the fstgenerica column is added
        // here. The commission tables and recarga are created in the same pass. These statements
        // must stay identical to the 5→7 block and to onCreate.
        if (oldVersion == 4 && newVersion == 7) {
            db.execSQL(new StringBuffer()
                    .append("ALTER TABLE fstgenerica ")
                    .append("ADD COLUMN ")
                    .append("descricao TEXT ; ")
                    .toString());

            db.execSQL(new StringBuffer()
                    .append("CREATE TABLE resumocom(")
                    .append("codusur INTEGER ,")
                    .append("qtnf INTEGER,")
                    .append("vlvenda REAL,")
                    .append("comissaobruta REAL,")
                    .append("credito REAL,")
                    .append("debito REAL,")
                    .append("imposto REAL,")
                    .append("estornodevolucao REAL,")
                    .append("datavalida TEXT")
                    .append(");")
                    .toString());

            /**EXTRATO COMISSAO**/
            db.execSQL(new StringBuffer()
                    .append("CREATE TABLE extratocom(")
                    .append("codusur INTEGER ,")
                    .append("numnota TEXT ,")
                    .append("cliente TEXT,")
                    .append("venda REAL,")
                    .append("dtvenc TEXT,")
                    .append("dtpag TEXT,")
                    .append("comissaobruta REAL,")
                    .append("percom REAL,")
                    .append("datavalida TEXT")
                    .append(");")
                    .toString());

            /**DEBITO CREDITO COMISSAO**/
            db.execSQL(new StringBuffer()
                    .append("CREATE TABLE debcredcom(")
                    .append("codusur INTEGER ,")
                    .append("historico TEXT ,")
                    .append("valor REAL,")
                    .append("datavalida TEXT")
                    .append(");")
                    .toString());

            /**DEVOLUCAO COMISSAO**/
            db.execSQL(new StringBuffer()
                    .append("CREATE TABLE devolucaocom(")
                    .append("codusur INTEGER ,")
                    .append("numnota TEXT ,")
                    .append("cliente TEXT,")
                    .append("vldevolucao REAL,")
                    .append("vlestorno REAL,")
                    .append("dtestorno TEXT,")
                    .append("datavalida TEXT")
                    .append(");")
                    .toString());

            /**RECEBER COMISSAO**/
            db.execSQL(new StringBuffer()
                    .append("CREATE TABLE recebercom(")
                    .append("codusur INTEGER ,")
                    .append("numnota TEXT ,")
                    .append("codcli INTEGER ,")
                    .append("cliente TEXT,")
                    .append("valortitulo REAL,")
                    .append("dtvenc TEXT,")
                    .append("diasatraso INTEGER,")
                    .append("posicao TEXT,")
                    .append("comissaobruta REAL,")
                    .append("percom REAL")
                    .append(");")
                    .toString());

            // recarga is created on every path that ends at 7, next to the commission tables. Its
            // columns must stay the same as in onCreate.
            db.execSQL(new StringBuffer()
                    .append("CREATE TABLE recarga(")
                    .append("codsupervisor INTEGER ,")
                    .append("codusur INTEGER ,")
                    .append("supervisor TEXT,")
                    .append("nome TEXT,")
                    .append("dataorigem TEXT,")
                    .append("numpedorigem TEXT,")
                    .append("cliente TEXT,")
                    .append("codcli INTEGER,")
                    .append("numpedrecarga TEXT,")
                    .append("datarecarga TEXT")
                    .append(");")
                    .toString());
        }

        // A version-5 database already has fstgenerica.descricao from the version-5 step, so there
        // is no ALTER here. Otherwise this creates the same five commission tables and recarga as
        // the 4→7 block.
        if (oldVersion == 5 && newVersion == 7) {

            /**RESUMO COMISSÃO**/
            db.execSQL(new StringBuffer()
                    .append("CREATE TABLE resumocom(")
                    .append("codusur INTEGER ,")
                    .append("qtnf INTEGER,")
                    .append("vlvenda REAL,")
                    .append("comissaobruta REAL,")
                    .append("credito REAL,")
                    .append("debito REAL,")
                    .append("imposto REAL,")
                    .append("estornodevolucao REAL,")
                    .append("datavalida TEXT")
                    .append(");")
                    .toString());

            /**EXTRATO COMISSAO**/
            db.execSQL(new StringBuffer()
                    .append("CREATE TABLE extratocom(")
                    .append("codusur INTEGER ,")
                    .append("numnota TEXT ,")
                    .append("cliente TEXT,")
                    .append("venda REAL,")
                    .append("dtvenc TEXT,")
                    .append("dtpag TEXT,")
                    .append("comissaobruta REAL,")
                    .append("percom REAL,")
                    .append("datavalida TEXT")
                    .append(");")
                    .toString());

            /**DEBITO CREDITO COMISSAO**/
            db.execSQL(new StringBuffer()
                    .append("CREATE TABLE debcredcom(")
                    .append("codusur INTEGER ,")
                    .append("historico TEXT ,")
                    .append("valor REAL,")
                    .append("datavalida TEXT")
                    .append(");")
                    .toString());

            /**DEVOLUCAO COMISSAO**/
            db.execSQL(new StringBuffer()
                    .append("CREATE TABLE devolucaocom(")
                    .append("codusur INTEGER ,")
                    .append("numnota TEXT ,")
                    .append("cliente TEXT,")
                    .append("vldevolucao REAL,")
                    .append("vlestorno REAL,")
                    .append("dtestorno TEXT,")
                    .append("datavalida TEXT")
                    .append(");")
                    .toString());

            /**RECEBER COMISSAO**/
            db.execSQL(new StringBuffer()
                    .append("CREATE TABLE recebercom(")
                    .append("codusur INTEGER ,")
                    .append("numnota TEXT ,")
                    .append("codcli INTEGER ,")
                    .append("cliente TEXT,")
                    .append("valortitulo REAL,")
                    .append("dtvenc TEXT,")
                    .append("diasatraso INTEGER,")
                    .append("posicao TEXT,")
                    .append("comissaobruta REAL,")
                    .append("percom REAL")
                    .append(");")
                    .toString());

            db.execSQL(new StringBuffer()
                    .append("CREATE TABLE recarga(")
                    .append("codsupervisor INTEGER ,")
                    .append("codusur INTEGER ,")
                    .append("supervisor TEXT,")
                    .append("nome TEXT,")
                    .append("dataorigem TEXT,")
                    .append("numpedorigem TEXT,")
                    .append("cliente TEXT,")
                    .append("codcli INTEGER,")
                    .append("numpedrecarga TEXT,")
                    .append("datarecarga TEXT")
                    .append(");")
                    .toString());
        }

        // A version-6 database may or may not already have resumocom, so this block creates it
        // only when it is missing. The other tables are created as in the 5→7 block.
        if (oldVersion == 6 && newVersion == 7) {

            /**RESUMO COMISSÃO**/
            db.execSQL(new StringBuffer()
                    .append("CREATE TABLE IF NOT EXISTS resumocom(")
                    .append("codusur INTEGER ,")
                    .append("qtnf INTEGER,")
                    .append("vlvenda REAL,")
                    .append("comissaobruta REAL,")
                    .append("credito REAL,")
                    .append("debito REAL,")
                    .append("imposto REAL,")
                    .append("estornodevolucao REAL,")
                    .append("datavalida TEXT")
                    .append(");")
                    .toString());

            /**EXTRATO COMISSAO**/
            db.execSQL(new StringBuffer()
                    .append("CREATE TABLE extratocom(")
                    .append("codusur INTEGER ,")
                    .append("numnota TEXT ,")
                    .append("cliente TEXT,")
                    .append("venda REAL,")
                    .append("dtvenc TEXT,")
                    .append("dtpag TEXT,")
                    .append("comissaobruta REAL,")
                    .append("percom REAL,")
                    .append("datavalida TEXT")
                    .append(");")
                    .toString());

            /**DEBITO CREDITO COMISSAO**/
            db.execSQL(new StringBuffer()
                    .append("CREATE TABLE debcredcom(")
                    .append("codusur INTEGER ,")
                    .append("historico TEXT ,")
                    .append("valor REAL,")
                    .append("datavalida TEXT")
                    .append(");")
                    .toString());

            /**DEVOLUCAO COMISSAO**/
            db.execSQL(new StringBuffer()
                    .append("CREATE TABLE devolucaocom(")
                    .append("codusur INTEGER ,")
                    .append("numnota TEXT ,")
                    .append("cliente TEXT,")
                    .append("vldevolucao REAL,")
                    .append("vlestorno REAL,")
                    .append("dtestorno TEXT,")
                    .append("datavalida TEXT")
                    .append(");")
                    .toString());

            /**RECEBER COMISSAO**/
            db.execSQL(new StringBuffer()
                    .append("CREATE TABLE recebercom(")
                    .append("codusur INTEGER ,")
                    .append("numnota TEXT ,")
                    .append("codcli INTEGER ,")
                    .append("cliente TEXT,")
                    .append("valortitulo REAL,")
                    .append("dtvenc TEXT,")
                    .append("diasatraso INTEGER,")
                    .append("posicao TEXT,")
                    .append("comissaobruta REAL,")
                    .append("percom REAL")
                    .append(");")
                    .toString());

            db.execSQL(new StringBuffer()
                    .append("CREATE TABLE recarga(")
                    .append("codsupervisor INTEGER ,")
                    .append("codusur INTEGER ,")
                    .append("supervisor TEXT,")
                    .append("nome TEXT,")
                    .append("dataorigem TEXT,")
                    .append("numpedorigem TEXT,")
                    .append("cliente TEXT,")
                    .append("codcli INTEGER,")
                    .append("numpedrecarga TEXT,")
                    .append("datarecarga TEXT")
                    .append(");")
                    .toString());
        }

        // This block runs for every oldVersion when the target is 8. It creates ativaja with
        // mf1..mf4 as REAL, while onCreate and the later steps use TEXT. Under REAL affinity, text
        // that looks numeric is converted when stored: "1.50" is stored as 1.5 and reads back as
        // "1.5". Text that doesn't look numeric is kept as text. A database left at version 8
        // therefore has REAL mf columns, and the version-9 and version-10 arms below replace them.
        if (newVersion == 8) {
            /**ATIVA JÁ**/
            db.execSQL(new StringBuffer()
                    .append("CREATE TABLE ativaja(")
                    .append("tipo INTEGER ,")
                    .append("base INTEGER ,")
                    .append("carteira INTEGER ,")
                    .append("trabalho INTEGER ,")
                    .append("premiopossivelgeral REAL,")
                    .append("codusur INTEGER ,")
                    .append("nomerca TEXT,")
                    .append("codcli INTEGER ,")
                    .append("cliente TEXT,")
                    .append("dtultcomp TEXT,")
                    .append("itenspromo INTEGER,")
                    .append("realizmes REAL,")
                    .append("desc1 TEXT,")
                    .append("desc2 TEXT,")
                    .append("desc3 TEXT,")
                    .append("desc4 TEXT,")
                    .append("mf1 REAL,")
                    .append("mf2 REAL,")
                    .append("mf3 REAL,")
                    .append("mf4 REAL")
                    .append(");")
                    .toString());
        }

        // This chain covers targets 9 and 10, and only one arm runs. ativaja first appears in the
        // version-8 step. So when starting below 8 the table is created here directly in its TEXT
        // form. When starting at 8 the REAL table is dropped and created again. DROP TABLE removes
        // every row in ativaja, so nothing stored there survives an upgrade from 8. For target 9
        // the oldVersion >= 9 case can't occur, because onUpgrade is only called when the stored
        // version is lower.
        if (newVersion == 9 && oldVersion < 8) {
            /**ATIVA JÁ**/
            db.execSQL(new StringBuffer()
                    .append("CREATE TABLE ativaja(")
                    .append("tipo INTEGER ,")
                    .append("base INTEGER ,")
                    .append("carteira INTEGER ,")
                    .append("trabalho INTEGER ,")
                    .append("premiopossivelgeral REAL,")
                    .append("codusur INTEGER ,")
                    .append("nomerca TEXT,")
                    .append("codcli INTEGER ,")
                    .append("cliente TEXT,")
                    .append("dtultcomp TEXT,")
                    .append("itenspromo INTEGER,")
                    .append("realizmes REAL,")
                    .append("desc1 TEXT,")
                    .append("desc2 TEXT,")
                    .append("desc3 TEXT,")
                    .append("desc4 TEXT,")
                    .append("mf1 TEXT,")
                    .append("mf2 TEXT,")
                    .append("mf3 TEXT,")
                    .append("mf4 TEXT")
                    .append(");")
                    .toString());
        } else if (newVersion == 9 && oldVersion == 8) {
            // apaga e recria ativaja (mf1..mf4 passam de REAL para TEXT)
            db.execSQL(new StringBuffer()
                    .append("DROP TABLE ativaja;")
                    .toString());

            /**ATIVA JÁ**/
            db.execSQL(new StringBuffer()
                    .append("CREATE TABLE ativaja(")
                    .append("tipo INTEGER ,")
                    .append("base INTEGER ,")
                    .append("carteira INTEGER ,")
                    .append("trabalho INTEGER ,")
                    .append("premiopossivelgeral REAL,")
                    .append("codusur INTEGER ,")
                    .append("nomerca TEXT,")
                    .append("codcli INTEGER ,")
                    .append("cliente TEXT,")
                    .append("dtultcomp TEXT,")
                    .append("itenspromo INTEGER,")
                    .append("realizmes REAL,")
                    .append("desc1 TEXT,")
                    .append("desc2 TEXT,")
                    .append("desc3 TEXT,")
                    .append("desc4 TEXT,")
                    .append("mf1 TEXT,")
                    .append("mf2 TEXT,")
                    .append("mf3 TEXT,")
                    .append("mf4 TEXT")
                    .append(");")
                    .toString());
        } else if (newVersion == 10 && oldVersion < 8) {
            /**ATIVA JÁ**/
            db.execSQL(new StringBuffer()
                    .append("CREATE TABLE ativaja(")
                    .append("tipo INTEGER ,")
                    .append("base INTEGER ,")
                    .append("carteira INTEGER ,")
                    .append("trabalho INTEGER ,")
                    .append("premiopossivelgeral REAL,")
                    .append("codusur INTEGER ,")
                    .append("nomerca TEXT,")
                    .append("codcli INTEGER ,")
                    .append("cliente TEXT,")
                    .append("dtultcomp TEXT,")
                    .append("itenspromo INTEGER,")
                    .append("realizmes REAL,")
                    .append("desc1 TEXT,")
                    .append("desc2 TEXT,")
                    .append("desc3 TEXT,")
                    .append("desc4 TEXT,")
                    .append("mf1 TEXT,")
                    .append("mf2 TEXT,")
                    .append("mf3 TEXT,")
                    .append("mf4 TEXT")
                    .append(");")
                    .toString());

            // The appended tipo goes after valor in an upgraded clienteinativo. onCreate places it
            // before valor. Rows already in the table get NULL in tipo.
            db.execSQL(new StringBuffer()
                    .append("ALTER TABLE clienteinativo ")
                    .append("ADD COLUMN ")
                    .append("tipo TEXT ; ")
                    .toString());
        } else if (newVersion == 10 && oldVersion == 8) {
            // apaga e recria ativaja (mf1..mf4 passam de REAL para TEXT)
            db.execSQL(new StringBuffer()
                    .append("DROP TABLE ativaja;")
                    .toString());

            /**ATIVA JÁ**/
            db.execSQL(new StringBuffer()
                    .append("CREATE TABLE ativaja(")
                    .append("tipo INTEGER ,")
                    .append("base INTEGER ,")
                    .append("carteira INTEGER ,")
                    .append("trabalho INTEGER ,")
                    .append("premiopossivelgeral REAL,")
                    .append("codusur INTEGER ,")
                    .append("nomerca TEXT,")
                    .append("codcli INTEGER ,")
                    .append("cliente TEXT,")
                    .append("dtultcomp TEXT,")
                    .append("itenspromo INTEGER,")
                    .append("realizmes REAL,")
                    .append("desc1 TEXT,")
                    .append("desc2 TEXT,")
                    .append("desc3 TEXT,")
                    .append("desc4 TEXT,")
                    .append("mf1 TEXT,")
                    .append("mf2 TEXT,")
                    .append("mf3 TEXT,")
                    .append("mf4 TEXT")
                    .append(");")
                    .toString());

            db.execSQL(new StringBuffer()
                    .append("ALTER TABLE clienteinativo ")
                    .append("ADD COLUMN ")
                    .append("tipo TEXT ; ")
                    .toString());
        } else if (newVersion == 10 && oldVersion >= 9) {

            // From 9, ativaja already has its TEXT columns, so the clienteinativo column is the
            // only change needed for 10.
            db.execSQL(new StringBuffer()
                    .append("ALTER TABLE clienteinativo ")
                    .append("ADD COLUMN ")
                    .append("tipo TEXT ; ")
                    .toString());
        }

        // This block runs for every oldVersion when the target is 11, and it creates promocao with
        // the same columns as onCreate.
        if (newVersion == 11) {
            /**PROMOÇÃO**/
            db.execSQL(new StringBuffer()
                    .append("CREATE TABLE promocao(")
                    .append("tipo TEXT ,")
                    .append("codprod INTEGER ,")
                    .append("descricao TEXT,")
                    .append("dtinicio TEXT,")
                    .append("dtfim TEXT,")
                    .append("filial INTEGER")
                    .append(");")
                    .toString());
        }

        // This block runs for every oldVersion when the target is 12. The columns of
        // fstvendadiagestao must match onCreate and the version-13 branch, because all three build
        // the same table.
        if (newVersion == 12) {

            /**FST VENDA DIA G**/

            db.execSQL(new StringBuffer()
                    .append("CREATE TABLE fstvendadiagestao(")
                    .append("   codusur INTEGER")
                    .append(" , nomerca TEXT")
                    .append(" , codcli INTEGER")
                    .append(" , cliente TEXT")
                    .append(" , bairrocob TEXT")
                    .append(" , municcob TEXT")
                    .append(" , telent TEXT")
                    .append(" , diasemana TEXT")
                    .append(" , vendamesbase REAL")
                    .append(" , qtpedmesbase REAL")
                    .append(" , vlvendasemana REAL")
                    .append(" , vendadia REAL")
                    .append(" , vendageraldia REAL")
                    .append(" , vendageraldiager REAL")
                    .append(" , freqvisita INTEGER")
                    .append(" , tendenciasem REAL")
                    .append(" , tendenciafat REAL")
                    .append(" , tipo TEXT")
                    .append(" , tendenciapotencial TEXT")
                    .append(" , potencial TEXT")
                    .append(" , justificativa TEXT")
                    .append(" , obs TEXT")
                    .append(" , diasemanaselecao TEXT")
                    .append(" , dtanalise TEXT")
                    .append(" , dia INTEGER")
                    .append(" , codgerente INTEGER")
                    .append(" , codsupervisor INTEGER")
                    .append(" , mediames REAL")
                    .append(" , mediamesbase REAL")
                    .append(" , estcob TEXT")
                    .append(" , vendageraldiaspv REAL")
                    .append(" , vendames REAL")
                    .append(" , qtdpedmes REAL")
                    .append(" , qtdpedbasesem REAL")
                    .append(" , qtdpedmessem REAL")
                    .append(" , clientevendasemana TEXT")

                    .append(");")
                    .toString());

        }

        // When newVersion is 13, exactly one of the first two branches runs. From 12, only
        // fstjustificativa is created, because the version-12 step has already created
        // fstvendadiagestao. From any other version both tables are created, a case that the
        // stepping at the top no longer sends here. The version-19 test belongs to this same
        // else-if chain, so it is checked only when newVersion is not 13, which is always the case
        // when it is 19. From any version except 18 it creates fstregularizador with the same
        // columns as onCreate.
        if (oldVersion == 12 && newVersion == 13) {

            /**FST JUSTIFICATIVA**/
            db.execSQL(new StringBuffer()
                    .append("CREATE TABLE fstjustificativa(")
                    .append("   codigo INTEGER")
                    .append(" , descricao TEXT")
                    .append(");")
                    .toString());
        } else if (oldVersion != 12 && newVersion == 13) {

            /**FST JUSTIFICATIVA**/
            db.execSQL(new StringBuffer()
                    .append("CREATE TABLE fstjustificativa(")
                    .append("   codigo INTEGER")
                    .append(" , descricao TEXT")
                    .append(");")
                    .toString());
            /**FST VENDA DIA G**/

            db.execSQL(new StringBuffer()
                    .append("CREATE TABLE fstvendadiagestao(")
                    .append("   codusur INTEGER")
                    .append(" , nomerca TEXT")
                    .append(" , codcli INTEGER")
                    .append(" , cliente TEXT")
                    .append(" , bairrocob TEXT")
                    .append(" , municcob TEXT")
                    .append(" , telent TEXT")
                    .append(" , diasemana TEXT")
                    .append(" , vendamesbase REAL")
                    .append(" , qtpedmesbase REAL")
                    .append(" , vlvendasemana REAL")
                    .append(" , vendadia REAL")
                    .append(" , vendageraldia REAL")
                    .append(" , vendageraldiager REAL")
                    .append(" , freqvisita INTEGER")
                    .append(" , tendenciasem REAL")
                    .append(" , tendenciafat REAL")
                    .append(" , tipo TEXT")
                    .append(" , tendenciapotencial TEXT")
                    .append(" , potencial TEXT")
                    .append(" , justificativa TEXT")
                    .append(" , obs TEXT")
                    .append(" , diasemanaselecao TEXT")
                    .append(" , dtanalise TEXT")
                    .append(" , dia INTEGER")
                    .append(" , codgerente INTEGER")
                    .append(" , codsupervisor INTEGER")
                    .append(" , mediames REAL")
                    .append(" , mediamesbase REAL")
                    .append(" , estcob TEXT")
                    .append(" , vendageraldiaspv REAL")
                    .append(" , vendames REAL")
                    .append(" , qtdpedmes REAL")
                    .append(" , qtdpedbasesem REAL")
                    .append(" , qtdpedmessem REAL")
                    .append(" , clientevendasemana TEXT")

                    .append(");")
                    .toString());
        }

        else if (oldVersion != 18 && newVersion == 19) {

        /** FST REGULARIZADOR**/
        db.execSQL(new StringBuffer()
                .append("CREATE TABLE fstregularizador(")
                .append("gernac INTEGER, ")
                .append("codgerente INTEGER, ")
                .append("codcoordenador INTEGER, ")
                .append("codsupervisor INTEGER, ")
                .append("codmonitor INTEGER, ")
                .append("codusur INTEGER, ")
                .append("codcli INTEGER, ")
                .append("cliente TEXT, ")
                .append("contato TEXT, ")
                .append("telefone TEXT, ")
                .append("email TEXT, ")
                .append("freqvisita INT, ")
                .append("visita TEXT, ")
                .append("numseq int, ")
                .append("cadastro int, ")
                .append("resposta int, ")
                .append("tipoconsulta TEXT); ")
                .toString());
        }
    }
}
