package controller;

import java.util.ArrayList;

public interface DAO<T> {
    T ins(T item);
    void upd(T item);
    void del(Integer codigo);
    T get(Integer codigo);
    ArrayList<T> all();

    /**
     * Database file name and version shared by every implementation of this interface.
     */
    String DATABASE = "analisevenda.db";
    Integer VERSAO = 17;
}
