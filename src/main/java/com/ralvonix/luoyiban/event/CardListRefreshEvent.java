/*
 * Holds one card-state string, set by the constructor and replaceable by the setter; nothing is
 * checked, so null passes through.
 */
package com.ralvonix.luoyiban.event;

public class CardListRefreshEvent {
    private String cardState;

    public CardListRefreshEvent(String cardState) {
        this.cardState = cardState;
    }

    public String getCardState() {
        return cardState;
    }

    public void setCardState(String cardState) {
        this.cardState = cardState;
    }
}
