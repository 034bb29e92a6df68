package com.evlevik.view.analisevenda2.fragmentsRegularizador;

/**
 * The "por Monitor" tab of RegularizadorPageAdapter. RegularizadorSupervisor already lists the
 * user's monitors (arvore tipo 1) with their clients, so this tab is that screen under the name
 * the page adapter gives it.
 */
public class RegularizadorMonitor extends RegularizadorSupervisor {
}
