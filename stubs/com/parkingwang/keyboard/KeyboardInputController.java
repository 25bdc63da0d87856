/*
 * Stand-in for the parking keyboard's input controller (com.parkingwang.keyboard), which no
 * registry serves: a key typed goes into the selected field of the InputView, which moves on;
 * the listeners hear each change and the completed number (7 characters, 8 for a new-energy
 * plate).
 */
package com.parkingwang.keyboard;

import android.widget.Button;

import com.parkingwang.keyboard.view.InputView;

import java.util.ArrayList;
import java.util.List;

public class KeyboardInputController {
    public static class ButtonProxyImpl {
        private final Button button;

        public ButtonProxyImpl(Button button) {
            this.button = button;
        }

        public void onNumberTypeChanged(boolean isNewEnergyType) {
            button.setText(isNewEnergyType ? "NEW ENERGY" : "NORMAL");
        }
    }

    private final InputView inputView;
    private final List<OnInputChangedListener> listeners = new ArrayList<>();
    private MessageHandler messageHandler;
    private ButtonProxyImpl lockTypeProxy;
    private boolean newEnergy;

    KeyboardInputController(InputView inputView) {
        this.inputView = inputView;
    }

    public void setDebugEnabled(boolean enabled) {
    }

    public void setMessageHandler(MessageHandler handler) {
        messageHandler = handler;
    }

    public KeyboardInputController addOnInputChangedListener(OnInputChangedListener listener) {
        listeners.add(listener);
        return this;
    }

    public KeyboardInputController bindLockTypeProxy(ButtonProxyImpl proxy) {
        lockTypeProxy = proxy;
        proxy.onNumberTypeChanged(newEnergy);
        return this;
    }

    public void updateNumberLockType(String number, boolean lock) {
        boolean energy = number != null && number.length() == 8;
        if (energy != newEnergy) {
            newEnergy = energy;
            inputView.set8thVisibility(energy);
            if (lockTypeProxy != null) {
                lockTypeProxy.onNumberTypeChanged(energy);
            }
        }
    }

    void type(String key) {
        if (key == null) {
            inputView.deleteSelected();
        } else {
            inputView.typeAtSelected(key);
        }
        String number = inputView.getNumber();
        boolean complete = number.length() == (newEnergy ? 8 : 7);
        for (OnInputChangedListener listener : listeners) {
            listener.onChanged(number, complete);
            if (complete) {
                listener.onCompleted(number, false);
            }
        }
    }
}
