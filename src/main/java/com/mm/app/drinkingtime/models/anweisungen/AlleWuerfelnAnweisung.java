/*
 * Instruction with no data and no constructor, so getAnweisungsID returns the int default 0.
 */
package com.mm.app.drinkingtime.models.anweisungen;

public class AlleWuerfelnAnweisung extends Anweisung {

}
