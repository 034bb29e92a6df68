package controller;

import java.util.ArrayList;
import java.util.List;

public interface DAO<T> {
    T ins(T item);
    void upd(T item);
    void del(Integer codigo);
    T get(Integer codigo);
    ArrayList<T> all();

    /**
     * The syncs' delete-and-reload: clears what del(0) clears, then inserts the rows, which the
     * caller parses in full first so that a bad row leaves the old data in place.
     */
    default void recarregar(List<T> linhas) {
        del(0);
        for (T linha : linhas) {
            ins(linha);
        }
    }

    /**
     * Database file name and version shared by every implementation of this interface.
     */
    String DATABASE = "analisevenda.db";
    Integer VERSAO = 17;
}
