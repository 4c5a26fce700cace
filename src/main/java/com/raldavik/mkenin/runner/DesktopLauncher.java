/*
 * Builds an 853×480 LWJGL3 window configuration and creates GameState with a DesktopBridge. It
 * assigns DesktopBilling to the game's billing field before Lwjgl3Application is constructed, so
 * billing is already set when the application starts calling the game.
 */
package com.raldavik.mkenin.runner;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import desktop.DesktopBilling;
import desktop.DesktopBridge;

/** Starts the game in a desktop window, with the desktop stand-ins of the platform and the store. */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Runner");
        // The game lays itself out for a landscape screen only (GameState.resize).
        config.setWindowedMode(853, 480);
        GameState game = new GameState(new DesktopBridge());
        game.billing = new DesktopBilling();
        new Lwjgl3Application(game, config);
    }
}
