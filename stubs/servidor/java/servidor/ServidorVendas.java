// Stand-in for the company's HTTP server (NOT the real one). It answers the app's calls on
// http://127.0.0.1:3000 from the plain data file stubs/servidor/dados.txt plus what the app posts
// (kept in memory). JDK only: com.sun.net.httpserver, javax.imageio.
//
// Start by hand (from /work/main):
//   javac -d /tmp/srv $(find stubs/servidor/java -name '*.java') && java -cp /tmp/srv servidor.ServidorVendas
// Point the app's host names at it with -Djdk.net.hosts.file=stubs/hosts.
// The data file is -Dservidor.dados=<path>, or the first argument of main, or else the first
// stubs/servidor/dados.txt found from the working directory upwards.
package servidor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.LockSupport;
import java.util.function.Predicate;

public class ServidorVendas {

    /** Where the app's server names point (stubs/hosts, given as -Djdk.net.hosts.file); else 127.0.0.1. */
    public static final String ENDERECO = enderecoDoApp();
    public static final int PORTA = 3000;

    // A string literal is interned, so this is the same lock object in every class loader.
    private static final String TRAVA_JVM = "servidor.ServidorVendas 127.0.0.1:3000";
    // Name of a parked daemon thread whose context class loader is the one that owns the server;
    // a copy of this class in another class loader (e.g. a second Robolectric sandbox) finds it and
    // forwards its public calls to the running instance instead of binding the port twice.
    private static final String MARCA = "servidor-vendas-127.0.0.1-3000";

    private static final String[] LETRAS = {"R", "MT", "S", "C", "G", "N"};
    private static final String[] DIAS = {"Segunda", "Terça", "Quarta", "Quinta", "Sexta"};
    private static final String[] DONOS = {"_dono", "codusur", "_codusur", "usuario", "codfuncao"};
    private static final DateTimeFormatter CARIMBO = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    // Output fields and types of each answer (i int, d double, s/D/T string), as the app reads them.
    private static final String HIERARQUIA = "tipo i, descricao s, gernac i, nomegernac s, codgerente i, gerente s, "
            + "codcoordenador i, coordenador s, codsupervisor i, supervisor s, codmonitor i, nomemonitor s, "
            + "codusur i, nome s";
    private static final Map<String, String> CAMPOS = new HashMap<>();
    // Tables whose rows are per RCA and which also get one summed row per person above (tipo 1..5).
    private static final Set<String> AGREGADAS =
            new HashSet<>(Arrays.asList("indicadores", "resultados", "beaba", "triunfo", "clientes"));

    static {
        CAMPOS.put("comissao/resumo", "codusur i, qtnf i, vlvenda d, comissaobruta d, credito d, debito d, "
                + "imposto d, estornodevolucao d, datavalida s");
        CAMPOS.put("comissao/extrato", "codusur i, numnota s, venda d, comissaobruta d, percom d, cliente s, "
                + "dtpag D, dtvenc D, datavalida s");
        CAMPOS.put("comissao/debcred", "codusur i, historico s, valor d, datavalida s");
        CAMPOS.put("comissao/dev", "codusur i, numnota s, cliente s, vldevolucao d, vlestorno d, dtestorno D, "
                + "datavalida s");
        CAMPOS.put("comissao/receber", "codusur i, numnota s, cliente s, codcli i, valortitulo d, dtvenc D, "
                + "posicao s, diasatraso i, comissaobruta d, percom d");
        CAMPOS.put("devolucao", "numnota s, cliente s, vltotal d, qtitensdevol d, codcli i, arvore s, motivo s, data D");
        CAMPOS.put("corte", "cliente s, codcli i, motivo s, codusur i, codsupervisor i, codprod i, nome s, "
                + "supervisor s, descricao s, numped s, vloriginal d, qtoriginal d, vlcortado d, qtcortada d, data D");
        CAMPOS.put("recarga", "cliente s, codcli i, codusur i, codsupervisor i, nome s, supervisor s, "
                + "numpedorigem s, dataorigem D, numpedrecarga s, datarecarga s");
        CAMPOS.put("ruptura", "tipo s, produto s, similar s, alternativo s, diaent i, diasestoque i, data D");
        CAMPOS.put("titulo", "duplic s, cliente s, valor d, codcli i, arvore s, data D");
        CAMPOS.put("pedido", "numped s, cliente s, vltotal d, atraso i, codcli i, filial s, rca s, data D");
        CAMPOS.put("entrega", "numnota s, cliente s, vltotal d, codcli i, rca s, data T");
        CAMPOS.put("rejeitadocab", "numpedrca s, cliente s, codcli i, vendedor s, codcob s, acao s, obspedido s, "
                + "codplpag i, dtabertura T, dtfechamento T");
        CAMPOS.put("rejeitadoitem", "numpedrca s, codprod i, qt d, pvenda d, obsitem s");
        CAMPOS.put("plano", "codusur i, nome s, tipovend i, mes s, tipo s, objetivo d, realizadomes d, "
                + "realizmedia d, mixtotal i, mix i, clientes i, dtprovidencia D, providencia s, providenciager s");
        CAMPOS.put("agenda", "compromissotipoassunto s, descricao s, codfuncao i, codtipo i, qtdia i, iniciodata D, "
                + "iniciohoras i, iniciominutos i, fimhoras i, fimminutos i");
        CAMPOS.put("indicadores", "data D, " + HIERARQUIA + ", objfatdia d, realfatdia d, fatdef d");
        CAMPOS.put("resultados", HIERARQUIA + ", objetivo d, realizado d, projetado d, refdia d");
        CAMPOS.put("campanhas", "codcampanha i, nomecampanha s");
        CAMPOS.put("beaba", HIERARQUIA + ", metacli d, totcli d, metapeso d, pesorealiz d, ptpossivel d, ptalcancados d");
        CAMPOS.put("ativaja", "tipo s, base i, carteira i, trabalho i, premiopossivelgeral i, codusur i, nomerca s, "
                + "cliente s, codcli i, dtultcomp D, itenspromo i, realizmes i, desc1 s, desc2 s, desc3 s, desc4 s, "
                + "mf1 s, mf2 s, mf3 s, mf4 s");
        CAMPOS.put("triunfo", "tipo i, descricao s, gernac i, codgerente i, codcoord i, codsupervisor i, codmonitor i, "
                + "codusur i, ref d, objetivo d, realizado d, refdia d, possivel d, premio d, rcanome s");
        CAMPOS.put("generica", "inicio D, fim D, codusur i, rca s, codgrupo i, grupo s, supervisor s, "
                + "objetivogeral d, realizado d, projetado d, carteira d, qtcligeral d, descricao s");
        CAMPOS.put("clientes", HIERARQUIA + ", vlvenda d, qtclientescarteira i, qtclientesativos i, amortizacao i, "
                + "abaixo800 i, semvenda60 i, ref0 i, realiz0 i, ref1 i, realiz1 i, ref2 i, realiz2 i, "
                + "ref3 i, realiz3 i, ref4 i, realiz4 i, ref5 i, realiz5 i");
        CAMPOS.put("clientesinativo", "codusur i, cliente s, vlult d, codcli i, TIPO s, dtult D");
        CAMPOS.put("justificativa", "codmotivo i, descricao s");
        CAMPOS.put("promocao", "tipo s, descricao s, codprod i, filial i, dtinicio D, dtfim D");
        CAMPOS.put("regularizador", "GERNAC i, CODGERENTE i, CODCOORDENADOR i, CODSUPERVISOR i, CODMONITOR i, "
                + "CODUSUR i, CODCLI i, CLIENTE s, CONTATO s, TELEFONE s, EMAIL s, FREQVISITA i, VISITA s, "
                + "NUMSEQ i, TIPOCONSULTA s, CADASTRO i, RESPOSTA i");
        CAMPOS.put("clientegeo", "gernac i, codgerente i, codcoordenador i, codsupervisor i, codmonitor i, codusur i, "
                + "vlvenda d, vlprev d, latitude s, longitude s, codcli i, cliente s, dia s, diasaberto d, "
                + "qtdtitulos d, vlaberto d, ultcomp D");
        // fstvendadiagestao, in the column order of ClientePotencialDAO.ins.
        CAMPOS.put("potencial", "codusur i, nomerca s, codcli i, cliente s, bairrocob s, municcob s, telent s, "
                + "diasemana s, vendamesbase d, qtpedmesbase d, vlvendasemana d, vendadia d, vendageraldia d, "
                + "vendageraldiager d, freqvisita i, tendenciasem d, tendenciafat d, tipo s, tendenciapotencial s, "
                + "potencial s, justificativa s, obs s, diasemanaselecao s, dtanalise D, dia i, codgerente i, "
                + "codsupervisor i, mediames d, mediamesbase d, estcob s, vendageraldiaspv d, vendames d, "
                + "qtdpedmes d, qtdpedbasesem d, qtdpedmessem d, clientevendasemana s");
        CAMPOS.put("token", "matricula i, token s, tipo s, imei s");
        CAMPOS.put("localizacao", "usuario i, tipo s, latitude s, longitude s, data T");
        CAMPOS.put("logclick", "usuario i, nome s, imei s, tipo s, tipoclick s, data T");
    }

    private static ServidorVendas instancia;

    private final Object delegado;
    private final Object trava = new Object();
    private Path arquivo;
    private HttpServer http;
    private Dados dados;
    private final Map<Integer, Map<String, Object>> tokens = new LinkedHashMap<>();
    private final List<Map<String, Object>> cliques = new ArrayList<>();
    private final List<Map<String, Object>> pontos = new ArrayList<>();
    private final List<Map<String, Object>> respostas = new ArrayList<>();
    private final List<Map<String, Object>> cadastros = new ArrayList<>();
    private final List<Map<String, Object>> justificativas = new ArrayList<>();
    private final List<Map<String, Object>> logins = new ArrayList<>();

    private ServidorVendas(Object delegado) {
        this.delegado = delegado;
    }

    // ------------------------------------------------------------------ public API

    /** Starts the server once per JVM (idempotent) and returns it. */
    public static synchronized ServidorVendas iniciar() {
        if (instancia != null) return instancia;
        synchronized (TRAVA_JVM) {
            ClassLoader dono = carregadorEmUso();
            if (dono != null && dono != ServidorVendas.class.getClassLoader()) {
                try {
                    Object original = Class.forName(ServidorVendas.class.getName(), true, dono)
                            .getMethod("iniciar").invoke(null);
                    instancia = new ServidorVendas(original);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("servidor já aberto por outro class loader", e);
                }
            } else {
                ServidorVendas s = new ServidorVendas(null);
                s.arquivo = localizarDados();
                s.reiniciar();
                s.abrir();
                instancia = s;
            }
        }
        return instancia;
    }

    /** Starts the server and blocks. Optional argument: the data file. */
    public static void main(String[] a) throws InterruptedException {
        if (a.length > 0) System.setProperty("servidor.dados", a[0]);
        iniciar();
        System.out.println("stand-in do servidor em " + instancia.url() + " (dados: " + instancia.arquivoDados() + ")");
        new CountDownLatch(1).await();
    }

    /** Reloads dados.txt (dates relative to today again) and drops everything posted and every change. */
    public void reiniciar() {
        if (delegado != null) { via("reiniciar"); return; }
        synchronized (trava) {
            dados = Dados.ler(arquivo);
            tokens.clear();
            for (Map<String, Object> t : dados.linhas("tokens")) tokens.put(inteiro(t.get("matricula")), new LinkedHashMap<>(t));
            cliques.clear();
            pontos.clear();
            respostas.clear();
            cadastros.clear();
            justificativas.clear();
            logins.clear();
        }
    }

    /** The address servidor.example resolves to (127.0.0.1 through stubs/hosts), where the server listens. */
    private static String enderecoDoApp() {
        try {
            return InetAddress.getByName("servidor.example").getHostAddress();
        } catch (Exception e) {
            return "127.0.0.1";
        }
    }

    public String url() {
        return "http://" + ENDERECO + ":" + PORTA;
    }

    public String arquivoDados() {
        if (delegado != null) return (String) via("arquivoDados");
        return String.valueOf(arquivo);
    }

    /** The photo version stamp of a person ("" when the person has no photo). */
    public String versaoFoto(int codigo) {
        if (delegado != null) return (String) via("versaoFoto", codigo);
        synchronized (trava) {
            Map<String, Object> p = pessoa(codigo);
            if (p == null) throw new IllegalArgumentException("pessoa desconhecida: " + codigo);
            return texto(p.get("foto"));
        }
    }

    /** The company uploads a new photo of a person: gives it a newer stamp and returns the stamp. */
    public String subirVersaoFoto(int codigo) {
        if (delegado != null) return (String) via("subirVersaoFoto", codigo);
        synchronized (trava) {
            Map<String, Object> p = pessoa(codigo);
            if (p == null) throw new IllegalArgumentException("pessoa desconhecida: " + codigo);
            String novo = carimboDepois(texto(p.get("foto")));
            p.put("foto", novo);
            return novo;
        }
    }

    /** A new home image (/foto/inicial): newer stamp, returned. */
    public String subirVersaoFotoInicial() {
        if (delegado != null) return (String) via("subirVersaoFotoInicial");
        return subirFotoGeral("inicial");
    }

    /** A new campaign banner (/foto/campanha): newer stamp, returned. */
    public String subirVersaoFotoCampanha() {
        if (delegado != null) return (String) via("subirVersaoFotoCampanha");
        return subirFotoGeral("campanha");
    }

    /** Current FCM tokens (from the file and POST/PUT /token): matricula, token, tipo, imei. */
    public List<Map<String, Object>> tokens() {
        if (delegado != null) return lista(via("tokens"));
        synchronized (trava) {
            return copia(new ArrayList<>(tokens.values()));
        }
    }

    /** Clicks posted to /logacesso: usuario, nome, imei, tipo, tipoclick, data. */
    public List<Map<String, Object>> cliques() {
        if (delegado != null) return lista(via("cliques"));
        synchronized (trava) {
            return copia(cliques);
        }
    }

    /** GPS points posted to /localizacao: usuario, tipo, latitude, longitude, data. */
    public List<Map<String, Object>> localizacoes() {
        if (delegado != null) return lista(via("localizacoes"));
        synchronized (trava) {
            return copia(pontos);
        }
    }

    /** Answers posted to /regularizador/resposta: codcli, id, resposta. */
    public List<Map<String, Object>> respostas() {
        if (delegado != null) return lista(via("respostas"));
        synchronized (trava) {
            return copia(respostas);
        }
    }

    /** Bodies posted to /regularizador/cadastro that updated a client. */
    public List<Map<String, Object>> cadastros() {
        if (delegado != null) return lista(via("cadastros"));
        synchronized (trava) {
            return copia(cadastros);
        }
    }

    /** Elements posted to /potencial/justificativa. */
    public List<Map<String, Object>> justificativas() {
        if (delegado != null) return lista(via("justificativas"));
        synchronized (trava) {
            return copia(justificativas);
        }
    }

    /** Every /login/{login}/{senha}/{tipo}/{imei} call: login, tipo, imei, ok (1 or 0), data. */
    public List<Map<String, Object>> logins() {
        if (delegado != null) return lista(via("logins"));
        synchronized (trava) {
            return copia(logins);
        }
    }

    /**
     * The live rows of a data table (as parsed from dados.txt: Integer, Double, String or null).
     * Changing them changes what the server answers, until reiniciar().
     */
    public List<Map<String, Object>> tabela(String nome) {
        if (delegado != null) return lista(via("tabela", nome));
        synchronized (trava) {
            return dados.tabela(nome);
        }
    }

    /** Adds a row written exactly like a line of dados.txt (cells separated by |) to a table. */
    public void adicionarLinha(String tabela, String linha) {
        if (delegado != null) { via("adicionarLinha", tabela, linha); return; }
        synchronized (trava) {
            Map<String, Object> m = dados.linha(tabela, linha);
            dados.tabela(tabela).add(m);
            if (tabela.equals("tokens")) tokens.put(inteiro(m.get("matricula")), new LinkedHashMap<>(m));
        }
    }

    // ------------------------------------------------------------------ start-up

    private void abrir() {
        final Throwable[] erro = new Throwable[1];
        // Created from a daemon thread so that the server's dispatcher thread is a daemon too.
        Thread t = new Thread(() -> {
            try {
                HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName(ENDERECO), PORTA), 50);
                s.createContext("/", this::atender);
                s.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread th = new Thread(r, "servidor-vendas-http");
                    th.setDaemon(true);
                    return th;
                }));
                s.start();
                http = s;
            } catch (IOException | RuntimeException | Error e) {
                erro[0] = e;
            }
        }, "servidor-vendas-inicio");
        t.setDaemon(true);
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
        if (erro[0] instanceof IOException) {
            throw new UncheckedIOException("não abriu " + url() + " (porta ocupada?)", (IOException) erro[0]);
        }
        if (erro[0] != null) throw new IllegalStateException("não abriu " + url(), erro[0]);
        Thread marca = new Thread(() -> {
            while (true) LockSupport.park();
        }, MARCA);
        marca.setDaemon(true);
        marca.setContextClassLoader(ServidorVendas.class.getClassLoader());
        marca.start();
    }

    private static ClassLoader carregadorEmUso() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (MARCA.equals(t.getName()) && t.isAlive()) return t.getContextClassLoader();
        }
        return null;
    }

    private static Path localizarDados() {
        String p = System.getProperty("servidor.dados");
        if (p != null && !p.isEmpty()) return Paths.get(p).toAbsolutePath();
        for (Path d = Paths.get(System.getProperty("user.dir")).toAbsolutePath(); d != null; d = d.getParent()) {
            Path c = d.resolve("stubs").resolve("servidor").resolve("dados.txt");
            if (Files.isRegularFile(c)) return c;
        }
        throw new IllegalStateException("stubs/servidor/dados.txt não encontrado; use -Dservidor.dados=<arquivo>");
    }

    private Object via(String metodo, Object... args) {
        try {
            for (Method m : delegado.getClass().getMethods()) {
                if (m.getName().equals(metodo) && m.getParameterCount() == args.length) return m.invoke(delegado, args);
            }
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
            throw new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("método ausente: " + metodo);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> lista(Object o) {
        return (List<Map<String, Object>>) o;
    }

    // ------------------------------------------------------------------ HTTP

    private static final class Resposta {
        final int status;
        final String tipo;
        final byte[] corpo;

        Resposta(int status, String tipo, byte[] corpo) {
            this.status = status;
            this.tipo = tipo;
            this.corpo = corpo;
        }
    }

    /** Thrown to answer with a non-200 status (404 unknown path, 400 bad body). */
    private static final class Falha extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Falha(int status, String msg) {
            super(msg, null, false, false);
            this.status = status;
        }
    }

    private static Falha naoExiste() {
        return new Falha(404, "não encontrado");
    }

    private void atender(HttpExchange ex) {
        try {
            Resposta r;
            try {
                byte[] corpo = ex.getRequestBody().readAllBytes();
                List<String> p = partes(ex.getRequestURI().getRawPath());
                synchronized (trava) {
                    r = rotear(ex.getRequestMethod().toUpperCase(Locale.ROOT), p, new String(corpo, StandardCharsets.UTF_8));
                }
            } catch (Falha f) {
                r = new Resposta(f.status, null, null);
            } catch (RuntimeException e) {
                r = new Resposta(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
            if (r.corpo == null) {
                ex.sendResponseHeaders(r.status, -1);
            } else {
                ex.getResponseHeaders().set("Content-Type", r.tipo);
                ex.sendResponseHeaders(r.status, r.corpo.length);
                ex.getResponseBody().write(r.corpo);
            }
        } catch (IOException e) {
            // client went away
        } finally {
            ex.close();
        }
    }

    private static List<String> partes(String caminho) {
        List<String> p = new ArrayList<>();
        if (caminho == null) return p;
        for (String s : caminho.split("/")) {
            if (s.isEmpty()) continue;
            try {
                p.add(URLDecoder.decode(s, "UTF-8"));
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                throw naoExiste();
            }
        }
        return p;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            throw naoExiste();
        }
    }

    private static Resposta json(List<? extends Map<String, Object>> linhas) {
        return new Resposta(200, "application/json; charset=utf-8",
                Json.escrever(linhas).getBytes(StandardCharsets.UTF_8));
    }

    private static Resposta ok(int n) {
        return json(Collections.singletonList(mapa("ok", n)));
    }

    private Resposta rotear(String metodo, List<String> p, String corpo) {
        if (p.isEmpty()) throw naoExiste();
        String a = p.get(0);
        int n = p.size();
        if (metodo.equals("POST") || metodo.equals("PUT")) {
            String rota = metodo + " " + String.join("/", p);
            switch (rota) {
                case "POST token": return postToken(objeto(corpo), false);
                case "PUT token": return postToken(objeto(corpo), true);
                case "POST logacesso": return postLogAcesso(objeto(corpo));
                case "POST localizacao": return postLocalizacao(objeto(corpo));
                case "POST potencial/justificativa": return postJustificativa(objetos(corpo));
                case "POST regularizador/resposta": return postResposta(objetos(corpo));
                case "POST regularizador/cadastro": return postCadastro(objeto(corpo));
                default: throw naoExiste();
            }
        }
        if (!metodo.equals("GET")) throw naoExiste();
        switch (a) {
            case "login":
                if (n == 1) return ok(1);
                if (n == 5) return login(p.get(1), p.get(2), p.get(3), p.get(4));
                break;
            case "comissao":
                if (n == 3 && CAMPOS.containsKey("comissao/" + p.get(1))) {
                    int u = num(p.get(2));
                    return json(projetar(filtrar(dados.linhas("comissao_" + p.get(1)), l -> igual(dono(l), u)),
                            "comissao/" + p.get(1)));
                }
                break;
            case "ruptura":
            case "campanhas":
                if (n == 1) return json(projetar(dados.linhas(a), a));
                break;
            case "justificativa":
            case "promocao":
                if (n == 3) { num(p.get(1)); num(p.get(2)); return json(projetar(dados.linhas(a), a)); }
                break;
            case "generica":
                if (n == 2) {
                    int g = num(p.get(1));
                    return json(projetar(filtrar(dados.linhas(a), l -> igual(l.get("codgrupo"), g)), a));
                }
                break;
            case "avisos":
                if (n == 3) return json(avisos(num(p.get(1)), num(p.get(2))));
                break;
            case "logacesso":
                if (n == 3) return json(logAcesso(num(p.get(1)), num(p.get(2))));
                break;
            case "logclick":
                if (n == 2) {
                    int u = num(p.get(1));
                    return json(projetar(filtrar(todosOsCliques(), l -> igual(l.get("usuario"), u)), "logclick"));
                }
                break;
            case "arvore":
                if (n == 3) return json(arvore(num(p.get(1)), num(p.get(2))));
                break;
            case "agenda":
                if (n == 3) {
                    int t = num(p.get(1)), u = num(p.get(2));
                    return json(projetar(filtrar(dados.linhas(a),
                            l -> igual(l.get("codfuncao"), u) && cadeia(u).nivel == t), a));
                }
                break;
            case "pedidosposicao":
                if (n == 3) return json(pedidosPorPosicao(num(p.get(1)), num(p.get(2))));
                break;
            case "devolucao": case "corte": case "recarga": case "titulo": case "pedido": case "entrega":
            case "rejeitadocab": case "rejeitadoitem": case "plano": case "indicadores": case "resultados":
            case "beaba": case "ativaja": case "triunfo": case "clientes": case "clientesinativo": case "potencial":
                if (n == 3) return json(projetar(visiveis(a, num(p.get(1)), num(p.get(2))), a));
                break;
            case "regularizador":
                if (n == 4 && p.get(1).equals("clientes")) {
                    return json(projetar(visiveis(a, num(p.get(2)), num(p.get(3))), a));
                }
                if (n == 5 && p.get(1).equals("clientes")) {
                    int cli = num(p.get(4));
                    return json(projetar(filtrar(visiveis(a, num(p.get(2)), num(p.get(3))),
                            l -> igual(l.get("codcli"), cli)), a));
                }
                if (n == 3 && p.get(1).equals("perguntas")) return json(perguntas(p.get(2)));
                break;
            case "clientegeo":
                if (n == 5) return json(clienteGeo(num(p.get(1)), num(p.get(2)), num(p.get(3)), num(p.get(4))));
                break;
            case "token":
                if (n == 2) {
                    Map<String, Object> t = tokens.get(num(p.get(1)));
                    return json(projetar(t == null ? Collections.emptyList() : Collections.singletonList(t), "token"));
                }
                break;
            case "localizacao":
                if (n == 2) {
                    int u = num(p.get(1));
                    List<Map<String, Object>> todos = new ArrayList<>(dados.linhas("localizacao"));
                    todos.addAll(pontos);
                    return json(projetar(filtrar(todos, l -> igual(l.get("usuario"), u)), "localizacao"));
                }
                break;
            case "foto":
                return foto(p);
            default:
                break;
        }
        throw naoExiste();
    }

    // ------------------------------------------------------------------ request bodies

    private static Map<String, Object> objeto(String corpo) {
        Object o = lerCorpo(corpo);
        if (o instanceof List && ((List<?>) o).size() == 1) o = ((List<?>) o).get(0);
        if (!(o instanceof Map)) throw new Falha(400, "esperava um objeto JSON");
        @SuppressWarnings("unchecked")
        Map<String, Object> m = (Map<String, Object>) o;
        return m;
    }

    private static List<Map<String, Object>> objetos(String corpo) {
        Object o = lerCorpo(corpo);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object e : o instanceof List ? (List<?>) o : Collections.singletonList(o)) {
            if (!(e instanceof Map)) throw new Falha(400, "esperava objetos JSON");
            @SuppressWarnings("unchecked")
            Map<String, Object> m = (Map<String, Object>) e;
            out.add(m);
        }
        return out;
    }

    private static Object lerCorpo(String corpo) {
        if (corpo == null || corpo.trim().isEmpty()) throw new Falha(400, "corpo vazio");
        try {
            return Json.ler(corpo);
        } catch (IllegalArgumentException e) {
            throw new Falha(400, e.getMessage());
        }
    }

    /** A required int from a body (number or numeric text). */
    private static int campoInt(Map<String, Object> m, String k) {
        Integer v = inteiroOuNulo(m.get(k));
        if (v == null) throw new Falha(400, "campo " + k + " ausente ou não numérico");
        return v;
    }

    private static Integer inteiroOuNulo(Object o) {
        if (o instanceof Number) return (int) Math.round(((Number) o).doubleValue());
        if (o instanceof String) {
            try {
                return (int) Math.round(Double.parseDouble(((String) o).trim()));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /** Body text: numbers keep their plain form (1 not 1.0, -23.5 not -2.35E1), null stays null. */
    private static String campoTexto(Object o) {
        if (o == null) return null;
        if (o instanceof Double) {
            String t = new java.math.BigDecimal(o.toString()).stripTrailingZeros().toPlainString();
            return t;
        }
        return o.toString();
    }

    // ------------------------------------------------------------------ POST / PUT

    private Resposta postToken(Map<String, Object> b, boolean atualizar) {
        int m = campoInt(b, "matricula");
        Map<String, Object> t = tokens.get(m);
        if (atualizar) {
            if (t == null) throw naoExiste();
        } else {
            t = new LinkedHashMap<>();
            t.put("matricula", m);
            t.put("token", null);
            t.put("tipo", null);
            t.put("imei", null);
            tokens.put(m, t);
        }
        for (String k : new String[]{"token", "tipo", "imei"}) {
            if (b.containsKey(k) || !atualizar) t.put(k, campoTexto(b.get(k)));
        }
        return ok(1);
    }

    private Resposta postLogAcesso(Map<String, Object> b) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("usuario", campoInt(b, "usuario"));
        c.put("nome", campoTexto(b.get("nome")));
        c.put("imei", campoTexto(b.get("imei")));
        c.put("tipo", campoTexto(b.get("tipo")));
        c.put("tipoclick", campoTexto(b.get("tipoclick")));
        c.put("data", agora());
        cliques.add(c);
        return ok(1);
    }

    private Resposta postLocalizacao(Map<String, Object> b) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("usuario", campoInt(b, "usuario"));
        c.put("tipo", campoTexto(b.get("tipo")));
        c.put("latitude", campoTexto(b.get("latitude")));
        c.put("longitude", campoTexto(b.get("longitude")));
        String data = campoTexto(b.get("data"));
        c.put("data", data == null || data.isEmpty() ? agora() : data);
        pontos.add(c);
        return ok(1);
    }

    private Resposta postJustificativa(List<Map<String, Object>> itens) {
        int n = 0;
        for (Map<String, Object> b : itens) {
            int cli = campoInt(b, "codcli");
            String dt = campoTexto(b.get("dtanalise"));
            Integer rca = inteiroOuNulo(b.get("codusur"));
            justificativas.add(new LinkedHashMap<>(b));
            for (Map<String, Object> l : dados.linhas("potencial")) {
                if (igual(l.get("codcli"), cli) && String.valueOf(l.get("dtanalise")).equals(dt)
                        && (rca == null || rca == 0 || igual(dono(l), rca))) {
                    l.put("justificativa", campoTexto(b.get("justificativa")));
                    l.put("obs", campoTexto(b.get("obs")));
                    n++;
                }
            }
        }
        return ok(n);
    }

    private Resposta postResposta(List<Map<String, Object>> itens) {
        for (Map<String, Object> b : itens) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("codcli", campoInt(b, "codcli"));
            r.put("id", campoInt(b, "id"));
            r.put("resposta", campoTexto(b.get("resposta")));
            respostas.add(r);
        }
        return ok(itens.size());
    }

    private Resposta postCadastro(Map<String, Object> b) {
        int cli = campoInt(b, "codcli");
        Map<String, Object> reg = null;
        for (Map<String, Object> l : dados.linhas("regularizador")) if (igual(l.get("codcli"), cli)) reg = l;
        if (reg == null) throw naoExiste();
        for (String k : new String[]{"contato", "telefone", "email", "visita"}) {
            if (b.containsKey(k)) reg.put(k, campoTexto(b.get(k)));
        }
        for (String k : new String[]{"freqvisita", "numseq"}) {
            if (b.containsKey(k)) {
                Integer v = inteiroOuNulo(b.get(k));
                if (v == null) throw new Falha(400, "campo " + k + " não numérico");
                reg.put(k, v);
            }
        }
        reg.put("cadastro", 1);
        cadastros.add(new LinkedHashMap<>(b));
        return ok(1);
    }

    // ------------------------------------------------------------------ GET answers built by hand

    private Resposta login(String login, String senha, String tipo, String imei) {
        Map<String, Object> achado = null;
        for (Map<String, Object> p : dados.linhas("pessoas")) {
            if (String.valueOf(p.get("codigo")).equals(login) && senha.equals(p.get("senha")) && tipo.equals(p.get("tipo"))) {
                achado = p;
            }
        }
        Map<String, Object> reg = new LinkedHashMap<>();
        reg.put("login", login);
        reg.put("tipo", tipo);
        reg.put("imei", imei);
        reg.put("ok", achado != null ? 1 : 0);
        reg.put("data", agora());
        logins.add(reg);
        if (achado == null) return json(Collections.emptyList());
        LocalDate hoje = LocalDate.now();
        int du = 0, dt = 0;
        for (LocalDate d = hoje.withDayOfMonth(1); d.getMonth() == hoje.getMonth(); d = d.plusDays(1)) {
            if (d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY) {
                du++;
                if (!d.isAfter(hoje)) dt++;
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("login", String.valueOf(achado.get("codigo")));
        m.put("nome", achado.get("nome"));
        m.put("tipo", achado.get("tipo"));
        m.put("codgrupo", achado.get("codgrupo"));
        m.put("codfilial", achado.get("codfilial"));
        m.put("versao", achado.get("versao"));
        m.put("du", du);
        m.put("dt", dt);
        m.put("data", agora());
        return json(Collections.singletonList(m));
    }

    /** Computed from the user's rows: one notice per kind the app can open, plus the free ones in [avisos]. */
    private List<Map<String, Object>> avisos(int t, int u) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (pessoa(u) == null || cadeia(u).nivel != t) return out;
        List<Map<String, Object>> dev = visiveis("devolucao", t, u);
        if (!dev.isEmpty()) out.add(aviso("Devolução de mercadorias", "DEVOLUCAO", soma(dev, "vltotal"), dev.size()));
        List<Map<String, Object>> tit = visiveis("titulo", t, u);
        if (!tit.isEmpty()) out.add(aviso("Titulos vencidos em aberto", "TITULOS", soma(tit, "valor"), tit.size()));
        Map<String, List<Map<String, Object>>> porFilial = agrupar(visiveis("pedido", t, u), "filial");
        for (Map.Entry<String, List<Map<String, Object>>> e : porFilial.entrySet()) {
            double atraso = 0;
            for (Map<String, Object> l : e.getValue()) atraso = Math.max(atraso, decimal(l.get("atraso")));
            out.add(aviso("Pedido - Pendente de faturamento na filial " + e.getKey(), e.getKey(), atraso, e.getValue().size()));
        }
        List<Map<String, Object>> rej = visiveis("rejeitadocab", t, u);
        if (!rej.isEmpty()) {
            double valor = 0;
            for (Map<String, Object> i : visiveis("rejeitadoitem", t, u)) valor += decimal(i.get("qt")) * decimal(i.get("pvenda"));
            out.add(aviso("Pedidos Rejeitados", "REJEITADO", arred(valor), rej.size()));
        }
        String hoje = LocalDate.now().format(Dados.DIA);
        List<Map<String, Object>> ent = filtrar(visiveis("entrega", t, u), l -> String.valueOf(l.get("data")).startsWith(hoje));
        if (!ent.isEmpty()) out.add(aviso("Entrega prevista para hoje", "ENTREGA", soma(ent, "vltotal"), ent.size()));
        List<Map<String, Object>> cor = visiveis("corte", t, u);
        if (!cor.isEmpty()) out.add(aviso("Corte de itens nos pedidos", "CORTE", soma(cor, "vlcortado"), soma(cor, "vloriginal")));
        List<Map<String, Object>> rec = visiveis("recarga", t, u);
        if (!rec.isEmpty()) out.add(aviso("Recarga de pedidos", "RECARGA", rec.size(), rec.size()));
        for (Map.Entry<String, List<Map<String, Object>>> e : agrupar(dados.linhas("ruptura"), "tipo").entrySet()) {
            int semEstoque = filtrar(e.getValue(), l -> decimal(l.get("diasestoque")) <= 0).size();
            out.add(aviso("Ruptura de estoque - " + e.getKey(), e.getKey(), semEstoque, e.getValue().size()));
        }
        for (Map<String, Object> l : dados.linhas("avisos")) {
            if (igual(l.get("_para"), 0) || igual(l.get("_para"), u)) {
                out.add(aviso(texto(l.get("aviso")), texto(l.get("tipo")), decimal(l.get("realizado")), decimal(l.get("objetivo"))));
            }
        }
        return out;
    }

    private static Map<String, Object> aviso(String aviso, String tipo, double realizado, double objetivo) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("aviso", aviso);
        m.put("tipo", tipo);
        m.put("realizado", realizado);
        m.put("objetivo", objetivo);
        return m;
    }

    private List<Map<String, Object>> todosOsCliques() {
        List<Map<String, Object>> todos = new ArrayList<>(dados.linhas("logacesso"));
        todos.addAll(cliques);
        return todos;
    }

    private List<Map<String, Object>> logAcesso(int t, int u) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (t < 0 || t > 5 || u == 0) return out;
        for (Map<String, Object> l : todosOsCliques()) {
            int usuario = inteiro(l.get("usuario"));
            Cadeia c = cadeia(usuario);
            if (c.cod[t] != u) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("usuario", usuario);
            m.put("tipo", c.nivel >= 0 ? c.nivel : nivel(texto(l.get("tipo"))));
            m.put("nome", l.get("nome") != null ? texto(l.get("nome")) : c.nome[Math.max(c.nivel, 0)]);
            m.put("imei", texto(l.get("imei")));
            m.put("data", texto(l.get("data")));
            out.add(m);
        }
        return out;
    }

    /** The user and the people below. codsupervisor = the person directly above, except that an RCA reports its supervisor (see dados.txt). */
    private List<Map<String, Object>> arvore(int t, int u) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (t < 0 || t > 5 || u == 0) return out;
        for (int nv = t; nv >= 0; nv--) {
            for (Map<String, Object> p : dados.linhas("pessoas")) {
                int cod = inteiro(p.get("codigo"));
                Cadeia c = cadeia(cod);
                if (c.nivel != nv || c.cod[t] != u) continue;
                int acima = inteiro(p.get("superior"));
                if (nv == 0 && c.cod[2] != 0) acima = c.cod[2];
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("nome", p.get("nome"));
                m.put("tipo", nv);
                m.put("codigo", cod);
                m.put("codsupervisor", acima);
                out.add(m);
            }
        }
        return out;
    }

    private List<Map<String, Object>> pedidosPorPosicao(int t, int u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : agrupar(visiveis("pedido", t, u), "_posicao").entrySet()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("qtped", (double) e.getValue().size());
            m.put("posicao", e.getKey());
            out.add(m);
        }
        return out;
    }

    private List<Map<String, Object>> perguntas(String tipoConsulta) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : dados.linhas("perguntas")) {
            if (tipoConsulta.equals(l.get("tipoconsulta"))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", inteiro(l.get("id")));
                m.put("pergunta", texto(l.get("pergunta")));
                out.add(m);
            }
        }
        return out;
    }

    /**
     * Map filter. status: 0 all, 1 open orders (vlprev > 0), 2 sales this month (vlvenda > 0),
     * 3 no sales this month, 4/5/6 last purchase 30/60/90 or more days ago, 7 possible new clients
     * (codcli 0). dia: 0 all, 1..5 Segunda..Sexta. codSup / codRCA 0 = all.
     */
    private List<Map<String, Object>> clienteGeo(int codSup, int codRca, int status, int dia) {
        LocalDate hoje = LocalDate.now();
        List<Map<String, Object>> sel = new ArrayList<>();
        for (Map<String, Object> l : dados.linhas("clientegeo")) {
            Cadeia c = cadeia(dono(l));
            if (codSup != 0 && c.cod[2] != codSup) continue;
            if (codRca != 0 && c.cod[0] != codRca) continue;
            if (dia >= 1 && dia <= 5 && !DIAS[dia - 1].equals(l.get("dia"))) continue;
            if (dia < 0 || dia > 5) continue;
            boolean novo = igual(l.get("codcli"), 0);
            double venda = decimal(l.get("vlvenda"));
            long semCompra = java.time.temporal.ChronoUnit.DAYS.between(
                    LocalDate.parse(texto(l.get("ultcomp")), Dados.DIA), hoje);
            boolean entra;
            switch (status) {
                case 0: entra = true; break;
                case 1: entra = !novo && decimal(l.get("vlprev")) > 0; break;
                case 2: entra = !novo && venda > 0; break;
                case 3: entra = !novo && venda <= 0; break;
                case 4: entra = !novo && semCompra >= 30; break;
                case 5: entra = !novo && semCompra >= 60; break;
                case 6: entra = !novo && semCompra >= 90; break;
                case 7: entra = novo; break;
                default: entra = false;
            }
            if (entra) sel.add(l);
        }
        return projetar(sel, "clientegeo");
    }

    private Resposta foto(List<String> p) {
        int n = p.size();
        if (n == 3 && p.get(1).equals("versao") && (p.get(2).equals("inicial") || p.get(2).equals("campanha"))) {
            return json(Collections.singletonList(mapa("versao", fotoGeral(p.get(2)))));
        }
        if (n == 4 && (p.get(1).equals("versao") || p.get(1).equals("equipe"))) {
            int t = num(p.get(2)), u = num(p.get(3));
            List<Map<String, Object>> equipe = new ArrayList<>();
            String maior = null;
            for (Map<String, Object> pe : dados.linhas("pessoas")) {
                int cod = inteiro(pe.get("codigo"));
                Cadeia c = cadeia(cod);
                String v = texto(pe.get("foto"));
                if (t < 0 || t > 5 || u == 0 || c.cod[t] != u || v.isEmpty()) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("tipo", c.nivel);
                m.put("codigo", cod);
                m.put("versao", v);
                equipe.add(m);
                if (maior == null || v.compareTo(maior) > 0) maior = v;
            }
            if (p.get(1).equals("equipe")) return json(equipe);
            return json(maior == null ? Collections.emptyList() : Collections.singletonList(mapa("versao", maior)));
        }
        if (n == 2 && p.get(1).equals("inicial")) return imagem(Imagens.quadrado(0x2E7D32, "jpg"), "image/jpeg");
        if (n == 2 && p.get(1).equals("campanha")) return imagem(Imagens.quadrado(0xF9A825, "png"), "image/png");
        if (n == 3) {
            int t = num(p.get(1)), cod = num(p.get(2));
            Map<String, Object> pe = pessoa(cod);
            if (pe == null || cadeia(cod).nivel != t || texto(pe.get("foto")).isEmpty()) throw naoExiste();
            return imagem(Imagens.quadrado(Imagens.corDaPessoa(cod), "jpg"), "image/jpeg");
        }
        throw naoExiste();
    }

    private static Resposta imagem(byte[] b, String tipo) {
        return new Resposta(200, tipo, b);
    }

    private String fotoGeral(String chave) {
        for (Map<String, Object> l : dados.linhas("fotos")) if (chave.equals(l.get("chave"))) return texto(l.get("versao"));
        return "";
    }

    private String subirFotoGeral(String chave) {
        synchronized (trava) {
            for (Map<String, Object> l : dados.linhas("fotos")) {
                if (chave.equals(l.get("chave"))) {
                    String novo = carimboDepois(texto(l.get("versao")));
                    l.put("versao", novo);
                    return novo;
                }
            }
            Map<String, Object> l = new LinkedHashMap<>();
            l.put("chave", chave);
            l.put("versao", carimboDepois(""));
            dados.tabela("fotos").add(l);
            return texto(l.get("versao"));
        }
    }

    /** A yyyyMMddHHmmss stamp of now, or one second after the old one if that is not older. */
    private static String carimboDepois(String velho) {
        LocalDateTime novo = LocalDateTime.now().withNano(0);
        try {
            LocalDateTime v = LocalDateTime.parse(velho, CARIMBO);
            if (!novo.isAfter(v)) novo = v.plusSeconds(1);
        } catch (RuntimeException e) {
            // no previous stamp, or not in this format
        }
        return novo.format(CARIMBO);
    }

    // ------------------------------------------------------------------ hierarchy and rows

    /** Codes and names of a person and of everyone above, by level (0 R, 1 MT, 2 S, 3 C, 4 G, 5 N). */
    private static final class Cadeia {
        final int[] cod = new int[6];
        final String[] nome = {"", "", "", "", "", ""};
        int nivel = -1;
    }

    private Map<String, Object> pessoa(Integer codigo) {
        if (codigo == null) return null;
        for (Map<String, Object> p : dados.linhas("pessoas")) if (igual(p.get("codigo"), codigo)) return p;
        return null;
    }

    private Cadeia cadeia(Integer codigo) {
        Cadeia c = new Cadeia();
        Map<String, Object> p = pessoa(codigo);
        for (int passos = 0; p != null && passos < 10; passos++) {
            int nv = nivel(texto(p.get("tipo")));
            if (nv < 0) break;
            if (passos == 0) c.nivel = nv;
            c.cod[nv] = inteiro(p.get("codigo"));
            c.nome[nv] = texto(p.get("nome"));
            p = pessoa(inteiroOuNulo(p.get("superior")));
        }
        return c;
    }

    private static int nivel(String letra) {
        return Arrays.asList(LETRAS).indexOf(letra);
    }

    /** The person a row belongs to: _dono, codusur, _codusur, usuario or codfuncao, else the owner of its codcli. */
    private Integer dono(Map<String, Object> l) {
        for (String k : DONOS) if (l.get(k) != null) return inteiroOuNulo(l.get(k));
        Map<String, Object> cli = cliente(l);
        return cli == null ? null : inteiroOuNulo(cli.get("codusur"));
    }

    private Map<String, Object> cliente(Map<String, Object> l) {
        Object cc = l.get("codcli");
        if (cc == null) return null;
        for (Map<String, Object> c : dados.linhas("cadcli")) if (igual(c.get("codcli"), cc)) return c;
        return null;
    }

    /** Rows of a table that the user (role t, code u) sees: those whose code at level t is u. */
    private List<Map<String, Object>> visiveis(String tabela, int t, int u) {
        if (t < 0 || t > 5 || u == 0) return new ArrayList<>();
        List<Map<String, Object>> linhas = AGREGADAS.contains(tabela) ? comAgregados(tabela) : dados.linhas(tabela);
        return filtrar(linhas, l -> cadeia(dono(l)).cod[t] == u);
    }

    /**
     * The per-RCA rows plus, for each level 1..5, one row per person summing the numbers of the
     * RCAs below (grouped also by the text/date columns and by "ref").
     */
    private List<Map<String, Object>> comAgregados(String tabela) {
        List<Map<String, Object>> base = dados.linhas(tabela);
        Map<String, Character> tipos = dados.tipos(tabela);
        List<Map<String, Object>> out = new ArrayList<>(base);
        for (int nv = 1; nv <= 5; nv++) {
            Map<String, Map<String, Object>> grupos = new LinkedHashMap<>();
            for (Map<String, Object> l : base) {
                int cod = cadeia(dono(l)).cod[nv];
                if (cod == 0) continue;
                StringBuilder chave = new StringBuilder().append(cod);
                for (Map.Entry<String, Character> e : tipos.entrySet()) {
                    if (ehChave(e.getKey(), e.getValue())) chave.append('\u0001').append(l.get(e.getKey()));
                }
                Map<String, Object> g = grupos.get(chave.toString());
                boolean novo = g == null;
                if (novo) {
                    g = new LinkedHashMap<>();
                    g.put("_dono", cod);
                    grupos.put(chave.toString(), g);
                }
                for (Map.Entry<String, Character> e : tipos.entrySet()) {
                    String k = e.getKey();
                    if (Arrays.asList(DONOS).contains(k)) continue;
                    if (novo || ehChave(k, e.getValue())) g.put(k, l.get(k));
                    else g.put(k, somar(g.get(k), l.get(k)));
                }
            }
            out.addAll(grupos.values());
        }
        return out;
    }

    private static boolean ehChave(String coluna, char tipo) {
        return tipo != 'i' && tipo != 'd' || coluna.equals("ref");
    }

    private static Object somar(Object a, Object b) {
        if (a == null) return b;
        if (b == null) return a;
        if (a instanceof Integer && b instanceof Integer) return (Integer) a + (Integer) b;
        return arred(((Number) a).doubleValue() + ((Number) b).doubleValue());
    }

    /** Value of an output field: the row's own column (also in lower case), else derived from the owner's hierarchy. */
    private Object campo(Map<String, Object> l, String nome) {
        if (l.containsKey(nome)) return l.get(nome);
        String k = nome.toLowerCase(Locale.ROOT);
        if (l.containsKey(k)) return l.get(k);
        Cadeia c = cadeia(dono(l));
        switch (k) {
            case "gernac": return c.cod[5];
            case "codgerente": return c.cod[4];
            case "codcoordenador": case "codcoord": return c.cod[3];
            case "codsupervisor": return c.cod[2];
            case "codmonitor": return c.cod[1];
            case "codusur": return c.cod[0];
            case "nomegernac": return c.nome[5];
            case "gerente": return c.nome[4];
            case "coordenador": return c.nome[3];
            case "supervisor": return c.nome[2];
            case "nomemonitor": return c.nome[1];
            case "nome": case "nomerca": case "rcanome": return c.nome[0];
            case "rca": case "vendedor": return c.cod[0] == 0 ? "" : c.cod[0] + " - " + c.nome[0];
            case "arvore": return c.nome[2] + " / " + c.nome[0];
            case "tipo": case "codtipo": return c.nivel;
            case "cliente": {
                Map<String, Object> cli = cliente(l);
                return cli == null ? "" : cli.get("cliente");
            }
            case "resposta": return respondeuTudo(l) ? 1 : 0;
            default: throw new IllegalStateException("campo sem valor nos dados: " + nome);
        }
    }

    /** A regularizador client has RESPOSTA=1 once every question of its TIPOCONSULTA has an answer. */
    private boolean respondeuTudo(Map<String, Object> reg) {
        Set<Integer> ids = new HashSet<>();
        for (Map<String, Object> q : perguntas(texto(reg.get("tipoconsulta")))) ids.add(inteiro(q.get("id")));
        if (ids.isEmpty()) return false;
        List<Map<String, Object>> todas = new ArrayList<>(dados.linhas("respostas"));
        todas.addAll(respostas);
        for (Map<String, Object> r : todas) if (igual(r.get("codcli"), reg.get("codcli"))) ids.remove(inteiro(r.get("id")));
        return ids.isEmpty();
    }

    private static final Map<String, String[][]> ESPECS = new HashMap<>();

    private static String[][] espec(String nome) {
        synchronized (ESPECS) {
            return ESPECS.computeIfAbsent(nome, k -> {
                String[] itens = CAMPOS.get(k).split(",");
                String[][] e = new String[itens.length][];
                for (int i = 0; i < itens.length; i++) e[i] = itens[i].trim().split("\\s+");
                return e;
            });
        }
    }

    /** Builds the answer rows with exactly the fields and JSON types of CAMPOS[nome]. */
    private List<Map<String, Object>> projetar(List<Map<String, Object>> linhas, String nome) {
        String[][] e = espec(nome);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : linhas) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (String[] c : e) {
                Object v = campo(l, c[0]);
                switch (c[1]) {
                    case "i": v = v == null ? null : Integer.valueOf(inteiro(v)); break;
                    case "d": v = v == null ? null : Double.valueOf(decimal(v)); break;
                    default: v = v == null ? null : String.valueOf(v);
                }
                m.put(c[0], v);
            }
            out.add(m);
        }
        return out;
    }

    // ------------------------------------------------------------------ small helpers

    private static List<Map<String, Object>> filtrar(List<Map<String, Object>> l, Predicate<Map<String, Object>> f) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : l) if (f.test(m)) out.add(m);
        return out;
    }

    private static Map<String, List<Map<String, Object>>> agrupar(List<Map<String, Object>> l, String coluna) {
        Map<String, List<Map<String, Object>>> g = new LinkedHashMap<>();
        for (Map<String, Object> m : l) g.computeIfAbsent(texto(m.get(coluna)), k -> new ArrayList<>()).add(m);
        return g;
    }

    private static double soma(List<Map<String, Object>> l, String coluna) {
        double s = 0;
        for (Map<String, Object> m : l) s += decimal(m.get(coluna));
        return arred(s);
    }

    private static double arred(double d) {
        return Math.round(d * 10000.0) / 10000.0;
    }

    private static boolean igual(Object a, Object b) {
        Integer x = inteiroOuNulo(a), y = inteiroOuNulo(b);
        return x != null && x.equals(y);
    }

    private static int inteiro(Object o) {
        Integer v = inteiroOuNulo(o);
        if (v == null) throw new IllegalStateException("não é número: " + o);
        return v;
    }

    private static double decimal(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        if (o == null) return 0;
        try {
            return Double.parseDouble(o.toString().trim());
        } catch (NumberFormatException e) {
            throw new IllegalStateException("não é número: " + o);
        }
    }

    private static String texto(Object o) {
        return o == null ? "" : o.toString();
    }

    private static Map<String, Object> mapa(String k, Object v) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(k, v);
        return m;
    }

    private static String agora() {
        return LocalDateTime.now().format(Dados.DIA_HORA);
    }

    private static List<Map<String, Object>> copia(List<Map<String, Object>> l) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : l) out.add(new LinkedHashMap<>(m));
        return out;
    }
}
