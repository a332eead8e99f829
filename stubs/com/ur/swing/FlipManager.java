// PolyScope stand-in: the host program is not to be had; switches the screens of the card area. Each screen class has one
// instance, made by the injector the first time it is shown; a stacked screen is
// returned to by navigateBack.
package com.ur.swing;

import com.google.inject.Injector;

import gui.tools.dialogs.CardLayoutUtil;

import java.awt.CardLayout;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;

public class FlipManager {
    private final Injector injector;
    private final JPanel cardArea = new JPanel(new CardLayout());
    private final Map<Class<? extends CardPanel>, CardPanel> cards = new HashMap<Class<? extends CardPanel>, CardPanel>();
    private final Deque<Class<? extends CardPanel>> stack = new ArrayDeque<Class<? extends CardPanel>>();
    private final List<CardChangedListener> listeners = new CopyOnWriteArrayList<CardChangedListener>();
    private final SwitchSupport switchSupport = new SwitchSupport();
    private Class<? extends CardPanel> current;

    public FlipManager(Injector injector) {
        this.injector = injector;
    }

    public JPanel getCardArea() {
        return cardArea;
    }

    public void switchTo(Class<? extends CardPanel> card, Object enterData) {
        if (current != null) {
            cards.get(current).exit();
        }
        CardPanel panel = cards.get(card);
        if (panel == null) {
            panel = injector.getInstance(card);
            panel.setFlipManager(this);
            cards.put(card, panel);
            cardArea.add(panel, card.getName());
        }
        current = card;
        panel.enter(enterData);
        CardLayoutUtil.flipToCard(cardArea, card.getName());
        for (CardChangedListener each : listeners) {
            each.cardSelected(card);
        }
    }

    public void stackCurrentCardAndSwitchTo(Class<? extends CardPanel> card) {
        stackCurrentCardAndSwitchTo(card, null);
    }

    public void stackCurrentCardAndSwitchTo(Class<? extends CardPanel> card, Object enterData) {
        if (current != null) {
            stack.push(current);
        }
        switchTo(card, enterData);
    }

    public void navigateBack() {
        if (!stack.isEmpty()) {
            switchTo(stack.pop(), null);
        }
    }

    public void addCardChangedListener(CardChangedListener listener) {
        listeners.add(listener);
    }

    public SwitchSupport getSwitchSupport() {
        return switchSupport;
    }

    public class SwitchSupport {
        public boolean isCardStackEmpty() {
            return stack.isEmpty();
        }
    }
}
