package com.talriro.androiddynamite;

/**
 * Framework data type that the game only passes along; it reads no member of it.
 */
public class UserProfile
{
}
