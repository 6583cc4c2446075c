/*
 * Holds the relative translate query path, onto which translate appends the text.
 */
package com.almefen.audio2Text.Net.manage;

public class netApp {
       public static String translate="translate?&doctype=json&type=AUTO&i=";
}
