/*
 * Instruction that carries only its type id, 14.
 */
package com.mm.app.drinkingtime.models.anweisungen;

public class WuerfelnAnweisung extends Anweisung{

    public static final int id = 14;

    public WuerfelnAnweisung(int wieOftZuWuerfeln) {
        this.anweisungsID = WuerfelnAnweisung.id;

    }
}
