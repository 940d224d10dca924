/*
 * Stand-in for the CardUI view of the cardsui library, which no package registry serves. The app
 * only declares fields of this type, so only the type is here.
 */
package com.nordavo.cardsui.views;

/**
 * The card list view type.
 */
public class CardUI {
}
