// Stand-in for the company's HTTP server (NOT the real one): reads the plain data file dados.txt.
//
// Format (also described at the top of dados.txt):
//   # comment                 blank lines and lines starting with # are skipped
//   [tabela]                  starts a table
//   nome:t | nome:t | ...     the next line is the header: column names with a type letter
//   v | v | ...               one row per line, cells separated by |, each cell trimmed
// Types: i int, d double, s text, D date dd/MM/yyyy, T date-time dd/MM/yyyy HH:mm:ss, M month MM/yyyy.
// Cells: null = JSON null, "" = empty text, \| \\ \n \t are escapes.
// Dates relative to the day the file is read: h = today, m1 = first day of this month,
// mf = last day of this month, each optionally followed by +N or -N days (h-3, m1+4);
// a T cell is a date followed by a time (h-1 08:30 or h 14:05:10), or agora (now);
// an M cell is m, m-1, m+1 ... (month offset). Literal dd/MM/yyyy (or MM/yyyy) values are kept as written.
package servidor;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Dados {

    static final DateTimeFormatter DIA = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    static final DateTimeFormatter DIA_HORA = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");
    static final DateTimeFormatter MES = DateTimeFormatter.ofPattern("MM/yyyy");

    private final Map<String, List<Map<String, Object>>> tabelas = new LinkedHashMap<>();
    private final Map<String, Map<String, Character>> tipos = new LinkedHashMap<>();
    private final LocalDate hoje;

    private Dados(LocalDate hoje) {
        this.hoje = hoje;
    }

    static Dados ler(Path arquivo) {
        List<String> linhas;
        try {
            linhas = Files.readAllLines(arquivo, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("não consegui ler " + arquivo, e);
        }
        Dados d = new Dados(LocalDate.now());
        String atual = null;
        for (int n = 0; n < linhas.size(); n++) {
            String linha = linhas.get(n).trim();
            if (linha.isEmpty() || linha.startsWith("#")) continue;
            try {
                if (linha.startsWith("[") && linha.endsWith("]")) {
                    atual = linha.substring(1, linha.length() - 1).trim();
                    if (d.tabelas.containsKey(atual)) throw new IllegalArgumentException("tabela repetida");
                    d.tabelas.put(atual, new ArrayList<>());
                } else if (atual == null) {
                    throw new IllegalArgumentException("linha fora de uma [tabela]");
                } else if (!d.tipos.containsKey(atual)) {
                    Map<String, Character> cab = new LinkedHashMap<>();
                    for (String c : celulas(linha)) {
                        int p = c.lastIndexOf(':');
                        if (p <= 0 || p != c.length() - 2 || "idsDTM".indexOf(c.charAt(p + 1)) < 0) {
                            throw new IllegalArgumentException("cabeçalho sem tipo válido: " + c);
                        }
                        cab.put(c.substring(0, p), c.charAt(p + 1));
                    }
                    d.tipos.put(atual, cab);
                } else {
                    d.tabelas.get(atual).add(d.linha(atual, linha));
                }
            } catch (RuntimeException e) {
                throw new IllegalStateException(arquivo + ":" + (n + 1) + ": " + e.getMessage(), e);
            }
        }
        return d;
    }

    /** The live rows of a table (empty list for an unknown table). */
    List<Map<String, Object>> linhas(String tabela) {
        List<Map<String, Object>> l = tabelas.get(tabela);
        return l != null ? l : Collections.emptyList();
    }

    /** The live rows of a table, created empty when it doesn't exist yet. */
    List<Map<String, Object>> tabela(String tabela) {
        return tabelas.computeIfAbsent(tabela, k -> new ArrayList<>());
    }

    Map<String, Character> tipos(String tabela) {
        Map<String, Character> t = tipos.get(tabela);
        return t != null ? t : Collections.emptyMap();
    }

    /** Parses one data line of the given table using its header. */
    Map<String, Object> linha(String tabela, String texto) {
        Map<String, Character> cab = tipos.get(tabela);
        if (cab == null) throw new IllegalArgumentException("tabela sem cabeçalho: " + tabela);
        List<String> cel = celulas(texto.trim());
        if (cel.size() != cab.size()) {
            throw new IllegalArgumentException("esperava " + cab.size() + " células, achei " + cel.size());
        }
        Map<String, Object> m = new LinkedHashMap<>();
        int k = 0;
        for (Map.Entry<String, Character> e : cab.entrySet()) {
            m.put(e.getKey(), valor(cel.get(k++), e.getValue()));
        }
        return m;
    }

    private Object valor(String c, char tipo) {
        if (c.equals("null")) return null;
        if (c.equals("\"\"")) c = "";
        switch (tipo) {
            case 'i': return Integer.valueOf(c);
            case 'd': return Double.valueOf(c);
            case 'D': return data(c).format(DIA);
            case 'T': return dataHora(c);
            case 'M': return mes(c);
            default: return c;
        }
    }

    private LocalDate data(String c) {
        if (c.matches("\\d{2}/\\d{2}/\\d{4}")) return LocalDate.parse(c, DIA);
        String base = c;
        int desloc = 0;
        int p = Math.max(c.indexOf('+'), c.indexOf('-'));
        if (p > 0) {
            base = c.substring(0, p);
            desloc = Integer.parseInt(c.substring(p + (c.charAt(p) == '+' ? 1 : 0)));
        }
        LocalDate d;
        switch (base) {
            case "h": d = hoje; break;
            case "m1": d = hoje.withDayOfMonth(1); break;
            case "mf": d = hoje.withDayOfMonth(hoje.lengthOfMonth()); break;
            default: throw new IllegalArgumentException("data inválida: " + c);
        }
        return d.plusDays(desloc);
    }

    private String dataHora(String c) {
        if (c.equals("agora")) return LocalDateTime.now().format(DIA_HORA);
        String[] p = c.split("\\s+");
        if (p.length != 2) throw new IllegalArgumentException("data-hora inválida: " + c);
        String hora = p[1].length() == 5 ? p[1] + ":00" : p[1];
        if (!hora.matches("\\d{2}:\\d{2}:\\d{2}")) throw new IllegalArgumentException("hora inválida: " + c);
        return data(p[0]).format(DIA) + " " + hora;
    }

    private String mes(String c) {
        if (c.matches("\\d{2}/\\d{4}")) return c;
        if (!c.startsWith("m")) throw new IllegalArgumentException("mês inválido: " + c);
        int desloc = c.length() == 1 ? 0 : Integer.parseInt(c.substring(c.charAt(1) == '+' ? 2 : 1));
        return hoje.withDayOfMonth(1).plusMonths(desloc).format(MES);
    }

    private static List<String> celulas(String linha) {
        List<String> out = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < linha.length(); i++) {
            char c = linha.charAt(i);
            if (c == '\\' && i + 1 < linha.length()) {
                char e = linha.charAt(++i);
                sb.append(e == 'n' ? '\n' : e == 't' ? '\t' : e);
            } else if (c == '|') {
                out.add(sb.toString().trim());
                sb.setLength(0);
            } else {
                sb.append(c);
            }
        }
        out.add(sb.toString().trim());
        return out;
    }
}
