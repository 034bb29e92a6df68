// Stand-in for the company's HTTP server (NOT the real one): a tiny JSON writer and a tiny reader
// for the flat request bodies the app posts.
package servidor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Json {

    private Json() {
    }

    /**
     * Writes maps, collections, strings, numbers, booleans and null on one line. Every character
     * outside printable ASCII is written as a \\uXXXX escape, so the body is pure ASCII and reads
     * the same whatever default charset the client's InputStreamReader uses.
     */
    static String escrever(Object v) {
        StringBuilder sb = new StringBuilder();
        valor(sb, v);
        return sb.toString();
    }

    private static void valor(StringBuilder sb, Object v) {
        if (v == null) {
            sb.append("null");
        } else if (v instanceof String) {
            texto(sb, (String) v);
        } else if (v instanceof Double || v instanceof Float) {
            double d = ((Number) v).doubleValue();
            if (Double.isNaN(d) || Double.isInfinite(d)) {
                sb.append("null");
            } else {
                String t = BigDecimal.valueOf(d).toPlainString();
                sb.append(t.indexOf('.') < 0 ? t + ".0" : t);
            }
        } else if (v instanceof Number) {
            sb.append(((Number) v).longValue());
        } else if (v instanceof Boolean) {
            sb.append(v.toString());
        } else if (v instanceof Map) {
            sb.append('{');
            boolean primeiro = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                if (!primeiro) sb.append(',');
                primeiro = false;
                texto(sb, String.valueOf(e.getKey()));
                sb.append(':');
                valor(sb, e.getValue());
            }
            sb.append('}');
        } else if (v instanceof Collection) {
            sb.append('[');
            boolean primeiro = true;
            for (Object o : (Collection<?>) v) {
                if (!primeiro) sb.append(',');
                primeiro = false;
                valor(sb, o);
            }
            sb.append(']');
        } else {
            texto(sb, v.toString());
        }
    }

    private static void texto(StringBuilder sb, String s) {
        sb.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                case '\b': sb.append("\\b"); break;
                case '\f': sb.append("\\f"); break;
                default:
                    if (c < 0x20 || c > 0x7e) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        sb.append('"');
    }

    /**
     * Reads one JSON value: objects become LinkedHashMap, arrays ArrayList, strings String,
     * integral numbers Long, other numbers Double, true/false Boolean, null null.
     * Throws IllegalArgumentException on malformed input.
     */
    static Object ler(String s) {
        Leitor l = new Leitor(s);
        l.espacos();
        Object v = l.valor();
        l.espacos();
        if (l.i != s.length()) throw l.erro("texto depois do valor");
        return v;
    }

    private static final class Leitor {
        final String s;
        int i;

        Leitor(String s) {
            this.s = s;
        }

        IllegalArgumentException erro(String msg) {
            return new IllegalArgumentException("JSON inválido na posição " + i + ": " + msg);
        }

        void espacos() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        char proximo() {
            if (i >= s.length()) throw erro("fim inesperado");
            return s.charAt(i);
        }

        Object valor() {
            char c = proximo();
            if (c == '{') return objeto();
            if (c == '[') return lista();
            if (c == '"') return texto();
            if (s.startsWith("null", i)) { i += 4; return null; }
            if (s.startsWith("true", i)) { i += 4; return Boolean.TRUE; }
            if (s.startsWith("false", i)) { i += 5; return Boolean.FALSE; }
            return numero();
        }

        Map<String, Object> objeto() {
            Map<String, Object> m = new LinkedHashMap<>();
            i++;
            espacos();
            if (proximo() == '}') { i++; return m; }
            while (true) {
                espacos();
                if (proximo() != '"') throw erro("esperava nome entre aspas");
                String k = texto();
                espacos();
                if (proximo() != ':') throw erro("esperava ':'");
                i++;
                espacos();
                m.put(k, valor());
                espacos();
                char c = proximo();
                i++;
                if (c == '}') return m;
                if (c != ',') throw erro("esperava ',' ou '}'");
            }
        }

        List<Object> lista() {
            List<Object> l = new ArrayList<>();
            i++;
            espacos();
            if (proximo() == ']') { i++; return l; }
            while (true) {
                espacos();
                l.add(valor());
                espacos();
                char c = proximo();
                i++;
                if (c == ']') return l;
                if (c != ',') throw erro("esperava ',' ou ']'");
            }
        }

        String texto() {
            StringBuilder sb = new StringBuilder();
            i++;
            while (true) {
                char c = proximo();
                i++;
                if (c == '"') return sb.toString();
                if (c != '\\') { sb.append(c); continue; }
                char e = proximo();
                i++;
                switch (e) {
                    case '"': case '\\': case '/': sb.append(e); break;
                    case 'n': sb.append('\n'); break;
                    case 'r': sb.append('\r'); break;
                    case 't': sb.append('\t'); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'u':
                        if (i + 4 > s.length()) throw erro("escape \\u curto");
                        try {
                            sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
                        } catch (NumberFormatException x) {
                            throw erro("escape \\u inválido");
                        }
                        i += 4;
                        break;
                    default: throw erro("escape inválido");
                }
            }
        }

        Object numero() {
            int ini = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String t = s.substring(ini, i);
            if (t.isEmpty()) throw erro("valor inesperado");
            try {
                if (t.indexOf('.') < 0 && t.indexOf('e') < 0 && t.indexOf('E') < 0) return Long.parseLong(t);
                return Double.parseDouble(t);
            } catch (NumberFormatException x) {
                throw erro("número inválido: " + t);
            }
        }
    }
}
