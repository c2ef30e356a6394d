/*
 * Callback contract: apply a desired on/off state, and show a toast message.
 */
package com.Taltador.countdown;

public interface TheController {
    void update(boolean desiredState);

    void showToast(String toast);
}
