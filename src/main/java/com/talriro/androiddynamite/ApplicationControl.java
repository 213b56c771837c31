/*
 * Lets the game flow switch the application's language by index.
 */
package com.talriro.androiddynamite;

/**
 * What the application offers the game flow: DCDynamite implements it and Game calls it.
 */
public interface ApplicationControl
{
    void setLanguage(int languageIndex);
}
