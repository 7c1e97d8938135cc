/*
 * Defines the app's main screen as Capacitor's BridgeActivity, adding no behavior of its own.
 */
package com.obvavik.planxtur;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
